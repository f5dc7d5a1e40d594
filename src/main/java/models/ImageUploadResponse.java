/*
 * Upload reply. success maps to the JSON success flag and data to a nested ImageUploadDataResponse
 * object, which stays null when the reply omits it.
 */
package models;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to an image upload.
 */
public class ImageUploadResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private ImageUploadDataResponse data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ImageUploadDataResponse getData() {
        return data;
    }

    public void setData(ImageUploadDataResponse data) {
        this.data = data;
    }
}
