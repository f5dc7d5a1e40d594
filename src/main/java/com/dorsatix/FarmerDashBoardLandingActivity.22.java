package com.dorsatix;

import adapters.DashboardProductsListAdapter;
import adapters.DashboardUserListAdapter;
import adapters.FarmerDashboardCategoryDetailsListAdapter;
import adapters.FarmerDashboardErrorListAdapter;
import adapters.ProductBookingListAdapter;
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
import java.util.ArrayList;
import java.util.List;
import models.BuySellResponseModels.InquiryResponse;
import models.EquipmentResponseModels.User;
import models.FarmerErrorMessage;
import models.ProductBookingModels.ProductBookingResponse;
import models.ProductBookingModels.ProductUser;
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

    Button btnCancel,btnBookNow;
    RelativeLayout relDoneContainer, relUserListContainer, relBottomContainer, relUserListContainerEmpty, relBottomContainerEmpty;
    TextView txtCatCountDetails;
    WrapViewPager cardViewPager,cardViewPagerEmpty;
    SpinKitView SpinProcess;
    RecyclerView recycler_view_Users;
    DashboardProductsListAdapter objDashboardProductsListAdapter;
    FarmerDashboardCategoryDetailsListAdapter adapter;
    ProductBookingListAdapter objProductBookingListAdapter;
    FarmerDashboardErrorListAdapter errorAdapter;
    boolean isLoadData;
    List<models.BuySellResponseModels.DataItem> lstBuySellList;
    List<models.ProductBookingModels.DataItem> lstProductBookingList;
    Data objProfile;
    List<FarmerErrorMessage> lstErrorList;
    List<User> lstUserList;
    String strTokenType, strTokenToken;


    private class SendMessage extends AsyncTask<Void, Void, Void> {
        String strText, strToUserId;

        public SendMessage(String strText, String strToUserId) {
            this.strText = strText;
            this.strToUserId = strToUserId;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Call<ResponseBody> postCall = ApiClient.getClient("http://api.service.example/").create(ApiInterface.class).fnSendMessage(strTokenType + " " + strTokenToken, strToUserId, strText);

                CallUtils.enqueueWithRetry(postCall, new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    private class BuySellSendInquirty extends AsyncTask<Void, Void, Void> {
        String strProductId, strToUserId, strProductName;
        int Index;


        public BuySellSendInquirty(String strProductId, int Index, String strToUserId, String strProductName) {
            this.strProductId = strProductId;
            this.Index = Index;
            this.strToUserId = strToUserId;
            this.strProductName = strProductName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            btnBookNow.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            relDoneContainer.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                Call<ResponseBody> postCall = ApiClient.getClient("http://api.service.example/").create(ApiInterface.class).fnSendProductEquiry(strTokenType + " " + strTokenToken, strProductId);

                CallUtils.enqueueWithRetry(postCall, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                        try {
                            String strResponse = response.body().string().toString();
                                JSONObject objJsonData = new JSONObject(strResponse);
                                if (objJsonData.getBoolean("success")) {
                                    new GetBookingCount().execute();
                                    new GetInquiriesCount().execute();
                                    JSONObject objData = objJsonData.getJSONObject("data");
                                    String strProductId = objData.getString("id");
                                    int intStatus = objData.getInt("status");
                                    InquiryResponse objInquiryResponse = new InquiryResponse();
                                    objInquiryResponse.setId(strProductId);
                                    objInquiryResponse.setStatus(intStatus);
                                    lstBuySellList.get(Index).setInquiry(objInquiryResponse);
                                    objDashboardProductsListAdapter.notifyDataSetChanged();
                                    btnBookNow.setVisibility(View.GONE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    btnCancel.setText(getResources().getString(R.string.strCancel));
                                    btnCancel.setVisibility(View.VISIBLE);
                                    if (lstBuySellList.size() == 0) {

                                        errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, null);


                                        cardViewPagerEmpty.setAdapter(errorAdapter);

                                        errorAdapter.notifyDataSetChanged();


                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.VISIBLE);
                                        cardViewPager.setVisibility(View.GONE);
                                        relBottomContainer.setVisibility(View.GONE);
                                        relUserListContainerEmpty.setVisibility(View.GONE);
                                        cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                        relBottomContainerEmpty.setVisibility(View.VISIBLE);
                                    }

                                    String message = Utils.FirstCapLetter(objProfile.getName()) + " has interested to your " + strProductName + ", please contact.";
                                    new SendMessage(message,strToUserId).execute();

                                    fnShowBISucessDialog(true);

                                } else {
                                    relDoneContainer.setVisibility(View.GONE);
                                    btnBookNow.setVisibility(View.VISIBLE);
                                    String strMessage = objJsonData.getString("message");
                                    new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Booking")
                                            .setContentText(strMessage).show();

                                }


                        } catch (Exception e) {
                            btnBookNow.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Booking")
                                    .setContentText("Failed to Send contact request!").show();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        try {
                            relDoneContainer.setVisibility(View.GONE);
                            btnBookNow.setVisibility(View.VISIBLE);
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Booking")
                                    .setContentText("Failed to Send contact request!").show();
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
                        btnBookNow.setVisibility(View.VISIBLE);
                        new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Booking")
                                .setContentText("Failed to Send contact request!").show();
                    }
                });

            }

            return null;
        }
    }


    private class BuysellBookingList extends  AsyncTask<Void, Void, Void> {
        int Status;
        boolean isFromFilter;
        public BuysellBookingList(int Status,boolean isFromFilter) {
            this.Status = Status;
            this.isFromFilter =isFromFilter;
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
        protected Void doInBackground(Void... voids) {
            try {
                Call<ProductBookingResponse> postCall = ApiClient.getClient("http://api.service.example/").create(ApiInterface.class).fnGetProductBooking(strTokenType + " " + strTokenToken);
                CallUtils.enqueueWithRetry(postCall, new Callback<ProductBookingResponse>() {
                    @Override
                    public void onResponse(Call<ProductBookingResponse> call, Response<ProductBookingResponse> response) {
                        try {

                            if (response.isSuccessful()) {
                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();
                                isLoadData = true;

                                if (lstProductBookingList.size() > 0) {
                                    lstProductBookingList.clear();
                                }
                                List<models.ProductBookingModels.DataItem> lst = new ArrayList<>();
                                lst.addAll(response.body().getData());
                                if (lst.size() > 0) {

                                    lstUserList = new ArrayList<>();
                                    for (int i = 0; i < lst.size(); i++) {

                                        models.ProductBookingModels.DataItem obj = lst.get(i);
                                        if(obj.getProduct() != null ){
                                            if(isFromFilter){
                                                // with a filter only bookings of the requested status are kept
                                                ProductUser objProductUser = obj.getProductUser();
                                                int intStatus = obj.getStatus();
                                                if(Status == intStatus){
                                                    User objUser = null;
                                                    if (objProductUser != null) {
                                                        models.ProductBookingModels.ProfileImage objProductUserImage = objProductUser.getProfileImage();

                                                        models.EquipmentResponseModels.ProfileImage objProfileImage = new models.EquipmentResponseModels.ProfileImage();
                                                        if (objProductUserImage != null) {
                                                            objProfileImage.setOriginalFilePath(objProductUserImage.getOriginalFilePath() != null ? objProductUserImage.getOriginalFilePath() : "");
                                                        } else {
                                                            objProfileImage.setOriginalFilePath("");
                                                        }
                                                        objUser = new User();
                                                        objUser.setProfileImage(objProfileImage);
                                                    } else {
                                                        models.EquipmentResponseModels.ProfileImage objProfileImage = new models.EquipmentResponseModels.ProfileImage();
                                                        objProfileImage.setOriginalFilePath("http://api.service.example/");
                                                        objUser = new User();
                                                        objUser.setProfileImage(objProfileImage);
                                                    }
                                                    lstUserList.add(objUser);
                                                    lstProductBookingList.add(obj);
                                                }
                                            }else {
                                                if (obj.getStatus() == 0 || obj.getStatus() == 1) {
                                                    models.ProductBookingModels.ProfileImage objProductUserImage = obj.getProductUser().getProfileImage();
                                                    models.EquipmentResponseModels.ProfileImage objProfileImage = new models.EquipmentResponseModels.ProfileImage();
                                                    User objUser = null;
                                                    if (objProductUserImage != null) {
                                                        objProfileImage.setOriginalFilePath(objProductUserImage.getOriginalFilePath() != null ? objProductUserImage.getOriginalFilePath() : "");
                                                    } else {
                                                        objProfileImage.setOriginalFilePath("");
                                                    }
                                                    objUser = new User();
                                                    objUser.setProfileImage(objProfileImage);

                                                    lstUserList.add(objUser);
                                                    lstProductBookingList.add(obj);
                                                }
                                            }
                                        }

                                    }
                                    AddRatingDataProduct obj = new AddRatingDataProduct(lstProductBookingList);
                                    obj.execute();

                                    if (lstProductBookingList.size() > 0) {

                                        txtCatCountDetails.setText(lstProductBookingList.size() + " inquiries " + getResources().getString(R.string.strbyyou));
                                        cardViewPager.setAdapter(objProductBookingListAdapter);
                                        objProductBookingListAdapter.notifyDataSetChanged();
                                        DashboardUserListAdapter usersListAdapter = new DashboardUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserList, FarmerDashBoardLandingActivity.this);
                                        recycler_view_Users.setAdapter(usersListAdapter);
                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.VISIBLE);
                                        cardViewPager.setVisibility(View.VISIBLE);
                                        relBottomContainer.setVisibility(View.VISIBLE);
                                        relUserListContainerEmpty.setVisibility(View.GONE);
                                        cardViewPagerEmpty.setVisibility(View.GONE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);

                                        btnBookNow.setVisibility(View.GONE);

                                        if (lstProductBookingList.get(0).getStatus() == 1) {
                                            btnCancel.setText(getResources().getString(R.string.strfAccept));
                                        } else if (lstProductBookingList.get(0).getStatus() == 3 || lstProductBookingList.get(0).getStatus() == 2) {
                                            btnCancel.setText(getResources().getString(R.string.strfCancel));
                                        } else {
                                            btnCancel.setText(getResources().getString(R.string.strCancel));
                                        }
                                        btnCancel.setVisibility(View.VISIBLE);
                                    } else {
                                        txtCatCountDetails.setText(lstProductBookingList.size() + " inquiries " + getResources().getString(R.string.strbyyou));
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
                                    txtCatCountDetails.setText(lstProductBookingList.size() + " inquiries " + getResources().getString(R.string.strbyyou));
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

                        } catch (Exception e) {
                            e.printStackTrace();
                            isLoadData = false;
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductBookingResponse> call, Throwable t) {
                        try {

                            isLoadData = false;
                            if (t != null) {
                                if (t.getMessage().toLowerCase().startsWith("failed")) {

                                } else {
                                    new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Error Occurred!")
                                            .show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                isLoadData = false;
            }
            return null;
        }
    }

}
