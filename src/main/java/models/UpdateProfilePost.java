/*
 * Carries the profile fields sent on an edit, serialized by Gson under the snake_case keys of the
 * annotations. Every field is a string, including the date of birth and the address parts. Under
 * Gson's default settings, fields left null are left out of the JSON body, so a caller can send
 * only what it sets.
 */
package models;

import com.google.gson.annotations.SerializedName;

/**
 * The profile fields sent on an edit.
 */
public class UpdateProfilePost {

    @SerializedName("name")
    private String name;

    @SerializedName("gender")
    private String gender;

    /**
     * Sent as text under date_of_birth; its format is whatever the caller puts in, since nothing
     * here checks it.
     */
    @SerializedName("date_of_birth")
    private String dateOfBirth;

    /**
     * This and the four address fields after it use the same key names as a shop Address.
     */
    @SerializedName("area_code")
    private String areaCode;

    @SerializedName("building")
    private String building;

    @SerializedName("street")
    private String street;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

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
