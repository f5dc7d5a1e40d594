/*
 * Maps the attribute object of an equipment response onto eleven String fields that Gson binds by
 * their @SerializedName keys. It carries the same keys as
 * models.EquipmentDetailsResponse.Attributes but shares no code with it, so a key added or renamed
 * in one class is not picked up by the other. A key absent from the JSON leaves its field null,
 * and nothing here converts rent or acres to a number.
 */
package models.EquipmentResponseModels;

import com.google.gson.annotations.SerializedName;

public class Attributes{

	@SerializedName("Rent Unit")
	private String rentUnit;

	/**
	 * Matched character for character, spacing and spelling included; any other form of this
	 * string stops the value from being read.
	 */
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

	/**
	 * Kept as text like Rent, so any comparison or sum over acres needs the caller to parse it
	 * first and to handle null.
	 */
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
	 * Wraps every value in single quotes, so a null field shows as 'null'; the labels are
	 * lower-cased forms of the keys and cannot be parsed back as JSON.
	 */
	@Override
	public String toString(){
		return
				"Attributes{" +
						"rent Unit = '" + rentUnit + '\'' +
						",vehical Type = '" + vehicalType + '\'' +
						",name = '" + name + '\'' +
						",rent = '" + rent + '\'' +
						",plates = '" + plates + '\'' +
						",engine Power = '" + enginePower + '\'' +
						",offers = '" + offers + '\'' +
						",studio Name = '" + studioName + '\'' +
						",land Type = '" + landType + '\'' +
						",acres = '" + acres + '\'' +
						",brand Name = '" + brandName + '\'' +
						"}";
	}
}
