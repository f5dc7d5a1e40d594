package com.dorsatix;

import adapters.DashboardUserListAdapter;
import adapters.FarmerDashboardCategoryDetailsListAdapter;
import adapters.FarmerDashboardErrorListAdapter;
import adapters.ProductInquiryListAdapter;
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
import models.ProductBookingModels.ProductBookingResponse;
import models.ProductInquiryModels.ProductInquiryResponse;

import networkBroadcastReciver.ConnectivityReceiver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;
import utils.SessionManager;

/**
 * Farmer dashboard. Holds the dashboard views and two background tasks that
 * load product inquiries and the booking count.
 */
public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener,View.OnTouchListener,OnUserCardClickListner,OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener,OnShopCardClickListner, PermissionListener{
    SpinKitView SpinProcess;
    WrapViewPager cardViewPager,cardViewPagerEmpty;
    RelativeLayout relUserListContainer,relUserListContainerEmpty;
    SessionManager objSessionManager;
    List<User> lstUserList;
    List<models.ProductInquiryModels.DataItem> lstProductInquirylist;
    List<FarmerErrorMessage> lstErrorList;
    ProductInquiryListAdapter objProductInquiryListAdapter;
    FarmerDashboardCategoryDetailsListAdapter adapter;
    FarmerDashboardErrorListAdapter errorAdapter;
    RelativeLayout relBottomContainer,relBottomContainerEmpty;

    Button btnBookNow;
    TextView txtCatCountDetails;
    RecyclerView recycler_view_Users;
    /**
     * Set true when a successful response carries at least one item, even if the status filter
     * then keeps none. Set false when the list is empty, the response fails or the call cannot be
     * made.
     */
    boolean isLoadData;
    Button btnCancel;

    String strTokenType;
    String strTokenToken;

    /**
     * Loads the product inquiries and fills the dashboard. With isFromFilter true it keeps only
     * inquiries whose status equals Status. Otherwise it keeps those with status 0 or 1. Inquiries
     * without a product are always dropped.
     */
    private class BuysellInquiryList extends AsyncTask<Void, Void, Void> {
        boolean isFromFilter;
        int Status;
        ArrayList<String> lstIds;
        public BuysellInquiryList(boolean isFromFilter,int Status,ArrayList<String> lstIds) {
            this.isFromFilter=isFromFilter;
            this.Status=Status;
            this.lstIds=lstIds;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the request. It shows the spinner and hides both the
            // filled and the empty containers, so no stale cards show while loading.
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
        protected Void doInBackground(Void... params) {
            try {
                ApiInterface apiService = ApiClient.getClient("https://business.farmapp.example/").create(ApiInterface.class);
                // The header value is the token type and the token joined by one space, e.g.
                // "Bearer abc".
                Call<ProductInquiryResponse> call = apiService.fnGetProductInquiries(strTokenType+" "+strTokenToken);
                CallUtils.enqueueWithRetry(call, new Callback<ProductInquiryResponse>() {
                    @Override
                    public void onResponse(Call<ProductInquiryResponse> call, Response<ProductInquiryResponse> response) {
                        try {
                            if (response.isSuccessful())
                            {
                                isLoadData = true;
                                // Cleared before refilling, so repeated loads do not stack up old
                                // inquiries.
                                if (lstProductInquirylist.size()>0)
                                {
                                    lstProductInquirylist.clear();
                                }
                                List<models.ProductInquiryModels.DataItem> lstMainList = new ArrayList<>();
                                lstMainList.addAll(response.body().getData());
                                if (lstMainList.size()>0)
                                {
                                    // lstUserList is replaced on each load, while
                                    // lstProductInquirylist is cleared in place. Both get exactly
                                    // one entry per kept inquiry, so they stay the same length.
                                    lstUserList = new ArrayList<>();
                                    for (int iProductList = 0; iProductList < lstMainList.size(); iProductList++)
                                    {
                                        models.ProductInquiryModels.DataItem objDataItem = lstMainList.get(iProductList);
                                        // Items without a product are skipped in both the filtered
                                        // and the unfiltered branch.
                                        if (objDataItem.getProduct() != null)
                                        {
                                            if (isFromFilter)
                                            {
                                                if (objDataItem.getStatus() == Status)
                                                {
                                                    models.ProductInquiryModels.InquiryUser inquiryUser = objDataItem.getInquiryUser();
                                                    User objMainUser = null;
                                                    // With an inquiry user, a missing image or path
                                                    // becomes an empty path. Without an inquiry user,
                                                    // the path is the service's base address.
                                                    if (inquiryUser != null)
                                                    {
                                                        models.ProductInquiryModels.ProfileImage profileImage = inquiryUser.getProfileImage();
                                                        models.EquipmentResponseModels.ProfileImage objProfileImage = new models.EquipmentResponseModels.ProfileImage();
                                                        if (profileImage != null)
                                                        {
                                                            objProfileImage.setOriginalFilePath(profileImage.getOriginalFilePath() != null ? profileImage.getOriginalFilePath() : "");
                                                        }
                                                        else
                                                        {
                                                            objProfileImage.setOriginalFilePath("");
                                                        }
                                                        objMainUser = new User();
                                                        objMainUser.setProfileImage(objProfileImage);
                                                    }
                                                    else
                                                    {
                                                        models.EquipmentResponseModels.ProfileImage objProfileImage = new models.EquipmentResponseModels.ProfileImage();
                                                        objProfileImage.setOriginalFilePath("http://business.farmapp.example/");
                                                        objMainUser = new User();
                                                        objMainUser.setProfileImage(objProfileImage);
                                                    }
                                                    lstUserList.add(objMainUser);
                                                    lstProductInquirylist.add(objDataItem);
                                                }
                                            }
                                            else
                                            {
                                                // The unfiltered view shows only status 0 and 1.
                                                if (objDataItem.getStatus() == 0 || objDataItem.getStatus() == 1)
                                                {
                                                    models.ProductInquiryModels.InquiryUser inquiryUser = objDataItem.getInquiryUser();
                                                    User objMainUser = null;
                                                    if (inquiryUser != null)
                                                    {
                                                        models.ProductInquiryModels.ProfileImage profileImage = inquiryUser.getProfileImage();
                                                        models.EquipmentResponseModels.ProfileImage objProfileImage = new models.EquipmentResponseModels.ProfileImage();
                                                        if (profileImage != null)
                                                        {
                                                            objProfileImage.setOriginalFilePath(profileImage.getOriginalFilePath() != null ? profileImage.getOriginalFilePath() : "");
                                                        }
                                                        else
                                                        {
                                                            objProfileImage.setOriginalFilePath("");
                                                        }
                                                        objMainUser = new User();
                                                        objMainUser.setProfileImage(objProfileImage);
                                                    }
                                                    else
                                                    {
                                                        models.EquipmentResponseModels.ProfileImage objProfileImage = new models.EquipmentResponseModels.ProfileImage();
                                                        objProfileImage.setOriginalFilePath("http://business.farmapp.example/");
                                                        objMainUser = new User();
                                                        objMainUser.setProfileImage(objProfileImage);
                                                    }
                                                    lstUserList.add(objMainUser);
                                                    lstProductInquirylist.add(objDataItem);
                                                }
                                            }
                                        }
                                    }
                                    if (lstProductInquirylist.size() > 0)
                                    {
                                        // Both lists are reversed together so index i still pairs
                                        // an inquiry with its user. The shown order is the reverse
                                        // of the server's, e.g. [A, B, C] becomes [C, B, A].
                                        Collections.reverse(lstProductInquirylist);
                                        Collections.reverse(lstUserList);

                                        // For three kept inquiries the text is "3 requests "
                                        // followed by the strforyou text.
                                        txtCatCountDetails.setText(lstProductInquirylist.size()+" requests "+getResources().getString(R.string.strforyou));
                                        cardViewPager.setAdapter(objProductInquiryListAdapter);
                                        objProductInquiryListAdapter.notifyDataSetChanged();

                                        DashboardUserListAdapter userListAdapter = new DashboardUserListAdapter(FarmerDashBoardLandingActivity.this,lstUserList,FarmerDashBoardLandingActivity.this);
                                        recycler_view_Users.setAdapter(userListAdapter);

                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.VISIBLE);
                                        cardViewPager.setVisibility(View.VISIBLE);
                                        relBottomContainer.setVisibility(View.VISIBLE);

                                        relUserListContainerEmpty.setVisibility(View.GONE);
                                        cardViewPagerEmpty.setVisibility(View.GONE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);

                                        btnCancel.setText(getResources().getString(R.string.strCancel));

                                        // The buttons follow the status of the first shown card,
                                        // which is the last matching item from the server. Status
                                        // 1 shows only Cancel; any other status shows only Accept.
                                        if (lstProductInquirylist.get(0).getStatus()==1)
                                        {
                                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                                            btnBookNow.setVisibility(View.GONE);
                                            btnCancel.setVisibility(View.VISIBLE);
                                        }
                                        else
                                        {
                                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                                            btnBookNow.setVisibility(View.VISIBLE);
                                            btnCancel.setVisibility(View.GONE);
                                        }
                                    }
                                    else
                                    {
                                        // Reached when the server returned items but none passed
                                        // the filter. The count here is always 0, and it uses the
                                        // strbyyou text, not strforyou.
                                        txtCatCountDetails.setText(lstProductInquirylist.size()+" requests "+getResources().getString(R.string.strbyyou));
                                        errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList,FarmerDashBoardLandingActivity.this,FarmerDashBoardLandingActivity.this);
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
                                }
                                else
                                {
                                    // The server returned an empty list. The empty-state pager is
                                    // shown with the error list adapter.
                                    isLoadData = false;

                                    txtCatCountDetails.setText(lstProductInquirylist.size()+" requests "+getResources().getString(R.string.strbyyou));
                                    errorAdapter = new FarmerDashboardErrorListAdapter(lstErrorList,FarmerDashBoardLandingActivity.this,FarmerDashBoardLandingActivity.this);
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
                            }
                            else
                            {
                                // A non-successful HTTP response hides both container sets and
                                // shows an error dialog.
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
                        }catch (Exception ex){ex.printStackTrace();}
                    }
                    @Override
                    public void onFailure(Call<ProductInquiryResponse> call, Throwable t) {
                        try {
                            isLoadData = false;
                            if (t != null)
                            {
                                // Messages that start with "failed", in any letter case, close
                                // without a dialog. All other failure messages show the error
                                // dialog.
                                if (!t.getMessage().toLowerCase().startsWith("failed"))
                                {
                                    new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Error Occurred!")
                                            .show();
                                }
                            }
                        }catch (Exception ex){ex.printStackTrace();}
                    }
                });
            } catch (Exception ex) {
                // Covers exceptions thrown while building or enqueuing the call. It only marks the
                // data as not loaded and leaves the views as onPreExecute set them.
                isLoadData = false;
            }
            return null;
        }
    }

    /**
     * Counts bookings that have a product and status 0 or 1, and stores the count as a string in
     * the session.
     */
    private class BuysellBookingListCount extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                ApiInterface apiService = ApiClient.getClient("https://business.farmapp.example/").create(ApiInterface.class);
                Call<ProductBookingResponse> call = apiService.fnGetProductBooking(strTokenType+" "+strTokenToken);
                CallUtils.enqueueWithRetry(call, new Callback<ProductBookingResponse>() {
                    @Override
                    public void onResponse(Call<ProductBookingResponse> call, Response<ProductBookingResponse> response) {
                        if (response.isSuccessful())
                        {
                            List<models.ProductBookingModels.DataItem> lstMainList = new ArrayList<>();
                            lstMainList.addAll(response.body().getData());
                            List<models.ProductBookingModels.DataItem> lstSubList = new ArrayList<>();
                            for (int i = 0; i < lstMainList.size(); i++) {
                                models.ProductBookingModels.DataItem obj = lstMainList.get(i);
                                if (obj.getProduct() != null && (obj.getStatus() == 0 || obj.getStatus() == 1)) {
                                    lstSubList.add(obj);
                                }
                                // This runs inside the loop, so the stored count grows with each
                                // match and ends at the total. With no matches nothing is written,
                                // and the earlier stored value stays.
                                if (lstSubList.size() > 0) {
                                    objSessionManager.setBookingCounts(String.valueOf(lstSubList.size()));
                                }
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<ProductBookingResponse> call, Throwable t) {
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }
}
