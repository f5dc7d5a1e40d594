/*
 * Holds the record inside a shop-details answer, which Gson fills field by field from its JSON
 * keys. Attributes, ImagesItem and Address carry no import, so they resolve to the types of this
 * same package. Nested values stay null when their keys are missing, so callers check before
 * reading into them.
 */
package models.ShopDetailsResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The record inside a details answer.
 */
public class Data {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("category")
    private String category;

    /**
     * The JSON key has_tags is read as text, so no conversion to a flag happens here.
     */
    @SerializedName("has_tags")
    private String hasTags;

    @SerializedName("attributes")
    private Attributes attributes;

    /**
     * Null, not an empty list, when the answer carries no "images" array.
     */
    @SerializedName("images")
    private List<ImagesItem> images;

    @SerializedName("address")
    private Address address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getHasTags() {
        return hasTags;
    }

    public void setHasTags(String hasTags) {
        this.hasTags = hasTags;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public List<ImagesItem> getImages() {
        return images;
    }

    public void setImages(List<ImagesItem> images) {
        this.images = images;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
