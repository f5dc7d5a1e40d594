package com.dorsatix;
import adapters.DashboardUserListAdapter;
import adapters.FarmerDashboardCategoryDetailsListAdapter;
import adapters.FarmerDashboardErrorListAdapter;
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
import java.util.ArrayList;
import java.util.List;
import models.EquipmentResponseModels.EquipmentResponse;
import models.EquipmentResponseModels.User;
import models.FarmerErrorMessage;
import models.MyBookinResponse.BookingResponse;
import models.MyBookinResponse.DataItem;
import models.MyBookinResponse.EquipmentUser;

import networkBroadcastReciver.ConnectivityReceiver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;

import roomdatabase.database.AppDatabase;
import roomdatabase.entity.RatingEntity;
import utils.SessionManager;

public class FarmerDashBoardLandingActivity extends BaseActivity  implements OnCardClickListner, View.OnClickListener, View.OnTouchListener, OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener {



    AppDatabase db;
    WrapViewPager cardViewPager;
    RelativeLayout relUserListContainer;
    RelativeLayout relBottomContainer;
    TextView txtCatCountDetails;
    RelativeLayout relCallContainer;
    RelativeLayout relMsgContainer;
    Button btnBookNow;
    Button btnCancel;

    Button btnBookNowDet;
    Button btnCancelDet;
    RelativeLayout relCallContainerDet;
    RelativeLayout relMsgContainerDet;
    RecyclerView recycler_view_Users;

    WrapViewPager cardViewPagerEmpty;
    RelativeLayout relUserListContainerEmpty;
    RelativeLayout relBottomContainerEmpty;
    SpinKitView SpinProcess;
    SessionManager objSessionManager;
    String strTokenType, strTokenToken;
    boolean isLoadData;
    MyBookingAdapter objMyBookingAdapter;

    FarmerDashboardCategoryDetailsListAdapter adapter;
    List<User> lstUserList;
    FarmerDashboardErrorListAdapter errorAdapter;
    List<FarmerErrorMessage> lstErrorList;
    List<DataItem> lstBookingList;
    List<models.EquipmentResponseModels.DataItem> lstMyEuipmentList;






    private class AddRatingData extends AsyncTask<Void, Void, Void> {

        List<DataItem> lstRating;

        public AddRatingData(List<DataItem> lstEquipList) {
            this.lstRating = lstEquipList;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                for (DataItem obj : lstRating) {
                    if (obj.getEquipment() != null) {
                        //Add Rating Data To local Database
                        int BTYExist = db.objRatingDao().RatingExist(obj.getEquipmentId(), objSessionManager.getUserId());
                        if (BTYExist == 0) {
                            if (obj.getStatus() == 1) {
                                RatingEntity objR = new RatingEntity();
                                objR.setEquipmentId(obj.getEquipmentId());
                                objR.setImagePath(obj.getEquipment().getImages().get(0).getOriginalFilePath());
                                objR.setName(obj.getEquipment().getAttributes().getName());
                                objR.setUserId(objSessionManager.getUserId());
                                objR.setCreate_at(obj.getUpdatedAt());
                                db.objRatingDao().insertAll(objR);
                            }
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    private class GetMyBooking extends AsyncTask<Void, Void, Void> {
        int Status;
        boolean isFromFilter;

        public GetMyBooking(int Status, boolean isFromFilter) {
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
        protected Void doInBackground(Void... voids) {
            try {

                Call<BookingResponse> myCall =
                        ApiClient.getClient("http://api.agriportal.example/").create(ApiInterface.class)
                                .fnGetMyBooking(strTokenType + " " + strTokenToken);

                CallUtils.enqueueWithRetry(myCall, new Callback<BookingResponse>() {
                    @Override
                    public void onResponse(Call<BookingResponse> call, Response<BookingResponse> response) {

                        try {

                            if (response.isSuccessful()) {
                                isLoadData = true;

                                if (lstBookingList.size() > 0) {
                                    lstBookingList.clear();
                                }

                                List<DataItem> lstEquipBooking = new ArrayList<>();
                                lstEquipBooking.addAll(response.body().getData());


                                if (lstEquipBooking.size() > 0) {

                                    lstUserList = new ArrayList<>();
                                    for (int i = 0; i < lstEquipBooking.size(); i++) {

                                        DataItem objE = lstEquipBooking.get(i);

                                        if (objE.getEquipment() != null) {

                                            if (isFromFilter) {
                                                EquipmentUser objUser = objE.getEquipmentUser();

                                                User objTempUser = null;

                                                int intSelectStatus = objE.getStatus();

                                                if (Status == intSelectStatus) {


                                                    if (objUser != null) {
                                                        models.MyBookinResponse.ProfileImage objProfileImage = objUser.getProfileImage();
                                                        models.EquipmentResponseModels.ProfileImage objTempProfileImage
                                                                = new models.EquipmentResponseModels.ProfileImage();
                                                        if (objProfileImage != null) {
                                                            objTempProfileImage.setOriginalFilePath((objProfileImage.getOriginalFilePath() != null) ? objProfileImage.getOriginalFilePath() : "");
                                                        } else {
                                                            objTempProfileImage.setOriginalFilePath("");
                                                        }
                                                        objTempUser = new User();
                                                        objTempUser.setProfileImage(objTempProfileImage);

                                                    } else {
                                                        models.EquipmentResponseModels.ProfileImage objProfileImage
                                                                = new models.EquipmentResponseModels.ProfileImage();
                                                        String strPath = "http://api.agriportal.example/";
                                                        objProfileImage.setOriginalFilePath(strPath);
                                                        objTempUser = new User();
                                                        objTempUser.setProfileImage(objProfileImage);
                                                    }

                                                    lstUserList.add(objTempUser);

                                                    lstBookingList.add(objE);

                                                }
                                            } else {

                                                if (objE.getStatus() == 0 || objE.getStatus() == 1) {

                                                    EquipmentUser objUser = objE.getEquipmentUser();
                                                    User objTempUser = null;
                                                    if (objUser != null) {
                                                        models.MyBookinResponse.ProfileImage objProfileImage = objUser.getProfileImage();
                                                        models.EquipmentResponseModels.ProfileImage objTempProfileImage
                                                                = new models.EquipmentResponseModels.ProfileImage();
                                                        if (objProfileImage != null) {
                                                            objTempProfileImage.setOriginalFilePath((objProfileImage.getOriginalFilePath() != null) ? objProfileImage.getOriginalFilePath() : "");
                                                        } else {
                                                            objTempProfileImage.setOriginalFilePath("");
                                                        }
                                                        objTempUser = new User();
                                                        objTempUser.setProfileImage(objTempProfileImage);

                                                    } else {
                                                        models.EquipmentResponseModels.ProfileImage objProfileImage
                                                                = new models.EquipmentResponseModels.ProfileImage();
                                                        String strPath = "http://api.agriportal.example/";
                                                        objProfileImage.setOriginalFilePath(strPath);
                                                        objTempUser = new User();
                                                        objTempUser.setProfileImage(objProfileImage);

                                                    }

                                                    lstUserList.add(objTempUser);


                                                    lstBookingList.add(objE);

                                                }
                                            }
                                        }
                                    }

                                    new AddRatingData(lstEquipBooking).execute();

                                    if (lstBookingList.size() > 0) {
                                        // Set data to view pager
                                        txtCatCountDetails.setText(String.valueOf(lstBookingList.size() + " inquiries " + getResources().getString(R.string.strbyyou)));

                                        cardViewPager.setAdapter(objMyBookingAdapter);
                                        objMyBookingAdapter.notifyDataSetChanged();

                                        DashboardUserListAdapter adapter = new DashboardUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserList, FarmerDashBoardLandingActivity.this);
                                        recycler_view_Users.setAdapter(adapter);

                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.VISIBLE);
                                        cardViewPager.setVisibility(View.VISIBLE);
                                        relBottomContainer.setVisibility(View.VISIBLE);

                                        relUserListContainerEmpty.setVisibility(View.GONE);
                                        cardViewPagerEmpty.setVisibility(View.GONE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);

                                        btnBookNow.setVisibility(View.GONE);

                                        if (lstBookingList.get(0).getStatus() == 1) {
                                            btnCancel.setText(getResources().getString(R.string.strfAccept));
                                        } else if ((lstBookingList.get(0).getStatus() == 3) || (lstBookingList.get(0).getStatus() == 2)) {
                                            btnCancel.setText(getResources().getString(R.string.strfCancel));
                                        } else {
                                            btnCancel.setText(getResources().getString(R.string.strCancel));
                                        }

                                        btnCancel.setVisibility(View.VISIBLE);

                                    } else {

                                        // Show error list

                                        txtCatCountDetails.setText(String.valueOf(lstBookingList.size() + " inquiries " + getResources().getString(R.string.strbyyou)));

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

                                    // Show error list

                                    txtCatCountDetails.setText(String.valueOf(lstBookingList.size() + " inquiries " + getResources().getString(R.string.strbyyou)));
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
                                pDialog.setTitleText("Oops...").setContentText("Error Occurred!").show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            isLoadData = false;
                        }
                    }

                    @Override
                    public void onFailure(Call<BookingResponse> call, Throwable t) {

                        try {
                            isLoadData = false;
                            if (t != null && !t.getMessage().toLowerCase().startsWith("failed")) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText("Oops...").setContentText("Error Occurred!").show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    private class GetBookingCount extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {

            try {

                Call<BookingResponse> myCall =
                        ApiClient.getClient("http://api.agriportal.example/").create(ApiInterface.class)
                                .fnGetMyBooking(strTokenType + " " + strTokenToken);



                CallUtils.enqueueWithRetry(myCall, new Callback<BookingResponse>() {

                    @Override
                    public void onResponse(Call<BookingResponse> call, Response<BookingResponse> response) {

                        try {
                            if (response.isSuccessful()) {
                                List<DataItem> lstEquipBooking = new ArrayList<>();
                                lstEquipBooking.addAll(response.body().getData());

                                List<DataItem> lstEquipBookingTemp = new ArrayList<>();
                                if (lstEquipBooking.size() > 0) {
                                    for (int i = 0; i < lstEquipBooking.size(); i++) {

                                        DataItem objE = lstEquipBooking.get(i);

                                        if (objE.getEquipment() != null) {        //Show Only If Equipment Is exist
                                            // Count only bookings with status 0 or 1
                                            if (objE.getStatus() == 0 || objE.getStatus() == 1) {
                                                EquipmentUser objUser = objE.getEquipmentUser();
                                                User objTempUser = null;
                                                if (objUser != null) {
                                                    models.MyBookinResponse.ProfileImage objProfileImage = objUser.getProfileImage();
                                                    models.EquipmentResponseModels.ProfileImage objTempProfileImage
                                                            = new models.EquipmentResponseModels.ProfileImage();
                                                    if (objProfileImage != null) {
                                                        objTempProfileImage.setOriginalFilePath((objProfileImage.getOriginalFilePath() != null) ? objProfileImage.getOriginalFilePath() : "");
                                                    } else {
                                                        objTempProfileImage.setOriginalFilePath("");
                                                    }
                                                    objTempUser = new User();
                                                    objTempUser.setProfileImage(objTempProfileImage);

                                                } else {
                                                    models.EquipmentResponseModels.ProfileImage objProfileImage
                                                            = new models.EquipmentResponseModels.ProfileImage();
                                                    String strPath = "http://api.agriportal.example/";
                                                    objProfileImage.setOriginalFilePath(strPath);
                                                    objTempUser = new User();
                                                    objTempUser.setProfileImage(objProfileImage);

                                                }

                                                lstEquipBookingTemp.add(objE);

                                            }
                                        }
                                    }

                                    new AddRatingData(lstEquipBooking).execute();

                                }

                                objSessionManager.setBookingCounts("0"); //Reset
                                objSessionManager.setBookingCounts(String.valueOf(lstEquipBookingTemp.size())); //Add Value
                                new GetBookingCountShop().execute();

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BookingResponse> call, Throwable t) {

                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    private class FarmerMyEquipment extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Call<EquipmentResponse> myCall =
                        ApiClient.getClient("http://api.agriportal.example/").create(ApiInterface.class)
                                .fnGetMyEquipment(strTokenType+" "+strTokenToken);


                CallUtils.enqueueWithRetry(myCall, new Callback<EquipmentResponse>() {
                    @Override
                    public void onResponse(Call<EquipmentResponse> call, Response<EquipmentResponse> response) {

                        try {

                            lstMyEuipmentList = new ArrayList<>();

                            if(response.isSuccessful() && response.body().isSuccess())
                            {
                                if(response.body().getData().size()>0){

                                    if(lstMyEuipmentList.size()>0){
                                        lstMyEuipmentList.clear();
                                    }

                                    lstMyEuipmentList.addAll(response.body().getData());

                                }

                            }
                        }catch (Exception ex){ex.printStackTrace();}
                    }

                    @Override
                    public void onFailure(Call<EquipmentResponse> call, Throwable t) {
                        try {
                        SpinProcess.setVisibility(View.GONE);
                    }catch (Exception ex){ex.printStackTrace();}
                    }
                });

            }catch (Exception ex){ex.printStackTrace();}
            return null;
        }
    }

}
