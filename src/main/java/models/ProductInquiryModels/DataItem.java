/*
 * Describes one inquiry on a product, as Gson reads it. It carries the related ids as flat strings
 * next to the full nested Product and InquiryUser objects, and missing keys leave references null
 * and status 0.
 */
package models.ProductInquiryModels;

import com.google.gson.annotations.SerializedName;

/**
 * A request on one of my products.
 */
public class DataItem {

    @SerializedName("id")
    private String id;

    /**
     * productId and product.id come from separate keys, so nothing here keeps them equal.
     */
    @SerializedName("product_id")
    private String productId;

    @SerializedName("product_user_id")
    private String productUserId;

    @SerializedName("inquiry_user_id")
    private String inquiryUserId;

    /**
     * An int, so a missing status key reads as 0, which looks the same as a sent 0.
     */
    @SerializedName("status")
    private int status;

    /**
     * Both timestamps stay raw strings; convert them before comparing times.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("product")
    private Product product;

    /**
     * Its JSON key is camelCase, unlike the snake_case keys above, so the annotation must keep
     * that exact spelling or the object arrives null.
     */
    @SerializedName("inquiryUser")
    private InquiryUser inquiryUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductUserId() {
        return productUserId;
    }

    public void setProductUserId(String productUserId) {
        this.productUserId = productUserId;
    }

    public String getInquiryUserId() {
        return inquiryUserId;
    }

    public void setInquiryUserId(String inquiryUserId) {
        this.inquiryUserId = inquiryUserId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public InquiryUser getInquiryUser() {
        return inquiryUser;
    }

    public void setInquiryUser(InquiryUser inquiryUser) {
        this.inquiryUser = inquiryUser;
    }
}
