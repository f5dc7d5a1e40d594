package com.dorsatix;

import adapters.DashboardProductsListAdapter;
import adapters.DashboardUserListAdapter;
import adapters.FarmerDashboardCategoryDetailsListAdapter;
import adapters.FarmerDashboardErrorListAdapter;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import models.BuySellResponseModels.BuySellsResponse;
import models.EquipmentResponseModels.User;
import models.FarmerErrorMessage;

import networkBroadcastReciver.ConnectivityReceiver;

import retrofit2.Call;
import retrofit2.Callback;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;

import roomdatabase.database.AppDatabase;
import roomdatabase.entity.RatingEntity;
import utils.SessionManager;
import utils.Utils;

public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener, View.OnTouchListener, OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener
{
    FarmerDashboardCategoryDetailsListAdapter adapter;
    FarmerDashboardErrorListAdapter errorAdapter;
    RecyclerView recycler_view_Users;

    String strUserId;
    String strTokenType;
    String strTokenToken;

    WrapViewPager cardViewPager;

    WrapViewPager cardViewPagerEmpty;

    RelativeLayout relUserListContainer;

    RelativeLayout relUserListContainerEmpty;

    RelativeLayout relBottomContainer;

    RelativeLayout relBottomContainerEmpty;

    SpinKitView SpinProcess;

    Button btnCancel;

    TextView txtCategory;

    TextView txtCatCountDetails;

    RelativeLayout relCallContainer;

    RelativeLayout relMsgContainer;

    Button btnBookNow;

    List<User> lstUserList;
    List<FarmerErrorMessage> lstErrorList;
    List<models.BuySellResponseModels.DataItem> lstBuySellList;

    DashboardProductsListAdapter objDashboardProductsListAdapter;
    SessionManager objSessionManager;
    String strCategory;
    String slugCategoryDisp;

    AppDatabase db;

    /**
     * This is true after a successful product response and false after an error or exception.
     */
    boolean isLoadData = false;

    /**
     * Loads products for one category and, when isFromFilter is true, keeps only those within the
     * distance and price limits. It then switches the screen between the product views and the
     * empty-state views.
     */
    private class GetBuySellData extends AsyncTask<Void, Void, Void>
    {
        String strCategory;
        boolean isFromFilter;
        String strDistanceFilter;
        String strRateAmount;

        public GetBuySellData(String strCategory, boolean isFromFilter, String strDistanceFilter, String strRateAmount)
        {
            this.strCategory = strCategory;
            this.isFromFilter = isFromFilter;
            this.strDistanceFilter = strDistanceFilter;
            this.strRateAmount = strRateAmount;
        }

        @Override
        protected void onPreExecute()
        {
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
        protected Void doInBackground(Void... voids)
        {
            try
            {

                // This only builds and enqueues the request, so doInBackground returns at once.
                // The spinner and containers are updated later in the callbacks, which Retrofit
                // runs on the main thread on Android.
                ApiInterface objInterface = ApiClient.getClient("https://business.app.example/").create(ApiInterface.class);

                String strUrl = "https://business.app.example/" + "api/v1/products/" + "search?category=" + strCategory;

                Call<BuySellsResponse> call = objInterface.fnGetProductByParameter(strTokenType + " " + strTokenToken, strUrl);
                CallUtils.enqueueWithRetry(call, new Callback<BuySellsResponse>()
                {
                    @Override
                    public void onResponse(Call<BuySellsResponse> call, retrofit2.Response<BuySellsResponse> response)
                    {
                        try
                        {
                            if (response.isSuccessful())
                            {
                                // This is set on any successful HTTP response, even when filtering
                                // leaves no items.
                                isLoadData = true;

                                BuySellsResponse objBuySellsResponse = response.body();

                                List<models.BuySellResponseModels.DataItem> lstBuySellList1 = null;
                                lstBuySellList1 = new ArrayList<>();
                                lstBuySellList1.addAll(objBuySellsResponse.getData());

                                // The shared list is cleared and refilled in place instead of
                                // being replaced. The products adapter is then set again and
                                // notified, and it is not handed a new list.
                                if (lstBuySellList.size() > 0)
                                {
                                    lstBuySellList.clear();
                                }

                                for (models.BuySellResponseModels.DataItem model : lstBuySellList1)
                                {
                                    if (isFromFilter)
                                    {
                                        models.BuySellResponseModels.User userModel = model.getUser();

                                        double douLat = userModel.getLatitude();
                                        double douLong = userModel.getLongitude();

                                        double distanceInMeters = Utils.distanceBetween(Double.valueOf(objSessionManager.getUserLatitude()), Double.valueOf(objSessionManager.getUserLongitude()), douLat, douLong);

                                        double distanceInKM = (float) distanceInMeters / 1000.0F;
                                        distanceInKM = Math.ceil(distanceInKM);

                                        DecimalFormat df = new DecimalFormat("0.#");

                                        // Rounding up makes the filter strict: 2300 m becomes 2.3
                                        // km, then ceil gives 3.0, "0.#" formats it as "3", and
                                        // the item passes only a distance filter of 3 km or more.
                                        // Exactly 3000 m also gives 3.
                                        int distanceInKmFromServer = Integer.parseInt(df.format(distanceInKM));
                                        // Both filter strings must be integer text whenever
                                        // isFromFilter is true. They are parsed again for every
                                        // item, and only in this branch.
                                        int inFinalDistanceSetFromUser = Integer.parseInt(strDistanceFilter);


                                        models.BuySellResponseModels.Attributes buysellAttribute = model.getAttributes();
                                        // A missing price counts as 0, so it passes every price
                                        // limit. A price that is not a plain integer, such as
                                        // "12.50", makes parseInt throw, and the catch below then
                                        // shows the error dialog for the whole load.
                                        String strPrice = buysellAttribute.getPrice() == null ? "0" : buysellAttribute.getPrice();
                                        int inPriceFromServer = Integer.parseInt(strPrice);
                                        int inFinalPriceSetByUser = Integer.parseInt(strRateAmount);


                                        // A distance of 0 or a price of 100 means that filter is not applied
                                        if(inFinalDistanceSetFromUser != 0 && inFinalPriceSetByUser != 100)
                                        {
                                            // Both filters are set here, so the item must meet the
                                            // distance limit and the price limit. The branches
                                            // below apply one filter alone, or keep everything
                                            // when neither is set.
                                            if (distanceInKmFromServer <= inFinalDistanceSetFromUser && inPriceFromServer <= inFinalPriceSetByUser)
                                            {
                                                lstBuySellList.add(model);
                                            }
                                        }else if(inFinalDistanceSetFromUser != 0)
                                        {
                                            if (distanceInKmFromServer <= inFinalDistanceSetFromUser)
                                            {
                                                lstBuySellList.add(model);
                                            }
                                        }
                                        else if(inFinalPriceSetByUser != 100)
                                        {
                                            if (inPriceFromServer <= inFinalPriceSetByUser)
                                            {
                                                lstBuySellList.add(model);
                                            }
                                        }else
                                        {
                                            lstBuySellList.add(model);
                                        }
                                    }
                                    else
                                    {
                                        lstBuySellList.add(model);
                                    }
                                }

                                if (lstBuySellList.size() > 0)
                                {
                                    String strCategoryData = slugCategoryDisp;
                                    txtCategory.setText(Utils.toTitleCase(strCategoryData));
                                    txtCatCountDetails.setText(lstBuySellList.size() + " " + Utils.toTitleCase(strCategoryData) + " " + getResources().getString(R.string.strNearby));

                                    cardViewPager.setAdapter(objDashboardProductsListAdapter);
                                    objDashboardProductsListAdapter.notifyDataSetChanged();

                                    // One User is built per product, in the same order, and
                                    // carries only the profile image. A missing image or a null
                                    // path becomes "".
                                    lstUserList = new ArrayList<>();

                                    for (int i = 0; i < lstBuySellList.size(); i++)
                                    {
                                        models.BuySellResponseModels.ProfileImage profileImage = lstBuySellList.get(i).getUser().getProfileImage();
                                        models.EquipmentResponseModels.ProfileImage objAddedProfileImage = new models.EquipmentResponseModels.ProfileImage();

                                        if (profileImage != null)
                                        {
                                            String strProfileImage = "";

                                            if (profileImage.getOriginalFilePath() != null)
                                            {
                                                strProfileImage = profileImage.getOriginalFilePath();
                                            }
                                            objAddedProfileImage.setOriginalFilePath(strProfileImage);
                                        } else
                                        {
                                            objAddedProfileImage.setOriginalFilePath("");
                                        }

                                        User objUser = new User();
                                        objUser.setProfileImage(objAddedProfileImage);
                                        lstUserList.add(objUser);
                                    }

                                    DashboardUserListAdapter objAdapter = new DashboardUserListAdapter(FarmerDashBoardLandingActivity.this, lstUserList, FarmerDashBoardLandingActivity.this);
                                    recycler_view_Users.setAdapter(objAdapter);

                                    SpinProcess.setVisibility(View.GONE);
                                    relUserListContainer.setVisibility(View.VISIBLE);
                                    cardViewPager.setVisibility(View.VISIBLE);
                                    relBottomContainer.setVisibility(View.VISIBLE);
                                    relUserListContainerEmpty.setVisibility(View.GONE);
                                    cardViewPagerEmpty.setVisibility(View.GONE);
                                    relBottomContainerEmpty.setVisibility(View.GONE);

                                    // The button state follows only the first product, the one at
                                    // position 0.
                                    models.BuySellResponseModels.DataItem objDataItem = lstBuySellList.get(0);
                                    btnCancel.setText(getResources().getString(R.string.strCancel));

                                    // The signed-in user's own listing cannot be booked,
                                    // cancelled, called or messaged. The ids are compared ignoring
                                    // case.
                                    if (objDataItem.getUser().getId().equalsIgnoreCase(strUserId))
                                    {
                                        btnBookNow.setEnabled(false);
                                        btnCancel.setEnabled(false);
                                        relCallContainer.setEnabled(false);
                                        relMsgContainer.setEnabled(false);
                                    } else
                                    {
                                        btnBookNow.setEnabled(true);
                                        btnCancel.setEnabled(true);
                                        relCallContainer.setEnabled(true);
                                        relMsgContainer.setEnabled(true);
                                    }

                                    if (objDataItem.getInquiry() != null)
                                    {
                                        // Inquiry status 0, 1 or 2 shows Cancel. Status 3, any
                                        // other status, or no inquiry at all shows Book Now.
                                        if (objDataItem.getInquiry().getStatus() == 0 || objDataItem.getInquiry().getStatus() == 1 || objDataItem.getInquiry().getStatus() == 2)
                                        {
                                            btnBookNow.setVisibility(View.GONE);
                                            btnCancel.setVisibility(View.VISIBLE);
                                        } else if (objDataItem.getInquiry().getStatus() == 3)
                                        {
                                            btnCancel.setVisibility(View.GONE);
                                            btnBookNow.setVisibility(View.VISIBLE);
                                        } else
                                        {
                                            btnCancel.setVisibility(View.GONE);
                                            btnBookNow.setVisibility(View.VISIBLE);
                                        }
                                    } else
                                    {
                                        btnCancel.setVisibility(View.GONE);
                                        btnBookNow.setVisibility(View.VISIBLE);
                                    }
                                } else
                                {
                                    // The empty result still shows the category title and a count,
                                    // here always "0 ... nearby".
                                    String strCategoryData = slugCategoryDisp;

                                    txtCategory.setText(Utils.toTitleCase(strCategoryData));
                                    txtCatCountDetails.setText(lstBuySellList.size() + " " + Utils.toTitleCase(strCategoryData) + " " + getResources().getString(R.string.strNearby));

                                    // The empty pager uses lstErrorList, and it is shown only when
                                    // no product is left after filtering.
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
                            } else
                            {
                                // A non-success response hides both the normal views and the
                                // empty-state views, then shows the error dialog.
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
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                            isLoadData = false;
                            new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("Error Occurred!")
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BuySellsResponse> call, Throwable t)
                    {
                        try
                        {
                            if (t != null)
                            {
                                // Failures whose message starts with "failed", in any case, show
                                // no dialog. All other failures do.
                                if (!t.getMessage().toLowerCase().startsWith("failed"))
                                {
                                    new SweetAlertDialog(FarmerDashBoardLandingActivity.this, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("Error Occurred!")
                                            .show();
                                }
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e)
            {
                e.printStackTrace();
                isLoadData = false;
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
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

    /**
     * Reads the current user's saved rating record from Room off the main thread. If one exists,
     * onPostExecute decides on the UI thread whether to start Checkrating.
     */
    private class GetDataForRating extends AsyncTask<Void, Void, RatingEntity>
    {

        @Override
        protected RatingEntity doInBackground(Void... voids)
        {
            RatingEntity objRatingModel = null;
            try
            {
                // Any database error is printed and treated as if no record exists, so no rating
                // check follows.
                objRatingModel = db.objRatingDao().GetRatingEntity(objSessionManager.getUserId());
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return objRatingModel;
        }

        @Override
        protected void onPostExecute(RatingEntity objRatingModel)
        {
            if (objRatingModel != null)
            {
                // The value from Utils.fnGetDays must be integer text, or parseInt throws here
                // outside any catch. Checkrating runs only when the value is greater than 1.
                String getDiff = Utils.fnGetDays(objRatingModel.getCreate_at());
                int inHoursDiff = Integer.parseInt(getDiff);

                if (inHoursDiff > 1)
                {
                    new Checkrating(objRatingModel.getEquipmentId(), objRatingModel).execute();
                }
            }
        }
    }

}
