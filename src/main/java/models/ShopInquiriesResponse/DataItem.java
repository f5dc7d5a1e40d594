/*
 * Represents one inquiry record from a JSON list, read by Gson into private fields with no checks:
 * three id strings under shop_id, shop_user_id and inquiry_user_id, two raw timestamp strings, an
 * int status, and the nested shop and inquiryUser objects parsed into Shop and InquiryUser. The
 * accessors only read or overwrite fields, so the ids and the nested objects are not kept in step
 * by this class.
 */
package models.ShopInquiriesResponse;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("id")
	private String id;

	@SerializedName("shop_user_id")
	private String shopUserId;

	@SerializedName("inquiry_user_id")
	private String inquiryUserId;

	@SerializedName("shop_id")
	private String shopId;

	/**
	 * Primitive int, so a missing or null status key leaves 0; nothing here restricts which
	 * numbers may appear.
	 */
	@SerializedName("status")
	private int status;

	@SerializedName("shop")
	private Shop shop;

	/**
	 * The JSON key is camelCase inquiryUser, unlike the snake_case keys around it, and must be
	 * matched exactly for the nested object to be filled.
	 */
	@SerializedName("inquiryUser")
	private InquiryUser inquiryUser;

	public void setInquiryUser(InquiryUser inquiryUser) {
		this.inquiryUser = inquiryUser;
	}

	public InquiryUser getInquiryUser(){
		return inquiryUser;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopId(){
		return shopId;
	}

	public void setInquiryUserId(String inquiryUserId) {
		this.inquiryUserId = inquiryUserId;
	}

	public String getInquiryUserId(){
		return inquiryUserId;
	}

	public void setShop(Shop shop) {
		this.shop = shop;
	}

	public Shop getShop(){
		return shop;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setShopUserId(String shopUserId) {
		this.shopUserId = shopUserId;
	}

	public String getShopUserId(){
		return shopUserId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	/**
	 * Prints every field, nesting the text from the shop and inquiryUser toString methods, and
	 * shows null for either when absent.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"inquiryUser = '" + inquiryUser + '\'' + 
			",shop_id = '" + shopId + '\'' + 
			",inquiry_user_id = '" + inquiryUserId + '\'' + 
			",shop = '" + shop + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",id = '" + id + '\'' + 
			",shop_user_id = '" + shopUserId + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
