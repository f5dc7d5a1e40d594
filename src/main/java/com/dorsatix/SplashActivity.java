/*
 * Decides where the app opens after a splash screen. When online, it asks for network and location
 * permissions, and only a grant continues. If a push notification launched it with a
 * notification_type extra, a logged-in user goes straight to chat or the dashboard inquiries view,
 * and anyone else goes to sign-up after the delay. Other launches fetch an FCM token if none is
 * stored, then route by first-run and login state after the delay. One Handler and Runnable pair
 * holds the pending delayed navigation, which onPause cancels and onResume posts again.
 */
package com.dorsatix;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.List;

import networkBroadcastReciver.ConnectivityReceiver;

import org.json.JSONObject;

import utils.ActivityAnimator;
import utils.AppController;
import utils.LocaleManager;
import utils.SessionManager;

public class SplashActivity extends BaseActivity implements PermissionListener {
    /**
     * Delay in milliseconds. It is used for the first post and again on every resume, so a return
     * from the background restarts the full wait rather than the remainder.
     */
    private static int SPLASH_SCREEN_TIME_OUT = 3000;
    SessionManager objSessionManager;
    RelativeLayout relnoInternetContainer;
    private Handler mSplashHandler;
    /**
     * Non-null only while a delayed navigation is scheduled. The runnable sets it back to null
     * when it runs, so onResume cannot post a navigation that already happened.
     */
    private Runnable mPendingNavigation;

    @Override
    public int setLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void init() {
        objSessionManager = new SessionManager(AppController.context);
        relnoInternetContainer = (RelativeLayout) findViewById(R.id.relnoInternetContainer);
        // Hidden by default and shown only when offline. In that case no permission request is
        // made and no navigation is scheduled, so the screen stays here.
        relnoInternetContainer.setVisibility(View.GONE);

        if (ConnectivityReceiver.isConnected()) {   //check for the network connection
            // check() reports back through onPermissionGranted or onPermissionDenied on this
            // activity.
            TedPermission.with(AppController.context)
                    .setPermissionListener(this)
                    .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .check();
        } else {
            relnoInternetContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPermissionGranted() {
        // Any exception during routing is only printed, which leaves the user on the splash
        // screen.
        try {
            if (getIntent().getExtras() != null) {
                String mfeedNotiType = getIntent().getExtras().getString("notification_type");

                // A non-null notification_type marks a launch from a notification tap.
                if (mfeedNotiType != null) {
                    // The count is set to 1 whatever the notification type is.
                    objSessionManager.fnSetNotiCount(1);
                    // A type that matches none of the branches below schedules no navigation.
                    if (objSessionManager.getIsLoggedIn()) {
                        if (mfeedNotiType.equalsIgnoreCase("message-user")) {
                            fnShowChatActivity(getIntent().getExtras().getString("app_data"));
                        } else if (mfeedNotiType.equalsIgnoreCase("equipment-inquiry-send")) {
                            SendInquiryNotification(getIntent().getExtras().getString("app_data"));
                        } else if (mfeedNotiType.equalsIgnoreCase("shop-inquiry-request")) {
                            SendShopInquiryNotification(getIntent().getExtras().getString("app_data"));
                        } else if (mfeedNotiType.equalsIgnoreCase("shop-inquiry-cancelled") || mfeedNotiType.equalsIgnoreCase("shop-inquiry-accepted")) {
                            fnLaunchApp();
                        } else if (mfeedNotiType.equalsIgnoreCase("equipment-inquiry-cancelled") || mfeedNotiType.equalsIgnoreCase("equipment-inquiry-accepted")) {
                            fnLaunchApp();
                        }
                    } else {    //if user is not logged in
                        // A user who is not logged in always goes to sign-up after the delay,
                        // skipping the first-run intro check in fnNavigation.
                        mSplashHandler = new Handler();
                        mPendingNavigation = new Runnable() {
                            @Override
                            public void run() {
                                // Cleared before navigating so a later onResume finds nothing to
                                // post again.
                                mPendingNavigation = null;
                                Intent intent = new Intent(SplashActivity.this, SignUpActivity.class);
                                startActivity(intent);
                                finish();
                                new ActivityAnimator().PullRightPushLeft(SplashActivity.this);
                            }
                        };
                        mSplashHandler.postDelayed(mPendingNavigation, SPLASH_SCREEN_TIME_OUT);
                    }
                } else {
                    fnLaunchApp();
                }
            } else {
                fnLaunchApp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fnLaunchApp() {
        // Creates the session manager again if the field is null, since its reads and writes below
        // depend on it.
        if (objSessionManager == null)
            objSessionManager = new SessionManager(AppController.context);

        String FCmtoken = objSessionManager.fnGetFCMToken();
        // The token is fetched only when none is stored. The fetch is asynchronous and does not
        // hold up navigation. On failure it is only logged and nothing is stored, so a later
        // launch tries again.
        if (FCmtoken == null) {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(Task<InstanceIdResult> task) {
                            if (!task.isSuccessful()) {
                                Log.w("DorsaTix", "getInstanceId failed", task.getException());
                                return;
                            }

                            // Get new Instance ID token
                            String token = task.getResult().getToken();
                            objSessionManager.fnSetFCMToken(token);
                        }
                    });
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A Handler built with no arguments binds to the looper of the calling thread, so
                // creating it inside runOnUiThread makes the delayed navigation run on the main
                // thread.
                mSplashHandler = new Handler();
                mPendingNavigation = new Runnable() {
                    @Override
                    public void run() {
                        mPendingNavigation = null;
                        fnNavigation();

                    }
                };
                mSplashHandler.postDelayed(mPendingNavigation, SPLASH_SCREEN_TIME_OUT);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending navigation so it cannot fire while the activity is in the
        // background.
        if (mSplashHandler != null && mPendingNavigation != null)
            mSplashHandler.removeCallbacks(mPendingNavigation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSplashHandler != null && mPendingNavigation != null) {
            // Removing first stops a double post. For example, pausing 2 s into the wait and then
            // resuming gives a new full 3000 ms wait, about 5 s in total.
            mSplashHandler.removeCallbacks(mPendingNavigation);
            mSplashHandler.postDelayed(mPendingNavigation, SPLASH_SCREEN_TIME_OUT);
        }
    }

    @Override
    public void onPermissionDenied(List<String> list) {
        // Denial only shows a toast. Nothing is scheduled, so the user stays on the splash screen.
        Toast.makeText(this, "Permission Denied\n" + list.toString(), Toast.LENGTH_SHORT).show();
    }

    /*=================== SELECT LANGUAGE CODE STARTS ==========================*/
    private void fnShowLangDialog() {
        // The dialog cannot be cancelled, so the only way out is to pick a language.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        View view = getLayoutInflater().inflate(R.layout.alert_lang_dialog_layout, null);

        final RelativeLayout relHindiContainer = (RelativeLayout) view.findViewById(R.id.relHindiContainer);
        final RelativeLayout relEngContainer = (RelativeLayout) view.findViewById(R.id.relEngContainer);

        final TextView txtHindi = (TextView) view.findViewById(R.id.txtHindi);
        final TextView txtEnglish = (TextView) view.findViewById(R.id.txtEnglish);

        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        // The dialog gets a transparent background and is shown only when its window exists.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
        }

        relHindiContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Highlights the chosen option and resets the other, then records the
                        // choice, applies the locale, closes the dialog and moves on.
                        fnChangebgYellow(relHindiContainer, txtHindi);
                        fnChangebgWhite(relEngContainer, txtEnglish);
                        objSessionManager.setIsLangSelected(true);
                        // This launches a restart of this activity with the new locale before
                        // fnNavigation starts the next screen.
                        setNewLocale(SplashActivity.this, "hi");

                        alertDialog.dismiss();

                        fnNavigation();
                    }
                });
            }
        });

        relEngContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fnChangebgWhite(relHindiContainer, txtHindi);
                        fnChangebgYellow(relEngContainer, txtEnglish);
                        objSessionManager.setIsLangSelected(true);
                        setNewLocale(SplashActivity.this, "en");
                        alertDialog.dismiss();

                        fnNavigation();
                    }
                });
            }
        });
    }

    /**
     * Gives the unselected style, with yellowish-orange text on the white and yellow button
     * background.
     */
    private void fnChangebgWhite(RelativeLayout relContainer, TextView txtName) {
        txtName.setTextColor(getResources().getColor(R.color.yellowish_orange));
        relContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_white_yellow_button));
    }

    /**
     * Gives the selected style, with white text on the yellow rounded button background.
     */
    private void fnChangebgYellow(RelativeLayout relContainer, TextView txtName) {
        txtName.setTextColor(getResources().getColor(R.color.white));
        relContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_yellow_round_button));
    }

    private void setNewLocale(AppCompatActivity mContext, String langCode) {
        LocaleManager.setNewLocale(this, langCode);
        Intent intent = mContext.getIntent();
        // NEW_TASK together with CLEAR_TASK clears the existing task, so activities are created
        // again under the new locale.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    /*=================== SELECT LANGUAGE CODE ENDS ==========================*/

    private void fnNavigation() {
        // The first run is detected when the installed flag is not yet set.
        if (objSessionManager.getIsAppInstalled()) {
            if (objSessionManager.getIsLoggedIn()) {
                startActivity(new Intent(SplashActivity.this, FarmerDashBoardLandingActivity.class));
                finish();
                new ActivityAnimator().PullRightPushLeft(SplashActivity.this);
            } else {
                startActivity(new Intent(SplashActivity.this, SignUpActivity.class));
                finish();
                new ActivityAnimator().PullRightPushLeft(SplashActivity.this);
            }
        } else {
            // The flag is set before starting the intro, so the intro is shown only on the first
            // launch.
            objSessionManager.setIsAppInstalled(true);

            startActivity(new Intent(SplashActivity.this, IntroActivity.class));
            finish();
            new ActivityAnimator().PullRightPushLeft(SplashActivity.this);
        }
    }

    private void fnShowChatActivity(final String mfeedAppData) {
        try {
            // The org.json getters throw if a key is missing or has the wrong type. The catch
            // below then leaves the user on the splash screen without opening chat.
            JSONObject objAppData = new JSONObject(mfeedAppData);

            final JSONObject objMessageUser = objAppData.getJSONObject("messageUser");

            String strProfImgURL = "";
            // The profile image is optional. If it is absent or JSON null, the URL stays an empty
            // string.
            if (objMessageUser.has("profile_image") && !objMessageUser.isNull("profile_image"))
                strProfImgURL = objMessageUser.getJSONObject("profile_image").getString("original_file_path");

            String strMessage = objAppData.getString("message");
            String strName = objMessageUser.getString("name");
            String strUserId = objMessageUser.getString("id");
            String strPhoneNo = objMessageUser.getString("mobile_no");
            // Both settings must be JSON booleans, or values that org.json can read as booleans,
            // for getBoolean to succeed.
            boolean isMessageSetting = objMessageUser.getBoolean("message_setting");
            boolean isCallSetting = objMessageUser.getBoolean("call_setting");

            Intent in = new Intent(SplashActivity.this, ChatMessageActivity.class);
            // These extras mark the chat as opened from a notification rather than from the
            // dashboard, with the sender not blacklisted.
            in.putExtra("isFromFCM", true);
            in.putExtra("IsFromDashboard", false);
            in.putExtra("PhoneNo", strPhoneNo);
            in.putExtra("UserId", strUserId);
            in.putExtra("ToUserImage", strProfImgURL);
            in.putExtra("Title", strName);
            in.putExtra("messageSetting", isMessageSetting);
            in.putExtra("callSetting", isCallSetting);
            in.putExtra("isBlackListUser", false);
            // CLEAR_TOP reuses an existing ChatMessageActivity in the task, if there is one, and
            // clears anything above it.
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void SendInquiryNotification(String data) {
        // Opens the dashboard with the inquiries slug, and the splash screen finishes so Back does
        // not return to it.
        Intent i = new Intent(SplashActivity.this, FarmerDashBoardLandingActivity.class);
        i.putExtra("slug", "inquiries");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    private void SendShopInquiryNotification(String data) {
        // Equipment and shop inquiry requests lead to the same dashboard inquiries view.
        Intent i = new Intent(SplashActivity.this, FarmerDashBoardLandingActivity.class);
        i.putExtra("slug", "inquiries");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

}
