/*
 * Holds a product's attribute values as deserialized by Gson, with each private field bound to a
 * snake_case JSON key through @SerializedName. Gson fills the fields by reflection, so the getters
 * and setters only read and write them and play no part in parsing. Every value is a String, so
 * numeric-looking entries such as price, acres or quantity arrive as text and any conversion is
 * left to callers. A key missing from the payload leaves its field null.
 */
package models.ProductResponseModel;

import com.google.gson.annotations.SerializedName;

public class Attributes {

    @SerializedName("aadhaar_number")
    private String aadhaarNumber;

    @SerializedName("acres")
    private String acres;

    @SerializedName("brand_name")
    private String brandName;

    /**
     * The annotation key "buisness_type" is matched literally against the JSON, so changing its
     * spelling would leave this field null for payloads that use the current key.
     */
    @SerializedName("buisness_type")
    private String buisnessType;

    @SerializedName("months_old")
    private String monthsOld;

    @SerializedName("offers")
    private String offers;

    @SerializedName("price")
    private String price;

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    /**
     * Declared below its accessors; Gson binds by field name and annotation, not by position in
     * the class, so moving declarations is harmless.
     */
    @SerializedName("price_unit")
    private String priceUnit;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @SerializedName("source")
    private String source;

    public String getBuisnessType() {
        return buisnessType;
    }

    public void setBuisnessType(String buisnessType) {
        this.buisnessType = buisnessType;
    }

    /**
     * Like the other attributes, land type stays raw text; no set of allowed values is enforced
     * here.
     */
    @SerializedName("type_of_land")
    private String typeOfLand;

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @SerializedName("quantity")
    private String quantity;

    public String getTypeOfLand() {
        return typeOfLand;
    }

    public void setTypeOfLand(String typeOfLand) {
        this.typeOfLand = typeOfLand;
    }

    public String getAcres() {
        return acres;
    }

    public void setAcres(String acres) {
        this.acres = acres;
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
     * Prints only five fields (months_old, price, brand_name, offers, aadhaar_number); acres,
     * business type, price unit, source, land type and quantity do not appear in the output.
     */
    @Override
    public String toString() {
        return
                "Attributes{" +
                        "months_old = '" + monthsOld + '\'' +
                        ",price = '" + price + '\'' +
                        ",brand_name = '" + brandName + '\'' +
                        ",offers = '" + offers + '\'' +
                        ",aadhaar_number = '" + aadhaarNumber + '\'' +
                        "}";
    }
}
