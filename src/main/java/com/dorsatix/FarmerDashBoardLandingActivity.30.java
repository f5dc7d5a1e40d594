package com.dorsatix;

import adapters.DashboardUserListAdapter;
import adapters.FarmerDashboardCategoryDetailsListAdapter;
import adapters.FarmerDashboardErrorListAdapter;
import adapters.InquiriesAdapter;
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
import java.util.Collections;
import java.util.List;
import models.EquipmentResponseModels.User;
import models.FarmerErrorMessage;
import models.InquiriesResponse.InquiryUser;
import models.InquiriesResponse.ProfileImage;

import networkBroadcastReciver.ConnectivityReceiver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;
import utils.SessionManager;

public class FarmerDashBoardLandingActivity extends BaseActivity implements
        OnCardClickListner, View.OnClickListener,
        View.OnTouchListener, OnUserCardClickListner, OfferClickListner,
        ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener {
    SpinKitView SpinProcess;
    FarmerDashboardCategoryDetailsListAdapter adapter;
    Button btnBookNow;
    Button btnBookNowDet;
    Button btnCancel;
    Button btnCancelDet;
    WrapViewPager cardViewPager;
    WrapViewPager cardViewPagerEmpty;
    FarmerDashboardErrorListAdapter errorAdapter;
    boolean isLoadData;
    List<models.InquiriesResponse.DataItem> lstEnquiriesList;
    List<FarmerErrorMessage> lstErrorList;
    List<User> lstUserList;
    InquiriesAdapter objInquiriesAdapter;
    SessionManager objSessionManager;
    RecyclerView recycler_view_Users;
    RelativeLayout relBottomContainer;
    RelativeLayout relBottomContainerEmpty;
    RelativeLayout relCallContainer;
    RelativeLayout relCallContainerDet;
    RelativeLayout relMsgContainer;
    RelativeLayout relMsgContainerDet;
    RelativeLayout relUserListContainer;
    RelativeLayout relUserListContainerEmpty;
    String strTokenToken, strTokenType;
    TextView txtCatCountDetails;

    private class GetInquiries extends AsyncTask<Void, Void, Void> {
        boolean isFromFilter;
        int Status;

        ArrayList<String> lstIds;
        public GetInquiries(boolean isFromFilter,int strStatus,ArrayList<String>lstStrIds) {
            this.isFromFilter=isFromFilter;
            this.Status = strStatus;
            this.lstIds= lstStrIds;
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
            btnBookNow.setEnabled(true);
            btnCancel.setEnabled(true);
            relCallContainer.setEnabled(true);
            relMsgContainer.setEnabled(true);
            btnBookNowDet.setEnabled(true);
            btnCancelDet.setEnabled(true);
            relCallContainerDet.setEnabled(true);
            relMsgContainerDet.setEnabled(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                final ApiInterface apiInterface = ApiClient.getClient("http://business.example/").create(ApiInterface.class);
                CallUtils.enqueueWithRetry(apiInterface.fnGetInquiries(strTokenType + " " + strTokenToken),  new Callback<models.InquiriesResponse.InquiryResponse>() {
                    @Override
                    public void onResponse(Call<models.InquiriesResponse.InquiryResponse> call, Response<models.InquiriesResponse.InquiryResponse> response) {

                        try {
                            // Check for the response
                            if (response.isSuccessful()) {

                                isLoadData = true;

                                if (lstEnquiriesList.size() > 0) {
                                    lstEnquiriesList.clear();
                                }
                                List<models.InquiriesResponse.DataItem> lstEnquiries = new ArrayList<>();
                                lstEnquiries.addAll(response.body().getData());
                                if (lstEnquiries.size() > 0) {
                                    lstUserList = new ArrayList<>();
                                    for (int i = 0; i < lstEnquiries.size(); i++) {
                                        models.InquiriesResponse.DataItem objData = lstEnquiries.get(i);
                                        if (objData.getEquipment() != null) {
                                            if(isFromFilter)
                                            {
                                                if(Status != -1 && lstIds.size() > 0){
                                                    if(objData.getStatus() == Status && lstIds.contains(objData.getEquipmentId()))
                                                    {
                                                        User userModelObj = new User();
                                                        InquiryUser objInquiryUser = objData.getEquiryuser();
                                                        if (objInquiryUser != null) {
                                                            ProfileImage mobjProfile = objInquiryUser.getProfileImage();
                                                            models.EquipmentResponseModels.ProfileImage userProfileObj = new models.EquipmentResponseModels.ProfileImage();

                                                            if (mobjProfile != null) {
                                                                userProfileObj.setOriginalFilePath(mobjProfile.getOriginalFilePath() != null ? mobjProfile.getOriginalFilePath() : "");
                                                            } else {
                                                                userProfileObj.setOriginalFilePath("");
                                                            }
                                                            userModelObj.setProfileImage(userProfileObj);
                                                        } else {
                                                            models.EquipmentResponseModels.ProfileImage userProfileObj = new models.EquipmentResponseModels.ProfileImage();
                                                            userProfileObj.setOriginalFilePath("http://business.example/");
                                                            userModelObj.setProfileImage(userProfileObj);
                                                        }
                                                        lstUserList.add(userModelObj);
                                                        lstEnquiriesList.add(objData);
                                                    }
                                                }
                                                else if(Status != -1){
                                                    if(objData.getStatus() == Status)
                                                    {
                                                        User userModelObj = new User();
                                                        InquiryUser objInquiryUser = objData.getEquiryuser();
                                                        if (objInquiryUser != null) {
                                                            ProfileImage mobjProfile = objInquiryUser.getProfileImage();
                                                            models.EquipmentResponseModels.ProfileImage userProfileObj = new models.EquipmentResponseModels.ProfileImage();

                                                            if (mobjProfile != null) {
                                                                userProfileObj.setOriginalFilePath(mobjProfile.getOriginalFilePath() != null ? mobjProfile.getOriginalFilePath() : "");
                                                            } else {
                                                                userProfileObj.setOriginalFilePath("");
                                                            }
                                                            userModelObj.setProfileImage(userProfileObj);
                                                        } else {
                                                            models.EquipmentResponseModels.ProfileImage userProfileObj = new models.EquipmentResponseModels.ProfileImage();
                                                            userProfileObj.setOriginalFilePath("http://business.example/");
                                                            userModelObj.setProfileImage(userProfileObj);
                                                        }
                                                        lstUserList.add(userModelObj);
                                                        lstEnquiriesList.add(objData);
                                                    }
                                                }
                                                else if(lstIds.size() > 0)
                                                {
                                                    if(lstIds.contains(objData.getEquipmentId())  && (objData.getStatus() == 0 || objData.getStatus() == 1))
                                                    {
                                                        User userModelObj = new User();
                                                        InquiryUser objInquiryUser = objData.getEquiryuser();
                                                        if (objInquiryUser != null) {
                                                            ProfileImage mobjProfile = objInquiryUser.getProfileImage();
                                                            models.EquipmentResponseModels.ProfileImage userProfileObj = new models.EquipmentResponseModels.ProfileImage();

                                                            if (mobjProfile != null) {
                                                                userProfileObj.setOriginalFilePath(mobjProfile.getOriginalFilePath() != null ? mobjProfile.getOriginalFilePath() : "");
                                                            } else {
                                                                userProfileObj.setOriginalFilePath("");
                                                            }

                                                            userModelObj.setProfileImage(userProfileObj);

                                                        } else {
                                                            models.EquipmentResponseModels.ProfileImage userProfileObj = new models.EquipmentResponseModels.ProfileImage();
                                                            userProfileObj.setOriginalFilePath("http://business.example/");
                                                            userModelObj.setProfileImage(userProfileObj);
                                                        }
                                                        lstUserList.add(userModelObj);
                                                        lstEnquiriesList.add(objData);
                                                    }
                                                }
                                            }
                                            else {
                                                if (objData.getStatus() == 0 || objData.getStatus() == 1) {
                                                    User userModelObj = new User();
                                                    InquiryUser objInquiryUser = objData.getEquiryuser();
                                                    if (objInquiryUser != null) {
                                                        ProfileImage mobjProfile = objInquiryUser.getProfileImage();
                                                        models.EquipmentResponseModels.ProfileImage userProfileObj = new models.EquipmentResponseModels.ProfileImage();

                                                        if (mobjProfile != null) {
                                                            userProfileObj.setOriginalFilePath(mobjProfile.getOriginalFilePath() != null ? mobjProfile.getOriginalFilePath() : "");
                                                        } else {
                                                            userProfileObj.setOriginalFilePath("");
                                                        }

                                                        userModelObj.setProfileImage(userProfileObj);

                                                    } else {
                                                        models.EquipmentResponseModels.ProfileImage userProfileObj = new models.EquipmentResponseModels.ProfileImage();
                                                        userProfileObj.setOriginalFilePath("http://business.example/");
                                                        userModelObj.setProfileImage(userProfileObj);
                                                    }
                                                    lstUserList.add(userModelObj);
                                                    lstEnquiriesList.add(objData);
                                                }
                                            }
                                        }
                                    }

                                    if (lstEnquiriesList.size() > 0) {

                                        Collections.reverse(lstEnquiriesList);
                                        Collections.reverse(lstUserList);

                                        txtCatCountDetails.setText(lstEnquiriesList.size() + " requests " + getResources().getString(R.string.strforyou));

                                        cardViewPager.setAdapter(objInquiriesAdapter);
                                        objInquiriesAdapter.notifyDataSetChanged();

                                        DashboardUserListAdapter adapterObj = new DashboardUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserList, FarmerDashBoardLandingActivity.this);
                                        recycler_view_Users.setAdapter(adapterObj);

                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.VISIBLE);
                                        cardViewPager.setVisibility(View.VISIBLE);
                                        relBottomContainer.setVisibility(View.VISIBLE);
                                        relUserListContainerEmpty.setVisibility(View.GONE);
                                        cardViewPagerEmpty.setVisibility(View.GONE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);
                                        btnCancel.setText(getResources().getString(R.string.strCancel));

                                        if (lstEnquiriesList.get(0).getStatus() == 1) {
                                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                                            btnBookNow.setVisibility(View.GONE);
                                            btnCancel.setVisibility(View.VISIBLE);
                                        } else {
                                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                                            btnBookNow.setVisibility(View.VISIBLE);
                                            btnCancel.setVisibility(View.GONE);
                                        }
                                    } else {
                                        txtCatCountDetails.setText(lstEnquiriesList.size() + " requests " + getResources().getString(R.string.strbyyou));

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
                                    isLoadData = false;
                                    txtCatCountDetails.setText(lstEnquiriesList.size() + " requests " + getResources().getString(R.string.strbyyou));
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
                                isLoadData = false;

                                relUserListContainer.setVisibility(View.GONE);
                                cardViewPager.setVisibility(View.GONE);
                                relBottomContainer.setVisibility(View.GONE);
                                relUserListContainerEmpty.setVisibility(View.GONE);
                                cardViewPagerEmpty.setVisibility(View.GONE);
                                relBottomContainerEmpty.setVisibility(View.GONE);

                                SweetAlertDialog pDialog = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText("Oops...")
                                        .setContentText("Error Occurred!")
                                        .show();
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<models.InquiriesResponse.InquiryResponse> call, Throwable t) {
                        try {
                            isLoadData = false;

                            if (t != null) {
                                if (!t.getMessage().toLowerCase().startsWith("failed")) {
                                    SweetAlertDialog pDialog = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);
                                    pDialog.setTitleText("Oops...")
                                            .setContentText("Error Occurred!")
                                            .show();
                                }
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

    // Counts the open inquiries (status 0 or 1) and stores the count in the session
    private class GetInquiriesCount extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            try {
                ApiInterface apiInterface = ApiClient.getClient("http://business.example/").create(ApiInterface.class);
                CallUtils.enqueueWithRetry(apiInterface.fnGetInquiries(strTokenType + " " + strTokenToken), new Callback<models.InquiriesResponse.InquiryResponse>() {
                    @Override
                    public void onResponse(Call<models.InquiriesResponse.InquiryResponse> call, Response<models.InquiriesResponse.InquiryResponse> response) {

                        try {
                            // Check for the response
                            if (response.isSuccessful()) {
                                List<models.InquiriesResponse.DataItem> lstInquiryList = new ArrayList<>();
                                lstInquiryList.addAll(response.body().getData());
                                List<models.InquiriesResponse.DataItem> lstBuyerInquiryList = new ArrayList<>();
                                if (lstInquiryList.size() > 0) {
                                    for (int i = 0; i < lstInquiryList.size(); i++) {
                                        models.InquiriesResponse.DataItem objData = lstInquiryList.get(i);
                                        if (objData.getEquipment() != null) {
                                            if (objData.getStatus() == 0 || objData.getStatus() == 1) {
                                                User userModelObj = new User();
                                                InquiryUser objInquiryUser = objData.getEquiryuser();
                                                if (objInquiryUser != null) {
                                                    ProfileImage mobjProfile = objInquiryUser.getProfileImage();
                                                    models.EquipmentResponseModels.ProfileImage userProfileObj = new models.EquipmentResponseModels.ProfileImage();
                                                    if (mobjProfile != null) {
                                                        userProfileObj.setOriginalFilePath(mobjProfile.getOriginalFilePath() != null ? mobjProfile.getOriginalFilePath() : "");
                                                    } else {
                                                        userProfileObj.setOriginalFilePath("");
                                                    }

                                                    userModelObj.setProfileImage(userProfileObj);

                                                } else {
                                                    models.EquipmentResponseModels.ProfileImage userProfileObj = new models.EquipmentResponseModels.ProfileImage();
                                                    userProfileObj.setOriginalFilePath("http://business.example/");
                                                    userModelObj.setProfileImage(userProfileObj);
                                                }
                                                lstBuyerInquiryList.add(objData);

                                            }
                                        }

                                    }
                                    objSessionManager.setInquiryCounts("0");
                                    objSessionManager.setInquiryCounts(String.valueOf(lstBuyerInquiryList.size()));
                                    new GetInquiriesCountShop().execute();

                                }

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }


                    @Override
                    public void onFailure(Call<models.InquiriesResponse.InquiryResponse> call, Throwable t) {

                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }


            return null;
        }


    }



}
