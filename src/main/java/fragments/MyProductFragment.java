/*
 * Shows the signed-in user's products in a RecyclerView and lets the user toggle, delete, edit or
 * add them through the shared REST client. onCreateView reads the session token and stored
 * profile, then InitView binds the views, wraps lstList in the adapter and starts the MyProduct
 * task. That task's callback refills lstList and switches between the spinner, the list and the
 * empty-state container. A status toggle patches one row in place after the server agrees, while a
 * deletion or a return from any screen opened for result reruns MyProduct, so MyProduct is the one
 * path that rebuilds the list.
 */
package fragments;

import adapters.MyProductAdapters;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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
import com.dorsatix.AddBuySellActivity;
import com.dorsatix.CategoryNewActivity;
import com.dorsatix.MyEquipmentNewActivity;
import com.dorsatix.R;

import interfacemodel.OnEquipmentClickListner;

import java.util.ArrayList;
import java.util.List;

import models.ProductResponseModel.DataItem;
import models.ProductResponseModel.MyProductResponse;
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
 * Acts as the adapter's OnEquipmentClickListner, so row menu presses and switch toggles arrive at
 * OnMenuclick and OnCheckedChangedListener, and as the click listener for the add button.
 */
public class MyProductFragment extends Fragment implements OnEquipmentClickListner, View.OnClickListener {

    /**
     * Loading indicator, made visible in onPreExecute and hidden again by every outcome of the
     * load callback.
     */
    SpinKitView SpinProcess;

    TextView txtHead;
    Button btnAdd;
    Data objProfile;
    String strProfile;
    SessionManager objSessionManager;
    /**
     * Joined with strTokenToken as type, a space, then token for every Authorization header, e.g.
     * type "Bearer" and token "abc" give "Bearer abc".
     */
    String strTokenType;
    String strTokenToken;
    Context objContext;

    RecyclerView recycler_view;
    MyProductAdapters adapters;
    /**
     * Backing list shared by reference with the adapter; it is assigned only in onCreateView and
     * afterwards changed in place, followed by notifyDataSetChanged, so the adapter keeps reading
     * the same instance.
     */
    List<DataItem> lstList;
    /**
     * Empty-state view, shown when a load fails, errors or returns no products.
     */
    RelativeLayout relNoDataContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_my_products, container, false);
        objContext = getActivity();
        // Session values are read once per view creation, so a changed token is only picked up
        // when the view is created again.
        objSessionManager = new SessionManager(AppController.context);
        strTokenType = objSessionManager.getTokenType();
        strTokenToken = objSessionManager.getTokenToken();
        strProfile = objSessionManager.getUserProfile();
        // The stored profile JSON is parsed into Data only to put the user's name in the greeting
        // set in InitView.
        objProfile = new Gson().fromJson(strProfile, Data.class);
        // Created before InitView because the adapter built there keeps this exact list instance.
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
        // Hidden until a load result decides between showing the list and showing the empty state.
        relNoDataContainer.setVisibility(View.GONE);
        SpinProcess = view.findViewById(R.id.SpinProcess);
        recycler_view = view.findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager((objContext));
        if (recycler_view != null) {
            recycler_view.setLayoutManager(mLayoutManager);
        }
        // The fragment itself is passed as the listener, routing row events back to this class.
        adapters = new MyProductAdapters(objContext, lstList, this);
        recycler_view.setAdapter(adapters);
        // Initial load; a new task instance is created for every load because an AsyncTask can be
        // executed only once.
        new MyProduct().execute();

    }

    @Override
    public void onClick(View view) {
        // Only the add button is registered with this listener.
        switch (view.getId()) {
            case R.id.btnAdd: {
                // Opens the category screen with tab index 2 and the three add flags; it is
                // started without a result, so coming back from it does not reload the list.
                Intent objIntent = new Intent(objContext, CategoryNewActivity.class);
                objIntent.putExtra("tabIndex", 2);
                objIntent.putExtra("IsAddEquipment", true);
                objIntent.putExtra("IsAddShopEdit", true);
                objIntent.putExtra("IsAddBuySell", true);
                startActivity(objIntent);
            }
            break;
        }
    }

    /**
     * Forwards the row's id and flags to the host; the cast requires this fragment to live inside
     * MyEquipmentNewActivity and throws ClassCastException otherwise.
     */
    @Override
    public void OnMenuclick(String equipment_id, String isFeatured, boolean IsSponsered, boolean IsReadyToBook) {
        ((MyEquipmentNewActivity) getActivity()).fnShowToogle(equipment_id, isFeatured, IsSponsered, IsReadyToBook);
    }

    @Override
    public void OnCheckedChangedListener(String _equipmentId, boolean isActive, boolean isWholeSale, int _position, boolean _IsSwitchChecked) {
        // Only isActive goes into the request body; the wholesale flag is not sent, while position
        // and switch state are kept for updating the row once the server replies.
        UpdateEquipmentStatusPost objChange = new UpdateEquipmentStatusPost();
        objChange.setIsActive(isActive);
        fnChangeProductStatus(_equipmentId, isActive, _position, _IsSwitchChecked, objChange);
    }

    /**
     * Sends the status change and updates the local row only after a success reply, so a failed
     * call leaves lstList unchanged. An exception while building the call, a network failure, a
     * success:false reply and a parse error all show the same error dialog.
     */
    private void fnChangeProductStatus(String _id, boolean _IsActive, int _position, boolean _IsSwitchChecked, UpdateEquipmentStatusPost objRequest) {
        try {
            ApiInterface Api = ApiClient.getClient("https://api.example/").create(ApiInterface.class);
            String strUrl = "https://api.example/api/v1/products/" + _id + "/status";
            // The endpoint is passed as a full URL built from the product id, together with a JSON
            // content type and the joined auth header.
            Call<ResponseBody> objChangeshopRequest = Api.fnUpdateProductStatus(strTokenType + " " + strTokenToken, "application/json", strUrl, objRequest);
            CallUtils.enqueueWithRetry(objChangeshopRequest, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // For a non-2xx reply Retrofit's body() is null, so this line throws and
                        // the catch below shows the error dialog.
                        String strRes = response.body().string().toString();
                        JSONObject objJson = new JSONObject(strRes);
                        // The JSON body's success flag decides the outcome, not the HTTP status
                        // alone.
                        if (objJson.getBoolean("success")) {
                            // The row at _position takes the switch's checked state, then the
                            // adapter redraws every row.
                            lstList.get(_position).setIsActive(_IsSwitchChecked);

                            adapters.notifyDataSetChanged();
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

    //ASYNCTASK...
    private class MyProduct extends AsyncTask<Void, Void, Void> {
        /**
         * MyProduct loads the product list; this step runs on the UI thread and hides the list and
         * shows the spinner before the request is queued.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            recycler_view.setVisibility(View.GONE);
            SpinProcess.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a worker thread but only enqueues the request; the result is handled in the
            // callback rather than returned, so null is returned and no onPostExecute is defined.
            try {
                ApiInterface objRetro = ApiClient.getClient("https://api.example/").create(ApiInterface.class);
                Call<MyProductResponse> objRes = objRetro.fnGetMyProduct(strTokenType + " " + strTokenToken);
                CallUtils.enqueueWithRetry(objRes, new Callback<MyProductResponse>() {
                    @Override
                    public void onResponse(Call<MyProductResponse> call, final Response<MyProductResponse> response) {
                        try {

                            // Three outcomes: non-empty data replaces the rows and shows the list;
                            // empty data or an unsuccessful status shows the empty-state
                            // container; an exception, such as a null body, does the same and adds
                            // an error dialog.
                            if (response.isSuccessful()) {

                                if (response.body().getData().size() > 0) {
                                    // Clearing before addAll makes each reload replace the rows
                                    // instead of appending, e.g. two reloads of 3 products leave 3
                                    // rows, not 6.
                                    if (lstList.size() > 0) {
                                        lstList.clear();
                                    }
                                    lstList.addAll(response.body().getData());
                                    adapters.notifyDataSetChanged();
                                    SpinProcess.setVisibility(View.GONE);
                                    recycler_view.setVisibility(View.VISIBLE);
                                    relNoDataContainer.setVisibility(View.GONE);

                                } else {
                                    // The empty branch changes visibility only; lstList keeps
                                    // whatever rows an earlier load left, hidden behind the
                                    // empty-state container.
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
                            new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Error Occurred! ").show();
                        }
                    }

                    @Override
                    public void onFailure(Call<MyProductResponse> call, Throwable t) {
                        // A network or conversion failure ends in the same state as an empty
                        // result, plus an error dialog.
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
                // doInBackground runs off the main thread, so the view changes and the dialog are
                // posted to the UI thread; getActivity() must still be non-null at this point.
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

    /**
     * Deletes a product by id and, on a success reply, reruns MyProduct so the list is rebuilt
     * from the server rather than trimmed locally; a success:false reply, a parse error or a
     * network failure shows an error dialog and leaves the rows as they are.
     */
    public void fnDeleteProduct(String strid) {
        try {
            ApiInterface Api = ApiClient.getClient("https://api.example/").create(ApiInterface.class);
            String strUrl = "https://api.example/api/v1/products/" + strid;
            // Uses the shared delete call with a full URL built from the product id.
            Call<ResponseBody> objEquipment = Api.fnDeleteEquipment(strTokenType + " " + strTokenToken, strUrl);
            CallUtils.enqueueWithRetry(objEquipment, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String strRes = response.body().string().toString();
                        JSONObject objJson = new JSONObject(strRes);
                        if (objJson.getBoolean("success")) {
                            String strSucc = objJson.getString("message");
                            // A new task instance is needed because an executed AsyncTask cannot
                            // run again.
                            new MyProduct().execute();
                        } else {
                            new SweetAlertDialog(objContext, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("My Equipment")
                                    .setContentText("Failed to Delete...").show();
                        }
                    } catch (Exception e) {
                        // Exceptions here, including a null body on a non-2xx reply, end in the
                        // generic error dialog.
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

    /**
     * Opens the product editor in edit mode with the product id and both slugs, using request code
     * 100 so onActivityResult reloads afterwards, then applies the slide transition to the host
     * activity.
     */
    public void fnEditProduct(String strequipment_id,String strSlugOld, String strSlugNew) {
        Intent objIntent = new Intent(getActivity(), AddBuySellActivity.class);
        objIntent.putExtra("IsEditMyProduct", true);
        objIntent.putExtra("strProductId", strequipment_id);
        objIntent.putExtra("slug", strSlugOld);
        objIntent.putExtra("slugnew", strSlugNew);
        startActivityForResult(objIntent, 100);
        new ActivityAnimator().PullRightPushLeft(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads on any returning result, whatever requestCode or resultCode holds, so coming
        // back from the editor, saved or cancelled, refreshes the list.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("in fragment", "ACtiviry result Called");
        new MyProduct().execute();
    }
}
