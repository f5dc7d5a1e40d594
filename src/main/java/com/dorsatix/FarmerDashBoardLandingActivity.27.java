package com.dorsatix;

import adapters.DashboardShopUserListAdapter;
import adapters.FarmerDashboardCategoryDetailsListAdapter;
import adapters.FarmerDashboardErrorListAdapter;
import adapters.ShopMyBookingAdapter;
import android.os.AsyncTask;
import android.util.Log;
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
import java.util.ArrayList;
import java.util.List;
import models.FarmerErrorMessage;
import models.ProfileResponseModel.Data;
import models.ShopMyBookingResponse.ShopBookingResponse;
import models.ShopMyBookingResponse.ShopUser;

import networkBroadcastReciver.ConnectivityReceiver;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;
import utils.Utils;

public class FarmerDashBoardLandingActivity extends BaseActivity implements
        OnCardClickListner, View.OnClickListener, View.OnTouchListener, OnUserCardClickListner
        , OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener {

    String strId;
    boolean isLoadData;
    WrapViewPager cardViewPager;
    WrapViewPager cardViewPagerEmpty;
    RecyclerView recycler_view_Users;
    RelativeLayout relBottomContainer, relUserListContainer, relUserListContainerEmpty, relBottomContainerEmpty, relDoneContainer;
    List<FarmerErrorMessage> lstErrorList;
    List<models.ShopMyBookingResponse.DataItem> lstBookingListShop;
    ShopMyBookingAdapter objBookingAdapter;
    List<models.ShopEquipmentResponseModel.DataItem> lstListShop;
    FarmerDashboardErrorListAdapter errorAdapter;
    Data objProfile;
    FarmerDashboardCategoryDetailsListAdapter adapter;
    List<models.ShopEquipmentResponseModel.User> lstUserListShop;
    TextView txtCatCountDetails;
    Button btnCancel, btnBookNow;
    SpinKitView SpinProcess;
    String strTokenType,
            strTokenToken;

    private class GetBookingShop extends AsyncTask<Void, Void, Void> {
        int Status;
        boolean isFromFilter;

        public GetBookingShop(int Status, boolean isFromFilter) {
            this.Status = Status;
            this.isFromFilter = isFromFilter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SpinProcess.setVisibility(View.VISIBLE);
            relUserListContainer.setVisibility(View.GONE);
            cardViewPager.setVisibility(View.GONE);
            relBottomContainer.setVisibility(View.GONE);
            relUserListContainerEmpty.setVisibility(View.GONE);
            cardViewPagerEmpty.setVisibility(View.GONE);
            relBottomContainerEmpty.setVisibility(View.GONE);
            txtCatCountDetails.setText("");
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                ApiInterface apiService = ApiClient.getClient("http://business.agriapp.example/").create(ApiInterface.class);
                Call<ShopBookingResponse> call = apiService.fnGetShopBooking(strTokenType + " " + strTokenToken);
                CallUtils.enqueueWithRetry(call, new Callback<ShopBookingResponse>() {
                    @Override
                    public void onResponse(Call<ShopBookingResponse> call, Response<ShopBookingResponse> response) {
                        models.ShopMyBookingResponse.DataItem DataObj;
                        try {
                            if (response.isSuccessful()) {
                                isLoadData = true;
                                if (lstBookingListShop.size() > 0) {
                                    lstBookingListShop.clear();
                                }
                                List<models.ShopMyBookingResponse.DataItem> lstReloadData = new ArrayList<models.ShopMyBookingResponse.DataItem>();
                                lstReloadData.addAll(response.body().getData());
                                if (lstReloadData.size() > 0) {
                                    lstUserListShop = new ArrayList<>();
                                    for (int i = 0; i < lstReloadData.size(); i++) {
                                        DataObj = lstReloadData.get(i);
                                        if (DataObj.getShop() != null) {
                                            if (isFromFilter) {
                                                ShopUser ObjShopUser = DataObj.getShopUser();
                                                int intStatus = DataObj.getStatus();
                                                if (Status == intStatus) {
                                                    models.ShopEquipmentResponseModel.User ObjectUser;
                                                    if (ObjShopUser != null) {
                                                        models.ShopMyBookingResponse.ProfileImage objUserProfile = ObjShopUser.getProfileImage();
                                                        models.ShopEquipmentResponseModel.ProfileImage objProfileImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                        String strImagePath = "";
                                                        if (objUserProfile != null) {
                                                            if (objUserProfile.getOriginalFilePath() != null)
                                                                strImagePath = objUserProfile.getOriginalFilePath();
                                                            objProfileImage.setOriginalFilePath(strImagePath);
                                                        } else {
                                                            objProfileImage.setOriginalFilePath("");
                                                        }
                                                        ObjectUser = new models.ShopEquipmentResponseModel.User();
                                                        ObjectUser.setProfileImage(objProfileImage);
                                                    } else {
                                                        models.ShopEquipmentResponseModel.ProfileImage objProfileImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                        objProfileImage.setOriginalFilePath("http://business.agriapp.example/");
                                                        ObjectUser = new models.ShopEquipmentResponseModel.User();
                                                        ObjectUser.setProfileImage(objProfileImage);
                                                    }
                                                    lstUserListShop.add(ObjectUser);
                                                    lstBookingListShop.add(DataObj);
                                                }
                                            } else {
                                                if (DataObj.getStatus() == 0 || DataObj.getStatus() == 1) {
                                                    ShopUser ObjShopUser = DataObj.getShopUser();
                                                    models.ShopEquipmentResponseModel.User ObjectUser;
                                                    if (ObjShopUser != null) {
                                                        models.ShopMyBookingResponse.ProfileImage objUserProfile = ObjShopUser.getProfileImage();
                                                        models.ShopEquipmentResponseModel.ProfileImage objProfileImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                        String strImagePath = "";
                                                        if (objUserProfile != null) {
                                                            if (objUserProfile.getOriginalFilePath() != null)
                                                                strImagePath = objUserProfile.getOriginalFilePath();
                                                            objProfileImage.setOriginalFilePath(strImagePath);
                                                        } else {
                                                            objProfileImage.setOriginalFilePath("");
                                                        }
                                                        ObjectUser = new models.ShopEquipmentResponseModel.User();
                                                        ObjectUser.setProfileImage(objProfileImage);

                                                    } else {
                                                        models.ShopEquipmentResponseModel.ProfileImage objProfileImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                        objProfileImage.setOriginalFilePath("http://business.agriapp.example/");
                                                        ObjectUser = new models.ShopEquipmentResponseModel.User();
                                                        ObjectUser.setProfileImage(objProfileImage);
                                                    }
                                                    lstUserListShop.add(ObjectUser);
                                                    lstBookingListShop.add(DataObj);
                                                }
                                            }
                                        }
                                    }
                                    AddRatingDataShop objLocal = new AddRatingDataShop(lstReloadData);
                                    objLocal.execute();

                                    if (lstBookingListShop.size() > 0) {
                                        txtCatCountDetails.setText(lstBookingListShop.size() + " inquiries " + getResources().getString(R.string.strbyyou));
                                        cardViewPager.setAdapter(objBookingAdapter);
                                        objBookingAdapter.notifyDataSetChanged();
                                        DashboardShopUserListAdapter objUserListAdapter = new DashboardShopUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserListShop, FarmerDashBoardLandingActivity.this);
                                        recycler_view_Users.setAdapter(objUserListAdapter);

                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.VISIBLE);
                                        cardViewPager.setVisibility(View.VISIBLE);
                                        relBottomContainer.setVisibility(View.VISIBLE);
                                        relUserListContainerEmpty.setVisibility(View.GONE);
                                        cardViewPagerEmpty.setVisibility(View.GONE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);
                                        btnBookNow.setVisibility(View.GONE);
                                        if (lstBookingListShop.get(0).getStatus() == 1)
                                            btnCancel.setText(getResources().getString(R.string.strfAccept));
                                        else if (lstBookingListShop.get(0).getStatus() == 3 || lstBookingListShop.get(0).getStatus() == 2) {
                                            btnCancel.setText(getResources().getString(R.string.strfCancel));
                                        } else
                                            btnCancel.setText(getResources().getString(R.string.strCancel));

                                        btnCancel.setVisibility(View.VISIBLE);
                                    } else {
                                        txtCatCountDetails.setText(lstBookingListShop.size() + " inquiries " + getResources().getString(R.string.strbyyou));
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
                                    txtCatCountDetails.setText(lstBookingListShop.size() + " inquiries " + getResources().getString(R.string.strbyyou));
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
                                isLoadData = false;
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
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            isLoadData = false;
                        }
                    }

                    @Override
                    public void onFailure(Call<ShopBookingResponse> call, Throwable t) {
                        try {
                            Log.d("response", "Response");
                            isLoadData = false;
                            if (t != null && !t.getMessage().toLowerCase().startsWith("failed")) {
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Error Occurred!")
                                        .show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                });
            } catch (Exception ex) {
                ex.printStackTrace();
                isLoadData = false;
            }
            return null;
        }
    }

    private class CancelBookingShop extends AsyncTask<Void, Void, Void> {

        String strId, strToUserId;
        int Index, intStatus;

        public CancelBookingShop(String strId, int Index, int intStatus, String strToUserId) {
            this.strId = strId;
            this.Index = Index;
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
        protected Void doInBackground(Void... arg0) {
            try {
                ApiInterface apiService = ApiClient.getClient("http://business.agriapp.example/").create(ApiInterface.class);
                String strUrls = "http://business.agriapp.example/api/v1/shops/inquiries/" + strId + "/status";
                Call<okhttp3.ResponseBody> call = apiService.fnUpdateMyBooking(strTokenType + " " + strTokenToken, "application/x-www-form-urlencoded", strUrls, intStatus);
                CallUtils.enqueueWithRetry(call, new Callback<okhttp3.ResponseBody>() {
                    @Override
                    public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
                        try {
                            String strMessage, strResponse = response.body().string().toString();
                            JSONObject jsonObject = new JSONObject(strResponse);
                            boolean bFlag = jsonObject.getBoolean("success");
                            if (bFlag) {
                                GetBookingCount task_Rfresh = new GetBookingCount();
                                task_Rfresh.execute();
                                GetInquiriesCount objUpdate = new GetInquiriesCount();
                                objUpdate.execute();
                                strMessage = jsonObject.getString("message");
                                lstListShop.get(Index).setInquiry(null);
                                adapter.notifyDataSetChanged();
                                btnCancel.setVisibility(View.GONE);
                                relDoneContainer.setVisibility(View.GONE);
                                btnBookNow.setVisibility(View.VISIBLE);
                                strMessage = Utils.FirstCapLetter(objProfile.getName()) + " has cancelled the shop visit request.";
                                SendMessage objSendMessage = new SendMessage(strMessage, strToUserId);
                                objSendMessage.execute();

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
                    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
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
            } catch (Exception ex) {
                ex.printStackTrace();
                runOnUiThread(new Runnable() {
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

    private class SendMessage extends AsyncTask<Void, Void, Void> {

        String strToUserId, strText;

        public SendMessage(String strText, String strToUserId) {
            this.strText = strText;
            this.strToUserId = strToUserId;
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                ApiInterface apiService = ApiClient.getClient("http://business.agriapp.example/").create(ApiInterface.class);
                Call<okhttp3.ResponseBody> call = apiService.fnSendMessage(strTokenType + " " + strTokenToken, strToUserId, strText);
                CallUtils.enqueueWithRetry(call, new Callback<okhttp3.ResponseBody>() {
                    @Override
                    public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
                    }

                    @Override
                    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

}
