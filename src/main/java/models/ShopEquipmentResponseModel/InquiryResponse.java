/*
 * Holds the caller's inquiry on an item: its id and a numeric status, both read by Gson from JSON
 * keys.
 */
package models.ShopEquipmentResponseModel;

import com.google.gson.annotations.SerializedName;

/**
 * The caller's inquiry on an item.
 */
public class InquiryResponse {

    @SerializedName("id")
    private String id;

    /**
     * An int, so a missing "status" key reads as 0.
     */
    @SerializedName("status")
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
