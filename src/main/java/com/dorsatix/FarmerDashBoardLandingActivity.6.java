package com.dorsatix;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.gun0912.tedpermission.PermissionListener;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.trafi.anchorbottomsheetbehavior.AnchorBottomSheetBehavior;

import de.hdodenhof.circleimageview.CircleImageView;

import interfacemodel.OfferClickListner;
import interfacemodel.OnCardClickListner;
import interfacemodel.OnShopCardClickListner;
import interfacemodel.OnUserCardClickListner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import models.InquiriesResponse.InquiryUser;
import models.MyBookinResponse.DataItem;

import networkBroadcastReciver.ConnectivityReceiver;

import utils.ActivityAnimator;
import utils.SessionManager;
import utils.Utils;

/**
 * Dashboard screen that receives card clicks from several lists and shows the chosen item's
 * details in an anchored bottom sheet.
 */
public class FarmerDashBoardLandingActivity extends BaseActivity implements  OnCardClickListner,View.OnClickListener, View.OnTouchListener, OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner,PermissionListener
{
    TextView txtDetUser,txthead1,txthead2,txthead3;
    TextView txtVal1,txtVal2,txtVal3,txtVal4;
    TextView txtDetHeadTitile;
    Button btnBookNowDet;
    CircleImageView imgDetHeader;
    RelativeLayout relCardDetailsContainer;
    TextView txtOtherEquipment,txtotherImg;
    CircleImageView imgDetUser;
    CircleImageView imgOther1,imgOther2,imgOther3,imgOther4;
    TextView txtDetPhoneNo;
    LinearLayout linDetotherContainer;
    LinearLayout linImageDispContainer;
    Button btnCancelDet;
    LinearLayout linHashscroller;
    CardView objChildCardView;
    SessionManager objSessionManager;
    /**
     * Fills the bottom sheet from one inquiry: the buttons by status, the header image, the
     * rating, the title, rows that depend on the category, the inquiring user's name, phone and
     * photo, the other-equipment thumbnails, the distance and travel time, and the gallery click.
     * The equipment, its category, its image list, its attributes (used by most categories) and
     * the inquiry user must be non-null.
     */
    private void BindEquipmentData(models.InquiriesResponse.DataItem objDataItem)
    {
        linHashscroller.setVisibility(View.GONE);

        // Status 1 shows only the cancel button; every other status shows only the accept button.
        // The accept text is set in both branches.
        if(objDataItem.getStatus()==1){
            btnBookNowDet.setText(getResources().getString(R.string.strAccept));
            btnBookNowDet.setVisibility(View.GONE);
            btnCancelDet.setText(getResources().getString(R.string.strCancel));
            btnCancelDet.setVisibility(View.VISIBLE);
        }else {
            btnBookNowDet.setText(getResources().getString(R.string.strAccept));
            btnBookNowDet.setVisibility(View.VISIBLE);
            btnCancelDet.setVisibility(View.GONE);
        }
        InquiryUser objInquiryUser = objDataItem.getEquiryuser();

        models.InquiriesResponse.Equipment objEquipment = objDataItem.getEquipment();


        // Only the first image is used for the header. With an empty list the header is not
        // reloaded.
        if(objEquipment.getImages().size()> 0)
        {
            Glide.with(FarmerDashBoardLandingActivity.this)
                    .load(objEquipment.getImages().get(0).getOriginalFilePath())
                    .error(R.drawable.ic_logo_256)
                    .placeholder(R.drawable.ic_logo_256)
                    .into(imgDetHeader);

        }
        SimpleRatingBar simpleRatingBar = (SimpleRatingBar) findViewById(R.id.simpleRatingBarDet);

        String strRating = objEquipment.getRating();
        if(strRating!=null){

            // A rating string that is not numeric makes parseDouble throw NumberFormatException. A
            // null rating falls back to four stars below.
            float ratingNumber=  (float) Double.parseDouble(strRating);

            simpleRatingBar.setRating(ratingNumber);
        }else{
            simpleRatingBar.setRating(4);
        }
        // Photo Studio titles come from the studio name; every other category uses the attribute
        // name.
        if(objEquipment.getCategory().equalsIgnoreCase("Photo Studio")){
            String strstudioName=objEquipment.getAttributes().getStudioName();
            txtDetHeadTitile.setText(strstudioName);
        }else if(objEquipment.getCategory().equalsIgnoreCase("Land Property")){
            String strName = objEquipment.getAttributes().getName();
            txtDetHeadTitile.setText(strName);
        }else{
            String strName = objEquipment.getAttributes().getName();
            txtDetHeadTitile.setText(strName);
        }

        String strEquipmentName= objEquipment.getCategory();

        List<models.InquiriesResponse.ImagesItem> lstImages = new ArrayList<>();
        lstImages.addAll(objEquipment.getImages());
        final List<models.InquiriesResponse.ImagesItem> lstDefaultContainer = new ArrayList<models.InquiriesResponse.ImagesItem>();
        final List<models.InquiriesResponse.ImagesItem> lstOtherContainer = new ArrayList<models.InquiriesResponse.ImagesItem>();
        // Declared as an ArrayList, so the cast in the gallery click holds; it is final so the
        // listener can capture it.
        final List<String> lstListImage = new ArrayList<String>();

        // counts the "other" images only; default images are not counted
        int isDefault =0;
        // Counts all images, not just the other ones, so five images read "5Pics" with no space.
        txtotherImg.setText(lstImages.size()+"Pics");

        // lstListImage collects every image path in order for the gallery. Images flagged neither
        // default nor other still go there but into neither container.
        for (models.InquiriesResponse.ImagesItem objDef:  lstImages) {
            lstListImage.add(objDef.getOriginalFilePath());
            if(objDef.isIsDefault())
            {
                lstDefaultContainer.add(objDef);
            }
            else if(objDef.isIsOther())
            {
                isDefault = isDefault+1;
                lstOtherContainer.add(objDef);
            }
        }

        // Category names are matched case-insensitively. A category that matches none of these
        // branches leaves the three headings and txtVal1 to txtVal3 with whatever an earlier
        // binding set.
        if(strEquipmentName.equalsIgnoreCase("tractor")||strEquipmentName.equalsIgnoreCase("Harvester") ||strEquipmentName.equalsIgnoreCase("Cultivator") ||strEquipmentName.equalsIgnoreCase("Trolly")
                ||strEquipmentName.equalsIgnoreCase("Thresher")
                ||strEquipmentName.equalsIgnoreCase("JCB")
                ||strEquipmentName.equalsIgnoreCase("Stray Reaper")
                || strEquipmentName.equalsIgnoreCase("Harvest Machine")  ||strEquipmentName.equalsIgnoreCase("motor pump")  ||strEquipmentName.equalsIgnoreCase("hand tractor")){
            models.InquiriesResponse.Attributes objattributes= objEquipment.getAttributes();
            txthead1.setText(getResources().getString(R.string.strDate));
            txthead2.setText(getResources().getString(R.string.strequipment));
            txthead3.setText(getResources().getString(R.string.strPower));
            if(objattributes.getRent()!=null){
                objattributes.getRent();
            }
            if(objattributes.getRentUnit()!=null){
                objattributes.getRentUnit();
            }
            String strDate = objDataItem.getCreatedAt();
            strDate = Utils.fnGetServerChangeDateTimeSync(strDate,false);

            txtVal1.setText(strDate);
            // Under the equipment heading this shows the count of other images, for example "2".
            txtVal2.setText(isDefault+"");
            String tractorpower  = "";
            if(objattributes.getEnginePower()==null){
                tractorpower = "";
            }else{
                tractorpower = objattributes.getEnginePower();
            }
            // Matched case-insensitively, the server label "Standard (Defualt)" is shown as
            // "Standard"; other engine power values pass through unchanged.
            if(tractorpower.equalsIgnoreCase("Standard (Defualt)")){
                tractorpower="Standard";
            }
            txtVal3.setText(tractorpower);
        }else
        if(strEquipmentName.equalsIgnoreCase("Seed Drill")||strEquipmentName.equalsIgnoreCase("Pilau Machine") ||strEquipmentName.equalsIgnoreCase("Rotarvator")) {
            models.InquiriesResponse.Attributes objattributes= objEquipment.getAttributes();
            if(objattributes.getRent()!=null){
                objattributes.getRent();
            }
            if(objattributes.getRentUnit()!=null){
                objattributes.getRentUnit();
            }
            txthead1.setText(getResources().getString(R.string.strDate));
            txthead2.setText(getResources().getString(R.string.strequipment));
            txthead3.setText(getResources().getString(R.string.strPlates));
            String strDate = objDataItem.getCreatedAt();
            strDate = Utils.fnGetServerChangeDateTimeSync(strDate,false);
            txtVal1.setText(strDate);
            txtVal2.setText(isDefault+"");
            String platesType  = "";
            if(objattributes.getPlates()==null){
                platesType ="";
            }else{
                platesType =  objattributes.getPlates();
            }
            txtVal3.setText(platesType);
        }
        else if(strEquipmentName.equalsIgnoreCase("vehical"))
        {
            models.InquiriesResponse.Attributes objattributes= objEquipment.getAttributes();
            txthead1.setText(getResources().getString(R.string.strDate));
            txthead2.setText(getResources().getString(R.string.strequipment));
            txthead3.setText(getResources().getString(R.string.strType));
            if(objattributes.getRent()!=null){
                objattributes.getRent();
            }
            if(objattributes.getRentUnit()!=null){
                objattributes.getRentUnit();
            }

            String strDate = objDataItem.getCreatedAt();
            strDate = Utils.fnGetServerChangeDateTimeSync(strDate,false);
            txtVal1.setText(strDate);
            txtVal2.setText(isDefault+"");
            txtVal3.setText(objattributes.getVehicalType()==null?"":objattributes.getVehicalType());
        }
        else if(strEquipmentName.equalsIgnoreCase("irrigation equipment"))
        {
            models.InquiriesResponse.Attributes objattributes= objEquipment.getAttributes();
            txthead1.setText(getResources().getString(R.string.strDate));
            txthead2.setText(getResources().getString(R.string.strequipment));
            txthead3.setText(getResources().getString(R.string.strType));

            String strDate = objDataItem.getCreatedAt();
            strDate = Utils.fnGetServerChangeDateTimeSync(strDate,false);
            txtVal1.setText(strDate);
            txtVal2.setText(isDefault+"");
            txtVal3.setText(objattributes.getVehicalType());
        }
        else if(strEquipmentName.equalsIgnoreCase("Photo Studio"))
        {
            txthead1.setText(getResources().getString(R.string.strDate));
            txthead2.setText(getResources().getString(R.string.strPhoto));
            txthead3.setText(getResources().getString(R.string.strBuisness));

            String strDate = objDataItem.getCreatedAt();
            strDate = Utils.fnGetServerChangeDateTimeSync(strDate,false);
            txtVal1.setText(strDate);
            txtVal2.setText(getResources().getString(R.string.strAll));
            txtVal3.setText(getResources().getString(R.string.strStudio));
        }
        else if(strEquipmentName.equalsIgnoreCase("Land Property"))
        {
            models.InquiriesResponse.Attributes objattributes= objEquipment.getAttributes();
            txthead1.setText(getResources().getString(R.string.strDate));
            txthead2.setText(getResources().getString(R.string.strLand));
            txthead3.setText(getResources().getString(R.string.strType));
            if(objattributes.getRent()!=null){
                objattributes.getRent();
            }
            if(objattributes.getRentUnit()!=null){
                objattributes.getRentUnit();
            }
            String strDate = objDataItem.getCreatedAt();
            strDate = Utils.fnGetServerChangeDateTimeSync(strDate,false);
            txtVal1.setText(strDate);
            // A null acreage gives an empty cell. Otherwise the value gets the " Acr" suffix, so
            // "5" shows "5 Acr".
            txtVal2.setText(objattributes.getAcres()==null?"":objattributes.getAcres()+" Acr");
            String landType  = "";
            if(objattributes.getLandType()==null){
                landType="";
            }else{
                landType= objattributes.getLandType();
            }
            String landTypeFirst = Utils.FirstCapLetter(landType);
            txtVal3.setText(landTypeFirst);
        }

        String strInquiryUserName="";
        strInquiryUserName =Utils.FirstCapLetter(objInquiryUser.getName());

        txtDetUser.setText(strInquiryUserName);
        String strUserNumber = objInquiryUser.getMobileNo();
        if(!objInquiryUser.isCallSetting())
        {
            // Keeps the first five characters and appends five asterisks, so "9876543210" shows as
            // "98765*****". The number must have at least five characters, or substring throws.
            strUserNumber=strUserNumber.substring(0,5) + "*****";
        }
        txtDetPhoneNo.setText(strUserNumber);
        if(objInquiryUser.getProfileImage()!=null)
        {
            Glide.with(FarmerDashBoardLandingActivity.this)
                    .load(objInquiryUser.getProfileImage().getOriginalFilePath())
                    .error(R.drawable.ic_def_shopkeeper)
                    .placeholder(R.drawable.ic_def_shopkeeper)
                    .into(imgDetUser);
        }else {
            Glide.with(FarmerDashBoardLandingActivity.this)
                    .load(R.drawable.ic_def_shopkeeper)
                    .error(R.drawable.ic_def_shopkeeper)
                    .placeholder(R.drawable.ic_def_shopkeeper)
                    .into(imgDetUser);
        }

        // Land listings hide the whole other-equipment row. Every other category shows it, with
        // text chosen by whether other images exist.
        if(objEquipment.getCategory().equalsIgnoreCase("Land Property")){
         linDetotherContainer.setVisibility(View.GONE);
        }else {

            linDetotherContainer.setVisibility(View.VISIBLE);
            // isDefault always equals lstOtherContainer.size(), so inside this branch get(0) is
            // present. Sizes above four fall into the last else and show only the first image.
            if (isDefault > 0) {
                txtOtherEquipment.setText(getResources().getString(R.string.strOtherEquipmentDes));
                if (lstOtherContainer.size() == 4) {

                    Glide.with(FarmerDashBoardLandingActivity.this)
                            .load(lstOtherContainer.get(0).getOriginalFilePath())
                            .error(R.drawable.ic_logo_256)
                            .placeholder(R.drawable.ic_logo_256)
                            .into(imgOther1);

                    Glide.with(FarmerDashBoardLandingActivity.this)
                            .load(lstOtherContainer.get(1).getOriginalFilePath())
                            .error(R.drawable.ic_logo_256)
                            .placeholder(R.drawable.ic_logo_256)
                            .into(imgOther2);

                    Glide.with(FarmerDashBoardLandingActivity.this)
                            .load(lstOtherContainer.get(2).getOriginalFilePath())
                            .error(R.drawable.ic_logo_256)
                            .placeholder(R.drawable.ic_logo_256)
                            .into(imgOther3);

                    Glide.with(FarmerDashBoardLandingActivity.this)
                            .load(lstOtherContainer.get(3).getOriginalFilePath())
                            .error(R.drawable.ic_logo_256)
                            .placeholder(R.drawable.ic_logo_256)
                            .into(imgOther4);

                    imgOther1.setVisibility(View.VISIBLE);
                    imgOther2.setVisibility(View.VISIBLE);
                    imgOther3.setVisibility(View.VISIBLE);
                    imgOther4.setVisibility(View.VISIBLE);

                } else if (lstOtherContainer.size() == 3) {

                    Glide.with(FarmerDashBoardLandingActivity.this)
                            .load(lstOtherContainer.get(0).getOriginalFilePath())
                            .error(R.drawable.ic_logo_256)
                            .placeholder(R.drawable.ic_logo_256)
                            .into(imgOther1);

                    Glide.with(FarmerDashBoardLandingActivity.this)
                            .load(lstOtherContainer.get(1).getOriginalFilePath())
                            .error(R.drawable.ic_logo_256)
                            .placeholder(R.drawable.ic_logo_256)
                            .into(imgOther2);

                    Glide.with(FarmerDashBoardLandingActivity.this)
                            .load(lstOtherContainer.get(2).getOriginalFilePath())
                            .error(R.drawable.ic_logo_256)
                            .placeholder(R.drawable.ic_logo_256)
                            .into(imgOther3);

                    imgOther1.setVisibility(View.VISIBLE);
                    imgOther2.setVisibility(View.VISIBLE);
                    imgOther3.setVisibility(View.VISIBLE);
                    imgOther4.setVisibility(View.INVISIBLE);

                } else if (lstOtherContainer.size() == 2) {

                    Glide.with(FarmerDashBoardLandingActivity.this)
                            .load(lstOtherContainer.get(0).getOriginalFilePath())
                            .error(R.drawable.ic_logo_256)
                            .placeholder(R.drawable.ic_logo_256)
                            .into(imgOther1);

                    Glide.with(FarmerDashBoardLandingActivity.this)
                            .load(lstOtherContainer.get(1).getOriginalFilePath())
                            .error(R.drawable.ic_logo_256)
                            .placeholder(R.drawable.ic_logo_256)
                            .into(imgOther2);

                    imgOther1.setVisibility(View.VISIBLE);
                    imgOther2.setVisibility(View.VISIBLE);
                    imgOther3.setVisibility(View.INVISIBLE);
                    imgOther4.setVisibility(View.INVISIBLE);

                } else {

                    // Unlike the other branches, this load sets no placeholder or error drawable.
                    Glide.with(FarmerDashBoardLandingActivity.this).load(lstOtherContainer.get(0).getOriginalFilePath()).into(imgOther1);

                    imgOther1.setVisibility(View.VISIBLE);
                    imgOther2.setVisibility(View.INVISIBLE);
                    imgOther3.setVisibility(View.INVISIBLE);
                    imgOther4.setVisibility(View.INVISIBLE);
                }
            } else {
                // With no other images, the thumbnails use GONE rather than INVISIBLE, so they
                // take no space.
                txtOtherEquipment.setText(getResources().getString(R.string.strOtherEquipmentDesNo));

                imgOther1.setVisibility(View.GONE);
                imgOther2.setVisibility(View.GONE);
                imgOther3.setVisibility(View.GONE);
                imgOther4.setVisibility(View.GONE);
            }

        }
        final TextView txtAddress = (TextView) findViewById(R.id.txtAddress);
        double EqpLat=objInquiryUser.getLatitude();
        double EqpLong=objInquiryUser.getLongitude();
        String strAddress =Utils.getAddressByLatLong(FarmerDashBoardLandingActivity.this,EqpLat,EqpLong);
        txtAddress.setText(strAddress+"");
        txtAddress.setVisibility(View.GONE);
        ImageView imgAddLocation = (ImageView) findViewById(R.id.imgAddLocation);
        imgAddLocation.setVisibility(View.GONE);

        final TextView txtKmText = (TextView) findViewById(R.id.txtKmText);
       // Reads the stored session coordinates as text. A null or non-numeric value makes
       // Double.valueOf throw before any distance is shown.
       final double UserLat =Double.valueOf(objSessionManager.getUserLatitude());
        final double UserLong = Double.valueOf(objSessionManager.getUserLongitude());

        // Distance is measured from the session user's position to the inquiring user's
        // coordinates, and the result is in metres.
        float metarDistance = Utils.distanceBetween(UserLat, UserLong,EqpLat, EqpLong);
        float kmdis = (metarDistance/1000);
        // Rounds up to a whole kilometre, so 2300 m gives 2.3 and then 3. Because of this the
        // "0.#" pattern below never prints a fraction and the label reads "3km".
        kmdis = (float) Math.ceil(kmdis);
        // Copies the coordinates into final locals so the map click listener can capture them.
        final double eqplat=EqpLat;

        DecimalFormat  decimalFormat = new DecimalFormat("0.#");
        String userdisply=  decimalFormat.format(kmdis) ;

        txtKmText.setText(userdisply+"km");

        String strTime =Utils.fnGetTime(kmdis);
        txtVal4.setText(strTime);

        final RelativeLayout relMapContainer = (RelativeLayout) findViewById(R.id.relMapContainer);
        // Both branches hide the map container, so the live setting does not change what is shown
        // here.
        if(objInquiryUser.isLiveSetting())
        {
            relMapContainer.setVisibility(View.GONE);
        }else {
            relMapContainer.setVisibility(View.GONE);
        }
        final double eqplong=EqpLong;
        relMapContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The start point (saddr) is the session user and the destination (daddr) is the
                // inquiring user.
                String uri = "http://maps.google.com/maps?saddr=" + UserLat +"," + UserLong + "&daddr=" + eqplat + "," + eqplong;
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                // Restricts the intent to the Google Maps app. If no activity handles it,
                // startActivity throws ActivityNotFoundException.
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
            }
        });
        CircleImageView imgMapUser = (CircleImageView) findViewById(R.id.imgMapUser);
        Glide.with(FarmerDashBoardLandingActivity.this)
                .load(R.drawable.ic_def_shopkeeper)
                .error(R.drawable.ic_def_shopkeeper)
                .into(imgMapUser);

        CircleImageView imgMapUserto = (CircleImageView) findViewById(R.id.imgMapUserto);
        Glide.with(FarmerDashBoardLandingActivity.this)
                .load(R.drawable.ic_def_shopkeeper)
                .error(R.drawable.ic_def_shopkeeper)
                .placeholder(R.drawable.ic_def_shopkeeper)
                .into(imgMapUserto);
        // The default drawable loaded above stays only when the session profile image is empty.
        // Otherwise this later request into the same view replaces it.
        if(!objSessionManager.getProfileImage().equalsIgnoreCase("")){

            Glide.with(FarmerDashBoardLandingActivity.this)
                    .load(objSessionManager.getProfileImage())
                    .error(R.drawable.ic_def_shopkeeper)
                    .into(imgMapUser);

        }





        // imgMapUserto also received a default load above. This request, issued later into the
        // same view, is the one that takes effect.
        if(objInquiryUser.getProfileImage()!=null){
            Glide.with(FarmerDashBoardLandingActivity.this)
                    .load(objInquiryUser.getProfileImage().getOriginalFilePath())
                    .error(R.drawable.ic_def_shopkeeper)
                    .placeholder(R.drawable.ic_def_shopkeeper)
                    .into(imgMapUserto);
        }else{
            Glide.with(FarmerDashBoardLandingActivity.this)
                    .load(R.drawable.ic_def_shopkeeper)
                    .error(R.drawable.ic_def_shopkeeper)
                    .placeholder(R.drawable.ic_def_shopkeeper)
                    .into(imgMapUserto);
        }

        // The gallery click is only wired when there is at least one image. The list is passed
        // under the "Images" key, which the gallery screen must read with the same name.
        if(lstImages.size()>0){
            linImageDispContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent objIntent = new Intent(FarmerDashBoardLandingActivity.this,DisplayImageActivity.class);
                    objIntent.putStringArrayListExtra("Images", (ArrayList<String>) lstListImage);
                    startActivity(objIntent);
                    new ActivityAnimator().PullRightPushLeft(FarmerDashBoardLandingActivity.this);
                }
            });
        }
    }

    @Override
    public void OnCardClick(CardView objParrent, DataItem objDataItem) {
        objChildCardView = objParrent;
        // 3 = expanded state
        AnchorBottomSheetBehavior.from(relCardDetailsContainer).setState(3);
        BindEquipmentData(objDataItem);

    }

    @Override
    public void OnCardClick(CardView objParrent, models.EquipmentResponseModels.DataItem objDataItem) {
        objChildCardView = objParrent;
        // 3 = expanded state
        AnchorBottomSheetBehavior.from(relCardDetailsContainer).setState(3);
        BindEquipmentData(objDataItem);
    }

    @Override
    public void OnCardClick(CardView objParrent, models.InquiriesResponse.DataItem objDataItem) {
        objChildCardView = objParrent;
        // 3 = expanded state
        AnchorBottomSheetBehavior.from(relCardDetailsContainer).setState(3);
        BindEquipmentData(objDataItem);
    }


}
