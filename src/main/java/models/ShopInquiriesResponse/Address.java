/*
 * Holds a postal address record as Gson reads it from a nested address object. The timestamps and
 * id are Strings, while the city, street, area code, state and building parts are declared as
 * Object and take whatever JSON type arrives. The accessors only read or replace fields.
 */
package models.ShopInquiriesResponse;

import com.google.gson.annotations.SerializedName;

public class Address{

	/**
	 * Kept as the raw timestamp text; no date parsing happens here, so comparisons on it are
	 * string comparisons.
	 */
	@SerializedName("updated_at")
	private String updatedAt;

	/**
	 * As an Object, city becomes a String for JSON text, a Double for a number, a map for a nested
	 * object, and stays null for null; street, area_code, state and building behave the same way.
	 */
	@SerializedName("city")
	private Object city;

	@SerializedName("street")
	private Object street;

	@SerializedName("area_code")
	private Object areaCode;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("id")
	private String id;

	@SerializedName("state")
	private Object state;

	@SerializedName("building")
	private Object building;

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setCity(Object city) {
		this.city = city;
	}

	public Object getCity(){
		return city;
	}

	public void setStreet(Object street) {
		this.street = street;
	}

	public Object getStreet(){
		return street;
	}

	public void setAreaCode(Object areaCode) {
		this.areaCode = areaCode;
	}

	public Object getAreaCode(){
		return areaCode;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setState(Object state) {
		this.state = state;
	}

	public Object getState(){
		return state;
	}

	public void setBuilding(Object building) {
		this.building = building;
	}

	public Object getBuilding(){
		return building;
	}

	/**
	 * Prints every field inside single quotes, so an absent city shows as city = 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"Address{" + 
			"updated_at = '" + updatedAt + '\'' + 
			",city = '" + city + '\'' + 
			",street = '" + street + '\'' + 
			",area_code = '" + areaCode + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",id = '" + id + '\'' + 
			",state = '" + state + '\'' + 
			",building = '" + building + '\'' + 
			"}";
		}
}
