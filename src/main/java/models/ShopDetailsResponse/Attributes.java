/*
 * Holds a shop's attribute values as deserialized by Gson, with each private field bound to a JSON
 * key through @SerializedName. All values are Strings and every field is optional: whichever keys
 * a payload omits simply stay null, and nothing here checks that any combination is present. Field
 * declarations are interleaved with their accessors, but Gson binds by annotation rather than by
 * position, so their order has no effect. The accessors only read and write the fields.
 */
package models.ShopDetailsResponse;

import com.google.gson.annotations.SerializedName;

public class Attributes {

    /**
     * Declared apart from its accessors; ordering is irrelevant to Gson.
     */
    @SerializedName("registration_no")
    private String registrationNo;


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

    /**
     * The key is matched literally as "vehical"; changing the annotation's spelling would stop the
     * payload value from binding.
     */
    @SerializedName("vehical")
    private String vehical;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    @SerializedName("brand")
    private String brand;

    public String getSclass() {
        return sclass;
    }

    public void setSclass(String sclass) {
        this.sclass = sclass;
    }

    /**
     * Java does not allow class as an identifier, so the field is named sclass and mapped back to
     * the JSON key "class" by the annotation; without it Gson would look for a key named "sclass".
     */
    @SerializedName("class")
    private String sclass;


    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @SerializedName("subject")
    private String subject;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    @SerializedName("service")
    private String service;

    public String getFood() {
        return food;
    }

    public void setFood(String food) {
        this.food = food;
    }

    @SerializedName("food")
    private String food;

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    @SerializedName("business")
    private String business;

    public String getSpecialist() {
        return specialist;
    }

    public void setSpecialist(String specialist) {
        this.specialist = specialist;
    }

    @SerializedName("specialist")
    private String specialist;

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    @SerializedName("medium")
    private String medium;

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    /**
     * This key uses a space and capitals, "Price Unit", unlike the snake_case keys elsewhere; Gson
     * matches it exactly, so a payload sending "price_unit" would leave this field null.
     */
    @SerializedName("Price Unit")
    private String priceUnit;

    /**
     * Backs getBank and setBank at the top of the class.
     */
    @SerializedName("bank")
    private String bank;

    public String getAcre() {
        return acre;
    }

    public void setAcre(String acre) {
        this.acre = acre;
    }

    /**
     * Singular "acre" key, distinct from the "acres" key used by the product attributes model.
     */
    @SerializedName("acre")
    private String acre;

    @SerializedName("price")
    private String price;


    @SerializedName("offers")
    private String offers;

    @SerializedName("shop")
    private String shop;

    @SerializedName("aadhaar_number")
    private String aadhaarNumber;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOffers(String offers) {
        this.offers = offers;
    }

    public String getOffers() {
        return offers;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getShop() {
        return shop;
    }

    public void setAadhaarNumber(String aadhaarNumber) {
        this.aadhaarNumber = aadhaarNumber;
    }

    public String getAadhaarNumber() {
        return aadhaarNumber;
    }

    /**
     * Prints only business, specialist and aadhaar_number; the remaining fields do not appear in
     * the output.
     */
    @Override
    public String toString() {
        return
                "Attributes{" +
                        "business = '" + business + '\'' +
                        ",specialist = '" + specialist + '\'' +
                        ",aadhaar_number = '" + aadhaarNumber + '\'' +
                        "}";
    }
}
