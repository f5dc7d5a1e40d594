/*
 * Holds the free-form attribute strings of a listing as Gson reads them from JSON: each private
 * field is filled by reflection from the key given in its @SerializedName, and the getters and
 * setters only read or overwrite that field. Every field is a String, so a key absent from the
 * JSON leaves null and callers must check before use. Nothing is parsed or validated here; a JSON
 * number under price arrives as its text, so 250 becomes "250".
 */
package models.ShopEquipmentResponseModel;

import com.google.gson.annotations.SerializedName;

public class Attributes{

	@SerializedName("aadhaar_number")
	private String aadhaarNumber;

	@SerializedName("acre")
	private String acre;

	@SerializedName("bank")
	private String bank;

	@SerializedName("brand")
	private String brand;

	@SerializedName("business")
	private String business;

	@SerializedName("food")
	private String food;

	@SerializedName("medium")
	private String medium;

	@SerializedName("offers")
	private String offers;

	@SerializedName("price")
	private String price;

	/**
	 * The JSON key contains a space and a capital letter, and Gson matches key names exactly, so
	 * "price unit" or "price_unit" would leave this field null.
	 */
	@SerializedName("Price Unit")
	private String priceUnit;

	@SerializedName("registration_no")
	private String registrationNo;

	/**
	 * The JSON key is class, a reserved word in Java, so the field is named sclass and only the
	 * annotation carries the real key; the field may be renamed as long as the annotation stays.
	 */
	@SerializedName("class")
	private String sclass;

	@SerializedName("service")
	private String service;

	@SerializedName("shop")
	private String shop;

	@SerializedName("specialist")
	private String specialist;

	@SerializedName("subject")
	private String subject;

	/**
	 * The key is spelled vehical in the JSON; changing the annotation's spelling would stop this
	 * field from being filled.
	 */
	@SerializedName("vehical")
	private String vehical;

	public String getPriceUnit(){
		return priceUnit;
	}

	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}

	public String getBank(){
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getRegistrationNo(){
		return registrationNo;
	}

	public void setRegistrationNo(String registrationNo) {
		this.registrationNo = registrationNo;
	}

	public String getVehical(){
		return vehical;
	}

	public void setVehical(String vehical) {
		this.vehical = vehical;
	}

	public String getBrand(){
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getSclass(){
		return sclass;
	}

	public void setSclass(String sclass) {
		this.sclass = sclass;
	}

	public String getSubject(){
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getService(){
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getFood(){
		return food;
	}

	public void setFood(String food) {
		this.food = food;
	}

	public String getBusiness(){
		return business;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public String getSpecialist(){
		return specialist;
	}

	public void setSpecialist(String specialist) {
		this.specialist = specialist;
	}

	public String getMedium(){
		return medium;
	}

	public void setMedium(String medium) {
		this.medium = medium;
	}

	public String getAcre(){
		return acre;
	}

	public void setAcre(String acre) {
		this.acre = acre;
	}

	public String getPrice(){
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setOffers(String offers) {
		this.offers = offers;
	}

	public String getOffers(){
		return offers;
	}

	public void setShop(String shop) {
		this.shop = shop;
	}

	public String getShop(){
		return shop;
	}

	public void setAadhaarNumber(String aadhaarNumber) {
		this.aadhaarNumber = aadhaarNumber;
	}

	public String getAadhaarNumber(){
		return aadhaarNumber;
	}

	/**
	 * Prints only offers, shop and aadhaar_number out of the seventeen fields, so a logged
	 * instance shows nothing of price, brand or the rest; a null field appears as the text null
	 * inside the quotes.
	 */
	@Override
 	public String toString(){
		return 
			"Attributes{" + 
			"offers = '" + offers + '\'' + 
			",shop = '" + shop + '\'' + 
			",aadhaar_number = '" + aadhaarNumber + '\'' + 
			"}";
		}
}
