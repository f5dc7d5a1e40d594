/*
 * Maps the user object of an equipment response: name, mobile number, id and isd_code as text, a
 * latitude and longitude, four on/off settings, a role string and a nested ProfileImage, all bound
 * by Gson through their @SerializedName keys. Primitive fields fall back to 0.0 or false when
 * their key is absent, while the String and ProfileImage fields fall back to null. The getters and
 * setters only read and write fields; none checks or converts a value.
 */
package models.EquipmentResponseModels;

import com.google.gson.annotations.SerializedName;

public class User {

    /**
     * Held as a primitive double, so a missing latitude or longitude reads as 0.0, which is also a
     * real coordinate; this class alone cannot tell the two cases apart.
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
     * Each of the four setting flags, live, message, offer and call, stays false when its key is
     * absent, so a missing setting behaves as switched off.
     */
    @SerializedName("live_setting")
    private boolean liveSetting;

    @SerializedName("message_setting")
    private boolean messageSetting;

    @SerializedName("offer_setting")
    private boolean offerSetting;

    @SerializedName("call_setting")
    private boolean callSetting;

    @SerializedName("user_role")
    private String userRole;

    /**
     * Parsed as a nested object with ImagesItem's five keys; a missing profile_image leaves this
     * null, so check it before reading its paths.
     */
    @SerializedName("profile_image")
    private ProfileImage profileImage;

    /**
     * Stored apart from mobile_no and never joined with it here, so a caller needing a full number
     * combines the two itself.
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

    public String getUserRole() {
        return userRole;
    }

    public void setProfileImage(ProfileImage profileImage) {
        this.profileImage = profileImage;
    }

    public ProfileImage getProfileImage() {
        return profileImage;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Lists role, profile image, coordinates, name, mobile number and id; the image text comes
     * from ProfileImage.toString inside quotes, and isd_code and the four setting flags are not
     * included.
     */
    @Override
    public String toString() {
        return "User{" +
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
