/*
 * Shows four on/off switches for the call, message, offer and live settings, seeds them from the
 * profile JSON kept in the session, and sends each toggle to the server. When the receiver reports
 * a connection, a toggle starts an UpdateSetting task. That task posts the new state to a settings
 * path named by the setting key, with an authorization value built from the stored token type and
 * token. A reply whose success flag is true starts UserProfile, which fetches the profile again
 * and writes it back to the session, so the next visit seeds the switches from the updated values.
 * Connectivity events, delivered while the screen is resumed, show or hide the no-internet panel.
 */
package com.dorsatix;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import models.ProfileResponseModel.Data;
import models.ProfileResponseModel.ProfileResponse;
import models.SettingPostData;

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

/**
 * Acts as its own click listener for the back image and its own connectivity listener, which
 * AppController is given in onResume.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {

    ImageView profile_toolbar_img_back;
    Switch switchSettingCall, switchSettingChat, switchSettingNoti, switchSettinglocation;
    ConnectivityReceiver objConnectivityReceiver;
    /**
     * Joined with a single space into the authorization value of every request made from this
     * screen.
     */
    String strTokenType, strTokenToken;
    SessionManager objSessionManager;
    String strProfile;
    /**
     * Parsed once in init and only read to seed the switches; nothing on this screen assigns it
     * again after a change.
     */
    Data objProfile;
    /**
     * Hidden at start; shown by a toggle made while offline or by a lost-connection event, and
     * hidden again only by a regained-connection event.
     */
    RelativeLayout relnoInternetContainer;

    @Override
    public int setLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void init() {
        // The receiver has to exist before onResume registers it.
        objConnectivityReceiver = new ConnectivityReceiver();
        objSessionManager = new SessionManager(AppController.context);
        // init needs a stored profile, because objProfile is dereferenced below when the switches
        // are seeded.
        strProfile = objSessionManager.getUserProfile();
        Gson objGson = new Gson();
        objProfile = objGson.fromJson(strProfile, Data.class);
        objSessionManager = new SessionManager(AppController.context);
        strTokenType = objSessionManager.getTokenType();
        strTokenToken = objSessionManager.getTokenToken();

        profile_toolbar_img_back = (ImageView) findViewById(R.id.profile_toolbar_img_back);
        profile_toolbar_img_back.setOnClickListener(this);

        switchSettingCall = (Switch) findViewById(R.id.switchSettingCall);
        switchSettingChat = (Switch) findViewById(R.id.switchSettingChat);
        switchSettingNoti = (Switch) findViewById(R.id.switchSettingNoti);
        switchSettinglocation = (Switch) findViewById(R.id.switchSettinglocation);
        relnoInternetContainer = (RelativeLayout) findViewById(R.id.relnoInternetContainer);
        // Starts hidden so the panel only appears once the connection is known to be missing.
        relnoInternetContainer.setVisibility(View.GONE);

        // Seeding happens before the listeners below are attached, so these setChecked calls do
        // not send any request to the server.
        switchSettingCall.setChecked(objProfile.isCallSetting());
        switchSettingChat.setChecked(objProfile.isMessageSetting());
        switchSettingNoti.setChecked(objProfile.isOfferSetting());
        switchSettinglocation.setChecked(objProfile.isLiveSetting());

        // All four listeners follow one pattern: the checked state goes into the posted body, and
        // the key picks the path segment. While offline the switch keeps its new position and only
        // the panel is shown.
        switchSettingCall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ConnectivityReceiver.isConnected()) {
                    SettingPostData objSettingPostData = new SettingPostData();
                    objSettingPostData.setStatus(isChecked);
                    // For this switch the request goes to the settings path ending in
                    // call_setting, with a body whose status is the new checked state.
                    new UpdateSetting("call_setting", isChecked, objSettingPostData, switchSettingCall).execute();
                } else {
                    relnoInternetContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        switchSettingChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ConnectivityReceiver.isConnected()) {
                    SettingPostData objSettingPostData = new SettingPostData();
                    objSettingPostData.setStatus(isChecked);
                    // The chat switch maps to the message_setting key.
                    new UpdateSetting("message_setting", isChecked, objSettingPostData, switchSettingChat).execute();

                } else {
                    relnoInternetContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        switchSettingNoti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ConnectivityReceiver.isConnected()) {
                    SettingPostData objSettingPostData = new SettingPostData();
                    objSettingPostData.setStatus(isChecked);
                    // The notification switch maps to the offer_setting key.
                    new UpdateSetting("offer_setting", isChecked, objSettingPostData, switchSettingNoti).execute();

                } else {
                    relnoInternetContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        switchSettinglocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ConnectivityReceiver.isConnected()) {
                    SettingPostData objSettingPostData = new SettingPostData();
                    objSettingPostData.setStatus(isChecked);
                    // The location switch maps to the live_setting key.
                    new UpdateSetting("live_setting", isChecked, objSettingPostData, switchSettinglocation).execute();

                } else {
                    relnoInternetContainer.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only the toolbar back image is handled; any other view id falls through with no effect.
        switch (view.getId()) {
            case R.id.profile_toolbar_img_back:
                onBackPressed();
                break;
        }
    }

    /**
     * This builds a dialog bound to this activity, so it has to be called on the UI thread. Once
     * the screen is closing it shows nothing.
     */
    private void fnShowError(String strTitle, String strDesc) {
        if (isFinishing()) return;
        SweetAlertDialog pDialog = new SweetAlertDialog(SettingActivity.this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(strTitle)
                .setContentText(strDesc);
        pDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The transition animation is applied after super has started finishing the activity.
        super.onBackPressed();
        ActivityAnimator anim = new ActivityAnimator();
        anim.PullLeftPushRight(SettingActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onPause, so connectivity broadcasts reach this
        // screen only while it is in the foreground.
        registerReceiver(objConnectivityReceiver, intentFilter);

        // Makes onNetworkConnectionChanged on this activity the callback that toggles the
        // no-internet panel.
        AppController.getInstance().setConnectivityListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This must stay paired with the registration in onResume, because Android throws
        // IllegalArgumentException when asked to unregister a receiver that is not registered.
        unregisterReceiver(objConnectivityReceiver);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // true hides the panel and false shows it, whether it was shown by a toggle or by an
        // earlier event.
        if (isConnected) {
            relnoInternetContainer.setVisibility(View.GONE);
        } else {
            relnoInternetContainer.setVisibility(View.VISIBLE);
        }
    }

    // Reloads the profile from the server and stores it in the session
    private class UserProfile extends AsyncTask<Void, Void, Void> {
        /**
         * The token fields shadow the activity's fields of the same names, and the constructor
         * copies values into them.
         */
        String strType, strTokenType, strTokenToken;

        public UserProfile(String strTokenType, String strTokenToken) {
            this.strTokenType = strTokenType;
            this.strTokenToken = strTokenToken;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiInterface conService = ApiClient.getClient("https://business.market.example/").create(ApiInterface.class);
                // With token type Bearer and token abc, the header value is "Bearer abc".
                CallUtils.enqueueWithRetry(conService.fnGetProfile(strTokenType + " " + strTokenToken), new Callback<ProfileResponse>() {
                    @Override
                    public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                        try {
                            Data objProfileData = response.body().getData();
                            // The image URL is the base address plus the image's original file
                            // path, and it is stored only when the reply carries an image, so an
                            // earlier stored URL is kept otherwise.
                            if (objProfileData.getProfileImage() != null) {
                                String strProfileImageUrl = "https://business.market.example/" + objProfileData.getProfileImage().getOriginalFilePath();
                                objSessionManager.setProfileImage(strProfileImageUrl);
                            }
                            Gson objGson = new Gson();
                            // The profile is stored as Gson JSON of the same Data type that init
                            // parses, so the next visit reads the refreshed setting flags.
                            String strProfileData = objGson.toJson(objProfileData);
                            objSessionManager.setUserProfile(strProfileData);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileResponse> call, Throwable t) {
                    }
                });
            } catch (Exception ex) {
            }
            return null;

        }
    }

    /**
     * Sends one setting change. strType is the path segment and objSettingPostData is the request
     * body. isStatus and objtempSwitch are stored by the constructor.
     */
    private class UpdateSetting extends AsyncTask<Void, Void, Void> {
        String strType;
        boolean isStatus;
        SettingPostData objSettingPostData;
        Switch objtempSwitch;

        private UpdateSetting(String strType, boolean isStatus, SettingPostData objSettingPostData, Switch objtempSwitch) {
            this.strType = strType;
            this.isStatus = isStatus;
            this.objSettingPostData = objSettingPostData;
            this.objtempSwitch = objtempSwitch;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                ApiInterface conService = ApiClient.getClient("https://business.market.example/").create(ApiInterface.class);
                // For key offer_setting, the URL ends in /api/v1/settings/offer_setting.
                String strQueryPassingUrl = "https://business.market.example/api/v1/settings/" + strType;
                // The call carries the authorization value, a JSON content type, the full URL and
                // the body holding the new status.
                CallUtils.enqueueWithRetry(conService.fnChangeSetting(strTokenType + " " + strTokenToken, "application/json", strQueryPassingUrl, objSettingPostData), new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                try {
                                    if (response.isSuccessful()) {
                                        // string() consumes the response body, so it is read
                                        // exactly once here and then parsed as a JSON object.
                                        String strResponseData = response.body().string().toString();
                                        JSONObject jsonObjectSuccess = new JSONObject(strResponseData);
                                        // Success needs a 2xx code and a "success" key that is
                                        // true. A reply of {"success":false}, or one without the
                                        // key, shows the error dialog instead.
                                        if (jsonObjectSuccess.has("success")) {
                                            if (jsonObjectSuccess.getBoolean("success")) {
                                                // The profile is refreshed only after a confirmed
                                                // change, so the session copy reflects what the
                                                // server accepted.
                                                new UserProfile(strTokenType, strTokenToken).execute();
                                            } else {
                                                fnShowError("MarketApp", "Failed to chagne setting");
                                            }
                                        } else {
                                            fnShowError("MarketApp", "Failed to chagne setting");
                                        }
                                    } else {
                                        fnShowError("MarketApp", "Failed to chagne setting");
                                    }
                                } catch (Exception ex) {
                                    // This path is reached when the body is null, is not JSON, or
                                    // has a "success" value that getBoolean cannot read as a
                                    // boolean.
                                    ex.printStackTrace();
                                    fnShowError("MarketApp", "Failed to chagne setting");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                // Reached when CallUtils gives up on the call; the same error
                                // dialog as a rejected change is shown.
                                t.printStackTrace();
                                fnShowError("MarketApp", "Failed to chagne setting");
                            }
                        }
                );

            } catch (Exception ex) {
                ex.printStackTrace();
                // This catch runs on the task's background thread, so the dialog is posted to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fnShowError("MarketApp", "Failed to chagne setting");
                    }
                });

            }

            return null;

        }
    }

}
