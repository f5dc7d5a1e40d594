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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.ybq.android.spinkit.SpinKitView;
import com.gun0912.tedpermission.PermissionListener;
import com.makeramen.roundedimageview.RoundedImageView;

import cutomcontrol.AlphaAndScalePageTransformer;
import cutomcontrol.CenterRippleBackground;
import cutomcontrol.WrapViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import interfacemodel.OfferClickListner;
import interfacemodel.OnCardClickListner;
import interfacemodel.OnShopCardClickListner;
import interfacemodel.OnUserCardClickListner;
import java.util.ArrayList;
import java.util.List;
import models.FarmerErrorMessage;
import models.MyBookinResponse.DataItem;

import networkBroadcastReciver.ConnectivityReceiver;

/**
 * This is the farmer dashboard screen. Clicks, touches, card callbacks, offer clicks, connectivity
 * changes, shop card clicks and permission results are all delivered to this single instance.
 */
public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener, View.OnTouchListener, OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener {

    WrapViewPager cardViewPager, cardViewPagerEmpty;
    FarmerDashboardCategoryDetailsListAdapter adapter;
    FarmerDashboardErrorListAdapter errorAdapter;
    List<FarmerErrorMessage> lstErrorList;
    List<models.EquipmentResponseModels.DataItem> lstList;
    List<models.ShopEquipmentResponseModel.DataItem> lstListShop;
    List<models.InquiriesResponse.DataItem> lstEnquiriesList;
    List<models.BuySellResponseModels.DataItem> lstBuySellList;
    List<models.ProductBookingModels.DataItem> lstProductBookingList;
    List<models.ProductInquiryModels.DataItem> lstProductInquirylist;
    List<DataItem> lstBookingList;
    List<models.ShopMyBookingResponse.DataItem> lstBookingListShop;
    List<models.ShopInquiriesResponse.DataItem> lstInquiryListShop;
    MyBookingAdapter objMyBookingAdapter;
    OfferActivityAdapter objOfferAdapter;
    ShopMyBookingAdapter objBookingAdapter;
    ShopInquiriesAdapter objInquiryAdapter;
    InquiriesAdapter objInquiriesAdapter;
    DashboardProductsListAdapter objDashboardProductsListAdapter;
    ProductBookingListAdapter objProductBookingListAdapter;
    ProductInquiryListAdapter objProductInquiryListAdapter;

    Button btnAddNow, btnBookNow, btnCancel, btnBookNowDet, btnCancelDet;
    String strCategory, strUserId, strBookingtype, strInqType;
    ImageView imgSlideDown, imgInteraction, imgFilterbtn, imgSearch, imgInteractionDet;
    TextView txtCategory, txtCatCountDetails, txtDetUser, txtDetHeadTitile, txthead1, txthead2, txthead3, txthead4,
            txtVal1, txtVal2, txtVal3, txtVal4, txtOtherEquipment, txtotherImg,txtDetPhoneNo;
    LinearLayout ll_mask, linTxtCategoryContainer, linImageDispContainer, linDetotherContainer, linHashscroller;
    private View dim;
    RelativeLayout relCardDetailsContainer, relBottomContainer, relUserListContainer, relBottomContainerEmpty,
            relUserListContainerEmpty, relDoneContainer, relDoneContainerDet,
            relNotiBudge, relMsgContainer, relMsgContainerDet, relCallContainer, relCallContainerDet, relFbButton, relWhatButton,
            relParentContainer,relnoInternetContainer;
    SpinKitView SpinProcess;
    CenterRippleBackground relRippleBg, relRippleBg1;
    CircleImageView imgOther1, imgOther2, imgOther3, imgOther4, imgDetHeader, imgDetUser;
RoundedImageView imgProfile;
    RecyclerView recycler_view_Users;
    LinearLayoutManager linearLayoutManager;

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
}
