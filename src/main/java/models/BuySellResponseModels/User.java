/*
 * Models a user as Gson reads it from JSON: identity and contact strings, a nested Address and
 * ProfileImage, a coordinate pair, and four on/off settings for calls, messages, offers and live.
 * Gson builds the nested objects from their own keys, while primitives fall back to 0.0 or false
 * when absent. toString joins every field except isd_code and calls toString on the nested
 * objects.
 */
package models.BuySellResponseModels;

import com.google.gson.annotations.SerializedName;

public class User{

	@SerializedName("address")
	private Address address;

	/**
	 * Latitude and longitude are primitive doubles, so they read 0.0 when the JSON omits them.
	 * That cannot be told apart from a real coordinate of zero.
	 */
	@SerializedName("latitude")
	private double latitude;

	@SerializedName("mobile_no")
	private String mobileNo;

	@SerializedName("language")
	private String language;

	/**
	 * The four settings default to false when absent, so a missing call_setting reads the same as
	 * one switched off.
	 */
	@SerializedName("call_setting")
	private boolean callSetting;

	@SerializedName("user_role")
	private String userRole;

	/**
	 * Gson leaves this null when the JSON has no profile_image or sends null for it. Callers must
	 * check for null before reading its paths.
	 */
	@SerializedName("profile_image")
	private ProfileImage profileImage;

	@SerializedName("offer_setting")
	private boolean offerSetting;

	@SerializedName("name")
	private String name;

	@SerializedName("live_setting")
	private boolean liveSetting;

	@SerializedName("id")
	private String id;

	@SerializedName("longitude")
	private double longitude;

	@SerializedName("message_setting")
	private boolean messageSetting;

	/**
	 * Unlike the other fields, this one keeps the JSON key's underscore in its Java name, so its
	 * accessors are getIsd_code and setIsd_code.
	 */
	@SerializedName("isd_code")
	private String isd_code;

	public void setMessageSetting(boolean messageSetting){
		this.messageSetting = messageSetting;
	}

	public boolean isMessageSetting(){
		return messageSetting;
	}

	public void setAddress(Address address){
		this.address = address;
	}

	public Address getAddress(){
		return address;
	}

	public void setLatitude(double latitude){

		this.latitude = latitude;
	}

	public double getLatitude(){
		return latitude;
	}

	public void setMobileNo(String mobileNo){
		this.mobileNo = mobileNo;
	}

	public String getMobileNo(){
		return mobileNo;
	}

	public void setLanguage(String language){
		this.language = language;
	}

	public String getLanguage(){
		return language;
	}

	public void setCallSetting(boolean callSetting){
		this.callSetting = callSetting;
	}

	public boolean isCallSetting(){
		return callSetting;
	}

	public String getIsd_code() {
		return isd_code;
	}

	public void setIsd_code(String isd_code) {
		this.isd_code = isd_code;
	}

	public void setUserRole(String userRole){
		this.userRole = userRole;
	}

	public String getUserRole(){
		return userRole;
	}

	public void setProfileImage(ProfileImage profileImage){
		this.profileImage = profileImage;
	}

	public ProfileImage getProfileImage(){
		return profileImage;
	}

	public void setOfferSetting(boolean offerSetting){
		this.offerSetting = offerSetting;
	}

	public boolean isOfferSetting(){
		return offerSetting;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setLiveSetting(boolean liveSetting){
		this.liveSetting = liveSetting;
	}

	public boolean isLiveSetting(){
		return liveSetting;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setLongitude(double longitude){
		this.longitude = longitude;
	}

	public double getLongitude(){
		return longitude;
	}

	@Override
 	public String toString(){
		return 
			"User{" + 
					"message_setting = '" + messageSetting + '\'' +
					",address = '" + address + '\'' +
					",latitude = '" + latitude + '\'' +
					",mobile_no = '" + mobileNo + '\'' +
					",language = '" + language + '\'' +
					",call_setting = '" + callSetting + '\'' +
					",user_role = '" + userRole + '\'' +
					",profile_image = '" + profileImage + '\'' +
					",offer_setting = '" + offerSetting + '\'' +
					",name = '" + name + '\'' +
					",live_setting = '" + liveSetting + '\'' +
					",id = '" + id + '\'' +
					",longitude = '" + longitude + '\'' +
					"}";
		}
}
