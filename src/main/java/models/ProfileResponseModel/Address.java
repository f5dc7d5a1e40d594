/*
 * Postal address used by the profile reply. Gson maps each snake_case or plain key to a String
 * field, and a part missing from the JSON stays null.
 */
package models.ProfileResponseModel;

import com.google.gson.annotations.SerializedName;

/**
 * A postal address.
 */
public class Address {

    /**
     * Kept as text, so leading zeros in a string value are preserved; converting it to a number
     * would drop them.
     */
    @SerializedName("area_code")
    private String areaCode;

    @SerializedName("building")
    private String building;

    @SerializedName("street")
    private String street;

    @SerializedName("city")
    private String city;

    /**
     * No setter here checks its input, so null or empty values are stored unchanged.
     */
    @SerializedName("state")
    private String state;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
