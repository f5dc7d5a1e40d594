/*
 * Wraps the inquiries on the caller's shops: success comes from "success", and each entry of
 * "data" becomes a DataItem of this package.
 */
package models.ShopInquiriesResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The requests on my shops.
 */
public class ShopInquiriesResponse {

    @SerializedName("success")
    private boolean success;

    /**
     * Null rather than empty when "data" is missing from the answer.
     */
    @SerializedName("data")
    private List<DataItem> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataItem> getData() {
        return data;
    }

    public void setData(List<DataItem> data) {
        this.data = data;
    }
}
