/*
 * Models the user attached to an inquiry as Gson builds it from JSON. The nested address and
 * profile_image objects are bound into their own types, and the remaining fields are strings,
 * booleans and doubles. Primitive fields cannot be null, so an absent latitude or longitude reads
 * as 0.0 and an absent setting flag as false, the same as values sent explicitly. The setters and
 * getters only write or read the fields and do no checks.
 */
package models.ProductInquiryModels;

import com.google.gson.annotations.SerializedName;

public class InquiryUser{

	/**
	 * Stays null when the response has no address key, and toString then prints 'null' for it
	 * rather than failing.
	 */
	@SerializedName("address")
	private Address address;

	/**
	 * The 0.0 default is also a valid coordinate, so code that must know whether a position was
	 * sent cannot rely on this value alone.
	 */
	@SerializedName("latitude")
	private double latitude;

	@SerializedName("mobile_no")
	private String mobileNo;

	@SerializedName("language")
	private String language;

	@SerializedName("call_setting")
	private boolean callSetting;

	@SerializedName("user_role")
	private String userRole;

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
	 * Unlike the other fields, this one uses the JSON key as its Java name, and its accessors
	 * follow that name.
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
		// Leaves out isd_code and renders the nested address and profileImage through their own
		// toString, so the profile image's three fields appear inline.
		return 
			"InquiryUser{" + 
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
