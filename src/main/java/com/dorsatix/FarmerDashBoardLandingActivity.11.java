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

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.gun0912.tedpermission.PermissionListener;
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
import models.ShopMyBookingResponse.Shop;

import networkBroadcastReciver.ConnectivityReceiver;

import utils.ActivityAnimator;
import utils.SessionManager;
import utils.Utils;

public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener,
        View.OnTouchListener, OnUserCardClickListner, OfferClickListner,
        ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener {

    RelativeLayout relCardDetailsContainer;
    CardView objChildCardView;
    CircleImageView imgDetHeader,imgDetUser;
    TextView txtDetHeadTitile, txthead1, txthead2, txthead3, txtVal1, txtVal2, txtVal3, txtVal4, txtDetUser, txtDetPhoneNo,txtotherImg;
    LinearLayout linDetotherContainer,linImageDispContainer,linHashscroller;
    Button btnBookNowDet, btnCancelDet;
    String strShopCat;
    SessionManager objSessionManager;


    /**
     * Remembers the chosen category in strShopCat so later requests can reuse it, then starts the
     * list request for it.
     */
    @Override
    public void OnCategoryClick(String strCategory)
    {
        strShopCat = strCategory;
        new GetShopListByCat(strShopCat, false,"0","0").execute();
    }


    /**
     * Keeps the tapped card, opens the detail bottom sheet on relCardDetailsContainer and fills it
     * with the equipment's data.
     */
    @Override
    public void OnCardClick(CardView objCardViewData, models.ShopEquipmentResponseModel.DataItem objDataItemData)
    {
        objChildCardView = objCardViewData;
        AnchorBottomSheetBehavior bottomSheetBehavior = AnchorBottomSheetBehavior.from(relCardDetailsContainer);
        bottomSheetBehavior.setState(3);
        BindEquipmentData(objDataItemData);
    }
    /**
     * Fills the bottom-sheet detail card from one booking. Every step sits in one try/catch, so
     * the first null getter or bad value stops the binding partway. Views set before that point
     * keep their new values, and the rest keep whatever the previous binding left.
     */
    private void BindShopData(models.ShopMyBookingResponse.DataItem objMyBookingItem)
    {
        models.ShopMyBookingResponse.ProfileImage objProfileImage;
        String strPRofilePath="";
        try
        {
            if(objMyBookingItem.getStatus()==1)
            {
                btnCancelDet.setText(getResources().getString(R.string.strfAccept));
            }
            else if(objMyBookingItem.getStatus()==3 || objMyBookingItem.getStatus()==2)
            {
                btnCancelDet.setText(getResources().getString(R.string.strfCancel));
            }
            else
            {
                btnCancelDet.setText(getResources().getString(R.string.strCancel));
            }
            //hide book button, show cancel button
            btnBookNowDet.setText(getResources().getString(R.string.strContact));
            btnCancelDet.setText(getResources().getString(R.string.strCancel));
            btnBookNowDet.setVisibility(View.GONE);
            btnCancelDet.setVisibility(View.VISIBLE);
            // Other-details content is hidden for bookings; only the cancel button stays visible.
            linDetotherContainer.setVisibility(View.GONE);
            Shop objShop=objMyBookingItem.getShop();
            // The shop user is not null-checked before its name and phone are read. A null user
            // ends the binding at that first use, and the catch below handles it.
            models.ShopMyBookingResponse.ShopUser objShopUseObject=objMyBookingItem.getShopUser();
            if(objShop!=null)
            {
                models.ShopMyBookingResponse.Attributes objShopAttributes=objShop.getAttributes();
                //Thumbnail Image Path
                if(objShop.getImages().size()>0)
                {
                    strPRofilePath = objShop.getImages().get(0).getOriginalFilePath();
                    Glide.with(this).load(strPRofilePath)
                            .error(R.drawable.ic_logo_256)
                            .placeholder(R.drawable.ic_logo_256)
                    .into(imgDetHeader);

                }
                //Card Header used shop owner name
                String strShopOwntName = objShopUseObject.getName().toLowerCase();
                txtDetHeadTitile.setText(Utils.FirstCapLetter(strShopOwntName));

                // Every category match below ignores case, but a null category throws on the first
                // comparison.
                String strShopCategory = objShop.getCategory();
                if (strShopCategory.equalsIgnoreCase("schools"))
                {
                    //Showing Class
                    String strClass = objShopAttributes.getSclass().toLowerCase();
                    txthead1.setText(getResources().getString(R.string.strtillClass));
                    txtVal1.setText(strClass);
                } else if (strShopCategory.equalsIgnoreCase("colleges"))
                {
                    // Subject
                    String strSubject = objShopAttributes.getSubject().toLowerCase();
                    txthead1.setText(getResources().getString(R.string.strsubject));
                    txtVal1.setText("General");
                }
                else if (strShopCategory.equalsIgnoreCase("land seller"))
                {
                    // Price
                    String strPrice = objShopAttributes.getPrice();
                    txthead1.setText(getResources().getString(R.string.strprice));
                    txtVal1.setText(strPrice);
                }
                else if (strShopCategory.equalsIgnoreCase("hospital"))
                {
                    //Specialist
                    String strSpecialist = objShopAttributes.getSpecialist().toLowerCase();
                    txthead1.setText(getResources().getString(R.string.strspecailist));
                    txtVal1.setText(Utils.FirstCapLetter(strSpecialist));
                }
                else if (strShopCategory.equalsIgnoreCase("atm"))
                {
                    txthead1.setText(getResources().getString(R.string.strOffer));
                    txtVal1.setText("0");
                }
                else if (strShopCategory.equalsIgnoreCase("grocery delivery") || strShopCategory.equalsIgnoreCase("food delivery")
                            || strShopCategory.equalsIgnoreCase("general delivery"))
                {
                    //Rate per km
                    String strRate = objShopAttributes.getPrice();
                    txthead1.setText("Rate");
                    // Delivery categories show the price with a fixed "/Km" suffix.
                    txtVal1.setText(strRate+"/Km");
                }
                else if (strShopCategory.equalsIgnoreCase("farm worker") || strShopCategory.equalsIgnoreCase("trash collector")
                    || strShopCategory.equalsIgnoreCase("home cleaner") || strShopCategory.equalsIgnoreCase("home painter")
                     || strShopCategory.equalsIgnoreCase("home repair") || strShopCategory.equalsIgnoreCase("digital & social media marketer")
                    || strShopCategory.equalsIgnoreCase("interior designer") || strShopCategory.equalsIgnoreCase("farming consultant")
                    || strShopCategory.equalsIgnoreCase("tow truck") || strShopCategory.equalsIgnoreCase("tutor")
                    || strShopCategory.equalsIgnoreCase("lawn care") || strShopCategory.equalsIgnoreCase("lawyer")
                    || strShopCategory.equalsIgnoreCase("mobile laundry") || strShopCategory.equalsIgnoreCase("real estate agent")
                    || strShopCategory.equalsIgnoreCase("maids") || strShopCategory.equalsIgnoreCase("office cleaner")
                     || strShopCategory.equalsIgnoreCase("computer repairer"))
                {
                    String strRate = objShopAttributes.getPrice();
                    txthead1.setText("Min Fees");
                    txtVal1.setText(""+strRate);
                }
                else if(strShopCategory.equalsIgnoreCase("moto ride") || strShopCategory.equalsIgnoreCase("moto rental"))
                {
                    // For ride and rental categories, the price and unit are joined with no
                    // separator, so the unit text must carry its own spacing.
                    String strUnit = objShopAttributes.getPriceUnit();
                    String strPrice = objShopAttributes.getPrice();
                    txthead1.setText("Rate");
                    txtVal1.setText(strPrice+strUnit);
                }
                else
                {
                    //Showing Offer
                    String strOfferShowing="0";
                    if (objShopAttributes.getOffers() == null) {
                        strOfferShowing="0";
                    }
                    else {
                        strOfferShowing = objShopAttributes.getOffers();
                    }
                    txthead1.setText(getResources().getString(R.string.strOffer));
                    txtVal1.setText(strOfferShowing + "%");
                }
                // Row one ends up showing the booking creation date, since these calls come after
                // the category branches that set the same two views.
                txthead1.setText(getResources().getString(R.string.strDate));
                String strBookingDate = objMyBookingItem.getCreatedAt();
                String strDate = Utils.fnGetServerChangeDateTimeSync(strBookingDate,false);
                txtVal1.setText(strDate);
                // Row two's label depends on the category: company for tractor agencies, land for
                // land sellers and business for everything else.
                if (strShopCategory.equalsIgnoreCase("tractor agency")) {
                    txthead2.setText(getResources().getString(R.string.strCompany));
                } else if (strShopCategory.equalsIgnoreCase("land seller")) {
                    txthead2.setText(getResources().getString(R.string.strLand));
                } else {
                    txthead2.setText(getResources().getString(R.string.strBuisness));
                }
                // Row three's label is chosen separately from its value, which is set by the chain
                // of branches further down.
                if (strShopCategory.equalsIgnoreCase("atm")) {
                    txthead3.setText(getResources().getString(R.string.strbank));
                } else if (strShopCategory.equalsIgnoreCase("schools") || strShopCategory.equalsIgnoreCase("colleges")) {
                    txthead3.setText(getResources().getString(R.string.strMedium));
                } else if (strShopCategory.equalsIgnoreCase("land seller")) {
                    txthead3.setText(getResources().getString(R.string.strProperty));
                } else if (strShopCategory.equalsIgnoreCase("doctor")) {
                    txthead3.setText(getResources().getString(R.string.strspecailist));
                } else {
                    txthead3.setText(getResources().getString(R.string.strType));
                }
                if (strShopCategory.equalsIgnoreCase("tractor agency")) {
                    //Showing Enterprise Type like proprietorship
                    String strCompanyType = objShopAttributes.getShop().toLowerCase();
                    txtVal2.setText(Utils.FirstCapLetter(strCompanyType));
                } else if (strShopCategory.equalsIgnoreCase("land seller")) {
                    // Showing Acre
                    String strAcre = objShopAttributes.getAcre();
                    txtVal2.setText(strAcre + " Acre");
                } else if (strShopCategory.equalsIgnoreCase("schools") || strShopCategory.equalsIgnoreCase("colleges")) {
                    //Showing Type like Government ,government Aided,private
                    String strEduShopType = objShopAttributes.getShop();
                    // The value is lower-cased before the comparison, and "government" is
                    // shortened to "Govt." before capitalising.
                    strEduShopType = strEduShopType.toLowerCase();
                    if(strEduShopType.equalsIgnoreCase("government"))
                    {
                        strEduShopType="Govt.";
                    }
                    txtVal2.setText(Utils.FirstCapLetter(strEduShopType));
                } else if (strShopCategory.equalsIgnoreCase("ambulance")) {
                    //Showing Type like Emergency ,non- emergency
                    String strEduShopType = objShopAttributes.getBusiness();
                    strEduShopType = strEduShopType.toLowerCase();
                    txtVal2.setText(Utils.FirstCapLetter(strEduShopType));
                } else if (strShopCategory.equalsIgnoreCase("atm")) {
                    txtVal2.setText("ATM");
                }
                else {
                    // Both spare-parts categories share one fixed business label instead of a
                    // label derived from the name.
                    if(strShopCategory.equalsIgnoreCase("tractor spare parts shop") || strShopCategory.equalsIgnoreCase("motor spare parts shop"))
                    {
                        txtVal2.setText("Spare Parts shop");
                    }
                    else {
                        //Showing Enterprise Type like Agri Accessories Shop, Daraz Shop
                        String strAgriAccessoriesShop = strShopCategory;
                        strAgriAccessoriesShop = strAgriAccessoriesShop.toLowerCase();
                        // These contains checks look at the category as received, not the
                        // lower-cased copy. Only a lower-case "shop", "showroom" or "store" in the
                        // original triggers the removal.
                        if (strShopCategory.contains("shop")) {
                            strAgriAccessoriesShop = strAgriAccessoriesShop.replace("shop", "");
                            strAgriAccessoriesShop.trim();
                        } else if (strShopCategory.contains("showroom")) {
                            strAgriAccessoriesShop = strAgriAccessoriesShop.replace("showroom", "");
                            strAgriAccessoriesShop.trim();
                        } else if (strShopCategory.contains("store")) {
                            strAgriAccessoriesShop = strAgriAccessoriesShop.replace("store", "");
                            strAgriAccessoriesShop.trim();
                        }
                        // The comparison trims, so "fertilisers " left over from the removal
                        // matches. It is then replaced by the word without the trailing space.
                        if (strAgriAccessoriesShop.trim().equalsIgnoreCase("fertilisers")) {
                            strAgriAccessoriesShop = "fertilisers";
                        }
                        txtVal2.setText(Utils.FirstCapLetter(strAgriAccessoriesShop));
                    }
                }

                if (strShopCategory.equalsIgnoreCase("fertilisers shop") || strShopCategory.equalsIgnoreCase("mobile shop") || strShopCategory.equalsIgnoreCase("photo studio")
                        || strShopCategory.equalsIgnoreCase("seeds shop") || strShopCategory.equalsIgnoreCase("hardware shop")
                        || strShopCategory.equalsIgnoreCase("general store") || strShopCategory.equalsIgnoreCase("shoes studio")
                        || strShopCategory.equalsIgnoreCase("furniture shop")
                        || strShopCategory.equalsIgnoreCase("stationary shop")
                        || strShopCategory.equalsIgnoreCase("fruit store")
                        || strShopCategory.equalsIgnoreCase("vegetable shop")
                        || strShopCategory.equalsIgnoreCase("nursery shop"))
                {
                    // Showing Enterprise Type as Shop
                    txtVal3.setText("Shop");
                } else if (strShopCategory.equalsIgnoreCase("tractor agency") || strShopCategory.equalsIgnoreCase("petrol pump") || strShopCategory.equalsIgnoreCase("car agency")) {
                    //Showing Enterprise Type like Tractor Agency, Petrol Pump, car agency
                    String strAgencyType = "Agency";
                    txtVal3.setText(strAgencyType);
                } else if (strShopCategory.equalsIgnoreCase("clothes shop") || strShopCategory.equalsIgnoreCase("salon shop")
                        || strShopCategory.equalsIgnoreCase("gas agency") || strShopCategory.equalsIgnoreCase("schools")
                        || strShopCategory.equalsIgnoreCase("colleges") || strShopCategory.equalsIgnoreCase("land seller")
                        || strShopCategory.equalsIgnoreCase("wine shop")|| strShopCategory.equalsIgnoreCase("tailor shop"))
                {

                    // getShop() may be null for these categories; the type cell is cleared instead
                    // of failing.
                    String strAgencyType = objShopAttributes.getShop();
                    if (strAgencyType == null) {
                        txtVal3.setText("");
                    } else {
                        strAgencyType = strAgencyType.toLowerCase();
                        if(strAgencyType.equalsIgnoreCase("government"))
                        {
                            strAgencyType="Govt.";
                        }
                        txtVal3.setText(Utils.FirstCapLetter(strAgencyType));
                    }
                    //Showing Enterprise Type like Clothes Shop, Salon Shop like partnership, proprietorship
                } else if (strShopCategory.equalsIgnoreCase("restaurant") || strShopCategory.equalsIgnoreCase("dhaba")) {
                    //Showing Enterprise Type like Chinese Restaurent, Dhaba
                    String strRestaurntType = objShopAttributes.getFood();
                    strRestaurntType = strRestaurntType.toLowerCase();
                    txtVal3.setText(Utils.FirstCapLetter(strRestaurntType));
                } else if (strShopCategory.equalsIgnoreCase("hotels") || strShopCategory.equalsIgnoreCase("parking space locator") || strShopCategory.equalsIgnoreCase("car wash")
                        || strShopCategory.equalsIgnoreCase("tractor spare parts shop") || strShopCategory.equalsIgnoreCase("motor spare parts shop") || strShopCategory.equalsIgnoreCase("motor vehicle mechanic")
                        || strShopCategory.equalsIgnoreCase("grocery delivery") || strShopCategory.equalsIgnoreCase("food delivery")
                        || strShopCategory.equalsIgnoreCase("general delivery")
                        || strShopCategory.equalsIgnoreCase("farm worker") || strShopCategory.equalsIgnoreCase("trash collector")
                        || strShopCategory.equalsIgnoreCase("home cleaner") || strShopCategory.equalsIgnoreCase("home painter")
                        || strShopCategory.equalsIgnoreCase("home repair") || strShopCategory.equalsIgnoreCase("digital & social media marketer")
                        || strShopCategory.equalsIgnoreCase("interior designer") || strShopCategory.equalsIgnoreCase("farming consultant")
                        || strShopCategory.equalsIgnoreCase("tow truck") || strShopCategory.equalsIgnoreCase("tutor")
                        || strShopCategory.equalsIgnoreCase("lawn care") || strShopCategory.equalsIgnoreCase("lawyer")
                        || strShopCategory.equalsIgnoreCase("mobile laundry") || strShopCategory.equalsIgnoreCase("real estate agent")
                        || strShopCategory.equalsIgnoreCase("maids") || strShopCategory.equalsIgnoreCase("office cleaner")
                        || strShopCategory.equalsIgnoreCase("moto ride") || strShopCategory.equalsIgnoreCase("moto rental")
                        || strShopCategory.equalsIgnoreCase("computer repairer")) {
                    //Showing service type like car wash,parking space locator
                    if (strShopCategory.equalsIgnoreCase("hotels")) {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }
                    else if (strShopCategory.equalsIgnoreCase("parking space locator")) {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }
                    else if (strShopCategory.equalsIgnoreCase("car wash")) {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }
                    else if(strShopCategory.equalsIgnoreCase("grocery delivery") || strShopCategory.equalsIgnoreCase("food delivery") || strShopCategory.equalsIgnoreCase("general delivery"))
                    {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }
                    else if (strShopCategory.equalsIgnoreCase("farm worker")) {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }
                    else if (strShopCategory.equalsIgnoreCase("trash collector")) {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }
                    else if (strShopCategory.equalsIgnoreCase("home cleaner")) {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }
                    else if (strShopCategory.equalsIgnoreCase("home painter")) {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }
                    else if (strShopCategory.equalsIgnoreCase("home repair")) {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }
                    else if (strShopCategory.equalsIgnoreCase("digital & social media marketer")) {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }
                    else if (strShopCategory.equalsIgnoreCase("interior designer")) {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }
                    else if (strShopCategory.equalsIgnoreCase("farming consultant")) {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }
                    else if (strShopCategory.equalsIgnoreCase("tow truck")) {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }
                    else if (strShopCategory.equalsIgnoreCase("tutor")) {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }
                    else if (strShopCategory.equalsIgnoreCase("lawn care")) {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }
                    else if (strShopCategory.equalsIgnoreCase("lawyer")) {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }
                    else if (strShopCategory.equalsIgnoreCase("mobile laundry")) {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }
                    else if (strShopCategory.equalsIgnoreCase("real estate agent")) {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }

                    else if (strShopCategory.equalsIgnoreCase("maids")) {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }
                    else if (strShopCategory.equalsIgnoreCase("office cleaner")) {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }
                    else if (strShopCategory.equalsIgnoreCase("computer repairer")) {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }
                    else {
                        String strServiceType = objShopAttributes.getService();
                        strServiceType = strServiceType.toLowerCase();
                        txtVal3.setText(Utils.FirstCapLetter(strServiceType));
                    }
                } else if (strShopCategory.equalsIgnoreCase("cinema hall")) {
                    String strFacility = "Movie Hall";
                    txtVal3.setText(strFacility);
                }
                else if (strShopCategory.equalsIgnoreCase("bike showroom")) {
                    String strFacility = "Showroom";
                    txtVal3.setText(strFacility);
                }
                else if (strShopCategory.equalsIgnoreCase("ambulance")) {
                    //Showing vehicle type
                    String strFacility = objShopAttributes.getVehical();
                    strFacility = strFacility.toLowerCase();
                    txtVal3.setText(Utils.FirstCapLetter(strFacility));
                } else if (strShopCategory.equalsIgnoreCase("medical store")|| strShopCategory.equalsIgnoreCase("ambulance")) {
                    //Showing Hospital Medical store business type like private
                    String strBusinessType = objShopAttributes.getBusiness();
                    strBusinessType = strBusinessType.toLowerCase();
                    txtVal3.setText(Utils.FirstCapLetter(strBusinessType));

                } else if (strShopCategory.equalsIgnoreCase("doctor") || strShopCategory.equalsIgnoreCase("agrovet")) {
                    //Showing specialist type
                    String strSpecialistType = objShopAttributes.getSpecialist();
                    strSpecialistType = strSpecialistType.toLowerCase();
                    txtVal3.setText(Utils.FirstCapLetter(strSpecialistType));
                }
                else if (strShopCategory.equalsIgnoreCase("atm")) {
                    //Showing ATM bank name
                    String strBusinessType = objShopAttributes.getBank();
                    strBusinessType = strBusinessType.toLowerCase();
                    txtVal3.setText(Utils.FirstCapLetter(strBusinessType));
                }
                else if (strShopCategory.equalsIgnoreCase("tractor spare parts shop")
                        || strShopCategory.equalsIgnoreCase("motor spare parts shop")
                        || strShopCategory.equalsIgnoreCase("motor vehicle mechanic"))
                {
                    txtVal3.setText("Spare Parts");
                }

                //Image show
                List<models.ShopMyBookingResponse.ImagesItem> ObjList = new ArrayList<models.ShopMyBookingResponse.ImagesItem>();
                ObjList.addAll(objShop.getImages());
                final List<String> lstListImage = new ArrayList<String>();
                // The count is joined to "Pics" with no space, e.g. 3 images give "3Pics".
                txtotherImg.setText(ObjList.size() + "Pics");
                for (models.ShopMyBookingResponse.ImagesItem strImage : ObjList)
                {
                    lstListImage.add(strImage.getOriginalFilePath());
                }
                // The click handler is attached only when there is at least one image to show.
                if (ObjList.size() > 0) {

                    linImageDispContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent objIntent = new Intent(FarmerDashBoardLandingActivity.this, DisplayImageActivity.class);
                            // The cast works because lstListImage is created as an ArrayList just
                            // above.
                            objIntent.putStringArrayListExtra("Images", (ArrayList<String>) lstListImage);
                            startActivity(objIntent);
                            ActivityAnimator objActivityAnimator = new ActivityAnimator();
                            objActivityAnimator.PullRightPushLeft(FarmerDashBoardLandingActivity.this);
                        }
                    });
                }
                //Tag running
                String strHashTags = objShop.getHasTags();
                // Tags are split on commas, with any spaces around them dropped. For example,
                // "organic , fresh,local" gives organic, fresh and local. An empty tag string
                // still gives one element, the empty string, shown as a lone "#". A null tag
                // string throws.
                List<String> lisHashtag = Arrays.asList(strHashTags.split("\\s*,\\s*"));
                if (lisHashtag.size() > 0) {
                    linHashscroller.setVisibility(View.VISIBLE);
                    // Old chips are cleared first so tags from a previously shown booking do not
                    // pile up.
                    linHashscroller.removeAllViews();
                    LayoutInflater inflater = (LayoutInflater)
                            getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    for (String strTagFetched : lisHashtag) {
                        strTagFetched = "#" + strTagFetched;
                        // Inflating with a null parent means the row's own root layout parameters
                        // are not applied. addView then gives it default ones.
                        View view = inflater.inflate(R.layout.layout_hori_hash_child_row, null);
                        TextView txtTagTitle = (TextView) view.findViewById(R.id.txtTagTitle);
                        txtTagTitle.setText(strTagFetched);
                        linHashscroller.addView(view);
                    }
                } else {
                    linHashscroller.setVisibility(View.GONE);
                }
            }
            else
            {
                // Without a shop there is nothing to describe, so all rows and the image count are
                // reset.
                linHashscroller.setVisibility(View.GONE);
                txtotherImg.setText("0 Pics");
                txthead1.setText("");
                txthead2.setText("");
                txthead3.setText("");
                txtVal1.setText("");
                txtVal2.setText("");
                txtVal3.setText("");
                txtVal4.setText("");

            }
            // The user name is lower-cased before FirstCapLetter so mixed-case names are
            // normalised the same way as the header.
            txtDetUser.setText(Utils.FirstCapLetter(objShopUseObject.getName().toLowerCase()));
            String strSenderPhoneNo = objShopUseObject.getMobileNo();
            boolean isCallSetting = objShopUseObject.isCallSetting();
            // When calls are not allowed, only the first five characters are kept, e.g.
            // "9876543210" is shown as "98765*****". A number shorter than five characters, or a
            // null one, throws and ends the binding.
            if (isCallSetting == false) {
                // Mask the phone number when calls are not allowed
                String strShownPortion = strSenderPhoneNo.substring(0, 5);
                strSenderPhoneNo = strShownPortion + "*****";
            }
            txtDetPhoneNo.setText(strSenderPhoneNo);
            objProfileImage=objShopUseObject.getProfileImage();
            // With no profile image object, the default shopkeeper drawable is loaded so the
            // avatar does not keep a previous user's picture.
            if(objProfileImage!=null)
            {
                strPRofilePath = objProfileImage.getOriginalFilePath();
                Glide.with(this).load(strPRofilePath).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgDetUser);
            }
            else
            {
                Glide.with(this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgDetUser);
            }

            TextView txtDynAddress = (TextView) findViewById(R.id.txtAddress);
            TextView txtDynDistance = (TextView) findViewById(R.id.txtKmText);
            // A latitude of exactly 0.0 is taken to mean the shop has no location. The address,
            // distance and travel time are then left at empty or zero values.
            if (objMyBookingItem.getShop().getLatitude() != 0.0 )
            {
                //Calculate distance using latitude and longitude
                double dblEqipLatitute = objMyBookingItem.getShop().getLatitude();
                double dblEqiLongitude = objMyBookingItem.getShop().getLongitude();
                // The address is looked up from the shop's coordinates and shown as text. The
                // empty-string prefix turns any returned value, even null, into text.
                txtDynAddress.setText("" + Utils.getAddressByLatLong(this, dblEqipLatitute, dblEqiLongitude));
                txtDynAddress.setVisibility(View.VISIBLE);
                ImageView imgAddressPointer = (ImageView) findViewById(R.id.imgAddLocation);
                imgAddressPointer.setVisibility(View.VISIBLE);
                // The stored user position is kept as text. A non-numeric value throws
                // NumberFormatException here and stops the rest of the binding.
                double UserLat = Double.valueOf(objSessionManager.getUserLatitude());
                double UserLong = Double.valueOf(objSessionManager.getUserLongitude());
                // The result is divided by 1000 and rounded up. For example, 2350 becomes 2.35 and
                // is shown as "3km". The value is always whole after rounding, so the "0.#"
                // pattern never shows a decimal.
                float dblDistance = Utils.distanceBetween(UserLat, UserLong, dblEqipLatitute, dblEqiLongitude);
                dblDistance = dblDistance / 1000;
                double imgValue = Math.ceil(dblDistance);
                String formatted = new DecimalFormat("0.#").format(imgValue);
                txtDynDistance.setText(formatted + "km");
                //Estimated travel time
                String strTime = Utils.fnGetTime(Math.ceil(dblDistance));
                txtVal4.setText(strTime);
                final RelativeLayout objRelMapMainContainer = (RelativeLayout) findViewById(R.id.relMapContainer);

                // The map shortcut is visible only when the shop user allows live location. The
                // click handler below is attached either way.
                if(objShopUseObject.isLiveSetting())
                {
                    objRelMapMainContainer.setVisibility(View.VISIBLE);
                }
                else
                {
                    objRelMapMainContainer.setVisibility(View.GONE);
                }
                objRelMapMainContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These captured locals must stay effectively final, because the anonymous
                        // listener reads them when clicked.
                        String strSoueceLat = String.valueOf(UserLat);
                        String strSoureceLong = String.valueOf(UserLong);
                        String strDestinationLat = String.valueOf(dblEqipLatitute);
                        String strDestinationLong = String.valueOf(dblEqiLongitude);
                        // The route URL uses the user's stored position as the start and the shop
                        // as the destination.
                        String map = "http://maps.google.com/maps?saddr=" + strSoueceLat + "," + strSoureceLong + "&daddr=" + strDestinationLat + "," + strDestinationLong;
                        Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(map));
                        // Binding the intent to the Google Maps package means no other map app can
                        // handle it. If that app is missing, startActivity throws
                        // ActivityNotFoundException, which the try/catch around the binding cannot
                        // catch because this runs later on click.
                        i.setPackage("com.google.android.apps.maps");
                        startActivity(i);

                    }
                });

                // Both map avatars first get the default image, so a failed or missing load never
                // shows a stale picture.
                final CircleImageView imgUserMap = (CircleImageView) findViewById(R.id.imgMapUser);
                Glide.with(this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).into(imgUserMap);
                final CircleImageView imgToUser = (CircleImageView) findViewById(R.id.imgMapUserto);
                Glide.with(this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).into(imgToUser);
                String imgUserProfileImage = objSessionManager.getProfileImage();
                // The session profile image is compared with "" before loading. A null value would
                // throw here.
                if (!imgUserProfileImage.equalsIgnoreCase("")) {
                    Glide.with(this).load(imgUserProfileImage).error(R.drawable.ic_def_shopkeeper).into(imgUserMap);
                }
                // The shop user's avatar is loaded only when a profile image object exists;
                // otherwise the default stays.
                if (objShopUseObject.getProfileImage()!=null)
                {
                    Glide.with(this).load(objShopUseObject.getProfileImage().getOriginalFilePath()).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgToUser);
                }
                else {
                    Glide.with(this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).into(imgToUser);
                }


            } else {
                // With no shop location, the travel time and distance show "0" and the address is
                // blank.
                txtVal4.setText("0");
                txtDynAddress.setText("");
                txtDynDistance.setText("0");

            }

        }
        catch(Exception objExecption)
        {
            // Exceptions are only printed, so a failed binding leaves the card partly updated and
            // nothing is shown to the user.
            objExecption.printStackTrace();
        }
    }
}
