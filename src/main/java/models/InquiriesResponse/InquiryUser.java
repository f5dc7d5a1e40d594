/*
 * Carries the profile of the user behind an inquiry, read by Gson from the "inquiryUser" object of
 * a DataItem: role, name, phone number with its ISD code, map coordinates, a nested ProfileImage,
 * and four boolean settings for call, live, message and offer. MessageUser in the message model
 * reads the same keys apart from isd_code, but the two are separate types and one cannot be passed
 * where the other is expected.
 */
package models.InquiriesResponse;

import com.google.gson.annotations.SerializedName;

public class InquiryUser{

	@SerializedName("call_setting")
	private boolean callSetting;

	/**
	 * Field and key share the snake_case name isd_code, so the accessors are getIsd_code and
	 * setIsd_code.
	 */
	@SerializedName("isd_code")
	private String isd_code;

	@SerializedName("live_setting")
	private boolean liveSetting;

	@SerializedName("message_setting")
	private boolean messageSetting;

	@SerializedName("offer_setting")
	private boolean offerSetting;

	@SerializedName("user_role")
	private String userRole;

	@SerializedName("profile_image")
	private ProfileImage profileImage;

	/**
	 * Latitude and longitude are primitive doubles, so a response without them yields 0.0 for both
	 * rather than null.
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
	 * The text leaves out isd_code and the four settings flags; the nested image appears through
	 * ProfileImage.toString.
	 */
	@Override
 	public String toString(){
		return 
			"InquiryUser{" + 
			"user_role = '" + userRole + '\'' +
			",profile_image = '" + profileImage + '\'' +
			",latitude = '" + latitude + '\'' +
			",name = '" + name + '\'' +
			",mobile_no = '" + mobileNo + '\'' +
			",id = '" + id + '\'' +
			",longitude = '" + longitude + '\'' +
			"}";
		}
}
