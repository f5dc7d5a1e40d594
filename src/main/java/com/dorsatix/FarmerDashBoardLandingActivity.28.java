package com.dorsatix;

import adapters.FarmerDashboardCategoryDetailsListAdapter;
import adapters.FarmerDashboardErrorListAdapter;
import adapters.OfferActivityAdapter;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.github.ybq.android.spinkit.SpinKitView;
import com.gun0912.tedpermission.PermissionListener;
import cutomcontrol.WrapViewPager;

import interfacemodel.OfferClickListner;
import interfacemodel.OnCardClickListner;
import interfacemodel.OnShopCardClickListner;
import interfacemodel.OnUserCardClickListner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import models.FarmerErrorMessage;
import models.ProfileResponseModel.Data;
import models.ShopEquipmentResponseModel.ShopsResponse;

import networkBroadcastReciver.ConnectivityReceiver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;
import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener, View.OnTouchListener, OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener {

    TextView txtCatCountDetails;

    SpinKitView SpinProcess;
    String strCategory,strTokenToken,strTokenType;

    List<FarmerErrorMessage>lstErrorList;
    WrapViewPager cardViewPager,cardViewPagerEmpty;
    RelativeLayout relBottomContainer,relDoneContainer,relBottomContainerEmpty,relUserListContainer,relUserListContainerEmpty;
    SessionManager objSessionManager;
    Button btnBookNow,btnCancel,btnAddNow;

    RelativeLayout relCallContainer,relMsgContainer;
    FarmerDashboardCategoryDetailsListAdapter adapter;

    List<models.ShopEquipmentResponseModel.DataItem> lstListShop;
    FarmerDashboardErrorListAdapter errorAdapter;
    OfferActivityAdapter objOfferAdapter;
    boolean isLoadData;
    String strUserId;

    Data objProfile;

    /*******************************************************************************************************************
     * Description : Sent Msg
     *******************************************************************************************************************/

    private class SendMessage extends AsyncTask<Void, Void, Void> {

        String strToUserId,strText;

        public SendMessage(String strText, String strToUserId)
        {
            this.strText=strText;
            this.strToUserId=strToUserId;

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                retrofit2.Retrofit retrofit = null;
                retrofit = ApiClient.getClient("http://api.example/");
                ApiInterface apiService = retrofit.create(ApiInterface.class);
                String strToken=strTokenType+" "+strTokenToken;
                Call<ResponseBody> call = apiService.fnSendMessage(strToken,strToUserId,strText);
                CallUtils.enqueueWithRetry(call, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }

            return null;
        }

    }
    /*******************************************************************************************************************
     * Description : Sent Inquiries
     *******************************************************************************************************************/

    private class SendInquiries extends AsyncTask<Void, Void, Void> {

        String strShopId,strEquipmentName,strToUserId;
        int Index;

        public SendInquiries(String strShopId, int intIndex, String strToUserId, String strEquipmentName)
        {
            this.strShopId=strShopId;
            this.Index=intIndex;
            this.strToUserId=strToUserId;
            this.strEquipmentName=strEquipmentName;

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
                retrofit2.Retrofit retrofit = null;
                retrofit = ApiClient.getClient("http://api.example/");
                ApiInterface apiService = retrofit.create(ApiInterface.class);
                String strToken=strTokenType+" "+strTokenToken;
                Call<ResponseBody>call=apiService.fnSendShopEquiry(strToken,strShopId);
                CallUtils.enqueueWithRetry(call, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {

                            String strData = response.body().string().toString();
                            JSONObject objJson = new JSONObject(strData);
                            boolean isSuccess = objJson.getBoolean("success");
                            if (isSuccess) {

                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();

                                JSONObject objDataJson = objJson.getJSONObject("data");
                                String strId = objDataJson.getString("id");
                                int intStatus = objDataJson.getInt("status");

                                models.ShopEquipmentResponseModel.InquiryResponse objInquiry = new models.ShopEquipmentResponseModel.InquiryResponse();
                                objInquiry.setId(strId);
                                objInquiry.setStatus(intStatus);

                                lstListShop.get(Index).setInquiry(objInquiry);

                                adapter.notifyDataSetChanged();


                                btnBookNow.setVisibility(View.GONE);
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);

                                if (lstListShop.size() == 0) {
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

                                String strMessage = Utils.FirstCapLetter(objProfile.getName()) + " has interested to your " + strEquipmentName + ", please contact.";

                                new SendMessage(strMessage, strToUserId).execute();

                                fnShowBISucessDialog(true);


                            } else {

                                relDoneContainer.setVisibility(View.GONE);
                                btnBookNow.setVisibility(View.VISIBLE);
                                String strmessage = objJson.getString("message");
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Booking")
                                        .setContentText(strmessage)
                                        .show();

                            }

                        } catch (Exception ignored) {
                            relDoneContainer.setVisibility(View.GONE);
                            btnBookNow.setVisibility(View.VISIBLE);

                            ignored.printStackTrace();

                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Booking")
                                    .setContentText("Failed to Send contact request!")
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        try {

                            relDoneContainer.setVisibility(View.GONE);
                            btnBookNow.setVisibility(View.VISIBLE);

                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Booking")
                                    .setContentText("Failed to Send contact request!")
                                    .show();

                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                });
            } catch (Exception ignored) {
                ignored.printStackTrace();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        relDoneContainer.setVisibility(View.GONE);
                        btnBookNow.setVisibility(View.VISIBLE);
                        new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Booking")
                                .setContentText("Failed to Send contact request!")
                                .show();
                    }
                });
            }

            return null;
        }
    }
    /**********************************************************************************************************************
     * Description :Get Shop List by Category
     ***********************************************************************************************************************/

    private class GetShopListByCat extends AsyncTask<Void, Void, Void> {

        String strCategory;
        boolean isFromFilter;
        String strShopDistance;
        String strOffer;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SpinProcess.setVisibility(View.VISIBLE);
            relUserListContainer.setVisibility(View.VISIBLE);
            cardViewPager.setVisibility(View.GONE);
            relBottomContainer.setVisibility(View.GONE);
            relUserListContainerEmpty.setVisibility(View.GONE);
            cardViewPagerEmpty.setVisibility(View.GONE);
            relBottomContainerEmpty.setVisibility(View.GONE);
            txtCatCountDetails.setText("");
        }

        public GetShopListByCat(String strCategory,boolean isFromFilter,String strShopDistance,String strOffer)
        {
            this.strCategory=strCategory;
            this.isFromFilter=isFromFilter;
            this.strShopDistance=strShopDistance;
            this.strOffer=strOffer;
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                retrofit2.Retrofit retrofit = null;
                retrofit = ApiClient.getClient("http://api.example/");
                ApiInterface apiService = retrofit.create(ApiInterface.class);

                String strUrl = "http://api.example/api/v1/shops/search?category=" + strCategory;
                String strToken = strTokenType + " " + strTokenToken;
                Call<ShopsResponse> call = apiService.fnGetShopMyEquipment(strToken, strUrl);

                CallUtils.enqueueWithRetry(call, new Callback<ShopsResponse>() {
                    @Override
                    public void onResponse(Call<ShopsResponse> call, Response<ShopsResponse> response) {
                        try {
                            if (response.isSuccessful()) {

                                isLoadData = true;

                                List<models.ShopEquipmentResponseModel.DataItem> lstList = new ArrayList<>();
                                lstList.addAll(response.body().getData());


                                if (lstListShop.size() > 0)
                                    lstListShop.clear();

                                if (isFromFilter) {
                                    for (models.ShopEquipmentResponseModel.DataItem objItem : lstList) {

                                        String strOffers = objItem.getAttributes().getOffers();
                                        objItem.getUser();

                                        double lat = objItem.getLatitude();
                                        double longit = objItem.getLongitude();
                                        int distmeter = 0;

                                        if (lat != 0) {
                                            // distance in km, rounded up
                                            float distance = Utils.distanceBetween(Double.valueOf(objSessionManager.getUserLatitude()), Double.valueOf(objSessionManager.getUserLongitude()), lat, longit);
                                            distance = distance / 1000;
                                            double ceilDistance = Math.ceil(distance);
                                            DecimalFormat format = new DecimalFormat("0.#");
                                            distmeter = Integer.parseInt(format.format(ceilDistance));
                                        }

                                        int intShopKm = Integer.parseInt(strShopDistance);
                                        int intOffer = Integer.parseInt(strOffer);


                                        if (strOffers != null) {

                                            if (strOffers.equalsIgnoreCase(""))
                                                strOffers = "0";

                                            int intEquimentOffer = Integer.parseInt(strOffers);

                                            if (intOffer != 0 && intShopKm != 0) {
                                                if (intEquimentOffer <= intOffer && distmeter <= intShopKm) {
                                                    lstListShop.add(objItem);
                                                }
                                            } else if (intOffer != 0 && intShopKm == 0) {
                                                if (intEquimentOffer <= intOffer) {
                                                    lstListShop.add(objItem);
                                                }
                                            } else if (intShopKm != 0 && intOffer == 0) {
                                                if (distmeter <= intShopKm) {
                                                    lstListShop.add(objItem);
                                                }
                                            }
                                        } else {
                                            if (intShopKm <= distmeter) {
                                                lstListShop.add(objItem);
                                            }
                                        }

                                    }

                                }else {

                                    for (models.ShopEquipmentResponseModel.DataItem objItem : lstList) {
                                        lstListShop.add(objItem);
                                    }

                                }

                                if (lstListShop.size() > 0) {

                                    models.ShopEquipmentResponseModel.DataItem objData = lstListShop.get(0);

                                    if (objData.getUser().getId().equalsIgnoreCase(strUserId)) {
                                        btnBookNow.setEnabled(false);
                                        btnCancel.setEnabled(false);
                                        relCallContainer.setEnabled(false);
                                        relMsgContainer.setEnabled(false);
                                    } else {
                                        btnBookNow.setEnabled(true);
                                        btnCancel.setEnabled(true);
                                        relCallContainer.setEnabled(true);
                                        relMsgContainer.setEnabled(true);
                                    }

                                    if (objData.getInquiry() != null) {
                                        btnBookNow.setText(getResources().getString(R.string.strContact));
                                        btnCancel.setText(getResources().getString(R.string.strCancel));

                                        if (objData.getInquiry().getStatus() == 0 || objData.getInquiry().getStatus() == 1 || objData.getInquiry().getStatus() == 2) {

                                            btnBookNow.setVisibility(View.GONE);
                                            btnCancel.setVisibility(View.VISIBLE);

                                        } else if (objData.getInquiry().getStatus() == 3) {
                                            btnCancel.setVisibility(View.GONE);
                                            btnBookNow.setVisibility(View.VISIBLE);

                                        }else
                                        {
                                            btnCancel.setVisibility(View.GONE);
                                            btnBookNow.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        btnCancel.setVisibility(View.GONE);
                                        btnBookNow.setVisibility(View.VISIBLE);
                                    }

                                    cardViewPager.setAdapter(objOfferAdapter);
                                    objOfferAdapter.notifyDataSetChanged();

                                    SpinProcess.setVisibility(View.GONE);
                                    cardViewPager.setVisibility(View.VISIBLE);
                                    relBottomContainer.setVisibility(View.VISIBLE);

                                    relUserListContainerEmpty.setVisibility(View.GONE);
                                    cardViewPagerEmpty.setVisibility(View.GONE);
                                    relBottomContainerEmpty.setVisibility(View.GONE);
                                } else {

                                    errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, null);
                                    cardViewPagerEmpty.setAdapter(errorAdapter);
                                    errorAdapter.notifyDataSetChanged();

                                    SpinProcess.setVisibility(View.GONE);

                                    btnAddNow.setText(getResources().getString(R.string.strShare));

                                    cardViewPager.setVisibility(View.GONE);
                                    relBottomContainer.setVisibility(View.GONE);

                                    relUserListContainerEmpty.setVisibility(View.GONE);
                                    cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                    relBottomContainerEmpty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                isLoadData = false;
                                SpinProcess.setVisibility(View.GONE);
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
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                            isLoadData = false;

                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Error Occurred!")
                                    .show();

                        }
                    }

                    @Override
                    public void onFailure(Call<ShopsResponse> call, Throwable t) {
                        try {
                            isLoadData = false;

                            if(t==null)
                                return;
                             else if (!t.getMessage().toLowerCase().startsWith("failed")) {
                                new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("Error Occurred!")
                                        .show();
                            }

                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                });
            } catch (Exception ignored) {
                ignored.printStackTrace();
                isLoadData = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText("Error Occurred!")
                                .show();
                    }
                });
            }
            return null;
        }
    }
    /***********************************************************************************************************************
     * Description : Device Registration
     ***********************************************************************************************************************/

    private class RegisterDevice extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String strAndroidId=Utils.getAndroidId(AppController.context);
                String strFcmToken=objSessionManager.fnGetFCMToken();

                retrofit2.Retrofit retrofit = null;
                retrofit = ApiClient.getClient("http://api.example/");
                ApiInterface apiService = retrofit.create(ApiInterface.class);

                String strToken = strTokenType + " " + strTokenToken;

                Call<ResponseBody> call = apiService.fnRegisterDevice(strToken,strAndroidId,strFcmToken);

                CallUtils.enqueueWithRetry(call, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {

                            String strData=response.body().string().toString();
                            Log.d("Register Device","Sucess");


                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.d("Register Device","Failed");
                    }
                });
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }
    }
}
