/*
 * Holds the attribute block of a booked product, using snake_case keys such as "months_old" and
 * "price_unit" instead of the spaced keys of the equipment-side Attributes. Every value is stored
 * as a String without parsing or checks, including ones that look like numbers such as price,
 * acres and quantity.
 */
package models.ProductBookingModels;

import com.google.gson.annotations.SerializedName;

public class Attributes{

	@SerializedName("months_old")
	private String monthsOld;

	@SerializedName("price")
	private String price;

	@SerializedName("brand_name")
	private String brandName;

	@SerializedName("offers")
	private String offers;

	/**
	 * Holds an identity number exactly as sent; it stays plain text in memory and is kept out of
	 * toString.
	 */
	@SerializedName("aadhaar_number")
	private String aadhaarNumber;

	@SerializedName("type_of_land")
	private String typeOfLand;

	@SerializedName("acres")
	private String acres;

	@SerializedName("quantity")
	private String quantity;

	/**
	 * The annotation string must match the server key exactly as spelled, and the field and its
	 * accessors use the same spelling.
	 */
	@SerializedName("buisness_type")
	private String buisnessType;

	@SerializedName("source")
	private String source;

	@SerializedName("price_unit")
	private String priceUnit;

	public void setTypeOfLand(String typeOfLand) {
		this.typeOfLand = typeOfLand;
	}

	public String getTypeOfLand() {
		return typeOfLand;
	}

	public void setAcres(String acres) {
		this.acres = acres;
	}

	public String getAcres() {
		return acres;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setBuisnessType(String buisnessType) {
		this.buisnessType = buisnessType;
	}

	public String getBuisnessType() {
		return buisnessType;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSource() {
		return source;
	}

	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}

	public String getPriceUnit() {
		return priceUnit;
	}

	public void setMonthsOld(String monthsOld) {
		this.monthsOld = monthsOld;
	}

	public String getMonthsOld() {
		return monthsOld;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrice() {
		return price;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setOffers(String offers) {
		this.offers = offers;
	}

	public String getOffers() {
		return offers;
	}

	public void setAadhaarNumber(String aadhaarNumber) {
		this.aadhaarNumber = aadhaarNumber;
	}

	public String getAadhaarNumber() {
		return aadhaarNumber;
	}

	/**
	 * Only months old, price and brand name are printed; offers, the aadhaar number, land type,
	 * acres, quantity, buisness type, source and price unit are left out.
	 */
	@Override
	public String toString(){
		return
				"Attributes{" +
						"months_old = '" + monthsOld + '\'' +
						",price = '" + price + '\'' +
						",brand_name = '" + brandName + '\'' +
						"}";
	}
}
