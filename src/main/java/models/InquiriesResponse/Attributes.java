/*
 * Holds a flat set of listing attributes that Gson fills from a JSON object whose keys contain
 * spaces and capitals, such as "Rent Unit", each mapped by its annotation onto a String field.
 * Gson writes the fields directly, so the setters and getters serve the rest of the program, and a
 * key missing from the JSON leaves its field null.
 */
package models.InquiriesResponse;

import com.google.gson.annotations.SerializedName;

public class Attributes{

	/**
	 * The annotation text must match the JSON key exactly, space and case included; renaming the
	 * Java field does not affect parsing, but changing this string stops the value from being
	 * read.
	 */
	@SerializedName("Rent Unit")
	private String rentUnit;

	@SerializedName("Vehical Type")
	private String vehicalType;

	@SerializedName("Name")
	private String name;

	@SerializedName("Rent")
	private String rent;

	@SerializedName("Plates")
	private String plates;

	@SerializedName("Engine Power")
	private String enginePower;

	@SerializedName("Offers")
	private String offers;

	@SerializedName("Studio Name")
	private String studioName;

	@SerializedName("Land Type")
	private String landType;

	@SerializedName("Acres")
	private String acres;

	@SerializedName("Brand Name")
	private String brandName;


	public void setRentUnit(String rentUnit){
		this.rentUnit = rentUnit;
	}

	public String getRentUnit(){
		return rentUnit;
	}

	public void setVehicalType(String vehicalType){
		this.vehicalType = vehicalType;
	}

	public String getVehicalType(){
		return vehicalType;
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

	public void setPlates(String plates){
		this.plates = plates;
	}

	public String getPlates(){
		return plates;
	}

	public void setEnginePower(String enginePower){
		this.enginePower = enginePower;
	}

	public String getEnginePower(){
		return enginePower;
	}

	public void setOffers(String offers){
		this.offers = offers;
	}

	public String getOffers(){
		return offers;
	}

	public void setStudioName(String studioName){
		this.studioName = studioName;
	}

	public String getStudioName(){
		return studioName;
	}

	public void setLandType(String landType){
		this.landType = landType;
	}

	public String getLandType(){
		return landType;
	}

	public void setAcres(String acres){
		this.acres = acres;
	}

	public String getAcres(){
		return acres;
	}

	public void setBrandName(String brandName){
		this.brandName = brandName;
	}

	public String getBrandName(){
		return brandName;
	}

	/**
	 * Builds a debug string from five of the eleven fields (brand name, engine power, rent unit,
	 * name and rent), and a null field prints as 'null' inside the quotes.
	 */
	@Override
 	public String toString(){
		return 
			"Attributes{" + 
			"brand Name = '" + brandName + '\'' +
			",engine Power = '" + enginePower + '\'' +
			",rent Unit = '" + rentUnit + '\'' +
			",name = '" + name + '\'' +
			",rent = '" + rent + '\'' +
			"}";
		}
}
