/*
 * Gathers string properties of a shop listing whose fields cover many unrelated details, such as
 * bank, vehicle, subject, class, food, service and acreage. Gson maps each field to one JSON key.
 * The fields are independent, and any field the JSON omits stays null, so callers should read only
 * the getters that fit the shop at hand. The text form from toString covers just offers and
 * aadhaar_number.
 */
package models.AddShopesModels;

import com.google.gson.annotations.SerializedName;

public class Attributes{

	@SerializedName("offers")
	private String offers;

	@SerializedName("price")
	private String price;

	@SerializedName("registration_no")
	private String registrationNo;

	@SerializedName("bank")
	private String bank;

	/**
	 * By default Gson leaves null fields out of its output. An object with no aadhaar number set
	 * therefore writes no aadhaar_number key at all.
	 */
	@SerializedName("aadhaar_number")
	private String aadhaarNumber;

	@SerializedName("vehical")
	private String vehical;

	@SerializedName("brand")
	private String brand;

	@SerializedName("acre")
	private String acre;

	@SerializedName("medium")
	private String medium;

	@SerializedName("specialist")
	private String specialist;

	@SerializedName("business")
	private String business;

	@SerializedName("shop")
	private String shop;

	@SerializedName("food")
	private String food;

	@SerializedName("service")
	private String service;

	@SerializedName("subject")
	private String subject;

	/**
	 * The JSON key "class" cannot be a Java field name because class is a reserved word. The
	 * annotation binds it to sclass instead, and the getter and setter follow that name.
	 */
	@SerializedName("class")
	private String sclass;

	/**
	 * Unlike the other keys here, this one is capitalised and contains a space. The JSON must
	 * spell it exactly "Price Unit" for the value to land in this field.
	 */
	@SerializedName("Price Unit")
	private String priceUnit;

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

	public String getShop() {
		return shop;
	}

	public void setShop(String shop) {
		this.shop = shop;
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

	public void setAadhaarNumber(String aadhaarNumber){
		this.aadhaarNumber = aadhaarNumber;
	}

	public String getAadhaarNumber(){
		return aadhaarNumber;
	}

	@Override
 	public String toString(){
		return 
			"Attributes{" + 
			"offers = '" + offers + '\'' + 
			",aadhaar_number = '" + aadhaarNumber + '\'' + 
			"}";
		}
}
