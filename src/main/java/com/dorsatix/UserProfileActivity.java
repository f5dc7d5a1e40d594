/*
 * Shows the signed-in user's profile screen: name and picture from the session, an unread badge,
 * booking and inquiry counts capped at 99+, and cards that open other screens or hand a tab choice
 * back to the caller. init, a BaseActivity hook used alongside setLayout, reads the session tokens
 * and intent extras, binds views through InitViews, then fills them from SessionManager. Two
 * bottom sheets, one for settings and one for language, share a dim overlay and a tap mask that
 * closes them. A language pick runs ChangeLanguage, which sends the choice to a server and, on
 * success, stores the locale and relaunches this screen in a cleared task.
 */
package com.dorsatix;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qhutch.bottomsheetlayout.BottomSheetLayout;

import java.util.List;

import models.ProfileResponseModel.Data;

import networkBroadcastReciver.ConnectivityReceiver;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;

import utils.ActivityAnimator;
import utils.AppController;
import utils.LocaleManager;
import utils.SessionManager;
import utils.Utils;

/**
 * Serves as the click listener for every bound card and text view, and as the connectivity
 * listener that onResume hands to AppController.
 */
public class UserProfileActivity extends BaseActivity implements View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {

    RelativeLayout relGoback, rel1, rel2, rel3, relLangContainer, relnoInternetContainer, relNotiBudge, relNotiBudge2, relGoHome;
    CardView cardAddEquipment, cardLanguage, cardMyEquip, cardOffers, cardAboutUs, cardShare, cardNeedHelp, cardMessage, cardBooking, cardInquiry;
    /**
     * Reused by onBackPressed to hold whichever intent it starts or returns; onClick uses a local
     * of the same name instead.
     */
    Intent objIntent;
    /**
     * strTokenType and strTokenToken are read once in init and joined with one space to form the
     * authorization value of the language request; strProfile holds the profile JSON read from the
     * session.
     */
    String strProfile, strTokenToken, strTokenType;
    LinearLayout line1, linearFarmContainer, ll_mask;
    RelativeLayout relCardDetailsContainer, relContainerChat, relLanguageLoading;
    TextView txtNotificationSetting, txtEditProfile, txtCountsbooking, txtCountsInq;
    TextView txtUserName, txtLogout, txtEnglish, txtHindi;
    /**
     * bottomSheetLayout1 is the settings sheet toggled by imgSetting, bottomSheetLayout2 the
     * language sheet toggled by cardLanguage; while either is expanded, back collapses it instead
     * of leaving the screen.
     */
    BottomSheetLayout bottomSheetLayout1, bottomSheetLayout2;
    ImageView imgSetting;
    RoundedImageView profile_img_thumb;
    SessionManager objSessionManager;
    ConnectivityReceiver objConnectivityReceiver;
    /**
     * Parsed from strProfile with Gson in init and again after a successful edit; only its name is
     * shown.
     */
    Data objProfile;
    /**
     * IsShop keeps its default false unless the extra is passed; ISFromHome decides whether back
     * rebuilds the dashboard in a cleared task or returns a result to the caller.
     */
    boolean IsShop, ISFromHome;
    /**
     * Overlay whose alpha follows the drag progress of either bottom sheet.
     */
    private View dim;


    @Override
    public void init() {
        objConnectivityReceiver = new ConnectivityReceiver();
        objSessionManager = new SessionManager(AppController.context);
        strTokenType = objSessionManager.getTokenType();
        strTokenToken = objSessionManager.getTokenToken();
        // IsShop is read only when the extra exists; ISFromHome is forced to false when absent, so
        // its default of true passed to getBooleanExtra never takes effect.
        Intent intent = getIntent();
        if (intent.hasExtra("IsShop")) {
            IsShop = intent.getBooleanExtra("IsShop", false);
        }
        if (intent.hasExtra("ISFromHome")) {
            ISFromHome = intent.getBooleanExtra("ISFromHome", true);
        } else {
            ISFromHome = false;
        }
        // Must run before any view field is touched below, since every view reference is assigned
        // there.
        InitViews();

        // Either way the container is shown and the default shopkeeper drawable is loaded first,
        // so the thumbnail has an image before any stored URL is fetched.
        if (IsShop) {
            linearFarmContainer.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(R.drawable.ic_def_shopkeeper)
                    .error(R.drawable.ic_def_shopkeeper)
                    .placeholder(R.drawable.ic_def_shopkeeper)
                    .into(profile_img_thumb);
            // The stored picture replaces the default only when its URL is non-empty; if loading
            // fails, Glide shows the default drawable instead.
            if (!objSessionManager.getProfileImage().equalsIgnoreCase("")) {
                Glide.with(this)
                        .load(objSessionManager.getProfileImage())
                        .error(R.drawable.ic_def_shopkeeper)
                        .into(profile_img_thumb);
            }

        } else {
            linearFarmContainer.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(R.drawable.ic_def_shopkeeper)
                    .error(R.drawable.ic_def_shopkeeper)
                    .placeholder(R.drawable.ic_def_shopkeeper)
                    .into(profile_img_thumb);
            if (!objSessionManager.getProfileImage().equalsIgnoreCase("")) {
                Glide.with(this)
                        .load(objSessionManager.getProfileImage())
                        .error(R.drawable.ic_def_shopkeeper)
                        .into(profile_img_thumb);
            }

        }
        strProfile = objSessionManager.getUserProfile();
        objProfile = new Gson().fromJson(strProfile, Data.class);
        // Concatenating with an empty string turns the name into a String, so a null name would
        // appear as the word null.
        txtUserName.setText("" + objProfile.getName());

        // Progress runs from collapsed to fully expanded and is copied straight into the dim
        // alpha, so a half-open sheet at 0.5 gives half opacity; the mask appears only at exactly
        // 1.0, so taps outside a fully open sheet land on ll_mask and close it.
        bottomSheetLayout1.setOnProgressListener(new BottomSheetLayout.OnProgressListener() {
            @Override
            public void onProgress(float progress) {
                dim.setAlpha(progress);
                if (progress == 1.0) {
                    ll_mask.setVisibility(View.VISIBLE);
                } else {
                    ll_mask.setVisibility(View.GONE);
                }
            }
        });
        // Same handling for the language sheet; both listeners write the same dim and mask views.
        bottomSheetLayout2.setOnProgressListener(new BottomSheetLayout.OnProgressListener() {
            @Override
            public void onProgress(float progress) {
                dim.setAlpha(progress);
                if (progress == 1.0) {
                    ll_mask.setVisibility(View.VISIBLE);
                } else {
                    ll_mask.setVisibility(View.GONE);
                }

            }
        });
        // Both badges follow the stored unread count; onRestart repeats this check, so returning
        // from chat, which sets the count to zero, hides them.
        if (objSessionManager.fnGetNotiCount() > 0) {
            relNotiBudge.setVisibility(View.VISIBLE);
            relNotiBudge2.setVisibility(View.VISIBLE);
        } else {
            relNotiBudge.setVisibility(View.GONE);
            relNotiBudge2.setVisibility(View.GONE);
        }

        // Counts are stored as strings and parsed here; a non-numeric or empty value makes
        // parseInt throw NumberFormatException. For example 150 shows 99+, while 99 and 42 show as
        // they are.
        int count = Integer.parseInt(objSessionManager.getBookingCounts());
        if (count > 99) {
            txtCountsbooking.setText("99+");
        } else {
            txtCountsbooking.setText(String.valueOf(count));
        }

        // Same capping for inquiries: a stored 100 shows 99+, a stored 7 shows 7.
        int inqCount = Integer.parseInt(objSessionManager.getInquiryCount());
        if (inqCount > 99) {
            txtCountsInq.setText("99+");
        } else {
            txtCountsInq.setText(String.valueOf(inqCount));
        }

    }

    /**
     * Supplies the layout resource this screen's views are found in.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_user_profile;
    }


    /**
     * Looks up every view field and registers this activity as click listener for the tappable
     * ones, so all taps arrive in onClick.
     */
    private void InitViews() {
        bottomSheetLayout1 = (BottomSheetLayout) findViewById(R.id.bottomSheetLayout1);
        bottomSheetLayout2 = (BottomSheetLayout) findViewById(R.id.bottomSheetLayout2);
        txtEditProfile = (TextView) findViewById(R.id.txtEditProfile);
        imgSetting = (ImageView) findViewById(R.id.imgSetting);
        relCardDetailsContainer = (RelativeLayout) findViewById(R.id.relCardDetailsContainer);
        relContainerChat = (RelativeLayout) findViewById(R.id.relContainerChat);
        relLangContainer = (RelativeLayout) findViewById(R.id.relLangContainer);
        // dim and ll_mask need no cast because findViewById infers the target type.
        dim = findViewById(R.id.dim);
        ll_mask = findViewById(R.id.ll_mask);
        txtNotificationSetting = (TextView) findViewById(R.id.txtNotificationSetting);
        cardAddEquipment = (CardView) findViewById(R.id.cardAddEquipment);
        cardLanguage = (CardView) findViewById(R.id.cardLanguage);
        cardMyEquip = (CardView) findViewById(R.id.cardMyEquip);
        cardOffers = (CardView) findViewById(R.id.cardOffers);
        cardAboutUs = (CardView) findViewById(R.id.cardAboutUs);
        relGoback = (RelativeLayout) findViewById(R.id.relGoback);
        relGoback.setOnClickListener(this);
        cardOffers.setOnClickListener(this);
        cardMyEquip.setOnClickListener(this);
        cardLanguage.setOnClickListener(this);
        cardAddEquipment.setOnClickListener(this);
        cardAboutUs.setOnClickListener(this);
        txtNotificationSetting.setOnClickListener(this);
        txtEditProfile.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        relContainerChat.setOnClickListener(this);
        ll_mask.setOnClickListener(this);
        linearFarmContainer = (LinearLayout) findViewById(R.id.linearFarmContainer);
        cardShare = (CardView) findViewById(R.id.cardShare);
        cardShare.setOnClickListener(this);
        profile_img_thumb = (RoundedImageView) findViewById(R.id.profile_img_thumb);
        rel1 = (RelativeLayout) findViewById(R.id.rel1);
        rel2 = (RelativeLayout) findViewById(R.id.rel2);
        rel3 = (RelativeLayout) findViewById(R.id.rel3);
        line1 = (LinearLayout) findViewById(R.id.line1);
        txtUserName = (TextView) findViewById(R.id.txtUserName);

        txtLogout = (TextView) findViewById(R.id.txtLogout);
        txtLogout.setOnClickListener(this);
        txtHindi = (TextView) findViewById(R.id.txtHindi);
        txtEnglish = (TextView) findViewById(R.id.txtEnglish);
        // The Hindi option is hidden, so only English can be tapped in the language sheet even
        // though both have listeners.
        txtHindi.setVisibility(View.GONE);
        txtHindi.setOnClickListener(this);
        txtEnglish.setOnClickListener(this);
        relLanguageLoading = (RelativeLayout) findViewById(R.id.relLanguageLoading);
        // The loading overlay and the no-internet banner start hidden; ChangeLanguage and
        // connectivity callbacks show them later.
        relLanguageLoading.setVisibility(View.GONE);
        relNotiBudge = (RelativeLayout) findViewById(R.id.relNotiBudge);
        relnoInternetContainer = (RelativeLayout) findViewById(R.id.relnoInternetContainer);
        relnoInternetContainer.setVisibility(View.GONE);
        cardNeedHelp = (CardView) findViewById(R.id.cardNeedHelp);
        cardNeedHelp.setOnClickListener(this);

        cardMessage = (CardView) findViewById(R.id.cardMessage);
        cardMessage.setOnClickListener(this);
        relNotiBudge2 = (RelativeLayout) findViewById(R.id.relNotiBudge2);
        cardBooking = (CardView) findViewById(R.id.cardBooking);
        cardBooking.setOnClickListener(this);
        cardInquiry = (CardView) findViewById(R.id.cardInquiry);
        cardInquiry.setOnClickListener(this);
        txtCountsbooking = (TextView) findViewById(R.id.txtCountsbooking);
        txtCountsInq = (TextView) findViewById(R.id.txtCountsInq);
        relGoHome = (RelativeLayout) findViewById(R.id.relGoHome);
        relGoHome.setOnClickListener(this);

    }


    /**
     * Runs when the screen comes back from being stopped, such as after visiting chat, to bring
     * the badges in line with the stored unread count.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (objSessionManager != null) {
            objSessionManager = new SessionManager(AppController.context);
        }
        if (objSessionManager.fnGetNotiCount() > 0) {
            relNotiBudge.setVisibility(View.VISIBLE);
            relNotiBudge2.setVisibility(View.VISIBLE);
        } else {
            relNotiBudge.setVisibility(View.GONE);
            relNotiBudge2.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on the id of the tapped view; ids of views without a listener never reach here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardAddEquipment:
                // Opens the category screen with all three mode extras set to true.
                Intent cardAddEquipment = new Intent(UserProfileActivity.this, CategoryNewActivity.class);
                cardAddEquipment.putExtra("IsAddEquipment", true);
                cardAddEquipment.putExtra("IsAddShopEdit", true);
                cardAddEquipment.putExtra("IsAddBuySell", true);
                startActivity(cardAddEquipment);
                break;
            case R.id.cardLanguage:
                // Opens or closes the language sheet; its progress listener then drives dim and
                // mask.
                bottomSheetLayout2.toggle();
                break;
            case R.id.cardOffers:
                startActivity(new Intent(this, OfferActivity.class));
                new ActivityAnimator().PullRightPushLeft(UserProfileActivity.this);
                break;
            case R.id.cardMyEquip:
                Intent objIntentRq = new Intent(this, MyEquipmentNewActivity.class);
                objIntentRq.putExtra("IsMyShop", false);
                startActivity(objIntentRq);
                new ActivityAnimator().PullRightPushLeft(UserProfileActivity.this);
                break;
            case R.id.cardAboutUs:
                // Opens the about page in whatever app handles http URLs, then plays the slide
                // animation.
                Intent objIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://agriapp.example/"));
                startActivity(objIntent);
                new ActivityAnimator().PullRightPushLeft(UserProfileActivity.this);
                break;
            case R.id.cardShare:
                // The share card is disabled before sharing and enabled again in onActivityResult
                // when request code 1 returns, which blocks repeated taps meanwhile.
                cardShare.setEnabled(false);
                Utils.ShareApp(UserProfileActivity.this, this);
                break;
            case R.id.txtEnglish:
                // The language request starts only when online; offline, the no-internet banner is
                // shown instead.
                if (ConnectivityReceiver.isConnected()) {
                    new ChangeLanguage("en", UserProfileActivity.this, "en").execute();
                } else {
                    relnoInternetContainer.setVisibility(View.VISIBLE);
                }
                // The changed flag is set whether or not a request started; onBackPressed reads it
                // to choose the dashboard route.
                objSessionManager.setIsLangChnaged(true);
                break;
            case R.id.txtHindi:
                if (ConnectivityReceiver.isConnected()) {
                    new ChangeLanguage("hi", UserProfileActivity.this, "hi").execute();
                } else {
                    relnoInternetContainer.setVisibility(View.VISIBLE);
                }
                objSessionManager.setIsLangChnaged(true);
                break;
            case R.id.txtNotificationSetting:
                // The settings sheet is collapsed before leaving so it is closed when the user
                // returns.
                bottomSheetLayout1.collapse();
                startActivity(new Intent(UserProfileActivity.this, SettingActivity.class));
                new ActivityAnimator().PullRightPushLeft(UserProfileActivity.this);
                break;
            case R.id.relGoback:
                onBackPressed();
                break;
            case R.id.ll_mask:
                // A tap on the mask collapses whichever sheet is expanded; both are checked
                // because either may be open.
                if (bottomSheetLayout1.isExpended()) {
                    bottomSheetLayout1.collapse();
                }
                if (bottomSheetLayout2.isExpended()) {
                    bottomSheetLayout2.collapse();
                }
                break;
            case R.id.txtEditProfile:
                Intent objIntentEdit = new Intent(UserProfileActivity.this, UserEditProfile.class);
                objIntentEdit.putExtra("IsShop", IsShop);
                // Started with request code 200; onActivityResult reacts to result code 200 from
                // the edit screen, not to the request code.
                startActivityForResult(objIntentEdit, 200);
                new ActivityAnimator().PullRightPushLeft(UserProfileActivity.this);
                break;
            case R.id.txtLogout:
                // Clears the session, then NEW_TASK with CLEAR_TASK drops every activity in the
                // task so back cannot return to signed-in screens.
                new SessionManager(AppController.context).Logout();
                Intent objIntentapp = new Intent(UserProfileActivity.this, LoginActivity.class);
                objIntentapp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(objIntentapp);
                new ActivityAnimator().PullRightPushLeft(UserProfileActivity.this);
                break;
            case R.id.imgSetting:
                bottomSheetLayout1.toggle();
                break;
            case R.id.relContainerChat:
                // This container opens the store rating page, not a chat screen.
                fnShowRating();
                break;
            case R.id.cardNeedHelp:
                startActivity(new Intent(UserProfileActivity.this, HelpActivity.class));
                new ActivityAnimator().PullRightPushLeft(UserProfileActivity.this);
                break;
            case R.id.cardMessage:
                // The unread count is zeroed before chat opens so onRestart hides the badges on
                // return.
                objSessionManager.fnSetNotiCount(0);
                startActivity(new Intent(UserProfileActivity.this, ChatActivity.class));
                new ActivityAnimator().PullRightPushLeft(UserProfileActivity.this);
                break;
            case R.id.relGoHome:
                // The dashboard starts in a fresh task and this screen finishes, leaving nothing
                // of the old stack behind.
                Intent intentHome = new Intent(UserProfileActivity.this, FarmerDashBoardLandingActivity.class);
                intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentHome);
                finish();
                new ActivityAnimator().PullLeftPushRight(UserProfileActivity.this);
                break;

            case R.id.cardBooking:
                // Returns result code 100 with tabIndex 0 and slug booking for the caller to read;
                // the inquiry card sends inquiries and back sends tractor the same way.
                Intent intenth = new Intent();
                intenth.putExtra("tabIndex", 0);
                intenth.putExtra("slug", "booking");
                setResult(100, intenth);
                finish();
                new ActivityAnimator().PullLeftPushRight(UserProfileActivity.this);
                break;

            case R.id.cardInquiry:
                Intent intenth2 = new Intent();
                intenth2.putExtra("tabIndex", 0);
                intenth2.putExtra("slug", "inquiries");
                setResult(100, intenth2);
                finish();
                new ActivityAnimator().PullLeftPushRight(UserProfileActivity.this);
                break;
        }
    }

    /**
     * Stores the new locale, shows the loading overlay and, after 500 * 8 = 4000 ms, relaunches
     * the given activity's own intent in a cleared task so the screen is rebuilt in the new
     * language.
     */
    private void setNewLocale(AppCompatActivity mContext, String language) {
        LocaleManager.setNewLocale(this, language);
        relLanguageLoading.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reusing the launch intent keeps its extras, so the rebuilt screen gets the same
                // IsShop and ISFromHome values.
                Intent i = mContext.getIntent();
                startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        }, 500 * 8);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code and result code are checked independently, so one result can match both
        // tests.
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1 enables the share card again after the tap in onClick
        // disabled it.
        if (requestCode == 1) {
            cardShare.setEnabled(true);
            cardShare.setClickable(true);
        }
        // Result code 200 from the edit screen means its data changed: the picture is reloaded and
        // the profile JSON is parsed again to refresh the name.
        if (resultCode == 200) {
            if (!objSessionManager.getProfileImage().equalsIgnoreCase("")) {
                Glide.with(this)
                        .load(objSessionManager.getProfileImage())
                        .error(R.drawable.ic_def_shopkeeper)
                        .into(profile_img_thumb);
            }
            strProfile = objSessionManager.getUserProfile();
            objProfile = new Gson().fromJson(strProfile, Data.class);
            txtUserName.setText("" + objProfile.getName());

        } else if (resultCode == 0) {
            if (!objSessionManager.getProfileImage().equalsIgnoreCase("")) {
                Glide.with(this)
                        .load(objSessionManager.getProfileImage())
                        .error(R.drawable.ic_def_shopkeeper)
                        .into(profile_img_thumb);
            }
        }

    }

    @Override
    public void onBackPressed() {   // Override hardware back button
        // With both sheets closed there are four routes: a language change or a launch from home
        // both go to the dashboard, and only an unchanged language with no home launch returns a
        // result to the caller.
        if (!bottomSheetLayout1.isExpended() && !bottomSheetLayout2.isExpended()) {
            if (objSessionManager.getIsLangChnaged()) {
                // After a change, coming from home rebuilds the dashboard in a cleared task and
                // leaves the changed flag set.
                if (ISFromHome) {
                    objIntent = new Intent(UserProfileActivity.this, FarmerDashBoardLandingActivity.class);
                    objIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(objIntent);
                    finish();
                    new ActivityAnimator().PullLeftPushRight(UserProfileActivity.this);
                } else {

                    // Otherwise the flag is cleared and the dashboard starts on top of the
                    // existing task.
                    objSessionManager.setIsLangChnaged(false);
                    objIntent = new Intent(UserProfileActivity.this, FarmerDashBoardLandingActivity.class);
                    startActivity(objIntent);
                    finish();
                    new ActivityAnimator().PullLeftPushRight(UserProfileActivity.this);
                }

            } else {
                // Without a language change, coming from home still rebuilds the dashboard in a
                // cleared task.
                if (ISFromHome) {
                    objIntent = new Intent(UserProfileActivity.this, FarmerDashBoardLandingActivity.class);
                    objIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(objIntent);
                    finish();
                    new ActivityAnimator().PullLeftPushRight(UserProfileActivity.this);
                } else {
                    // Otherwise result code 100 with tabIndex 0 and slug tractor goes back to the
                    // caller, matching the shape used by the booking and inquiry cards.
                    objIntent = new Intent();
                    objIntent.putExtra("tabIndex", 0);
                    objIntent.putExtra("slug", "tractor");
                    setResult(100, objIntent);
                    finish();
                    new ActivityAnimator().PullLeftPushRight(UserProfileActivity.this);
                }

            }
        } else {
            // While a sheet is open, back only collapses it and the screen stays.
            if (bottomSheetLayout1.isExpended()) {
                bottomSheetLayout1.collapse();
            }
            if (bottomSheetLayout2.isExpended()) {
                bottomSheetLayout2.collapse();
            }
        }
    }


    /**
     * Builds a dialog showing the given number; tapping its call row dismisses the dialog and
     * places a call directly when CALL_PHONE is granted, or asks for the permission first.
     */
    private void fnShowCallDialog(final String strPhoneNo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        View mView = getLayoutInflater().inflate(R.layout.alert_chat_dialog_layout, null);
        TextView txtCall = (TextView) mView.findViewById(R.id.txtCall);
        TextView txtCallDesp = (TextView) mView.findViewById(R.id.txtCallDesp);
        txtCall.setText(strPhoneNo);
        ImageView imgClose = (ImageView) mView.findViewById(R.id.imgClose);
        LinearLayout linCallContainer = (LinearLayout) mView.findViewById(R.id.linCallContainer);
        builder.setView(mView);
        final AlertDialog alertDialog = builder.create();
        // The dialog is shown only when it has a window; the transparent background lets the
        // inflated layout's own shape show through.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
        }
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        linCallContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

                // TedPermission reports the current grant; the checkSelfPermission guard below
                // repeats that check before the call starts.
                if (TedPermission.isGranted(AppController.context, Manifest.permission.CALL_PHONE)) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + strPhoneNo));
                    if (ActivityCompat.checkSelfPermission(AppController.context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent);
                } else {

                    // Asks for CALL_PHONE; on grant the same call intent is built and started, on
                    // denial a toast lists the denied permissions.
                    TedPermission.with(AppController.context)
                            .setPermissionListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                                    callIntent.setData(Uri.parse("tel:" + strPhoneNo));
                                    if (ActivityCompat.checkSelfPermission(AppController.context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    startActivity(callIntent);
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {
                                    Toast.makeText(UserProfileActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                                }
                            })
                            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                            .setPermissions(Manifest.permission.CALL_PHONE)
                            .check();
                }
            }
        });

    }

    /**
     * Opens this app's store listing by package name through the market scheme; the flags keep the
     * store in its own task so back returns here.
     */
    private void fnShowRating() {
        final String appPackageName = getPackageName(); // package name of the app
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // To count with Play market backstack, After pressing back button,
        // to taken back to our application, we need to add following flags to intent.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    /**
     * The receiver is registered here and unregistered in onPause. This activity also becomes the
     * listener for connectivity changes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        // Listens for the platform connectivity broadcast; the receiver then reports changes to
        // the listener set below.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(objConnectivityReceiver, filter);
        // The listener is set on every resume so callbacks reach the instance that is in front.
        AppController.getInstance().setConnectivityListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must mirror the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(objConnectivityReceiver);

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Shows the no-internet banner while offline and hides it once the connection returns.
        if (isConnected) {
            relnoInternetContainer.setVisibility(View.GONE);
        } else {
            relnoInternetContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Async task for change language on server
     */
    private class ChangeLanguage extends AsyncTask<Void, Void, Void> {

        /**
         * strLang is the code sent to the server and language the one stored locally; the callers
         * in onClick pass the same code to both.
         */
        String strLang;
        /**
         * Activity whose launch intent is restarted once the server accepts the change.
         */
        AppCompatActivity mContext;
        String language;

        public ChangeLanguage(String lang, AppCompatActivity context, String language) {
            this.strLang = lang;
            this.mContext = context;
            this.language = language;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the request so the loading overlay appears at once.
            relLanguageLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Builds the request against the business base URL with the token type and token
                // joined by one space as the authorization argument.
                Call<ResponseBody> call = ApiClient.getClient("https://business.agriapp.example/").create(ApiInterface.class)
                        .fnRegisterLang(strTokenType + " " + strTokenToken, strLang);

                // The call is enqueued and answered on a callback, so doInBackground returns at
                // once and onPostExecute is not used. The loading overlay shown in onPreExecute
                // stays up until the activity restarts; when the request fails or is unsuccessful,
                // the overlay is hidden and a message is shown.
                CallUtils.enqueueWithRetry(call, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // On success the locale is stored and, after 250 * 8 = 2000 ms, the
                            // activity's launch intent is restarted in a cleared task.
                            if (response.isSuccessful()) {
                                LocaleManager.setNewLocale(UserProfileActivity.this, language);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent i = mContext.getIntent();
                                        startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    }
                                }, 250 * 8);
                            } else {
                                relLanguageLoading.setVisibility(View.GONE);
                                Toast.makeText(UserProfileActivity.this, "Unable to change language, please try again", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // An exception while applying the locale or posting the restart is
                            // only printed, so the overlay shown in onPreExecute stays up.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        relLanguageLoading.setVisibility(View.GONE);
                        Toast.makeText(UserProfileActivity.this, "Unable to change language, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // An exception while building or enqueuing the call is only printed.
                e.printStackTrace();
            }


            // Returns null because the task's result type is Void.
            return null;
        }
    }

}
