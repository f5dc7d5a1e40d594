/*
 * Carries one user record from a JSON response, filled by Gson through the @SerializedName keys,
 * with the nested profile_image object parsed into ProfileImage. The accessors only read or
 * overwrite fields; nothing is checked or converted. Primitive fields fall back to Java defaults
 * when their keys are absent, so a user without coordinates reads as latitude and longitude 0.0,
 * and any missing setting flag reads as false.
 */
package models.ShopEquipmentResponseModel;

import com.google.gson.annotations.SerializedName;

public class User{

	@SerializedName("user_role")
	private String userRole;

	@SerializedName("profile_image")
	private ProfileImage profileImage;

	/**
	 * Declared as Object, so Gson picks the runtime type from the JSON: an object becomes a map, a
	 * string a String, a number a Double, and null stays null; callers must check the type before
	 * casting.
	 */
	@SerializedName("address")
	private Object address;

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

	@SerializedName("live_setting")
	private boolean liveSetting;

	@SerializedName("offer_setting")
	private boolean offerSetting;

	@SerializedName("message_setting")
	private boolean messageSetting;

	@SerializedName("call_setting")
	private boolean callSetting;

	/**
	 * Field and accessor names keep the underscore of the JSON key, unlike the camelCase used
	 * elsewhere in this class.
	 */
	@SerializedName("isd_code")
	private String isd_code;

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

	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}

	public String getUserRole(){
		return userRole;
	}

	public void setProfileImage(ProfileImage profileImage) {
		this.profileImage = profileImage;
	}

	public ProfileImage getProfileImage(){
		return profileImage;
	}

	public void setAddress(Object address) {
		this.address = address;
	}

	public Object getAddress(){
		return address;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLatitude(){
		return latitude;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getMobileNo(){
		return mobileNo;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLongitude(){
		return longitude;
	}

	/**
	 * Leaves out the four setting flags and isd_code, so they never appear in a logged User; the
	 * nested image is rendered by ProfileImage.toString, or as null when absent.
	 */
	@Override
 	public String toString(){
		return 
			"User{" + 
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
