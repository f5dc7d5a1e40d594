package com.dorsatix;

import adapters.DashboardUserListAdapter;
import adapters.FarmerDashboardCategoryDetailsListAdapter;
import adapters.FarmerDashboardErrorListAdapter;
import adapters.InquiriesAdapter;
import adapters.MyBookingAdapter;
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
import models.MyBookinResponse.DataItem;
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

public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener, View.OnTouchListener,
        OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener {
    private class InquiryStatus extends AsyncTask<Void, Void, Void> {
        String strId;
        int Index, intStatus;
        String strEquipmentName, strToUserId;

        public InquiryStatus(String strId, int Index, int intStatus,
                             String strEquipmentName, String strToUserId) {
            this.strId = strId;
            this.Index = Index;
            this.intStatus = intStatus;
            this.strEquipmentName = strEquipmentName;
            this.strToUserId = strToUserId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            btnCancel.setVisibility(View.GONE);
            relDoneContainer.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(Void... data) {
            try {
                ApiInterface apiService = ApiClient.getClient("http://business.farmhire.example/").create(ApiInterface.class);
                String strUrl = "http://business.farmhire.example/" + "api/v1/equipment/inquiries/" + strId + "/" + "status";
                Call<ResponseBody> call = apiService.fnUpdateMyBooking(strTokenType + " " + strTokenToken, "application/x-www-form-urlencoded", strUrl, intStatus);
                CallUtils.enqueueWithRetry(call, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String str = response.body().string().toString();
                            JSONObject json = new JSONObject(str);
                            if (json.getBoolean("success")) {
                                json.getString("message");

                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();
                                if (intStatus == 2) {

                                    lstEnquiriesList.remove(Index);
                                    objInquiriesAdapter.notifyDataSetChanged();
                                    txtCatCountDetails.setText(lstEnquiriesList.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strforyou));

                                    //For List Update
                                    lstUserList.remove(Index);
                                    DashboardUserListAdapter userAdapter = new DashboardUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserList, FarmerDashBoardLandingActivity.this);
                                    recycler_view_Users.setAdapter(userAdapter);
                                    userAdapter.notifyDataSetChanged();
                                    btnCancel.setText(getResources().getString(R.string.strCancel));
                                    if (lstEnquiriesList.size() > 0) {
                                        int index = cardViewPager.getCurrentItem();

                                        if (lstEnquiriesList.get(index).getStatus() == 1) {

                                            btnBookNow.setText(getResources().getString(R.string.strBookNow));
                                            btnBookNow.setVisibility(View.GONE);
                                            btnCancel.setVisibility(View.VISIBLE);

                                        } else {
                                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                                            btnBookNow.setVisibility(View.VISIBLE);
                                            btnCancel.setVisibility(View.GONE);
                                        }
                                    }


                                    if (lstEnquiriesList.size() == 0) {
                                        txtCatCountDetails.setText(lstEnquiriesList.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strNearby));
                                        errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, FarmerDashBoardLandingActivity.this);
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
                                    lstEnquiriesList.get(Index).setStatus(1);
                                    objInquiriesAdapter.notifyDataSetChanged();
                                    btnCancel.setText(getResources().getString(R.string.strCancel));
                                    btnCancel.setVisibility(View.VISIBLE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    btnBookNow.setText(getResources().getString(R.string.strAccept));
                                    btnBookNow.setVisibility(View.GONE);
                                }


                                if (intStatus == 1) {

                                    String strMessage = " Congratulations, " + Utils.FirstCapLetter(objProfile.getName()) + " has Accepted the booking request of the ." + strEquipmentName;
                                    new SendMessage(strMessage, strToUserId).execute();
                                    fnShowBISucessDialog(false);
                                } else if (intStatus == 2) {
                                    String strMessage = Utils.FirstCapLetter(objProfile.getName()) + " has Rejected the booking request of the ." + strEquipmentName;
                                    new SendMessage(strMessage, strToUserId).execute();
                                }


                            } else {
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                            }


                        } catch (Exception e) {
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
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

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

    private class CancelBooking extends AsyncTask<Void, Void, Void> {
        String strId;
        int Index, intStatus;
        String strEquipmentName, strToUserId;
        boolean isBookingPage;

        public CancelBooking(String strId, int Index, int intStatus, String strEquipmentName, String strToUserId, boolean isBookingPage) {
            this.strId = strId;
            this.Index = Index;
            this.intStatus = intStatus;
            this.strEquipmentName = strEquipmentName;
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
        protected Void doInBackground(Void... data) {
            try {

                ApiInterface apiService = ApiClient.getClient("http://business.farmhire.example/").create(ApiInterface.class);
                String strUrl = "http://business.farmhire.example/" + "api/v1/equipment/inquiries/" + strId + "/" + "status";
                Call<ResponseBody> call = apiService.fnUpdateMyBooking(strTokenType + " " + strTokenToken, "application/x-www-form-urlencoded", strUrl, intStatus);
                CallUtils.enqueueWithRetry(call, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String str = response.body().string().toString();
                            JSONObject json = new JSONObject(str);


                            if (json.getBoolean("success")) {
                                json.getString("message");
                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();
                                // On the bookings page the card is removed; otherwise the equipment's inquiry is cleared
                                if (isBookingPage) {
                                    lstBookingList.remove(Index);
                                    objMyBookingAdapter.notifyDataSetChanged();
                                    txtCatCountDetails.setText(lstBookingList.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strbyyou));
                                    //For List Update
                                    lstUserList.remove(Index);
                                    DashboardUserListAdapter userAdapter = new DashboardUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserList, FarmerDashBoardLandingActivity.this);
                                    recycler_view_Users.setAdapter(userAdapter);
                                    userAdapter.notifyDataSetChanged();
                                    btnBookNow.setVisibility(View.GONE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    btnCancel.setText(getResources().getString(R.string.strCancel));
                                    btnCancel.setVisibility(View.VISIBLE);
                                    if (lstBookingList.size() == 0) {
                                        txtCatCountDetails.setText(lstBookingList.size() + " " + Utils.toTitleCase(strCategory) + " " + getResources().getString(R.string.strbyyou));
                                        errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, FarmerDashBoardLandingActivity.this);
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
                                    lstList.get(Index).setInquiry(null);
                                    adapter.notifyDataSetChanged();
                                    relDoneContainer.setVisibility(View.GONE);
                                    btnCancel.setVisibility(View.GONE);
                                    btnBookNow.setVisibility(View.VISIBLE);
                                }

                                String strMessage = Utils.FirstCapLetter(objProfile.getName()) + " has cancelled the booking request of the " + strEquipmentName + ".";
                                new SendMessage(strMessage, strToUserId).execute();


                            } else {
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Booking").setContentText("Failed to Cancel booking!").show();
                            }


                        } catch (Exception e) {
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
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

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

    private class SendMessage extends AsyncTask<Void, Void, Void> {
        String strText, strToUserId;

        public SendMessage(String strText, String strToUserId) {
            this.strText = strText;
            this.strToUserId = strToUserId;

        }

        @Override
        protected Void doInBackground(Void... data) {
            try {

                ApiInterface apiService = ApiClient.getClient("http://business.farmhire.example/").create(ApiInterface.class);
                Call<ResponseBody> call = apiService.fnSendMessage(strTokenType + " " + strTokenToken, strToUserId, strText);

                CallUtils.enqueueWithRetry(call, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    }

    Data objProfile;
    WrapViewPager cardViewPager, cardViewPagerEmpty;
    TextView txtCatCountDetails;
    RecyclerView recycler_view_Users;
    RelativeLayout relBottomContainer, relUserListContainer, relBottomContainerEmpty, relUserListContainerEmpty;
    FarmerDashboardCategoryDetailsListAdapter adapter;
    FarmerDashboardErrorListAdapter errorAdapter;
    MyBookingAdapter objMyBookingAdapter;
    List<FarmerErrorMessage> lstErrorList;
    List<User> lstUserList;
    InquiriesAdapter objInquiriesAdapter;
    Button btnCancel, btnBookNow;
    RelativeLayout relDoneContainer;
    SpinKitView SpinProcess;
    List<DataItem> lstBookingList;
    List<models.InquiriesResponse.DataItem> lstEnquiriesList;
    List<models.EquipmentResponseModels.DataItem> lstList;
    String strCategory;
    String strId;
    String strTokenToken;
    String strTokenType;

}
