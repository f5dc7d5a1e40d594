/*
 * Shows the signed-in user's own equipment in a list and lets them open edit screens, switch an
 * item's active flag, delete an item or start adding new equipment. onCreateView reads the token
 * pair and the stored profile JSON from SessionManager. InitView then wires the views and starts a
 * FarmerMyEquipment load, which fills the shared lstList and switches between spinner, list and
 * empty panel. Status changes update one lstList entry in place, while deletion and any return
 * from an edit screen re-run the full load. Every request sends a header value built from
 * strTokenType, a space and strTokenToken.
 */
package fragments;

import adapters.MyEquipmentAdapter;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.dorsatix.AddEquipmentActivity;
import com.dorsatix.AddEquipmentLandActivity;
import com.dorsatix.AddEquipmentPhotoActivity;
import com.dorsatix.CategoryNewActivity;
import com.dorsatix.MyEquipmentNewActivity;
import com.dorsatix.R;

import interfacemodel.OnEquipmentClickListner;

import java.util.ArrayList;
import java.util.List;

import models.EquipmentResponseModels.DataItem;
import models.EquipmentResponseModels.EquipmentResponse;
import models.ProfileResponseModel.Data;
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
 * Implements the equipment listener interface and the Add button's click handler, and passes
 * itself to the adapter as its listener.
 */
public class MyEquipmentFragemnt extends Fragment implements OnEquipmentClickListner, View.OnClickListener {

    /**
     * Backing list shared with the adapter by reference; loads clear and refill this same instance
     * rather than replacing it, so the adapter keeps seeing current data after
     * notifyDataSetChanged.
     */
    List<DataItem> lstList;
    MyEquipmentAdapter adapter;

    RecyclerView recycler_view;

    Button btnAdd;
    SpinKitView SpinProcess;
    RelativeLayout relNoDataContainer;
    /**
     * Read once in onCreateView; strTokenType and strTokenToken are joined with a single space
     * into the header value each request sends, e.g. "Bearer" and "abc" give "Bearer abc".
     */
    String strProfile, strTokenType, strTokenToken;
    SessionManager objSessionManager;
    /**
     * Profile parsed from the stored JSON; InitView reads its name for the greeting, so it must be
     * set before InitView runs.
     */
    Data objProfile;
    TextView txtHead;
    /**
     * Activity context cached here and used for the layout manager, the adapter, intents and every
     * error dialog, including those raised from network callbacks.
     */
    Context objContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_fragment_my_equipment, container, false);
        objContext = getActivity();
        // Session data is read through the application-wide context held by AppController rather
        // than through this fragment's activity.
        objSessionManager = new SessionManager(AppController.context);
        strTokenType = objSessionManager.getTokenType();
        strTokenToken = objSessionManager.getTokenToken();
        strProfile = objSessionManager.getUserProfile();
        // Gson maps the stored profile JSON onto Data; the greeting built in InitView depends on
        // this result.
        objProfile = new Gson().fromJson(strProfile, Data.class);
        // Created before InitView so the adapter built there is bound to this list from the start.
        lstList = new ArrayList<>();
        InitView(view);
        return view;
    }

    private void InitView(View view) {
        btnAdd = view.findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(this);
        txtHead = view.findViewById(R.id.txtHead);
        // Greeting is the localized welcome string, a line break, then the profile name.
        txtHead.setText(getResources().getString(R.string.strWelSir) + "\n" + objProfile.getName());
        relNoDataContainer = view.findViewById(R.id.relNoDataContainer);
        // Empty-state panel starts hidden; only the load callbacks show it.
        relNoDataContainer.setVisibility(View.GONE);
        SpinProcess = view.findViewById(R.id.SpinProcess);
        recycler_view = view.findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(objContext);
        if (recycler_view != null) {
            recycler_view.setLayoutManager(manager);
        }

        // The adapter shares lstList and is given this fragment to report item events back to.
        adapter = new MyEquipmentAdapter(lstList, objContext, this);
        recycler_view.setAdapter(adapter);
        // First load starts once every view field is assigned, since FarmerMyEquipment touches the
        // spinner, list, panel and adapter.
        new FarmerMyEquipment().execute();
    }

    /**
     * Forwards menu events to the host activity, which must be a MyEquipmentNewActivity or the
     * cast throws ClassCastException.
     */
    @Override
    public void OnMenuclick(String strType, String strName, boolean MenuItem, boolean yn) {
        ((MyEquipmentNewActivity) getActivity()).fnShowToogle(strType, strName, MenuItem, yn);
    }

    /**
     * The request body carries is_active, while isChecked is the value written into lstList on
     * success and position locates that entry; _yn is not used here.
     */
    @Override
    public void OnCheckedChangedListener(String str_id, boolean is_active, boolean _yn, int position, boolean isChecked) {
        UpdateEquipmentStatusPost objParam = new UpdateEquipmentStatusPost();
        objParam.setIsActive(is_active);
        fnChangeEquipmentStatus(str_id, objParam, position, isChecked);
    }

    @Override
    public void onClick(View view) {
        // Only btnAdd is handled; any other view id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.btnAdd: {
                // Opens the category screen on tab index 0 with the three add-mode flags set to
                // true.
                Intent intent = new Intent(objContext, CategoryNewActivity.class);
                intent.putExtra("tabIndex", 0);
                intent.putExtra("IsAddEquipment", true);
                intent.putExtra("IsAddShopEdit", true);
                intent.putExtra("IsAddBuySell", true);
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * Sends objParam to the item's status endpoint. Only when the server's JSON reports success
     * does it write the new flag into lstList at position and redraw. A false success flag, an
     * unreadable body, a transport failure or an exception while building the call each show the
     * same error dialog and leave the list unchanged. The parameter named is_active receives the
     * caller's isChecked value.
     */
    private void fnChangeEquipmentStatus(String id, UpdateEquipmentStatusPost objParam, int position, boolean is_active) {
        try {
            ApiInterface apiService = ApiClient.getClient("https://api.farmhub.example/").create(ApiInterface.class);
            // URL is built per item, e.g. id 42 gives the base address followed by
            // "api/v1/equipment/42/status".
            String strUrl = "https://api.farmhub.example/" + "api/v1/equipment/" + id + "/status";
            Call<ResponseBody> call = apiService.fnUpdateMyEquipmentStatus(strTokenType + " " + strTokenToken, "application/json", strUrl, objParam);

            CallUtils.enqueueWithRetry(call, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // The raw body is read as text and parsed by hand rather than through a
                        // model class; its boolean success field decides the outcome.
                        String status = response.body().string().toString();
                        JSONObject jsonObject = new JSONObject(status);
                        if (jsonObject.getBoolean("success")) {
                            // Relies on position still indexing the same item in lstList when the
                            // reply arrives, since the list is not reloaded here.
                            lstList.get(position).setIsActive(is_active);
                            adapter.notifyDataSetChanged();
                            jsonObject.getString("message");
                        } else {
                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE);
                            sweetAlertDialog.setTitleText("My Equipment");
                            sweetAlertDialog.setContentText("Failed to change status!");
                            sweetAlertDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE);
                        sweetAlertDialog.setTitleText("My Equipment");
                        sweetAlertDialog.setContentText("Failed to change status!");
                        sweetAlertDialog.show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE);
                    sweetAlertDialog.setTitleText("My Equipment");
                    sweetAlertDialog.setContentText("Failed to change status!");
                    sweetAlertDialog.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE);
            sweetAlertDialog.setTitleText("My Equipment");
            sweetAlertDialog.setContentText("Failed to change status!");
            sweetAlertDialog.show();
        }
    }

    /**
     * Deletes the item with id strid. On success it reloads the whole list rather than removing
     * one row, so lstList and the empty-state panel match the server again.
     */
    public void fnFarmerDelMyEquipment(String strid) {
        try {
            ApiInterface apiService = ApiClient.getClient("https://api.farmhub.example/").create(ApiInterface.class);
            String strUrl = "https://api.farmhub.example/" + "api/v1/equipment/" + strid;
            Call<ResponseBody> call = apiService.fnDeleteEquipment(strTokenType + " " + strTokenToken, strUrl);

            CallUtils.enqueueWithRetry(call, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String status = response.body().string().toString();
                        JSONObject jsonObject = new JSONObject(status);
                        if (jsonObject.getBoolean("success")) {
                            jsonObject.getString("message");
                            // A new FarmerMyEquipment is created for each reload because an
                            // AsyncTask instance can be executed only once.
                            new FarmerMyEquipment().execute();
                        } else {
                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE);
                            sweetAlertDialog.setTitleText("My Equipment");
                            sweetAlertDialog.setContentText("Failed to Delete...");
                            sweetAlertDialog.show();
                        }
                    } catch (Exception e) {
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE);
                        sweetAlertDialog.setTitleText("Oops...");
                        sweetAlertDialog.setContentText("Error Occurred! ");
                        sweetAlertDialog.show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE);
                    sweetAlertDialog.setTitleText("Oops...");
                    sweetAlertDialog.setContentText("Error Occurred! ");
                    sweetAlertDialog.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE);
            sweetAlertDialog.setTitleText("Oops...");
            sweetAlertDialog.setContentText("Error Occurred! ");
            sweetAlertDialog.show();
        }
    }

    /**
     * Chooses the edit screen by the item's slug, compared case-insensitively: "Photo Studio"
     * opens the photo form, "Land Property" the land form, and anything else the general form.
     * Each gets the same four extras and is started with request code 100, so onActivityResult
     * runs when it closes. strSlug must be non-null or equalsIgnoreCase throws
     * NullPointerException.
     */
    public void fnEditEquipement(String strSlug, String strEId) {
        if (strSlug.equalsIgnoreCase("Photo Studio")) {
            Intent objIntent = new Intent(getActivity(), AddEquipmentPhotoActivity.class);
            objIntent.putExtra("isEditMyEqp", true);
            objIntent.putExtra("strEquipmentId", strEId);
            objIntent.putExtra("slug", strSlug);
            objIntent.putExtra("IsMyShop", false);
            startActivityForResult(objIntent, 100);
            // The transition animation is applied to the host activity right after the launch.
            new ActivityAnimator().PullRightPushLeft(getActivity());
        } else {
            if (strSlug.equalsIgnoreCase("Land Property")) {
                Intent objIntent = new Intent(getActivity(), AddEquipmentLandActivity.class);
                objIntent.putExtra("isEditMyEqp", true);
                objIntent.putExtra("strEquipmentId", strEId);
                objIntent.putExtra("slug", strSlug);
                objIntent.putExtra("IsMyShop", false);
                startActivityForResult(objIntent, 100);
                new ActivityAnimator().PullRightPushLeft(getActivity());
            } else {
                Intent objIntent = new Intent(getActivity(), AddEquipmentActivity.class);
                objIntent.putExtra("isEditMyEqp", true);
                objIntent.putExtra("strEquipmentId", strEId);
                objIntent.putExtra("slug", strSlug);
                objIntent.putExtra("IsMyShop", false);
                startActivityForResult(objIntent, 100);
                new ActivityAnimator().PullRightPushLeft(getActivity());
            }
        }
    }

    /**
     * Reloads whenever any started activity returns, whatever the request or result code, so a
     * cancelled edit also triggers a fresh load.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new FarmerMyEquipment().execute();
    }

    /**
     * Loader that drives the spinner, list and empty panel. onPreExecute hides the list and shows
     * the spinner. doInBackground only builds the request and hands it to
     * CallUtils.enqueueWithRetry, then returns, so the visible outcome is decided in the
     * callbacks. There, a successful HTTP status with success true and at least one item replaces
     * lstList's contents; every other case shows the empty panel.
     */
    private class FarmerMyEquipment extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            recycler_view.setVisibility(View.GONE);
            SpinProcess.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Call<EquipmentResponse> call = ApiClient.getClient("https://api.farmhub.example/").create(ApiInterface.class).fnGetMyEquipment(strTokenType + " " + strTokenToken);
                CallUtils.enqueueWithRetry(call, new Callback<EquipmentResponse>() {
                    @Override
                    public void onResponse(Call<EquipmentResponse> call, Response<EquipmentResponse> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isSuccess()) {
                                    // An empty data list is shown like a failure: the no-data
                                    // panel appears and lstList keeps whatever it held before,
                                    // since it is cleared only when new items arrive.
                                    if (response.body().getData().size() > 0) {
                                        // Clearing before addAll makes a reload replace the old
                                        // rows rather than append to them.
                                        if (lstList.size() > 0) {
                                            lstList.clear();
                                        }
                                        lstList.addAll(response.body().getData());
                                        adapter.notifyDataSetChanged();
                                        // Spinner is hidden only after the adapter has been told
                                        // about the new rows.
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
                            } else {
                                SpinProcess.setVisibility(View.GONE);
                                recycler_view.setVisibility(View.GONE);
                                relNoDataContainer.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            SpinProcess.setVisibility(View.GONE);
                            recycler_view.setVisibility(View.GONE);
                            relNoDataContainer.setVisibility(View.VISIBLE);
                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE);
                            sweetAlertDialog.setTitleText("Oops...");
                            sweetAlertDialog.setContentText("Error Occurred! ");
                            sweetAlertDialog.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<EquipmentResponse> call, Throwable t) {
                        SpinProcess.setVisibility(View.GONE);
                        recycler_view.setVisibility(View.GONE);
                        relNoDataContainer.setVisibility(View.VISIBLE);
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE);
                        sweetAlertDialog.setTitleText("Oops...");
                        sweetAlertDialog.setContentText("Error Occurred! ");
                        sweetAlertDialog.show();
                    }
                });
            } catch (Exception e) {
                // Reached when building or enqueueing the call throws, which happens on the
                // background thread.
                e.printStackTrace();

                // Views may only be touched on the UI thread
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SpinProcess.setVisibility(View.GONE);
                        recycler_view.setVisibility(View.GONE);
                        relNoDataContainer.setVisibility(View.VISIBLE);
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE);
                        sweetAlertDialog.setTitleText("Oops...");
                        sweetAlertDialog.setContentText("Error Occurred! ");
                        sweetAlertDialog.show();
                    }
                });
            }
            // Returns no result; no onPostExecute is defined, so all UI updates come from the
            // callbacks or the runOnUiThread block.
            return null;
        }
    }
}
