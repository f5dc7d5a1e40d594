/*
 * Holds the status, id and timestamps of an inquiry as Gson decodes them.
 */
package models.MyBookinResponse;

import com.google.gson.annotations.SerializedName;

public class Inquiry {

    /**
     * Status and Id are package-private and capitalized. The annotations map the lowercase keys
     * onto them, and the setters assign them without "this" because the parameter names differ in
     * case.
     */
    @SerializedName("status")
    int Status;

    @SerializedName("id")
    String Id;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    public void setId(String id) {
        Id = id;
    }

    public int getStatus() {
        return Status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return Id;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
