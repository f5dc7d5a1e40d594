/*
 * Holds the attributes object of a product-details JSON response. Gson fills each private field
 * from its annotated key by reflection, not through the setters. Every value is kept as text,
 * including price, quantity and acres, so callers must parse any number themselves. A key absent
 * from the JSON leaves its field null.
 */
package models.ProductDetailsResponseModels;

import com.google.gson.annotations.SerializedName;

public class Attributes{

	@SerializedName("aadhaar_number")
	private String aadhaarNumber;

	@SerializedName("acres")
	private String acres;

	@SerializedName("brand_name")
	private String brandName;

	/**
	 * Gson matches this key letter for letter, so the annotation string must match the response's
	 * spelling exactly or the field stays null.
	 */
	@SerializedName("buisness_type")
	private String buisnessType;

	@SerializedName("months_old")
	private String monthsOld;

	@SerializedName("offers")
	private String offers;

	/**
	 * Price arrives as a string, so a value such as "120" must be parsed before comparing or
	 * adding, and a non-numeric value fails only at that parse.
	 */
	@SerializedName("price")
	private String price;

	@SerializedName("price_unit")
	private String priceUnit;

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
		// Only three of the eleven fields appear here, so a logged Attributes hides the rest; a
		// null field prints as the word null inside the quotes.
		return 
			"Attributes{" + 
			"months_old = '" + monthsOld + '\'' + 
			",price = '" + price + '\'' + 
			",brand_name = '" + brandName + '\'' + 
			"}";
		}
}
