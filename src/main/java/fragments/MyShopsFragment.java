/*
 * Lists the signed-in user's shops in a RecyclerView and handles status toggles, deletion, editing
 * and adding through the shared REST client. onCreateView reads the session token and stored
 * profile, InitView binds the views around lstShopList and its adapter, and the ShopMyEquipment
 * task fetches the shops and switches between spinner, list and empty-state container. A status
 * toggle patches one row in place after a success reply, while a deletion or a return from the
 * edit screen reruns ShopMyEquipment to rebuild the list from the server. Requests built here
 * carry an Authorization header made of the token type, a space and the token.
 */
package fragments;

import adapters.ShopEquipmentAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.dorsatix.CategoryNewActivity;
import com.dorsatix.EditShopKeeperShopRestaurantActivity;
import com.dorsatix.MyEquipmentNewActivity;
import com.dorsatix.R;

import interfacemodel.OnEquipmentClickListner;

import java.util.ArrayList;
import java.util.List;

import models.ProfileResponseModel.Data;
import models.ShopEquipmentResponseModel.DataItem;
import models.ShopEquipmentResponseModel.ShopsResponse;
import models.UpdateEquipmentStatusPost;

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

/**
 * Registered as the adapter's row listener and as the add button's click listener, so menu
 * presses, switch toggles and add clicks all land in this class.
 */
public class MyShopsFragment extends Fragment implements OnEquipmentClickListner, View.OnClickListener {
    /**
     * Visible only while ShopMyEquipment waits for its reply.
     */
    SpinKitView SpinProcess;
    TextView txtHead;
    Button btnAdd;
    Data objProfile;
    String strProfile;
    SessionManager objSessionManager;
    /**
     * Joined with strTokenToken as type, space, token for the Authorization header, e.g. "Bearer"
     * and "xyz" give "Bearer xyz".
     */
    String strTokenType;
    String strTokenToken;
    Context objContext;
    RecyclerView recycler_view;
    ShopEquipmentAdapter objShopEquipmentAdapter;
    /**
     * Shared by reference with objShopEquipmentAdapter; loads clear and refill it in place, so the
     * adapter never needs a new list.
     */
    List<DataItem> lstShopList;
    /**
     * Empty-state view for a failed, erroring or empty load.
     */
    RelativeLayout relNoDataContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_my_shops, container, false);
        objContext = getActivity();
        // Token and profile are read once per view creation.
        objSessionManager = new SessionManager(AppController.context);
        strTokenType = objSessionManager.getTokenType();
        strTokenToken = objSessionManager.getTokenToken();
        strProfile = objSessionManager.getUserProfile();
        // Profile JSON is parsed into Data only to put the user's name in the greeting.
        objProfile = new Gson().fromJson(strProfile, Data.class);
        // Must exist before InitView, which hands this instance to the adapter.
        lstShopList = new ArrayList<>();
        InitView(view);
        return view;
    }

    private void InitView(View view) {
        btnAdd = view.findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(this);
        txtHead = view.findViewById(R.id.txtHead);
        // Welcome string and profile name, on two lines.
        txtHead.setText(getResources().getString(R.string.strWelSir) + "\n" + objProfile.getName());
        relNoDataContainer = view.findViewById(R.id.relNoDataContainer);
        relNoDataContainer.setVisibility(View.GONE);
        SpinProcess = view.findViewById(R.id.SpinProcess);
        recycler_view = view.findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager((objContext));
        if (recycler_view != null) {
            recycler_view.setLayoutManager(mLayoutManager);
        }
        // Passing this routes the adapter's row events to OnMenuclick and OnCheckedChangedListener
        // here.
        objShopEquipmentAdapter = new ShopEquipmentAdapter(objContext, lstShopList, this);
        recycler_view.setAdapter(objShopEquipmentAdapter);
        // First load of shops; each load needs a new task because an AsyncTask runs only once.
        new ShopMyEquipment().execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd: {
                // Opens the category screen with tab index 1, where the product fragment passes 2,
                // plus the same add flags; it is started without a result, so no reload follows.
                Intent objIntent = new Intent(objContext, CategoryNewActivity.class);
                objIntent.putExtra("tabIndex", 1);
                objIntent.putExtra("IsAddEquipment", true);
                objIntent.putExtra("IsAddShopEdit", true);
                objIntent.putExtra("IsAddBuySell", true);
                startActivity(objIntent);
            }
            break;
        }
    }

    /**
     * Hands the row's id and flags to the host, which must be MyEquipmentNewActivity or the cast
     * throws ClassCastException.
     */
    @Override
    public void OnMenuclick(String equipment_id, String isFeatured, boolean IsSponsered, boolean IsReadyToBook) {
        ((MyEquipmentNewActivity) getActivity()).fnShowToogle(equipment_id, isFeatured, IsSponsered, IsReadyToBook);
    }

    // Delete Shop...
    public void fnShopDel(String strid) {
        // fnShopDel deletes the shop by id and reruns ShopMyEquipment on a success reply so the
        // list is rebuilt from the server; any other outcome shows an error dialog and leaves the
        // rows as they are.
        try {
            ApiInterface Api = ApiClient.getClient("https://api.example/").create(ApiInterface.class);
            String strUrl = "https://api.example/api/v1/shops/" + strid;
            // The shared delete call takes the full shops URL for this id.
            Call<ResponseBody> objEquipment = Api.fnDeleteEquipment(strTokenType + " " + strTokenToken, strUrl);
            CallUtils.enqueueWithRetry(objEquipment, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // A non-2xx reply has a null body, so this throws and falls to the catch
                        // below.
                        String strRes = response.body().string().toString();
                        JSONObject objJson = new JSONObject(strRes);
                        if (objJson.getBoolean("success")) {
                            String strSucc = objJson.getString("message");
                            // A new task instance, since an executed AsyncTask cannot be reused.
                            new ShopMyEquipment().execute();
                        } else {
                            new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("My Equipment")
                                    .setContentText("Failed to Delete...").show();
                        }
                    } catch (Exception e) {
                        new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText("Error Occurred! ").show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("Error Occurred! ").show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Oops...")
                    .setContentText("Error Occurred! ").show();
        }
    }

    // CheckBox Change
    @Override
    public void OnCheckedChangedListener(String _equipmentId, boolean isActive, boolean isWholeSale, int _position, boolean _IsSwitchChecked) {
        // Builds a body with only the active flag; the wholesale flag is not sent, while position
        // and switch state wait for the reply.
        UpdateEquipmentStatusPost objChange = new UpdateEquipmentStatusPost();
        objChange.setIsActive(isActive);
        fnChangeShopStatus(_equipmentId, objChange, _position, _IsSwitchChecked);
    }

    /**
     * Sends the shop status change and updates the local row only after the JSON reply reports
     * success, so a failed call leaves lstShopList unchanged. An exception while building the
     * call, a network failure, a success:false reply and a parse error all show the same error
     * dialog.
     */
    private void fnChangeShopStatus(String _id, UpdateEquipmentStatusPost objRequest, int _position, boolean _IsSwitchChecked) {
        try {
            ApiInterface Api = ApiClient.getClient("https://api.example/").create(ApiInterface.class);
            String strUrl = "https://api.example/api/v1/shops/" + _id + "/status";
            // Unlike the product screen, this uses the equipment status call, with a JSON content
            // type and the full URL for this shop id.
            Call<ResponseBody> objChangeshopRequest = Api.fnUpdateMyEquipmentStatus(strTokenType + " " + strTokenToken, "application/json", strUrl, objRequest);
            CallUtils.enqueueWithRetry(objChangeshopRequest, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String strRes = response.body().string().toString();
                        JSONObject objJson = new JSONObject(strRes);
                        // Success is read from the JSON body's flag, not from the HTTP status
                        // alone.
                        if (objJson.getBoolean("success")) {
                            // The row at _position gets the switch's checked state, and the
                            // adapter redraws every row.
                            lstShopList.get(_position).setIsActive(_IsSwitchChecked);

                            objShopEquipmentAdapter.notifyDataSetChanged();
                            String strMsg = objJson.getString("message");
                        } else {
                            new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("My Shops")
                                    .setContentText("Failed to change status!").show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("My Shops")
                                .setContentText("Failed to change status!").show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("My Shops")
                            .setContentText("Failed to change status!").show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("My Shops")
                    .setContentText("Failed to change status!").show();
        }
    }

    /**
     * Opens the shop editor in edit mode with the shop id and passes _type under the slug key,
     * using request code 100 so onActivityResult reloads afterwards, then plays the slide
     * transition.
     */
    public void fnUpdateShops(String _Id, String _type) {
        Intent objIntent = new Intent(getActivity(), EditShopKeeperShopRestaurantActivity.class);
        objIntent.putExtra("IsProfileAdd", true);
        objIntent.putExtra("isEditMyEqp", true);
        objIntent.putExtra("ShopId", _Id);
        objIntent.putExtra("slug", _type);
        startActivityForResult(objIntent, 100);
        new ActivityAnimator().PullRightPushLeft(getActivity());
    }

    //ASYNCTASK...
    private class ShopMyEquipment extends AsyncTask<Void, Void, Void> {
        /**
         * ShopMyEquipment hides the list and shows the spinner on the UI thread before the request
         * is queued.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            recycler_view.setVisibility(View.GONE);
            SpinProcess.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a worker thread but only enqueues the call; results arrive in the callback,
            // so null is returned and no onPostExecute is defined.
            try {
                ApiInterface objRetro = ApiClient.getClient("https://api.example/").create(ApiInterface.class);
                Call<ShopsResponse> objRes = objRetro.fnGetShopMyEquipment(strTokenType + " " + strTokenToken);
                CallUtils.enqueueWithRetry(objRes, new Callback<ShopsResponse>() {
                    @Override
                    public void onResponse(Call<ShopsResponse> call, final Response<ShopsResponse> response) {
                        try {
                            // Non-empty data replaces the rows; empty data or an unsuccessful
                            // status only switches to the empty-state container, leaving earlier
                            // rows in lstShopList but hidden.
                            if (response.isSuccessful()) {
                                if (response.body().getData().size() > 0) {
                                    // Clear then addAll keeps a reload from appending, e.g.
                                    // reloading 4 shops twice still gives 4 rows.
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
                            } else {
                                SpinProcess.setVisibility(View.GONE);
                                recycler_view.setVisibility(View.GONE);
                                relNoDataContainer.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            // Exceptions such as a null body land here and show the empty state
                            // plus an error dialog.
                            e.printStackTrace();
                            SpinProcess.setVisibility(View.GONE);
                            recycler_view.setVisibility(View.GONE);
                            relNoDataContainer.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Error Occurred! ").show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ShopsResponse> call, Throwable t) {
                        // A network or conversion failure shows the empty state plus an error
                        // dialog.
                        SpinProcess.setVisibility(View.GONE);
                        recycler_view.setVisibility(View.GONE);
                        relNoDataContainer.setVisibility(View.VISIBLE);
                        new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText("Error Occurred! ").show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // This runs off the main thread, so the view updates are posted to the UI thread;
                // the fragment must still be attached, or getActivity() is null.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SpinProcess.setVisibility(View.GONE);
                        recycler_view.setVisibility(View.GONE);
                        relNoDataContainer.setVisibility(View.VISIBLE);
                        new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText("Error Occurred! ").show();
                    }
                });
            }
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result returns here and reloads, whatever the request or result code, so leaving the
        // shop editor always refreshes the list.
        super.onActivityResult(requestCode, resultCode, data);
        new ShopMyEquipment().execute();
    }

}
