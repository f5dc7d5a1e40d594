/*
 * Shows a swipeable pager of shops and service providers for one chosen category, with a
 * horizontal category strip and a bottom sheet that holds one listing's full details. init reads
 * the session, builds the views and starts GetShopListByCat, whose callback refills lstListShop;
 * the pager adapter, the button handlers and the inquiry tasks all index that list by pager
 * position. Contacting a listing runs SendInquiries and cancelling runs CancelBooking; each stores
 * or clears the listing's inquiry and then notifies the other user through SendMessage. Filter and
 * search screens report back through onActivityResult, and a regained connection reloads the list
 * when isLoadData shows the last load did not complete.
 */
package com.dorsatix;

import adapters.FarmerDashboardErrorListAdapter;
import adapters.OfferActivityAdapter;
import adapters.OfferCategoryActivityAdapter;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.trafi.anchorbottomsheetbehavior.AnchorBottomSheetBehavior;

import cutomcontrol.AlphaAndScalePageTransformer;
import cutomcontrol.CenterRippleBackground;
import cutomcontrol.CircleView;
import cutomcontrol.DotsView;
import cutomcontrol.FlowLayout;
import cutomcontrol.WrapViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import interfacemodel.OfferClickListner;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import models.CategoryDetails;
import models.FarmerErrorMessage;
import models.ProfileResponseModel.Data;
import models.ShopEquipmentResponseModel.Attributes;
import models.ShopEquipmentResponseModel.DataItem;
import models.ShopEquipmentResponseModel.ImagesItem;
import models.ShopEquipmentResponseModel.InquiryResponse;
import models.ShopEquipmentResponseModel.ShopsResponse;
import models.ShopEquipmentResponseModel.User;

import networkBroadcastReciver.ConnectivityReceiver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;

import utils.ActivityAnimator;
import utils.AppController;
import utils.SessionManager;
import utils.Utils;

/**
 * The activity is its own listener for category and card taps (OfferClickListner), for view clicks
 * and touches, and for network changes. BaseActivity calls setLayout for the layout resource and
 * init for setup, so all view lookups and the first load start from init rather than from onCreate
 * in this class.
 */
public class OfferActivity extends BaseActivity implements OfferClickListner,View.OnClickListener,View.OnTouchListener,ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Four background drawables that getViewPagerData turns into demo CategoryDetails pages. They
     * are handed to OfferActivityAdapter alongside the real shop list; the real cards come from
     * lstListShop.
     */
    private final int[] mData = new int[]{
            R.drawable.ic_bg_1, R.drawable.ic_bg_2, R.drawable.ic_bg_3, R.drawable.ic_bg_4
    };
    /**
     * cardViewPager shows lstListShop through adapter, and cardViewPagerEmpty shows the single "no
     * data" page from lstErrorList. After each finished load at most one of them is visible, and
     * each is shown together with its own bottom bar (relBottomContainer or
     * relBottomContainerEmpty).
     */
    WrapViewPager cardViewPager, cardViewPagerEmpty;
    private View dim;

    /**
     * Created once in InitView around lstListShop. Later loads, inquiries and cancellations change
     * that same list object and then call notifyDataSetChanged, so lstListShop must never be
     * reassigned or the adapter would keep showing the old list.
     */
    OfferActivityAdapter adapter;
    ImageView imgSlideDown, profile_toolbar_img_back, imgFilterbtn, imgSearch;
    LinearLayout ll_mask, linImageDispContainer, linHashscroller;
    List<CategoryDetails> lstListCategory;
    RecyclerView recycler_view_cat;
    RelativeLayout relCardDetailsContainer, relWhatButton, relFbButton, relDoneContainer, relMsgContainer, relCallContainer,
            relMsgContainerDet, relCallContainerDet,relnoInternetContainer,relBottomContainer,relBottomContainerEmpty;
    TextView txtDetHeadTitile, txthead1, txthead2, txthead3, txtVal1, txtVal2, txtVal3,
            txtDetUser, txtDetPhoneNo, txtVal4, txtotherImg;
    CircleImageView imgDetUser, imgDetHeader;
    String strProfile;
    /**
     * The card the user tapped last, stored by OnCardClick so that the slide-down arrow can set it
     * enabled and clickable again when the detail sheet is closed.
     */
    CardView objChildCardView;
    FlowLayout flowContainer;
    SessionManager objSessionManager;
    Button btnCancel, btnCancelDet, btnContactDet, btnContact, btnAddNow;
    /**
     * The token type and token are joined with one space to build the authorization value of every
     * request. strCategory is the category key sent to the server and also decides which labels
     * the detail sheet shows. For the two filter strings, "0" means no limit; when filtering they
     * are parsed as whole numbers (kilometres and offer percent).
     */
    String strTokenType, strTokenToken, strUserId, strCategory,strFilterShopDistance,strFilterOffer;
    CenterRippleBackground relRippleBg, relRippleBg1;
    ConnectivityReceiver objConnectivityReceiver;
    ImageView imgInteraction,imgInteractionDet;
    /**
     * Pager index of the listing picked on the search screen. It is kept in a field so that
     * onNetworkConnectionChanged can scroll to it again after the connection comes back; when the
     * returned ID is not in the list it keeps its previous value.
     */
    int intposition = 0;
    /**
     * Request code of the most recent onActivityResult (1 for sharing, 1000 for filter, 500 for
     * search). onNetworkConnectionChanged uses it to decide what to redo when the connection
     * returns.
     */
    int intGlobalRequestCode;
    /**
     * True while a list load is running or after one succeeded, false after any failure or when a
     * filter load could not start offline. onNetworkConnectionChanged starts a new load only while
     * it is false, so a successful load is not repeated on every connectivity event.
     */
    boolean isLoadData;
    SpinKitView SpinProcess;
    FarmerDashboardErrorListAdapter errorAdapter;
    Data objProfile;
    List<FarmerErrorMessage> lstErrorList;
    /**
     * Current listings, in pager order. Every handler that reads cardViewPager.getCurrentItem()
     * indexes this list, so the pager position and this list must describe the same data.
     */
    List<DataItem> lstListShop;

    @Override
    public int setLayout() {
        return R.layout.activity_offer;
    }

    /**
     * Order matters: the session values and objProfile must be ready before InitView, because
     * InitView calls fnAddShopErrorData, which reads objProfile.getName(). fnDisplayCategory must
     * run after InitView, because it sets the adapter on recycler_view_cat, which InitView looks
     * up.
     */
    @Override
    public void init() {
        objConnectivityReceiver= new ConnectivityReceiver();
        isLoadData=false;
        strFilterShopDistance="0";
        strFilterOffer="0";
        objSessionManager = new SessionManager(AppController.context);
        strTokenType = objSessionManager.getTokenType();
        strTokenToken = objSessionManager.getTokenToken();
        strUserId = objSessionManager.getUserId();
        strProfile = objSessionManager.getUserProfile();
        // The stored profile JSON is parsed into Data once; its name is used in the empty-state
        // text and in the messages sent after an inquiry or a cancellation.
        objProfile = new Gson().fromJson(strProfile, Data.class);
        InitView();
        fnDisplayCategory();

        // Starts in the loading state: spinner shown and both bottom bars and the empty pager
        // hidden. GetShopListByCat.onPreExecute sets the same state again, and its callback
        // replaces it with the list or the empty page.
        SpinProcess.setVisibility(View.VISIBLE);
        relBottomContainer.setVisibility(View.GONE);
        relBottomContainerEmpty.setVisibility(View.GONE);
        cardViewPagerEmpty.setVisibility(View.GONE);
        // Default category for the first load. OnCategoryClick and the filter result replace it,
        // and the detail sheet and the message and call handlers read it later.
        strCategory = "fertilisers shop";
        // Offline at start, nothing is requested and only the no-internet panel is shown;
        // isLoadData stays false, so onNetworkConnectionChanged starts the load once a connection
        // arrives.
        if (ConnectivityReceiver.isConnected()) {
            isLoadData=true;
            new GetShopListByCat(strCategory,false,"","").execute();
        } else {
            relnoInternetContainer.setVisibility(View.VISIBLE);
        }

        // On every swipe this repeats for the newly selected listing the same button rules that
        // GetShopListByCat applies to the first listing after a load; the two places must be
        // changed together.
        cardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Index i comes from the pager, whose adapter holds lstListShop, so it is always a
                // valid position in that list for the current data.
                DataItem object = lstListShop.get(i);
                // Listings owned by the logged-in user disable contact, cancel, call and message,
                // so users cannot send inquiries to themselves. The ID comparison ignores letter
                // case.
                if (object.getUser().getId().equalsIgnoreCase(strUserId)) {
                    btnContact.setEnabled(false);
                    btnCancel.setEnabled(false);
                    relCallContainer.setEnabled(false);
                    relMsgContainer.setEnabled(false);
                } else {
                    btnContact.setEnabled(true);
                    btnCancel.setEnabled(true);
                    relCallContainer.setEnabled(true);
                    relMsgContainer.setEnabled(true);
                }

                // Inquiry status 0, 1 or 2 counts as an open request and shows Cancel in place of
                // Contact. Status 3 (the value CancelBooking sends) and any other value show
                // Contact, as does a listing with no inquiry at all.
                if (object.getInquiry() != null) {
                    if (object.getInquiry().getStatus() == 0 || object.getInquiry().getStatus() == 1 || object.getInquiry().getStatus() == 2) {
                        btnContact.setVisibility(View.GONE);
                        btnCancel.setVisibility(View.VISIBLE);
                    } else if (object.getInquiry().getStatus() == 3) {
                        btnCancel.setVisibility(View.GONE);
                        btnContact.setVisibility(View.VISIBLE);
                    } else {
                        btnCancel.setVisibility(View.GONE);
                        btnContact.setVisibility(View.VISIBLE);
                    }
                } else {
                    btnCancel.setVisibility(View.GONE);
                    btnContact.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Looks up every view, sets up both pagers, the bottom sheet and the click and touch
     * listeners, and creates the adapters. It also calls fnAddShopErrorData, so btnAddNow must
     * already be found by that point.
     */
    private void InitView() {
        SpinProcess = (SpinKitView) findViewById(R.id.SpinProcess);
        relBottomContainer=(RelativeLayout)findViewById(R.id.relBottomContainer);
        relBottomContainerEmpty=(RelativeLayout)findViewById(R.id.relBottomContainerEmpty);
        cardViewPager = (WrapViewPager) findViewById(R.id.cardViewPager);
        // Keeps three pages on each side alive and leaves a 40-pixel gap between cards; the page
        // transformer then fades and scales the neighbouring cards as they slide. The empty pager
        // gets the same setup so both look alike.
        cardViewPager.setOffscreenPageLimit(3);
        cardViewPager.setPageMargin(40);
        cardViewPager.setPageTransformer(true, new AlphaAndScalePageTransformer());

        cardViewPagerEmpty=(WrapViewPager)findViewById(R.id.cardViewPagerEmpty);
        cardViewPagerEmpty.setOffscreenPageLimit(3);
        cardViewPagerEmpty.setPageMargin(40);
        cardViewPagerEmpty.setPageTransformer(true, new AlphaAndScalePageTransformer());

        lstListShop=new ArrayList<>();
        // The adapter gets the demo pages, this activity as context, the shared lstListShop and
        // this activity again as OfferClickListner, which is how card taps reach OnCardClick.
        adapter = new OfferActivityAdapter(getViewPagerData(), OfferActivity.this, lstListShop, this);
        errorAdapter=new FarmerDashboardErrorListAdapter(lstErrorList,this,null);

        relCardDetailsContainer = (RelativeLayout) findViewById(R.id.relCardDetailsContainer);
        dim = (View) findViewById(R.id.dim);
        ll_mask = (LinearLayout) findViewById(R.id.ll_maskOffer);
        ll_mask.setOnClickListener(this);
        imgSlideDown = (ImageView) findViewById(R.id.imgSlideDown);
        recycler_view_cat = (RecyclerView) findViewById(R.id.recycler_view_cat);
        LinearLayoutManager objLayoutMgr = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_view_cat.setLayoutManager(objLayoutMgr);

        // The down arrow collapses the detail sheet and gives the tapped card back its enabled and
        // clickable state; the null check covers the case where no card has been tapped yet.
        imgSlideDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnchorBottomSheetBehavior.from(relCardDetailsContainer).setState(AnchorBottomSheetBehavior.STATE_COLLAPSED);
                if (objChildCardView != null) {
                    objChildCardView.setEnabled(true);
                    objChildCardView.setClickable(true);
                }
            }
        });

        profile_toolbar_img_back = (ImageView) findViewById(R.id.profile_toolbar_img_back);
        profile_toolbar_img_back.setOnClickListener(this);

        flowContainer = (FlowLayout) findViewById(R.id.flowContainer);
        imgFilterbtn=(ImageView)findViewById(R.id.imgFilterbtn) ;
        // The filter and search icons use touch rather than click listeners, so onTouch opens
        // their screens as soon as the finger goes down.
        imgFilterbtn.setOnTouchListener(this);
        imgSearch=(ImageView)findViewById(R.id.imgSearch) ;
        imgSearch.setOnTouchListener(this);

       relMsgContainer=(RelativeLayout)findViewById(R.id.relMsgContainer);
        relMsgContainer.setOnClickListener(this);
        relMsgContainerDet=(RelativeLayout)findViewById(R.id.relMsgContainerDet) ;
        relMsgContainerDet.setOnClickListener(this);

        relCallContainer=(RelativeLayout) findViewById(R.id.relCallContainer);
        relCallContainer.setOnClickListener(this);
        relCallContainerDet=(RelativeLayout) findViewById(R.id.relCallContainerDet);
        relCallContainerDet.setOnClickListener(this);

         // Both ripple backgrounds start animating once, at setup, and run for the life of the
         // screen.
         relRippleBg = (CenterRippleBackground)findViewById(R.id.relRippleBg);
        relRippleBg.startRippleAnimation();
        relRippleBg1 = (CenterRippleBackground) findViewById(R.id.relRippleBg1);
        relRippleBg1.startRippleAnimation();

        relDoneContainer= (RelativeLayout)findViewById(R.id.relDoneContainer);
        //Detail View

        imgDetHeader = (CircleImageView)findViewById(R.id.imgDetHeader);
        imgDetUser=(CircleImageView) findViewById(R.id.imgDetUser) ;
        txtDetHeadTitile = (TextView)findViewById(R.id.txtDetHeadTitile);
        txthead1 = (TextView)findViewById(R.id.txthead1);
        txtVal1 = (TextView)findViewById(R.id.txtVal1);
        txtVal2 = (TextView)findViewById(R.id.txtVal2);
        txthead2 = (TextView)findViewById(R.id.txthead2);

        txthead3=(TextView) findViewById(R.id.txthead3) ;
        txtVal3 = (TextView)findViewById(R.id.txtVal3);
        txtDetUser = (TextView)findViewById(R.id.txtDetUser);
        txtDetPhoneNo = (TextView)findViewById(R.id.txtDetPhoneNo);
        txtVal4 = (TextView)findViewById(R.id.txtVal4);
        txtotherImg=(TextView)findViewById(R.id.txtotherImg) ;
        linImageDispContainer=(LinearLayout) findViewById(R.id.linImageDispContainer) ;

        btnContact = (Button) findViewById(R.id.btnContact);
        btnContact.setOnClickListener(this);
        btnCancel=(Button) findViewById(R.id.btnCancel);
        btnCancelDet=(Button) findViewById(R.id.btnCancelDet);
        btnAddNow=(Button) findViewById(R.id.btnAddNow);
        // The add button is relabelled "Share"; in onClick it shares the app and is disabled until
        // onActivityResult or onNetworkConnectionChanged sees request code 1.
        btnAddNow.setText("Share");
        btnAddNow.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnCancelDet.setOnClickListener(this);
        relFbButton=(RelativeLayout) findViewById(R.id.relFbButton);
        relWhatButton=(RelativeLayout) findViewById(R.id.relWhatButton) ;
        relFbButton.setOnClickListener(this);
        relWhatButton.setOnClickListener(this);

        // Ties the dim overlay to the sheet position: the alpha follows slideOffset from 0
        // (collapsed) to 1 (expanded). The tap-to-close mask appears only when the sheet is fully
        // open and is removed only when it is fully closed; in-between positions leave it as it
        // was.
        AnchorBottomSheetBehavior.from(relCardDetailsContainer).addBottomSheetCallback(new AnchorBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState, int previousState) {
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                dim.setAlpha(slideOffset);
                if (slideOffset == 1) {
                    ll_mask.setVisibility(View.VISIBLE);
                } else if (slideOffset == 0) {
                    ll_mask.setVisibility(View.GONE);
                }
            }
        });

        linHashscroller=(LinearLayout)findViewById(R.id.linHashscroller) ;

        // Must run after btnAddNow is found, since it sets that button's text, and after
        // objProfile is parsed in init.
        fnAddShopErrorData();

        btnContactDet=(Button)findViewById(R.id.btnContactDet);
        btnContactDet.setOnClickListener(this);
        imgInteraction=(ImageView)findViewById(R.id.imgInteraction);
        imgInteractionDet=(ImageView)findViewById(R.id.imgInteractionDet);

        // The interaction icon is looked up by name through getImage and loaded with disk caching
        // turned off, into both the card bar and the detail sheet.
        Glide.with(this).load(getImage("ic_btn_interaction"))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imgInteraction);

        Glide.with(this).load(getImage("ic_btn_interaction"))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imgInteractionDet);

        // Hidden until a load or action finds the device offline; onNetworkConnectionChanged hides
        // it again when the connection returns.
        relnoInternetContainer=(RelativeLayout)findViewById(R.id.relnoInternetContainer);
        relnoInternetContainer.setVisibility(View.GONE);

    }
    /**
     * Resolves a drawable by name in this app's package at run time. Resources.getIdentifier
     * returns 0 when no drawable has that name, and that 0 is passed on to Glide unchanged.
     */
    public int getImage(String imageName) {

        int drawableResourceId = this.getResources().getIdentifier(imageName, "drawable", this.getPackageName());

        return drawableResourceId;
    }
    /**
     * Rebuilds lstErrorList as one error page whose title is a "sorry" string, a newline and the
     * user's name. It is called again before each filtered reload so the text follows the current
     * profile name. It also resets btnAddNow's label to "Share".
     */
    private void fnAddShopErrorData() {
        btnAddNow.setText("Share");
        lstErrorList = new ArrayList<>();
        lstErrorList.add(new FarmerErrorMessage(R.drawable.ic_error_2,
                R.drawable.ic_bg_2, getResources().getString(R.string.strSorrySir) + "\n" + objProfile.getName(),
                getResources().getString(R.string.strShopNodatatwo),
                getResources().getString(R.string.strShopNodatathree)));
    }
    /**
     * Builds one CategoryDetails per entry of mData, titled by index: four entries give "Demo Card
     * - 0" to "Demo Card - 3", each with an empty third field.
     */
    private List<CategoryDetails> getViewPagerData() {
        List<CategoryDetails> pages = new ArrayList<>(mData.length);
        for (int i = 0; i < mData.length; i++) {
            CategoryDetails cp = new CategoryDetails(mData[i], "Demo Card - " + i, "");
            pages.add(cp);
        }
        return pages;
    }
    /**
     * Fills the category strip. Each entry pairs an icon URL and a localized label with a fixed
     * lowercase key; that key is the form the rest of this class compares against (for example
     * "tractor agency" in BindEquipmentData), so a new category needs matching branches there.
     */
    private void fnDisplayCategory() {
        lstListCategory = new ArrayList<>();
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_fertilzer.png", getResources().getString(R.string.strFertilisersShop), "fertilisers shop"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_general_store.png", getResources().getString(R.string.strGeneralStore), "general store"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_veg_shops.png", getResources().getString(R.string.strVegetableShop), "vegetable shop"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_seeds_shop.png", getResources().getString(R.string.strSeedsShop), "seeds shop"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_hardware_shop.png", getResources().getString(R.string.strHardwareShop), "hardware shop"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_nursery.png", getResources().getString(R.string.strNurseryShop), "nursery shop"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_tractor.png", getResources().getString(R.string.strTractorAgency), "tractor agency"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_stationary_shop.png", getResources().getString(R.string.strStationaryShop), "stationary shop"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_fruits.png", getResources().getString(R.string.strFruitShops), "fruit shop"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_land_seller.png", getResources().getString(R.string.strLandSeller), "land seller"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_resturant.png", getResources().getString(R.string.strRestaurant), "restaurant"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_dhaba.png", getResources().getString(R.string.strDhaba), "dhaba"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_hotels.png", getResources().getString(R.string.strHotels), "hotels"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_mobile_shop.png", getResources().getString(R.string.strMobileShop), "mobile shop"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_cloth.png", getResources().getString(R.string.strClothesShop), "clothes shop"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_shoes_shop.png", getResources().getString(R.string.strShoesShop), "shoes shop"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_furniture.png", getResources().getString(R.string.strFurnitureShops), "furniture shop"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_bike.png", getResources().getString(R.string.strBikeShowroom), "bike showroom"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_car.png", getResources().getString(R.string.strCarAgency), "car agency"));

        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_schools.png", getResources().getString(R.string.strSchools), "schools"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_college.png", getResources().getString(R.string.strColleges), "colleges"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_doctor.png", getResources().getString(R.string.strDoctor), "doctor"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_hospital.png", getResources().getString(R.string.strHospital), "hospital"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_medical.png", getResources().getString(R.string.strMedicalStore), "medical store"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_photo_studio.png", getResources().getString(R.string.strPhotoStudio), "photo studio"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_sallon.png", getResources().getString(R.string.strSalonShop), "salon shop"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_tallor_shop.png", getResources().getString(R.string.strTailorShops), "tailor shop"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_cinema.png", getResources().getString(R.string.strCinemaHall), "cinema hall"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_clip.png", getResources().getString(R.string.strWineShop), "wine shop"));

        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_gas.png", getResources().getString(R.string.strGasAgency), "gas agency"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_petrol_pump.png", getResources().getString(R.string.strPetrolPump), "petrol pump"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_atm.png", getResources().getString(R.string.strATM), "atm"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_ambulance.png", getResources().getString(R.string.strAmbulance), "ambulance"));

        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_agrovet.png", getResources().getString(R.string.strAgrovet), "agrovet"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_parking_space_locator.png", getResources().getString(R.string.strParkingSpace), "parking space locator"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_car_wash.png", getResources().getString(R.string.strCarWash), "car wash"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_tractor_spare_parts.png", getResources().getString(R.string.strTractorpart), "tractor spare parts shop"));

        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_motor_spare_parts.png", getResources().getString(R.string.strMotorPart), "motor spare parts shop"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_motor_vehicle_mechanic.png", getResources().getString(R.string.strMotorMech), "motor vehicle mechanic"));

        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_grocery_delivery.png", getResources().getString(R.string.strGroceryDelivery), "grocery delivery"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_food_delivery.png", getResources().getString(R.string.strFoodDelivery), "food delivery"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_general_delivery.png", getResources().getString(R.string.strGeneralDelivery), "general delivery"));

        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_farm_worker.png", getResources().getString(R.string.strFarmWorker), "farm worker"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_trash_collector.png", getResources().getString(R.string.strTrashCollector), "trash collector"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_home_cleaner.png", getResources().getString(R.string.strHomeCleaner), "home cleaner"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_home_painter.png", getResources().getString(R.string.strHomePainter), "home painter"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_home_repair.png", getResources().getString(R.string.strHomeRepair), "home repair"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_digital_social_media_marketer.png", getResources().getString(R.string.strdigitalSocialmediamarket), "digital & social media marketer"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_find_interior_designer.png", getResources().getString(R.string.strInteriorDesigner), "interior designer"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_farming_consultant.png", getResources().getString(R.string.strFarmingConsultant), "farming consultant"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_tow_truck.png", getResources().getString(R.string.strTowTruck), "tow truck"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_tutor.png", getResources().getString(R.string.strTutor), "tutor"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_lawn_care.png", getResources().getString(R.string.strLawnCare), "lawn care"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_lawyer.png", getResources().getString(R.string.strLawyer), "lawyer"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_mobile_laundry.png", getResources().getString(R.string.strMobileLaundry), "mobile laundry"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_real_estate_agent.png", getResources().getString(R.string.strRealEstateAgent), "real estate agent"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_maids.png", getResources().getString(R.string.strmaids), "maids"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_maids.png", getResources().getString(R.string.strOfficeCleaner), "office cleaner"));

        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_moto_ride.png", getResources().getString(R.string.strMotoRide), "moto ride"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_moto_rental.png", getResources().getString(R.string.strMotoRental), "moto rental"));
        lstListCategory.add(new CategoryDetails("http://shops.example/static/images/shops/ic_cat_computer_repairer.png", getResources().getString(R.string.strComputerRepairer), "computer repairer"));

        // The adapter gets this activity as listener, so a tap on a category reaches
        // OnCategoryClick with the value the adapter passes for that entry.
        OfferCategoryActivityAdapter chOptionAdapter = new OfferCategoryActivityAdapter(lstListCategory, this, this);
        recycler_view_cat.setAdapter(chOptionAdapter);

    }

    /**
     * The value passed in becomes strCategory and is loaded unfiltered, with empty distance and
     * offer, whatever filter was chosen before. There is no connectivity check here, unlike init
     * and the filter result.
     */
    @Override
    public void OnCategoryClick(String strUrl) {
        strCategory = strUrl;
        new GetShopListByCat(strCategory,false,"","").execute();
    }

    /**
     * The tapped card is stored first so the slide-down arrow can re-enable it; the sheet is
     * filled before it is expanded, so it never opens showing the previous listing.
     */
    @Override
    public void OnCardClick(CardView objCardChild, DataItem itemData) {
        objChildCardView = objCardChild;
        BindEquipmentData(itemData);
        AnchorBottomSheetBehavior.from(relCardDetailsContainer).setState(AnchorBottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Fills the detail sheet from one listing. The labels and values in the three header rows
     * depend on the category key, and many branches call toLowerCase on an attribute without a
     * null check. Any exception stops the rest of the binding and is only printed, so fields after
     * the failing step keep the previous listing's values.
     */
    private void BindEquipmentData(final DataItem itemEquiphment) {
        try {
            // Same own-listing and inquiry-status rules as the pager bar, applied here to the
            // detail sheet's own buttons (btnContactDet, btnCancelDet and the Det call and message
            // containers).
            if (itemEquiphment.getUser().getId().equalsIgnoreCase(strUserId)) {
                btnContactDet.setEnabled(false);
                btnCancelDet.setEnabled(false);
                relCallContainerDet.setEnabled(false);
                relMsgContainerDet.setEnabled(false);
            } else {
                btnContactDet.setEnabled(true);
                btnCancelDet.setEnabled(true);
                relCallContainerDet.setEnabled(true);
                relMsgContainerDet.setEnabled(true);
            }
            if (itemEquiphment.getInquiry() != null) {
                if (itemEquiphment.getInquiry().getStatus() == 0 || itemEquiphment.getInquiry().getStatus() == 1 || itemEquiphment.getInquiry().getStatus() == 2) {
                    btnContactDet.setVisibility(View.GONE);
                    btnCancelDet.setVisibility(View.VISIBLE);
                } else if (itemEquiphment.getInquiry().getStatus() == 3) {
                    btnCancelDet.setVisibility(View.GONE);
                    btnContactDet.setVisibility(View.VISIBLE);
                } else {
                    btnCancelDet.setVisibility(View.GONE);
                    btnContactDet.setVisibility(View.VISIBLE);
                }
            } else {
                btnCancelDet.setVisibility(View.GONE);
                btnContactDet.setVisibility(View.VISIBLE);
            }

            // The rating string is parsed as a double, so "3.5" shows three and a half stars; a
            // null rating shows 4 stars, and a non-numeric string throws into the method's catch.
            SimpleRatingBar simpleRatingBar = findViewById(R.id.simpleRatingBarDet);
            String strRateNo = itemEquiphment.getRating();
            if (strRateNo != null) {
                double rate = Double.parseDouble(strRateNo);
                simpleRatingBar.setRating((float) rate);
            } else {
                simpleRatingBar.setRating((float) 4);
            }

            Attributes objAttributes = itemEquiphment.getAttributes();
            // Only the first image is used as the round header image; Glide shows the logo while
            // it loads or if it fails. With no images the header is left as it was.
            if (itemEquiphment.getImages().size() > 0) {
                Glide.with(this).load(itemEquiphment.getImages().get(0).getOriginalFilePath())
                        .error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgDetHeader);
            }
            String strHeaderTitle = itemEquiphment.getName();
            txtDetHeadTitile.setText(strHeaderTitle);

            // This local strCategory is the listing's own category and hides the activity field
            // inside this method, so a listing is labelled by its own category even when the field
            // holds something else.
            String strCategory = itemEquiphment.getCategory();
            // The first header row depends on the category. For example, a "land seller" listing
            // with price "Negotiable" shows the price label and "Negotiable"; delivery categories
            // show "Rate" with the price and "/Km" added; the listed service categories show "Min
            // Fees"; moto categories put the price and its unit side by side.
            if (strCategory.equalsIgnoreCase("schools")) {
                String strClassLevel = objAttributes.getSclass().toLowerCase();
                txthead1.setText(getResources().getString(R.string.strtillClass));
                txtVal1.setText(Utils.FirstCapLetter(strClassLevel));
            } else if (strCategory.equalsIgnoreCase("colleges")) {
                String strSubject = objAttributes.getSubject().toLowerCase();
                txthead1.setText(getResources().getString(R.string.strsubject));
                txtVal1.setText("General");
            } else if (strCategory.equalsIgnoreCase("land seller")) {
                String strSubject = objAttributes.getPrice().toLowerCase();
                txthead1.setText(getResources().getString(R.string.strprice));
                txtVal1.setText(Utils.FirstCapLetter(strSubject));
            } else if (strCategory.equalsIgnoreCase("hospital")) {
                String strSpecialist = objAttributes.getSpecialist().toLowerCase();
                txthead1.setText(getResources().getString(R.string.strspecailist));
                txtVal1.setText(Utils.FirstCapLetter(strSpecialist));
            } else if (strCategory.equalsIgnoreCase("atm")) {
                txthead1.setText(getResources().getString(R.string.strOffer));
                txtVal1.setText("0");
            }else if (strCategory.equalsIgnoreCase("grocery delivery") ||strCategory.equalsIgnoreCase("food delivery") ||
                    strCategory.equalsIgnoreCase("general delivery")) {
                String strRate = objAttributes.getPrice();
                txthead1.setText("Rate");
                txtVal1.setText(strRate+"/Km");
            } else if (strCategory.equalsIgnoreCase("farm worker") ||strCategory.equalsIgnoreCase("trash collector") ||
                    strCategory.equalsIgnoreCase("home cleaner") ||strCategory.equalsIgnoreCase("home painter") ||
                    strCategory.equalsIgnoreCase("home repair") ||strCategory.equalsIgnoreCase("digital & social media marketer") ||
                    strCategory.equalsIgnoreCase("interior designer") ||strCategory.equalsIgnoreCase("farming consultant") ||
                    strCategory.equalsIgnoreCase("tow truck") || strCategory.equalsIgnoreCase("tutor") ||
                    strCategory.equalsIgnoreCase("lawn care") ||strCategory.equalsIgnoreCase("lawyer") ||
                    strCategory.equalsIgnoreCase("mobile laundry") ||strCategory.equalsIgnoreCase("real estate agent") ||
                    strCategory.equalsIgnoreCase("maids")||strCategory.equalsIgnoreCase("office cleaner") ||
                    strCategory.equalsIgnoreCase("computer repairer")) {
                String strMin=objAttributes.getPrice();
                txthead1.setText("Min Fees");
                txtVal1.setText(""+strMin);
            } else if (strCategory.equalsIgnoreCase("moto ride") ||strCategory.equalsIgnoreCase("moto rental")) {
                String strcurrncey=objAttributes.getPriceUnit();
                String strPrice=objAttributes.getPrice();
                txthead1.setText("Rate");
                txtVal1.setText(strPrice+strcurrncey);
            }else {
                // Default branch: a null or empty offer becomes "0", so a shop with no offer shows
                // "0%", and an offer of "15" shows "15%".
                String offer = objAttributes.getOffers() == null ? "0" : (objAttributes.getOffers().equalsIgnoreCase("") ? "0" : objAttributes.getOffers());
                txthead1.setText(getResources().getString(R.string.strOffer));
                txtVal1.setText(offer+"%");
            }
            // Second header label: company for tractor agencies, land for land sellers, business
            // for all other categories.
            if (strCategory.equalsIgnoreCase("tractor agency")) {
                txthead2.setText(getResources().getString(R.string.strCompany));
            } else if (strCategory.equalsIgnoreCase("land seller")) {
                txthead2.setText(getResources().getString(R.string.strLand));
            } else {
                txthead2.setText(getResources().getString(R.string.strBuisness));
            }

            // Third header label: bank for ATMs, medium for schools and colleges, property for
            // land sellers, specialist for doctors, and type for everything else.
            if (strCategory.equalsIgnoreCase("atm")) {
                txthead3.setText(getResources().getString(R.string.strbank));
            } else if (strCategory.equalsIgnoreCase("schools") || strCategory.equalsIgnoreCase("colleges")) {
                txthead3.setText(getResources().getString(R.string.strMedium));
            } else if (strCategory.equalsIgnoreCase("land seller")) {
                txthead3.setText(getResources().getString(R.string.strProperty));
            } else if (strCategory.equalsIgnoreCase("doctor")) {
                txthead3.setText(getResources().getString(R.string.strspecailist));
            } else {
                txthead3.setText(getResources().getString(R.string.strType));
            }

            // Second value row. Schools and colleges turn a "government" value into "Govt." before
            // capitalizing. The last branch derives the value from the category key itself when no
            // special rule matches.
            if (strCategory.equalsIgnoreCase("tractor agency")) {
                String strShopVal = objAttributes.getShop().toLowerCase();
                txtVal2.setText(Utils.FirstCapLetter(strShopVal));
            } else if (strCategory.equalsIgnoreCase("land seller")) {
                String strShopVal = objAttributes.getAcre();
                txtVal2.setText(strShopVal+" Acre");
            } else if (strCategory.equalsIgnoreCase("schools") || strCategory.equalsIgnoreCase("colleges")) {
                String strShopVal = objAttributes.getShop();
                if (strShopVal.equalsIgnoreCase("government")) {
                    strShopVal = "Govt.";
                }
                txtVal2.setText(Utils.FirstCapLetter(strShopVal));
            } else if (strCategory.equalsIgnoreCase("ambulance")) {
                String strShopVal= objAttributes.getBusiness().toLowerCase();
                txtVal2.setText(Utils.FirstCapLetter(strShopVal));
            } else if (strCategory.equalsIgnoreCase("atm")) {
                txtVal2.setText("ATM");
            }else if (strCategory.equalsIgnoreCase("tractor spare parts shop")||strCategory.equalsIgnoreCase("motor spare parts shop")) {
                txtVal2.setText("Spare Parts shop");
            }else {
                // Removes only the first of the words "shop", "showroom" or "store" that the key
                // contains, then trims. For example "hardware shop" becomes "hardware" and then
                // "Hardware", "bike showroom" becomes "Bike", "general store" becomes "general"
                // and is then shown as "Grocery", and "cinema hall" is left whole as "Cinema
                // hall".
                String strVal = strCategory.toLowerCase();
                if (strVal.contains("shop")) {
                    strVal = strVal.replace("shop", "");
                    strVal = strVal.trim();
                } else if (strVal.contains("showroom")) {
                    strVal = strVal.replace("showroom", "");
                    strVal = strVal.trim();
                } else if (strVal.contains("store")) {
                    strVal = strVal.replace("store", "");
                    strVal = strVal.trim();
                }
                if (strVal.trim().equalsIgnoreCase("fertilisers")) {
                    strVal = "fertilisers";
                }else if(strVal.trim().equalsIgnoreCase("general")) {
                    strVal = "Grocery";
                }
                txtVal2.setText(Utils.FirstCapLetter(strVal));
            }

            // Third value row. Plain retail categories show "Shop" and agencies show "Agency". The
            // clothes, salon, gas, land, wine and tailor group reads the shop attribute, with null
            // giving an empty row and "government" shown as "Govt.". The long service list reads
            // the service attribute. The first branch that matches wins, so a key must appear in
            // only one branch to get that branch's value.
            if (strCategory.equalsIgnoreCase("fertilisers shop") || strCategory.equalsIgnoreCase("mobile shop") || strCategory.equalsIgnoreCase("photo studio") ||
                    strCategory.equalsIgnoreCase("seeds shop") || strCategory.equalsIgnoreCase("hardware shop") ||
                    strCategory.equalsIgnoreCase("general store") ||
                    strCategory.equalsIgnoreCase("shoes shop") ||
                    strCategory.equalsIgnoreCase("furniture shop") ||
                    strCategory.equalsIgnoreCase("stationary shop") ||
                    strCategory.equalsIgnoreCase("fruit shop") ||
                    strCategory.equalsIgnoreCase("vegetable shop") || strCategory.equalsIgnoreCase("nursery shop")) {
                txtVal3.setText("Shop");
            } else if (strCategory.equalsIgnoreCase("tractor agency") || strCategory.equalsIgnoreCase("petrol pump") || strCategory.equalsIgnoreCase("car agency")) {
                txtVal3.setText("Agency");
            } else if (strCategory.equalsIgnoreCase("clothes shop") || strCategory.equalsIgnoreCase("salon shop") ||
                    strCategory.equalsIgnoreCase("gas agency") || strCategory.equalsIgnoreCase("land seller") ||
                    strCategory.equalsIgnoreCase("wine shop") || strCategory.equalsIgnoreCase("tailor shop")) {
                String strShopVal = objAttributes.getShop() == null ? null : objAttributes.getShop().toLowerCase();
                if (strShopVal == null) {
                    txtVal3.setText("");
                } else {
                    if (strShopVal.equalsIgnoreCase("government")) {
                        strShopVal = "Govt.";
                    }
                    txtVal3.setText(Utils.FirstCapLetter(strShopVal));
                }
            } else if (strCategory.equalsIgnoreCase("schools") || strCategory.equalsIgnoreCase("colleges")) {
                String strMediumVal = objAttributes.getMedium() == null ? null : objAttributes.getMedium().toLowerCase();
                if (strMediumVal == null) {
                    txtVal3.setText("");
                } else {
                    txtVal3.setText(Utils.FirstCapLetter(strMediumVal));
                }
            } else if (strCategory.equalsIgnoreCase("restaurant") || strCategory.equalsIgnoreCase("dhaba")) {
                String strFoodVal = objAttributes.getFood().toLowerCase();
                txtVal3.setText(Utils.FirstCapLetter(strFoodVal));
            } else if (strCategory.equalsIgnoreCase("hotels") || strCategory.equalsIgnoreCase("parking space locator")||
                    strCategory.equalsIgnoreCase("car wash")||strCategory.equalsIgnoreCase("tractor spare parts shop")||
                    strCategory.equalsIgnoreCase("motor spare parts shop")||strCategory.equalsIgnoreCase("motor vehicle mechanic") ||
                    strCategory.equalsIgnoreCase("grocery delivery")||strCategory.equalsIgnoreCase("food delivery") ||
                    strCategory.equalsIgnoreCase("general delivery")||strCategory.equalsIgnoreCase("farm worker") ||
                    strCategory.equalsIgnoreCase("trash collector") ||strCategory.equalsIgnoreCase("home cleaner") ||
                    strCategory.equalsIgnoreCase("home painter") ||strCategory.equalsIgnoreCase("home repair") ||
                    strCategory.equalsIgnoreCase("digital & social media marketer") ||strCategory.equalsIgnoreCase("interior designer") ||
                    strCategory.equalsIgnoreCase("farming consultant") ||strCategory.equalsIgnoreCase("tow truck") ||
                    strCategory.equalsIgnoreCase("tutor") || strCategory.equalsIgnoreCase("lawn care") ||
                    strCategory.equalsIgnoreCase("lawyer") || strCategory.equalsIgnoreCase("mobile laundry") ||
                    strCategory.equalsIgnoreCase("real estate agent") || strCategory.equalsIgnoreCase("maids") ||
                    strCategory.equalsIgnoreCase("office cleaner") ||
                    strCategory.equalsIgnoreCase("moto ride")|| strCategory.equalsIgnoreCase("moto rental") ||
                    strCategory.equalsIgnoreCase("computer repairer")) {
                String strServiceVal = objAttributes.getService().toLowerCase();
                txtVal3.setText(Utils.FirstCapLetter(strServiceVal));
            } else if (strCategory.equalsIgnoreCase("cinema hall")) {
                txtVal3.setText("Movie Hall");
            } else if (strCategory.equalsIgnoreCase("bike showroom")) {
                txtVal3.setText("Showroom");
            } else if (strCategory.equalsIgnoreCase("ambulance")) {
                String strAmbu = objAttributes.getVehical().toLowerCase();

                txtVal3.setText(Utils.FirstCapLetter(strAmbu));
            } else if (strCategory.equalsIgnoreCase("medical store")|| strCategory.equalsIgnoreCase("ambulance")) {
                String strMediumVal = objAttributes.getBusiness().toLowerCase();

                txtVal3.setText(Utils.FirstCapLetter(strMediumVal));
            }
            else if (strCategory.equalsIgnoreCase("doctor")) {
                String strMediumVal = objAttributes.getSpecialist().toLowerCase();
                txtVal3.setText(Utils.FirstCapLetter(strMediumVal));
            } else if (strCategory.equalsIgnoreCase("atm")) {
                String strMediumVal = objAttributes.getBank().toLowerCase();

                txtVal3.setText(Utils.FirstCapLetter(strMediumVal));
            } else if (strCategory.equalsIgnoreCase("hospital")||strCategory.equalsIgnoreCase("agrovet")) {
                String strMediumVal = objAttributes.getBusiness() == null ? null : objAttributes.getBusiness().toLowerCase();
                if (strMediumVal == null) {
                    txtVal3.setText("");
                } else {
                    txtVal3.setText(Utils.FirstCapLetter(strMediumVal));
                }

            } else if (strCategory.equalsIgnoreCase("tractor spare parts shop")||
                    strCategory.equalsIgnoreCase("motor spare parts shop")||
                    strCategory.equalsIgnoreCase("motor vehicle mechanic")) {
                txtVal3.setText("Spare Parts");
            }

            // The owner's name is capitalized for display. The phone row follows the owner's call
            // setting: when calls are off, only a masked number is shown.
            User objUser = itemEquiphment.getUser();
            txtDetUser.setText(Utils.FirstCapLetter(objUser.getName()));
            String  strPhoneNo=objUser.getMobileNo();
            // Masking keeps the first five characters and adds five asterisks, so a ten-digit
            // number shows its first half followed by "*****". A number shorter than five
            // characters throws, which the method's catch absorbs.
            if(!objUser.isCallSetting()){
                strPhoneNo=strPhoneNo.substring(0, 5)+"*****";
            }
            txtDetPhoneNo.setText(strPhoneNo);
            // Without a profile image the default shopkeeper drawable is loaded explicitly, so an
            // image recycled from the previous listing does not stay on screen.
            if(objUser.getProfileImage()!= null) {
                String strUserImage = objUser.getProfileImage().getOriginalFilePath();
                Glide.with(this).load(strUserImage).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgDetUser);

            }
            else{
                Glide.with(this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgDetUser);

            }


            // Tags are split on commas, with surrounding spaces dropped: "organic , seeds,fresh"
            // gives organic, seeds and fresh, each shown as a "#"-prefixed row. The row is cleared
            // first so tags from the previous listing do not pile up.
            List<String> lstTags = Arrays.asList(itemEquiphment.getHasTags().split("\\s*,\\s*"));
            if (lstTags.size() > 0) {
                linHashscroller.setVisibility(View.VISIBLE);
                linHashscroller.removeAllViews();
                // Rows are inflated from the application context with no parent and then added to
                // the scroller, which gives them their layout params.
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (String objHash : lstTags) {
                    String strTags = "#" + objHash;
                    View child = inflater.inflate(R.layout.layout_hori_hash_child_row, null);
                    TextView my_title = (TextView) child.findViewById(R.id.txtTagTitle);
                    my_title.setText(strTags);
                    linHashscroller.addView(child);
                }
            } else {
                linHashscroller.setVisibility(View.GONE);
            }

            TextView txtAddress = (TextView) findViewById(R.id.txtAddress);
            TextView txtKm = (TextView) findViewById(R.id.txtKmText);
            // A latitude of exactly 0 is taken to mean the listing has no location. In that case
            // the else branch hides the map and shows "0" for distance and time and an empty
            // address.
            if (itemEquiphment.getLatitude() != 0) {
                double toLat = itemEquiphment.getLatitude();
                double toLong = itemEquiphment.getLongitude();
                String strAddress = Utils.getAddressByLatLong(this, toLat, toLong);
                txtAddress.setText("" + strAddress);

                // The user's own position comes from the session as strings and is parsed with
                // Double.valueOf; a non-numeric stored value throws into the method's catch.
                double UserLat = Double.valueOf(objSessionManager.getUserLatitude());
                double UserLong = Double.valueOf(objSessionManager.getUserLongitude());
                float f = Utils.distanceBetween(UserLat, UserLong, toLat, toLong);

                // The distance in metres is rounded up to whole kilometres before display. For
                // example 2,500 m gives 2.5, rounded up to 3.0, which the "0.#" format prints as
                // "3", so the row reads "3km". The same whole-kilometre value is passed to
                // Utils.fnGetTime for the travel-time row.
                double km = Math.ceil(f / 1000);
                DecimalFormat objDF = new DecimalFormat("0.#");
                txtKm.setText(objDF.format(km) + "km");
                String strTime = Utils.fnGetTime(km);
                txtVal4.setText(strTime);
                RelativeLayout relMap = (RelativeLayout) findViewById(R.id.relMapContainer);
                // The map card is shown only when the owner's live setting is on, but its click
                // handler and images are set up either way.
                if(objUser.isLiveSetting()){
                    relMap.setVisibility(View.VISIBLE);
                }
                else{
                    relMap.setVisibility(View.GONE);
                }
                relMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The route link puts the user's position in saddr and the listing's
                        // position in daddr, and the intent is limited to the maps app package
                        // named here, so startActivity has no other handler to fall back on.
                        String uri = "http://maps.google.com/maps?saddr=" + UserLat + "," + UserLong + "&daddr=" + toLat
                                + "," + toLong;
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                        intent.setPackage("com.google.android.apps.maps");
                        startActivity(intent);
                    }
                });

                // Both map avatars first get the default drawable. The user's side is replaced by
                // the session profile image when that string is not empty, and the owner's side by
                // the owner's profile image when one exists.
                CircleImageView From_img = (CircleImageView) findViewById(R.id.imgMapUser);

                Glide.with(this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).into(From_img);
                CircleImageView To_img = (CircleImageView) findViewById(R.id.imgMapUserto);
                Glide.with(this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(To_img);

                if (!objSessionManager.getProfileImage().equalsIgnoreCase("")) {
                    Glide.with(this).load(objSessionManager.getProfileImage()).error(R.drawable.ic_def_shopkeeper).into(From_img);
                }
                if(objUser.getProfileImage() != null) {
                    Glide.with(this).load(objUser.getProfileImage().getOriginalFilePath()).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(To_img);

                }
                else{
                    Glide.with(this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(To_img);

                }
            } else {
                findViewById(R.id.relMapContainer).setVisibility(View.GONE);
                txtVal4.setText("0");
                txtAddress.setText("");
                txtKm.setText("0");
            }

            // The image list is copied before use, and its size labels the gallery link: three
            // images read "3Pics". Only a listing with at least one image makes the gallery
            // clickable; otherwise the listener is cleared so it cannot open the previous
            // listing's images.
            final List<ImagesItem> lstImages = new ArrayList<>();
            lstImages.addAll(itemEquiphment.getImages());
            final List<String> lstListImage = new ArrayList<String>();
            txtotherImg.setText(lstImages.size() + "Pics");
            for (ImagesItem objImage : lstImages) {
                lstListImage.add(objImage.getOriginalFilePath());
            }
            if (lstImages.size() > 0) {
                linImageDispContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent objIntent = new Intent(OfferActivity.this, DisplayImageActivity.class);
                        // DisplayImageActivity receives the original file paths under "Images".
                        // The cast is valid because lstListImage is created as an ArrayList.
                        objIntent.putStringArrayListExtra("Images", (ArrayList<String>) lstListImage);
                        startActivity(objIntent);
                        new ActivityAnimator().PullRightPushLeft(OfferActivity.this);
                    }
                });
            } else {
                linImageDispContainer.setOnClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens the filter or search screen on the first touch-down. The filter screen gets the
     * current category and both filter limits and answers on request 1000; the search screen gets
     * the category and answers on request 500. Returning false leaves the touch event to any other
     * handling of the view.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(motionEvent.getAction()==MotionEvent.ACTION_DOWN){
            switch (view.getId()){
                case R.id.imgFilterbtn:
                    Intent objIntent=new Intent(OfferActivity.this,FilterActivity.class);
                    objIntent.putExtra("slug","shops market");
                    objIntent.putExtra("ShopCat",strCategory);
                    objIntent.putExtra("strShopDistance",strFilterShopDistance);
                    objIntent.putExtra("strOffer",strFilterOffer);

                    startActivityForResult(objIntent,1000);
                    break;
                case R.id.imgSearch:
                    Intent objSearchintent=new Intent(OfferActivity.this,SearchActivity.class);
                    objSearchintent.putExtra("slug","shops market");
                    objSearchintent.putExtra("ShopCat",strCategory);
                    startActivityForResult(objSearchintent,500);
                    new ActivityAnimator().PullRightPushLeft(this);

                    break;
            }
        }
        return false;
    }

    /**
     * The request code is saved before it is handled so that onNetworkConnectionChanged can repeat
     * the right action when a connection comes back after this result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        intGlobalRequestCode=requestCode;
        // Code 1 re-enables the three share controls that onClick disables before calling
        // Utils.ShareApp.
        if(requestCode==1){
            relFbButton.setEnabled(true);
            relFbButton.setClickable(true);

            relWhatButton.setEnabled(true);
            relWhatButton.setClickable(true);

            btnAddNow.setEnabled(true);
            btnAddNow.setClickable(true);
        }
        if(requestCode==1000){
            if(data!=null){
                // "slug" is read into strCategory first, and then "ShopCat" overwrites it, so the
                // category actually used is the one returned under "ShopCat". A missing extra
                // leaves that field null.
                strCategory=data.getStringExtra("slug");
                strFilterShopDistance=data.getStringExtra("ShopDistance");
                strFilterOffer=data.getStringExtra("Offer");
                strCategory=data.getStringExtra("ShopCat");
                if (ConnectivityReceiver.isConnected()) {
                    isLoadData=true;
                    fnAddShopErrorData();
                    // Both limits at "0" means no filter, so the unfiltered path keeps every
                    // returned listing; any other pair runs the filtered path in GetShopListByCat.
                    // Offline, isLoadData is set false so the reconnect handler reloads with these
                    // same values.
                    if(strFilterShopDistance.equalsIgnoreCase("0") &&  strFilterOffer.equalsIgnoreCase("0")){
                        new GetShopListByCat(strCategory,false,strFilterShopDistance,strFilterOffer).execute();
                    }
                    else{
                        new GetShopListByCat(strCategory,true,strFilterShopDistance,strFilterOffer).execute();
                    }
                } else {
                    isLoadData=false;
                    relnoInternetContainer.setVisibility(View.VISIBLE);
                }
            }
        }else if(requestCode==500){
            if(data!=null) {
                // A search result carries the listing ID. The loop finds its first position in the
                // current list, and the pager scrolls to it smoothly; the scroll happens only
                // while connected.
                if (data.hasExtra("ID")) {
                    String strId = data.getStringExtra("ID");
                    for (int i = 0; i < lstListShop.size(); i++) {
                        if (lstListShop.get(i).getId().equals(strId)) {
                            intposition = i;
                            break;
                        }
                    }
                    if (ConnectivityReceiver.isConnected()) {
                        cardViewPager.setCurrentItem(intposition,true);
                    }else{
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }


    /**
     * Routes clicks from all registered views by ID. Every handler that works on "the current
     * listing" uses cardViewPager.getCurrentItem() as the index into lstListShop, so they act on
     * the card in view, even when they are pressed inside the detail sheet.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgFilterbtn:
                Intent objFilterIntent=new Intent(OfferActivity.this,FilterActivity.class);
                objFilterIntent.putExtra("slug","shops market");
                objFilterIntent.putExtra("ShopCat",strCategory);
                objFilterIntent.putExtra("strShopDistance",strFilterShopDistance);
                objFilterIntent.putExtra("strOffer",strFilterOffer);
                startActivityForResult(objFilterIntent,1000);
                break;
            case R.id.imgSearch:
                Intent objSearchIntent=new Intent(OfferActivity.this,SearchActivity.class);
                objSearchIntent.putExtra("slug","shops market");
                objSearchIntent.putExtra("ShopCat",strCategory);
                startActivityForResult(objSearchIntent,500);
                new ActivityAnimator().PullRightPushLeft(this);
                break;
            case R.id.ll_maskOffer:
                AnchorBottomSheetBehavior.from(relCardDetailsContainer).setState(AnchorBottomSheetBehavior.STATE_COLLAPSED);

                break;
            case R.id.profile_toolbar_img_back:
                onBackPressed();
                break;
            // All three share controls disable themselves before sharing, which prevents repeated
            // taps; request code 1 or a reconnect after it turns them back on.
            case R.id.btnAddNow:
                btnAddNow.setEnabled(false);
                Utils.ShareApp(OfferActivity.this, this);
                break;
            // Sends an inquiry for the listing in view, identified by its own ID. The pager index
            // is passed along so the reply can update the same entry of lstListShop.
            case R.id.btnContact:
                try {
                    if (ConnectivityReceiver.isConnected()) {
                        int intIndex = cardViewPager.getCurrentItem();
                        DataItem objShop = lstListShop.get(intIndex);
                        String strMyShopId = objShop.getId();
                        String strName = objShop.getName();
                        String strToUserId = objShop.getUser().getId();
                        new SendInquiries(strMyShopId, intIndex, strName, strToUserId).execute();
                    } else {
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Collapses the sheet and then cancels the open inquiry of the listing in view by
            // sending status 3. It uses the inquiry's ID, not the listing's, so it relies on the
            // inquiry being present, which is the case whenever the Cancel button is visible.
            case R.id.btnCancelDet:
                try {

                    AnchorBottomSheetBehavior.from(relCardDetailsContainer).setState(AnchorBottomSheetBehavior.STATE_COLLAPSED);

                    int intIndex = cardViewPager.getCurrentItem();
                    DataItem objShop = lstListShop.get(intIndex);
                    String strMyShopId = objShop.getInquiry().getId();
                    String strName = objShop.getName();
                    String strToUserId = objShop.getUser().getId();
                    new CancelBooking(strMyShopId, intIndex, 3, strToUserId).execute();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.btnCancel:
                try {

                    int intIndex = cardViewPager.getCurrentItem();
                    DataItem objShop = lstListShop.get(intIndex);
                    String strMyShopId = objShop.getInquiry().getId();
                    String strName = objShop.getName();
                    String strToUserId = objShop.getUser().getId();
                    new CancelBooking(strMyShopId, intIndex, 3, strToUserId).execute();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnContactDet:
                try {
                    AnchorBottomSheetBehavior.from(relCardDetailsContainer).setState(AnchorBottomSheetBehavior.STATE_COLLAPSED);
                    if (ConnectivityReceiver.isConnected()) {
                        int intIndex = cardViewPager.getCurrentItem();
                        DataItem objShop = lstListShop.get(intIndex);
                        String strMyShopId = objShop.getId();
                        String strName = objShop.getName();
                        String strToUserId = objShop.getUser().getId();
                        new SendInquiries(strMyShopId, intIndex, strName, strToUserId).execute();
                    } else {
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.relFbButton:
                relFbButton.setEnabled(false);
                Utils.ShareApp(OfferActivity.this, this);
                break;
            case R.id.relWhatButton:
                relWhatButton.setEnabled(false);
                Utils.ShareApp(OfferActivity.this, this);

                break;
            // Opens the chat screen for the owner of the listing in view, passing number, dialing
            // code, ID, image, name and the owner's message and call settings. The image path
            // stays empty when the owner has none.
            case R.id.relMsgContainer:
                try {
                    int intIndex = cardViewPager.getCurrentItem();
                    String strToUserPhone="";
                    String strToUserId= "";
                    String strToUserImage="";
                    String strToUserName="";
                    String strCode="";
                    boolean isMessageSetting=true;
                    boolean isCallSetting=true;
                    // For the "inquiries" and "booking" categories nothing is read from
                    // lstListShop, and the chat screen opens with the empty defaults and both
                    // settings true.
                    if(strCategory.equalsIgnoreCase("inquiries") || strCategory.equalsIgnoreCase("booking")){
                        // keep the empty defaults for these categories
                    }else{
                        DataItem objShop = lstListShop.get(intIndex);
                        strToUserPhone = objShop.getUser().getMobileNo();
                        strToUserId =objShop.getUser().getId();
                        strToUserName=objShop.getUser().getName();
                        strCode=objShop.getUser().getIsd_code();
                        isMessageSetting=objShop.getUser().isMessageSetting();
                        isCallSetting=objShop.getUser().isCallSetting();
                        if(objShop.getUser().getProfileImage() != null){
                            strToUserImage= objShop.getUser().getProfileImage().getOriginalFilePath();
                        }
                    }
                    Intent objIntent = new Intent(OfferActivity.this, ChatMessageActivity.class);
                    objIntent.putExtra("IsFromShop",true);
                    objIntent.putExtra("PhoneNo",strToUserPhone);
                    objIntent.putExtra("strCode",strCode);
                    objIntent.putExtra("UserId",strToUserId);
                    objIntent.putExtra("ToUserImage",strToUserImage);
                    objIntent.putExtra("Title",strToUserName);
                    objIntent.putExtra("messageSetting",isMessageSetting);
                    objIntent.putExtra("callSetting",isCallSetting);
                    startActivity(objIntent);
                    new ActivityAnimator().PullRightPushLeft(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.relMsgContainerDet:
                try {
                    AnchorBottomSheetBehavior.from(relCardDetailsContainer).setState(AnchorBottomSheetBehavior.STATE_COLLAPSED);

                    int intIndex = cardViewPager.getCurrentItem();
                    String strToUserPhone="";
                    String strToUserId= "";
                    String strToUserImage="";
                    String strToUserName="";
                    String strCode="";
                    boolean isMessageSetting=true;
                    boolean isCallSetting=true;

                    if(strCategory.equalsIgnoreCase("inquiries") || strCategory.equalsIgnoreCase("booking")){
                        // keep the empty defaults for these categories
                    }else{
                        DataItem objShop = lstListShop.get(intIndex);
                        strToUserPhone = objShop.getUser().getMobileNo();
                        strToUserId =objShop.getUser().getId();
                        strToUserName=objShop.getUser().getName();
                        strCode=objShop.getUser().getIsd_code();
                        isMessageSetting=objShop.getUser().isMessageSetting();
                        isCallSetting=objShop.getUser().isCallSetting();
                        if(objShop.getUser().getProfileImage() != null){
                            strToUserImage= objShop.getUser().getProfileImage().getOriginalFilePath();
                        }
                    }
                    Intent objIntent = new Intent(OfferActivity.this, ChatMessageActivity.class);
                    objIntent.putExtra("IsFromShop",true);
                    objIntent.putExtra("PhoneNo",strToUserPhone);
                    objIntent.putExtra("strCode",strCode);
                    objIntent.putExtra("UserId",strToUserId);
                    objIntent.putExtra("ToUserImage",strToUserImage);
                    objIntent.putExtra("Title",strToUserName);
                    objIntent.putExtra("messageSetting",isMessageSetting);
                    objIntent.putExtra("callSetting",isCallSetting);
                    startActivity(objIntent);
                    new ActivityAnimator().PullRightPushLeft(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Shows the call dialog for the owner of the listing in view, with the owner's number,
            // dialing code and call setting; the "inquiries" and "booking" categories leave these
            // empty and allowed.
            case R.id.relCallContainer:
                try {

                    int intIndex = cardViewPager.getCurrentItem();
                    String  strCallPhoneno="";
                    boolean isCallSettingVald=true;
                    String strCode="";
                    if(strCategory.equalsIgnoreCase("inquiries") || strCategory.equalsIgnoreCase("booking")){
                        // keep the empty defaults for these categories
                    }else{
                        DataItem objShop = lstListShop.get(intIndex);
                        strCallPhoneno=objShop.getUser().getMobileNo();
                        isCallSettingVald=objShop.getUser().isCallSetting();
                        strCode=objShop.getUser().getIsd_code();
                    }
                    fnShowCallDialog(strCallPhoneno,isCallSettingVald,strCode);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.relCallContainerDet:
                try {
                    AnchorBottomSheetBehavior.from(relCardDetailsContainer).setState(AnchorBottomSheetBehavior.STATE_COLLAPSED);
                    int intIndex = cardViewPager.getCurrentItem();
                    String  strCallPhoneno="";
                    String strCode="";
                    boolean isCallSettingVald=true;
                    if(strCategory.equalsIgnoreCase("inquiries") || strCategory.equalsIgnoreCase("booking")){
                        // keep the empty defaults for these categories
                    }else{
                        DataItem objShop = lstListShop.get(intIndex);
                        strCallPhoneno=objShop.getUser().getMobileNo();
                        isCallSettingVald=objShop.getUser().isCallSetting();
                        strCode=objShop.getUser().getIsd_code();
                    }
                    fnShowCallDialog(strCallPhoneno,isCallSettingVald,strCode);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    /**
     * Builds a custom call dialog on a transparent window. When calls are not allowed, the number
     * is masked (first five characters and "*****"), an explanation is shown and the call row is
     * hidden, so only the close button works. Otherwise the number is shown after its dialing
     * code, and tapping the row dials the number without the code.
     */
    private void fnShowCallDialog(final String strPhoneNo, final boolean isCallOk, String strCode) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(OfferActivity.this);
        dialog.setCancelable(true);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_chat_dialog_layout, null);
        TextView txtCall = dialogView.findViewById(R.id.txtCall);
        TextView txtCallDesp = dialogView.findViewById(R.id.txtCallDesp);
        String strPhoneText="";
        if(!isCallOk){
            strPhoneText=strPhoneNo.substring(0, 5)+"*****";
            txtCallDesp.setText(getResources().getString(R.string.strCalltext));
        }
        else{
            strPhoneText=strPhoneNo;
        }
        txtCall.setText(strCode+strPhoneText);

        final ImageView imgClose = (ImageView) dialogView.findViewById(R.id.imgClose);
        final LinearLayout linCallContainer= (LinearLayout)dialogView.findViewById(R.id.linCallContainer) ;
        if(!isCallOk){
            linCallContainer.setVisibility(View.GONE);
        }
        dialog.setView(dialogView);
        final AlertDialog alertDialog = dialog.create();
        // The dialog is shown only once its window exists, so the transparent background is always
        // applied before it appears.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
        }
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });


        linCallContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // With CALL_PHONE already granted, the call starts at once. Otherwise
                // TedPermission asks for it, and the call starts from onPermissionGranted; a
                // refusal shows the denied permissions in a toast.
                if (TedPermission.isGranted(AppController.context, Manifest.permission.CALL_PHONE)) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + strPhoneNo));
                    // The second platform check returns silently when the permission is missing at
                    // the moment of the call.
                    if (ActivityCompat.checkSelfPermission(AppController.context, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                } else {
                    final String strFinalPhoneNo = strPhoneNo;
                    TedPermission.with(AppController.context)
                            .setPermissionListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + strFinalPhoneNo));
                                    if (ActivityCompat.checkSelfPermission(AppController.context, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    startActivity(intent);
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {
                                    Toast.makeText(OfferActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                                }
                            })
                            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                            .setPermissions(Manifest.permission.CALL_PHONE)
                            .check();
                }
            }
        });
    }
    /**
     * Back first collapses an expanded detail sheet; only when the sheet is not expanded does it
     * leave the screen, with the exit animation.
     */
    @Override
    public void onBackPressed() {
        if (AnchorBottomSheetBehavior.from(relCardDetailsContainer).getState() == AnchorBottomSheetBehavior.STATE_EXPANDED) {
            AnchorBottomSheetBehavior.from(relCardDetailsContainer).setState(AnchorBottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
            new ActivityAnimator().PullLeftPushRight(this);
        }

    }

    /**
     * Loads the listings of one category. The work in the background only builds the request and
     * hands it to CallUtils.enqueueWithRetry; lstListShop and the views are changed in the
     * callback. With isFromFilter set, the reply is narrowed by the distance and offer limits held
     * in this task's fields.
     */
    private class GetShopListByCat extends AsyncTask<Void, Void, Void> {
        String strCategory;
        boolean isFromFilter;
        String strShopDistance;
        String strOffer;
        public GetShopListByCat(String strCategory,boolean isFromFilter,String strShopDistance,String strOffer) {
            this.strCategory = strCategory;
            this.isFromFilter=isFromFilter;
            this.strShopDistance=strShopDistance;
            this.strOffer=strOffer;
        }

        /**
         * Puts the screen into the loading state before each request, hiding both pagers and both
         * bottom bars so that only the callback's result decides what is shown.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SpinProcess.setVisibility(View.VISIBLE);
            relBottomContainer.setVisibility(View.GONE);
            cardViewPager.setVisibility(View.GONE);
            cardViewPagerEmpty.setVisibility(View.GONE);
            relBottomContainerEmpty.setVisibility(View.GONE);

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                //Create a Retrofit REST Client
                ApiInterface objApiService = ApiClient.getClient("https://shops.example/").create(ApiInterface.class);
                // The category is URL-encoded as UTF-8, so "fertilisers shop" is sent as
                // "fertilisers+shop" and "digital & social media marketer" as
                // "digital+%26+social+media+marketer". A null category is added as the text
                // "null".
                String strFullUrl ="https://shops.example/api/v1/shops/search"+"?"+"category="
                        +(strCategory == null ? null : URLEncoder.encode(strCategory, "UTF-8"));
                // The authorization value is the stored token type, a space and the token.
                CallUtils.enqueueWithRetry(objApiService.fnGetShopMyEquipment(strTokenType + " " + strTokenToken,strFullUrl),
                        new Callback<ShopsResponse>() {
                            @Override
                            public void onResponse(Call<ShopsResponse> call, Response<ShopsResponse> response) {

                                try {
                                    if (response.isSuccessful()) {
                                        isLoadData=true;
                                        List<DataItem>lstListResponse=new ArrayList<>();
                                        // The reply is copied into a separate list first;
                                        // lstListShop is then cleared in place, not replaced,
                                        // because the adapter holds that same list object.
                                        lstListResponse.addAll(response.body().getData());
                                        if(lstListShop.size() > 0){
                                            lstListShop.clear();
                                        }
                                        // Filtering happens in the app on each listing of the
                                        // reply. A non-numeric limit or offer value throws, which
                                        // the catch below turns into the error dialog.
                                        if(isFromFilter){
                                            for(DataItem object:lstListResponse){
                                                String strOfferCount= object.getAttributes().getOffers();
                                                User objUser=object.getUser();
                                                double ShopLatitude = object.getLatitude();
                                                double longitude = object.getLongitude();
                                                int fnLastDistance=0;
                                                // The distance to each listing is worked out the
                                                // same way as on the detail sheet, in whole
                                                // kilometres rounded up. Listings with latitude 0
                                                // keep a distance of 0 and so pass any distance
                                                // limit.
                                                if (ShopLatitude != 0) {
                                                    double ToLat = ShopLatitude;
                                                    double ToLong =  longitude;
                                                    double UserLat = Double.valueOf(objSessionManager.getUserLatitude());
                                                    double UserLong = Double.valueOf(objSessionManager.getUserLongitude());
                                                    float f = Utils.distanceBetween(UserLat, UserLong, ToLat, ToLong);

                                                    double km = Math.ceil(f / 1000);
                                                    DecimalFormat objDF = new DecimalFormat("0.#");
                                                     // Because the kilometres were already rounded up,
                                                     // the "0.#" format prints no fraction and the text
                                                     // parses as an int: 3,200 m gives "4" and then 4.
                                                     fnLastDistance=Integer.parseInt( objDF.format(km));

                                                }
                                                int intStrDistanceKm=Integer.parseInt(strShopDistance);
                                                int intStrOffer=Integer.parseInt(strOffer);
                                                // With an offer value (empty counts as 0), a listing
                                                // is kept when it meets each limit that is not 0: an
                                                // offer at most the offer limit and a distance at
                                                // most the distance limit. For example, with limits
                                                // 20 and 10, an offer of 15 at 8 km is kept, and an
                                                // offer of 25 or a distance of 12 km drops it.
                                                if(strOfferCount!=null){
                                                    if(strOfferCount.equalsIgnoreCase("")){
                                                        strOfferCount="0";
                                                    }
                                                    int intOffer=Integer.parseInt(strOfferCount);
                                                    if(intStrOffer !=0 && intStrDistanceKm !=0){
                                                        if(intOffer <= intStrOffer && fnLastDistance <= intStrDistanceKm){
                                                            lstListShop.add(object);
                                                        }
                                                    } else if(intStrOffer !=0 && intStrDistanceKm==0){
                                                        if(intOffer <= intStrOffer){
                                                            lstListShop.add(object);
                                                        }
                                                    }else if(intStrDistanceKm !=0 && intStrOffer==0){
                                                        if(fnLastDistance <= intStrDistanceKm){
                                                            lstListShop.add(object);
                                                        }
                                                    }

                                                }else{
                                                    if(intStrDistanceKm == 0 || fnLastDistance <= intStrDistanceKm){
                                                        lstListShop.add(object);
                                                    }
                                                }

                                            }
                                        }
                                        else{
                                            for(DataItem object:lstListResponse){
                                                lstListShop.add(object);

                                            }
                                        }

                                        // The button state for the first listing is set here
                                        // because the pager does not fire onPageSelected for the
                                        // page it starts on; the rules match the page listener in
                                        // init.
                                        if (lstListShop.size() > 0) {
                                            DataItem objselect = lstListShop.get(0);
                                            if (objselect.getUser().getId().equalsIgnoreCase(strUserId)) {
                                                btnContact.setEnabled(false);
                                                btnCancel.setEnabled(false);
                                                relCallContainer.setEnabled(false);
                                                relMsgContainer.setEnabled(false);
                                            } else {
                                                btnContact.setEnabled(true);
                                                btnCancel.setEnabled(true);
                                                relCallContainer.setEnabled(true);
                                                relMsgContainer.setEnabled(true);
                                            }

                                            if (objselect.getInquiry() != null) {
                                                if (objselect.getInquiry().getStatus() == 0 || objselect.getInquiry().getStatus() == 1 || objselect.getInquiry().getStatus() == 2) {
                                                    btnContact.setVisibility(View.GONE);
                                                    btnCancel.setVisibility(View.VISIBLE);
                                                } else if (objselect.getInquiry().getStatus() == 3) {
                                                    btnCancel.setVisibility(View.GONE);
                                                    btnContact.setVisibility(View.VISIBLE);
                                                } else {
                                                    btnCancel.setVisibility(View.GONE);
                                                    btnContact.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                btnCancel.setVisibility(View.GONE);
                                                btnContact.setVisibility(View.VISIBLE);
                                            }
                                            // The adapter is set again on each load, which resets
                                            // the pager to the first page, and the list view then
                                            // replaces the spinner.
                                            cardViewPager.setAdapter(adapter);
                                            adapter.notifyDataSetChanged();
                                            SpinProcess.setVisibility(View.GONE);
                                            relBottomContainer.setVisibility(View.VISIBLE);
                                            cardViewPager.setVisibility(View.VISIBLE);
                                            relBottomContainerEmpty.setVisibility(View.GONE);
                                            cardViewPagerEmpty.setVisibility(View.GONE);
                                        }
                                        else{
                                            errorAdapter=new FarmerDashboardErrorListAdapter(lstErrorList,OfferActivity.this,null);
                                            cardViewPagerEmpty.setAdapter(errorAdapter);
                                            errorAdapter.notifyDataSetChanged();

                                            SpinProcess.setVisibility(View.GONE);
                                            relBottomContainer.setVisibility(View.GONE);
                                            cardViewPager.setVisibility(View.GONE);

                                            relBottomContainerEmpty.setVisibility(View.VISIBLE);
                                            cardViewPagerEmpty.setVisibility(View.VISIBLE);

                                        }


                                    } else {
                                        isLoadData=false;
                                        SpinProcess.setVisibility(View.GONE);
                                        relBottomContainer.setVisibility(View.GONE);
                                        cardViewPager.setVisibility(View.GONE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);
                                        cardViewPagerEmpty.setVisibility(View.GONE);
                                        SweetAlertDialog objSweetDialog = new SweetAlertDialog(OfferActivity.this, SweetAlertDialog.ERROR_TYPE);
                                        objSweetDialog.setTitleText("Oops...").setContentText("Error Occurred!").show();
                                    }
                                } catch (Exception e) {
                                    isLoadData=false;
                                    e.printStackTrace();
                                    SweetAlertDialog objSweetDialog = new SweetAlertDialog(OfferActivity.this, SweetAlertDialog.ERROR_TYPE);
                                    objSweetDialog.setTitleText("Oops...").setContentText("Error Occurred!").show();
                                }
                            }

                            @Override
                            public void onFailure(Call<ShopsResponse> call, Throwable t) {
                               try {
                                   isLoadData=false;
                                   if (t != null && !t.getMessage().toLowerCase().startsWith("failed")) {
                                       SweetAlertDialog objSweetDialog = new SweetAlertDialog(OfferActivity.this, SweetAlertDialog.ERROR_TYPE);
                                       objSweetDialog.setTitleText("Oops...").setContentText("Error Occurred!").show();
                                   }
                               }catch (Exception e){
                                   e.printStackTrace();
                               }
                            }

                        });
            } catch (Exception e) {
                e.printStackTrace();
                isLoadData=false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SweetAlertDialog objSweetDialog = new SweetAlertDialog(OfferActivity.this, SweetAlertDialog.ERROR_TYPE);
                        objSweetDialog.setTitleText("Oops...").setContentText("Error Occurred!").show();
                    }
                });
            }
            return null;
        }

    }
    /**
     * Creates an inquiry for one listing, then updates the stored entry at Index and notifies the
     * owner. Index is the pager position at click time and is used on lstListShop when the reply
     * arrives, so the list must still hold the same listing at that position.
     */
    private class SendInquiries extends AsyncTask<Void, Void, Void> {
        String strShopId, strShopName, strToUserId;
        int Index;

        public SendInquiries(String strShopId, int Index, String strShopName, String strToUserId) {
            this.strShopId = strShopId;
            this.Index = Index;
            this.strShopName = strShopName;
            this.strToUserId = strToUserId;
        }

        /**
         * Hides both card buttons and shows the progress container while the request runs; every
         * outcome below hides the progress container again.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            btnContact.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            relDoneContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                //Create a Retrofit REST Client
                ApiInterface objApiService = ApiClient.getClient("https://shops.example/").create(ApiInterface.class);
                CallUtils.enqueueWithRetry(objApiService.fnSendShopEquiry(strTokenType + " " + strTokenToken, strShopId),
                        new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                try {
                                    // The body is read as JSON with a boolean "success". On
                                    // success, "data" must hold an "id" and an int "status"; a
                                    // missing key throws, and the catch treats that as a failed
                                    // request.
                                    String strResponse = response.body().string().toString();
                                    JSONObject objRes = new JSONObject(strResponse);
                                    boolean isSuccess = objRes.getBoolean("success");
                                    if (isSuccess) {
                                        JSONObject objData = objRes.getJSONObject("data");
                                        String strInquieryId = objData.getString("id");
                                        int intStatus = objData.getInt("status");
                                        InquiryResponse itemInqury = new InquiryResponse();
                                        itemInqury.setId(strInquieryId);
                                        itemInqury.setStatus(intStatus);
                                        // The new inquiry is stored on the listing so that the
                                        // page listener and the detail sheet show Cancel for it
                                        // from now on.
                                        lstListShop.get(Index).setInquiry(itemInqury);
                                        adapter.notifyDataSetChanged();
                                        btnContact.setVisibility(View.GONE);
                                        relDoneContainer.setVisibility(View.GONE);
                                        btnCancel.setVisibility(View.VISIBLE);

                                        if(lstListShop.size() ==0){
                                            errorAdapter=new FarmerDashboardErrorListAdapter(lstErrorList,OfferActivity.this,null);
                                            cardViewPagerEmpty.setAdapter(errorAdapter);
                                            errorAdapter.notifyDataSetChanged();

                                            SpinProcess.setVisibility(View.GONE);
                                            cardViewPager.setVisibility(View.GONE);
                                            relBottomContainer.setVisibility(View.GONE);

                                            cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                            relBottomContainerEmpty.setVisibility(View.VISIBLE);
                                        }

                                        // After success the owner gets a message naming the user
                                        // and the listing, sent through SendMessage, and the
                                        // success dialog with its animation opens.
                                        String strMessage = objProfile.getName() + " has send you enquiry for " + strShopName;
                                        new SendMessage(strMessage, strToUserId).execute();
                                        fnShowBookingDialog();
                                    } else {
                                        relDoneContainer.setVisibility(View.GONE);
                                        btnContact.setVisibility(View.VISIBLE);
                                        String strErrorMessage = objRes.getString("message");
                                        SweetAlertDialog objSweetDialog = new SweetAlertDialog(OfferActivity.this, SweetAlertDialog.ERROR_TYPE);
                                        objSweetDialog.setTitleText("Booking").setContentText(strErrorMessage).show();
                                    }
                                } catch (Exception e) {
                                    relDoneContainer.setVisibility(View.GONE);
                                    btnContact.setVisibility(View.VISIBLE);
                                    e.printStackTrace();
                                    SweetAlertDialog objSweetDialog = new SweetAlertDialog(OfferActivity.this, SweetAlertDialog.ERROR_TYPE);
                                    objSweetDialog.setTitleText("Booking").setContentText("Failed to Send contact request!").show();
                                }


                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                relDoneContainer.setVisibility(View.GONE);
                                btnContact.setVisibility(View.VISIBLE);
                                SweetAlertDialog objSweetDialog = new SweetAlertDialog(OfferActivity.this, SweetAlertDialog.ERROR_TYPE);
                                objSweetDialog.setTitleText("Booking").setContentText("Failed to Send contact request!").show();
                            }

                        });


            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        relDoneContainer.setVisibility(View.GONE);
                        btnContact.setVisibility(View.VISIBLE);
                        SweetAlertDialog objSweetDialog = new SweetAlertDialog(OfferActivity.this, SweetAlertDialog.ERROR_TYPE);
                        objSweetDialog.setTitleText("Booking").setContentText("Failed to Send contact request!").show();
                    }
                });

            }


            return null;
        }
    }
    /**
     * Sets the status of one inquiry through its own endpoint. The only calls in this class pass
     * status 3, and on success the listing at Index loses its inquiry, so it shows Contact again.
     */
    private class CancelBooking extends AsyncTask<Void, Void, Void> {
        String strId;
        int Index;
        int intStatus;
        String strToUserId;

        public CancelBooking(String strId, int Index, int intStatus, String strToUserId) {
            this.strId = strId;
            this.Index = Index;
            this.intStatus = intStatus;
            this.strToUserId = strToUserId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            btnCancel.setVisibility(View.GONE);
            relDoneContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                //Create a Retrofit REST Client
                ApiInterface objApiService = ApiClient.getClient("https://shops.example/").create(ApiInterface.class);
                // The inquiry ID goes into the path of the status endpoint; the status is sent
                // form-encoded, as the content type passed with the call says.
                String strUrl = "https://shops.example/" + "api/v1/shops/inquiries/" + strId + "/" + "status";
                CallUtils.enqueueWithRetry(objApiService.fnUpdateMyBooking(strTokenType + " " + strTokenToken, "application/x-www-form-urlencoded", strUrl, intStatus),
                        new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                try {
                                    String strRes = response.body().string().toString();
                                    JSONObject objReponce = new JSONObject(strRes);
                                    boolean isSuccess = objReponce.getBoolean("success");

                                    if (isSuccess) {
                                        String strMessage = objReponce.getString("message");
                                        // Clearing the inquiry leads every status check in this
                                        // class to the "no inquiry" branch, which shows Contact
                                        // and hides Cancel.
                                        lstListShop.get(Index).setInquiry(null);
                                        adapter.notifyDataSetChanged();
                                        btnCancel.setVisibility(View.GONE);
                                        relDoneContainer.setVisibility(View.GONE);
                                        btnContact.setVisibility(View.VISIBLE);

                                        // The owner is told of the cancellation with the user's
                                        // capitalized name.
                                        String strMsg = Utils.FirstCapLetter(objProfile.getName()) + " has cancelled the shop visit request.";
                                        new SendMessage(strMsg, strToUserId).execute();
                                    } else {
                                        relDoneContainer.setVisibility(View.GONE);
                                        btnCancel.setVisibility(View.VISIBLE);
                                        SweetAlertDialog objSweetDialog = new SweetAlertDialog(OfferActivity.this, SweetAlertDialog.ERROR_TYPE);
                                        objSweetDialog.setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                                    }
                                } catch (Exception e) {
                                    relDoneContainer.setVisibility(View.GONE);
                                    btnCancel.setVisibility(View.VISIBLE);
                                    SweetAlertDialog objSweetDialog = new SweetAlertDialog(OfferActivity.this, SweetAlertDialog.ERROR_TYPE);
                                    objSweetDialog.setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setVisibility(View.VISIBLE);
                                SweetAlertDialog objSweetDialog = new SweetAlertDialog(OfferActivity.this, SweetAlertDialog.ERROR_TYPE);
                                objSweetDialog.setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                            }
                        });


            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        relDoneContainer.setVisibility(View.GONE);
                        btnCancel.setVisibility(View.VISIBLE);
                        SweetAlertDialog objSweetDialog = new SweetAlertDialog(OfferActivity.this, SweetAlertDialog.ERROR_TYPE);
                        objSweetDialog.setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                    }
                });
            }
            return null;
        }
    }

    /**
     * Posts a text message to one user. Its callbacks do nothing, so the result is never shown,
     * and any error while building the call is only printed.
     */
    private class SendMessage extends AsyncTask<Void, Void, Void> {
        String strText, strToUserId;

        public SendMessage(String strText, String strToUserId) {
            this.strText = strText;
            this.strToUserId = strToUserId;
        }


        @Override
        protected Void doInBackground(Void... voids) {
            try {
                //Create a Retrofit REST Client
                ApiInterface objApiService = ApiClient.getClient("https://shops.example/").create(ApiInterface.class);

                CallUtils.enqueueWithRetry(objApiService.fnSendMessage(strTokenType + " " + strTokenToken,
                        strToUserId, strText), new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

    }

    /**
     * The connectivity receiver is registered here and unregistered in onPause, so the two must
     * stay paired; this activity is also set as the app-wide connectivity listener so
     * onNetworkConnectionChanged reaches it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(objConnectivityReceiver, intentFilter);
        AppController.getInstance().setConnectivityListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.unregisterReceiver(objConnectivityReceiver);
    }

    /**
     * On reconnect the panel is hidden and the action tied to the last request code is repeated.
     * Code 1 re-enables sharing, code 1000 reloads with the stored filter if the last load did not
     * complete, code 500 scrolls back to the search hit, and any other code reloads the category
     * when isLoadData is false. Losing the connection only shows the panel.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            relnoInternetContainer.setVisibility(View.GONE);
            if(intGlobalRequestCode==1){
                relFbButton.setEnabled(true);
                relFbButton.setClickable(true);

                relWhatButton.setEnabled(true);
                relWhatButton.setClickable(true);

                btnAddNow.setEnabled(true);
                btnAddNow.setClickable(true);
            }
            // For the filter case the error page is rebuilt first, and the choice between filtered
            // and unfiltered loading follows the same "0"/"0" rule as onActivityResult.
            if(intGlobalRequestCode == 1000){
                if (ConnectivityReceiver.isConnected()) {
                    fnAddShopErrorData();
                    if(strFilterShopDistance.equalsIgnoreCase("0") &&  strFilterOffer.equalsIgnoreCase("0")){
                        if(!isLoadData){
                            new GetShopListByCat(strCategory,false,strFilterShopDistance,strFilterOffer).execute();
                        }
                    }
                    else{
                        if(!isLoadData){
                            new GetShopListByCat(strCategory,true,strFilterShopDistance,strFilterOffer).execute();
                        }
                    }
                }
                else{
                    relnoInternetContainer.setVisibility(View.VISIBLE);

                } }
            else if(intGlobalRequestCode == 500){
                // The search case checks the connection again through AppController before
                // scrolling; when it fails, BaseActivity's network error is shown.
                if (AppController.fnIsInternectConnected(OfferActivity.this)) {
                    cardViewPager.setCurrentItem(intposition,true);
                }else{
                    fnShowNetowrkError(this);
                } }
            else{
                if(!isLoadData){
                    // A null category, for example after a filter result without "ShopCat", falls
                    // back to "restaurant" before reloading.
                    if(strCategory==null){
                        strCategory="restaurant";
                    }
                    new GetShopListByCat(strCategory,false,"","").execute();
                }

            }
        } else {
            relnoInternetContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the inquiry success dialog on a transparent window and starts its celebration
     * animation; the OK row closes it.
     */
    private void fnShowBookingDialog() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(OfferActivity.this);
        dialog.setCancelable(true);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_dialog_sucess, null);
        LinearLayout linOk = (LinearLayout) dialogView.findViewById(R.id.linOk);
        dialog.setView(dialogView);
        final AlertDialog alertDialog = dialog.create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
        }
        fnDoAnimation(dialogView);
        linOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Plays the success animation in the dialog view. Views are reset to scale 0 and progress 0
     * first, so a replay starts clean.
     */
    private void fnDoAnimation(View view) {
        DecelerateInterpolator sDecelerator = new DecelerateInterpolator();
        AccelerateDecelerateInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new AccelerateDecelerateInterpolator();
        OvershootInterpolator sOvershooter = new OvershootInterpolator(4);
        final ImageView ivStar = (ImageView) view.findViewById(R.id.ivStar);
        final DotsView vDotsView = (DotsView) view.findViewById(R.id.vDotsView);
        final CircleView vCircle = (CircleView) view.findViewById(R.id.vCircle);
        final RelativeLayout relAnimationContainer = (RelativeLayout) view.findViewById(R.id.relAnimationContainer);
        final ImageView ivUnStar = ivStar;
        ivUnStar.animate().cancel();
        ivUnStar.setScaleX(0);
        ivUnStar.setScaleY(0);
        vCircle.setInnerCircleRadiusProgress(0);
        vCircle.setOuterCircleRadiusProgress(0);
        vDotsView.setCurrentProgress(0);
        final AnimatorSet animatorSet = new AnimatorSet();

        // Timings relative to the start, in milliseconds: the outer circle runs 0–450, the inner
        // circle 400–800, the star's Y scale 450–1000, its X scale 550–1100 and the dots 250–1150.
        // The 4.0 overshoot tension makes the star grow past full size before settling.
        ObjectAnimator outerCircleAnim = ObjectAnimator.ofFloat(vCircle, CircleView.OUTER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
        outerCircleAnim.setDuration(450);
        outerCircleAnim.setInterpolator(sDecelerator);
        ObjectAnimator innerCircleAnim = ObjectAnimator.ofFloat(vCircle, CircleView.INNER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
        innerCircleAnim.setDuration(400);
        innerCircleAnim.setStartDelay(400);
        innerCircleAnim.setInterpolator(sDecelerator);
        ObjectAnimator starScaleYAnim = ObjectAnimator.ofFloat(ivStar, ImageView.SCALE_Y, 0.2f, 1f);
        starScaleYAnim.setDuration(550);
        starScaleYAnim.setStartDelay(450);
        starScaleYAnim.setInterpolator(sOvershooter);
        ObjectAnimator starScaleXAnim = ObjectAnimator.ofFloat(ivStar, ImageView.SCALE_X, 0.2f, 1f);
        starScaleXAnim.setDuration(550);
        starScaleXAnim.setStartDelay(550);
        starScaleXAnim.setInterpolator(sOvershooter);
        ObjectAnimator dotsAnim = ObjectAnimator.ofFloat(vDotsView, DotsView.DOTS_PROGRESS, 0, 1f);
        dotsAnim.setDuration(900);
        dotsAnim.setStartDelay(250);
        dotsAnim.setInterpolator(FAST_OUT_SLOW_IN_INTERPOLATOR);
        // playTogether starts all five at once, and their start delays set the order; the set ends
        // when the last one, the dots, ends.
        animatorSet.playTogether(outerCircleAnim, innerCircleAnim, starScaleYAnim, starScaleXAnim, dotsAnim);
        // A cancelled set clears the circle and dots and leaves the star at full size.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                vCircle.setInnerCircleRadiusProgress(0);
                vCircle.setOuterCircleRadiusProgress(0);
                vDotsView.setCurrentProgress(0);
                ivStar.setScaleX(1);
                ivStar.setScaleY(1);
            }
        });
        // When the set ends, the container gets the bordered background drawable.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Drawable drawable = getResources().getDrawable(R.drawable.bg_white_aqua_border);
                relAnimationContainer.setBackgroundDrawable(drawable);

            }
        });
        // The set starts 150 ms after the call, which gives the dialog time to appear; counting
        // that delay, the whole animation finishes about 1,300 ms after fnDoAnimation is called.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        }, 150);
    }
}
