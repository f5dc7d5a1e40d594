package com.dorsatix;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import cutomcontrol.LocationTrack;
import cutomcontrol.WrapViewPager;

import interfacemodel.OfferClickListner;
import interfacemodel.OnCardClickListner;
import interfacemodel.OnShopCardClickListner;
import interfacemodel.OnUserCardClickListner;
import java.util.ArrayList;
import java.util.List;
import models.CategoryDetails;
import models.FarmerErrorMessage;
import models.MyBookinResponse.DataItem;
import models.ProfileResponseModel.Data;

import networkBroadcastReciver.ConnectivityReceiver;

import utils.ActivityAnimator;
import utils.SessionManager;

public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener, View.OnTouchListener, OnUserCardClickListner, OfferClickListner ,ConnectivityReceiver.ConnectivityReceiverListener,OnShopCardClickListner, PermissionListener {
    WrapViewPager cardViewPager;
    LocationTrack locationTrack;
    List<models.EquipmentResponseModels.DataItem> lstMyEuipmentList;
    ArrayList<String> lstFilterEquipmentIds;
    String strCategory, strBookingtype, strInqType, strShopCat, strBuySellCat, slugCategoryDisp;

    int intFilterStatus;
    SessionManager objSessionManager;
    Data objProfile;
    List<FarmerErrorMessage> lstErrorList;
    Button btnAddNow;
    String strFilterDistacnce, strFilterOffer, strFilterShopDistance,strFilterVehicalType="",strFilterPropertyType="",strFilterAcers="", strFitlerRateAmount;
    private final int[] mData = new int[]{
            R.drawable.ic_bg_1,
            R.drawable.ic_bg_2,
            R.drawable.ic_bg_3,
            R.drawable.ic_bg_4};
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
     * button label for that empty state. This variant and the shop variant read
     * objProfile.getName(), so the profile must be loaded first.
     */
    private void fnAddFarmerErrorData() {
        btnAddNow.setText(getResources().getString(R.string.strAddNow));
        lstErrorList = new ArrayList<>();
        lstErrorList.add(new FarmerErrorMessage(R.drawable.ic_error_1, R.drawable.ic_bg_1, getResources().getString(R.string.strWelSir)+"\n"+objProfile.getName(), getResources().getString(R.string.strErrorone), ""));
        lstErrorList.add(new FarmerErrorMessage(R.drawable.ic_error_2, R.drawable.ic_bg_2, getResources().getString(R.string.strSorrySir)+"\n"+objProfile.getName(), getResources().getString(R.string.strErrortwo), getResources().getString(R.string.strErrorthree)));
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
        lstErrorList.add(new FarmerErrorMessage(R.drawable.ic_error_2, R.drawable.ic_bg_2, getResources().getString(R.string.strSorrySir)+"\n"+objProfile.getName(), getResources().getString(R.string.strShopNodatatwo), getResources().getString(R.string.strShopNodatathree)));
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
        } else {
            locationTrack.showSettingsAlert();
        }
    }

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


}
