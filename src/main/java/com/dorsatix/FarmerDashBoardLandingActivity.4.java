package com.dorsatix;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gun0912.tedpermission.PermissionListener;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import interfacemodel.OfferClickListner;
import interfacemodel.OnCardClickListner;
import interfacemodel.OnShopCardClickListner;
import interfacemodel.OnUserCardClickListner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import models.EquipmentResponseModels.Attributes;
import models.EquipmentResponseModels.ImagesItem;

import networkBroadcastReciver.ConnectivityReceiver;

import utils.ActivityAnimator;
import utils.SessionManager;
import utils.Utils;

public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener, View.OnTouchListener,
        OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener {
    TextView txtDetHeadTitile, txtDetPhoneNo, txtDetUser, txtotherImg, txtVal1, txtVal2, txtVal3, txtVal4, txthead1, txthead2, txthead3, txtOtherEquipment;
    Button btnBookNowDet, btnCancelDet;
    CircleImageView imgDetHeader, imgDetUser, imgOther1, imgOther2, imgOther3, imgOther4;
    LinearLayout linDetotherContainer, linHashscroller, linImageDispContainer;
    RelativeLayout relCallContainerDet, relMsgContainerDet;
    SessionManager objSessionManager;
    String strUserId;

    /**
     * Fills the equipment detail screen: buttons, rating, photos, the owner's card and the map section.
     */
    private void BindEquipmentData(final models.EquipmentResponseModels.DataItem eqList) {

        linHashscroller.setVisibility(View.GONE);

        btnBookNowDet.setText(getResources().getString(R.string.strBookNow));
        btnCancelDet.setText(getResources().getString(R.string.strCancel));
        SimpleRatingBar simpleRatingBarDet = (SimpleRatingBar) findViewById(R.id.simpleRatingBarDet);
        String strRating = eqList.getRating();

        if (strRating != null) {
            // parseDouble throws on a rating string that is not numeric. Only a null rating falls
            // back to four stars.
            simpleRatingBarDet.setRating((float) Double.parseDouble(strRating));
        } else {
            simpleRatingBarDet.setRating((float) 4);
        }
        // The owner can't book, cancel, call or message on their own equipment
        if (eqList.getUser().getId().equalsIgnoreCase(strUserId)) {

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

        if (eqList.getInquiry() != null) {
            // Statuses 0, 1 and 2 show only Cancel. Status 3, any other value, and a missing
            // inquiry all show only Book Now, so exactly one of the two buttons is visible.
            if (eqList.getInquiry().getStatus() == 0 || eqList.getInquiry().getStatus() == 1 || eqList.getInquiry().getStatus() == 2) {
                btnBookNowDet.setVisibility(View.GONE);
                btnCancelDet.setVisibility(View.VISIBLE);
            } else if (eqList.getInquiry().getStatus() == 3) {
                btnCancelDet.setVisibility(View.GONE);
                btnBookNowDet.setVisibility(View.VISIBLE);
            } else {
                btnCancelDet.setVisibility(View.GONE);
                btnBookNowDet.setVisibility(View.VISIBLE);
            }
        } else {
            btnCancelDet.setVisibility(View.GONE);
            btnBookNowDet.setVisibility(View.VISIBLE);
        }
        Attributes additionalAttr = eqList.getAttributes();

        // Only the first image goes into the header. With no images the header keeps whatever it
        // already displayed.
        if (eqList.getImages().size() > 0) {
            Glide.with(FarmerDashBoardLandingActivity.this).load(eqList.getImages().get(0).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgDetHeader);
        }

        // Photo studios take their title from the studio name. Every other category uses the
        // generic name attribute.
        if (eqList.getCategory().equalsIgnoreCase("Photo Studio")) {
            String studioName = eqList.getAttributes().getStudioName();
            txtDetHeadTitile.setText(studioName);
        } else if (eqList.getCategory().equalsIgnoreCase("Land Property")) {
            String otherType = eqList.getAttributes().getName();
            txtDetHeadTitile.setText(otherType);
        } else {
            String otherType = eqList.getAttributes().getName();
            txtDetHeadTitile.setText(otherType);
        }

        String imageCategory = eqList.getCategory();

        List<ImagesItem> lstImages = new ArrayList<>();
        List<ImagesItem> lstDefaultImages = new ArrayList<>();
        List<ImagesItem> lstOtherImages = new ArrayList<>();

        int imageOtherCatCount = 0;
        lstImages.addAll(eqList.getImages());
        final List<String> lstListImage = new ArrayList<>();

        txtotherImg.setText(lstImages.size() + "Pics");

        // Every path goes to the viewer list in server order. An image flagged both default and
        // other is counted only as default, so it never reaches the "other" count or its
        // thumbnails.
        for (ImagesItem imgItem : lstImages) {
            lstListImage.add(imgItem.getOriginalFilePath());
            if (imgItem.isIsDefault()) {
                lstDefaultImages.add(imgItem);
            } else if (imgItem.isIsOther()) {
                imageOtherCatCount += 1;
                lstOtherImages.add(imgItem);
            }
        }
        // Categories are matched case-insensitively against fixed names. A category matching none
        // of these branches leaves the three headings and values unchanged from whatever the views
        // already held.
        if (imageCategory.equalsIgnoreCase("tractor") || imageCategory.equalsIgnoreCase("Harvester") || imageCategory.equalsIgnoreCase("Cultivator") || imageCategory.equalsIgnoreCase("Trolly")
                || imageCategory.equalsIgnoreCase("Thresher") || imageCategory.equalsIgnoreCase("JCB") || imageCategory.equalsIgnoreCase("Stray Reaper") || imageCategory.equalsIgnoreCase("Harvest Machine")
                || imageCategory.equalsIgnoreCase("motor pump") || imageCategory.equalsIgnoreCase("hand tractor")) {
            String rentUnit;
            String price;
            txthead1.setText(getResources().getString(R.string.strprice));
            txthead2.setText(getResources().getString(R.string.strequipment));
            txthead3.setText(getResources().getString(R.string.strPower));

            if (additionalAttr.getRent() == null) price = "";
            else
                price = additionalAttr.getRent();

            if (additionalAttr.getRentUnit() == null) rentUnit = "";
            else rentUnit = additionalAttr.getRentUnit();

            // Price and unit are joined with no separator, so rent "500" and unit "Hour" show as
            // "500Hour". A null part becomes empty rather than "null".
            txtVal1.setText(price + rentUnit);

            // The equipment column counts only images flagged as "other", not the total shown in
            // txtotherImg.
            txtVal2.setText(imageOtherCatCount + "");
            if (additionalAttr.getEnginePower() == null) price = "";
            else
                price = additionalAttr.getEnginePower();

            // This matches the literal server text case-insensitively and shortens it for display.
            // Any other power value is shown as received.
            if (price.equalsIgnoreCase("Standard (Defualt)"))
                price = "Standard";

            txtVal3.setText(price);

        } else if (imageCategory.equalsIgnoreCase("Seed Drill") || imageCategory.equalsIgnoreCase("Pilau Machine") || imageCategory.equalsIgnoreCase("Rotarvator")) {
            String rentUnit;
            String price;
            txthead1.setText(getResources().getString(R.string.strprice));
            txthead2.setText(getResources().getString(R.string.strequipment));
            txthead3.setText(getResources().getString(R.string.strPlates));

            if (additionalAttr.getRent() == null) price = "";
            else
                price = additionalAttr.getRent();
            if (additionalAttr.getRentUnit() == null) rentUnit = "";
            else
                rentUnit = additionalAttr.getRentUnit();

            txtVal1.setText(price + rentUnit);
            txtVal2.setText(imageOtherCatCount + "");

            if (additionalAttr.getPlates() == null) price = "";
            else
                price = additionalAttr.getPlates();

            txtVal3.setText(price);

        } else if (imageCategory.equalsIgnoreCase("irrigation equipment")) {
            String rentUnit;
            String price;
            txthead1.setText(getResources().getString(R.string.strprice));
            txthead2.setText(getResources().getString(R.string.strequipment));
            txthead3.setText(getResources().getString(R.string.strType));
            if (additionalAttr.getRent() == null) price = "";
            else
                price = additionalAttr.getRent();
            if (additionalAttr.getRentUnit() == null) rentUnit = "";
            else
                rentUnit = additionalAttr.getRentUnit();

            txtVal1.setText(price + rentUnit);

            txtVal2.setText(imageOtherCatCount + "");
            txtVal3.setText(additionalAttr.getVehicalType());
        } else if (imageCategory.equalsIgnoreCase("vehical")) {
            String rentUnit;
            String price;
            txthead1.setText(getResources().getString(R.string.strprice));
            txthead2.setText(getResources().getString(R.string.strequipment));
            txthead3.setText(getResources().getString(R.string.strType));

            if (additionalAttr.getRent() == null) price = "";
            else
                price = additionalAttr.getRent();
            if (additionalAttr.getRentUnit() == null) rentUnit = "";
            else
                rentUnit = additionalAttr.getRentUnit();

            txtVal1.setText(price + rentUnit);

            txtVal2.setText(imageOtherCatCount + "");
            String strVechileType = additionalAttr.getVehicalType();
            if (strVechileType == null) strVechileType = "";

            txtVal3.setText(strVechileType);
        } else if (imageCategory.equalsIgnoreCase("Land Property")) {
            String rentUnit;
            String price;
            txthead1.setText(getResources().getString(R.string.strprice));
            txthead2.setText(getResources().getString(R.string.strLand));
            txthead3.setText(getResources().getString(R.string.strType));
            if (additionalAttr.getRent() == null) price = "";
            else
                price = additionalAttr.getRent();
            if (additionalAttr.getRentUnit() == null) rentUnit = "";
            else
                rentUnit = additionalAttr.getRentUnit();

            txtVal1.setText(price + rentUnit);

            txtVal2.setText("" + additionalAttr.getAcres() == null ? "" : additionalAttr.getAcres() + " Acr");

            String strLandType = additionalAttr.getLandType();
            if (strLandType == null) strLandType = "";

            txtVal3.setText(Utils.FirstCapLetter(strLandType));

        } else if (imageCategory.equalsIgnoreCase("Photo Studio")) {
            txthead1.setText(getResources().getString(R.string.strDoffer));
            txthead2.setText(getResources().getString(R.string.strPhoto));
            txthead3.setText(getResources().getString(R.string.strBuisness));
            // A null offer shows "0%". Otherwise the value gets a percent sign, so "10" becomes
            // "10%".
            String strOffers = additionalAttr.getOffers() == null ? "0%" : additionalAttr.getOffers() + "%";
            txtVal1.setText(strOffers);
            txtVal2.setText(getResources().getString(R.string.strAll));
            txtVal3.setText(getResources().getString(R.string.strStudio));
        }

        String equipmentUserName=eqList.getUser().getName();
        txtDetUser.setText(Utils.FirstCapLetter(equipmentUserName));
        String userPhoneNo = eqList.getUser().getMobileNo();

        // Mask the phone number when the owner has calls turned off
        if (!eqList.getUser().isCallSetting()) {
            // This keeps the first five characters and adds five asterisks, so "9876543210"
            // becomes "98765*****". substring(0, 5) throws if the number is shorter than five
            // characters.
            userPhoneNo = userPhoneNo.substring(0, 5) + "*****";
        }
        txtDetPhoneNo.setText(userPhoneNo);

        if (eqList.getUser().getProfileImage() != null) {
            Glide.with(FarmerDashBoardLandingActivity.this).load(eqList.getUser().getProfileImage().getOriginalFilePath()).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgDetUser);
        } else
            Glide.with(FarmerDashBoardLandingActivity.this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgDetUser);

        // Land listings never show the other-equipment section, whatever images they carry.
        if (imageCategory.equalsIgnoreCase("Land Property")) {
            linDetotherContainer.setVisibility(View.GONE);
        } else {
            linDetotherContainer.setVisibility(View.VISIBLE);
            // imageOtherCatCount is always equal to lstOtherImages.size(), so inside this block
            // the list has at least one item and get(0) is in range.
            if (imageOtherCatCount > 0) {
                txtOtherEquipment.setText(getResources().getString(R.string.strOtherEquipmentDes));
                // This shows up to four "other" images. Five or more fall through to the last
                // branch, which shows only the first and loads it without the placeholder or error
                // image.
                if (lstOtherImages.size() == 4) {
                    Glide.with(FarmerDashBoardLandingActivity.this).load(lstOtherImages.get(0).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgOther1);
                    Glide.with(FarmerDashBoardLandingActivity.this).load(lstOtherImages.get(1).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgOther2);
                    Glide.with(FarmerDashBoardLandingActivity.this).load(lstOtherImages.get(2).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgOther3);
                    Glide.with(FarmerDashBoardLandingActivity.this).load(lstOtherImages.get(3).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgOther4);
                    imgOther1.setVisibility(View.VISIBLE);
                    imgOther2.setVisibility(View.VISIBLE);
                    imgOther3.setVisibility(View.VISIBLE);
                    imgOther4.setVisibility(View.VISIBLE);
                } else if (lstOtherImages.size() == 3) {
                    Glide.with(FarmerDashBoardLandingActivity.this).load(lstOtherImages.get(0).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgOther1);
                    Glide.with(FarmerDashBoardLandingActivity.this).load(lstOtherImages.get(1).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgOther2);
                    Glide.with(FarmerDashBoardLandingActivity.this).load(lstOtherImages.get(2).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgOther3);
                    imgOther1.setVisibility(View.VISIBLE);
                    imgOther2.setVisibility(View.VISIBLE);
                    imgOther3.setVisibility(View.VISIBLE);
                    imgOther4.setVisibility(View.INVISIBLE);
                } else if (lstOtherImages.size() == 2) {
                    Glide.with(FarmerDashBoardLandingActivity.this).load(lstOtherImages.get(0).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgOther1);
                    Glide.with(FarmerDashBoardLandingActivity.this).load(lstOtherImages.get(1).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgOther2);
                    imgOther1.setVisibility(View.VISIBLE);
                    imgOther2.setVisibility(View.VISIBLE);
                    imgOther3.setVisibility(View.INVISIBLE);
                    imgOther4.setVisibility(View.INVISIBLE);
                } else {
                    Glide.with(FarmerDashBoardLandingActivity.this).load(lstOtherImages.get(0).getOriginalFilePath()).into(imgOther1);
                    imgOther1.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the unused slots' space so the shown thumbnails stay in
                    // their fixed positions. The no-image case below uses GONE to collapse the
                    // whole row instead.
                    imgOther2.setVisibility(View.INVISIBLE);
                    imgOther3.setVisibility(View.INVISIBLE);
                    imgOther4.setVisibility(View.INVISIBLE);
                }
            } else {
                txtOtherEquipment.setText(getResources().getString(R.string.strOtherEquipmentDesNo));
                imgOther1.setVisibility(View.GONE);
                imgOther2.setVisibility(View.GONE);
                imgOther3.setVisibility(View.GONE);
                imgOther4.setVisibility(View.GONE);
            }
        }
        final TextView txtAddress = (TextView) findViewById(R.id.txtAddress);
        final double eqplat = eqList.getUser().getLatitude();
        final double eqplong = eqList.getUser().getLongitude();

        float distanceInmts;
        double distCeil;
        // The address and the distance both use the owner's stored coordinates, not a location
        // belonging to the equipment itself.
        String strAddress = Utils.getAddressByLatLong(FarmerDashBoardLandingActivity.this, eqplat, eqplong);
        txtAddress.setText("" + strAddress);
        txtAddress.setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.imgAddLocation)).setVisibility(View.VISIBLE);

        final TextView txtKmLable = (TextView) findViewById(R.id.txtKmText);
        // These parse the stored session strings and throw if either is null or not numeric. They
        // are final because the map click listener below captures them.
        final double UserLat = Double.valueOf(objSessionManager.getUserLatitude());
        final double UserLong = Double.valueOf(objSessionManager.getUserLongitude());

        distanceInmts = Utils.distanceBetween(UserLat, UserLong, eqplat, eqplong);
        // The metre distance is divided as a float and rounded up to whole kilometres, so 1250 m
        // gives 1.25 and then 2, and 40 m gives 1. The "0.#" pattern then prints "2km" with no
        // trailing ".0". A distance of exactly 0 shows "0km".
        distCeil = Math.ceil(distanceInmts / 1000);
        DecimalFormat dfInKm = new DecimalFormat("0.#");
        txtKmLable.setText(dfInKm.format(distCeil) + "km");
        String minutes = Utils.fnGetTime((double) Math.ceil(distCeil));
        txtVal4.setText(minutes);


        final RelativeLayout llMap = (RelativeLayout) findViewById(R.id.relMapContainer);

        boolean isLiveSetting = eqList.getUser().isLiveSetting();
        // The map section and its directions link appear only when the owner has live setting on.
        // The click listener is attached regardless, but a GONE view receives no clicks.
        if (isLiveSetting) {
            llMap.setVisibility(View.VISIBLE);
        } else
            llMap.setVisibility(View.GONE);


        // Opens Google Maps with directions from the user to the equipment
        llMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uri = "http://maps.google.com/maps?saddr=" + UserLat + "," + UserLong + "&daddr=" + eqplat + "," + eqplong;
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                    // Restricting the intent to the Google Maps package stops a chooser from
                    // appearing. If that app is absent, startActivity throws
                    // ActivityNotFoundException.
                    intent.setPackage("com.google.android.apps.maps");
                    FarmerDashBoardLandingActivity.this.startActivity(intent);

            }
        });

        CircleImageView imgMapUser = (CircleImageView) findViewById(R.id.imgMapUser);
        // Both map avatars start with the default drawable and are replaced below only when a real
        // image exists.
        Glide.with(FarmerDashBoardLandingActivity.this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).into(imgMapUser);
        CircleImageView imgMapUserTo = (CircleImageView) findViewById(R.id.imgMapUserto);
        Glide.with(FarmerDashBoardLandingActivity.this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgMapUserTo);

        // The user's own avatar is loaded only when the session holds a non-empty profile image
        // path.
        if (!objSessionManager.getProfileImage().equalsIgnoreCase("")) {
            Glide.with(FarmerDashBoardLandingActivity.this).load(objSessionManager.getProfileImage()).error(R.drawable.ic_def_shopkeeper).into(imgMapUser);
        }

        if (eqList.getUser().getProfileImage() != null) {
            Glide.with(FarmerDashBoardLandingActivity.this).load(eqList.getUser().getProfileImage().getOriginalFilePath()).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgMapUserTo);
        } else
            Glide.with(FarmerDashBoardLandingActivity.this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgMapUserTo);

        // Tapping the image strip opens the viewer only when there is at least one image.
        // Otherwise no listener is attached here.
        if (lstImages.size() > 0) {
            linImageDispContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent objIntent = new Intent(FarmerDashBoardLandingActivity.this, DisplayImageActivity.class);
                    // The cast holds because lstListImage is created as an ArrayList above.
                    ArrayList<String> lstImg = (ArrayList<String>) lstListImage;
                    objIntent.putStringArrayListExtra("Images", lstImg);
                    startActivity(objIntent);
                    new ActivityAnimator().PullRightPushLeft(FarmerDashBoardLandingActivity.this);
                }
            });
        }
    }
}
