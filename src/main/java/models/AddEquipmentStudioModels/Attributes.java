/*
 * Carries two string properties of a studio, which Gson reads from the JSON keys "Offers" and
 * "Studio Name". A key absent from the JSON leaves its field null, and the getter then returns
 * null.
 */
package models.AddEquipmentStudioModels;

import com.google.gson.annotations.SerializedName;

public class Attributes{

	@SerializedName("Offers")
	private String offers;

	@SerializedName("Studio Name")
	private String studioName;

	public String getOffers() {
		return offers;
	}

	public void setOffers(String offers) {
		this.offers = offers;
	}

	public void setStudioName(String studioName){
		this.studioName = studioName;
	}

	public String getStudioName(){
		return studioName;
	}

	@Override
 	public String toString(){
		return 
			"Attributes{" + 
			"studio Name = '" + studioName + '\'' + "offers = '"+offers+'\''+
			"}";
		}
}
