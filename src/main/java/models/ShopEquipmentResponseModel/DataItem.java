/*
 * Holds one shop in a list answer, with its owner and the caller's inquiry, as Gson reads it from
 * JSON keys. Attributes, ImagesItem, User and InquiryResponse resolve to types of this same
 * package. Objects and lists stay null when their keys are absent. The primitive fields fall back
 * to Java defaults instead: false for is_active and 0.0 for the coordinates.
 */
package models.ShopEquipmentResponseModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * A shop, with its owner and the caller's inquiry.
 */
public class DataItem {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("category")
    private String category;

    /**
     * Kept as the raw text of has_tags; nothing here converts it to a flag.
     */
    @SerializedName("has_tags")
    private String hasTags;

    /**
     * The rating arrives as text, so any arithmetic on it needs a parse first.
     */
    @SerializedName("rating")
    private String rating;

    /**
     * Gson matches the JSON key is_active through the annotation; the accessor pair is isIsActive
     * and setIsActive.
     */
    @SerializedName("is_active")
    private boolean isActive;

    /**
     * A missing latitude reads as 0.0, which cannot be told apart from a real 0.0 here.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("attributes")
    private Attributes attributes;

    @SerializedName("images")
    private List<ImagesItem> images;

    /**
     * The owner of the shop, or null when the answer has no "user" object.
     */
    @SerializedName("user")
    private User user;

    /**
     * Null when the answer has no "inquiry" object, so callers check it before reading its status.
     */
    @SerializedName("inquiry")
    private InquiryResponse inquiry;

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

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public boolean isIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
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

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public InquiryResponse getInquiry() {
        return inquiry;
    }

    public void setInquiry(InquiryResponse inquiry) {
        this.inquiry = inquiry;
    }
}
