package models;

import com.google.gson.annotations.SerializedName;

/**
 * A listing's active switch sent to the server.
 */
public class UpdateEquipmentStatusPost {

    @SerializedName("is_active")
    private boolean isActive;

    public boolean isIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }
}
