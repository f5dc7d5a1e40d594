/*
 * Represents one booking record for a product. It links the inquiring user, the product and the
 * product's owner by raw id and, when the response sends them, by the nested Product and
 * ProductUser objects. Gson writes the fields directly through the annotations, and the accessors
 * take no part in parsing.
 */
package models.ProductBookingModels;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("inquiry_user_id")
	private String inquiryUserId;

	@SerializedName("product")
	private Product product;

	/**
	 * This key is camelCase among snake_case ones; it must stay spelled this way, or the owner
	 * object stays null.
	 */
	@SerializedName("productUser")
	private ProductUser productUser;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("product_id")
	private String productId;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("id")
	private String id;

	@SerializedName("product_user_id")
	private String productUserId;

	/**
	 * A missing status leaves this primitive at 0.
	 */
	@SerializedName("status")
	private int status;

	public void setInquiryUserId(String inquiryUserId) {
		this.inquiryUserId = inquiryUserId;
	}

	public String getInquiryUserId() {
		return inquiryUserId;
	}

	public void setProduct(Product product){
		this.product = product;
	}

	public Product getProduct(){
		return product;
	}

	public void setProductUser(ProductUser productUser){
		this.productUser = productUser;
	}

	public ProductUser getProductUser(){
		return productUser;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setProductId(String productId){
		this.productId = productId;
	}

	public String getProductId(){
		return productId;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setProductUserId(String productUserId){
		this.productUserId = productUserId;
	}

	public String getProductUserId(){
		return productUserId;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	/**
	 * Prints all nine fields, with the product and owner printed through their own toString, so a
	 * full record makes a long line; a missing nested object prints as "null".
	 */
	@Override
	public String toString(){
		return
				"DataItem{" +
						"inquiry_user_id = '" + inquiryUserId + '\'' +
						",product = '" + product + '\'' +
						",productUser = '" + productUser + '\'' +
						",updated_at = '" + updatedAt + '\'' +
						",product_id = '" + productId + '\'' +
						",created_at = '" + createdAt + '\'' +
						",id = '" + id + '\'' +
						",product_user_id = '" + productUserId + '\'' +
						",status = '" + status + '\'' +
						"}";
	}
}
