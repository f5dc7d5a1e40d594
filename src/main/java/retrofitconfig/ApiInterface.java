/*
 * Declares the Retrofit endpoints the app calls on its backend service. These cover sign-in by
 * mobile number and OTP; user location, device, language and role; and creating, updating,
 * listing, rating and inquiring about equipment, products and shops, with image uploads and
 * bookings. They also cover profile, settings and messaging. Most paths are absolute URLs, which
 * Retrofit uses in place of the base URL given to ApiClient, and the rest take a @Url argument the
 * caller builds, such as an address ending in an item id. Apart from Test, login, register and OTP
 * verify, each method sends its token argument as the Authorization header value exactly as
 * passed. Each method returns a retrofit2.Call, so no request goes out until the caller runs
 * execute or enqueue on it.
 */
package retrofitconfig;

import models.AddEquipmentLandModels.AddEquipmentLandPost;
import models.AddEquipmentModels.AddEquipmentPost;
import models.AddEquipmentStudioModels.AddEquipmentStudioPost;
import models.AddProductModels.AddProductPostBeans;
import models.AddShopesModels.AddAddressPostData;
import models.AddShopesModels.AddShopesPostData;
import models.BuySellResponseModels.BuySellsResponse;
import models.EquipmentDetailsResponse.EqipmentDetailsResponse;
import models.EquipmentResponseModels.EquipmentResponse;
import models.ImageUploadResponse;
import models.InquiriesResponse.InquiryResponse;
import models.LoginResponseBean;
import models.MessageDetailsResponseModel.MessageDetailsResponse;
import models.MessageResponseModel.MessageResponse;
import models.MyBookinResponse.BookingResponse;
import models.OtpVerifyResponseBean;
import models.ProductBookingModels.ProductBookingResponse;
import models.ProductDetailsResponseModels.ProductDetailsResponse;
import models.ProductInquiryModels.ProductInquiryResponse;
import models.ProductResponseModel.MyProductResponse;
import models.ProfileResponseModel.ProfileResponse;
import models.RoleUpdateResponse;
import models.SettingPostData;
import models.ShopDetailsResponse.ShopDetailsResponse;
import models.ShopEquipmentResponseModel.ShopsResponse;
import models.ShopInquiriesResponse.ShopInquiriesResponse;
import models.ShopMyBookingResponse.ShopBookingResponse;
import models.SignUpResponseBean;
import models.UpdateEquipmentStatusPost;
import models.UpdateProfilePost;
import models.UserContact.UserContactPost;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ApiInterface {

    /**
     * Sends a GET to whatever url is passed, with no Authorization or other header parameters, and
     * hands back the body undecoded; a relative url is resolved against the base URL ApiClient was
     * first built with.
     */
    @GET()
    Call<ResponseBody> Test(@Url String url);

    //---------------------------retrofit service for login-----------------------//
    @FormUrlEncoded
    @POST("https://api.service.example/api/v1/auth/login")
    Call<LoginResponseBean> fngetLoginResponse(
            @Field("mobile_no") String mobile_no,
            @Field("isd_code") String isd_code);

    //---------------------------retrofit service for register-----------------------//
    @FormUrlEncoded
    @POST("https://api.service.example/api/v1/auth/register")
    Call<SignUpResponseBean> fngetSignUpResponse(
            @Field("name") String name,
            @Field("mobile_no") String mobile_no,
            @Field("isd_code") String isd_code);

    //---------------------------retrofit service for verify otp-----------------------//
    @FormUrlEncoded
    @POST("https://api.service.example/api/v1/auth/otp/verify")
    Call<OtpVerifyResponseBean> fngetVeryfyOtp(
            @Field("type") String type,
            @Field("mobile_no") String mobile_no,
            @Field("otp") String otp,
            @Field("isd_code") String isd_code);

    //---------------------------retrofit service for update location-----------------------//
    @FormUrlEncoded
    @POST("https://api.service.example/api/v1/user/location")
    Call<ResponseBody> fnUpdateLocation(
            @Header("Authorization") String token,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude);

    //---------------------------retrofit service for register device-----------------------//
    @FormUrlEncoded
    @POST("https://api.service.example/api/v1/user/device")
    Call<ResponseBody> fnRegisterDevice(
            @Header("Authorization") String token,
            @Field("device_id") String device_id,
            @Field("push_key") String push_key);

    //---------------------------retrofit service for register language-----------------------//
    @FormUrlEncoded
    @POST("https://api.service.example/api/v1/user/language")
    Call<ResponseBody> fnRegisterLang(
            @Header("Authorization") String token,
            @Field("language") String language);

    //---------------------------retrofit service for Equipments-----------------------//
    @POST("https://api.service.example/api/v1/equipment")
    Call<ResponseBody> fnAddMyEquipment(
            @Header("Authorization") String token,
            @Header("Content-Type") String header,
            @Body AddEquipmentPost equipmentPost);

    //---------------------------retrofit service for Equipments-----------------------//
    @POST("https://api.service.example/api/v1/equipment")
    Call<ResponseBody> fnAddMyEquipment(
            @Header("Authorization") String token,
            @Header("Content-Type") String header,
            @Body AddEquipmentLandPost equipmentPost);

    //---------------------------retrofit service for Equipments-----------------------//
    @POST("https://api.service.example/api/v1/equipment")
    Call<ResponseBody> fnAddMyEquipment(
            @Header("Authorization") String token,
            @Header("Content-Type") String header,
            @Body AddEquipmentStudioPost equipmentPost);

    //---------------------------retrofit service for update Equipments-----------------------//
    @PUT()
    Call<ResponseBody> fnUpdateMyEquipment(
            @Header("Authorization") String token,
            @Header("Content-Type") String header,
            @Url String url,
            @Body AddEquipmentPost equipmentPost);

    //---------------------------retrofit service for update Equipments-----------------------//
    @PUT()
    Call<ResponseBody> fnUpdateMyEquipment(
            @Header("Authorization") String token,
            @Header("Content-Type") String header,
            @Url String url,
            @Body AddEquipmentLandPost equipmentPost);

    //---------------------------retrofit service for update Equipments-----------------------//
    @PUT()
    Call<ResponseBody> fnUpdateMyEquipment(
            @Header("Authorization") String token,
            @Header("Content-Type") String header,
            @Url String url,
            @Body AddEquipmentStudioPost equipmentPost);

    //---------------------------retrofit service for update product status-----------------------//
    @PUT()
    Call<ResponseBody> fnUpdateProductStatus(
            @Header("Authorization") String token,
            @Header("Content-Type") String header,
            @Url String url,
            @Body UpdateEquipmentStatusPost equipmentPost);


    //---------------------------retrofit service to UPLOAD AN IMAGE for equipments-----------------------//
    @Multipart
    @POST("https://api.service.example/api/v1/equipment/uploads")
    Call<ImageUploadResponse> fnUploadEqipmentImage(
            @Header("Authorization") String token,
            @Header("Cache-Control") String header,
            @Header("Connection") String header1,
            @Part MultipartBody.Part file,
            @Part("category") RequestBody category,
            @Part("is_default") RequestBody defaultImage,
            @Part("is_other") RequestBody isOther);

    //---------------------------retrofit service to UPLOAD AN IMAGE for products-----------------------//
    @Multipart
    @POST("https://api.service.example/api/v1/products/uploads")
    Call<ImageUploadResponse> fnUploadProductImage(
            @Header("Authorization") String token,
            @Header("Cache-Control") String header,
            @Header("Connection") String header1,
            @Part MultipartBody.Part file,
            @Part("category") RequestBody category,
            @Part("is_default") RequestBody defaultImage,
            @Part("is_other") RequestBody isOther);

    //---------------------------retrofit service to UPLOAD A PROFILE IMAGE-----------------------//
    @Multipart
    @POST("https://api.service.example/api/v1/profile/uploads")
    Call<ImageUploadResponse> fnUploadProfileImage(
            @Header("Authorization") String token,
            @Header("Cache-Control") String header,
            @Header("Connection") String header1,
            @Part MultipartBody.Part file);

    //---------------------------retrofit service for Delete Equipment-----------------------//
    @DELETE()
    Call<ResponseBody> fnDeleteEquipment(
            @Header("Authorization") String token,
            @Url String updateUrl);

    //---------------------------retrofit service for Delete Chat-----------------------//
    @DELETE()
    Call<ResponseBody> fnDeleteChat(
            @Header("Authorization") String token,
            @Url String deleteUrl);

    //---------------------------retrofit service for add product-----------------------//
    @POST("https://api.service.example/api/v1/products")
    Call<ResponseBody> fnAddProducts(
            @Header("Authorization") String token,
            @Header("Content-Type") String header,
            @Body AddProductPostBeans addProductPostBeans);


    //---------------------------retrofit service for Get Profile-----------------------//
    @GET("https://api.service.example/api/v1/profile")
    Call<ProfileResponse> fnGetProfile(
            @Header("Authorization") String token);

    //---------------------------retrofit service for Update Profile-----------------------//
    @POST("https://api.service.example/api/v1/profile")
    Call<ResponseBody> fnUpdateProfile(
            @Header("Authorization") String token,
            @Body UpdateProfilePost updateProfilePost);


    //---------------------------retrofit service for update Product-----------------------//
    @PUT()
    Call<ResponseBody> fnUpdateMyProduct(
            @Header("Authorization") String token,
            @Header("Content-Type") String header,
            @Url String url,
            @Body AddProductPostBeans addProductPostBeans);


    //---------------------------retrofit service to change settings-----------------------//
    @PUT()
    Call<ResponseBody> fnChangeSetting(
            @Header("Authorization") String token,
            @Header("Content-Type") String header,
            @Url String url,
            @Body SettingPostData settingPostData);

    //---------------------------retrofit service to get shop details-----------------------//
    @GET()
    Call<ShopDetailsResponse> fnGetShopDataById(
            @Header("Authorization") String token,
            @Url String url);


    //---------------------------retrofit service to add address-----------------------//
    @PUT()
    Call<ResponseBody> fnAddShopAddress(
            @Header("Authorization") String token,
            @Header("Content-Type") String header,
            @Url String url,
            @Body AddAddressPostData addressBean);


    //---------------------------retrofit service to update shop-----------------------//
    @PUT()
    Call<ResponseBody> fnUpdateShop(
            @Header("Authorization") String token,
            @Header("Content-Type") String header,
            @Url String url,
            @Body AddShopesPostData addShopesPostData);

    //---------------------------retrofit service to get product details-----------------------//
    @GET()
    Call<ProductDetailsResponse> fnGetMyProductById(
            @Header("Authorization") String token,
            @Url String url);

    //---------------------------retrofit service to get products by parameter-----------------------//
    @GET()
    Call<BuySellsResponse> fnGetProductByParameter(
            @Header("Authorization") String token,
            @Url String url);

    //---------------------------retrofit service to check rating-----------------------//
    @GET()
    Call<ResponseBody> fnCheckRating(
            @Header("Authorization") String token,
            @Url String url);

    //---------------------------retrofit service to rate equipment-----------------------//
    @FormUrlEncoded
    @POST("https://api.service.example/api/v1/equipment/rating")
    Call<ResponseBody> fnUpdateRating(
            @Header("Authorization") String token,
            @Field("equipment_id") String equipment_id,
            @Field("rating") String rating);

    //---------------------------retrofit service for update Role-----------------------//
    @FormUrlEncoded
    @POST("https://api.service.example/api/v1/user/role")
    Call<RoleUpdateResponse> fnUpdateRole(
            @Header("Authorization") String token,
            @Field("user_role") String user_role);

    //---------------------------retrofit service for get shops data-----------------------//
    @GET()
    Call<ShopsResponse> fnGetShopMyEquipment(
            @Header("Authorization") String token,
            @Url String url);

    //---------------------------retrofit service to get equipment details-----------------------//
    @GET()
    Call<EqipmentDetailsResponse> fnGetMyEquipmentById(
            @Header("Authorization") String token,
            @Url String url);

    //---------------------------retrofit service to GET AN MESSAGE LIST-----------------------//
    @GET("https://api.service.example/api/v1/messages")
    Call<MessageResponse> fnGetMessageList(
            @Header("Authorization") String token);

    //---------------------------retrofit service to GET an user status-----------------------//
    @GET()
    Call<ResponseBody> fnGetMessageUserStatus(
            @Header("Authorization") String token,
            @Url String url);

    //---------------------------retrofit service to GET an message details-----------------------//
    @GET()
    Call<MessageDetailsResponse> fnGetMessageDetails(
            @Header("Authorization") String token,
            @Url String url);


    //---------------------------retrofit service to SEND A MESSAGE-----------------------//
    @FormUrlEncoded
    @POST("https://api.service.example/api/v1/messages")
    Call<ResponseBody> fnSendMessage(
            @Header("Authorization") String token,
            @Field("user_id") String userID,
            @Field("message") String messages);


    //---------------------------retrofit service to UPDATE AN BOOKING-----------------------//
    @FormUrlEncoded
    @PUT()
    Call<ResponseBody> fnUpdateMyBooking(
            @Header("Authorization") String token,
            @Header("Content-Type") String header,
            @Url String url,
            @Field("status") int status);

    //---------------------------retrofit service to BLOCK AN MESSAGE USER-----------------------//
    @FormUrlEncoded
    @POST("https://api.service.example/api/v1/messages/blacklist")
    Call<ResponseBody> fnBlockUser(
            @Header("Authorization") String token,
            @Field("user_id") String userId);

    //---------------------------retrofit service to UNBLOCK AN MESSAGE USER-----------------------//
    @FormUrlEncoded
    @HTTP(method = "DELETE", hasBody = true)
    Call<ResponseBody> fnRemoveBlockUser(
            @Header("Authorization") String token,
            @Header("Content-Type") String header,
            @Url String url,
            @Field("user_id") String userId);

    //---------------------------retrofit service to get our products-----------------------//
    @GET("https://api.service.example/api/v1/products")
    Call<MyProductResponse> fnGetMyProduct(
            @Header("Authorization") String token);


    //---------------------------retrofit service to post user contacts-----------------------//
    @POST("https://api.service.example/api/v1/user/contacts")
    Call<ResponseBody> fnPostUserContact(
            @Header("Authorization") String token,
            @Header("Content-Type") String header,
            @Body UserContactPost userContactPost);


    //---------------------------retrofit service for get equipment data-----------------------//
    @GET("https://api.service.example/api/v1/equipment")
    Call<EquipmentResponse> fnGetMyEquipment(
            @Header("Authorization") String token);

    //---------------------------retrofit service for get equipment data-----------------------//
    @GET()
    Call<ResponseBody> fnGetMyEquipment(
            @Header("Authorization") String token,
            @Url String url);

    //---------------------------retrofit service for get shops data-----------------------//
    @GET("https://api.service.example/api/v1/shops")
    Call<ShopsResponse> fnGetShopMyEquipment(
            @Header("Authorization") String token);

    //---------------------------retrofit service for add shop-----------------------//
    @POST("https://api.service.example/api/v1/shops")
    Call<ResponseBody> fnAddShops(
            @Header("Authorization") String token,
            @Header("Content-Type") String header,
            @Body AddShopesPostData addShopesPostData);

    //---------------------------retrofit service to UPLOAD A SHOP IMAGE-----------------------//
    @Multipart
    @POST("https://api.service.example/api/v1/shops/uploads")
    Call<ImageUploadResponse> fnUploadShopImage(
            @Header("Authorization") String token,
            @Header("Cache-Control") String header,
            @Header("Connection") String header1,
            @Part MultipartBody.Part file,
            @Part("category") RequestBody category,
            @Part("is_default") RequestBody defaultImage,
            @Part("is_other") RequestBody isOther);

    //---------------------------retrofit service for send inquiry equipment-----------------------//
    @FormUrlEncoded
    @POST("https://api.service.example/api/v1/equipment/inquiries")
    Call<ResponseBody> fnSendEquiry(
            @Header("Authorization") String token,
            @Field("equipment_id") String equipment_id);

    //---------------------------retrofit service for send inquiry product-----------------------//
    @FormUrlEncoded
    @POST("https://api.service.example/api/v1/products/inquiries")
    Call<ResponseBody> fnSendProductEquiry(
            @Header("Authorization") String token,
            @Field("product_id") String product_id);

    //---------------------------retrofit service for send inquiry shop-----------------------//
    @FormUrlEncoded
    @POST("https://api.service.example/api/v1/shops/inquiries")
    Call<ResponseBody> fnSendShopEquiry(
            @Header("Authorization") String token,
            @Field("shop_id") String shop_id);


    //---------------------------retrofit service to get equipment inquiries-----------------------//
    @GET("https://api.service.example/api/v1/equipment/inquiries")
    Call<InquiryResponse> fnGetInquiries(
            @Header("Authorization") String token);

    //---------------------------retrofit service to get product inquiries-----------------------//
    @GET("https://api.service.example/api/v1/products/inquiries")
    Call<ProductInquiryResponse> fnGetProductInquiries(
            @Header("Authorization") String token);

    //---------------------------retrofit service to get shop inquiries-----------------------//
    @GET("https://api.service.example/api/v1/shops/inquiries")
    Call<ShopInquiriesResponse> fnGetShopInquiries(
            @Header("Authorization") String token);

    //---------------------------retrofit service for update Equipment status-----------------------//
    @PUT()
    Call<ResponseBody> fnUpdateMyEquipmentStatus(
            @Header("Authorization") String token,
            @Header("Content-Type") String header,
            @Url String url,
            @Body UpdateEquipmentStatusPost equipmentPost);

    //---------------------------retrofit service to rate product-----------------------//
    @FormUrlEncoded
    @POST("https://api.service.example/api/v1/products/rating")
    Call<ResponseBody> fnUpdateRatingProduct(
            @Header("Authorization") String token,
            @Field("product_id") String product_id,
            @Field("rating") String rating);


    //---------------------------retrofit service to rate shop-----------------------//
    @FormUrlEncoded
    @POST("https://api.service.example/api/v1/shops/rating")
    Call<ResponseBody> fnUpdateRatingShop(
            @Header("Authorization") String token,
            @Field("shop_id") String shop_id,
            @Field("rating") String rating);

    //---------------------------retrofit service to get equipment by parameter-----------------------//
    @GET()
    Call<EquipmentResponse> fnGetMyEquipmentByParameter(
            @Header("Authorization") String token,
            @Url String url);

    //---------------------------retrofit service to GET PRODUCT BOOKINGS-----------------------//
    @GET("https://api.service.example/api/v1/products/my-booking")
    Call<ProductBookingResponse> fnGetProductBooking(
            @Header("Authorization") String token);

    //---------------------------retrofit service to GET EQUIPMENT BOOKINGS-----------------------//
    @GET("https://api.service.example/api/v1/equipment/my-booking")
    Call<BookingResponse> fnGetMyBooking(
            @Header("Authorization") String token);

    //---------------------------retrofit service to GET SHOP BOOKINGS-----------------------//
    @GET("https://api.service.example/api/v1/shops/my-booking")
    Call<ShopBookingResponse> fnGetShopBooking(
            @Header("Authorization") String token);

}
