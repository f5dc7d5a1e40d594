/*
 * Models a shop user as Gson builds it from JSON: identity and contact fields, a nested
 * ProfileImage and Address, map coordinates, and four on/off settings. DataItem holds one of
 * these, and the nested objects are filled in the same parse, so a null or missing nested key
 * simply leaves that reference null.
 */
package models.ShopMyBookingResponse;

import com.google.gson.annotations.SerializedName;

public class ShopUser {

	@SerializedName("user_role")
	private String userRole;

	@SerializedName("profile_image")
	private ProfileImage profileImage;

	@SerializedName("address")
	private Address address;

	/**
	 * Primitive doubles: an absent or null coordinate stays 0.0, which is also a real point, so
	 * callers cannot tell a missing location from one at latitude 0, longitude 0.
	 */
	@SerializedName("latitude")
	private double latitude;

	@SerializedName("name")
	private String name;

	@SerializedName("mobile_no")
	private String mobileNo;

	@SerializedName("id")
	private String id;

	@SerializedName("longitude")
	private double longitude;

	/**
	 * The field and its accessors keep the snake_case name of the JSON key rather than camelCase,
	 * so getIsd_code and setIsd_code are the names callers use.
	 */
	@SerializedName("isd_code")
	private String isd_code;

	/**
	 * All four settings default to false when their keys are absent, so a missing setting reads
	 * the same as one switched off.
	 */
	@SerializedName("live_setting")
	private boolean liveSetting;

	@SerializedName("call_setting")
	private boolean callSetting;

	@SerializedName("message_setting")
	private boolean messageSetting;

	@SerializedName("offer_setting")
	private boolean offerSetting;

	public boolean isCallSetting() {
		return callSetting;
	}

	public String getIsd_code() {
		return isd_code;
	}

	public void setIsd_code(String isd_code) {
		this.isd_code = isd_code;
	}

	public boolean isLiveSetting() {
		return liveSetting;
	}

	public void setCallSetting(boolean callSetting) {
		this.callSetting = callSetting;
	}

	public boolean isMessageSetting() {
		return messageSetting;
	}

	public void setMessageSetting(boolean messageSetting) {
		this.messageSetting = messageSetting;
	}

	public boolean isOfferSetting() {
		return offerSetting;
	}

	public void setLiveSetting(boolean liveSetting) {
		this.liveSetting = liveSetting;
	}

	public void setOfferSetting(boolean offerSetting) {
		this.offerSetting = offerSetting;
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

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setMobileNo(String mobileNo){
		this.mobileNo = mobileNo;
	}

	public String getMobileNo(){
		return mobileNo;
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
	 * Leaves out isd_code and the four settings, so they never show in this output; the nested
	 * profile image and address print through their own toString.
	 */
	@Override
 	public String toString(){
		return 
			"ShopUser{" + 
			"user_role = '" + userRole + '\'' + 
			",profile_image = '" + profileImage + '\'' + 
			",address = '" + address + '\'' + 
			",latitude = '" + latitude + '\'' + 
			",name = '" + name + '\'' + 
			",mobile_no = '" + mobileNo + '\'' + 
			",id = '" + id + '\'' + 
			",longitude = '" + longitude + '\'' + 
			"}";
		}
}
