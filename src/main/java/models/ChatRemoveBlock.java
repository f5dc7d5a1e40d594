/*
 * Holds one id that Gson writes to and reads from the JSON key user_id; if it is never set, it
 * stays null.
 */
package models;

import com.google.gson.annotations.SerializedName;

/**
 * The user to unblock.
 */
public class ChatRemoveBlock {

    @SerializedName("user_id")
    private String user_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
