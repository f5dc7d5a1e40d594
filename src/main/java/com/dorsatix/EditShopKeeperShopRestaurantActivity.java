/*
 * Edit mode of the shop form. After the parent's init has set up field visibility, it fetches the
 * shop named by the ShopId extra, appends its image ids, keeps its address as JSON and fills every
 * field. fnSave sends the same fnForm post as an update to the shop's URL. fnSaved then opens the
 * address screen for that shop with the kept address, flagged as an address edit.
 */
package com.dorsatix;

import android.content.Intent;

import com.google.gson.Gson;

import models.ShopDetailsResponse.ImagesItem;
import models.ShopDetailsResponse.ShopDetailsResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofitconfig.CallUtils;

/**
 * Edits one of my shops (ShopId), then its address (AddMannualAddress with the current one).
 */
public class EditShopKeeperShopRestaurantActivity extends AddShopkeeperShopRestaurantActivity {
    /**
     * strFullAddress stays null until the fetch succeeds, so a save that finishes before then
     * passes null as FullAddress.
     */
    String strShopId, strFullAddress;

    @Override
    public void init() {
        super.init();
        // This must be set before strEditUrl is used in the fetch just below.
        strShopId = getIntent().getStringExtra("ShopId");
        CallUtils.enqueueWithRetry(objApiInterface.fnGetShopDataById(strToken, strEditUrl()), new Callback<ShopDetailsResponse>() {
            @Override
            public void onResponse(Call<ShopDetailsResponse> call, Response<ShopDetailsResponse> response) {
                // Failed or empty replies return quietly, leaving the form blank and
                // strFullAddress unset.
                if (!response.isSuccessful() || response.body() == null) return;
                models.ShopDetailsResponse.Data data = response.body().getData();
                for (ImagesItem image : data.getImages()) lstImageIds.add(image.getId());
                // The address object is serialised with Gson so that it can travel as a string
                // extra.
                strFullAddress = new Gson().toJson(data.getAddress());
                setText(R.id.edtName, data.getName());
                setText(R.id.edtBusiness, data.getAttributes().getBusiness());
                setText(R.id.edtShop, data.getAttributes().getShop());
                setText(R.id.edtFood, data.getAttributes().getFood());
                setText(R.id.edtService, data.getAttributes().getService());
                setText(R.id.edtOffers, data.getAttributes().getOffers());
                setText(R.id.edtSclass, data.getAttributes().getSclass());
                setText(R.id.edtSubject, data.getAttributes().getSubject());
                setText(R.id.edtMedium, data.getAttributes().getMedium());
                setText(R.id.edtSpecialist, data.getAttributes().getSpecialist());
                setText(R.id.edtPrice, data.getAttributes().getPrice());
                setText(R.id.edtPriceUnit, data.getAttributes().getPriceUnit());
                setText(R.id.edtAcre, data.getAttributes().getAcre());
                setText(R.id.edtVehical, data.getAttributes().getVehical());
                setText(R.id.edtBank, data.getAttributes().getBank());
                setText(R.id.edtBrand, data.getAttributes().getBrand());
                setText(R.id.edtRegistrationNo, data.getAttributes().getRegistrationNo());
                setText(R.id.edtAadhaarNumber, data.getAttributes().getAadhaarNumber());
                setText(R.id.edtTags, data.getHasTags());
            }

            @Override
            public void onFailure(Call<ShopDetailsResponse> call, Throwable t) {
                fnShowError("Error Occurred!");
            }
        });
    }

    private String strEditUrl() {
        return "https://api.service.example/api/v1/shops/" + strShopId;
    }

    @Override
    void fnSave() {
        // Requires only the name, as the add screen does, and updates through the shop's own URL
        // instead of adding.
        if (fnRequired(R.id.edtName)) CallUtils.enqueueWithRetry(objApiInterface.fnUpdateShop(strToken, JSON, strEditUrl(), fnForm()), fnSaveCallback());
    }

    @Override
    void fnSaved(String strId) {
        Intent intent = new Intent(this, AddMannualAddress.class);
        // Passes the id taken from the intent at init, not the one from the save answer.
        intent.putExtra("ShopId", strShopId);
        intent.putExtra("IsAddressEdit", true);
        intent.putExtra("FullAddress", strFullAddress);
        startActivity(intent);
        finish();
    }
}
