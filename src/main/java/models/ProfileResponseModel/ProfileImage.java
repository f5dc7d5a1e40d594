/*
 * Maps the profile image object nested inside a profile user record, with Gson filling each field
 * from its annotated snake_case key. It carries an id, original and thumbnail file paths, a type
 * string, creation and update timestamps kept as raw strings, and three flags. The accessors only
 * read and write the fields.
 */
package models.ProfileResponseModel;

import com.google.gson.annotations.SerializedName;

public class ProfileImage {

    @SerializedName("original_file_path")
    private String originalFilePath;

    /**
     * Primitive boolean, so a missing "is_active" key reads as false; is_default and is_other
     * below behave the same, and all three getters get the doubled isIs prefix.
     */
    @SerializedName("is_active")
    private boolean isActive;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("id")
    private String id;

    /**
     * Free-form text from the payload; this class does not restrict its values.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("thumbnail_file_path")
    private String thumbnailFilePath;

    @SerializedName("is_default")
    private boolean isDefault;

    @SerializedName("is_other")
    private boolean isOther;

    public void setOriginalFilePath(String originalFilePath) {
        this.originalFilePath = originalFilePath;
    }

    public String getOriginalFilePath() {
        return originalFilePath;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isIsActive() {
        return isActive;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setThumbnailFilePath(String thumbnailFilePath) {
        this.thumbnailFilePath = thumbnailFilePath;
    }

    public String getThumbnailFilePath() {
        return thumbnailFilePath;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsOther(boolean isOther) {
        this.isOther = isOther;
    }

    public boolean isIsOther() {
        return isOther;
    }

    /**
     * Unlike several sibling models, this prints all nine fields, each wrapped in single quotes.
     */
    @Override
    public String toString() {
        return
                "ProfileImage{" +
                        "original_file_path = '" + originalFilePath + '\'' +
                        ",is_active = '" + isActive + '\'' +
                        ",updated_at = '" + updatedAt + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",id = '" + id + '\'' +
                        ",type = '" + type + '\'' +
                        ",thumbnail_file_path = '" + thumbnailFilePath + '\'' +
                        ",is_default = '" + isDefault + '\'' +
                        ",is_other = '" + isOther + '\'' +
                        "}";
    }
}
