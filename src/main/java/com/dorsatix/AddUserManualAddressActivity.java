/*
 * Collects a postal address from five text fields, checks it, and sends it to the server as a
 * profile update. On success two paths start: the joined address string is geocoded, and the
 * geocoder's handler posts the coordinates as a location update. A profile fetch runs at the same
 * time, caches the refreshed user profile in the session and then closes the screen through
 * onBackPressed. One progress dialog is created by the update task and handed to the profile task,
 * and it is dismissed by whichever step ends the chain. The token type and token are read once in
 * init and reused by every request.
 */
package com.dorsatix;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import cutomcontrol.GeocodingLocation;

import models.ProfileResponseModel.Data;
import models.ProfileResponseModel.ProfileResponse;
import models.UpdateProfilePost;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;

import utils.ActivityAnimator;
import utils.AppController;
import utils.SessionManager;

public class AddUserManualAddressActivity extends BaseActivity implements View.OnClickListener {


    //View
    EditText edtAreaCode,edtHouseNo,edtLocality,edtCity,edtState;
    Button btnAddAddress;
    ImageView profile_toolbar_img_back;

    //Other
    SessionManager objSessionManager;
    /**
     * The token type and token are read from SessionManager in init, and each request joins them
     * with a single space to form its authorization header.
     */
    String strTokenType,strTokenToken, strUserId, FullAddress;
    @Override
    public int setLayout() {
        return R.layout.activity_add_user_manual_address;
    }

    @Override
    public void init() {
        //Object
        objSessionManager = new SessionManager(AppController.context);
        //value
        strTokenType = objSessionManager.getTokenType();
        strTokenToken = objSessionManager.getTokenToken();
        strUserId = objSessionManager.getUserId();

        // Views are looked up only after the tokens are loaded. init itself runs from
        // BaseActivity.onCreate after setContentView, so findViewById can see this layout.
        InitView();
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
    }

    /**
     * Reads and trims all five fields and shows only the first failing check as an error dialog,
     * so each tap gives at most one message and nothing is sent. For example, area code "1234" is
     * not empty but is shorter than six characters, so the second branch fires. Any exception here
     * is only printed.
     */
    private void fnAddAddress() {
        try {
            final String strAreaCode = edtAreaCode.getText().toString().trim();
            final String strHouseNo = edtHouseNo.getText().toString().trim();
            final String strLocality = edtLocality.getText().toString().trim();
            final String strCity= edtCity.getText().toString().trim();
            final String strState = edtState.getText().toString().trim();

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
                // The fields map onto the post as follows: house number goes to building and
                // locality goes to street.
                UpdateProfilePost objUpdateProfilePost = new UpdateProfilePost();
                objUpdateProfilePost.setAreaCode(strAreaCode);
                objUpdateProfilePost.setBuilding(strHouseNo);
                objUpdateProfilePost.setStreet(strLocality);
                objUpdateProfilePost.setCity(strCity);
                objUpdateProfilePost.setState(strState);

                // Connectivity is checked before the task starts. When offline, BaseActivity's
                // shared network error dialog is shown and no request is made.
                if (AppController.fnIsInternectConnected(this)) {
                    // The order is house, locality, city, state, area code, for example "12,Main
                    // Street,City,State,123456". Only this string is geocoded later; it is not
                    // sent in the profile update.
                    String strFullAddress = strHouseNo + "," + strLocality + "," + strCity + "," + strState + "," + strAreaCode;
                    new UpdateProfile(objUpdateProfilePost, strFullAddress).execute();
                } else {
                    fnShowNetowrkError(this);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This is a one-shot error dialog used by the validation branches; it does not stop anything
     * else.
     */
    private void fnShowError(String strTitle, String strMsg) {
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(strTitle)
                .setContentText(strMsg)
                .show();
    }


    @Override
    public void onBackPressed() {
        // Result code 5000 with an empty intent goes back to the caller, both for the toolbar back
        // arrow and after a successful profile refresh. The transition animation starts after
        // finish.
        setResult(5000,new Intent());
        finish();
        new ActivityAnimator().PullLeftPushRight(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_toolbar_img_back:onBackPressed();break;
            case R.id.btnAddAddress: fnAddAddress();break;
        }
    }

    /**
     * Owns the progress dialog for the whole save chain. The dialog is built in the constructor,
     * shown in onPreExecute, and on success passed to UserProfile, which dismisses it.
     */
    private class UpdateProfile extends AsyncTask<Void, Void, Void> {

        SweetAlertDialog objShowAlert;
        UpdateProfilePost objUpdateProfilePost;
        String strAddress;

        public UpdateProfile(UpdateProfilePost updateProfilePost,String address) {
            objUpdateProfilePost = updateProfilePost;
            strAddress = address;
            objShowAlert = new SweetAlertDialog(AddUserManualAddressActivity.this, SweetAlertDialog.PROGRESS_TYPE)
                    .setTitleText("User Address")
                    .setContentText("Updating Address...");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is made non-cancelable so it cannot be dismissed while the requests are
            // pending.
            objShowAlert.setCancelable(false);
            objShowAlert.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // enqueue makes Retrofit run the call asynchronously, so doInBackground returns at
                // once. The outcome is handled only in the callbacks below, not in onPostExecute.
                Call<ResponseBody> call = ApiClient.getClient("https://api.example/").create(ApiInterface.class).fnUpdateProfile(strTokenType + " " + strTokenToken,objUpdateProfilePost);
                call.enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // The raw body is parsed as JSON, and only the boolean "success" field
                            // picks the path. A missing field or invalid JSON throws and falls
                            // into the catch, which shows the same failure dialog.
                            String jsonData = response.body().string().toString();
                            JSONObject jsonObject = new JSONObject(jsonData);
                            if (jsonObject.getBoolean("success")) {
                                jsonObject.getString("message");

                                // Geocoding and the profile refresh are started side by side. The
                                // location update depends only on the geocoder's result and does
                                // not hold up closing the screen.
                                GeocoderHandler geocoderHandler = new GeocoderHandler();
                                GeocodingLocation locationAddress = new GeocodingLocation();
                                locationAddress.getAddressFromLocation(strAddress, getApplicationContext(), geocoderHandler);

                                // The same progress dialog is passed on, so it stays visible until
                                // the profile has been stored.
                                new UserProfile(strTokenType,strTokenToken,objShowAlert).execute();
                            } else {
                                // When the server reports failure, the chain ends here with a
                                // generic message.
                                objShowAlert.dismissWithAnimation();
                                new SweetAlertDialog(AddUserManualAddressActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Failed to add address!")
                                        .show();
                            }
                        } catch (Exception e) {
                            objShowAlert.dismissWithAnimation();
                            e.printStackTrace();
                            new SweetAlertDialog(AddUserManualAddressActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Failed to add address!")
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network or conversion failures also end the chain with the same message.
                        objShowAlert.dismissWithAnimation();
                        new SweetAlertDialog(AddUserManualAddressActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText("Failed to add address!")
                                .show();

                    }
                });
            } catch (Exception e) {
                // This catch covers errors while building or enqueuing the call; they are handled
                // like a server failure.
                e.printStackTrace();
                objShowAlert.dismissWithAnimation();
                new SweetAlertDialog(AddUserManualAddressActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("Failed to add address!")
                        .show();
            }
            return null;
        }
    }

    /**
     * Fetches the profile after a successful save, stores it in the session and closes the screen.
     * Its token fields shadow the activity's fields of the same names and hold the values passed
     * to the constructor.
     */
    private class UserProfile extends AsyncTask<Void, Void, Void> {
        String strTokenType, strTokenToken;
        SweetAlertDialog objShowAlert;

        public UserProfile(String strTokenType, String strTokenToken,SweetAlertDialog showAlert) {
            this.strTokenType = strTokenType;
            this.strTokenToken = strTokenToken;
            objShowAlert = showAlert;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This only sets non-cancelable again; the dialog is already showing from
            // UpdateProfile.
            objShowAlert.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Call<ProfileResponse> call = ApiClient.getClient("https://api.example/").create(ApiInterface.class).fnGetProfile(strTokenType + " " + strTokenToken);
                call.enqueue(new retrofit2.Callback<ProfileResponse>() {
                    @Override
                    public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                        try {
                            // The dialog is dismissed first, so no progress dialog stays up after
                            // either a successful store or an error below.
                            objShowAlert.dismissWithAnimation();
                            Data objData = response.body().getData();
                            // The image URL is stored only when the profile has an image; it is
                            // built by prefixing the server base to the original file path. When
                            // there is no image, this code leaves the stored image value
                            // unchanged.
                            if(objData.getProfileImage() != null){
                                String strImgUrl = "http://api.example/" + objData.getProfileImage().getOriginalFilePath();
                                objSessionManager.setProfileImage(strImgUrl);
                            }
                            // The whole Data object is cached as a Gson JSON string, and the
                            // location flag is set, before the screen closes.
                            Gson gson = new Gson();
                            String json = gson.toJson(objData);
                            objSessionManager.setUserProfile(json);
                            objSessionManager.setIsLocationClk(true);

                            // Closes with result code 5000, the same as a manual back press.
                            onBackPressed();

                        } catch (Exception ex) {
                            // Any exception while reading or storing the profile shows the failure
                            // dialog instead of closing the screen.
                            objShowAlert.dismissWithAnimation();
                            new SweetAlertDialog(AddUserManualAddressActivity.this,SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Failed to add address!")
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileResponse> call, Throwable t) {
                        objShowAlert.dismissWithAnimation();
                        new SweetAlertDialog(AddUserManualAddressActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText("Failed to add address!")
                                .show();
                    }
                });
            } catch (Exception e) {
                objShowAlert.dismissWithAnimation();
                new SweetAlertDialog(AddUserManualAddressActivity.this,SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("Failed to add address!")
                        .show();
            }
            return null;
        }
    }

    /**
     * Receives the result that GeocodingLocation posts. Only message code 1 reads latitude and
     * longitude, from the bundle keys "strlat" and "strlong"; any other code keeps "0.0" for both.
     * A location update is sent in every case.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String strAddress;
            String strLat = "0.0" , strLong = "0.0";

            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();

                    strAddress = bundle.getString("address");
                    strLat = bundle.getString("strlat");
                    strLong = bundle.getString("strlong");

                    break;
            }
            new UpdateUserLocation(strLat,strLong).execute();
        }
    }

    /**
     * Sends the coordinates to the server and only logs the response or the failure. Nothing is
     * shown to the user, and the screen does not wait for it.
     */
    private class UpdateUserLocation extends AsyncTask<Void, Void, Void> {
        String latitude,longitude;

        public UpdateUserLocation(String strLat, String strLong) {
            this.latitude = strLat;
            this.longitude = strLong;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Call<ResponseBody> call = ApiClient.getClient("https://api.example/").create(ApiInterface.class).fnUpdateLocation(strTokenType + " " + strTokenToken,latitude,longitude);
                call.enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String jsonData = response.body().string().toString();
                            Log.d("Response",jsonData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.d("Error location",t.getMessage());

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
