/*
 * Carries the profile of the user attached to a message, read by Gson from the "messageUser"
 * object of the message DataItem: role, name, mobile number, coordinates, a nested ProfileImage
 * from this package, and four boolean settings for call, live, message and offer. Its keys repeat
 * those of InquiryUser except that there is no isd_code, yet the classes are unrelated types, so
 * code that handles both needs separate paths.
 */
package models.MessageResponseModel;

import com.google.gson.annotations.SerializedName;

public class MessageUser{

	/**
	 * The four settings are primitive booleans, so any setting missing from the JSON reads as
	 * false.
	 */
	@SerializedName("call_setting")
	private boolean callSetting;

	@SerializedName("live_setting")
	private boolean liveSetting;

	@SerializedName("message_setting")
	private boolean messageSetting;

	@SerializedName("offer_setting")
	private boolean offerSetting;

	@SerializedName("user_role")
	private String userRole;

	/**
	 * This is the message model's ProfileImage, not the one in the inquiry package, even though
	 * both have the same fields.
	 */
	@SerializedName("profile_image")
	private ProfileImage profileImage;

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
	 * Prints role, image, coordinates, name, number and id but none of the settings; coordinates
	 * appear as doubles, for example '0.0' when absent.
	 */
	@Override
 	public String toString(){
		return 
			"MessageUser{" + 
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
