/*
 * Holds one address record as Gson fills it from a JSON response, with each field bound to its
 * snake_case key by @SerializedName, and ShopUser reaches it through its address field. The
 * getters and setters only store and return values, and toString prints every field for logging.
 */
package models.ShopMyBookingResponse;

import com.google.gson.annotations.SerializedName;

public class Address{

	/**
	 * Typed as Object, so Gson keeps whatever JSON shape arrives: null stays null, a string
	 * becomes a String, a number a Double and a nested object a map. Callers must check the type
	 * before casting, and the same holds for building, city, state and street.
	 */
	@SerializedName("area_code")
	private Object areaCode;

	@SerializedName("building")
	private Object building;

	@SerializedName("city")
	private Object city;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("id")
	private String id;

	@SerializedName("state")
	private Object state;

	@SerializedName("street")
	private Object street;

	@SerializedName("updated_at")
	private String updatedAt;

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setCity(Object city){
		this.city = city;
	}

	public Object getCity(){
		return city;
	}

	public void setStreet(Object street){
		this.street = street;
	}

	public Object getStreet(){
		return street;
	}

	public void setAreaCode(Object areaCode){
		this.areaCode = areaCode;
	}

	public Object getAreaCode(){
		return areaCode;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setState(Object state){
		this.state = state;
	}

	public Object getState(){
		return state;
	}

	public void setBuilding(Object building){
		this.building = building;
	}

	public Object getBuilding(){
		return building;
	}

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
