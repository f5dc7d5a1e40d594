/*
 * Shows three tabs (equipment, shops and buy/sell categories) in a ViewPager, with a search box
 * that filters whichever tab is showing. Intent extras choose the tab wording (adding or browsing,
 * in Hindi or English depending on the stored language), an optional starting tab, and how back
 * navigation ends. A connectivity receiver, registered in onResume and unregistered in onPause,
 * shows or hides a no-internet banner. Touching any view that is not an EditText hides the
 * keyboard.
 */
package com.dorsatix;

import adapters.ViewPagerAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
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

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fragments.BuySellCategory;
import fragments.EquipmentFragment;
import fragments.LocalShopFragment;

import networkBroadcastReciver.ConnectivityReceiver;

import utils.ActivityAnimator;
import utils.AppController;
import utils.LocaleManager;

public class CategoryNewActivity extends BaseActivity implements View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {

    //View
    TabLayout mTabLayout;
    ImageView imgSearch,imgClose;
    /**
     * This is the starting tab position. It is read only when the "tabIndex" extra is present, and
     * IsTabIndex records whether it was.
     */
    int tabIndex;
    EditText edtSearchBox;
    TextView txtheading;
    RelativeLayout relGoback, relGoHome, relnoInternetContainer;

    //Other
    boolean IsAddEquipment,IsAddBuySell,IsTabIndex;
    ConnectivityReceiver objConnectivityReceiver;
    String strLang,strTitlleEquip,strTitleShops,strTitle;

    @Override
    public int setLayout() {
        return R.layout.activity_category_new;
    }

    @Override
    public void init() {
        // Keyboard-hiding touch listeners are attached to the whole view tree under rootView
        // before anything else is set up.
        setupUI(findViewById(R.id.rootView));
        strLang = LocaleManager.getLanguagePref(this);
        ///Intent
        Intent intent = getIntent();

        //Object
        objConnectivityReceiver = new ConnectivityReceiver();

        //Extra
        if(intent.hasExtra("IsAddEquipment")){
            IsAddEquipment = intent.getBooleanExtra("IsAddEquipment",false);
        }
        if(intent.hasExtra("IsAddBuySell")){
            IsAddBuySell = intent.getBooleanExtra("IsAddBuySell",false);
        }
        if(intent.hasExtra("tabIndex")){
            IsTabIndex = true;
            tabIndex = intent.getIntExtra("tabIndex", 0);
        }else{
            IsTabIndex = false;
        }
        // IsAddBuySell picks the adding wording for all three tab titles, and otherwise the
        // browsing wording is used. The language code "hi", compared without case, selects the
        // Hindi strings; any other value selects English.
        if(IsAddBuySell){
            if (strLang.equalsIgnoreCase("hi")) {
                strTitlleEquip = "\u0909\u092a\u0915\u0930\u0923 \u091c\u094b\u0921\u093c\u0947\u0902";
                strTitleShops = "\u0926\u0941\u0915\u093e\u0928 \u091c\u094b\u0921\u093c\u0947\u0902";
                strTitle = "\u0915\u0941\u091b \u092d\u0940 \u092c\u0947\u091a\u094b";
            }else{
                strTitlleEquip = "Add Equipment";
                strTitleShops = "Add Shop";
                strTitle = "Sell Anything";
            }
        }else{
            if (strLang.equalsIgnoreCase("hi")) {
                strTitlleEquip = "\u0915\u093f\u0930\u093e\u092f\u093e \u0909\u092a\u0915\u0930\u0923";
                strTitleShops = "\u0916\u094b\u091c\u0947 \u0926\u0941\u0915\u093e\u0928\u0947";
                strTitle = "\u0915\u0941\u091b \u092d\u0940 \u0916\u093c\u0930\u0940\u0926\u0947\u0902";
            }else{
                strTitlleEquip = "Rent Equipment";
                strTitleShops = "Find Shop";
                strTitle = "Buy Anything";
            }
        }

        initViews();
    }

    private void initViews() {
        txtheading = (TextView) findViewById(R.id.txtheading);

        relnoInternetContainer = (RelativeLayout) findViewById(R.id.relnoInternetContainer);
        // The banner starts hidden and is shown only when onNetworkConnectionChanged reports no
        // connection.
        relnoInternetContainer.setVisibility(View.GONE);

        final ViewPager mViewPager = (ViewPager) findViewById(R.id.viewpager);
        imgClose = (ImageView) findViewById(R.id.imgClose);
        imgClose.setOnClickListener(this);

        relGoback = (RelativeLayout) findViewById(R.id.relGoback);
        relGoback.setOnClickListener(this);
        imgSearch = (ImageView) findViewById(R.id.imgSearch);
        imgSearch.setOnClickListener(this);
        relGoHome = (RelativeLayout) findViewById(R.id.relGoHome);
        relGoHome.setOnClickListener(this);

        // The tab order is fixed: 0 is equipment, 1 is shops and 2 is buy/sell. The search filter
        // below casts fragments by this same order.
        final ViewPagerAdapter objViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        objViewPagerAdapter.addFragment(new EquipmentFragment(),strTitlleEquip);
        objViewPagerAdapter.addFragment(new LocalShopFragment(),strTitleShops);
        objViewPagerAdapter.addFragment(new BuySellCategory(),strTitle);
        mViewPager.setAdapter(objViewPagerAdapter);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mTabLayout.setupWithViewPager(mViewPager);

        //Search box
        edtSearchBox = (EditText) findViewById(R.id.edtSearchBox);
        edtSearchBox.setVisibility(View.GONE);
        edtSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //Filter the fragment of the current page
                int currentPage = mViewPager.getCurrentItem();
                // The current page's fragment is obtained through the adapter and cast by
                // position, so each position must hold the matching fragment class or the cast
                // throws.
                Fragment objFragmentCur = (Fragment) objViewPagerAdapter.instantiateItem(mViewPager, currentPage);

                if (currentPage == 0) {
                    EquipmentFragment objEquipFrag = (EquipmentFragment) objFragmentCur;
                    objEquipFrag.fnDoFilter(s);
                } else if (currentPage == 1) {
                    LocalShopFragment objLocalFragment = (LocalShopFragment) objFragmentCur;
                    objLocalFragment.fnDoFilter(s);
                }else if (currentPage == 2) {
                    BuySellCategory objBuySellFrag = (BuySellCategory) objFragmentCur;
                    objBuySellFrag.fnDoFilter(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Select the requested tab
        if (IsTabIndex) {
            // The requested tab is selected after a 100 ms delay instead of at once. For example,
            // tabIndex 2 opens the buy/sell tab.
            new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    mTabLayout.getTabAt(tabIndex).select();
        }
    }, 100);
        }
    }

    public void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when a view has focus, because hiding needs that view's
        // window token.
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
    /**
     * Walks the view tree recursively. Each view that is not an EditText gets a touch listener
     * that hides the keyboard and returns false, so the touch still reaches the view's own
     * handling.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(CategoryNewActivity.this);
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

    @Override
    public void onBackPressed() {
        // When the screen was opened to add equipment, the default back handling runs. Otherwise
        // result code 100 with an empty intent goes to the caller before finishing.
        if(IsAddEquipment){
            super.onBackPressed();
        }else{
            setResult(100,new Intent());
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The receiver listens for the connectivity broadcast. It is registered on every resume
        // and unregistered on every pause, so the two calls must stay paired. This activity is
        // also set as AppController's connectivity listener, and onNetworkConnectionChanged
        // implements that listener.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(objConnectivityReceiver, intentFilter);
        AppController.getInstance().setConnectivityListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(objConnectivityReceiver);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            relnoInternetContainer.setVisibility(View.GONE);
        } else {
            relnoInternetContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imgClose:
                // Closing the search restores the heading and icons. It also clears the text,
                // which runs onTextChanged again, so the current tab is filtered with an empty
                // query.
                edtSearchBox.setVisibility(View.GONE);
                txtheading.setVisibility(View.VISIBLE);
                imgClose.setVisibility(View.GONE);
                imgSearch.setVisibility(View.VISIBLE);
                edtSearchBox.setText("");
                break;
            case R.id.relGoback:
                onBackPressed();
                break;
            case R.id.imgSearch:
                txtheading.setVisibility(View.GONE);
                edtSearchBox.setVisibility(View.VISIBLE);
                imgSearch.setVisibility(View.GONE);
                imgClose.setVisibility(View.VISIBLE);
                edtSearchBox.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED opens the keyboard for the search box right after it takes focus.
                imm.showSoftInput(edtSearchBox, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.relGoHome:
                // Opens the dashboard as the only activity of a new task, which clears the
                // existing back stack.
                Intent newAct = new Intent(this,FarmerDashBoardLandingActivity.class);
                newAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(newAct);
                finish();
                new ActivityAnimator().PullLeftPushRight(this);
                break;
        }
    }
}
