package com.dorsatix;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.trafi.anchorbottomsheetbehavior.AnchorBottomSheetBehavior;
import cutomcontrol.WrapViewPager;

import interfacemodel.OfferClickListner;
import interfacemodel.OnCardClickListner;
import interfacemodel.OnShopCardClickListner;
import interfacemodel.OnUserCardClickListner;
import java.util.ArrayList;
import java.util.List;
import models.InquiriesResponse.ProfileImage;
import models.MyBookinResponse.DataItem;

import networkBroadcastReciver.ConnectivityReceiver;

import utils.ActivityAnimator;
import utils.Utils;

/**
 * Dashboard screen that shows one card list at a time in a pager and handles every button on those
 * cards and on the detail bottom sheet. Which list is live depends on strCategory ("inquiries",
 * "booking", "shops market", "buy sell", or anything else for the equipment list lstList). Inside
 * inquiries and booking, strInqType or strBookingtype picks the sub-list: "farmer", "buysell", or
 * anything else for the shop list.
 */
public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener
        , View.OnTouchListener, OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener
        , OnShopCardClickListner, PermissionListener

{

    RelativeLayout relWhatButton;
    RelativeLayout relFbButton;
    Button btnBookNowDet;
    Button btnCancelDet;
    Button btnCancel;
    Button btnBookNow;
    Button btnAddNow;
    String strCategory;
    WrapViewPager cardViewPager;
    CardView objChildCardView;
    RelativeLayout relCardDetailsContainer;
    String slugCategoryDisp;
    String strFilterDistacnce;
    String strFitlerRateAmount;
    /**
     * Starts as "" rather than null, so the filter screen always receives a string for this key
     * even before any filter has been chosen.
     */
    String strFilterVehicalType="";
    String strFilterPropertyType = "";
    String strFilterAcers="";
    String strId;
    String strInqType;
    String strBuySellCat;
    String strFilterOffer;
    String strFilterShopDistance;
    String strShopCat;
    String strBookingtype;


    /**
     * Public, and passed to the category picker so it opens on the tab that was last selected.
     */
    public int tabIndex;
    int intFilterStatus;
    RelativeLayout relnoInternetContainer;
    /**
     * Each of these lists is read by pager position for its own category or sub-type. The list for
     * the category on screen must match the pager's pages one to one.
     */
    List<DataItem> lstBookingList;
    List<models.ProductBookingModels.DataItem> lstProductBookingList;
    List<models.ShopMyBookingResponse.DataItem> lstBookingListShop;
    List<models.InquiriesResponse.DataItem> lstEnquiriesList;
    List<models.ShopInquiriesResponse.DataItem> lstInquiryListShop;
    /**
     * lstMyEuipmentList is sent to the filter screen only while "inquiries" is showing. Card
     * actions on the equipment list read lstList instead.
     */
    List<models.EquipmentResponseModels.DataItem> lstMyEuipmentList;
    List<models.EquipmentResponseModels.DataItem> lstList;
    List<models.ShopEquipmentResponseModel.DataItem> lstListShop;
    List<models.BuySellResponseModels.DataItem> lstBuySellList;
    List<models.ProductInquiryModels.DataItem> lstProductInquirylist;
    /**
     * Sent to the filter screen as a JSON string, together with the equipment list, only while the
     * "inquiries" category is showing.
     */
    ArrayList<String> lstFilterEquipmentIds;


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
                                    , model.getEquipment().getId()).execute();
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
                                    , model.getEquipment().getId()).execute();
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
                                        , model.getEquipment().getId()).execute();
                            } else if (strInqType.equalsIgnoreCase("buysell")) {
                                int index = cardViewPager.getCurrentItem();
                                models.ProductInquiryModels.DataItem model = lstProductInquirylist.get(index);
                                String strProductName = model.getProduct().getName();
                                fnAddBookingErrorData();
                                // Cancelling a buy-sell inquiry sends the product owner's id with
                                // status 2.
                                new CancelInquiryListProduct(model.getId(), index, 2, model.getProductUserId()).execute();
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
                                        , model.getEquipment().getId()).execute();
                            } else if (strInqType.equalsIgnoreCase("buysell")) {
                                int index = cardViewPager.getCurrentItem();
                                models.ProductInquiryModels.DataItem model = lstProductInquirylist.get(index);
                                String strProductName = model.getProduct().getName();
                                fnAddBookingErrorData();
                                new CancelInquiryListProduct(model.getId(), index, 2, model.getProductUserId()).execute();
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

}
