/*
 * Wraps one shop's details: Gson sets success from "success" and data from "data".
 */
package models.ShopDetailsResponse;

import com.google.gson.annotations.SerializedName;

/**
 * One shop, for editing.
 */
public class ShopDetailsResponse {

    /**
     * A primitive, so a missing "success" key reads as false.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
