/*
 * Shows the signed-in user's conversations as a vertical list of message items and a horizontal
 * strip of the users in them, both filled from one authenticated Retrofit call. init wires the
 * views and empty adapters, then starts GetMessage if the device is online. The GetMessage
 * callback refills lstMsgList, rebuilds lstUserMsg from it and switches between the spinner, the
 * list and the no-data text. isLoadData is shared by init, the callback, onActivityResult and
 * onNetworkConnectionChanged, so a reconnect refetches only after a failed or skipped load.
 * Tapping an item or a strip card opens ChatMessageActivity, and a returned result code of 500
 * reloads the list.
 */
package com.dorsatix;

import adapters.ChatActivityAdapter;
import adapters.MessageUserListAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

import interfacemodel.OnMessageClickListner;
import interfacemodel.OnUserCardClickListner;

import java.util.ArrayList;
import java.util.List;

import models.MessageResponseModel.DataItem;
import models.MessageResponseModel.MessageResponse;
import models.MessageResponseModel.MessageUser;
import models.MessageResponseModel.ProfileImage;

import networkBroadcastReciver.ConnectivityReceiver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;

import utils.ActivityAnimator;
import utils.AppController;
import utils.SessionManager;

public class ChatActivity extends BaseActivity implements View.OnClickListener, OnMessageClickListner, OnUserCardClickListner,
        ConnectivityReceiver.ConnectivityReceiverListener {


    RecyclerView recycler_view;
    RecyclerView recycler_view_Users;
    ImageView profile_toolbar_img_back;
    ImageView imgSearch;
    ImageView imgClose;
    EditText edtSearchBox;
    TextView txtheading;
    SpinKitView SpinProcess;
    TextView txtNoData;
    RelativeLayout relnoInternetContainer;
    SessionManager objSessionManager;
    String strTokenType, strTokenToken;
    /**
     * Backing list of the message adapter; each load clears and refills this same list in place,
     * so the adapter keeps its reference.
     */
    List<DataItem> lstMsgList;
    /**
     * Holds one MessageUser per entry of lstMsgList, in the same order, and is rebuilt after each
     * non-empty load for the user strip adapter.
     */
    List<MessageUser> lstUserMsg;
    ChatActivityAdapter adapter;
    MessageUserListAdapter objMessageUserListAdapter;
    ConnectivityReceiver objConnectivityReceiver;
    /**
     * True while a fetch is running or after one succeeded. It is false after a failure, or when
     * the screen started offline, which lets onNetworkConnectionChanged start a new fetch.
     */
    boolean isLoadData;
    /**
     * Read from the isFromFCM intent extra and checked in onBackPressed; it stays false when the
     * extra is absent.
     */
    boolean isFromFCM;

    @Override
    public int setLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public void init() {
        // Created here, registered in onResume and unregistered in onPause.
        objConnectivityReceiver = new ConnectivityReceiver();
        isLoadData = false;
        /*--------------Setup UI----------- */
        setupUI(findViewById(R.id.rootView));

        Intent objIntent = getIntent();
        if (objIntent.hasExtra("isFromFCM")) {
            // The current field value, false, is the default, so a missing or non-boolean extra
            // leaves it false.
            isFromFCM = objIntent.getBooleanExtra("isFromFCM", isFromFCM);
        }
        objSessionManager = new SessionManager(AppController.context);
        //Get auth token
        strTokenType = objSessionManager.getTokenType();
        // The token parts are read once here; each fetch joins them into the authorization value.
        strTokenToken = objSessionManager.getTokenToken();
        // Must run before the adapters are attached below, because it looks up the recycler views
        // they are set on.
        InitView();

        lstMsgList = new ArrayList<>();
        adapter = new ChatActivityAdapter(lstMsgList, this, this);
        recycler_view.setAdapter(adapter);

        lstUserMsg = new ArrayList<>();
        objMessageUserListAdapter = new MessageUserListAdapter(this, lstUserMsg, this);
        recycler_view_Users.setAdapter(objMessageUserListAdapter);

        // When offline, the banner is shown and isLoadData stays false, so the first connect event
        // starts the load.
        if (ConnectivityReceiver.isConnected()) {
            isLoadData = true;
            new GetMessage().execute();
        } else {
            relnoInternetContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the views and gives messages a vertical layout and the user strip a horizontal one.
     * It hides the search box, no-data text and offline banner, and routes search typing to the
     * message adapter's filter.
     */
    private void InitView() {
        recycler_view = findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        if (recycler_view != null) {
            recycler_view.setLayoutManager(mLayoutManager);
        }

        recycler_view_Users = findViewById(R.id.recycler_view_Users);
        RecyclerView.LayoutManager mLayoutManagerUsers = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        if (recycler_view_Users != null) {
            recycler_view_Users.setLayoutManager(mLayoutManagerUsers);
        }

        profile_toolbar_img_back = (ImageView) findViewById(R.id.profile_toolbar_img_back);
        profile_toolbar_img_back.setOnClickListener(this);

        imgSearch = findViewById(R.id.imgSearch);
        imgClose = findViewById(R.id.imgClose);
        edtSearchBox = findViewById(R.id.edtSearchBox);
        edtSearchBox.setVisibility(View.GONE);
        txtheading = findViewById(R.id.txtheading);

        imgClose.setOnClickListener(this);
        imgSearch.setOnClickListener(this);

        SpinProcess = findViewById(R.id.SpinProcess);
        txtNoData = findViewById(R.id.txtNoData);
        txtNoData.setVisibility(View.GONE);
        relnoInternetContainer = findViewById(R.id.relnoInternetContainer);
        relnoInternetContainer.setVisibility(View.GONE);

        edtSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change passes the whole current text to the filter of ChatActivityAdapter,
                // which does the matching.
                adapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /*-----------hide Softkeypad ----------*/
    public void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        // Skipped when no view has focus, because the window token is taken from the focused view.
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
    }


    /*----------Setup UI ---------- */
    public void setupUI(View view) {

        // EditTexts get no listener, so touching a text field keeps its keyboard open; every other
        // view hides it.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(ChatActivity.this);
                    // Returning false leaves the touch unconsumed, so clicks and scrolling on the
                    // view still work.
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Walks the whole tree from the root view, so nested children get the listener too.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    @Override
    public void OnMessageClick(DataItem item) {
        // Copies the tapped item's user details, settings and blacklist flag into extras for
        // ChatMessageActivity; OnUserClick builds the same extras.
        MessageUser data = item.getMessageUser();
        String strPhoneno = data.getMobileNo();
        String strUserId = data.getId();
        String strTitle = data.getName();
        boolean isMessageSetting, isCallSetting, isBlackListUser;
        isMessageSetting = data.isMessageSetting();
        isCallSetting = data.isCallSetting();
        isBlackListUser = item.isBlacklistUser();
        ProfileImage objProfileImage = data.getProfileImage();
        // Sent as an empty string when the user has no profile image.
        String strshopImage = "";
        if (objProfileImage != null) {
            strshopImage = objProfileImage.getOriginalFilePath();
        }

        Intent intent = new Intent(ChatActivity.this, ChatMessageActivity.class);
        intent.putExtra("IsFromDashboard", false);
        intent.putExtra("PhoneNo", strPhoneno);
        intent.putExtra("UserId", strUserId);
        intent.putExtra("ToUserImage", strshopImage);
        intent.putExtra("Title", strTitle);
        intent.putExtra("messageSetting", isMessageSetting);
        intent.putExtra("callSetting", isCallSetting);
        intent.putExtra("isBlackListUser", isBlackListUser);
        // Request code 500; onActivityResult reloads the list when the returned result code is
        // 500.
        startActivityForResult(intent, 500);
        new ActivityAnimator().PullRightPushLeft(this);
    }

    @Override
    public Void OnUserClick(int position) {
        // position indexes lstMsgList directly. This works because lstUserMsg is built from
        // lstMsgList in the same order, so strip card 2 maps to lstMsgList.get(2) after each load.
        DataItem item = lstMsgList.get(position);
        MessageUser data = item.getMessageUser();
        String strPhoneno = data.getMobileNo();
        String strUserId = data.getId();
        String strTitle = data.getName();
        boolean isMessageSetting, isCallSetting, isBlackListUser;
        isMessageSetting = data.isMessageSetting();
        isCallSetting = data.isCallSetting();
        isBlackListUser = item.isBlacklistUser();
        ProfileImage objProfileImage = data.getProfileImage();
        String strshopImage = "";
        if (objProfileImage != null) {
            strshopImage = objProfileImage.getOriginalFilePath();
        }

        Intent intent = new Intent(ChatActivity.this, ChatMessageActivity.class);
        intent.putExtra("IsFromDashboard", false);
        intent.putExtra("PhoneNo", strPhoneno);
        intent.putExtra("UserId", strUserId);
        intent.putExtra("ToUserImage", strshopImage);
        intent.putExtra("Title", strTitle);
        intent.putExtra("messageSetting", isMessageSetting);
        intent.putExtra("callSetting", isCallSetting);
        intent.putExtra("isBlackListUser", isBlackListUser);
        startActivityForResult(intent, 500);
        new ActivityAnimator().PullRightPushLeft(this);

        // Returns null only because the listener interface declares a Void return type.
        return null;
    }

    /**
     * doInBackground only builds the Retrofit call and enqueues it through
     * CallUtils.enqueueWithRetry; the results are applied to the views in the callback.
     */
    private class GetMessage extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides the list and no-data text and shows the spinner until the callback decides
            // what to show.
            recycler_view.setVisibility(View.GONE);
            SpinProcess.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                ApiInterface apiService = ApiClient.getClient("https://server.example/").create(ApiInterface.class);
                // Joins the type and the token with one space, so type "Bearer" and token "abc"
                // give "Bearer abc".
                String strToken = strTokenType + " " + strTokenToken;

                Call<MessageResponse> objCall = apiService.fnGetMessageList(strToken);
                CallUtils.enqueueWithRetry(objCall, new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        try {

                            if (response.isSuccessful()) {
                                isLoadData = true;
                                MessageResponse objMessageResponse = response.body();
                                if (lstMsgList.size() > 0) {
                                    // Cleared before addAll so a reload replaces the old items
                                    // instead of appending to them.
                                    lstMsgList.clear();
                                }
                                // A null body or data list throws here and is caught below,
                                // which hides the spinner and allows a retry.
                                lstMsgList.addAll(objMessageResponse.getData());
                                if (lstMsgList.size() > 0) {
                                    adapter.notifyDataSetChanged();
                                    recycler_view.setVisibility(View.VISIBLE);
                                    SpinProcess.setVisibility(View.GONE);
                                    txtNoData.setVisibility(View.GONE);
                                    // The strip is rebuilt from scratch, one user per message
                                    // item, so it stays index-aligned with lstMsgList.
                                    if (lstUserMsg.size() > 0) {
                                        lstUserMsg.clear();
                                    }
                                    for (DataItem objDataItem : lstMsgList) {
                                        lstUserMsg.add(objDataItem.getMessageUser());
                                    }
                                    objMessageUserListAdapter.notifyDataSetChanged();


                                } else {
                                    // A successful response with an empty list shows the no-data
                                    // text instead of the list.
                                    recycler_view.setVisibility(View.GONE);
                                    SpinProcess.setVisibility(View.GONE);
                                    txtNoData.setVisibility(View.VISIBLE);

                                }

                            } else {
                                // On an HTTP error the flag is reset so the next connect event
                                // retries, and the list is shown again with its previous contents.
                                isLoadData = false;
                                recycler_view.setVisibility(View.VISIBLE);
                                SpinProcess.setVisibility(View.GONE);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            isLoadData = false;
                            recycler_view.setVisibility(View.VISIBLE);
                            SpinProcess.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {
                        // Same recovery as an HTTP error: the spinner is hidden and the flag is
                        // reset so a reconnect refetches.
                        isLoadData = false;
                        recycler_view.setVisibility(View.VISIBLE);
                        SpinProcess.setVisibility(View.GONE);
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
                isLoadData = false;
                // This catch runs on the AsyncTask's background thread, so the view changes are
                // posted to the UI thread.
                ChatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recycler_view.setVisibility(View.VISIBLE);
                        SpinProcess.setVisibility(View.GONE);
                    }
                });
            }
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keyed on the result code returned by the child screen, not on the request code.
        if (resultCode == 500) {
            if (ConnectivityReceiver.isConnected()) {
                isLoadData = true;
                new GetMessage().execute();
            } else {
                // When offline, the flag is cleared so the next connect event performs the reload.
                isLoadData = false;
                relnoInternetContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profile_toolbar_img_back:
                onBackPressed();
                break;
            case R.id.imgClose:
                // Closing search restores the heading and the search icon.
                edtSearchBox.setVisibility(View.GONE);
                txtheading.setVisibility(View.VISIBLE);
                imgClose.setVisibility(View.GONE);
                imgSearch.setVisibility(View.VISIBLE);
                // Clearing the text fires onTextChanged, so the filter reruns with an empty query.
                edtSearchBox.setText("");
                break;
            case R.id.imgSearch:
                txtheading.setVisibility(View.GONE);
                edtSearchBox.setVisibility(View.VISIBLE);
                imgSearch.setVisibility(View.GONE);
                imgClose.setVisibility(View.VISIBLE);
                edtSearchBox.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Focus is requested first, so the forced keyboard opens on the search box.
                inputMethodManager.showSoftInput(edtSearchBox, InputMethodManager.SHOW_FORCED);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a notification, back opens UserProfileActivity and
        // finishes this screen instead of returning to the previous one.
        if (isFromFCM) {

            String strRole = objSessionManager.getUserRole();
            Intent Intent = new Intent(this, UserProfileActivity.class);
            // The role match ignores case, and IsShop is only added for shopkeepers.
            if (strRole.equalsIgnoreCase("shopkeeper")) {
                Intent.putExtra("IsShop", true);
            }
            startActivity(Intent);
            finish();
            new ActivityAnimator().PullLeftPushRight(this);
        } else {
            super.onBackPressed();
            new ActivityAnimator().PullLeftPushRight(this);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on every resume and unregistered in onPause. The two must stay paired,
        // because unregistering a receiver that is not registered throws.
        registerReceiver(objConnectivityReceiver, intentFilter);

        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(objConnectivityReceiver);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Hides the banner and starts a fetch only when isLoadData is false. The flag is set
        // first, so a second connect event during the fetch starts no duplicate.
        if (isConnected) {
            relnoInternetContainer.setVisibility(View.GONE);
            if (!isLoadData) {
                isLoadData = true;
                new GetMessage().execute();
            }
        } else {
            // Losing the connection only shows the banner; loaded items stay in the list.
            relnoInternetContainer.setVisibility(View.VISIBLE);
        }
    }
}
