/*
 * Describes the owner of a booked piece of equipment: identity and contact fields, four on/off
 * preference flags, a map position and a nested profile image. Gson fills it from the
 * "equipmentUser" object of a booking record.
 */
package models.MyBookinResponse;

import com.google.gson.annotations.SerializedName;

public class EquipmentUser {

	@SerializedName("user_role")
	private String userRole;

	@SerializedName("name")
	private String name;

	@SerializedName("mobile_no")
	private String mobileNo;

	/**
	 * The field keeps the snake_case wire name, so its accessors are getIsd_code and setIsd_code
	 * rather than camelCase names.
	 */
	@SerializedName("isd_code")
	private String isd_code;

	@SerializedName("id")
	private String id;

	/**
	 * The four settings are primitive booleans, so an absent key reads as false.
	 */
	@SerializedName("live_setting")
	private boolean liveSetting;

	@SerializedName("call_setting")
	private boolean callSetting;

	@SerializedName("message_setting")
	private boolean messageSetting;

	@SerializedName("offer_setting")
	private boolean offerSetting;

	/**
	 * These are primitive doubles, so a missing coordinate becomes 0.0. That is also a valid
	 * position, so callers cannot tell it from a real value.
	 */
	@SerializedName("latitude")
	private double latitude;

	@SerializedName("longitude")
	private double longitude;

	@SerializedName("profile_image")
	private ProfileImage profileImage;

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

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLongitude() {
		return longitude;
	}


	public ProfileImage getProfileImage() {
		return profileImage;
	}

	public void setProfileImage(ProfileImage profileImage) {
		this.profileImage = profileImage;
	}

	public void setUserRole(String userRole){
		this.userRole = userRole;
	}

	public String getUserRole(){
		return userRole;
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

	/**
	 * Prints only role, name, mobile number and id; the isd code, settings, coordinates and
	 * profile image are left out of the text.
	 */
	@Override
 	public String toString(){
		return 
			"EquipmentUser{" + 
			"user_role = '" + userRole + '\'' + 
			",name = '" + name + '\'' + 
			",mobile_no = '" + mobileNo + '\'' + 
			",id = '" + id + '\'' +
			"}";
		}
}
