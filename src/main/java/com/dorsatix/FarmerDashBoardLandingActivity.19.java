package com.dorsatix;

import adapters.DashboardUserListAdapter;
import adapters.FarmerDashboardCategoryDetailsListAdapter;
import adapters.FarmerDashboardErrorListAdapter;
import adapters.ProductInquiryListAdapter;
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
import models.EquipmentResponseModels.User;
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

/**
 * Dashboard screen for inquiry and booking lists. The inner tasks below change server status and
 * then update these lists and views.
 */
public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener, View.OnTouchListener, OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener {

    //user controler
    WrapViewPager cardViewPager;
    WrapViewPager cardViewPagerEmpty;
    FarmerDashboardCategoryDetailsListAdapter adapter;
    RecyclerView recycler_view_Users;
    RelativeLayout relBottomContainer;
    RelativeLayout relUserListContainer;
    RelativeLayout relUserListContainerEmpty;
    RelativeLayout relBottomContainerEmpty;
    RelativeLayout relDoneContainer;
    Button btnBookNow;
    Button btnCancel;
    TextView txtCatCountDetails;
    SpinKitView SpinProcess;

    //other controler
    String strTokenType;
    /**
     * Every request sends strTokenType and strTokenToken joined by one space as its first
     * argument.
     */
    String strTokenToken;
    String strCategory;
    String strId;
    /**
     * Shown in cardViewPagerEmpty whenever a list becomes empty after a change.
     */
    List<FarmerErrorMessage> lstErrorList;
    FarmerDashboardErrorListAdapter errorAdapter;
    List<models.ProductInquiryModels.DataItem> lstProductInquirylist;
    List<models.ProductBookingModels.DataItem> lstProductBookingList;
    ProductInquiryListAdapter objProductInquiryListAdapter;
    ShopMyBookingAdapter objBookingAdapter;
    /**
     * Kept index-aligned with the inquiry or booking list on screen, because removals drop the
     * same Index from both.
     */
    List<User> lstUserList;
    Data objProfile;

    /**
     * Sends a chat message to strToUserId after a status change. Both callbacks ignore the result,
     * so a failed message is not reported to the user.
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
            // doInBackground only builds and enqueues the call. The request itself completes
            // later, on its own callback.
            try {

                ApiInterface apiService = ApiClient.getClient("https://business.farmapp.example/").create(ApiInterface.class);
                Call<ResponseBody> call = apiService.fnSendMessage(strTokenType + " " + strTokenToken, strToUserId, strText);
                CallUtils.enqueueWithRetry(call, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }


    /**
     * Sets the status of inquiry strId. A status of 2 removes the entry at Index, and any other
     * status marks it as status 1 locally. Index must point to the same entry in
     * lstProductInquirylist and lstUserList.
     */
    private class CancelInquiryListProduct extends AsyncTask<Void, Void, Void> {
        String strId;
        int Index;
        int intStatus;
        String strToUserId;

        public CancelInquiryListProduct(String strId, int index, int intStatus, String strToUserId) {
            this.strId = strId;
            this.Index = index;
            this.intStatus = intStatus;
            this.strToUserId = strToUserId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides Cancel and shows the done container while the request runs. Every failure path
            // below reverses this and shows an error dialog.
            btnCancel.setVisibility(View.GONE);
            relDoneContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                ApiInterface apiService = ApiClient.getClient("https://business.farmapp.example/").create(ApiInterface.class);
                // The full status URL is passed to fnUpdateMyBooking separately from the base URL
                // given to getClient.
                String UpdateMyBookingURl = "https://business.farmapp.example/api/v1/products/inquiries/" + strId + "/status";

                Call<ResponseBody> call = apiService.fnUpdateMyBooking(strTokenType + " " + strTokenToken, "application/x-www-form-urlencoded", UpdateMyBookingURl, intStatus);
                // These callbacks change views directly, so they depend on being delivered on the
                // main thread.
                CallUtils.enqueueWithRetry(call, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Retrofit returns a null body for an unsuccessful HTTP response. The
                            // resulting exception, or a missing "success" key, lands in the catch
                            // below and shows the same failure UI.
                            String strResponse = response.body().string().toString();
                            JSONObject jsonObj = new JSONObject(strResponse);
                            Boolean blnSuccess = jsonObj.getBoolean("success");
                            if (blnSuccess == true) {
                                strResponse = jsonObj.getString("message");

                                //Refresh booking and inquiry counts
                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();

                                //Refresh list
                                if (intStatus == 2) {
                                    // Removes the same position from both lists to keep them
                                    // aligned. If the removals happened at different positions,
                                    // the user rows would no longer match the cards.
                                    lstProductInquirylist.remove(Index);
                                    objProductInquiryListAdapter.notifyDataSetChanged();
                                    // With 3 inquiries left, the text starts with "3 ", followed
                                    // by the category and R.string.strforyou.
                                    txtCatCountDetails.setText(lstProductInquirylist.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strforyou));
                                    lstUserList.remove(Index);
                                    // A new adapter is built over the shortened lstUserList rather
                                    // than notifying the old one.
                                    DashboardUserListAdapter adapter = new DashboardUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserList, FarmerDashBoardLandingActivity.this);
                                    recycler_view_Users.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    btnCancel.setText(getResources().getString(R.string.strCancel));
                                    //Refresh buttons
                                    if (lstProductInquirylist.size() > 0) {
                                        // After the removal, the pager's current item decides the
                                        // buttons. Status 1 shows only Cancel, and any other
                                        // status shows Accept.
                                        int intCurrentIndex = cardViewPager.getCurrentItem();
                                        if (lstProductInquirylist.get(intCurrentIndex).getStatus() == 1) {
                                            btnBookNow.setText(getResources().getString(R.string.strBookNow));
                                            btnBookNow.setVisibility(View.GONE);
                                            btnCancel.setVisibility(View.VISIBLE);
                                        } else {
                                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                                            btnBookNow.setVisibility(View.VISIBLE);
                                            btnCancel.setVisibility(View.GONE);
                                        }
                                    }

                                    // Switches to the empty layout, and the label uses
                                    // R.string.strNearby instead of strforyou.
                                    if (lstProductInquirylist.size() == 0) {
                                        txtCatCountDetails.setText(lstProductInquirylist.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strNearby));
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
                                    // The local status is forced to 1 whatever non-2 value was
                                    // sent to the server.
                                    lstProductInquirylist.get(Index).setStatus(1);
                                    objProductInquiryListAdapter.notifyDataSetChanged();
                                    btnCancel.setText(getResources().getString(R.string.strCancel));
                                    btnCancel.setVisibility(View.VISIBLE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    btnBookNow.setText(getResources().getString(R.string.strAccept));
                                    btnBookNow.setVisibility(View.GONE);
                                }

                                // Only statuses 1 and 2 send a message. Other values update the
                                // server and list but notify no one.
                                if (intStatus == 1) {
                                    // objProfile must already be loaded. A null profile throws
                                    // here and falls into the catch, which shows the failure
                                    // dialog even though the server call succeeded.
                                    String strAcceptance = " Congratulations, " + Utils.FirstCapLetter(objProfile.getName()) + " has Accepted the shop visit request.";
                                    new SendMessage(strAcceptance, strToUserId).execute();
                                } else if (intStatus == 2) {
                                    String strAcceptance = Utils.FirstCapLetter(objProfile.getName()) + " has Rejected the shop visit request.";
                                    new SendMessage(strAcceptance, strToUserId).execute();
                                }

                            } else {
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Booking")
                                        .setContentText("Failed to Cancel booking!")
                                        .show();
                            }
                        } catch (Exception ex) {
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
                        // The failure UI is wrapped in try so that an exception while building the
                        // dialog is only logged.
                        try {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Booking")
                                    .setContentText("Failed to Cancel booking!")
                                    .show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } catch (final Exception ex) {
                // doInBackground runs off the main thread, so the failure UI is posted with
                // runOnUiThread.
                ex.printStackTrace();
                runOnUiThread(new Runnable() {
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
     * Cancels booking strId through the same inquiry status endpoint, forwarding intStatus. On
     * success the entry at Index is always removed from lstProductBookingList and lstUserList,
     * whatever the status value.
     */
    private class CancelbookingListProduct extends AsyncTask<Void, Void, Void> {
        String strId;
        int Index;
        int intStatus;
        String strToUserId;

        public CancelbookingListProduct(String strId, int index, int intStatus, String strToUserId) {
            this.strId = strId;
            this.Index = index;
            this.intStatus = intStatus;
            this.strToUserId = strToUserId;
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
                ApiInterface apiService = ApiClient.getClient("https://business.farmapp.example/").create(ApiInterface.class);
                // Same URL pattern as the inquiry task. Only the list that is updated differs.
                String UpdateMyBookingURl = "https://business.farmapp.example/api/v1/products/inquiries/" + strId + "/status";

                Call<ResponseBody> call = apiService.fnUpdateMyBooking(strTokenType + " " + strTokenToken, "application/x-www-form-urlencoded", UpdateMyBookingURl, intStatus);
                CallUtils.enqueueWithRetry(call, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String strResponse = response.body().string().toString();
                            JSONObject jsonObj = new JSONObject(strResponse);
                            Boolean blnSuccess = jsonObj.getBoolean("success");
                            if (blnSuccess == true) {
                                //Refresh booking and inquiry counts
                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();
                                strResponse = jsonObj.getString("message");
                                // Index must address the same entry in lstProductBookingList and
                                // lstUserList, as both are shortened at that position.
                                lstProductBookingList.remove(Index);
                                objBookingAdapter.notifyDataSetChanged();
                                // With 2 bookings left, the text starts with "2 ", followed by the
                                // category and R.string.strbyyou.
                                txtCatCountDetails.setText(lstProductBookingList.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strbyyou));
                                lstUserList.remove(Index);
                                DashboardUserListAdapter adapter = new DashboardUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserList, FarmerDashBoardLandingActivity.this);
                                recycler_view_Users.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                // Book Now stays hidden and Cancel is restored, since every
                                // booking left in this list can still be cancelled.
                                btnBookNow.setVisibility(View.GONE);
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);
                                // Switches to the empty layout. Unlike the inquiry task, the label
                                // keeps R.string.strbyyou.
                                if (lstProductBookingList.size() == 0) {
                                    txtCatCountDetails.setText(lstProductBookingList.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strbyyou));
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

                                // The cancellation message is sent for every successful call,
                                // regardless of intStatus.
                                String strRejection = Utils.FirstCapLetter(objProfile.getName()) + " has cancelled the shop visit request.";
                                new SendMessage(strRejection, strToUserId).execute();

                            } else {
                                // A response with "success" false leaves both lists unchanged and
                                // restores the Cancel button.
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Booking")
                                        .setContentText("Failed to Cancel booking!")
                                        .show();
                            }
                        } catch (Exception ex) {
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
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } catch (final Exception ex) {
                // Posted to the main thread because this catch runs inside doInBackground.
                ex.printStackTrace();
                runOnUiThread(new Runnable() {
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

}
