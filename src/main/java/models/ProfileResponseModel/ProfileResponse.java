/*
 * Holds the signed-in user's profile answer: Gson fills data from the JSON key "data", and getData
 * returns null when that key is absent.
 */
package models.ProfileResponseModel;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile.
 */
public class ProfileResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
