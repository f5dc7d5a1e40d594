/*
 * Holds product listing properties as strings, bound by Gson to snake_case JSON keys that range
 * from price and its unit to land type, acreage and age in months. Gson writes the fields
 * directly, so the setters serve only code that builds an object by hand. toString prints all nine
 * fields.
 */
package models.AddProductModels;

import com.google.gson.annotations.SerializedName;

public class Attributes{

	@SerializedName("price_unit")
	private String priceUnit;

	@SerializedName("quantity")
	private String quantity;

	@SerializedName("months_old")
	private String monthsOld;

	/**
	 * Numbers are kept as text. Gson's string reading also accepts a bare JSON number, so "price":
	 * 250 arrives here as "250".
	 */
	@SerializedName("price")
	private String price;

	/**
	 * The JSON key is spelled "buisness_type". If only the annotation changed, this field would
	 * stop matching JSON that uses the current key.
	 */
	@SerializedName("buisness_type")
	private String buisnessType;

	@SerializedName("type_of_land")
	private String typeOfLand;

	@SerializedName("brand_name")
	private String brandName;

	@SerializedName("source")
	private String source;

	@SerializedName("acres")
	private String acres;

	public void setPriceUnit(String priceUnit){
		this.priceUnit = priceUnit;
	}

	public String getPriceUnit(){
		return priceUnit;
	}

	public void setQuantity(String quantity){
		this.quantity = quantity;
	}

	public String getQuantity(){
		return quantity;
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

	public void setBuisnessType(String buisnessType){
		this.buisnessType = buisnessType;
	}

	public String getBuisnessType(){
		return buisnessType;
	}

	public void setTypeOfLand(String typeOfLand){
		this.typeOfLand = typeOfLand;
	}

	public String getTypeOfLand(){
		return typeOfLand;
	}

	public void setBrandName(String brandName){
		this.brandName = brandName;
	}

	public String getBrandName(){
		return brandName;
	}

	public void setSource(String source){
		this.source = source;
	}

	public String getSource(){
		return source;
	}

	public void setAcres(String acres){
		this.acres = acres;
	}

	public String getAcres(){
		return acres;
	}

	@Override
 	public String toString(){
		return 
			"Attributes{" + 
			"price_unit = '" + priceUnit + '\'' + 
			",quantity = '" + quantity + '\'' + 
			",months_old = '" + monthsOld + '\'' + 
			",price = '" + price + '\'' + 
			",buisness_type = '" + buisnessType + '\'' + 
			",type_of_land = '" + typeOfLand + '\'' + 
			",brand_name = '" + brandName + '\'' + 
			",source = '" + source + '\'' + 
			",acres = '" + acres + '\'' + 
			"}";
		}
}
