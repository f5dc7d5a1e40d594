/*
 * Wraps one equipment record. Gson sets success from the reply's flag and data from its nested
 * object; a missing success key reads as false and a missing data key leaves data null.
 */
package models.EquipmentDetailsResponse;

import com.google.gson.annotations.SerializedName;

/**
 * One piece of equipment, for editing.
 */
public class EqipmentDetailsResponse {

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
