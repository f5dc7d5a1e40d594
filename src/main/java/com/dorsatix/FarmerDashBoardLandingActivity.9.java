package com.dorsatix;

import adapters.FarmerDashboardCategoryDetailsListAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import java.util.Arrays;
import java.util.List;

import networkBroadcastReciver.ConnectivityReceiver;

import utils.ActivityAnimator;
import utils.SessionManager;
import utils.Utils;

/**
 * Farmer dashboard screen. It also handles the card, offer, touch, connectivity and permission
 * callbacks listed here.
 */
public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener, View.OnTouchListener, OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener {
    FarmerDashboardCategoryDetailsListAdapter adapter;
    List<models.EquipmentResponseModels.DataItem> lstList;
    SessionManager objSessionManager;
    String strUserId;
    LinearLayout linHashscroller;
    CircleImageView imgDetHeader;
    TextView txtDetHeadTitile;
    TextView txthead1;
    TextView txtVal1;
    TextView txthead2;
    TextView txtVal2;
    TextView txthead3;
    TextView txtVal3;
    TextView txtVal4;
    CircleImageView imgDetUser;
    TextView txtDetUser;
    TextView txtDetPhoneNo;
    LinearLayout linDetotherContainer;

    TextView txtotherImg;
    LinearLayout linImageDispContainer;
    Button btnBookNowDet;
    Button btnCancelDet;
    RelativeLayout relCallContainerDet;
    RelativeLayout relMsgContainerDet;
    /**
     * Slides a row out over 300 ms and then drops its item from lstList and refreshes the adapter.
     */
    private void deleteItem(final View rowView, int position) {


        Animation animation = AnimationUtils
                .loadAnimation(FarmerDashBoardLandingActivity.this.getBaseContext(), R.anim.slide_down);

        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                rowView.setLayerType(View.LAYER_TYPE_NONE, null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // A hardware layer is used only while the row animates. It is reset to none when the
        // animation ends.
        rowView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        rowView.startAnimation(animation);

        // remove the row once the slide-out animation has finished
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                    // Runs only after the slide animation has finished, so the row does not
                    // disappear mid-slide. The position was captured when deleteItem was called.
                    // It must still point at the same item when this runs, or a different row is
                    // removed or the index is out of range.
                    lstList.remove(position);
                    adapter.notifyDataSetChanged();



            }
        }, animation.getDuration());

    }

    /**
     * Fills the detail panel for one shop or service listing. Every exception is caught at the
     * end, so a failure partway leaves later views holding whatever an earlier bind put there.
     */
    private void BindEquipmentData(models.ShopEquipmentResponseModel.DataItem objData) {
        try {
            btnBookNowDet.setText(getResources().getString(R.string.strContact));
            btnCancelDet.setText(getResources().getString(R.string.strCancel));
            btnBookNowDet.setVisibility(View.VISIBLE);
            btnCancelDet.setVisibility(View.GONE);
            linDetotherContainer.setVisibility(View.GONE);
            // When the listing belongs to the signed-in user, the contact controls are disabled so
            // users cannot book or contact themselves. A missing user or id throws and ends the
            // bind.
            if (objData.getUser().getId().equalsIgnoreCase(strUserId)) {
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


            // inquiry status 0, 1 and 2 mean an open inquiry that can be cancelled
            if (objData.getInquiry() != null) {
                if (objData.getInquiry().getStatus() == 0 || objData.getInquiry().getStatus() == 1 || objData.getInquiry().getStatus() == 2) {
                    btnBookNowDet.setVisibility(View.GONE);
                    btnCancelDet.setVisibility(View.VISIBLE);
                } else if (objData.getInquiry().getStatus() == 3) {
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

            models.ShopEquipmentResponseModel.Attributes objAttr = objData.getAttributes();
            // The header image is only replaced when the listing has pictures. With none, the
            // previous image stays.
            if (objData.getImages().size() > 0) {
                Glide.with(FarmerDashBoardLandingActivity.this).load(objData.getImages().get(0).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgDetHeader);
            }

            final SimpleRatingBar simpleRatingBar = (SimpleRatingBar) findViewById(R.id.simpleRatingBarDet);
            String nStars = objData.getRating();
            // The rating comes as a decimal string. Null shows 4 stars, while non-numeric text
            // throws and stops the bind.
            if (nStars != null) {
                Double dbl = Double.parseDouble(nStars);
                simpleRatingBar.setRating(dbl.floatValue());
            } else {
                simpleRatingBar.setRating(4);
            }
            String strEquipmentname = objData.getName();

            txtDetHeadTitile.setText(strEquipmentname);
            String strType = objData.getCategory();

            // Categories are matched case-insensitively. Each branch picks the first label and
            // value, and unlisted categories fall back to an offer percentage.
            if (strType.equalsIgnoreCase("schools")) {
                String strClass = objAttr.getSclass().toLowerCase();
                txthead1.setText("TILL CLASS");
                txtVal1.setText(Utils.FirstCapLetter(strClass));
            } else if (strType.equalsIgnoreCase("colleges")) {
                String strSubject = objAttr.getSubject().toLowerCase();
                txthead1.setText("SUBJECT");
                txtVal1.setText("General");
            } else if (strType.equalsIgnoreCase("land seller")) {
                String strSubject = objAttr.getPrice();
                txthead1.setText("Price");
                txtVal1.setText(strSubject);
            } else if (strType.equalsIgnoreCase("hospital")) {
                String strSpeci = objAttr.getSpecialist().toLowerCase();
                txthead1.setText("SPECIALIST");
                txtVal1.setText(Utils.FirstCapLetter(strSpeci));
            } else if (strType.equalsIgnoreCase("atm")) {
                txthead1.setText("OFFER");
                txtVal1.setText("0");
            } else if (strType.equalsIgnoreCase("grocery delivery") || strType.equalsIgnoreCase("food delivery") || strType.equalsIgnoreCase("general delivery")) {
                String strPrice = objAttr.getPrice();
                txthead1.setText("Rate");
                txtVal1.setText(strPrice + "/Km");
            } else if (strType.equalsIgnoreCase("farm worker") || strType.equalsIgnoreCase("trash collector") || strType.equalsIgnoreCase("home cleaner") || strType.equalsIgnoreCase("home painter") || strType.equalsIgnoreCase("home repair")
                    || strType.equalsIgnoreCase("digital & social media marketer") || strType.equalsIgnoreCase("interior designer") || strType.equalsIgnoreCase("farming consultant") || strType.equalsIgnoreCase("tow truck")
                    || strType.equalsIgnoreCase("tutor") || strType.equalsIgnoreCase("lawn care") || strType.equalsIgnoreCase("lawyer") || strType.equalsIgnoreCase("mobile laundry") || strType.equalsIgnoreCase("real estate agent")
                    || strType.equalsIgnoreCase("maids") || strType.equalsIgnoreCase("office cleaner") || strType.equalsIgnoreCase("computer repairer")) {
                String strPrice = objAttr.getPrice();
                txthead1.setText("Min Fees");

                txtVal1.setText(strPrice + "");
            } else if (strType.equalsIgnoreCase("moto ride") || strType.equalsIgnoreCase("moto rental")) {
                String strBooking = objAttr.getPriceUnit();
                String strPrice = objAttr.getPrice();
                txthead1.setText("Rate");
                txtVal1.setText(strPrice + strBooking);
            } else {
                // Null or empty offers are shown as "0%", so "10" is shown as "10%".
                String strOffer = "";
                if (objAttr.getOffers() == null) {
                    strOffer = "0";
                } else if (objAttr.getOffers().equalsIgnoreCase("")) {
                    strOffer = "0";
                } else {
                    strOffer = objAttr.getOffers();
                }
                txthead1.setText("OFFER");
                txtVal1.setText(strOffer + "%");
            }

            if (strType.equalsIgnoreCase("tractor agency")) {
                txthead2.setText("Company");
            } else if (strType.equalsIgnoreCase("land seller")) {
                txthead2.setText("Land");
            } else {
                txthead2.setText("BUSINESS");
            }
            if (strType.equalsIgnoreCase("atm")) {
                txthead3.setText("BANK");
            } else if (strType.equalsIgnoreCase("schools") || strType.equalsIgnoreCase("colleges")) {
                txthead3.setText("Medium");
            } else if (strType.equalsIgnoreCase("land seller")) {
                txthead3.setText("Property");
            } else if (strType.equalsIgnoreCase("doctor")) {
                txthead3.setText("Speciality");
            } else {
                txthead3.setText("TYPE");
            }
            if (strType.equalsIgnoreCase("tractor agency")) {
                String strShop = objAttr.getShop().toLowerCase();
                txtVal2.setText(Utils.FirstCapLetter(strShop));
            } else if (strType.equalsIgnoreCase("land seller")) {
                String strAcreage = objAttr.getAcre();
                txtVal2.setText(strAcreage + " Acre");
            } else if (strType.equalsIgnoreCase("schools") || strType.equalsIgnoreCase("colleges")) {
                String strShop = objAttr.getShop().toLowerCase();
                if (strShop.equalsIgnoreCase("government")) {
                    strShop = "Govt.";
                }
                txtVal2.setText(Utils.FirstCapLetter(strShop));
            } else if (strType.equalsIgnoreCase("ambulance")) {
                String strShop = objAttr.getBusiness().toLowerCase();
                txtVal2.setText(Utils.FirstCapLetter(strShop));
            } else if (strType.equalsIgnoreCase("atm")) {
                txtVal2.setText("ATM");
            } else if (strType.equalsIgnoreCase("tractor spare parts shop") || strType.equalsIgnoreCase("motor spare parts shop")) {
                txtVal2.setText("Spare Parts shop");
            } else if (strType.equalsIgnoreCase("motor vehicle mechanic")) {
                txtVal2.setText("Mechanic shop");
            } else {
                // derive the business type from the category name without its shop/showroom/store suffix
                String strvalue = strType.toLowerCase();
                // The suffix test uses the original category text, but the replace works on the
                // lowercased copy. So only a lowercase "shop", "showroom" or "store" is stripped.
                // For example, "seeds shop" becomes "seeds " before capitalising.
                if (strType.contains("shop")) {
                    strvalue = strvalue.replace("shop", "");
                    strvalue.trim();
                } else if (strType.contains("showroom")) {
                    strvalue = strvalue.replace("showroom", "");
                    strvalue.trim();
                } else if (strType.contains("store")) {
                    strvalue = strvalue.replace("store", "");
                    strvalue.trim();
                }
                if (strvalue.trim().equalsIgnoreCase("fertilisers")) {
                    strvalue = "fertilisers";
                }
                // "general store" loses its suffix above and is shown as "Grocery" here.
                if (strvalue.trim().equalsIgnoreCase("general")) {
                    strvalue = "Grocery";
                }

                txtVal2.setText(Utils.FirstCapLetter(strvalue));
            }
            // Categories that match no branch below leave the third value as it was before this
            // call.
            if (strType.equalsIgnoreCase("fertilisers shop") || strType.equalsIgnoreCase("mobile shop") || strType.equalsIgnoreCase("photo studio")
                    || strType.equalsIgnoreCase("seeds shop") || strType.equalsIgnoreCase("hardware shop") || strType.equalsIgnoreCase("general store")
                    || strType.equalsIgnoreCase("shoes shop") || strType.equalsIgnoreCase("furniture shop") || strType.equalsIgnoreCase("stationary shop") ||
                    strType.equalsIgnoreCase("fruit shop") || strType.equalsIgnoreCase("vegetable shop") || strType.equalsIgnoreCase("nursery shop")) {
                txtVal3.setText("Shop");
            } else if (strType.equalsIgnoreCase("tractor agency") || strType.equalsIgnoreCase("petrol pump") || strType.equalsIgnoreCase("car agency")) {
                txtVal3.setText("Agency");
            } else if (strType.equalsIgnoreCase("clothes shop") || strType.equalsIgnoreCase("salon shop") || strType.equalsIgnoreCase("gas agency")
                    || strType.equalsIgnoreCase("land seller") || strType.equalsIgnoreCase("wine shop") || strType.equalsIgnoreCase("tailor shop")) {
                String strShop = objAttr.getShop().toLowerCase();
                if (strShop == null) {
                    txtVal3.setText("");
                } else if (strShop.equalsIgnoreCase("government")) {
                    strShop = "Govt.";
                }
                txtVal3.setText(Utils.FirstCapLetter(strShop));
            } else if (strType.equalsIgnoreCase("schools") || strType.equalsIgnoreCase("colleges")) {
                String strMedium = objAttr.getMedium().toLowerCase();
                if (strMedium == null) {
                    txtVal3.setText("");
                } else {
                    txtVal3.setText(Utils.FirstCapLetter(strMedium));
                }
            } else if (strType.equalsIgnoreCase("restaurant") || strType.equalsIgnoreCase("dhaba")) {
                String strFood = objAttr.getFood().toLowerCase();
                txtVal3.setText(Utils.FirstCapLetter(strFood));
            } else if (strType.equalsIgnoreCase("hotels") || strType.equalsIgnoreCase("parking space locator") || strType.equalsIgnoreCase("car wash")
                    || strType.equalsIgnoreCase("tractor spare parts shop") || strType.equalsIgnoreCase("motor spare parts shop") || strType.equalsIgnoreCase("motor vehicle mechanic")
                    || strType.equalsIgnoreCase("grocery delivery") || strType.equalsIgnoreCase("food delivery") || strType.equalsIgnoreCase("general delivery")
                    || strType.equalsIgnoreCase("farm worker") || strType.equalsIgnoreCase("trash collector") || strType.equalsIgnoreCase("home cleaner") || strType.equalsIgnoreCase("home painter") || strType.equalsIgnoreCase("home repair")
                    || strType.equalsIgnoreCase("digital & social media marketer") || strType.equalsIgnoreCase("interior designer") || strType.equalsIgnoreCase("farming consultant") || strType.equalsIgnoreCase("tow truck")
                    || strType.equalsIgnoreCase("tutor") || strType.equalsIgnoreCase("lawn care") || strType.equalsIgnoreCase("lawyer") || strType.equalsIgnoreCase("mobile laundry") || strType.equalsIgnoreCase("real estate agent")
                    || strType.equalsIgnoreCase("maids") || strType.equalsIgnoreCase("office cleaner") || strType.equalsIgnoreCase("moto ride") || strType.equalsIgnoreCase("moto rental") || strType.equalsIgnoreCase("computer repairer")) {
                String strService = objAttr.getService().toLowerCase();
                txtVal3.setText(Utils.FirstCapLetter(strService));
            } else if (strType.equalsIgnoreCase("cinema hall")) {
                txtVal3.setText("Movie Hall");
            } else if (strType.equalsIgnoreCase("bike showroom")) {
                txtVal3.setText("Showroom");
            } else if (strType.equalsIgnoreCase("ambulance")) {
                String strService = objAttr.getVehical().toLowerCase();
                txtVal3.setText(Utils.FirstCapLetter(strService));
            } else if (strType.equalsIgnoreCase("medical store") || strType.equalsIgnoreCase("ambulance")) {
                String strService = objAttr.getBusiness().toLowerCase();
                txtVal3.setText(Utils.FirstCapLetter(strService));
            } else if (strType.equalsIgnoreCase("doctor")) {
                String strService = objAttr.getSpecialist().toLowerCase();
                txtVal3.setText(Utils.FirstCapLetter(strService));
            } else if (strType.equalsIgnoreCase("atm")) {
                String strService = objAttr.getBank().toLowerCase();
                txtVal3.setText(strService);
            } else if (strType.equalsIgnoreCase("hospital") || strType.equalsIgnoreCase("agrovet")) {
                String answer = objAttr.getBusiness();
                if (answer == null) {
                    txtVal3.setText("");
                } else {
                    txtVal3.setText(Utils.FirstCapLetter(answer));
                }
            }

            models.ShopEquipmentResponseModel.User objUser = objData.getUser();

            txtDetUser.setText(Utils.FirstCapLetter(objUser.getName()));
            String strphoneNO = objUser.getMobileNo();
            // hide the rest of the number when the owner does not accept calls
            if (!objUser.isCallSetting()) {
                // Keeps the first five characters and masks the rest, so "9876543210" is shown as
                // "98765*****". A number shorter than five characters throws here, which ends the
                // bind.
                String start = strphoneNO.substring(0, 5);
                String strMobileNo = start + "*****";
                strphoneNO = strMobileNo;
            }
            txtDetPhoneNo.setText(strphoneNO);

            models.ShopEquipmentResponseModel.ProfileImage objImage = objUser.getProfileImage();
            if (objImage != null) {
                String originalFilePath = objImage.getOriginalFilePath();
                Glide.with(this).load(originalFilePath).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgDetUser);
            } else {
                Glide.with(this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgDetUser);
            }

            // Tags are split on commas with any surrounding spaces dropped. For example, "seeds,
            // organic" gives the chips "#seeds" and "#organic".
            List<String> elephantList = Arrays.asList(objData.getHasTags().split("\\s*,\\s*"));
            if (elephantList.size() > 0) {
                linHashscroller.setVisibility(View.VISIBLE);
                // Clears earlier chips so that binding another listing does not append to the old
                // tags.
                linHashscroller.removeAllViews();
                LayoutInflater inflater = null;
                inflater = (LayoutInflater) FarmerDashBoardLandingActivity.this.getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (String strTag : elephantList) {
                    strTag = "#" + strTag;
                    View inflatedLayout = inflater.inflate(R.layout.layout_hori_hash_child_row, null);
                    TextView txtTagTitle = (TextView) inflatedLayout.findViewById(R.id.txtTagTitle);
                    txtTagTitle.setText(strTag);
                    linHashscroller.addView(inflatedLayout);
                }
            } else {
                linHashscroller.setVisibility(View.GONE);
            }
            TextView txtAddress = findViewById(R.id.txtAddress);
            TextView txtKmText = findViewById(R.id.txtKmText);
            // A latitude of exactly 0 counts as "no location". In that case the address, distance,
            // travel time and map setup are skipped, and the distance fields show "0".
            if (objData.getLatitude() != 0) {

                double eqplat = objData.getLatitude();
                double eqplong = objData.getLongitude();

                txtAddress.setText("" + Utils.getAddressByLatLong(FarmerDashBoardLandingActivity.this, eqplat, eqplong));
                txtAddress.setVisibility(View.VISIBLE);
                ImageView imgAddLocation = findViewById(R.id.imgAddLocation);
                imgAddLocation.setVisibility(View.VISIBLE);

                // The session keeps the user's coordinates as strings. A value that cannot be
                // parsed throws, and the rest of this bind is skipped.
                Double UserLat = Double.valueOf(objSessionManager.getUserLatitude());
                Double UserLong = Double.valueOf(objSessionManager.getUserLongitude());
                double dismeter = Utils.distanceBetween(UserLat, UserLong, eqplat, eqplong);

                // Converts metres to kilometres and rounds up, so 1250 m becomes 1.25 and then 2.
                // Because of the ceil, the "0.#" pattern never shows a decimal and prints "2km".
                double km = dismeter / 1000.0f;
                km = Math.ceil(km);
                DecimalFormat flat = new DecimalFormat("0.#");
                txtKmText.setText(flat.format(km) + "km");

                // Travel time is derived from the rounded-up kilometre value, not the exact
                // distance.
                String strTime = Utils.fnGetTime(km);
                txtVal4.setText(strTime);

                RelativeLayout relMapContainer = findViewById(R.id.relMapContainer);
                if( objUser.isLiveSetting()){
                    relMapContainer.setVisibility(View.VISIBLE);
                }else{
                    relMapContainer.setVisibility(View.GONE);
                }
                relMapContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String uri = "http://maps.google.com/maps?saddr=" + UserLat + "," + UserLong + "&daddr=" + eqplat + "," + eqplong;
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(uri));
                        // Pins the directions intent to the Google Maps app, from the user's
                        // position to the listing's position.
                        intent.setPackage("com.google.android.apps.maps");
                        startActivity(intent);
                    }
                });

                // The left map avatar shows the signed-in user's picture, and the right one shows
                // the listing owner's. Both start with the default image.
                CircleImageView imgMapUser = (CircleImageView) findViewById(R.id.imgMapUser);
                Glide.with(this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).into(imgMapUser);

                CircleImageView imgMapUserto = (CircleImageView) findViewById(R.id.imgMapUserto);
                Glide.with(this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgMapUserto);

                // An empty stored path means the user has no profile picture, so the default image
                // is kept.
                if (!objSessionManager.getProfileImage().equalsIgnoreCase("")) {
                    Glide.with(this).load(objSessionManager.getProfileImage()).error(R.drawable.ic_def_shopkeeper).into(imgMapUser);
                }
                if (objUser.getProfileImage() != null) {

                    Glide.with(this).load(objUser.getProfileImage().getOriginalFilePath()).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgMapUserto);
                } else {
                    Glide.with(this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgMapUserto);
                }
            } else {
                txtVal4.setText("0");
                txtAddress.setText("");
                txtKmText.setText("0");
            }
            List<models.ShopEquipmentResponseModel.ImagesItem> list = new ArrayList<models.ShopEquipmentResponseModel.ImagesItem>();
            list.addAll(objData.getImages());

            final List<String> lstListImage = new ArrayList<>();
            // Shows the picture count with no space, for example "3Pics".
            txtotherImg.setText(list.size() + "Pics");
            for (models.ShopEquipmentResponseModel.ImagesItem obj : list) {
                lstListImage.add(obj.getOriginalFilePath());
            }
            // The viewer is only wired when pictures exist. With none, a listener set by an
            // earlier bind stays attached.
            if (list.size() > 0) {
                linImageDispContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FarmerDashBoardLandingActivity.this, DisplayImageActivity.class);

                        // This cast holds because lstListImage was created as an ArrayList.
                        intent.putStringArrayListExtra("Images", (ArrayList<String>) lstListImage);
                        startActivity(intent);
                        new ActivityAnimator().PullRightPushLeft(FarmerDashBoardLandingActivity.this);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
