package com.dorsatix;

import adapters.DashboardUserListAdapter;
import adapters.FarmerDashboardCategoryDetailsListAdapter;
import adapters.FarmerDashboardErrorListAdapter;
import adapters.ProductInquiryListAdapter;
import adapters.ShopInquiriesAdapter;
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

public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener,
        View.OnTouchListener, OnUserCardClickListner, OfferClickListner,
        ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener {
    String strTokenType, strTokenToken, strId;
    List<User> lstUserList;
    List<models.ProductInquiryModels.DataItem> lstProductInquirylist;
    List<FarmerErrorMessage> lstErrorList;
    FarmerDashboardErrorListAdapter errorAdapter;
    SpinKitView SpinProcess;
    Data objProfile;
    String strCategory;
    TextView txtCatCountDetails;
    RelativeLayout relUserListContainer;
    RecyclerView recycler_view_Users;
    FarmerDashboardCategoryDetailsListAdapter adapter;
    ShopInquiriesAdapter objInquiryAdapter;
    Button btnBookNow, btnCancel;
    RelativeLayout relUserListContainerEmpty, relDoneContainer;
    WrapViewPager cardViewPagerEmpty, cardViewPager;
    RelativeLayout relBottomContainer, relBottomContainerEmpty;
    ProductInquiryListAdapter objProductInquiryListAdapter;
    private class SendMessage extends AsyncTask<Void, Void, Void> {
        String strText = "";
        String strToUserId = "";
        public SendMessage(String Text, String strToUserId) {
            this.strText = Text;
            this.strToUserId = strToUserId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiInterface objApiInterface = ApiClient.getClient("http://api.example/").create(ApiInterface.class);
                CallUtils.enqueueWithRetry(objApiInterface.fnSendMessage(strTokenType +
                                " " + strTokenToken,
                        strToUserId, strText), new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response1) {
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

    private class  InquiryStatusProduct extends AsyncTask<Void, Void, Void> {
        String strId = "";int Index=0;int intStatus=0;String strToUserId="";
        public InquiryStatusProduct(String Id, int Index, int status, String UserId) {
            this.strId = Id;
            this.Index = Index;
            this.intStatus = status;
            this.strToUserId=UserId;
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
                ApiInterface objApiInterface = ApiClient.getClient("http://api.example/").create(ApiInterface.class);
                String strUrl = "http://api.example/api/v1/products/inquiries/"+strId+"/status";
                CallUtils.enqueueWithRetry(objApiInterface.fnUpdateMyBooking(strTokenType +
                                " " + strTokenToken,"application/x-www-form-urlencoded",strUrl,intStatus), new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String Response = response.body().string().toString();
                            JSONObject objRoot = new JSONObject(Response);
                            boolean blnTrue = objRoot.getBoolean("success");
                            if (blnTrue) {
                                objRoot.getString("message");
                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();
                                if(intStatus==2){
                                    lstProductInquirylist.remove(Index);
                                    objProductInquiryListAdapter.notifyDataSetChanged();
                                    txtCatCountDetails.setText(lstProductInquirylist.size() + " " + Utils.toTitleCase(strCategory) + " " +
                                            getResources().getString(R.string.strforyou));
                                    lstUserList.remove(Index);
                                    DashboardUserListAdapter objUsertListAdapter = new DashboardUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserList, FarmerDashBoardLandingActivity.this);
                                    recycler_view_Users.setAdapter(objUsertListAdapter);
                                    objUsertListAdapter.notifyDataSetChanged();
                                    btnCancel.setText(getResources().getString(R.string.strCancel));
                                    if(lstProductInquirylist.size()>0){
                                        int index=cardViewPager.getCurrentItem();
                                        if(lstProductInquirylist.get(index).getStatus()==1){
                                            btnBookNow.setText(getResources().getString(R.string.strBookNow));
                                            btnBookNow.setVisibility(View.GONE);
                                            btnCancel.setVisibility(View.VISIBLE);
                                        }else {
                                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                                            btnBookNow.setVisibility(View.VISIBLE);
                                            btnCancel.setVisibility(View.GONE);
                                        }

                                    }
                                    if(lstProductInquirylist.size()==0){
                                        txtCatCountDetails.setText(lstProductInquirylist.size() + " " + Utils.toTitleCase(strCategory) + " " +
                                                getResources().getString(R.string.strNearby));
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
                                }else {
                                    lstProductInquirylist.get(Index).setStatus(1);
                                    objInquiryAdapter.notifyDataSetChanged();
                                    btnCancel.setText(getResources().getString(R.string.strCancel));
                                    btnCancel.setVisibility(View.VISIBLE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    btnBookNow.setText(getResources().getString(R.string.strAccept));
                                    btnBookNow.setVisibility(View.GONE);
                                }
                                if(intStatus==1){
                                    String strProductInquiryMsg=" Congratulations, "+Utils.FirstCapLetter(objProfile.getName())+" has Accepted the shop visit request.";
                                    new SendMessage(strProductInquiryMsg,strToUserId).execute();
                                    fnShowBISucessDialog(false);
                                }else if(intStatus==2){
                                    String strProductInquiryMsg=Utils.FirstCapLetter(objProfile.getName())+" has Rejected the shop visit request.";
                                    new SendMessage(strProductInquiryMsg,strToUserId).execute();
                                }

                            } else {
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);
                                SweetAlertDialog objAlertPopup = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);
                                objAlertPopup.setTitleText("Booking")
                                        .setContentText("Failed to Cancel booking!").show();
                            }
                        } catch (Exception ex) {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            SweetAlertDialog objAlertPopup = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);
                            objAlertPopup.setTitleText("Booking")
                                    .setContentText("Failed to Cancel booking!").show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t1) {
                        try {
                            relDoneContainer.setVisibility(View.GONE);
                            btnCancel.setText(getResources().getString(R.string.strCancel));
                            btnCancel.setVisibility(View.VISIBLE);
                            SweetAlertDialog objAlertPopup = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);
                            objAlertPopup.setTitleText("Booking")
                                    .setContentText("Failed to Cancel booking!").show();
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                    }
                });
            } catch (Exception ea) {
                ea.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        relDoneContainer.setVisibility(View.GONE);
                        btnCancel.setText(getResources().getString(R.string.strCancel));
                        btnCancel.setVisibility(View.VISIBLE);
                        SweetAlertDialog objAlertPopup = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);
                        objAlertPopup.setTitleText("Booking")
                                .setContentText("Failed to Cancel booking!").show();
                    }
                });
            }
            return null;
        }


    }

}
