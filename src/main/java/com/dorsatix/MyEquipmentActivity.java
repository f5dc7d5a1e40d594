/*
 * Shows the signed-in user's listings as either an equipment list or a shop list, switched by two
 * tab labels, and lets the user add, edit, delete or activate each entry through REST calls. init
 * reads the starting mode from the IsMyShop extra, styles the tabs and fills the empty-state
 * panel. onStart then calls fnLoadViewData, which attaches the matching adapter and starts one of
 * two AsyncTasks whose callbacks refill the shared backing list in place. A row's menu stores the
 * chosen id and category in fields and toggles the bottom sheet; the sheet's Edit and Delete
 * actions later read those fields. A connectivity receiver is registered in onResume and released
 * in onPause, and onNetworkConnectionChanged reloads the list when the connection returns.
 */
package com.dorsatix;

import adapters.MyEquipmentAdapter;
import adapters.ShopEquipmentAdapter;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;
import com.qhutch.bottomsheetlayout.BottomSheetLayout;

import interfacemodel.OnEquipmentClickListner;

import java.util.ArrayList;
import java.util.List;

import models.EquipmentResponseModels.DataItem;
import models.EquipmentResponseModels.EquipmentResponse;
import models.ShopEquipmentResponseModel.ShopsResponse;
import models.UpdateEquipmentStatusPost;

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

public class MyEquipmentActivity extends BaseActivity implements OnEquipmentClickListner,View.OnClickListener,ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Bottom sheet holding the Edit and Delete actions for the entry picked from a row menu; its
     * drag progress also drives the dim overlay and the tap mask.
     */
    BottomSheetLayout layoutbottom;
    private View dim;
    /**
     * Backing list for the equipment adapter; the fetch callback clears and refills this same
     * object, so it must never be reassigned after adapters are built over it.
     */
    List<DataItem> lstList;
    RecyclerView recycler_view;
    /**
     * Backing list for the shop adapter, refilled in place by the shop fetch callback just like
     * lstList.
     */
    List<models.ShopEquipmentResponseModel.DataItem> lstShopList;
    MyEquipmentAdapter adapter;
    ShopEquipmentAdapter objShopEquipmentAdapter;
    SessionManager objSessionManager;
    /**
     * Token type and token read from the session in init; every request sends them joined by one
     * space as its authorization value, e.g. "Bearer" and "abc" give "Bearer abc".
     */
    String strTokenType,strTokenToken;
    RelativeLayout relCardDetailsContainer;
    TextView txtEdit;
    SpinKitView SpinProcess;
    RelativeLayout rel1;
    LinearLayout ll_mask;
    TextView txtDelete;

    ImageView imgHead;
    TextView txtHead;
    TextView txtText1;
    TextView txtText2;
    RelativeLayout relNoDataContainer;
    RelativeLayout relnoInternetContainer;
    ConnectivityReceiver objConnectivityReceiver;
    TextView txtHeader;
    TextView txtFragmentFarmer;
    TextView txtFragmentShop;
    RelativeLayout relAddEqpContainer;
    ImageView profile_toolbar_img_back;
    /**
     * Id and category of the entry whose menu was tapped last, set by OnMenuclick and read by the
     * Edit and Delete actions; they stay null until a menu has been tapped.
     */
    String strShopId,strEquipmentId,strCategory;
    /**
     * IsMyEquipment and IsMyShops record which tab is highlighted so a tap on the active tab does
     * nothing; Istarted is set at the end of init and gates every list load.
     */
    boolean IsMyEquipment,IsMyShops,Istarted;
    LinearLayout line1;
    /**
     * Decides which list the screen works on: false means equipment, true means shops; it picks
     * the adapter, the fetch task, the delete call and the edit screen.
     */
    boolean IsMyShop;
    /**
     * Runs the screen setup; InitView has to come first because the header, tab labels and
     * empty-state views used below are only looked up there, and calling them earlier would throw
     * on null views.
     */
    @Override
    public void init() {
        objConnectivityReceiver = new ConnectivityReceiver();

        Intent intent = getIntent();
        IsMyEquipment = true;
        IsMyShops = false;

        InitView();
        // With no extra the screen falls back to equipment mode; an extra of true switches the
        // header, tab highlight and tab flags to shop mode.
        if (intent.hasExtra("IsMyShop")){
            IsMyShop = intent.getBooleanExtra("IsMyShop",false);
        }else {
            IsMyShop = false;
        }
        if (IsMyShop){
            txtHeader.setText(getResources().getString(R.string.strMyShop));
            IsMyEquipment = false;
            IsMyShops = true;
            fnChangebgWhite(txtFragmentFarmer);
            fnChangebgAqua(txtFragmentShop);
        }else {
            txtHeader.setText(getResources().getString(R.string.strMyEquip));
            fnChangebgAqua(txtFragmentFarmer);
            fnChangebgWhite(txtFragmentShop);
        }
        // The session values are read once here, so a token changed later while this screen is
        // open is not picked up until init runs again.
        objSessionManager=new SessionManager(AppController.context);
        strTokenType =objSessionManager.getTokenType();
        strTokenToken=objSessionManager.getTokenToken();


        // Progress runs from 0 when the sheet is collapsed to 1 when it is fully open; it becomes
        // the dim overlay's alpha, so a half-open sheet gives alpha 0.5.
        layoutbottom.setOnProgressListener(new BottomSheetLayout.OnProgressListener() {
            @Override
            public void onProgress(float progress) {
                dim.setAlpha(progress);
                Log.d("alpha", String.valueOf(progress));
                // The tap mask appears only at exactly 1.0, so during a drag it stays hidden and
                // only a fully open sheet can be closed by tapping outside it.
                if (progress == 1.0){
                    ll_mask.setVisibility(View.VISIBLE);
                }else{
                    ll_mask.setVisibility(View.GONE);
                }
            }
        });
        // Set last so that fnLoadViewData and the connectivity callback do not start a load before
        // views, adapters' lists and tokens exist.
        Istarted = true;
        // Fills the empty-state panel for the starting mode; it stays hidden until a fetch returns
        // nothing or fails.
        fnSetNoData(IsMyShop);
    }

    /**
     * Calls fnLoadViewData each time the screen becomes visible, so returning from an add or edit
     * screen refetches the current list.
     */
    @Override
    protected void onStart() {
        super.onStart();
        fnLoadViewData();
    }

    /**
     * Loads the list for the current mode when online; offline it does nothing here and the
     * no-internet panel is left to the connectivity callback. A fresh adapter is built over the
     * same backing list before each fetch, so the fetch callback's notify reaches the adapter now
     * attached.
     */
    private void fnLoadViewData() {
        if (ConnectivityReceiver.isConnected()) {
            if (Istarted) {
                if (!IsMyShop) {
                    adapter = new MyEquipmentAdapter(lstList, MyEquipmentActivity.this, this);
                    recycler_view.setAdapter(adapter);
                    new FarmerMyEquipment().execute();
                } else {
                    objShopEquipmentAdapter = new ShopEquipmentAdapter(this, lstShopList, this);
                    recycler_view.setAdapter(objShopEquipmentAdapter);
                    new ShopMyEquipment().execute();
                }
            }
        }
    }


    /**
     * Looks up every view, creates the two backing lists and wires click listeners; the lists must
     * exist before any adapter is created over them.
     */
    private void InitView() {
        layoutbottom=(BottomSheetLayout) findViewById(R.id.bottomSheetLayout) ;
        lstList = new ArrayList<>();
        lstShopList = new ArrayList<>();
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        recycler_view = findViewById(R.id.recycler_view);
        relCardDetailsContainer=(RelativeLayout) findViewById(R.id.relCardDetailsContainer);
        dim=findViewById(R.id.dim);
        ll_mask = (LinearLayout) findViewById(R.id.ll_mask);
        LinearLayoutManager manager =new LinearLayoutManager(MyEquipmentActivity.this);
        // The layout manager is only attached when the recycler view was found, so a layout
        // without it does not crash here.
        if (recycler_view!=null){
            recycler_view.setLayoutManager(manager);
        }

        profile_toolbar_img_back= (ImageView) findViewById(R.id.profile_toolbar_img_back);
        profile_toolbar_img_back.setOnClickListener(this);
        relAddEqpContainer=(RelativeLayout) findViewById(R.id.relAddEqpContainer);
        relAddEqpContainer.setOnClickListener(this);
        ll_mask.setOnClickListener(this);
        txtEdit=(TextView)findViewById(R.id.txtEdit);
        txtEdit.setOnClickListener(this);
        SpinProcess=(SpinKitView)findViewById(R.id.SpinProcess);
        rel1=(RelativeLayout) findViewById(R.id.rel1);
        line1=(LinearLayout) findViewById(R.id.line1);
        txtDelete=(TextView)findViewById(R.id.txtDelete);
        txtDelete.setOnClickListener(this);

        imgHead =(ImageView) findViewById(R.id.imgHead);
        txtHead = (TextView) findViewById(R.id.txtHead);
        txtText1 = (TextView) findViewById(R.id.txtText1);
        txtText2 = (TextView) findViewById(R.id.txtText2);
        relNoDataContainer = (RelativeLayout) findViewById(R.id.relNoDataContainer);
        // Both status panels start hidden; the fetch callbacks and connectivity checks decide when
        // they show.
        relNoDataContainer.setVisibility(View.GONE);
        relnoInternetContainer = (RelativeLayout) findViewById(R.id.relnoInternetContainer);
        relnoInternetContainer.setVisibility(View.GONE);
        txtFragmentFarmer = (TextView) findViewById(R.id.txtFragmentFarmer);
        txtFragmentShop = (TextView) findViewById(R.id.txtFragmentShop);
        txtFragmentFarmer.setOnClickListener(this);
        txtFragmentShop.setOnClickListener(this);
    }



    /**
     * Puts mode-specific content into the empty-state panel: the shop image and two shop lines, or
     * the farmer image with one line and the second line cleared so no shop text is left over
     * after switching tabs.
     */
    private void fnSetNoData(boolean isShop) {
        if(isShop){
            Glide.with(MyEquipmentActivity.this).load(R.drawable.ic_shop_nodata).into(imgHead);
            txtHead.setText(getResources().getString(R.string.strWelSir));
            txtText1.setText(getResources().getString(R.string.strShopNodataone));
            txtText2.setText(getResources().getString(R.string.strShopNodatathree));
        }else {
            Glide.with(MyEquipmentActivity.this).load(R.drawable.ic_farmer_nodata).into(imgHead);
            txtHead.setText(getResources().getString(R.string.strWelSir));
            txtText1.setText(getResources().getString(R.string.strErrorone));
            txtText2.setText("");
        }
    }

    /**
     * Called through the listener set in onResume; on reconnect it hides the no-internet panel and
     * repeats the same adapter-and-fetch steps as fnLoadViewData, on loss it only shows the panel
     * and leaves the current list as it is.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            relnoInternetContainer.setVisibility(View.GONE);
            if (Istarted) {
                if (!IsMyShop) {
                    adapter = new MyEquipmentAdapter(lstList, MyEquipmentActivity.this, this);
                    recycler_view.setAdapter(adapter);
                    new FarmerMyEquipment().execute();
                } else {
                    objShopEquipmentAdapter = new ShopEquipmentAdapter(this, lstShopList, this);
                    recycler_view.setAdapter(objShopEquipmentAdapter);
                    new ShopMyEquipment().execute();
                }
            }
        } else {
            relnoInternetContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the user's shops; onPreExecute runs on the UI thread and swaps the list for the
     * spinner before the request starts.
     */
    private class ShopMyEquipment extends AsyncTask<Void,Void,Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            recycler_view.setVisibility(View.GONE);
            SpinProcess.setVisibility(View.VISIBLE);
        }

        /**
         * Only builds and enqueues an asynchronous call, then returns at once, so the task
         * finishing does not mean the data has arrived; all view updates happen in the callback.
         */
        @Override
        protected Void doInBackground(Void... voids) {


            try {
                ApiInterface ai =ApiClient.getClient("https://api.example/").create(ApiInterface.class);
                Call<ShopsResponse> call = ai.fnGetShopMyEquipment(strTokenType + " " + strTokenToken);
                // The callback decides between three outcomes: filled list, empty-state panel
                // without a dialog, or empty-state panel with an error dialog.
                CallUtils.enqueueWithRetry(call,new Callback<ShopsResponse>() {
                    @Override
                    public void onResponse(Call<ShopsResponse> call, Response<ShopsResponse> response) {

                        try {

                            if (response.isSuccessful()) {

                                // An empty data list counts as no data and shows the empty-state
                                // panel; any exception in this block, including a missing body,
                                // falls to the catch below.
                                if (response.body().getData().size() > 0) {

                                    // The adapter was built over this same list object, so it is
                                    // cleared and refilled in place and then notified rather than
                                    // replaced.
                                    if (lstShopList.size() > 0) {
                                        lstShopList.clear();
                                    }

                                    lstShopList.addAll(response.body().getData());
                                    objShopEquipmentAdapter.notifyDataSetChanged();
                                    SpinProcess.setVisibility(View.GONE);
                                    recycler_view.setVisibility(View.VISIBLE);
                                    relNoDataContainer.setVisibility(View.GONE);
                                } else {
                                    SpinProcess.setVisibility(View.GONE);
                                    recycler_view.setVisibility(View.GONE);
                                    relNoDataContainer.setVisibility(View.VISIBLE);

                                }
                            }else{
                                // A non-2xx reply shows the empty-state panel quietly, while
                                // network failures and exceptions also pop an error dialog.
                                SpinProcess.setVisibility(View.GONE);
                                recycler_view.setVisibility(View.GONE);
                                relNoDataContainer.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Error Occurred! ")
                                    .show();

                        }

                    }

                    // Network or conversion failure: hides the spinner, shows the empty-state
                    // panel and reports a generic error.
                    @Override
                    public void onFailure(Call<ShopsResponse> call, Throwable t) {
                        SpinProcess.setVisibility(View.GONE);
                        recycler_view.setVisibility(View.GONE);
                        relNoDataContainer.setVisibility(View.VISIBLE);
                        new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText("Error Occurred! ")
                                .show();

                    }
                });
            } catch (Exception e) {
                // This catch runs on the AsyncTask worker thread, so the views are touched through
                // runOnUiThread; touching them directly from here would throw.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SpinProcess.setVisibility(View.GONE);
                        recycler_view.setVisibility(View.GONE);
                        relNoDataContainer.setVisibility(View.VISIBLE);
                        new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText("Error Occurred! ")
                                .show();
                    }
                });

            }
            // The task result is not used; callers only rely on the side effects of the enqueued
            // call.
            return null;
        }
    }

    /**
     * Fetches the user's equipment the same way as ShopMyEquipment, with one extra check on the
     * body's own success flag.
     */
    private class FarmerMyEquipment  extends AsyncTask<Void,Void,Void>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            recycler_view.setVisibility(View.GONE);
            SpinProcess.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {


            try {
                ApiInterface ai =ApiClient.getClient("https://api.example/").create(ApiInterface.class);
                Call<EquipmentResponse> call = ai.fnGetMyEquipment(strTokenType + " " + strTokenToken);
                CallUtils.enqueueWithRetry(call,new Callback<EquipmentResponse>() {
                    @Override
                    public void onResponse(Call<EquipmentResponse> call, Response<EquipmentResponse> response) {

                        try {

                            if (response.isSuccessful()) {

                                // A 2xx reply whose body reports success as false is treated like
                                // an empty result and shows the empty-state panel without a
                                // dialog.
                                if (response.body().isSuccess()) {

                                    if (response.body().getData().size() > 0) {

                                        // Refilled in place because the equipment adapter holds
                                        // this same list object; notifyDataSetChanged then redraws
                                        // all rows.
                                        if (lstList.size() > 0) {
                                            lstList.clear();
                                        }

                                        lstList.addAll(response.body().getData());
                                        adapter.notifyDataSetChanged();
                                        SpinProcess.setVisibility(View.GONE);
                                        recycler_view.setVisibility(View.VISIBLE);
                                        relNoDataContainer.setVisibility(View.GONE);
                                    } else {
                                        SpinProcess.setVisibility(View.GONE);
                                        recycler_view.setVisibility(View.GONE);
                                        relNoDataContainer.setVisibility(View.VISIBLE);

                                    }
                                } else {

                                    SpinProcess.setVisibility(View.GONE);
                                    recycler_view.setVisibility(View.GONE);
                                    relNoDataContainer.setVisibility(View.VISIBLE);
                                }
                            }else{
                                SpinProcess.setVisibility(View.GONE);
                                recycler_view.setVisibility(View.GONE);
                                relNoDataContainer.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Error Occurred! ")
                                    .show();

                        }

                    }

                    // Failure path mirrors the shop task: spinner off, empty-state panel on,
                    // generic error dialog.
                    @Override
                    public void onFailure(Call<EquipmentResponse> call, Throwable t) {
                        SpinProcess.setVisibility(View.GONE);
                        recycler_view.setVisibility(View.GONE);
                        relNoDataContainer.setVisibility(View.VISIBLE);
                        new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText("Error Occurred! ")
                                .show();

                    }
                });
            } catch (Exception e) {
                // Worker-thread catch, so the same UI reset is posted with runOnUiThread.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SpinProcess.setVisibility(View.GONE);
                        recycler_view.setVisibility(View.GONE);
                        relNoDataContainer.setVisibility(View.VISIBLE);
                        new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText("Error Occurred! ")
                                .show();
                    }
                });

            }
            return null;
        }
    }

    /**
     * Deletes the equipment whose id OnMenuclick stored last, passing a full resource address
     * built from that id. The raw reply is read as JSON; when its success flag is true the
     * equipment list is fetched again, otherwise a failure dialog is shown.
     */
    private void fnFarmerDelMyEquipment() {
        try {
            ApiInterface ai = ApiClient.getClient("https://api.example/").create(ApiInterface.class);
            String strURL = "https://api.example/api/v1/equipment/"+strEquipmentId;
            Call<ResponseBody> call =  ai.fnDeleteEquipment(strTokenType+" "+strTokenToken,strURL);
            CallUtils.enqueueWithRetry(call,new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // A missing body, a non-JSON reply or a missing success key all throw here
                        // and end in the generic error dialog.
                        String strResponse = response.body().string().toString();
                        String strMessage = "";
                        JSONObject jsonObject = new JSONObject(strResponse);
                        boolean isResponse = jsonObject.getBoolean("success");
                       if (isResponse){
                           strMessage = jsonObject.getString("message");
                           // A new task is needed because an AsyncTask can be executed only once;
                           // this reloads the list so the deleted row disappears.
                           new FarmerMyEquipment().execute();
                       }else {
                           new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                                   .setTitleText("My Equipment")
                                   .setContentText("Failed to Delete...")
                                   .show();
                       }
                    } catch (Exception  e) {
                        new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText("Error Occurred! ")
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("Error Occurred! ")
                            .show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Oops...")
                    .setContentText("Error Occurred! ")
                    .show();

        }
    }

    /**
     * Deletes the shop stored in strShopId through the same service method used for equipment,
     * pointed at the shops address; on success the shop list is refetched.
     */
    private void fnShopDel() {
        try {
            ApiInterface ai = ApiClient.getClient("https://api.example/").create(ApiInterface.class);
            String strURL = "https://api.example/api/v1/shops/"+strShopId;
            Call<ResponseBody> call =  ai.fnDeleteEquipment(strTokenType+" "+strTokenToken,strURL);
            CallUtils.enqueueWithRetry(call,new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String strResponse = response.body().string().toString();
                        String strMessage = "";
                        JSONObject jsonObject = new JSONObject(strResponse);
                        // getBoolean throws when the key is absent, so such a reply reaches the
                        // catch and shows the generic error rather than the delete-failed dialog.
                        boolean isResponse = jsonObject.getBoolean("success");
                        if (isResponse){
                            strMessage = jsonObject.getString("message");
                            // Reloads shops with a fresh task so the deleted shop leaves the list.
                            new ShopMyEquipment().execute();
                        }else {
                            new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("My Equipment")
                                    .setContentText("Failed to Delete...")
                                    .show();
                        }
                    } catch (Exception  e) {
                        new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText("Error Occurred! ")
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("Error Occurred! ")
                            .show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Oops...")
                    .setContentText("Error Occurred! ")
                    .show();

        }
    }

    /**
     * Row menu callback: isEquipment picks which id field receives strContactId, the category goes
     * to strCategory in both cases, and the sheet is toggled; the stored values stay until the
     * next menu tap.
     */
    @Override
    public void OnMenuclick(String strContactId, String strCategoryId, boolean isEquipment, boolean isClick) {

        if (isEquipment){
            strEquipmentId = strContactId;
            strCategory = strCategoryId;
            layoutbottom.toggle();
        }else {
            strShopId = strContactId;
            strCategory = strCategoryId;
            layoutbottom.toggle();
        }
    }

    /**
     * Row switch callback: sends isChecked as the new active state for the entry, and passes the
     * row position and isActive so the local row can be updated once the server agrees. Offline it
     * only shows the no-internet panel and sends nothing.
     */
    @Override
    public void OnCheckedChangedListener(String strContactId, boolean isChecked, boolean isEquipment, int position, boolean isActive) {
        if (ConnectivityReceiver.isConnected()) {

            if (isEquipment) {

                UpdateEquipmentStatusPost objUpdateEquipmentStatusPost = new UpdateEquipmentStatusPost();
                objUpdateEquipmentStatusPost.setIsActive(isChecked);
                fnChangeEquipmentStatus(strContactId, objUpdateEquipmentStatusPost, position, isActive);
            } else {
                UpdateEquipmentStatusPost objUpdateEquipmentStatusPost = new UpdateEquipmentStatusPost();
                objUpdateEquipmentStatusPost.setIsActive(isChecked);
                fnChangeShopStatus(strContactId, objUpdateEquipmentStatusPost, position, isActive);
            }
        }else {
            relnoInternetContainer.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Sends the new active state for one equipment entry to its status address with an explicit
     * JSON content type. On a success flag in the reply, the row at position gets the active value
     * and the adapter redraws; position 2, for example, updates lstList.get(2).
     */
    private void fnChangeEquipmentStatus(String strContactId, UpdateEquipmentStatusPost objUpdateEquipmentStatusPost, int position, boolean active) {
        try {
            ApiInterface ai = ApiClient.getClient("https://api.example/").create(ApiInterface.class);
            String strURL = "https://api.example/api/v1/equipment/"+strContactId+"/status";
            Call<ResponseBody> call =  ai.fnUpdateMyEquipmentStatus(strTokenType+" "+strTokenToken,"application/json",strURL,objUpdateEquipmentStatusPost);
            CallUtils.enqueueWithRetry(call,new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    try {
                        String strResponse = response.body().string().toString();
                        String strMessage ="";
                        JSONObject jsonObject = new JSONObject(strResponse);
                        boolean isResponse = jsonObject.getBoolean("success");
                        if (isResponse){
                            // The row is only changed after the server confirms, so on any failure
                            // the list keeps its previous state.
                            lstList.get(position).setIsActive(active);
                            adapter.notifyDataSetChanged();
                            strMessage = jsonObject.getString("message");
                        }else {

                            new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("My Equipment")
                                    .setContentText("Failed to change status!")
                                    .show();
                        }
                    } catch (Exception e) {
                        // Unreadable or non-JSON replies end here and show the same status-failed
                        // dialog as a refused change.
                        e.printStackTrace();
                        new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("My Equipment")
                                .setContentText("Failed to change status!")
                                .show();

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("My Equipment")
                            .setContentText("Failed to change status!")
                            .show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("My Equipment")
                    .setContentText("Failed to change status!")
                    .show();

        }
    }


    /**
     * Shop version of fnChangeEquipmentStatus: same body and headers, shops status address, and on
     * success it updates lstShopList at position through the shop adapter.
     */
    private void fnChangeShopStatus(String strContactId, UpdateEquipmentStatusPost objUpdateEquipmentStatusPost, int position, boolean active) {
        try {
            ApiInterface ai = ApiClient.getClient("https://api.example/").create(ApiInterface.class);
            String strURL = "https://api.example/api/v1/shops/"+strContactId+"/status";
            Call<ResponseBody> call =  ai.fnUpdateMyEquipmentStatus(strTokenType+" "+strTokenToken,"application/json",strURL,objUpdateEquipmentStatusPost);
            CallUtils.enqueueWithRetry(call,new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    try {
                        String strResponse = response.body().string().toString();
                        String strMessage ="";
                        JSONObject jsonObject = new JSONObject(strResponse);
                        boolean isResponse = jsonObject.getBoolean("success");
                        if (isResponse){
                            // Row updated only after a successful reply, mirroring the equipment
                            // path.
                            lstShopList.get(position).setIsActive(active);
                            objShopEquipmentAdapter.notifyDataSetChanged();
                            strMessage = jsonObject.getString("message");
                        }else {
                            new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("My Shops")
                                    .setContentText("Failed to change status!")
                                    .show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("My Shops")
                                .setContentText("Failed to change status!")
                                .show();

                    }
                }

                // Network failure: the row is left untouched and only the dialog is shown.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("My Shops")
                            .setContentText("Failed to change status!")
                            .show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            new SweetAlertDialog(MyEquipmentActivity.this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("My Shops")
                    .setContentText("Failed to change status!")
                    .show();

        }

    }

    /**
     * Routes every click wired in InitView by view id; the add, edit and delete branches first
     * check connectivity and otherwise just show the no-internet panel.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.profile_toolbar_img_back:

                onBackPressed();
                break;
            // Tapping the mask closes the sheet; the mask is only visible when the sheet is fully
            // open.
            case R.id.ll_mask:
                if (layoutbottom.isExpended())
                    layoutbottom.collapse();
                break;
            // Both modes open the same category screen, and the extra tells it whether a shop or
            // an equipment entry is being added.
            case R.id.relAddEqpContainer:

                if (ConnectivityReceiver.isConnected()) {
                    if (IsMyShop) {
                        Intent intent = new Intent(this, CategoryNewActivity.class);
                        intent.putExtra("IsAddShopEdit", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, CategoryNewActivity.class);
                        intent.putExtra("IsAddEquipment", true);
                        startActivity(intent);

                    }
                }else{
                    relnoInternetContainer.setVisibility(View.VISIBLE);
                }

                break;

            // The sheet is collapsed before the request so the action cannot be tapped again while
            // the delete is in flight; the id comes from the last OnMenuclick.
            case R.id.txtDelete:
                layoutbottom.collapse();
                if (ConnectivityReceiver.isConnected()) {
                    if (IsMyShop) {
                        fnShopDel();
                    } else {
                        fnFarmerDelMyEquipment();
                    }
                }
                else {
                    relnoInternetContainer.setVisibility(View.VISIBLE);
                }
                break;
            // Opens the editor for the entry chosen in the sheet with request code 100, which
            // onActivityResult listens for. In equipment mode the stored category picks the
            // editor: "Photo Studio" and "Land Property" (compared ignoring case, so "photo
            // studio" matches too) have their own screens and any other value uses the general
            // one.
            case R.id.txtEdit:
                if (layoutbottom.isExpended())
                    layoutbottom.collapse();
                if (ConnectivityReceiver.isConnected()) {
                    if (IsMyShop) {

                        // Shop edits go to one editor that gets the shop id and the category as
                        // slug.
                        Intent intent_order = new Intent(MyEquipmentActivity.this, EditShopKeeperShopRestaurantActivity.class);
                        intent_order.putExtra("IsProfileAdd", true);
                        intent_order.putExtra("isEditMyEqp",true);
                        intent_order.putExtra("ShopId",strShopId);
                        intent_order.putExtra("slug",strCategory);
                        startActivityForResult(intent_order, 100);
                        new ActivityAnimator().PullRightPushLeft(this);

                    } else {
                        if (strCategory.equalsIgnoreCase("Photo Studio")) {
                            Intent intent_order = new Intent(MyEquipmentActivity.this, AddEquipmentPhotoActivity.class);
                            intent_order.putExtra("isEditMyEqp", true);
                            intent_order.putExtra("strEquipmentId", strEquipmentId);
                            intent_order.putExtra("slug", strCategory);
                            intent_order.putExtra("IsMyShop", false);
                            startActivityForResult(intent_order, 100);
                            new ActivityAnimator().PullRightPushLeft(this);
                        }else if (strCategory.equalsIgnoreCase("Land Property")) {
                            Intent intent_order = new Intent(MyEquipmentActivity.this, AddEquipmentLandActivity.class);
                            intent_order.putExtra("isEditMyEqp", true);
                            intent_order.putExtra("strEquipmentId", strEquipmentId);
                            intent_order.putExtra("slug", strCategory);
                            intent_order.putExtra("IsMyShop", false);
                            startActivityForResult(intent_order, 100);
                            new ActivityAnimator().PullRightPushLeft(this);
                        }else{
                            Intent intent_order = new Intent(MyEquipmentActivity.this, AddEquipmentActivity.class);
                            intent_order.putExtra("isEditMyEqp", true);
                            intent_order.putExtra("strEquipmentId", strEquipmentId);
                            intent_order.putExtra("slug", strCategory);
                            intent_order.putExtra("IsMyShop", false);
                            startActivityForResult(intent_order, 100);
                            new ActivityAnimator().PullRightPushLeft(this);
                        }
                    }
                }
                else {
                    relnoInternetContainer.setVisibility(View.VISIBLE);
                }
                break;

            // Switches to the equipment tab only if it is not already active: restyles the tabs,
            // shows the spinner, sets IsMyShop to false so fnLoadViewData picks the equipment
            // adapter and task, and swaps the empty-state content.
            case R.id.txtFragmentFarmer:
                if(!IsMyEquipment){
                    IsMyEquipment = true;IsMyShops=false;
                    fnChangebgAqua(txtFragmentFarmer);
                    fnChangebgWhite(txtFragmentShop);
                    relNoDataContainer.setVisibility(View.GONE);
                    SpinProcess.setVisibility(View.VISIBLE);
                    recycler_view.setVisibility(View.GONE);
                    IsMyShop=false;
                    fnSetNoData(false);
                    fnLoadViewData();
                }
                break;
            // Mirror of the equipment tab for shops, setting IsMyShop to true before reloading.
            case R.id.txtFragmentShop:
                if(!IsMyShops){
                    IsMyShops =true;
                    IsMyEquipment = false;
                    fnChangebgWhite(txtFragmentFarmer);
                    fnChangebgAqua(txtFragmentShop);
                    relNoDataContainer.setVisibility(View.GONE);
                    SpinProcess.setVisibility(View.VISIBLE);
                    recycler_view.setVisibility(View.GONE);
                    IsMyShop=true;
                    fnSetNoData(true);
                    fnLoadViewData();
                }
                break;
            default:
                break;

        }
    }
    /**
     * Styles a tab label as selected with white text on the aqua rounded background;
     * fnChangebgWhite is its unselected counterpart.
     */
    private void fnChangebgAqua(TextView id) {
        id.setTextColor(getResources().getColor(R.color.white));
        id.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_round_rect_aqua));
    }

    /**
     * Unselected tab style: dark slate blue text on the white rounded background.
     */
    private void fnChangebgWhite(TextView id) {
        id.setTextColor(getResources().getColor(R.color.dark_slate_blue));
        id.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_round_rect_white));
    }
    /**
     * Back first closes an open sheet; only a second back with the sheet collapsed leaves the
     * screen with the slide animation.
     */
    @Override
    public void onBackPressed() {

        if (layoutbottom.isExpended())
            layoutbottom.collapse();
        else {
            super.onBackPressed();
            new ActivityAnimator().PullLeftPushRight(this);
        }

    }

    /**
     * Handles return from an editor opened with request code 100; the returned IsMyShop extra,
     * when present, overwrites the mode and picks which list is refetched. Without data or without
     * the extra nothing is reloaded here, though onStart still calls fnLoadViewData when the
     * screen becomes visible again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null){
                if (data.hasExtra("IsMyShop")){
                    IsMyShop = data.getBooleanExtra("IsMyShop",false);

                    if (!IsMyShop){
                        // Connectivity here is checked through AppController instead of
                        // ConnectivityReceiver, and an offline state shows the shared network
                        // error instead of the no-internet panel.
                        if (AppController.fnIsInternectConnected(MyEquipmentActivity.this)) {
                            new FarmerMyEquipment().execute();
                        } else {
                            fnShowNetowrkError(MyEquipmentActivity.this);
                        }
                    }else {
                        if (AppController.fnIsInternectConnected(MyEquipmentActivity.this)) {
                            new ShopMyEquipment().execute();
                        } else {
                            fnShowNetowrkError(MyEquipmentActivity.this);
                        }
                    }

                }
            }
        }

    }

    /**
     * Registers the receiver for connectivity change broadcasts and sets this activity as the
     * app-wide connectivity listener, so onNetworkConnectionChanged fires while the screen is in
     * front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(objConnectivityReceiver, intentFilter);
        AppController.getInstance().setConnectivityListener(this);
    }

    /**
     * Paired with the registration in onResume; unregistering a receiver that is not registered
     * throws IllegalArgumentException, so the two calls must stay in these matching lifecycle
     * steps.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(objConnectivityReceiver);
    }
    /**
     * Gives the base class the layout resource id for this screen.
     */
    @Override
    public int setLayout() {

        return R.layout.activity_my_equipment;
    }
}
