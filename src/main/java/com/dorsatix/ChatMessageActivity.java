/*
 * Shows a one-to-one conversation with another user. It reads that user's id, phone, image, title
 * and display flags from the launching Intent, builds the shared message list and its adapter,
 * and, when online, asks the server for the block status and the message history. Every network
 * action (load, send, block, unblock, status, delete) is an AsyncTask whose doInBackground only
 * builds a Retrofit call and hands it to CallUtils.enqueueWithRetry; the results are applied in
 * the callbacks. Those callbacks refill lstMessage and switch between the text-input panel and the
 * block panel. The isLoadData flag records whether the last load succeeded, so
 * onNetworkConnectionChanged can reload after reconnecting. A bottom sheet holds the block/unblock
 * and delete actions, and its open progress drives a dim overlay and a tap-to-close mask.
 */
package com.dorsatix;

import adapters.ChatMessageAdapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.qhutch.bottomsheetlayout.BottomSheetLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import models.ChatRemoveBlock;
import models.MessageDetailsResponseModel.DataItem;
import models.MessageDetailsResponseModel.MessageDetailsResponse;

import networkBroadcastReciver.ConnectivityReceiver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import retrofitconfig.ApiClient;
import retrofitconfig.ApiInterface;
import retrofitconfig.CallUtils;

import utils.ActivityAnimator;
import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class ChatMessageActivity extends BaseActivity implements View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Assigned once in init and handed to the adapter. Each later load clears and refills this
     * same list, then calls notifyDataSetChanged.
     */
    List<DataItem> lstMessage;
    RecyclerView recycler_view;

    TextView txtTitle;

    //Chat Operations
    ImageView imgSend;
    EditText edtTxtMsg;
    SessionManager objSessionManager;

    RelativeLayout relCardMenuContainer;

    /**
     * Read from the session in init. Every request joins them with one space as its first
     * argument, so type "Bearer" and token "abc" give "Bearer abc".
     */
    String strTokenType, strTokenToken;

    /**
     * When IsFromDashboard is true, init does not apply the isBlackListUser extra to the panels.
     * Both flags stay false when their extras are absent.
     */
    boolean IsFromDashboard, IsFromShop;

    ImageView imgCall, imgClose;
    /**
     * Dialed as-is by the call dialog. strCode is only prepended to the number shown to the user.
     */
    String PhoneNo;
    String ToUserImage;

    ImageView profile_toolbar_img_back, imgMoreOption;
    /**
     * strToUserId comes from the "UserId" extra and is part of every request, either as an
     * argument or appended to the URL.
     */
    String strToUserId, strFromUserId;


    /**
     * dim fades in with the bottom sheet. ll_mask is visible only while the sheet is fully open,
     * and tapping it collapses the sheet.
     */
    LinearLayout ll_mask, line1;
    View dim;
    BottomSheetLayout layoutbottom;

    TextView txtBlockText, txtDeleteChat, txtLastSeen;
    TextView txtNotificationSetting;

    /**
     * Taken from the launching Intent; init only applies it when the screen was not opened from
     * the dashboard.
     */
    boolean isBlackListUser;

    /**
     * relnoInternetContainer is shown whenever an action needs the network and none is available.
     * It is hidden again when onNetworkConnectionChanged reports a connection.
     */
    RelativeLayout relnoInternetContainer, relContainerLocation, relChatTextContainer;

    ChatMessageAdapter adapter;

    ConstraintLayout rootView;

    /**
     * relblockContainer and relChatTextContainer are always set together to opposite visibilities,
     * so exactly one of them shows: the text-input panel or the block notice.
     */
    RelativeLayout relblockContainer;

    RelativeLayout rel1;
    String strTitle;

    //Network Broadcast
    ConnectivityReceiver objConnectivityReceiver;

    /**
     * isFromFCM selects where back navigation goes. isLoadData is true while a message load is
     * pending or after one succeeded, and false after a failure.
     */
    boolean isFromFCM, isLoadData;

    /**
     * Both default to true when their extras are missing. messageSetting false hides the
     * text-input panel; callSetting false masks the number and hides the call button in the
     * dialog.
     */
    boolean messageSetting, callSetting;
    /**
     * Prefix shown before the phone number in the call dialog; it is not part of the dialed
     * number.
     */
    String strCode;


    @Override
    public int setLayout() {
        return R.layout.activity_chat_message;
    }


    /**
     * Runs in a fixed order: Intent extras, then session values, then InitView, then the adapter,
     * then the network requests and the panel state. Views must be looked up in InitView before
     * anything here touches them.
     */
    @Override
    public void init() {


        objConnectivityReceiver = new ConnectivityReceiver();

        isLoadData = false;

        Intent intent = getIntent();

        // Each flag is read only when its extra exists; otherwise it keeps the field default of
        // false.
        if (intent.hasExtra("IsFromDashboard"))
            IsFromDashboard = intent.getBooleanExtra("IsFromDashboard", false);
        if (intent.hasExtra("IsFromShop"))
            IsFromShop = intent.getBooleanExtra("IsFromShop", false);

        // The hasExtra branch and the fallback both resolve to true, so a missing extra allows
        // messaging.
        if (intent.hasExtra("messageSetting"))
            messageSetting = intent.getBooleanExtra("messageSetting", true);
        else
            messageSetting = true;

        if (intent.hasExtra("callSetting"))
            callSetting = intent.getBooleanExtra("callSetting", true);
        else
            callSetting = true;


        if (intent.hasExtra("isBlackListUser"))
            isBlackListUser = intent.getBooleanExtra("isBlackListUser", false);
        else
            isBlackListUser = false;

        if (intent.hasExtra("isFromFCM"))
            isFromFCM = intent.getBooleanExtra("isFromFCM", false);
        else
            isFromFCM = false;

        // Starts empty so that, without the extra, the call dialog shows the bare number.
        // Concatenating a null would show the text "null" instead.
        strCode = "";

        if (intent.hasExtra("strCode"))
            strCode = intent.getStringExtra("strCode");


        // These four extras are read without a hasExtra check. The title goes straight into the
        // toolbar text below.
        strToUserId = intent.getStringExtra("UserId");
        PhoneNo = intent.getStringExtra("PhoneNo");
        ToUserImage = intent.getStringExtra("ToUserImage");
        strTitle = intent.getStringExtra("Title");

        objSessionManager = new SessionManager(AppController.context);
        // Stores a zero notification count when the conversation opens; onBackPressed stores zero
        // again on the way out.
        objSessionManager.fnSetNotiCount(0);
        strFromUserId = objSessionManager.getUserId();
        strTokenType = objSessionManager.getTokenType();
        strTokenToken = objSessionManager.getTokenToken();


        // Must run before the title and panels are set below, because it assigns every view field.
        InitView();

        // The title is lower-cased first, so "JOHN DOE" reaches Utils.FirstCapLetter as "john
        // doe".
        txtTitle.setText(Utils.FirstCapLetter(strTitle.toLowerCase()) + "");

        lstMessage = new ArrayList<>();

        adapter = new ChatMessageAdapter(lstMessage, ChatMessageActivity.this, ToUserImage);

        recycler_view.setAdapter(adapter);

        if (lstMessage.size() > 0) {
            recycler_view.smoothScrollToPosition(lstMessage.size() - 1);
            recycler_view.setVisibility(View.VISIBLE);
        }

        // isLoadData is set before the requests start. A connectivity callback that arrives while
        // they are pending then does not start a second load. GetUserMessage later overwrites the
        // flag with the actual outcome.
        if (ConnectivityReceiver.isConnected()) {
            isLoadData = true;
            new GetUserBlockStatus().execute();
            new GetUserMessage().execute();
        } else {
            relnoInternetContainer.setVisibility(View.VISIBLE);
        }

        // progress runs from 0 (collapsed) to 1 (expanded) and is used directly as the dim view's
        // alpha. At 0.5 the overlay is half opaque and the mask is gone; only exactly 1.0 shows
        // the mask.
        layoutbottom.setOnProgressListener(new BottomSheetLayout.OnProgressListener() {
            @Override
            public void onProgress(float progress) {
                dim.setAlpha(progress);
                if (progress == 1.0)
                    ll_mask.setVisibility(View.VISIBLE);
                else
                    ll_mask.setVisibility(View.GONE);
            }
        });


        // The messaging permission is applied first, and the blacklist check below may override
        // it.
        if (messageSetting) {
            relChatTextContainer.setVisibility(View.VISIBLE);
            relblockContainer.setVisibility(View.GONE);
        } else {
            relChatTextContainer.setVisibility(View.GONE);
            txtBlockText.setText(getResources().getString(R.string.strmsgText));
            relblockContainer.setVisibility(View.VISIBLE);
        }

        // Outside the dashboard path the blacklist flag decides the panels. With messageSetting
        // false and isBlackListUser false, the chat panel is shown again. This branch also sets
        // the menu label that onClick compares to pick block or unblock. A GetUserBlockStatus
        // response arriving later replaces the panel state set here.
        if (!IsFromDashboard) {
            if (isBlackListUser) {
                relChatTextContainer.setVisibility(View.GONE);
                txtBlockText.setText(getResources().getString(R.string.strblockText));
                relblockContainer.setVisibility(View.VISIBLE);
                txtNotificationSetting.setText(getResources().getString(R.string.strUnBlockUser));
            } else {
                relChatTextContainer.setVisibility(View.VISIBLE);
                relblockContainer.setVisibility(View.GONE);
                txtNotificationSetting.setText(getResources().getString(R.string.strBlockUser));

            }
        }


    }


    /**
     * Looks up the views, registers this activity as click listener for the toolbar, menu, send,
     * mask and sheet actions, and sets the starting visibilities. The list, last-seen text, block
     * panel and offline banner start hidden; the text-input panel starts visible.
     */
    private void InitView() {

        txtLastSeen = findViewById(R.id.txtLastSeen);

        txtLastSeen.setVisibility(View.GONE);

        layoutbottom = findViewById(R.id.bottomSheetLayout);

        txtNotificationSetting = findViewById(R.id.txtNotificationSetting);

        relCardMenuContainer = findViewById(R.id.relCardMenuContainer);

        dim = findViewById(R.id.dim);

        ll_mask = findViewById(R.id.ll_mask);

        relContainerLocation = findViewById(R.id.relContainerLocation);

        imgMoreOption = findViewById(R.id.imgMoreOption);

        imgMoreOption.setOnClickListener(this);

        imgCall = findViewById(R.id.imgCall);

        recycler_view = findViewById(R.id.recycler_view);

        profile_toolbar_img_back = findViewById(R.id.profile_toolbar_img_back);
        profile_toolbar_img_back.setOnClickListener(this);

        // A default vertical LinearLayoutManager lays items top to bottom. GetUserMessage reverses
        // the server order so that the item it scrolls to sits at the bottom.
        RecyclerView.LayoutManager ChatLayoutManager = new LinearLayoutManager(ChatMessageActivity.this);

        imgCall.setOnClickListener(this);


        if (recycler_view != null) {
            recycler_view.setLayoutManager(ChatLayoutManager);
        }

        txtTitle = findViewById(R.id.txtTitle);

        edtTxtMsg = findViewById(R.id.edtTxtMsg);

        imgSend = findViewById(R.id.imgSend);

        imgSend.setOnClickListener(this);


        line1 = findViewById(R.id.line1);

        ll_mask.setOnClickListener(this);

        rel1 = findViewById(R.id.rel1);

        txtNotificationSetting.setOnClickListener(this);

        rootView = findViewById(R.id.rootView);

        // Touching the list hides the soft keyboard. Returning false leaves the event unconsumed,
        // so scrolling still works.
        recycler_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                return false;
            }

        });

        // Kept hidden until a load returns at least one message.
        recycler_view.setVisibility(View.GONE);

        relblockContainer = findViewById(R.id.relblockContainer);

        relChatTextContainer = findViewById(R.id.relChatTextContainer);

        relblockContainer.setVisibility(View.GONE);

        relChatTextContainer.setVisibility(View.VISIBLE);

        txtDeleteChat = findViewById(R.id.txtDeleteChat);

        txtDeleteChat.setOnClickListener(this);

        txtBlockText = findViewById(R.id.txtBlockText);


        relnoInternetContainer = findViewById(R.id.relnoInternetContainer);

        relnoInternetContainer.setVisibility(View.GONE);


    }


    /**
     * Acts only when a view has focus, because the window token is taken from the focused view.
     */
    public void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {

            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }

    }

    /**
     * Walks the view tree depth-first. Each view that is not an EditText gets a touch listener
     * that hides the keyboard; ViewGroups get one too and then their children are visited. Tapping
     * anywhere except an input field therefore dismisses the keyboard, while the listener returns
     * false so the touch still reaches the view.
     */
    public void setupUI(View view) {

        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {

                    hideSoftKeyboard(ChatMessageActivity.this);
                    return false;

                }

            });

        }

        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);

            }

        }

    }

    /**
     * onPreExecute hides the list. doInBackground only enqueues the request, so the list reappears
     * only when a successful response carries at least one message.
     */
    private class GetUserMessage extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            recycler_view.setVisibility(View.GONE);

        }

        @Override
        protected Void doInBackground(Void... voids) {


            try {

                ApiInterface apiInterface = ApiClient.getClient("https://api.chatapp.example/").create(ApiInterface.class);
                // The conversation is addressed by appending the other user's id to the messages
                // path.
                String strUrl = "https://api.chatapp.example/api/v1/messages/" + strToUserId;
                Call<MessageDetailsResponse> call = apiInterface.fnGetMessageDetails(strTokenType + " " + strTokenToken, strUrl);
                CallUtils.enqueueWithRetry(call, new retrofit2.Callback<MessageDetailsResponse>() {
                    @Override
                    public void onResponse(Call<MessageDetailsResponse> call, Response<MessageDetailsResponse> response) {

                        try {


                            // Records the outcome so a later reconnect reloads only when this
                            // request failed.
                            isLoadData = response.isSuccessful();
                            if (response.isSuccessful()) {


                                MessageDetailsResponse messageResponse = response.body();


                                // Clearing before addAll makes each load replace the conversation
                                // instead of appending to it.
                                if (lstMessage.size() > 0)
                                    lstMessage.clear();

                                lstMessage.addAll(messageResponse.getData());

                                if (lstMessage.size() > 0) {

                                    // The "last seen" time is taken from the first item in server
                                    // order, before the reverse below moves that item to the end.
                                    // DateUtils renders it relative to now, for example "5 minutes
                                    // ago".
                                    String strDate = DateUtils.getRelativeTimeSpanString(Utils.fnGetServerDateToLong(lstMessage.get(0).getCreatedAt())).toString();

                                    txtLastSeen.setText("Last seen " + strDate);

                                    txtLastSeen.setVisibility(View.VISIBLE);

                                    // Reverse, notify, then scroll to the last index. With three
                                    // messages the list shows positions 0 to 2 and scrolls to 2,
                                    // the item used for "last seen".
                                    Collections.reverse(lstMessage);
                                    adapter.notifyDataSetChanged();
                                    recycler_view.smoothScrollToPosition(lstMessage.size() - 1);
                                    recycler_view.setVisibility(View.VISIBLE);

                                }

                            }


                        } catch (Exception e) {
                            // Any exception while reading or applying the response is printed and
                            // the list is left as it was.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<MessageDetailsResponse> call, Throwable t) {
                        // Marking the load as failed lets onNetworkConnectionChanged retry once
                        // the connection returns.
                        isLoadData = false;

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * Dispatches every click registered in InitView by view id. Actions that need the network
     * check connectivity first and otherwise show the offline banner.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.profile_toolbar_img_back:
                onBackPressed();
                break;
            case R.id.imgMoreOption:
                // toggle opens the sheet when closed and closes it when open. The sheet's progress
                // listener in init updates the dim and mask.
                layoutbottom.toggle();
                break;
            case R.id.ll_mask:
                // Tapping the mask only closes the sheet; it is visible only while the sheet is
                // fully expanded.
                if (layoutbottom.isExpended())
                    layoutbottom.collapse();
                break;
            case R.id.imgCall:
                fnShowCallDialog(PhoneNo, strCode);
                break;
            case R.id.txtDeleteChat:
                // The sheet is collapsed before the delete request, so the progress dialog is not
                // covered by the menu.
                if (layoutbottom.isExpended())
                    layoutbottom.collapse();
                if (ConnectivityReceiver.isConnected())
                    new DeleteChat().execute();
                else
                    relnoInternetContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.imgSend:


                String strChatMsg;

                // Trimmed before sending, so "  hi " is sent as "hi" and a message of only spaces
                // sends nothing.
                strChatMsg = edtTxtMsg.getText().toString().trim();

                if (strChatMsg.length() != 0)
                    new SendMessage(strChatMsg).execute();

                break;
            case R.id.txtNotificationSetting:

                if (layoutbottom.isExpended())
                    layoutbottom.collapse();

                // The menu label is the block state shown to the user. init, BlockUser,
                // UnBlockUser and GetUserBlockStatus keep it in step, so a "block" label means the
                // user is currently not blocked.
                if (txtNotificationSetting.getText().toString().equalsIgnoreCase(getResources().getString(R.string.strBlockUser))) {
                    if (ConnectivityReceiver.isConnected())
                        new BlockUser().execute();
                    else
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                } else {


                    if (ConnectivityReceiver.isConnected())
                        new UnBlockUser().execute();
                    else
                        relnoInternetContainer.setVisibility(View.VISIBLE);
                }




                break;
        }

    }


    /**
     * Sends one text message, then reloads the whole conversation instead of adding the message
     * locally.
     */
    private class SendMessage extends AsyncTask<Void, Void, Void> {

        String strText;

        public SendMessage(String strText) {
            this.strText = strText;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                ApiInterface apiInterface = ApiClient.getClient("https://api.chatapp.example/").create(ApiInterface.class);
                // Sends the recipient id and the trimmed text.
                Call<ResponseBody> call = apiInterface.fnSendMessage(strTokenType + " " + strTokenToken, strToUserId, strText);
                CallUtils.enqueueWithRetry(call, new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The input is cleared only on success. The reload runs either way, so the
                        // list matches the server. On failure nothing changes and the text stays
                        // in the box.
                        if (response.isSuccessful())
                            edtTxtMsg.setText("");
                        new GetUserMessage().execute();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) { }
                });


            } catch (Exception e) {

                e.printStackTrace();

            }

            return null;
        }


    }

    /**
     * The progress dialog is built when the task is created, shown non-cancelable before the
     * request, and dismissed in both the response and failure callbacks.
     */
    private class BlockUser extends AsyncTask<Void, Void, Void> {

        SweetAlertDialog objShowAlert = new SweetAlertDialog(ChatMessageActivity.this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("ChatApp")
                .setContentText("Please wait...");

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            objShowAlert.setCancelable(false);

            objShowAlert.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                ApiInterface apiInterface = ApiClient.getClient("https://api.chatapp.example/").create(ApiInterface.class);
                Call<ResponseBody> call = apiInterface.fnBlockUser(strTokenType + " " + strTokenToken, strToUserId);
                CallUtils.enqueueWithRetry(call, new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                        try {
                            objShowAlert.dismissWithAnimation();
                            // The body is parsed as JSON and only a true "success" changes the
                            // screen. A false value just closes the progress dialog.
                            String strResponse = response.body().string().toString();
                            JSONObject objResposne = new JSONObject(strResponse);
                            if (objResposne.getBoolean("success")) {

                                new SweetAlertDialog(ChatMessageActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText("ChatApp")
                                        .setContentText("User blocked").show();


                                // After a block the input panel is replaced by the block notice
                                // and the menu label flips to the unblock action.
                                relChatTextContainer.setVisibility(View.GONE);

                                txtBlockText.setText(getResources().getString(R.string.strblockText));

                                relblockContainer.setVisibility(View.VISIBLE);
                                txtNotificationSetting.setText(getResources().getString(R.string.strUnBlockUser));


                            }


                        } catch (Exception e) {

                            e.printStackTrace();

                        }


                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        objShowAlert.dismissWithAnimation();
                        new SweetAlertDialog(ChatMessageActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("ChatApp")
                                .setContentText("Failed to block").show();
                    }
                });


            } catch (Exception e) {

                e.printStackTrace();

                new SweetAlertDialog(ChatMessageActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("ChatApp")
                        .setContentText("Failed to block").show();


            }

            return null;
        }


    }

    /**
     * Removes the other user from the block list, with the same progress dialog lifecycle as
     * BlockUser.
     */
    private class UnBlockUser extends AsyncTask<Void, Void, Void> {

        SweetAlertDialog objShowAlert = new SweetAlertDialog(ChatMessageActivity.this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("ChatApp")
                .setContentText("Please wait...");

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            objShowAlert.setCancelable(false);

            objShowAlert.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                ChatRemoveBlock objBlock = new ChatRemoveBlock();
                objBlock.setUser_id(strToUserId);

                ApiInterface apiInterface = ApiClient.getClient("https://api.chatapp.example/").create(ApiInterface.class);
                // Sent as a form-encoded request to the block-list path, carrying the other user's
                // id.
                Call<ResponseBody> call = apiInterface.fnRemoveBlockUser(strTokenType + " " + strTokenToken, "application/x-www-form-urlencoded", "https://api.chatapp.example/api/v1/messages/blacklist", strToUserId);
                CallUtils.enqueueWithRetry(call, new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        try {

                            objShowAlert.dismissWithAnimation();

                            String strResponse = response.body().string().toString();
                            JSONObject objResposne = new JSONObject(strResponse);
                            // A true "success" restores the input panel and flips the menu label
                            // back to the block action. A false value shows an error dialog.
                            if (objResposne.getBoolean("success")) {
                                new SweetAlertDialog(ChatMessageActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText("ChatApp")
                                        .setContentText("User unblocked").show();

                                relChatTextContainer.setVisibility(View.VISIBLE);
                                relblockContainer.setVisibility(View.GONE);
                                txtNotificationSetting.setText(getResources().getString(R.string.strBlockUser));

                            } else {
                                new SweetAlertDialog(ChatMessageActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("ChatApp")
                                        .setContentText("Failed to unblock").show();
                            }


                        } catch (Exception e) {

                            e.printStackTrace();

                        }


                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        objShowAlert.dismissWithAnimation();
                        new SweetAlertDialog(ChatMessageActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("ChatApp")
                                .setContentText("Failed to unblock").show();
                    }
                });


            } catch (Exception e) {

                e.printStackTrace();

                // doInBackground runs on a worker thread, so the dialogs are closed and shown
                // through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        objShowAlert.dismissWithAnimation();
                        new SweetAlertDialog(ChatMessageActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("ChatApp")
                                .setContentText("Failed to unblock").show();


                    }
                });
            }

            return null;
        }


    }


    /**
     * Asks the server whether the other user is on the block list, then sets the panels and menu
     * label from the answer. This replaces whatever init decided from the Intent extras.
     */
    private class GetUserBlockStatus extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                ApiInterface apiInterface = ApiClient.getClient("https://api.chatapp.example/").create(ApiInterface.class);
                String strUrl = "https://api.chatapp.example/api/v1/messages/blacklist/" + strToUserId + "/is_blacklist";
                Call<ResponseBody> call = apiInterface.fnGetMessageUserStatus(strTokenType + " " + strTokenToken,strUrl);
                CallUtils.enqueueWithRetry(call, new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        try {

                            JSONObject objData;

                            String strResponse = response.body().string().toString();

                            // The body must parse to JSON with "success" true before its data is
                            // used; otherwise the panels keep their current state.
                            if (strResponse != null) {

                                JSONObject objResposne = new JSONObject(strResponse);

                                if (objResposne.getBoolean("success")) {


                                    objData = objResposne.getJSONObject("data");


                                    String strstatus = objData.getString("status");


                                    // Only a status of "whitelisted", compared ignoring case,
                                    // keeps messaging open. Any other value shows the block notice
                                    // and the unblock action.
                                    if (strstatus.equalsIgnoreCase("whitelisted")){ //User not blocked


                                        relChatTextContainer.setVisibility(View.VISIBLE);
                                        relblockContainer.setVisibility(View.GONE);
                                        txtNotificationSetting.setText(getResources().getString(R.string.strBlockUser));

                                    }else{

                                        relChatTextContainer.setVisibility(View.GONE);
                                        txtBlockText.setText(getResources().getString(R.string.strblockText));
                                        relblockContainer.setVisibility(View.VISIBLE);
                                        txtNotificationSetting.setText(getResources().getString(R.string.strUnBlockUser));
                                    }


                                }

                            }


                        } catch (Exception e) {

                            e.printStackTrace();

                        }


                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Shares the isLoadData flag with message loading, so a failed status
                        // check also lets a reconnect reload messages.
                        isLoadData = false;

                    }
                });


            } catch (Exception e) {

                e.printStackTrace();

            }


            return null;
        }


    }


    /**
     * Deletes the whole conversation with the other user. On success it leaves the screen through
     * onBackPressed, which returns to the caller or opens ChatActivity.
     */
    private class DeleteChat extends AsyncTask<Void, Void, Void> {

        SweetAlertDialog objShowAlert = new SweetAlertDialog(ChatMessageActivity.this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("ChatApp")
                .setContentText("Please wait...");

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            objShowAlert.setCancelable(false);

            objShowAlert.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                ApiInterface apiInterface = ApiClient.getClient("https://api.chatapp.example/").create(ApiInterface.class);
                String strUrl = "https://api.chatapp.example/api/v1/messages/" + strToUserId;
                // Uses the same conversation path as GetUserMessage, built by appending the other
                // user's id.
                Call<ResponseBody> call = apiInterface.fnDeleteChat(strTokenType + " " + strTokenToken, strUrl);
                CallUtils.enqueueWithRetry(call, new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        try {

                            objShowAlert.dismissWithAnimation();

                            String strResponse = response.body().string().toString();
                            JSONObject objResposne = new JSONObject(strResponse);
                            // A false "success" only closes the progress dialog and the screen
                            // stays open.
                            if (objResposne.getBoolean("success")) {

                                onBackPressed();

                            }


                        } catch (Exception e) {

                            e.printStackTrace();

                        }


                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        objShowAlert.dismissWithAnimation();
                        new SweetAlertDialog(ChatMessageActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("ChatApp")
                                .setContentText("Failed to Delete").show();
                    }
                });


            } catch (Exception e) {

                e.printStackTrace();

                // The error dialog is shown through runOnUiThread because this catch runs on the
                // worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        new SweetAlertDialog(ChatMessageActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("ChatApp")
                                .setContentText("Failed to Delete").show();


                    }
                });
            }

            return null;
        }


    }


    /**
     * Builds a custom call dialog. With callSetting false, the first five characters of the number
     * are shown followed by "*****" ("0123456789" shows as "01234*****"), an explanatory text is
     * added and the call row is hidden, so no call can be started. The prefix is only prepended to
     * the shown text; dialing uses the bare strPhoneNo.
     */
    private void fnShowCallDialog(final String strPhoneNo, String Prefix) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(ChatMessageActivity.this);
        builder.setCancelable(true);
        View view = getLayoutInflater().inflate(R.layout.alert_chat_dialog_layout, null);
        TextView txtCall = view.findViewById(R.id.txtCall);
        TextView txtCallDesp = view.findViewById(R.id.txtCallDesp);
        String strPhoneNoToShow;
        if (!callSetting){
             strPhoneNoToShow = strPhoneNo.substring(0, 5) + "*****";
             txtCallDesp.setText(getResources().getString(R.string.strCalltext));
        }
        else
            strPhoneNoToShow = strPhoneNo;

        txtCall.setText(Prefix + strPhoneNoToShow);
        ImageView imgClose = view.findViewById(R.id.imgClose);
        LinearLayout layout = view.findViewById(R.id.linCallContainer);
        if(!callSetting)
            layout.setVisibility(View.GONE);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();

        // The dialog is shown only when it has a window. The transparent background leaves the
        // inflated layout's own shape visible.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // With CALL_PHONE already granted, the call starts at once. Otherwise the
                // permission is requested and the call is placed from onPermissionGranted, while a
                // denial shows a toast listing the refused permissions.
                if (TedPermission.isGranted(AppController.context, Manifest.permission.CALL_PHONE)) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + strPhoneNo));
                    // A second permission check right before ACTION_CALL returns silently if the
                    // permission is not held at that moment.
                    if (ActivityCompat.checkSelfPermission(AppController.context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                        return;
                    }
                    startActivity(intent);
                } else {
                    TedPermission.with(AppController.context)
                            .setPermissionListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                                    callIntent.setData(Uri.parse("tel:" + strPhoneNo));
                                    if (ActivityCompat.checkSelfPermission(AppController.context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    startActivity(callIntent);
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {
                                    Toast.makeText(ChatMessageActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                                }
                            })
                            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                            .setPermissions(Manifest.permission.CALL_PHONE)
                            .check();
                }
            }
        });
    }


    /**
     * A first back press only collapses an open bottom sheet. Otherwise the screen finishes: when
     * opened from a notification it first opens ChatActivity with isFromFCM; else it returns
     * result code 500 with an empty Intent to its caller. The slide animation is applied after
     * finish in both cases.
     */
    @Override
    public void onBackPressed() {
        objSessionManager.fnSetNotiCount(0);
        if (layoutbottom.isExpended())
            layoutbottom.collapse();
        else {

            if (isFromFCM) {
                objSessionManager.fnSetNotiCount(0);
                Intent intent = new Intent(ChatMessageActivity.this, ChatActivity.class);
                intent.putExtra("isFromFCM", isFromFCM);
                startActivity(intent);
                finish();
                new ActivityAnimator().PullLeftPushRight(ChatMessageActivity.this);
            } else {
                setResult(500, new Intent());
                finish();
                new ActivityAnimator().PullLeftPushRight(ChatMessageActivity.this);
            }


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so the receiver runs only while the
        // screen is visible.
        registerReceiver(objConnectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Registers this activity as the listener that receives onNetworkConnectionChanged.
        AppController.getInstance().setConnectivityListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; each pause removes the receiver added by the
        // preceding resume.
        unregisterReceiver(objConnectivityReceiver);
    }

    /**
     * On reconnect the banner is hidden and messages are reloaded only when isLoadData is false.
     * If the screen opened offline, init never set the flag, so the first reconnect loads the
     * conversation. Block status is not requested again here.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            relnoInternetContainer.setVisibility(View.GONE);
            if (!isLoadData)
                new GetUserMessage().execute();
        } else
            relnoInternetContainer.setVisibility(View.VISIBLE);
    }


}
