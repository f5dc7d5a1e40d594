package com.dorsatix;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.gun0912.tedpermission.PermissionListener;

import interfacemodel.OfferClickListner;
import interfacemodel.OnCardClickListner;
import interfacemodel.OnShopCardClickListner;
import interfacemodel.OnUserCardClickListner;
import java.util.ArrayList;

import networkBroadcastReciver.ConnectivityReceiver;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;
import roomdatabase.entity.RatingEntity;
import utils.Utils;

/**
 * This is the landing screen for farmers. It updates the user's location, then sets the header,
 * the action buttons and the list for the selected category.
 */
public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener, View.OnTouchListener, OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener{

    RelativeLayout relUserListContainer, relDoneContainer;
    TextView txtCategory;
    Button btnBookNow,btnCancel;
    RelativeLayout relnoInternetContainer;
    /**
     * This is true only after a successful location update found a connection and started a
     * category load. It is false when the device was offline.
     */
    boolean isLoadData;

    /**
     * This is combined with strTokenType into the auth value sent with the location update.
     */
    String strTokenToken;
    String strTokenType;
    String strCategory, strShopCat, strBuySellCat, slugCategoryDisp;

    //Get data for rating products
    private class GetDataForRatingprducts extends AsyncTask<Void, Void, RatingEntity> {
        @Override
        protected RatingEntity doInBackground(Void... params) {
            RatingEntity objRating = null;
            try {
                // The rating row is looked up by the session user id. Any error is logged and
                // yields null, and onPostExecute then asks for no rating.
                objRating = db.objRatingDao().GetRatingEntity(objSessionManager.getUserId());

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return objRating;
        }

        @Override
        protected void onPostExecute(RatingEntity objRatingEntity) {
            // ask for a rating only when the stored entry is older than one day
            if (objRatingEntity != null && Integer.parseInt(Utils.fnGetDays(objRatingEntity.getCreate_at())) > 1) {
                // This starts the product rating check for the stored equipment id, passing the
                // entity along.
                new CheckProductRating(objRatingEntity.getEquipmentId(), objRatingEntity).execute();
            }
        }
    }

    //Get data for rating shops
    private class GetDataForRatingShops extends AsyncTask<Void, Void, RatingEntity> {
        @Override
        protected RatingEntity doInBackground(Void... params) {
            RatingEntity objRating = null;
            try {
                // This is the same lookup as the product task. A shop or a product rating check is
                // chosen only by which task the caller runs.
                objRating = db.objRatingDao().GetRatingEntity(objSessionManager.getUserId());

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return objRating;
        }

        @Override
        protected void onPostExecute(RatingEntity objRatingEntity) {
            // ask for a rating only when the stored entry is older than one day
            if (objRatingEntity != null && Integer.parseInt(Utils.fnGetDays(objRatingEntity.getCreate_at())) > 1) {
                // The entity's equipment id is passed as the shop id, with the entity itself.
                new CheckShopRating(objRatingEntity.getEquipmentId(), objRatingEntity).execute();
            }
        }
    }



    //Send user location to the server, then load data by category
    private class UpdateUserLocation extends AsyncTask<Void, Void, Void> {
        /**
         * The coordinates are fixed when the task is built. A new location needs a new task.
         */
        double latitude, longitude;

        public UpdateUserLocation(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude =longitude;
        }

        protected Void doInBackground(Void... params) {
            try {
                ApiInterface objApi = ApiClient.getClient("https://business.example/").create(ApiInterface.class);
                // The auth value is the token type and token joined by one space, e.g. "Bearer"
                // and "abc" give "Bearer abc". Coordinates go as decimal strings, e.g. 28.6
                // becomes "28.6".
                Call<ResponseBody> objCall = objApi.fnUpdateLocation(strTokenType+" "+strTokenToken, String.valueOf(latitude), String.valueOf(longitude));
                // This only enqueues the call, so doInBackground returns right away. All UI and
                // loading work happens in the callbacks.
                CallUtils.enqueueWithRetry(objCall, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Reading the body consumes it. A null body throws here, and the catch
                            // below then skips the whole category load.
                            Log.d("Response",response.body().string().toString());

                            // Connectivity is checked again even after a successful response.
                            // isLoadData records whether a category load was started from here.
                            if (ConnectivityReceiver.isConnected()) {
                                isLoadData = true;

                                //Load data by category
                                btnCancel.setText(getResources().getString(R.string.strCancel));
                                // strCategory, strShopCat, strBuySellCat and slugCategoryDisp must
                                // be non-null. A null throws into the catch below, and no category
                                // is loaded.
                                if(strCategory.equalsIgnoreCase("booking")) {
                                    // set the booking category header title
                                    txtCategory.setText("My Inquiries");
                                    fnAddBookingErrorData();
                                    btnBookNow.setText(getResources().getString(R.string.strBookNow));
                                    btnBookNow.setVisibility(View.GONE);
                                    btnCancel.setVisibility(View.VISIBLE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    fnAddBookingErrorData();
                                    // load the booking data by filter options
                                    new GetMyBooking(0, false).execute();

                                }
                                else if(strCategory.equalsIgnoreCase("inquiries")) {
                                    // set the Inquiries category header title
                                    txtCategory.setText("Requests");
                                    btnBookNow.setText(getResources().getString(R.string.strAccept));
                                    btnBookNow.setVisibility(View.VISIBLE);
                                    btnCancel.setVisibility(View.GONE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    fnAddInquiriesErrorData();
                                    // load the Inquiries data by filter options
                                    new GetInquiries(false,0,new ArrayList<>()).execute();

                                }
                                else if(strCategory.equalsIgnoreCase("jcb")) {
                                    // set the JCB category header title
                                    txtCategory.setText("JCB");
                                    btnBookNow.setText(getResources().getString(R.string.strBookNow));
                                    btnBookNow.setVisibility(View.VISIBLE);
                                    btnCancel.setVisibility(View.GONE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    fnAddFarmerErrorData();
                                    // load the JCB Category data by filter options
                                    new GetMyEquipmetnByCat(strCategory, false, "", "", "", "","").execute();

                                }
                                else if(strCategory.equalsIgnoreCase("shops market")){
                                    txtCategory.setText("Find Shops");
                                    btnBookNow.setText(getResources().getString(R.string.strContact));
                                    btnBookNow.setVisibility(View.VISIBLE);
                                    btnCancel.setVisibility(View.GONE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    relUserListContainer.setVisibility(View.GONE);
                                    fnAddInquiriesErrorData();
                                    // This resets the field to the lower-case literal, since the
                                    // match above ignores case, so "Shops Market" is stored as
                                    // "shops market".
                                    strCategory = "shops market";

                                    //Check Shops Category
                                    if(strShopCat.equalsIgnoreCase(""))
                                        strShopCat = "restaurant";

                                    // A shop category of "booking" or "inquiries" is handled like
                                    // the top-level category of the same name.
                                    if(strShopCat.equalsIgnoreCase("booking")) {
                                        // set the booking category header title
                                        txtCategory.setText("My Inquiries");
                                        fnAddBookingErrorData();
                                        btnBookNow.setText(getResources().getString(R.string.strBookNow));
                                        btnBookNow.setVisibility(View.GONE);
                                        btnCancel.setVisibility(View.VISIBLE);
                                        relDoneContainer.setVisibility(View.GONE);
                                        fnAddBookingErrorData();
                                        // load the booking data by filter options
                                        new GetMyBooking(0, false).execute();

                                    }
                                    else if(strShopCat.equalsIgnoreCase("inquiries")) {
                                        // set the Inquiries category header title
                                        txtCategory.setText(Utils.toTitleCase(strShopCat));
                                        btnBookNow.setText(getResources().getString(R.string.strAccept));
                                        btnBookNow.setVisibility(View.VISIBLE);
                                        btnCancel.setVisibility(View.GONE);
                                        relDoneContainer.setVisibility(View.GONE);
                                        fnAddInquiriesErrorData();
                                        // load the Inquiries data by filter options
                                        new GetInquiries(false,0,new ArrayList<>()).execute();

                                    }
                                    else
                                    {
                                        fnDisplayCategory(strShopCat);
                                        fnAddShopErrorData();
                                        // The rating check and the shop list load run as separate
                                        // tasks, so their results can arrive in either order.
                                        new GetDataForRatingShops().execute(); // Get rating by shops
                                        new GetShopListByCat(strShopCat, false,"0","0").execute();
                                    }

                                }
                                else if(strCategory.equalsIgnoreCase("buy sell"))
                                {
                                    txtCategory.setText("Buy Anythings");
                                    btnBookNow.setText(getResources().getString(R.string.strContact));
                                    btnBookNow.setVisibility(View.VISIBLE);
                                    btnCancel.setVisibility(View.GONE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    relUserListContainer.setVisibility(View.GONE);
                                    fnAddInquiriesErrorData();
                                    strCategory = "buy sell";

                                    //Check for buysell category
                                    if(strBuySellCat.equalsIgnoreCase(""))
                                        strBuySellCat = "used-mobile-electronics";

                                    if(slugCategoryDisp.equalsIgnoreCase(""))
                                        slugCategoryDisp = "Mobile & Electronics";

                                    if(slugCategoryDisp.equalsIgnoreCase("booking")) {
                                        // set the booking category header title
                                        txtCategory.setText("My Inquiries");
                                        fnAddBookingErrorData();
                                        btnBookNow.setText(getResources().getString(R.string.strBookNow));
                                        btnBookNow.setVisibility(View.GONE);
                                        btnCancel.setVisibility(View.VISIBLE);
                                        relDoneContainer.setVisibility(View.GONE);
                                        fnAddBookingErrorData();
                                        // load the booking data by filter options
                                        new GetMyBooking(0, false).execute();

                                    }
                                    else if(slugCategoryDisp.equalsIgnoreCase("inquiries")) {
                                        // set the Inquiries category header title
                                        txtCategory.setText(Utils.toTitleCase(slugCategoryDisp));
                                        btnBookNow.setText(getResources().getString(R.string.strAccept));
                                        btnBookNow.setVisibility(View.VISIBLE);
                                        btnCancel.setVisibility(View.GONE);
                                        relDoneContainer.setVisibility(View.GONE);
                                        fnAddInquiriesErrorData();
                                        // load the Inquiries data by filter options
                                        new GetInquiries(false,0,new ArrayList<>()).execute();

                                    }
                                    else
                                    {
                                        fnAddShopErrorData();
                                        // The product rating check runs alongside the buy and sell
                                        // list load, and neither waits for the other.
                                        new GetDataForRatingprducts().execute(); // Get rating by products
                                        new GetBuySellData(strBuySellCat, false,"0","0").execute();
                                    }
                                }
                                //Card category
                                else {
                                    // strCat only changes the header title; the request below
                                    // still sends the unconverted strCategory, so "land property"
                                    // shows "Property" but is requested as "land property".
                                    String strCat = strCategory;
                                    //Category convert
                                    if (strCategory.equalsIgnoreCase("land property"))
                                        strCat = "property";
                                    else if (strCategory.equalsIgnoreCase("Pilau Machine"))
                                        strCat = "pilau";
                                    else if (strCategory.equalsIgnoreCase("Harvest Machine"))
                                        strCat = "Harvest";
                                    else if (strCategory.equalsIgnoreCase("Trolly"))
                                        strCat = "Trolley";
                                    txtCategory.setText(Utils.toTitleCase(strCat));
                                    btnBookNow.setText(getResources().getString(R.string.strBookNow));
                                    btnBookNow.setVisibility(View.VISIBLE);
                                    btnCancel.setVisibility(View.GONE);
                                    relDoneContainer.setVisibility(View.GONE);
                                    fnAddFarmerErrorData();
                                    new GetMyEquipmetnByCat(strCategory, false, "", "", "", "","").execute();
                                }
                            } else {
                                isLoadData = false;
                                // When offline after the update, nothing is loaded, and only the
                                // no-internet view is shown.
                                relnoInternetContainer.setVisibility(View.VISIBLE);
                            }


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On failure only the equipment list for strCategory is requested,
                        // whatever the category is; the header and buttons are left as they were.
                        Log.d("Error location", t.getMessage());
                        if (ConnectivityReceiver.isConnected()) {
                            new GetMyEquipmetnByCat(strCategory, false, "", "", "", "","").execute();
                        } else
                            relnoInternetContainer.setVisibility(View.VISIBLE);

                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }
}
