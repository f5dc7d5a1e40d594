/*
 * Shows a filter screen whose panel and controls depend on the category passed in by the caller,
 * and returns the user's choices as a result. init reads the current filter from the intent extras
 * and sets mode flags. It then shows one panel, wires the seek bars, and restores the saved values
 * onto the controls through fnBindView. Seek listeners and onClick then rewrite the shared string
 * and int fields. An apply button copies those fields into a result Intent with code 1000 and
 * finishes. A slide-up sheet picks the rate unit, and a connectivity receiver, active only between
 * onResume and onPause, toggles a no-internet banner.
 */
package com.dorsatix;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import cutomcontrol.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import models.EquipmentResponseModels.DataItem;

import networkBroadcastReciver.ConnectivityReceiver;

import utils.AppController;

/**
 * One activity serves every filter mode. It is its own click listener for all chips, buttons and
 * the close icon, and its own connectivity listener for the offline banner.
 */
public class FilterActivity extends BaseActivity implements View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Taken from the "slug" extra. It selects the mode in init, chooses the rate label near the
     * end of init, and is echoed back as "slug" in every result Intent.
     */
    String strCategory;
    LinearLayout linerOfferFilter, linerDashboardFilter, linerBookingFilter, linerLandpropertyFilter, linerShopInqFilter, linarProductfilter;
    ImageView imgClose;
    TextView txtUpcoming, txtNew, txtPast, txtSUpcoming, txtSNew, txtSPast, txtProducts, txtBuyProducts;
    TextView txtRent, txtBuy, txtRate, txtRateHr;
    private View dim;
    LinearLayout ll_mask, linerPerHourContainer, linerperAcreContainer;
    RelativeLayout relCardValueContainer, relTickPerAcr, relTickPerHr;
    SlideUp objSlideUp;
    IndicatorSeekBar IndSeekDistance, IndSeekPerHr;
    /**
     * init sets one of these flags from the category. init and fnBindView then test them in a
     * fixed if/else order, so the first true flag in that order decides which panel is shown and
     * which controls are restored.
     */
    boolean isEnquiry, isBooking, isLandProperty, isDashboard, isOffer, IsShopBooking, IsShopInquiries, IsProductBooking, isShopInq, IsProductInquiries, IsProduct;
    /**
     * Filter values are kept as decimal strings because they arrive and leave as string extras.
     * fnBindView turns them into seek-bar progress with Integer.parseInt. strDistacnce and
     * strRateAmount are shared by the dashboard, land and product panels; each panel's seek bars
     * overwrite the same two fields.
     */
    String strDistacnce = "0", strRateAmount = "0", strBookingtype = "farmer", strInqType = "farmer", strVehicalType = "", strPropertyType = "", strRentUnit, strAcers = "1", strShopDistance = "0", strOffer = "0", strBuySellCat, slugCategoryDisp;
    TextView txtTruck, txtCar, txtContainer;
    LinearLayout lineVehical;
    IndicatorSeekBar IndSeekDistanceLand, IndSeekProperty, IndSeekAmount, IndseekDistanceShop, IndSeekOffer;
    Button btnApplyFilterLand, btnApplyFilterBooking, btnApplyFilterShop, btnApplyFilterDashboard, btnApplyFilterOffer, btnApplyFilterProduct;

    FlowLayout flowContainerEquipment;
    TextView txtMyEquipment, txtMyShops;
    TextView txtMyEquipmentInq, txtMyShopsInq;
    RelativeLayout relnoInternetContainer;
    ConnectivityReceiver objConnectivityReceiver;
    String strShopCat;
    /**
     * Used only in enquiry mode. It is decoded from JSON in init, and one selectable tag per item
     * is drawn from it in fnAddEquipmentFlowlayout.
     */
    List<DataItem> lstMyEuipmentList;
    /**
     * Ids of the selected equipment. The tag clicks in fnAddEquipmentFlowlayout add to it and
     * remove from it, and it is returned as the "IDs" extra by the shop apply button.
     */
    ArrayList<String> lstIds;
    /**
     * Status filter: -1 means no status chip is selected, and 0, 1 and 2 map to the upcoming, new
     * and past chips. The booking-style chips (txtUpcoming…) and the enquiry chips (txtSUpcoming…)
     * both write this one field.
     */
    int intstatus = -1;
    IndicatorSeekBar IndSeekDistanceProduct, IndSeekProductRate;

    /**
     * Order matters here. Extras must be read before InitView, InitView must run before any
     * visibility or listener call, and fnBindView runs last so it can write restored values into
     * views that are already found and made visible.
     */
    @Override
    public void init() {
        Intent objIntent = getIntent();
        if (objIntent.hasExtra("slug")) {
            strCategory = objIntent.getStringExtra("slug");
        }
        // All category tests use equalsIgnoreCase, so "Booking" and "booking" match alike. Any
        // category not named in these branches falls into the final else, which is the dashboard
        // mode.
        if (strCategory.equalsIgnoreCase("booking")) {
            // The default of -1 means that, when the caller sends no status, no status chip is
            // highlighted and -1 is returned unless the user picks one.
            intstatus = objIntent.getIntExtra("intFilterStatus", -1);
            strBookingtype = objIntent.getStringExtra("strBookingtype");
            isBooking = true;

        } else if (strCategory.equalsIgnoreCase("inquiries")) {
            intstatus = objIntent.getIntExtra("intFilterStatus", -1);
            isEnquiry = true;

        } else if (strCategory.equalsIgnoreCase("Land Property")) {
            // These extras must be decimal integer strings. fnBindView passes them to
            // Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
            strDistacnce = objIntent.getStringExtra("strFilterDistacnce");
            strRateAmount = objIntent.getStringExtra("strFitlerRateAmount");
            strPropertyType = objIntent.getStringExtra("strFilterPropertyType");
            strAcers = objIntent.getStringExtra("strFilterAcers");
            isLandProperty = true;

        } else if (strCategory.equalsIgnoreCase("shops market")) {
            // The "shops market" category is split by the ShopCat extra: "booking" and "inquiries"
            // reuse the status chips, and any other value is treated as the offer filter with
            // distance and offer seek bars.
            strShopCat = objIntent.getStringExtra("ShopCat");
            if (strShopCat.equalsIgnoreCase("booking")) {

                intstatus = objIntent.getIntExtra("intFilterStatus", -1);
                IsShopBooking = true;

            } else if (strShopCat.equalsIgnoreCase("inquiries")) {
                intstatus = objIntent.getIntExtra("intFilterStatus", -1);
                IsShopInquiries = true;

            } else {
                strOffer = objIntent.getStringExtra("strOffer");
                strShopDistance = objIntent.getStringExtra("strShopDistance");
                isOffer = true;
            }

        } else if (strCategory.equalsIgnoreCase("buy sell")) {
            // "buy sell" is also split by a sub-category. Only the plain product case reads the
            // distance and rate extras, and slugCategoryDisp is kept so the product apply button
            // can return it.
            strBuySellCat = objIntent.getStringExtra("strBuySellCat");
            slugCategoryDisp = objIntent.getStringExtra("slugCategoryDisp");
            if (strBuySellCat.equalsIgnoreCase("booking")) {
                IsProductBooking = true;

            } else if (strBuySellCat.equalsIgnoreCase("inquiries")) {
                IsProductInquiries = true;

            } else {
                strDistacnce = objIntent.getStringExtra("strFilterDistacnce");
                strRateAmount = objIntent.getStringExtra("strFitlerRateAmount");
                IsProduct = true;

            }
        } else {
            // Fallback for every other category, such as the equipment categories tested near the
            // end of init. It restores distance, rate and vehicle type.
            isDashboard = true;

            strDistacnce = objIntent.getStringExtra("strFilterDistacnce");
            strRateAmount = objIntent.getStringExtra("strFitlerRateAmount");
            strVehicalType = objIntent.getStringExtra("strFilterVehicalType");
        }
        if (isEnquiry) {
            // Gson with a TypeToken keeps the generic element type, so the JSON arrays decode to a
            // list of DataItem and a list of String. The ArrayList created just before each
            // fromJson call is replaced by the decoded result.
            Gson gson = new Gson();
            String strMyEquipmentList = objIntent.getStringExtra("MyEquipment");

            lstMyEuipmentList = new ArrayList<>();
            lstMyEuipmentList = gson.fromJson(strMyEquipmentList, new TypeToken<ArrayList<DataItem>>() {
            }.getType());
            lstIds = new ArrayList<>();
            lstIds = gson.fromJson(objIntent.getStringExtra("lstFilterEquipmentIds"), new TypeToken<ArrayList<String>>() {
            }.getType());
            // Restores which inquiry source chip (equipment, shops or products) was last chosen.
            // fnBindView matches it case-insensitively.
            strInqType = objIntent.getStringExtra("strInqType");
        }

        // Must come before any view access below; every view field is null until InitView assigns
        // it.
        InitView();
        // Created once here. The receiver is registered in onResume and unregistered in onPause.
        objConnectivityReceiver = new ConnectivityReceiver();
        // Exactly one panel is made visible, chosen by the first true mode flag. Booking, shop
        // booking and shop inquiries all reuse linerBookingFilter. Enquiry reuses
        // linerShopInqFilter and also fills it with equipment tags.
        if (isDashboard) {
            linerDashboardFilter.setVisibility(View.VISIBLE);
            linerOfferFilter.setVisibility(View.GONE);
            linerBookingFilter.setVisibility(View.GONE);
            linerLandpropertyFilter.setVisibility(View.GONE);
            linerShopInqFilter.setVisibility(View.GONE);

            linarProductfilter.setVisibility(View.GONE);

        } else if (isOffer) {
            linerDashboardFilter.setVisibility(View.GONE);
            linerOfferFilter.setVisibility(View.VISIBLE);
            linerBookingFilter.setVisibility(View.GONE);
            linerLandpropertyFilter.setVisibility(View.GONE);
            linerShopInqFilter.setVisibility(View.GONE);

            linarProductfilter.setVisibility(View.GONE);

        } else if (isBooking) {
            linerDashboardFilter.setVisibility(View.GONE);
            linerOfferFilter.setVisibility(View.GONE);
            linerBookingFilter.setVisibility(View.VISIBLE);
            linerLandpropertyFilter.setVisibility(View.GONE);
            linerShopInqFilter.setVisibility(View.GONE);
            linarProductfilter.setVisibility(View.GONE);

        } else if (isLandProperty) {
            linerDashboardFilter.setVisibility(View.GONE);
            linerOfferFilter.setVisibility(View.GONE);
            linerBookingFilter.setVisibility(View.GONE);
            linerLandpropertyFilter.setVisibility(View.VISIBLE);
            linerShopInqFilter.setVisibility(View.GONE);

            linarProductfilter.setVisibility(View.GONE);

        } else if (isShopInq) {
            linerDashboardFilter.setVisibility(View.GONE);
            linerOfferFilter.setVisibility(View.GONE);
            linerBookingFilter.setVisibility(View.GONE);
            linerLandpropertyFilter.setVisibility(View.GONE);
            linerShopInqFilter.setVisibility(View.VISIBLE);
            linarProductfilter.setVisibility(View.GONE);

        } else if (isEnquiry) {
            linerDashboardFilter.setVisibility(View.GONE);
            linerOfferFilter.setVisibility(View.GONE);
            linerBookingFilter.setVisibility(View.GONE);
            linerLandpropertyFilter.setVisibility(View.GONE);
            linerShopInqFilter.setVisibility(View.VISIBLE);
            linarProductfilter.setVisibility(View.GONE);

            // Tags are built only in enquiry mode, because only then are lstMyEuipmentList and
            // lstIds decoded from the extras.
            fnAddEquipmentFlowlayout();

        } else if (IsShopBooking) {
            linerDashboardFilter.setVisibility(View.GONE);
            linerOfferFilter.setVisibility(View.GONE);
            linerBookingFilter.setVisibility(View.VISIBLE);
            linerLandpropertyFilter.setVisibility(View.GONE);
            linerShopInqFilter.setVisibility(View.GONE);
            linarProductfilter.setVisibility(View.GONE);


        } else if (IsShopInquiries) {
            linerDashboardFilter.setVisibility(View.GONE);
            linerOfferFilter.setVisibility(View.GONE);
            linerBookingFilter.setVisibility(View.VISIBLE);
            linerLandpropertyFilter.setVisibility(View.GONE);
            linerShopInqFilter.setVisibility(View.GONE);
            linarProductfilter.setVisibility(View.GONE);


        }else if (IsProduct) {
            linerDashboardFilter.setVisibility(View.GONE);
            linerOfferFilter.setVisibility(View.GONE);
            linerBookingFilter.setVisibility(View.GONE);
            linerLandpropertyFilter.setVisibility(View.GONE);
            linerShopInqFilter.setVisibility(View.GONE);
            linarProductfilter.setVisibility(View.VISIBLE);


        }



        // Bottom sheet for choosing the rate unit. It starts hidden and has gestures off, so it
        // opens only through the txtRate click. It closes on a unit pick, on a tap on the mask, or
        // on back.
        objSlideUp = new SlideUpBuilder(relCardValueContainer)
                .withListeners(new SlideUp.Listener.Events() {
                    @Override
                    public void onSlide(float percent) {
                        // Dim opacity falls as percent rises. For example, percent 25 gives alpha
                        // 1 - 0.25 = 0.75, and percent 100 gives alpha 0.
                        dim.setAlpha(1 - (percent / 100));
                    }

                    @Override
                    public void onVisibilityChanged(int visibility) {
                        // The mask is shown whenever the sheet is not GONE, so a tap outside the
                        // sheet lands on ll_mask, whose click hides the sheet.
                        if (visibility == View.GONE) {
                            ll_mask.setVisibility(View.GONE);

                        } else {
                            ll_mask.setVisibility(View.VISIBLE);

                        }
                    }
                })
                .withStartGravity(Gravity.BOTTOM)
                .withLoggingEnabled(false)
                .withGesturesEnabled(false)
                .withStartState(SlideUp.State.HIDDEN)
                .withSlideFromOtherView(findViewById(R.id.rootView))
                .build();


        // Each seek listener copies the integer progress into its string field on every move.
        // Start and stop tracking do nothing, so the field always holds the last value seen while
        // dragging. Here IndSeekDistance is the dashboard distance bar.
        IndSeekDistance.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                int progressMax = seekParams.progress;
                strDistacnce = String.valueOf(progressMax);

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        // Dashboard rate bar. strRateAmount is also written by IndSeekAmount (land) and
        // IndSeekProductRate (product); only the bar in the visible panel can move it.
        IndSeekPerHr.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                int progressMax = seekParams.progress;
                strRateAmount = String.valueOf(progressMax);

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        // Land distance bar. It shares strDistacnce with the dashboard and product distance bars.
        IndSeekDistanceLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                int progressMax = seekParams.progress;
                strDistacnce = String.valueOf(progressMax);

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        // Acreage bar for land. The value is returned as the "strAcers" extra.
        IndSeekProperty.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                int progressMax = seekParams.progress;
                strAcers = String.valueOf(progressMax);

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        // Land price bar. It writes the shared strRateAmount read by the land apply button.
        IndSeekAmount.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                int progressMax = seekParams.progress;
                strRateAmount = String.valueOf(progressMax);

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        // Shop distance bar for the offer panel. It uses its own field, strShopDistance, not
        // strDistacnce.
        IndseekDistanceShop.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                int progressMax = seekParams.progress;
                strShopDistance = String.valueOf(progressMax);

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        // Offer bar. The value is returned as the "Offer" extra together with the shop distance.
        IndSeekOffer.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                int progressMax = seekParams.progress;
                strOffer = String.valueOf(progressMax);

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        // Product distance bar. It is the third writer of strDistacnce, read by
        // btnApplyFilterProduct.
        IndSeekDistanceProduct.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                int progressMax = seekParams.progress;
                strDistacnce = String.valueOf(progressMax);

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        // Product rate bar. fnBindView starts it at 100 when the restored rate is 0.
        IndSeekProductRate.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                int progressMax = seekParams.progress;
                strRateAmount = String.valueOf(progressMax);

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        // Rate label per category. "JCB" and "Trolly" show the tappable txtRate that opens the
        // unit sheet. "vehical" shows the fixed per-km label and the vehicle chips. Any other
        // category shows txtRate and hides the vehicle chips. For JCB the hidden txtRateHr text is
        // still set to the per-hour string.
        if (strCategory.equalsIgnoreCase("JCB") || strCategory.equalsIgnoreCase("Trolly")) {

            strRentUnit = "/Hr";
            txtRateHr.setText(getResources().getString(R.string.strRphr));
            txtRate.setVisibility(View.VISIBLE);
            txtRateHr.setVisibility(View.GONE);
            lineVehical.setVisibility(View.GONE);

        } else if (strCategory.equalsIgnoreCase("vehical")) {

            strRentUnit = "/Km";
            txtRateHr.setText(getResources().getString(R.string.strRpkm));
            txtRate.setVisibility(View.GONE);
            txtRateHr.setVisibility(View.VISIBLE);
            lineVehical.setVisibility(View.VISIBLE);

        } else {

            txtRateHr.setVisibility(View.GONE);
            txtRate.setVisibility(View.VISIBLE);
            lineVehical.setVisibility(View.GONE);
        }

        // Runs last so restored progress and chip colours go onto views that are already wired and
        // on the panel that was just made visible.
        fnBindView();
    }

    /**
     * Supplies the layout resource for this screen through the base class hook.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_filter;
    }


    /**
     * Finds every view and registers this activity as click listener. It hides five panels so that
     * init can reveal exactly one. linarProductfilter is not hidden here; init's branches set it.
     */
    private void InitView() {
        linarProductfilter = findViewById(R.id.linarProductfilter);
        imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(this);
        linerDashboardFilter = findViewById(R.id.linerDashboardFilter);
        linerOfferFilter = findViewById(R.id.linerOfferFilter);
        linerBookingFilter = findViewById(R.id.linerBookingFilter);
        linerLandpropertyFilter = findViewById(R.id.linerLandpropertyFilter);
        linerShopInqFilter = findViewById(R.id.linerShopInqFilter);
        linerDashboardFilter.setVisibility(View.GONE);
        linerOfferFilter.setVisibility(View.GONE);
        linerBookingFilter.setVisibility(View.GONE);
        linerLandpropertyFilter.setVisibility(View.GONE);
        linerShopInqFilter.setVisibility(View.GONE);
        txtUpcoming = findViewById(R.id.txtUpcoming);
        txtNew = findViewById(R.id.txtNew);
        txtPast = findViewById(R.id.txtPast);
        txtSUpcoming = findViewById(R.id.txtSUpcoming);
        txtSNew = findViewById(R.id.txtSNew);
        txtSPast = findViewById(R.id.txtSPast);

        txtProducts = findViewById(R.id.txtProducts);
        txtBuyProducts = findViewById(R.id.txtBuyProducts);

        txtUpcoming.setOnClickListener(this);
        txtNew.setOnClickListener(this);
        txtPast.setOnClickListener(this);
        txtSUpcoming.setOnClickListener(this);
        txtSNew.setOnClickListener(this);
        txtSPast.setOnClickListener(this);
        txtRent = findViewById(R.id.txtRent);
        txtBuy = findViewById(R.id.txtBuy);

        txtRent.setOnClickListener(this);
        txtBuy.setOnClickListener(this);

        txtProducts.setOnClickListener(this);
        txtBuyProducts.setOnClickListener(this);

        dim = findViewById(R.id.dim);
        ll_mask = findViewById(R.id.ll_mask);
        ll_mask.setOnClickListener(this);
        relCardValueContainer = findViewById(R.id.relCardValueContainer);
        txtRate = findViewById(R.id.txtRate);
        txtRate.setOnClickListener(this);


        txtRateHr = findViewById(R.id.txtRateHr);
        linerPerHourContainer = findViewById(R.id.linerPerHourContainer);
        linerperAcreContainer = findViewById(R.id.linerperAcreContainer);
        relTickPerAcr = findViewById(R.id.relTickPerAcr);
        relTickPerHr = findViewById(R.id.relTickPerHr);
        linerPerHourContainer.setOnClickListener(this);
        linerperAcreContainer.setOnClickListener(this);

        IndSeekDistance = findViewById(R.id.IndSeekDistance);
        IndSeekPerHr = findViewById(R.id.IndSeekPerHr);

        txtTruck = findViewById(R.id.txtTruck);
        txtCar = findViewById(R.id.txtCar);
        txtContainer = findViewById(R.id.txtContainer);
        lineVehical = findViewById(R.id.lineVehical);
        txtTruck.setOnClickListener(this);
        txtCar.setOnClickListener(this);
        txtContainer.setOnClickListener(this);

        IndSeekDistanceLand = findViewById(R.id.IndSeekDistanceLand);
        IndSeekProperty = findViewById(R.id.IndSeekProperty);
        IndSeekAmount = findViewById(R.id.IndSeekAmount);
        btnApplyFilterLand = findViewById(R.id.btnApplyFilterLand);
        btnApplyFilterLand.setOnClickListener(this);

        btnApplyFilterBooking = findViewById(R.id.btnApplyFilterBooking);
        btnApplyFilterBooking.setOnClickListener(this);
        flowContainerEquipment = findViewById(R.id.flowContainerEquipment);

        IndseekDistanceShop = findViewById(R.id.IndseekDistanceShop);
        IndSeekOffer = findViewById(R.id.IndSeekOffer);
        btnApplyFilterOffer = findViewById(R.id.btnApplyFilterOffer);
        btnApplyFilterOffer.setOnClickListener(this);
        btnApplyFilterShop = findViewById(R.id.btnApplyFilterShop);
        btnApplyFilterShop.setOnClickListener(this);

        btnApplyFilterDashboard = findViewById(R.id.btnApplyFilterDashboard);
        btnApplyFilterDashboard.setOnClickListener(this);

        // The offline banner starts hidden and is shown only when onNetworkConnectionChanged
        // reports no connection.
        relnoInternetContainer = findViewById(R.id.relnoInternetContainer);
        relnoInternetContainer.setVisibility(View.GONE);

        txtMyEquipment = findViewById(R.id.txtMyEquipment);
        txtMyShops = findViewById(R.id.txtMyShops);
        txtMyEquipment.setOnClickListener(this);
        txtMyShops.setOnClickListener(this);

        txtMyEquipmentInq = findViewById(R.id.txtMyEquipmentInq);
        txtMyShopsInq = findViewById(R.id.txtMyShopsInq);
        txtMyEquipmentInq.setOnClickListener(this);
        txtMyShopsInq.setOnClickListener(this);

        IndSeekDistanceProduct = findViewById(R.id.IndSeekDistanceProduct);
        IndSeekProductRate = findViewById(R.id.IndSeekProductRate);

        btnApplyFilterProduct = findViewById(R.id.btnApplyFilterProduct);
        btnApplyFilterProduct.setOnClickListener(this);

    }

    /**
     * Writes the values read in init back onto the controls of the active mode, using the same
     * flag order as init. Chips use yellow for selected and white for unselected.
     */
    private void fnBindView() {
        if (isDashboard) {
            // Both strings must parse as integers. The defaults "0" cover the fields, but values
            // taken from extras must also be numeric.
            int progressValueDistance = Integer.parseInt(strDistacnce);
            int progressValueRateAmount = Integer.parseInt(strRateAmount);
            // a rate of 0 means no filter was set yet; default to the maximum
            if (progressValueRateAmount == 0) {
                strRateAmount = "100";
                progressValueRateAmount = 100;
            }
            IndSeekDistance.setProgress(progressValueDistance);
            IndSeekPerHr.setProgress(progressValueRateAmount);
            // An empty vehicle type leaves the chips as laid out. A case-insensitive match is
            // rewritten to lower case so onClick's toggle tests and the returned "vehicaltype" use
            // one spelling. For example, "TRUCK" becomes "truck" and highlights txtTruck. An
            // unknown value is cleared to "" with all chips white.
            if (!strVehicalType.equalsIgnoreCase("")) {
                if (strVehicalType.equalsIgnoreCase("truck")) {
                    strVehicalType = "truck";
                    fnChangebgYellow(txtTruck);
                    fnChangebgWhite(txtCar);
                    fnChangebgWhite(txtContainer);
                } else if (strVehicalType.equalsIgnoreCase("car")) {
                    strVehicalType = "car";
                    fnChangebgYellow(txtCar);
                    fnChangebgWhite(txtTruck);
                    fnChangebgWhite(txtContainer);
                } else if (strVehicalType.equalsIgnoreCase("container")) {
                    strVehicalType = "container";
                    fnChangebgYellow(txtContainer);
                    fnChangebgWhite(txtTruck);
                    fnChangebgWhite(txtCar);
                } else {
                    strVehicalType = "";
                    fnChangebgWhite(txtContainer);
                    fnChangebgWhite(txtTruck);
                    fnChangebgWhite(txtCar);
                }
            }


        } else if (isOffer) {
            // The offer and shop distance are parsed the same way, and no default is applied, so a
            // restored 0 leaves both bars at 0.
            int progressValueOffer = Integer.parseInt(strOffer);
            int progressValueShopDistance = Integer.parseInt(strShopDistance);
            IndseekDistanceShop.setProgress(progressValueShopDistance);
            IndSeekOffer.setProgress(progressValueOffer);

        } else if (isBooking) {

            // Restores the booking status chip. Only 0, 1 and 2 change any chip; -1 or any other
            // value leaves the chips as laid out.
            if (intstatus != -1) {
                if (intstatus == 0) {
                    intstatus = 0;
                    fnChangebgYellow(txtUpcoming);
                    fnChangebgWhite(txtNew);
                    fnChangebgWhite(txtPast);
                } else if (intstatus == 1) {
                    intstatus = 1;
                    fnChangebgYellow(txtNew);
                    fnChangebgWhite(txtUpcoming);
                    fnChangebgWhite(txtPast);
                } else if (intstatus == 2) {
                    intstatus = 2;
                    fnChangebgYellow(txtPast);
                    fnChangebgWhite(txtUpcoming);
                    fnChangebgWhite(txtNew);
                }
            }

            // "farmer" highlights equipment. "buysell" in any case highlights products, which also
            // matches the "buySell" stored by onClick. Every other value, including "shops",
            // highlights the shops chip.
            if (strBookingtype.equalsIgnoreCase("farmer")) {
                fnChangebgYellow(txtMyEquipment);
                fnChangebgWhite(txtMyShops);
                fnChangebgWhite(txtProducts);
            } else if (strBookingtype.equalsIgnoreCase("buysell")) {
                fnChangebgYellow(txtProducts);
                fnChangebgWhite(txtMyShops);
                fnChangebgWhite(txtMyEquipment);
            } else {
                fnChangebgYellow(txtMyShops);
                fnChangebgWhite(txtMyEquipment);
                fnChangebgWhite(txtProducts);
            }

        } else if (isLandProperty) {
            // Acres default to "1" in the field but are overwritten by the extra in land mode, so
            // the extra must also be numeric.
            int progressValueDistanceland = Integer.parseInt(strDistacnce);
            int progressValueRateAmountLand = Integer.parseInt(strRateAmount);
            int progressValueLandAcers = Integer.parseInt(strAcers);

            IndSeekDistanceLand.setProgress(progressValueDistanceland);

            // As with vehicle type, rent or buy is normalised to lower case for onClick's toggle
            // tests, and any other value becomes "" with both chips unselected.
            if (strPropertyType.equalsIgnoreCase("rent")) {
                strPropertyType = "rent";
                fnChangebgYellowRent(txtRent);
                fnChangebgWhiteRent(txtBuy);

            } else if (strPropertyType.equalsIgnoreCase("buy")) {
                strPropertyType = "buy";
                fnChangebgYellowRent(txtBuy);
                fnChangebgWhiteRent(txtRent);
            } else {
                strPropertyType = "";
                fnChangebgWhiteRent(txtBuy);
                fnChangebgWhiteRent(txtRent);
            }
            IndSeekProperty.setProgress(progressValueLandAcers);
            IndSeekAmount.setProgress(progressValueRateAmountLand);


        } else if (isShopInq) {
            linerDashboardFilter.setVisibility(View.GONE);
            linerOfferFilter.setVisibility(View.GONE);
            linerBookingFilter.setVisibility(View.GONE);
            linerLandpropertyFilter.setVisibility(View.GONE);
            linerShopInqFilter.setVisibility(View.VISIBLE);

        } else if (isEnquiry) {

            // The enquiry panel has its own chip set (txtS…) but the same intstatus codes: 0
            // upcoming, 1 new, 2 past.
            if (intstatus != -1) {
                if (intstatus == 0) {
                    intstatus = 0;
                    fnChangebgYellow(txtSUpcoming);
                    fnChangebgWhite(txtSNew);
                    fnChangebgWhite(txtSPast);
                } else if (intstatus == 1) {
                    intstatus = 1;
                    fnChangebgYellow(txtSNew);
                    fnChangebgWhite(txtSUpcoming);
                    fnChangebgWhite(txtSPast);
                } else if (intstatus == 2) {
                    intstatus = 2;
                    fnChangebgYellow(txtSPast);
                    fnChangebgWhite(txtSUpcoming);
                    fnChangebgWhite(txtSNew);
                }
            }

            // Same three-way mapping as the booking type, using the enquiry chips. An unmatched
            // value falls to the shops chip.
            if (strInqType.equalsIgnoreCase("farmer")) {
                fnChangebgYellow(txtMyEquipmentInq);
                fnChangebgWhite(txtMyShopsInq);
                fnChangebgWhite(txtBuyProducts);
            } else if (strInqType.equalsIgnoreCase("buysell")) {
                fnChangebgYellow(txtBuyProducts);
                fnChangebgWhite(txtMyShopsInq);
                fnChangebgWhite(txtMyEquipmentInq);
            } else {
                fnChangebgYellow(txtMyShopsInq);
                fnChangebgWhite(txtMyEquipmentInq);
                fnChangebgWhite(txtBuyProducts);
            }

        } else if (IsShopBooking) {


            // Shop booking restores only the status, on the shared booking chips. The source chips
            // (equipment, shops, products) keep their layout state.
            if (intstatus != -1) {
                if (intstatus == 0) {
                    intstatus = 0;
                    fnChangebgYellow(txtUpcoming);
                    fnChangebgWhite(txtNew);
                    fnChangebgWhite(txtPast);
                } else if (intstatus == 1) {
                    intstatus = 1;
                    fnChangebgYellow(txtNew);
                    fnChangebgWhite(txtUpcoming);
                    fnChangebgWhite(txtPast);
                } else if (intstatus == 2) {
                    intstatus = 2;
                    fnChangebgYellow(txtPast);
                    fnChangebgWhite(txtUpcoming);
                    fnChangebgWhite(txtNew);
                }
            }


        } else if (IsShopInquiries) {

            // Shop inquiries use the booking panel too, so they restore the
            // txtUpcoming/txtNew/txtPast chips, not the txtS… chips.
            if (intstatus != -1) {
                if (intstatus == 0) {
                    intstatus = 0;
                    fnChangebgYellow(txtUpcoming);
                    fnChangebgWhite(txtNew);
                    fnChangebgWhite(txtPast);
                } else if (intstatus == 1) {
                    intstatus = 1;
                    fnChangebgYellow(txtNew);
                    fnChangebgWhite(txtUpcoming);
                    fnChangebgWhite(txtPast);
                } else if (intstatus == 2) {
                    intstatus = 2;
                    fnChangebgYellow(txtPast);
                    fnChangebgWhite(txtUpcoming);
                    fnChangebgWhite(txtNew);
                }
            }


        }else if (IsProduct) {
            // Same rule as the dashboard. A restored rate of 0 is replaced by 100 in both the
            // field and the bar, so applying without touching the bar returns "100".
            int progressValueDistanceland = Integer.parseInt(strDistacnce);
            int progressValueRateAmountLand = Integer.parseInt(strRateAmount);
            if (progressValueRateAmountLand == 0) {
                strRateAmount = "100";
                progressValueRateAmountLand = 100;
            }
            IndSeekDistanceProduct.setProgress(progressValueDistanceland);
            IndSeekProductRate.setProgress(progressValueRateAmountLand);


        }
    }

    /**
     * Inflates one tag per equipment item into the flow container. Each tag's int tag holds its
     * selection state, and each click adds or removes that item's id in lstIds. lstIds must
     * already be decoded, because the click handlers and the preselection loop use it.
     */
    private void fnAddEquipmentFlowlayout() {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < lstMyEuipmentList.size(); i++) {
            final DataItem objDataItem = lstMyEuipmentList.get(i);
            final String Ids = objDataItem.getId();
            View row = inflater.inflate(R.layout.layout_book_equipment_tag, null);
            final TextView txtTagTitle = row.findViewById(R.id.txtTagTitle);
            // Photo studios are labelled with their studio name. Land Property and every other
            // category use the attribute name.
            if (objDataItem.getCategory().equalsIgnoreCase("Photo Studio")) {
                txtTagTitle.setText(objDataItem.getAttributes().getStudioName());
            } else if (objDataItem.getCategory().equalsIgnoreCase("Land Property")) {

                txtTagTitle.setText(objDataItem.getAttributes().getName());
            } else {
                txtTagTitle.setText(objDataItem.getAttributes().getName());
            }
            // tag 1 marks a selected equipment, 0 an unselected one
            txtTagTitle.setTag(0);
            txtTagTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast assumes the tag is always an Integer, which holds because only
                    // setTag(0) and setTag(1) are used on it.
                    if ((int) txtTagTitle.getTag() == 1) {
                        fnChangebggray(txtTagTitle);
                        txtTagTitle.setTag(0);
                        // Ids is a String, so this calls List.remove(Object) and drops the first
                        // equal entry rather than removing by index.
                        if (lstIds.contains(Ids)) {
                            lstIds.remove(Ids);
                        }
                    } else {
                        fnChangebgYellow(txtTagTitle);
                        txtTagTitle.setTag(1);
                        // Selecting appends the id, so after the preselected ids the list follows
                        // click order.
                        lstIds.add(Ids);
                    }
                }
            });
            // Preselection matches ids case-insensitively and sets tag 1, so a preselected tag's
            // first click deselects it.
            for (String strEquipmentId : lstIds) {
                if (strEquipmentId.equalsIgnoreCase(Ids)) {
                    fnChangebgYellow(txtTagTitle);
                    txtTagTitle.setTag(1);
                }
            }
            // The row is added only after its colour and tag reflect lstIds, so it appears in its
            // restored state.
            flowContainerEquipment.addView(row);
        }
    }

    /**
     * Look for an unselected status, type or vehicle chip: steel text on a gray-bordered
     * background.
     */
    private void fnChangebgWhite(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.steel));
        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_tag_gray_border));
    }


    /**
     * Look for a deselected equipment tag: a pale gray fill, which differs from the bordered look
     * of other unselected chips.
     */
    private void fnChangebggray(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.steel));
        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_tag_pale_gray));
    }

    /**
     * Selected look shared by every chip and tag: white text on the yellow tab background.
     */
    private void fnChangebgYellow(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_tab_yellow));
    }

    /**
     * Uses the same colour and drawable as fnChangebgWhite; it is kept for the rent and buy chips.
     */
    private void fnChangebgWhiteRent(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.steel));
        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_tag_gray_border));
    }

    /**
     * Uses the same colour and drawable as fnChangebgYellow; it is applied to the selected rent or
     * buy chip.
     */
    private void fnChangebgYellowRent(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_tab_yellow));
    }

    /**
     * Dispatches on the clicked view id. Apply buttons copy the current fields into a new result
     * Intent with code 1000 and finish. Chip cases update one field and recolour the chips in
     * their group. Sheet cases open or close the unit picker.
     */
    @Override
    public void onClick(View view) {
        Intent objIntent;
        switch (view.getId()) {
            // The product result carries the sub-category and its display name read in init, plus
            // the distance and rate last written by the product seek bars.
            case R.id.btnApplyFilterProduct:
                objIntent = new Intent();
                objIntent.putExtra("slug", strCategory);
                objIntent.putExtra("slugCategory", strBuySellCat);
                objIntent.putExtra("slugCategoryDisp", slugCategoryDisp);
                objIntent.putExtra("distance", strDistacnce);
                objIntent.putExtra("rateamount", strRateAmount);
                setResult(1000, objIntent);
                finish();
                break;
            case R.id.txtMyEquipment:
                strBookingtype = "farmer";

                fnChangebgYellow(txtMyEquipment);
                fnChangebgWhite(txtMyShops);
                fnChangebgWhite(txtProducts);
                break;
            case R.id.txtProducts:
                // Stored as "buySell". fnBindView's equalsIgnoreCase test against "buysell" still
                // matches it when this value comes back in a later launch.
                strBookingtype = "buySell";

                fnChangebgYellow(txtProducts);
                fnChangebgWhite(txtMyEquipment);
                fnChangebgWhite(txtMyShops);
                break;
            case R.id.txtMyShops:
                // Any booking type other than farmer or buysell restores as the shops chip, so
                // "shops" round-trips correctly.
                strBookingtype = "shops";

                fnChangebgYellow(txtMyShops);
                fnChangebgWhite(txtMyEquipment);
                fnChangebgWhite(txtProducts);
                break;

            case R.id.txtMyEquipmentInq:
                strInqType = "farmer";

                fnChangebgYellow(txtMyEquipmentInq);
                fnChangebgWhite(txtMyShopsInq);
                fnChangebgWhite(txtBuyProducts);
                break;
            case R.id.txtBuyProducts:
                // Same spelling as the booking products chip; strInqType is returned by the shop
                // apply button as "strInqType".
                strInqType = "buySell";

                fnChangebgYellow(txtBuyProducts);
                fnChangebgWhite(txtMyEquipmentInq);
                fnChangebgWhite(txtMyShopsInq);
                break;
            case R.id.txtMyShopsInq:
                strInqType = "shops";
                fnChangebgYellow(txtMyShopsInq);
                fnChangebgWhite(txtMyEquipmentInq);
                fnChangebgWhite(txtBuyProducts);
                break;

            // The land result includes the property type, which is "" when neither rent nor buy is
            // selected, and the acreage from IndSeekProperty.
            case R.id.btnApplyFilterLand:
                objIntent = new Intent();
                objIntent.putExtra("slug", strCategory);
                objIntent.putExtra("distance", strDistacnce);
                objIntent.putExtra("rateamount", strRateAmount);
                objIntent.putExtra("propertyType", strPropertyType);
                objIntent.putExtra("strAcers", strAcers);
                setResult(1000, objIntent);
                finish();
                break;
            // The dashboard result returns the vehicle type, which is "" when no vehicle chip is
            // selected, along with distance and rate.
            case R.id.btnApplyFilterDashboard:
                objIntent = new Intent();
                objIntent.putExtra("slug", strCategory);
                objIntent.putExtra("distance", strDistacnce);
                objIntent.putExtra("rateamount", strRateAmount);
                objIntent.putExtra("vehicaltype", strVehicalType);
                setResult(1000, objIntent);
                finish();
                break;
            // Used by the enquiry panel. It returns the status (-1 when none), the source type and
            // the selected equipment ids.
            case R.id.btnApplyFilterShop:
                objIntent = new Intent();
                objIntent.putExtra("slug", strCategory);
                objIntent.putExtra("status", intstatus);
                objIntent.putExtra("strInqType", strInqType);
                objIntent.putStringArrayListExtra("IDs", lstIds);
                setResult(1000, objIntent);
                finish();
                break;

            // The offer result echoes ShopCat so the caller can tell this shops-market mode from
            // the booking and inquiry modes.
            case R.id.btnApplyFilterOffer:
                objIntent = new Intent();
                objIntent.putExtra("slug", strCategory);
                objIntent.putExtra("ShopDistance", strShopDistance);
                objIntent.putExtra("Offer", strOffer);
                objIntent.putExtra("ShopCat", strShopCat);
                setResult(1000, objIntent);
                finish();
                break;

            // Shared by booking, shop booking and shop inquiries. ShopCat is added only for "shops
            // market" because the other booking mode never reads it.
            case R.id.btnApplyFilterBooking:
                objIntent = new Intent();
                objIntent.putExtra("slug", strCategory);
                objIntent.putExtra("status", intstatus);
                objIntent.putExtra("strBookingtype", strBookingtype);
                if (strCategory.equalsIgnoreCase("shops market")) {
                    objIntent.putExtra("ShopCat", strShopCat);
                }
                setResult(1000, objIntent);
                finish();
                break;
            // Routed through onBackPressed so an open unit sheet closes first instead of the
            // screen.
            case R.id.imgClose:
                onBackPressed();
                break;
            // Status chips toggle: tapping the selected chip clears the filter. For example, with
            // intstatus 0, tapping Upcoming sets -1 and whitens all three chips, while tapping New
            // from 0 sets 1 and moves the highlight.
            case R.id.txtUpcoming:
                if (intstatus != 0) {
                    intstatus = 0;
                    fnChangebgYellow(txtUpcoming);
                    fnChangebgWhite(txtNew);
                    fnChangebgWhite(txtPast);
                } else {
                    intstatus = -1;
                    fnChangebgWhite(txtUpcoming);
                    fnChangebgWhite(txtNew);
                    fnChangebgWhite(txtPast);
                }
                break;
            // Same toggle on the enquiry chips. It writes the same intstatus field as the booking
            // chips.
            case R.id.txtSUpcoming:
                if (intstatus != 0) {
                    intstatus = 0;
                    fnChangebgYellow(txtSUpcoming);
                    fnChangebgWhite(txtSNew);
                    fnChangebgWhite(txtSPast);
                } else {
                    intstatus = -1;
                    fnChangebgWhite(txtSUpcoming);
                    fnChangebgWhite(txtSNew);
                    fnChangebgWhite(txtSPast);
                }
                break;

            // Vehicle chips form a single choice that can be cleared. Tapping the active chip sets
            // "" so no vehicle type is filtered.
            case R.id.txtTruck:
                if (!strVehicalType.equalsIgnoreCase("truck")) {
                    strVehicalType = "truck";
                    fnChangebgYellow(txtTruck);
                    fnChangebgWhite(txtCar);
                    fnChangebgWhite(txtContainer);
                } else {
                    strVehicalType = "";
                    fnChangebgWhite(txtTruck);
                    fnChangebgWhite(txtCar);
                    fnChangebgWhite(txtContainer);
                }
                break;
            case R.id.txtCar:
                if (!strVehicalType.equalsIgnoreCase("car")) {
                    strVehicalType = "car";
                    fnChangebgYellow(txtCar);
                    fnChangebgWhite(txtTruck);
                    fnChangebgWhite(txtContainer);
                } else {
                    strVehicalType = "";
                    fnChangebgWhite(txtCar);
                    fnChangebgWhite(txtTruck);
                    fnChangebgWhite(txtContainer);
                }
                break;
            case R.id.txtContainer:
                if (!strVehicalType.equalsIgnoreCase("container")) {
                    strVehicalType = "container";
                    fnChangebgYellow(txtContainer);
                    fnChangebgWhite(txtTruck);
                    fnChangebgWhite(txtCar);
                } else {
                    strVehicalType = "";
                    fnChangebgWhite(txtCar);
                    fnChangebgWhite(txtTruck);
                    fnChangebgWhite(txtContainer);
                }
                break;

            // Value 1 is the new status. A second tap returns intstatus to -1.
            case R.id.txtNew:
                if (intstatus != 1) {
                    intstatus = 1;
                    fnChangebgYellow(txtNew);
                    fnChangebgWhite(txtUpcoming);
                    fnChangebgWhite(txtPast);
                } else {
                    intstatus = -1;
                    fnChangebgWhite(txtNew);
                    fnChangebgWhite(txtUpcoming);
                    fnChangebgWhite(txtPast);
                }
                break;

            case R.id.txtSNew:
                if (intstatus != 1) {
                    intstatus = 1;
                    fnChangebgYellow(txtSNew);
                    fnChangebgWhite(txtSUpcoming);
                    fnChangebgWhite(txtSPast);
                } else {
                    intstatus = -1;
                    fnChangebgWhite(txtSNew);
                    fnChangebgWhite(txtSUpcoming);
                    fnChangebgWhite(txtSPast);
                }
                break;
            // Value 2 is the past status. Other status values are cleared by the three-chip
            // recolour.
            case R.id.txtPast:
                if (intstatus != 2) {
                    intstatus = 2;
                    fnChangebgYellow(txtPast);
                    fnChangebgWhite(txtUpcoming);
                    fnChangebgWhite(txtNew);
                } else {
                    intstatus = -1;
                    fnChangebgWhite(txtPast);
                    fnChangebgWhite(txtUpcoming);
                    fnChangebgWhite(txtNew);

                }
                break;

            case R.id.txtSPast:
                if (intstatus != 2) {
                    intstatus = 2;
                    fnChangebgYellow(txtSPast);
                    fnChangebgWhite(txtSUpcoming);
                    fnChangebgWhite(txtSNew);
                } else {
                    intstatus = -1;
                    fnChangebgWhite(txtSPast);
                    fnChangebgWhite(txtSUpcoming);
                    fnChangebgWhite(txtSNew);
                }
                break;

            // Rent and buy toggle the same way, with "" meaning no property type in the land
            // result.
            case R.id.txtRent:
                if (!strPropertyType.equalsIgnoreCase("rent")) {
                    strPropertyType = "rent";
                    fnChangebgYellowRent(txtRent);
                    fnChangebgWhiteRent(txtBuy);

                } else {
                    strPropertyType = "";
                    fnChangebgWhiteRent(txtRent);
                    fnChangebgWhiteRent(txtBuy);
                }
                break;
            case R.id.txtBuy:
                if (!strPropertyType.equalsIgnoreCase("buy")) {
                    strPropertyType = "buy";
                    fnChangebgYellowRent(txtBuy);
                    fnChangebgWhiteRent(txtRent);

                } else {
                    strPropertyType = "";
                    fnChangebgWhiteRent(txtBuy);
                    fnChangebgWhiteRent(txtRent);
                }
                break;
            // Choosing a unit moves the tick, closes the sheet and relabels txtRate. strRentUnit
            // records the unit ("/Hr" here, "/Acr" below).
            case R.id.linerPerHourContainer:
                relTickPerHr.setVisibility(View.VISIBLE);
                relTickPerAcr.setVisibility(View.INVISIBLE);
                objSlideUp.hide();
                txtRate.setText(getResources().getString(R.string.strRphr));
                strRentUnit = "/Hr";
                break;
            case R.id.linerperAcreContainer:
                relTickPerHr.setVisibility(View.INVISIBLE);
                relTickPerAcr.setVisibility(View.VISIBLE);
                objSlideUp.hide();
                txtRate.setText(getResources().getString(R.string.strRpacr));
                strRentUnit = "/Acr";
                break;
            // The only way the sheet opens, since gestures were disabled when it was built.
            case R.id.txtRate:
                objSlideUp.show();
                break;
            // The isVisible check avoids calling hide on a sheet that is already hidden.
            case R.id.ll_mask:
                if (objSlideUp.isVisible()) {
                    objSlideUp.hide();
                }
                break;
        }
    }

    /**
     * Back first closes an open unit sheet. Only when the sheet is hidden does it leave the screen
     * without setting a result.
     */
    @Override
    public void onBackPressed() {
        if (objSlideUp.isVisible()) {
            objSlideUp.hide();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Registers for connectivity broadcasts on each resume and points the AppController
     * singleton's listener at this activity, so network changes reach onNetworkConnectionChanged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter objIntentFilter = new IntentFilter();
        objIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(objConnectivityReceiver, objIntentFilter);
        AppController.getInstance().setConnectivityListener(this);

    }

    /**
     * Pairs with the registration in onResume; each registration is undone here, so the receiver
     * is never registered twice.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(objConnectivityReceiver);
    }

    /**
     * The banner follows each connectivity callback: hidden when connected and shown when not. It
     * does not block the controls or the apply buttons.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            relnoInternetContainer.setVisibility(View.GONE);
        } else {
            relnoInternetContainer.setVisibility(View.VISIBLE);
        }
    }
}
