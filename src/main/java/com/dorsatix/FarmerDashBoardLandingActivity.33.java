package com.dorsatix;

import adapters.DashboardUserListAdapter;
import adapters.FarmerDashboardCategoryDetailsListAdapter;
import adapters.FarmerDashboardErrorListAdapter;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.github.ybq.android.spinkit.SpinKitView;
import com.gun0912.tedpermission.PermissionListener;
import cutomcontrol.WrapViewPager;

import interfacemodel.OfferClickListner;
import interfacemodel.OnCardClickListner;
import interfacemodel.OnShopCardClickListner;
import interfacemodel.OnUserCardClickListner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import models.EquipmentResponseModels.EquipmentResponse;
import models.EquipmentResponseModels.User;
import models.FarmerErrorMessage;

import networkBroadcastReciver.ConnectivityReceiver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;
import utils.SessionManager;
import utils.Utils;

/**
 * Dashboard for farmers that lists nearby equipment of one category, with a card pager, a user
 * strip and booking actions for the first listing shown.
 */
public class FarmerDashBoardLandingActivity extends BaseActivity implements  OnCardClickListner, View.OnClickListener,View.OnTouchListener,OnUserCardClickListner, OfferClickListner,ConnectivityReceiver.ConnectivityReceiverListener,OnShopCardClickListner,PermissionListener {


    RelativeLayout relUserListContainer,relUserListContainerEmpty, relCallContainer ;
    RelativeLayout relMsgContainer;
    RelativeLayout relBottomContainer,relBottomContainerEmpty;

    Button btnBookNow,btnCancel;
    WrapViewPager cardViewPagerEmpty,cardViewPager;
    TextView txtCatCountDetails;
    SpinKitView SpinProcess;
    RecyclerView recycler_view_Users;


    String strCategory;
    String strTokenType,strTokenToken,strUserId;
    SessionManager objSessionManager;
    FarmerDashboardCategoryDetailsListAdapter adapter;
    FarmerDashboardErrorListAdapter errorAdapter;

    List<models.EquipmentResponseModels.DataItem> lstList;
    List<User> lstUserList;
    List<FarmerErrorMessage> lstErrorList;

    /**
     * Set true only once a successful HTTP response arrives, and reset to false on any error,
     * failure or exception during loading.
     */
    boolean isLoadData = false;


    /*
     * Loads the equipment of a category and, when a filter is set, keeps only the items
     * that match the chosen distance, rent and category specific attributes.
     */
    private class GetMyEquipmetnByCat extends AsyncTask<Void, Void, Void> {

        /**
         * These must be set before execute(). strCategory hides the activity field of the same
         * name, so every use below reads the task's copy. The filter strings must hold integers
         * where they are parsed (distance, rent), or the whole response is reported as an error.
         */
        String strCategory,strAcers,strDistacnce,strRateAmount,strVehicalType,strPropertyType;
        boolean isFromFilter;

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

}
