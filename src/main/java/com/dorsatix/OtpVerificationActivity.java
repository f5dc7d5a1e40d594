/*
 * Drives the one-time-code screen that ends phone sign-in: the four single-digit boxes are filled
 * either by hand or from an SMS caught through the SMS Retriever, and a full code is sent to the
 * server. Typing moves focus from box to box through afterTextChanged, onFocusChange and onKey,
 * with pinarray holding one digit per box and whoHasFocus deciding which slot is written. A good
 * code starts a chain of tasks: DoVerify stores the login, UserProfile stores the profile, and for
 * "register" UpdateUserRole sets the role before the dashboard opens. A three-minute countdown
 * shows the resend link when it runs out, and resending calls fnDoLogin, which restarts the timer.
 */
package com.dorsatix;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import models.Data;
import models.LoginResponseBean;
import models.OtpVerifyResponseBean;
import models.ProfileResponseModel.ProfileResponse;
import models.RoleUpdateResponse;

import networkBroadcastReciver.ConnectivityReceiver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;

import evsaTia.SmsBroadcastReceiver;
import evsaTia.SmsListener;

import utils.ActivityAnimator;
import utils.AppController;
import utils.SessionManager;
import utils.Utils;

/**
 * Acts as its own listener for clicks, focus, keys and text changes on all four code boxes, and
 * for connectivity changes, so one set of methods serves every box.
 */
public class OtpVerificationActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, TextWatcher, ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Phone number, country code and flow type come from the launching Intent in init; strType is
     * sent with the verify call and decides whether UserProfile goes on to UpdateUserRole.
     */
    String strPhoneNumber, strCode, strType;
    private final static int PERMISSION_REQUEST_ID = 100;
    /**
     * Code built by fnVerifyOtp from pinarray; its length decides whether verification is
     * attempted.
     */
    private String strloginpin;
    EditText edtOtp1, edtOtp2, edtOtp3, edtOtp4;

    ConnectivityReceiver objConnectivityReceiver;
    RelativeLayout relContainer, relLoadingCotnainer, relnoInternetContainer;
    TextView txtTimer;
    private static final String TAG = OtpVerificationActivity.class.getSimpleName();
    /**
     * Static, so one timer is shared by all instances of this screen; stopCountdown and onFinish
     * set it back to null, and onDestroy stops it.
     */
    private static CountDownTimer countDownTimer;
    /**
     * One entry per box, index 0 to 3; a cleared box stores "", and an unset entry stays null, so
     * fnVerifyOtp skips both when building the code.
     */
    private String[] pinarray = new String[4];
    /**
     * Number of the focused box, 1 to 4, set in onFocusChange; it stays 0 until a box first gains
     * focus, and in that case afterTextChanged stores nothing.
     */
    private int whoHasFocus;
    LinearLayout linResend;
    SmsBroadcastReceiver objSmsBroadcastReceiver;
    SessionManager objSessionManager;
    GoogleApiClient objGoogleApiClient = null;


    @Override
    public int setLayout() {
        return R.layout.activity_otp_verification;
    }

    @Override
    public void init() {
        objConnectivityReceiver = new ConnectivityReceiver();
        objGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Auth.CREDENTIALS_API).build();
        objSmsBroadcastReceiver = new SmsBroadcastReceiver();
        objSessionManager = new SessionManager(AppController.context);
        strPhoneNumber = getIntent().getStringExtra("MobileNo");
        strCode = getIntent().getStringExtra("CountryCode");
        strType = getIntent().getStringExtra("strType");
        InitView();
        // Asks the SMS Retriever to start listening for the code message; both outcomes are only
        // logged, so when it fails the user still has to type the code by hand.
        SmsRetriever.getClient(this).startSmsRetriever().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d("otp", "waiting for otp");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.d("otp Failed", "Failed for otp"+e.getMessage());

            }
        });

        objSmsBroadcastReceiver.bindListener(new SmsListener() {
            @Override
            public void messageReceived(String messageText) {
                Log.d("message Recived", messageText);
                LocalBroadcastManager.getInstance(OtpVerificationActivity.this).unregisterReceiver(objSmsBroadcastReceiver);
                // Hands the raw message text on; fnObtainOtp delays, parses and types the code
                // into the boxes before verifying it.
                fnObtainOtp(messageText);
            }
        });
        IntentFilter objIntentFilter = new IntentFilter();
        objIntentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Registered on the application context, so the matching unregisterReceiver in onDestroy
        // must use the application context too.
        getApplicationContext().registerReceiver(objSmsBroadcastReceiver,objIntentFilter);
        startTimer(180000);

    }

    /**
     * Finds the views and wires every box to this activity's focus, key and text listeners; the
     * loading overlay, the no-internet banner and the resend link all start hidden, and the resend
     * link stays hidden until the countdown finishes.
     */
    private void InitView() {
        linResend = (LinearLayout) findViewById(R.id.linResend);
        linResend.setVisibility(View.GONE);
        relContainer = (RelativeLayout) findViewById(R.id.relContainer);
        txtTimer = (TextView) findViewById(R.id.txtTimer);
        edtOtp1 = (EditText) findViewById(R.id.edtOtp1);
        edtOtp2 = (EditText) findViewById(R.id.edtOtp2);
        edtOtp3 = (EditText) findViewById(R.id.edtOtp3);
        edtOtp4 = (EditText) findViewById(R.id.edtOtp4);
        edtOtp1.setOnFocusChangeListener(this);
        edtOtp1.setOnKeyListener(this);
        edtOtp1.addTextChangedListener(this);
        edtOtp2.setOnFocusChangeListener(this);
        edtOtp2.setOnKeyListener(this);
        edtOtp2.addTextChangedListener(this);
        edtOtp3.setOnFocusChangeListener(this);
        edtOtp3.setOnKeyListener(this);
        edtOtp3.addTextChangedListener(this);
        edtOtp4.setOnFocusChangeListener(this);
        edtOtp4.setOnKeyListener(this);
        edtOtp4.addTextChangedListener(this);
        relLoadingCotnainer = (RelativeLayout) findViewById(R.id.relLoadingCotnainer);
        relLoadingCotnainer.setVisibility(View.GONE);
        linResend.setOnClickListener(this);
        relnoInternetContainer = (RelativeLayout) findViewById(R.id.relnoInternetContainer);
        relnoInternetContainer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        // Only the resend link is handled. Clearing the boxes first fires afterTextChanged for
        // each box, which blanks the pinarray slot of the focused box and moves focus back, before
        // fnDoLogin asks the server to send a new code.
        switch (v.getId()) {
            case R.id.linResend:

                if (ConnectivityReceiver.isConnected()) {
                    edtOtp1.setText("");
                    edtOtp2.setText("");
                    edtOtp3.setText("");
                    edtOtp4.setText("");
                    fnDoLogin(strPhoneNumber, strCode);
                } else {
                    // With no connection nothing is sent; only the banner is shown, and
                    // onNetworkConnectionChanged hides it again once the connection returns.
                    relnoInternetContainer.setVisibility(View.VISIBLE);
                }
                break;

        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            int nLen = s.length();
            switch (whoHasFocus) {
                case 1:
                    if (nLen > 0) {
                        pinarray[0] = String.valueOf(edtOtp1.getText().toString().charAt(0));
                        edtOtp2.requestFocus();
                    } else {
                        pinarray[0] = "";
                    }
                    break;
                case 2:
                    if (nLen > 0) {
                        pinarray[1] = String.valueOf(edtOtp2.getText().toString().charAt(0));
                        edtOtp3.requestFocus();
                    } else {
                        pinarray[1] = "";
                        edtOtp1.requestFocus();
                    }
                    break;
                case 3:
                    if (nLen > 0) {
                        pinarray[2] = String.valueOf(edtOtp3.getText().toString().charAt(0));
                        edtOtp4.requestFocus();
                    } else {
                        pinarray[2] = "";
                        edtOtp2.requestFocus();
                    }
                    break;
                case 4:
                    if (nLen > 0) {
                        pinarray[3] = String.valueOf(edtOtp4.getText().toString().charAt(0));
                        fnVerifyOtp(pinarray);
                    } else {
                        pinarray[3] = "";
                        edtOtp3.requestFocus();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        switch (v.getId()) {
            case R.id.edtOtp1:
                whoHasFocus = 1;
                break;
            case R.id.edtOtp2:
                whoHasFocus = 2;
                break;
            case R.id.edtOtp3:
                whoHasFocus = 3;
                break;
            case R.id.edtOtp4:
                whoHasFocus = 4;
                break;

        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (event.getKeyCode() == KeyEvent.KEYCODE_DEL)) {
            switch (v.getId()) {

                case R.id.edtOtp2:
                    if (edtOtp2.getText().toString().isEmpty()) {
                        edtOtp1.requestFocus();
                    }
                    break;
                case R.id.edtOtp3:
                    if (edtOtp3.getText().toString().isEmpty()) {
                        edtOtp2.requestFocus();
                    }
                    break;
                case R.id.edtOtp4:
                    if (edtOtp4.getText().toString().isEmpty()) {
                        edtOtp3.requestFocus();
                    }
                    break;

            }
        }
        return false;
    }

    /**
     * Waits 3000 ms, parses the code, and 1500 ms later fills the boxes one digit at a time; at
     * 2500 ms it stops the countdown and verifies. Counted from the moment the message arrives,
     * the digits appear at 4500 ms and the request is sent at 5500 ms.
     */
    private void fnObtainOtp(String strMessage) {
        try {
            // Both handlers are made on the calling thread's looper, so every delayed step here
            // runs on that thread and may touch the views.
            final Handler handlerloop =new Handler();
            Handler handler = new Handler();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // the code follows the word "is" in the SMS text
                    String strTemp = Utils.after(strMessage,"is");
                    // Takes the first five characters after "is" and removes the spaces. For
                    // example, " 1234 is your code" becomes " 1234", then "1234". Fewer than five
                    // characters are all taken.
                    String finalStrTempMsg = strTemp.substring(0, Math.min(5, strTemp.length())).replaceAll(" ","").trim();
                    // One slot per parsed character; a code of up to five characters fits, but
                    // only indices 0 to 3 have boxes.
                    final String[] ch = new String[finalStrTempMsg.length()];
                    for (int i =0;i < finalStrTempMsg.length();i++){
                        final int finalTemp = i;
                        // Every digit is posted with the same 1500 ms delay, in loop order, so on
                        // one looper they run in index order 0, 1, 2, 3. Each setText fires
                        // afterTextChanged, which moves focus along as if the user had typed.
                        handlerloop.postDelayed(new Runnable() {
                            @Override
                            public void run() {


                                ch[finalTemp] = String.valueOf(finalStrTempMsg.charAt(finalTemp));
                                if (finalTemp == 0){
                                    edtOtp1.setText(String.valueOf(ch[0]));
                                }else if (finalTemp == 1){
                                    edtOtp2.setText(String.valueOf(ch[1]));
                                }else if (finalTemp == 2){
                                    edtOtp3.setText(String.valueOf(ch[2]));
                                }else if (finalTemp == 3){
                                    // The text listener is taken off while box 4 is filled, so
                                    // afterTextChanged does not call fnVerifyOtp here; the single
                                    // verification comes from handler2 below.
                                    edtOtp4.removeTextChangedListener(OtpVerificationActivity.this);
                                    edtOtp4.setText(String.valueOf(ch[3]));
                                    edtOtp4.addTextChangedListener(OtpVerificationActivity.this);
                                }
                            }
                        },1500);
                    }
                    Handler handler2 = new Handler();
                    // Verifies the whole parsed string, not pinarray, so a five-character code is
                    // sent in full even though only four characters are shown. The countdown is
                    // stopped first so the resend link cannot appear while the request runs.
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopCountdown();
                            new DoVerify(finalStrTempMsg).execute();

                        }
                    },2500);

                }
            }, 3000);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the code by joining the non-null entries of pinarray. For example ["1","2","","4"]
     * gives "124", whose length is 3, so the "Enter Otp !" dialog is shown instead of a request.
     * Only a code of exactly four characters hides the keyboard and starts DoVerify, and the
     * internet check comes before the length check.
     */
    private void fnVerifyOtp(String[] strPin) {
        StringBuilder strPinqq = new StringBuilder();
        for (int i = 0; i < strPin.length; i++) {

            if (!(strPin[i] == null)) {
                strPinqq.append(strPin[i]);
            }
        }
        strloginpin = strPinqq.toString();

        if (AppController.fnIsInternectConnected(OtpVerificationActivity.this)) {
            if (strloginpin.length() == 4) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(relContainer.getWindowToken(), 0);
                new DoVerify(strloginpin).execute();
            }else {
                new SweetAlertDialog(OtpVerificationActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("Enter Otp !").show();
            }
        } else {
            fnShowNetowrkError(OtpVerificationActivity.this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances the registerReceiver in onResume; the connectivity receiver is registered only
        // while the screen is in the foreground.
        unregisterReceiver(objConnectivityReceiver);
    }

    /**
     * Cancels the timer and clears the static field, so onFinish cannot later show the resend link
     * and a second call does nothing.
     */
    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    /**
     * Counts down from Milis, ticking once every 1000 ms, and writes the remaining time into
     * txtTimer.
     */
    private void startTimer(int Milis) {

        //1000 = 1 Second
        countDownTimer = new CountDownTimer(Milis, 1000) {

            public void onTick(long millisUntilFinished) {
                // Formats the remaining time as minutes within the hour and seconds within the
                // minute. For 125000 ms that gives 2 minutes and 125 − 120 = 5 seconds, shown as
                // "02:05".
                String strTimer = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                );
                txtTimer.setText(strTimer);



            }

            public void onFinish() {
                linResend.setVisibility(View.VISIBLE);
                // Clears the static field only when it still points at this timer, so a timer that
                // ends late cannot wipe out a newer one started by startTimer.
                if (countDownTimer == this) countDownTimer = null;
            }

        }.start();
    }


    /**
     * Asks the server to send a new code for the same number. Only a successful response whose
     * message equals "otp sent successfully.", ignoring case, restarts the three-minute timer. Any
     * other message, an HTTP error, an exception such as a null body, or a network failure shows
     * an error dialog. Every path hides the loading overlay.
     */
    private void fnDoLogin(String strMobileNo, String strCountryCode) {

        try {
            relLoadingCotnainer.setVisibility(View.VISIBLE);
            ApiInterface objApiInterface = ApiClient.getClient("https://business.portal.example/").create(ApiInterface.class);
            // The call goes through CallUtils.enqueueWithRetry rather than being enqueued
            // directly.
            CallUtils.enqueueWithRetry(objApiInterface.fngetLoginResponse(strMobileNo, strCountryCode), new Callback<LoginResponseBean>() {
                @Override
                public void onResponse(Call<LoginResponseBean> call, Response<LoginResponseBean> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getMessage().equalsIgnoreCase("otp sent successfully.")) {

                                relLoadingCotnainer.setVisibility(View.GONE);
                                startTimer(180000);

                            } else {
                                relLoadingCotnainer.setVisibility(View.GONE);
                                new SweetAlertDialog(OtpVerificationActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("Oops...").setContentText("Error Occurred! ").show();
                            }
                        } else {
                            relLoadingCotnainer.setVisibility(View.GONE);
                            new SweetAlertDialog(OtpVerificationActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("Error Occurred! ").show();
                        }
                    } catch (Exception ex) {
                        relLoadingCotnainer.setVisibility(View.GONE);
                        new SweetAlertDialog(OtpVerificationActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("Error Occurred! ").show();
                    }
                }

                @Override
                public void onFailure(Call<LoginResponseBean> call, Throwable t) {
                    relLoadingCotnainer.setVisibility(View.GONE);
                    new SweetAlertDialog(OtpVerificationActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("Error Occurred!").show();
                }
            });
        } catch (Exception e) {
            relLoadingCotnainer.setVisibility(View.GONE);
            new SweetAlertDialog(OtpVerificationActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("Error Occurred!").show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connectivity events drive the no-internet banner through onNetworkConnectionChanged.
        // This receiver is registered on each resume and unregistered in onPause.
        IntentFilter subscriberFilter = new IntentFilter();
        subscriberFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(objConnectivityReceiver, subscriberFilter);
        AppController.getInstance().setConnectivityListener(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(objSmsBroadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        // Uses the application context, matching the registration in init. The countdown is
        // stopped here because the static timer would otherwise keep ticking and writing to this
        // screen's views after it is gone.
        getApplicationContext().unregisterReceiver(objSmsBroadcastReceiver);
        stopCountdown();
        super.onDestroy();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            relnoInternetContainer.setVisibility(View.GONE);
        } else {
            relnoInternetContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Third step after a successful verify: it loads the profile with the stored token. Type and
     * token are joined by a space, so type "T" with token "X" is sent as "T X". The call only
     * enqueues the request; the results are handled in the callbacks.
     */
    private class UserProfile extends AsyncTask<Void, Void, Void> {

        String strType, strTokenType, strTokenToken;

        public UserProfile(String strType, String strTokenType, String strTokenToken) {
            this.strType = strType;
            this.strTokenType = strTokenType;
            this.strTokenToken = strTokenToken;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            relLoadingCotnainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiInterface objApiInterface = ApiClient.getClient("https://business.portal.example/").create(ApiInterface.class);
                CallUtils.enqueueWithRetry(objApiInterface.fnGetProfile(strTokenType + " " + strTokenToken), new Callback<ProfileResponse>() {
                    @Override
                    public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                try {
                    // A missing body throws here and is caught below, showing the same dialog as a
                    // missing data object.
                    models.ProfileResponseModel.Data objData = response.body().getData();
                    if (objData != null) {
                        if (objData.getProfileImage() != null) {
                            // The image address is the fixed base address plus the file's original
                            // path, saved as given.
                            String imageurl = "https://business.portal.example/" + objData.getProfileImage().getOriginalFilePath();
                            objSessionManager.setProfileImage(imageurl);
                        }
                        Gson objGson = new Gson();
                        // Stores the whole profile as JSON in the session so that later screens
                        // can read it back.
                        String str = objGson.toJson(objData);
                        objSessionManager.setUserProfile(str);
                        // Marks the location as set only when both latitude and longitude are
                        // non-zero; a point with either coordinate at exactly 0 counts as not set.
                        if(objData.getLatitude()!=0&&objData.getLongitude()!=0)
                        {
                            objSessionManager.setIsLocationClk(true);
                        }
                        // A registration goes on to UpdateUserRole with the role "farmer", and
                        // that task opens the dashboard. Any other type saves the role from the
                        // profile and opens the dashboard here, finishing this screen so Back does
                        // not return to it.
                        if (strType.equalsIgnoreCase("register")) {
                            new UpdateUserRole(strTokenType, strTokenToken, "farmer").execute();
                        } else {
                            String strRole = objData.getUserRole();
                            objSessionManager.setUserRole(strRole);
                            Intent intent = new Intent(OtpVerificationActivity.this, FarmerDashBoardLandingActivity.class);
                            startActivity(intent);
                            finish();
                            new ActivityAnimator().PullRightPushLeft(OtpVerificationActivity.this);
                        }
                    } else {
                        relLoadingCotnainer.setVisibility(View.GONE);
                        new SweetAlertDialog(OtpVerificationActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("This mobile number does not requested for otp").show();
                    }
                } catch (Exception e) {
                    relLoadingCotnainer.setVisibility(View.GONE);
                    new SweetAlertDialog(OtpVerificationActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("This mobile number does not requested for otp").show();
                }

            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                relLoadingCotnainer.setVisibility(View.GONE);
                new SweetAlertDialog(OtpVerificationActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("This mobile number does not requested for otp").show();
            }
        });
            }catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        relLoadingCotnainer.setVisibility(View.GONE);
                    }
                });
                // This dialog is built inside doInBackground, while only the overlay change is
                // posted to the UI thread.
                new SweetAlertDialog(OtpVerificationActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("Error Occurred!").show();
            }
            return null;
        }
    }

    /**
     * Second step, started by fnVerifyOtp or by the SMS path. It sends the flow type, phone
     * number, code and country code to the server. Its strloginpin field hides the activity field
     * of the same name, so the code used is always the one passed to the constructor.
     */
    private class DoVerify extends AsyncTask<Void, Void, Void> {
        String strloginpin;

        public DoVerify(String strloginpin) {
            this.strloginpin = strloginpin;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            relLoadingCotnainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                CallUtils.enqueueWithRetry(ApiClient.getClient("https://business.portal.example/").create(ApiInterface.class).fngetVeryfyOtp(strType, strPhoneNumber, strloginpin, strCode), new Callback<OtpVerifyResponseBean>() {
                    @Override
                    public void onResponse(Call<OtpVerifyResponseBean> call, Response<OtpVerifyResponseBean> response) {
                        try {
                            if (response.isSuccessful()) {
                                if(response.body()!=null){
                                    // The role falls back to "" when the server sends none, so
                                    // setLogin never receives null for it.
                                    String strRole = "";
                                    if (response.body().getUser().getUserRole() != null) {
                                        strRole = response.body().getUser().getUserRole().toString();
                                    }
                                    if (response.body().getUser().getLatitude() != null) {
                                        response.body().getUser().getLatitude().toString();
                                    }
                                    if (response.body().getUser().getLongitude() != null) {
                                        response.body().getUser().getLongitude().toString();
                                    }
                                    // The login and its token are saved before UserProfile starts,
                                    // and UserProfile is given the same type and token directly.
                                    objSessionManager.setLogin(response.body().getToken().getType(), response.body().getToken().getToken(), response.body().getUser().getId(), strRole, true);
                                    new UserProfile(strType, response.body().getToken().getType(), response.body().getToken().getToken()).execute();
                                }else {
                                    // A successful status with no body, a failing status and an
                                    // exception all end the same way: the overlay is hidden, an
                                    // error is shown and the four boxes are cleared so the code
                                    // can be typed again.
                                    relLoadingCotnainer.setVisibility(View.GONE);
                                    new SweetAlertDialog(OtpVerificationActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("Error Occurred! ").show();
                                    edtOtp1.setText("");
                                    edtOtp2.setText("");
                                    edtOtp3.setText("");
                                    edtOtp4.setText("");
                                }
                            } else {
                                relLoadingCotnainer.setVisibility(View.GONE);
                                new SweetAlertDialog(OtpVerificationActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("Error Occurred! ").show();
                                edtOtp1.setText("");
                                edtOtp2.setText("");
                                edtOtp3.setText("");
                                edtOtp4.setText("");

                            }
                        } catch (Exception e) {
                            try {
                                relLoadingCotnainer.setVisibility(View.GONE);
                                new SweetAlertDialog(OtpVerificationActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("Error Occurred! ").show();
                                edtOtp1.setText("");
                                edtOtp2.setText("");
                                edtOtp3.setText("");
                                edtOtp4.setText("");
                            } catch (Exception es) {
                                es.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OtpVerifyResponseBean> call, Throwable t) {
                        try {
                            relLoadingCotnainer.setVisibility(View.GONE);
                            // A network failure shows the same text as a profile failure, unlike
                            // the other error paths of this call.
                            new SweetAlertDialog(OtpVerificationActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("This mobile number does not requested for otp").show();
                            edtOtp1.setText("");
                            edtOtp2.setText("");
                            edtOtp3.setText("");
                            edtOtp4.setText("");

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            relLoadingCotnainer.setVisibility(View.GONE);
                            edtOtp1.setText("");
                            edtOtp2.setText("");
                            edtOtp3.setText("");
                            edtOtp4.setText("");
                            new SweetAlertDialog(OtpVerificationActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("Error Occurred!").show();

                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Last step for a registration: it sets the user's role on the server with the saved token.
     * The dashboard opens only when the role sent back equals "farmer", ignoring case. Any other
     * role leaves this screen open with the overlay hidden.
     */
    private class UpdateUserRole extends AsyncTask<Void, Void, Void> {
        String strTokenType, strTokenToken, strRole;

        public UpdateUserRole(String strTokenType, String strTokenToken, String strRole) {
            this.strTokenType = strTokenType;
            this.strTokenToken = strTokenToken;
            this.strRole = strRole;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
           relLoadingCotnainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                ApiInterface objApiInterface = ApiClient.getClient("https://business.portal.example/").create(ApiInterface.class);
                // This call is enqueued directly, without CallUtils.enqueueWithRetry, so a failed
                // attempt is not repeated.
                objApiInterface.fnUpdateRole(strTokenType + " " + strTokenToken, strRole).enqueue(new Callback<RoleUpdateResponse>() {
                    @Override
                    public void onResponse(Call<RoleUpdateResponse> call, Response<RoleUpdateResponse> response) {

                        try {
                            if (response.isSuccessful()) {
                                Data objData = response.body().getData();
                                // Saves the role the server returned rather than the role that was
                                // sent, so the session holds whatever the server decided.
                                objSessionManager.setUserRole(objData.getUserRole());
                                relLoadingCotnainer.setVisibility(View.GONE);
                                if (objData.getUserRole().equalsIgnoreCase("farmer")) {
                                    Intent intent = new Intent(OtpVerificationActivity.this, FarmerDashBoardLandingActivity.class);
                                    startActivity(intent);
                                    finish();
                                    new ActivityAnimator().PullRightPushLeft(OtpVerificationActivity.this);
                                }
                            } else {
                                relLoadingCotnainer.setVisibility(View.GONE);
                                new SweetAlertDialog(OtpVerificationActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("Error Occurred! ").show();

                            }

                        } catch (Exception e) {
                            // A null body or null data throws in the lines above and ends here
                            // with the overlay hidden and an error shown.
                            e.printStackTrace();
                            relLoadingCotnainer.setVisibility(View.GONE);
                            new SweetAlertDialog(OtpVerificationActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("Error Occurred! ").show();

                        }
                    }

                    @Override
                    public void onFailure(Call<RoleUpdateResponse> call, Throwable t) {
                        relLoadingCotnainer.setVisibility(View.GONE);
                        new SweetAlertDialog(OtpVerificationActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("Error Occurred! ").show();

                    }
                });
            }catch (Exception e){
                e.printStackTrace();
                // Problems building the request are reported on the UI thread, since
                // doInBackground runs on a worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        relLoadingCotnainer.setVisibility(View.GONE);
                        new SweetAlertDialog(OtpVerificationActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("Error Occurred!").show();

                    }
                });
            }
            return null;
        }
    }
}
