package com.dorsatix;
import adapters.FarmerDashboardCategoryDetailsListAdapter;
import adapters.FarmerDashboardErrorListAdapter;
import android.os.AsyncTask;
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

public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner,View.OnClickListener,View.OnTouchListener,OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener{

    WrapViewPager cardViewPager;
    List<models.EquipmentResponseModels.DataItem> lstList;
    String strCategory;
    FarmerDashboardCategoryDetailsListAdapter adapter;
    WrapViewPager cardViewPagerEmpty;
    RelativeLayout relUserListContainer,relDoneContainer, relUserListContainerEmpty;
    RelativeLayout relBottomContainer,relBottomContainerEmpty;
    TextView txtCatCountDetails;
    SpinKitView SpinProcess;
    Data objProfile;
    FarmerDashboardErrorListAdapter errorAdapter;
    List<FarmerErrorMessage> lstErrorList;
    String strTokenType;
    String strTokenToken;

    Button btnBookNow;
    Button btnCancel;


    private class SendEnquiries extends AsyncTask<Void, Void, Void> {
        String strEquipmentId;
        int Index;
        String strEquipmentName,strToUserId;

        public SendEnquiries(String strEquipmentId, int Index, String strEquipmentName,String strToUserId) {
            this.strEquipmentId = strEquipmentId;
            this.Index = Index;
            this.strEquipmentName = strEquipmentName;
            this.strToUserId = strToUserId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            btnBookNow.setVisibility(View.GONE);
            relDoneContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Runs on the AsyncTask worker thread, so building the call here keeps it off the
                // UI thread. The auth value is the token type and the token joined by one space.
                Call<ResponseBody> callEquipment = ApiClient.getClient("https://api.example/").create(ApiInterface.class).fnSendEquiry(
                        strTokenType + " " + strTokenToken,strEquipmentId
                );

                // The response is handled in these callbacks, not in doInBackground, so this task
                // finishes as soon as the call is queued.
                CallUtils.enqueueWithRetry(callEquipment, new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> callEquipment, Response<ResponseBody> response) {
                        try {
                            // Retrofit gives a null body for a non-2xx response, so this throws
                            // and the catch below shows the generic failure dialog. A missing
                            // "success" key also ends there.
                            String result = response.body().string().toString();
                            JSONObject jsonObj = new JSONObject(result);
                            boolean success = jsonObj.getBoolean("success");
                            // On success, the booking and inquiry counters are refreshed in
                            // parallel with the UI update below.
                            if (success) {
                                new GetBookingCount().execute();
                                new GetInquiriesCount().execute();
                                JSONObject jsonInquiry = jsonObj.getJSONObject("data");
                                String strId = jsonInquiry.getString("id");
                                int iStatus = jsonInquiry.getInt("status");
                                models.EquipmentResponseModels.Inquiry objInquiry = new models.EquipmentResponseModels.Inquiry();
                                objInquiry.setId(strId);
                                objInquiry.setStatus(iStatus);
                                // Index must still point at the same equipment in lstList. The
                                // returned inquiry id and status are attached to it so the adapter
                                // redraws that card as enquired.
                                lstList.get(Index).setInquiry(objInquiry);
                                adapter.notifyDataSetChanged();
                                // Book Now stays hidden and Cancel is shown, so the same item
                                // cannot be enquired twice from this screen.
                                btnBookNow.setVisibility(View.GONE);
                                relDoneContainer.setVisibility(View.GONE);
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                btnCancel.setVisibility(View.VISIBLE);


                                // Maps a few category names to a shorter or respelled label; any
                                // other category is shown as is. For example, 3 items in "Harvest
                                // Machine" read as "3 " plus the title-cased "Harvest" plus the
                                // nearby string.
                                String strCategoryDispplayName = "";

                                if (strCategory.equalsIgnoreCase("land property")) {
                                    strCategoryDispplayName = "property";
                                } else if (strCategory.equalsIgnoreCase("Pilau Machine")) {
                                    strCategoryDispplayName = "pilau";
                                } else if (strCategory.equalsIgnoreCase("Harvest Machine")) {
                                    strCategoryDispplayName = "Harvest";
                                }else if (strCategory.equalsIgnoreCase("Trolly")) {
                                    strCategoryDispplayName = "Trolley";
                                } else {
                                    strCategoryDispplayName = strCategory;
                                }

                                txtCatCountDetails.setText(lstList.size() + " " + Utils.toTitleCase(strCategoryDispplayName) + " " + getResources().getString(R.string.strNearby));

                                // With no items left, the screen switches to the error pager and
                                // hides every part of the normal list.
                                if (lstList.size() == 0) {
                                    txtCatCountDetails.setText(lstList.size() + " " + Utils.toTitleCase(strCategoryDispplayName) + " " + getResources().getString(R.string.strNearby));

                                    errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList, FarmerDashBoardLandingActivity.this, FarmerDashBoardLandingActivity.this);
                                    cardViewPagerEmpty.setAdapter(errorAdapter);
                                    errorAdapter.notifyDataSetChanged();

                                    SpinProcess.setVisibility(View.GONE);
                                    relUserListContainer.setVisibility(View.GONE);
                                    cardViewPager.setVisibility(View.GONE);
                                    relBottomContainer.setVisibility(View.GONE);

                                    relUserListContainerEmpty.setVisibility(View.VISIBLE);
                                    cardViewPagerEmpty.setVisibility(View.VISIBLE);
                                    relBottomContainerEmpty.setVisibility(View.VISIBLE);
                                }
                                // objProfile must be loaded before an enquiry succeeds, because
                                // its name starts the notification text sent to the equipment
                                // owner.
                                String strMessgae = Utils.FirstCapLetter(objProfile.getName()) + " has interested to your " + strEquipmentName + ", please contact.";
                                new SendMessage(strMessgae,strToUserId).execute();
                                fnShowBISucessDialog(true);
                            } else {
                                // A rejected request restores Book Now so the user can retry, and
                                // shows the server's "message" text.
                                relDoneContainer.setVisibility(View.GONE);
                                btnBookNow.setVisibility(View.VISIBLE);
                                String strError = jsonObj.getString("message");
                                SweetAlertDialog dialog = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);

                                dialog.setTitleText("Booking");
                                dialog.setContentText(strError);
                                dialog.show();
                            }

                        } catch (Exception ex) {
                            // Any parse or UI error after the response lands here. It resets the
                            // buttons the same way a network failure does.
                            relDoneContainer.setVisibility(View.GONE);
                            btnBookNow.setVisibility(View.VISIBLE);
                            ex.printStackTrace();
                            SweetAlertDialog dialog = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);
                            dialog.setTitleText("Booking");
                            dialog.setContentText("Failed to Send booking request!");
                            dialog.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        try {
                            relDoneContainer.setVisibility(View.GONE);
                            btnBookNow.setVisibility(View.VISIBLE);
                            SweetAlertDialog dialog = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);
                            dialog.setTitleText("Booking");
                            dialog.setContentText("Failed to Send booking request!");
                            dialog.show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
                // This catch runs on the worker thread, so view changes and the dialog are posted
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        relDoneContainer.setVisibility(View.GONE);
                        btnBookNow.setVisibility(View.VISIBLE);

                        SweetAlertDialog dialog = new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE);
                        dialog.setTitleText("Booking");
                        dialog.setContentText("Failed to Send booking request!");
                        dialog.show();
                    }
                });

            }
            return null;
        }
    }

    /**
     * Fire-and-forget notification to strToUserId. Both callbacks are empty, so the result never
     * reaches the user.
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
                Call<ResponseBody> call = ApiClient.getClient("https://api.example/").create(ApiInterface.class).fnSendMessage(
                        strTokenType + " " + strTokenToken,strToUserId,strText
                );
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
     * This strCategory is the task's own copy and hides the activity field of the same name inside
     * this class.
     */
    private class GetMyEquipmetnByCat extends AsyncTask<Void, Void, Void> {
        String strDistacnce="", strRateAmount = "", strVehicalType = "", strPropertyType = "", strAcers = "";
        String strCategory = "";
        boolean isFromFilter = false;


        public GetMyEquipmetnByCat(String strCategory, boolean isFromFilter, String strDistacnce, String strRateAmount, String strVehicalType, String strPropertyType, String strAcers) {
            this.strCategory = strCategory;
            this.strDistacnce = strDistacnce;
            this.strRateAmount = strRateAmount;
            this.strVehicalType = strVehicalType;
            this.strPropertyType = strPropertyType;
            this.strAcers = strAcers;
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

            // Cleared so the old count is not shown next to the new category while loading.
            txtCatCountDetails.setText("");

        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

    }

}
