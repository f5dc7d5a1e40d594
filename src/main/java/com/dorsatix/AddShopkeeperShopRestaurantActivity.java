package com.dorsatix;

import android.content.Intent;

import models.AddShopesModels.AddShopesPostData;
import models.AddShopesModels.Attributes;
import models.ImageUploadResponse;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofitconfig.CallUtils;

/**
 * Adds a shop of the picked category, then asks for its address (AddMannualAddress).
 */
public class AddShopkeeperShopRestaurantActivity extends AddListingActivity {
    @Override
    public int setLayout() {
        return R.layout.activity_add_shop;
    }

    @Override
    Call<ImageUploadResponse> fnUploadCall(String strToken, MultipartBody.Part file, RequestBody category, RequestBody isDefault, RequestBody isOther) {
        return objApiInterface.fnUploadShopImage(strToken, "no-cache", "keep-alive", file, category, isDefault, isOther);
    }

    AddShopesPostData fnForm() {
        Attributes attributes = new Attributes();
        attributes.setBusiness(text(R.id.edtBusiness));
        attributes.setShop(text(R.id.edtShop));
        attributes.setFood(text(R.id.edtFood));
        attributes.setService(text(R.id.edtService));
        attributes.setOffers(text(R.id.edtOffers));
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
        if (fnRequired(R.id.edtName)) CallUtils.enqueueWithRetry(objApiInterface.fnAddShops(strToken, JSON, fnForm()), fnSaveCallback());
    }

    @Override
    void fnSaved(String strShopId) {
        Intent intent = new Intent(this, AddMannualAddress.class);
        intent.putExtra("ShopId", strShopId);
        intent.putExtra("IsFromFirst", true);
        startActivity(intent);
        finish();
    }
}
