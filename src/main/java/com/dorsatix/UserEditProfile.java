/*
 * Lets a signed-in user edit their profile. The form is filled from the profile JSON kept in
 * SessionManager, the area code is checked, and the edited fields are posted; the profile is then
 * fetched again, saved back to the session, and the screen finishes with result 200. A new photo
 * goes through its own chain: camera or gallery pick, path lookup, ImageCompression on a
 * background thread, a copy into a per-user temp folder, then UploadImage, with one progress
 * dialog kept open through all of those steps. A geocoded location fix can fill the address
 * fields, and a ConnectivityReceiver registered between onResume and onPause drives the
 * no-internet banner.
 */
package com.dorsatix;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qhutch.bottomsheetlayout.BottomSheetLayout;

import cutomcontrol.LocationTrack;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import models.ImageUploadResponse;
import models.ProfileResponseModel.Address;
import models.ProfileResponseModel.Data;
import models.ProfileResponseModel.ProfileResponse;
import models.UpdateProfilePost;

import networkBroadcastReciver.ConnectivityReceiver;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;

import dallavel.RealPathUtil;
import dallavel.DallaVel;
import dallavel.Sources;

import utils.ActivityAnimator;
import utils.AppController;
import utils.SessionManager;
import utils.Utils;

/**
 * Acts as its own click, touch and connectivity listener, so onClick and onTouch dispatch on the
 * id of each wired view. setLayout and init are overrides from BaseActivity, and the fields below
 * hold the views and form state that the handlers and the inner tasks share.
 */
public class UserEditProfile extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ConnectivityReceiver.ConnectivityReceiverListener {

    //--other
    SessionManager objSessionManager;
    /**
     * Read once in init. The token type and token are joined with a single space to form the
     * authorization value sent with every request, and the user id names the folder that photos
     * are copied into before upload.
     */
    String strTokenType, strTokenToken, strUserId;

    //--Fields
    TextView edtDateOfBirth;
    EditText edtName, edtAreaCode, edtFlatNo, edtMobileNo, edtStreet, edtCity, edtState;

    /**
     * Date of birth in the year-month-day form that is sent to the server, with no zero padding
     * (for example "1990-3-7"). It is empty when the profile has no date. fnBindData and the date
     * picker set it, and only fnUpdateProfile reads it.
     */
    String strSelctedDate;

    /**
     * The profile parsed from session JSON in init, and its address. They are only used to fill
     * the form in fnBindData; edits made on screen are never written back into these objects.
     */
    Data objProfile;
    Address objAddress;

    String strProfile;
    /**
     * Taken from the "IsShop" intent extra; it stays false when the extra is absent.
     */
    boolean IsShop;

    //--others control
    //To provide connectivity Information and listener to know network connectivity status
    ConnectivityReceiver objConnectivityReceiver;
    /**
     * Shown by any handler that needs the network and finds none; only onNetworkConnectionChanged
     * hides it again.
     */
    RelativeLayout relnoInternetContainer;

    //--other controls
    private View dim;
    /**
     * dim fades in with the picker sheet. ll_mask is a tap catcher that is visible only while the
     * sheet is fully open, and layoutbottom is the sheet that holds the camera and gallery
     * choices.
     */
    LinearLayout ll_mask;
    BottomSheetLayout layoutbottom;
    RelativeLayout relPhotoContainer;

    //--Image
    RoundedImageView profile_img_thumb;
    TextView txtUploadDp;

    RelativeLayout rel1, relContainerLocation;
    Button btnUpdateProfile;

    LinearLayout linCamera, linGallery;

    //location
    LocationTrack locationTrack;
    ImageView profile_toolbar_img_back;

    //Gender

    String strGender;
    /**
     * strGender is always "male" or "female" and is sent as it stands. The two text views act as a
     * pair of radio buttons that are styled by fnChangebgWhite and fnChangebgGray.
     */
    TextView txtRadMale, txtRadFeMale;

    @Override
    public int setLayout() {
        return R.layout.activity_user_edit_profile;
    }

    @Override
    public void init() {
        // Created here but only registered in onResume and unregistered in onPause, so the
        // no-internet banner follows connectivity only while the screen is visible.
        objConnectivityReceiver = new ConnectivityReceiver();
        Intent intent = getIntent();
        // IsShop only changes if the launching intent carries the extra, so it otherwise keeps the
        // false default.
        if (intent.hasExtra("IsShop")) {
            IsShop = intent.getBooleanExtra("IsShop", false);
        }

        // These session values are captured once. A later change in the session, such as a new
        // profile image saved after upload, does not refresh the token or user id fields here.
        objSessionManager = new SessionManager(AppController.context);
        strTokenType = objSessionManager.getTokenType();
        strTokenToken = objSessionManager.getTokenToken();
        strUserId = objSessionManager.getUserId();

        // Views must be bound before the Glide calls and fnBindData below, which write into these
        // fields.
        InitViews();

        // Both branches put the same default drawable into the thumbnail. It stays there until a
        // saved image URL, loaded below, replaces it.
        if(IsShop){
            Glide.with(UserEditProfile.this)
                    .load(R.drawable.ic_def_shopkeeper)
                    .error(R.drawable.ic_def_shopkeeper)
                    .placeholder(R.drawable.ic_def_shopkeeper).into(profile_img_thumb);
        }else{
            Glide.with(UserEditProfile.this)
                    .load(R.drawable.ic_def_shopkeeper)
                    .error(R.drawable.ic_def_shopkeeper)
                    .placeholder(R.drawable.ic_def_shopkeeper).into(profile_img_thumb);
        }

        // The dim view's alpha is set straight from the sheet's progress. The mask becomes visible
        // only when progress equals exactly 1, so taps on it can collapse a fully open sheet
        // through the ll_mask case in onClick.
        layoutbottom.setOnProgressListener(new BottomSheetLayout.OnProgressListener() {
            @Override
            public void onProgress(float progress) {
                dim.setAlpha(progress);

                if (progress == 1) {
                    ll_mask.setVisibility(View.VISIBLE);
                } else {
                    ll_mask.setVisibility(View.GONE);
                }
            }
        });

        // An empty saved URL keeps the default drawable. Otherwise Glide loads the saved URL and
        // falls back to the default drawable on error.
        if(!objSessionManager.getProfileImage().equalsIgnoreCase("")){
            Glide.with(UserEditProfile.this)
                    .load(objSessionManager.getProfileImage())
                    .error(R.drawable.ic_def_shopkeeper).into(profile_img_thumb);
        }

        // Requires a saved profile JSON in the session. Gson yields null for a null string, and
        // getAddress on the next line would then throw and stop init.
        strProfile = objSessionManager.getUserProfile();
        Gson objGsonProfile = new Gson();
        objProfile = objGsonProfile.fromJson(strProfile, Data.class);
        objAddress = objProfile.getAddress();

        // Must run after objProfile and objAddress are set, because it reads both.
        fnBindData();
    }


    //============================Initialize Views=====================================//
    private void InitViews() {
        // Binds every view and registers this activity as its listener; onClick and onTouch later
        // switch on these same ids. It also sets the default gender to male, which fnBindData may
        // override.
        layoutbottom = (BottomSheetLayout) findViewById(R.id.bottomSheetLayout);
        profile_toolbar_img_back = (ImageView) findViewById(R.id.profile_toolbar_img_back);
        profile_toolbar_img_back.setOnClickListener(this);

        //Gender
        txtRadFeMale = findViewById(R.id.txtRadFeMale);
        txtRadMale = findViewById(R.id.txtRadMale);

        txtRadMale.setOnClickListener(this);
        txtRadFeMale.setOnClickListener(this);

        dim = findViewById(R.id.dim);
        ll_mask = (LinearLayout) findViewById(R.id.ll_mask);

        relPhotoContainer = (RelativeLayout) findViewById(R.id.relPhotoContainer);

        txtUploadDp = (TextView) findViewById(R.id.txtUploadDp);
        txtUploadDp.setOnClickListener(this);

        ll_mask.setOnClickListener(this);

        //--Image view
        profile_img_thumb = (RoundedImageView) findViewById(R.id.profile_img_thumb);

        rel1 = (RelativeLayout) findViewById(R.id.rel1);
        // rel1 gets a touch listener rather than a click listener so that a press on the backdrop
        // collapses the sheet on ACTION_DOWN (see onTouch).
        rel1.setOnTouchListener(this);

        //--Set Edittext
        edtName = (EditText) findViewById(R.id.edtName);
        edtMobileNo = (EditText) findViewById(R.id.edtMobileNo);
        edtDateOfBirth = (TextView) findViewById(R.id.edtDateOfBirth);
        edtAreaCode = (EditText) findViewById(R.id.edtAreaCode);
        edtFlatNo = (EditText) findViewById(R.id.edtFlatNo);
        edtStreet = (EditText) findViewById(R.id.edtStreet);
        edtCity = (EditText) findViewById(R.id.edtCity);
        edtState = (EditText) findViewById(R.id.edtState);

        edtDateOfBirth.setOnClickListener(this);


        // Default used when the stored profile has no gender; fnBindData replaces it when a gender
        // is present.
        strGender = "male";
        fnChangebgWhite(txtRadMale);
        fnChangebgGray(txtRadFeMale);

        //--Button
        btnUpdateProfile = (Button) findViewById(R.id.btnUpdateProfile);
        btnUpdateProfile.setOnClickListener(this);


        //--Linear layout
        linCamera = (LinearLayout) findViewById(R.id.linCamera);
        linGallery = (LinearLayout) findViewById(R.id.linGallery);

        linCamera.setOnClickListener(this);
        linGallery.setOnClickListener(this);

        relContainerLocation = (RelativeLayout) findViewById(R.id.relContainerLocation);
        relContainerLocation.setOnClickListener(this);

        relnoInternetContainer = (RelativeLayout) findViewById(R.id.relnoInternetContainer);
        // Starts hidden. Handlers that find no connection show it.
        relnoInternetContainer.setVisibility(View.GONE);
    }


    //===================================Call back method of controls==========================//
    @Override
    public void onClick(View v) {

        // Each branch is chosen by view id. The upload-photo and location actions check
        // ConnectivityReceiver.isConnected first and, when offline, only show the banner. The
        // camera and gallery branches collapse the sheet before starting their pickers.
        switch (v.getId()) {

            case R.id.edtDateOfBirth:
                // Passes the current text so that the picker opens on the date already shown.
                fnShowCalender(edtDateOfBirth, edtDateOfBirth.getText().toString().trim());
                break;

            case R.id.btnUpdateProfile:
                fnUpdateProfile();
                break;

            case R.id.txtUploadDp:
                if (ConnectivityReceiver.isConnected()) {
                    // Opens the picker sheet if it is closed and closes it if it is open.
                    layoutbottom.toggle();
                } else {
                    relnoInternetContainer.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.linCamera:
                layoutbottom.collapse();
                fnAddImageCamera(profile_img_thumb);
                break;
            case R.id.linGallery:
                layoutbottom.collapse();
                fnAddImageGallery(profile_img_thumb);
                break;
            // The mask is only visible on a fully open sheet. The isExpended check leaves a sheet
            // that is not expanded untouched.
            case R.id.ll_mask:
                if (layoutbottom.isExpended()) {
                    layoutbottom.collapse();
                }
                break;
            case R.id.profile_toolbar_img_back:
                onBackPressed();
                break;

            case R.id.relContainerLocation:
                if (ConnectivityReceiver.isConnected()) {

                    // Fills the address fields from the device location; see fnGetLocation.
                    fnGetLocation();

                } else {
                    relnoInternetContainer.setVisibility(View.VISIBLE);

                }

                break;

            case R.id.txtRadMale:

                // The chosen option gets the selected style and the other gets the gray one, and
                // strGender records the choice that fnUpdateProfile sends.
                fnChangebgWhite(txtRadMale);
                fnChangebgGray(txtRadFeMale);
                strGender = "male";
                break;

            case R.id.txtRadFeMale:

                fnChangebgWhite(txtRadFeMale);
                fnChangebgGray(txtRadMale);
                strGender = "female";
                break;
        }
    }

    //============================Fill datetime picket============================//
    int mYear, mMonth, mDay;

    /**
     * Opens a DatePickerDialog on strDate, or on today when strDate is null or empty. strDate must
     * be day/month/year separated by slashes: "7/3/1990" gives mDay 7, mMonth 2 and mYear 1990.
     * Other text throws from parseInt or from the index into the split array, and the exception
     * reaches onClick.
     */
    private void fnShowCalender(final TextView obEditText, String strDate) {
        if (strDate == null || strDate.equalsIgnoreCase("")) {

            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            String[] arrDate = strDate.split("/");
            mDay = Integer.parseInt(arrDate[0]);
            // displayed month is 1-based, the picker expects 0-based
            mMonth = Integer.parseInt(arrDate[1]) - 1;
            mYear = Integer.parseInt(arrDate[2]);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // Picking 7 March 1990 (monthOfYear 2) shows "7/3/1990" and stores
                        // "1990-3-7". Neither part is zero padded, and the displayed form is the
                        // one this method parses on the next open.
                        obEditText.setText(dayOfMonth + "/"
                                + (monthOfYear + 1) + "/" + year);

                        String strHiddenDate = year + "-"
                                + (monthOfYear + 1) + "-" + dayOfMonth;

                        strSelctedDate = strHiddenDate;
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    private void fnChangebgGray(TextView objbtn) {
        // Unselected style: steel text on the gray bordered gender background.
        objbtn.setTextColor(getResources().getColor(R.color.steel));
        objbtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_border_gender));

    }

    private void fnChangebgWhite(TextView objbtnWhite) {
        // Selected style: yellowish-orange text on the white rounded background.
        objbtnWhite.setTextColor(getResources().getColor(R.color.yellowish_orange));
        objbtnWhite.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_white_plan_round_edt_profile));
    }



    //--------------------------------------------Set related data binding------------------------//
    private void fnBindData() {
        //--basic data
        edtName.setText(objProfile.getName());
        // Copies the session profile into the form. The mobile number is shown here, but
        // fnUpdateProfile never reads it back.
        edtMobileNo.setText(objProfile.getMobileNo());

        // A null date of birth clears both the shown text and strSelctedDate. Otherwise two Utils
        // helpers turn the same raw value into the display text and the server value.
        if (objProfile.getDateOfBirth() == null) {
            strSelctedDate = "";
            edtDateOfBirth.setText("");
        } else {

            String strDateTime = Utils.fnGetServerChangeDateTimeSync(objProfile.getDateOfBirth(), true);
            strSelctedDate = Utils.fnUpdateProfileBOD(objProfile.getDateOfBirth());

            edtDateOfBirth.setText(strDateTime);
        }

        //--Account Address
        if (objAddress != null) {
            edtAreaCode.setText(objAddress.getAreaCode());
            edtFlatNo.setText(objAddress.getBuilding());
            edtStreet.setText(objAddress.getStreet());
            edtCity.setText(objAddress.getCity());
            edtState.setText(objAddress.getState());
        }

        // "male" in any letter case selects male, and any other non-null value selects female. A
        // null gender keeps the male default set in InitViews.
        if (objProfile.getGender() != null) {

            if (objProfile.getGender().equalsIgnoreCase("male")) {

                fnChangebgWhite(txtRadMale);
                fnChangebgGray(txtRadFeMale);

                strGender = "male";

            } else {

                fnChangebgWhite(txtRadFeMale);
                fnChangebgGray(txtRadMale);

                strGender = "female";
            }
        }
    }


    //--------------------------------Fields validation-------------------//
    private void fnUpdateProfile() {
        //--Basic data
        String strName = edtName.getText().toString().trim();
        // Builds UpdateProfilePost from the trimmed name and address fields, strGender and, when
        // one is set, the date of birth. The area code is then checked before anything is sent.
        String strAreaCode = edtAreaCode.getText().toString().trim();
        String strFlatno = edtFlatNo.getText().toString().trim();

        String strStreet = edtStreet.getText().toString().trim();
        String strCity = edtCity.getText().toString().trim();
        String strState = edtState.getText().toString().trim();


        UpdateProfilePost objUpdateProfilePost = new UpdateProfilePost();
        objUpdateProfilePost.setName(strName);
        objUpdateProfilePost.setGender(strGender);

        objUpdateProfilePost.setAreaCode(strAreaCode);
        objUpdateProfilePost.setBuilding(strFlatno);
        objUpdateProfilePost.setStreet(strStreet);
        objUpdateProfilePost.setCity(strCity);
        objUpdateProfilePost.setState(strState);

        if (strSelctedDate != "") {
            objUpdateProfilePost.setDateOfBirth(strSelctedDate);
        }


        // An empty area code skips the length check. One to five characters, for example "40001",
        // shows an error and sends nothing. Six or more characters pass.
        if (strAreaCode.length() == 0) {
            if (ConnectivityReceiver.isConnected()) {
                // Every path that sends also needs a connection. When offline, only the banner is
                // shown and the form keeps its contents.
                new UpdateProfile(objUpdateProfilePost).execute();
            } else {
                relnoInternetContainer.setVisibility(View.VISIBLE);
            }

        } else {

            if (strAreaCode.trim().length() < 6) {
                fnShowError("ShopMate", "area code must be 6 digit");

            } else {
                if (ConnectivityReceiver.isConnected()) {
                    new UpdateProfile(objUpdateProfilePost).execute();
                } else {
                    relnoInternetContainer.setVisibility(View.VISIBLE);

                }
            }

        }

    }

    private void fnShowError(String strTitle, String strMsg) {

        // An error-type SweetAlertDialog with the given title and message; no buttons are
        // configured here.
        new SweetAlertDialog(UserEditProfile.this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(strTitle)
                .setContentText(strMsg)

                .show();
    }


    //=======================================Back press methods=============================//
    @Override
    public void onBackPressed() {
        // An open picker sheet is collapsed first, so leaving the screen takes a second press. The
        // PullLeftPushRight transition runs after super.onBackPressed.
        if (IsShop) {
            if (layoutbottom.isExpended()) {
                layoutbottom.collapse();
            } else {
                super.onBackPressed();
                new ActivityAnimator().PullLeftPushRight(UserEditProfile.this);
            }
        } else {
            if (layoutbottom.isExpended()) {
                layoutbottom.collapse();
            } else {
                super.onBackPressed();
                new ActivityAnimator().PullLeftPushRight(UserEditProfile.this);
            }
        }

    }

    //------------------------------------Touch to collaps method-----------------------------//
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN on rel1 acts, and only by collapsing an expanded sheet. Returning true
        // for every event marks it as consumed, so rel1's own onTouchEvent does not run.
        switch (v.getId()) {
            case R.id.rel1:
                // If the bottom fragment is already expended, we want to collapse it
                // when the backdrop part is pressed
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        if (layoutbottom.isExpended()) {
                            layoutbottom.collapse();

                        }
                        break;
                }
                break;
        }
        return true;
    }


    //===============================Image chooser==================================//

    private void fnAddImageCamera(final RoundedImageView profile_img_thumb) {
        // Needs storage read, storage write and camera permissions plus a connection. When all
        // three permissions are already granted, the DallaVel camera request starts at once.
        // Otherwise TedPermission asks for them and runs the same request from
        // onPermissionGranted, and a denial only toasts the denied list. Exceptions thrown while
        // setting this up are printed and dropped.
        try {

            if (TedPermission.isGranted(AppController.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)) {

                if (AppController.fnIsInternectConnected(UserEditProfile.this)) {
                    // The Consumer receives the captured image's Uri. getPath turns it into a file
                    // path, and fnCopyFiletoFolder starts compression on that file; a null path
                    // shows the error dialog instead.
                    DallaVel.with(this).requestImage(Sources.CAMERAIMAGE).subscribe(new Consumer<android.net.Uri>() {
                        @Override
                        public void accept(Uri uri) {
                            String path = getPath(uri);
                            if (path != null) {
                                File file = new File(path);
                                fnCopyFiletoFolder(file, profile_img_thumb);
                            } else {
                                new SweetAlertDialog(UserEditProfile.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("There is problem with image loading please try with some other image")
                                        .show();
                            }
                        }
                    });
                } else {
                    fnShowNetowrkError(UserEditProfile.this);
                }

            } else {
                //request permission
                TedPermission.with(AppController.context)
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {


                                if (AppController.fnIsInternectConnected(UserEditProfile.this)) {
                                    DallaVel.with(UserEditProfile.this).requestImage(Sources.CAMERAIMAGE).subscribe(new Consumer<android.net.Uri>() {
                                        @Override
                                        public void accept(Uri uri) {
                                            String path = getPath(uri);
                                            if (path != null) {
                                                File file = new File(path);
                                                fnCopyFiletoFolder(file, profile_img_thumb);
                                            } else {
                                                new SweetAlertDialog(UserEditProfile.this, SweetAlertDialog.ERROR_TYPE)
                                                        .setTitleText("Oops...")
                                                        .setContentText("There is problem with image loading please try with some other image")
                                                        .show();
                                            }
                                        }
                                    });
                                } else {
                                    fnShowNetowrkError(UserEditProfile.this);
                                }
                            }

                            @Override
                            public void onPermissionDenied(List<String> arrayList) {
                                // Denial only toasts the denied list; the sheet is already
                                // collapsed and no photo is taken.
                                Toast.makeText(UserEditProfile.this, "Permission Denied\n" + arrayList.toString(), Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .check();

            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    private void fnAddImageGallery(final RoundedImageView profile_img_thumb) {
        try {
            // Follows the same permission and connection steps as the camera flow, camera
            // permission included, but requests a gallery image.
            if (TedPermission.isGranted(AppController.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)) {

                if (AppController.fnIsInternectConnected(UserEditProfile.this)) {
                    DallaVel.with(UserEditProfile.this).requestImage(Sources.GALLERYIMAGE).subscribe(new Consumer<android.net.Uri>() {
                        @Override
                        public void accept(Uri uri) {
                            // Gallery Uris go through RealPathUtil.getRealPath rather than
                            // getPath; a null result shows the same error dialog.
                            String path = RealPathUtil.getRealPath(UserEditProfile.this, uri);
                            if (path != null) {
                                File file = new File(path);
                                fnCopyFiletoFolder(file, profile_img_thumb);
                            } else {
                                new SweetAlertDialog(UserEditProfile.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("There is problem with image loading please try with some other image")
                                        .show();
                            }
                        }
                    });
                } else {
                    fnShowNetowrkError(UserEditProfile.this);
                }

            } else {
                //request permission
                TedPermission.with(AppController.context)
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {


                                if (AppController.fnIsInternectConnected(UserEditProfile.this)) {
                                    DallaVel.with(UserEditProfile.this).requestImage(Sources.GALLERYIMAGE).subscribe(new Consumer<android.net.Uri>() {
                                        @Override
                                        public void accept(Uri uri) {
                                            String path = RealPathUtil.getRealPath(UserEditProfile.this, uri);
                                            if (path != null) {
                                                File file = new File(path);
                                                fnCopyFiletoFolder(file, profile_img_thumb);
                                            } else {
                                                new SweetAlertDialog(UserEditProfile.this, SweetAlertDialog.ERROR_TYPE)
                                                        .setTitleText("Oops...")
                                                        .setContentText("There is problem with image loading please try with some other image")
                                                        .show();
                                            }
                                        }
                                    });
                                } else {
                                    fnShowNetowrkError(UserEditProfile.this);
                                }
                            }

                            @Override
                            public void onPermissionDenied(List<String> arrayList) {
                                Toast.makeText(UserEditProfile.this, "Permission Denied\n" + arrayList.toString(), Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .check();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public String getPathSec(Uri uri) {

        // Resolves a document Uri to a file path through MediaStore. The text after the first
        // colon of the document id is used as the image _ID, so "image:42" queries _ID 42. The
        // method returns "" when no row matches. If anything throws, including an id with no
        // colon, it shows an error dialog and returns null.
        try {
            // Will return "image:x*"
            String wholeID = DocumentsContract.getDocumentId(uri);
            // Split at colon, use second item in the array
            String id = wholeID.split(":")[1];
            // where id is equal to
            String sel = MediaStore.Images.Media._ID + "=?";
            String column[] = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{id}, null);
            String filePath = "";
            int columnIndex = cursor.getColumnIndex(column[0]);
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
            return filePath;
        } catch (Exception e) {
            new SweetAlertDialog(UserEditProfile.this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Oops...")
                    .setContentText("There is problem with image loading please try with some other image")
                    .show();
            return null;
        }
    }

    public String getPath(Uri contentUri) {
        // Asks the content resolver for the DATA column of contentUri itself. A null cursor or any
        // exception gives null, which the callers turn into the error dialog, and the finally
        // block closes the cursor once it has been opened.
        try {

            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null) {
                try {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    return cursor.getString(column_index);
                } finally {
                    cursor.close();
                }
            } else
                return null;
        } catch (Exception er) {
            er.printStackTrace();
            return null;
        }
    }


    //===================================Upload Image==========================//
    private void fnCopyFiletoFolder(File ObjFile, RoundedImageView profile_img_thumb) {


        try {
            // Only starts ImageCompression on the file's path. The copy into the user's folder
            // happens later, in ImageCompression.onPostExecute, after compression.
            new ImageCompression(UserEditProfile.this, profile_img_thumb).execute(ObjFile.getPath());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //-----------------Image Compresion class-------------------------//
    class ImageCompression extends AsyncTask<String, Void, String> {
        /**
         * Shrinks the picked image in doInBackground and then, in onPostExecute, copies the result
         * into the user's temp folder and starts UploadImage. These two bounds give the largest
         * output width and height that compressImage produces.
         */
        private final static float maxHeight = 1280.0f;
        private final static float maxWidth = 1280.0f;
        RoundedImageView profile_img_thumb;
        SweetAlertDialog objShowAlert;

        private Context context;

        public ImageCompression(Context context, RoundedImageView profile_img_thumb) {
            this.context = context;
            this.profile_img_thumb = profile_img_thumb;

            // The progress dialog is built here, shown in onPreExecute and handed on to
            // UploadImage, which dismisses it when the upload ends. The failure paths in
            // onPostExecute dismiss it themselves.
            objShowAlert = new SweetAlertDialog(UserEditProfile.this, SweetAlertDialog.PROGRESS_TYPE);

            objShowAlert.setTitleText("Image Upload")
                    .setContentText("Uploading Image...");

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            objShowAlert.setCancelable(false);
            objShowAlert.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // A missing or null path gives null, which onPostExecute reports as a failed image.
            if (strings.length == 0 || strings[0] == null)
                return null;
            return compressImage(strings[0]);
        }

        @Override
        protected void onPostExecute(String imagePath) {
            try {

                if (imagePath != null) {
                    //copy the compressed image into the user's temp folder and upload the copy
                    File src = new File(imagePath);
                    File sdCard = Environment.getExternalStorageDirectory();
                    // One folder per strUserId under the external storage root; mkdirs creates any
                    // missing parents.
                    String strDirectory = sdCard + "/.ShopMate/User-Data/TempPhoto/" + strUserId;
                    File folder = new File(strDirectory);

                    if (!folder.exists()) {

                        folder.mkdirs();
                    }

                    // The copy keeps the compressed file's name, so it is also IMG_<millis>.jpg.
                    String strFilename = strDirectory + "/" + src.getName();
                    File desc = new File(strFilename);

                    FileChannel chanelSrc = null;
                    FileChannel chanelDesc = null;
                    try {
                        chanelSrc = new FileInputStream(src).getChannel();
                        chanelDesc = new FileOutputStream(desc).getChannel();

                        if (chanelDesc != null && chanelSrc != null) {

                            // Copies the whole source in one transferFrom starting at position 0.
                            // UploadImage starts only when both channels opened, and it sends the
                            // copy rather than the compressed original.
                            chanelDesc.transferFrom(chanelSrc, 0, chanelSrc.size());

                            new UserEditProfile.UploadImage(desc, profile_img_thumb, objShowAlert).execute();
                        }
                    } finally {
                        if (chanelSrc != null) {
                            try {
                                chanelSrc.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (chanelDesc != null) {
                            try {
                                chanelDesc.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // A null path means compression failed, so the dialog is dismissed and the
                    // error is shown.
                    objShowAlert.dismissWithAnimation();
                    new SweetAlertDialog(UserEditProfile.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Image Upload")
                            .setContentText("Failed to add Image!")
                            .show();

                }


            } catch (Exception ex) {
                // Any exception during the copy, such as an unreadable source or an uncreatable
                // target, ends the same way as a failed compression.
                ex.printStackTrace();
                objShowAlert.dismissWithAnimation();

                new SweetAlertDialog(UserEditProfile.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Image Upload")
                        .setContentText("Failed to add Image!")
                        .show();

            }
        }


        /**
         * Produces a JPEG no larger than maxWidth by maxHeight with EXIF rotation applied, and
         * returns its path, or null when either bitmap could not be created.
         */
        public String compressImage(String filePath) {


            Bitmap scaledBitmap;


            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, no pixels are loaded and the returned bitmap is null;
            // only options.outWidth and outHeight are filled.
            Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;
            float imgRatio = (float) actualWidth / (float) actualHeight;
            float maxRatio = maxWidth / maxHeight;
            // Keeps the aspect ratio while fitting into 1280x1280. A 4000x3000 image has ratio
            // 1.33, which is above maxRatio 1, so the scale 1280/4000 = 0.32 gives 1280x960. A
            // 2000x2000 square equals maxRatio and becomes 1280x1280. An image within both bounds
            // keeps its size.
            if (actualHeight > maxHeight || actualWidth > maxWidth) {
                if (imgRatio < maxRatio) {
                    imgRatio = maxHeight / actualHeight;
                    actualWidth = (int) (imgRatio * actualWidth);
                    actualHeight = (int) maxHeight;
                } else if (imgRatio > maxRatio) {
                    imgRatio = maxWidth / actualWidth;
                    actualHeight = (int) (imgRatio * actualHeight);
                    actualWidth = (int) maxWidth;
                } else {
                    actualHeight = (int) maxHeight;
                    actualWidth = (int) maxWidth;

                }
            }


            // The second decode loads pixels subsampled by calculateInSampleSize. For 4000x3000
            // into 1280x960 that value is 3, which BitmapFactory rounds down to the power of two
            // 2, giving a 2000x1500 bitmap.
            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];

            // On OutOfMemoryError bmp stays null from the bounds-only decode, so the method
            // returns null below.
            try {
                bmp = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();

            }
            try {
                // The target bitmap has exactly the output size in RGB_565, two bytes per pixel
                // with no alpha. An OutOfMemoryError leaves it null, and the method then returns
                // null.
                scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
                scaledBitmap = null;
            }

            // The ratios compare the output size with the decoded size that options reports after
            // the second decode. In the example, 1280/2000 and 960/1500 are both 0.64, and scaling
            // is centred on the canvas middle (640, 480).
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            if (bmp == null || scaledBitmap == null) {
                return null;
            }
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            // The bitmap is drawn centred, at (640-1000, 480-750) = (-360, -270). Scaling by 0.64
            // about (640, 480) maps that corner to (0, 0), so the 2000x1500 image exactly fills
            // the 1280x960 canvas. The halves use integer division.
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
            if (bmp != null) {
                bmp.recycle();
            }

            ExifInterface exif;
            try {
                exif = new ExifInterface(filePath);

                // EXIF orientation values 6, 3 and 8 rotate the image by 90, 180 and 270 degrees.
                // Any other value, including the default 0 when the tag is missing, leaves it
                // unrotated. The rotated copy replaces scaledBitmap, so a 90 degree turn of
                // 1280x960 yields 960x1280.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                Matrix matrix = new Matrix();
                if (orientation == 6) {
                    matrix.postRotate(90);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                }
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);

            } catch (IOException e) {
                // If EXIF cannot be read, the unrotated bitmap is kept and compression continues.
                e.printStackTrace();

            }
            FileOutputStream out = null;
            String filename = getFilename();
            try {
                out = new FileOutputStream(filename);


                // Written as a JPEG at quality 80 to a new file from getFilename. A
                // FileNotFoundException is printed, and the path is still returned.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

            } catch (FileNotFoundException e) {
                e.printStackTrace();

            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return filename;
        }

        /**
         * Starts at 1. If either side exceeds the target, it takes the smaller of the rounded
         * height and width ratios, then raises the value until the subsampled pixel count is at
         * most twice the target area. For 4000x3000 into 1280x960, both ratios are round(3.125) =
         * 3, and 12,000,000/9 = 1,333,333 is within 2,457,600, so 3 is kept.
         */
        public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;

            if (height > reqHeight || width > reqWidth) {


                final int heightRatio = Math.round((float) height / (float) reqHeight);
                final int widthRatio = Math.round((float) width / (float) reqWidth);


                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }
            final float totalPixels = (float) (width * height);


            final float totalReqPixelsCap = (float) (reqWidth * reqHeight * 2);

            while (totalPixels / (float) (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }

            return inSampleSize;
        }

        /**
         * Builds IMG_<current millis>.jpg under Android/data/<package>/Files/Compressed on
         * external storage, creating the folder if it is missing. Two calls in the same
         * millisecond return the same path.
         */
        public String getFilename() {
            File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
                    + context.getApplicationContext().getPackageName()
                    + "/Files/Compressed");
            if (!file.exists()) {
                file.mkdirs();
            }
            String uriSting = (file.getAbsolutePath() + "/IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            return uriSting;

        }
    }

    //--------------Upload image to server-------------------------//
    private class UploadImage extends AsyncTask<Void, Void, Void> {
        /**
         * The file to send, the thumbnail to refresh, and the progress dialog carried over from
         * ImageCompression.
         */
        File ObjFile;
        RoundedImageView profile_img_thumb;
        SweetAlertDialog objShowAlert;

        public UploadImage(File objFile, RoundedImageView profile_img_thumb, SweetAlertDialog objShowAlert) {
            this.ObjFile = objFile;
            this.profile_img_thumb = profile_img_thumb;
            this.objShowAlert = objShowAlert;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Only builds and queues the request. The file goes as the multipart part "image"
            // under its own name, with the "<type> <token>" authorization and two fixed header
            // strings. The response arrives in the callback below.
            try {

                final File file = ObjFile;

                RequestBody objRequestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

                MultipartBody.Part objMultipartBody = MultipartBody.Part.createFormData("image", file.getName(), objRequestFile);

                // Each task builds its own ApiInterface from ApiClient with the same base URL
                // string.
                ApiInterface objApiInterface = ApiClient.getClient("https://business.shopmate.example/").create(ApiInterface.class);

                Call<ImageUploadResponse> objCall = objApiInterface.fnUploadProfileImage((strTokenType + " " + strTokenToken), "identity", "close", objMultipartBody);

                CallUtils.enqueueWithRetry(objCall, new Callback<ImageUploadResponse>() {
                    @Override
                    public void onResponse(Call<ImageUploadResponse> call, Response<ImageUploadResponse> response) {
                        try {
                            objShowAlert.dismissWithAnimation();
                            // On an HTTP success whose body has its success flag set, the
                            // original-file URL becomes the saved profile image, which init will
                            // load next time, and Glide puts it into the thumbnail. A successful
                            // response whose flag is false only dismisses the dialog. A non-2xx
                            // response shows the error dialog.
                            if (response.isSuccessful()) {


                                ImageUploadResponse objImageUploadResponse = response.body();
                                if (objImageUploadResponse.isSuccess()) {

                                    final String strReponse = objImageUploadResponse.getData().getOriginalfileurl();

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            objSessionManager.setProfileImage(strReponse);

                                            Glide.with(UserEditProfile.this)
                                                    .load(strReponse)
                                                    .placeholder(R.drawable.ic_def_shopkeeper)
                                                    .error(R.drawable.ic_def_shopkeeper)
                                                    .into(profile_img_thumb);

                                        }
                                    });


                                }


                            } else {
                                new SweetAlertDialog(UserEditProfile.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Image Upload")
                                        .setContentText("Failed to add Image!")
                                        .show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        } finally {
                            objShowAlert.dismissWithAnimation();

                        }


                    }

                    @Override
                    public void onFailure(Call<ImageUploadResponse> call, Throwable t) {
                        // Transport failure: the dialog closes and the upload error is shown; the
                        // thumbnail keeps its previous image.
                        objShowAlert.dismissWithAnimation();
                        new SweetAlertDialog(UserEditProfile.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Image Upload")
                                .setContentText("Failed to add Image!")
                                .show();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }


    /**
     * Sends UpdateProfilePost. When the server's JSON reports success, the task hands the same
     * dialog to UserProfile, so the progress stays up until the refreshed profile is saved. Each
     * failure path dismisses the dialog and shows the same update error.
     */
    private class UpdateProfile extends AsyncTask<Void, Void, Void> {
        UpdateProfilePost objUpdateProfilePost;

        SweetAlertDialog objShowAlert;


        public UpdateProfile(UpdateProfilePost objUpdateProfilePost) {
            this.objUpdateProfilePost = objUpdateProfilePost;

            objShowAlert = new SweetAlertDialog(UserEditProfile.this, SweetAlertDialog.PROGRESS_TYPE);

            objShowAlert.setTitleText("User Profile")
                    .setContentText("Updating Profile...");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            objShowAlert.setCancelable(false);
            objShowAlert.show();


        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                ApiInterface objApiInterface = ApiClient.getClient("https://business.shopmate.example/").create(ApiInterface.class);

                Call<ResponseBody> objCall = objApiInterface.fnUpdateProfile(strTokenType + " " + strTokenToken, objUpdateProfilePost);

                CallUtils.enqueueWithRetry(objCall, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {

                            // Reads the raw body as JSON and takes its "success" flag. For a
                            // non-2xx response body() is null, so the catch below shows the error.
                            String strJSON = response.body().string().toString();
                            JSONObject objResponse = new JSONObject(strJSON);

                            boolean success = objResponse.getBoolean("success");
                            String message;
                            if (success) {
                                message = objResponse.getString("message");

                                // The dialog is not dismissed here; UserProfile dismisses it once
                                // the refreshed profile arrives.
                                new UserProfile(strTokenType, strTokenToken, objShowAlert).execute();


                            } else {
                                objShowAlert.dismissWithAnimation();

                                new SweetAlertDialog(UserEditProfile.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Failed to update profile!")
                                        .show();
                            }

                        } catch (Exception ex) {
                            objShowAlert.dismissWithAnimation();
                            ex.printStackTrace();
                            new SweetAlertDialog(UserEditProfile.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Failed to update profile!")
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        objShowAlert.dismissWithAnimation();
                        new SweetAlertDialog(UserEditProfile.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText("Failed to update profile!")
                                .show();
                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
                objShowAlert.dismissWithAnimation();
                new SweetAlertDialog(UserEditProfile.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("Failed to update profile!")
                        .show();
            }
            return null;
        }
    }


    /**
     * Fetches the profile with the given tokens and, on any response, dismisses the dialog, saves
     * the profile image URL when present, stores the whole Data as JSON in the session for the
     * next init, sets result 200 and finishes. onPreExecute does not show the dialog because
     * UpdateProfile already has it open.
     */
    private class UserProfile extends AsyncTask<Void, Void, Void> {

        String strTokenType, strTokenToken;
        SweetAlertDialog objShowAlert;


        public UserProfile(String strTokenType, String strTokenToken, SweetAlertDialog objShowAlert) {
            this.strTokenType = strTokenType;
            this.strTokenToken = strTokenToken;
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


                ApiInterface objApiInterface = ApiClient.getClient("https://business.shopmate.example/").create(ApiInterface.class);

                Call<ProfileResponse> objCall = objApiInterface.fnGetProfile(strTokenType + " " + strTokenToken);

                objCall.enqueue(new Callback<ProfileResponse>() {
                    @Override
                    public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                        try {

                            objShowAlert.dismissWithAnimation();

                            // A non-2xx response has a null body. The NullPointerException then
                            // falls into the catch, which shows the update error, and the screen
                            // stays open.
                            ProfileResponse objResponse = response.body();
                            Data objData = objResponse.getData();

                            // The image URL is the base URL string followed by the original file
                            // path. When the profile has no image, the previously saved URL is
                            // left as it was.
                            if (objData.getProfileImage() != null) {
                                String strImagePath = "https://business.shopmate.example/" + objData.getProfileImage().getOriginalFilePath();
                                objSessionManager.setProfileImage(strImagePath);
                            }


                            Gson objGson = new Gson();
                            String strData = objGson.toJson(objData);
                            objSessionManager.setUserProfile(strData);

                            Intent intent = new Intent();
                            // The caller receives result code 200 with an empty intent, and this
                            // screen closes.
                            setResult(200, intent);
                            finish();


                        } catch (Exception ex) {
                            objShowAlert.dismissWithAnimation();
                            new SweetAlertDialog(UserEditProfile.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Failed to update profile!")
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileResponse> call, Throwable t) {
                        objShowAlert.dismissWithAnimation();
                        new SweetAlertDialog(UserEditProfile.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText("Failed to update profile!")
                                .show();
                    }
                });

            } catch (Exception ex) {
                objShowAlert.dismissWithAnimation();
                new SweetAlertDialog(UserEditProfile.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("Failed to update profile!")
                        .show();
            }
            return null;
        }
    }




    //-------------------Location--------------------------//

    private static final int ALL_PERMISSIONS_RESULT = 101;

    /**
     * Location permission bookkeeping: permissions lists what fnGetLocation wants,
     * permissionsToRequest holds those missing at its last call, and permissionsRejected holds
     * those still missing after the system prompt.
     */
    private ArrayList<String> permissions = new ArrayList<>();
    private ArrayList<String> permissionsToRequest;
    private ArrayList<String> permissionsRejected = new ArrayList<>();


    /**
     * Shows a non-cancelable progress dialog and, on API 23 and later, requests whichever location
     * permissions are missing. requestPermissions does not block, so LocationTrack is built
     * straight away. When LocationTrack can give a location, a background task reads latitude and
     * longitude and geocodes them. Otherwise the dialog is dismissed and LocationTrack's settings
     * alert is shown.
     */
    private void fnGetLocation() {

        final SweetAlertDialog objShowAlert = new SweetAlertDialog(UserEditProfile.this, SweetAlertDialog.PROGRESS_TYPE);
        objShowAlert.setTitleText("ShopMate")
                .setContentText("Please wait fetching your address...");
        objShowAlert.setCancelable(false);
        objShowAlert.show();

        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        permissionsToRequest = findUnAskedPermissions(permissions);
        if (Build.VERSION.SDK_INT >= 23)
            if (permissionsToRequest.size() > 0)
                requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                        ALL_PERMISSIONS_RESULT);

        locationTrack = new LocationTrack(UserEditProfile.this);


        if (locationTrack.canGetLocation()) {


            new AsyncTask<Void, Void, android.location.Address>() {

                @Override
                protected android.location.Address doInBackground(Void... voids) {
                    double longitude = locationTrack.getLongitude();
                    double latitude = locationTrack.getLatitude();

                    Log.d("lat", String.valueOf(latitude));
                    Log.d("long", String.valueOf(longitude));

                    // Runs off the main thread because geocoding through
                    // Utils.getAddressobjByLatLong can block; a null return means no address was
                    // found.
                    android.location.Address objAddress = Utils.getAddressobjByLatLong(UserEditProfile.this, latitude, longitude);

                    Log.d("Address", "Addrsss");

                    return objAddress;
                }

                @Override
                protected void onPostExecute(android.location.Address objAddress) {
                    super.onPostExecute(objAddress);

                    objShowAlert.dismissWithAnimation();

                    if (objAddress != null) {
                        //Populate Address
                        edtAreaCode.setText(objAddress.getPostalCode());
                        edtFlatNo.setText(objAddress.getAddressLine(0));
                        edtStreet.setText(objAddress.getFeatureName());
                        edtCity.setText(objAddress.getLocality());
                        edtState.setText(objAddress.getAdminArea());

                    } else {
                        // The dialog was already dismissed above, so only this error remains and
                        // the fields keep their earlier contents.
                        new SweetAlertDialog(UserEditProfile.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("ShopMate")
                                .setContentText("Unable to add your address from location please enter manual...")
                                .show();
                    }


                }
            }.execute();

        } else {
            objShowAlert.dismissWithAnimation();
            locationTrack.showSettingsAlert();
        }

    }

    /**
     * Returns the wanted permissions that are not yet held, in their original order. On API 22 and
     * lower hasPermission is always true, so the list is empty.
     */
    private ArrayList<String> findUnAskedPermissions(ArrayList<String> wanted) {
        ArrayList<String> result = new ArrayList<String>();

        for (String perm : wanted) {
            if (!hasPermission(perm)) {
                result.add(perm);
            }
        }

        return result;
    }

    /**
     * canMakeSmores is true from API 23, where permissions are granted at runtime. Below that,
     * permissions granted at install are treated as held.
     */
    private boolean hasPermission(String permission) {
        if (canMakeSmores()) {
            return (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }

    private boolean canMakeSmores() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case ALL_PERMISSIONS_RESULT:
                for (String perms : permissionsToRequest) {
                    if (!hasPermission(perms)) {
                        permissionsRejected.add(perms);
                    }
                }

                if (permissionsRejected.size() > 0) {


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(permissionsRejected.get(0))) {
                            showMessageOKCancel("These permissions are mandatory for the application. Please allow access.",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermissions(permissionsRejected.toArray(new String[permissionsRejected.size()]), ALL_PERMISSIONS_RESULT);
                                            }
                                        }
                                    });
                            return;
                        }
                    }

                }

                break;
        }

    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        // Cancel has no listener and only closes the dialog; OK runs okListener.
        new AlertDialog.Builder(UserEditProfile.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


    @Override
    protected void onDestroy() {


        super.onDestroy();
        // locationTrack exists only after fnGetLocation has run at least once.
        if (locationTrack != null) {
            locationTrack.stopListener();
        }
    }


    //---------------Network State---------------//
    @Override
    protected void onResume() {
        super.onResume();


        // register connection status listener


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on every resume and paired with the unregister in onPause. The listener set on
        // AppController drives the no-internet banner.
        registerReceiver(objConnectivityReceiver, intentFilter);
        AppController.getInstance().setConnectivityListener(UserEditProfile.this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        //Call when closed
        unregisterReceiver(objConnectivityReceiver);

    }






    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called through the listener registered in onResume. This is the only place that hides
        // the banner again once the connection returns.
        if (isConnected) {
            relnoInternetContainer.setVisibility(View.GONE);
        } else {
            relnoInternetContainer.setVisibility(View.VISIBLE);
        }
    }
}
