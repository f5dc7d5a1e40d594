/*
 * Describes the owner of a booked product: identity and contact details, preferred language, four
 * on/off preference flags, a map position, and nested address and profile image objects. Gson
 * fills it from the "productUser" object of a booking record. A missing key leaves its field at
 * the Java default: null for objects, false for flags and 0.0 for coordinates.
 */
package models.ProductBookingModels;

import com.google.gson.annotations.SerializedName;

public class ProductUser{

	@SerializedName("address")
	private Address address;

	/**
	 * A missing key leaves a coordinate at 0.0, which is also a real position, so 0.0 cannot mean
	 * "unknown".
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

	/**
	 * This is the product package's ProfileImage, which has only path and id fields. Any
	 * is_default or is_other keys in the response have no field to go to, so Gson skips them.
	 */
	@SerializedName("profile_image")
	private ProfileImage profileImage;

	/**
	 * The field keeps the snake_case wire name, so its accessors are getIsd_code and setIsd_code.
	 */
	@SerializedName("isd_code")
	private String isd_code;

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

	public void setMessageSetting(boolean messageSetting) {
		this.messageSetting = messageSetting;
	}

	public boolean isMessageSetting() {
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

	/**
	 * Unlike the equipment owner's toString, this prints every field, including the mobile number
	 * and the nested address and profile image through their own toString.
	 */
	@Override
	public String toString(){
		return
				"ProductUser{" +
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
