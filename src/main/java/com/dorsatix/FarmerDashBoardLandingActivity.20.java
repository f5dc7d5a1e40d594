package com.dorsatix;

import adapters.DashboardProductsListAdapter;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.gun0912.tedpermission.PermissionListener;

import interfacemodel.OfferClickListner;
import interfacemodel.OnCardClickListner;
import interfacemodel.OnShopCardClickListner;
import interfacemodel.OnUserCardClickListner;
import java.util.ArrayList;
import java.util.List;
import models.ProductInquiryModels.ProductInquiryResponse;
import models.ProfileResponseModel.Data;

import networkBroadcastReciver.ConnectivityReceiver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;
import utils.SessionManager;
import utils.Utils;

public class FarmerDashBoardLandingActivity extends BaseActivity implements
        OnCardClickListner,
        View.OnClickListener,
        View.OnTouchListener,
        OnUserCardClickListner,
        OfferClickListner,
        ConnectivityReceiver.ConnectivityReceiverListener,
        OnShopCardClickListner,
        PermissionListener {

    /**
     * Kept apart from strTokenToken and joined with a space for every request header.
     */
    String strTokenType;
    String strTokenToken;

    SessionManager objSessionManager;
    List<models.BuySellResponseModels.DataItem> lstBuySellList;
    DashboardProductsListAdapter objDashboardProductsListAdapter;

    Data objProfile;
    String strId;

    Button btnBookNow, btnCancel;
    RelativeLayout relDoneContainer;

    /**
     * Sends a chat text to strToUserId. Both callbacks are empty, so the outcome is not shown to
     * the user.
     */
    private class SendMessage extends AsyncTask<Void, Void, Void> {

        String strText;
        String strToUserId;

        public SendMessage(String strText, String strToUserId) {
            this.strText = strText;
            this.strToUserId = strToUserId;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                ApiInterface objApiInterface = ApiClient.getClient("https://service.example/").create(ApiInterface.class);
                // The Authorization value is the token type and the token joined by one space, for
                // example "Bearer abc".
                Call<okhttp3.ResponseBody> call = objApiInterface.fnSendMessage(strTokenType + " " + strTokenToken, strToUserId, strText);

                CallUtils.enqueueWithRetry(call, new Callback<okhttp3.ResponseBody>() {
                    @Override
                    public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {

                    }

                    @Override
                    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * Asks the server to change the status of one product inquiry, then updates row Index of the
     * dashboard list.
     */
    private class CancelbookingProduct extends AsyncTask<Void, Void, Void> {
        String strId;
        int Index;
        int intStatus;
        String strToUserId;

        public CancelbookingProduct(String strId, int index, int intStatus, String strToUserId) {
            this.strId = strId;
            this.Index = index;
            this.intStatus = intStatus;
            this.strToUserId = strToUserId;
        }

        /**
         * The cancel button is hidden and the done container shown before the request is sent;
         * every failure path below puts back the label, shows the button and hides the container.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            btnCancel.setVisibility(View.GONE);
            relDoneContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                ApiInterface objApiInterface = ApiClient.getClient("https://service.example/").create(ApiInterface.class);
                // The inquiry id goes into the path, so strId "42" gives
                // ".../inquiries/42/status"; intStatus is sent as the new status value.
                String serviceUrl = "https://service.example/api/v1/products/inquiries/" + strId + "/status";
                Call<ResponseBody> call = objApiInterface.fnUpdateMyBooking(strTokenType + " " + strTokenToken, "application/x-www-form-urlencoded", serviceUrl, intStatus);


                CallUtils.enqueueWithRetry(call, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        try {

                            // Retrofit returns a null body for a non-2xx response, so this line
                            // throws and the catch below shows the failure dialog.
                            String strResponse = response.body().string().toString();

                            JSONObject jsonObject = new JSONObject(strResponse);

                            // A reply without a boolean "success" throws here and also ends in the
                            // catch path.
                            boolean isChecked = jsonObject.getBoolean("success");

                            if (isChecked) {

                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();

                                // If "message" is missing this throws after the two count
                                // refreshes have already started, and the catch shows the failure
                                // dialog.
                                jsonObject.getString("message");
                                // Index must still point at the same row in lstBuySellList when
                                // the reply arrives; clearing its inquiry is what the adapter uses
                                // to redraw the row.
                                lstBuySellList.get(Index).setInquiry(null);

                                objDashboardProductsListAdapter.notifyDataSetChanged();

                                btnCancel.setVisibility(View.GONE);

                                relDoneContainer.setVisibility(View.GONE);

                                btnBookNow.setVisibility(View.VISIBLE);

                                // The other user is told only after the server confirms the
                                // cancel, never on a failure path.
                                String strText = Utils.FirstCapLetter(objProfile.getName()) + " has cancelled the shop visit request.";
                                new SendMessage(strText, strToUserId).execute();

                            } else {

                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);

                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Booking")
                                        .setContentText("Failed to Cancel booking!")
                                        .show();

                            }


                        } catch (Exception e) {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));

                            btnCancel.setVisibility(View.VISIBLE);

                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Booking")
                                    .setContentText("Failed to Cancel booking!")
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                        try {

                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);

                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Booking")
                                    .setContentText("Failed to Cancel booking!")
                                    .show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();

                // doInBackground runs on a worker thread, so the views and dialog must be touched
                // through the UI thread.
                FarmerDashBoardLandingActivity.this.runOnUiThread(

                        new Runnable() {
                            @Override
                            public void run() {
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);

                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Booking")
                                        .setContentText("Failed to Cancel booking!")
                                        .show();
                            }
                        });

            }

            return null;
        }
    }

    /**
     * Recounts the user's open product inquiries and stores the total in the session as a string.
     */
    private class BuySellInquiryListCount extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                ApiInterface objApiService = ApiClient.getClient("https://service.example/").create(ApiInterface.class);
                Call<ProductInquiryResponse> call = objApiService.fnGetProductInquiries(strTokenType + " " + strTokenToken);


                CallUtils.enqueueWithRetry(call, new Callback<ProductInquiryResponse>() {
                    @Override
                    public void onResponse(Call<ProductInquiryResponse> call, Response<ProductInquiryResponse> response) {

                        try {

                            if (response.isSuccessful()) {

                                List<models.ProductInquiryModels.DataItem> lstTmp = new ArrayList<>();
                                // A null data list makes addAll throw, and the catch below
                                // swallows it, leaving the stored count unchanged.
                                lstTmp.addAll(response.body().getData());

                                List<models.ProductInquiryModels.DataItem> lstForCount = new ArrayList<>();

                                if (lstTmp.size() > 0) {

                                    for (int i = 0; i < lstTmp.size(); i++) {
                                        models.ProductInquiryModels.DataItem objInquiryModel = lstTmp.get(i);

                                        if (objInquiryModel.getProduct() != null) {

                                            // Only inquiries that have a product and a status of 0
                                            // or 1 are counted. For example, statuses 0, 1, 2 and
                                            // 1 with products give "3".
                                            if (objInquiryModel.getStatus() == 0 || objInquiryModel.getStatus() == 1) {

                                                lstForCount.add(objInquiryModel);
                                            }
                                        }
                                    }

                                    // With no matching inquiries, or an empty list, the stored
                                    // count is left as it was rather than set to "0".
                                    if (lstForCount.size() > 0) {
                                        objSessionManager.setInquiryCounts(String.valueOf(lstForCount.size()));
                                    }

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductInquiryResponse> call, Throwable t) {

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;

        }
    }

}
