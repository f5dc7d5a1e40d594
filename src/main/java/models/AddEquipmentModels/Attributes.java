/*
 * Holds the named properties of a piece of equipment as strings that Gson fills from, or writes
 * to, JSON keys spelled with spaces and capitals such as "Brand Name" and "Rent Unit". Each
 * private field has a plain getter and setter. toString prints every field, for logging.
 */
package models.AddEquipmentModels;

import com.google.gson.annotations.SerializedName;

public class Attributes{

	@SerializedName("Brand Name")
	private String brandName;

	@SerializedName("Engine Power")
	private String enginePower;

	@SerializedName("Name")
	private String name;

	@SerializedName("Plates")
	private String plates;

	/**
	 * Rent and its unit are separate strings, and nothing here parses or checks them. A rent of
	 * "500" with unit "day" stays text until a caller converts it.
	 */
	@SerializedName("Rent")
	private String rent;

	@SerializedName("Rent Unit")
	private String rentUnit;

	@SerializedName("Vehical Type")
	private String vehicalType;

	public String getVehicalType() {
		return vehicalType;
	}

	public void setVehicalType(String vehicalType) {
		this.vehicalType = vehicalType;
	}

	public String getPlates() {
		return plates;
	}

	public void setPlates(String plates) {
		this.plates = plates;
	}

	public void setBrandName(String brandName){
		this.brandName = brandName;
	}

	public String getBrandName(){
		return brandName;
	}

	public void setEnginePower(String enginePower){
		this.enginePower = enginePower;
	}

	public String getEnginePower(){
		return enginePower;
	}

	public void setRentUnit(String rentUnit){
		this.rentUnit = rentUnit;
	}

	public String getRentUnit(){
		return rentUnit;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setRent(String rent){
		this.rent = rent;
	}

	public String getRent(){
		return rent;
	}

	@Override
 	public String toString(){
		return 
			"Attributes{" + 
			"brand Name = '" + brandName + '\'' + 
			",engine Power = '" + enginePower + '\'' + 
			",rent Unit = '" + rentUnit + '\'' + 
			",name = '" + name + '\'' + 
			",rent = '" + rent + '\'' + 
			",plates = '" + plates + '\'' + 
			",vehical Type = '" + vehicalType + '\'' + 
			"}";
		}
}
