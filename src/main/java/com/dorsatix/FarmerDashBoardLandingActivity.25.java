package com.dorsatix;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import com.gun0912.tedpermission.PermissionListener;

import interfacemodel.OfferClickListner;
import interfacemodel.OnCardClickListner;
import interfacemodel.OnShopCardClickListner;
import interfacemodel.OnUserCardClickListner;
import java.util.ArrayList;
import java.util.List;
import models.ShopInquiriesResponse.ShopInquiriesResponse;
import models.ShopMyBookingResponse.ShopBookingResponse;

import networkBroadcastReciver.ConnectivityReceiver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;

import roomdatabase.database.AppDatabase;
import roomdatabase.entity.RatingEntity;
import utils.SessionManager;

public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener, View.OnTouchListener, OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener {
    AppDatabase db;
    SessionManager objSessionManager;
    String strTokenToken, strTokenType;
    private class SubmitRatingShops extends AsyncTask<Void, Void, Void> {
        int Rating;
        String strEquipmentId;
        String UserId;
        int RatingId;

        public SubmitRatingShops(String strEquipmentId, String UserId, int Rate, int RatingId) {
            this.strEquipmentId = strEquipmentId;
            this.UserId = UserId;
            this.Rating = Rate;
            this.RatingId = RatingId;

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The method only enqueues the request and returns at once. The network call and
                // its callback run after this background task has finished.
                Retrofit retrofit = ApiClient.getClient("https://shop-api.example/");
                ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                // The header is the token type and token joined by one space, e.g. "Bearer" and
                // "abc" give "Bearer abc". The rating goes as text, so 4 is sent as "4".
                CallUtils.enqueueWithRetry(apiInterface.fnUpdateRatingShop(strTokenType + " " + strTokenToken,
                        strEquipmentId, String.valueOf(Rating)), new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                String str = response.body().string().toString();
                                JSONObject obj = new JSONObject(str);
                                // The local row is updated only when the reply has a "success"
                                // key. If that value is not a JSON boolean, getBoolean throws, the
                                // catch below takes it and the local update is skipped.
                                if (obj.has("success")) {
                                    obj.getBoolean("success");

                                    // Room queries are not allowed on the main thread, where
                                    // Retrofit delivers callbacks on Android. So the update runs
                                    // in its own background task.
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(Void... voids) {
                                            // Updates the stored rating for this equipment id and
                                            // rating id with the value just sent. This keeps the
                                            // local table matching what the server accepted.
                                            db.objRatingDao().updateAll(Rating, strEquipmentId, RatingId);
                                            return null;
                                        }
                                    }.execute();

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
    // Stores a local rating entry for each confirmed shop booking that has none yet.
    private class AddRatingDataShop extends AsyncTask<Void, Void, Void> {
        List<models.ShopMyBookingResponse.DataItem> lstRating;

        public AddRatingDataShop(List<models.ShopMyBookingResponse.DataItem> lstRating) {
            this.lstRating = lstRating;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The try wraps the whole loop. An exception on one item ends the pass, and later
                // items in the list are not stored. One such case is a shop whose image list is
                // empty, so get(0) fails.
                for (models.ShopMyBookingResponse.DataItem obj : lstRating) {
                    int objCount = 0;
                    {
                        if (obj.getShop() != null) {
                            // Bookings without a shop are skipped. The check is per shop id and
                            // current user, so a second booking of the same shop adds no second
                            // rating row.
                            objCount = db.objRatingDao()
                                    .RatingExist(obj.getShopId(), objSessionManager.getUserId());
                            // Only bookings with status 1 get a rating entry. Other statuses are
                            // counted elsewhere but never stored here.
                            if (objCount == 0 && obj.getStatus() == 1) {
                                RatingEntity objRating = new RatingEntity();
                                objRating.setEquipmentId(obj.getShopId());
                                objRating.setImagePath(obj.getShop().getImages().get(0).getOriginalFilePath());
                                objRating.setName(obj.getShop().getName());
                                objRating.setUserId(objSessionManager.getUserId());
                                // The booking's update time becomes the rating's creation time.
                                objRating.setCreate_at(obj.getUpdatedAt());
                                db.objRatingDao().insertAll(objRating);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private class GetInquiriesCountShop extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                Retrofit retrofit = ApiClient.getClient("https://shop-api.example/");
                ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                CallUtils.enqueueWithRetry(apiInterface.fnGetShopInquiries(strTokenType + " " + strTokenToken), new Callback<ShopInquiriesResponse>() {
                    @Override
                    public void onResponse(Call<ShopInquiriesResponse> call, Response<ShopInquiriesResponse> response) {


                        try {

                            if (response.isSuccessful()) {
                                // A null body makes getData() or addAll throw. The catch below
                                // takes it, so no count is written.
                                List<models.ShopInquiriesResponse.DataItem> lstData = new ArrayList<models.ShopInquiriesResponse.DataItem>();
                                ShopInquiriesResponse objResponse = response.body();
                                lstData.addAll(objResponse.getData());
                                List<models.ShopInquiriesResponse.DataItem> lstInquiriesShop = new ArrayList<>();
                                if (lstData.size() > 0) {
                                    for (int i = 0; i < lstData.size(); i++) {
                                        models.ShopInquiriesResponse.DataItem lst = lstData.get(i);
                                        if (lst.getShop() != null) {
                                            // An inquiry is counted only if it has a shop and
                                            // status 0 or 1. For example, 5 inquiries of which 3
                                            // qualify store "3".
                                            if (lst.getStatus() == 0 || lst.getStatus() == 1) {
                                                if (lst.getInquiryUser() != null) {
                                                    models.ShopInquiriesResponse.ProfileImage objProfile = lst.getInquiryUser().getProfileImage();
                                                    models.ShopEquipmentResponseModel.ProfileImage objImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                    if (objProfile != null) {
                                                        if (objProfile.getOriginalFilePath() != null) {
                                                            objImage.setOriginalFilePath(objProfile.getOriginalFilePath());
                                                        } else {
                                                            objImage.setOriginalFilePath("");
                                                        }
                                                    } else {
                                                        objImage.setOriginalFilePath("");
                                                    }
                                                    models.ShopEquipmentResponseModel.User objUser = new models.ShopEquipmentResponseModel.User();
                                                    objUser.setProfileImage(objImage);
                                                } else {
                                                    models.ShopEquipmentResponseModel.User objUser = new models.ShopEquipmentResponseModel.User();
                                                    models.ShopEquipmentResponseModel.ProfileImage objImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                    objImage.setOriginalFilePath("http://shop-api.example/");
                                                    objUser.setProfileImage(objImage);
                                                }
                                                lstInquiriesShop.add(lst);
                                            }
                                        }
                                    }
                                    if (lstInquiriesShop.size() > 0) {
                                        // The count is stored as text and only when it is above
                                        // zero. With no qualifying inquiries, the value saved
                                        // earlier stays in the session.
                                        objSessionManager.setInquiryCounts(String.valueOf(lstInquiriesShop.size()));
                                    }
                                    // The next count task starts only after a non-empty reply. An
                                    // empty list ends the chain here.
                                    new BuySellInquiryListCount().execute();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<ShopInquiriesResponse> call, Throwable t) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private class GetBookingCountShop extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                Retrofit retrofit = ApiClient.getClient("https://shop-api.example/");
                ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                CallUtils.enqueueWithRetry(apiInterface.fnGetShopBooking(strTokenType + " " + strTokenToken), new Callback<ShopBookingResponse>() {
                    @Override
                    public void onResponse(Call<ShopBookingResponse> call, Response<ShopBookingResponse> response) {
                        try {
                            if (response.isSuccessful()) {
                                List<models.ShopMyBookingResponse.DataItem> lstData = new ArrayList<>();
                                ShopBookingResponse objResponse = response.body();
                                lstData.addAll(objResponse.getData());
                                List<models.ShopMyBookingResponse.DataItem> lstInquiriesShop = new ArrayList<>();
                                if (lstData.size() > 0) {
                                    for (int i = 0; i < lstData.size(); i++) {
                                        models.ShopMyBookingResponse.DataItem lst = lstData.get(i);
                                        if (lst.getShop() != null) {
                                            // A booking is counted under the same rule as
                                            // inquiries: it must have a shop and status 0 or 1.
                                            if (lst.getStatus() == 0 || lst.getStatus() == 1) {
                                                if (lst.getShopUser() != null) {
                                                    models.ShopMyBookingResponse.ProfileImage objProfile = lst.getShopUser().getProfileImage();
                                                    models.ShopEquipmentResponseModel.ProfileImage objImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                    if (objProfile != null) {
                                                        if (objProfile.getOriginalFilePath() != null) {
                                                            objImage.setOriginalFilePath(objProfile.getOriginalFilePath());
                                                        } else {
                                                            objImage.setOriginalFilePath("");
                                                        }
                                                    } else {
                                                        objImage.setOriginalFilePath("");
                                                    }
                                                    models.ShopEquipmentResponseModel.User objUser = new models.ShopEquipmentResponseModel.User();
                                                    objUser.setProfileImage(objImage);
                                                } else {
                                                    models.ShopEquipmentResponseModel.User objUser = new models.ShopEquipmentResponseModel.User();
                                                    models.ShopEquipmentResponseModel.ProfileImage objImage = new models.ShopEquipmentResponseModel.ProfileImage();
                                                    objImage.setOriginalFilePath("http://shop-api.example/");
                                                    objUser.setProfileImage(objImage);
                                                }
                                                lstInquiriesShop.add(lst);

                                            }
                                        }
                                    }
                                    // The full reply list is passed, not the filtered one.
                                    // AddRatingDataShop applies its own shop and status 1 checks.
                                    // Both run off the main thread because Room needs that.
                                    new AddRatingDataShop(lstData).execute();
                                    if (lstInquiriesShop.size() > 0) {
                                        // As with inquiries, zero qualifying bookings leave the
                                        // earlier stored count in place.
                                        objSessionManager.setBookingCounts(String.valueOf(lstInquiriesShop.size()));

                                    }
                                    // The next count task starts only when the reply list was
                                    // non-empty.
                                    new BuysellBookingListCount().execute();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ShopBookingResponse> call, Throwable t) {
                        Log.d("response", "Response");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
