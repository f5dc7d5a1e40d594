/*
 * Collects a name and a mobile number with a country code, checks them locally, and asks the
 * server to register the user. A valid form with a connection calls fnDoLogin, which shows the
 * loading panel and enqueues the sign-up call. On a true success flag it calls a session method
 * and moves to OTP verification, passing the number, the country code and a register type. Any
 * other outcome hides the loading panel and shows a dialog, which uses the server's message when
 * the body reports failure. The screen also links to a login screen and to external policy pages,
 * loads an animated image with Glide, scrolls the form when a field is touched, and toggles a
 * no-internet panel while resumed.
 */
package com.dorsatix;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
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
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.hbb20.CountryCodePicker;

import models.SignUpResponseBean;

import networkBroadcastReciver.ConnectivityReceiver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;

import utils.ActivityAnimator;
import utils.AppController;
import utils.SessionManager;

public class SignUpActivity extends BaseActivity implements View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {

    final String[] titles = new String[20];
    String strHtmlText = "<font color=#818b96>Existing User </font> <font color=#132c4a>/ Login</font>";
    String strHtmlText2 = "<font color=#818b96>By registering, you agree to the </font><font color=#132c4a>privacy policy</font><font color=#818b96> and </font><font color=#132c4a>terms of service.</font>";

    String strGifUrl = "https://business.market.example/static/images/gif/ic_login_gf.gif";

    EditText edtMobileNumber, edtName;
    TextView txtPrivacy, txtterms;
    Button btnSignUp;
    CountryCodePicker ccp;
    LinearLayout linLoginbtn;
    ImageView imgDispGif;
    ScrollView ScrollViewBar;
    RelativeLayout relLoadingCotnainer, relnoInternetContainer;

    ConnectivityReceiver objConnectivityReceiver;

    /**
     * Looks up a drawable by its resource name in this package. Android's getIdentifier returns 0
     * when no drawable has that name.
     */
    public int getImage(String imageName) {
        int drawableResourceId = this.getResources().getIdentifier(imageName, "drawable", this.getPackageName());
        return drawableResourceId;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_sign_up;
    }

    @Override
    public void init() {
        // The receiver has to exist before onResume registers it.
        objConnectivityReceiver = new ConnectivityReceiver();
        InitView();
    }

    private void InitView() {
        // Any exception during view setup is printed, and the remaining setup steps after the
        // failing one are skipped.
        try {
            ccp = (CountryCodePicker) findViewById(R.id.ccp);
            btnSignUp = (Button) findViewById(R.id.btnSignUp);
            btnSignUp.setOnClickListener(this);

            imgDispGif = (ImageView) findViewById(R.id.imgDispGif);
            // The splash drawable is shown while the image loads and also stays in place if
            // loading fails.
            Glide.with(this)
                    .load(strGifUrl)
                    .placeholder(R.drawable.ic_temp_splash)
                    .error(R.drawable.ic_temp_splash)
                    .into(imgDispGif);

            edtName = (EditText) findViewById(R.id.edtName);
            edtMobileNumber = (EditText) findViewById(R.id.edtMobileNumber);
            relLoadingCotnainer = (RelativeLayout) findViewById(R.id.relLoadingCotnainer);
            // Hidden until a sign-up request is in flight.
            relLoadingCotnainer.setVisibility(View.GONE);
            linLoginbtn = (LinearLayout) findViewById(R.id.linLoginbtn);
            linLoginbtn.setOnClickListener(this);

            txtPrivacy = (TextView) findViewById(R.id.txtPrivacy);
            txtterms = (TextView) findViewById(R.id.txtterms);
            txtPrivacy.setOnClickListener(this);
            txtterms.setOnClickListener(this);

            relnoInternetContainer = (RelativeLayout) findViewById(R.id.relnoInternetContainer);
            relnoInternetContainer.setVisibility(View.GONE);

            ScrollViewBar = (ScrollView) findViewById(R.id.ScrollViewBar);

            // After the keyboard opens, scroll the form to its bottom
            edtName.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    android.os.Handler Handlerocc = new Handler();
                    Handlerocc.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Scrolls by the gap between the content's bottom plus bottom padding
                            // and the visible bottom. With a content bottom of 1500, padding 20,
                            // scrollY 300 and height 800, it scrolls 1520 - 1100 = 420 pixels
                            // down.
                            int scrollamount = ScrollViewBar.getChildAt(ScrollViewBar.getChildCount() - 1).getBottom() + ScrollViewBar.getPaddingBottom() - (ScrollViewBar.getScrollY() + ScrollViewBar.getHeight());
                            ScrollViewBar.smoothScrollBy(0, scrollamount);
                        }
                    }, 400);
                    // Returning false leaves the touch unconsumed, so the EditText still takes
                    // focus and places the cursor.
                    return false;
                }
            });

            // Same delayed scroll-to-bottom for the mobile number field.
            edtMobileNumber.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    android.os.Handler Handlerocc = new Handler();
                    Handlerocc.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int scrollamount = ScrollViewBar.getChildAt(ScrollViewBar.getChildCount() - 1).getBottom() + ScrollViewBar.getPaddingBottom() - (ScrollViewBar.getScrollY() + ScrollViewBar.getHeight());
                            ScrollViewBar.smoothScrollBy(0, scrollamount);
                        }
                    }, 400);
                    return false;
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume; Android throws if this runs without a matching
        // registration.
        unregisterReceiver(objConnectivityReceiver);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSignUp:
                // strEmail holds the name field and strPassword holds the mobile field; fnDoLogin
                // receives them as name and phone number.
                String strEmail = edtName.getText().toString();
                String strPassword = edtMobileNumber.getText().toString();
                // The selected code with a leading plus, such as "+44".
                String strCountryCode = ccp.getSelectedCountryCodeWithPlus().toString();

                if (strEmail.length() == 0) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(SignUpActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("Enter your Name!");
                    pDialog.show();
                } else if (strPassword.length() == 0 || strPassword.length() < 10) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(SignUpActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("Enter 10 digit Mobile Number!");
                    pDialog.show();
                } else {
                    // The keyboard is hidden before the request so the loading panel is not
                    // covered.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(btnSignUp.getWindowToken(), 0);

                    if (ConnectivityReceiver.isConnected()) {
                        fnDoLogin(strEmail, strPassword, strCountryCode);
                    } else {
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case R.id.linLoginbtn:
                // The login screen replaces this one, and finish keeps back navigation from
                // returning here.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                ActivityAnimator anim = new ActivityAnimator();
                anim.PullRightPushLeft(this);
                break;
            case R.id.txtPrivacy:
                // Opens the page in whatever app handles ACTION_VIEW for the link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.example/privacy-policy")));
                ActivityAnimator animtxtPrivacy = new ActivityAnimator();
                animtxtPrivacy.PullRightPushLeft(this);
                break;
            case R.id.txtterms:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.example/terms-conditions")));
                ActivityAnimator animtxtterms = new ActivityAnimator();
                animtxtterms.PullRightPushLeft(this);
                break;
        }
    }

    /**
     * Sends the sign-up request. Success moves on to OTP verification, and every other outcome
     * ends with a dialog.
     */
    private void fnDoLogin(String strName, String strPhoneNumber, String strCode) {

        try {
            // Shown before the call is enqueued. Every failure path hides it again, while the
            // success path leaves it up because the activity finishes.
            relLoadingCotnainer.setVisibility(View.VISIBLE);
            ApiInterface conService = ApiClient.getClient("https://business.market.example/").create(ApiInterface.class);

            CallUtils.enqueueWithRetry(conService.fngetSignUpResponse(strName, strPhoneNumber, strCode), new Callback<SignUpResponseBean>() {
                @Override
                public void onResponse(Call<SignUpResponseBean> call, Response<SignUpResponseBean> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getSuccess()) {
                                    // fnRemoveISPhotoPopUp is called on a fresh SessionManager
                                    // before the OTP screen opens.
                                    new SessionManager(AppController.context).fnRemoveISPhotoPopUp();
                                    Intent intent = new Intent(SignUpActivity.this, OtpVerificationActivity.class);
                                    // The OTP screen gets the extras MobileNo, CountryCode and
                                    // strType, with strType set to "register".
                                    intent.putExtra("MobileNo", strPhoneNumber);
                                    intent.putExtra("CountryCode", strCode);
                                    intent.putExtra("strType", "register");
                                    startActivity(intent);
                                    finish();
                                    ActivityAnimator anim = new ActivityAnimator();
                                    anim.PullRightPushLeft(SignUpActivity.this);
                                } else {
                                    relLoadingCotnainer.setVisibility(View.GONE);
                                    SweetAlertDialog pDialog = new SweetAlertDialog(SignUpActivity.this, SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("" + response.body().getMessage());
                                    pDialog.show();
                                }
                            } else {
                                // The reply had a 2xx code but an empty body.
                                relLoadingCotnainer.setVisibility(View.GONE);
                                SweetAlertDialog pDialog = new SweetAlertDialog(SignUpActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Error Occurred! ");
                                pDialog.show();
                            }
                        } else {
                            // The server answered with a non-2xx code.
                            relLoadingCotnainer.setVisibility(View.GONE);
                            SweetAlertDialog pDialog = new SweetAlertDialog(SignUpActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Error Occurred! ");
                            pDialog.show();
                        }
                    } catch (Exception ex) {
                        // Any exception while reading the reply or starting the next screen ends
                        // in the generic error dialog.
                        ex.printStackTrace();
                        relLoadingCotnainer.setVisibility(View.GONE);
                        SweetAlertDialog pDialog = new SweetAlertDialog(SignUpActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText("Error Occurred! ");
                        pDialog.show();
                    }
                }

                @Override
                public void onFailure(Call<SignUpResponseBean> call, Throwable t) {
                    // Reached when CallUtils gives up on the call.
                    relLoadingCotnainer.setVisibility(View.GONE);
                    SweetAlertDialog pDialog = new SweetAlertDialog(SignUpActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("Error Occurred!");
                    pDialog.show();
                }
            });
        } catch (Exception ex) {
            // Covers exceptions raised while building the client or the call, before any callback
            // runs.
            ex.printStackTrace();
            relLoadingCotnainer.setVisibility(View.GONE);
            SweetAlertDialog pDialog = new SweetAlertDialog(SignUpActivity.this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Oops...")
                    .setContentText("Error Occurred!");
            pDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onPause, so connectivity broadcasts reach this
        // screen only while it is in the foreground.
        registerReceiver(objConnectivityReceiver, intentFilter);

        // Makes onNetworkConnectionChanged on this activity the callback for connectivity events.
        AppController.getInstance().setConnectivityListener(this);
    }

    @Override
    protected void onStop() {
        // Only defers to super; the receiver is already unregistered in onPause.
        super.onStop();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // true hides the no-internet panel and false shows it, whether it was shown by the sign-up
        // button or by an earlier event.
        if (isConnected) {
            relnoInternetContainer.setVisibility(View.GONE);
        } else {
            relnoInternetContainer.setVisibility(View.VISIBLE);
        }
    }
}
