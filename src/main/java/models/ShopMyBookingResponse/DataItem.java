/*
 * Represents one entry in the response, pairing the ids of the shop, the shop user and the
 * inquiring user with nested Shop and ShopUser objects that Gson builds from the same JSON item.
 * The ids are plain strings, so nothing here checks that shopId or shopUserId agree with the
 * nested objects' own ids.
 */
package models.ShopMyBookingResponse;

import com.google.gson.annotations.SerializedName;

public class DataItem {

	@SerializedName("shop_id")
	private String shopId;

	@SerializedName("inquiry_user_id")
	private String inquiryUserId;

	@SerializedName("shop")
	private Shop shop;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("created_at")
	private String createdAt;

	/**
	 * Unlike the snake_case keys around it, this key is camelCase, so the annotation must keep the
	 * exact spelling shopUser.
	 */
	@SerializedName("shopUser")
	private ShopUser shopUser;

	@SerializedName("id")
	private String id;

	@SerializedName("shop_user_id")
	private String shopUserId;

	/**
	 * A primitive int: when the key is absent or null Gson leaves it at 0, so 0 cannot be told
	 * apart from a missing status.
	 */
	@SerializedName("status")
	private int status;

	public void setShopId(String shopId){
		this.shopId = shopId;
	}

	public String getShopId(){
		return shopId;
	}

	public void setInquiryUserId(String inquiryUserId){
		this.inquiryUserId = inquiryUserId;
	}

	public String getInquiryUserId(){
		return inquiryUserId;
	}

	public void setShop(Shop shop){
		this.shop = shop;
	}

	public Shop getShop(){
		return shop;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setShopUser(ShopUser shopUser){
		this.shopUser = shopUser;
	}

	public ShopUser getShopUser(){
		return shopUser;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setShopUserId(String shopUserId){
		this.shopUserId = shopUserId;
	}

	public String getShopUserId(){
		return shopUserId;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"shop_id = '" + shopId + '\'' + 
			",inquiry_user_id = '" + inquiryUserId + '\'' + 
			",shop = '" + shop + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",shopUser = '" + shopUser + '\'' + 
			",id = '" + id + '\'' + 
			",shop_user_id = '" + shopUserId + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
