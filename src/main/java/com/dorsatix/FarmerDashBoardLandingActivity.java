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

}
