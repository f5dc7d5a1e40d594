/*
 * Carries the same attribute keys as the product-details model, here for the inquiry response.
 * Gson writes each JSON value straight into the matching private field and bypasses the setters.
 * All eleven values are strings, and any key the JSON omits leaves its field null.
 */
package models.ProductInquiryModels;

import com.google.gson.annotations.SerializedName;

public class Attributes{

	@SerializedName("aadhaar_number")
	private String aadhaarNumber;

	@SerializedName("acres")
	private String acres;

	@SerializedName("brand_name")
	private String brandName;

	/**
	 * The key is matched exactly as written, so it must stay identical to the one in the JSON for
	 * this field to be filled.
	 */
	@SerializedName("buisness_type")
	private String buisnessType;

	@SerializedName("months_old")
	private String monthsOld;

	@SerializedName("offers")
	private String offers;

	@SerializedName("price")
	private String price;

	@SerializedName("price_unit")
	private String priceUnit;

	/**
	 * Quantity, like acres, is text, so a value like "2.5" needs parsing before use; a null means
	 * the key was absent or its JSON value was null.
	 */
	@SerializedName("quantity")
	private String quantity;

	@SerializedName("source")
	private String source;

	@SerializedName("type_of_land")
	private String typeOfLand;

	public void setTypeOfLand(String typeOfLand){
		this.typeOfLand = typeOfLand;
	}

	public String getTypeOfLand(){
		return typeOfLand;
	}

	public void setAcres(String acres){
		this.acres = acres;
	}

	public String getAcres(){
		return acres;
	}

	public void setQuantity(String quantity){
		this.quantity = quantity;
	}

	public String getQuantity(){
		return quantity;
	}

	public void setBuisnessType(String buisnessType){
		this.buisnessType = buisnessType;
	}

	public String getBuisnessType(){
		return buisnessType;
	}

	public void setSource(String source){
		this.source = source;
	}

	public String getSource(){
		return source;
	}

	public void setPriceUnit(String priceUnit){
		this.priceUnit = priceUnit;
	}

	public String getPriceUnit(){
		return priceUnit;
	}

	public void setMonthsOld(String monthsOld){
		this.monthsOld = monthsOld;
	}

	public String getMonthsOld(){
		return monthsOld;
	}

	public void setPrice(String price){
		this.price = price;
	}

	public String getPrice(){
		return price;
	}

	public void setBrandName(String brandName){
		this.brandName = brandName;
	}

	public String getBrandName(){
		return brandName;
	}

	public void setOffers(String offers){
		this.offers = offers;
	}

	public String getOffers(){
		return offers;
	}

	public void setAadhaarNumber(String aadhaarNumber){
		this.aadhaarNumber = aadhaarNumber;
	}

	public String getAadhaarNumber(){
		return aadhaarNumber;
	}

	@Override
 	public String toString(){
		// Prints only monthsOld, price and brandName, so the other eight fields never appear in
		// logs.
		return 
			"Attributes{" + 
			"months_old = '" + monthsOld + '\'' + 
			",price = '" + price + '\'' + 
			",brand_name = '" + brandName + '\'' + 
			"}";
		}
}
