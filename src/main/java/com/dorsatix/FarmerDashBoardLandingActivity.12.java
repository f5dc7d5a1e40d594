package com.dorsatix;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gun0912.tedpermission.PermissionListener;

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

import utils.ActivityAnimator;
import utils.SessionManager;
import utils.Utils;

public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener,
        View.OnTouchListener, OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener {

    SessionManager objSessionManager;

    CircleImageView imgDetHeader, imgDetUser;

    Button btnBookNowDet, btnCancelDet;

    TextView txtDetHeadTitile, txtDetPhoneNo, txtDetUser;

    TextView txtotherImg,txthead1,txthead2,txthead3,  txtVal1, txtVal2, txtVal3, txtVal4;

    LinearLayout linDetotherContainer,  linImageDispContainer;

    LinearLayout linHashscroller;

    // Fills the inquiry detail views with the shop and the inquiring user of the given item.
    private void BindShopData(models.ShopInquiriesResponse.DataItem objItem) {
        // Any exception, such as a null user or attributes, or a phone number under five
        // characters, stops binding at that step; views not yet set keep their previous text.
        try {
            // Status 1 shows only Cancel; every other status shows only Accept.
            if (objItem.getStatus() == 1) {
                btnBookNowDet.setText(getResources().getString(R.string.strAccept));
                btnBookNowDet.setVisibility(View.GONE);
                btnCancelDet.setText(getResources().getString(R.string.strCancel));
                btnCancelDet.setVisibility(View.VISIBLE);
            } else {
                btnBookNowDet.setText(getResources().getString(R.string.strAccept));
                btnBookNowDet.setVisibility(View.VISIBLE);
                btnCancelDet.setVisibility(View.GONE);
            }
            linDetotherContainer.setVisibility(View.GONE);
            models.ShopInquiriesResponse.Shop objShop = objItem.getShop();
            models.ShopInquiriesResponse.InquiryUser objUser = objItem.getInquiryUser();
            if (objShop != null) {
                models.ShopInquiriesResponse.Attributes ObjAttrs = objShop.getAttributes();
                // Only the first shop image goes into the header; with no images the header keeps
                // whatever it last showed.
                if (objShop.getImages().size() > 0) {
                    Glide.with(FarmerDashBoardLandingActivity.this).
                            load(((models.ShopInquiriesResponse.ImagesItem) objShop.getImages().get(0)).
                                    getOriginalFilePath()).
                            error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).
                            into(imgDetHeader);
                }
                String strHeadText, strSubText;
                String strShopName = objItem.getShop().getName();
                txtDetHeadTitile.setText(Utils.FirstCapLetter(strShopName));

                String strCategory = objShop.getCategory();
                // First row depends on the category; it is replaced by the inquiry date right after
                if (strCategory.equalsIgnoreCase("schools")) {
                    String strsclass = ObjAttrs.getSclass().toLowerCase();
                    strHeadText = getResources().getString(R.string.strtillClass);

                    txthead1.setText(strHeadText);
                    txtVal1.setText(strsclass);
                } else if (strCategory.equalsIgnoreCase("colleges")) {
                    String subject = ObjAttrs.getSubject().toLowerCase();
                    strHeadText = getResources().getString(R.string.strsubject);
                    subject = "General";
                    txthead1.setText(strHeadText);
                    txtVal1.setText(subject);
                } else if (strCategory.equalsIgnoreCase("land seller")) {
                    String price = ObjAttrs.getPrice().toLowerCase();
                    strHeadText = getResources().getString(R.string.strprice);

                    txthead1.setText(strHeadText);
                    txtVal1.setText(Utils.FirstCapLetter(price));

                } else if (strCategory.equalsIgnoreCase("hospital")) {
                    String specialist = ObjAttrs.getSpecialist().toLowerCase();
                    strHeadText = getResources().getString(R.string.strspecailist);

                    txthead1.setText(strHeadText);
                    txtVal1.setText(Utils.FirstCapLetter(specialist));
                } else if (strCategory.equalsIgnoreCase("atm")) {
                    String value = "0";
                    strHeadText = getResources().getString(R.string.strOffer);

                    txthead1.setText(strHeadText);
                    txtVal1.setText(value);
                } else if (strCategory.equalsIgnoreCase("grocery delivery") || strCategory.equalsIgnoreCase("food delivery") ||
                        strCategory.equalsIgnoreCase("general delivery")
                ) {
                    // Delivery rates read as price per kilometre, e.g. "12" shows "12/Km".
                    String value = ObjAttrs.getPrice();
                    strHeadText = "Rate";

                    txthead1.setText(strHeadText);
                    txtVal1.setText(value+"/Km");
                } else if (strCategory.equalsIgnoreCase("farm worker") || strCategory.equalsIgnoreCase("trash collector") ||
                        strCategory.equalsIgnoreCase("home cleaner") || strCategory.equalsIgnoreCase("home painter") ||
                        strCategory.equalsIgnoreCase("home repair")|| strCategory.equalsIgnoreCase("digital & social media marketer")
                        || strCategory.equalsIgnoreCase("interior designer")|| strCategory.equalsIgnoreCase("farming consultant")
                        || strCategory.equalsIgnoreCase("tow truck")|| strCategory.equalsIgnoreCase("tutor")
                        || strCategory.equalsIgnoreCase("lawn care")|| strCategory.equalsIgnoreCase("lawyer")
                        || strCategory.equalsIgnoreCase("mobile laundry")|| strCategory.equalsIgnoreCase("real estate agent")
                        || strCategory.equalsIgnoreCase("maids")|| strCategory.equalsIgnoreCase("office cleaner")
                        || strCategory.equalsIgnoreCase("computer repairer")
                ) {
                    String value = ObjAttrs.getPrice();
                    strHeadText = "Min Fees";

                    txthead1.setText(strHeadText);
                    txtVal1.setText(""+value);
                } else if (strCategory.equalsIgnoreCase("moto ride") ||
                        strCategory.equalsIgnoreCase("moto rental")
                ) {
                    // Price and unit are joined with no separator, so the unit text must carry its
                    // own spacing.
                    String unit = ObjAttrs.getPriceUnit();
                    String value = ObjAttrs.getPrice();
                    strHeadText = "Rate";

                    txthead1.setText(strHeadText);
                    txtVal1.setText(value+unit);
                } else {
                    String value = "0";
                    // A missing offer shows as "0%".
                    if (ObjAttrs.getOffers() == null) {
                        value = "0";
                    } else {
                        value = ObjAttrs.getOffers();
                    }
                    strHeadText = getResources().getString(R.string.strOffer);

                    txthead1.setText(strHeadText);
                    txtVal1.setText(value+"%");
                }

                strHeadText = getResources().getString(R.string.strDate);
                txthead1.setText(strHeadText);
                String strDate = Utils.fnGetServerChangeDateTimeSync(objItem.getCreatedAt(), false);

                txtVal1.setText(strDate);

                // The second row's label depends on the category; its value is set further down.
                if (strCategory.equalsIgnoreCase("tractor agency")) {
                    strSubText = getResources().getString(R.string.strCompany);
                    txthead2.setText(strSubText);
                } else if (strCategory.equalsIgnoreCase("land seller")) {
                    strSubText = getResources().getString(R.string.strLand);
                    txthead2.setText(strSubText);
                } else {
                    strSubText = getResources().getString(R.string.strBuisness);
                    txthead2.setText(strSubText);
                }

                if (strCategory.equalsIgnoreCase("atm")) {
                    strHeadText = getResources().getString(R.string.strbank);
                    txthead3.setText(strHeadText);
                } else if (strCategory.equalsIgnoreCase("schools") || strCategory.equalsIgnoreCase("colleges")) {
                    strHeadText = getResources().getString(R.string.strMedium);
                    txthead3.setText(strHeadText);
                } else if (strCategory.equalsIgnoreCase("land seller")) {
                    strHeadText = getResources().getString(R.string.strProperty);
                    txthead3.setText(strHeadText);
                } else if (strCategory.equalsIgnoreCase("doctor")) {
                    strHeadText = getResources().getString(R.string.strspecailist);
                    txthead3.setText(strHeadText);
                } else {
                    strHeadText = getResources().getString(R.string.strType);
                    txthead3.setText(strHeadText);
                }

                // Row two's value must stay in step with the label chosen above for the same
                // category.
                if (strCategory.equalsIgnoreCase("tractor agency")) {
                    String strBuisness = ObjAttrs.getShop().toLowerCase();
                    txtVal2.setText(Utils.FirstCapLetter(strBuisness));
                } else if (strCategory.equalsIgnoreCase("land seller")) {
                    String strBuisness = ObjAttrs.getAcre();
                    txtVal2.setText(strBuisness + " Acre");
                } else if (strCategory.equalsIgnoreCase("schools") || strCategory.equalsIgnoreCase("colleges")) {
                    String strBuisness = ObjAttrs.getShop().toLowerCase();
                    if (strBuisness.equalsIgnoreCase("government")) {
                        strBuisness = "Govt.";
                    }
                    txtVal2.setText(Utils.FirstCapLetter(strBuisness));
                } else if (strCategory.equalsIgnoreCase("ambulance")) {
                    String strBuisness = ObjAttrs.getBusiness().toLowerCase();
                    txtVal2.setText(Utils.FirstCapLetter(strBuisness));
                } else if (strCategory.equalsIgnoreCase("atm")) {
                    txtVal2.setText("ATM");
                } else if (strCategory.equalsIgnoreCase("tractor spare parts shop") || strCategory.equalsIgnoreCase("motor spare parts shop")) {
                    txtVal2.setText("Spare Parts shop");
                } else {
                    // Category name without its shop/showroom/store suffix
                    String strBuisness = strCategory.toLowerCase();
                    // Only the first matching suffix is removed, e.g. "hardware shop" becomes
                    // "hardware".
                    if (strCategory.contains("shop")) {
                        strBuisness = strBuisness.replace("shop", "");
                        strBuisness = strBuisness.trim();
                    } else if (strCategory.contains("showroom")) {
                        strBuisness = strBuisness.replace("showroom", "");
                        strBuisness = strBuisness.trim();
                    } else if (strCategory.contains("store")) {
                        strBuisness = strBuisness.replace("store", "");
                        strBuisness = strBuisness.trim();
                    }
                    if (strBuisness.trim().equalsIgnoreCase("fertilisers")) {
                        strBuisness = "fertilisers";
                    }
                    txtVal2.setText(Utils.FirstCapLetter(strBuisness));
                }

                // Row three's value: categories that match no branch leave txtVal3 with the text
                // from the previous bind.
                if (strCategory.equalsIgnoreCase("fertilisers shop")
                        || strCategory.equalsIgnoreCase("mobile shop") || strCategory.equalsIgnoreCase("photo studio")
                        || strCategory.equalsIgnoreCase("seeds shop") || strCategory.equalsIgnoreCase("hardware shop")
                        || strCategory.equalsIgnoreCase("general store") || strCategory.equalsIgnoreCase("shoes studio")
                        || strCategory.equalsIgnoreCase("furniture shop") || strCategory.equalsIgnoreCase("stationary shop")
                        || strCategory.equalsIgnoreCase("fruit store") || strCategory.equalsIgnoreCase("vegetable shop")
                        || strCategory.equalsIgnoreCase("nursery shop")) {
                    txtVal3.setText("Shop");
                } else if (strCategory.equalsIgnoreCase("tractor agency") || strCategory.equalsIgnoreCase("petrol pump")
                        || strCategory.equalsIgnoreCase("car agency")) {
                    txtVal3.setText("Agency");
                } else if (strCategory.equalsIgnoreCase("clothes shop") || strCategory.equalsIgnoreCase("salon shop")
                        || strCategory.equalsIgnoreCase("gas agency") || strCategory.equalsIgnoreCase("schools")
                        || strCategory.equalsIgnoreCase("colleges") || strCategory.equalsIgnoreCase("land seller")
                        || strCategory.equalsIgnoreCase("wine shop") || strCategory.equalsIgnoreCase("tailor shop")) {
                    String strBuisness = ObjAttrs.getShop().toLowerCase();
                    if (strBuisness == null) {
                        txtVal3.setText("");
                    } else if (strBuisness.equalsIgnoreCase("government")) {
                        strBuisness = "Govt.";
                    }
                    txtVal3.setText(Utils.FirstCapLetter(strBuisness));
                } else if (strCategory.equalsIgnoreCase("restaurant") || strCategory.equalsIgnoreCase("dhaba")) {
                    String strBuisness = ObjAttrs.getFood().toLowerCase();
                    txtVal3.setText(Utils.FirstCapLetter(strBuisness));
                } else if (strCategory.equalsIgnoreCase("hotels") || strCategory.equalsIgnoreCase("parking space locator")
                        || strCategory.equalsIgnoreCase("car wash") || strCategory.equalsIgnoreCase("tractor spare parts shop")
                        || strCategory.equalsIgnoreCase("motor spare parts shop") || strCategory.equalsIgnoreCase("motor vehicle mechanic")
                        || strCategory.equalsIgnoreCase("grocery delivery") || strCategory.equalsIgnoreCase("food delivery")
                        || strCategory.equalsIgnoreCase("general delivery")
                        || strCategory.equalsIgnoreCase("farm worker") || strCategory.equalsIgnoreCase("trash collector")
                        || strCategory.equalsIgnoreCase("home cleaner") || strCategory.equalsIgnoreCase("home painter")
                        || strCategory.equalsIgnoreCase("home repair")|| strCategory.equalsIgnoreCase("digital & social media marketer")
                        || strCategory.equalsIgnoreCase("interior designer")|| strCategory.equalsIgnoreCase("farming consultant")
                        || strCategory.equalsIgnoreCase("tow truck")|| strCategory.equalsIgnoreCase("tutor")
                        || strCategory.equalsIgnoreCase("lawn care")|| strCategory.equalsIgnoreCase("lawyer")
                        || strCategory.equalsIgnoreCase("mobile laundry")|| strCategory.equalsIgnoreCase("real estate agent")
                        || strCategory.equalsIgnoreCase("maids")|| strCategory.equalsIgnoreCase("office cleaner")
                        || strCategory.equalsIgnoreCase("moto ride") || strCategory.equalsIgnoreCase("moto rental")
                        || strCategory.equalsIgnoreCase("computer repairer")
                ) {
                    String strBuisness = ObjAttrs.getService().toLowerCase();
                    txtVal3.setText(Utils.FirstCapLetter(strBuisness));
                } else if (strCategory.equalsIgnoreCase("cinema hall")) {
                    String strBuisness = "Movie Hall";
                    txtVal3.setText(strBuisness);
                } else if (strCategory.equalsIgnoreCase("bike showroom")) {
                    String strBuisness = "Showroom";
                    txtVal3.setText(strBuisness);
                } else if (strCategory.equalsIgnoreCase("ambulance")) {
                    String strBuisness = ObjAttrs.getVehical().toLowerCase();
                    txtVal3.setText(Utils.FirstCapLetter(strBuisness));
                } else if (strCategory.equalsIgnoreCase("medical store") || strCategory.equalsIgnoreCase("ambulance")) {
                    String strBuisness = ObjAttrs.getBusiness().toLowerCase();
                    txtVal3.setText(Utils.FirstCapLetter(strBuisness));
                } else if (strCategory.equalsIgnoreCase("doctor") || strCategory.equalsIgnoreCase("agrovet")) {
                    String strBuisness = ObjAttrs.getSpecialist().toLowerCase();
                    txtVal3.setText(Utils.FirstCapLetter(strBuisness));
                } else if (strCategory.equalsIgnoreCase("atm")) {
                    String strBuisness = ObjAttrs.getBank().toLowerCase();
                    txtVal3.setText(Utils.FirstCapLetter(strBuisness));
                } else if (strCategory.equalsIgnoreCase("tractor spare parts shop") || strCategory.equalsIgnoreCase("motor spare parts shop") || strCategory.equalsIgnoreCase("motor vehicle mechanic")) {
                    String strBuisness = "Spare Parts";
                    txtVal3.setText(strBuisness);
                }

                List<models.ShopInquiriesResponse.ImagesItem> lstImages = new ArrayList<>();

                List<String> lstListImage = new ArrayList<String>();
                lstImages.addAll(objShop.getImages());
                // No space is added, so three images show "3Pics".
                txtotherImg.setText(lstImages.size() + "Pics");

                for (models.ShopInquiriesResponse.ImagesItem objImage : lstImages) {
                    lstListImage.add(objImage.getOriginalFilePath());
                }
                // With no images no listener is set here, so an earlier one stays on the
                // container.
                if (lstImages.size() > 0) {
                    linImageDispContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(FarmerDashBoardLandingActivity.this, DisplayImageActivity.class);
                            // The cast holds because lstListImage was created as an ArrayList.
                            intent.putStringArrayListExtra("Images", (ArrayList<String>) lstListImage);
                            startActivity(intent);
                            ActivityAnimator objAnimator = new ActivityAnimator();
                            objAnimator.PullRightPushLeft(FarmerDashBoardLandingActivity.this);
                        }
                    });
                }
                // One "#tag" row per comma separated hashtag
                List<String> items = Arrays.asList(objShop.getHasTags().split("\\s*,\\s*"));
                if (items.size() > 0) {
                    linHashscroller.setVisibility(View.VISIBLE);
                    // Old rows are cleared first so that rebinding does not stack tags from a
                    // previous shop.
                    linHashscroller.removeAllViews();
                    LayoutInflater vi = (LayoutInflater) getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    for (String strT : items) {
                        strT = "#" + strT;
                        View v = vi.inflate(R.layout.layout_hori_hash_child_row, null);
                        TextView txt = (TextView) v.findViewById(R.id.txtTagTitle);
                        txt.setText(strT);
                        linHashscroller.addView(v);
                    }
                } else {
                    linHashscroller.setVisibility(View.GONE);
                }
            } else {
                // Without a shop, the rows and tags are cleared, but the title and header image
                // keep their last values.
                txtotherImg.setText("0 Pics");
                txthead1.setText("");
                txthead2.setText("");
                txthead3.setText("");

                txtVal1.setText("");
                txtVal2.setText("");
                txtVal3.setText("");
                txtVal4.setText("");
                linHashscroller.setVisibility(View.GONE);
            }

            String strUser = objUser.getName();
            strUser = Utils.FirstCapLetter(strUser.toLowerCase());
            txtDetUser.setText(strUser);

            // Number is masked unless the user allows calls
            String strPhoneNo = objUser.getMobileNo();
            // The masked number keeps the first five characters, e.g. "9876543210" shows
            // "98765*****".
            if (!objUser.isCallSetting()) {
                strPhoneNo = strPhoneNo.substring(0, 5);
                strPhoneNo = strPhoneNo + "*****";
            }

            txtDetPhoneNo.setText(strPhoneNo);

            // Read here and used below to show or hide the map container.
            boolean isLiveSetting = objUser.isLiveSetting();

            models.ShopInquiriesResponse.ProfileImage objProfileImage = objUser.getProfileImage();
            String strImagePath;
            if (objProfileImage != null) {
                strImagePath = objProfileImage.getOriginalFilePath();
                Glide.with(FarmerDashBoardLandingActivity.this).load(strImagePath).
                        error(R.drawable.ic_def_shopkeeper).
                        placeholder(R.drawable.ic_def_shopkeeper).
                        into(imgDetUser);
            } else {
                Glide.with(FarmerDashBoardLandingActivity.this).load(R.drawable.ic_def_shopkeeper).
                        error(R.drawable.ic_def_shopkeeper).
                        placeholder(R.drawable.ic_def_shopkeeper).
                        into(imgDetUser);
            }

            TextView txtAdress = (TextView) findViewById(R.id.txtAddress);
            TextView txtKm = (TextView) findViewById(R.id.txtKmText);

            // A latitude of exactly 0 is treated as "no location", and the distance, time and map
            // are not bound.
            if (objItem.getShop().getLatitude() != 0) {
                double dShopLat = objItem.getShop().getLatitude();
                final double dShopLong = objItem.getShop().getLongitude();
                String strAddrs = Utils.getAddressByLatLong(FarmerDashBoardLandingActivity.this,
                        dShopLat, dShopLong);
                txtAdress.setText("" + strAddrs);
                txtAdress.setVisibility(View.VISIBLE);

                ImageView imgPin = findViewById(R.id.imgAddLocation);
                imgPin.setVisibility(View.VISIBLE);

                // The session coordinates are strings; a non-numeric value throws and ends binding
                // through the catch.
                double usrLat = Double.valueOf(objSessionManager.getUserLatitude());
                final double UserLat = usrLat;
                double usrLong = Double.valueOf(objSessionManager.getUserLongitude());
                final double UserLong = usrLong;

                // Distance in whole kilometres, rounded up
                float f1 = Utils.distanceBetween(usrLat, usrLong, dShopLat, dShopLong);
                // Worked example: 2300 becomes 2.3, ceil gives 3.0, and "0.#" formats it as "3",
                // so the view shows "3km".
                float res1 = (float) (f1 / 1000);
                double dblTotalKiloMeter = res1;
                double tripVal = Math.ceil(dblTotalKiloMeter);
                DecimalFormat df = new DecimalFormat("0.#");
                String strKilometer = df.format(tripVal);
                txtKm.setText(strKilometer + "km");
                // The travel time is based on the rounded-up distance, not the exact one.
                String strTime = Utils.fnGetTime(tripVal);
                txtVal4.setText(strTime);

                RelativeLayout relMapContainer = findViewById(R.id.relMapContainer);
                // The click listener is attached even when the container is hidden.
                if (isLiveSetting) {
                    relMapContainer.setVisibility(View.VISIBLE);
                } else {
                    relMapContainer.setVisibility(View.GONE);
                }
                relMapContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // saddr is the current user's stored position and daddr is the shop, so
                        // directions run from the user to the shop.
                        String geoUri = "http://maps.google.com/maps?saddr=" + UserLat + "," + UserLong + "&daddr=" + dShopLat + "," + dShopLong;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
                        // The intent only resolves to the Google Maps app.
                        intent.setPackage("com.google.android.apps.maps");
                        startActivity(intent);
                    }
                });
                // imgMapUser is the current session user and imgMapUserTo is the inquiring user;
                // both start with the default image.
                CircleImageView imgMapUser = (CircleImageView) findViewById(R.id.imgMapUser);
                Glide.with(FarmerDashBoardLandingActivity.this).load(R.drawable.ic_def_shopkeeper).
                        error(R.drawable.ic_def_shopkeeper).
                        into(imgMapUser);
                CircleImageView imgMapUserTo = (CircleImageView) findViewById(R.id.imgMapUserto);
                Glide.with(FarmerDashBoardLandingActivity.this).load(R.drawable.ic_def_shopkeeper).
                        error(R.drawable.ic_def_shopkeeper).
                        placeholder(R.drawable.ic_def_shopkeeper).
                        into(imgMapUserTo);

                // An empty session profile path keeps the default image.
                if (!objSessionManager.getProfileImage().equalsIgnoreCase("")) {
                    Glide.with(FarmerDashBoardLandingActivity.this).
                            load(objSessionManager.getProfileImage()).
                            error(R.drawable.ic_def_shopkeeper).
                            into(imgMapUser);
                }

                if (objUser.getProfileImage() != null) {
                    Glide.with(FarmerDashBoardLandingActivity.this).
                            load(objUser.getProfileImage().getOriginalFilePath()).
                            error(R.drawable.ic_def_shopkeeper).
                            placeholder(R.drawable.ic_def_shopkeeper).
                            into(imgMapUserTo);
                } else {
                    Glide.with(FarmerDashBoardLandingActivity.this).
                            load(R.drawable.ic_def_shopkeeper).
                            error(R.drawable.ic_def_shopkeeper).
                            into(imgMapUser);
                }
            } else {
                // With no location only these three views are reset; the pin and map container
                // keep their last visibility.
                txtVal4.setText("0");
                txtAdress.setText("");
                txtKm.setText("0");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
