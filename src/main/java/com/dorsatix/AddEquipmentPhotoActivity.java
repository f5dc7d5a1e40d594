/*
 * Photo-studio variant of the equipment form. It reuses the parent's init, fetch and uploads,
 * while its own layout, fnFill and fnSave handle only studio name, offers and tags and post
 * through the same equipment add or update calls.
 */
package com.dorsatix;

import models.AddEquipmentStudioModels.AddEquipmentStudioPost;
import models.AddEquipmentStudioModels.Attributes;
import retrofitconfig.CallUtils;

/**
 * Adds or edits a "Photo Studio" listing: the studio's name and its offers.
 */
public class AddEquipmentPhotoActivity extends AddEquipmentActivity {
    @Override
    public int setLayout() {
        return R.layout.activity_add_equipment_photo;
    }

    @Override
    void fnFill(models.EquipmentDetailsResponse.Attributes attributes, String strTags) {
        setText(R.id.edtStudioName, attributes.getStudioName());
        setText(R.id.edtOffers, attributes.getOffers());
        setText(R.id.edtTags, strTags);
    }

    @Override
    void fnSave() {
        // Only the studio name is required; offers and tags may be sent empty.
        if (!fnRequired(R.id.edtStudioName)) return;
        Attributes attributes = new Attributes();
        attributes.setStudioName(text(R.id.edtStudioName));
        attributes.setOffers(text(R.id.edtOffers));
        AddEquipmentStudioPost post = new AddEquipmentStudioPost();
        post.setCategory(strSlug);
        post.setHasTags(text(R.id.edtTags));
        post.setLatitude(strLatitude);
        post.setLongitude(strLongitude);
        post.setImages(lstImageIds);
        post.setAttributes(attributes);
        // Same create-or-update split as the parent, keyed on the inherited strEquipmentId.
        if (strEquipmentId == null) {
            CallUtils.enqueueWithRetry(objApiInterface.fnAddMyEquipment(strToken, JSON, post), fnSaveCallback());
        } else {
            CallUtils.enqueueWithRetry(objApiInterface.fnUpdateMyEquipment(strToken, JSON, strEditUrl(), post), fnSaveCallback());
        }
    }
}
