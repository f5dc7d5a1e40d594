package com.dorsatix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.trafi.anchorbottomsheetbehavior.AnchorBottomSheetBehavior;

import de.hdodenhof.circleimageview.CircleImageView;

import interfacemodel.OfferClickListner;
import interfacemodel.OnCardClickListner;
import interfacemodel.OnShopCardClickListner;
import interfacemodel.OnUserCardClickListner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import models.ProductBookingModels.Attributes;
import models.ProductBookingModels.DataItem;
import models.ProductBookingModels.ImagesItem;
import models.ProductBookingModels.Product;
import models.ProductBookingModels.ProductUser;
import models.ProductBookingModels.ProfileImage;

import networkBroadcastReciver.ConnectivityReceiver;
import roomdatabase.entity.RatingEntity;

import utils.ActivityAnimator;
import utils.SessionManager;
import utils.Utils;

public class FarmerDashBoardLandingActivity extends BaseActivity implements
        OnCardClickListner, View.OnClickListener,
        View.OnTouchListener,
        OnUserCardClickListner,
        OfferClickListner,
        ConnectivityReceiver.ConnectivityReceiverListener
        , OnShopCardClickListner
        , PermissionListener

{

    RelativeLayout relnoInternetContainer;


    CardView objChildCardView;
    SessionManager objSessionManager;



    RelativeLayout relCardDetailsContainer;

    TextView txtDetHeadTitile, txtotherImg;
    Button btnBookNowDet, btnCancelDet;
    CircleImageView imgDetHeader, imgDetUser;
    TextView txtDetUser, txtDetPhoneNo;

    LinearLayout linHashscroller, linImageDispContainer;
    LinearLayout linDetotherContainer;
    TextView txtVal1, txthead1, txtVal2, txthead2, txtVal3, txthead3, txtVal4;


    /**
     * This fills the bottom-sheet detail panel from one booking entry. Any exception is printed,
     * and binding stops at the step that threw, leaving later fields as they were.
     */
    private void BindEquipmentData(final DataItem objEquipmentadapDetails) {
        try {


            // Status 1 shows the accept label. Status 2 or 3 shows one cancel string, and every
            // other status shows a different cancel string.
            if (objEquipmentadapDetails.getStatus() == 1) {
                btnCancelDet.setText(getResources().getString(R.string.strfAccept));
            } else if (objEquipmentadapDetails.getStatus() == 3 ||
                    objEquipmentadapDetails.getStatus() == 2) {
                btnCancelDet.setText(getResources().getString(R.string.strfCancel));
            } else {
                btnCancelDet.setText(getResources().getString(R.string.strCancel));
            }

            btnBookNowDet.setText(getResources().getString(R.string.strBookNow));

            // The detail sheet for a booking shows only the accept/cancel button, and Book Now
            // stays hidden.
            btnBookNowDet.setVisibility(View.GONE);
            btnCancelDet.setVisibility(View.VISIBLE);
            linDetotherContainer.setVisibility(View.GONE);


            final Product equipmentDetail = objEquipmentadapDetails.getProduct();
            // The header image comes from the first product image only. With no images, the view
            // keeps its current content.
            if (equipmentDetail.getImages().size() > 0) {

                Glide.with(this).load(equipmentDetail.getImages().
                        get(0).getOriginalFilePath()).
                        error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).
                        into(imgDetHeader);
            }


            SimpleRatingBar simpleRatingBar = findViewById(R.id.simpleRatingBarDet);
            String strrating = equipmentDetail.getRating();
            if (strrating != null) {
                // The server sends the rating as a string. A missing rating shows 4 stars.
                simpleRatingBar.setRating((float) Double.parseDouble(strrating));
            } else {
                simpleRatingBar.setRating(4);
            }


            String Name = equipmentDetail.getName();
            txtDetHeadTitile.setText(Name);


            String Category = equipmentDetail.getCategory();
            Attributes attributes = equipmentDetail.getAttributes();
            // Categories are matched without regard to case. A category not listed here leaves
            // rows two and three as they were.
            if (Category.equalsIgnoreCase("used-mobile-electronics") || Category.equalsIgnoreCase("used-bikes-cars") ||
                    Category.equalsIgnoreCase("used-machines-tools") || Category.equalsIgnoreCase("used-furniture")) {


                txthead1.setText(getResources().getString(R.string.strnameShopPrice));
                txthead2.setText(getResources().getString(R.string.strnameShopBrand));
                txthead3.setText(getResources().getString(R.string.strnameShopMonthOld));

                txtVal1.setText(attributes.getPrice());
                txtVal2.setText(Utils.FirstCapLetter(attributes.getBrandName()));
                txtVal3.setText(attributes.getMonthsOld());


            } else if (Category.equalsIgnoreCase("milk-products")) {

                txthead1.setText(getResources().getString(R.string.strnameShopPrice));
                txthead2.setText(getResources().getString(R.string.strnameShopType));
                txthead3.setText(getResources().getString(R.string.strnameShopType));

                // Price and unit are joined with no separator, so "500" and "kg" show "500kg".
                txtVal1.setText(attributes.getPrice() + attributes.getPriceUnit());
                txtVal2.setText(Utils.FirstCapLetter(attributes.getSource()));
                txtVal3.setText(Utils.FirstCapLetter(attributes.getBuisnessType()));
            } else if (Category.equalsIgnoreCase("animals-fodder") || Category.equalsIgnoreCase("seeds-grains-plants") ||
                    Category.equalsIgnoreCase("fruits-and-vegetables") || Category.equalsIgnoreCase("groceries-household")
                    || Category.equalsIgnoreCase("fish-seafood")) {

                txthead1.setText(getResources().getString(R.string.strnameShopPrice));
                txthead2.setText(getResources().getString(R.string.strnameShopQuantity));
                txthead3.setText(getResources().getString(R.string.strnameShopType));


                txtVal1.setText(attributes.getPrice() + attributes.getPriceUnit());
                txtVal2.setText(attributes.getQuantity());
                txtVal3.setText(Utils.FirstCapLetter(attributes.getBuisnessType()));
            } else if (Category.equalsIgnoreCase("land-properties")) {

                txthead1.setText(getResources().getString(R.string.strnameShopPrice));
                txthead2.setText(getResources().getString(R.string.strnameShopLandType));
                txthead3.setText(getResources().getString(R.string.strnameShopArea));
                txtVal1.setText(attributes.getPrice() + attributes.getPriceUnit());
                txtVal2.setText(Utils.FirstCapLetter(attributes.getTypeOfLand()));
                txtVal3.setText(attributes.getAcres() + attributes.getPriceUnit());
            } else if (Category.equalsIgnoreCase("others")) {

                txthead1.setText(getResources().getString(R.string.strnameShopPrice));
                txthead2.setText(getResources().getString(R.string.strnameShopMonthOld));
                txthead3.setText(getResources().getString(R.string.strnameShopProductType));

                txtVal1.setText(attributes.getPrice());
                txtVal2.setText(attributes.getMonthsOld());
                txtVal3.setText("General");
            }

            // This runs after the category branch, so row one always ends up showing the creation
            // date, and the price written there above is replaced.
            txthead1.setText(getResources().getString(R.string.strDate));
            String varDate = Utils.fnGetServerChangeDateTimeSync(objEquipmentadapDetails.getCreatedAt(),
                    false);
            txtVal1.setText(varDate);

            final ProductUser objproductUser = objEquipmentadapDetails.getProductUser();
            txtDetUser.setText(Utils.FirstCapLetter(objproductUser.getName()));
            String PhoneNo = objproductUser.getMobileNo();
            if (!objproductUser.isCallSetting()) {
                // When calls are not allowed, only the first five characters are kept and five
                // asterisks are added, so "9876543210" is shown as "98765*****". A number shorter
                // than five characters throws here, and the catch below ends the binding at this
                // point.
                PhoneNo = PhoneNo.substring(0, 5) + "*****";
            }
            txtDetPhoneNo.setText(PhoneNo);

            ProfileImage productUserProfileImage = objproductUser.getProfileImage();

            if (productUserProfileImage != null) {
                String strProfileImage = productUserProfileImage.getOriginalFilePath();
                Glide.with(this).load(strProfileImage).error(R.drawable.ic_def_shopkeeper).
                        placeholder(R.drawable.ic_def_shopkeeper).into(imgDetUser);
            } else {
                Glide.with(this).load(R.drawable.ic_def_shopkeeper).
                        error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgDetUser);
            }


            String strhashtag = equipmentDetail.getHasTags();
            // The split removes spaces around each comma, so "rice , wheat" becomes "rice" and
            // "wheat", shown as "#rice" and "#wheat".
            List<String> auxArrayHashList =
                    Arrays.asList(strhashtag.split("\\s*,\\s*"));
            if (auxArrayHashList.size() > 0) {
                linHashscroller.setVisibility(View.VISIBLE);

                linHashscroller.removeAllViews();
                // The inflater is taken once, outside the loop, and reused for every tag row.
                LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (String strTitle : auxArrayHashList) {
                    strTitle = "#" + strTitle;

                    // Each tag row is inflated without a parent and then added. Any earlier rows
                    // are removed first, so tags do not pile up across bindings.
                    View view = inflater.inflate(R.layout.layout_hori_hash_child_row, null);
                    TextView txtTagEquipmentHor = view.findViewById(R.id.txtTagTitle);
                    txtTagEquipmentHor.setText(strTitle);
                    linHashscroller.addView(view);
                }


                //bind map
                final TextView txtAddress = findViewById(R.id.txtAddress);
                final TextView txtKmText = findViewById(R.id.txtKmText);

                // A latitude of exactly 0 means no location, and the else branch then resets the
                // address, distance and travel time.
                if (equipmentDetail.getLatitude() != 0) {

                    final double equplat = equipmentDetail.getLatitude();
                    final double equplong = equipmentDetail.getLongitude();

                    String address = Utils.getAddressByLatLong(FarmerDashBoardLandingActivity.this,
                            equplat, equplong);

                    txtAddress.setText("" + address);

                    txtAddress.setVisibility(View.VISIBLE);
                    ImageView imgAddLocation = findViewById(R.id.imgAddLocation);
                    imgAddLocation.setVisibility(View.VISIBLE);


                    // The session stores coordinates as strings. A value that is not numeric
                    // throws here, and the outer catch skips the rest of the map and image
                    // binding.
                    final double UserLat = Double.valueOf(objSessionManager.getUserLatitude());
                    final double UserLong = Double.valueOf(objSessionManager.getUserLongitude());
                    // The result is divided by 1000 and rounded up to a whole number, so a
                    // distance of 2300 becomes 3 and 1 becomes 1.
                    final double Distance = Math.ceil(Utils.distanceBetween(UserLat, UserLong, equplat,
                            equplong) / 1000.0F);

                    // Distance is already a whole number after the ceil, so "0.#" prints no
                    // fraction: 3.0 is shown as "3km".
                    String strDistance = new DecimalFormat("0.#").format(Distance) + "km";

                    txtKmText.setText(strDistance);

                    String strTimeTravel = Utils.fnGetTime(Distance);

                    txtVal4.setText(strTimeTravel);


                    RelativeLayout relMapContainer = findViewById(R.id.relMapContainer);
                    // Only the container's visibility depends on the live setting. The click
                    // listener below is attached either way.
                    if (objproductUser.isLiveSetting()) {
                        relMapContainer.setVisibility(View.VISIBLE);
                    } else {
                        relMapContainer.setVisibility(View.GONE);
                    }
                    relMapContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            String driverDirection = "http://maps.google.com/maps?saddr=" + UserLat + "," + UserLong +
                                    "&daddr=" + equplat + "," + equplong;
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                    .parse(driverDirection));
                            // This limits the intent to the Google Maps app, so the route opens
                            // there with the user as start and the item as destination.
                            intent.setPackage("com.google.android.apps.maps");
                            startActivity(intent);
                        }
                    });


                    CircleImageView imgMapUser = findViewById(R.id.imgMapUser);
                    // The default image is loaded first, so the session profile image below
                    // replaces it only when its path is not empty.
                    Glide.with(this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).into(imgMapUser);

                    CircleImageView imgMapUserto = findViewById(R.id.imgMapUserto);

                    Glide.with(this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).
                            placeholder(R.drawable.ic_def_shopkeeper).into(imgMapUserto);


                    String strImagePathuserRight = objSessionManager.getProfileImage();
                    if (!strImagePathuserRight.equalsIgnoreCase("")) {
                        // A later Glide load into the same view replaces the earlier request, so
                        // this load wins over the default.
                        Glide.with(this).load(strImagePathuserRight).error(R.drawable.ic_def_shopkeeper).into(imgMapUser);

                    }
                    if (objproductUser.getProfileImage() != null) {
                        Glide.with(this).load(objproductUser.getProfileImage().getOriginalFilePath()).
                                error(R.drawable.ic_def_shopkeeper).
                                placeholder(R.drawable.ic_def_shopkeeper).into(imgMapUserto);
                    } else {
                        Glide.with(this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).
                                placeholder(R.drawable.ic_def_shopkeeper).into(imgMapUserto);
                    }

                } else {
                    txtVal4.setText("0");
                    txtAddress.setText("");
                    txtKmText.setText("0");
                }


                final List<ImagesItem> lstImages = new ArrayList<>();
                lstImages.addAll(equipmentDetail.getImages());
                final List<String> lstListImage = new ArrayList<>();
                // The count and the word are joined with no space, so three images show "3Pics".
                txtotherImg.setText(lstImages.size() + "Pics");

                for (ImagesItem objMyObject : lstImages) {
                    lstListImage.add(objMyObject.getOriginalFilePath());
                }
                // The gallery click opens only when there is at least one image path to pass on.
                if (lstImages.size() > 0) {
                    linImageDispContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(FarmerDashBoardLandingActivity.this, DisplayImageActivity.class);
                            // The cast is valid because lstListImage was created as an ArrayList
                            // above.
                            intent.putStringArrayListExtra("Images", (ArrayList<String>) lstListImage);
                            startActivity(intent);
                           new ActivityAnimator().PullRightPushLeft(FarmerDashBoardLandingActivity.this);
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
     * This builds and shows a rating dialog for the given entity. On submit it sends the chosen
     * whole-number rating with the entity's equipment, user and rating ids.
     */
    private void fnShowRatingPopupShop(final RatingEntity objRatingEntity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);

        final LayoutInflater inflater = getLayoutInflater();
        View customView = inflater.inflate(R.layout.alert_rating_dialog_layout, null);

        RoundedImageView imgRatingImage = customView.findViewById(R.id.imgRatingImage);
        TextView txtnameRating = customView.findViewById(R.id.txtnameRating);
        Glide.with(this).load(objRatingEntity.getImagePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgRatingImage);
        txtnameRating.setText(objRatingEntity.getName());

        LinearLayout linSubmitRating = customView.findViewById(R.id.linSubmitRating);

        SimpleRatingBar rating_bar = customView.findViewById(R.id.SimpleRatingEquipment);
        // A one-element array lets the anonymous listener update the value. It stays 0 if the user
        // never touches the bar.
        final int[] Rating = {0};


        rating_bar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {

                // The cast drops the fraction, so a rating of 3.5 is sent as 3.
                Rating[0] = (int) rating;

            }
        });
        builder.setView(customView);

        final AlertDialog alertDialog = builder.create();

        linSubmitRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed only when a connection exists. Otherwise it stays open
                // and the no-internet banner is shown over the screen.
                if (ConnectivityReceiver.isConnected()) {
                    alertDialog.dismiss();
                    new SubmitRatingShops(objRatingEntity.getEquipmentId(),
                            objRatingEntity.getUserId(), Rating[0], objRatingEntity.getRatingId()).execute();
                } else {
                    relnoInternetContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        // The dialog is shown only when it has a window, because the transparent background must
        // be set before it appears.
        if (alertDialog.getWindow() != null) {

            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            alertDialog.show();

        }

    }

    /**
     * This stores the tapped card and expands the sheet before the shop data is bound into it.
     */
    @Override
    public void OnCardClick(CardView objChildCardView, models.ShopInquiriesResponse.DataItem objShopadap) {
        this.objChildCardView = objChildCardView;
        AnchorBottomSheetBehavior.from(relCardDetailsContainer).setState(AnchorBottomSheetBehavior.STATE_EXPANDED);
        BindShopData(objShopadap);

    }

    /**
     * This is the same flow as the inquiry overload, for booking responses.
     */
    @Override
    public void OnCardClick(CardView objChildCardView, models.ShopMyBookingResponse.DataItem objShopadap) {
        this.objChildCardView = objChildCardView;
        AnchorBottomSheetBehavior.from(relCardDetailsContainer).setState(AnchorBottomSheetBehavior.STATE_EXPANDED);
        BindShopData(objShopadap);
    }



}
