/*
 * Shop form on AddListingActivity. init shows or hides each optional field by matching the
 * lower-cased slug against bar-delimited category lists. fnForm reads every field into a shop post
 * whatever its visibility, and fnSave requires a name before sending the post to the add-shop
 * call. On success, fnSaved skips the base's return path and opens the address screen with the new
 * shop's id, marked as a first-time address. The edit subclass reuses init, fnForm and the upload
 * call.
 */
package com.dorsatix;

import android.content.Intent;
import android.view.View;

import models.AddShopesModels.AddShopesPostData;
import models.AddShopesModels.Attributes;
import models.ImageUploadResponse;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofitconfig.CallUtils;

/**
 * Adds a shop of the picked category, then asks for its address (AddMannualAddress). Every
 * attribute is sent; the form shows those that the picked category's cards read.
 */
public class AddShopkeeperShopRestaurantActivity extends AddListingActivity {
    /** The deliveries, services and rides whose cards show a price and a service. */
    static final String PRICED = "|grocery delivery|food delivery|general delivery|farm worker|trash collector|home cleaner|home painter|home repair"
            + "|digital & social media marketer|interior designer|farming consultant|tow truck|tutor|lawn care|lawyer|mobile laundry"
            + "|real estate agent|maids|office cleaner|computer repairer|moto ride|moto rental|";

    @Override
    public int setLayout() {
        return R.layout.activity_add_shop;
    }

    @Override
    Call<ImageUploadResponse> fnUploadCall(String strToken, MultipartBody.Part file, RequestBody category, RequestBody isDefault, RequestBody isOther) {
        return objApiInterface.fnUploadShopImage(strToken, "no-cache", "keep-alive", file, category, isDefault, isOther);
    }

    @Override
    public void init() {
        super.init();
        // The fields that only some categories' cards read (ShopEquipmentAdapter, the dashboard's shop card).
        String strCat = "|" + String.valueOf(strSlug).toLowerCase() + "|";
        // The slug is lower-cased and wrapped in bars. String.valueOf turns a missing slug into
        // "|null|", which matches no list, so every field listed below is hidden.
        fnShow(strCat, R.id.edtSclass, "|schools|");
        fnShow(strCat, R.id.edtSubject, "|colleges|");
        fnShow(strCat, R.id.edtMedium, "|schools|colleges|");
        fnShow(strCat, R.id.edtSpecialist, "|hospital|doctor|");
        // PRICED begins with a bar, so appending it after "|land seller" gives one continuous
        // list: "|land seller|grocery delivery|...|moto rental|".
        fnShow(strCat, R.id.edtPrice, "|land seller" + PRICED);
        fnShow(strCat, R.id.edtPriceUnit, "|moto ride|moto rental|");
        fnShow(strCat, R.id.edtAcre, "|land seller|");
        fnShow(strCat, R.id.edtVehical, "|ambulance|");
        fnShow(strCat, R.id.edtBank, "|atm|");
        fnShow(strCat, R.id.edtShop, "|tractor agency|schools|colleges|land seller|clothes shop|salon shop|gas agency|wine shop|tailor shop|");
        fnShow(strCat, R.id.edtBusiness, "|ambulance|medical store|hospital|agrovet|");
        fnShow(strCat, R.id.edtFood, "|restaurant|dhaba|");
        fnShow(strCat, R.id.edtService, "|hotels|parking space locator|car wash|tractor spare parts shop|motor spare parts shop|motor vehicle mechanic" + PRICED);
        // Offers works the other way round: it is hidden for these categories and shown for any
        // other, including slugs in no list. For "restaurant" it stays visible; for "atm" it is
        // hidden.
        findViewById(R.id.edtOffers).setVisibility(("|schools|colleges|land seller|hospital|atm" + PRICED).contains(strCat) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shared by add and edit: hidden fields are read too and go out as whatever text they hold,
     * which is empty unless an edit load filled them.
     */
    AddShopesPostData fnForm() {
        Attributes attributes = new Attributes();
        attributes.setBusiness(text(R.id.edtBusiness));
        attributes.setShop(text(R.id.edtShop));
        attributes.setFood(text(R.id.edtFood));
        attributes.setService(text(R.id.edtService));
        attributes.setOffers(text(R.id.edtOffers));
        attributes.setSclass(text(R.id.edtSclass));
        attributes.setSubject(text(R.id.edtSubject));
        attributes.setMedium(text(R.id.edtMedium));
        attributes.setSpecialist(text(R.id.edtSpecialist));
        attributes.setPrice(text(R.id.edtPrice));
        attributes.setPriceUnit(text(R.id.edtPriceUnit));
        attributes.setAcre(text(R.id.edtAcre));
        attributes.setVehical(text(R.id.edtVehical));
        attributes.setBank(text(R.id.edtBank));
        attributes.setBrand(text(R.id.edtBrand));
        attributes.setRegistrationNo(text(R.id.edtRegistrationNo));
        attributes.setAadhaarNumber(text(R.id.edtAadhaarNumber));
        AddShopesPostData post = new AddShopesPostData();
        post.setCategory(strSlug);
        post.setName(text(R.id.edtName));
        post.setHasTags(text(R.id.edtTags));
        post.setLatitude(strLatitude);
        post.setLongitude(strLongitude);
        post.setImages(lstImageIds);
        post.setAttributes(attributes);
        return post;
    }

    @Override
    void fnSave() {
        // Only the name is required; when it is empty, nothing is sent.
        if (fnRequired(R.id.edtName)) CallUtils.enqueueWithRetry(objApiInterface.fnAddShops(strToken, JSON, fnForm()), fnSaveCallback());
    }

    @Override
    void fnSaved(String strShopId) {
        // The base fnSaved is not called, so no result code is set and My listings is not opened.
        // The shop id from the save answer is null or empty when the answer had no usable data.id.
        Intent intent = new Intent(this, AddMannualAddress.class);
        intent.putExtra("ShopId", strShopId);
        // Sets the IsFromFirst flag, the add-flow counterpart of the edit screen's IsAddressEdit.
        intent.putExtra("IsFromFirst", true);
        startActivity(intent);
        finish();
    }
}
