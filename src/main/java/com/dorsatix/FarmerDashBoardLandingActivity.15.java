package com.dorsatix;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gun0912.tedpermission.PermissionListener;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import cutomcontrol.LocationTrack;

import de.hdodenhof.circleimageview.CircleImageView;

import interfacemodel.OfferClickListner;
import interfacemodel.OnCardClickListner;
import interfacemodel.OnShopCardClickListner;
import interfacemodel.OnUserCardClickListner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import networkBroadcastReciver.ConnectivityReceiver;
import roomdatabase.entity.RatingEntity;

import utils.ActivityAnimator;
import utils.AppController;
import utils.SessionManager;
import utils.Utils;

/**
 * Farmer dashboard landing screen. The activity itself is the listener for card, click, touch,
 * offer, shop card, connectivity and permission callbacks.
 */
public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener, View.OnTouchListener, OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener {

    /*Controls*/
    LinearLayout linImageDispContainer;
    Button btnBookNowDet, btnCancelDet;
    CircleImageView imgDetHeader, imgDetUser;
    TextView txtDetHeadTitile, txtDetUser, txtDetPhoneNo;
    RelativeLayout relCallContainerDet, relMsgContainerDet;
    LinearLayout linHashscroller, linDetotherContainer;
    ConnectivityReceiver objConnectivityReceiver;

    LocationTrack locationTrack;
    SessionManager objSessionManager;
    String strUserId;

    TextView txtotherImg;
    TextView txtVal4, txtVal1, txtVal2, txtVal3, txthead1, txthead2, txthead3;

    RelativeLayout relnoInternetContainer;
    RoundedImageView imgProfile;
    String strProfielImage;
    private ArrayList<String> permissionsToRequest;


    private ArrayList<String> permissionsRejected = new ArrayList<>();

    /**
     * Fills the detail panel from one buy/sell listing: actions, header image, rating, category
     * fields, owner, tags, location and gallery.
     */
    private void BindEquipmentData(models.BuySellResponseModels.DataItem obEquipmentModel) {

        // Any exception ends binding at the step that threw. Views set before that step show this
        // listing; views after it keep what they showed for the previous one.
        try {

            btnBookNowDet.setText(getResources().getString(R.string.strContact));
            btnCancelDet.setText(getResources().getString(R.string.strCancel));

            btnBookNowDet.setVisibility(View.VISIBLE);
            btnCancelDet.setVisibility(View.GONE);
            linDetotherContainer.setVisibility(View.GONE);

            // The viewer owns this listing, so contact, call and message are disabled. The ids are
            // compared ignoring case.
            if (obEquipmentModel.getUser().getId().equalsIgnoreCase(strUserId)) {
                btnBookNowDet.setEnabled(false);
                btnCancelDet.setEnabled(false);
                relCallContainerDet.setEnabled(false);
                relMsgContainerDet.setEnabled(false);
            } else {
                btnBookNowDet.setEnabled(true);
                btnCancelDet.setEnabled(true);
                relCallContainerDet.setEnabled(true);
                relMsgContainerDet.setEnabled(true);
            }

            if (obEquipmentModel.getInquiry() != null) {

                // Statuses 0, 1 and 2 show only the cancel button. Status 3, any other status, and
                // no inquiry at all show only the contact button. These override the defaults set
                // a few lines above.
                if (obEquipmentModel.getInquiry().getStatus() == 0 || obEquipmentModel.getInquiry().getStatus() == 1 ||
                        obEquipmentModel.getInquiry().getStatus() == 2) {
                    btnBookNowDet.setVisibility(View.GONE);
                    btnCancelDet.setVisibility(View.VISIBLE);
                } else if (obEquipmentModel.getInquiry().getStatus() == 3) {
                    btnCancelDet.setVisibility(View.GONE);
                    btnBookNowDet.setVisibility(View.VISIBLE);
                }
                else
                {
                    btnCancelDet.setVisibility(View.GONE);
                    btnBookNowDet.setVisibility(View.VISIBLE);
                }
            } else {
                btnCancelDet.setVisibility(View.GONE);
                btnBookNowDet.setVisibility(View.VISIBLE);
            }


            // The first image serves as the header, with the logo as placeholder and on error.
            if (obEquipmentModel.getImages().size() > 0) {

                Glide.with(this).load(((models.BuySellResponseModels.ImagesItem) obEquipmentModel.getImages().get(0)).getOriginalFilePath()).//
                        error(R.drawable.ic_logo_256).//
                        placeholder(R.drawable.ic_logo_256).//
                        into(imgDetHeader);
            }

            SimpleRatingBar simpleRatingBar = (SimpleRatingBar) findViewById(R.id.simpleRatingBarDet);
            String strRating = obEquipmentModel.getRating();
            if (strRating != null) {
                // The rating arrives as text. Null falls back to 4 stars, and non-numeric text
                // throws into the outer catch.
                float fargetRating = (float) Double.parseDouble(strRating);
                simpleRatingBar.setRating(fargetRating);
            } else {
                simpleRatingBar.setRating(4f);
            }

            String strLabel = obEquipmentModel.getName();
            txtDetHeadTitile.setText(strLabel);

            String strCategory = obEquipmentModel.getCategory();
            models.BuySellResponseModels.Attributes objAttributes = obEquipmentModel.getAttributes();

            // The category slug picks the three labels and values. A slug not listed here leaves
            // both unchanged from the last listing shown.
            if (strCategory.equalsIgnoreCase("used-mobile-electronics") ||
                    strCategory.equalsIgnoreCase("used-bikes-cars") ||
                    strCategory.equalsIgnoreCase("used-machines-tools") ||
                    strCategory.equalsIgnoreCase("used-furniture")) {

                txthead1.setText(getResources().getString(R.string.strnameShopPrice));
                txthead2.setText(getResources().getString(R.string.strnameShopBrand));
                txthead3.setText(getResources().getString(R.string.strnameShopMonthOld));

                txtVal1.setText(objAttributes.getPrice());
                txtVal2.setText(Utils.FirstCapLetter(objAttributes.getBrandName()));
                txtVal3.setText(objAttributes.getMonthsOld());
            } else if (strCategory.equalsIgnoreCase("milk-products")) {
                txthead1.setText(getResources().getString(R.string.strnameShopPrice));
                txthead2.setText(getResources().getString(R.string.strnameShopType));
                txthead3.setText(getResources().getString(R.string.strnameShopType));

                txtVal1.setText(objAttributes.getPrice() + objAttributes.getPriceUnit());
                txtVal2.setText(Utils.FirstCapLetter(objAttributes.getSource()));
                txtVal3.setText(Utils.FirstCapLetter(objAttributes.getBuisnessType()));

            } else if (strCategory.equalsIgnoreCase("animals-fodder")
                    || strCategory.equalsIgnoreCase("seeds-grains-plants")
                    || strCategory.equalsIgnoreCase("fruits-and-vegetables")
                    || strCategory.equalsIgnoreCase("groceries-household") || strCategory.equalsIgnoreCase("fish-seafood")) {

                txthead1.setText(getResources().getString(R.string.strnameShopPrice));
                txthead2.setText(getResources().getString(R.string.strnameShopQuantity));
                txthead3.setText(getResources().getString(R.string.strnameShopType));

                txtVal1.setText(objAttributes.getPrice() + objAttributes.getPriceUnit());
                txtVal2.setText(objAttributes.getQuantity());
                txtVal3.setText(Utils.FirstCapLetter(objAttributes.getBuisnessType()));

            } else if (strCategory.equalsIgnoreCase("land-properties")) {

                txthead1.setText(getResources().getString(R.string.strnameShopPrice));
                txthead2.setText(getResources().getString(R.string.strnameShopLandType));
                txthead3.setText(getResources().getString(R.string.strnameShopArea));

                txtVal1.setText(objAttributes.getPrice() + objAttributes.getPriceUnit());
                txtVal2.setText(Utils.FirstCapLetter(objAttributes.getTypeOfLand()));
                txtVal3.setText(objAttributes.getAcres() + objAttributes.getPriceUnit());

            } else if (strCategory.equalsIgnoreCase("others")) {


                txthead1.setText(getResources().getString(R.string.strnameShopPrice));
                txthead2.setText(getResources().getString(R.string.strnameShopMonthOld));
                txthead3.setText(getResources().getString(R.string.strnameShopProductType));

                txtVal1.setText(objAttributes.getPrice());
                txtVal2.setText(objAttributes.getMonthsOld());
                txtVal3.setText("General");


            }

            models.BuySellResponseModels.User ObUserequi = obEquipmentModel.getUser();
            txtDetUser.setText(Utils.FirstCapLetter(ObUserequi.getName()));
            String strMobileNo = ObUserequi.getMobileNo();
            // Mask the number unless the owner allows calls
            if (!ObUserequi.isCallSetting()) {
                // Keeps the first five characters and appends five asterisks, so "9876543210"
                // shows as "98765*****". A number shorter than five characters throws here, and
                // the catch below ends binding for the rest of the panel.
                strMobileNo = strMobileNo.substring(0, 5) + "*****";
            }

            txtDetPhoneNo.setText(strMobileNo);

            models.BuySellResponseModels.ProfileImage objProfileImage = ObUserequi.getProfileImage();

            if (objProfileImage != null) {

                String strfilePath = objProfileImage.getOriginalFilePath();
                Glide.with(this).load(strfilePath).//
                        error(R.drawable.ic_def_shopkeeper).//
                        placeholder(R.drawable.ic_def_shopkeeper).//
                        into(imgDetUser);

            } else {
                //no profile available
                Glide.with(this).load(R.drawable.ic_def_shopkeeper).//
                        error(R.drawable.ic_def_shopkeeper).//
                        placeholder(R.drawable.ic_def_shopkeeper).//
                        into(imgDetUser);
            }

            String str2 = obEquipmentModel.getHasTags();
            // The pattern also strips spaces around each comma, so "seeds , grains,rice" gives
            // "seeds", "grains" and "rice".
            String strSplitTAgs[] = str2.split("\\s*,\\s*");
            List list = Arrays.asList(strSplitTAgs);

            // The location, distance, map and gallery steps are all nested inside this branch, so
            // they run only when it is taken.
            if (list.size() > 0) {
                linHashscroller.setVisibility(View.VISIBLE);
                // Clears the tags of the previously shown listing before adding this one's.
                linHashscroller.removeAllViews();
                LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


                String strList = "";
                for (Object str : list) {
                    // Each tag gets a "#" prefix, so "seeds" is shown as "#seeds".
                    strList = "#" + str.toString();
                    View myView = inflater.inflate(R.layout.layout_hori_hash_child_row, null);
                    TextView txtTagTitle = (TextView) myView.findViewById(R.id.txtTagTitle);
                    txtTagTitle.setText(strList);
                    linHashscroller.addView(myView);
                }

                final double eqplat, eqplong;
                TextView txt_Address = (TextView) findViewById(R.id.txtAddress);
                TextView txtKmText = (TextView) findViewById(R.id.txtKmText);
                // A latitude of exactly 0.0 counts as no location. Longitude is not checked.
                if (obEquipmentModel.getLatitude() != 0.0) {

                    eqplat = obEquipmentModel.getLatitude();
                    eqplong = obEquipmentModel.getLongitude();


                    String strAdd = Utils.getAddressByLatLong(this, eqplat, eqplong);
                    txt_Address.setText("" + strAdd);
                    txt_Address.setVisibility(View.VISIBLE);

                    ImageView imgAddLocation = (ImageView) findViewById(R.id.imgAddLocation);
                    imgAddLocation.setVisibility(View.VISIBLE);
                    // Both session values must parse as numbers. A value that doesn't throws, and
                    // the catch skips the distance, map and gallery setup.
                    final double UserLat = Double.valueOf(objSessionManager.getUserLatitude());
                    final double UserLong = Double.valueOf(objSessionManager.getUserLongitude());

                    float fDistemce = Utils.distanceBetween(UserLat, UserLong, eqplat, eqplong);
                    // Divides by 1000 and rounds up to a whole number, so 1500 becomes 2 and any
                    // value from 1 to 999 becomes 1. Because the result is always whole, the "0.#"
                    // pattern prints "2km", never "1.5km".
                    double distaceInKm = Math.ceil(fDistemce / 1000);
                    DecimalFormat formatter = new DecimalFormat("0.#");
                    String formatted = formatter.format(distaceInKm);
                    formatted = formatted + "km";
                    txtKmText.setText(formatted);

                    String strTime = Utils.fnGetTime(distaceInKm);
                    txtVal4.setText(strTime);

                    RelativeLayout relMapContainer = (RelativeLayout) findViewById(R.id.relMapContainer);

                    // The map block follows the owner's live setting. The address and distance
                    // above are shown either way.
                    if (ObUserequi.isLiveSetting()) {
                        relMapContainer.setVisibility(View.VISIBLE);
                    } else {
                        relMapContainer.setVisibility(View.GONE);
                    }

                    relMapContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + UserLat + "," + UserLong + "&daddr=" + eqplat + "," + eqplong));
                            // Limits the intent to the Google Maps app, so no other map handler is
                            // offered.
                            intent.setPackage("com.google.android.apps.maps");
                            startActivity(intent);

                        }
                    });

                    CircleImageView imgMapUser = (CircleImageView) findViewById(R.id.imgMapUser);
                    // Defaults are loaded first and replaced below when a real image exists.
                    // Changing this order would let a default overwrite a real image.
                    Glide.with(this).load(R.drawable.ic_def_shopkeeper).
                            error(R.drawable.ic_def_shopkeeper).
                            into(imgMapUser);

                    CircleImageView imgMapUserto = (CircleImageView) findViewById(R.id.imgMapUserto);
                    Glide.with(this).load(R.drawable.ic_def_shopkeeper).
                            error(R.drawable.ic_def_shopkeeper).
                            placeholder(R.drawable.ic_def_shopkeeper).
                            into(imgMapUserto);


                    // An empty session value means the viewer has no profile image, so the default
                    // stays.
                    if (!objSessionManager.getProfileImage().equalsIgnoreCase("")) {
                        Glide.with(this).load(objSessionManager.getProfileImage()).//
                                error(R.drawable.ic_def_shopkeeper).//
                                placeholder(R.drawable.ic_def_shopkeeper).//
                                into(imgMapUser);
                    }

                    if (ObUserequi.getProfileImage() != null) {
                        Glide.with(this).load(ObUserequi.getProfileImage().getOriginalFilePath()).//
                                error(R.drawable.ic_def_shopkeeper).//
                                placeholder(R.drawable.ic_def_shopkeeper).//
                                into(imgMapUserto);
                    } else {

                        Glide.with(this).load(R.drawable.ic_def_shopkeeper).//
                                error(R.drawable.ic_def_shopkeeper).//
                                placeholder(R.drawable.ic_def_shopkeeper).//
                                into(imgMapUserto);
                    }
                } else {
                    // Without a location, time and distance show "0" and the address is blanked.
                    txtVal4.setText("0");
                    txt_Address.setText("");
                    txtKmText.setText("0");
                }


                final List olstDetEqpiImage = new ArrayList<>();
                List lstImage = obEquipmentModel.getImages();
                final List lstLstSTringImage = new ArrayList<String>();

                olstDetEqpiImage.addAll(lstImage);
                // No space before the suffix, so three images show as "3Pics".
                txtotherImg.setText(olstDetEqpiImage.size() + "Pics");

                for (Object objLocal : olstDetEqpiImage) {

                    models.BuySellResponseModels.ImagesItem obImagesItem = (models.BuySellResponseModels.ImagesItem) objLocal;
                    String strOrgPath = obImagesItem.getOriginalFilePath();
                    lstLstSTringImage.add(strOrgPath);

                }

                // The gallery click is wired only when there is at least one image path to pass.
                if (olstDetEqpiImage.size() > 0) {

                    linImageDispContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent pushNotificationintent = new Intent(FarmerDashBoardLandingActivity.this, DisplayImageActivity.class);
                            pushNotificationintent.putStringArrayListExtra("Images", (ArrayList<String>) lstLstSTringImage);
                            startActivity(pushNotificationintent);
                            ActivityAnimator objActivityAnimator = new ActivityAnimator();
                            objActivityAnimator.PullRightPushLeft(FarmerDashBoardLandingActivity.this);

                        }
                    });

                }
            } else {

                linHashscroller.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * Same dialog as fnShowRatingPopup, but submit runs SubmitRatingProduct instead of
     * SubmitRating.
     */
    private void fnShowRatingPopupProduct(final RatingEntity objRatingEntity) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(FarmerDashBoardLandingActivity.this);
        dialogBuilder.setCancelable(true);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.alert_rating_dialog_layout, null);

        RoundedImageView imgRatingImage = (RoundedImageView) dialogView.findViewById(R.id.imgRatingImage);
        TextView txtnameRating = (TextView) dialogView.findViewById(R.id.txtnameRating);

        Glide.with(this).load(objRatingEntity.getImagePath()).//
                error(R.drawable.ic_logo_256).//
                placeholder(R.drawable.ic_logo_256).//
                into(imgRatingImage);

        txtnameRating.setText(objRatingEntity.getName());
        final LinearLayout linSubmitRating = (LinearLayout) dialogView.findViewById(R.id.linSubmitRating);


        SimpleRatingBar SimpleRatingEquipment = (SimpleRatingBar) dialogView.findViewById(R.id.SimpleRatingEquipment);

        // A one-element array lets the listener write the value. It stays 0 if the bar is never
        // touched, and the cast drops fractions, so 3.5 stars is sent as 3.
        final int[] Rating = {0};
        SimpleRatingEquipment.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                Rating[0] = (int) rating;
            }
        });

        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.create();

        linSubmitRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no connection, the dialog stays open and the no-internet banner is shown.
                if (ConnectivityReceiver.isConnected()) {

                    alertDialog.dismiss();
                    new SubmitRatingProduct(objRatingEntity.getEquipmentId(), objRatingEntity.getUserId(), Rating[0], objRatingEntity.getRatingId()).execute();
                } else {
                    relnoInternetContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        Window window = alertDialog.getWindow();
        // The dialog is shown only when it has a window to make transparent.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
        }

    }


    /**
     * Resolves a document Uri to a file path through MediaStore. The document id must contain a
     * colon, so "image:42" looks up _ID 42. A missing row returns "".
     */
    public String getPathSec(Uri uri) {
        String filePath = "";
        String wholeID = DocumentsContract.getDocumentId(uri);

        // Split at colon, use second item in the array
        String id = wholeID.split(":")[1];

        String[] column = {MediaStore.Images.Media.DATA};

        // where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";

        Cursor cursor = getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, new String[]{id}, null);

        int columnIndex = cursor.getColumnIndex(column[0]);

        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();
        return filePath;
    }

    /**
     * Returns the DATA column of the first row, or null when the query gives no cursor.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {

            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();

            return cursor.getString(column_index);
        } else
            return null;
    }

    /**
     * Returns the permissions from the list that are not yet granted, in their original order.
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
     * Below API 23 permissions are granted at install, so this always reports true there.
     */
    private boolean hasPermission(String permission) {
        if (canMakeSmores()) {
            if (Build.VERSION.SDK_INT >= 23) {
                return (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
            }
        }
        return true;
    }

    private boolean canMakeSmores() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // 101 must match the request code passed to requestPermissions, as in the retry below.
            case 101: {

                // Rebuilds the rejected list from the actual grant state instead of from
                // grantResults.
                for (String perms : permissionsToRequest) {
                    if (!hasPermission(perms)) {
                        permissionsRejected.add(perms);
                    }
                }

                if (permissionsRejected.size() > 0) {


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The rationale dialog appears only when the system says a rationale is
                        // due for the first rejected permission. Otherwise nothing is shown.
                        if (shouldShowRequestPermissionRationale(permissionsRejected.get(0))) {
                            showMessageOKCancel("These permissions are mandatory for the application. Please allow access.",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                // OK asks again for every rejected permission under
                                                // the same request code, so the result comes back
                                                // through this method.
                                                requestPermissions(permissionsRejected.toArray(new String[permissionsRejected.size()]), 101);
                                            }
                                        }
                                    });

                        }
                    }
                }

            }
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(FarmerDashBoardLandingActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tracker may never have been created, so it is stopped only when present.
        if (locationTrack != null) {
            locationTrack.stopListener();
        }

    }


    /**
     * Shows the rating dialog for one entity. Submit sends the entity's ids with the chosen star
     * count.
     */
    private void fnShowRatingPopup(final RatingEntity objRatingEntity) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(FarmerDashBoardLandingActivity.this);
        dialogBuilder.setCancelable(true);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.alert_rating_dialog_layout, null);

        RoundedImageView imgRatingImage = (RoundedImageView) dialogView.findViewById(R.id.imgRatingImage);
        TextView txtnameRating = (TextView) dialogView.findViewById(R.id.txtnameRating);

        Glide.with(this).load(objRatingEntity.getImagePath()).//
                error(R.drawable.ic_logo_256).//
                placeholder(R.drawable.ic_logo_256).//
                into(imgRatingImage);

        txtnameRating.setText(objRatingEntity.getName());
        final LinearLayout linSubmitRating = (LinearLayout) dialogView.findViewById(R.id.linSubmitRating);


        SimpleRatingBar SimpleRatingEquipment = (SimpleRatingBar) dialogView.findViewById(R.id.SimpleRatingEquipment);

        final int[] Rating = {0};
        SimpleRatingEquipment.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                Rating[0] = (int) rating;
            }
        });

        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.create();

        linSubmitRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectivityReceiver.isConnected()) {

                    alertDialog.dismiss();
                    new SubmitRating(objRatingEntity.getEquipmentId(), objRatingEntity.getUserId(), Rating[0], objRatingEntity.getRatingId()).execute();
                } else {
                    relnoInternetContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered on each resume. onStop unregisters it, and the app controller forwards
            // connectivity changes to this activity.
            registerReceiver(objConnectivityReceiver, intentFilter);
            AppController.getInstance().setConnectivityListener(this);
            // Reset first so an image path from an earlier resume is not kept once the session has
            // none.
            strProfielImage = "";
            // Created here if the field is still null when the activity resumes.
            if (objSessionManager == null) {
                objSessionManager = new SessionManager(AppController.context);
            }

            if (!objSessionManager.getProfileImage().equalsIgnoreCase("")) {

                strProfielImage = objSessionManager.getProfileImage();
                Glide.with(this).load(strProfielImage).//
                        error(R.drawable.ic_def_shopkeeper).//
                        placeholder(R.drawable.ic_def_shopkeeper).//
                        into(imgProfile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(objConnectivityReceiver);
    }

}
