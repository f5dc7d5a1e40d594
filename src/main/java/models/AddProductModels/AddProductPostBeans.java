/*
 * Carries a product listing's fields for Gson to write out, each under the key in its
 * SerializedName annotation. Unlike the equipment and studio posts, it also sends a name. The
 * accessors assign and return fields without validation, and any field left unset stays null,
 * which Gson omits by default.
 */
package models.AddProductModels;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * A product for sale sent to the server.
 */
public class AddProductPostBeans {

    @SerializedName("category")
    private String category;

    @SerializedName("name")
    private String name;

    /**
     * Tags are sent as one string rather than as an array.
     */
    @SerializedName("has_tags")
    private String hasTags;

    /**
     * Latitude and longitude are strings, so the caller formats them before setting.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("attributes")
    private Attributes attributes;

    /**
     * The list given to setImages is stored by reference, so later edits to it are serialised as
     * well.
     */
    @SerializedName("images")
    private List<String> images;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHasTags() {
        return hasTags;
    }

    public void setHasTags(String hasTags) {
        this.hasTags = hasTags;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
