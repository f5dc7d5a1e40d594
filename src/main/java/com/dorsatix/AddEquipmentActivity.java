/*
 * Equipment form on AddListingActivity, and the base for the land and photo-studio forms, which
 * override only the layout, fnFill and fnSave. init reads the equipment id; when one is present,
 * the static fnLoad fetches that listing, adds its image ids to the screen's list and passes the
 * attributes and tags to fnFill. Because fnFill is called on the screen object, the subclass's
 * version runs. fnSave validates, builds the post with the base's slug as category, and either
 * adds new equipment or updates the listing at strEditUrl, which the subclasses reuse.
 */
package com.dorsatix;

import models.AddEquipmentModels.AddEquipmentPost;
import models.AddEquipmentModels.Attributes;
import models.EquipmentDetailsResponse.EqipmentDetailsResponse;
import models.EquipmentDetailsResponse.ImagesItem;
import models.ImageUploadResponse;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofitconfig.CallUtils;

/**
 * Adds a piece of equipment of the picked category, or edits one (isEditMyEqp, strEquipmentId).
 */
public class AddEquipmentActivity extends AddListingActivity {
    /**
     * Null means a new listing; it is set from the intent in init and read by fnSave here and in
     * the subclasses to choose between add and update.
     */
    String strEquipmentId;

    @Override
    public int setLayout() {
        return R.layout.activity_add_equipment;
    }

    @Override
    public void init() {
        super.init();
        strEquipmentId = getIntent().getStringExtra("strEquipmentId");
        if (strEquipmentId != null) fnLoad(this, strEquipmentId);
    }

    /** Fills the form of an equipment screen from the server's copy of the listing. */
    static void fnLoad(final AddEquipmentActivity screen, String strId) {
        // Takes the screen explicitly and works only through its fields and methods, so a subclass
        // instance gets its own fnFill applied.
        CallUtils.enqueueWithRetry(screen.objApiInterface.fnGetMyEquipmentById(screen.strToken, "https://api.service.example/api/v1/equipment/" + strId),
                new Callback<EqipmentDetailsResponse>() {
                    @Override
                    public void onResponse(Call<EqipmentDetailsResponse> call, Response<EqipmentDetailsResponse> response) {
                        // A failed status or an empty body leaves the form as it is and shows
                        // nothing.
                        if (!response.isSuccessful() || response.body() == null) return;
                        models.EquipmentDetailsResponse.Data data = response.body().getData();
                        // Existing image ids join lstImageIds, so a save keeps them without
                        // uploading them again.
                        for (ImagesItem image : data.getImages()) screen.lstImageIds.add(image.getId());
                        screen.fnFill(data.getAttributes(), data.getHasTags());
                    }

                    @Override
                    public void onFailure(Call<EqipmentDetailsResponse> call, Throwable t) {
                        screen.fnShowError("Error Occurred!");
                    }
                });
    }

    /**
     * The land and studio screens override this, because their layouts hold other fields; each
     * version fills only the fields its own layout contains.
     */
    void fnFill(models.EquipmentDetailsResponse.Attributes attributes, String strTags) {
        setText(R.id.edtName, attributes.getName());
        setText(R.id.edtBrandName, attributes.getBrandName());
        setText(R.id.edtEnginePower, attributes.getEnginePower());
        setText(R.id.edtPlates, attributes.getPlates());
        setText(R.id.edtRent, attributes.getRent());
        setText(R.id.edtRentUnit, attributes.getRentUnit());
        setText(R.id.edtVehicalType, attributes.getVehicalType());
        setText(R.id.edtTags, strTags);
    }

    @Override
    Call<ImageUploadResponse> fnUploadCall(String strToken, MultipartBody.Part file, RequestBody category, RequestBody isDefault, RequestBody isOther) {
        return objApiInterface.fnUploadEqipmentImage(strToken, "no-cache", "keep-alive", file, category, isDefault, isOther);
    }

    @Override
    void fnSave() {
        // Name and rent are required here; an empty one shows an error naming its hint and stops
        // the save.
        if (!fnRequired(R.id.edtName, R.id.edtRent)) return;
        Attributes attributes = new Attributes();
        attributes.setName(text(R.id.edtName));
        attributes.setBrandName(text(R.id.edtBrandName));
        attributes.setEnginePower(text(R.id.edtEnginePower));
        attributes.setPlates(text(R.id.edtPlates));
        attributes.setRent(text(R.id.edtRent));
        attributes.setRentUnit(text(R.id.edtRentUnit));
        attributes.setVehicalType(text(R.id.edtVehicalType));
        AddEquipmentPost post = new AddEquipmentPost();
        // Category is the slug extra read by the base init, unlike the product screen, which uses
        // slugnew.
        post.setCategory(strSlug);
        post.setHasTags(text(R.id.edtTags));
        post.setLatitude(strLatitude);
        post.setLongitude(strLongitude);
        post.setImages(lstImageIds);
        post.setAttributes(attributes);
        if (strEquipmentId == null) {
            CallUtils.enqueueWithRetry(objApiInterface.fnAddMyEquipment(strToken, JSON, post), fnSaveCallback());
        } else {
            CallUtils.enqueueWithRetry(objApiInterface.fnUpdateMyEquipment(strToken, JSON, strEditUrl(), post), fnSaveCallback());
        }
    }

    /**
     * Package-visible rather than private, so the land and studio subclasses build their update
     * URL from the same id.
     */
    String strEditUrl() {
        return "https://api.service.example/api/v1/equipment/" + strEquipmentId;
    }
}
