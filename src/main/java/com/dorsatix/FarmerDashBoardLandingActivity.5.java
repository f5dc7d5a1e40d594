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
import com.bumptech.glide.RequestBuilder;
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
import models.MyBookinResponse.DataItem;
import models.MyBookinResponse.Equipment;
import models.MyBookinResponse.EquipmentUser;

import networkBroadcastReciver.ConnectivityReceiver;

import utils.ActivityAnimator;
import utils.SessionManager;
import utils.Utils;

public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener, View.OnTouchListener, OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener {

    SessionManager objSessionManager;
    LinearLayout linImageDispContainer;
    LinearLayout linHashscroller;

    TextView txtDetHeadTitile;
    CircleImageView imgDetHeader;
    TextView txthead1;
    TextView txthead2;
    TextView txthead3;
    TextView txtVal1;
    TextView txtVal2;
    TextView txtVal3;
    TextView txtVal4;
    TextView txtOtherEquipment;
    TextView txtotherImg;

    CircleImageView imgDetUser;
    TextView txtDetPhoneNo;
    TextView txtDetUser;


    CircleImageView imgOther1;
    CircleImageView imgOther2;
    CircleImageView imgOther3;
    CircleImageView imgOther4;

    LinearLayout linDetotherContainer;
    Button btnBookNowDet;
    Button btnCancelDet;

    /**
     * Fills the booking detail screen from one booking item. The equipment, its attributes, its
     * images list and the equipment user must be non-null, or this throws NullPointerException.
     * The same views are reused for each item, so anything not set here keeps its earlier value.
     */
    private void BindEquipmentData(DataItem objItem) {
        linHashscroller.setVisibility(View.GONE);
        // Status 1 selects the accept label. Statuses 2 and 3 share one cancel label, and any
        // other value gets a second cancel label. The book button is always hidden and the cancel
        // button always shown.
        if (objItem.getStatus() == 1) {
            btnCancelDet.setText(getResources().getString(R.string.strfAccept));
        } else if (objItem.getStatus() == 3 || objItem.getStatus() == 2) {
            btnCancelDet.setText(getResources().getString(R.string.strfCancel));
        } else {
            btnCancelDet.setText(getResources().getString(R.string.strCancel));
        }

        btnBookNowDet.setText(getResources().getString(R.string.strBookNow));
        btnBookNowDet.setVisibility(View.GONE);

        btnCancelDet.setVisibility(View.VISIBLE);


        models.MyBookinResponse.Attributes objAttributes = objItem.getEquipment().getAttributes();
        Equipment objEquipment = objItem.getEquipment();
        // Only the first image is used for the header. With an empty list, the header keeps
        // whatever it showed before.
        if (objEquipment.getImages().size() > 0) {
            Glide
                    .with(this)
                    .load(objEquipment.getImages().get(0).getOriginalFilePath())
                    .error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256)
                    .into(imgDetHeader);
        }

        SimpleRatingBar simpleRatingBar = (SimpleRatingBar) findViewById(R.id.simpleRatingBarDet);
        String strRating = objEquipment.getRating();

        // A missing rating shows as 4 stars. A non-numeric string makes parseDouble throw
        // NumberFormatException.
        if (strRating != null) {
            simpleRatingBar.setRating((float) Double.parseDouble(strRating));
        } else {
            simpleRatingBar.setRating(4f);
        }
        // Photo studios are titled by studio name. Every other category, land property included,
        // uses the name attribute.
        if (objEquipment.getCategory().equalsIgnoreCase("Photo Studio")) {
            String strTypeBuisness = objEquipment.getAttributes().getStudioName();
            txtDetHeadTitile.setText(strTypeBuisness);
        } else if (objEquipment.getCategory().equalsIgnoreCase("Land Property")) {
            String strName = objEquipment.getAttributes().getName();
            txtDetHeadTitile.setText(strName);
        } else {
            String strName = objEquipment.getAttributes().getName();
            txtDetHeadTitile.setText(strName);
        }
        String strCatgeory = objEquipment.getCategory();

        final List<models.MyBookinResponse.ImagesItem> lstImages = new ArrayList<models.MyBookinResponse.ImagesItem>();
        lstImages.addAll(objEquipment.getImages());

        List<models.MyBookinResponse.ImagesItem> lstImagesDef = new ArrayList<models.MyBookinResponse.ImagesItem>();
        List<models.MyBookinResponse.ImagesItem> lstImagesOther = new ArrayList<models.MyBookinResponse.ImagesItem>();
        List<String> lstListImage = new ArrayList<>();

        int imageCount = 0;
        // Counts every image, not only the other ones, with no space before the unit: five images
        // show as "5Pics".
        txtotherImg.setText(lstImages.size() + "Pics");
        // An image flagged as default goes only to the default list and is never counted as an
        // "other" image, even if it is also flagged as other. Images with neither flag are only
        // added to the gallery paths. As a result, imageCount always equals lstImagesOther.size().
        for (int i = 0; i < lstImages.size(); i++) {
            lstListImage.add(lstImages.get(i).getOriginalFilePath());
            if (lstImages.get(i).isIsDefault()) {
                lstImagesDef.add(lstImages.get(i));
            } else {
                if (lstImages.get(i).isIsOther()) {
                    imageCount += 1;
                    lstImagesOther.add(lstImages.get(i));

                }
            }
        }
        // Category names are compared case-insensitively. A category in none of these lists leaves
        // the three headers and values as they were set for the previous item.
        if (strCatgeory.equalsIgnoreCase("tractor") || strCatgeory.equalsIgnoreCase("Harvester") || strCatgeory.equalsIgnoreCase("Cultivator") || strCatgeory.equalsIgnoreCase("Trolly")
                || strCatgeory.equalsIgnoreCase("Thresher") || strCatgeory.equalsIgnoreCase("JCB") || strCatgeory.equalsIgnoreCase("Stray Reaper")
                || strCatgeory.equalsIgnoreCase("Harvest Machine") || strCatgeory.equalsIgnoreCase("motor pump") || strCatgeory.equalsIgnoreCase("hand tractor")) {

            txthead1.setText(getResources().getString(R.string.strDate));
            txthead2.setText(getResources().getString(R.string.strequipment));
            txthead3.setText(getResources().getString(R.string.strPower));

            String strAmt = objAttributes.getRent() != null ? "Rs" + objAttributes.getRent() : "";
            String strIntv = objAttributes.getRentUnit() != null ? objAttributes.getRentUnit() : "";
            String strTiming = Utils.fnGetServerChangeDateTimeSync(objItem.getCreatedAt(), false);
            txtVal1.setText(strTiming);

            txtVal2.setText("" + imageCount);

            String strePower = objAttributes.getEnginePower() == null ? "" : objAttributes.getEnginePower();
            // Matches the server value exactly as it is spelled and shortens it to "Standard" for
            // display.
            if (strePower.equalsIgnoreCase("Standard (Defualt)")) {
                strePower = "Standard";
            }

            txtVal3.setText(strePower);
        } else if (strCatgeory.equalsIgnoreCase("Seed Drill") || strCatgeory.equalsIgnoreCase("Pilau Machine") || strCatgeory.equalsIgnoreCase("Rotarvator")) {
            txthead1.setText(getResources().getString(R.string.strDate));
            txthead2.setText(getResources().getString(R.string.strequipment));
            txthead3.setText(getResources().getString(R.string.strPlates));

            String strAmt = objAttributes.getRent() != null ? "Rs" + objAttributes.getRent() : "";
            String strIntv = objAttributes.getRentUnit() != null ? objAttributes.getRentUnit() : "";
            String strTiming = Utils.fnGetServerChangeDateTimeSync(objItem.getCreatedAt(), false);
            txtVal1.setText(strTiming);

            txtVal2.setText("" + imageCount);
            txtVal3.setText(objAttributes.getPlates() == null ? "" : objAttributes.getPlates());
        } else if (strCatgeory.equalsIgnoreCase("vehical")) {
            txthead1.setText(getResources().getString(R.string.strDate));
            txthead2.setText(getResources().getString(R.string.strequipment));
            txthead3.setText(getResources().getString(R.string.strType));

            String strAmt = objAttributes.getRent() != null ? "Rs" + objAttributes.getRent() : "";
            String strIntv = objAttributes.getRentUnit() != null ? objAttributes.getRentUnit() : "";
            String strTiming = Utils.fnGetServerChangeDateTimeSync(objItem.getCreatedAt(), false);
            txtVal1.setText(strTiming);
            txtVal2.setText("" + imageCount);
            txtVal3.setText(objAttributes.getVehicalType() == null ? "" : objAttributes.getVehicalType());

        } else if (strCatgeory.equalsIgnoreCase("Land Property")) {
            txthead1.setText(getResources().getString(R.string.strDate));
            txthead2.setText(getResources().getString(R.string.strLand));
            txthead3.setText(getResources().getString(R.string.strType));
            String strAmt = objAttributes.getRent() != null ? "Rs" + objAttributes.getRent() : "";
            String strIntv = objAttributes.getRentUnit() != null ? objAttributes.getRentUnit() : "";
            String strTiming = Utils.fnGetServerChangeDateTimeSync(objItem.getCreatedAt(), false);
            txtVal1.setText(strTiming);

            // A null acreage shows as empty. Otherwise the unit is appended, so "12" shows as "12
            // Acr".
            txtVal2.setText(objAttributes.getAcres() == null ? "" : objAttributes.getAcres() + " Acr");
            String strLandtype = objAttributes.getLandType() == null ? "" : objAttributes.getLandType();
            txtVal3.setText(Utils.FirstCapLetter(strLandtype));
        } else if (strCatgeory.equalsIgnoreCase("Photo Studio")) {
            txthead1.setText(getResources().getString(R.string.strDate));
            txthead2.setText(getResources().getString(R.string.strPhoto));
            txthead3.setText(getResources().getString(R.string.strBuisness));
            String strTiming = Utils.fnGetServerChangeDateTimeSync(objItem.getCreatedAt(), false);
            txtVal1.setText(strTiming);
            txtVal2.setText(getResources().getString(R.string.strAll));
            txtVal3.setText(getResources().getString(R.string.strStudio));
        } else if (strCatgeory.equalsIgnoreCase("irrigation equipment")) {
            txthead1.setText(getResources().getString(R.string.strDate));
            txthead2.setText(getResources().getString(R.string.strequipment));
            txthead3.setText(getResources().getString(R.string.strType));
            String strTiming = Utils.fnGetServerChangeDateTimeSync(objItem.getCreatedAt(), false);
            txtVal1.setText(strTiming);
            txtVal2.setText("" + imageCount);

            txtVal3.setText(objAttributes.getVehicalType());
        }


        EquipmentUser user = objItem.getEquipmentUser();
        txtDetUser.setText(Utils.FirstCapLetter(user.getName()));
        String strMobNumber = user.getMobileNo();
        // Mask the number unless the owner allows calls
        if (!user.isCallSetting()) {
            // Keeps only the first five characters and appends five asterisks, so "9876543210"
            // becomes "98765*****". A number shorter than five characters makes substring throw
            // StringIndexOutOfBoundsException.
            strMobNumber = strMobNumber.substring(0, 5) + "*****";
        }
        txtDetPhoneNo.setText(strMobNumber);


        if (user.getProfileImage() != null) {
            Glide
                    .with(this)
                    .load(user.getProfileImage().getOriginalFilePath())
                    .error(R.drawable.ic_def_shopkeeper)
                    .placeholder(R.drawable.ic_def_shopkeeper)
                    .into(imgDetUser);
        } else {
            Glide
                    .with(this)
                    .load(R.drawable.ic_def_shopkeeper)
                    .error(R.drawable.ic_def_shopkeeper)
                    .placeholder(R.drawable.ic_def_shopkeeper)
                    .into(imgDetUser);
        }

        // Land properties never show the other-equipment strip. Every other category shows it,
        // with a "none" text when no other images exist.
        if (strCatgeory.equalsIgnoreCase("Land Property")) {
            linDetotherContainer.setVisibility(View.GONE);
        } else {
            linDetotherContainer.setVisibility(View.VISIBLE);
            // Only 4, 3 or 2 other images get their own branch. The final else covers exactly one
            // image, and also five or more, in which case only the first is shown. That fallback
            // load sets no placeholder or error drawable.
            if (imageCount > 0) {
                txtOtherEquipment.setText(getResources().getString(R.string.strOtherEquipmentDes));
                if (lstImagesOther.size() == 4) {

                    Glide
                            .with(this)
                            .load(lstImagesOther.get(0).getOriginalFilePath())
                            .error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256)
                            .into(imgOther1);

                    Glide
                            .with(this)
                            .load(lstImagesOther.get(1).getOriginalFilePath())
                            .error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256)
                            .into(imgOther2);

                    Glide
                            .with(this)
                            .load(lstImagesOther.get(2).getOriginalFilePath())
                            .error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256)
                            .into(imgOther3);

                    Glide
                            .with(this)
                            .load(lstImagesOther.get(3).getOriginalFilePath())
                            .error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256)
                            .into(imgOther4);

                    imgOther1.setVisibility(View.VISIBLE);
                    imgOther2.setVisibility(View.VISIBLE);
                    imgOther3.setVisibility(View.VISIBLE);
                    imgOther4.setVisibility(View.VISIBLE);
                } else if (lstImagesOther.size() == 3) {
                    Glide
                            .with(this)
                            .load(lstImagesOther.get(0).getOriginalFilePath())
                            .error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256)
                            .into(imgOther1);

                    Glide
                            .with(this)
                            .load(lstImagesOther.get(1).getOriginalFilePath())
                            .error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256)
                            .into(imgOther2);

                    Glide
                            .with(this)
                            .load(lstImagesOther.get(2).getOriginalFilePath())
                            .error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256)
                            .into(imgOther3);
                    imgOther1.setVisibility(View.VISIBLE);
                    imgOther2.setVisibility(View.VISIBLE);
                    imgOther3.setVisibility(View.VISIBLE);
                    imgOther4.setVisibility(View.INVISIBLE);
                } else if (lstImagesOther.size() == 2) {
                    Glide
                            .with(this)
                            .load(lstImagesOther.get(0).getOriginalFilePath())
                            .error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256)
                            .into(imgOther1);

                    Glide
                            .with(this)
                            .load(lstImagesOther.get(1).getOriginalFilePath())
                            .error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256)
                            .into(imgOther2);
                    imgOther1.setVisibility(View.VISIBLE);
                    imgOther2.setVisibility(View.VISIBLE);
                    imgOther3.setVisibility(View.INVISIBLE);
                    imgOther4.setVisibility(View.INVISIBLE);
                } else {
                    Glide
                            .with(this)
                            .load(lstImagesOther.get(0).getOriginalFilePath())
                            .into(imgOther1);
                    imgOther1.setVisibility(View.VISIBLE);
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


        TextView txtAddress = (TextView) findViewById(R.id.txtAddress);
        final double eqplat = user.getLatitude();
        final double eqplong = user.getLongitude();
        String currentAddress = Utils.getAddressByLatLong(this, eqplat, eqplong);
        txtAddress.setText("" + currentAddress);
        txtAddress.setVisibility(View.VISIBLE);

        ImageView imgAddLocation = (ImageView) findViewById(R.id.imgAddLocation);
        imgAddLocation.setVisibility(View.VISIBLE);


        TextView txtKmText = (TextView) findViewById(R.id.txtKmText);
        // Both session values must parse as doubles. A null or non-numeric value throws here,
        // before the distance is shown.
        final double UserLat = Double.valueOf(objSessionManager.getUserLatitude());
        final double UserLong = Double.valueOf(objSessionManager.getUserLongitude());


        // The result is divided by 1000, so it is taken as metres. Rounding up to whole kilometres
        // makes 2300 m show as "3km", and 0 m shows as "0km". Because the value is already whole,
        // the "0.#" pattern never prints a decimal.
        double currentDistace = Utils.distanceBetween(UserLat, UserLong, eqplat, eqplong);
        currentDistace = currentDistace / 1000;
        double val = Math.ceil(currentDistace);
        currentDistace = val;
        txtKmText.setText(new DecimalFormat("0.#").format(currentDistace) + "km");


        // The travel time is worked out from the rounded-up kilometre value, not the exact
        // distance.
        String strTime = Utils.fnGetTime(currentDistace);
        txtVal4.setText(strTime);

        RelativeLayout relMapContainer = (RelativeLayout) findViewById(R.id.relMapContainer);
        // The map section is shown only when the equipment user has enabled the live setting.
        if (user.isLiveSetting()) {
            relMapContainer.setVisibility(View.VISIBLE);
        } else {
            relMapContainer.setVisibility(View.GONE);
        }

        // The listener is attached even when the map container is hidden. It captures the final
        // coordinates above, which is why they are declared final.
        relMapContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String uri = "http://maps.google.com/maps?saddr=" + UserLat + "," + UserLong + "&daddr=" + eqplat + "," + eqplong;
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                // Limiting the intent to the Google Maps app means startActivity throws
                // ActivityNotFoundException when that app is not installed.
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
            }
        });
        CircleImageView imgMapUser = findViewById(R.id.imgMapUser);
        // The default picture is loaded first. A non-empty session profile image loaded below
        // replaces it, because a new Glide request into the same view cancels the earlier one.
        Glide
                .with(this)
                .load(R.drawable.ic_def_shopkeeper)
                .error(R.drawable.ic_def_shopkeeper)
                .into(imgMapUser);

        CircleImageView imgMapUserto = findViewById(R.id.imgMapUserto);
        Glide
                .with(this)
                .load(R.drawable.ic_def_shopkeeper)
                .error(R.drawable.ic_def_shopkeeper)
                .placeholder(R.drawable.ic_def_shopkeeper)
                .into(imgMapUserto);

        // A null session profile image would throw NullPointerException here; only an empty string
        // skips the load.
        if (!objSessionManager.getProfileImage().equalsIgnoreCase("")) {
            Glide
                    .with(this)
                    .load(objSessionManager.getProfileImage())
                    .error(R.drawable.ic_def_shopkeeper)
                    .into(imgMapUser);
        }

        if (user.getProfileImage() != null) {
            Glide
                    .with(this)
                    .load(user.getProfileImage().getOriginalFilePath())
                    .error(R.drawable.ic_def_shopkeeper)
                    .placeholder(R.drawable.ic_def_shopkeeper)
                    .into(imgMapUserto);
        } else {
            Glide
                    .with(this)
                    .load(R.drawable.ic_def_shopkeeper)
                    .error(R.drawable.ic_def_shopkeeper)
                    .placeholder(R.drawable.ic_def_shopkeeper)
                    .into(imgMapUserto);
        }


        // The gallery opens only when the item has images. With none, the container keeps any
        // listener set for an earlier item.
        if (lstImages.size() > 0) {

            linImageDispContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(FarmerDashBoardLandingActivity.this, DisplayImageActivity.class);
                    // The cast holds because lstListImage is always created as an ArrayList.
                    intent.putStringArrayListExtra("Images", (ArrayList<String>) lstListImage);
                    startActivity(intent);
                    new ActivityAnimator().PullRightPushLeft(FarmerDashBoardLandingActivity.this);
                }
            });
        }

    }
}
