package models;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a role change.
 */
public class RoleUpdateResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
