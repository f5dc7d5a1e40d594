package com.dorsatix;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.gun0912.tedpermission.PermissionListener;
import cutomcontrol.WrapViewPager;

import interfacemodel.OfferClickListner;
import interfacemodel.OnCardClickListner;
import interfacemodel.OnShopCardClickListner;
import interfacemodel.OnUserCardClickListner;
import java.util.ArrayList;
import java.util.List;
import models.MyBookinResponse.DataItem;

import networkBroadcastReciver.ConnectivityReceiver;
import roomdatabase.entity.RatingEntity;
import utils.Utils;

/**
 * Dashboard screen that shows one category of cards at a time (equipment, shops, buy-sell,
 * bookings or inquiries) and reloads it when the picker, card-detail or filter screens return.
 */
public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener, View.OnTouchListener, OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener {
    ArrayList<String> lstFilterEquipmentIds;
    public int tabIndex;
    List<DataItem> lstBookingList;
    List<models.InquiriesResponse.DataItem> lstEnquiriesList;
    List<models.EquipmentResponseModels.DataItem> lstList;
    List<models.ShopEquipmentResponseModel.DataItem> lstListShop;
    List<models.ShopInquiriesResponse.DataItem> lstInquiryListShop;
    List<models.ShopMyBookingResponse.DataItem> lstBookingListShop;
    List<models.BuySellResponseModels.DataItem> lstBuySellList;
    List<models.ProductInquiryModels.DataItem> lstProductInquirylist;
    List<models.ProductBookingModels.DataItem> lstProductBookingList;
    boolean isLoadData;
    Button btnAddNow;
    String strCategory, strShopCat, strFilterDistacnce, strFitlerRateAmount, strFilterPropertyType = "", strFilterAcers = "", strFilterVehicalType = "", strId, strBookingtype, strInqType, strBuySellCat, slugCategoryDisp;
    /**
     * intposition starts at 0 and keeps its last value whenever a returned ID is not found in the
     * current list.
     */
    int intposition = 0, intFilterStatus;
    String strFilterShopDistance, strFilterOffer;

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


    TextView txtCategory;
    RelativeLayout relFbButton, relWhatButton, relUserListContainer, relnoInternetContainer;
    RelativeLayout relDoneContainer;
    Button btnBookNow, btnCancel;
    /**
     * Set on every activity result before any branch runs.
     */
    int intGlobalRequestCode;
    WrapViewPager cardViewPager;
}
