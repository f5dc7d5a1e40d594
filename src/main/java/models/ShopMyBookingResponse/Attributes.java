/*
 * Carries a flat set of optional string attributes, each read by Gson from the JSON key named in
 * its @SerializedName, and a key missing from the response leaves its field null. The class only
 * stores values, so which fields are filled depends entirely on the data sent.
 */
package models.ShopMyBookingResponse;

import com.google.gson.annotations.SerializedName;

public class Attributes{
	@SerializedName("vehical")
	private String vehical;
	@SerializedName("brand")
	private String brand;
	@SerializedName("registration_no")
	private String registrationNo;
	@SerializedName("aadhaar_number")
	private String aadhaarNumber;

	/**
	 * The JSON key is class, a Java reserved word, so the value lands in sclass instead; renaming
	 * the field is safe as long as the annotation keeps the key.
	 */
	@SerializedName("class")
	private String sclass;
	@SerializedName("subject")
	private String subject;
	@SerializedName("service")
	private String service;
	@SerializedName("food")
	private String food;

	@SerializedName("business")
	private String business;

	@SerializedName("specialist")
	private String specialist;

	@SerializedName("medium")
	private String medium;

	@SerializedName("acre")
	private String acre;

	/**
	 * Price arrives as text, not a number, so any arithmetic needs the caller to parse it and
	 * handle values that are null or not numeric.
	 */
	@SerializedName("price")
	private String price;

	@SerializedName("offers")
	private String offers;

	@SerializedName("shop")
	private String shop;

	@SerializedName("Price Unit")
	private String priceUnit;

	@SerializedName("bank")
	private String bank;

	public String getPriceUnit() {
		return priceUnit;
	}

	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}


	public String getRegistrationNo() {
		return registrationNo;
	}

	public void setRegistrationNo(String registrationNo) {
		this.registrationNo = registrationNo;
	}

	public String getVehical() {
		return vehical;
	}

	public void setVehical(String vehical) {
		this.vehical = vehical;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getSclass() {
		return sclass;
	}

	public void setSclass(String sclass) {
		this.sclass = sclass;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getFood() {
		return food;
	}

	public void setFood(String food) {
		this.food = food;
	}

	public String getBusiness() {
		return business;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public String getSpecialist() {
		return specialist;
	}

	public void setSpecialist(String specialist) {
		this.specialist = specialist;
	}

	public String getMedium() {
		return medium;
	}

	public void setMedium(String medium) {
		this.medium = medium;
	}

	public String getAcre() {
		return acre;
	}

	public void setAcre(String acre) {
		this.acre = acre;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setOffers(String offers){
		this.offers = offers;
	}

	public String getOffers(){
		return offers;
	}

	public void setShop(String shop){
		this.shop = shop;
	}

	public String getShop(){
		return shop;
	}

	public void setAadhaarNumber(String aadhaarNumber){
		this.aadhaarNumber = aadhaarNumber;
	}

	public String getAadhaarNumber(){
		return aadhaarNumber;
	}

	/**
	 * Prints only offers, shop, aadhaar_number and food; the other attributes do not appear in the
	 * output, so a log line from this method cannot show them.
	 */
	@Override
 	public String toString(){
		return
			"Attributes{" +
			"offers = '" + offers + '\'' +
			",shop = '" + shop + '\'' +
			",aadhaar_number = '" + aadhaarNumber + '\'' +
			",food = '" + food + '\'' +
			"}";
		}
}
