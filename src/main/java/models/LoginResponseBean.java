package models;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a login request: the server's message.
 */
public class LoginResponseBean {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
