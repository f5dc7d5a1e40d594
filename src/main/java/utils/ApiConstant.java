/*
 * Holds every endpoint and asset URL the client uses. Each one is built by string concatenation at
 * class load from two host roots: strBaseUrl for the API and static images, and strWebUrl for the
 * public web pages. Fields declared in an interface are implicitly public, static and final, so
 * any class can reference these constants directly or by implementing the interface.
 */
package utils;

public interface ApiConstant {
    public static final String strWebUrl = "https://site.example/";
    public static final String strBaseUrl = "https://business.site.example/";
    public static final String strApiUrl = strBaseUrl + "api/v1/";
    public static final String strStaticImagepath = strBaseUrl + "static/images";
    public static final String strRegister = strApiUrl + "auth/register";
    public static final String strLogin = strApiUrl + "auth/login";
    public static final String strOtp = strApiUrl + "auth/otp/verify";
    public static final String strRole = strApiUrl + "user/role";
    public static final String strMessage = strApiUrl + "messages";
    public static final String strBlockUser = strApiUrl + "messages/blacklist";
    public static final String strProfile = strApiUrl + "profile";
    public static final String strProifleUploadImage = strApiUrl + "profile/uploads";
    /**
     * The trailing slash here lets the next three constants append bare names; strLocation
     * resolves to the api/v1/user/location path.
     */
    public static final String strUser = strApiUrl + "user/";
    public static final String strGetUserContact = strUser + "contacts";
    public static final String strLocation = strUser + "location";
    public static final String strRegisterDevice = strUser + "device";
    public static final String strUserLanguage = strUser + "language";
    public static final String strSettings = strApiUrl + "settings";



    public static final String strGetEquipment = strApiUrl + "equipment";
    public static final String strUploadEquipmentImage = strApiUrl + "equipment/uploads";
    /**
     * Image prefixes end with a slash so a file name can be appended; strEquipmentImg gives
     * .../static/images/equipment/ followed by the name.
     */
    public static final String strEquipmentImg = strStaticImagepath + "/equipment/";
    public static final String strSendEnquiry = strApiUrl + "equipment/inquiries";
    public static final String strEquipmentRating = strApiUrl + "equipment/rating";
    /**
     * Resolves to the same URL as strSendEnquiry.
     */
    public static final String strGetEenquiries = strApiUrl + "equipment/inquiries";
    public static final String strGetMyBooking = strApiUrl + "equipment/my-booking";


    public static final String strGetShops = strApiUrl + "shops";
    public static final String strGetShopBooking = strApiUrl + "shops/my-booking";
    public static final String strUploadShopImage = strApiUrl + "shops/uploads";
    public static final String strShopsImg = strStaticImagepath + "/shops/";
    public static final String strShopsRating= strApiUrl + "shops/rating";
    public static final String strGetShopEnquiries = strApiUrl + "shops/inquiries";

    public static final String strGetproducts = strApiUrl + "products";
    public static final String strGetProductBooking = strApiUrl + "products/my-booking";
    public static final String strUploadProductImage = strApiUrl + "products/uploads";
    public static final String strProductImg = strStaticImagepath + "/products/";
    public static final String strProductRating = strApiUrl + "products/rating";
    public static final String strProductInquiries = strApiUrl + "products/inquiries";

    /**
     * This is the JSON media type string, not a URL.
     */
    public static final String strAccept = "application/json";
    public static final String strTermsCond = strWebUrl + "terms-conditions";
    public static final String strPrivacy = strWebUrl+"privacy-policy";
}
