package com.dorsatix;

import adapters.DashboardProductsListAdapter;
import adapters.FarmerDashboardCategoryDetailsListAdapter;
import adapters.FarmerDashboardErrorListAdapter;
import adapters.InquiriesAdapter;
import adapters.MyBookingAdapter;
import adapters.OfferActivityAdapter;
import adapters.ProductBookingListAdapter;
import adapters.ProductInquiryListAdapter;
import adapters.ShopInquiriesAdapter;
import adapters.ShopMyBookingAdapter;
import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.trafi.anchorbottomsheetbehavior.AnchorBottomSheetBehavior;
import cutomcontrol.CenterRippleBackground;
import cutomcontrol.LocationTrack;
import cutomcontrol.WrapViewPager;
import de.hdodenhof.circleimageview.CircleImageView;
import interfacemodel.OfferClickListner;
import interfacemodel.OnCardClickListner;
import interfacemodel.OnShopCardClickListner;
import interfacemodel.OnUserCardClickListner;
import java.util.ArrayList;
import java.util.List;
import models.CategoryDetails;
import models.EquipmentResponseModels.User;
import models.FarmerErrorMessage;
import models.MyBookinResponse.DataItem;
import models.ProfileResponseModel.Data;
import networkBroadcastReciver.ConnectivityReceiver;
import roomdatabase.database.AppDatabase;
import roomdatabase.entity.RatingEntity;
import utils.AppController;
import utils.LocaleManager;
import utils.SessionManager;
import utils.Utils;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import cutomcontrol.AlphaAndScalePageTransformer;
import android.util.Log;
import android.view.MotionEvent;
import utils.ActivityAnimator;
import android.net.Uri;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import java.text.DecimalFormat;
import models.EquipmentResponseModels.Attributes;
import models.EquipmentResponseModels.ImagesItem;
import com.bumptech.glide.RequestBuilder;
import models.MyBookinResponse.Equipment;
import models.MyBookinResponse.EquipmentUser;
import models.InquiriesResponse.InquiryUser;
import models.InquiriesResponse.ProfileImage;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import java.util.Arrays;
import adapters.OfferCategoryActivityAdapter;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import androidx.core.app.ActivityCompat;
import com.gun0912.tedpermission.TedPermission;
import cutomcontrol.CircleView;
import cutomcontrol.DotsView;
import models.ShopMyBookingResponse.Shop;
import models.ProductBookingModels.Product;
import models.ProductBookingModels.ProductUser;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Window;
import okhttp3.ResponseBody;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;
import adapters.DashboardUserListAdapter;
import cn.pedant.SweetAlert.SweetAlertDialog;
import models.ProductInquiryModels.ProductInquiryResponse;
import java.util.Collections;
import models.ProductBookingModels.ProductBookingResponse;
import models.BuySellResponseModels.InquiryResponse;
import models.BuySellResponseModels.BuySellsResponse;
import adapters.DashboardShopUserListAdapter;
import models.ShopInquiriesResponse.ShopInquiriesResponse;
import models.ShopMyBookingResponse.ShopBookingResponse;
import retrofit2.Retrofit;
import models.ShopMyBookingResponse.ShopUser;
import models.ShopEquipmentResponseModel.ShopsResponse;
import models.EquipmentResponseModels.EquipmentResponse;
import models.MyBookinResponse.BookingResponse;

/*
 * Farmer dashboard landing screen.
 */
public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener, View.OnTouchListener, OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener {
    RelativeLayout relCardDetailsContainer, relUserListContainer;
    CardView objChildCardView;
    TextView txtDetHeadTitile, txtVal1, txtVal2, txtVal3, txtVal4, txthead1, txthead2, txthead3, txthead4;
    int intFilterStatus;
    String strFilterDistacnce, strFitlerRateAmount;
    LinearLayout linTxtCategoryContainer;
    List<models.EquipmentResponseModels.DataItem> lstList;
    List<models.ShopEquipmentResponseModel.DataItem> lstListShop;
    List<models.ShopInquiriesResponse.DataItem> lstInquiryListShop;
    List<models.ShopMyBookingResponse.DataItem> lstBookingListShop;
    FarmerDashboardCategoryDetailsListAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    RelativeLayout relParentContainer;
    String strTokenType, strTokenToken;
    SessionManager objSessionManager;
    boolean isLoadData;
    List<DataItem> lstBookingList;
    MyBookingAdapter objMyBookingAdapter;
    ShopMyBookingAdapter objBookingAdapter;
    CircleImageView imgDetHeader;
    Button btnBookNowDet, btnCancelDet;
    RelativeLayout relCallContainer, relDoneContainer, relMsgContainerDet;
    ImageView imgInteraction, imgSearch, imgSlideDown, imgFilterbtn, imgInteractionDet;
    LinearLayout ll_mask;
    CircleImageView imgOther1, imgOther2, imgOther3, imgOther4;
    TextView txtDetUser, txtCategory, txtOtherEquipment;
    RelativeLayout relBottomContainer;
    RecyclerView recycler_view_Users;
    WrapViewPager cardViewPager;
    WrapViewPager cardViewPagerEmpty;
    Button btnBookNow;
    AppDatabase db;
    RelativeLayout relnoInternetContainer;
    boolean IsLocationClk;
    RoundedImageView imgProfile;
    Data objProfile;
    String strProfile;
    private final int[] mData = new int[]{
            R.drawable.ic_bg_1,
            R.drawable.ic_bg_2,
            R.drawable.ic_bg_3,
            R.drawable.ic_bg_4,
    };
    private ArrayList<String> permissionsToRequest;
    private ArrayList<String> permissionsRejected = new ArrayList<>();
    private ArrayList<String> permissions = new ArrayList<>();
    private final static int ALL_PERMISSIONS_RESULT = 101;
    List<FarmerErrorMessage> lstErrorList;
    TextView txtDetPhoneNo;
    CircleImageView imgDetUser;
    TextView txtotherImg, txtCatCountDetails;
    LinearLayout linImageDispContainer, linDetotherContainer;
    LinearLayout linHashscroller;
    String strCategory, strShopCat, strBuySellCat, strFilterPropertyType = "", strFilterAcers = "", strFilterVehicalType = "", strFilterShopDistance, strFilterOffer, strLang,
            strProfielImage, strBookingtype, strInqType, slugCategoryDisp;
    CenterRippleBackground relRippleBg1;
    OfferActivityAdapter objOfferAdapter;
    SpinKitView SpinProcess;
    Button btnAddNow;
    Button btnCancel;
    private View dim;
    FarmerDashboardErrorListAdapter errorAdapter;
    int intGlobalRequestCode;
    LocationTrack locationTrack;
    List<models.BuySellResponseModels.DataItem> lstBuySellList;
    List<models.InquiriesResponse.DataItem> lstEnquiriesList;
    ArrayList<String> lstFilterEquipmentIds;
    List<CategoryDetails> lstListCategory;
    List<models.EquipmentResponseModels.DataItem> lstMyEuipmentList;
    List<models.ProductBookingModels.DataItem> lstProductBookingList;
    List<models.ProductInquiryModels.DataItem> lstProductInquirylist;
    List<User> lstUserList;
    List<models.ShopEquipmentResponseModel.User> lstUserListShop;
    ConnectivityReceiver objConnectivityReceiver;
    DashboardProductsListAdapter objDashboardProductsListAdapter;
    InquiriesAdapter objInquiriesAdapter;
    ShopInquiriesAdapter objInquiryAdapter;
    ProductBookingListAdapter objProductBookingListAdapter;
    ProductInquiryListAdapter objProductInquiryListAdapter;
    RelativeLayout relBottomContainerEmpty;
    RelativeLayout relCallContainerDet;
    RelativeLayout relDoneContainerDet;
    RelativeLayout relFbButton;
    RelativeLayout relMsgContainer;
    RelativeLayout relNotiBudge;
    CenterRippleBackground relRippleBg;
    RelativeLayout relUserListContainerEmpty;
    RelativeLayout relWhatButton;
    String strId;
    String strUserId;
    public int tabIndex;
    int intposition = 0;

    /*=================== Lifecycle and permissions ==========================*/

    @Override
    public void init() {
        // These are the reset values for every filter: "0" for the numeric ones, "" for the type
        // filters and -1 for the status. Requests read these values until the user changes a
        // filter.
        isLoadData = false;
        strFilterShopDistance = "0";
        strFilterOffer = "0";
        intFilterStatus = -1;
        strFilterDistacnce = "0";
        strFitlerRateAmount = "0";
        strFilterPropertyType = "";
        // This overrides the field initializer's "" with "0", so the acreage filter starts as a
        // number like the distance filters.
        strFilterAcers = "0";
        strFilterVehicalType = "";
        // Bookings and inquiries start in the farmer view.
        strBookingtype = "farmer";
        strInqType = "farmer";

        lstFilterEquipmentIds = new ArrayList<>();

//        instance database
        db = AppDatabase.getInstance();
//        get current lang
        strLang = LocaleManager.getLanguagePref(FarmerDashBoardLandingActivity.this);
        // Fill list with location permissions
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Only the location permissions returned here are requested, so an empty list skips the
        // dialog entirely.
        permissionsToRequest = findUnAskedPermissions(permissions);
        // Runtime permission requests exist only from API 23 on. Below that, the manifest grant
        // applies and nothing is asked.
        if (Build.VERSION.SDK_INT >= 23)
            if (permissionsToRequest.size() > 0)
                requestPermissions(permissionsToRequest.toArray(new String[0]),
                        ALL_PERMISSIONS_RESULT);

        Intent intent = getIntent();
        if (intent.hasExtra("slug")) {
            strCategory = intent.getStringExtra("slug");
        } else {
            // Without a "slug" extra, the screen opens on the tractor category.
            strCategory = "tractor";
        }
        strShopCat = "";
        strBuySellCat = "";
        slugCategoryDisp = "";
        objSessionManager = new SessionManager(AppController.context);
        IsLocationClk = objSessionManager.getisLocationClk();
        strTokenType = objSessionManager.getTokenType();
        strTokenToken = objSessionManager.getTokenToken();
        strUserId = objSessionManager.getUserId();

        strProfile = objSessionManager.getUserProfile();
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, so objProfile can be null when no profile
        // is stored.
        objProfile = gson.fromJson(strProfile, Data.class);

        // This must stay ahead of the view calls below, which use relNotiBudge,
        // relCardDetailsContainer, ll_mask, dim and others right after it.
        InitView();
        objConnectivityReceiver = new ConnectivityReceiver();
        if (objSessionManager.fnGetNotiCount() > 0) {
            relNotiBudge.setVisibility(View.VISIBLE);
        } else {
            relNotiBudge.setVisibility(View.GONE);
        }
        AnchorBottomSheetBehavior.from(relCardDetailsContainer).addBottomSheetCallback(new
                                                                                               AnchorBottomSheetBehavior.BottomSheetCallback() {

                                                                                                   @Override
                                                                                                   public void
                                                                                                   onStateChanged(View
                                                                                                                          bottomSheet,
                                                                                                                  int
                                                                                                                          newState,
                                                                                                                  int
                                                                                                                          anchorOffset) {
                                                                                                   }

                                                                                                   @Override
                                                                                                   public void
                                                                                                   onSlide(View
                                                                                                                   bottomSheet,
                                                                                                           float
                                                                                                                   slideOffset) {
                                                                                                       // The mask appears only when the sheet is fully
                                                                                                       // expanded (1) and disappears only when it is fully
                                                                                                       // collapsed (0). At any value in between it keeps
                                                                                                       // its last state.
                                                                                                       if (slideOffset
                                                                                                               == 1) {
                                                                                                           ll_mask.setVisibility(View.VISIBLE);
                                                                                                       } else if (slideOffset
                                                                                                               == 0) {
                                                                                                           ll_mask.setVisibility(View.GONE);
                                                                                                       }
                                                                                                       // The dim overlay tracks the drag linearly, so a
                                                                                                       // sheet halfway open gives alpha 0.5.
                                                                                                       dim.setAlpha(slideOffset);
                                                                                                   }
                                                                                               });
        strProfielImage = "";
        // The image is loaded only when a profile image is stored. The same default drawable
        // serves as both placeholder and error image, so a failed load looks the same as a pending
        // one.
        if (!objSessionManager.getProfileImage().equalsIgnoreCase("")) {
            strProfielImage = objSessionManager.getProfileImage();
            Glide.with(FarmerDashBoardLandingActivity.this).load(strProfielImage).
                    //load error image
                            error(R.drawable.ic_def_shopkeeper).
                    //placeholder image
                            placeholder(R.drawable.ic_def_shopkeeper).
                            into(imgProfile);
        }
        // The inquiries slug reuses this screen as a request list. The main button becomes Accept,
        // and the cancel and done controls are hidden.
        if (strCategory.equalsIgnoreCase("inquiries")) {
            txtCategory.setText("Requests");
            btnBookNow.setText(getResources().getString(R.string.strAccept));
            btnBookNow.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
            relDoneContainer.setVisibility(View.GONE);
            // Placeholder entries are set before the network call, so the list has content even
            // when offline or before data arrives.
            fnAddInquiriesErrorData();
            if (ConnectivityReceiver.isConnected()) {
                isLoadData = true;
                // The first page is 0 and the id list is empty, so the first inquiry load is
                // unfiltered.
                new GetInquiries(false, 0, new ArrayList<String>()).execute();
            } else {
                isLoadData = false;
                relnoInternetContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // These extras are optional. When one is absent, its field keeps the empty string set
            // above.
            if (intent.hasExtra("slugCategory")) {
                strShopCat = intent.getStringExtra("slugCategory");
            }
            if (intent.hasExtra("slugCategory2")) {
                strBuySellCat = intent.getStringExtra("slugCategory2");
            }
            if (intent.hasExtra("slugCategoryDisp")) {
                slugCategoryDisp = intent.getStringExtra("slugCategoryDisp");
            }
            // This is set without checking connectivity; the block below may override it.
            isLoadData = true;
            fnGetLocation();
        }
        // This block runs for every category after the branch above, so it decides the final
        // isLoadData: when offline it sets it back to false even though the location branch had
        // set it true.
        if (ConnectivityReceiver.isConnected()) {
            isLoadData = true;
            new RegisterDevice().execute();
            new GetBookingCount().execute();
            new GetInquiriesCount().execute();
            new GetDataForRating().execute();
            new FarmerMyEquipment().execute();
        } else {
            isLoadData = false;
            relnoInternetContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
        // The denied permission names are shown in the toast as a list.
        Toast.makeText(FarmerDashBoardLandingActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks up the dashboard views and attaches this activity as their listener. It creates one
     * list and adapter per category and sets the starting visibility: spinner on, all content
     * hidden. It also registers the page listeners that relabel and show or hide the action
     * buttons for the card in view.
     */
    private void InitView() {
        lstList = new ArrayList<>();
        adapter = new FarmerDashboardCategoryDetailsListAdapter(lstList, getViewPagerData(), this, this);
        errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, this, this);
        cardViewPager = (WrapViewPager) findViewById(R.id.cardViewPager);
        // Keeps up to 3 pages on each side of the current one attached, with a 40-pixel gap
        // between pages. Passing true to setPageTransformer draws pages in reverse order.
        cardViewPager.setOffscreenPageLimit(3);
        cardViewPager.setPageMargin(40);
        cardViewPager.setPageTransformer(true, new AlphaAndScalePageTransformer());

        relCardDetailsContainer = (RelativeLayout) findViewById(R.id.relCardDetailsContainer);
        SpinProcess = (SpinKitView) findViewById(R.id.SpinProcess);
        relBottomContainer = (RelativeLayout) findViewById(R.id.relBottomContainer);
        relUserListContainer = (RelativeLayout) findViewById(R.id.relUserListContainer);
        relUserListContainer.setVisibility(View.GONE);
        // Only the spinner is visible at start. The card pager, the bottom buttons and the user
        // list stay hidden until other code shows them.
        SpinProcess.setVisibility(View.VISIBLE);
        relBottomContainer.setVisibility(View.GONE);
        cardViewPager.setVisibility(View.GONE);

        cardViewPagerEmpty = (WrapViewPager) findViewById(R.id.cardViewPagerEmpty);
        cardViewPagerEmpty.setOffscreenPageLimit(3);
        cardViewPagerEmpty.setPageMargin(40);
        cardViewPagerEmpty.setPageTransformer(true, new AlphaAndScalePageTransformer());
        // The empty-state pager and its containers also start hidden, so at most one of the two
        // pagers is meant to be showing.
        cardViewPagerEmpty.setVisibility(View.GONE);
        relUserListContainerEmpty = (RelativeLayout) findViewById(R.id.relUserListContainerEmpty);
        relUserListContainerEmpty.setVisibility(View.GONE);
        relBottomContainerEmpty = (RelativeLayout) findViewById(R.id.relBottomContainerEmpty);
        relBottomContainerEmpty.setVisibility(View.GONE);
        btnAddNow = (Button) findViewById(R.id.btnAddNow);
        btnAddNow.setText(getResources().getString(R.string.strAddNow));
        btnAddNow.setOnClickListener(this);

        lstBookingList = new ArrayList<>();
        objMyBookingAdapter = new MyBookingAdapter(lstBookingList, getViewPagerData(), this, this);
        lstBookingListShop = new ArrayList<>();
        // ShopMyBookingAdapter, ShopInquiriesAdapter and OfferActivityAdapter take their arguments
        // as data, context, list, listener. The other adapters take list, data, context, listener.
        objBookingAdapter = new ShopMyBookingAdapter(getViewPagerData(), this, lstBookingListShop, this);
        lstInquiryListShop = new ArrayList<>();
        objInquiryAdapter = new ShopInquiriesAdapter(getViewPagerData(), this, lstInquiryListShop, this);
        lstEnquiriesList = new ArrayList<>();
        objInquiriesAdapter = new InquiriesAdapter(lstEnquiriesList, getViewPagerData(), this, this);
        lstBuySellList = new ArrayList<>();
        objDashboardProductsListAdapter = new DashboardProductsListAdapter(lstBuySellList, getViewPagerData(), this, this);
        lstProductBookingList = new ArrayList<>();
        objProductBookingListAdapter = new ProductBookingListAdapter(lstProductBookingList, getViewPagerData(), this, this);
        lstProductInquirylist = new ArrayList<>();
        objProductInquiryListAdapter = new ProductInquiryListAdapter(lstProductInquirylist, getViewPagerData(), this, this);

        txtCatCountDetails = (TextView) findViewById(R.id.txtCatCountDetails);
        txtCatCountDetails.setText("");
        dim = findViewById(R.id.dim);
        // The view id for this field is ll_maskDashboard, not ll_mask.
        ll_mask = findViewById(R.id.ll_maskDashboard);
        ll_mask.setOnClickListener(this);
        imgSlideDown = findViewById(R.id.imgSlideDown);
        imgSlideDown.setOnClickListener(this);
        imgProfile = findViewById(R.id.imgProfile);
        imgProfile.setOnClickListener(this);
        txtCategory = findViewById(R.id.txtCategory);
        linTxtCategoryContainer = findViewById(R.id.linTxtCategoryContainer);
        linTxtCategoryContainer.setOnClickListener(this);
        imgFilterbtn = findViewById(R.id.imgFilterbtn);
        // The filter and search icons react to touch rather than click, so they are handled in
        // onTouch.
        imgFilterbtn.setOnTouchListener(this);
        imgSearch = findViewById(R.id.imgSearch);
        imgSearch.setOnTouchListener(this);
        linImageDispContainer = findViewById(R.id.linImageDispContainer);
        linImageDispContainer.setOnClickListener(this);
        btnBookNow = (Button) findViewById(R.id.btnBookNow);
        btnBookNow.setText(getResources().getString(R.string.strBookNow));
        btnBookNow.setOnClickListener(this);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        // Both cancel buttons start hidden. For cardViewPager, the page listener decides when
        // btnCancel appears.
        btnCancel.setVisibility(View.GONE);
        btnCancel.setOnClickListener(this);

        btnBookNowDet = (Button) findViewById(R.id.btnBookNowDet);
        btnBookNowDet.setText(getResources().getString(R.string.strBookNow));
        btnBookNowDet.setOnClickListener(this);
        btnCancelDet = (Button) findViewById(R.id.btnCancelDet);
        btnCancelDet.setVisibility(View.GONE);
        btnCancelDet.setOnClickListener(this);
        relDoneContainer=(RelativeLayout)findViewById(R.id.relDoneContainer);
        relDoneContainerDet=(RelativeLayout)findViewById(R.id.relDoneContainerDet);

        // Runs on every page selection. It sets the text, visibility and, for listing categories,
        // the enabled state of btnBookNow and btnCancel to match the status of the item at that
        // position.
        cardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // onPageSelected reads strCategory, and in some branches strBookingtype or
                // strInqType, without a null check, so all of them must be set before the first
                // page change. The position is used as an index into the list for the current
                // category. Each pager adapter must therefore be built on that same list, or
                // get(position) reads the wrong item or goes out of range.
                if (strCategory.equalsIgnoreCase("booking")) {
                    if (strBookingtype.equalsIgnoreCase("farmer")) {
                        // Booking status 1 labels the cancel button with strfAccept, status 2 or 3
                        // with strfCancel, and any other value with strCancel. For every booking
                        // type, Book Now is hidden and Cancel is shown.
                        if (lstBookingList.get(position).getStatus() == 1) {
                            btnCancel.setText(getResources().getString(R.string.strfAccept));
                        } else if (lstBookingList.get(position).getStatus() == 3 || lstBookingList.get(position).getStatus() == 2) {
                            btnCancel.setText(getResources().getString(R.string.strfCancel));
                        } else {
                            btnCancel.setText(getResources().getString(R.string.strCancel));

                        }
                        btnBookNow.setText(getResources().getString(R.string.strBookNow));
                        btnBookNow.setVisibility(View.GONE);
                        btnCancel.setVisibility(View.VISIBLE);

                    } else if (strBookingtype.equalsIgnoreCase("buysell")) {
                        if (lstProductBookingList.get(position).getStatus() == 1) {
                            btnCancel.setText(getResources().getString(R.string.strfAccept));
                        } else if (lstProductBookingList.get(position).getStatus() == 3 || lstProductBookingList.get(position).getStatus() == 2) {
                            btnCancel.setText(getResources().getString(R.string.strfCancel));
                        } else {
                            btnCancel.setText(getResources().getString(R.string.strCancel));

                        }
                        btnBookNow.setText(getResources().getString(R.string.strBookNow));
                        btnBookNow.setVisibility(View.GONE);
                        btnCancel.setVisibility(View.VISIBLE);

                    } else {
                        // Any booking type other than "farmer" or "buysell" falls to the shop
                        // booking list, including an unexpected value.
                        if (lstBookingListShop.get(position).getStatus() == 1) {
                            btnCancel.setText(getResources().getString(R.string.strfAccept));
                        } else if (lstBookingListShop.get(position).getStatus() == 3 || lstBookingListShop.get(position).getStatus() == 2) {
                            btnCancel.setText(getResources().getString(R.string.strfCancel));
                        } else {
                            btnCancel.setText(getResources().getString(R.string.strCancel));

                        }
                        btnBookNow.setText(getResources().getString(R.string.strBookNow));
                        btnBookNow.setVisibility(View.GONE);
                        btnCancel.setVisibility(View.VISIBLE);

                    }
                } else if (strCategory.equalsIgnoreCase("inquiries")) {
                    // For inquiries, status 1 shows only Cancel. Any other status shows only the
                    // book button, relabelled with strAccept.
                    if (strInqType.equalsIgnoreCase("farmer")) {
                        btnCancel.setText(getResources().getString(R.string.strCancel));
                        if (lstEnquiriesList.get(position).getStatus() == 1) {
                            btnBookNow.setText(getResources().getString(R.string.strBookNow));
                            btnBookNow.setVisibility(View.GONE);
                            btnCancel.setVisibility(View.VISIBLE);
                        } else {
                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                            btnBookNow.setVisibility(View.VISIBLE);
                            btnCancel.setVisibility(View.GONE);
                        }
                    } else if (strInqType.equalsIgnoreCase("buysell")) {

                        btnCancel.setText(getResources().getString(R.string.strCancel));
                        if (lstProductInquirylist.get(position).getStatus() == 1) {
                            btnBookNow.setText(getResources().getString(R.string.strBookNow));
                            btnBookNow.setVisibility(View.GONE);
                            btnCancel.setVisibility(View.VISIBLE);
                        } else {
                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                            btnBookNow.setVisibility(View.VISIBLE);
                            btnCancel.setVisibility(View.GONE);
                        }
                    } else {

                        btnCancel.setText(getResources().getString(R.string.strCancel));
                        if (lstInquiryListShop.get(position).getStatus() == 1) {
                            btnBookNow.setText(getResources().getString(R.string.strBookNow));
                            btnBookNow.setVisibility(View.GONE);
                            btnCancel.setVisibility(View.VISIBLE);
                        } else {
                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                            btnBookNow.setVisibility(View.VISIBLE);
                            btnCancel.setVisibility(View.GONE);
                        }
                    }
                } else if (strCategory.equalsIgnoreCase("shops market")) {
                        btnBookNow.setText(getResources().getString(R.string.strContact));
                        btnCancel.setText(getResources().getString(R.string.strCancel));
                        // The shop, buy/sell and equipment branches use relCallContainer and
                        // relMsgContainer, which are looked up further down in this method. No
                        // page may be selected on cardViewPager before those lookups have run, or
                        // these calls reach null fields.
                        models.ShopEquipmentResponseModel.DataItem item = lstListShop.get(position);
                        // A listing is treated as the user's own when its user id equals
                        // strUserId, ignoring case. On their own listing the two buttons and the
                        // call and message containers are disabled. getUser() and getId() must be
                        // non-null here. A null strUserId makes equalsIgnoreCase return false, so
                        // the listing counts as someone else's.
                        if (item.getUser().getId().equalsIgnoreCase(strUserId)) {
                            btnBookNow.setEnabled(false);
                            btnCancel.setEnabled(false);
                            relCallContainer.setEnabled(false);
                            relMsgContainer.setEnabled(false);
                        } else {
                            btnBookNow.setEnabled(true);
                            btnCancel.setEnabled(true);
                            relCallContainer.setEnabled(true);
                            relMsgContainer.setEnabled(true);
                        }

                        // Inquiry status 0, 1 or 2 shows only Cancel. Status 3, any other value,
                        // or no inquiry at all shows only the Contact button. The status-3 branch
                        // and the final else set the same visibility.
                        if (item.getInquiry() != null) {
                            if (item.getInquiry().getStatus() == 0 || item.getInquiry().getStatus() == 1 || item.getInquiry().getStatus() == 2) {
                                btnBookNow.setVisibility(View.GONE);
                                btnCancel.setVisibility(View.VISIBLE);
                            } else if (item.getInquiry().getStatus() == 3) {
                                btnCancel.setVisibility(View.GONE);
                                btnBookNow.setVisibility(View.VISIBLE);
                            } else {
                                btnCancel.setVisibility(View.GONE);
                                btnBookNow.setVisibility(View.VISIBLE);
                            }
                        } else {
                            btnCancel.setVisibility(View.GONE);
                            btnBookNow.setVisibility(View.VISIBLE);
                        }
                }
                else if (strCategory.equalsIgnoreCase("Buy Sell")) {
                    btnBookNow.setText(getResources().getString(R.string.strContact));
                    btnCancel.setText(getResources().getString(R.string.strCancel));
                    models.BuySellResponseModels.DataItem item = lstBuySellList.get(position);
                    if (item.getUser().getId().equalsIgnoreCase(strUserId)) {
                        btnBookNow.setEnabled(false);
                        btnCancel.setEnabled(false);
                        relCallContainer.setEnabled(false);
                        relMsgContainer.setEnabled(false);
                    } else {
                        btnBookNow.setEnabled(true);
                        btnCancel.setEnabled(true);
                        relCallContainer.setEnabled(true);
                        relMsgContainer.setEnabled(true);
                    }
                    if (item.getInquiry() != null) {
                        if (item.getInquiry().getStatus() == 0 || item.getInquiry().getStatus() == 1 || item.getInquiry().getStatus() == 2) {
                            btnBookNow.setVisibility(View.GONE);
                            btnCancel.setVisibility(View.VISIBLE);
                        } else if (item.getInquiry().getStatus() == 3) {
                            btnCancel.setVisibility(View.GONE);
                            btnBookNow.setVisibility(View.VISIBLE);
                        } else {
                            btnCancel.setVisibility(View.GONE);
                            btnBookNow.setVisibility(View.VISIBLE);
                        }
                    } else {
                        btnCancel.setVisibility(View.GONE);
                        btnBookNow.setVisibility(View.VISIBLE);
                    }
                } else {
                    btnBookNow.setText(getResources().getString(R.string.strBookNow));
                    btnCancel.setText(getResources().getString(R.string.strCancel));
                    models.EquipmentResponseModels.DataItem item = lstList.get(position);
                    if (item.getUser().getId().equalsIgnoreCase(strUserId)) {
                        btnBookNow.setEnabled(false);
                        btnCancel.setEnabled(false);
                        relCallContainer.setEnabled(false);
                        relMsgContainer.setEnabled(false);
                    } else {
                        btnBookNow.setEnabled(true);
                        btnCancel.setEnabled(true);
                        relCallContainer.setEnabled(true);
                        relMsgContainer.setEnabled(true);
                    }
                    if (item.getInquiry() != null) {
                        if (item.getInquiry().getStatus() == 0 || item.getInquiry().getStatus() == 1 || item.getInquiry().getStatus() == 2) {
                            btnBookNow.setVisibility(View.GONE);
                            btnCancel.setVisibility(View.VISIBLE);
                        } else if (item.getInquiry().getStatus() == 3) {
                            btnCancel.setVisibility(View.GONE);
                            btnBookNow.setVisibility(View.VISIBLE);
                        } else {
                            btnCancel.setVisibility(View.GONE);
                            btnBookNow.setVisibility(View.VISIBLE);
                        }
                    } else {
                        btnCancel.setVisibility(View.GONE);
                        btnBookNow.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The empty pager only relabels btnAddNow. It does not read any of the data lists, so it
        // is unaffected by their size.
        cardViewPagerEmpty.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // On the empty pager, "shops market" always shows Share. Other categories show Add
                // Now on page 0 and Share on page 1. From page 2 on, the label keeps whatever text
                // it last had.
                if (strCategory.equalsIgnoreCase("shops market")) {
                    btnAddNow.setText(getResources().getString(R.string.strShare));
                } else {
                    if (position == 0) {
                        btnAddNow.setText(getResources().getString(R.string.strAddNow));
                    } else if (position == 1) {
                        btnAddNow.setText(getResources().getString(R.string.strShare));
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        relNotiBudge = (RelativeLayout) findViewById(R.id.relNotiBudge);
        relMsgContainer = (RelativeLayout) findViewById(R.id.relMsgContainer);
        relMsgContainer.setOnClickListener(this);
        relMsgContainerDet = (RelativeLayout) findViewById(R.id.relMsgContainerDet);
        relMsgContainerDet.setOnClickListener(this);
        relCallContainer = (RelativeLayout) findViewById(R.id.relCallContainer);
        relCallContainer.setOnClickListener(this);
        relCallContainerDet = (RelativeLayout) findViewById(R.id.relCallContainerDet);
        relCallContainerDet.setOnClickListener(this);
        imgInteraction = (ImageView) findViewById(R.id.imgInteraction);
        imgInteractionDet = (ImageView) findViewById(R.id.imgInteractionDet);

        // DiskCacheStrategy.NONE keeps this icon out of Glide's disk cache, so each load goes back
        // to the source. The memory cache can still serve it.
        Glide.with(FarmerDashBoardLandingActivity.this)
                .load(getImage("ic_btn_interaction"))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(imgInteraction);
        Glide.with(FarmerDashBoardLandingActivity.this)
                .load(getImage("ic_btn_interaction"))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(imgInteractionDet);

        relRippleBg = findViewById(R.id.relRippleBg);
        // The ripple backgrounds start animating as soon as the view is set up, whether or not
        // they are currently visible.
        relRippleBg.startRippleAnimation();
        relRippleBg1 = findViewById(R.id.relRippleBg1);
        relRippleBg1.startRippleAnimation();

        recycler_view_Users = (RecyclerView) findViewById(R.id.recycler_view_Users);
        linearLayoutManager = new LinearLayoutManager(FarmerDashBoardLandingActivity.this, LinearLayoutManager.HORIZONTAL, false);
        // recycler_view_Users may be missing from the layout. It is only given a horizontal,
        // non-reversed layout manager when it exists.
        if (recycler_view_Users != null)
            recycler_view_Users.setLayoutManager(linearLayoutManager);

        imgDetHeader = findViewById(R.id.imgDetHeader);
        imgDetUser = findViewById(R.id.imgDetUser);
        imgOther1 = findViewById(R.id.imgOther1);
        imgOther2 = findViewById(R.id.imgOther2);
        imgOther3 = findViewById(R.id.imgOther3);
        imgOther4 = findViewById(R.id.imgOther4);
        txtDetHeadTitile = findViewById(R.id.txtDetHeadTitile);
        txthead1 = (TextView) findViewById(R.id.txthead1);
        txthead2 = (TextView) findViewById(R.id.txthead2);
        txthead3 = (TextView) findViewById(R.id.txthead3);
        txthead4 = (TextView) findViewById(R.id.txthead4);
        txtVal1 = (TextView) findViewById(R.id.txtVal1);
        txtVal2 = (TextView) findViewById(R.id.txtVal2);
        txtVal3 = (TextView) findViewById(R.id.txtVal3);
        txtVal4 = (TextView) findViewById(R.id.txtVal4);
        txtDetPhoneNo=(TextView)findViewById(R.id.txtDetPhoneNo);
        txtDetUser = (TextView) findViewById(R.id.txtDetUser);
        txtOtherEquipment = (TextView) findViewById(R.id.txtOtherEquipment);
        txtotherImg = (TextView) findViewById(R.id.txtotherImg);
        linDetotherContainer = (LinearLayout) findViewById(R.id.linDetotherContainer);
        relParentContainer = (RelativeLayout) findViewById(R.id.relParentContainer);
        // The outer container reports touches to this activity's onTouch.
        relParentContainer.setOnTouchListener(this);
        relFbButton = (RelativeLayout) findViewById(R.id.relFbButton);
        relWhatButton = (RelativeLayout) findViewById(R.id.relWhatButton);
        relFbButton.setOnClickListener(this);
        relWhatButton.setOnClickListener(this);
        linHashscroller = (LinearLayout) findViewById(R.id.linHashscroller);
        // lstListShop is first created here. The "shops market" branch of the page listener reads
        // it, so no page in that category may be selected before this line.
        lstListShop = new ArrayList<>();
        objOfferAdapter = new OfferActivityAdapter(getViewPagerData(), this, lstListShop, this);
        fnAddFarmerErrorData();
        relnoInternetContainer=(RelativeLayout)findViewById(R.id.relnoInternetContainer);
        // The no-internet overlay starts hidden. It is looked up last, after fnAddFarmerErrorData
        // has run.
        relnoInternetContainer.setVisibility(View.GONE);

    }

    /**
     * Coordinates are saved to the session as strings before the server update starts. When
     * location is unavailable, nothing is saved and the settings prompt is shown instead.
     */
    private void fnGetLocation() {
        locationTrack = new LocationTrack(FarmerDashBoardLandingActivity.this);
        if (locationTrack.canGetLocation()) {
            double longitude = locationTrack.getLongitude();
            double latitude = locationTrack.getLatitude();
            objSessionManager.setUserLatitude(String.valueOf(latitude));
            objSessionManager.setUserLongitude(String.valueOf(longitude));
            Log.d("lat", String.valueOf(latitude));
            Log.d("long", String.valueOf(longitude));
            new UpdateUserLocation(latitude,longitude).execute();
        } else if (!IsLocationClk) {
            // The server has no location for this user either: let them give an address.
            startActivityForResult(new Intent(this, AddUserManualAddressActivity.class), 5000);
        } else {
            locationTrack.showSettingsAlert();
        }
    }

    // Reloads the card list or moves to the chosen card, depending on which screen returned
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keeps the last request code for every result, including codes this method does not
        // handle.
        intGlobalRequestCode = requestCode;
        // Request 1 only re-enables the share and add buttons; both enabled and clickable are
        // restored so taps register again.
        if (requestCode == 1) {
            relFbButton.setEnabled(true);
            relFbButton.setClickable(true);

            relWhatButton.setEnabled(true);
            relWhatButton.setClickable(true);

            btnAddNow.setEnabled(true);
            btnAddNow.setClickable(true);
        }
        // Request 100 is a fresh category pick, so every filter goes back to its unfiltered
        // default first: "0" for distance, rate, acres and offer, "" for property and vehicle
        // type, -1 for status and an empty ID list. A new category never inherits the previous
        // one's filters.
        if (requestCode == 100) {
            strFilterShopDistance = "0";
            strFilterOffer = "0";
            intFilterStatus = -1;
            //Filter
            strFilterDistacnce = "0";
            strFitlerRateAmount = "0";
            strFilterPropertyType = "";
            strFilterAcers = "0";
            strFilterVehicalType = "";
            lstFilterEquipmentIds = new ArrayList<>();

            //Bookings
            strBookingtype = "farmer";
            strInqType = "farmer";
            // Without a slug nothing is reloaded, yet the filters above have already been reset.
            if (data != null && data.hasExtra("slug")) {
                strCategory = data.getStringExtra("slug");
                if (data.hasExtra("tabIndex")) {
                    tabIndex = data.getIntExtra("tabIndex", 0);
                } else {
                    tabIndex = 0;
                }
                // When offline, no request is made; isLoadData is set false and the no-internet
                // panel is shown instead.
                if (ConnectivityReceiver.isConnected()) {
                    isLoadData = true;
                    btnCancel.setText(getResources().getString(R.string.strCancel));
                    // All category names are matched ignoring case, e.g. "Booking" and "booking"
                    // take the same branch.
                    if (strCategory.equalsIgnoreCase("booking")) {
                        txtCategory.setText("My Inquiries");
                        fnAddBookingErrorData();
                        btnBookNow.setText(getResources().getString(R.string.strBookNow));
                        btnBookNow.setVisibility(View.GONE);
                        btnCancel.setVisibility(View.VISIBLE);
                        relDoneContainer.setVisibility(View.GONE);
                        fnAddBookingErrorData();
                        // Status 0 with the filter flag off loads the whole booking list.
                        new GetMyBooking(0, false).execute();
                    } else if (strCategory.equalsIgnoreCase("inquiries")) {
                        txtCategory.setText("Requests");
                        btnBookNow.setText(getResources().getString(R.string.strAccept));
                        btnBookNow.setVisibility(View.VISIBLE);
                        btnCancel.setVisibility(View.GONE);
                        relDoneContainer.setVisibility(View.GONE);
                        fnAddInquiriesErrorData();
                        new GetInquiries(false, 0, new ArrayList<String>()).execute();
                    } else if (strCategory.equalsIgnoreCase("jcb")) {
                        txtCategory.setText("JCB");
                        btnBookNow.setText(getResources().getString(R.string.strBookNow));
                        btnBookNow.setVisibility(View.VISIBLE);
                        btnCancel.setVisibility(View.GONE);
                        relDoneContainer.setVisibility(View.GONE);
                        fnAddFarmerErrorData();
                        new GetMyEquipmetnByCat(strCategory, false, "", "", "", "", "").execute();
                    } else if (strCategory.equalsIgnoreCase("shops market")) {
                        txtCategory.setText("Find Shops");
                        btnBookNow.setText(getResources().getString(R.string.strContact));
                        btnBookNow.setVisibility(View.VISIBLE);
                        btnCancel.setVisibility(View.GONE);
                        relDoneContainer.setVisibility(View.GONE);
                        relUserListContainer.setVisibility(View.GONE);
                        fnAddInquiriesErrorData();
                        // Stores the lowercase spelling so the stored category has one form
                        // whatever casing came in.
                        strCategory = "shops market";
                        if (data.hasExtra("slugCategory")) {
                            strShopCat = data.getStringExtra("slugCategory");
                        } else {
                            // With no sub-category given, shops open on "restaurant".
                            strShopCat = "restaurant";
                        }
                        // The shop sub-category can itself name the booking or inquiries list, and
                        // then that list replaces the shop list.
                        if (strShopCat.equalsIgnoreCase("booking")) {
                            txtCategory.setText("My Inquiries");
                            fnAddBookingErrorData();
                            btnBookNow.setText(getResources().getString(R.string.strBookNow));
                            btnBookNow.setVisibility(View.GONE);
                            btnCancel.setVisibility(View.VISIBLE);
                            relDoneContainer.setVisibility(View.GONE);
                            fnAddBookingErrorData();
                            new GetMyBooking(0, false).execute();
                        } else if (strShopCat.equalsIgnoreCase("inquiries")) {
                            txtCategory.setText(Utils.toTitleCase(strShopCat));
                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                            btnBookNow.setVisibility(View.VISIBLE);
                            btnCancel.setVisibility(View.GONE);
                            relDoneContainer.setVisibility(View.GONE);
                            fnAddInquiriesErrorData();
                            new GetInquiries(false, 0, new ArrayList<String>()).execute();
                        } else {
                            fnDisplayCategory(strShopCat);
                            fnAddShopErrorData();
                            // The rating check and the shop list run as separate background tasks,
                            // and neither waits for the other.
                            new GetDataForRatingShops().execute();
                            new GetShopListByCat(strShopCat, false, "0", "0").execute();
                        }
                    } else if (strCategory.equalsIgnoreCase("buy sell")) {
                        txtCategory.setText("Buy Anythings");
                        btnBookNow.setText(getResources().getString(R.string.strContact));
                        btnBookNow.setVisibility(View.VISIBLE);
                        btnCancel.setVisibility(View.GONE);
                        relDoneContainer.setVisibility(View.GONE);
                        relUserListContainer.setVisibility(View.GONE);
                        fnAddInquiriesErrorData();
                        strCategory = "buy sell";
                        if (data.hasExtra("slugCategory")) {
                            strBuySellCat = data.getStringExtra("slugCategory");
                        } else {
                            // With no sub-category given, buy-sell opens on
                            // "used-mobile-electronics" with its matching display name below.
                            strBuySellCat = "used-mobile-electronics";
                        }

                        if (data.hasExtra("slugCategoryDisp")) {
                            slugCategoryDisp = data.getStringExtra("slugCategoryDisp");
                        } else {
                            slugCategoryDisp = "Mobile & Electronics";
                        }
                        // In this branch the display name, not the slug, decides whether the
                        // booking or inquiries list is shown instead.
                        if (slugCategoryDisp.equalsIgnoreCase("booking")) {
                            txtCategory.setText("My Inquiries");
                            fnAddBookingErrorData();
                            btnBookNow.setText(getResources().getString(R.string.strBookNow));
                            btnBookNow.setVisibility(View.GONE);
                            btnCancel.setVisibility(View.VISIBLE);
                            relDoneContainer.setVisibility(View.GONE);

                            fnAddBookingErrorData();
                            new GetMyBooking(0, false).execute();
                        } else if (slugCategoryDisp.equalsIgnoreCase("inquiries")) {
                            txtCategory.setText(Utils.toTitleCase(slugCategoryDisp));
                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                            btnBookNow.setVisibility(View.VISIBLE);
                            btnCancel.setVisibility(View.GONE);
                            relDoneContainer.setVisibility(View.GONE);
                            fnAddInquiriesErrorData();
                            new GetInquiries(false, 0, new ArrayList<String>()).execute();
                        } else {
                            fnAddShopErrorData();
                            new GetDataForRatingprducts().execute();
                            new GetBuySellData(strBuySellCat, false, "0", "0").execute();
                        }
                    } else {
                        // The alias only changes the title shown; the fetch below still sends the
                        // original strCategory. For example "Trolly" shows as "Trolley", but
                        // "Trolly" is what is requested.
                        String strTempCat = strCategory;
                        if (strCategory.equalsIgnoreCase("land property")) {
                            strTempCat = "property";
                        } else if (strCategory.equalsIgnoreCase("Pilau Machine")) {
                            strTempCat = "pilau";
                        } else if (strCategory.equalsIgnoreCase("Harvest Machine")) {
                            strTempCat = "Harvest";
                        } else if (strCategory.equalsIgnoreCase("Trolly")) {
                            strTempCat = "Trolley";
                        }
                        txtCategory.setText(Utils.toTitleCase(strTempCat));
                        btnBookNow.setText(getResources().getString(R.string.strBookNow));
                        btnBookNow.setVisibility(View.VISIBLE);
                        btnCancel.setVisibility(View.GONE);
                        relDoneContainer.setVisibility(View.GONE);
                        fnAddFarmerErrorData();
                        new GetMyEquipmetnByCat(strCategory, false, "", "", "", "", "").execute();
                    }
                } else {
                    isLoadData = false;
                    relnoInternetContainer.setVisibility(View.VISIBLE);
                }
            }
        } else if (requestCode == 500) {
            // Request 500 returns a chosen card ID, and the pager jumps to the first card in the
            // current list with that exact ID. If no card matches, intposition keeps its previous
            // value. The result must carry "slug" together with "ID".
            if (data != null && data.hasExtra("ID")) {
                strId = data.getStringExtra("ID");
                strCategory = data.getStringExtra("slug");
                if (data.hasExtra("tabIndex")) {
                    tabIndex = data.getIntExtra("tabIndex", 0);
                } else {
                    tabIndex = 0;
                }
                if (strCategory.equalsIgnoreCase("booking")) {
                    // strBookingtype is "farmer" after a category pick and otherwise whatever the
                    // booking filter returned. Any value other than farmer or buysell searches the
                    // shop bookings list.
                    if (strBookingtype.equalsIgnoreCase("farmer")) {
                        for (int i = 0; i < lstBookingList.size(); i++) {
                            if (lstBookingList.get(i).getId().equals(strId)) {
                                intposition = i;
                                break;
                            }
                        }
                    } else if (strBookingtype.equalsIgnoreCase("buysell")) {
                        for (int i = 0; i < lstProductBookingList.size(); i++) {
                            if (lstProductBookingList.get(i).getId().equals(strId)) {
                                intposition = i;
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < lstBookingListShop.size(); i++) {
                            if (lstBookingListShop.get(i).getId().equals(strId)) {
                                intposition = i;
                                break;
                            }
                        }
                    }

                    // The matching index is stored even when offline, but the pager only moves
                    // while connected.
                    if (ConnectivityReceiver.isConnected()) {
                        cardViewPager.setCurrentItem(intposition, true);
                    } else {
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }

                } else if (strCategory.equalsIgnoreCase("inquiries")) {
                    if (strInqType.equalsIgnoreCase("farmer")) {
                        for (int i = 0; i < lstEnquiriesList.size(); i++) {
                            if (lstEnquiriesList.get(i).getId().equals(strId)) {
                                intposition = i;
                                break;
                            }
                        }
                    } else if (strInqType.equalsIgnoreCase("buysell")) {
                        for (int i = 0; i < lstProductInquirylist.size(); i++) {
                            if (lstProductInquirylist.get(i).getId().equals(strId)) {
                                intposition = i;
                                break;
                            }
                        }

                    } else {
                        for (int i = 0; i < lstInquiryListShop.size(); i++) {
                            if (lstInquiryListShop.get(i).getId().equals(strId)) {
                                intposition = i;
                                break;
                            }
                        }
                    }

                    // As with bookings, the index found is kept offline and the pager only moves
                    // while connected.
                    if (ConnectivityReceiver.isConnected()) {
                        cardViewPager.setCurrentItem(intposition, true);
                    } else {
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }

                } else if (strCategory.equalsIgnoreCase("shops market")) {
                    for (int i = 0; i < lstListShop.size(); i++) {
                        if (lstListShop.get(i).getId().equals(strId)) {
                            intposition = i;
                            break;
                        }
                    }
                    if (ConnectivityReceiver.isConnected()) {
                        cardViewPager.setCurrentItem(intposition, true);
                    } else {
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }
                } else if (strCategory.equalsIgnoreCase("buy sell")) {
                    for (int i = 0; i < lstBuySellList.size(); i++) {
                        if (lstBuySellList.get(i).getId().equals(strId)) {
                            intposition = i;
                            break;
                        }
                    }
                    if (ConnectivityReceiver.isConnected()) {
                        cardViewPager.setCurrentItem(intposition, true);
                    } else {
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    for (int i = 0; i < lstList.size(); i++) {
                        if (lstList.get(i).getId().equals(strId)) {
                            intposition = i;
                            break;
                        }
                    }
                    if (ConnectivityReceiver.isConnected()) {
                        cardViewPager.setCurrentItem(intposition, true);
                    } else {
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (requestCode == 1000) {
            // Request 1000 carries the filter screen's result. Distance and rate amount are read
            // for every category, even those that do not use them.
            if (data != null) {
                strCategory = data.getStringExtra("slug");
                strFilterDistacnce = data.getStringExtra("distance");
                strFitlerRateAmount = data.getStringExtra("rateamount");
                if (data.hasExtra("tabIndex")) {
                    tabIndex = data.getIntExtra("tabIndex", 0);
                } else {
                    tabIndex = 0;
                }

                // Only the vehicle type is refreshed here; property type and acres keep their
                // earlier values and are still sent with the request.
                if (strCategory.equalsIgnoreCase("vehical")) {
                    strFilterVehicalType = data.getStringExtra("vehicaltype");
                    fnAddFarmerErrorData();
                    if (ConnectivityReceiver.isConnected()) {
                        isLoadData = true;
                        new GetMyEquipmetnByCat(strCategory, true, strFilterDistacnce, strFitlerRateAmount, strFilterVehicalType, strFilterPropertyType, strFilterAcers).execute();
                    } else {
                        isLoadData = false;
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }

                } else if (strCategory.equalsIgnoreCase("Land Property")) {
                    strFilterPropertyType = data.getStringExtra("propertyType");
                    strFilterAcers = data.getStringExtra("strAcers");
                    fnAddFarmerErrorData();
                    if (ConnectivityReceiver.isConnected()) {
                        isLoadData = true;
                        new GetMyEquipmetnByCat(strCategory, true, strFilterDistacnce, strFitlerRateAmount, strFilterVehicalType, strFilterPropertyType, strFilterAcers).execute();

                    } else {
                        isLoadData = false;
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }
                } else if (strCategory.equalsIgnoreCase("jcb")) {
                    txtCategory.setText("JCB");
                    btnBookNow.setText(getResources().getString(R.string.strBookNow));
                    btnBookNow.setVisibility(View.VISIBLE);
                    btnCancel.setVisibility(View.GONE);
                    relDoneContainer.setVisibility(View.GONE);
                    fnAddFarmerErrorData();
                    if (ConnectivityReceiver.isConnected()) {
                        isLoadData = true;
                        new GetMyEquipmetnByCat(strCategory, true, strFilterDistacnce, strFitlerRateAmount, strFilterVehicalType, strFilterPropertyType, strFilterAcers).execute();
                    } else {
                        isLoadData = false;
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }
                } else if (strCategory.equalsIgnoreCase("booking")) {
                    // A missing status reads as 0. Only -1 means no status filter, and then the
                    // unfiltered call is made with status 0.
                    intFilterStatus = data.getIntExtra("status", 0);
                    strBookingtype = data.getStringExtra("strBookingtype");
                    txtCategory.setText("My Inquiries");
                    fnAddBookingErrorData();
                    btnBookNow.setText(getResources().getString(R.string.strBookNow));
                    btnCancel.setText(getResources().getString(R.string.strCancel));
                    btnBookNow.setVisibility(View.GONE);
                    btnCancel.setVisibility(View.VISIBLE);
                    relDoneContainer.setVisibility(View.GONE);
                    if (ConnectivityReceiver.isConnected()) {
                        isLoadData = true;
                        // Compared ignoring case, so "buySell" here is the same value as "buysell"
                        // in the card lookup above.
                        if (strBookingtype.equalsIgnoreCase("farmer")) {
                            if (intFilterStatus == -1) {
                                new GetMyBooking(0, false).execute();
                            } else {
                                new GetMyBooking(intFilterStatus, true).execute();
                            }
                        } else if (strBookingtype.equalsIgnoreCase("buySell")) {
                            if (intFilterStatus == -1) {
                                new BuysellBookingList(0, false).execute();
                            } else {
                                new BuysellBookingList(intFilterStatus, true).execute();
                            }
                        } else {
                            if (intFilterStatus == -1) {
                                new GetBookingShop(0, false).execute();
                            } else {
                                new GetBookingShop(intFilterStatus, true).execute();
                            }
                        }
                    } else {
                        isLoadData = false;
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }
                } else if (strCategory.equalsIgnoreCase("inquiries")) {
                    intFilterStatus = data.getIntExtra("status", 0);
                    lstFilterEquipmentIds = data.getStringArrayListExtra("IDs");
                    // strInqType chooses the list: "farmer", "buySell" (ignoring case) or, for any
                    // other value, the shop inquiries.
                    strInqType = data.getStringExtra("strInqType");
                    txtCategory.setText("Requests");
                    btnBookNow.setText(getResources().getString(R.string.strAccept));
                    btnBookNow.setVisibility(View.VISIBLE);
                    btnCancel.setVisibility(View.GONE);
                    relDoneContainer.setVisibility(View.GONE);
                    fnAddInquiriesErrorData();
                    if (ConnectivityReceiver.isConnected()) {
                        isLoadData = true;
                        if (strInqType.equalsIgnoreCase("farmer")) {
                            // Farmer inquiries skip filtering only when there is neither a status
                            // nor any equipment ID. The buy-sell and shop inquiry lists always get
                            // an empty ID list, so only status filters them.
                            if (intFilterStatus == -1 && lstFilterEquipmentIds.size() == 0) {
                                new GetInquiries(false, 0, new ArrayList<String>()).execute();
                            } else {
                                new GetInquiries(true, intFilterStatus, lstFilterEquipmentIds).execute();
                            }
                        } else if (strInqType.equalsIgnoreCase("buySell")) {
                            if (intFilterStatus == -1) {
                                new BuysellInquiryList(false, 0, new ArrayList<String>()).execute();
                            } else {
                                new BuysellInquiryList(true, intFilterStatus, new ArrayList<String>()).execute();
                            }
                        } else {
                            if (intFilterStatus == -1) {
                                new GetInquiriesShop(false, 0, new ArrayList<String>()).execute();
                            } else {
                                new GetInquiriesShop(true, intFilterStatus, new ArrayList<String>()).execute();
                            }
                        }

                    } else {
                        isLoadData = false;
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }
                } else if (strCategory.equalsIgnoreCase("shops market")) {
                    strFilterShopDistance = data.getStringExtra("ShopDistance");
                    strFilterOffer = data.getStringExtra("Offer");
                    txtCategory.setText("Find Shops");
                    btnBookNow.setText(getResources().getString(R.string.strContact));
                    btnBookNow.setVisibility(View.VISIBLE);
                    btnCancel.setVisibility(View.GONE);
                    relDoneContainer.setVisibility(View.GONE);
                    relUserListContainer.setVisibility(View.GONE);
                    strCategory = "shops market";
                    strShopCat = data.getStringExtra("ShopCat");
                    fnAddShopErrorData();
                    if (ConnectivityReceiver.isConnected()) {
                        isLoadData = true;
                        // Distance and offer both at "0" means no shop filter, so the list is
                        // fetched with the filtered flag off.
                        if (strFilterShopDistance.equalsIgnoreCase("0") && strFilterOffer.equalsIgnoreCase("0")) {
                            new GetShopListByCat(strShopCat, false, strFilterShopDistance, strFilterOffer).execute();
                        } else {
                            new GetShopListByCat(strShopCat, true, strFilterShopDistance, strFilterOffer).execute();
                        }
                    } else {
                        isLoadData = false;
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }

                } else if (strCategory.equalsIgnoreCase("buy sell")) {
                    txtCategory.setText("Buy Anythings");
                    btnBookNow.setText(getResources().getString(R.string.strContact));
                    btnBookNow.setVisibility(View.VISIBLE);
                    btnCancel.setVisibility(View.GONE);
                    relDoneContainer.setVisibility(View.GONE);
                    relUserListContainer.setVisibility(View.GONE);
                    fnAddInquiriesErrorData();
                    strCategory = "buy sell";
                    if (data.hasExtra("slugCategory")) {
                        strBuySellCat = data.getStringExtra("slugCategory");
                    } else {
                        strBuySellCat = "used-mobile-electronics";
                    }
                    if (data.hasExtra("slugCategoryDisp")) {
                        slugCategoryDisp = data.getStringExtra("slugCategoryDisp");
                    } else {
                        slugCategoryDisp = "Mobile & Electronics";
                    }
                    if (slugCategoryDisp.equalsIgnoreCase("booking")) {
                        txtCategory.setText("My Inquiries");
                        fnAddBookingErrorData();
                        btnBookNow.setText(getResources().getString(R.string.strBookNow));
                        btnBookNow.setVisibility(View.GONE);
                        btnCancel.setVisibility(View.VISIBLE);
                        relDoneContainer.setVisibility(View.GONE);
                        fnAddBookingErrorData();
                        new GetMyBooking(0, false).execute();
                    } else if (slugCategoryDisp.equalsIgnoreCase("inquiries")) {
                        txtCategory.setText(Utils.toTitleCase(slugCategoryDisp));
                        btnBookNow.setText(getResources().getString(R.string.strAccept));
                        btnBookNow.setVisibility(View.VISIBLE);
                        btnCancel.setVisibility(View.GONE);
                        relDoneContainer.setVisibility(View.GONE);
                        fnAddInquiriesErrorData();
                        new GetInquiries(false, 0, new ArrayList<String>()).execute();
                    } else {
                        fnAddShopErrorData();
                        // This filtered buy-sell call uses the general distance and rate-amount
                        // values read at the top of this branch, not the shop distance or offer.
                        new GetBuySellData(strBuySellCat, true, strFilterDistacnce, strFitlerRateAmount).execute();
                    }

                } else {
                    String strTempCat = strCategory;
                    if (strCategory.equalsIgnoreCase("land property")) {
                        strTempCat = "property";
                    } else if (strCategory.equalsIgnoreCase("Pilau Machine")) {
                        strTempCat = "pilau";
                    } else if (strCategory.equalsIgnoreCase("Harvest Machine")) {
                        strTempCat = "Harvest";
                    } else if (strCategory.equalsIgnoreCase("Trolly")) {
                        strTempCat = "Trolley";
                    }
                    txtCategory.setText(Utils.toTitleCase(strTempCat));
                    btnBookNow.setText(getResources().getString(R.string.strBookNow));
                    btnBookNow.setVisibility(View.VISIBLE);
                    btnCancel.setVisibility(View.GONE);
                    relDoneContainer.setVisibility(View.GONE);
                    fnAddFarmerErrorData();
                    if (ConnectivityReceiver.isConnected()) {
                        isLoadData = true;
                        // All filter fields are sent, including ones this result did not set;
                        // those keep their last filtered value or the defaults from request 100.
                        new GetMyEquipmetnByCat(strCategory, true, strFilterDistacnce, strFitlerRateAmount, strFilterVehicalType, strFilterPropertyType, strFilterAcers).execute();
                    } else {
                        isLoadData = false;
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }
                }

            }
        } else if (requestCode == 5000) {
            // The manual address screen saved the profile with its location: load the list from it.
            objProfile = new Gson().fromJson(objSessionManager.getUserProfile(), Data.class);
            if (objProfile != null) {
                objSessionManager.setUserLatitude(String.valueOf(objProfile.getLatitude()));
                objSessionManager.setUserLongitude(String.valueOf(objProfile.getLongitude()));
                new UpdateUserLocation(objProfile.getLatitude(), objProfile.getLongitude()).execute();
            }
        }

    }

    /**
     * Back first collapses an expanded card sheet and keeps the activity open. Only when the sheet
     * is not expanded does it leave, with the exit transition.
     */
    @Override
    public void onBackPressed() {
        // 3 = expanded, 4 = collapsed
        if (AnchorBottomSheetBehavior.from(relCardDetailsContainer).getState() == 3) {
            AnchorBottomSheetBehavior.from(relCardDetailsContainer).setState(AnchorBottomSheetBehavior.STATE_COLLAPSED);

        } else {
            super.onBackPressed();
            // The exit transition is applied only on the leave path, right after
            // super.onBackPressed().
            new ActivityAnimator().PullLeftPushRight(this);
        }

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

    @Override
    protected void onResume() {
        super.onResume();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered on each resume. onPause unregisters it, and the app controller forwards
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
    protected void onPause() {
        super.onPause();
        unregisterReceiver(objConnectivityReceiver);
    }

    /**
     * Called on every connectivity change. intGlobalRequestCode picks the action: 1 re-enables the
     * share and add buttons, 100 clears every filter and reloads without filters, 500 scrolls to
     * the card whose id is strId, 1000 reloads with the current filter values, and any other code
     * does the first load. Branches other than the last one expect strCategory to be set already.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            relnoInternetContainer.setVisibility(View.GONE);
            // Code 1 is tested with a separate if, not an else-if, so after re-enabling these
            // buttons it also falls through to the final else branch and runs the first-load path
            // when isLoadData is false.
            if (intGlobalRequestCode == 1) {
                relFbButton.setEnabled(true);
                relFbButton.setClickable(true);
                relWhatButton.setEnabled(true);
                relWhatButton.setClickable(true);
                btnAddNow.setEnabled(true);
                btnAddNow.setClickable(true);
            }
            // Every filter goes back to its "no filter" value: "0" for distance, offer, rate and
            // acres, -1 for status, "" for property and vehicle type, and an empty equipment-id
            // list. The code-1000 branch tests these same values to choose between a filtered and
            // an unfiltered request.
            if (intGlobalRequestCode == 100) {
                strFilterShopDistance = "0";
                strFilterOffer = "0";
                intFilterStatus = -1;
                strFilterDistacnce = "0";
                strFitlerRateAmount = "0";
                strFilterPropertyType = "";
                strFilterAcers = "0";
                strFilterVehicalType = "";
                // A fresh list, so equipment ids chosen earlier no longer count as a filter.
                lstFilterEquipmentIds = new ArrayList<>();
                // The current state is read again from ConnectivityReceiver instead of using the
                // isConnected argument. A request is started only if the link is still up when
                // this line runs.
                if (ConnectivityReceiver.isConnected()) {
                    if (!isLoadData) {
                        if (strCategory.equalsIgnoreCase("booking")) {
                            txtCategory.setText("My Inquiries");
                            fnAddBookingErrorData();
                            btnBookNow.setText(getResources().getString(R.string.strBookNow));
                            btnBookNow.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            relDoneContainer.setVisibility(View.GONE);
                            fnAddBookingErrorData();
                            new GetMyBooking(0, false).execute();

                        } else if (strCategory.equalsIgnoreCase("inquiries")) {
                            txtCategory.setText("Requests");
                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                            btnBookNow.setVisibility(View.VISIBLE);
                            btnCancel.setVisibility(View.GONE);
                            relDoneContainer.setVisibility(View.GONE);
                            fnAddInquiriesErrorData();
                            new GetInquiries(false, 0, new ArrayList<String>()).execute();

                        } else if (strCategory.equalsIgnoreCase("jcb")) {
                            txtCategory.setText("JCB");
                            btnBookNow.setText(getResources().getString(R.string.strBookNow));
                            btnBookNow.setVisibility(View.VISIBLE);
                            btnCancel.setVisibility(View.GONE);
                            relDoneContainer.setVisibility(View.GONE);
                            fnAddFarmerErrorData();
                            new GetMyEquipmetnByCat(strCategory, false, "", "", "", "", "").execute();

                        } else if (strCategory.equalsIgnoreCase("shops market")) {
                            txtCategory.setText("Find Shops");
                            btnBookNow.setText(getResources().getString(R.string.strContact));
                            btnBookNow.setVisibility(View.VISIBLE);
                            btnCancel.setVisibility(View.GONE);
                            relDoneContainer.setVisibility(View.GONE);
                            relUserListContainer.setVisibility(View.GONE);
                            fnAddInquiriesErrorData();
                            // strCategory matched only when case is ignored. Writing back the
                            // lower-case literal makes its stored form the same whatever case it
                            // arrived in.
                            strCategory = "shops market";
                            // A null, empty or whitespace-only shop category falls back to
                            // "restaurant" before the label is shown and the list is requested.
                            if (strShopCat != null) {
                                if (strShopCat.equalsIgnoreCase("") || strShopCat.trim().length() == 0) {
                                    strShopCat = "restaurant";
                                }
                            } else {
                                strShopCat = "restaurant";
                            }
                            fnDisplayCategory(strShopCat);
                            fnAddShopErrorData();
                            new GetShopListByCat(strShopCat, false, "0", "0").execute();
                        } else if (strCategory.equalsIgnoreCase("buy sell")) {
                            txtCategory.setText("Buy Anythings");
                            btnBookNow.setText(getResources().getString(R.string.strContact));
                            btnBookNow.setVisibility(View.VISIBLE);
                            btnCancel.setVisibility(View.GONE);
                            relDoneContainer.setVisibility(View.GONE);
                            relUserListContainer.setVisibility(View.GONE);
                            fnAddInquiriesErrorData();

                            strCategory = "buy sell";
                            // Only a blank category that is not null gets the default slug. The
                            // display slug below follows the same rule.
                            if (strBuySellCat != null) {
                                if (strBuySellCat.trim().length() == 0) {
                                    strBuySellCat = "used-mobile-electronics";
                                }
                            }
                            if (slugCategoryDisp != null) {
                                if (slugCategoryDisp.trim().length() == 0) {
                                    slugCategoryDisp = "Mobile & Electronics";
                                }
                            }

                            // Inside "buy sell", a display slug of "booking" or "inquiries" loads
                            // the bookings or inquiries list instead of buy-sell items.
                            if (slugCategoryDisp.equalsIgnoreCase("booking")) {
                                txtCategory.setText("My Inquiries");
                                fnAddBookingErrorData();
                                btnBookNow.setText(getResources().getString(R.string.strBookNow));
                                btnBookNow.setVisibility(View.GONE);
                                btnCancel.setVisibility(View.VISIBLE);
                                relDoneContainer.setVisibility(View.GONE);
                                fnAddBookingErrorData();
                                new GetMyBooking(0, false).execute();

                            } else if (slugCategoryDisp.equalsIgnoreCase("inquiries")) {
                                txtCategory.setText(Utils.toTitleCase(slugCategoryDisp));
                                btnBookNow.setText(getResources().getString(R.string.strAccept));
                                btnBookNow.setVisibility(View.VISIBLE);
                                btnCancel.setVisibility(View.GONE);
                                relDoneContainer.setVisibility(View.GONE);
                                fnAddInquiriesErrorData();
                                new GetInquiries(false, 0, new ArrayList<String>()).execute();

                            } else {
                                fnAddShopErrorData();
                                // Rating lookup for buy-sell products. It runs only on this
                                // unfiltered buy-sell load.
                                new GetDataForRatingprducts().execute();
                                new GetBuySellData(strBuySellCat, false, "0", "0").execute();
                            }

                        } else {
                            // Display label for the equipment category
                            String tempCat = strCategory;
                            if (strCategory.equalsIgnoreCase("land property")) {
                                tempCat = "property";
                            } else if (strCategory.equalsIgnoreCase("Pilau Machine")) {
                                tempCat = "pilau";
                            } else if (strCategory.equalsIgnoreCase("Harvest Machine")) {
                                tempCat = "Harvest";
                            } else if (strCategory.equalsIgnoreCase("Trolly")) {
                                tempCat = "Trolley";
                            }
                            txtCategory.setText(Utils.toTitleCase(tempCat));
                            btnBookNow.setText(getResources().getString(R.string.strBookNow));
                            btnBookNow.setVisibility(View.VISIBLE);
                            btnCancel.setVisibility(View.GONE);
                            relDoneContainer.setVisibility(View.GONE);
                            fnAddFarmerErrorData();
                            new GetMyEquipmetnByCat(strCategory, false, "", "", "", "", "").execute();
                        }
                    }
                } else {
                    relnoInternetContainer.setVisibility(View.VISIBLE);
                }
            } else if (intGlobalRequestCode == 500) {
                // Scroll the pager to the card whose id is strId
                if (strCategory.equalsIgnoreCase("booking")) {
                    if (strBookingtype.equalsIgnoreCase("farmer")) {

                        // Only the first card whose id equals strId is taken. If no card matches,
                        // intposition keeps the value from the previous call, so the pager moves
                        // to that earlier index.
                        for (int intCount = 0; intCount < lstBookingList.size(); intCount++) {
                            if (lstBookingList.get(intCount).getId().equals(strId)) {
                                intposition = intCount;
                                break;
                            }
                        }
                    } else if (strBookingtype.equalsIgnoreCase("buysell")) {
                        for (int intCount = 0; intCount < lstProductBookingList.size(); intCount++) {
                            if (lstProductBookingList.get(intCount).getId().equals(strId)) {
                                intposition = intCount;
                                break;
                            }
                        }
                    } else {
                        for (int intCount = 0; intCount < lstBookingListShop.size(); intCount++) {
                            if (lstBookingListShop.get(intCount).getId().equals(strId)) {
                                intposition = intCount;
                                break;
                            }
                        }
                    }
                    // The index is computed even when offline, but the pager moves only while the
                    // link is up. Otherwise the no-internet banner is shown.
                    if (ConnectivityReceiver.isConnected()) {
                        cardViewPager.setCurrentItem(intposition, true);
                    } else {
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }
                } else if (strCategory.equalsIgnoreCase("inquiries")) {
                    if (strInqType.equalsIgnoreCase("farmer")) {
                        for (int intCount = 0; intCount < lstEnquiriesList.size(); intCount++) {
                            if (lstEnquiriesList.get(intCount).getId().equals(strId)) {
                                intposition = intCount;
                                break;
                            }
                        }
                    } else if (strInqType.equalsIgnoreCase("buysell")) {
                        for (int intCount = 0; intCount < lstProductInquirylist.size(); intCount++) {
                            if (lstProductInquirylist.get(intCount).getId().equals(strId)) {
                                intposition = intCount;
                                break;
                            }
                        }
                    } else {
                        for (int intCount = 0; intCount < lstInquiryListShop.size(); intCount++) {
                            if (lstInquiryListShop.get(intCount).getId().equals(strId)) {
                                intposition = intCount;
                                break;
                            }
                        }
                    }
                    if (ConnectivityReceiver.isConnected()) {
                        cardViewPager.setCurrentItem(intposition, true);
                    } else {
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }

                } else if (strCategory.equalsIgnoreCase("shops market")) {
                    for (int intCount = 0; intCount < lstListShop.size(); intCount++) {
                        if (lstListShop.get(intCount).getId().equals(strId)) {
                            intposition = intCount;
                            break;
                        }
                    }
                    if (ConnectivityReceiver.isConnected()) {
                        cardViewPager.setCurrentItem(intposition, true);
                    } else {
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }
                } else if (strCategory.equalsIgnoreCase("buy sell")) {
                    for (int intCount = 0; intCount < lstBuySellList.size(); intCount++) {
                        if (lstBuySellList.get(intCount).getId().equals(strId)) {
                            intposition = intCount;
                            break;
                        }
                    }
                    if (ConnectivityReceiver.isConnected()) {
                        cardViewPager.setCurrentItem(intposition, true);
                    } else {
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }
                } else {

                    for (int intCount = 0; intCount < lstList.size(); intCount++) {
                        if (lstList.get(intCount).getId().equals(strId)) {
                            intposition = intCount;
                            break;
                        }
                    }
                    if (ConnectivityReceiver.isConnected()) {
                        cardViewPager.setCurrentItem(intposition, true);
                    } else {
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }
                }
            } else if (intGlobalRequestCode == 1000) {
                if (ConnectivityReceiver.isConnected()) {
                    if (!isLoadData) {
                        // "vehical" and "Land Property" reload with the filter values and leave
                        // the header and buttons as they are. The branches further down reset them
                        // too.
                        if (strCategory.equalsIgnoreCase("vehical")) {
                            fnAddFarmerErrorData();
                            if (ConnectivityReceiver.isConnected()) {
                                new GetMyEquipmetnByCat(strCategory, true, strFilterDistacnce, strFitlerRateAmount, strFilterVehicalType, strFilterPropertyType, strFilterAcers).execute();
                            } else {
                                relnoInternetContainer.setVisibility(View.VISIBLE);
                            }
                        } else if (strCategory.equalsIgnoreCase("Land Property")) {
                            fnAddFarmerErrorData();
                            if (ConnectivityReceiver.isConnected()) {
                                new GetMyEquipmetnByCat(strCategory, true, strFilterDistacnce, strFitlerRateAmount, strFilterVehicalType, strFilterPropertyType, strFilterAcers).execute();
                            } else {
                                relnoInternetContainer.setVisibility(View.VISIBLE);
                            }
                        } else if (strCategory.equalsIgnoreCase("jcb")) {
                            txtCategory.setText("JCB");
                            btnBookNow.setText(getResources().getString(R.string.strBookNow));
                            btnBookNow.setVisibility(View.VISIBLE);
                            btnCancel.setVisibility(View.GONE);
                            relDoneContainer.setVisibility(View.GONE);
                            fnAddFarmerErrorData();
                            if (ConnectivityReceiver.isConnected()) {
                                new GetMyEquipmetnByCat(strCategory, true, strFilterDistacnce, strFitlerRateAmount, strFilterVehicalType, strFilterPropertyType, strFilterAcers).execute();
                            } else {
                                relnoInternetContainer.setVisibility(View.VISIBLE);
                            }
                        } else if (strCategory.equalsIgnoreCase("booking")) {
                            txtCategory.setText("My Inquiries");
                            fnAddBookingErrorData();
                            btnBookNow.setText(getResources().getString(R.string.strBookNow));
                            btnBookNow.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            relDoneContainer.setVisibility(View.GONE);
                            if (ConnectivityReceiver.isConnected()) {
                                if (strBookingtype.equalsIgnoreCase("farmer")) {
                                    // -1 means no status filter. That case sends status 0 with the
                                    // filter flag off. Any other value is passed through as the
                                    // filter.
                                    if (intFilterStatus == -1) {
                                        new GetMyBooking(0, false).execute();
                                    } else {
                                        new GetMyBooking(intFilterStatus, true).execute();
                                    }

                                } else if (strBookingtype.equalsIgnoreCase("buySell")) {
                                    if (intFilterStatus == -1) {
                                        new BuysellBookingList(0, false).execute();
                                    } else {
                                        new BuysellBookingList(intFilterStatus, true).execute();
                                    }

                                } else {
                                    if (intFilterStatus == -1) {
                                        new GetBookingShop(0, false).execute();
                                    } else {
                                        new GetBookingShop(intFilterStatus, true).execute();
                                    }
                                }

                            } else {
                                relnoInternetContainer.setVisibility(View.VISIBLE);
                            }

                        } else if (strCategory.equalsIgnoreCase("inquiries")) {
                            txtCategory.setText("Requests");
                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                            btnBookNow.setVisibility(View.VISIBLE);
                            btnCancel.setVisibility(View.GONE);
                            relDoneContainer.setVisibility(View.GONE);
                            fnAddInquiriesErrorData();
                            if (ConnectivityReceiver.isConnected()) {
                                if (strInqType.equalsIgnoreCase("farmer")) {
                                    // A farmer inquiry list is loaded without filters only when no
                                    // status is chosen and no equipment id is selected. Buy-sell
                                    // and shop inquiries ignore lstFilterEquipmentIds and always
                                    // get an empty list.
                                    if (intFilterStatus == -1 && lstFilterEquipmentIds.size() == 0) {
                                        new GetInquiries(false, 0, new ArrayList<String>()).execute();
                                    } else {
                                        new GetInquiries(true, intFilterStatus, lstFilterEquipmentIds).execute();
                                    }
                                } else if (strInqType.equalsIgnoreCase("buySell")) {
                                    if (intFilterStatus == -1) {
                                        new BuysellInquiryList(false, 0, new ArrayList<String>()).execute();
                                    } else {
                                        new BuysellInquiryList(true, intFilterStatus, new ArrayList<String>()).execute();
                                    }

                                } else {
                                    if (intFilterStatus == -1) {
                                        new GetInquiriesShop(false, 0, new ArrayList<String>()).execute();
                                    } else {
                                        new GetInquiriesShop(true, intFilterStatus, new ArrayList<String>()).execute();
                                    }
                                }

                            } else {
                                relnoInternetContainer.setVisibility(View.VISIBLE);
                            }

                        } else if (strCategory.equalsIgnoreCase("shops market")) {
                            txtCategory.setText("Find Shops");
                            btnBookNow.setText(getResources().getString(R.string.strContact));
                            btnBookNow.setVisibility(View.VISIBLE);
                            btnCancel.setVisibility(View.GONE);
                            relDoneContainer.setVisibility(View.GONE);
                            relUserListContainer.setVisibility(View.GONE);
                            strCategory = "shops market";
                            fnAddShopErrorData();
                            if (ConnectivityReceiver.isConnected()) {
                                // Shop filtering is on when either the distance or the offer value
                                // differs from "0". For example, distance "5" with offer "0" gives
                                // a filtered request.
                                if (strFilterShopDistance.equalsIgnoreCase("0") && strFilterOffer.equalsIgnoreCase("0")) {
                                    new GetShopListByCat(strShopCat, false, strFilterShopDistance, strFilterOffer).execute();
                                } else {
                                    new GetShopListByCat(strShopCat, true, strFilterShopDistance, strFilterOffer).execute();
                                }
                            } else {
                                relnoInternetContainer.setVisibility(View.VISIBLE);
                            }
                        } else if (strCategory.equalsIgnoreCase("buy sell")) {
                            txtCategory.setText("Buy Anythings");
                            btnBookNow.setText(getResources().getString(R.string.strContact));
                            btnBookNow.setVisibility(View.VISIBLE);
                            btnCancel.setVisibility(View.GONE);
                            relDoneContainer.setVisibility(View.GONE);
                            relUserListContainer.setVisibility(View.GONE);
                            fnAddInquiriesErrorData();

                            strCategory = "buy sell";
                            if (strBuySellCat != null) {
                                if (strBuySellCat.trim().length() == 0) {
                                    strBuySellCat = "used-mobile-electronics";
                                }
                            }
                            if (slugCategoryDisp != null) {
                                if (slugCategoryDisp.trim().length() == 0) {
                                    slugCategoryDisp = "Mobile & Electronics";
                                }
                            }
                            if (slugCategoryDisp.equalsIgnoreCase("booking")) {
                                txtCategory.setText("My Inquiries");
                                fnAddBookingErrorData();
                                btnBookNow.setText(getResources().getString(R.string.strBookNow));
                                btnBookNow.setVisibility(View.GONE);
                                btnCancel.setVisibility(View.VISIBLE);
                                relDoneContainer.setVisibility(View.GONE);
                                fnAddBookingErrorData();
                                new GetMyBooking(0, false).execute();

                            } else if (slugCategoryDisp.equalsIgnoreCase("inquiries")) {
                                txtCategory.setText(Utils.toTitleCase(slugCategoryDisp));
                                btnBookNow.setText(getResources().getString(R.string.strAccept));
                                btnBookNow.setVisibility(View.VISIBLE);
                                btnCancel.setVisibility(View.GONE);
                                relDoneContainer.setVisibility(View.GONE);
                                fnAddInquiriesErrorData();
                                new GetInquiries(false, 0, new ArrayList<String>()).execute();

                            } else {
                                fnAddShopErrorData();
                                new GetBuySellData(strBuySellCat, true, strFilterDistacnce, strFitlerRateAmount).execute();
                            }

                        } else {
                            // Display label for the equipment category
                            String tempCat = strCategory;
                            if (strCategory.equalsIgnoreCase("land property")) {
                                tempCat = "property";
                            } else if (strCategory.equalsIgnoreCase("Pilau Machine")) {
                                tempCat = "pilau";
                            } else if (strCategory.equalsIgnoreCase("Harvest Machine")) {
                                tempCat = "Harvest";
                            } else if (strCategory.equalsIgnoreCase("Trolly")) {
                                tempCat = "Trolley";
                            }
                            txtCategory.setText(Utils.toTitleCase(tempCat));
                            btnBookNow.setText(getResources().getString(R.string.strBookNow));
                            btnBookNow.setVisibility(View.VISIBLE);
                            btnCancel.setVisibility(View.GONE);
                            relDoneContainer.setVisibility(View.GONE);
                            fnAddFarmerErrorData();
                            if (ConnectivityReceiver.isConnected()) {
                                new GetMyEquipmetnByCat(strCategory, true, strFilterDistacnce, strFitlerRateAmount, strFilterVehicalType, strFilterPropertyType, strFilterAcers).execute();
                            } else {
                                relnoInternetContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } else {
                if (!isLoadData) {
                    // strCategory defaults to "tractor" only on this first-load path. The other
                    // branches call methods on it directly.
                    if (strCategory == null) {
                        strCategory = "tractor";
                    }
                    if (strCategory.equalsIgnoreCase("inquiries")) {
                        txtCategory.setText("Requests");
                        btnBookNow.setText(getResources().getString(R.string.strAccept));
                        btnBookNow.setVisibility(View.VISIBLE);
                        btnCancel.setVisibility(View.GONE);
                        relDoneContainer.setVisibility(View.GONE);
                        fnAddInquiriesErrorData();
                        if (ConnectivityReceiver.isConnected()) {
                            // isLoadData is raised before the requests start, so a second
                            // connectivity event cannot start the same first load twice. It is
                            // lowered when offline so that the next reconnect tries again.
                            isLoadData = true;
                            new GetInquiries(false, 0, new ArrayList<String>()).execute();
                        } else {
                            isLoadData = false;
                            relnoInternetContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // isLoadData is set true here even when offline. The connectivity check
                        // below lowers it again in that case.
                        isLoadData = true;
                        fnGetLocation();
                    }

                    // These background tasks run on the first load whatever the category is, and
                    // only while connected.
                    if (ConnectivityReceiver.isConnected()) {
                        isLoadData = true;
                        new RegisterDevice().execute();
                        new GetBookingCount().execute();
                        new GetInquiriesCount().execute();
                        new GetDataForRating().execute();
                        new FarmerMyEquipment().execute();

                    } else {
                        // Leaving isLoadData false keeps the first-load path open. The next time
                        // the connection comes back, this whole branch runs again.
                        isLoadData = false;
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // Any loss of connection shows the banner, whatever the request code.
            relnoInternetContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_dash_board_landing;
    }

    @Override
    public void onPermissionGranted() {

    }

    /*=================== Click and card handlers ==========================*/

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The listener returns true for every event, so the whole gesture is consumed, but only
        // ACTION_DOWN opens a screen. A single tap therefore launches once, not again on
        // ACTION_UP.
        if(event.getAction()==MotionEvent.ACTION_DOWN)
        {
            switch (v.getId()) {
                case R.id.imgSearch: {
                    Intent searchIntent = new Intent(FarmerDashBoardLandingActivity.this, SearchActivity.class);
                    searchIntent.putExtra("slug", strCategory);
                    searchIntent.putExtra("strBookingtype", strBookingtype);
                    searchIntent.putExtra("strInqType", strInqType);

                    // strCategory must be set before the first touch, because equalsIgnoreCase is
                    // called on it. The category match ignores case, so "Shops Market" also
                    // qualifies.
                    if(strCategory.equalsIgnoreCase("shops market")){
                        searchIntent.putExtra("ShopCat", strShopCat);
                    }
                    if(strCategory.equalsIgnoreCase("buy sell")){
                        searchIntent.putExtra("slugCategory", strBuySellCat);
                        searchIntent.putExtra("slugCategoryDisp", slugCategoryDisp);
                    }
                    // Request code 500 marks results coming back from search. Filter results use
                    // 1000, so the two must stay different.
                    startActivityForResult(searchIntent,500);
                    new ActivityAnimator().PullRightPushLeft(FarmerDashBoardLandingActivity.this);
                }
                break;
                case R.id.imgFilterbtn: {
                    Intent intent = new Intent(FarmerDashBoardLandingActivity.this, FilterActivity.class);
                    intent.putExtra("slug", strCategory);
                    intent.putExtra("intFilterStatus", intFilterStatus);
                    intent.putExtra("strBookingtype", strBookingtype);

                    // The list of equipment and the selected ids are passed as Gson JSON strings,
                    // not as Parcelables. The receiving screen must parse them back with matching
                    // types.
                    if(strCategory.equalsIgnoreCase("inquiries")){
                        Gson gson = new Gson();
                        intent.putExtra("MyEquipment",gson.toJson(lstMyEuipmentList));
                        intent.putExtra("lstFilterEquipmentIds",gson.toJson(lstFilterEquipmentIds));
                        intent.putExtra("strInqType",strInqType);
                    }if(strCategory.equalsIgnoreCase("shops market")){
                        intent.putExtra("ShopCat", strShopCat);
                        intent.putExtra("strShopDistance",strFilterShopDistance);
                        intent.putExtra("strOffer",strFilterOffer);
                    }
                    if(strCategory.equalsIgnoreCase("buy sell")){
                        intent.putExtra("strBuySellCat", strBuySellCat);
                        intent.putExtra("slugCategoryDisp", slugCategoryDisp);
                    }
                    // These common filter values are sent for every category after the
                    // category-specific extras. The filter screen always gets the last chosen
                    // rate, distance, vehicle, property and acreage.
                    intent.putExtra("strFitlerRateAmount",strFitlerRateAmount);
                    intent.putExtra("strFilterDistacnce",strFilterDistacnce);
                    intent.putExtra("strFilterVehicalType",strFilterVehicalType);
                    intent.putExtra("strFilterPropertyType",strFilterPropertyType);
                    intent.putExtra("strFilterAcers",strFilterAcers);
                    startActivityForResult(intent,1000);
                }
                break;
            }
        }
        return true;
    }

    @Override
    public Void OnUserClick(int position) {
        cardViewPager.setCurrentItem(position,true);
        return null;
    }

    @Override
    public void OnCardClick(CardView objParrent, DataItem objDataItem) {
        objChildCardView = objParrent;
        // 3 = expanded state
        AnchorBottomSheetBehavior.from(relCardDetailsContainer).setState(AnchorBottomSheetBehavior.STATE_EXPANDED);
        BindEquipmentData(objDataItem);

    }

    @Override
    public void OnCardClick(CardView objParrent, models.EquipmentResponseModels.DataItem objDataItem) {
        objChildCardView = objParrent;
        // 3 = expanded state
        AnchorBottomSheetBehavior.from(relCardDetailsContainer).setState(AnchorBottomSheetBehavior.STATE_EXPANDED);
        BindEquipmentData(objDataItem);
    }

    @Override
    public void OnCardClick(CardView objParrent, models.InquiriesResponse.DataItem objDataItem) {
        objChildCardView = objParrent;
        // 3 = expanded state
        AnchorBottomSheetBehavior.from(relCardDetailsContainer).setState(AnchorBottomSheetBehavior.STATE_EXPANDED);
        BindEquipmentData(objDataItem);
    }

    @Override
    public void onClick(View v) {
        // All branching is driven by view id and then by strCategory. strCategory must be non-null
        // before any tap. The cases without a try block (linTxtCategoryContainer, btnBookNow,
        // btnBookNowDet) would throw out of onClick on a null category. Every string match uses
        // equalsIgnoreCase, so letter case in these values never matters.
        switch (v.getId()) {

            case R.id.imgFilterbtn:
                try {
                    Intent intent = new Intent(FarmerDashBoardLandingActivity.this, FilterActivity.class);
                    intent.putExtra("slug", strCategory);
                    intent.putExtra("intFilterStatus", intFilterStatus);
                    intent.putExtra("strBookingtype", strBookingtype);
                    // Intent extras cannot carry these lists directly, so they are sent as JSON
                    // strings. Gson writes a null list as the text "null", so the receiving screen
                    // must accept that value as well as an array.
                    if (strCategory.equalsIgnoreCase("inquiries")) {
                        Gson gson = new Gson();
                        String jsonMyObject = gson.toJson(lstMyEuipmentList);
                        intent.putExtra("MyEquipment", jsonMyObject);
                        String jsonfiltrEquipmentIDS = gson.toJson(lstFilterEquipmentIds);
                        intent.putExtra("lstFilterEquipmentIds", jsonfiltrEquipmentIDS);
                        intent.putExtra("strInqType", strInqType);
                    }
                    if (strCategory.equalsIgnoreCase("shops market")) {
                        intent.putExtra("ShopCat", strShopCat);
                        intent.putExtra("strShopDistance", strFilterShopDistance);
                        intent.putExtra("strOffer", strFilterOffer);
                    }
                    if (strCategory.equalsIgnoreCase("buy sell")) {
                        intent.putExtra("strBuySellCat", strBuySellCat);
                        intent.putExtra("slugCategoryDisp", slugCategoryDisp);
                    }
                    // These filter values go out for every category, after the category-specific
                    // extras. They are sent even when they have no meaning for the current list.
                    // The vehicle, property and acre values start as "" rather than null.
                    intent.putExtra("strFitlerRateAmount", strFitlerRateAmount);
                    intent.putExtra("strFilterDistacnce", strFilterDistacnce);
                    intent.putExtra("strFilterVehicalType", strFilterVehicalType);
                    intent.putExtra("strFilterPropertyType", strFilterPropertyType);
                    intent.putExtra("strFilterAcers", strFilterAcers);
                    // The filter screen's result comes back tagged with request code 1000. Search
                    // uses 500, and both the category picker and the profile screen share 100.
                    startActivityForResult(intent, 1000);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;
            case R.id.imgSlideDown:
                // Collapsing the sheet also re-enables the card behind it, so it can be tapped
                // again.
                AnchorBottomSheetBehavior<RelativeLayout> bottomSheetBehavior = AnchorBottomSheetBehavior.from(relCardDetailsContainer);
                bottomSheetBehavior.setState(AnchorBottomSheetBehavior.STATE_COLLAPSED);
                // objChildCardView may still be null when no card has been set yet.
                if (objChildCardView != null) {
                    objChildCardView.setEnabled(true);
                    objChildCardView.setClickable(true);

                }
                break;
            case R.id.ll_maskDashboard:
                // The mask collapses the sheet but, unlike imgSlideDown, leaves objChildCardView's
                // enabled and clickable state as it was.
                bottomSheetBehavior = AnchorBottomSheetBehavior.from(relCardDetailsContainer);
                bottomSheetBehavior.setState(AnchorBottomSheetBehavior.STATE_COLLAPSED);
                break;
            case R.id.relCallContainer:
                try {
                    // The pager page number is used directly as an index into whichever list
                    // matches the current category. That list must hold exactly the items the
                    // pager is showing, in the same order. An out-of-range index or a null list
                    // throws, and the catch below swallows it, so the tap silently does nothing.
                    int index = cardViewPager.getCurrentItem();
                    String strPhoneNo = "";
                    String strCode = "";
                    boolean callSetting = true;
                    // The sub-type checks run in a fixed order, "farmer" then "buysell", and
                    // everything else falls to the shop list. A new sub-type therefore needs its
                    // own branch ahead of the final else, or it will be read from the shop list.
                    if (strCategory.equalsIgnoreCase("inquiries")) {
                        if (strInqType.equalsIgnoreCase("farmer")) {
                            models.InquiriesResponse.DataItem model = lstEnquiriesList.get(index);
                            strPhoneNo = model.getEquiryuser().getMobileNo();
                            callSetting = model.getEquiryuser().isCallSetting();
                            strCode = model.getEquiryuser().getIsd_code();
                        } else if (strInqType.equalsIgnoreCase("buysell")) {
                            models.ProductInquiryModels.DataItem model = lstProductInquirylist.get(index);
                            strPhoneNo = model.getInquiryUser().getMobileNo();
                            callSetting = model.getInquiryUser().isCallSetting();
                            strCode = model.getInquiryUser().getIsd_code();
                        } else {
                            models.ShopInquiriesResponse.DataItem model = lstInquiryListShop.get(index);
                            strPhoneNo = model.getInquiryUser().getMobileNo();
                            callSetting = model.getInquiryUser().isCallSetting();
                            strCode = model.getInquiryUser().getIsd_code();
                        }
                    } else if (strCategory.equalsIgnoreCase("booking")) {
                        if (strBookingtype.equalsIgnoreCase("farmer")) {
                            DataItem model = lstBookingList.get(index);
                            strPhoneNo = model.getEquipmentUser().getMobileNo();
                            callSetting = model.getEquipmentUser().isCallSetting();
                            strCode = model.getEquipmentUser().getIsd_code();
                        } else if (strBookingtype.equalsIgnoreCase("buysell")) {
                            models.ProductBookingModels.DataItem model = lstProductBookingList.get(index);
                            strPhoneNo = model.getProductUser().getMobileNo();
                            callSetting = model.getProductUser().isCallSetting();
                            strCode = model.getProductUser().getIsd_code();
                        } else {
                            models.ShopMyBookingResponse.DataItem model = lstBookingListShop.get(index);
                            strPhoneNo = model.getShopUser().getMobileNo();
                            callSetting = model.getShopUser().isCallSetting();
                            strCode = model.getShopUser().getIsd_code();
                        }
                    } else if (strCategory.equalsIgnoreCase("shops market")) {
                        models.ShopEquipmentResponseModel.DataItem model = lstListShop.get(index);
                        strPhoneNo = model.getUser().getMobileNo();
                        callSetting = model.getUser().isCallSetting();
                        strCode = model.getUser().getIsd_code();
                    } else if (strCategory.equalsIgnoreCase("buy sell")) {
                        // The buy-sell card's own user holds the number that is called.
                        models.BuySellResponseModels.DataItem model = lstBuySellList.get(index);
                        strPhoneNo = model.getUser().getMobileNo();
                        callSetting = model.getUser().isCallSetting();
                        strCode = model.getUser().getIsd_code();

                    } else {
                        models.EquipmentResponseModels.DataItem model = lstList.get(index);
                        strPhoneNo = model.getUser().getMobileNo();
                        callSetting = model.getUser().isCallSetting();
                        strCode = model.getUser().getIsd_code();

                    }
                    // Only the number, its ISD code and the contact's call setting are passed on.
                    // The callSetting default of true is always overwritten by one of the branches
                    // above before this point.
                    fnShowCallDialog(strPhoneNo, callSetting, strCode);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.relCallContainerDet:
                try {
                    // This collapse is inside the try, before the lookup, so the sheet closes even
                    // when the lookup below fails.
                    bottomSheetBehavior = AnchorBottomSheetBehavior.from(relCardDetailsContainer);
                    bottomSheetBehavior.setState(AnchorBottomSheetBehavior.STATE_COLLAPSED);
                    int index = cardViewPager.getCurrentItem();
                    String strPhoneNo = "";
                    String strCode = "";
                    boolean callSetting = true;
                    if (strCategory.equalsIgnoreCase("inquiries")) {
                        if (strInqType.equalsIgnoreCase("farmer")) {
                            models.InquiriesResponse.DataItem model = lstEnquiriesList.get(index);
                            strPhoneNo = model.getEquiryuser().getMobileNo();
                            callSetting = model.getEquiryuser().isCallSetting();
                            strCode = model.getEquiryuser().getIsd_code();

                        } else if (strInqType.equalsIgnoreCase("buysell")) {
                            models.ProductInquiryModels.DataItem model = lstProductInquirylist.get(index);
                            strPhoneNo = model.getInquiryUser().getMobileNo();
                            callSetting = model.getInquiryUser().isCallSetting();
                            strCode = model.getInquiryUser().getIsd_code();

                        } else {
                            models.ShopInquiriesResponse.DataItem model = lstInquiryListShop.get(index);
                            strPhoneNo = model.getInquiryUser().getMobileNo();
                            callSetting = model.getInquiryUser().isCallSetting();
                            strCode = model.getInquiryUser().getIsd_code();

                        }

                    } else if (strCategory.equalsIgnoreCase("booking")) {
                        if (strBookingtype.equalsIgnoreCase("farmer")) {
                            DataItem model = lstBookingList.get(index);
                            strPhoneNo = model.getEquipmentUser().getMobileNo();
                            callSetting = model.getEquipmentUser().isCallSetting();
                            strCode = model.getEquipmentUser().getIsd_code();

                        } else if (strBookingtype.equalsIgnoreCase("buysell")) {
                            models.ProductBookingModels.DataItem model = lstProductBookingList.get(index);
                            strPhoneNo = model.getProductUser().getMobileNo();
                            callSetting = model.getProductUser().isCallSetting();
                            strCode = model.getProductUser().getIsd_code();

                        } else {
                            models.ShopMyBookingResponse.DataItem model = lstBookingListShop.get(index);
                            strPhoneNo = model.getShopUser().getMobileNo();
                            callSetting = model.getShopUser().isCallSetting();
                            strCode = model.getShopUser().getIsd_code();

                        }

                    } else if (strCategory.equalsIgnoreCase("shops market")) {
                        models.ShopEquipmentResponseModel.DataItem model = lstListShop.get(index);
                        strPhoneNo = model.getUser().getMobileNo();
                        callSetting = model.getUser().isCallSetting();
                        strCode = model.getUser().getIsd_code();
                    } else {
                        models.EquipmentResponseModels.DataItem model = lstList.get(index);
                        strPhoneNo = model.getUser().getMobileNo();
                        callSetting = model.getUser().isCallSetting();
                        strCode = model.getUser().getIsd_code();

                    }
                    fnShowCallDialog(strPhoneNo, callSetting, strCode);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.relWhatButton:
                try {
                    // The button is disabled before sharing starts, so a quick second tap cannot
                    // launch a second share. This handler never re-enables it.
                    relWhatButton.setEnabled(false);
                    Utils.ShareApp(this, FarmerDashBoardLandingActivity.this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.relFbButton:
                try {
                    relFbButton.setEnabled(false);
                    Utils.ShareApp(this, FarmerDashBoardLandingActivity.this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.btnBookNow:
                if (ConnectivityReceiver.isConnected()) {
                    // The accept path needs both conditions: the category is "inquiries" and the
                    // button currently reads the localized strAccept label. The button's label
                    // acts as state here, so any code that changes its text also changes what this
                    // tap does.
                    if (strCategory.equalsIgnoreCase("inquiries") && btnBookNow.getText().toString().equalsIgnoreCase(getResources().getString(R.string.strAccept))) {
                        if (strInqType.equalsIgnoreCase("farmer")) {
                            int index = cardViewPager.getCurrentItem();
                            models.InquiriesResponse.DataItem model = lstEnquiriesList.get(index);
                            fnAddInquiriesErrorData();
                            // Accepting passes status 1. The cancel buttons pass 2 for inquiries
                            // and 3 for bookings.
                            new InquiryStatus(model.getId(), index, 1, model.getEquipment().getAttributes().getName()
                                    , model.getInquiryUserId()).execute();
                        } else if (strInqType.equalsIgnoreCase("buysell")) {
                            int index = cardViewPager.getCurrentItem();
                            models.ProductInquiryModels.DataItem model = lstProductInquirylist.get(index);
                            String strProductName = model.getProduct().getName();
                            fnAddInquiriesErrorData();
                            // Accepting a buy-sell inquiry sends the inquiring user's id rather
                            // than the product's name.
                            new InquiryStatusProduct(model.getId(), index, 1, model.getInquiryUserId()).execute();
                        } else {
                            int index = cardViewPager.getCurrentItem();
                            models.ShopInquiriesResponse.DataItem model = lstInquiryListShop.get(index);
                            fnAddInquiriesErrorData();
                            new InquiryStatusPageShop(model.getId(), index, 1, model.getInquiryUser().getId()).execute();
                        }


                    } else if (btnBookNow.getText().toString().equalsIgnoreCase(getResources().getString(R.string.strContact)) && strCategory.equalsIgnoreCase("shops market")) {
                        // Reached only when the button reads strContact while "shops market" is
                        // showing. The same label in any other category skips this branch.
                        int index = cardViewPager.getCurrentItem();
                        models.ShopEquipmentResponseModel.DataItem model = lstListShop.get(index);
                        new SendInquiries(model.getId(), index, model.getUser().getId(), model.getName()).execute();

                    } else if (btnBookNow.getText().toString().equalsIgnoreCase(getResources().getString(R.string.strContact)) && strCategory.equalsIgnoreCase("buy sell")) {
                        int index = cardViewPager.getCurrentItem();
                        models.BuySellResponseModels.DataItem model = lstBuySellList.get(index);
                        new BuySellSendInquirty(model.getId(), index, model.getUser().getId(), model.getName()).execute();

                    } else {
                        // Catch-all for every combination not matched above. This includes
                        // "inquiries" or "booking" when the label is neither accept nor contact,
                        // and any category without its own branch. In all those cases the item is
                        // read from lstList, not from the category's own list.
                        int index = cardViewPager.getCurrentItem();
                        models.EquipmentResponseModels.DataItem model = lstList.get(index);
                        new SendEnquiries(model.getId(), index, model.getAttributes().getName(), model.getUser().getId()).execute();
                    }
                } else {
                    // Offline, only the no-internet panel is shown. No request is started and the
                    // tap is not queued.
                    relnoInternetContainer.setVisibility(View.VISIBLE);

                }

                break;
            case R.id.btnBookNowDet:
                if (ConnectivityReceiver.isConnected()) {
                    // The sheet is collapsed only after the connectivity check passes. When
                    // offline it stays open under the no-internet panel.
                    bottomSheetBehavior = AnchorBottomSheetBehavior.from(relCardDetailsContainer);
                    bottomSheetBehavior.setState(AnchorBottomSheetBehavior.STATE_COLLAPSED);


                    if (strCategory.equalsIgnoreCase("inquiries") && btnBookNow.getText().toString().equalsIgnoreCase(getResources().getString(R.string.strAccept))) {
                        if (strInqType.equalsIgnoreCase("farmer")) {
                            int index = cardViewPager.getCurrentItem();
                            models.InquiriesResponse.DataItem model = lstEnquiriesList.get(index);
                            fnAddInquiriesErrorData();
                            new InquiryStatus(model.getId(), index, 1, model.getEquipment().getAttributes().getName()
                                    , model.getInquiryUserId()).execute();
                        } else if (strInqType.equalsIgnoreCase("buysell")) {
                            int index = cardViewPager.getCurrentItem();
                            models.ProductInquiryModels.DataItem model = lstProductInquirylist.get(index);
                            String strProductName = model.getProduct().getName();
                            fnAddInquiriesErrorData();
                            new InquiryStatusProduct(model.getId(), index, 1, model.getInquiryUserId()).execute();
                        } else {
                            int index = cardViewPager.getCurrentItem();
                            models.ShopInquiriesResponse.DataItem model = lstInquiryListShop.get(index);
                            fnAddInquiriesErrorData();
                            new InquiryStatusPageShop(model.getId(), index, 1, model.getInquiryUser().getId()).execute();
                        }


                    } else if (btnBookNowDet.getText().toString().equalsIgnoreCase(getResources().getString(R.string.strContact)) && strCategory.equalsIgnoreCase("shops market")) {
                        int index = cardViewPager.getCurrentItem();
                        models.ShopEquipmentResponseModel.DataItem model = lstListShop.get(index);
                        new SendInquiries(model.getId(), index, model.getUser().getId(), model.getName()).execute();

                    } else if (btnBookNowDet.getText().toString().equalsIgnoreCase(getResources().getString(R.string.strContact)) && strCategory.equalsIgnoreCase("buy sell")) {
                        int index = cardViewPager.getCurrentItem();
                        models.BuySellResponseModels.DataItem model = lstBuySellList.get(index);
                        new BuySellSendInquirty(model.getId(), index, model.getUser().getId(), model.getName()).execute();

                    } else {
                        int index = cardViewPager.getCurrentItem();
                        models.EquipmentResponseModels.DataItem model = lstList.get(index);
                        new SendEnquiries(model.getId(), index, model.getAttributes().getName(), model.getUser().getId()).execute();


                    }

                } else {
                    relnoInternetContainer.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.btnCancel:
                try {

                    if (ConnectivityReceiver.isConnected()) {
                        // The booking branch needs both the "booking" category and the localized
                        // strCancel label. A booking card whose button reads something else skips
                        // the booking branch and falls through to the later branches.
                        if (strCategory.equalsIgnoreCase("booking") && btnCancel.getText().toString().equalsIgnoreCase(getResources().getString(R.string.strCancel))) {
                            if (strBookingtype.equalsIgnoreCase("farmer")) {
                                int index = cardViewPager.getCurrentItem();
                                DataItem model = lstBookingList.get(index);
                                fnAddBookingErrorData();
                                // Status 3 with a final flag of true marks a cancel from the
                                // booking list. The equipment-list cancel further down sends the
                                // same status with false, and it sends the inquiry id rather than
                                // the item id.
                                new CancelBooking(model.getId(), index, 3, model.getEquipment().getAttributes().getName()
                                        , model.getEquipmentUser().getId(), true).execute();
                            } else if (strBookingtype.equalsIgnoreCase("buysell")) {
                                int index = cardViewPager.getCurrentItem();
                                models.ProductBookingModels.DataItem model = lstProductBookingList.get(index);
                                String strProductName = model.getProduct().getName();
                                fnAddBookingErrorData();
                                new CancelbookingListProduct(model.getId(), index, 3, model.getProductUserId()).execute();

                            } else {
                                int index = cardViewPager.getCurrentItem();
                                models.ShopMyBookingResponse.DataItem model = lstBookingListShop.get(index);
                                // strId is a field, not a local, so it keeps the id of the last
                                // booking or inquiry cancelled from this screen after the request
                                // is sent.
                                strId = model.getId();
                                String strProductName = model.getShop().getName();
                                String strOwnerid = model.getShopUser().getId();
                                fnAddBookingErrorData();
                                new CancelBookingPageShop(strId, index, 3, strOwnerid, true).execute();

                            }

                        } else if (strCategory.equalsIgnoreCase("inquiries")) {
                            // Inquiry cancels do not look at the button label. Any cancel tap on
                            // an inquiry card sends status 2.
                            if (strInqType.equalsIgnoreCase("farmer")) {
                                int index = cardViewPager.getCurrentItem();
                                models.InquiriesResponse.DataItem model = lstEnquiriesList.get(index);
                                fnAddInquiriesErrorData();
                                new InquiryStatus(model.getId(), index, 2, model.getEquipment().getAttributes().getName()
                                        , model.getInquiryUserId()).execute();
                            } else if (strInqType.equalsIgnoreCase("buysell")) {
                                int index = cardViewPager.getCurrentItem();
                                models.ProductInquiryModels.DataItem model = lstProductInquirylist.get(index);
                                String strProductName = model.getProduct().getName();
                                fnAddBookingErrorData();
                                // Rejecting a buy-sell inquiry messages the asker, with status 2.
                                new CancelInquiryListProduct(model.getId(), index, 2, model.getInquiryUserId()).execute();
                            } else {
                                int index = cardViewPager.getCurrentItem();
                                models.ShopInquiriesResponse.DataItem model = lstInquiryListShop.get(index);
                                fnAddInquiriesErrorData();
                                new InquiryStatusPageShop(model.getId(), index, 2, model.getInquiryUser().getId()).execute();
                            }


                        } else if (strCategory.equalsIgnoreCase("shops market")) {
                            int index = cardViewPager.getCurrentItem();
                            models.ShopEquipmentResponseModel.DataItem model = lstListShop.get(index);
                            // Cancelling a shop or buy-sell card sends the id of the inquiry
                            // attached to the item, not the item's own id. An item without an
                            // inquiry throws here, the catch swallows it, and nothing is sent.
                            strId = model.getInquiry().getId();
                            String strProductName = model.getName();
                            String strOwnerid = model.getUser().getId();
                            new CancelBookingShop(strId, index, 3, strOwnerid).execute();
                        } else if (strCategory.equalsIgnoreCase("buy sell")) {
                            int index = cardViewPager.getCurrentItem();
                            models.BuySellResponseModels.DataItem model = lstBuySellList.get(index);
                            strId = model.getInquiry().getId();
                            String strProductName = model.getName();
                            String strOwnerid = model.getUser().getId();
                            new CancelbookingProduct(strId, index, 3, strOwnerid).execute();

                        } else {
                            // On the equipment list this tap acts only while the button reads
                            // strCancel. With any other label the tap does nothing at all.
                            if (btnCancel.getText().toString().equalsIgnoreCase(getResources().getString(R.string.strCancel))) {

                                int index = cardViewPager.getCurrentItem();
                                models.EquipmentResponseModels.DataItem model = lstList.get(index);
                                // The inquiry id is sent together with the owner's user id, and
                                // the final false separates this from a cancel made from the
                                // booking list.
                                new CancelBooking(model.getInquiry().getId(), index, 3, model.getAttributes().getName(),
                                        model.getUser().getId(), false).execute();
                            }


                        }
                    } else {
                        relnoInternetContainer.setVisibility(View.VISIBLE);

                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;

            case R.id.btnCancelDet:
                try {
                    // Unlike btnBookNowDet, the sheet is collapsed before the connectivity check,
                    // so it closes even when the device is offline.
                    bottomSheetBehavior = AnchorBottomSheetBehavior.from(relCardDetailsContainer);
                    bottomSheetBehavior.setState(AnchorBottomSheetBehavior.STATE_COLLAPSED);
                    if (ConnectivityReceiver.isConnected()) {
                        if (strCategory.equalsIgnoreCase("booking") && btnCancelDet.getText().toString().equalsIgnoreCase(getResources().getString(R.string.strCancel))) {
                            if (strBookingtype.equalsIgnoreCase("farmer")) {

                                int index = cardViewPager.getCurrentItem();
                                DataItem model = lstBookingList.get(index);
                                fnAddBookingErrorData();
                                new CancelBooking(model.getId(), index, 3, model.getEquipment().getAttributes().getName()
                                        , model.getEquipmentUser().getId(), true).execute();
                            } else if (strBookingtype.equalsIgnoreCase("buysell")) {
                                int index = cardViewPager.getCurrentItem();
                                models.ProductBookingModels.DataItem model = lstProductBookingList.get(index);
                                String strProductName = model.getProduct().getName();
                                fnAddBookingErrorData();
                                new CancelbookingListProduct(model.getId(), index, 3, model.getProductUserId()).execute();

                            } else {
                                int index = cardViewPager.getCurrentItem();
                                models.ShopMyBookingResponse.DataItem model = lstBookingListShop.get(index);
                                strId = model.getId();
                                String strProductName = model.getShop().getName();
                                String strOwnerid = model.getShopUser().getId();
                                fnAddBookingErrorData();
                                new CancelBookingPageShop(strId, index, 3, strOwnerid, true).execute();

                            }

                        } else if (strCategory.equalsIgnoreCase("inquiries")) {
                            if (strInqType.equalsIgnoreCase("farmer")) {
                                int index = cardViewPager.getCurrentItem();
                                models.InquiriesResponse.DataItem model = lstEnquiriesList.get(index);
                                fnAddInquiriesErrorData();
                                new InquiryStatus(model.getId(), index, 2, model.getEquipment().getAttributes().getName()
                                        , model.getInquiryUserId()).execute();
                            } else if (strInqType.equalsIgnoreCase("buysell")) {
                                int index = cardViewPager.getCurrentItem();
                                models.ProductInquiryModels.DataItem model = lstProductInquirylist.get(index);
                                String strProductName = model.getProduct().getName();
                                fnAddBookingErrorData();
                                new CancelInquiryListProduct(model.getId(), index, 2, model.getInquiryUserId()).execute();
                            } else {
                                int index = cardViewPager.getCurrentItem();
                                models.ShopInquiriesResponse.DataItem model = lstInquiryListShop.get(index);
                                fnAddInquiriesErrorData();
                                new InquiryStatusPageShop(model.getId(), index, 2, model.getInquiryUser().getId()).execute();
                            }


                        } else if (strCategory.equalsIgnoreCase("shops market")) {
                            int index = cardViewPager.getCurrentItem();
                            models.ShopEquipmentResponseModel.DataItem model = lstListShop.get(index);
                            strId = model.getInquiry().getId();
                            String strProductName = model.getName();
                            String strOwnerid = model.getUser().getId();
                            new CancelBookingShop(strId, index, 3, strOwnerid).execute();
                        } else if (strCategory.equalsIgnoreCase("buy sell")) {
                            int index = cardViewPager.getCurrentItem();
                            models.BuySellResponseModels.DataItem model = lstBuySellList.get(index);
                            strId = model.getInquiry().getId();
                            String strProductName = model.getName();
                            String strOwnerid = model.getUser().getId();
                            new CancelbookingProduct(strId, index, 3, strOwnerid).execute();

                        } else {
                            if (btnCancelDet.getText().toString().equalsIgnoreCase(getResources().getString(R.string.strCancel))) {

                                int index = cardViewPager.getCurrentItem();
                                models.EquipmentResponseModels.DataItem model = lstList.get(index);
                                new CancelBooking(model.getInquiry().getId(), index, 3, model.getAttributes().getName(),
                                        model.getUser().getId(), false).execute();
                            }


                        }
                    } else {
                        relnoInternetContainer.setVisibility(View.VISIBLE);

                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case R.id.linTxtCategoryContainer:
                // Opens the category picker with IsShopKeeper set and all three add/edit flags
                // false. btnAddNow opens the same screen with those three flags true. The current
                // tabIndex is passed along so the picker can open on the matching tab.
                Intent intent = new Intent(FarmerDashBoardLandingActivity.this, CategoryNewActivity.class);
                intent.putExtra("tabIndex", tabIndex);
                intent.putExtra("IsShopKeeper", true);
                intent.putExtra("IsAddEquipment", false);
                intent.putExtra("IsAddShopEdit", false);
                intent.putExtra("IsAddBuySell", false);
                // The category picker's result comes back under request code 100.
                startActivityForResult(intent, 100);
                break;
            case R.id.imgProfile:
                // Uses the same request code as the category picker, so the returned result on its
                // own does not say which of the two screens was closed.
                startActivityForResult(new Intent(FarmerDashBoardLandingActivity.this, UserProfileActivity.class), 100);
                ActivityAnimator animator = new ActivityAnimator();
                animator.PullRightPushLeft(this);
                break;
            case R.id.btnAddNow:
                // The label chooses the action. When it reads strAddNow, the add flow opens with
                // every add flag true and no result is awaited. With any other label the button
                // shares the app and disables itself.
                if (btnAddNow.getText().toString().equalsIgnoreCase(getResources().getString(R.string.strAddNow))) {
                    intent = new Intent(FarmerDashBoardLandingActivity.this, CategoryNewActivity.class);
                    intent.putExtra("IsAddEquipment", true);
                    intent.putExtra("IsAddShopEdit", true);
                    intent.putExtra("IsAddBuySell", true);
                    startActivity(intent);

                } else {
                    btnAddNow.setEnabled(false);
                    Utils.ShareApp(this, FarmerDashBoardLandingActivity.this);
                }
                break;
            case R.id.imgSearch:
                try {
                    // Search always receives strInqType and strBookingtype, whatever the category.
                    // The buy-sell category is sent under the key "slugCategory" here, but under
                    // "strBuySellCat" to the filter screen.
                    intent = new Intent(FarmerDashBoardLandingActivity.this, SearchActivity.class);
                    intent.putExtra("slug", strCategory);
                    intent.putExtra("strBookingtype", strBookingtype);
                    intent.putExtra("strInqType", strInqType);

                    if (strCategory.equalsIgnoreCase("shops market")) {
                        intent.putExtra("ShopCat", strShopCat);
                    }
                    if (strCategory.equalsIgnoreCase("buy sell")) {
                        intent.putExtra("slugCategory", strBuySellCat);
                        intent.putExtra("slugCategoryDisp", slugCategoryDisp);
                    }
                    // Search results come back under request code 500.
                    startActivityForResult(intent, 500);

                    ActivityAnimator animator1 = new ActivityAnimator();
                    animator1.PullRightPushLeft(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;
            case R.id.relMsgContainer:
                try {
                    int index = cardViewPager.getCurrentItem();
                    String strPhoneNo = "";
                    String strUserId = "";
                    String strUserName = "";
                    // These defaults hold only until a branch runs. Every path below overwrites
                    // both settings before the chat screen is opened.
                    boolean messageSetting = true, callSetting = true;
                    String strCode = "";
                    String strImage = "";
                    if (strCategory.equalsIgnoreCase("inquiries")) {
                        if (strInqType.equalsIgnoreCase("farmer")) {
                            models.InquiriesResponse.DataItem model = lstEnquiriesList.get(index);
                            strPhoneNo = model.getEquiryuser().getMobileNo();
                            strUserId = model.getEquiryuser().getId();
                            strUserName = model.getEquiryuser().getName();
                            messageSetting = model.getEquiryuser().isMessageSetting();
                            callSetting = model.getEquiryuser().isCallSetting();
                            strCode = model.getEquiryuser().getIsd_code();
                            // A contact may have no profile image. strImage then stays "", and the
                            // chat screen receives an empty image path.
                            ProfileImage profileImage = model.getEquiryuser().getProfileImage();
                            if (profileImage != null) {
                                strImage = profileImage.getOriginalFilePath();
                            }

                        } else if (strInqType.equalsIgnoreCase("buysell")) {
                            models.ProductInquiryModels.DataItem model = lstProductInquirylist.get(index);
                            strPhoneNo = model.getInquiryUser().getMobileNo();
                            strUserId = model.getInquiryUser().getId();
                            strUserName = model.getInquiryUser().getName();
                            messageSetting = model.getInquiryUser().isMessageSetting();
                            callSetting = model.getInquiryUser().isCallSetting();
                            strCode = model.getInquiryUser().getIsd_code();
                            models.ProductInquiryModels.ProfileImage profileImage = model.getInquiryUser().getProfileImage();
                            if (profileImage != null) {
                                strImage = profileImage.getOriginalFilePath();
                            }
                        } else {
                            models.ShopInquiriesResponse.DataItem model = lstInquiryListShop.get(index);
                            strPhoneNo = model.getInquiryUser().getMobileNo();
                            strUserId = model.getInquiryUser().getId();
                            strUserName = model.getInquiryUser().getName();
                            messageSetting = model.getInquiryUser().isMessageSetting();
                            callSetting = model.getInquiryUser().isCallSetting();
                            strCode = model.getInquiryUser().getIsd_code();
                            models.ShopInquiriesResponse.ProfileImage profileImage = model.getInquiryUser().getProfileImage();
                            if (profileImage != null) {
                                strImage = profileImage.getOriginalFilePath();
                            }
                        }

                    } else if (strCategory.equalsIgnoreCase("booking")) {
                        if (strBookingtype.equalsIgnoreCase("farmer")) {
                            DataItem model = lstBookingList.get(index);
                            strPhoneNo = model.getEquipmentUser().getMobileNo();
                            strUserId = model.getEquipmentUser().getId();
                            strUserName = model.getEquipmentUser().getName();
                            messageSetting = model.getEquipmentUser().isMessageSetting();
                            callSetting = model.getEquipmentUser().isCallSetting();
                            strCode = model.getEquipmentUser().getIsd_code();
                            models.MyBookinResponse.ProfileImage profileImage = model.getEquipmentUser().getProfileImage();
                            if (profileImage != null) {
                                strImage = profileImage.getOriginalFilePath();
                            }

                        } else if (strBookingtype.equalsIgnoreCase("buysell")) {
                            models.ProductBookingModels.DataItem model = lstProductBookingList.get(index);
                            strPhoneNo = model.getProductUser().getMobileNo();
                            strUserId = model.getProductUser().getId();
                            strUserName = model.getProductUser().getName();
                            messageSetting = model.getProductUser().isMessageSetting();
                            callSetting = model.getProductUser().isCallSetting();
                            strCode = model.getProductUser().getIsd_code();
                            models.ProductBookingModels.ProfileImage profileImage = model.getProductUser().getProfileImage();
                            if (profileImage != null) {
                                strImage = profileImage.getOriginalFilePath();
                            }
                        } else {
                            models.ShopMyBookingResponse.DataItem model = lstBookingListShop.get(index);
                            strPhoneNo = model.getShopUser().getMobileNo();
                            strUserId = model.getShopUser().getId();
                            strUserName = model.getShopUser().getName();
                            messageSetting = model.getShopUser().isMessageSetting();
                            callSetting = model.getShopUser().isCallSetting();
                            strCode = model.getShopUser().getIsd_code();
                            models.ShopMyBookingResponse.ProfileImage profileImage = model.getShopUser().getProfileImage();
                            if (profileImage != null) {
                                strImage = profileImage.getOriginalFilePath();
                            }

                        }

                    } else if (strCategory.equalsIgnoreCase("shops market")) {
                        models.ShopEquipmentResponseModel.DataItem model = lstListShop.get(index);
                        strPhoneNo = model.getUser().getMobileNo();
                        strUserId = model.getUser().getId();
                        strUserName = model.getUser().getName();
                        messageSetting = model.getUser().isMessageSetting();
                        callSetting = model.getUser().isCallSetting();
                        strCode = model.getUser().getIsd_code();
                        models.ShopEquipmentResponseModel.ProfileImage profileImage = model.getUser().getProfileImage();
                        if (profileImage != null) {
                            strImage = profileImage.getOriginalFilePath();
                        }
                    } else if (strCategory.equalsIgnoreCase("buy Sell")) {
                        models.BuySellResponseModels.DataItem model = lstBuySellList.get(index);
                        strPhoneNo = model.getUser().getMobileNo();
                        strUserId = model.getUser().getId();
                        strUserName = model.getUser().getName();
                        messageSetting = model.getUser().isMessageSetting();
                        callSetting = model.getUser().isCallSetting();
                        strCode = model.getUser().getIsd_code();
                        models.BuySellResponseModels.ProfileImage profileImage = model.getUser().getProfileImage();
                        if (profileImage != null) {
                            strImage = profileImage.getOriginalFilePath();
                        }

                    } else {
                        models.EquipmentResponseModels.DataItem model = lstList.get(index);
                        strPhoneNo = model.getUser().getMobileNo();
                        strUserId = model.getUser().getId();
                        strUserName = model.getUser().getName();
                        messageSetting = model.getUser().isMessageSetting();
                        callSetting = model.getUser().isCallSetting();
                        strCode = model.getUser().getIsd_code();
                        models.EquipmentResponseModels.ProfileImage profileImage = model.getUser().getProfileImage();
                        if (profileImage != null) {
                            strImage = profileImage.getOriginalFilePath();
                        }
                    }
                    // The chat screen receives the contact's number, ISD code, id, name and image,
                    // plus both message and call settings, so it can apply the contact's own
                    // choices. IsFromDashboard marks where it was opened from.
                    Intent intentMess = new Intent(FarmerDashBoardLandingActivity.this, ChatMessageActivity.class);
                    intentMess.putExtra("IsFromDashboard", true);
                    intentMess.putExtra("PhoneNo", strPhoneNo);
                    intentMess.putExtra("strCode", strCode);
                    intentMess.putExtra("UserId", strUserId);
                    intentMess.putExtra("ToUserImage", strImage);
                    intentMess.putExtra("Title", strUserName);
                    intentMess.putExtra("messageSetting", messageSetting);
                    intentMess.putExtra("callSetting", callSetting);
                    startActivity(intentMess);
                    ActivityAnimator animator1 = new ActivityAnimator();
                    animator1.PullRightPushLeft(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.relMsgContainerDet:
                // The sheet collapses outside the try, so it closes even when reading the current
                // card fails.
                bottomSheetBehavior = AnchorBottomSheetBehavior.from(relCardDetailsContainer);
                bottomSheetBehavior.setState(AnchorBottomSheetBehavior.STATE_COLLAPSED);
                try {
                    int index = cardViewPager.getCurrentItem();
                    String strPhoneNo = "";
                    String strUserId = "";
                    String strUserName = "";
                    boolean messageSetting = true, callSetting = true;
                    String strCode = "";
                    String strImage = "";
                    if (strCategory.equalsIgnoreCase("inquiries")) {
                        if (strInqType.equalsIgnoreCase("farmer")) {
                            models.InquiriesResponse.DataItem model = lstEnquiriesList.get(index);
                            strPhoneNo = model.getEquiryuser().getMobileNo();
                            strUserId = model.getEquiryuser().getId();
                            strUserName = model.getEquiryuser().getName();
                            messageSetting = model.getEquiryuser().isMessageSetting();
                            callSetting = model.getEquiryuser().isCallSetting();
                            strCode = model.getEquiryuser().getIsd_code();
                            ProfileImage profileImage = model.getEquiryuser().getProfileImage();
                            if (profileImage != null) {
                                strImage = profileImage.getOriginalFilePath();
                            }


                        } else if (strInqType.equalsIgnoreCase("buysell")) {
                            models.ProductInquiryModels.DataItem model = lstProductInquirylist.get(index);
                            strPhoneNo = model.getInquiryUser().getMobileNo();
                            strUserId = model.getInquiryUser().getId();
                            strUserName = model.getInquiryUser().getName();
                            messageSetting = model.getInquiryUser().isMessageSetting();
                            callSetting = model.getInquiryUser().isCallSetting();
                            strCode = model.getInquiryUser().getIsd_code();
                            models.ProductInquiryModels.ProfileImage profileImage = model.getInquiryUser().getProfileImage();
                            if (profileImage != null) {
                                strImage = profileImage.getOriginalFilePath();
                            }

                        } else {
                            models.ShopInquiriesResponse.DataItem model = lstInquiryListShop.get(index);
                            strPhoneNo = model.getInquiryUser().getMobileNo();
                            strUserId = model.getInquiryUser().getId();
                            strUserName = model.getInquiryUser().getName();
                            messageSetting = model.getInquiryUser().isMessageSetting();
                            callSetting = model.getInquiryUser().isCallSetting();
                            strCode = model.getInquiryUser().getIsd_code();
                            models.ShopInquiriesResponse.ProfileImage profileImage = model.getInquiryUser().getProfileImage();
                            if (profileImage != null) {
                                strImage = profileImage.getOriginalFilePath();
                            }
                        }
                    } else if (strCategory.equalsIgnoreCase("booking")) {
                        if (strBookingtype.equalsIgnoreCase("farmer")) {
                            DataItem model = lstBookingList.get(index);
                            strPhoneNo = model.getEquipmentUser().getMobileNo();
                            strUserId = model.getEquipmentUser().getId();
                            strUserName = model.getEquipmentUser().getName();
                            messageSetting = model.getEquipmentUser().isMessageSetting();
                            callSetting = model.getEquipmentUser().isCallSetting();
                            strCode = model.getEquipmentUser().getIsd_code();
                            models.MyBookinResponse.ProfileImage profileImage = model.getEquipmentUser().getProfileImage();
                            if (profileImage != null) {
                                strImage = profileImage.getOriginalFilePath();
                            }

                        } else if (strBookingtype.equalsIgnoreCase("buysell")) {
                            models.ProductBookingModels.DataItem model = lstProductBookingList.get(index);
                            strPhoneNo = model.getProductUser().getMobileNo();
                            strUserId = model.getProductUser().getId();
                            strUserName = model.getProductUser().getName();
                            messageSetting = model.getProductUser().isMessageSetting();
                            callSetting = model.getProductUser().isCallSetting();
                            strCode = model.getProductUser().getIsd_code();
                            models.ProductBookingModels.ProfileImage profileImage = model.getProductUser().getProfileImage();
                            if (profileImage != null) {
                                strImage = profileImage.getOriginalFilePath();
                            }

                        } else {
                            models.ShopMyBookingResponse.DataItem model = lstBookingListShop.get(index);
                            strPhoneNo = model.getShopUser().getMobileNo();
                            strUserId = model.getShopUser().getId();
                            strUserName = model.getShopUser().getName();
                            messageSetting = model.getShopUser().isMessageSetting();
                            callSetting = model.getShopUser().isCallSetting();
                            strCode = model.getShopUser().getIsd_code();
                            models.ShopMyBookingResponse.ProfileImage profileImage = model.getShopUser().getProfileImage();
                            if (profileImage != null) {
                                strImage = profileImage.getOriginalFilePath();
                            }

                        }

                    } else if (strCategory.equalsIgnoreCase("shops market")) {
                        models.ShopEquipmentResponseModel.DataItem model = lstListShop.get(index);
                        strPhoneNo = model.getUser().getMobileNo();
                        strUserId = model.getUser().getId();
                        strUserName = model.getUser().getName();
                        messageSetting = model.getUser().isMessageSetting();
                        callSetting = model.getUser().isCallSetting();
                        strCode = model.getUser().getIsd_code();
                        models.ShopEquipmentResponseModel.ProfileImage profileImage = model.getUser().getProfileImage();
                        if (profileImage != null) {
                            strImage = profileImage.getOriginalFilePath();
                        }

                    } else if (strCategory.equalsIgnoreCase("buy Sell")) {
                        models.BuySellResponseModels.DataItem model = lstBuySellList.get(index);
                        strPhoneNo = model.getUser().getMobileNo();
                        strUserId = model.getUser().getId();
                        strUserName = model.getUser().getName();
                        messageSetting = model.getUser().isMessageSetting();
                        callSetting = model.getUser().isCallSetting();
                        strCode = model.getUser().getIsd_code();
                        models.BuySellResponseModels.ProfileImage profileImage = model.getUser().getProfileImage();
                        if (profileImage != null) {
                            strImage = profileImage.getOriginalFilePath();
                        }

                    } else {
                        models.EquipmentResponseModels.DataItem model = lstList.get(index);
                        strPhoneNo = model.getUser().getMobileNo();
                        strUserId = model.getUser().getId();
                        strUserName = model.getUser().getName();
                        messageSetting = model.getUser().isMessageSetting();
                        callSetting = model.getUser().isCallSetting();
                        strCode = model.getUser().getIsd_code();
                        models.EquipmentResponseModels.ProfileImage profileImage = model.getUser().getProfileImage();
                        if (profileImage != null) {
                            strImage = profileImage.getOriginalFilePath();
                        }
                    }
                    Intent intentMess = new Intent(FarmerDashBoardLandingActivity.this, ChatMessageActivity.class);

                    intentMess.putExtra("IsFromDashboard", true);
                    intentMess.putExtra("PhoneNo", strPhoneNo);
                    intentMess.putExtra("strCode", strCode);
                    intentMess.putExtra("UserId", strUserId);
                    intentMess.putExtra("ToUserImage", strImage);
                    intentMess.putExtra("Title", strUserName);
                    intentMess.putExtra("messageSetting", messageSetting);
                    intentMess.putExtra("callSetting", callSetting);
                    startActivity(intentMess);
                    ActivityAnimator animator1 = new ActivityAnimator();
                    animator1.PullRightPushLeft(this);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                break;

        }
    }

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
        bottomSheetBehavior.setState(AnchorBottomSheetBehavior.STATE_EXPANDED);
        BindEquipmentData(objDataItemData);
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

    @Override
    public void OnCardClick(CardView objCardView, models.BuySellResponseModels.DataItem myBuyResponseDataItem) {
        objChildCardView = objCardView;
        // The sheet state is set before binding, so the sheet changes state even if binding fails
        // part way.
        AnchorBottomSheetBehavior<RelativeLayout> abs = AnchorBottomSheetBehavior.from(relCardDetailsContainer);
        abs.setState(AnchorBottomSheetBehavior.STATE_EXPANDED);
        BindEquipmentData(myBuyResponseDataItem);

    }

    @Override
    public void OnCardClick(CardView objCardView, models.ProductBookingModels.DataItem objDataItem) {
        objChildCardView = objCardView;
        AnchorBottomSheetBehavior<RelativeLayout> abs = AnchorBottomSheetBehavior.from(relCardDetailsContainer);
        abs.setState(AnchorBottomSheetBehavior.STATE_EXPANDED);
        BindEquipmentData(objDataItem);
    }

    @Override
    public void OnCardClick(CardView objCardView, models.ProductInquiryModels.DataItem objDataItem) {
        objChildCardView = objCardView;
        AnchorBottomSheetBehavior<RelativeLayout> abs = AnchorBottomSheetBehavior.from(relCardDetailsContainer);
        abs.setState(AnchorBottomSheetBehavior.STATE_EXPANDED);
        BindEquipmentData(objDataItem);
    }

    /*=================== Dialogs ==========================*/

    /**
     * Builds and shows the call dialog. strPre is prefixed only to the shown text and is never
     * dialled. When fgSetWholeNo is false the number is masked and the call row is hidden, so the
     * user can only close the dialog.
     */
    private void fnShowCallDialog(final String strPhoneNo, boolean fgSetWholeNo, String strPre) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        // Cancelable, so back or a tap outside also dismisses it without calling.
        builder1.setCancelable(true);
        View layout = getLayoutInflater().inflate(R.layout.alert_chat_dialog_layout, null);

        TextView txtCall = layout.findViewById(R.id.txtCall);
        TextView txtDesp = layout.findViewById(R.id.txtCallDesp);
        // the number shown may be masked; the full number is still used for the call
        String strDisplayNo = strPhoneNo;
        if (!fgSetWholeNo) {
            String strCompleteNo = strPhoneNo;
            // Keeps the first five characters and masks the rest with a fixed five asterisks, e.g.
            // "9876543210" shows as "98765*****". strPhoneNo must be non-null and at least 5
            // characters long, or substring throws.
            String spoofedNo = strCompleteNo.substring(0, 5) + "*****";
            strDisplayNo = spoofedNo;
            // The description text is replaced only in the masked case; an unmasked dialog keeps
            // the layout's own text.
            txtDesp.setText(getResources().getString(R.string.strCalltext));
        }
        txtCall.setText(strPre + strDisplayNo);
        ImageView imgClose = layout.findViewById(R.id.imgClose);
        LinearLayout linCallContainer = layout.findViewById(R.id.linCallContainer);

        // A masked number cannot be called from this dialog because its call row is removed.
        if (!fgSetWholeNo) {
            linCallContainer.setVisibility(View.GONE);

        }
        builder1.setView(layout);
        final AlertDialog alert = builder1.create();
        // The dialog is shown only when it has a window. The listeners attached below still work
        // because clicks can only come after it is shown.
        if (alert.getWindow() != null) {
            // A transparent window background lets the inflated layout's own shape show without
            // the default dialog frame.
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.show();
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
        linCallContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the call is placed, whether or not the permission
                // is granted later.
                alert.dismiss();
                // If CALL_PHONE is already granted the call is placed at once. Otherwise
                // TedPermission asks for it and the call is placed from onPermissionGranted.
                if (TedPermission.isGranted(AppController.context, Manifest.permission.CALL_PHONE)) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // Dials the full strPhoneNo even when the shown text was masked.
                    intent.setData(Uri.parse("tel:" + strPhoneNo));
                    // ACTION_CALL needs CALL_PHONE, and startActivity throws SecurityException
                    // without it. This returns quietly instead.
                    if (ActivityCompat.checkSelfPermission(AppController.context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);

                } else {
                    TedPermission.with(AppController.context)
                            .setPermissionListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + strPhoneNo));

                                    // Same guard as on the direct path, checked again inside the
                                    // grant callback.
                                    if (ActivityCompat.checkSelfPermission(AppController.context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    startActivity(intent);
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {
                                    // Lists the denied permission names so the user sees what was
                                    // refused; no call is attempted.
                                    Toast.makeText(FarmerDashBoardLandingActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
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
     * Shows the success dialog. issrt true uses the request-sent title and text, and false uses
     * the inquiry title and text. The star animation plays once it is shown.
     */
    private void fnShowBISucessDialog(boolean issrt) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setCancelable(true);
        View layout = getLayoutInflater().inflate(R.layout.alert_dialog_sucess, null);
        LinearLayout linOk = layout.findViewById(R.id.linOk);
        TextView txtTitle = layout.findViewById(R.id.txtTitleSuc);
        TextView txtDesp = layout.findViewById(R.id.txtDescSuc);
        if (issrt) {
            txtTitle.setText(getResources().getString(R.string.strRequestSend));
            txtDesp.setText(getResources().getString(R.string.strRequestDes));
        } else {
            txtTitle.setText(getResources().getString(R.string.strReqSendInqTitle));
            txtDesp.setText(getResources().getString(R.string.strReqSendInqDes));

        }
        builder1.setView(layout);
        final AlertDialog alert = builder1.create();
        if (alert.getWindow() != null) {
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.show();
        }
        // Runs after show(), so the animation targets views that are already attached to the
        // dialog window.
        fnDoAnimation(layout);
        linOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });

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

    /*=================== Binders ==========================*/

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
                // For example, "seeds shop" becomes "seeds" before capitalising.
                if (strvalue.contains("shop")) {
                    strvalue = strvalue.replace("shop", "");
                    strvalue = strvalue.trim();
                } else if (strvalue.contains("showroom")) {
                    strvalue = strvalue.replace("showroom", "");
                    strvalue = strvalue.trim();
                } else if (strvalue.contains("store")) {
                    strvalue = strvalue.replace("store", "");
                    strvalue = strvalue.trim();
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
                String strShop = objAttr.getShop() == null ? null : objAttr.getShop().toLowerCase();
                if (strShop == null) {
                    txtVal3.setText("");
                } else if (strShop.equalsIgnoreCase("government")) {
                    strShop = "Govt.";
                }
                txtVal3.setText(Utils.FirstCapLetter(strShop));
            } else if (strType.equalsIgnoreCase("schools") || strType.equalsIgnoreCase("colleges")) {
                String strMedium = objAttr.getMedium() == null ? null : objAttr.getMedium().toLowerCase();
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
                        if (strAgriAccessoriesShop.contains("shop")) {
                            strAgriAccessoriesShop = strAgriAccessoriesShop.replace("shop", "");
                            strAgriAccessoriesShop = strAgriAccessoriesShop.trim();
                        } else if (strAgriAccessoriesShop.contains("showroom")) {
                            strAgriAccessoriesShop = strAgriAccessoriesShop.replace("showroom", "");
                            strAgriAccessoriesShop = strAgriAccessoriesShop.trim();
                        } else if (strAgriAccessoriesShop.contains("store")) {
                            strAgriAccessoriesShop = strAgriAccessoriesShop.replace("store", "");
                            strAgriAccessoriesShop = strAgriAccessoriesShop.trim();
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
                        || strShopCategory.equalsIgnoreCase("general store") || strShopCategory.equalsIgnoreCase("shoes shop")
                        || strShopCategory.equalsIgnoreCase("furniture shop")
                        || strShopCategory.equalsIgnoreCase("stationary shop")
                        || strShopCategory.equalsIgnoreCase("fruit shop")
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
                    if (strBuisness.contains("shop")) {
                        strBuisness = strBuisness.replace("shop", "");
                        strBuisness = strBuisness.trim();
                    } else if (strBuisness.contains("showroom")) {
                        strBuisness = strBuisness.replace("showroom", "");
                        strBuisness = strBuisness.trim();
                    } else if (strBuisness.contains("store")) {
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
                        || strCategory.equalsIgnoreCase("general store") || strCategory.equalsIgnoreCase("shoes shop")
                        || strCategory.equalsIgnoreCase("furniture shop") || strCategory.equalsIgnoreCase("stationary shop")
                        || strCategory.equalsIgnoreCase("fruit shop") || strCategory.equalsIgnoreCase("vegetable shop")
                        || strCategory.equalsIgnoreCase("nursery shop")) {
                    txtVal3.setText("Shop");
                } else if (strCategory.equalsIgnoreCase("tractor agency") || strCategory.equalsIgnoreCase("petrol pump")
                        || strCategory.equalsIgnoreCase("car agency")) {
                    txtVal3.setText("Agency");
                } else if (strCategory.equalsIgnoreCase("clothes shop") || strCategory.equalsIgnoreCase("salon shop")
                        || strCategory.equalsIgnoreCase("gas agency") || strCategory.equalsIgnoreCase("schools")
                        || strCategory.equalsIgnoreCase("colleges") || strCategory.equalsIgnoreCase("land seller")
                        || strCategory.equalsIgnoreCase("wine shop") || strCategory.equalsIgnoreCase("tailor shop")) {
                    String strBuisness = ObjAttrs.getShop() == null ? null : ObjAttrs.getShop().toLowerCase();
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

    /**
     * This fills the bottom-sheet detail panel from one booking entry. Any exception is printed,
     * and binding stops at the step that threw, leaving later fields as they were.
     */
    private void BindEquipmentData(final models.ProductBookingModels.DataItem objEquipmentadapDetails) {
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
            models.ProductBookingModels.Attributes attributes = equipmentDetail.getAttributes();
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
                txtVal3.setText(attributes.getAcres() + " Acr");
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

            models.ProductBookingModels.ProfileImage productUserProfileImage = objproductUser.getProfileImage();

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


                final List<models.ProductBookingModels.ImagesItem> lstImages = new ArrayList<>();
                lstImages.addAll(equipmentDetail.getImages());
                final List<String> lstListImage = new ArrayList<>();
                // The count and the word are joined with no space, so three images show "3Pics".
                txtotherImg.setText(lstImages.size() + "Pics");

                for (models.ProductBookingModels.ImagesItem objMyObject : lstImages) {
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
     * Fills the detail bottom sheet from one product inquiry. The same views serve every card, so
     * anything this method does not set keeps its value from the previously shown item.
     */
    private void BindEquipmentData(models.ProductInquiryModels.DataItem dataItem) {
        try {
            linDetotherContainer.setVisibility(View.GONE);
            // Status 1 offers only cancelling; any other status offers only accepting.
            if (dataItem.getStatus()==1){
                btnBookNowDet.setText(getResources().getString(R.string.strAccept));
                btnBookNowDet.setVisibility(View.GONE);
                btnCancelDet.setText(getResources().getString(R.string.strCancel));
                btnCancelDet.setVisibility(View.VISIBLE);
            }else {
                btnBookNowDet.setText(getResources().getString(R.string.strAccept));
                btnBookNowDet.setVisibility(View.VISIBLE);
                btnCancelDet.setVisibility(View.GONE);
            }

            models.ProductInquiryModels.Product objProduct = dataItem.getProduct();
            List<models.ProductInquiryModels.ImagesItem> imagesItems = objProduct.getImages();
            // Only the first image becomes the header. With no images, the header keeps the
            // previous item's picture.
            if (imagesItems.size() > 0) {
                Glide.with(FarmerDashBoardLandingActivity.this).load(imagesItems.get(0).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgDetHeader);
            }

            SimpleRatingBar simpleRatingBar = (SimpleRatingBar) findViewById(R.id.simpleRatingBarDet);
            String ratings=objProduct.getRating();
            // A missing rating shows four stars. A non-numeric rating throws
            // NumberFormatException, and the catch skips the rest of the binding.
            if(ratings!=null) {
                simpleRatingBar.setRating((float)Double.parseDouble(ratings));
            } else {
                simpleRatingBar.setRating(4f);
            }
            String strProductName = objProduct.getName();
            txtDetHeadTitile.setText(strProductName);

            String categorySlug = objProduct.getCategory();
            models.ProductInquiryModels.Attributes objAttributes = objProduct.getAttributes();

            // Slugs match case-insensitively. A null slug throws. A slug that matches no branch
            // leaves rows two and three with the previous item's labels and values.
            if (categorySlug.equalsIgnoreCase("used-mobile-electronics") || categorySlug.equalsIgnoreCase("used-bikes-cars") || categorySlug.equalsIgnoreCase("used-machines-tools") || (categorySlug.equalsIgnoreCase("used-furniture"))) {

                txthead1.setText(getResources().getString(R.string.strnameShopPrice));
                txthead2.setText(getResources().getString(R.string.strnameShopBrand));
                txthead3.setText(getResources().getString(R.string.strnameShopMonthOld));

                txtVal1.setText(objAttributes.getPrice());
                txtVal2.setText(Utils.FirstCapLetter(objAttributes.getBrandName()));
                txtVal3.setText(objAttributes.getMonthsOld());

            } else if (categorySlug.equalsIgnoreCase("milk-products")) {

                txthead1.setText(getResources().getString(R.string.strnameShopPrice));
                txthead2.setText(getResources().getString(R.string.strnameShopType));
                txthead3.setText(getResources().getString(R.string.strnameShopType));

                txtVal1.setText(objAttributes.getPrice() + objAttributes.getPriceUnit());
                txtVal2.setText(Utils.FirstCapLetter(objAttributes.getSource()));
                txtVal3.setText(Utils.FirstCapLetter(objAttributes.getBuisnessType()));

            } else if (categorySlug.equalsIgnoreCase("animals-fodder") || (categorySlug.equalsIgnoreCase("seeds-grains-plants")) || categorySlug.equalsIgnoreCase("fruits-and-vegetables") || categorySlug.equalsIgnoreCase("groceries-household") || categorySlug.equalsIgnoreCase("fish-seafood")) {

                txthead1.setText(getResources().getString(R.string.strnameShopPrice));
                txthead2.setText(getResources().getString(R.string.strnameShopQuantity));
                txthead3.setText(getResources().getString(R.string.strnameShopType));

                txtVal1.setText(objAttributes.getPrice() + objAttributes.getPriceUnit());
                txtVal2.setText(objAttributes.getQuantity());
                txtVal3.setText(Utils.FirstCapLetter(objAttributes.getBuisnessType()));


            } else if (categorySlug.equalsIgnoreCase("land-properties")) {
                txthead1.setText(getResources().getString(R.string.strnameShopPrice));
                txthead2.setText(getResources().getString(R.string.strnameShopLandType));
                txthead3.setText(getResources().getString(R.string.strnameShopArea));

                txtVal1.setText(objAttributes.getPrice() + objAttributes.getPriceUnit());
                txtVal2.setText(Utils.FirstCapLetter(objAttributes.getTypeOfLand()));
                txtVal3.setText(objAttributes.getAcres() + " Acr");

            } else if (categorySlug.equalsIgnoreCase("others")) {
                txthead1.setText(getResources().getString(R.string.strnameShopPrice));
                txthead2.setText(getResources().getString(R.string.strnameShopMonthOld));
                txthead3.setText(getResources().getString(R.string.strnameShopProductType));

                txtVal1.setText(objAttributes.getPrice());
                txtVal2.setText(objAttributes.getMonthsOld());
                txtVal3.setText("General");
            }
            // Runs after the category branches, so whichever category matched, the first row
            // always ends up labelled and filled with the inquiry's creation date. Only rows two
            // and three keep the category-specific values.
            txthead1.setText(getResources().getString(R.string.strDate));
            String strbookingDate=dataItem.getCreatedAt();
            String strStartTime= Utils.fnGetServerChangeDateTimeSync(strbookingDate,false);
            txtVal1.setText(strStartTime);



            models.ProductInquiryModels.InquiryUser objInquiryUser = dataItem.getInquiryUser();

            txtDetUser.setText(Utils.FirstCapLetter(objInquiryUser.getName()));
            String uerPH = objInquiryUser.getMobileNo();
            String strIsCallAllowed = String.valueOf(objInquiryUser.isCallSetting());
            // Mask the phone number unless the user allows calls
            if (!Boolean.valueOf(strIsCallAllowed)) {
                // Keeps the first five characters, so a ten-digit number shows five digits and
                // then five asterisks. A number shorter than five characters throws here, and the
                // catch at the end then skips everything bound after this point.
                uerPH = uerPH.substring(0, 5) + "*****";
            }
            txtDetPhoneNo.setText(uerPH);

            models.ProductInquiryModels.ProfileImage objProfileImage = objInquiryUser.getProfileImage();
            if (objProfileImage != null) {
                String originalPath = objProfileImage.getOriginalFilePath();
                Glide.with(FarmerDashBoardLandingActivity.this).load(originalPath).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgDetUser);
            } else {
                Glide.with(FarmerDashBoardLandingActivity.this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgDetUser);
            }

            // The pattern also drops spaces around commas, so "a , b,c" gives a, b and c. An empty
            // tag string still splits into one empty element and shows a single "#" tag.
            List<String> items = Arrays.asList(objProduct.getHasTags().split("\\s*,\\s*"));
            if (items.size() > 0) {
                linHashscroller.setVisibility(View.VISIBLE);
                // The sheet is reused for every card, so the old tags must be removed first or
                // they would pile up.
                linHashscroller.removeAllViews();
                LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (String strHash : items) {
                    String strTagTitle = "#" + strHash;
                    // With a null parent, the layout_ attributes on the row's root are not
                    // applied, and the container's default layout parameters are used when it is
                    // added.
                    View rowView = layoutInflater.inflate(R.layout.layout_hori_hash_child_row, null);
                    TextView txtTagTitle = rowView.findViewById(R.id.txtTagTitle);
                    txtTagTitle.setText(strTagTitle);
                    linHashscroller.addView(rowView);
                }


                final TextView txtAddress = (TextView) findViewById(R.id.txtAddress);
                TextView txtKmText = (TextView) findViewById(R.id.txtKmText);
                // A latitude of exactly 0 is treated as no location. That branch only zeroes the
                // text fields; the address icon, the map container and its click listener keep
                // whatever a previous item set.
                if (objProduct.getLatitude() != 0) {

                    final double eqplat = objProduct.getLatitude();
                    final double eqplong = objProduct.getLongitude();
                    String address = Utils.getAddressByLatLong(FarmerDashBoardLandingActivity.this, eqplat, eqplong);
                    txtAddress.setText("" + address);
                    txtAddress.setVisibility(View.VISIBLE);

                    ImageView imgAddLocation = (ImageView) findViewById(R.id.imgAddLocation);
                    imgAddLocation.setVisibility(View.VISIBLE);
                    // The stored user coordinates are strings; a non-numeric value throws here and
                    // stops the binding.
                    final double UserLat = Double.valueOf(objSessionManager.getUserLatitude());
                    final double UserLong = Double.valueOf(objSessionManager.getUserLongitude());

                    double distance = Utils.distanceBetween(UserLat, UserLong, eqplat, eqplong);

                    // metres to whole kilometres, rounded up
                    distance = (float) distance / 1000;
                    // For example, 2350 m gives 2.35, which rounds up to 3 km.
                    distance = (double) Math.ceil(distance);

                    // After rounding up, the value is whole, so "0.#" prints 3.0 as "3", giving
                    // "3km".
                    txtKmText.setText(new DecimalFormat("0.#").format(distance) + "km");

                    String initialTime = Utils.fnGetTime(distance);
                    txtVal4.setText(initialTime);

                    final RelativeLayout relMapContainerr = (RelativeLayout) findViewById(R.id.relMapContainer);
                    final Boolean strShowProductLocation = objInquiryUser.isLiveSetting();

                    if (strShowProductLocation) {
                        relMapContainerr.setVisibility(View.VISIBLE);
                    } else {
                        relMapContainerr.setVisibility(View.GONE);
                    }

                    relMapContainerr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            String address = "http://maps.google.com/maps?saddr=" + UserLat + "," + UserLong + "&daddr=" + eqplat + "," + eqplong;
                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(address));
                            // Limits the intent to the Google Maps app. If that app is not
                            // installed, startActivity throws ActivityNotFoundException, and this
                            // click handler runs outside the method's try block.
                            intent.setPackage("com.google.android.apps.maps");
                            startActivity(intent);
                        }
                    });


                    // imgMapUser shows the session's profile image and imgFarmer shows the
                    // inquiring user's image. Each first gets the default drawable and is then
                    // replaced when a real picture exists.
                    CircleImageView imgMapUser = (CircleImageView) findViewById(R.id.imgMapUser);
                    Glide.with(FarmerDashBoardLandingActivity.this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).into(imgMapUser);
                    CircleImageView imgFarmer = (CircleImageView) findViewById(R.id.imgMapUserto);
                    Glide.with(FarmerDashBoardLandingActivity.this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgFarmer);

                    if (!objSessionManager.getProfileImage().equalsIgnoreCase("")) {
                        Glide.with(FarmerDashBoardLandingActivity.this).load(objSessionManager.getProfileImage()).error(R.drawable.ic_def_shopkeeper).into(imgMapUser);
                    }
                    if (objInquiryUser.getProfileImage() != null) {
                        Glide.with(FarmerDashBoardLandingActivity.this).load(objInquiryUser.getProfileImage().getOriginalFilePath()).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgFarmer);
                    } else {
                        Glide.with(FarmerDashBoardLandingActivity.this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgFarmer);
                    }
                } else {
                    txtVal4.setText("0");
                    txtAddress.setText("");
                    txtKmText.setText("0");
                }

                List<models.ProductInquiryModels.ImagesItem> objimages = new ArrayList<>();
                objimages.addAll(objProduct.getImages());
                final List<String> lstListImage = new ArrayList<>();


                // No space is added, so three images show as "3Pics".
                txtotherImg.setText(objimages.size() + "Pics");
                for (models.ProductInquiryModels.ImagesItem objImag : objimages) {
                    lstListImage.add(objImag.getOriginalFilePath());
                }

                // The listener is only set when pictures exist. With none, a listener left over
                // from an earlier item stays attached.
                if (objimages.size() > 0) {
                    linImageDispContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(FarmerDashBoardLandingActivity.this, DisplayImageActivity.class);
                            // The cast holds because lstListImage is created as an ArrayList
                            // above.
                            i.putStringArrayListExtra("Images", (ArrayList<String>) lstListImage);
                            startActivity(i);
                            new ActivityAnimator().PullRightPushLeft(FarmerDashBoardLandingActivity.this);
                        }
                    });
                }
            } else {
                linHashscroller.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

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
                txtVal3.setText(objAttributes.getAcres() + " Acr");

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

    /*=================== Helpers ==========================*/

    /**
     * Returns 0 when no drawable with that name exists in this package.
     */
    public int getImage(String imageName) {

        int drawableResourceId = this.getResources().getIdentifier(imageName, "drawable", this.getPackageName());

        return drawableResourceId;
    }

    /**
     * Builds one card per background in mData, labelled by index. Four drawables give "Demo.User -
     * 0" through "Demo.User - 3".
     */
    private List<CategoryDetails> getViewPagerData() {
        List<CategoryDetails> models = new ArrayList<>(mData.length);
        for (int i = 0; i < mData.length; i++) {
            models.add(new CategoryDetails(mData[i], "Demo.User - " + i,""));
        }
        return models;
    }

    /**
     * Each fnAdd...ErrorData call replaces lstErrorList rather than appending to it, and sets the
     * button label for that empty state. This variant and the shop variant greet by
     * objProfile.getName(), or without a name while no profile is stored.
     */
    private void fnAddFarmerErrorData() {
        btnAddNow.setText(getResources().getString(R.string.strAddNow));
        lstErrorList = new ArrayList<>();
        lstErrorList.add(new FarmerErrorMessage(R.drawable.ic_error_1, R.drawable.ic_bg_1, getResources().getString(R.string.strWelSir)+"\n"+(objProfile != null ? objProfile.getName() : ""), getResources().getString(R.string.strErrorone), ""));
        lstErrorList.add(new FarmerErrorMessage(R.drawable.ic_error_2, R.drawable.ic_bg_2, getResources().getString(R.string.strSorrySir)+"\n"+(objProfile != null ? objProfile.getName() : ""), getResources().getString(R.string.strErrortwo), getResources().getString(R.string.strErrorthree)));
    }

    private void fnAddBookingErrorData() {
        btnAddNow.setText(getResources().getString(R.string.strAddNow));
        lstErrorList = new ArrayList<>();
        lstErrorList.add(new FarmerErrorMessage(R.drawable.ic_booking_error, R.drawable.ic_bg_1, getResources().getString(R.string.strNoBooking), getResources().getString(R.string.strBookErrorone), getResources().getString(R.string.strBookErrortwo)));
    }

    private void fnAddInquiriesErrorData() {
        btnAddNow.setText(getResources().getString(R.string.strAddNow));
        lstErrorList = new ArrayList<>();
        lstErrorList.add(new FarmerErrorMessage(R.drawable.ic_booking_error, R.drawable.ic_bg_1, getResources().getString(R.string.strNoInq), getResources().getString(R.string.strInqErrorone), getResources().getString(R.string.strInqErrortwo)));
    }

    private void fnAddShopErrorData() {
        // The shop empty state offers sharing instead of adding.
        btnAddNow.setText(getResources().getString(R.string.strShare));
        lstErrorList = new ArrayList<>();
        lstErrorList.add(new FarmerErrorMessage(R.drawable.ic_error_2, R.drawable.ic_bg_2, getResources().getString(R.string.strSorrySir)+"\n"+(objProfile != null ? objProfile.getName() : ""), getResources().getString(R.string.strShopNodatatwo), getResources().getString(R.string.strShopNodatathree)));
    }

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
     * Star-burst timeline measured from animatorSet.start(), which is itself posted 150 ms later.
     * Outer circle 0-450 ms, dots 250-1150 ms, inner circle 400-800 ms, star Y 450-1000 ms, star X
     * 550-1100 ms. So the whole set ends about 1300 ms after this call.
     */
    private void fnDoAnimation(View layout) {
        final DecelerateInterpolator DECCELERATE_INTERPOLATOR = new DecelerateInterpolator();
        final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
        // Tension 4 is twice the default of 2, so the star overshoots past full scale further
        // before it settles at 1.
        final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);

        final ImageView ivStar = layout.findViewById(R.id.ivStar);
        final DotsView vDotsView = layout.findViewById(R.id.vDotsView);
        final CircleView vCircle = layout.findViewById(R.id.vCircle);
        final RelativeLayout relAnimationContainer = layout.findViewById(R.id.relAnimationContainer);


        // Stops any running star animation first, so the resets below are not overwritten by it.
        ivStar.animate().cancel();
        // Every animated view is reset to its start state: the star is hidden at scale 0 and the
        // circles and dots are empty. The delayed animators then begin from nothing.
        ivStar.setScaleX(0);
        ivStar.setScaleY(0);
        vCircle.setInnerCircleRadiusProgress(0);
        vCircle.setOuterCircleRadiusProgress(0);
        vDotsView.setCurrentProgress(0);

        final AnimatorSet animatorSet = new AnimatorSet();

        // The circles start at 0.1, not the reset value 0, so their first frame jumps slightly.
        ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(vCircle, CircleView.OUTER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
        outerCircleAnimator.setDuration(450);
        outerCircleAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);

        ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(vCircle, CircleView.INNER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
        innerCircleAnimator.setDuration(400);
        innerCircleAnimator.setStartDelay(400);
        innerCircleAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);

        // Star Y starts 100 ms before star X (450 vs 550 ms), so the star briefly stretches
        // vertically before X catches up.
        ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(ivStar, ImageView.SCALE_Y, 0.2f, 1f);
        starScaleYAnimator.setDuration(550);
        starScaleYAnimator.setStartDelay(450);
        starScaleYAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(ivStar, ImageView.SCALE_X, 0.2f, 1f);
        starScaleXAnimator.setDuration(550);
        starScaleXAnimator.setStartDelay(550);
        starScaleXAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);


        ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(vDotsView, DotsView.DOTS_PROGRESS, 0, 1f);
        dotsAnimator.setDuration(900);
        dotsAnimator.setStartDelay(250);
        dotsAnimator.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);
        // All five animators start together; the stagger comes only from their start delays.
        animatorSet.playTogether(outerCircleAnimator, innerCircleAnimator, starScaleYAnimator, starScaleXAnimator, dotsAnimator);


        // On cancel, the circles and dots are cleared and the star is forced to full size, leaving
        // the finished static look instead of a half-drawn frame.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                vCircle.setInnerCircleRadiusProgress(0);
                vCircle.setOuterCircleRadiusProgress(0);
                vDotsView.setCurrentProgress(0);
                ivStar.setScaleX(1);
                ivStar.setScaleY(1);

            }
        });
        // onAnimationEnd also fires after a cancel, so the bordered background is applied on both
        // paths.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Drawable res = getResources().getDrawable(R.drawable.bg_white_aqua_border);
                relAnimationContainer.setBackgroundDrawable(res);

            }
        });
        // The Handler is bound to the calling thread's looper; called from the UI thread, the
        // start runs on it 150 ms later.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        }, 150);

    }

    /**
     * Rebuilds the fixed category list on each call, replacing the previous one; list order is
     * display order. It then selects and scrolls to the first entry whose getSlug() equals strSlug
     * ignoring case.
     */
    private void fnDisplayCategory(String strSlug) {
        lstListCategory = new ArrayList<>();
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_fertilzer.png", getResources().getString(R.string.strFertilisersShop), "fertilisers shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_general_store.png", getResources().getString(R.string.strGeneralStore), "general store"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_veg_shops.png", getResources().getString(R.string.strVegetableShop), "vegetable shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_seeds_shop.png", getResources().getString(R.string.strSeedsShop), "seeds shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_hardware_shop.png", getResources().getString(R.string.strHardwareShop), "hardware shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_nursery.png", getResources().getString(R.string.strNurseryShop), "nursery shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_tractor.png", getResources().getString(R.string.strTractorAgency), "tractor agency"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_stationary_shop.png", getResources().getString(R.string.strStationaryShop), "stationary shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_fruits.png", getResources().getString(R.string.strFruitShops), "fruit shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_land_seller.png", getResources().getString(R.string.strLandSeller), "land seller"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_resturant.png", getResources().getString(R.string.strRestaurant), "restaurant"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_dhaba.png", getResources().getString(R.string.strDhaba), "dhaba"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_hotels.png", getResources().getString(R.string.strHotels), "hotels"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_mobile_shop.png", getResources().getString(R.string.strMobileShop), "mobile shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_cloth.png", getResources().getString(R.string.strClothesShop), "clothes shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_shoes_shop.png", getResources().getString(R.string.strShoesShop), "shoes shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_furniture.png", getResources().getString(R.string.strFurnitureShops), "furniture shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_bike.png", getResources().getString(R.string.strBikeShowroom), "bike showroom"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_car.png", getResources().getString(R.string.strCarAgency), "car agency"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_schools.png", getResources().getString(R.string.strSchools), "schools"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_college.png", getResources().getString(R.string.strColleges), "colleges"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_doctor.png", getResources().getString(R.string.strDoctor), "doctor"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_hospital.png", getResources().getString(R.string.strHospital), "hospital"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_medical.png", getResources().getString(R.string.strMedicalStore), "medical store"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_photo_studio.png", getResources().getString(R.string.strPhotoStudio), "photo studio"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_sallon.png", getResources().getString(R.string.strSalonShop), "salon shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_tallor_shop.png", getResources().getString(R.string.strTailorShops), "tailor shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_cinema.png", getResources().getString(R.string.strCinemaHall), "cinema hall"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_clip.png", getResources().getString(R.string.strWineShop), "wine shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_gas.png", getResources().getString(R.string.strGasAgency), "gas agency"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_petrol_pump.png", getResources().getString(R.string.strPetrolPump), "petrol pump"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_atm.png", getResources().getString(R.string.strATM), "atm"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_ambulance.png", getResources().getString(R.string.strAmbulance), "ambulance"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_agrovet.png", getResources().getString(R.string.strAgrovet), "agrovet"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_parking_space_locator.png", getResources().getString(R.string.strParkingSpace), "parking space locator"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_car_wash.png", getResources().getString(R.string.strCarWash), "car wash"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_tractor_spare_parts.png", getResources().getString(R.string.strTractorpart), "tractor spare parts shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_motor_spare_parts.png", getResources().getString(R.string.strMotorPart), "motor spare parts shop"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_motor_vehicle_mechanic.png", getResources().getString(R.string.strMotorMech), "motor vehicle mechanic"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_grocery_delivery.png", getResources().getString(R.string.strGroceryDelivery), "grocery delivery"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_food_delivery.png", getResources().getString(R.string.strFoodDelivery), "food delivery"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_general_delivery.png", getResources().getString(R.string.strGeneralDelivery), "general delivery"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_farm_worker.png", getResources().getString(R.string.strFarmWorker), "farm worker"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_trash_collector.png", getResources().getString(R.string.strTrashCollector), "trash collector"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_home_cleaner.png", getResources().getString(R.string.strHomeCleaner), "home cleaner"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_home_painter.png", getResources().getString(R.string.strHomePainter), "home painter"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_home_repair.png", getResources().getString(R.string.strHomeRepair), "home repair"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_digital_social_media_marketer.png", getResources().getString(R.string.strdigitalSocialmediamarket), "digital & social media marketer"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_find_interior_designer.png", getResources().getString(R.string.strInteriorDesigner), "interior designer"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_farming_consultant.png", getResources().getString(R.string.strFarmingConsultant), "farming consultant"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_tow_truck.png", getResources().getString(R.string.strTowTruck), "tow truck"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_tutor.png", getResources().getString(R.string.strTutor), "tutor"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_lawn_care.png", getResources().getString(R.string.strLawnCare), "lawn care"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_lawyer.png", getResources().getString(R.string.strLawyer), "lawyer"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_mobile_laundry.png", getResources().getString(R.string.strMobileLaundry), "mobile laundry"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_real_estate_agent.png", getResources().getString(R.string.strRealEstateAgent), "real estate agent"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_maids.png", getResources().getString(R.string.strmaids), "maids"));
        // Shares the maids icon but is a separate entry with its own label and slug text.
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_maids.png", getResources().getString(R.string.strOfficeCleaner), "office cleaner"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_moto_ride.png", getResources().getString(R.string.strMotoRide), "moto ride"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_moto_rental.png", getResources().getString(R.string.strMotoRental), "moto rental"));
        lstListCategory.add(new CategoryDetails("http://media.agriportal.example/static/images/shops/ic_cat_computer_repairer.png", getResources().getString(R.string.strComputerRepairer), "computer repairer"));

        // -1 means no match. A null or unknown strSlug leaves nothing selected and skips the
        // scroll, because equalsIgnoreCase(null) is false.
        int intSelctTempPos = -1;
        for (int intloop = 0; intloop < lstListCategory.size(); intloop++) {
            if (lstListCategory.get(intloop).getSlug().equalsIgnoreCase(strSlug)) {
                intSelctTempPos = intloop;
                // Stops at the first match, so if entries share a slug only the earliest is
                // selected.
                break;
            }
        }
        OfferCategoryActivityAdapter adapter = new OfferCategoryActivityAdapter(lstListCategory, this, this);
        // Set before setAdapter so the first bind already sees the selection.
        adapter.intSelectedIndex = intSelctTempPos;
        recycler_view_Users.setAdapter(adapter);
        if (intSelctTempPos != -1) {
            // Needs a layout manager already attached to recycler_view_Users, or
            // getLayoutManager() returns null here.
            recycler_view_Users.getLayoutManager().scrollToPosition(intSelctTempPos);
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

    /*=================== Equipment tasks ==========================*/

    private class SendMessage extends AsyncTask<Void, Void, Void> {
        String strText = "";
        String strToUserId = "";
        public SendMessage(String Text, String strToUserId) {
            this.strText = Text;
            this.strToUserId = strToUserId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiInterface objApiInterface = ApiClient.getClient("https://api.example/").create(ApiInterface.class);
                CallUtils.enqueueWithRetry(objApiInterface.fnSendMessage(strTokenType +
                                " " + strTokenToken,
                        strToUserId, strText), new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response1) {
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /*******************************************************************************************************************
     * Description : Sent Inquiries
     *******************************************************************************************************************/
    private class SendInquiries extends AsyncTask<Void, Void, Void> {

        String strShopId,strEquipmentName,strToUserId;
        int Index;

        public SendInquiries(String strShopId, int intIndex, String strToUserId, String strEquipmentName)
        {
            this.strShopId=strShopId;
            this.Index=intIndex;
            this.strToUserId=strToUserId;
            this.strEquipmentName=strEquipmentName;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            btnBookNow.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            relDoneContainer.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                retrofit2.Retrofit retrofit = null;
                retrofit = ApiClient.getClient("https://api.example/");
                ApiInterface apiService = retrofit.create(ApiInterface.class);
                String strToken=strTokenType+" "+strTokenToken;
                Call<ResponseBody>call=apiService.fnSendShopEquiry(strToken,strShopId);
                CallUtils.enqueueWithRetry(call, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {

                            String strData = response.body().string().toString();
                            JSONObject objJson = new JSONObject(strData);
                            boolean isSuccess = objJson.getBoolean("success");
                            if (isSuccess) {

                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();

                                JSONObject objDataJson = objJson.getJSONObject("data");
                                String strId = objDataJson.getString("id");
                                int intStatus = objDataJson.getInt("status");

                                models.ShopEquipmentResponseModel.InquiryResponse objInquiry = new models.ShopEquipmentResponseModel.InquiryResponse();
                                objInquiry.setId(strId);
                                objInquiry.setStatus(intStatus);

                                lstListShop.get(Index).setInquiry(objInquiry);

                                adapter.notifyDataSetChanged();


                                btnBookNow.setVisibility(View.GONE);
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);

                                if (lstListShop.size() == 0) {
                                    errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, null);
                                    cardViewPagerEmpty.setAdapter(errorAdapter);
                                    errorAdapter.notifyDataSetChanged();

                                    SpinProcess.setVisibility(View.GONE);
                                    relUserListContainer.setVisibility(View.VISIBLE);
                                    cardViewPager.setVisibility(View.GONE);
                                    relBottomContainer.setVisibility(View.GONE);

                                    relUserListContainerEmpty.setVisibility(View.GONE);
                                    cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                    relBottomContainerEmpty.setVisibility(View.VISIBLE);
                                }

                                String strMessage = Utils.FirstCapLetter(objProfile.getName()) + " has interested to your " + strEquipmentName + ", please contact.";

                                new SendMessage(strMessage, strToUserId).execute();

                                fnShowBISucessDialog(true);


                            } else {

                                relDoneContainer.setVisibility(View.GONE);
                                btnBookNow.setVisibility(View.VISIBLE);
                                String strmessage = objJson.getString("message");
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Booking")
                                        .setContentText(strmessage)
                                        .show();

                            }

                        } catch (Exception ignored) {
                            relDoneContainer.setVisibility(View.GONE);
                            btnBookNow.setVisibility(View.VISIBLE);

                            ignored.printStackTrace();

                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Booking")
                                    .setContentText("Failed to Send contact request!")
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        try {

                            relDoneContainer.setVisibility(View.GONE);
                            btnBookNow.setVisibility(View.VISIBLE);

                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Booking")
                                    .setContentText("Failed to Send contact request!")
                                    .show();

                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                });
            } catch (Exception ignored) {
                ignored.printStackTrace();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        relDoneContainer.setVisibility(View.GONE);
                        btnBookNow.setVisibility(View.VISIBLE);
                        new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Booking")
                                .setContentText("Failed to Send contact request!")
                                .show();
                    }
                });
            }

            return null;
        }
    }

    /***********************************************************************************************************************
     * Description : Device Registration
     ***********************************************************************************************************************/
    private class RegisterDevice extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String strAndroidId=Utils.getAndroidId(AppController.context);
                String strFcmToken=objSessionManager.fnGetFCMToken();

                retrofit2.Retrofit retrofit = null;
                retrofit = ApiClient.getClient("https://api.example/");
                ApiInterface apiService = retrofit.create(ApiInterface.class);

                String strToken = strTokenType + " " + strTokenToken;

                Call<ResponseBody> call = apiService.fnRegisterDevice(strToken,strAndroidId,strFcmToken);

                CallUtils.enqueueWithRetry(call, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {

                            String strData=response.body().string().toString();
                            Log.d("Register Device","Sucess");


                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.d("Register Device","Failed");
                    }
                });
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }
    }

    private class InquiryStatus extends AsyncTask<Void, Void, Void> {
        String strId;
        int Index, intStatus;
        String strEquipmentName, strToUserId;

        public InquiryStatus(String strId, int Index, int intStatus,
                             String strEquipmentName, String strToUserId) {
            this.strId = strId;
            this.Index = Index;
            this.intStatus = intStatus;
            this.strEquipmentName = strEquipmentName;
            this.strToUserId = strToUserId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            btnCancel.setVisibility(View.GONE);
            relDoneContainer.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(Void... data) {
            try {
                ApiInterface apiService = ApiClient.getClient("https://business.farmhire.example/").create(ApiInterface.class);
                String strUrl = "https://business.farmhire.example/" + "api/v1/equipment/inquiries/" + strId + "/" + "status";
                Call<ResponseBody> call = apiService.fnUpdateMyBooking(strTokenType + " " + strTokenToken, "application/x-www-form-urlencoded", strUrl, intStatus);
                CallUtils.enqueueWithRetry(call, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String str = response.body().string().toString();
                            JSONObject json = new JSONObject(str);
                            if (json.getBoolean("success")) {
                                json.getString("message");

                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();
                                if (intStatus == 2) {

                                    lstEnquiriesList.remove(Index);
                                    objInquiriesAdapter.notifyDataSetChanged();
                                    txtCatCountDetails.setText(lstEnquiriesList.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strforyou));

                                    //For List Update
                                    lstUserList.remove(Index);
                                    DashboardUserListAdapter userAdapter = new DashboardUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserList, FarmerDashBoardLandingActivity.this);
                                    recycler_view_Users.setAdapter(userAdapter);
                                    userAdapter.notifyDataSetChanged();
                                    btnCancel.setText(getResources().getString(R.string.strCancel));
                                    if (lstEnquiriesList.size() > 0) {
                                        int index = cardViewPager.getCurrentItem();

                                        if (lstEnquiriesList.get(index).getStatus() == 1) {

                                            btnBookNow.setText(getResources().getString(R.string.strBookNow));
                                            btnBookNow.setVisibility(View.GONE);
                                            btnCancel.setVisibility(View.VISIBLE);

                                        } else {
                                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                                            btnBookNow.setVisibility(View.VISIBLE);
                                            btnCancel.setVisibility(View.GONE);
                                        }
                                    }


                                    if (lstEnquiriesList.size() == 0) {
                                        txtCatCountDetails.setText(lstEnquiriesList.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strNearby));
                                        errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, FarmerDashBoardLandingActivity.this);
                                        cardViewPagerEmpty.setAdapter(errorAdapter);
                                        errorAdapter.notifyDataSetChanged();

                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.GONE);
                                        cardViewPager.setVisibility(View.GONE);
                                        relBottomContainer.setVisibility(View.GONE);

                                        relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                        cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);
                                    }


                                } else {
                                    lstEnquiriesList.get(Index).setStatus(1);
                                    objInquiriesAdapter.notifyDataSetChanged();
                                    btnCancel.setText(getResources().getString(R.string.strCancel));
                                    btnCancel.setVisibility(View.VISIBLE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    btnBookNow.setText(getResources().getString(R.string.strAccept));
                                    btnBookNow.setVisibility(View.GONE);
                                }


                                if (intStatus == 1) {

                                    String strMessage = " Congratulations, " + Utils.FirstCapLetter(objProfile.getName()) + " has Accepted the booking request of the ." + strEquipmentName;
                                    new SendMessage(strMessage, strToUserId).execute();
                                    fnShowBISucessDialog(false);
                                } else if (intStatus == 2) {
                                    String strMessage = Utils.FirstCapLetter(objProfile.getName()) + " has Rejected the booking request of the ." + strEquipmentName;
                                    new SendMessage(strMessage, strToUserId).execute();
                                }


                            } else {
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                            }


                        } catch (Exception e) {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        try {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        relDoneContainer.setVisibility(View.GONE);
                        btnCancel.setText(getResources().getString(R.string.strCancel));
                        btnCancel.setVisibility(View.VISIBLE);
                        new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                    }
                });


            }
            return null;
        }

    }

    private class CancelBooking extends AsyncTask<Void, Void, Void> {
        String strId;
        int Index, intStatus;
        String strEquipmentName, strToUserId;
        boolean isBookingPage;

        public CancelBooking(String strId, int Index, int intStatus, String strEquipmentName, String strToUserId, boolean isBookingPage) {
            this.strId = strId;
            this.Index = Index;
            this.intStatus = intStatus;
            this.strEquipmentName = strEquipmentName;
            this.strToUserId = strToUserId;
            this.isBookingPage = isBookingPage;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            btnCancel.setVisibility(View.GONE);
            relDoneContainer.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(Void... data) {
            try {

                ApiInterface apiService = ApiClient.getClient("https://business.farmhire.example/").create(ApiInterface.class);
                String strUrl = "https://business.farmhire.example/" + "api/v1/equipment/inquiries/" + strId + "/" + "status";
                Call<ResponseBody> call = apiService.fnUpdateMyBooking(strTokenType + " " + strTokenToken, "application/x-www-form-urlencoded", strUrl, intStatus);
                CallUtils.enqueueWithRetry(call, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String str = response.body().string().toString();
                            JSONObject json = new JSONObject(str);


                            if (json.getBoolean("success")) {
                                json.getString("message");
                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();
                                // On the bookings page the card is removed; otherwise the equipment's inquiry is cleared
                                if (isBookingPage) {
                                    lstBookingList.remove(Index);
                                    objMyBookingAdapter.notifyDataSetChanged();
                                    txtCatCountDetails.setText(lstBookingList.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strbyyou));
                                    //For List Update
                                    lstUserList.remove(Index);
                                    DashboardUserListAdapter userAdapter = new DashboardUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserList, FarmerDashBoardLandingActivity.this);
                                    recycler_view_Users.setAdapter(userAdapter);
                                    userAdapter.notifyDataSetChanged();
                                    btnBookNow.setVisibility(View.GONE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    btnCancel.setText(getResources().getString(R.string.strCancel));
                                    btnCancel.setVisibility(View.VISIBLE);
                                    if (lstBookingList.size() == 0) {
                                        txtCatCountDetails.setText(lstBookingList.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strbyyou));
                                        errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, FarmerDashBoardLandingActivity.this);
                                        cardViewPagerEmpty.setAdapter(errorAdapter);
                                        errorAdapter.notifyDataSetChanged();

                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.GONE);
                                        cardViewPager.setVisibility(View.GONE);
                                        relBottomContainer.setVisibility(View.GONE);

                                        relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                        cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);
                                    }
                                } else {
                                    lstList.get(Index).setInquiry(null);
                                    adapter.notifyDataSetChanged();
                                    relDoneContainer.setVisibility(View.GONE);
                                    btnCancel.setVisibility(View.GONE);
                                    btnBookNow.setVisibility(View.VISIBLE);
                                }

                                String strMessage = Utils.FirstCapLetter(objProfile.getName()) + " has cancelled the booking request of the " + strEquipmentName + ".";
                                new SendMessage(strMessage, strToUserId).execute();


                            } else {
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                            }


                        } catch (Exception e) {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        try {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        relDoneContainer.setVisibility(View.GONE);
                        btnCancel.setText(getResources().getString(R.string.strCancel));
                        btnCancel.setVisibility(View.VISIBLE);
                        new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                    }
                });


            }
            return null;
        }

    }

    private class GetInquiries extends AsyncTask<Void, Void, Void> {
        boolean isFromFilter;
        int Status;

        ArrayList<String> lstIds;
        public GetInquiries(boolean isFromFilter,int strStatus,ArrayList<String>lstStrIds) {
            this.isFromFilter=isFromFilter;
            this.Status = strStatus;
            this.lstIds= lstStrIds;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SpinProcess.setVisibility(View.VISIBLE);
            relUserListContainer.setVisibility(View.GONE);
            cardViewPager.setVisibility(View.GONE);
            relBottomContainer.setVisibility(View.GONE);
            relUserListContainerEmpty.setVisibility(View.GONE);
            cardViewPagerEmpty.setVisibility(View.GONE);
            relBottomContainerEmpty.setVisibility(View.GONE);
            txtCatCountDetails.setText("");
            btnBookNow.setEnabled(true);
            btnCancel.setEnabled(true);
            relCallContainer.setEnabled(true);
            relMsgContainer.setEnabled(true);
            btnBookNowDet.setEnabled(true);
            btnCancelDet.setEnabled(true);
            relCallContainerDet.setEnabled(true);
            relMsgContainerDet.setEnabled(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                final ApiInterface apiInterface = ApiClient.getClient("https://business.example/").create(ApiInterface.class);
                CallUtils.enqueueWithRetry(apiInterface.fnGetInquiries(strTokenType + " " + strTokenToken),  new Callback<models.InquiriesResponse.InquiryResponse>() {
                    @Override
                    public void onResponse(Call<models.InquiriesResponse.InquiryResponse> call, Response<models.InquiriesResponse.InquiryResponse> response) {

                        try {
                            // Check for the response
                            if (response.isSuccessful()) {

                                isLoadData = true;

                                if (lstEnquiriesList.size() > 0) {
                                    lstEnquiriesList.clear();
                                }
                                List<models.InquiriesResponse.DataItem> lstEnquiries = new ArrayList<>();
                                lstEnquiries.addAll(response.body().getData());
                                if (lstEnquiries.size() > 0) {
                                    lstUserList = new ArrayList<>();
                                    for (int i = 0; i < lstEnquiries.size(); i++) {
                                        models.InquiriesResponse.DataItem objData = lstEnquiries.get(i);
                                        if (objData.getEquipment() != null) {
                                            if(isFromFilter)
                                            {
                                                if(Status != -1 && lstIds.size() > 0){
                                                    if(objData.getStatus() == Status && lstIds.contains(objData.getEquipmentId()))
                                                    {
                                                        User userModelObj = new User();
                                                        InquiryUser objInquiryUser = objData.getEquiryuser();
                                                        if (objInquiryUser != null) {
                                                            ProfileImage mobjProfile = objInquiryUser.getProfileImage();
                                                            models.EquipmentResponseModels.ProfileImage userProfileObj = new models.EquipmentResponseModels.ProfileImage();

                                                            if (mobjProfile != null) {
                                                                userProfileObj.setOriginalFilePath(mobjProfile.getOriginalFilePath() != null ? mobjProfile.getOriginalFilePath() : "");
                                                            } else {
                                                                userProfileObj.setOriginalFilePath("");
                                                            }
                                                            userModelObj.setProfileImage(userProfileObj);
                                                        } else {
                                                            models.EquipmentResponseModels.ProfileImage userProfileObj = new models.EquipmentResponseModels.ProfileImage();
                                                            userProfileObj.setOriginalFilePath("http://business.example/");
                                                            userModelObj.setProfileImage(userProfileObj);
                                                        }
                                                        lstUserList.add(userModelObj);
                                                        lstEnquiriesList.add(objData);
                                                    }
                                                }
                                                else if(Status != -1){
                                                    if(objData.getStatus() == Status)
                                                    {
                                                        User userModelObj = new User();
                                                        InquiryUser objInquiryUser = objData.getEquiryuser();
                                                        if (objInquiryUser != null) {
                                                            ProfileImage mobjProfile = objInquiryUser.getProfileImage();
                                                            models.EquipmentResponseModels.ProfileImage userProfileObj = new models.EquipmentResponseModels.ProfileImage();

                                                            if (mobjProfile != null) {
                                                                userProfileObj.setOriginalFilePath(mobjProfile.getOriginalFilePath() != null ? mobjProfile.getOriginalFilePath() : "");
                                                            } else {
                                                                userProfileObj.setOriginalFilePath("");
                                                            }
                                                            userModelObj.setProfileImage(userProfileObj);
                                                        } else {
                                                            models.EquipmentResponseModels.ProfileImage userProfileObj = new models.EquipmentResponseModels.ProfileImage();
                                                            userProfileObj.setOriginalFilePath("http://business.example/");
                                                            userModelObj.setProfileImage(userProfileObj);
                                                        }
                                                        lstUserList.add(userModelObj);
                                                        lstEnquiriesList.add(objData);
                                                    }
                                                }
                                                else if(lstIds.size() > 0)
                                                {
                                                    if(lstIds.contains(objData.getEquipmentId())  && (objData.getStatus() == 0 || objData.getStatus() == 1))
                                                    {
                                                        User userModelObj = new User();
                                                        InquiryUser objInquiryUser = objData.getEquiryuser();
                                                        if (objInquiryUser != null) {
                                                            ProfileImage mobjProfile = objInquiryUser.getProfileImage();
                                                            models.EquipmentResponseModels.ProfileImage userProfileObj = new models.EquipmentResponseModels.ProfileImage();

                                                            if (mobjProfile != null) {
                                                                userProfileObj.setOriginalFilePath(mobjProfile.getOriginalFilePath() != null ? mobjProfile.getOriginalFilePath() : "");
                                                            } else {
                                                                userProfileObj.setOriginalFilePath("");
                                                            }

                                                            userModelObj.setProfileImage(userProfileObj);

                                                        } else {
                                                            models.EquipmentResponseModels.ProfileImage userProfileObj = new models.EquipmentResponseModels.ProfileImage();
                                                            userProfileObj.setOriginalFilePath("http://business.example/");
                                                            userModelObj.setProfileImage(userProfileObj);
                                                        }
                                                        lstUserList.add(userModelObj);
                                                        lstEnquiriesList.add(objData);
                                                    }
                                                }
                                            }
                                            else {
                                                if (objData.getStatus() == 0 || objData.getStatus() == 1) {
                                                    User userModelObj = new User();
                                                    InquiryUser objInquiryUser = objData.getEquiryuser();
                                                    if (objInquiryUser != null) {
                                                        ProfileImage mobjProfile = objInquiryUser.getProfileImage();
                                                        models.EquipmentResponseModels.ProfileImage userProfileObj = new models.EquipmentResponseModels.ProfileImage();

                                                        if (mobjProfile != null) {
                                                            userProfileObj.setOriginalFilePath(mobjProfile.getOriginalFilePath() != null ? mobjProfile.getOriginalFilePath() : "");
                                                        } else {
                                                            userProfileObj.setOriginalFilePath("");
                                                        }

                                                        userModelObj.setProfileImage(userProfileObj);

                                                    } else {
                                                        models.EquipmentResponseModels.ProfileImage userProfileObj = new models.EquipmentResponseModels.ProfileImage();
                                                        userProfileObj.setOriginalFilePath("http://business.example/");
                                                        userModelObj.setProfileImage(userProfileObj);
                                                    }
                                                    lstUserList.add(userModelObj);
                                                    lstEnquiriesList.add(objData);
                                                }
                                            }
                                        }
                                    }

                                    if (lstEnquiriesList.size() > 0) {

                                        Collections.reverse(lstEnquiriesList);
                                        Collections.reverse(lstUserList);

                                        txtCatCountDetails.setText(lstEnquiriesList.size() + " requests " + getResources().getString(R.string.strforyou));

                                        cardViewPager.setAdapter(objInquiriesAdapter);
                                        objInquiriesAdapter.notifyDataSetChanged();

                                        DashboardUserListAdapter adapterObj = new DashboardUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserList, FarmerDashBoardLandingActivity.this);
                                        recycler_view_Users.setAdapter(adapterObj);

                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.VISIBLE);
                                        cardViewPager.setVisibility(View.VISIBLE);
                                        relBottomContainer.setVisibility(View.VISIBLE);
                                        relUserListContainerEmpty.setVisibility(View.GONE);
                                        cardViewPagerEmpty.setVisibility(View.GONE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);
                                        btnCancel.setText(getResources().getString(R.string.strCancel));

                                        if (lstEnquiriesList.get(0).getStatus() == 1) {
                                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                                            btnBookNow.setVisibility(View.GONE);
                                            btnCancel.setVisibility(View.VISIBLE);
                                        } else {
                                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                                            btnBookNow.setVisibility(View.VISIBLE);
                                            btnCancel.setVisibility(View.GONE);
                                        }
                                    } else {
                                        txtCatCountDetails.setText(lstEnquiriesList.size() + " requests " + getResources().getString(R.string.strbyyou));

                                        errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, FarmerDashBoardLandingActivity.this);
                                        cardViewPagerEmpty.setAdapter(errorAdapter);
                                        errorAdapter.notifyDataSetChanged();


                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.GONE);
                                        cardViewPager.setVisibility(View.GONE);
                                        relBottomContainer.setVisibility(View.GONE);
                                        relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                        cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);

                                    }

                                } else {
                                    isLoadData = false;
                                    txtCatCountDetails.setText(lstEnquiriesList.size() + " requests " + getResources().getString(R.string.strbyyou));
                                    errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, FarmerDashBoardLandingActivity.this);
                                    cardViewPagerEmpty.setAdapter(errorAdapter);
                                    errorAdapter.notifyDataSetChanged();

                                    SpinProcess.setVisibility(View.GONE);
                                    relUserListContainer.setVisibility(View.GONE);
                                    cardViewPager.setVisibility(View.GONE);
                                    relBottomContainer.setVisibility(View.GONE);
                                    relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                    cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                    relBottomContainerEmpty.setVisibility(View.GONE);

                                }

                            } else {
                                isLoadData = false;

                                relUserListContainer.setVisibility(View.GONE);
                                cardViewPager.setVisibility(View.GONE);
                                relBottomContainer.setVisibility(View.GONE);
                                relUserListContainerEmpty.setVisibility(View.GONE);
                                cardViewPagerEmpty.setVisibility(View.GONE);
                                relBottomContainerEmpty.setVisibility(View.GONE);

                                SweetAlertDialog pDialog = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText("Oops...")
                                        .setContentText("Error Occurred!")
                                        .show();
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<models.InquiriesResponse.InquiryResponse> call, Throwable t) {
                        try {
                            isLoadData = false;

                            if (t != null) {
                                if (!t.getMessage().toLowerCase().startsWith("failed")) {
                                    SweetAlertDialog pDialog = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);
                                    pDialog.setTitleText("Oops...")
                                            .setContentText("Error Occurred!")
                                            .show();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });


            } catch (Exception ex) {
                ex.printStackTrace();
                isLoadData = false;
            }
            return null;
        }

    }

    // Counts the open inquiries (status 0 or 1) and stores the count in the session
    private class GetInquiriesCount extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            try {
                ApiInterface apiInterface = ApiClient.getClient("https://business.example/").create(ApiInterface.class);
                CallUtils.enqueueWithRetry(apiInterface.fnGetInquiries(strTokenType + " " + strTokenToken), new Callback<models.InquiriesResponse.InquiryResponse>() {
                    @Override
                    public void onResponse(Call<models.InquiriesResponse.InquiryResponse> call, Response<models.InquiriesResponse.InquiryResponse> response) {

                        try {
                            // Check for the response
                            if (response.isSuccessful()) {
                                List<models.InquiriesResponse.DataItem> lstInquiryList = new ArrayList<>();
                                lstInquiryList.addAll(response.body().getData());
                                List<models.InquiriesResponse.DataItem> lstBuyerInquiryList = new ArrayList<>();
                                if (lstInquiryList.size() > 0) {
                                    for (int i = 0; i < lstInquiryList.size(); i++) {
                                        models.InquiriesResponse.DataItem objData = lstInquiryList.get(i);
                                        if (objData.getEquipment() != null) {
                                            if (objData.getStatus() == 0 || objData.getStatus() == 1) {
                                                User userModelObj = new User();
                                                InquiryUser objInquiryUser = objData.getEquiryuser();
                                                if (objInquiryUser != null) {
                                                    ProfileImage mobjProfile = objInquiryUser.getProfileImage();
                                                    models.EquipmentResponseModels.ProfileImage userProfileObj = new models.EquipmentResponseModels.ProfileImage();
                                                    if (mobjProfile != null) {
                                                        userProfileObj.setOriginalFilePath(mobjProfile.getOriginalFilePath() != null ? mobjProfile.getOriginalFilePath() : "");
                                                    } else {
                                                        userProfileObj.setOriginalFilePath("");
                                                    }

                                                    userModelObj.setProfileImage(userProfileObj);

                                                } else {
                                                    models.EquipmentResponseModels.ProfileImage userProfileObj = new models.EquipmentResponseModels.ProfileImage();
                                                    userProfileObj.setOriginalFilePath("http://business.example/");
                                                    userModelObj.setProfileImage(userProfileObj);
                                                }
                                                lstBuyerInquiryList.add(objData);

                                            }
                                        }

                                    }
                                }
                                objSessionManager.setInquiryCounts("0");
                                objSessionManager.setInquiryCounts(String.valueOf(lstBuyerInquiryList.size()));
                                new GetInquiriesCountShop().execute();

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }


                    @Override
                    public void onFailure(Call<models.InquiriesResponse.InquiryResponse> call, Throwable t) {

                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }


            return null;
        }


    }

    private class GetMyBooking extends AsyncTask<Void, Void, Void> {
        int Status;
        boolean isFromFilter;

        public GetMyBooking(int Status, boolean isFromFilter) {
            this.Status = Status;
            this.isFromFilter = isFromFilter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SpinProcess.setVisibility(View.VISIBLE);
            relUserListContainer.setVisibility(View.GONE);
            cardViewPager.setVisibility(View.GONE);
            relBottomContainer.setVisibility(View.GONE);

            relUserListContainerEmpty.setVisibility(View.GONE);
            cardViewPagerEmpty.setVisibility(View.GONE);
            relBottomContainerEmpty.setVisibility(View.GONE);
            txtCatCountDetails.setText("");

            btnBookNow.setEnabled(true);
            btnCancel.setEnabled(true);
            relCallContainer.setEnabled(true);
            relMsgContainer.setEnabled(true);

            btnBookNowDet.setEnabled(true);
            btnCancelDet.setEnabled(true);
            relCallContainerDet.setEnabled(true);
            relMsgContainerDet.setEnabled(true);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                Call<BookingResponse> myCall =
                        ApiClient.getClient("https://api.agriportal.example/").create(ApiInterface.class)
                                .fnGetMyBooking(strTokenType + " " + strTokenToken);

                CallUtils.enqueueWithRetry(myCall, new Callback<BookingResponse>() {
                    @Override
                    public void onResponse(Call<BookingResponse> call, Response<BookingResponse> response) {

                        try {

                            if (response.isSuccessful()) {
                                isLoadData = true;

                                if (lstBookingList.size() > 0) {
                                    lstBookingList.clear();
                                }

                                List<DataItem> lstEquipBooking = new ArrayList<>();
                                lstEquipBooking.addAll(response.body().getData());


                                if (lstEquipBooking.size() > 0) {

                                    lstUserList = new ArrayList<>();
                                    for (int i = 0; i < lstEquipBooking.size(); i++) {

                                        DataItem objE = lstEquipBooking.get(i);

                                        if (objE.getEquipment() != null) {

                                            if (isFromFilter) {
                                                EquipmentUser objUser = objE.getEquipmentUser();

                                                User objTempUser = null;

                                                int intSelectStatus = objE.getStatus();

                                                if (Status == intSelectStatus) {


                                                    if (objUser != null) {
                                                        models.MyBookinResponse.ProfileImage objProfileImage = objUser.getProfileImage();
                                                        models.EquipmentResponseModels.ProfileImage objTempProfileImage
                                                                = new models.EquipmentResponseModels.ProfileImage();
                                                        if (objProfileImage != null) {
                                                            objTempProfileImage.setOriginalFilePath((objProfileImage.getOriginalFilePath() != null) ? objProfileImage.getOriginalFilePath() : "");
                                                        } else {
                                                            objTempProfileImage.setOriginalFilePath("");
                                                        }
                                                        objTempUser = new User();
                                                        objTempUser.setProfileImage(objTempProfileImage);

                                                    } else {
                                                        models.EquipmentResponseModels.ProfileImage objProfileImage
                                                                = new models.EquipmentResponseModels.ProfileImage();
                                                        String strPath = "http://api.agriportal.example/";
                                                        objProfileImage.setOriginalFilePath(strPath);
                                                        objTempUser = new User();
                                                        objTempUser.setProfileImage(objProfileImage);
                                                    }

                                                    lstUserList.add(objTempUser);

                                                    lstBookingList.add(objE);

                                                }
                                            } else {

                                                if (objE.getStatus() == 0 || objE.getStatus() == 1) {

                                                    EquipmentUser objUser = objE.getEquipmentUser();
                                                    User objTempUser = null;
                                                    if (objUser != null) {
                                                        models.MyBookinResponse.ProfileImage objProfileImage = objUser.getProfileImage();
                                                        models.EquipmentResponseModels.ProfileImage objTempProfileImage
                                                                = new models.EquipmentResponseModels.ProfileImage();
                                                        if (objProfileImage != null) {
                                                            objTempProfileImage.setOriginalFilePath((objProfileImage.getOriginalFilePath() != null) ? objProfileImage.getOriginalFilePath() : "");
                                                        } else {
                                                            objTempProfileImage.setOriginalFilePath("");
                                                        }
                                                        objTempUser = new User();
                                                        objTempUser.setProfileImage(objTempProfileImage);

                                                    } else {
                                                        models.EquipmentResponseModels.ProfileImage objProfileImage
                                                                = new models.EquipmentResponseModels.ProfileImage();
                                                        String strPath = "http://api.agriportal.example/";
                                                        objProfileImage.setOriginalFilePath(strPath);
                                                        objTempUser = new User();
                                                        objTempUser.setProfileImage(objProfileImage);

                                                    }

                                                    lstUserList.add(objTempUser);


                                                    lstBookingList.add(objE);

                                                }
                                            }
                                        }
                                    }

                                    new AddRatingData(lstEquipBooking).execute();

                                    if (lstBookingList.size() > 0) {
                                        // Set data to view pager
                                        txtCatCountDetails.setText(String.valueOf(lstBookingList.size() + " inquiries " + getResources().getString(R.string.strbyyou)));

                                        cardViewPager.setAdapter(objMyBookingAdapter);
                                        objMyBookingAdapter.notifyDataSetChanged();

                                        DashboardUserListAdapter adapter = new DashboardUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserList, FarmerDashBoardLandingActivity.this);
                                        recycler_view_Users.setAdapter(adapter);

                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.VISIBLE);
                                        cardViewPager.setVisibility(View.VISIBLE);
                                        relBottomContainer.setVisibility(View.VISIBLE);

                                        relUserListContainerEmpty.setVisibility(View.GONE);
                                        cardViewPagerEmpty.setVisibility(View.GONE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);

                                        btnBookNow.setVisibility(View.GONE);

                                        if (lstBookingList.get(0).getStatus() == 1) {
                                            btnCancel.setText(getResources().getString(R.string.strfAccept));
                                        } else if ((lstBookingList.get(0).getStatus() == 3) || (lstBookingList.get(0).getStatus() == 2)) {
                                            btnCancel.setText(getResources().getString(R.string.strfCancel));
                                        } else {
                                            btnCancel.setText(getResources().getString(R.string.strCancel));
                                        }

                                        btnCancel.setVisibility(View.VISIBLE);

                                    } else {

                                        // Show error list

                                        txtCatCountDetails.setText(String.valueOf(lstBookingList.size() + " inquiries " + getResources().getString(R.string.strbyyou)));

                                        errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, FarmerDashBoardLandingActivity.this);
                                        cardViewPagerEmpty.setAdapter(errorAdapter);
                                        errorAdapter.notifyDataSetChanged();


                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.GONE);
                                        cardViewPager.setVisibility(View.GONE);
                                        relBottomContainer.setVisibility(View.GONE);

                                        relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                        cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);
                                    }
                                } else {

                                    // Show error list

                                    txtCatCountDetails.setText(String.valueOf(lstBookingList.size() + " inquiries " + getResources().getString(R.string.strbyyou)));
                                    errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, FarmerDashBoardLandingActivity.this);
                                    cardViewPagerEmpty.setAdapter(errorAdapter);
                                    errorAdapter.notifyDataSetChanged();


                                    SpinProcess.setVisibility(View.GONE);
                                    relUserListContainer.setVisibility(View.GONE);
                                    cardViewPager.setVisibility(View.GONE);
                                    relBottomContainer.setVisibility(View.GONE);

                                    relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                    cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                    relBottomContainerEmpty.setVisibility(View.GONE);

                                }
                            } else {
                                isLoadData = false;

                                relUserListContainer.setVisibility(View.GONE);
                                cardViewPager.setVisibility(View.GONE);
                                relBottomContainer.setVisibility(View.GONE);

                                relUserListContainerEmpty.setVisibility(View.GONE);
                                cardViewPagerEmpty.setVisibility(View.GONE);
                                relBottomContainerEmpty.setVisibility(View.GONE);


                                SweetAlertDialog pDialog = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText("Oops...").setContentText("Error Occurred!").show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            isLoadData = false;
                        }
                    }

                    @Override
                    public void onFailure(Call<BookingResponse> call, Throwable t) {

                        try {
                            isLoadData = false;
                            if (t != null && !t.getMessage().toLowerCase().startsWith("failed")) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText("Oops...").setContentText("Error Occurred!").show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    private class GetBookingCount extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {

            try {

                Call<BookingResponse> myCall =
                        ApiClient.getClient("https://api.agriportal.example/").create(ApiInterface.class)
                                .fnGetMyBooking(strTokenType + " " + strTokenToken);



                CallUtils.enqueueWithRetry(myCall, new Callback<BookingResponse>() {

                    @Override
                    public void onResponse(Call<BookingResponse> call, Response<BookingResponse> response) {

                        try {
                            if (response.isSuccessful()) {
                                List<DataItem> lstEquipBooking = new ArrayList<>();
                                lstEquipBooking.addAll(response.body().getData());

                                List<DataItem> lstEquipBookingTemp = new ArrayList<>();
                                if (lstEquipBooking.size() > 0) {
                                    for (int i = 0; i < lstEquipBooking.size(); i++) {

                                        DataItem objE = lstEquipBooking.get(i);

                                        if (objE.getEquipment() != null) {        //Show Only If Equipment Is exist
                                            // Count only bookings with status 0 or 1
                                            if (objE.getStatus() == 0 || objE.getStatus() == 1) {
                                                EquipmentUser objUser = objE.getEquipmentUser();
                                                User objTempUser = null;
                                                if (objUser != null) {
                                                    models.MyBookinResponse.ProfileImage objProfileImage = objUser.getProfileImage();
                                                    models.EquipmentResponseModels.ProfileImage objTempProfileImage
                                                            = new models.EquipmentResponseModels.ProfileImage();
                                                    if (objProfileImage != null) {
                                                        objTempProfileImage.setOriginalFilePath((objProfileImage.getOriginalFilePath() != null) ? objProfileImage.getOriginalFilePath() : "");
                                                    } else {
                                                        objTempProfileImage.setOriginalFilePath("");
                                                    }
                                                    objTempUser = new User();
                                                    objTempUser.setProfileImage(objTempProfileImage);

                                                } else {
                                                    models.EquipmentResponseModels.ProfileImage objProfileImage
                                                            = new models.EquipmentResponseModels.ProfileImage();
                                                    String strPath = "http://api.agriportal.example/";
                                                    objProfileImage.setOriginalFilePath(strPath);
                                                    objTempUser = new User();
                                                    objTempUser.setProfileImage(objProfileImage);

                                                }

                                                lstEquipBookingTemp.add(objE);

                                            }
                                        }
                                    }

                                    new AddRatingData(lstEquipBooking).execute();

                                }

                                objSessionManager.setBookingCounts("0"); //Reset
                                objSessionManager.setBookingCounts(String.valueOf(lstEquipBookingTemp.size())); //Add Value
                                new GetBookingCountShop().execute();

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BookingResponse> call, Throwable t) {

                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    private class FarmerMyEquipment extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Call<EquipmentResponse> myCall =
                        ApiClient.getClient("https://api.agriportal.example/").create(ApiInterface.class)
                                .fnGetMyEquipment(strTokenType+" "+strTokenToken);


                CallUtils.enqueueWithRetry(myCall, new Callback<EquipmentResponse>() {
                    @Override
                    public void onResponse(Call<EquipmentResponse> call, Response<EquipmentResponse> response) {

                        try {

                            lstMyEuipmentList = new ArrayList<>();

                            if(response.isSuccessful() && response.body().isSuccess())
                            {
                                if(response.body().getData().size()>0){

                                    if(lstMyEuipmentList.size()>0){
                                        lstMyEuipmentList.clear();
                                    }

                                    lstMyEuipmentList.addAll(response.body().getData());

                                }

                            }
                        }catch (Exception ex){ex.printStackTrace();}
                    }

                    @Override
                    public void onFailure(Call<EquipmentResponse> call, Throwable t) {
                        try {
                        SpinProcess.setVisibility(View.GONE);
                    }catch (Exception ex){ex.printStackTrace();}
                    }
                });

            }catch (Exception ex){ex.printStackTrace();}
            return null;
        }
    }

    private class SendEnquiries extends AsyncTask<Void, Void, Void> {
        String strEquipmentId;
        int Index;
        String strEquipmentName,strToUserId;

        public SendEnquiries(String strEquipmentId, int Index, String strEquipmentName,String strToUserId) {
            this.strEquipmentId = strEquipmentId;
            this.Index = Index;
            this.strEquipmentName = strEquipmentName;
            this.strToUserId = strToUserId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            btnBookNow.setVisibility(View.GONE);
            relDoneContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Runs on the AsyncTask worker thread, so building the call here keeps it off the
                // UI thread. The auth value is the token type and the token joined by one space.
                Call<ResponseBody> callEquipment = ApiClient.getClient("https://api.example/").create(ApiInterface.class).fnSendEquiry(
                        strTokenType + " " + strTokenToken,strEquipmentId
                );

                // The response is handled in these callbacks, not in doInBackground, so this task
                // finishes as soon as the call is queued.
                CallUtils.enqueueWithRetry(callEquipment, new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> callEquipment, Response<ResponseBody> response) {
                        try {
                            // Retrofit gives a null body for a non-2xx response, so this throws
                            // and the catch below shows the generic failure dialog. A missing
                            // "success" key also ends there.
                            String result = response.body().string().toString();
                            JSONObject jsonObj = new JSONObject(result);
                            boolean success = jsonObj.getBoolean("success");
                            // On success, the booking and inquiry counters are refreshed in
                            // parallel with the UI update below.
                            if (success) {
                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();
                                JSONObject jsonInquiry = jsonObj.getJSONObject("data");
                                String strId = jsonInquiry.getString("id");
                                int iStatus = jsonInquiry.getInt("status");
                                models.EquipmentResponseModels.Inquiry objInquiry = new models.EquipmentResponseModels.Inquiry();
                                objInquiry.setId(strId);
                                objInquiry.setStatus(iStatus);
                                // Index must still point at the same equipment in lstList. The
                                // returned inquiry id and status are attached to it so the adapter
                                // redraws that card as enquired.
                                lstList.get(Index).setInquiry(objInquiry);
                                adapter.notifyDataSetChanged();
                                // Book Now stays hidden and Cancel is shown, so the same item
                                // cannot be enquired twice from this screen.
                                btnBookNow.setVisibility(View.GONE);
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);


                                // Maps a few category names to a shorter or respelled label; any
                                // other category is shown as is. For example, 3 items in "Harvest
                                // Machine" read as "3 " plus the title-cased "Harvest" plus the
                                // nearby string.
                                String strCategoryDispplayName = "";

                                if (strCategory.equalsIgnoreCase("land property")) {
                                    strCategoryDispplayName = "property";
                                } else if (strCategory.equalsIgnoreCase("Pilau Machine")) {
                                    strCategoryDispplayName = "pilau";
                                } else if (strCategory.equalsIgnoreCase("Harvest Machine")) {
                                    strCategoryDispplayName = "Harvest";
                                }else if (strCategory.equalsIgnoreCase("Trolly")) {
                                    strCategoryDispplayName = "Trolley";
                                } else {
                                    strCategoryDispplayName = strCategory;
                                }

                                txtCatCountDetails.setText(lstList.size() + " " + Utils.toTitleCase(strCategoryDispplayName) + " " + getResources().getString(R.string.strNearby));

                                // With no items left, the screen switches to the error pager and
                                // hides every part of the normal list.
                                if (lstList.size() == 0) {
                                    txtCatCountDetails.setText(lstList.size() + " " + Utils.toTitleCase(strCategoryDispplayName) + " " + getResources().getString(R.string.strNearby));

                                    errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, FarmerDashBoardLandingActivity.this);
                                    cardViewPagerEmpty.setAdapter(errorAdapter);
                                    errorAdapter.notifyDataSetChanged();

                                    SpinProcess.setVisibility(View.GONE);
                                    relUserListContainer.setVisibility(View.GONE);
                                    cardViewPager.setVisibility(View.GONE);
                                    relBottomContainer.setVisibility(View.GONE);

                                    relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                    cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                    relBottomContainerEmpty.setVisibility(View.VISIBLE);
                                }
                                // objProfile must be loaded before an enquiry succeeds, because
                                // its name starts the notification text sent to the equipment
                                // owner.
                                String strMessgae = Utils.FirstCapLetter(objProfile.getName()) + " has interested to your " + strEquipmentName + ", please contact.";
                                new SendMessage(strMessgae,strToUserId).execute();
                                fnShowBISucessDialog(true);
                            } else {
                                // A rejected request restores Book Now so the user can retry, and
                                // shows the server's "message" text.
                                relDoneContainer.setVisibility(View.GONE);
                                btnBookNow.setVisibility(View.VISIBLE);
                                String strError = jsonObj.getString("message");
                                SweetAlertDialog dialog = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);

                                dialog.setTitleText("Booking");
                                dialog.setContentText(strError);
                                dialog.show();
                            }

                        } catch (Exception ex) {
                            // Any parse or UI error after the response lands here. It resets the
                            // buttons the same way a network failure does.
                            relDoneContainer.setVisibility(View.GONE);
                            btnBookNow.setVisibility(View.VISIBLE);
                            ex.printStackTrace();
                            SweetAlertDialog dialog = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);
                            dialog.setTitleText("Booking");
                            dialog.setContentText("Failed to Send booking request!");
                            dialog.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        try {
                            relDoneContainer.setVisibility(View.GONE);
                            btnBookNow.setVisibility(View.VISIBLE);
                            SweetAlertDialog dialog = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);
                            dialog.setTitleText("Booking");
                            dialog.setContentText("Failed to Send booking request!");
                            dialog.show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
                // This catch runs on the worker thread, so view changes and the dialog are posted
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        relDoneContainer.setVisibility(View.GONE);
                        btnBookNow.setVisibility(View.VISIBLE);

                        SweetAlertDialog dialog = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);
                        dialog.setTitleText("Booking");
                        dialog.setContentText("Failed to Send booking request!");
                        dialog.show();
                    }
                });

            }
            return null;
        }
    }

    /**
     * This strCategory is the task's own copy and hides the activity field of the same name inside
     * this class.
     */
    private class GetMyEquipmetnByCat extends AsyncTask<Void, Void, Void> {
        /**
         * These must be set before execute(). strCategory hides the activity field of the same
         * name, so every use below reads the task's copy. The filter strings must hold integers
         * where they are parsed (distance, rent), or the whole response is reported as an error.
         */
        String strDistacnce="", strRateAmount = "", strVehicalType = "", strPropertyType = "", strAcers = "";
        String strCategory = "";
        boolean isFromFilter = false;


        public GetMyEquipmetnByCat(String strCategory, boolean isFromFilter, String strDistacnce, String strRateAmount, String strVehicalType, String strPropertyType, String strAcers) {
            this.strCategory = strCategory;
            this.strDistacnce = strDistacnce;
            this.strRateAmount = strRateAmount;
            this.strVehicalType = strVehicalType;
            this.strPropertyType = strPropertyType;
            this.strAcers = strAcers;
            this.isFromFilter = isFromFilter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SpinProcess.setVisibility(View.VISIBLE);
            relUserListContainer.setVisibility(View.GONE);
            cardViewPager.setVisibility(View.GONE);
            relBottomContainer.setVisibility(View.GONE);

            relUserListContainerEmpty.setVisibility(View.GONE);
            cardViewPagerEmpty.setVisibility(View.GONE);
            relBottomContainerEmpty.setVisibility(View.GONE);

            // Cleared so the old count is not shown next to the new category while loading.
            txtCatCountDetails.setText("");

        }

        
        @Override
        protected Void doInBackground(final Void... params) {

            try {
                // The base URL goes both to the client and in front of the path, so the endpoint
                // receives a full URL rather than a relative one.
                String baseUrl="https://backend.example/";
                ApiInterface apiInterface = ApiClient.getClient(baseUrl).create(ApiInterface.class);
                String posturl = "api/v1/equipment/search?category=" + strCategory + "";
                String strURl = baseUrl+posturl;
                String strAuthorization = strTokenType + " " + strTokenToken  ;

                // The request is only enqueued here. Retrofit on Android delivers onResponse and
                // onFailure on the main thread, which is why the callbacks can touch views
                // directly.
                CallUtils.enqueueWithRetry(apiInterface.fnGetMyEquipmentByParameter(strAuthorization,strURl), new Callback<EquipmentResponse>() {
                    @Override
                    public void onResponse(Call<EquipmentResponse> call, Response<EquipmentResponse> response) {
                        try {

                            if (response.isSuccessful()) {

                                // Set before the body is read. If parsing or filtering throws
                                // later, the catch block sets it back to false.
                                isLoadData = true;
                                // The copy is needed because the filter branch clears lstList and
                                // rebuilds it from lstTempData. A null data list throws here and
                                // ends in the error dialog.
                                List<models.EquipmentResponseModels.DataItem> lstTempData = new ArrayList<>();
                                lstTempData.addAll(response.body().getData());


                                if(lstList.size() > 0){
                                    lstList.clear();
                                }

                                for(models.EquipmentResponseModels.DataItem obj : lstTempData){
                                    lstList.add(obj);
                                }

                                // Without a filter, lstList keeps every item just copied. With
                                // one, it is emptied and refilled with only the items that pass.
                                if(isFromFilter) {

                                    if(lstList.size() > 0){
                                        lstList.clear();
                                    }

                                    // Sentinels mean "filter off": distance 0, vehicle type "",
                                    // acres "1", and a maximum rent of 100 for vehicles and other
                                    // categories but 1000 for land. Picking those exact values in
                                    // the filter screen disables the test.
                                    int intRent = 0;
                                    int intMaxRent = 1000;
                                    int intFilterDistance = 0;
                                    int intDistance = 0;

                                    double currentLatitude = 0.0;
                                    double currentLongitude = 0.0;

                                    for(models.EquipmentResponseModels.DataItem obj : lstTempData) {

                                        // An item without a user throws a NullPointerException,
                                        // and the whole response is then treated as an error.
                                        currentLatitude = obj.getUser().getLatitude();
                                        currentLongitude = obj.getUser().getLongitude();

                                        // The result is divided by 1000 and rounded up to a whole
                                        // number, e.g. 2300 becomes 2.3 and then 3. Rounding up
                                        // keeps the "0.#" format free of a decimal part, so
                                        // parseInt below cannot fail on "2.3". The session
                                        // coordinates are parsed for every item, and a null or
                                        // non-numeric value throws.
                                        double actualDistance = Math.ceil(Utils.distanceBetween(Double.valueOf(objSessionManager.getUserLatitude()), Double.valueOf(objSessionManager.getUserLongitude()),currentLatitude,currentLongitude) / 1000.0F);

                                        DecimalFormat df = new DecimalFormat("0.#");
                                        String convertedValue = df.format(actualDistance);

                                        intDistance = Integer.parseInt(convertedValue);// Distance
                                        intFilterDistance =Integer.parseInt(strDistacnce);

                                        //if vehical filter is apply
                                        if (strCategory.equalsIgnoreCase("vehical")) {

                                            //Vehical Type
                                            String strType = obj.getAttributes().getVehicalType();

                                            // A missing rent counts as 0, so such items pass every
                                            // maximum-rent test.
                                            if (obj.getAttributes().getRent() == null) {
                                                intRent = 0;
                                            } else {
                                                String rent = obj.getAttributes().getRent();
                                                // A non-numeric rent throws and abandons the whole
                                                // list, not just this item.
                                                intRent = Integer.parseInt(rent); // Price
                                            }

                                            intMaxRent = Integer.parseInt(strRateAmount);
                                            // Only the first branch whose filters are all set is
                                            // used, from the most specific combination down to no
                                            // filter at all. An item that fails that branch's test
                                            // is dropped and is never checked against a looser
                                            // branch.
                                            if (intFilterDistance != 0 && intMaxRent != 100 && !strVehicalType.equalsIgnoreCase("")) {
                                                // strType is the receiver, so a listing with no
                                                // vehicle type throws while a type filter is active.
                                                if (intDistance <= intFilterDistance && intRent <= intMaxRent && strType.equalsIgnoreCase(strVehicalType)) {
                                                    lstList.add(obj);
                                                }
                                            } else if (intFilterDistance != 0 && intMaxRent != 100) {
                                                if (intDistance <= intFilterDistance && intRent <= intMaxRent) {
                                                    lstList.add(obj);
                                                }
                                            } else if (intFilterDistance != 0 && !strVehicalType.equalsIgnoreCase("")) {
                                                if (intDistance <= intFilterDistance && strType.equalsIgnoreCase(strVehicalType)) {
                                                    lstList.add(obj);
                                                }
                                            } else if (intMaxRent != 100 && !strVehicalType.equalsIgnoreCase("")) {
                                                if (intRent <= intMaxRent && strType.equalsIgnoreCase(strVehicalType)) {
                                                    lstList.add(obj);
                                                }
                                            }else if (intFilterDistance != 0) {
                                                if (intDistance <= intFilterDistance) {
                                                    lstList.add(obj);
                                                }
                                            } else if (intMaxRent != 100) {
                                                if (intRent <= intMaxRent) {
                                                    lstList.add(obj);
                                                }
                                            } else if (!strVehicalType.equalsIgnoreCase("")) {
                                                if (strType.equalsIgnoreCase(strVehicalType)) {
                                                    lstList.add(obj);
                                                }
                                            } else {
                                                lstList.add(obj);
                                            }

                                        }


                                        //For land proeperty filter
                                        else if (strCategory.equalsIgnoreCase("Land Property")) {

                                            //Land Type
                                            String strLandType = obj.getAttributes().getLandType();
                                            //Acres
                                            String strLandAcres = obj.getAttributes().getAcres();

                                            if (obj.getAttributes().getRent() == null) {
                                                intRent = 0;
                                            } else {
                                                String rent = obj.getAttributes().getRent();
                                                intRent = Integer.parseInt(rent); // Price
                                            }

                                            intMaxRent = Integer.parseInt(strRateAmount);
                                            // All four land filters are combined only when
                                            // distance, rent, type and acres are all set. With
                                            // three set, the first matching pair below decides and
                                            // the remaining filter is ignored. For example, with
                                            // distance, type and rent set, only distance and type
                                            // are checked.
                                            if (intFilterDistance != 0 && intMaxRent != 1000 && !strPropertyType.equalsIgnoreCase("") && !strAcers
                                                    .equalsIgnoreCase("1")) {
                                                // strLandAcres is the receiver and throws when the
                                                // listing has no acres value. The type is compared
                                                // with the filter as receiver, so a missing land
                                                // type simply fails to match.
                                                if (intDistance <= intFilterDistance && intRent <= intMaxRent && strLandAcres.equalsIgnoreCase(strAcers) && strPropertyType
                                                        .equalsIgnoreCase(strLandType)) {
                                                    lstList.add(obj);
                                                }
                                            } else if (intFilterDistance != 0 && !strPropertyType.equalsIgnoreCase("")) {
                                                if (intDistance <= intFilterDistance && strPropertyType.equalsIgnoreCase(strLandType)) {
                                                    lstList.add(obj);
                                                }
                                            } else if (intFilterDistance != 0 && !strAcers.equalsIgnoreCase("1")) {
                                                if (intDistance <= intFilterDistance && strLandAcres.equalsIgnoreCase(strAcers)) {
                                                    lstList.add(obj);
                                                }
                                            } else if (intFilterDistance != 0 && intMaxRent != 1000) {
                                                if (intDistance <= intFilterDistance && intRent <= intMaxRent) {
                                                    lstList.add(obj);
                                                }
                                            } else if (!strPropertyType.equalsIgnoreCase("") && !strAcers
                                                    .equalsIgnoreCase("1")) {
                                                if (strLandAcres.equalsIgnoreCase(strAcers) && strPropertyType
                                                        .equalsIgnoreCase(strLandType)) {
                                                    lstList.add(obj);
                                                }
                                            } else if (!strPropertyType.equalsIgnoreCase("") && intMaxRent != 1000) {
                                                if (intRent <= intMaxRent && strPropertyType.equalsIgnoreCase(strLandType)) {
                                                    lstList.add(obj);
                                                }
                                            } else if (!strAcers.equalsIgnoreCase("1") && intMaxRent != 1000) {
                                                if (intRent <= intMaxRent && strLandAcres.equalsIgnoreCase(strAcers)) {
                                                    lstList.add(obj);
                                                }
                                            }else if (intFilterDistance != 0) {
                                                if (intDistance <= intFilterDistance) {
                                                    lstList.add(obj);
                                                }
                                            } else if (intMaxRent != 1000) {
                                                if (intRent <= intMaxRent) {
                                                    lstList.add(obj);
                                                }
                                            } else if (!strPropertyType.equalsIgnoreCase("")) {
                                                if (strPropertyType.equalsIgnoreCase(strLandType)) {
                                                    lstList.add(obj);
                                                }
                                            } else if (!strAcers.equalsIgnoreCase("1")) {
                                                if (strLandAcres.equalsIgnoreCase(strAcers)) {
                                                    lstList.add(obj);
                                                }
                                            } else {
                                                lstList.add(obj);
                                            }
                                        }
                                        //Over with land Property

                                        //If not land and vehical filter
                                        else {

                                            if (obj.getAttributes().getRent() == null) {
                                                intRent = 0;
                                            } else {
                                                String rent = obj.getAttributes().getRent();
                                                intRent = Integer.parseInt(rent); // Price
                                            }

                                            intMaxRent = Integer.parseInt(strRateAmount);
                                            // Categories other than vehicle and land are filtered
                                            // only by distance and rent, using 100 as the no-limit
                                            // rent.
                                            if(intFilterDistance != 0 && intMaxRent != 100) {

                                                if(intDistance <= intFilterDistance && intRent <= intMaxRent){
                                                    lstList.add(obj);
                                                }
                                            }else if(intFilterDistance != 0){
                                                if(intDistance <= intFilterDistance){
                                                    lstList.add(obj);
                                                }

                                            }else if(intMaxRent != 100){
                                                if(intRent <= intMaxRent){
                                                    lstList.add(obj);
                                                }
                                            }else{
                                                lstList.add(obj);
                                            }

                                        }
                                    }

                                }

                                    // Runs for both the filtered and the unfiltered list.
                                    if(lstList.size() > 0){

                                        // Maps category names to the label shown in the count
                                        // text. For example, "Land Property" with 3 items gives "3
                                        // Property " followed by the nearby string.
                                        String strCatName = "";
                                        if(strCategory.equalsIgnoreCase("land property")){
                                            strCatName = "property";
                                        }else if(strCategory.equalsIgnoreCase("Pilau Machine")){
                                            strCatName = "pilau";
                                        }else if(strCategory.equalsIgnoreCase("Harvest Machine")){
                                            strCatName = "Harvest";
                                        }else if(strCategory.equalsIgnoreCase("Trolly")){
                                            strCatName = "Trolley";
                                        }else{
                                            strCatName = strCategory;
                                        }

                                        txtCatCountDetails.setText(lstList.size() + " " + Utils.toTitleCase(strCatName)+ " " + getResources().getString(R.string.strNearby));

                                        cardViewPager.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();

                                        // Built in the same order as lstList, so position i in the
                                        // user strip belongs to listing i. Items with a null user
                                        // add a null entry.
                                        lstUserList = new ArrayList<>();
                                        for (int i = 0; i < lstList.size(); i++) {
                                            User rmUser = null;
                                            rmUser = lstList.get(i).getUser();
                                            lstUserList.add(rmUser);
                                        }


                                        // This local adapter hides the field of the same name. The
                                        // field stays attached to the card pager.
                                        DashboardUserListAdapter adapter = new DashboardUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserList, FarmerDashBoardLandingActivity.this);
                                        recycler_view_Users.setAdapter(adapter);


                                        // Shows the list views and hides the empty-state views.
                                        // The two sets are always toggled together.
                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.VISIBLE);
                                        cardViewPager.setVisibility(View.VISIBLE);
                                        relBottomContainer.setVisibility(View.VISIBLE);


                                        relUserListContainerEmpty.setVisibility(View.GONE);
                                        cardViewPagerEmpty.setVisibility(View.GONE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);

                                        // Buttons reflect only the first listing in the list.
                                        models.EquipmentResponseModels.DataItem getIssueModel = lstList.get(0);

                                        btnCancel.setText(getResources().getString(R.string.strCancel));

                                        // For the user's own listing, booking, cancel, call and
                                        // message are all disabled. A listing user without an id
                                        // throws here.
                                        if(getIssueModel.getUser().getId().equalsIgnoreCase(strUserId)){
                                            btnBookNow.setEnabled(false);
                                            btnCancel.setEnabled(false);
                                            relCallContainer.setEnabled(false);
                                            relMsgContainer.setEnabled(false);
                                        }else{
                                            btnBookNow.setEnabled(true);
                                            btnCancel.setEnabled(true);
                                            relCallContainer.setEnabled(true);
                                            relMsgContainer.setEnabled(true);
                                        }
                                        // Inquiry status 0, 1 or 2 shows Cancel. Status 3, any
                                        // other value, or no inquiry at all shows Book Now.
                                        // Exactly one of the two buttons is visible afterwards.
                                        if(getIssueModel.getInquiry() != null){

                                            if(getIssueModel.getInquiry().getStatus() == 0) {
                                                btnBookNow.setVisibility(View.GONE);
                                                btnCancel.setVisibility(View.VISIBLE);
                                            }else if(getIssueModel.getInquiry().getStatus() == 1) {
                                                btnBookNow.setVisibility(View.GONE);
                                                btnCancel.setVisibility(View.VISIBLE);
                                            }else if(getIssueModel.getInquiry().getStatus() == 2) {
                                                btnBookNow.setVisibility(View.GONE);
                                                btnCancel.setVisibility(View.VISIBLE);
                                            }else if(getIssueModel.getInquiry().getStatus() == 3) {
                                                btnCancel.setVisibility(View.GONE);
                                                btnBookNow.setVisibility(View.VISIBLE);
                                            }else{
                                                btnCancel.setVisibility(View.GONE);
                                                btnBookNow.setVisibility(View.VISIBLE);
                                            }
                                        }else{
                                            btnCancel.setVisibility(View.GONE);
                                            btnBookNow.setVisibility(View.VISIBLE);
                                        }
                                    }else{
                                        // Same label mapping as the non-empty branch, so the text
                                        // reads "0 ..." when nothing matches.
                                        String strCatName = "";
                                        if(strCategory.equalsIgnoreCase("land property")){
                                            strCatName = "property";
                                        }else if(strCategory.equalsIgnoreCase("Pilau Machine")){
                                            strCatName = "pilau";
                                        }else if(strCategory.equalsIgnoreCase("Harvest Machine")){
                                            strCatName = "Harvest";
                                        }else if(strCategory.equalsIgnoreCase("Trolly")){
                                            strCatName = "Trolley";
                                        }else{
                                            strCatName = strCategory;
                                        }
                                        txtCatCountDetails.setText(lstList.size() + " " + Utils.toTitleCase(strCatName)+ " " + getResources().getString(R.string.strNearby));

                                        // The empty state pages through lstErrorList instead of
                                        // listing equipment.
                                        errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList,FarmerDashBoardLandingActivity.this,FarmerDashBoardLandingActivity.this);
                                        cardViewPagerEmpty.setAdapter(errorAdapter);
                                        errorAdapter.notifyDataSetChanged();

                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.GONE);
                                        cardViewPager.setVisibility(View.GONE);
                                        relBottomContainer.setVisibility(View.GONE);

                                        relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                        cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                        relBottomContainerEmpty.setVisibility(View.VISIBLE);
                                    }
                            } else {
                                isLoadData = false;
                                // On a non-success status, both the list views and the empty-state
                                // views are hidden before the dialog is shown.
                                relUserListContainer.setVisibility(View.GONE);
                                cardViewPager.setVisibility(View.GONE);
                                relBottomContainer.setVisibility(View.GONE);
                                relUserListContainerEmpty.setVisibility(View.GONE);
                                cardViewPagerEmpty.setVisibility(View.GONE);
                                relBottomContainerEmpty.setVisibility(View.GONE);
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Error Occurred!")
                                        .show();
                            }

                        } catch (Exception e) {
                            // Any exception while reading or filtering ends here. Views keep their
                            // previous state, and lstList may hold a partly filtered result.
                            e.printStackTrace();
                            isLoadData = false;
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Error Occurred!")
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<EquipmentResponse> call, Throwable t) {
                        isLoadData = false;
                        // Failures whose message starts with "failed", in any case, show no
                        // dialog, but isLoadData is still reset.
                        if (t != null && !t.getMessage().toLowerCase().startsWith("failed")) {

                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Error Occurred!")
                                    .show();
                        }
                    }
                });
            } catch (final Exception ex) {
                ex.printStackTrace();
                isLoadData = false;
                // doInBackground runs on a worker thread, so the dialog has to be posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText("Error Occurred!")
                                .show();
                    }
                });
            }

            // Returns as soon as the call is enqueued, so completion of this task does not mean
            // the data has loaded.
            return null;
        }

    }

    //Send user location to the server, then load data by category
    private class UpdateUserLocation extends AsyncTask<Void, Void, Void> {
        /**
         * The coordinates are fixed when the task is built. A new location needs a new task.
         */
        double latitude, longitude;

        public UpdateUserLocation(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude =longitude;
        }

        protected Void doInBackground(Void... params) {
            try {
                ApiInterface objApi = ApiClient.getClient("https://business.example/").create(ApiInterface.class);
                // The auth value is the token type and token joined by one space, e.g. "Bearer"
                // and "abc" give "Bearer abc". Coordinates go as decimal strings, e.g. 28.6
                // becomes "28.6".
                Call<ResponseBody> objCall = objApi.fnUpdateLocation(strTokenType+" "+strTokenToken, String.valueOf(latitude), String.valueOf(longitude));
                // This only enqueues the call, so doInBackground returns right away. All UI and
                // loading work happens in the callbacks.
                CallUtils.enqueueWithRetry(objCall, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Reading the body consumes it. A null body throws here, and the catch
                            // below then skips the whole category load.
                            Log.d("Response",response.body().string().toString());

                            // Connectivity is checked again even after a successful response.
                            // isLoadData records whether a category load was started from here.
                            if (ConnectivityReceiver.isConnected()) {
                                isLoadData = true;

                                //Load data by category
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                // strCategory, strShopCat, strBuySellCat and slugCategoryDisp must
                                // be non-null. A null throws into the catch below, and no category
                                // is loaded.
                                if(strCategory.equalsIgnoreCase("booking")) {
                                    // set the booking category header title
                                    txtCategory.setText("My Inquiries");
                                    fnAddBookingErrorData();
                                    btnBookNow.setText(getResources().getString(R.string.strBookNow));
                                    btnBookNow.setVisibility(View.GONE);
                                    btnCancel.setVisibility(View.VISIBLE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    fnAddBookingErrorData();
                                    // load the booking data by filter options
                                    new GetMyBooking(0, false).execute();

                                }
                                else if(strCategory.equalsIgnoreCase("inquiries")) {
                                    // set the Inquiries category header title
                                    txtCategory.setText("Requests");
                                    btnBookNow.setText(getResources().getString(R.string.strAccept));
                                    btnBookNow.setVisibility(View.VISIBLE);
                                    btnCancel.setVisibility(View.GONE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    fnAddInquiriesErrorData();
                                    // load the Inquiries data by filter options
                                    new GetInquiries(false,0,new ArrayList<>()).execute();

                                }
                                else if(strCategory.equalsIgnoreCase("jcb")) {
                                    // set the JCB category header title
                                    txtCategory.setText("JCB");
                                    btnBookNow.setText(getResources().getString(R.string.strBookNow));
                                    btnBookNow.setVisibility(View.VISIBLE);
                                    btnCancel.setVisibility(View.GONE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    fnAddFarmerErrorData();
                                    // load the JCB Category data by filter options
                                    new GetMyEquipmetnByCat(strCategory, false, "", "", "", "","").execute();

                                }
                                else if(strCategory.equalsIgnoreCase("shops market")){
                                    txtCategory.setText("Find Shops");
                                    btnBookNow.setText(getResources().getString(R.string.strContact));
                                    btnBookNow.setVisibility(View.VISIBLE);
                                    btnCancel.setVisibility(View.GONE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    relUserListContainer.setVisibility(View.GONE);
                                    fnAddInquiriesErrorData();
                                    // This resets the field to the lower-case literal, since the
                                    // match above ignores case, so "Shops Market" is stored as
                                    // "shops market".
                                    strCategory = "shops market";

                                    //Check Shops Category
                                    if(strShopCat.equalsIgnoreCase(""))
                                        strShopCat = "restaurant";

                                    // A shop category of "booking" or "inquiries" is handled like
                                    // the top-level category of the same name.
                                    if(strShopCat.equalsIgnoreCase("booking")) {
                                        // set the booking category header title
                                        txtCategory.setText("My Inquiries");
                                        fnAddBookingErrorData();
                                        btnBookNow.setText(getResources().getString(R.string.strBookNow));
                                        btnBookNow.setVisibility(View.GONE);
                                        btnCancel.setVisibility(View.VISIBLE);
                                        relDoneContainer.setVisibility(View.GONE);
                                        fnAddBookingErrorData();
                                        // load the booking data by filter options
                                        new GetMyBooking(0, false).execute();

                                    }
                                    else if(strShopCat.equalsIgnoreCase("inquiries")) {
                                        // set the Inquiries category header title
                                        txtCategory.setText(Utils.toTitleCase(strShopCat));
                                        btnBookNow.setText(getResources().getString(R.string.strAccept));
                                        btnBookNow.setVisibility(View.VISIBLE);
                                        btnCancel.setVisibility(View.GONE);
                                        relDoneContainer.setVisibility(View.GONE);
                                        fnAddInquiriesErrorData();
                                        // load the Inquiries data by filter options
                                        new GetInquiries(false,0,new ArrayList<>()).execute();

                                    }
                                    else
                                    {
                                        fnDisplayCategory(strShopCat);
                                        fnAddShopErrorData();
                                        // The rating check and the shop list load run as separate
                                        // tasks, so their results can arrive in either order.
                                        new GetDataForRatingShops().execute(); // Get rating by shops
                                        new GetShopListByCat(strShopCat, false,"0","0").execute();
                                    }

                                }
                                else if(strCategory.equalsIgnoreCase("buy sell"))
                                {
                                    txtCategory.setText("Buy Anythings");
                                    btnBookNow.setText(getResources().getString(R.string.strContact));
                                    btnBookNow.setVisibility(View.VISIBLE);
                                    btnCancel.setVisibility(View.GONE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    relUserListContainer.setVisibility(View.GONE);
                                    fnAddInquiriesErrorData();
                                    strCategory = "buy sell";

                                    //Check for buysell category
                                    if(strBuySellCat.equalsIgnoreCase(""))
                                        strBuySellCat = "used-mobile-electronics";

                                    if(slugCategoryDisp.equalsIgnoreCase(""))
                                        slugCategoryDisp = "Mobile & Electronics";

                                    if(slugCategoryDisp.equalsIgnoreCase("booking")) {
                                        // set the booking category header title
                                        txtCategory.setText("My Inquiries");
                                        fnAddBookingErrorData();
                                        btnBookNow.setText(getResources().getString(R.string.strBookNow));
                                        btnBookNow.setVisibility(View.GONE);
                                        btnCancel.setVisibility(View.VISIBLE);
                                        relDoneContainer.setVisibility(View.GONE);
                                        fnAddBookingErrorData();
                                        // load the booking data by filter options
                                        new GetMyBooking(0, false).execute();

                                    }
                                    else if(slugCategoryDisp.equalsIgnoreCase("inquiries")) {
                                        // set the Inquiries category header title
                                        txtCategory.setText(Utils.toTitleCase(slugCategoryDisp));
                                        btnBookNow.setText(getResources().getString(R.string.strAccept));
                                        btnBookNow.setVisibility(View.VISIBLE);
                                        btnCancel.setVisibility(View.GONE);
                                        relDoneContainer.setVisibility(View.GONE);
                                        fnAddInquiriesErrorData();
                                        // load the Inquiries data by filter options
                                        new GetInquiries(false,0,new ArrayList<>()).execute();

                                    }
                                    else
                                    {
                                        fnAddShopErrorData();
                                        // The product rating check runs alongside the buy and sell
                                        // list load, and neither waits for the other.
                                        new GetDataForRatingprducts().execute(); // Get rating by products
                                        new GetBuySellData(strBuySellCat, false,"0","0").execute();
                                    }
                                }
                                //Card category
                                else {
                                    // strCat only changes the header title; the request below
                                    // still sends the unconverted strCategory, so "land property"
                                    // shows "Property" but is requested as "land property".
                                    String strCat = strCategory;
                                    //Category convert
                                    if (strCategory.equalsIgnoreCase("land property"))
                                        strCat = "property";
                                    else if (strCategory.equalsIgnoreCase("Pilau Machine"))
                                        strCat = "pilau";
                                    else if (strCategory.equalsIgnoreCase("Harvest Machine"))
                                        strCat = "Harvest";
                                    else if (strCategory.equalsIgnoreCase("Trolly"))
                                        strCat = "Trolley";
                                    txtCategory.setText(Utils.toTitleCase(strCat));
                                    btnBookNow.setText(getResources().getString(R.string.strBookNow));
                                    btnBookNow.setVisibility(View.VISIBLE);
                                    btnCancel.setVisibility(View.GONE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    fnAddFarmerErrorData();
                                    new GetMyEquipmetnByCat(strCategory, false, "", "", "", "","").execute();
                                }
                            } else {
                                isLoadData = false;
                                // When offline after the update, nothing is loaded, and only the
                                // no-internet view is shown.
                                relnoInternetContainer.setVisibility(View.VISIBLE);
                            }


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On failure only the equipment list for strCategory is requested,
                        // whatever the category is; the header and buttons are left as they were.
                        Log.d("Error location", t.getMessage());
                        if (ConnectivityReceiver.isConnected()) {
                            new GetMyEquipmetnByCat(strCategory, false, "", "", "", "","").execute();
                        } else
                            relnoInternetContainer.setVisibility(View.VISIBLE);

                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /*=================== Shop tasks ==========================*/

    /**
     * Sends a new status for one shop inquiry and updates the pager, the user list and the buttons
     * from the reply. Index must point at the same entry in lstInquiryListShop and in
     * lstUserListShop, because a rejection removes that position from both lists.
     */
    private class InquiryStatusPageShop extends AsyncTask<Void, Void, Void> {
        String strId, strToUserId;
        int Index;
        /**
         * Status 1 accepts the visit request and status 2 rejects it, as the messages sent after a
         * successful reply show.
         */
        int intStatus;

        public InquiryStatusPageShop(String strId, int Index, int intStatus, String strToUserId) {
            this.strId = strId;
            this.Index = Index;
            this.intStatus = intStatus;
            this.strToUserId = strToUserId;
        }

        /**
         * Hides the cancel button and shows the done container while the request runs. Every
         * failure path below turns both back.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            btnCancel.setVisibility(View.GONE);
            relDoneContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The request is only queued here, so doInBackground returns at once and the
                // result is handled later in the callback.
                ApiInterface objInterface = ApiClient.getClient("https://business.agriservice.example/").create(ApiInterface.class);
                // The inquiry id goes between the inquiries path and "/status". For strId "42" the
                // path ends in "inquiries/42/status".
                String strbusineessUpdate = "https://business.agriservice.example/api/v1/shops/inquiries" + "/" + strId + "/status";
                // The authorization value is the token type, a space and the token, such as
                // "Bearer abc".
                Call<ResponseBody> objOfferCall = objInterface.fnUpdateMyBooking(strTokenType + " " + strTokenToken, "application/x-www-form-urlencoded", strbusineessUpdate, intStatus);

                CallUtils.enqueueWithRetry(objOfferCall, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Retrofit gives a null body for a non-2xx response. The call then
                            // throws and ends in the catch below, which shows the failure dialog.
                            String strJson = response.body().string().toString();
                            JSONObject objJsn = new JSONObject(strJson);
                            if (objJsn.getBoolean("success")) {
                                // The reply must contain "message". A success reply without it
                                // throws here, and the catch treats the update as failed.
                                objJsn.getString("message");
                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();
                                if (intStatus == 2) {
                                    // Removes the same position from the inquiry list and the user
                                    // list so the two stay aligned.
                                    lstInquiryListShop.remove(Index);
                                    objInquiryAdapter.notifyDataSetChanged();
                                    // The count line joins the list size, the title-cased category
                                    // and the strforyou string with spaces. For 3 inquiries in
                                    // "tractor" it starts with "3 Tractor".
                                    txtCatCountDetails.setText(lstInquiryListShop.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strforyou));
                                    lstUserListShop.remove(Index);
                                    DashboardShopUserListAdapter adapter = new DashboardShopUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserListShop, FarmerDashBoardLandingActivity.this);
                                    recycler_view_Users.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();

                                    btnCancel.setText(getResources().getString(R.string.strCancel));

                                    if (lstInquiryListShop.size() > 0) {
                                        // Reads the card under the pager after the removal, so the
                                        // buttons follow the card that is now shown.
                                        int cur = cardViewPager.getCurrentItem();
                                        if (lstInquiryListShop.get(cur).getStatus() == 1) {
                                            btnBookNow.setText(getResources().getString(R.string.strBookNow));
                                            btnBookNow.setVisibility(View.GONE);
                                            btnCancel.setVisibility(View.VISIBLE);
                                        } else {
                                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                                            btnBookNow.setVisibility(View.VISIBLE);
                                            btnCancel.setVisibility(View.GONE);
                                        }

                                    }

                                    // When the last inquiry is gone, the count switches to
                                    // strNearby and the view swaps to the empty-state pager built
                                    // from lstErrorList.
                                    if (lstInquiryListShop.size() == 0) {
                                        txtCatCountDetails.setText(lstInquiryListShop.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strNearby));

                                        errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, null);
                                        cardViewPagerEmpty.setAdapter(errorAdapter);
                                        errorAdapter.notifyDataSetChanged();

                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.GONE);
                                        cardViewPager.setVisibility(View.GONE);
                                        relBottomContainer.setVisibility(View.GONE);
                                        relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                        cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);
                                    }

                                } else {
                                    // Any status other than 2 keeps the entry in place and marks
                                    // it locally as accepted (1).
                                    lstInquiryListShop.get(Index).setStatus(1);
                                    objInquiryAdapter.notifyDataSetChanged();
                                    btnCancel.setText(getResources().getString(R.string.strCancel));
                                    btnCancel.setVisibility(View.VISIBLE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    btnBookNow.setText(getResources().getString(R.string.strAccept));
                                    btnBookNow.setVisibility(View.GONE);
                                }

                                // The chat message to the other user goes out only after the
                                // server has confirmed the new status. Only an acceptance also
                                // shows the success dialog.
                                if (intStatus == 1) {
                                    String meesage = " Congratulations, " + Utils.FirstCapLetter(objProfile.getName()) + " has Accepted the shop visit request.";
                                    new SendMessage(meesage, strToUserId).execute();
                                    fnShowBISucessDialog(false);
                                } else if (intStatus == 2) {
                                    String meesage = Utils.FirstCapLetter(objProfile.getName()) + " has Rejected the shop visit request.";
                                    new SendMessage(meesage, strToUserId).execute();
                                }


                            } else {
                                // The server answered but did not report success. The local lists
                                // stay unchanged and the cancel button comes back.
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                            }
                        } catch (Exception ex) {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        try {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } catch (Exception ex) {
                // doInBackground runs off the UI thread, so the view changes for this error have
                // to be posted with runOnUiThread.
                ex.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        relDoneContainer.setVisibility(View.GONE);
                        btnCancel.setText(getResources().getString(R.string.strCancel));
                        btnCancel.setVisibility(View.VISIBLE);
                        new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                    }
                });

            }
            return null;
        }
    }

    /**
     * Cancels a shop booking through the same inquiry status endpoint. Index must point at the
     * same entry in lstBookingListShop and in lstUserListShop, since both lose that position on
     * success.
     */
    private class CancelBookingPageShop extends AsyncTask<Void, Void, Void> {
        String strId, strToUserId;
        int Index;
        int intStatus;
        boolean isBookingPage;

        public CancelBookingPageShop(String strId, int Index, int intStatus, String strToUserId, boolean isBookingPage) {
            this.strId = strId;
            this.Index = Index;
            this.intStatus = intStatus;
            this.strToUserId = strToUserId;
            this.isBookingPage = isBookingPage;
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
                ApiInterface objInterface = ApiClient.getClient("https://business.agriservice.example/").create(ApiInterface.class);
                String strbusineessUpdate = "https://business.agriservice.example/api/v1/shops/inquiries" + "/" + strId + "/status";
                Call<ResponseBody> objOfferCall = objInterface.fnUpdateMyBooking(strTokenType + " " + strTokenToken, "application/x-www-form-urlencoded", strbusineessUpdate, intStatus);

                CallUtils.enqueueWithRetry(objOfferCall, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A missing body on a non-2xx reply throws here and leads to the
                            // failure dialog.
                            String strJson = response.body().string().toString();
                            JSONObject objJsn = new JSONObject(strJson);
                            if (objJsn.getBoolean("success")) {
                                // The reply must contain "message". Without it the call throws and
                                // the cancel is reported as failed.
                                objJsn.getString("message");
                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();
                                // Removes the booking and its user at the same position so the two
                                // lists stay aligned.
                                lstBookingListShop.remove(Index);
                                objBookingAdapter.notifyDataSetChanged();

                                txtCatCountDetails.setText(lstBookingListShop.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strbyyou));
                                lstUserListShop.remove(Index);

                                DashboardShopUserListAdapter adapter = new DashboardShopUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserListShop, FarmerDashBoardLandingActivity.this);
                                recycler_view_Users.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                                btnBookNow.setVisibility(View.GONE);
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);

                                // After the last booking is removed, the view swaps to the
                                // empty-state pager built from lstErrorList. The count keeps the
                                // strbyyou suffix.
                                if (lstBookingListShop.size() == 0) {
                                    txtCatCountDetails.setText(lstBookingListShop.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strbyyou));

                                    errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, null);
                                    cardViewPagerEmpty.setAdapter(errorAdapter);
                                    errorAdapter.notifyDataSetChanged();

                                    SpinProcess.setVisibility(View.GONE);
                                    relUserListContainer.setVisibility(View.GONE);
                                    cardViewPager.setVisibility(View.GONE);
                                    relBottomContainer.setVisibility(View.GONE);
                                    relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                    cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                    relBottomContainerEmpty.setVisibility(View.GONE);
                                }
                                // A cancellation message is sent to the other user only after the
                                // server has confirmed the cancel.
                                String meesage = Utils.FirstCapLetter(objProfile.getName()) + " has cancelled the shop visit request.";
                                new SendMessage(meesage, strToUserId).execute();


                            } else {
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                            }
                        } catch (Exception ex) {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        try {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } catch (Exception ex) {
                // Runs off the UI thread, so the error display is posted with runOnUiThread.
                ex.printStackTrace();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        relDoneContainer.setVisibility(View.GONE);
                        btnCancel.setText(getResources().getString(R.string.strCancel));
                        btnCancel.setVisibility(View.VISIBLE);
                        new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                    }
                });

            }
            return null;
        }
    }

    private class GetInquiriesCountShop extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                Retrofit retrofit = ApiClient.getClient("https://shop-api.example/");
                ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                CallUtils.enqueueWithRetry(apiInterface.fnGetShopInquiries(strTokenType + " " + strTokenToken), new Callback<ShopInquiriesResponse>() {
                    @Override
                    public void onResponse(Call<ShopInquiriesResponse> call, Response<ShopInquiriesResponse> response) {


                        try {

                            if (response.isSuccessful()) {
                                // A null body makes getData() or addAll throw. The catch below
                                // takes it, so no count is written.
                                List<models.ShopInquiriesResponse.DataItem> lstData = new ArrayList<models.ShopInquiriesResponse.DataItem>();
                                ShopInquiriesResponse objResponse = response.body();
                                lstData.addAll(objResponse.getData());
                                List<models.ShopInquiriesResponse.DataItem> lstInquiriesShop = new ArrayList<>();
                                if (lstData.size() > 0) {
                                    for (int i = 0; i < lstData.size(); i++) {
                                        models.ShopInquiriesResponse.DataItem lst = lstData.get(i);
                                        if (lst.getShop() != null) {
                                            // An inquiry is counted only if it has a shop and
                                            // status 0 or 1. For example, 5 inquiries of which 3
                                            // qualify store "3".
                                            if (lst.getStatus() == 0 || lst.getStatus() == 1) {
                                                if (lst.getInquiryUser() != null) {
                                                    models.ShopInquiriesResponse.ProfileImage objProfile = lst.getInquiryUser().getProfileImage();
                                                    models.ShopEquipmentResponseModel.ProfileImage objImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                    if (objProfile != null) {
                                                        if (objProfile.getOriginalFilePath() != null) {
                                                            objImage.setOriginalFilePath(objProfile.getOriginalFilePath());
                                                        } else {
                                                            objImage.setOriginalFilePath("");
                                                        }
                                                    } else {
                                                        objImage.setOriginalFilePath("");
                                                    }
                                                    models.ShopEquipmentResponseModel.User objUser = new models.ShopEquipmentResponseModel.User();
                                                    objUser.setProfileImage(objImage);
                                                } else {
                                                    models.ShopEquipmentResponseModel.User objUser = new models.ShopEquipmentResponseModel.User();
                                                    models.ShopEquipmentResponseModel.ProfileImage objImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                    objImage.setOriginalFilePath("http://shop-api.example/");
                                                    objUser.setProfileImage(objImage);
                                                }
                                                lstInquiriesShop.add(lst);
                                            }
                                        }
                                    }
                                    if (lstInquiriesShop.size() > 0) {
                                        // The count is stored as text and only when it is above
                                        // zero. With no qualifying inquiries, the value saved
                                        // earlier stays in the session.
                                        objSessionManager.setInquiryCounts(String.valueOf(lstInquiriesShop.size()));
                                    }
                                }
                                // The next count task starts whatever this reply held.
                                new BuySellInquiryListCount().execute();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<ShopInquiriesResponse> call, Throwable t) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private class GetBookingCountShop extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                Retrofit retrofit = ApiClient.getClient("https://shop-api.example/");
                ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                CallUtils.enqueueWithRetry(apiInterface.fnGetShopBooking(strTokenType + " " + strTokenToken), new Callback<ShopBookingResponse>() {
                    @Override
                    public void onResponse(Call<ShopBookingResponse> call, Response<ShopBookingResponse> response) {
                        try {
                            if (response.isSuccessful()) {
                                List<models.ShopMyBookingResponse.DataItem> lstData = new ArrayList<>();
                                ShopBookingResponse objResponse = response.body();
                                lstData.addAll(objResponse.getData());
                                List<models.ShopMyBookingResponse.DataItem> lstInquiriesShop = new ArrayList<>();
                                if (lstData.size() > 0) {
                                    for (int i = 0; i < lstData.size(); i++) {
                                        models.ShopMyBookingResponse.DataItem lst = lstData.get(i);
                                        if (lst.getShop() != null) {
                                            // A booking is counted under the same rule as
                                            // inquiries: it must have a shop and status 0 or 1.
                                            if (lst.getStatus() == 0 || lst.getStatus() == 1) {
                                                if (lst.getShopUser() != null) {
                                                    models.ShopMyBookingResponse.ProfileImage objProfile = lst.getShopUser().getProfileImage();
                                                    models.ShopEquipmentResponseModel.ProfileImage objImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                    if (objProfile != null) {
                                                        if (objProfile.getOriginalFilePath() != null) {
                                                            objImage.setOriginalFilePath(objProfile.getOriginalFilePath());
                                                        } else {
                                                            objImage.setOriginalFilePath("");
                                                        }
                                                    } else {
                                                        objImage.setOriginalFilePath("");
                                                    }
                                                    models.ShopEquipmentResponseModel.User objUser = new models.ShopEquipmentResponseModel.User();
                                                    objUser.setProfileImage(objImage);
                                                } else {
                                                    models.ShopEquipmentResponseModel.User objUser = new models.ShopEquipmentResponseModel.User();
                                                    models.ShopEquipmentResponseModel.ProfileImage objImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                    objImage.setOriginalFilePath("http://shop-api.example/");
                                                    objUser.setProfileImage(objImage);
                                                }
                                                lstInquiriesShop.add(lst);

                                            }
                                        }
                                    }
                                    // The full reply list is passed, not the filtered one.
                                    // AddRatingDataShop applies its own shop and status 1 checks.
                                    // Both run off the main thread because Room needs that.
                                    new AddRatingDataShop(lstData).execute();
                                    if (lstInquiriesShop.size() > 0) {
                                        // As with inquiries, zero qualifying bookings leave the
                                        // earlier stored count in place.
                                        objSessionManager.setBookingCounts(String.valueOf(lstInquiriesShop.size()));

                                    }
                                }
                                // The next count task starts whatever this reply held.
                                new BuysellBookingListCount().execute();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ShopBookingResponse> call, Throwable t) {
                        Log.d("response", "Response");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Loads the shop's inquiries and fills the inquiry pager and the user avatar list.
     * doInBackground only queues the request, so all view updates happen later in the callback,
     * not in this task's lifecycle methods.
     */
    private class GetInquiriesShop extends AsyncTask<Void, Void, Void> {

        boolean isFromFilter = false;
        int Status = 0;
        ArrayList<String> lstIds;

        /**
         * Status is used only when isFromFilter is true; otherwise inquiries with status 0 or 1
         * are kept.
         */
        public GetInquiriesShop(boolean isFromFilter, int Status, ArrayList<String> arrayListBrand) {
            this.isFromFilter = isFromFilter;
            this.Status = Status;
        }

        /**
         * Hides both the filled and the empty containers and clears the count, so results from an
         * earlier load are not shown while this one runs.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SpinProcess.setVisibility(View.VISIBLE);
            relUserListContainer.setVisibility(View.GONE);
            cardViewPager.setVisibility(View.GONE);
            relBottomContainer.setVisibility(View.GONE);
            relUserListContainerEmpty.setVisibility(View.GONE);
            cardViewPagerEmpty.setVisibility(View.GONE);
            relBottomContainerEmpty.setVisibility(View.GONE);
            txtCatCountDetails.setText("");
        }

        /**
         * The outer try only covers building and queuing the call; errors while handling the
         * response are caught inside the callback.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {

                ApiInterface apiService = ApiClient.getClient("https://business.farmapp.example/").create(ApiInterface.class);

                // The header value is the token type and token joined by one space, e.g. "Bearer"
                // and "abc" give "Bearer abc".
                Call<ShopInquiriesResponse> call = apiService.fnGetShopInquiries(strTokenType + " " + strTokenToken);
                CallUtils.enqueueWithRetry(call, new Callback<ShopInquiriesResponse>() {

                    @Override
                    public void onResponse(Call<ShopInquiriesResponse> call, Response<ShopInquiriesResponse> response) {

                        try {
                            if (response.isSuccessful()) {
                                // Set before parsing; the catch below resets it to false if
                                // parsing throws.
                                isLoadData = true;

                                // Cleared in place rather than reassigned, so anything else
                                // holding this list reference sees the new contents.
                                if (lstInquiryListShop.size() > 0)
                                    lstInquiryListShop.clear();

                                List<models.ShopInquiriesResponse.DataItem> result = new ArrayList<>();

                                // A null body or a null data list throws here and lands in the
                                // catch, leaving the views as onPreExecute left them.
                                result.addAll(response.body().getData());

                                if (result.size() > 0) {

                                    // Replaced only when the response has data; an empty response
                                    // leaves the previous user list untouched.
                                    lstUserListShop = new ArrayList<>();

                                    for (int i = 0; i < result.size(); i++) {
                                        models.ShopInquiriesResponse.DataItem item = result.get(i);

                                        // Inquiries without a shop are skipped entirely and appear
                                        // in neither list.
                                        if (item.getShop() != null) {
                                            if (isFromFilter) {
                                                if (item.getStatus() == Status) {
                                                    models.ShopInquiriesResponse.InquiryUser inquiryUser = item.getInquiryUser();
                                                    models.ShopEquipmentResponseModel.User objUser;
                                                    if (inquiryUser != null) {
                                                        models.ShopInquiriesResponse.ProfileImage profileImage = inquiryUser.getProfileImage();
                                                        models.ShopEquipmentResponseModel.ProfileImage objImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                        if (profileImage != null) {
                                                            objImage.setOriginalFilePath(profileImage.getOriginalFilePath() != null ? profileImage.getOriginalFilePath() : "");
                                                        } else {
                                                            objImage.setOriginalFilePath("");
                                                        }
                                                        objUser = new models.ShopEquipmentResponseModel.User();
                                                        objUser.setProfileImage(objImage);
                                                    } else {
                                                        models.ShopEquipmentResponseModel.ProfileImage objImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                        // With no inquiry user, the avatar path points at
                                                        // the service host; a missing profile image or path
                                                        // gives an empty string instead.
                                                        objImage.setOriginalFilePath("http://business.farmapp.example/");
                                                        objUser = new models.ShopEquipmentResponseModel.User();
                                                        objUser.setProfileImage(objImage);
                                                    }
                                                    // Both lists get exactly one entry per kept inquiry,
                                                    // so index i in the user list belongs to inquiry i.
                                                    lstUserListShop.add(objUser);
                                                    lstInquiryListShop.add(item);
                                                }

                                            } else {
                                                if (item.getStatus() == 0 || item.getStatus() == 1) {
                                                    models.ShopInquiriesResponse.InquiryUser inquiryUser = item.getInquiryUser();
                                                    models.ShopEquipmentResponseModel.User objUser;
                                                    if (inquiryUser != null) {
                                                        models.ShopInquiriesResponse.ProfileImage profileImage = inquiryUser.getProfileImage();
                                                        models.ShopEquipmentResponseModel.ProfileImage objImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                        if (profileImage != null) {
                                                            objImage.setOriginalFilePath(profileImage.getOriginalFilePath() != null ? profileImage.getOriginalFilePath() : "");
                                                        } else {
                                                            objImage.setOriginalFilePath("");
                                                        }
                                                        objUser = new models.ShopEquipmentResponseModel.User();
                                                        objUser.setProfileImage(objImage);
                                                    } else {
                                                        models.ShopEquipmentResponseModel.ProfileImage objImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                        objImage.setOriginalFilePath("http://business.farmapp.example/");
                                                        objUser = new models.ShopEquipmentResponseModel.User();
                                                        objUser.setProfileImage(objImage);
                                                    }
                                                    lstUserListShop.add(objUser);
                                                    lstInquiryListShop.add(item);
                                                }
                                            }

                                        }
                                    }

                                    // Both lists are reversed together to keep the index pairing,
                                    // e.g. kept inquiries A, B, C become C, B, A with their users
                                    // in the same order.
                                    if (lstInquiryListShop.size() > 0) {
                                        //*****Reverse order of the list****
                                        Collections.reverse(lstInquiryListShop);
                                        Collections.reverse(lstUserListShop);

                                        // For example, 3 kept inquiries give "3 requests "
                                        // followed by the strforyou text.
                                        txtCatCountDetails.setText(lstInquiryListShop.size() + " requests " + getResources().getString(R.string.strforyou));

                                        // The adapter is re-attached on every load rather than
                                        // swapped, so it must already refer to lstInquiryListShop.
                                        cardViewPager.setAdapter(objInquiryAdapter);
                                        objInquiryAdapter.notifyDataSetChanged();


                                        DashboardShopUserListAdapter userLisAdapter = new DashboardShopUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserListShop, FarmerDashBoardLandingActivity.this);
                                        recycler_view_Users.setAdapter(userLisAdapter);


                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.VISIBLE);
                                        cardViewPager.setVisibility(View.VISIBLE);
                                        relBottomContainer.setVisibility(View.VISIBLE);
                                        relUserListContainerEmpty.setVisibility(View.GONE);
                                        cardViewPagerEmpty.setVisibility(View.GONE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);
                                        btnCancel.setText(getResources().getString(R.string.strCancel));

                                        // After the reverse, index 0 is the last kept item from
                                        // the response. Status 1 shows only Cancel; any other
                                        // status shows only Accept.
                                        if (lstInquiryListShop.get(0).getStatus() == 1) {

                                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                                            btnBookNow.setVisibility(View.GONE);

                                            btnCancel.setVisibility(View.VISIBLE);

                                        } else {

                                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                                            btnBookNow.setVisibility(View.VISIBLE);
                                            btnCancel.setVisibility(View.GONE);

                                        }

                                    } else {

                                        // Reached when the response had data but every item was
                                        // filtered out; the count reads "0 requests" with the
                                        // strbyyou text.
                                        txtCatCountDetails.setText(lstInquiryListShop.size() + " requests " + getResources().getString(R.string.strbyyou));

                                        errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, null);
                                        cardViewPagerEmpty.setAdapter(errorAdapter);
                                        errorAdapter.notifyDataSetChanged();


                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.GONE);
                                        cardViewPager.setVisibility(View.GONE);
                                        relBottomContainer.setVisibility(View.GONE);
                                        relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                        cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);
                                    }

                                } else {
                                    // Same empty state as above, for a response with no data at
                                    // all.
                                    txtCatCountDetails.setText(lstInquiryListShop.size() + " requests " + getResources().getString(R.string.strbyyou));

                                    errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, null);
                                    cardViewPagerEmpty.setAdapter(errorAdapter);
                                    errorAdapter.notifyDataSetChanged();

                                    SpinProcess.setVisibility(View.GONE);
                                    relUserListContainer.setVisibility(View.GONE);
                                    cardViewPager.setVisibility(View.GONE);
                                    relBottomContainer.setVisibility(View.GONE);
                                    relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                    cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                    relBottomContainerEmpty.setVisibility(View.GONE);

                                }
                            } else {
                                // An unsuccessful HTTP status hides every container and shows a
                                // generic error dialog.
                                isLoadData = false;
                                relUserListContainer.setVisibility(View.GONE);
                                cardViewPager.setVisibility(View.GONE);
                                relBottomContainer.setVisibility(View.GONE);
                                relUserListContainerEmpty.setVisibility(View.GONE);
                                cardViewPagerEmpty.setVisibility(View.GONE);
                                relBottomContainerEmpty.setVisibility(View.GONE);
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Error Occurred!")
                                        .show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            isLoadData = false;
                        }
                    }

                    @Override
                    public void onFailure(Call<ShopInquiriesResponse> call, Throwable t) {
                        try {
                            isLoadData = false;
                            // Messages that start with "failed", in any case, get no dialog. A
                            // null message throws and is caught, so it gets no dialog either.
                            if (t != null)
                                if (!t.getMessage().toLowerCase().startsWith("failed"))
                                    new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Error Occurred!")
                                            .show();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                isLoadData = false;
            }
            return null;
        }

    }

    private class GetBookingShop extends AsyncTask<Void, Void, Void> {
        int Status;
        boolean isFromFilter;

        public GetBookingShop(int Status, boolean isFromFilter) {
            this.Status = Status;
            this.isFromFilter = isFromFilter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SpinProcess.setVisibility(View.VISIBLE);
            relUserListContainer.setVisibility(View.GONE);
            cardViewPager.setVisibility(View.GONE);
            relBottomContainer.setVisibility(View.GONE);
            relUserListContainerEmpty.setVisibility(View.GONE);
            cardViewPagerEmpty.setVisibility(View.GONE);
            relBottomContainerEmpty.setVisibility(View.GONE);
            txtCatCountDetails.setText("");
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                ApiInterface apiService = ApiClient.getClient("https://business.agriapp.example/").create(ApiInterface.class);
                Call<ShopBookingResponse> call = apiService.fnGetShopBooking(strTokenType + " " + strTokenToken);
                CallUtils.enqueueWithRetry(call, new Callback<ShopBookingResponse>() {
                    @Override
                    public void onResponse(Call<ShopBookingResponse> call, Response<ShopBookingResponse> response) {
                        models.ShopMyBookingResponse.DataItem DataObj;
                        try {
                            if (response.isSuccessful()) {
                                isLoadData = true;
                                if (lstBookingListShop.size() > 0) {
                                    lstBookingListShop.clear();
                                }
                                List<models.ShopMyBookingResponse.DataItem> lstReloadData = new ArrayList<models.ShopMyBookingResponse.DataItem>();
                                lstReloadData.addAll(response.body().getData());
                                if (lstReloadData.size() > 0) {
                                    lstUserListShop = new ArrayList<>();
                                    for (int i = 0; i < lstReloadData.size(); i++) {
                                        DataObj = lstReloadData.get(i);
                                        if (DataObj.getShop() != null) {
                                            if (isFromFilter) {
                                                ShopUser ObjShopUser = DataObj.getShopUser();
                                                int intStatus = DataObj.getStatus();
                                                if (Status == intStatus) {
                                                    models.ShopEquipmentResponseModel.User ObjectUser;
                                                    if (ObjShopUser != null) {
                                                        models.ShopMyBookingResponse.ProfileImage objUserProfile = ObjShopUser.getProfileImage();
                                                        models.ShopEquipmentResponseModel.ProfileImage objProfileImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                        String strImagePath = "";
                                                        if (objUserProfile != null) {
                                                            if (objUserProfile.getOriginalFilePath() != null)
                                                                strImagePath = objUserProfile.getOriginalFilePath();
                                                            objProfileImage.setOriginalFilePath(strImagePath);
                                                        } else {
                                                            objProfileImage.setOriginalFilePath("");
                                                        }
                                                        ObjectUser = new models.ShopEquipmentResponseModel.User();
                                                        ObjectUser.setProfileImage(objProfileImage);
                                                    } else {
                                                        models.ShopEquipmentResponseModel.ProfileImage objProfileImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                        objProfileImage.setOriginalFilePath("http://business.agriapp.example/");
                                                        ObjectUser = new models.ShopEquipmentResponseModel.User();
                                                        ObjectUser.setProfileImage(objProfileImage);
                                                    }
                                                    lstUserListShop.add(ObjectUser);
                                                    lstBookingListShop.add(DataObj);
                                                }
                                            } else {
                                                if (DataObj.getStatus() == 0 || DataObj.getStatus() == 1) {
                                                    ShopUser ObjShopUser = DataObj.getShopUser();
                                                    models.ShopEquipmentResponseModel.User ObjectUser;
                                                    if (ObjShopUser != null) {
                                                        models.ShopMyBookingResponse.ProfileImage objUserProfile = ObjShopUser.getProfileImage();
                                                        models.ShopEquipmentResponseModel.ProfileImage objProfileImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                        String strImagePath = "";
                                                        if (objUserProfile != null) {
                                                            if (objUserProfile.getOriginalFilePath() != null)
                                                                strImagePath = objUserProfile.getOriginalFilePath();
                                                            objProfileImage.setOriginalFilePath(strImagePath);
                                                        } else {
                                                            objProfileImage.setOriginalFilePath("");
                                                        }
                                                        ObjectUser = new models.ShopEquipmentResponseModel.User();
                                                        ObjectUser.setProfileImage(objProfileImage);

                                                    } else {
                                                        models.ShopEquipmentResponseModel.ProfileImage objProfileImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                        objProfileImage.setOriginalFilePath("http://business.agriapp.example/");
                                                        ObjectUser = new models.ShopEquipmentResponseModel.User();
                                                        ObjectUser.setProfileImage(objProfileImage);
                                                    }
                                                    lstUserListShop.add(ObjectUser);
                                                    lstBookingListShop.add(DataObj);
                                                }
                                            }
                                        }
                                    }
                                    AddRatingDataShop objLocal = new AddRatingDataShop(lstReloadData);
                                    objLocal.execute();

                                    if (lstBookingListShop.size() > 0) {
                                        txtCatCountDetails.setText(lstBookingListShop.size() + " inquiries " + getResources().getString(R.string.strbyyou));
                                        cardViewPager.setAdapter(objBookingAdapter);
                                        objBookingAdapter.notifyDataSetChanged();
                                        DashboardShopUserListAdapter objUserListAdapter = new DashboardShopUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserListShop, FarmerDashBoardLandingActivity.this);
                                        recycler_view_Users.setAdapter(objUserListAdapter);

                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.VISIBLE);
                                        cardViewPager.setVisibility(View.VISIBLE);
                                        relBottomContainer.setVisibility(View.VISIBLE);
                                        relUserListContainerEmpty.setVisibility(View.GONE);
                                        cardViewPagerEmpty.setVisibility(View.GONE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);
                                        btnBookNow.setVisibility(View.GONE);
                                        if (lstBookingListShop.get(0).getStatus() == 1)
                                            btnCancel.setText(getResources().getString(R.string.strfAccept));
                                        else if (lstBookingListShop.get(0).getStatus() == 3 || lstBookingListShop.get(0).getStatus() == 2) {
                                            btnCancel.setText(getResources().getString(R.string.strfCancel));
                                        } else
                                            btnCancel.setText(getResources().getString(R.string.strCancel));

                                        btnCancel.setVisibility(View.VISIBLE);
                                    } else {
                                        txtCatCountDetails.setText(lstBookingListShop.size() + " inquiries " + getResources().getString(R.string.strbyyou));
                                        errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, null);
                                        cardViewPagerEmpty.setAdapter(errorAdapter);
                                        errorAdapter.notifyDataSetChanged();

                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.GONE);
                                        cardViewPager.setVisibility(View.GONE);
                                        relBottomContainer.setVisibility(View.GONE);
                                        relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                        cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);
                                    }
                                } else {
                                    txtCatCountDetails.setText(lstBookingListShop.size() + " inquiries " + getResources().getString(R.string.strbyyou));
                                    errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, null);
                                    cardViewPagerEmpty.setAdapter(errorAdapter);
                                    errorAdapter.notifyDataSetChanged();

                                    SpinProcess.setVisibility(View.GONE);
                                    relUserListContainer.setVisibility(View.GONE);
                                    cardViewPager.setVisibility(View.GONE);
                                    relBottomContainer.setVisibility(View.GONE);
                                    relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                    cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                    relBottomContainerEmpty.setVisibility(View.GONE);
                                }
                            } else {
                                isLoadData = false;
                                relUserListContainer.setVisibility(View.GONE);
                                cardViewPager.setVisibility(View.GONE);
                                relBottomContainer.setVisibility(View.GONE);
                                relUserListContainerEmpty.setVisibility(View.GONE);
                                cardViewPagerEmpty.setVisibility(View.GONE);
                                relBottomContainerEmpty.setVisibility(View.GONE);
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Error Occurred!")
                                        .show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            isLoadData = false;
                        }
                    }

                    @Override
                    public void onFailure(Call<ShopBookingResponse> call, Throwable t) {
                        try {
                            Log.d("response", "Response");
                            isLoadData = false;
                            if (t != null && !t.getMessage().toLowerCase().startsWith("failed")) {
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Error Occurred!")
                                        .show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                });
            } catch (Exception ex) {
                ex.printStackTrace();
                isLoadData = false;
            }
            return null;
        }
    }

    private class CancelBookingShop extends AsyncTask<Void, Void, Void> {

        String strId, strToUserId;
        int Index, intStatus;

        public CancelBookingShop(String strId, int Index, int intStatus, String strToUserId) {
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
        protected Void doInBackground(Void... arg0) {
            try {
                ApiInterface apiService = ApiClient.getClient("https://business.agriapp.example/").create(ApiInterface.class);
                String strUrls = "https://business.agriapp.example/api/v1/shops/inquiries/" + strId + "/status";
                Call<okhttp3.ResponseBody> call = apiService.fnUpdateMyBooking(strTokenType + " " + strTokenToken, "application/x-www-form-urlencoded", strUrls, intStatus);
                CallUtils.enqueueWithRetry(call, new Callback<okhttp3.ResponseBody>() {
                    @Override
                    public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
                        try {
                            String strMessage, strResponse = response.body().string().toString();
                            JSONObject jsonObject = new JSONObject(strResponse);
                            boolean bFlag = jsonObject.getBoolean("success");
                            if (bFlag) {
                                GetBookingCount task_Rfresh = new GetBookingCount();
                                task_Rfresh.execute();
                                GetInquiriesCount objUpdate = new GetInquiriesCount();
                                objUpdate.execute();
                                strMessage = jsonObject.getString("message");
                                lstListShop.get(Index).setInquiry(null);
                                adapter.notifyDataSetChanged();
                                btnCancel.setVisibility(View.GONE);
                                relDoneContainer.setVisibility(View.GONE);
                                btnBookNow.setVisibility(View.VISIBLE);
                                strMessage = Utils.FirstCapLetter(objProfile.getName()) + " has cancelled the shop visit request.";
                                SendMessage objSendMessage = new SendMessage(strMessage, strToUserId);
                                objSendMessage.execute();

                            } else {
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Booking")
                                        .setContentText("Failed to Cancel booking!")
                                        .show();
                            }
                        } catch (Exception ex) {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Booking")
                                    .setContentText("Failed to Cancel booking!")
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
                        try {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Booking")
                                    .setContentText("Failed to Cancel booking!")
                                    .show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                });
            } catch (Exception ex) {
                ex.printStackTrace();
                runOnUiThread(new Runnable() {
                    public void run() {
                        relDoneContainer.setVisibility(View.GONE);
                        btnCancel.setText(getResources().getString(R.string.strCancel));
                        btnCancel.setVisibility(View.VISIBLE);
                        new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Booking")
                                .setContentText("Failed to Cancel booking!")
                                .show();
                    }
                });
            }
            return null;
        }
    }

    /**********************************************************************************************************************
     * Description :Get Shop List by Category
     ***********************************************************************************************************************/
    private class GetShopListByCat extends AsyncTask<Void, Void, Void> {

        String strCategory;
        boolean isFromFilter;
        String strShopDistance;
        String strOffer;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SpinProcess.setVisibility(View.VISIBLE);
            relUserListContainer.setVisibility(View.VISIBLE);
            cardViewPager.setVisibility(View.GONE);
            relBottomContainer.setVisibility(View.GONE);
            relUserListContainerEmpty.setVisibility(View.GONE);
            cardViewPagerEmpty.setVisibility(View.GONE);
            relBottomContainerEmpty.setVisibility(View.GONE);
            txtCatCountDetails.setText("");
        }

        public GetShopListByCat(String strCategory,boolean isFromFilter,String strShopDistance,String strOffer)
        {
            this.strCategory=strCategory;
            this.isFromFilter=isFromFilter;
            this.strShopDistance=strShopDistance;
            this.strOffer=strOffer;
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                retrofit2.Retrofit retrofit = null;
                retrofit = ApiClient.getClient("https://api.example/");
                ApiInterface apiService = retrofit.create(ApiInterface.class);

                String strUrl = "https://api.example/api/v1/shops/search?category=" + strCategory;
                String strToken = strTokenType + " " + strTokenToken;
                Call<ShopsResponse> call = apiService.fnGetShopMyEquipment(strToken, strUrl);

                CallUtils.enqueueWithRetry(call, new Callback<ShopsResponse>() {
                    @Override
                    public void onResponse(Call<ShopsResponse> call, Response<ShopsResponse> response) {
                        try {
                            if (response.isSuccessful()) {

                                isLoadData = true;

                                List<models.ShopEquipmentResponseModel.DataItem> lstList = new ArrayList<>();
                                lstList.addAll(response.body().getData());


                                if (lstListShop.size() > 0)
                                    lstListShop.clear();

                                if (isFromFilter) {
                                    for (models.ShopEquipmentResponseModel.DataItem objItem : lstList) {

                                        String strOffers = objItem.getAttributes().getOffers();
                                        objItem.getUser();

                                        double lat = objItem.getLatitude();
                                        double longit = objItem.getLongitude();
                                        int distmeter = 0;

                                        if (lat != 0) {
                                            // distance in km, rounded up
                                            float distance = Utils.distanceBetween(Double.valueOf(objSessionManager.getUserLatitude()), Double.valueOf(objSessionManager.getUserLongitude()), lat, longit);
                                            distance = distance / 1000;
                                            double ceilDistance = Math.ceil(distance);
                                            DecimalFormat format = new DecimalFormat("0.#");
                                            distmeter = Integer.parseInt(format.format(ceilDistance));
                                        }

                                        int intShopKm = Integer.parseInt(strShopDistance);
                                        int intOffer = Integer.parseInt(strOffer);


                                        if (strOffers != null) {

                                            if (strOffers.equalsIgnoreCase(""))
                                                strOffers = "0";

                                            int intEquimentOffer = Integer.parseInt(strOffers);

                                            if (intOffer != 0 && intShopKm != 0) {
                                                if (intEquimentOffer <= intOffer && distmeter <= intShopKm) {
                                                    lstListShop.add(objItem);
                                                }
                                            } else if (intOffer != 0 && intShopKm == 0) {
                                                if (intEquimentOffer <= intOffer) {
                                                    lstListShop.add(objItem);
                                                }
                                            } else if (intShopKm != 0 && intOffer == 0) {
                                                if (distmeter <= intShopKm) {
                                                    lstListShop.add(objItem);
                                                }
                                            }
                                        } else {
                                            // A shop without offers passes an offer limit; a distance limit still applies.
                                            if (intShopKm == 0 || distmeter <= intShopKm) {
                                                lstListShop.add(objItem);
                                            }
                                        }

                                    }

                                }else {

                                    for (models.ShopEquipmentResponseModel.DataItem objItem : lstList) {
                                        lstListShop.add(objItem);
                                    }

                                }

                                if (lstListShop.size() > 0) {

                                    models.ShopEquipmentResponseModel.DataItem objData = lstListShop.get(0);

                                    if (objData.getUser().getId().equalsIgnoreCase(strUserId)) {
                                        btnBookNow.setEnabled(false);
                                        btnCancel.setEnabled(false);
                                        relCallContainer.setEnabled(false);
                                        relMsgContainer.setEnabled(false);
                                    } else {
                                        btnBookNow.setEnabled(true);
                                        btnCancel.setEnabled(true);
                                        relCallContainer.setEnabled(true);
                                        relMsgContainer.setEnabled(true);
                                    }

                                    if (objData.getInquiry() != null) {
                                        btnBookNow.setText(getResources().getString(R.string.strContact));
                                        btnCancel.setText(getResources().getString(R.string.strCancel));

                                        if (objData.getInquiry().getStatus() == 0 || objData.getInquiry().getStatus() == 1 || objData.getInquiry().getStatus() == 2) {

                                            btnBookNow.setVisibility(View.GONE);
                                            btnCancel.setVisibility(View.VISIBLE);

                                        } else if (objData.getInquiry().getStatus() == 3) {
                                            btnCancel.setVisibility(View.GONE);
                                            btnBookNow.setVisibility(View.VISIBLE);

                                        }else
                                        {
                                            btnCancel.setVisibility(View.GONE);
                                            btnBookNow.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        btnCancel.setVisibility(View.GONE);
                                        btnBookNow.setVisibility(View.VISIBLE);
                                    }

                                    cardViewPager.setAdapter(objOfferAdapter);
                                    objOfferAdapter.notifyDataSetChanged();

                                    SpinProcess.setVisibility(View.GONE);
                                    cardViewPager.setVisibility(View.VISIBLE);
                                    relBottomContainer.setVisibility(View.VISIBLE);

                                    relUserListContainerEmpty.setVisibility(View.GONE);
                                    cardViewPagerEmpty.setVisibility(View.GONE);
                                    relBottomContainerEmpty.setVisibility(View.GONE);
                                } else {

                                    errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, null);
                                    cardViewPagerEmpty.setAdapter(errorAdapter);
                                    errorAdapter.notifyDataSetChanged();

                                    SpinProcess.setVisibility(View.GONE);

                                    btnAddNow.setText(getResources().getString(R.string.strShare));

                                    cardViewPager.setVisibility(View.GONE);
                                    relBottomContainer.setVisibility(View.GONE);

                                    relUserListContainerEmpty.setVisibility(View.GONE);
                                    cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                    relBottomContainerEmpty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                isLoadData = false;
                                SpinProcess.setVisibility(View.GONE);
                                relUserListContainer.setVisibility(View.GONE);
                                cardViewPager.setVisibility(View.GONE);
                                relBottomContainer.setVisibility(View.GONE);

                                relUserListContainerEmpty.setVisibility(View.GONE);
                                cardViewPagerEmpty.setVisibility(View.GONE);
                                relBottomContainerEmpty.setVisibility(View.GONE);

                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Error Occurred!")
                                        .show();
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                            isLoadData = false;

                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Error Occurred!")
                                    .show();

                        }
                    }

                    @Override
                    public void onFailure(Call<ShopsResponse> call, Throwable t) {
                        try {
                            isLoadData = false;

                            if(t==null)
                                return;
                             else if (!t.getMessage().toLowerCase().startsWith("failed")) {
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Error Occurred!")
                                        .show();
                            }

                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                });
            } catch (Exception ignored) {
                ignored.printStackTrace();
                isLoadData = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText("Error Occurred!")
                                .show();
                    }
                });
            }
            return null;
        }
    }

    /*=================== Buy/sell tasks ==========================*/

    private class  InquiryStatusProduct extends AsyncTask<Void, Void, Void> {
        String strId = "";int Index=0;int intStatus=0;String strToUserId="";
        public InquiryStatusProduct(String Id, int Index, int status, String UserId) {
            this.strId = Id;
            this.Index = Index;
            this.intStatus = status;
            this.strToUserId=UserId;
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
                ApiInterface objApiInterface = ApiClient.getClient("https://api.example/").create(ApiInterface.class);
                String strUrl = "https://api.example/api/v1/products/inquiries/"+strId+"/status";
                CallUtils.enqueueWithRetry(objApiInterface.fnUpdateMyBooking(strTokenType +
                                " " + strTokenToken,"application/x-www-form-urlencoded",strUrl,intStatus), new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String Response = response.body().string().toString();
                            JSONObject objRoot = new JSONObject(Response);
                            boolean blnTrue = objRoot.getBoolean("success");
                            if (blnTrue) {
                                objRoot.getString("message");
                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();
                                if(intStatus==2){
                                    lstProductInquirylist.remove(Index);
                                    objProductInquiryListAdapter.notifyDataSetChanged();
                                    txtCatCountDetails.setText(lstProductInquirylist.size() + " " + Utils.toTitleCase(strCategory) + " " +
                                            getResources().getString(R.string.strforyou));
                                    lstUserList.remove(Index);
                                    DashboardUserListAdapter objUsertListAdapter = new DashboardUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserList, FarmerDashBoardLandingActivity.this);
                                    recycler_view_Users.setAdapter(objUsertListAdapter);
                                    objUsertListAdapter.notifyDataSetChanged();
                                    btnCancel.setText(getResources().getString(R.string.strCancel));
                                    if(lstProductInquirylist.size()>0){
                                        int index=cardViewPager.getCurrentItem();
                                        if(lstProductInquirylist.get(index).getStatus()==1){
                                            btnBookNow.setText(getResources().getString(R.string.strBookNow));
                                            btnBookNow.setVisibility(View.GONE);
                                            btnCancel.setVisibility(View.VISIBLE);
                                        }else {
                                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                                            btnBookNow.setVisibility(View.VISIBLE);
                                            btnCancel.setVisibility(View.GONE);
                                        }

                                    }
                                    if(lstProductInquirylist.size()==0){
                                        txtCatCountDetails.setText(lstProductInquirylist.size() + " " + Utils.toTitleCase(strCategory) + " " +
                                                getResources().getString(R.string.strNearby));
                                        errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, null);
                                        cardViewPagerEmpty.setAdapter(errorAdapter);
                                        errorAdapter.notifyDataSetChanged();
                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.GONE);
                                        cardViewPager.setVisibility(View.GONE);
                                        relBottomContainer.setVisibility(View.GONE);

                                        relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                        cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);
                                    }
                                }else {
                                    lstProductInquirylist.get(Index).setStatus(1);
                                    objInquiryAdapter.notifyDataSetChanged();
                                    btnCancel.setText(getResources().getString(R.string.strCancel));
                                    btnCancel.setVisibility(View.VISIBLE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    btnBookNow.setText(getResources().getString(R.string.strAccept));
                                    btnBookNow.setVisibility(View.GONE);
                                }
                                if(intStatus==1){
                                    String strProductInquiryMsg=" Congratulations, "+Utils.FirstCapLetter(objProfile.getName())+" has Accepted the shop visit request.";
                                    new SendMessage(strProductInquiryMsg,strToUserId).execute();
                                    fnShowBISucessDialog(false);
                                }else if(intStatus==2){
                                    String strProductInquiryMsg=Utils.FirstCapLetter(objProfile.getName())+" has Rejected the shop visit request.";
                                    new SendMessage(strProductInquiryMsg,strToUserId).execute();
                                }

                            } else {
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);
                                SweetAlertDialog objAlertPopup = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);
                                objAlertPopup.setTitleText("Booking")
                                        .setContentText("Failed to Cancel booking!").show();
                            }
                        } catch (Exception ex) {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            SweetAlertDialog objAlertPopup = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);
                            objAlertPopup.setTitleText("Booking")
                                    .setContentText("Failed to Cancel booking!").show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t1) {
                        try {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            SweetAlertDialog objAlertPopup = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);
                            objAlertPopup.setTitleText("Booking")
                                    .setContentText("Failed to Cancel booking!").show();
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                    }
                });
            } catch (Exception ea) {
                ea.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        relDoneContainer.setVisibility(View.GONE);
                        btnCancel.setText(getResources().getString(R.string.strCancel));
                        btnCancel.setVisibility(View.VISIBLE);
                        SweetAlertDialog objAlertPopup = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);
                        objAlertPopup.setTitleText("Booking")
                                .setContentText("Failed to Cancel booking!").show();
                    }
                });
            }
            return null;
        }


    }

    /**
     * Sets the status of inquiry strId. A status of 2 removes the entry at Index, and any other
     * status marks it as status 1 locally. Index must point to the same entry in
     * lstProductInquirylist and lstUserList.
     */
    private class CancelInquiryListProduct extends AsyncTask<Void, Void, Void> {
        String strId;
        int Index;
        int intStatus;
        String strToUserId;

        public CancelInquiryListProduct(String strId, int index, int intStatus, String strToUserId) {
            this.strId = strId;
            this.Index = index;
            this.intStatus = intStatus;
            this.strToUserId = strToUserId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides Cancel and shows the done container while the request runs. Every failure path
            // below reverses this and shows an error dialog.
            btnCancel.setVisibility(View.GONE);
            relDoneContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                ApiInterface apiService = ApiClient.getClient("https://business.farmapp.example/").create(ApiInterface.class);
                // The full status URL is passed to fnUpdateMyBooking separately from the base URL
                // given to getClient.
                String UpdateMyBookingURl = "https://business.farmapp.example/api/v1/products/inquiries/" + strId + "/status";

                Call<ResponseBody> call = apiService.fnUpdateMyBooking(strTokenType + " " + strTokenToken, "application/x-www-form-urlencoded", UpdateMyBookingURl, intStatus);
                // These callbacks change views directly, so they depend on being delivered on the
                // main thread.
                CallUtils.enqueueWithRetry(call, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Retrofit returns a null body for an unsuccessful HTTP response. The
                            // resulting exception, or a missing "success" key, lands in the catch
                            // below and shows the same failure UI.
                            String strResponse = response.body().string().toString();
                            JSONObject jsonObj = new JSONObject(strResponse);
                            Boolean blnSuccess = jsonObj.getBoolean("success");
                            if (blnSuccess == true) {
                                strResponse = jsonObj.getString("message");

                                //Refresh booking and inquiry counts
                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();

                                //Refresh list
                                if (intStatus == 2) {
                                    // Removes the same position from both lists to keep them
                                    // aligned. If the removals happened at different positions,
                                    // the user rows would no longer match the cards.
                                    lstProductInquirylist.remove(Index);
                                    objProductInquiryListAdapter.notifyDataSetChanged();
                                    // With 3 inquiries left, the text starts with "3 ", followed
                                    // by the category and R.string.strforyou.
                                    txtCatCountDetails.setText(lstProductInquirylist.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strforyou));
                                    lstUserList.remove(Index);
                                    // A new adapter is built over the shortened lstUserList rather
                                    // than notifying the old one.
                                    DashboardUserListAdapter adapter = new DashboardUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserList, FarmerDashBoardLandingActivity.this);
                                    recycler_view_Users.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    btnCancel.setText(getResources().getString(R.string.strCancel));
                                    //Refresh buttons
                                    if (lstProductInquirylist.size() > 0) {
                                        // After the removal, the pager's current item decides the
                                        // buttons. Status 1 shows only Cancel, and any other
                                        // status shows Accept.
                                        int intCurrentIndex = cardViewPager.getCurrentItem();
                                        if (lstProductInquirylist.get(intCurrentIndex).getStatus() == 1) {
                                            btnBookNow.setText(getResources().getString(R.string.strBookNow));
                                            btnBookNow.setVisibility(View.GONE);
                                            btnCancel.setVisibility(View.VISIBLE);
                                        } else {
                                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                                            btnBookNow.setVisibility(View.VISIBLE);
                                            btnCancel.setVisibility(View.GONE);
                                        }
                                    }

                                    // Switches to the empty layout, and the label uses
                                    // R.string.strNearby instead of strforyou.
                                    if (lstProductInquirylist.size() == 0) {
                                        txtCatCountDetails.setText(lstProductInquirylist.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strNearby));
                                        errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, null);
                                        cardViewPagerEmpty.setAdapter(errorAdapter);
                                        errorAdapter.notifyDataSetChanged();
                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.GONE);
                                        cardViewPager.setVisibility(View.GONE);
                                        relBottomContainer.setVisibility(View.GONE);
                                        relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                        cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);
                                    }

                                } else {
                                    // The local status is forced to 1 whatever non-2 value was
                                    // sent to the server.
                                    lstProductInquirylist.get(Index).setStatus(1);
                                    objProductInquiryListAdapter.notifyDataSetChanged();
                                    btnCancel.setText(getResources().getString(R.string.strCancel));
                                    btnCancel.setVisibility(View.VISIBLE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    btnBookNow.setText(getResources().getString(R.string.strAccept));
                                    btnBookNow.setVisibility(View.GONE);
                                }

                                // Only statuses 1 and 2 send a message. Other values update the
                                // server and list but notify no one.
                                if (intStatus == 1) {
                                    // objProfile must already be loaded. A null profile throws
                                    // here and falls into the catch, which shows the failure
                                    // dialog even though the server call succeeded.
                                    String strAcceptance = " Congratulations, " + Utils.FirstCapLetter(objProfile.getName()) + " has Accepted the shop visit request.";
                                    new SendMessage(strAcceptance, strToUserId).execute();
                                } else if (intStatus == 2) {
                                    String strAcceptance = Utils.FirstCapLetter(objProfile.getName()) + " has Rejected the shop visit request.";
                                    new SendMessage(strAcceptance, strToUserId).execute();
                                }

                            } else {
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Booking")
                                        .setContentText("Failed to Cancel booking!")
                                        .show();
                            }
                        } catch (Exception ex) {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Booking")
                                    .setContentText("Failed to Cancel booking!")
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // The failure UI is wrapped in try so that an exception while building the
                        // dialog is only logged.
                        try {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Booking")
                                    .setContentText("Failed to Cancel booking!")
                                    .show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } catch (final Exception ex) {
                // doInBackground runs off the main thread, so the failure UI is posted with
                // runOnUiThread.
                ex.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        relDoneContainer.setVisibility(View.GONE);
                        btnCancel.setText(getResources().getString(R.string.strCancel));
                        btnCancel.setVisibility(View.VISIBLE);
                        new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Booking")
                                .setContentText("Failed to Cancel booking!")
                                .show();
                    }
                });
            }
            return null;
        }
    }

    /**
     * Cancels booking strId through the same inquiry status endpoint, forwarding intStatus. On
     * success the entry at Index is always removed from lstProductBookingList and lstUserList,
     * whatever the status value.
     */
    private class CancelbookingListProduct extends AsyncTask<Void, Void, Void> {
        String strId;
        int Index;
        int intStatus;
        String strToUserId;

        public CancelbookingListProduct(String strId, int index, int intStatus, String strToUserId) {
            this.strId = strId;
            this.Index = index;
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
                ApiInterface apiService = ApiClient.getClient("https://business.farmapp.example/").create(ApiInterface.class);
                // Same URL pattern as the inquiry task. Only the list that is updated differs.
                String UpdateMyBookingURl = "https://business.farmapp.example/api/v1/products/inquiries/" + strId + "/status";

                Call<ResponseBody> call = apiService.fnUpdateMyBooking(strTokenType + " " + strTokenToken, "application/x-www-form-urlencoded", UpdateMyBookingURl, intStatus);
                CallUtils.enqueueWithRetry(call, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String strResponse = response.body().string().toString();
                            JSONObject jsonObj = new JSONObject(strResponse);
                            Boolean blnSuccess = jsonObj.getBoolean("success");
                            if (blnSuccess == true) {
                                //Refresh booking and inquiry counts
                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();
                                strResponse = jsonObj.getString("message");
                                // Index must address the same entry in lstProductBookingList and
                                // lstUserList, as both are shortened at that position.
                                lstProductBookingList.remove(Index);
                                objProductBookingListAdapter.notifyDataSetChanged();
                                // With 2 bookings left, the text starts with "2 ", followed by the
                                // category and R.string.strbyyou.
                                txtCatCountDetails.setText(lstProductBookingList.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strbyyou));
                                lstUserList.remove(Index);
                                DashboardUserListAdapter adapter = new DashboardUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserList, FarmerDashBoardLandingActivity.this);
                                recycler_view_Users.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                // Book Now stays hidden and Cancel is restored, since every
                                // booking left in this list can still be cancelled.
                                btnBookNow.setVisibility(View.GONE);
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);
                                // Switches to the empty layout. Unlike the inquiry task, the label
                                // keeps R.string.strbyyou.
                                if (lstProductBookingList.size() == 0) {
                                    txtCatCountDetails.setText(lstProductBookingList.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strbyyou));
                                    errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, null);
                                    cardViewPagerEmpty.setAdapter(errorAdapter);
                                    errorAdapter.notifyDataSetChanged();
                                    SpinProcess.setVisibility(View.GONE);
                                    relUserListContainer.setVisibility(View.GONE);
                                    cardViewPager.setVisibility(View.GONE);
                                    relBottomContainer.setVisibility(View.GONE);
                                    relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                    cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                    relBottomContainerEmpty.setVisibility(View.GONE);
                                }

                                // The cancellation message is sent for every successful call,
                                // regardless of intStatus.
                                String strRejection = Utils.FirstCapLetter(objProfile.getName()) + " has cancelled the shop visit request.";
                                new SendMessage(strRejection, strToUserId).execute();

                            } else {
                                // A response with "success" false leaves both lists unchanged and
                                // restores the Cancel button.
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Booking")
                                        .setContentText("Failed to Cancel booking!")
                                        .show();
                            }
                        } catch (Exception ex) {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Booking")
                                    .setContentText("Failed to Cancel booking!")
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        try {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Booking")
                                    .setContentText("Failed to Cancel booking!")
                                    .show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } catch (final Exception ex) {
                // Posted to the main thread because this catch runs inside doInBackground.
                ex.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        relDoneContainer.setVisibility(View.GONE);
                        btnCancel.setText(getResources().getString(R.string.strCancel));
                        btnCancel.setVisibility(View.VISIBLE);
                        new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Booking")
                                .setContentText("Failed to Cancel booking!")
                                .show();
                    }
                });
            }
            return null;
        }
    }

    /**
     * Asks the server to change the status of one product inquiry, then updates row Index of the
     * dashboard list.
     */
    private class CancelbookingProduct extends AsyncTask<Void, Void, Void> {
        String strId;
        int Index;
        int intStatus;
        String strToUserId;

        public CancelbookingProduct(String strId, int index, int intStatus, String strToUserId) {
            this.strId = strId;
            this.Index = index;
            this.intStatus = intStatus;
            this.strToUserId = strToUserId;
        }

        /**
         * The cancel button is hidden and the done container shown before the request is sent;
         * every failure path below puts back the label, shows the button and hides the container.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            btnCancel.setVisibility(View.GONE);
            relDoneContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                ApiInterface objApiInterface = ApiClient.getClient("https://service.example/").create(ApiInterface.class);
                // The inquiry id goes into the path, so strId "42" gives
                // ".../inquiries/42/status"; intStatus is sent as the new status value.
                String serviceUrl = "https://service.example/api/v1/products/inquiries/" + strId + "/status";
                Call<ResponseBody> call = objApiInterface.fnUpdateMyBooking(strTokenType + " " + strTokenToken, "application/x-www-form-urlencoded", serviceUrl, intStatus);


                CallUtils.enqueueWithRetry(call, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        try {

                            // Retrofit returns a null body for a non-2xx response, so this line
                            // throws and the catch below shows the failure dialog.
                            String strResponse = response.body().string().toString();

                            JSONObject jsonObject = new JSONObject(strResponse);

                            // A reply without a boolean "success" throws here and also ends in the
                            // catch path.
                            boolean isChecked = jsonObject.getBoolean("success");

                            if (isChecked) {

                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();

                                // If "message" is missing this throws after the two count
                                // refreshes have already started, and the catch shows the failure
                                // dialog.
                                jsonObject.getString("message");
                                // Index must still point at the same row in lstBuySellList when
                                // the reply arrives; clearing its inquiry is what the adapter uses
                                // to redraw the row.
                                lstBuySellList.get(Index).setInquiry(null);

                                objDashboardProductsListAdapter.notifyDataSetChanged();

                                btnCancel.setVisibility(View.GONE);

                                relDoneContainer.setVisibility(View.GONE);

                                btnBookNow.setVisibility(View.VISIBLE);

                                // The other user is told only after the server confirms the
                                // cancel, never on a failure path.
                                String strText = Utils.FirstCapLetter(objProfile.getName()) + " has cancelled the shop visit request.";
                                new SendMessage(strText, strToUserId).execute();

                            } else {

                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);

                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Booking")
                                        .setContentText("Failed to Cancel booking!")
                                        .show();

                            }


                        } catch (Exception e) {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));

                            btnCancel.setVisibility(View.VISIBLE);

                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Booking")
                                    .setContentText("Failed to Cancel booking!")
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                        try {

                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);

                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Booking")
                                    .setContentText("Failed to Cancel booking!")
                                    .show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();

                // doInBackground runs on a worker thread, so the views and dialog must be touched
                // through the UI thread.
                FarmerDashBoardLandingActivity.this.runOnUiThread(

                        new Runnable() {
                            @Override
                            public void run() {
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);

                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Booking")
                                        .setContentText("Failed to Cancel booking!")
                                        .show();
                            }
                        });

            }

            return null;
        }
    }

    /**
     * Recounts the user's open product inquiries and stores the total in the session as a string.
     */
    private class BuySellInquiryListCount extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                ApiInterface objApiService = ApiClient.getClient("https://service.example/").create(ApiInterface.class);
                Call<ProductInquiryResponse> call = objApiService.fnGetProductInquiries(strTokenType + " " + strTokenToken);


                CallUtils.enqueueWithRetry(call, new Callback<ProductInquiryResponse>() {
                    @Override
                    public void onResponse(Call<ProductInquiryResponse> call, Response<ProductInquiryResponse> response) {

                        try {

                            if (response.isSuccessful()) {

                                List<models.ProductInquiryModels.DataItem> lstTmp = new ArrayList<>();
                                // A null data list makes addAll throw, and the catch below
                                // swallows it, leaving the stored count unchanged.
                                lstTmp.addAll(response.body().getData());

                                List<models.ProductInquiryModels.DataItem> lstForCount = new ArrayList<>();

                                if (lstTmp.size() > 0) {

                                    for (int i = 0; i < lstTmp.size(); i++) {
                                        models.ProductInquiryModels.DataItem objInquiryModel = lstTmp.get(i);

                                        if (objInquiryModel.getProduct() != null) {

                                            // Only inquiries that have a product and a status of 0
                                            // or 1 are counted. For example, statuses 0, 1, 2 and
                                            // 1 with products give "3".
                                            if (objInquiryModel.getStatus() == 0 || objInquiryModel.getStatus() == 1) {

                                                lstForCount.add(objInquiryModel);
                                            }
                                        }
                                    }

                                    // With no matching inquiries, or an empty list, the stored
                                    // count is left as it was rather than set to "0".
                                    if (lstForCount.size() > 0) {
                                        objSessionManager.setInquiryCounts(String.valueOf(lstForCount.size()));
                                    }

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductInquiryResponse> call, Throwable t) {

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;

        }
    }

    /**
     * Loads the product inquiries and fills the dashboard. With isFromFilter true it keeps only
     * inquiries whose status equals Status. Otherwise it keeps those with status 0 or 1. Inquiries
     * without a product are always dropped.
     */
    private class BuysellInquiryList extends AsyncTask<Void, Void, Void> {
        boolean isFromFilter;
        int Status;
        ArrayList<String> lstIds;
        public BuysellInquiryList(boolean isFromFilter,int Status,ArrayList<String> lstIds) {
            this.isFromFilter=isFromFilter;
            this.Status=Status;
            this.lstIds=lstIds;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the request. It shows the spinner and hides both the
            // filled and the empty containers, so no stale cards show while loading.
            SpinProcess.setVisibility(View.VISIBLE);
            relUserListContainer.setVisibility(View.GONE);
            cardViewPager.setVisibility(View.GONE);
            relBottomContainer.setVisibility(View.GONE);

            relUserListContainerEmpty.setVisibility(View.GONE);
            cardViewPagerEmpty.setVisibility(View.GONE);
            relBottomContainerEmpty.setVisibility(View.GONE);

            txtCatCountDetails.setText("");
        }
        @Override
        protected Void doInBackground(Void... params) {
            try {
                ApiInterface apiService = ApiClient.getClient("https://business.farmapp.example/").create(ApiInterface.class);
                // The header value is the token type and the token joined by one space, e.g.
                // "Bearer abc".
                Call<ProductInquiryResponse> call = apiService.fnGetProductInquiries(strTokenType+" "+strTokenToken);
                CallUtils.enqueueWithRetry(call, new Callback<ProductInquiryResponse>() {
                    @Override
                    public void onResponse(Call<ProductInquiryResponse> call, Response<ProductInquiryResponse> response) {
                        try {
                            if (response.isSuccessful())
                            {
                                isLoadData = true;
                                // Cleared before refilling, so repeated loads do not stack up old
                                // inquiries.
                                if (lstProductInquirylist.size()>0)
                                {
                                    lstProductInquirylist.clear();
                                }
                                List<models.ProductInquiryModels.DataItem> lstMainList = new ArrayList<>();
                                lstMainList.addAll(response.body().getData());
                                if (lstMainList.size()>0)
                                {
                                    // lstUserList is replaced on each load, while
                                    // lstProductInquirylist is cleared in place. Both get exactly
                                    // one entry per kept inquiry, so they stay the same length.
                                    lstUserList = new ArrayList<>();
                                    for (int iProductList = 0; iProductList < lstMainList.size(); iProductList++)
                                    {
                                        models.ProductInquiryModels.DataItem objDataItem = lstMainList.get(iProductList);
                                        // Items without a product are skipped in both the filtered
                                        // and the unfiltered branch.
                                        if (objDataItem.getProduct() != null)
                                        {
                                            if (isFromFilter)
                                            {
                                                if (objDataItem.getStatus() == Status)
                                                {
                                                    models.ProductInquiryModels.InquiryUser inquiryUser = objDataItem.getInquiryUser();
                                                    User objMainUser = null;
                                                    // With an inquiry user, a missing image or path
                                                    // becomes an empty path. Without an inquiry user,
                                                    // the path is the service's base address.
                                                    if (inquiryUser != null)
                                                    {
                                                        models.ProductInquiryModels.ProfileImage profileImage = inquiryUser.getProfileImage();
                                                        models.EquipmentResponseModels.ProfileImage objProfileImage = new models.EquipmentResponseModels.ProfileImage();
                                                        if (profileImage != null)
                                                        {
                                                            objProfileImage.setOriginalFilePath(profileImage.getOriginalFilePath() != null ? profileImage.getOriginalFilePath() : "");
                                                        }
                                                        else
                                                        {
                                                            objProfileImage.setOriginalFilePath("");
                                                        }
                                                        objMainUser = new User();
                                                        objMainUser.setProfileImage(objProfileImage);
                                                    }
                                                    else
                                                    {
                                                        models.EquipmentResponseModels.ProfileImage objProfileImage = new models.EquipmentResponseModels.ProfileImage();
                                                        objProfileImage.setOriginalFilePath("http://business.farmapp.example/");
                                                        objMainUser = new User();
                                                        objMainUser.setProfileImage(objProfileImage);
                                                    }
                                                    lstUserList.add(objMainUser);
                                                    lstProductInquirylist.add(objDataItem);
                                                }
                                            }
                                            else
                                            {
                                                // The unfiltered view shows only status 0 and 1.
                                                if (objDataItem.getStatus() == 0 || objDataItem.getStatus() == 1)
                                                {
                                                    models.ProductInquiryModels.InquiryUser inquiryUser = objDataItem.getInquiryUser();
                                                    User objMainUser = null;
                                                    if (inquiryUser != null)
                                                    {
                                                        models.ProductInquiryModels.ProfileImage profileImage = inquiryUser.getProfileImage();
                                                        models.EquipmentResponseModels.ProfileImage objProfileImage = new models.EquipmentResponseModels.ProfileImage();
                                                        if (profileImage != null)
                                                        {
                                                            objProfileImage.setOriginalFilePath(profileImage.getOriginalFilePath() != null ? profileImage.getOriginalFilePath() : "");
                                                        }
                                                        else
                                                        {
                                                            objProfileImage.setOriginalFilePath("");
                                                        }
                                                        objMainUser = new User();
                                                        objMainUser.setProfileImage(objProfileImage);
                                                    }
                                                    else
                                                    {
                                                        models.EquipmentResponseModels.ProfileImage objProfileImage = new models.EquipmentResponseModels.ProfileImage();
                                                        objProfileImage.setOriginalFilePath("http://business.farmapp.example/");
                                                        objMainUser = new User();
                                                        objMainUser.setProfileImage(objProfileImage);
                                                    }
                                                    lstUserList.add(objMainUser);
                                                    lstProductInquirylist.add(objDataItem);
                                                }
                                            }
                                        }
                                    }
                                    if (lstProductInquirylist.size() > 0)
                                    {
                                        // Both lists are reversed together so index i still pairs
                                        // an inquiry with its user. The shown order is the reverse
                                        // of the server's, e.g. [A, B, C] becomes [C, B, A].
                                        Collections.reverse(lstProductInquirylist);
                                        Collections.reverse(lstUserList);

                                        // For three kept inquiries the text is "3 requests "
                                        // followed by the strforyou text.
                                        txtCatCountDetails.setText(lstProductInquirylist.size()+" requests "+getResources().getString(R.string.strforyou));
                                        cardViewPager.setAdapter(objProductInquiryListAdapter);
                                        objProductInquiryListAdapter.notifyDataSetChanged();

                                        DashboardUserListAdapter userListAdapter = new DashboardUserListAdapter(FarmerDashBoardLandingActivity.this,lstUserList,FarmerDashBoardLandingActivity.this);
                                        recycler_view_Users.setAdapter(userListAdapter);

                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.VISIBLE);
                                        cardViewPager.setVisibility(View.VISIBLE);
                                        relBottomContainer.setVisibility(View.VISIBLE);

                                        relUserListContainerEmpty.setVisibility(View.GONE);
                                        cardViewPagerEmpty.setVisibility(View.GONE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);

                                        btnCancel.setText(getResources().getString(R.string.strCancel));

                                        // The buttons follow the status of the first shown card,
                                        // which is the last matching item from the server. Status
                                        // 1 shows only Cancel; any other status shows only Accept.
                                        if (lstProductInquirylist.get(0).getStatus()==1)
                                        {
                                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                                            btnBookNow.setVisibility(View.GONE);
                                            btnCancel.setVisibility(View.VISIBLE);
                                        }
                                        else
                                        {
                                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                                            btnBookNow.setVisibility(View.VISIBLE);
                                            btnCancel.setVisibility(View.GONE);
                                        }
                                    }
                                    else
                                    {
                                        // Reached when the server returned items but none passed
                                        // the filter. The count here is always 0, and it uses the
                                        // strbyyou text, not strforyou.
                                        txtCatCountDetails.setText(lstProductInquirylist.size()+" requests "+getResources().getString(R.string.strbyyou));
                                        errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList,FarmerDashBoardLandingActivity.this,FarmerDashBoardLandingActivity.this);
                                        cardViewPagerEmpty.setAdapter(errorAdapter);
                                        errorAdapter.notifyDataSetChanged();

                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.GONE);
                                        cardViewPager.setVisibility(View.GONE);
                                        relBottomContainer.setVisibility(View.GONE);

                                        relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                        cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);
                                    }
                                }
                                else
                                {
                                    // The server returned an empty list. The empty-state pager is
                                    // shown with the error list adapter.
                                    isLoadData = false;

                                    txtCatCountDetails.setText(lstProductInquirylist.size()+" requests "+getResources().getString(R.string.strbyyou));
                                    errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList,FarmerDashBoardLandingActivity.this,FarmerDashBoardLandingActivity.this);
                                    cardViewPagerEmpty.setAdapter(errorAdapter);
                                    errorAdapter.notifyDataSetChanged();

                                    SpinProcess.setVisibility(View.GONE);
                                    relUserListContainer.setVisibility(View.GONE);
                                    cardViewPager.setVisibility(View.GONE);
                                    relBottomContainer.setVisibility(View.GONE);

                                    relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                    cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                    relBottomContainerEmpty.setVisibility(View.GONE);
                                }
                            }
                            else
                            {
                                // A non-successful HTTP response hides both container sets and
                                // shows an error dialog.
                                isLoadData = false;
                                relUserListContainer.setVisibility(View.GONE);
                                cardViewPager.setVisibility(View.GONE);
                                relBottomContainer.setVisibility(View.GONE);

                                relUserListContainerEmpty.setVisibility(View.GONE);
                                cardViewPagerEmpty.setVisibility(View.GONE);
                                relBottomContainerEmpty.setVisibility(View.GONE);

                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Error Occurred!")
                                        .show();
                            }
                        }catch (Exception ex){ex.printStackTrace();}
                    }
                    @Override
                    public void onFailure(Call<ProductInquiryResponse> call, Throwable t) {
                        try {
                            isLoadData = false;
                            if (t != null)
                            {
                                // Messages that start with "failed", in any letter case, close
                                // without a dialog. All other failure messages show the error
                                // dialog.
                                if (!t.getMessage().toLowerCase().startsWith("failed"))
                                {
                                    new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Error Occurred!")
                                            .show();
                                }
                            }
                        }catch (Exception ex){ex.printStackTrace();}
                    }
                });
            } catch (Exception ex) {
                // Covers exceptions thrown while building or enqueuing the call. It only marks the
                // data as not loaded and leaves the views as onPreExecute set them.
                isLoadData = false;
            }
            return null;
        }
    }

    /**
     * Counts bookings that have a product and status 0 or 1, and stores the count as a string in
     * the session.
     */
    private class BuysellBookingListCount extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                ApiInterface apiService = ApiClient.getClient("https://business.farmapp.example/").create(ApiInterface.class);
                Call<ProductBookingResponse> call = apiService.fnGetProductBooking(strTokenType+" "+strTokenToken);
                CallUtils.enqueueWithRetry(call, new Callback<ProductBookingResponse>() {
                    @Override
                    public void onResponse(Call<ProductBookingResponse> call, Response<ProductBookingResponse> response) {
                        if (response.isSuccessful())
                        {
                            List<models.ProductBookingModels.DataItem> lstMainList = new ArrayList<>();
                            lstMainList.addAll(response.body().getData());
                            List<models.ProductBookingModels.DataItem> lstSubList = new ArrayList<>();
                            for (int i = 0; i < lstMainList.size(); i++) {
                                models.ProductBookingModels.DataItem obj = lstMainList.get(i);
                                if (obj.getProduct() != null && (obj.getStatus() == 0 || obj.getStatus() == 1)) {
                                    lstSubList.add(obj);
                                }
                            }
                            // Adds the matches once, after the loop. With no matches nothing is
                            // written, and the earlier stored value stays.
                            if (lstSubList.size() > 0) {
                                objSessionManager.setBookingCounts(String.valueOf(lstSubList.size()));
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<ProductBookingResponse> call, Throwable t) {
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    private class BuySellSendInquirty extends AsyncTask<Void, Void, Void> {
        String strProductId, strToUserId, strProductName;
        int Index;


        public BuySellSendInquirty(String strProductId, int Index, String strToUserId, String strProductName) {
            this.strProductId = strProductId;
            this.Index = Index;
            this.strToUserId = strToUserId;
            this.strProductName = strProductName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            btnBookNow.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            relDoneContainer.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                Call<ResponseBody> postCall = ApiClient.getClient("https://api.service.example/").create(ApiInterface.class).fnSendProductEquiry(strTokenType + " " + strTokenToken, strProductId);

                CallUtils.enqueueWithRetry(postCall, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                        try {
                            String strResponse = response.body().string().toString();
                                JSONObject objJsonData = new JSONObject(strResponse);
                                if (objJsonData.getBoolean("success")) {
                                    new GetBookingCount().execute();
                                    new GetInquiriesCount().execute();
                                    JSONObject objData = objJsonData.getJSONObject("data");
                                    String strProductId = objData.getString("id");
                                    int intStatus = objData.getInt("status");
                                    InquiryResponse objInquiryResponse = new InquiryResponse();
                                    objInquiryResponse.setId(strProductId);
                                    objInquiryResponse.setStatus(intStatus);
                                    lstBuySellList.get(Index).setInquiry(objInquiryResponse);
                                    objDashboardProductsListAdapter.notifyDataSetChanged();
                                    btnBookNow.setVisibility(View.GONE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    btnCancel.setText(getResources().getString(R.string.strCancel));
                                    btnCancel.setVisibility(View.VISIBLE);
                                    if (lstBuySellList.size() == 0) {

                                        errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, null);


                                        cardViewPagerEmpty.setAdapter(errorAdapter);

                                        errorAdapter.notifyDataSetChanged();


                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.VISIBLE);
                                        cardViewPager.setVisibility(View.GONE);
                                        relBottomContainer.setVisibility(View.GONE);
                                        relUserListContainerEmpty.setVisibility(View.GONE);
                                        cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                        relBottomContainerEmpty.setVisibility(View.VISIBLE);
                                    }

                                    String message = Utils.FirstCapLetter(objProfile.getName()) + " has interested to your " + strProductName + ", please contact.";
                                    new SendMessage(message,strToUserId).execute();

                                    fnShowBISucessDialog(true);

                                } else {
                                    relDoneContainer.setVisibility(View.GONE);
                                    btnBookNow.setVisibility(View.VISIBLE);
                                    String strMessage = objJsonData.getString("message");
                                    new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Booking")
                                            .setContentText(strMessage).show();

                                }


                        } catch (Exception e) {
                            btnBookNow.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Booking")
                                    .setContentText("Failed to Send contact request!").show();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        try {
                            relDoneContainer.setVisibility(View.GONE);
                            btnBookNow.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Booking")
                                    .setContentText("Failed to Send contact request!").show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        relDoneContainer.setVisibility(View.GONE);
                        btnBookNow.setVisibility(View.VISIBLE);
                        new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Booking")
                                .setContentText("Failed to Send contact request!").show();
                    }
                });

            }

            return null;
        }
    }

    private class BuysellBookingList extends  AsyncTask<Void, Void, Void> {
        int Status;
        boolean isFromFilter;
        public BuysellBookingList(int Status,boolean isFromFilter) {
            this.Status = Status;
            this.isFromFilter =isFromFilter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SpinProcess.setVisibility(View.VISIBLE);
            relUserListContainer.setVisibility(View.GONE);
            cardViewPager.setVisibility(View.GONE);
            relBottomContainer.setVisibility(View.GONE);
            relUserListContainerEmpty.setVisibility(View.GONE);
            cardViewPagerEmpty.setVisibility(View.GONE);
            relBottomContainerEmpty.setVisibility(View.GONE);

            txtCatCountDetails.setText("");

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Call<ProductBookingResponse> postCall = ApiClient.getClient("https://api.service.example/").create(ApiInterface.class).fnGetProductBooking(strTokenType + " " + strTokenToken);
                CallUtils.enqueueWithRetry(postCall, new Callback<ProductBookingResponse>() {
                    @Override
                    public void onResponse(Call<ProductBookingResponse> call, Response<ProductBookingResponse> response) {
                        try {

                            if (response.isSuccessful()) {
                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();
                                isLoadData = true;

                                if (lstProductBookingList.size() > 0) {
                                    lstProductBookingList.clear();
                                }
                                List<models.ProductBookingModels.DataItem> lst = new ArrayList<>();
                                lst.addAll(response.body().getData());
                                if (lst.size() > 0) {

                                    lstUserList = new ArrayList<>();
                                    for (int i = 0; i < lst.size(); i++) {

                                        models.ProductBookingModels.DataItem obj = lst.get(i);
                                        if(obj.getProduct() != null ){
                                            if(isFromFilter){
                                                // with a filter only bookings of the requested status are kept
                                                ProductUser objProductUser = obj.getProductUser();
                                                int intStatus = obj.getStatus();
                                                if(Status == intStatus){
                                                    User objUser = null;
                                                    if (objProductUser != null) {
                                                        models.ProductBookingModels.ProfileImage objProductUserImage = objProductUser.getProfileImage();

                                                        models.EquipmentResponseModels.ProfileImage objProfileImage = new models.EquipmentResponseModels.ProfileImage();
                                                        if (objProductUserImage != null) {
                                                            objProfileImage.setOriginalFilePath(objProductUserImage.getOriginalFilePath() != null ? objProductUserImage.getOriginalFilePath() : "");
                                                        } else {
                                                            objProfileImage.setOriginalFilePath("");
                                                        }
                                                        objUser = new User();
                                                        objUser.setProfileImage(objProfileImage);
                                                    } else {
                                                        models.EquipmentResponseModels.ProfileImage objProfileImage = new models.EquipmentResponseModels.ProfileImage();
                                                        objProfileImage.setOriginalFilePath("http://api.service.example/");
                                                        objUser = new User();
                                                        objUser.setProfileImage(objProfileImage);
                                                    }
                                                    lstUserList.add(objUser);
                                                    lstProductBookingList.add(obj);
                                                }
                                            }else {
                                                if (obj.getStatus() == 0 || obj.getStatus() == 1) {
                                                    models.ProductBookingModels.ProfileImage objProductUserImage = obj.getProductUser().getProfileImage();
                                                    models.EquipmentResponseModels.ProfileImage objProfileImage = new models.EquipmentResponseModels.ProfileImage();
                                                    User objUser = null;
                                                    if (objProductUserImage != null) {
                                                        objProfileImage.setOriginalFilePath(objProductUserImage.getOriginalFilePath() != null ? objProductUserImage.getOriginalFilePath() : "");
                                                    } else {
                                                        objProfileImage.setOriginalFilePath("");
                                                    }
                                                    objUser = new User();
                                                    objUser.setProfileImage(objProfileImage);

                                                    lstUserList.add(objUser);
                                                    lstProductBookingList.add(obj);
                                                }
                                            }
                                        }

                                    }
                                    AddRatingDataProduct obj = new AddRatingDataProduct(lstProductBookingList);
                                    obj.execute();

                                    if (lstProductBookingList.size() > 0) {

                                        txtCatCountDetails.setText(lstProductBookingList.size() + " inquiries " + getResources().getString(R.string.strbyyou));
                                        cardViewPager.setAdapter(objProductBookingListAdapter);
                                        objProductBookingListAdapter.notifyDataSetChanged();
                                        DashboardUserListAdapter usersListAdapter = new DashboardUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserList, FarmerDashBoardLandingActivity.this);
                                        recycler_view_Users.setAdapter(usersListAdapter);
                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.VISIBLE);
                                        cardViewPager.setVisibility(View.VISIBLE);
                                        relBottomContainer.setVisibility(View.VISIBLE);
                                        relUserListContainerEmpty.setVisibility(View.GONE);
                                        cardViewPagerEmpty.setVisibility(View.GONE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);

                                        btnBookNow.setVisibility(View.GONE);

                                        if (lstProductBookingList.get(0).getStatus() == 1) {
                                            btnCancel.setText(getResources().getString(R.string.strfAccept));
                                        } else if (lstProductBookingList.get(0).getStatus() == 3 || lstProductBookingList.get(0).getStatus() == 2) {
                                            btnCancel.setText(getResources().getString(R.string.strfCancel));
                                        } else {
                                            btnCancel.setText(getResources().getString(R.string.strCancel));
                                        }
                                        btnCancel.setVisibility(View.VISIBLE);
                                    } else {
                                        txtCatCountDetails.setText(lstProductBookingList.size() + " inquiries " + getResources().getString(R.string.strbyyou));
                                        errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, null);
                                        cardViewPagerEmpty.setAdapter(errorAdapter);
                                        errorAdapter.notifyDataSetChanged();
                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.GONE);
                                        cardViewPager.setVisibility(View.GONE);
                                        relBottomContainer.setVisibility(View.GONE);
                                        relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                        cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);
                                    }


                                } else {
                                    txtCatCountDetails.setText(lstProductBookingList.size() + " inquiries " + getResources().getString(R.string.strbyyou));
                                    errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, null);
                                    cardViewPagerEmpty.setAdapter(errorAdapter);
                                    errorAdapter.notifyDataSetChanged();
                                    SpinProcess.setVisibility(View.GONE);
                                    relUserListContainer.setVisibility(View.GONE);
                                    cardViewPager.setVisibility(View.GONE);
                                    relBottomContainer.setVisibility(View.GONE);
                                    relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                    cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                    relBottomContainerEmpty.setVisibility(View.GONE);
                                }


                            } else {
                                isLoadData = false;

                                relUserListContainer.setVisibility(View.GONE);
                                cardViewPager.setVisibility(View.GONE);
                                relBottomContainer.setVisibility(View.GONE);
                                relUserListContainerEmpty.setVisibility(View.GONE);
                                cardViewPagerEmpty.setVisibility(View.GONE);
                                relBottomContainerEmpty.setVisibility(View.GONE);
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Error Occurred!")
                                        .show();

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            isLoadData = false;
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductBookingResponse> call, Throwable t) {
                        try {

                            isLoadData = false;
                            if (t != null) {
                                if (t.getMessage().toLowerCase().startsWith("failed")) {

                                } else {
                                    new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Error Occurred!")
                                            .show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                isLoadData = false;
            }
            return null;
        }
    }

    /**
     * Loads products for one category and, when isFromFilter is true, keeps only those within the
     * distance and price limits. It then switches the screen between the product views and the
     * empty-state views.
     */
    private class GetBuySellData extends AsyncTask<Void, Void, Void>
    {
        String strCategory;
        boolean isFromFilter;
        String strDistanceFilter;
        String strRateAmount;

        public GetBuySellData(String strCategory, boolean isFromFilter, String strDistanceFilter, String strRateAmount)
        {
            this.strCategory = strCategory;
            this.isFromFilter = isFromFilter;
            this.strDistanceFilter = strDistanceFilter;
            this.strRateAmount = strRateAmount;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            SpinProcess.setVisibility(View.VISIBLE);
            relUserListContainer.setVisibility(View.GONE);
            cardViewPager.setVisibility(View.GONE);
            relBottomContainer.setVisibility(View.GONE);
            relUserListContainerEmpty.setVisibility(View.GONE);
            cardViewPagerEmpty.setVisibility(View.GONE);
            relBottomContainerEmpty.setVisibility(View.GONE);
            txtCatCountDetails.setText("");
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            try
            {

                // This only builds and enqueues the request, so doInBackground returns at once.
                // The spinner and containers are updated later in the callbacks, which Retrofit
                // runs on the main thread on Android.
                ApiInterface objInterface = ApiClient.getClient("https://business.app.example/").create(ApiInterface.class);

                String strUrl = "https://business.app.example/" + "api/v1/products/" + "search?category=" + strCategory;

                Call<BuySellsResponse> call = objInterface.fnGetProductByParameter(strTokenType + " " + strTokenToken, strUrl);
                CallUtils.enqueueWithRetry(call, new Callback<BuySellsResponse>()
                {
                    @Override
                    public void onResponse(Call<BuySellsResponse> call, retrofit2.Response<BuySellsResponse> response)
                    {
                        try
                        {
                            if (response.isSuccessful())
                            {
                                // This is set on any successful HTTP response, even when filtering
                                // leaves no items.
                                isLoadData = true;

                                BuySellsResponse objBuySellsResponse = response.body();

                                List<models.BuySellResponseModels.DataItem> lstBuySellList1 = null;
                                lstBuySellList1 = new ArrayList<>();
                                lstBuySellList1.addAll(objBuySellsResponse.getData());

                                // The shared list is cleared and refilled in place instead of
                                // being replaced. The products adapter is then set again and
                                // notified, and it is not handed a new list.
                                if (lstBuySellList.size() > 0)
                                {
                                    lstBuySellList.clear();
                                }

                                for (models.BuySellResponseModels.DataItem model : lstBuySellList1)
                                {
                                    if (isFromFilter)
                                    {
                                        models.BuySellResponseModels.User userModel = model.getUser();

                                        double douLat = userModel.getLatitude();
                                        double douLong = userModel.getLongitude();

                                        double distanceInMeters = Utils.distanceBetween(Double.valueOf(objSessionManager.getUserLatitude()), Double.valueOf(objSessionManager.getUserLongitude()), douLat, douLong);

                                        double distanceInKM = (float) distanceInMeters / 1000.0F;
                                        distanceInKM = Math.ceil(distanceInKM);

                                        DecimalFormat df = new DecimalFormat("0.#");

                                        // Rounding up makes the filter strict: 2300 m becomes 2.3
                                        // km, then ceil gives 3.0, "0.#" formats it as "3", and
                                        // the item passes only a distance filter of 3 km or more.
                                        // Exactly 3000 m also gives 3.
                                        int distanceInKmFromServer = Integer.parseInt(df.format(distanceInKM));
                                        // Both filter strings must be integer text whenever
                                        // isFromFilter is true. They are parsed again for every
                                        // item, and only in this branch.
                                        int inFinalDistanceSetFromUser = Integer.parseInt(strDistanceFilter);


                                        models.BuySellResponseModels.Attributes buysellAttribute = model.getAttributes();
                                        // A missing price counts as 0, so it passes every price
                                        // limit. A price that is not a plain integer, such as
                                        // "12.50", makes parseInt throw, and the catch below then
                                        // shows the error dialog for the whole load.
                                        String strPrice = buysellAttribute.getPrice() == null ? "0" : buysellAttribute.getPrice();
                                        int inPriceFromServer = Integer.parseInt(strPrice);
                                        int inFinalPriceSetByUser = Integer.parseInt(strRateAmount);


                                        // A distance of 0 or a price of 100 means that filter is not applied
                                        if(inFinalDistanceSetFromUser != 0 && inFinalPriceSetByUser != 100)
                                        {
                                            // Both filters are set here, so the item must meet the
                                            // distance limit and the price limit. The branches
                                            // below apply one filter alone, or keep everything
                                            // when neither is set.
                                            if (distanceInKmFromServer <= inFinalDistanceSetFromUser && inPriceFromServer <= inFinalPriceSetByUser)
                                            {
                                                lstBuySellList.add(model);
                                            }
                                        }else if(inFinalDistanceSetFromUser != 0)
                                        {
                                            if (distanceInKmFromServer <= inFinalDistanceSetFromUser)
                                            {
                                                lstBuySellList.add(model);
                                            }
                                        }
                                        else if(inFinalPriceSetByUser != 100)
                                        {
                                            if (inPriceFromServer <= inFinalPriceSetByUser)
                                            {
                                                lstBuySellList.add(model);
                                            }
                                        }else
                                        {
                                            lstBuySellList.add(model);
                                        }
                                    }
                                    else
                                    {
                                        lstBuySellList.add(model);
                                    }
                                }

                                if (lstBuySellList.size() > 0)
                                {
                                    String strCategoryData = slugCategoryDisp;
                                    txtCategory.setText(Utils.toTitleCase(strCategoryData));
                                    txtCatCountDetails.setText(lstBuySellList.size() + " " + Utils.toTitleCase(strCategoryData) + " " + getResources().getString(R.string.strNearby));

                                    cardViewPager.setAdapter(objDashboardProductsListAdapter);
                                    objDashboardProductsListAdapter.notifyDataSetChanged();

                                    // One User is built per product, in the same order, and
                                    // carries only the profile image. A missing image or a null
                                    // path becomes "".
                                    lstUserList = new ArrayList<>();

                                    for (int i = 0; i < lstBuySellList.size(); i++)
                                    {
                                        models.BuySellResponseModels.ProfileImage profileImage = lstBuySellList.get(i).getUser().getProfileImage();
                                        models.EquipmentResponseModels.ProfileImage objAddedProfileImage = new models.EquipmentResponseModels.ProfileImage();

                                        if (profileImage != null)
                                        {
                                            String strProfileImage = "";

                                            if (profileImage.getOriginalFilePath() != null)
                                            {
                                                strProfileImage = profileImage.getOriginalFilePath();
                                            }
                                            objAddedProfileImage.setOriginalFilePath(strProfileImage);
                                        } else
                                        {
                                            objAddedProfileImage.setOriginalFilePath("");
                                        }

                                        User objUser = new User();
                                        objUser.setProfileImage(objAddedProfileImage);
                                        lstUserList.add(objUser);
                                    }

                                    DashboardUserListAdapter objAdapter = new DashboardUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserList, FarmerDashBoardLandingActivity.this);
                                    recycler_view_Users.setAdapter(objAdapter);

                                    SpinProcess.setVisibility(View.GONE);
                                    relUserListContainer.setVisibility(View.VISIBLE);
                                    cardViewPager.setVisibility(View.VISIBLE);
                                    relBottomContainer.setVisibility(View.VISIBLE);
                                    relUserListContainerEmpty.setVisibility(View.GONE);
                                    cardViewPagerEmpty.setVisibility(View.GONE);
                                    relBottomContainerEmpty.setVisibility(View.GONE);

                                    // The button state follows only the first product, the one at
                                    // position 0.
                                    models.BuySellResponseModels.DataItem objDataItem = lstBuySellList.get(0);
                                    btnCancel.setText(getResources().getString(R.string.strCancel));

                                    // The signed-in user's own listing cannot be booked,
                                    // cancelled, called or messaged. The ids are compared ignoring
                                    // case.
                                    if (objDataItem.getUser().getId().equalsIgnoreCase(strUserId))
                                    {
                                        btnBookNow.setEnabled(false);
                                        btnCancel.setEnabled(false);
                                        relCallContainer.setEnabled(false);
                                        relMsgContainer.setEnabled(false);
                                    } else
                                    {
                                        btnBookNow.setEnabled(true);
                                        btnCancel.setEnabled(true);
                                        relCallContainer.setEnabled(true);
                                        relMsgContainer.setEnabled(true);
                                    }

                                    if (objDataItem.getInquiry() != null)
                                    {
                                        // Inquiry status 0, 1 or 2 shows Cancel. Status 3, any
                                        // other status, or no inquiry at all shows Book Now.
                                        if (objDataItem.getInquiry().getStatus() == 0 || objDataItem.getInquiry().getStatus() == 1 || objDataItem.getInquiry().getStatus() == 2)
                                        {
                                            btnBookNow.setVisibility(View.GONE);
                                            btnCancel.setVisibility(View.VISIBLE);
                                        } else if (objDataItem.getInquiry().getStatus() == 3)
                                        {
                                            btnCancel.setVisibility(View.GONE);
                                            btnBookNow.setVisibility(View.VISIBLE);
                                        } else
                                        {
                                            btnCancel.setVisibility(View.GONE);
                                            btnBookNow.setVisibility(View.VISIBLE);
                                        }
                                    } else
                                    {
                                        btnCancel.setVisibility(View.GONE);
                                        btnBookNow.setVisibility(View.VISIBLE);
                                    }
                                } else
                                {
                                    // The empty result still shows the category title and a count,
                                    // here always "0 ... nearby".
                                    String strCategoryData = slugCategoryDisp;

                                    txtCategory.setText(Utils.toTitleCase(strCategoryData));
                                    txtCatCountDetails.setText(lstBuySellList.size() + " " + Utils.toTitleCase(strCategoryData) + " " + getResources().getString(R.string.strNearby));

                                    // The empty pager uses lstErrorList, and it is shown only when
                                    // no product is left after filtering.
                                    errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, FarmerDashBoardLandingActivity.this);

                                    cardViewPagerEmpty.setAdapter(errorAdapter);
                                    errorAdapter.notifyDataSetChanged();

                                    SpinProcess.setVisibility(View.GONE);
                                    relUserListContainer.setVisibility(View.GONE);
                                    cardViewPager.setVisibility(View.GONE);
                                    relBottomContainer.setVisibility(View.GONE);
                                    relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                    cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                    relBottomContainerEmpty.setVisibility(View.VISIBLE);
                                }
                            } else
                            {
                                // A non-success response hides both the normal views and the
                                // empty-state views, then shows the error dialog.
                                isLoadData = false;
                                relUserListContainer.setVisibility(View.GONE);
                                cardViewPager.setVisibility(View.GONE);
                                relBottomContainer.setVisibility(View.GONE);

                                relUserListContainerEmpty.setVisibility(View.GONE);
                                cardViewPagerEmpty.setVisibility(View.GONE);
                                relBottomContainerEmpty.setVisibility(View.GONE);

                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Error Occurred!")
                                        .show();
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                            isLoadData = false;
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Error Occurred!")
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BuySellsResponse> call, Throwable t)
                    {
                        try
                        {
                            if (t != null)
                            {
                                // Failures whose message starts with "failed", in any case, show
                                // no dialog. All other failures do.
                                if (!t.getMessage().toLowerCase().startsWith("failed"))
                                {
                                    new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Error Occurred!")
                                            .show();
                                }
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e)
            {
                e.printStackTrace();
                isLoadData = false;
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText("Error Occurred!")
                                .show();

                    }
                });
            }
            return null;
        }
    }

    /*=================== Rating tasks ==========================*/

    // Loads the stored rating entry and asks for a rating when it is older than a day.
    private class GetDataForRating extends AsyncTask<Void, Void, RatingEntity> {

        @Override
        protected RatingEntity doInBackground(Void... voids) {
            RatingEntity dbentries;
            try {
                dbentries = db.objRatingDao().GetRatingEntity(objSessionManager.getUserId());
            } catch (Exception exe) {
                // A failed database read is treated like a missing row, so onPostExecute skips the
                // rating prompt instead of failing.
                dbentries = null;
                exe.printStackTrace();
            }
            return dbentries;
        }

        @Override
        protected void onPostExecute(final RatingEntity objRatingEntity) {
            // No stored entry means no rating prompt.
            if (objRatingEntity != null) {
                // fnGetDays returns text that is parsed as a whole number, so a non-numeric result
                // throws NumberFormatException here. The check is strictly greater than 1: an
                // entry one day old does not prompt, and one two days old does.
                if (Integer.parseInt(Utils.fnGetDays(objRatingEntity.getCreate_at())) > 1) {
                    // The entry is passed along with its equipment id, so Checkrating has both the
                    // id and the full record.
                    new Checkrating(objRatingEntity.getEquipmentId(), objRatingEntity).execute();

                }
            }
        }
    }

    /**
     * Reads the saved rating entry for the signed-in user off the main thread. Any database error
     * is only printed and yields null, and then nothing further happens.
     */
    private class GetDataForRatingShops extends AsyncTask<Void, Void, RatingEntity> {
        @Override
        protected RatingEntity doInBackground(Void... voids) {
            RatingEntity objEntity = null;
            try {
                objEntity = db.objRatingDao().GetRatingEntity(objSessionManager.getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return objEntity;
        }

        @Override
        protected void onPostExecute(RatingEntity ratingEntity) {
            if (ratingEntity != null) {
                String tmpDate = Utils.fnGetDays(ratingEntity.getCreate_at());
                // Integer.parseInt needs fnGetDays to return a plain whole-number string; the
                // check then runs only when more than one day has passed, e.g. 2 days starts it
                // and 1 day does not.
                int tmpDays = Integer.parseInt(tmpDate);
                if (tmpDays > 1) {
                    new CheckShopRating(ratingEntity.getEquipmentId(), ratingEntity).execute();
                }
            }
        }
    }

    /**
     * Same lookup as the shop version, but a due entry starts the product rating check instead.
     */
    private class GetDataForRatingprducts extends AsyncTask<Void, Void, RatingEntity> {
        @Override
        protected RatingEntity doInBackground(Void... voids) {
            RatingEntity objEntity = null;
            try {
                objEntity = db.objRatingDao().GetRatingEntity(objSessionManager.getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return objEntity;
        }

        @Override
        protected void onPostExecute(RatingEntity ratingEntity) {
            if (ratingEntity != null) {
                String tmpDate = Utils.fnGetDays(ratingEntity.getCreate_at());
                // Same rule as the shop check: the day count must parse as an int, and only more
                // than one day, e.g. 2, starts the product rating check.
                int tmpDays = Integer.parseInt(tmpDate);
                if (tmpDays > 1) {
                    new CheckProductRating(ratingEntity.getEquipmentId(), ratingEntity).execute();
                }
            }
        }
    }

    /**
     * Sends an equipment rating to the server with retry, then mirrors the new value into the
     * local rating row. doInBackground only enqueues the call, so the task finishes before any
     * response arrives.
     */
    private class SubmitRating extends AsyncTask<Void, Void, Void> {
        String strEquipmentId;
        String UserId;
        int Rating;
        int RatingId;

        public SubmitRating(String strEquipmentId, String userId, int rating, int ratingId) {
            this.strEquipmentId = strEquipmentId;
            this.UserId = userId;
            this.Rating = rating;
            this.RatingId = ratingId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                // The header value is the token type and token joined by one space, e.g. "Bearer"
                // and "abc" give "Bearer abc".
                CallUtils.enqueueWithRetry(ApiClient.getClient("https://api.farm.example/").create(ApiInterface.class).fnUpdateRating(strTokenType + " " + strTokenToken, strEquipmentId, String.valueOf(Rating)), new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                String strResopnse = response.body().string().toString();
                                JSONObject objJson = new JSONObject(strResopnse);
                                // The local row is updated whenever the "success" key is present,
                                // whatever its value; a reply without the key leaves it unchanged.
                                if (objJson.has("success")) {
                                    boolean strSuccess = objJson.getBoolean("success");
                                    // Runs the Room write on a background thread rather than on
                                    // the Retrofit callback thread.
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(Void... voids) {
                                            db.objRatingDao().updateAll(Rating, strEquipmentId, RatingId);
                                            return null;
                                        }
                                    }.execute();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Asks the server about the equipment rating and shows the popup only when it answers with
     * success false. This call uses plain enqueue, so it is not retried.
     */
    private class Checkrating extends AsyncTask<Void, Void, Void> {
        String strEquipMentId;
        RatingEntity objRatingEntity;

        public Checkrating(String strEquipMentId, RatingEntity objRatingEntity) {
            this.strEquipMentId = strEquipMentId;
            this.objRatingEntity = objRatingEntity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiInterface api = ApiClient.getClient("https://api.farm.example/").create(ApiInterface.class);
                String strUrl = "https://api.farm.example/api/v1/equipment/rating/" + strEquipMentId;
                api.fnCheckRating(strTokenType + " " + strTokenToken, strUrl).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {


                            // The body is read before any success check, so an error reply ends in
                            // the catch below and no popup is shown.
                            String strResopnse = response.body().string().toString();
                            JSONObject objRatingResponce = new JSONObject(strResopnse);
                            if (objRatingResponce.has("success")) {
                                boolean status = objRatingResponce.getBoolean("success");
                                // A missing "success" key or a true value shows nothing.
                                if (!status) {
                                    fnShowRatingPopup(objRatingEntity);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Same flow as SubmitRating, but it posts through the product rating endpoint. The local
     * update still goes through the same updateAll on the shared rating table.
     */
    private class SubmitRatingProduct extends AsyncTask<Void, Void, Void> {
        String strEquipmentId;
        String UserId;
        int Rating;
        int RatingId;

        public SubmitRatingProduct(String strEquipmentId, String userId, int rating, int ratingId) {
            this.strEquipmentId = strEquipmentId;
            this.UserId = userId;
            this.Rating = rating;
            this.RatingId = ratingId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                CallUtils.enqueueWithRetry(ApiClient.getClient("https://api.farm.example/").create(ApiInterface.class).fnUpdateRatingProduct(strTokenType + " " + strTokenToken, strEquipmentId, String.valueOf(Rating)), new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                String strResopnse = response.body().string().toString();
                                JSONObject objJson = new JSONObject(strResopnse);
                                if (objJson.has("success")) {
                                    boolean strSuccess = objJson.getBoolean("success");
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(Void... voids) {
                                            db.objRatingDao().updateAll(Rating, strEquipmentId, RatingId);
                                            return null;
                                        }
                                    }.execute();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Product version of Checkrating; only the URL path and the popup differ.
     */
    private class CheckProductRating extends AsyncTask<Void, Void, Void> {
        String strProductId;
        RatingEntity objRatingEntity;

        public CheckProductRating(String strEquipMentId, RatingEntity objRatingEntity) {
            this.strProductId = strEquipMentId;
            this.objRatingEntity = objRatingEntity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiInterface api = ApiClient.getClient("https://api.farm.example/").create(ApiInterface.class);
                String strUrl = "https://api.farm.example/api/v1/products/rating/" + strProductId;
                api.fnCheckRating(strTokenType + " " + strTokenToken, strUrl).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {


                            String strResopnse = response.body().string().toString();
                            JSONObject objRatingResponce = new JSONObject(strResopnse);
                            if (objRatingResponce.has("success")) {
                                boolean status = objRatingResponce.getBoolean("success");
                                if (!status) {
                                    fnShowRatingPopupProduct(objRatingEntity);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Stores one local rating row per booked product that has no row yet for this user and has
     * status 1.
     */
    private class AddRatingDataProduct extends AsyncTask<Void, Void, Void> {
        List<models.ProductBookingModels.DataItem> lstRating;

        public AddRatingDataProduct(List<models.ProductBookingModels.DataItem> lstRating) {
            this.lstRating = lstRating;

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Products are stored in RatingEntity through the equipment id field, so product
                // rows share the table with equipment rows.
                for (models.ProductBookingModels.DataItem objItem : lstRating) {
                    if (objItem.getProduct() != null)
                        if (db.objRatingDao().RatingExist(objItem.getProductId(), objSessionManager.getUserId()) == 0) {
                            if (objItem.getStatus() == 1) {
                                RatingEntity objRatingEntity = new RatingEntity();
                                objRatingEntity.setEquipmentId(objItem.getProductId());
                                // Only the first image is used. A product with no images throws
                                // here, and the single catch around the loop then skips every item
                                // after it.
                                objRatingEntity.setImagePath(objItem.getProduct().getImages().get(0).getOriginalFilePath());
                                objRatingEntity.setName(objItem.getProduct().getName());
                                objRatingEntity.setUserId(objSessionManager.getUserId());
                                // The age used later by fnGetDays is counted from the booking's
                                // last update, not from when the row was inserted.
                                objRatingEntity.setCreate_at(objItem.getUpdatedAt());
                                db.objRatingDao().insertAll(objRatingEntity);
                            }
                        }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Shop version of Checkrating; only the URL path and the popup differ.
     */
    private class CheckShopRating extends AsyncTask<Void, Void, Void> {
        String strShopId;
        RatingEntity objRatingEntity;

        public CheckShopRating(String strEquipMentId, RatingEntity objRatingEntity) {
            this.strShopId = strEquipMentId;
            this.objRatingEntity = objRatingEntity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiInterface api = ApiClient.getClient("https://api.farm.example/").create(ApiInterface.class);
                String strUrl = "https://api.farm.example/api/v1/shops/rating/" + strShopId;
                api.fnCheckRating(strTokenType + " " + strTokenToken, strUrl).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {


                            String strResopnse = response.body().string().toString();
                            JSONObject objRatingResponce = new JSONObject(strResopnse);
                            if (objRatingResponce.has("success")) {
                                boolean status = objRatingResponce.getBoolean("success");
                                if (!status) {
                                    fnShowRatingPopupShop(objRatingEntity);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    private class SubmitRatingShops extends AsyncTask<Void, Void, Void> {
        int Rating;
        String strEquipmentId;
        String UserId;
        int RatingId;

        public SubmitRatingShops(String strEquipmentId, String UserId, int Rate, int RatingId) {
            this.strEquipmentId = strEquipmentId;
            this.UserId = UserId;
            this.Rating = Rate;
            this.RatingId = RatingId;

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The method only enqueues the request and returns at once. The network call and
                // its callback run after this background task has finished.
                Retrofit retrofit = ApiClient.getClient("https://shop-api.example/");
                ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                // The header is the token type and token joined by one space, e.g. "Bearer" and
                // "abc" give "Bearer abc". The rating goes as text, so 4 is sent as "4".
                CallUtils.enqueueWithRetry(apiInterface.fnUpdateRatingShop(strTokenType + " " + strTokenToken,
                        strEquipmentId, String.valueOf(Rating)), new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                String str = response.body().string().toString();
                                JSONObject obj = new JSONObject(str);
                                // The local row is updated only when the reply has a "success"
                                // key. If that value is not a JSON boolean, getBoolean throws, the
                                // catch below takes it and the local update is skipped.
                                if (obj.has("success")) {
                                    obj.getBoolean("success");

                                    // Room queries are not allowed on the main thread, where
                                    // Retrofit delivers callbacks on Android. So the update runs
                                    // in its own background task.
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(Void... voids) {
                                            // Updates the stored rating for this equipment id and
                                            // rating id with the value just sent. This keeps the
                                            // local table matching what the server accepted.
                                            db.objRatingDao().updateAll(Rating, strEquipmentId, RatingId);
                                            return null;
                                        }
                                    }.execute();

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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

    // Stores a local rating entry for each confirmed shop booking that has none yet.
    private class AddRatingDataShop extends AsyncTask<Void, Void, Void> {
        List<models.ShopMyBookingResponse.DataItem> lstRating;

        public AddRatingDataShop(List<models.ShopMyBookingResponse.DataItem> lstRating) {
            this.lstRating = lstRating;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The try wraps the whole loop. An exception on one item ends the pass, and later
                // items in the list are not stored. One such case is a shop whose image list is
                // empty, so get(0) fails.
                for (models.ShopMyBookingResponse.DataItem obj : lstRating) {
                    int objCount = 0;
                    {
                        if (obj.getShop() != null) {
                            // Bookings without a shop are skipped. The check is per shop id and
                            // current user, so a second booking of the same shop adds no second
                            // rating row.
                            objCount = db.objRatingDao()
                                    .RatingExist(obj.getShopId(), objSessionManager.getUserId());
                            // Only bookings with status 1 get a rating entry. Other statuses are
                            // counted elsewhere but never stored here.
                            if (objCount == 0 && obj.getStatus() == 1) {
                                RatingEntity objRating = new RatingEntity();
                                objRating.setEquipmentId(obj.getShopId());
                                objRating.setImagePath(obj.getShop().getImages().get(0).getOriginalFilePath());
                                objRating.setName(obj.getShop().getName());
                                objRating.setUserId(objSessionManager.getUserId());
                                // The booking's update time becomes the rating's creation time.
                                objRating.setCreate_at(obj.getUpdatedAt());
                                db.objRatingDao().insertAll(objRating);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private class AddRatingData extends AsyncTask<Void, Void, Void> {

        List<DataItem> lstRating;

        public AddRatingData(List<DataItem> lstEquipList) {
            this.lstRating = lstEquipList;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                for (DataItem obj : lstRating) {
                    if (obj.getEquipment() != null) {
                        //Add Rating Data To local Database
                        int BTYExist = db.objRatingDao().RatingExist(obj.getEquipmentId(), objSessionManager.getUserId());
                        if (BTYExist == 0) {
                            if (obj.getStatus() == 1) {
                                RatingEntity objR = new RatingEntity();
                                objR.setEquipmentId(obj.getEquipmentId());
                                objR.setImagePath(obj.getEquipment().getImages().get(0).getOriginalFilePath());
                                objR.setName(obj.getEquipment().getAttributes().getName());
                                objR.setUserId(objSessionManager.getUserId());
                                objR.setCreate_at(obj.getUpdatedAt());
                                db.objRatingDao().insertAll(objR);
                            }
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }
}
