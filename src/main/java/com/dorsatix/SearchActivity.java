/*
 * Runs a search screen that filters one of several kinds of listings (equipment, bookings,
 * inquiries, shops and products) by text typed or spoken into a single box. fnStartActivity reads
 * the launching intent's extras into strCategory, strShopCat, strBuySellCat and four Is* flags.
 * afterTextChanged and onNetworkConnectionChanged use those values to pick one AsyncTask subclass
 * per search. Each task fetches a list from the API, keeps the items whose hashtags, names or
 * brand match the text, refills its shared list field and installs a fresh adapter on
 * recycler_view. Tapping a result sends its ID back through setResult and finishes the screen,
 * while the mic button and cancel icon swap which panels are visible.
 */
package com.dorsatix;

import adapters.BookingSearchCategoryListAdapter;
import adapters.InquiriesSearchCategoryListAdapter;
import adapters.ProductBookingSearchListAdapter;
import adapters.ProductInquirySearchListAdapter;
import adapters.ProductSearchListAdapter;
import adapters.SearchCategoryListAdapter;
import adapters.ShopBookingSearchListAdapter;
import adapters.ShopInquiriesSearchListAdapter;
import adapters.ShopSearchListAdapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextWatcher;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import cutomcontrol.RippleBackground;

import interfacemodel.OnSearchClickListner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import models.BuySellResponseModels.BuySellsResponse;
import models.EquipmentResponseModels.EquipmentResponse;
import models.InquiriesResponse.InquiryResponse;
import models.MyBookinResponse.BookingResponse;
import models.MyBookinResponse.DataItem;
import models.ProductBookingModels.ProductBookingResponse;
import models.ProductInquiryModels.ProductInquiryResponse;
import models.ShopEquipmentResponseModel.ShopsResponse;
import models.ShopInquiriesResponse.ShopInquiriesResponse;
import models.ShopMyBookingResponse.ShopBookingResponse;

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

/**
 * The activity is its own listener for permission results, clicks, result-row taps
 * (OnSearchClickListner), connectivity changes and touches on the cancel icon, so each of those
 * interfaces routes back into the shared fields below.
 */
public class SearchActivity extends BaseActivity implements PermissionListener, View.OnClickListener, OnSearchClickListner, ConnectivityReceiver.ConnectivityReceiverListener, View.OnTouchListener {
    RelativeLayout relVoiceContainer, relDataContainer, relToolContainer, relWhiteContainer, relYellowContainer, relSearchContainer, relImageContainer, relnoInternetContainer;
    RippleBackground relRippleBg;
    SpeechRecognizer mSpeechRecognizer;
    ImageView imgAudioMic, profile_toolbar_img_back, imgCancel;
    TextView txtHearing, txtSearchEg, txtSearchText;
    LinearLayout linTextContainer;
    /**
     * strGlobalSearchText is overwritten with the box's text on every edit and stays null until
     * the first one. Each task compares its own text to it before touching the UI, and
     * onNetworkConnectionChanged re-runs the search from it.
     */
    String strTokenType, strTokenToken, strUserId, strCategory, strBookingtype, strGlobalSearchText, strShopCat, strBuySellCat, slugCategoryDisp, strInqType;
    SessionManager objSessionManager;
    EditText edtSearchBox;
    SpinKitView SpinProcess;
    RecyclerView recycler_view;
    /**
     * The result lists are created once and then cleared and refilled in place by the tasks, so
     * each adapter built over a list keeps pointing at the same list object.
     */
    List<models.EquipmentResponseModels.DataItem> lstListCategory;
    List<models.ShopEquipmentResponseModel.DataItem> lstListShop;
    List<models.BuySellResponseModels.DataItem> lstProductList;
    List<models.ProductBookingModels.DataItem> lstProductBookingList;
    List<models.ProductInquiryModels.DataItem> lstProductInquiryList;
    List<DataItem> lstBookingList;
    List<models.ShopMyBookingResponse.DataItem> lstShopBookingList;
    List<models.ShopInquiriesResponse.DataItem> lstShopInquiriesList;
    List<models.InquiriesResponse.DataItem> lstEnquiriesList;
    /**
     * Routing flags are set once in fnStartActivity from the intent extras. They stay false unless
     * a matching extra sets them, and the search dispatch tests them in a fixed order.
     */
    boolean IsShopBooking, IsShopInquiries, IsProductBooking, IsProductInquiries;
    ConnectivityReceiver objConnectivityReceiver;
    /**
     * An adapter field stays null until its task first shows results, and it is replaced by a new
     * instance on every later result set; the cancel handlers clear only the non-null ones.
     */
    SearchCategoryListAdapter adapter;
    BookingSearchCategoryListAdapter adapterBooking;
    InquiriesSearchCategoryListAdapter adapterInquiry;
    ShopSearchListAdapter adapterSearch;
    ShopBookingSearchListAdapter adapterShopBooking;
    ShopInquiriesSearchListAdapter adapterShopInquiries;
    ProductSearchListAdapter adapterProduct;
    ProductBookingSearchListAdapter adapterProductBooking;
    ProductInquirySearchListAdapter adapterProductInquiry;

    @Override
    public void init() {
        // Only the RECORD_AUDIO request starts here. fnStartActivity runs right away without
        // waiting for the answer, and the mic touch handler checks the grant again at press time.
        TedPermission.with(AppController.context).setPermissionListener(this)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.RECORD_AUDIO)
                .check();
        fnStartActivity();
    }

    private void fnStartActivity() {
        // setupUI runs before any other listener is attached. The later setOnTouchListener calls
        // on relImageContainer and imgCancel replace the keyboard-hiding listener it gave those
        // two views, because a view keeps a single touch listener.
        setupUI(findViewById(R.id.rootView));
        strCategory = "";
        Intent intent = getIntent();
        // The slug extra is required: if it is missing, getStringExtra returns null and the
        // equalsIgnoreCase calls below throw. The same holds for each extra read inside the branch
        // that compares it.
        strCategory = intent.getStringExtra("slug");
        strBookingtype = intent.getStringExtra("strBookingtype");
        strInqType = intent.getStringExtra("strInqType");
        // Routing example: slug 'shops market' with ShopCat 'booking' sets IsShopBooking, so a
        // later search runs GetShopBooking. With a ShopCat that is neither 'booking' nor
        // 'inquiries', both flags stay false and GetShopListByCat searches with ShopCat as its
        // category.
        if (strCategory.equalsIgnoreCase("shops market")) {
            strShopCat = intent.getStringExtra("ShopCat");
            if (strShopCat.equalsIgnoreCase("booking")) {
                IsShopBooking = true;
            } else if (strShopCat.equalsIgnoreCase("inquiries")) {
                IsShopInquiries = true;
            }
        } else if (strCategory.equalsIgnoreCase("buy sell")) {
            // For 'buy sell', slugCategory is the product category sent with the plain product
            // search. slugCategoryDisp picks between the inquiry, booking or plain product search.
            strBuySellCat = intent.getStringExtra("slugCategory");
            slugCategoryDisp = intent.getStringExtra("slugCategoryDisp");
            if (slugCategoryDisp.equalsIgnoreCase("inquiries")) {
                IsProductInquiries = true;
            } else if (slugCategoryDisp.equalsIgnoreCase("booking")) {
                IsProductBooking = true;
            }
        } else if (strCategory.equalsIgnoreCase("booking")) {
            strShopCat = "booking";
            if (strBookingtype.equalsIgnoreCase("farmer")) {
                IsShopBooking = false;
            } else {
                IsShopBooking = true;
            }
        } else if (strCategory.equalsIgnoreCase("inquiries")) {
            strShopCat = "inquiries";
            if (strInqType.equalsIgnoreCase("farmer")) {
                IsShopInquiries = false;
            } else {
                IsShopInquiries = true;
            }
        }
        objSessionManager = new SessionManager(AppController.context);
        // Token type and token are later joined with one space into the first argument that each
        // task passes to ApiInterface.
        strTokenType = objSessionManager.getTokenType();
        strTokenToken = objSessionManager.getTokenToken();
        strUserId = objSessionManager.getUserId();
        // The lists are built here, before InitView and before any listener exists that could
        // start a task that clears or fills them.
        lstListCategory = new ArrayList<>();
        lstBookingList = new ArrayList<>();
        lstEnquiriesList = new ArrayList<>();
        lstListShop = new ArrayList<>();
        lstShopBookingList = new ArrayList<>();
        lstShopInquiriesList = new ArrayList<>();
        lstProductList = new ArrayList<>();
        lstProductBookingList = new ArrayList<>();
        lstProductInquiryList = new ArrayList<>();
        // InitView must run before the recognizer listener is set. It creates mSpeechRecognizer
        // and looks up every view that the listeners below touch, so calling it later would leave
        // those fields null here.
        InitView();
        objConnectivityReceiver = new ConnectivityReceiver();
        // A single recognizer intent is built and reused for every press of the mic. It asks for
        // free-form speech in the device's default locale.
        final Intent mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        mSpeechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle bundle) {
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onError(int error) {
            }

            @Override
            public void onResults(Bundle bundle) {
                // Only the first hypothesis in the results list is used; the remaining
                // alternatives are ignored.
                ArrayList<String> matches = bundle
                        .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (matches != null) {
                    // Spoken text is searched as a hashtag, with whitespace removed
                    String string = "";
                    string += matches.get(0).replaceAll("\\s", "");
                    // Setting the text fires the TextWatcher below, which starts the search, so a
                    // voice query goes through the same dispatch as typed text. For example, 'red
                    // tractor' becomes '#redtractor' and is matched as one hashtag.
                    edtSearchBox.setText("#" + string);
                }
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        // Press-and-hold control: ACTION_DOWN starts the ripple and listening, and ACTION_UP stops
        // both so the recognizer can deliver onResults.
        relImageContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Without the grant, any touch runs the permission request again instead and falls
                // through to return false.
                if (TedPermission.isGranted(SearchActivity.this, Manifest.permission.RECORD_AUDIO)) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        // The ripple state doubles as the listening flag. A second ACTION_DOWN
                        // while it runs does not restart the recognizer, and ACTION_UP stops only
                        // a session that was started.
                        if (!relRippleBg.isRippleAnimationRunning()) {
                            relRippleBg.startRippleAnimation();
                            fnChangeBgWhite();
                            mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
                        }
                        // Consuming ACTION_DOWN is what makes Android deliver the matching
                        // ACTION_UP to this listener. Returning false here would leave listening
                        // running after release.
                        return true;
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        if (relRippleBg.isRippleAnimationRunning()) {
                            relRippleBg.stopRippleAnimation();
                            fnChangeBgYellow();
                            mSpeechRecognizer.stopListening();
                        }
                        return true;
                    }
                } else {
                    TedPermission.with(AppController.context).setPermissionListener(SearchActivity.this)
                            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                            .setPermissions(Manifest.permission.RECORD_AUDIO)
                            .check();
                }
                // Actions other than down and up, such as ACTION_MOVE, are not consumed.
                return false;
            }
        });

        // Gaining focus hides the voice panel and shows the cancel icon. Losing focus changes
        // nothing, so only the cancel handlers bring them back.
        edtSearchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    relVoiceContainer.setVisibility(View.GONE);
                    imgCancel.setVisibility(View.VISIBLE);
                }
            }
        });
        // imgCancel is wired through this activity's onTouch rather than a click listener, so the
        // reset runs as soon as the finger goes down.
        imgCancel.setOnTouchListener(this);
        edtSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged only toggles panels. An empty box shows the voice views again, and
                // any text, even spaces alone, shows the results container.
                if (s.toString().isEmpty()) {
                    fnHideViews(false);
                } else {
                    fnHideViews(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is stored before the blank check. Clearing the box therefore sets it to
                // an empty string, and any response still in flight then fails its task's text
                // comparison.
                strGlobalSearchText = s.toString();
                // Blank or all-space text starts no search and leaves the last results in place.
                if (!strGlobalSearchText.trim().isEmpty()) {
                    // Branch order matters. 'buy sell' is tested first, then the farmer booking
                    // and inquiry cases, then plain shop search. The IsShopBooking and
                    // IsShopInquiries branches catch both shop-market and non-farmer booking or
                    // inquiry slugs, and anything left over searches equipment with the slug as
                    // its category. onNetworkConnectionChanged repeats this chain, so change both
                    // together.
                    if (strCategory.equalsIgnoreCase("buy sell")) {
                        if (IsProductBooking) {
                            // Each keystroke starts a new task. Each task clears and refills a
                            // shared list only if its text still matches the box when its
                            // response arrives, so the list shown follows the latest text.
                            new GetProductBookingList(strBuySellCat, strGlobalSearchText).execute();
                        } else if (IsProductInquiries) {
                            new GetProductInquiryList(strBuySellCat, strGlobalSearchText).execute();
                        } else {
                            new GetProductListByCat(strBuySellCat, strGlobalSearchText).execute();
                        }
                    } else if (strCategory.equalsIgnoreCase("booking") && !IsShopBooking) {
                        new GetMyBooking(strGlobalSearchText).execute();
                    } else if (strCategory.equalsIgnoreCase("inquiries") && !IsShopInquiries) {
                        new GetInquiries(strGlobalSearchText).execute();
                    } else if (strCategory.equalsIgnoreCase("shops market") && !IsShopBooking && !IsShopInquiries) {
                        new GetShopListByCat(strShopCat, strGlobalSearchText).execute();
                    } else if (IsShopBooking) {
                        new GetShopBooking(strShopCat, strGlobalSearchText).execute();
                    } else if (IsShopInquiries) {
                        new GetShopInquiries(strShopCat, strGlobalSearchText).execute();
                    } else {
                        // This fallback handles every slug other than 'buy sell', 'booking',
                        // 'inquiries' and 'shops market', for example an equipment category name.
                        new GetMyEquipmetnByCat(strCategory, strGlobalSearchText).execute();
                    }
                }
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_search;
    }

    /**
     * Binds the views and sets the idle layout: the search bar, hints and white panel are visible,
     * and the listening text and yellow panel are hidden. It also creates the speech recognizer
     * and hides the results and offline containers until text or a connectivity change shows them.
     */
    private void InitView() {
        relVoiceContainer = findViewById(R.id.relVoiceContainer);
        relRippleBg = findViewById(R.id.relRippleBg);
        relImageContainer = findViewById(R.id.relImageContainer);
        imgAudioMic = findViewById(R.id.imgAudioMic);
        linTextContainer = findViewById(R.id.linTextContainer);
        txtSearchEg = findViewById(R.id.txtSearchEg);
        txtHearing = findViewById(R.id.txtHearing);
        edtSearchBox = findViewById(R.id.edtSearchBox);
        imgCancel = findViewById(R.id.imgCancel);
        relSearchContainer = findViewById(R.id.relSearchContainer);
        relToolContainer = findViewById(R.id.relToolContainer);
        relWhiteContainer = findViewById(R.id.relWhiteContainer);
        relYellowContainer = findViewById(R.id.relYellowContainer);
        profile_toolbar_img_back = findViewById(R.id.profile_toolbar_img_back);
        profile_toolbar_img_back.setOnClickListener(this);
        relYellowContainer.setVisibility(View.GONE);
        relSearchContainer.setVisibility(View.VISIBLE);
        txtHearing.setVisibility(View.GONE);
        linTextContainer.setVisibility(View.VISIBLE);
        relToolContainer.setVisibility(View.VISIBLE);
        txtSearchEg.setVisibility(View.VISIBLE);
        relYellowContainer.setVisibility(View.GONE);
        relWhiteContainer.setVisibility(View.VISIBLE);
        // Created with this activity as context and released in onDestroy.
        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        RelativeLayout.LayoutParams mlp;
        // The mic container's size and bottom margin come from values kept on AppController, and
        // the rules centre it and pin it to the parent's bottom edge.
        mlp = new RelativeLayout.LayoutParams(AppController.height, AppController.width);
        mlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mlp.setMargins(0, 0, 0, AppController.bottom);
        relImageContainer.setLayoutParams(mlp);
        relDataContainer = findViewById(R.id.relDataContainer);
        relDataContainer.setVisibility(View.GONE);
        txtSearchText = findViewById(R.id.txtSearchText);
        SpinProcess = findViewById(R.id.SpinProcess);
        recycler_view = findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        // The null check guards only the layout-manager call.
        if (recycler_view != null) {
            recycler_view.setLayoutManager(layoutManager);
        }
        relnoInternetContainer = findViewById(R.id.relnoInternetContainer);
        relnoInternetContainer.setVisibility(View.GONE);
    }

    /**
     * The keyboard is hidden only when some view has focus, because the window token is taken from
     * the focused view.
     */
    public void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Walks the view tree depth-first from the root. Every view except an EditText gets a touch
     * listener that hides the keyboard, so tapping anywhere outside the search box closes it. The
     * listener returns false, so the touch still reaches the view's own handling.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(SearchActivity.this);
                    return false;
                }
            });
        }
        // Each group gets its own listener first and then its children are visited, so nested
        // containers and their children are all covered.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }


    /**
     * Nothing is needed on grant, because the mic handler checks the permission each time it is
     * touched.
     */
    @Override
    public void onPermissionGranted() {

    }

    /**
     * The denied names appear in list form, for example 'Permission Denied' followed by a new line
     * and '[android.permission.RECORD_AUDIO]'.
     */
    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
        String msg = "Permission Denied\n" + deniedPermissions.toString();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Listening look: a white circle and yellow mic icon, with the search bar, hints and both
     * coloured panels hidden and only the hearing text shown. fnChangeBgYellow undoes each of
     * these changes.
     */
    private void fnChangeBgWhite() {
        relImageContainer.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.bg_white_circle));
        Drawable phoneImage = getResources().getDrawable(R.drawable.ic_audio_yellow);
        imgAudioMic.setImageDrawable(phoneImage);
        relToolContainer.setVisibility(View.GONE);
        linTextContainer.setVisibility(View.GONE);
        txtSearchEg.setVisibility(View.GONE);
        relSearchContainer.setVisibility(View.GONE);
        txtHearing.setVisibility(View.VISIBLE);
        relYellowContainer.setVisibility(View.GONE);
        relWhiteContainer.setVisibility(View.GONE);
    }

    /**
     * Idle look restored on release: a yellow circle and white mic icon, with panel visibilities
     * matching those InitView sets.
     */
    private void fnChangeBgYellow() {
        relImageContainer.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.bg_yellow_circle));
        Drawable phoneImage = getResources().getDrawable(R.drawable.ic_audio_white);
        imgAudioMic.setImageDrawable(phoneImage);
        relSearchContainer.setVisibility(View.VISIBLE);
        txtHearing.setVisibility(View.GONE);
        linTextContainer.setVisibility(View.VISIBLE);
        relToolContainer.setVisibility(View.VISIBLE);
        txtSearchEg.setVisibility(View.VISIBLE);
        relYellowContainer.setVisibility(View.GONE);
        relWhiteContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Each result-row click returns through setResult with code 500 and an intent holding the item
     * ID and a slug, then finishes with the ActivityAnimator transition. Equipment, booking,
     * inquiry, shop and plain product rows send strCategory as the slug.
     */
    @Override
    public void OnClick(models.EquipmentResponseModels.DataItem objDataItem) {
        Intent intent = new Intent();
        intent.putExtra("ID", objDataItem.getId());
        intent.putExtra("slug", strCategory);
        setResult(500, intent);
        finish();
        new ActivityAnimator().PullLeftPushRight(this);
    }

    /**
     * Used for GetMyBooking rows; the result shape is the same as for equipment rows.
     */
    @Override
    public void OnClick(DataItem objDataItem) {
        Intent intent = new Intent();
        intent.putExtra("ID", objDataItem.getId());
        intent.putExtra("slug", strCategory);
        setResult(500, intent);
        finish();
        new ActivityAnimator().PullLeftPushRight(this);
    }

    /**
     * Used for GetInquiries rows; only the ID and strCategory are returned.
     */
    @Override
    public void OnClick(models.InquiriesResponse.DataItem objDataItem) {
        Intent intent = new Intent();
        intent.putExtra("ID", objDataItem.getId());
        intent.putExtra("slug", strCategory);
        setResult(500, intent);
        finish();
        new ActivityAnimator().PullLeftPushRight(this);
    }

    /**
     * Used for plain shop search rows; the slug is strCategory, which is 'shops market' on this
     * path.
     */
    @Override
    public void OnClick(models.ShopEquipmentResponseModel.DataItem objDataItem) {
        Intent intent = new Intent();
        intent.putExtra("ID", objDataItem.getId());
        intent.putExtra("slug", strCategory);
        setResult(500, intent);
        finish();
        new ActivityAnimator().PullLeftPushRight(this);
    }

    /**
     * Shop booking rows send strShopCat as the slug, which is 'booking' for a booking slug or the
     * ShopCat extra for shops market. They also send strBookingtype back so the caller gets the
     * type it passed in, which may be null on the shops-market path.
     */
    @Override
    public void OnClick(models.ShopMyBookingResponse.DataItem objDataItem) {
        Intent intent = new Intent();
        intent.putExtra("ID", objDataItem.getId());
        intent.putExtra("slug", strShopCat);
        intent.putExtra("strBookingtype", strBookingtype);
        setResult(500, intent);
        finish();
        new ActivityAnimator().PullLeftPushRight(this);
    }

    /**
     * Shop inquiry rows mirror shop booking rows: strShopCat as the slug and strInqType returned
     * alongside.
     */
    @Override
    public void OnClick(models.ShopInquiriesResponse.DataItem objDataItem) {
        Intent intent = new Intent();
        intent.putExtra("ID", objDataItem.getId());
        intent.putExtra("slug", strShopCat);
        intent.putExtra("strInqType", strInqType);
        setResult(500, intent);
        finish();
        new ActivityAnimator().PullLeftPushRight(this);
    }

    /**
     * Plain product rows return strCategory, which is 'buy sell' on this path, not the product
     * category.
     */
    @Override
    public void OnClick(models.BuySellResponseModels.DataItem objDataItem) {
        Intent intent = new Intent();
        intent.putExtra("ID", objDataItem.getId());
        intent.putExtra("slug", strCategory);
        setResult(500, intent);
        finish();
        new ActivityAnimator().PullLeftPushRight(this);
    }

    /**
     * Product booking and inquiry rows send the product category strBuySellCat as the slug,
     * together with the booking or inquiry type extra.
     */
    @Override
    public void OnClick(models.ProductBookingModels.DataItem objDataItem) {
        Intent intent = new Intent();
        intent.putExtra("ID", objDataItem.getId());
        intent.putExtra("slug", strBuySellCat);
        intent.putExtra("strBookingtype", strBookingtype);
        setResult(500, intent);
        finish();
        new ActivityAnimator().PullLeftPushRight(this);
    }

    @Override
    public void OnClick(models.ProductInquiryModels.DataItem objDataItem) {
        Intent intent = new Intent();
        intent.putExtra("ID", objDataItem.getId());
        intent.putExtra("slug", strBuySellCat);
        intent.putExtra("strInqType", strInqType);
        setResult(500, intent);
        finish();
        new ActivityAnimator().PullLeftPushRight(this);
    }

    /**
     * Acts only on ACTION_DOWN over imgCancel and always returns false, so the view's normal touch
     * handling still runs afterwards.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (v.getId() == R.id.imgCancel) {
                    // Each adapter check is needed because an adapter exists only after its task
                    // has shown results at least once.
                    if (adapter != null) {
                        adapter.clear();
                    }
                    if (adapterBooking != null) {
                        adapterBooking.clear();
                    }
                    if (adapterInquiry != null) {
                        adapterInquiry.clear();
                    }
                    if (adapterSearch != null) {
                        adapterSearch.clear();
                    }
                    if (adapterProduct != null) {
                        adapterProduct.clear();
                    }
                    if (adapterProductBooking != null) {
                        adapterProductBooking.clear();
                    }
                    if (adapterProductInquiry != null) {
                        adapterProductInquiry.clear();
                    }
                    // Emptying the box runs the TextWatcher. onTextChanged restores the voice
                    // views, and afterTextChanged sets strGlobalSearchText to an empty string
                    // without searching, so any pending response fails its text check.
                    edtSearchBox.setText("");
                    fnHideViews(false);
                    relVoiceContainer.setVisibility(View.VISIBLE);
                    // fnHideViews(false) never hides imgCancel, so the icon is hidden here.
                    imgCancel.setVisibility(View.GONE);
                    // Focus is cleared and the keyboard closed so the next tap into the box fires
                    // the focus listener again and hides the voice panel.
                    edtSearchBox.clearFocus();
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(imgCancel.getWindowToken(), 0);
                }
                break;
        }
        return false;
    }

    /**
     * true shows the results container and the cancel icon and hides the voice, white and ripple
     * views. false reverses all of these except imgCancel, which only the cancel handlers hide.
     */
    private void fnHideViews(boolean IsHide) {
        if (IsHide) {
            relWhiteContainer.setVisibility(View.GONE);
            relVoiceContainer.setVisibility(View.GONE);
            relRippleBg.setVisibility(View.GONE);
            relDataContainer.setVisibility(View.VISIBLE);
            relVoiceContainer.setVisibility(View.GONE);
            imgCancel.setVisibility(View.VISIBLE);
        } else {
            relWhiteContainer.setVisibility(View.VISIBLE);
            relVoiceContainer.setVisibility(View.VISIBLE);
            relRippleBg.setVisibility(View.VISIBLE);
            relDataContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The back arrow goes through onBackPressed so it returns the same result. The imgCancel
        // case repeats the touch reset but clears only the first four adapters.
        switch (view.getId()) {
            case R.id.imgCancel:
                if (adapter != null) {
                    adapter.clear();
                }
                if (adapterBooking != null) {
                    adapterBooking.clear();
                }
                if (adapterInquiry != null) {
                    adapterInquiry.clear();
                }
                if (adapterSearch != null) {
                    adapterSearch.clear();
                }
                edtSearchBox.setText("");
                fnHideViews(false);
                relVoiceContainer.setVisibility(View.VISIBLE);
                imgCancel.setVisibility(View.GONE);
                edtSearchBox.clearFocus();
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(imgCancel.getWindowToken(), 0);
                break;
            case R.id.profile_toolbar_img_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Returns code 500 with an empty intent instead of calling super, so the caller always gets
     * this result code, even when nothing was picked.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(500, intent);
        finish();
        new ActivityAnimator().PullLeftPushRight(this);
    }


    @Override
    protected void onResume() {
        // The receiver is registered on resume and unregistered on pause, so the two calls stay
        // paired and connectivity is watched only while the screen is in front. This activity is
        // also set as AppController's connectivity listener.
        super.onResume();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(objConnectivityReceiver, intentFilter);
        AppController.getInstance().setConnectivityListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (objConnectivityReceiver != null) {
            unregisterReceiver(objConnectivityReceiver);
        }
    }

    /** A failed request ends the search's loading state and says so. */
    private void fnShowSearchFailed() {
        txtSearchText.setText("Search failed");
        SpinProcess.setVisibility(View.GONE);
        // recycler_view reappears still holding whatever adapter the last shown search installed,
        // so older results stay visible under the failure text.
        recycler_view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The recognizer created in InitView is released before super.onDestroy.
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shows the offline banner while disconnected. On reconnect it hides the banner and re-runs
     * the current search so the results match the box. strGlobalSearchText is null until the first
     * edit, hence the extra check.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            relnoInternetContainer.setVisibility(View.GONE);
            if (strGlobalSearchText != null) {
                if (!strGlobalSearchText.trim().isEmpty()) {
                    // This is the same dispatch chain as in afterTextChanged, with the same branch
                    // order.
                    if (strCategory.equalsIgnoreCase("buy sell")) {
                        if (IsProductBooking) {
                            new GetProductBookingList(strBuySellCat, strGlobalSearchText).execute();
                        } else if (IsProductInquiries) {
                            new GetProductInquiryList(strBuySellCat, strGlobalSearchText).execute();
                        } else {
                            new GetProductListByCat(strBuySellCat, strGlobalSearchText).execute();
                        }
                    } else if (strCategory.equalsIgnoreCase("booking") && !IsShopBooking) {
                        new GetMyBooking(strGlobalSearchText).execute();
                    } else if (strCategory.equalsIgnoreCase("inquiries") && !IsShopInquiries) {
                        new GetInquiries(strGlobalSearchText).execute();
                    } else if (strCategory.equalsIgnoreCase("shops market") && !IsShopBooking && !IsShopInquiries) {
                        new GetShopListByCat(strShopCat, strGlobalSearchText).execute();
                    } else if (IsShopBooking) {
                        new GetShopBooking(strShopCat, strGlobalSearchText).execute();
                    } else if (IsShopInquiries) {
                        new GetShopInquiries(strShopCat, strGlobalSearchText).execute();
                    } else {
                        new GetMyEquipmetnByCat(strCategory, strGlobalSearchText).execute();
                    }
                }
            }
        } else {
            relnoInternetContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Equipment search for one category: the API returns that category's items, and the text
     * filtering happens here on the device.
     */
    private class GetMyEquipmetnByCat extends AsyncTask<Void, Void, Void> {
        /**
         * This field shadows the activity's strCategory, so inside this task the name refers to
         * the value passed to the constructor.
         */
        String strCategory;
        String strSearchText;

        public GetMyEquipmetnByCat(String strCategory, String strSearchText) {
            this.strCategory = strCategory;
            this.strSearchText = strSearchText;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            txtSearchText.setText("Searching...");
            SpinProcess.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiInterface apiService = ApiClient.getClient("https://business.farmapp.example/").create(ApiInterface.class);
                String strUrl = "https://business.farmapp.example/api/v1/equipment/search?category=" + strCategory;
                // The first argument joins token type and token with a space; for example, type
                // 'T' and token 'k' give 'T k'.
                Call<EquipmentResponse> call = apiService.fnGetMyEquipmentByParameter(strTokenType + " " + strTokenToken, strUrl);
                CallUtils.enqueueWithRetry(call, new Callback<EquipmentResponse>() {
                    @Override
                    public void onResponse(Call<EquipmentResponse> call, Response<EquipmentResponse> response) {
                        try {
                            // Drops a response whose search text no longer equals the box's latest
                            // text. For example, a reply for 'tra' that arrives after the user
                            // typed 'trac' is ignored, so only the latest query clears and refills
                            // lstListCategory.
                            if (!strSearchText.equals(strGlobalSearchText)) {
                                return;
                            }
                            // Only a successful response is filtered and shown.
                            if (response.isSuccessful()) {
                                List<models.EquipmentResponseModels.DataItem> lstData = new ArrayList<>();
                                lstData.addAll(response.body().getData());
                                if (lstListCategory.size() > 0) {
                                    lstListCategory.clear();
                                }
                                for (models.EquipmentResponseModels.DataItem item : lstData) {
                                    // Tags arrive as one comma-separated string. Each piece is
                                    // lower-cased for exact comparison but not trimmed, so
                                    // 'Tractor,Plough' gives 'tractor' and 'plough', while
                                    // 'Tractor, Plough' gives 'tractor' and ' plough'.
                                    String hastags = item.getHasTags();
                                    List<String> lstHastags = new ArrayList<>();
                                    List<String> items = Arrays.asList(hastags.split(","));
                                    for (String s : items) {
                                        lstHastags.add(s.toLowerCase());
                                    }
                                    // The brand may be null and is turned into an empty string
                                    // below so the substring test can run. The item name comes
                                    // from the studio name for 'Photo Studio' items and from
                                    // getName for every other category.
                                    String brandName = item.getAttributes().getBrandName();
                                    String itemName;
                                    if (item.getCategory().equalsIgnoreCase("Photo Studio")) {
                                        itemName = item.getAttributes().getStudioName();
                                    } else if (item.getCategory().equalsIgnoreCase("Land Property")) {
                                        itemName = item.getAttributes().getName();
                                    } else {
                                        itemName = item.getAttributes().getName();
                                    }
                                    if (brandName == null) {
                                        brandName = "";
                                    }
                                    // Three match modes. With a leading '#', the rest,
                                    // lower-cased, must equal one tag exactly, so '#Tractor'
                                    // matches tags 'Plough,Tractor'. With a space, any single word
                                    // equal to a tag matches. Otherwise the text is a
                                    // case-insensitive substring test on the raw tag string, brand
                                    // or name, so 'trac' matches 'Tractor'.
                                    if (strSearchText.startsWith("#")) {
                                        String strhastag = strSearchText.replaceFirst("#", "").toLowerCase();
                                        if (lstHastags.contains(strhastag)) {
                                            lstListCategory.add(item);
                                        }
                                    } else if (strSearchText.contains(" ")) {
                                        List<String> lstItem = new ArrayList<>();
                                        List<String> strItems = Arrays.asList(strSearchText.split(" "));
                                        for (String s : strItems) {
                                            lstItem.add(s.toLowerCase());
                                        }
                                        for (String item1 : lstItem) {
                                            if (lstHastags.contains(item1)) {
                                                lstListCategory.add(item);
                                                // break stops at the first matching word, so an item
                                                // is added once however many of its words match.
                                                break;
                                            }
                                        }
                                    } else {
                                        if (hastags.toLowerCase().contains(strSearchText.toLowerCase()) || brandName.toLowerCase().contains(strSearchText.toLowerCase()) || itemName.toLowerCase().contains(strSearchText.toLowerCase())) {
                                            lstListCategory.add(item);
                                        }
                                    }
                                }
                                // The count label reads, for example, '3 Search result' for three
                                // matches. A new adapter is then built over the same list, with
                                // this activity as the listener that receives OnClick.
                                txtSearchText.setText(lstListCategory.size() + " Search result");
                                adapter = new SearchCategoryListAdapter(SearchActivity.this, lstListCategory, SearchActivity.this);
                                recycler_view.setAdapter(adapter);
                                SpinProcess.setVisibility(View.GONE);
                                recycler_view.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<EquipmentResponse> call, Throwable t) {
                        fnShowSearchFailed();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Booking search: fetches the user's bookings with no category, and keeps those whose status
     * is 0 or 1 and whose equipment tags, brand or booked user's name match.
     */
    private class GetMyBooking extends AsyncTask<Void, Void, Void> {
        String strSearchText;

        public GetMyBooking(String strSearchText) {
            this.strSearchText = strSearchText;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            txtSearchText.setText("Searching...");
            SpinProcess.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiInterface apiService = ApiClient.getClient("https://business.farmapp.example/").create(ApiInterface.class);
                // No category or search text is sent; every filter below runs on the device.
                Call<BookingResponse> call = apiService.fnGetMyBooking(strTokenType + " " + strTokenToken);
                CallUtils.enqueueWithRetry(call, new Callback<BookingResponse>() {
                    @Override
                    public void onResponse(Call<BookingResponse> call, Response<BookingResponse> response) {
                        try {
                            if (!strSearchText.equals(strGlobalSearchText)) {
                                return;
                            }
                            List<DataItem> lstData = new ArrayList<>();
                            lstData.addAll(response.body().getData());
                            if (lstBookingList.size() > 0) {
                                lstBookingList.clear();
                            }
                            for (DataItem item : lstData) {
                                // Only statuses 0 and 1 are searched; items with any other status
                                // are left out even when their text matches.
                                if (item.getStatus() == 0 || item.getStatus() == 1) {
                                    String hastags = item.getEquipment().getHasTags();
                                    List<String> lstHastags = new ArrayList<>();
                                    List<String> items = Arrays.asList(hastags.split(","));
                                    for (String s : items) {
                                        lstHastags.add(s.toLowerCase());
                                    }
                                    String brandName = item.getEquipment().getAttributes().getBrandName();
                                    // The name matched here is the equipment user's name, not the
                                    // equipment's own name.
                                    String itemName = item.getEquipmentUser().getName();
                                    if (brandName == null) {
                                        brandName = "";
                                    }
                                    // The three match modes work as in the equipment search, over
                                    // the booking's equipment tags.
                                    if (strSearchText.startsWith("#")) {
                                        String strhastag = strSearchText.replaceFirst("#", "").toLowerCase();
                                        if (lstHastags.contains(strhastag)) {
                                            lstBookingList.add(item);
                                        }
                                    } else if (strSearchText.contains(" ")) {
                                        List<String> lstItem = new ArrayList<>();
                                        List<String> strItems = Arrays.asList(strSearchText.split(" "));
                                        for (String s : strItems) {
                                            lstItem.add(s.toLowerCase());
                                        }
                                        for (String item1 : lstItem) {
                                            if (lstHastags.contains(item1)) {
                                                lstBookingList.add(item);
                                            }
                                        }
                                    } else {
                                        if (hastags.toLowerCase().contains(strSearchText.toLowerCase()) || brandName.toLowerCase().contains(strSearchText.toLowerCase()) || itemName.toLowerCase().contains(strSearchText.toLowerCase())) {
                                            lstBookingList.add(item);
                                        }
                                    }
                                }
                            }
                            // The count comes from lstBookingList after filtering; for example,
                            // five fetched bookings of which two match shows '2 Search result'.
                            txtSearchText.setText(lstBookingList.size() + " Search result");
                            adapterBooking = new BookingSearchCategoryListAdapter(SearchActivity.this, lstBookingList, SearchActivity.this);
                            recycler_view.setAdapter(adapterBooking);
                            SpinProcess.setVisibility(View.GONE);
                            recycler_view.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BookingResponse> call, Throwable t) {
                        fnShowSearchFailed();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Inquiry search: like GetMyBooking but over inquiries. It skips items without equipment and
     * matches the inquiring user's name, which defaults to an empty string when absent.
     */
    private class GetInquiries extends AsyncTask<Void, Void, Void> {
        String strSearchText;

        public GetInquiries(String strSearchText) {
            this.strSearchText = strSearchText;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            txtSearchText.setText("Searching...");
            SpinProcess.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiInterface apiService = ApiClient.getClient("https://business.farmapp.example/").create(ApiInterface.class);
                Call<InquiryResponse> call = apiService.fnGetInquiries(strTokenType + " " + strTokenToken);
                CallUtils.enqueueWithRetry(call, new Callback<InquiryResponse>() {
                    @Override
                    public void onResponse(Call<InquiryResponse> call, Response<InquiryResponse> response) {
                        try {
                            if (!strSearchText.equals(strGlobalSearchText)) {
                                return;
                            }
                            List<models.InquiriesResponse.DataItem> lstData = new ArrayList<>();
                            lstData.addAll(response.body().getData());
                            if (lstEnquiriesList.size() > 0) {
                                lstEnquiriesList.clear();
                            }
                            for (models.InquiriesResponse.DataItem item : lstData) {
                                // Items without equipment are skipped before their tags are read.
                                if (item.getEquipment() != null) {
                                    if (item.getStatus() == 0 || item.getStatus() == 1) {
                                        String hastags = item.getEquipment().getHasTags();
                                        List<String> lstHastags = new ArrayList<>();
                                        List<String> items = Arrays.asList(hastags.split(","));
                                        for (String s : items) {
                                            lstHastags.add(s.toLowerCase());
                                        }
                                        String brandName = item.getEquipment().getAttributes().getBrandName();
                                        String UserName = "";
                                        // A missing inquiring user leaves UserName as an empty
                                        // string, so only the tags and brand can match in
                                        // substring mode.
                                        if (item.getEquiryuser() != null) {
                                            UserName = item.getEquiryuser().getName();
                                        }
                                        if (brandName == null) {
                                            brandName = "";
                                        }
                                        if (strSearchText.startsWith("#")) {
                                            String strhastag = strSearchText.replaceFirst("#", "").toLowerCase();
                                            if (lstHastags.contains(strhastag)) {
                                                lstEnquiriesList.add(item);
                                            }
                                        } else if (strSearchText.contains(" ")) {
                                            List<String> lstItem = new ArrayList<>();
                                            List<String> strItems = Arrays.asList(strSearchText.split(" "));
                                            for (String s : strItems) {
                                                lstItem.add(s.toLowerCase());
                                            }
                                            for (String item1 : lstItem) {
                                                if (lstHastags.contains(item1)) {
                                                    lstEnquiriesList.add(item);
                                                }
                                            }
                                        } else {
                                            // The substring mode here tests tags, brand and the
                                            // inquiring user's name.
                                            if (hastags.toLowerCase().contains(strSearchText.toLowerCase()) || brandName.toLowerCase().contains(strSearchText.toLowerCase()) || UserName.toLowerCase().contains(strSearchText.toLowerCase())) {
                                                lstEnquiriesList.add(item);
                                            }
                                        }
                                    }
                                }
                            }
                            // The label and adapter are refreshed even when no item matched, for
                            // example '0 Search result' with an empty list.
                            txtSearchText.setText(lstEnquiriesList.size() + " Search result");
                            adapterInquiry = new InquiriesSearchCategoryListAdapter(SearchActivity.this, lstEnquiriesList, SearchActivity.this);
                            recycler_view.setAdapter(adapterInquiry);
                            SpinProcess.setVisibility(View.GONE);
                            recycler_view.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<InquiryResponse> call, Throwable t) {
                        fnShowSearchFailed();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Shop search for one shop category: only the tags and the shop name are matched, with no
     * brand field.
     */
    private class GetShopListByCat extends AsyncTask<Void, Void, Void> {
        String strCategory;
        String strSearchText;

        public GetShopListByCat(String strCategory, String strSearchText) {
            this.strCategory = strCategory;
            this.strSearchText = strSearchText;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Unlike the equipment, booking and inquiry tasks, this task leaves txtSearchText
            // unchanged while loading, so the previous count label stays visible until results
            // arrive.
            SpinProcess.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiInterface apiService = ApiClient.getClient("https://business.farmapp.example/").create(ApiInterface.class);
                // The category passed to the constructor, strShopCat, is appended as the category
                // query value.
                String strUrl = "https://business.farmapp.example/api/v1/shops/search?category=" + strCategory;
                Call<ShopsResponse> call = apiService.fnGetShopMyEquipment(strTokenType + " " + strTokenToken, strUrl);
                CallUtils.enqueueWithRetry(call, new Callback<ShopsResponse>() {
                    @Override
                    public void onResponse(Call<ShopsResponse> call, Response<ShopsResponse> response) {
                        try {
                            if (!strSearchText.equals(strGlobalSearchText)) {
                                return;
                            }
                            List<models.ShopEquipmentResponseModel.DataItem> lstData = new ArrayList<>();
                            lstData.addAll(response.body().getData());
                            if (lstListShop.size() > 0) {
                                lstListShop.clear();
                            }
                            for (models.ShopEquipmentResponseModel.DataItem item : lstData) {
                                String hastags = item.getHasTags();
                                List<String> lstHastags = new ArrayList<>();
                                List<String> items = Arrays.asList(hastags.split(","));
                                for (String s : items) {
                                    lstHastags.add(s.toLowerCase());
                                }
                                // The shop name is the only name compared in substring mode.
                                String itemName = item.getName();
                                if (strSearchText.startsWith("#")) {
                                    String strhastag = strSearchText.replaceFirst("#", "").toLowerCase();
                                    if (lstHastags.contains(strhastag)) {
                                        lstListShop.add(item);
                                    }
                                } else if (strSearchText.contains(" ")) {
                                    List<String> lstItem = new ArrayList<>();
                                    List<String> strItems = Arrays.asList(strSearchText.split(" "));
                                    for (String s : strItems) {
                                        lstItem.add(s.toLowerCase());
                                    }
                                    for (String item1 : lstItem) {
                                        if (lstHastags.contains(item1)) {
                                            lstListShop.add(item);
                                        }
                                    }
                                } else {
                                    // For example, 'seed' matches a shop named 'Green Seeds'
                                    // through its name even when no tag contains it.
                                    if (hastags.toLowerCase().contains(strSearchText.toLowerCase()) || itemName.toLowerCase().contains(strSearchText.toLowerCase())) {
                                        lstListShop.add(item);
                                    }
                                }
                            }
                            // This path and the other shop and product paths share
                            // fnShowSearchFailed with the rest when a request fails.
                            txtSearchText.setText(lstListShop.size() + " Search result");
                            adapterSearch = new ShopSearchListAdapter(SearchActivity.this, lstListShop, SearchActivity.this);
                            recycler_view.setAdapter(adapterSearch);
                            SpinProcess.setVisibility(View.GONE);
                            recycler_view.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ShopsResponse> call, Throwable t) {
                        fnShowSearchFailed();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Shop booking search: the API returns all shop bookings, so strCategory is stored but not
     * sent. Items without a shop are skipped, and only statuses 0 and 1 are searched.
     */
    private class GetShopBooking extends AsyncTask<Void, Void, Void> {
        String strCategory;
        String strSearchText;

        public GetShopBooking(String strCategory, String strSearchText) {
            this.strCategory = strCategory;
            this.strSearchText = strSearchText;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SpinProcess.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiInterface apiService = ApiClient.getClient("https://business.farmapp.example/").create(ApiInterface.class);
                Call<ShopBookingResponse> call = apiService.fnGetShopBooking(strTokenType + " " + strTokenToken);
                CallUtils.enqueueWithRetry(call, new Callback<ShopBookingResponse>() {
                    @Override
                    public void onResponse(Call<ShopBookingResponse> call, Response<ShopBookingResponse> response) {
                        try {
                            if (!strSearchText.equals(strGlobalSearchText)) {
                                return;
                            }
                            // The shared list is cleared before the body is read here, while most
                            // other tasks copy the body into lstData first.
                            if (lstShopBookingList.size() > 0) {
                                lstShopBookingList.clear();
                            }
                            List<models.ShopMyBookingResponse.DataItem> lstData = new ArrayList<>();
                            lstData.addAll(response.body().getData());
                            for (models.ShopMyBookingResponse.DataItem item : lstData) {
                                // Bookings without a shop are skipped before their tags or status
                                // are read.
                                if (item.getShop() != null) {
                                    if (item.getStatus() == 0 || item.getStatus() == 1) {
                                        String hastags = item.getShop().getHasTags();
                                        List<String> lstHastags = new ArrayList<>();
                                        List<String> items = Arrays.asList(hastags.split(","));
                                        for (String s : items) {
                                            lstHastags.add(s.toLowerCase());
                                        }
                                        // The name compared is the shop's name.
                                        String itemName = item.getShop().getName();
                                        if (strSearchText.startsWith("#")) {
                                            String strhastag = strSearchText.replaceFirst("#", "").toLowerCase();
                                            if (lstHastags.contains(strhastag)) {
                                                lstShopBookingList.add(item);
                                            }
                                        } else if (strSearchText.contains(" ")) {
                                            List<String> lstItem = new ArrayList<>();
                                            List<String> strItems = Arrays.asList(strSearchText.split(" "));
                                            for (String s : strItems) {
                                                lstItem.add(s.toLowerCase());
                                            }
                                            for (String item1 : lstItem) {
                                                if (lstHastags.contains(item1)) {
                                                    lstShopBookingList.add(item);
                                                }
                                            }
                                        } else {
                                            if (hastags.toLowerCase().contains(strSearchText.toLowerCase()) || itemName.toLowerCase().contains(strSearchText.toLowerCase())) {
                                                lstShopBookingList.add(item);
                                            }
                                        }
                                    }
                                }
                            }
                            // Results appear with a new ShopBookingSearchListAdapter, whose row
                            // clicks reach the shop-booking OnClick overload.
                            txtSearchText.setText(lstShopBookingList.size() + " Search result");
                            adapterShopBooking = new ShopBookingSearchListAdapter(SearchActivity.this, lstShopBookingList, SearchActivity.this);
                            recycler_view.setAdapter(adapterShopBooking);
                            SpinProcess.setVisibility(View.GONE);
                            recycler_view.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ShopBookingResponse> call, Throwable t) {
                        fnShowSearchFailed();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Shop inquiry search: only a successful response refills the list. Items are filtered on
     * status 0 or 1 and matched on the shop's tags and name.
     */
    private class GetShopInquiries extends AsyncTask<Void, Void, Void> {
        String strCategory;
        String strSearchText;

        public GetShopInquiries(String strCategory, String strSearchText) {
            this.strCategory = strCategory;
            this.strSearchText = strSearchText;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SpinProcess.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiInterface apiService = ApiClient.getClient("https://business.farmapp.example/").create(ApiInterface.class);
                Call<ShopInquiriesResponse> call = apiService.fnGetShopInquiries(strTokenType + " " + strTokenToken);
                CallUtils.enqueueWithRetry(call, new Callback<ShopInquiriesResponse>() {
                    @Override
                    public void onResponse(Call<ShopInquiriesResponse> call, Response<ShopInquiriesResponse> response) {
                        try {
                            if (!strSearchText.equals(strGlobalSearchText)) {
                                return;
                            }
                            // The list is cleared only for a successful response, so an
                            // unsuccessful one leaves the previous matches in place.
                            if (response.isSuccessful()) {
                                if (lstShopInquiriesList.size() > 0) {
                                    lstShopInquiriesList.clear();
                                }
                                List<models.ShopInquiriesResponse.DataItem> lstData = new ArrayList<>();
                                lstData.addAll(response.body().getData());
                                for (models.ShopInquiriesResponse.DataItem item : lstData) {
                                    // Only statuses 0 and 1 are searched, as in the booking tasks.
                                    if (item.getStatus() == 0 || item.getStatus() == 1) {
                                        String hastags = item.getShop().getHasTags();
                                        List<String> lstHastags = new ArrayList<>();
                                        List<String> items = Arrays.asList(hastags.split(","));
                                        for (String s : items) {
                                            lstHastags.add(s.toLowerCase());
                                        }
                                        String itemName = item.getShop().getName();
                                        if (strSearchText.startsWith("#")) {
                                            String strhastag = strSearchText.replaceFirst("#", "").toLowerCase();
                                            if (lstHastags.contains(strhastag)) {
                                                lstShopInquiriesList.add(item);
                                            }
                                        } else if (strSearchText.contains(" ")) {
                                            List<String> lstItem = new ArrayList<>();
                                            List<String> strItems = Arrays.asList(strSearchText.split(" "));
                                            for (String s : strItems) {
                                                lstItem.add(s.toLowerCase());
                                            }
                                            for (String item1 : lstItem) {
                                                if (lstHastags.contains(item1)) {
                                                    lstShopInquiriesList.add(item);
                                                }
                                            }
                                        } else {
                                            if (hastags.toLowerCase().contains(strSearchText.toLowerCase()) || itemName.toLowerCase().contains(strSearchText.toLowerCase())) {
                                                lstShopInquiriesList.add(item);
                                            }
                                        }
                                    }
                                }
                                // Row clicks from this adapter reach the shop-inquiry OnClick
                                // overload, which returns strShopCat and strInqType.
                                txtSearchText.setText(lstShopInquiriesList.size() + " Search result");
                                adapterShopInquiries = new ShopInquiriesSearchListAdapter(SearchActivity.this, lstShopInquiriesList, SearchActivity.this);
                                recycler_view.setAdapter(adapterShopInquiries);
                                SpinProcess.setVisibility(View.GONE);
                                recycler_view.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ShopInquiriesResponse> call, Throwable t) {
                        fnShowSearchFailed();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Product search for the buy-sell category passed in: the tags and product name are matched.
     */
    private class GetProductListByCat extends AsyncTask<Void, Void, Void> {
        String strCategory;
        String strSearchText;

        public GetProductListByCat(String strCategory, String strSearchText) {
            this.strCategory = strCategory;
            this.strSearchText = strSearchText;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SpinProcess.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiInterface apiService = ApiClient.getClient("https://business.farmapp.example/").create(ApiInterface.class);
                // strBuySellCat, passed in as strCategory, is appended as the category query
                // value.
                String strUrl = "https://business.farmapp.example/api/v1/products/search?category=" + strCategory;
                Call<BuySellsResponse> call = apiService.fnGetProductByParameter(strTokenType + " " + strTokenToken, strUrl);
                CallUtils.enqueueWithRetry(call, new Callback<BuySellsResponse>() {
                    @Override
                    public void onResponse(Call<BuySellsResponse> call, Response<BuySellsResponse> response) {
                        try {
                            if (!strSearchText.equals(strGlobalSearchText)) {
                                return;
                            }
                            List<models.BuySellResponseModels.DataItem> lstData = new ArrayList<>();
                            lstData.addAll(response.body().getData());
                            if (lstProductList.size() > 0) {
                                lstProductList.clear();
                            }
                            for (models.BuySellResponseModels.DataItem item : lstData) {
                                String hastags = item.getHasTags();
                                List<String> lstHastags = new ArrayList<>();
                                List<String> items = Arrays.asList(hastags.split(","));
                                for (String s : items) {
                                    lstHastags.add(s.toLowerCase());
                                }
                                // The product name is the only name compared in substring mode;
                                // there is no brand field.
                                String itemName = item.getName();
                                if (strSearchText.startsWith("#")) {
                                    String strhastag = strSearchText.replaceFirst("#", "").toLowerCase();
                                    if (lstHastags.contains(strhastag)) {
                                        lstProductList.add(item);
                                    }
                                } else if (strSearchText.contains(" ")) {
                                    List<String> lstItem = new ArrayList<>();
                                    List<String> strItems = Arrays.asList(strSearchText.split(" "));
                                    for (String s : strItems) {
                                        lstItem.add(s.toLowerCase());
                                    }
                                    for (String item1 : lstItem) {
                                        if (lstHastags.contains(item1)) {
                                            lstProductList.add(item);
                                        }
                                    }
                                } else {
                                    if (hastags.toLowerCase().contains(strSearchText.toLowerCase()) || itemName.toLowerCase().contains(strSearchText.toLowerCase())) {
                                        lstProductList.add(item);
                                    }
                                }
                            }
                            // Rows use ProductSearchListAdapter, and their clicks return
                            // strCategory as the slug.
                            txtSearchText.setText(lstProductList.size() + " Search result");
                            adapterProduct = new ProductSearchListAdapter(SearchActivity.this, lstProductList, SearchActivity.this);
                            recycler_view.setAdapter(adapterProduct);
                            SpinProcess.setVisibility(View.GONE);
                            recycler_view.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BuySellsResponse> call, Throwable t) {
                        fnShowSearchFailed();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Product booking search: each booking's tags and name come from its nested product. The
     * category is stored but not sent, so all product bookings are fetched and filtered here.
     */
    private class GetProductBookingList extends AsyncTask<Void, Void, Void> {
        String strCategory;
        String strSearchText;

        public GetProductBookingList(String strCategory, String strSearchText) {
            this.strCategory = strCategory;
            this.strSearchText = strSearchText;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SpinProcess.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiInterface apiService = ApiClient.getClient("https://business.farmapp.example/").create(ApiInterface.class);
                Call<ProductBookingResponse> call = apiService.fnGetProductBooking(strTokenType + " " + strTokenToken);
                CallUtils.enqueueWithRetry(call, new Callback<ProductBookingResponse>() {
                    @Override
                    public void onResponse(Call<ProductBookingResponse> call, Response<ProductBookingResponse> response) {
                        try {
                            if (!strSearchText.equals(strGlobalSearchText)) {
                                return;
                            }
                            List<models.ProductBookingModels.DataItem> lstData = new ArrayList<>();
                            lstData.addAll(response.body().getData());
                            if (lstProductBookingList.size() > 0) {
                                lstProductBookingList.clear();
                            }
                            for (models.ProductBookingModels.DataItem item : lstData) {
                                // The tags and name are read from the booked product, not from the
                                // booking itself.
                                models.ProductBookingModels.Product prodItem = item.getProduct();
                                String hastags = prodItem.getHasTags();
                                List<String> lstHastags = new ArrayList<>();
                                List<String> items = Arrays.asList(hastags.split(","));
                                for (String s : items) {
                                    lstHastags.add(s.toLowerCase());
                                }
                                String itemName = prodItem.getName();
                                if (strSearchText.startsWith("#")) {
                                    String strhastag = strSearchText.replaceFirst("#", "").toLowerCase();
                                    if (lstHastags.contains(strhastag)) {
                                        lstProductBookingList.add(item);
                                    }
                                } else if (strSearchText.contains(" ")) {
                                    List<String> lstItem = new ArrayList<>();
                                    List<String> strItems = Arrays.asList(strSearchText.split(" "));
                                    for (String s : strItems) {
                                        lstItem.add(s.toLowerCase());
                                    }
                                    for (String item1 : lstItem) {
                                        if (lstHastags.contains(item1)) {
                                            lstProductBookingList.add(item);
                                        }
                                    }
                                } else {
                                    if (hastags.toLowerCase().contains(strSearchText.toLowerCase()) || itemName.toLowerCase().contains(strSearchText.toLowerCase())) {
                                        lstProductBookingList.add(item);
                                    }
                                }
                            }
                            // Rows use ProductBookingSearchListAdapter, whose clicks return
                            // strBuySellCat and strBookingtype.
                            txtSearchText.setText(lstProductBookingList.size() + " Search result");
                            adapterProductBooking = new ProductBookingSearchListAdapter(SearchActivity.this, lstProductBookingList, SearchActivity.this);
                            recycler_view.setAdapter(adapterProductBooking);
                            SpinProcess.setVisibility(View.GONE);
                            recycler_view.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductBookingResponse> call, Throwable t) {
                        fnShowSearchFailed();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Product inquiry search, parallel to GetProductBookingList but over inquiries; the category
     * is again stored but not sent.
     */
    private class GetProductInquiryList extends AsyncTask<Void, Void, Void> {
        String strCategory;
        String strSearchText;

        public GetProductInquiryList(String strCategory, String strSearchText) {
            this.strCategory = strCategory;
            this.strSearchText = strSearchText;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SpinProcess.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ApiInterface apiService = ApiClient.getClient("https://business.farmapp.example/").create(ApiInterface.class);
                Call<ProductInquiryResponse> call = apiService.fnGetProductInquiries(strTokenType + " " + strTokenToken);
                CallUtils.enqueueWithRetry(call, new Callback<ProductInquiryResponse>() {
                    @Override
                    public void onResponse(Call<ProductInquiryResponse> call, Response<ProductInquiryResponse> response) {
                        try {
                            if (!strSearchText.equals(strGlobalSearchText)) {
                                return;
                            }
                            List<models.ProductInquiryModels.DataItem> lstData = new ArrayList<>();
                            lstData.addAll(response.body().getData());
                            if (lstProductInquiryList.size() > 0) {
                                lstProductInquiryList.clear();
                            }
                            for (models.ProductInquiryModels.DataItem item : lstData) {
                                // The tags and name are read from the product the inquiry refers
                                // to.
                                models.ProductInquiryModels.Product prodItem = item.getProduct();
                                String hastags = prodItem.getHasTags();
                                List<String> lstHastags = new ArrayList<>();
                                List<String> items = Arrays.asList(hastags.split(","));
                                for (String s : items) {
                                    lstHastags.add(s.toLowerCase());
                                }
                                String itemName = prodItem.getName();
                                if (strSearchText.startsWith("#")) {
                                    String strhastag = strSearchText.replaceFirst("#", "").toLowerCase();
                                    if (lstHastags.contains(strhastag)) {
                                        lstProductInquiryList.add(item);
                                    }
                                } else if (strSearchText.contains(" ")) {
                                    List<String> lstItem = new ArrayList<>();
                                    List<String> strItems = Arrays.asList(strSearchText.split(" "));
                                    for (String s : strItems) {
                                        lstItem.add(s.toLowerCase());
                                    }
                                    for (String item1 : lstItem) {
                                        if (lstHastags.contains(item1)) {
                                            lstProductInquiryList.add(item);
                                        }
                                    }
                                } else {
                                    if (hastags.toLowerCase().contains(strSearchText.toLowerCase()) || itemName.toLowerCase().contains(strSearchText.toLowerCase())) {
                                        lstProductInquiryList.add(item);
                                    }
                                }
                            }
                            // Rows use ProductInquirySearchListAdapter, whose clicks return
                            // strBuySellCat and strInqType.
                            txtSearchText.setText(lstProductInquiryList.size() + " Search result");
                            adapterProductInquiry = new ProductInquirySearchListAdapter(SearchActivity.this, lstProductInquiryList, SearchActivity.this);
                            recycler_view.setAdapter(adapterProductInquiry);
                            SpinProcess.setVisibility(View.GONE);
                            recycler_view.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductInquiryResponse> call, Throwable t) {
                        fnShowSearchFailed();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }
}
