/*
 * Holds the user record of a profile response as deserialized by Gson: a nested Address and
 * ProfileImage, identity and contact strings, coordinates, a numeric status and four preference
 * flags. Gson builds the nested objects recursively from their JSON sub-objects into their own
 * classes, then sets every field by reflection using the snake_case keys. Accessors are plain
 * reads and writes with no validation or conversion. Object fields stay null and primitive fields
 * keep their zero value when a key is absent.
 */
package models.ProfileResponseModel;

import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Address is a class in this same package; it is null when the payload has no "address"
     * object.
     */
    @SerializedName("address")
    private Address address;

    @SerializedName("gender")
    private String gender;

    /**
     * Kept as the raw string from the payload; no date parsing or format check happens in this
     * class.
     */
    @SerializedName("date_of_birth")
    private String dateOfBirth;

    /**
     * Primitive double, so a missing key gives 0.0, which cannot be told apart from a genuine zero
     * coordinate; longitude behaves the same way.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("mobile_no")
    private String mobileNo;

    @SerializedName("address_id")
    private String addressId;

    /**
     * Both timestamps, like date_of_birth, are stored as unparsed strings.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("profile_image_id")
    private String profileImageId;

    @SerializedName("user_role")
    private String userRole;

    /**
     * These four flags are primitive booleans and default to false when their keys are absent;
     * their accessors use the is prefix, for example isLiveSetting, rather than get.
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
     * Deserialized into ProfileImage, which carries its own paths and flags; profileImageId is
     * stored separately as a plain string.
     */
    @SerializedName("profile_image")
    private ProfileImage profileImage;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private String id;

    /**
     * An int, so a missing "status" key reads as 0.
     */
    @SerializedName("status")
    private int status;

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

    public void setAddress(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setProfileImageId(String profileImageId) {
        this.profileImageId = profileImageId;
    }

    public String getProfileImageId() {
        return profileImageId;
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

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return longitude;
    }
    /**
     * Nested address and profileImage are printed through their own toString via string
     * concatenation, which writes "null" for a null reference; the four setting flags are not
     * included.
     */
    @Override
    public String toString() {
        return
                "Data{" +
                        "address = '" + address + '\'' +
                        ",gender = '" + gender + '\'' +
                        ",date_of_birth = '" + dateOfBirth + '\'' +
                        ",latitude = '" + latitude + '\'' +
                        ",mobile_no = '" + mobileNo + '\'' +
                        ",address_id = '" + addressId + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",profile_image_id = '" + profileImageId + '\'' +
                        ",user_role = '" + userRole + '\'' +
                        ",profile_image = '" + profileImage + '\'' +
                        ",updated_at = '" + updatedAt + '\'' +
                        ",name = '" + name + '\'' +
                        ",id = '" + id + '\'' +
                        ",status = '" + status + '\'' +
                        ",longitude = '" + longitude + '\'' +
                        "}";
    }
}
