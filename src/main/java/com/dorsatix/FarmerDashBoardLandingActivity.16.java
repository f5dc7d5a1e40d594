package com.dorsatix;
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

import networkBroadcastReciver.ConnectivityReceiver;
import roomdatabase.entity.RatingEntity;
import utils.Utils;

/**
 * Dashboard that shows equipment, bookings, inquiries, shops and buy-sell items as cards in a
 * pager, and reloads them when connectivity changes.
 */
public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner , View.OnClickListener, View.OnTouchListener, OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner ,  PermissionListener{
    Button btnBookNow, btnCancel;
    /**
     * Only the code-500 branch writes this, and it is never reset. It carries over between calls
     * and is the fallback target when strId matches no card.
     */
    int intposition = 0;
    WrapViewPager cardViewPager;
    TextView txtCategory;
    RelativeLayout relFbButton, relWhatButton, relDoneContainer, relUserListContainer, relnoInternetContainer;
    /**
     * Guards the first load. The code-100, code-1000 and default branches start requests only
     * while this is false.
     */
    boolean isLoadData;
    List<models.EquipmentResponseModels.DataItem> lstList;
    /**
     * Filter fields hold strings. "0" or "" means no filter is applied for that field.
     */
    String strCategory, strInqType, strBookingtype, strId, strShopCat, strFilterShopDistance, strFilterOffer, strBuySellCat, strFilterDistacnce, strFitlerRateAmount, strFilterPropertyType = "", slugCategoryDisp, strFilterAcers = "", strFilterVehicalType = "";
    /**
     * intFilterStatus uses -1 for no status filter. intGlobalRequestCode chooses the branch in
     * onNetworkConnectionChanged.
     */
    int intFilterStatus, intGlobalRequestCode;
    List<models.ProductBookingModels.DataItem> lstProductBookingList;
    List<models.BuySellResponseModels.DataItem> lstBuySellList;
    List<models.ShopEquipmentResponseModel.DataItem> lstListShop;
    List<models.InquiriesResponse.DataItem> lstEnquiriesList;
    List<models.ShopInquiriesResponse.DataItem> lstInquiryListShop;
    List<models.ProductInquiryModels.DataItem> lstProductInquirylist;
    List<models.ShopMyBookingResponse.DataItem> lstBookingListShop;
    List<models.MyBookinResponse.DataItem> lstBookingList;
    Button btnAddNow;
    /**
     * Equipment ids used to filter farmer inquiries. An empty list means no filter.
     */
    ArrayList<String> lstFilterEquipmentIds;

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
    /**
     * Reads the stored rating entry for the current user off the main thread. If the read throws,
     * the entry is treated as missing and no rating check starts.
     */
    private class GetDataForRating extends AsyncTask<Void, Void, RatingEntity> {
        @Override
        protected RatingEntity doInBackground(Void... params) {
            RatingEntity objRatingEntity = null;
            try {
                objRatingEntity = db.objRatingDao().GetRatingEntity(objSessionManager.getUserId());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return objRatingEntity;
        }

        @Override
        protected void onPostExecute(RatingEntity ratingEntityresult) {
            if (ratingEntityresult != null) {
                // The day count arrives as a string and is parsed here. It is not inside the try
                // block above. The check runs only when more than one day has passed: 1 skips it,
                // 2 starts it.
                if (Integer.parseInt(Utils.fnGetDays(ratingEntityresult.getCreate_at())) > 1) {
                    new Checkrating(ratingEntityresult.getEquipmentId(), ratingEntityresult).execute();

                }
            }
        }
    }

    /**
     * Same lookup as GetDataForRating. The difference is the follow-up: CheckProductRating instead
     * of Checkrating.
     */
    private class GetDataForRatingprducts extends AsyncTask<Void, Void, RatingEntity> {
        @Override
        protected RatingEntity doInBackground(Void... params) {
            RatingEntity objRatingEntity = null;
            try {
                objRatingEntity = db.objRatingDao().GetRatingEntity(objSessionManager.getUserId());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return objRatingEntity;
        }

        @Override
        protected void onPostExecute(RatingEntity ratingEntityresult) {
            if (ratingEntityresult != null) {
                // Same rule as the equipment rating: only entries more than one day old lead to a
                // product rating check.
                if (Integer.parseInt(Utils.fnGetDays(ratingEntityresult.getCreate_at())) > 1) {
                    new CheckProductRating(ratingEntityresult.getEquipmentId(), ratingEntityresult).execute();

                }
            }
        }
    }

}
