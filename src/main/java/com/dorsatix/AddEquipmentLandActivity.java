/*
 * Land-property variant of the equipment form. It keeps the parent's init, loading and upload
 * path, and swaps in a layout with acreage and land type, a matching fnFill, and an fnSave that
 * requires name, acres and rent. That fnSave sends a land-specific post to the same add or update
 * equipment calls.
 */
package com.dorsatix;

import models.AddEquipmentLandModels.AddEquipmentLandPost;
import models.AddEquipmentLandModels.Attributes;
import retrofitconfig.CallUtils;

/**
 * Adds or edits a "Land Property" listing: acres, land type, name and rent.
 */
public class AddEquipmentLandActivity extends AddEquipmentActivity {
    @Override
    public int setLayout() {
        return R.layout.activity_add_equipment_land;
    }

    @Override
    void fnFill(models.EquipmentDetailsResponse.Attributes attributes, String strTags) {
        setText(R.id.edtName, attributes.getName());
        setText(R.id.edtAcres, attributes.getAcres());
        setText(R.id.edtLandType, attributes.getLandType());
        setText(R.id.edtRent, attributes.getRent());
        setText(R.id.edtRentUnit, attributes.getRentUnit());
        setText(R.id.edtTags, strTags);
    }

    @Override
    void fnSave() {
        // All three must be non-empty after trimming; the first empty one in this order is the one
        // reported.
        if (!fnRequired(R.id.edtName, R.id.edtAcres, R.id.edtRent)) return;
        Attributes attributes = new Attributes();
        attributes.setName(text(R.id.edtName));
        attributes.setAcres(text(R.id.edtAcres));
        attributes.setLandType(text(R.id.edtLandType));
        attributes.setRent(text(R.id.edtRent));
        attributes.setRentUnit(text(R.id.edtRentUnit));
        AddEquipmentLandPost post = new AddEquipmentLandPost();
        post.setCategory(strSlug);
        post.setHasTags(text(R.id.edtTags));
        post.setLatitude(strLatitude);
        post.setLongitude(strLongitude);
        post.setImages(lstImageIds);
        post.setAttributes(attributes);
        // strEquipmentId and strEditUrl come from the parent, so the add-or-update choice is the
        // same as in the general equipment form.
        if (strEquipmentId == null) {
            CallUtils.enqueueWithRetry(objApiInterface.fnAddMyEquipment(strToken, JSON, post), fnSaveCallback());
        } else {
            CallUtils.enqueueWithRetry(objApiInterface.fnUpdateMyEquipment(strToken, JSON, strEditUrl(), post), fnSaveCallback());
        }
    }
}
