package com.dorsatix;

import adapters.DashboardShopUserListAdapter;
import adapters.FarmerDashboardCategoryDetailsListAdapter;
import adapters.FarmerDashboardErrorListAdapter;
import adapters.ShopInquiriesAdapter;
import adapters.ShopMyBookingAdapter;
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
import java.util.List;
import models.FarmerErrorMessage;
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
import utils.Utils;

public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener, View.OnTouchListener, OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener {

    //View
    RecyclerView recycler_view_Users;
    WrapViewPager cardViewPager, cardViewPagerEmpty;
    Button btnBookNow, btnCancel;
    RelativeLayout relUserListContainer, relBottomContainer, relUserListContainerEmpty, relBottomContainerEmpty, relDoneContainer;
    SpinKitView SpinProcess;
    TextView txtCatCountDetails;

    //Adapter
    FarmerDashboardCategoryDetailsListAdapter adapter;
    FarmerDashboardErrorListAdapter errorAdapter;
    ShopInquiriesAdapter objInquiryAdapter;
    ShopMyBookingAdapter objBookingAdapter;

    //Data

    List<FarmerErrorMessage> lstErrorList;

    List<models.ShopEquipmentResponseModel.User> lstUserListShop;
    List<models.ShopInquiriesResponse.DataItem> lstInquiryListShop;
    List<models.ShopMyBookingResponse.DataItem> lstBookingListShop;

    //Data param

    String strId, strTokenType, strTokenToken, strCategory;
    Data objProfile;

    /**
     * Sends a new status for one shop inquiry and updates the pager, the user list and the buttons
     * from the reply. Index must point at the same entry in lstInquiryListShop and in
     * lstUserListShop, because a rejection removes that position from both lists.
     */
    private class InquiryStatusPageShop extends AsyncTask<Void, Void, Void> {
        String strId, strToUserId;
        int Index;
        /**
         * Status 1 accepts the visit request and status 2 rejects it, as the messages sent after a
         * successful reply show.
         */
        int intStatus;

        public InquiryStatusPageShop(String strId, int Index, int intStatus, String strToUserId) {
            this.strId = strId;
            this.Index = Index;
            this.intStatus = intStatus;
            this.strToUserId = strToUserId;
        }

        /**
         * Hides the cancel button and shows the done container while the request runs. Every
         * failure path below turns both back.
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
                // The request is only queued here, so doInBackground returns at once and the
                // result is handled later in the callback.
                ApiInterface objInterface = ApiClient.getClient("https://business.agriservice.example/").create(ApiInterface.class);
                // The inquiry id goes between the inquiries path and "/status". For strId "42" the
                // path ends in "inquiries/42/status".
                String strbusineessUpdate = "https://business.agriservice.example/api/v1/shops/inquiries" + "/" + strId + "/status";
                // The authorization value is the token type, a space and the token, such as
                // "Bearer abc".
                Call<ResponseBody> objOfferCall = objInterface.fnUpdateMyBooking(strTokenType + " " + strTokenToken, "application/x-www-form-urlencoded", strbusineessUpdate, intStatus);

                CallUtils.enqueueWithRetry(objOfferCall, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Retrofit gives a null body for a non-2xx response. The call then
                            // throws and ends in the catch below, which shows the failure dialog.
                            String strJson = response.body().string().toString();
                            JSONObject objJsn = new JSONObject(strJson);
                            if (objJsn.getBoolean("success")) {
                                // The reply must contain "message". A success reply without it
                                // throws here, and the catch treats the update as failed.
                                objJsn.getString("message");
                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();
                                if (intStatus == 2) {
                                    // Removes the same position from the inquiry list and the user
                                    // list so the two stay aligned.
                                    lstInquiryListShop.remove(Index);
                                    objInquiryAdapter.notifyDataSetChanged();
                                    // The count line joins the list size, the title-cased category
                                    // and the strforyou string with spaces. For 3 inquiries in
                                    // "tractor" it starts with "3 Tractor".
                                    txtCatCountDetails.setText(lstInquiryListShop.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strforyou));
                                    lstUserListShop.remove(Index);
                                    DashboardShopUserListAdapter adapter = new DashboardShopUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserListShop, FarmerDashBoardLandingActivity.this);
                                    recycler_view_Users.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();

                                    btnCancel.setText(getResources().getString(R.string.strCancel));

                                    if (lstInquiryListShop.size() > 0) {
                                        // Reads the card under the pager after the removal, so the
                                        // buttons follow the card that is now shown.
                                        int cur = cardViewPager.getCurrentItem();
                                        if (lstInquiryListShop.get(cur).getStatus() == 1) {
                                            btnBookNow.setText(getResources().getString(R.string.strBookNow));
                                            btnBookNow.setVisibility(View.GONE);
                                            btnCancel.setVisibility(View.VISIBLE);
                                        } else {
                                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                                            btnBookNow.setVisibility(View.VISIBLE);
                                            btnCancel.setVisibility(View.GONE);
                                        }

                                    }

                                    // When the last inquiry is gone, the count switches to
                                    // strNearby and the view swaps to the empty-state pager built
                                    // from lstErrorList.
                                    if (lstInquiryListShop.size() == 0) {
                                        txtCatCountDetails.setText(lstInquiryListShop.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strNearby));

                                        errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, null);
                                        cardViewPagerEmpty.setAdapter(errorAdapter);
                                        errorAdapter.notifyDataSetChanged();

                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.GONE);
                                        cardViewPager.setVisibility(View.GONE);
                                        relBottomContainer.setVisibility(View.GONE);
                                        relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                        cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);
                                    }

                                } else {
                                    // Any status other than 2 keeps the entry in place and marks
                                    // it locally as accepted (1).
                                    lstInquiryListShop.get(Index).setStatus(1);
                                    objInquiryAdapter.notifyDataSetChanged();
                                    btnCancel.setText(getResources().getString(R.string.strCancel));
                                    btnCancel.setVisibility(View.VISIBLE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    btnBookNow.setText(getResources().getString(R.string.strAccept));
                                    btnBookNow.setVisibility(View.GONE);
                                }

                                // The chat message to the other user goes out only after the
                                // server has confirmed the new status. Only an acceptance also
                                // shows the success dialog.
                                if (intStatus == 1) {
                                    String meesage = " Congratulations, " + Utils.FirstCapLetter(objProfile.getName()) + " has Accepted the shop visit request.";
                                    new SendMessage(meesage, strToUserId).execute();
                                    fnShowBISucessDialog(false);
                                } else if (intStatus == 2) {
                                    String meesage = Utils.FirstCapLetter(objProfile.getName()) + " has Rejected the shop visit request.";
                                    new SendMessage(meesage, strToUserId).execute();
                                }


                            } else {
                                // The server answered but did not report success. The local lists
                                // stay unchanged and the cancel button comes back.
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                            }
                        } catch (Exception ex) {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        try {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } catch (Exception ex) {
                // doInBackground runs off the UI thread, so the view changes for this error have
                // to be posted with runOnUiThread.
                ex.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        relDoneContainer.setVisibility(View.GONE);
                        btnCancel.setText(getResources().getString(R.string.strCancel));
                        btnCancel.setVisibility(View.VISIBLE);
                        new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                    }
                });

            }
            return null;
        }
    }

    /**
     * Cancels a shop booking through the same inquiry status endpoint. Index must point at the
     * same entry in lstBookingListShop and in lstUserListShop, since both lose that position on
     * success.
     */
    private class CancelBookingPageShop extends AsyncTask<Void, Void, Void> {
        String strId, strToUserId;
        int Index;
        int intStatus;
        boolean isBookingPage;

        public CancelBookingPageShop(String strId, int Index, int intStatus, String strToUserId, boolean isBookingPage) {
            this.strId = strId;
            this.Index = Index;
            this.intStatus = intStatus;
            this.strToUserId = strToUserId;
            this.isBookingPage = isBookingPage;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            btnCancel.setVisibility(View.GONE);
            relDoneContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiInterface objInterface = ApiClient.getClient("https://business.agriservice.example/").create(ApiInterface.class);
                String strbusineessUpdate = "https://business.agriservice.example/api/v1/shops/inquiries" + "/" + strId + "/status";
                Call<ResponseBody> objOfferCall = objInterface.fnUpdateMyBooking(strTokenType + " " + strTokenToken, "application/x-www-form-urlencoded", strbusineessUpdate, intStatus);

                CallUtils.enqueueWithRetry(objOfferCall, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A missing body on a non-2xx reply throws here and leads to the
                            // failure dialog.
                            String strJson = response.body().string().toString();
                            JSONObject objJsn = new JSONObject(strJson);
                            if (objJsn.getBoolean("success")) {
                                // The reply must contain "message". Without it the call throws and
                                // the cancel is reported as failed.
                                objJsn.getString("message");
                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();
                                // Removes the booking and its user at the same position so the two
                                // lists stay aligned.
                                lstBookingListShop.remove(Index);
                                objBookingAdapter.notifyDataSetChanged();

                                txtCatCountDetails.setText(lstBookingListShop.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strbyyou));
                                lstUserListShop.remove(Index);

                                DashboardShopUserListAdapter adapter = new DashboardShopUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserListShop, FarmerDashBoardLandingActivity.this);
                                recycler_view_Users.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                                btnBookNow.setVisibility(View.GONE);
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);

                                // After the last booking is removed, the view swaps to the
                                // empty-state pager built from lstErrorList. The count keeps the
                                // strbyyou suffix.
                                if (lstBookingListShop.size() == 0) {
                                    txtCatCountDetails.setText(lstBookingListShop.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strbyyou));

                                    errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, null);
                                    cardViewPagerEmpty.setAdapter(errorAdapter);
                                    errorAdapter.notifyDataSetChanged();

                                    SpinProcess.setVisibility(View.GONE);
                                    relUserListContainer.setVisibility(View.GONE);
                                    cardViewPager.setVisibility(View.GONE);
                                    relBottomContainer.setVisibility(View.GONE);
                                    relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                    cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                    relBottomContainerEmpty.setVisibility(View.GONE);
                                }
                                // A cancellation message is sent to the other user only after the
                                // server has confirmed the cancel.
                                String meesage = Utils.FirstCapLetter(objProfile.getName()) + " has cancelled the shop visit request.";
                                new SendMessage(meesage, strToUserId).execute();


                            } else {
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                            }
                        } catch (Exception ex) {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        try {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } catch (Exception ex) {
                // Runs off the UI thread, so the error display is posted with runOnUiThread.
                ex.printStackTrace();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        relDoneContainer.setVisibility(View.GONE);
                        btnCancel.setText(getResources().getString(R.string.strCancel));
                        btnCancel.setVisibility(View.VISIBLE);
                        new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                    }
                });

            }
            return null;
        }
    }

    /**
     * Sends one chat message to strToUserId with the same authorization as the status updates. It
     * does not wait for the result: both callbacks are empty, so the user sees nothing on success
     * or failure.
     */
    private class SendMessage extends AsyncTask<Void, Void, Void> {
        String strText, strToUserId;

        public SendMessage(String strText, String strToUserId) {
            this.strText = strText;
            this.strToUserId = strToUserId;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                ApiInterface objApi = ApiClient.getClient("https://business.agriservice.example/").create(ApiInterface.class);

                Call<ResponseBody> callInquiry = objApi.fnSendMessage(strTokenType + " " + strTokenToken, strToUserId, strText);
                CallUtils.enqueueWithRetry(callInquiry, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            } catch (Exception ex) {
                // Only errors thrown while building or queuing the call reach this point, and they
                // are just printed.
                ex.printStackTrace();
            }
            return null;
        }
    }
}
