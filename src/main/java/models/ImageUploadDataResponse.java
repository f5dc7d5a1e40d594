/*
 * Gson-mapped result of an image upload, holding the image id and the URLs of the full file and
 * its thumbnail. Gson leaves a field null when the JSON has no matching key, so callers should
 * expect null in any of the three.
 */
package models;

import com.google.gson.annotations.SerializedName;

public class ImageUploadDataResponse {

    @SerializedName("image_id")
    private String imageid;

    /**
     * The snake_case JSON key maps to a field name without underscores only through this
     * annotation.
     */
    @SerializedName("original_file_url")
    private String originalfileurl;

    @SerializedName("thumbnail_file_url")
    private String thumbnailfileurl;

    public String getImageid() {
        return imageid;
    }

    public String getOriginalfileurl() {
        return originalfileurl;
    }

    public String getThumbnailfileurl() {
        return thumbnailfileurl;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public void setOriginalfileurl(String originalfileurl) {
        this.originalfileurl = originalfileurl;
    }

    public void setThumbnailfileurl(String thumbnailfileurl) {
        this.thumbnailfileurl = thumbnailfileurl;
    }
}
