package com.dorsatix;
import android.os.AsyncTask;
import android.view.View;
import com.gun0912.tedpermission.PermissionListener;

import interfacemodel.OfferClickListner;
import interfacemodel.OnCardClickListner;
import interfacemodel.OnShopCardClickListner;
import interfacemodel.OnUserCardClickListner;
import java.util.List;

import networkBroadcastReciver.ConnectivityReceiver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;

import roomdatabase.database.AppDatabase;
import roomdatabase.entity.RatingEntity;
import utils.SessionManager;
import utils.Utils;

public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener, View.OnTouchListener, OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener {

    SessionManager objSessionManager;
    String strTokenToken, strTokenType;
    AppDatabase db;

    @Override
    public int setLayout() {
        return R.layout.activity_dash_board_landing;
    }

    @Override
    public void onPermissionGranted() {

    }


    /**
     * Sends an equipment rating to the server with retry, then mirrors the new value into the
     * local rating row. doInBackground only enqueues the call, so the task finishes before any
     * response arrives.
     */
    private class SubmitRating extends AsyncTask<Void, Void, Void> {
        String strEquipmentId;
        String UserId;
        int Rating;
        int RatingId;

        public SubmitRating(String strEquipmentId, String userId, int rating, int ratingId) {
            this.strEquipmentId = strEquipmentId;
            this.UserId = userId;
            this.Rating = rating;
            this.RatingId = ratingId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                // The header value is the token type and token joined by one space, e.g. "Bearer"
                // and "abc" give "Bearer abc".
                CallUtils.enqueueWithRetry(ApiClient.getClient("https://api.farm.example/").create(ApiInterface.class).fnUpdateRating(strTokenType + " " + strTokenToken, strEquipmentId, String.valueOf(Rating)), new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                String strResopnse = response.body().string().toString();
                                JSONObject objJson = new JSONObject(strResopnse);
                                // The local row is updated whenever the "success" key is present,
                                // whatever its value; a reply without the key leaves it unchanged.
                                if (objJson.has("success")) {
                                    boolean strSuccess = objJson.getBoolean("success");
                                    // Runs the Room write on a background thread rather than on
                                    // the Retrofit callback thread.
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(Void... voids) {
                                            db.objRatingDao().updateAll(Rating, strEquipmentId, RatingId);
                                            return null;
                                        }
                                    }.execute();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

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
     * Asks the server about the equipment rating and shows the popup only when it answers with
     * success false. This call uses plain enqueue, so it is not retried.
     */
    private class Checkrating extends AsyncTask<Void, Void, Void> {
        String strEquipMentId;
        RatingEntity objRatingEntity;

        public Checkrating(String strEquipMentId, RatingEntity objRatingEntity) {
            this.strEquipMentId = strEquipMentId;
            this.objRatingEntity = objRatingEntity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiInterface api = ApiClient.getClient("https://api.farm.example/").create(ApiInterface.class);
                String strUrl = "https://api.farm.example/api/v1/equipment/rating/" + strEquipMentId;
                api.fnCheckRating(strTokenType + " " + strTokenToken, strUrl).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {


                            // The body is read before any success check, so an error reply ends in
                            // the catch below and no popup is shown.
                            String strResopnse = response.body().string().toString();
                            JSONObject objRatingResponce = new JSONObject(strResopnse);
                            if (objRatingResponce.has("success")) {
                                boolean status = objRatingResponce.getBoolean("success");
                                // A missing "success" key or a true value shows nothing.
                                if (!status) {
                                    fnShowRatingPopup(objRatingEntity);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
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
     * Same flow as SubmitRating, but it posts through the product rating endpoint. The local
     * update still goes through the same updateAll on the shared rating table.
     */
    private class SubmitRatingProduct extends AsyncTask<Void, Void, Void> {
        String strEquipmentId;
        String UserId;
        int Rating;
        int RatingId;

        public SubmitRatingProduct(String strEquipmentId, String userId, int rating, int ratingId) {
            this.strEquipmentId = strEquipmentId;
            this.UserId = userId;
            this.Rating = rating;
            this.RatingId = ratingId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                CallUtils.enqueueWithRetry(ApiClient.getClient("https://api.farm.example/").create(ApiInterface.class).fnUpdateRatingProduct(strTokenType + " " + strTokenToken, strEquipmentId, String.valueOf(Rating)), new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                String strResopnse = response.body().string().toString();
                                JSONObject objJson = new JSONObject(strResopnse);
                                if (objJson.has("success")) {
                                    boolean strSuccess = objJson.getBoolean("success");
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(Void... voids) {
                                            db.objRatingDao().updateAll(Rating, strEquipmentId, RatingId);
                                            return null;
                                        }
                                    }.execute();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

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
     * Product version of Checkrating; only the URL path and the popup differ.
     */
    private class CheckProductRating extends AsyncTask<Void, Void, Void> {
        String strProductId;
        RatingEntity objRatingEntity;

        public CheckProductRating(String strEquipMentId, RatingEntity objRatingEntity) {
            this.strProductId = strEquipMentId;
            this.objRatingEntity = objRatingEntity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiInterface api = ApiClient.getClient("https://api.farm.example/").create(ApiInterface.class);
                String strUrl = "https://api.farm.example/api/v1/products/rating/" + strProductId;
                api.fnCheckRating(strTokenType + " " + strTokenToken, strUrl).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {


                            String strResopnse = response.body().string().toString();
                            JSONObject objRatingResponce = new JSONObject(strResopnse);
                            if (objRatingResponce.has("success")) {
                                boolean status = objRatingResponce.getBoolean("success");
                                if (!status) {
                                    fnShowRatingPopupProduct(objRatingEntity);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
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
     * Loads the current user's stored rating row and starts the product check only if the row is
     * old enough.
     */
    private class GetDataForRatingprducts extends AsyncTask<Void, Void, RatingEntity> {

        @Override
        protected RatingEntity doInBackground(Void... voids) {
            RatingEntity objRatingEntity;
            try {
                objRatingEntity = db.objRatingDao().GetRatingEntity(objSessionManager.getUserId());
            } catch (Exception ex) {
                objRatingEntity = null;
                ex.printStackTrace();

            }
            return objRatingEntity;
        }

        /**
         * Runs on the main thread after the query, so the check task is started from there.
         */
        @Override
        protected void onPostExecute(RatingEntity objRatingEntity) {
            if (objRatingEntity != null) {
                // fnGetDays must return a plain integer string. The check runs only from 2 days
                // on: "2" triggers it, while "1" or "0" do not.
                if (Integer.parseInt(Utils.fnGetDays(objRatingEntity.getCreate_at())) > 1) {
                    // The product id is kept in the entity's equipment id field.
                    new CheckProductRating(objRatingEntity.getEquipmentId(), objRatingEntity).execute();
                }
            }
        }
    }

    /**
     * Stores one local rating row per booked product that has no row yet for this user and has
     * status 1.
     */
    private class AddRatingDataProduct extends AsyncTask<Void, Void, Void> {
        List<models.ProductBookingModels.DataItem> lstRating;

        public AddRatingDataProduct(List<models.ProductBookingModels.DataItem> lstRating) {
            this.lstRating = lstRating;

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Products are stored in RatingEntity through the equipment id field, so product
                // rows share the table with equipment rows.
                for (models.ProductBookingModels.DataItem objItem : lstRating) {
                    if (objItem.getProduct() != null)
                        if (db.objRatingDao().RatingExist(objItem.getProductId(), objSessionManager.getUserId()) == 0) {
                            if (objItem.getStatus() == 1) {
                                RatingEntity objRatingEntity = new RatingEntity();
                                objRatingEntity.setEquipmentId(objItem.getProductId());
                                // Only the first image is used. A product with no images throws
                                // here, and the single catch around the loop then skips every item
                                // after it.
                                objRatingEntity.setImagePath(objItem.getProduct().getImages().get(0).getOriginalFilePath());
                                objRatingEntity.setName(objItem.getProduct().getName());
                                objRatingEntity.setUserId(objSessionManager.getUserId());
                                // The age used later by fnGetDays is counted from the booking's
                                // last update, not from when the row was inserted.
                                objRatingEntity.setCreate_at(objItem.getUpdatedAt());
                                db.objRatingDao().insertAll(objRatingEntity);
                            }
                        }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Shop version of Checkrating; only the URL path and the popup differ.
     */
    private class CheckShopRating extends AsyncTask<Void, Void, Void> {
        String strShopId;
        RatingEntity objRatingEntity;

        public CheckShopRating(String strEquipMentId, RatingEntity objRatingEntity) {
            this.strShopId = strEquipMentId;
            this.objRatingEntity = objRatingEntity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiInterface api = ApiClient.getClient("https://api.farm.example/").create(ApiInterface.class);
                String strUrl = "https://api.farm.example/api/v1/shops/rating/" + strShopId;
                api.fnCheckRating(strTokenType + " " + strTokenToken, strUrl).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {


                            String strResopnse = response.body().string().toString();
                            JSONObject objRatingResponce = new JSONObject(strResopnse);
                            if (objRatingResponce.has("success")) {
                                boolean status = objRatingResponce.getBoolean("success");
                                if (!status) {
                                    fnShowRatingPopupShop(objRatingEntity);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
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
     * Same lookup as GetDataForRatingprducts, but it leads to the shop check. The same stored row
     * and its equipment id field serve as the shop id.
     */
    private class GetDataForRatingShops extends AsyncTask<Void, Void, RatingEntity> {

        @Override
        protected RatingEntity doInBackground(Void... voids) {
            RatingEntity objRatingEntity;
            try {
                objRatingEntity = db.objRatingDao().GetRatingEntity(objSessionManager.getUserId());
            } catch (Exception ex) {
                objRatingEntity = null;
                ex.printStackTrace();

            }
            return objRatingEntity;
        }

        @Override
        protected void onPostExecute(RatingEntity objRatingEntity) {
            if (objRatingEntity != null) {
                // Same threshold as for products: the check runs only when fnGetDays gives more
                // than 1.
                if (Integer.parseInt(Utils.fnGetDays(objRatingEntity.getCreate_at())) > 1) {
                    new CheckShopRating(objRatingEntity.getEquipmentId(), objRatingEntity).execute();
                }
            }
        }
    }


}
