package models;

import com.google.gson.annotations.SerializedName;

/**
 * A setting switch sent to the server.
 */
public class SettingPostData {

    @SerializedName("status")
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
