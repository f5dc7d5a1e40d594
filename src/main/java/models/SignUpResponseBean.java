/*
 * Holds the sign-up answer: a success flag and a message text.
 */
package models;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a sign-up request.
 */
public class SignUpResponseBean {

    /**
     * Boxed, so a missing "success" key gives null rather than false; unboxing it without a null
     * check throws.
     */
    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
