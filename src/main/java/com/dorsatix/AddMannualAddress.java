/*
 * Runs a screen where the user enters a shop address in five text fields, checks them, turns the
 * joined address into coordinates, and posts it to the shop's address endpoint. init reads the
 * intent extras, looks up the views through InitView, and in edit mode fills the fields from a
 * JSON Address. The add button calls fnAddAddress, which shows a progress dialog and starts
 * geocoding. GeocoderHandler receives the result and starts AddAddress, which enqueues the
 * request. Its callback closes the dialog and either opens MyEquipmentNewActivity or shows an
 * error. A connectivity receiver, registered in onResume and removed in onPause, shows or hides
 * the no-internet banner.
 */
package com.dorsatix;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import cutomcontrol.GeocodingLocation;

import models.AddShopesModels.AddAddressPostData;
import models.ShopDetailsResponse.Address;

import networkBroadcastReciver.ConnectivityReceiver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;

import utils.ActivityAnimator;
import utils.AppController;
import utils.SessionManager;

public class AddMannualAddress extends BaseActivity implements View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {
    ConnectivityReceiver objConnectivityReceiver;
    ImageView profile_toolbar_img_back;
    EditText edtAreaCode, edtHouseNo, edtLocality, edtCity, edtState;
    /**
     * Set only when the FullAddress extra is present; fnBindData reads it only when IsAddressEdit
     * is true, so edit launches are expected to pass FullAddress as well.
     */
    Address objEditShopAddress;
    /**
     * ShopId becomes a path segment of the request URL, and the token type and token are joined
     * with a space to form the authorization value.
     */
    String strTokenType, strTokenToken, strUserId, ShopId, FullAddress;
    SessionManager objSessionManager;
    RelativeLayout relnoInternetContainer;
    boolean IsAddressEdit, IsFromFirst;
    Button btnAddAddress;

    @Override
    public void init() {
        // Created here so that onResume has a receiver instance to register.
        objConnectivityReceiver = new ConnectivityReceiver();
        Intent objPage = getIntent();

        // When an extra is absent, the boolean field keeps its default of false.
        if (objPage.hasExtra("IsFromFirst"))
            IsFromFirst = objPage.getBooleanExtra("IsFromFirst", false);

        if (objPage.hasExtra("IsAddressEdit"))
            IsAddressEdit = objPage.getBooleanExtra("IsAddressEdit", false);

        if (objPage.hasExtra("FullAddress")) {
            FullAddress = objPage.getStringExtra("FullAddress");
            // Gson parses the JSON string into the Address model that fnBindData later reads.
            objEditShopAddress = new Gson().fromJson(FullAddress, Address.class);
        }
        ShopId = objPage.getStringExtra("ShopId");
        objSessionManager = new SessionManager(AppController.context);
        strTokenType = objSessionManager.getTokenType();
        strTokenToken = objSessionManager.getTokenToken();
        strUserId = objSessionManager.getUserId();
        // Must run before the visibility and binding calls below, because they use the views it
        // looks up.
        InitView();

        // When launched as part of the first-run flow, the back arrow is hidden so the user cannot
        // leave this step from the toolbar.
        if (IsFromFirst)
            profile_toolbar_img_back.setVisibility(View.GONE);
        else
            profile_toolbar_img_back.setVisibility(View.VISIBLE);
        if (IsAddressEdit)
            fnBindData(objEditShopAddress);

    }

    private void InitView() {
        profile_toolbar_img_back = (ImageView) findViewById(R.id.profile_toolbar_img_back);
        profile_toolbar_img_back.setOnClickListener(this);

        edtAreaCode = (EditText) findViewById(R.id.edtAreaCode);
        edtHouseNo = (EditText) findViewById(R.id.edtHouseNo);
        edtLocality = (EditText) findViewById(R.id.edtLocality);
        edtCity = (EditText) findViewById(R.id.edtCity);
        edtState = (EditText) findViewById(R.id.edtState);

        btnAddAddress = (Button) findViewById(R.id.btnAddAddress);
        btnAddAddress.setOnClickListener(this);

        relnoInternetContainer = (RelativeLayout) findViewById(R.id.relnoInternetContainer);
        // Starts hidden; fnAddAddress or onNetworkConnectionChanged shows it when the device is
        // offline.
        relnoInternetContainer.setVisibility(View.GONE);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_add_mannual_address;
    }

    /**
     * The checks run in field order, and only the first failing one shows an error dialog; the
     * request is built only when all five fields are non-empty.
     */
    private void fnAddAddress() {
        try {
            String strAreaCode = edtAreaCode.getText().toString().trim();
            String strHouseNo = edtHouseNo.getText().toString().trim();
            String strLocality = edtLocality.getText().toString().trim();
            String strCity = edtCity.getText().toString().trim();
            String strState = edtState.getText().toString().trim();

            if (strAreaCode.isEmpty()) {
                fnShowError("Add Address", "Add areacode");

            } else if (strAreaCode.trim().length() < 6) {
                fnShowError("Add Address", "area code must be 6 digit");
            } else if (strHouseNo.isEmpty()) {
                fnShowError("Add Address", "Add flat / house no. / building");
            } else if (strLocality.isEmpty()) {
                fnShowError("Add Address", "Add locality / colony / street");
            } else if (strCity.isEmpty()) {
                fnShowError("Add Address", "Add city");
            } else if (strState.isEmpty()) {
                fnShowError("Add Address", "Add state");
            } else {
                // This local shadows the field of the same name. For example, "12B", "MG Road",
                // "Pune", "MH", "411001" gives "12B, MG Road, Pune, MH, 411001". The string is
                // used only for geocoding; the parts are sent as separate fields.
                String FullAddress = strHouseNo + ", " + strLocality + ", " + strCity + ", " + strState + ", " + strAreaCode;
                final AddAddressPostData objAddAddressPostData = new AddAddressPostData();
                objAddAddressPostData.setAreaCode(strAreaCode);
                objAddAddressPostData.setBuilding(strHouseNo);
                objAddAddressPostData.setStreet(strLocality);
                objAddAddressPostData.setCity(strCity);
                objAddAddressPostData.setState(strState);

                // When offline, nothing is sent and no progress dialog appears; only the banner is
                // shown.
                if (ConnectivityReceiver.isConnected()) {
                    final SweetAlertDialog objShowAlert = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                    objShowAlert.setTitleText("Add Shops").setContentText("Please wait adding your shop address...");
                    // Not cancelable, so the dialog stays up until one of the response paths
                    // dismisses it.
                    objShowAlert.setCancelable(false);
                    objShowAlert.show();
                    new GeocodingLocation();
                    // The handler carries the post data and the dialog into the next step, because
                    // this method does not wait for the geocoding outcome.
                    GeocodingLocation.getAddressFromLocation(FullAddress, getApplicationContext(), new GeocoderHandler(objAddAddressPostData, objShowAlert));
                } else
                    relnoInternetContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Only logged; the user sees no error dialog for exceptions raised here.
            e.printStackTrace();
        }
    }

    /**
     * Links geocoding to the upload: each message it receives starts one AddAddress task, whatever
     * the geocoding outcome.
     */
    private class GeocoderHandler extends Handler {
        SweetAlertDialog objShowAlert;
        AddAddressPostData objAddAddressPostData;

        public GeocoderHandler(AddAddressPostData objAddAddressPostData, SweetAlertDialog objShowAlert) {
            this.objAddAddressPostData = objAddAddressPostData;
            this.objShowAlert = objShowAlert;
        }

        @Override
        public void handleMessage(Message message) {
            // coordinates are only set when geocoding succeeded; the address is posted either way
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    // These keys must match the ones the geocoder puts into the message Bundle, or
                    // the coordinates arrive as null.
                    String strlat = bundle.getString("strlat");
                    String strlong = bundle.getString("strlong");
                    objAddAddressPostData.setLongitude(strlong);
                    objAddAddressPostData.setLatitude(strlat);
                    break;
            }
            // An AsyncTask instance can be executed only once, so a fresh task is created for each
            // message.
            new AddAddress(objAddAddressPostData, objShowAlert).execute();
        }
    }

    /**
     * Builds and enqueues the Retrofit call off the main thread; the outcome arrives later through
     * the callback, not through a task result.
     */
    private class AddAddress extends AsyncTask<Void, Void, Void> {
        AddAddressPostData objAddAddressPostData;
        SweetAlertDialog objShowAlert;

        public AddAddress(AddAddressPostData objAddAddressPostData, SweetAlertDialog objShowAlert) {
            this.objAddAddressPostData = objAddAddressPostData;
            this.objShowAlert = objShowAlert;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            objShowAlert.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiInterface apiInterface = ApiClient.getClient("https://business.example/").create(ApiInterface.class);
                // ShopId sits between shops/ and /address, so a null ShopId becomes the text
                // "null" in the path.
                String strUrl = "https://business.example/api/v1/shops/" + ShopId + "/address";
                // The header value is the token type, a space and the token, for example "Bearer
                // abc".
                CallUtils.enqueueWithRetry(apiInterface.fnAddShopAddress(strTokenType + " " + strTokenToken, "application/json", strUrl, objAddAddressPostData), new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Only 2xx responses reach body parsing; every other status goes to
                            // the generic failure dialog.
                            if (response.isSuccessful()) {
                                objShowAlert.dismissWithAnimation();
                                String strResponse = response.body().string().toString();
                                JSONObject objJsonObject = new JSONObject(strResponse);

                                // A body with no "success" key, or with success false, is treated
                                // as a failed update.
                                if (objJsonObject.has("success")) {
                                    boolean strSucess = objJsonObject.getBoolean("success");
                                    if (strSucess) {
                                        JSONObject objJSonData = objJsonObject.getJSONObject("data");
                                        // getJSONObject and getString throw when "data" or "id" is
                                        // missing, which sends control to the catch below and
                                        // shows the failure dialog.
                                        if (objJSonData != null)
                                            objJSonData.getString("id");
                                        // Both branches open MyEquipmentNewActivity with IsMyShop
                                        // set and close this screen, so IsFromFirst does not
                                        // change the outcome here.
                                        if (IsFromFirst) {
                                            Intent ObjPage = new Intent(AddMannualAddress.this, MyEquipmentNewActivity.class);
                                            ObjPage.putExtra("IsMyShop", true);
                                            startActivity(ObjPage);
                                            finish();
                                            ActivityAnimator objActivityAnimator = new ActivityAnimator();
                                            // Runs after finish() so the custom transition
                                            // replaces the default one for this switch.
                                            objActivityAnimator.PullRightPushLeft(AddMannualAddress.this);
                                        } else {
                                            Intent ObjPage = new Intent(AddMannualAddress.this, MyEquipmentNewActivity.class);
                                            ObjPage.putExtra("IsMyShop", true);
                                            startActivity(ObjPage);
                                            finish();
                                            ActivityAnimator objActivityAnimator = new ActivityAnimator();
                                            objActivityAnimator.PullRightPushLeft(AddMannualAddress.this);
                                        }
                                    } else {
                                        fnShowError("Add Address", "Failed to update address");
                                    }
                                } else {
                                    fnShowError("Add Address", "Failed to update address");
                                }
                            } else {
                                objShowAlert.dismissWithAnimation();
                                fnShowError("Add Address", "Failed to update address");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            objShowAlert.dismissWithAnimation();
                            fnShowError("Add Address", "Failed to update address");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Dismissing the dialog and showing another both touch views, so the work
                        // is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                objShowAlert.dismissWithAnimation();
                                fnShowError("Add Address", "Failed to update address");
                            }
                        });
                    }
                });
            } catch (Exception e) {
                // Failures while building the client or the call happen on the background thread,
                // so the UI updates below are posted to the main thread.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        objShowAlert.dismissWithAnimation();
                        fnShowError("Add Address", "Failed to update address");
                    }
                });
            }
            // There is no result and no onPostExecute; all UI handling happens in the callbacks
            // above.
            return null;
        }
    }

    private void fnBindData(Address objEditShopAddress) {
        // Fills each field from the parsed Address; getters that return null leave that field
        // empty.
        edtAreaCode.setText(objEditShopAddress.getAreaCode());
        edtHouseNo.setText(objEditShopAddress.getBuilding());
        edtLocality.setText(objEditShopAddress.getStreet());
        edtCity.setText(objEditShopAddress.getCity());
        edtState.setText(objEditShopAddress.getState());
    }

    private void fnShowError(String strHeader, String strDesc) {
        // Each call creates a new error dialog, which the user dismisses.
        SweetAlertDialog objShowAlert = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        objShowAlert.setTitleText(strHeader).setContentText(strDesc);
        objShowAlert.show();
    }

    @Override
    public void onBackPressed() {
        // The custom exit animation is applied after the default back handling finishes the
        // activity.
        super.onBackPressed();
        ActivityAnimator objActivityAnimator = new ActivityAnimator();
        objActivityAnimator.PullLeftPushRight(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Routes the toolbar back arrow through onBackPressed so both exits use the same
            // animation.
            case R.id.profile_toolbar_img_back:
                onBackPressed();
                break;
            case R.id.btnAddAddress:
                fnAddAddress();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and unregistered in onPause, so each registration must be
        // matched by exactly one unregister.
        registerReceiver(objConnectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the registration in onResume, so the receiver is attached only while the screen
        // is in the foreground.
        unregisterReceiver(objConnectivityReceiver);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            relnoInternetContainer.setVisibility(View.GONE);
        } else {
            relnoInternetContainer.setVisibility(View.VISIBLE);
        }
    }
}
