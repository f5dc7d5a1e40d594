/*
 * Gson-mapped description of one stored image: its id, its full and thumbnail file paths, and two
 * flags. The snake_case JSON keys map to camelCase fields through SerializedName, and toString
 * prints every field for logging.
 */
package models;

import com.google.gson.annotations.SerializedName;

public class ImagesItem {

    @SerializedName("id")
    private String id;
    /**
     * This is a primitive boolean, so if the is_default key is missing or null, the field keeps
     * its default of false rather than becoming null.
     */
    @SerializedName("is_default")
    private boolean isDefault;
    @SerializedName("original_file_path")
    private String originalFilePath;
    @SerializedName("thumbnail_file_path")
    private String thumbnailFilePath;
    /**
     * Same as isDefault: when the key is absent, the field reads as false.
     */
    @SerializedName("is_other")
    private boolean isOther;

    public void setOriginalFilePath(String originalFilePath){
        this.originalFilePath = originalFilePath;
    }

    public String getOriginalFilePath(){
        return originalFilePath;
    }

    public void setId(String id){
        this.id = id;
    }

    public String getId(){
        return id;
    }

    public void setThumbnailFilePath(String thumbnailFilePath){
        this.thumbnailFilePath = thumbnailFilePath;
    }

    public String getThumbnailFilePath(){
        return thumbnailFilePath;
    }

    public void setIsDefault(boolean isDefault){
        this.isDefault = isDefault;
    }

    /**
     * Callers must use the name isIsDefault; Gson reads and writes the field directly and does not
     * rely on this accessor.
     */
    public boolean isIsDefault(){
        return isDefault;
    }

    public void setIsOther(boolean isOther){
        this.isOther = isOther;
    }

    public boolean isIsOther(){
        return isOther;
    }

    /**
     * Each flag is printed inside quotes just like the strings, so a reader of the log sees 'true'
     * or 'false'.
     */
    @Override
    public String toString(){
        return
                "ImagesItem{" +
                        "original_file_path = '" + originalFilePath + '\'' +
                        ",id = '" + id + '\'' +
                        ",thumbnail_file_path = '" + thumbnailFilePath + '\'' +
                        ",is_default = '" + isDefault + '\'' +
                        ",is_other = '" + isOther + '\'' +
                        "}";
    }
}
