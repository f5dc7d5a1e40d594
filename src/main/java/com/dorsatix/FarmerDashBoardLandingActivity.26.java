package com.dorsatix;
import adapters.DashboardShopUserListAdapter;
import adapters.FarmerDashboardCategoryDetailsListAdapter;
import adapters.FarmerDashboardErrorListAdapter;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import models.FarmerErrorMessage;
import models.ShopInquiriesResponse.ShopInquiriesResponse;

import networkBroadcastReciver.ConnectivityReceiver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;

public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener, View.OnTouchListener, OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener {

    /**
     * Loads the shop's inquiries and fills the inquiry pager and the user avatar list.
     * doInBackground only queues the request, so all view updates happen later in the callback,
     * not in this task's lifecycle methods.
     */
    private class GetInquiriesShop extends AsyncTask<Void, Void, Void> {

        boolean isFromFilter = false;
        int Status = 0;
        ArrayList<String> lstIds;

        /**
         * Status is used only when isFromFilter is true; otherwise inquiries with status 0 or 1
         * are kept.
         */
        public GetInquiriesShop(boolean isFromFilter, int Status, ArrayList<String> arrayListBrand) {
            this.isFromFilter = isFromFilter;
            this.Status = Status;
        }

        /**
         * Hides both the filled and the empty containers and clears the count, so results from an
         * earlier load are not shown while this one runs.
         */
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

        /**
         * The outer try only covers building and queuing the call; errors while handling the
         * response are caught inside the callback.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {

                ApiInterface apiService = ApiClient.getClient("https://business.farmapp.example/").create(ApiInterface.class);

                // The header value is the token type and token joined by one space, e.g. "Bearer"
                // and "abc" give "Bearer abc".
                Call<ShopInquiriesResponse> call = apiService.fnGetShopInquiries(strTokenType + " " + strTokenToken);
                CallUtils.enqueueWithRetry(call, new Callback<ShopInquiriesResponse>() {

                    @Override
                    public void onResponse(Call<ShopInquiriesResponse> call, Response<ShopInquiriesResponse> response) {

                        try {
                            if (response.isSuccessful()) {
                                // Set before parsing; the catch below resets it to false if
                                // parsing throws.
                                isLoadData = true;

                                // Cleared in place rather than reassigned, so anything else
                                // holding this list reference sees the new contents.
                                if (lstInquiryListShop.size() > 0)
                                    lstInquiryListShop.clear();

                                List<models.ShopInquiriesResponse.DataItem> result = new ArrayList<>();

                                // A null body or a null data list throws here and lands in the
                                // catch, leaving the views as onPreExecute left them.
                                result.addAll(response.body().getData());

                                if (result.size() > 0) {

                                    // Replaced only when the response has data; an empty response
                                    // leaves the previous user list untouched.
                                    lstUserListShop = new ArrayList<>();

                                    for (int i = 0; i < result.size(); i++) {
                                        models.ShopInquiriesResponse.DataItem item = result.get(i);

                                        // Inquiries without a shop are skipped entirely and appear
                                        // in neither list.
                                        if (item.getShop() != null) {
                                            if (isFromFilter) {
                                                if (item.getStatus() == Status) {
                                                    models.ShopInquiriesResponse.InquiryUser inquiryUser = item.getInquiryUser();
                                                    models.ShopEquipmentResponseModel.User objUser;
                                                    if (inquiryUser != null) {
                                                        models.ShopInquiriesResponse.ProfileImage profileImage = inquiryUser.getProfileImage();
                                                        models.ShopEquipmentResponseModel.ProfileImage objImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                        if (profileImage != null) {
                                                            objImage.setOriginalFilePath(profileImage.getOriginalFilePath() != null ? profileImage.getOriginalFilePath() : "");
                                                        } else {
                                                            objImage.setOriginalFilePath("");
                                                        }
                                                        objUser = new models.ShopEquipmentResponseModel.User();
                                                        objUser.setProfileImage(objImage);
                                                    } else {
                                                        models.ShopEquipmentResponseModel.ProfileImage objImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                        // With no inquiry user, the avatar path points at
                                                        // the service host; a missing profile image or path
                                                        // gives an empty string instead.
                                                        objImage.setOriginalFilePath("http://business.farmapp.example/");
                                                        objUser = new models.ShopEquipmentResponseModel.User();
                                                        objUser.setProfileImage(objImage);
                                                    }
                                                    // Both lists get exactly one entry per kept inquiry,
                                                    // so index i in the user list belongs to inquiry i.
                                                    lstUserListShop.add(objUser);
                                                    lstInquiryListShop.add(item);
                                                }

                                            } else {
                                                if (item.getStatus() == 0 || item.getStatus() == 1) {
                                                    models.ShopInquiriesResponse.InquiryUser inquiryUser = item.getInquiryUser();
                                                    models.ShopEquipmentResponseModel.User objUser;
                                                    if (inquiryUser != null) {
                                                        models.ShopInquiriesResponse.ProfileImage profileImage = inquiryUser.getProfileImage();
                                                        models.ShopEquipmentResponseModel.ProfileImage objImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                        if (profileImage != null) {
                                                            objImage.setOriginalFilePath(profileImage.getOriginalFilePath() != null ? profileImage.getOriginalFilePath() : "");
                                                        } else {
                                                            objImage.setOriginalFilePath("");
                                                        }
                                                        objUser = new models.ShopEquipmentResponseModel.User();
                                                        objUser.setProfileImage(objImage);
                                                    } else {
                                                        models.ShopEquipmentResponseModel.ProfileImage objImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                        objImage.setOriginalFilePath("http://business.farmapp.example/");
                                                        objUser = new models.ShopEquipmentResponseModel.User();
                                                        objUser.setProfileImage(objImage);
                                                    }
                                                    lstUserListShop.add(objUser);
                                                    lstInquiryListShop.add(item);
                                                }
                                            }

                                        }
                                    }

                                    // Both lists are reversed together to keep the index pairing,
                                    // e.g. kept inquiries A, B, C become C, B, A with their users
                                    // in the same order.
                                    if (lstInquiryListShop.size() > 0) {
                                        //*****Reverse order of the list****
                                        Collections.reverse(lstInquiryListShop);
                                        Collections.reverse(lstUserListShop);

                                        // For example, 3 kept inquiries give "3 requests "
                                        // followed by the strforyou text.
                                        txtCatCountDetails.setText(lstInquiryListShop.size() + " requests " + getResources().getString(R.string.strforyou));

                                        // The adapter is re-attached on every load rather than
                                        // swapped, so it must already refer to lstInquiryListShop.
                                        cardViewPager.setAdapter(objInquiryAdapter);
                                        objInquiryAdapter.notifyDataSetChanged();


                                        DashboardShopUserListAdapter userLisAdapter = new DashboardShopUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserListShop, FarmerDashBoardLandingActivity.this);
                                        recycler_view_Users.setAdapter(userLisAdapter);


                                        SpinProcess.setVisibility(View.GONE);
                                        relUserListContainer.setVisibility(View.VISIBLE);
                                        cardViewPager.setVisibility(View.VISIBLE);
                                        relBottomContainer.setVisibility(View.VISIBLE);
                                        relUserListContainerEmpty.setVisibility(View.GONE);
                                        cardViewPagerEmpty.setVisibility(View.GONE);
                                        relBottomContainerEmpty.setVisibility(View.GONE);
                                        btnCancel.setText(getResources().getString(R.string.strCancel));

                                        // After the reverse, index 0 is the last kept item from
                                        // the response. Status 1 shows only Cancel; any other
                                        // status shows only Accept.
                                        if (lstInquiryListShop.get(0).getStatus() == 1) {

                                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                                            btnBookNow.setVisibility(View.GONE);

                                            btnCancel.setVisibility(View.VISIBLE);

                                        } else {

                                            btnBookNow.setText(getResources().getString(R.string.strAccept));
                                            btnBookNow.setVisibility(View.VISIBLE);
                                            btnCancel.setVisibility(View.GONE);

                                        }

                                    } else {

                                        // Reached when the response had data but every item was
                                        // filtered out; the count reads "0 requests" with the
                                        // strbyyou text.
                                        txtCatCountDetails.setText(lstInquiryListShop.size() + " requests " + getResources().getString(R.string.strbyyou));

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
                                    // Same empty state as above, for a response with no data at
                                    // all.
                                    txtCatCountDetails.setText(lstInquiryListShop.size() + " requests " + getResources().getString(R.string.strbyyou));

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
                                // An unsuccessful HTTP status hides every container and shows a
                                // generic error dialog.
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
                    public void onFailure(Call<ShopInquiriesResponse> call, Throwable t) {
                        try {
                            isLoadData = false;
                            // Messages that start with "failed", in any case, get no dialog. A
                            // null message throws and is caught, so it gets no dialog either.
                            if (t != null)
                                if (!t.getMessage().toLowerCase().startsWith("failed"))
                                    new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Error Occurred!")
                                            .show();
                        } catch (Exception exception) {
                            exception.printStackTrace();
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

    String strTokenType;
    String strTokenToken;

    /**
     * True after a successful response has been parsed, false after an error status, a failure, or
     * an exception while parsing.
     */
    boolean isLoadData = false;

    RecyclerView recycler_view_Users;

    WrapViewPager cardViewPager;

    WrapViewPager cardViewPagerEmpty;


    FarmerDashboardErrorListAdapter errorAdapter;

    Button btnBookNow;

    Button btnCancel;

    List<FarmerErrorMessage> lstErrorList;

    RelativeLayout relUserListContainer, relUserListContainerEmpty,
            relBottomContainerEmpty;
    RelativeLayout relBottomContainer;

    TextView txtCatCountDetails;

    SpinKitView SpinProcess;

    FarmerDashboardCategoryDetailsListAdapter adapter;

    /**
     * Holds only the inquiries that passed the shop and status filters, in reversed response
     * order.
     */
    List<models.ShopInquiriesResponse.DataItem> lstInquiryListShop;
    /**
     * Parallel to lstInquiryListShop: same length and same order after each load that has data.
     */
    List<models.ShopEquipmentResponseModel.User> lstUserListShop;

    ShopInquiriesAdapter objInquiryAdapter;

}
