/*
 * Runs the phone-number login screen: it checks the number, asks the server to send an OTP, and
 * opens the verification screen when the server confirms. A click on the login button passes
 * through onClick for validation and the connectivity check, then fnDoLogin makes the asynchronous
 * call, and its callback either moves on or hides the loading overlay and shows a dialog. The
 * loading and no-internet overlays are shared view state: the login flow and the connectivity
 * listener show and hide them. onResume registers the connectivity receiver and onPause
 * unregisters it, so the two must stay paired.
 */
package com.dorsatix;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.hbb20.CountryCodePicker;

import models.LoginResponseBean;

import networkBroadcastReciver.ConnectivityReceiver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;

import utils.ActivityAnimator;
import utils.AppController;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {

    final String[] titles = new String[20];
    CountryCodePicker ccp;
    LinearLayout lingSignUpBtn;
    String strHtmlText = "<font color=#818b96>New User </font> <font color=#132c4a>/ Signup</font>";
    EditText edtMobileNumber;
    Button btnLogin;
    ScrollView ScrollViewBar;
    RelativeLayout relLoadingCotnainer, relnoInternetContainer;

    // Check Internet Connection
    ConnectivityReceiver objConnectivityReceiver;

    /**
     * Glide loads this animated image into imgDispGif in InitView, and shows the ic_temp_splash
     * drawable while it loads or if the load fails.
     */
    String strGifUrl = "http://app-server.example/static/images/gif/ic_login_gf.gif";
    ImageView imgDispGif;

    @Override
    public void init() {
        // The receiver is created here so that onResume can register it and onPause can unregister
        // the same instance.
        objConnectivityReceiver = new ConnectivityReceiver();
        InitView();
    }

    private void InitView() {
        // Any exception here, such as a view id missing from the layout, is printed, and the rest
        // of the setup after that point is skipped.
        try {
            ccp = (CountryCodePicker) findViewById(R.id.ccp);
            lingSignUpBtn = (LinearLayout) findViewById(R.id.lingSignUpBtn);
            btnLogin = (Button) findViewById(R.id.btnLogin);

            lingSignUpBtn.setOnClickListener(this);
            btnLogin.setOnClickListener(this);

            imgDispGif = (ImageView) findViewById(R.id.imgDispGif);

            Glide.with(LoginActivity.this)
                    .load(strGifUrl)
                    .placeholder(R.drawable.ic_temp_splash)
                    .error(R.drawable.ic_temp_splash)
                    .into(imgDispGif);


            edtMobileNumber = (EditText) findViewById(R.id.edtMobileNumber);
            relLoadingCotnainer = (RelativeLayout) findViewById(R.id.relLoadingCotnainer);
            relLoadingCotnainer.setVisibility(View.GONE);
            relnoInternetContainer = (RelativeLayout) findViewById(R.id.relnoInternetContainer);
            relnoInternetContainer.setVisibility(View.GONE);
            ScrollViewBar = (ScrollView) findViewById(R.id.ScrollViewBar);

            // ----------------- scroll view when Keyboard open -----------------
            edtMobileNumber.setOnTouchListener(new View.OnTouchListener()
            {
                public boolean onTouch(View v, MotionEvent event)
                {
                    // The 400 ms delay lets the keyboard open and the layout resize before the
                    // scroll position is measured.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            View lastChild = ScrollViewBar.getChildAt(ScrollViewBar.getChildCount() - 1);
                            int bottom = lastChild.getBottom() + ScrollViewBar.getPaddingBottom();
                            int sy = ScrollViewBar.getScrollY();
                            int sh = ScrollViewBar.getHeight();
                            // Distance from the visible bottom to the content bottom; e.g. bottom
                            // 1500, scrollY 200 and height 1000 give delta 300, so the view
                            // scrolls down 300 px, while a negative delta scrolls back up.
                            int delta = bottom - (sy + sh);

                            ScrollViewBar.smoothScrollBy(0, delta);
                        }
                    }, 400);
                    // Returning false leaves the touch unconsumed, so the EditText still takes
                    // focus and opens the keyboard.
                    return false;
                }
            });
            // ----------------- scroll view when Keyboard open -----------------

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a drawable by its resource name in this app's package; Resources.getIdentifier
     * returns 0 when no such drawable exists.
     */
    public int getImage(String imageName) {
        int drawableResourceId = this.getResources().getIdentifier(imageName, "drawable", this.getPackageName());
        return drawableResourceId;
    }


    @Override
    public void onClick(View view) {
        Intent objIntent;
        String strPhoneNumber;
        switch (view.getId()) {
            case R.id.lingSignUpBtn:
                objIntent = new Intent(LoginActivity.this, SignUpActivity.class);
                startActivity(objIntent);
                // Finishing removes the login screen, so Back from the sign-up screen does not
                // return here.
                finish();
                new ActivityAnimator().PullLeftPushRight(LoginActivity.this);
                break;
            case R.id.btnLogin:
                // The code includes the leading plus, e.g. "+91", and is sent alongside the number
                // rather than joined to it.
                String strCode = ccp.getSelectedCountryCodeWithPlus().toString();
                strPhoneNumber = edtMobileNumber.getText().toString();
                // -------------------  Phone Number Validation  -----------------------
                if (strPhoneNumber.length() < 10) {
                    // Error
                    new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("Enter 10 digit Mobile Number!")
                            .show();
                } else {
                    // ----------------- Hide Keyboard -----------------
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hiding the keyboard first keeps the loading or no-internet overlay from
                    // being covered by it.
                    imm.hideSoftInputFromWindow(btnLogin.getWindowToken(), 0);
                    // ----------------- Hide Keyboard -----------------

                    // ----------------- For Internet Connectivity -----------------
                    if (ConnectivityReceiver.isConnected()) {
                        // Good! Connected to Internet
                        fnDoLogin(strPhoneNumber, strCode);
                    } else {
                        // Turned Off Internet
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }
                    // ----------------- For Internet Connectivity -----------------
                }
                // -------------------  Phone Number Validation  -----------------------
                break;
        }
    }

    /**
     * Shows the loading overlay, then sends the login request through CallUtils.enqueueWithRetry.
     * Only the success path leaves the overlay visible, because that path finishes the activity.
     */
    private void fnDoLogin(final String strPhoneNumber, final String strCode) {
        try {
            relLoadingCotnainer.setVisibility(View.VISIBLE);

            ApiInterface mAPIService = ApiClient.getClient("https://app-server.example/").create(ApiInterface.class);
            Call<LoginResponseBean> mService = mAPIService.fngetLoginResponse(strPhoneNumber, strCode);

            CallUtils.enqueueWithRetry(mService, new Callback<LoginResponseBean>() {
                @Override
                public void onResponse(Call<LoginResponseBean> call, Response<LoginResponseBean> response) {
                    try {
                        if(response.isSuccessful()){
                            // A null body or a null message throws on the next lines; the catch
                            // below then hides the overlay without showing a dialog.
                            LoginResponseBean objLoginResponseBean = response.body();
                            String strMessage = objLoginResponseBean.getMessage();
                            // The server message is compared to this exact text, ignoring case, so
                            // any other wording counts as an unknown number.
                            if(strMessage.equalsIgnoreCase("otp sent successfully.")){
                                // OTP Varification

                                Intent objIntent = new Intent(LoginActivity.this, OtpVerificationActivity.class);
                                objIntent.putExtra("MobileNo", strPhoneNumber);
                                objIntent.putExtra("CountryCode", strCode);
                                // strType tells OtpVerificationActivity that this verification
                                // belongs to a login and not to a sign-up.
                                objIntent.putExtra("strType", "login");
                                startActivity(objIntent);
                                finish();
                                new ActivityAnimator().PullRightPushLeft(LoginActivity.this);
                            }else{
                                relLoadingCotnainer.setVisibility(View.GONE);
                                new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("This mobile number does not exists.")
                                        .show();
                            }
                        }else{
                            // Any non-2xx HTTP status is reported to the user as an unknown
                            // number.
                            relLoadingCotnainer.setVisibility(View.GONE);
                            new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("This mobile number does not exists.")
                                    .show();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        relLoadingCotnainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<LoginResponseBean> call, Throwable t) {
                    // Transport failures, such as a timeout or no route to the server, end here
                    // and leave the user on this screen to try again.
                    relLoadingCotnainer.setVisibility(View.GONE);
                    new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("Error Occurred!")
                            .show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            relLoadingCotnainer.setVisibility(View.GONE);
            // The dialog is posted through runOnUiThread so that it is created on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("Error Occurred!")
                            .show();
                }
            });
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_login;
    }

    // Back goes to the sign up screen
    @Override
    public void onBackPressed() {
        Intent objIntent = new Intent(LoginActivity.this, SignUpActivity.class);
        startActivity(objIntent);
        // The login screen is finished so that it does not stay on the back stack beneath sign-up.
        finish();
        new ActivityAnimator().PullLeftPushRight(LoginActivity.this);
    }

    // if user turns off their internet then the no internet screen is shown.
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver listens for CONNECTIVITY_ACTION broadcasts only while the screen is in the
        // foreground.
        registerReceiver(objConnectivityReceiver, intentFilter);
        // Makes this activity the listener that AppController notifies, so
        // onNetworkConnectionChanged reaches the screen now showing.
        AppController.getInstance().setConnectivityListener(LoginActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must stay balanced with the registration in onResume, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        unregisterReceiver(objConnectivityReceiver);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The overlay follows each connectivity change, so it clears on its own once the network
        // returns.
        if (isConnected) {
            // Good! Connected to Internet
            relnoInternetContainer.setVisibility(View.GONE);
        } else {
            // Turned Off Internet
            relnoInternetContainer.setVisibility(View.VISIBLE);
        }
    }
}
