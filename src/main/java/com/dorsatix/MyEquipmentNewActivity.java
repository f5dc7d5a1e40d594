/*
 * Shows the user's equipment, shops and products as three tabs in a ViewPager, with one bottom
 * sheet that offers edit and delete for a selected item. A fragment calls fnShowToogle to record
 * which kind of item was picked, along with its id and category, and to open the sheet. The
 * sheet's Edit and Delete handlers read that shared state and call into the fragment on the
 * current page. Tab selection can come in through the tabIndex extra, and connectivity is tracked
 * from onResume to onPause, like the other screens.
 */
package com.dorsatix;

import adapters.ViewPagerAdapter;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qhutch.bottomsheetlayout.BottomSheetLayout;

import fragments.MyEquipmentFragemnt;
import fragments.MyProductFragment;
import fragments.MyShopsFragment;

import java.util.ArrayList;
import java.util.List;

import models.CustomObject;

import networkBroadcastReciver.ConnectivityReceiver;

import utils.ActivityAnimator;
import utils.AppController;
import utils.SessionManager;

public class MyEquipmentNewActivity extends BaseActivity implements View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {

    // Check Internet Connection
    ConnectivityReceiver objConnectivityReceiver;

    private View dim;
    BottomSheetLayout layoutbottom;
    ImageView profile_toolbar_img_back;
    SessionManager objSessionManager;

    /**
     * These fields hold the selection recorded by fnShowToogle until the next call, and only the
     * id field that matches the selected kind is updated.
     */
    String strTokenToken, strTokenType, strEquipmentId, strProductId, strCateDisplay, strCategory, strShopId;
    TextView txtEdit, txtDelete;
    LinearLayout ll_mask;
    int tabIndex;
    /**
     * IsMyShop and IsMyProduct decide which fragment method Edit and Delete call; when both are
     * false, including before any selection, the equipment branch runs.
     */
    boolean IsTabIndex, IsMyEquipment, IsMyProduct, IsMyShop;

    // ViewPager
    ViewPager mViewPager;
    ViewPagerAdapter objViewPagerAdapter;

    RelativeLayout relAddEqpContainer, relnoInternetContainer;

    @Override
    public void init() {
        objConnectivityReceiver = new ConnectivityReceiver();
        objSessionManager = new SessionManager(AppController.context);
        strTokenType = objSessionManager.getTokenType();
        strTokenToken = objSessionManager.getTokenToken();

        Intent objintent = getIntent();
        if(objintent.hasExtra("tabIndex")){
            IsTabIndex = true;
            // getIntExtra falls back to 0 if the extra is not an int, so a bad value opens the
            // first tab.
            tabIndex = objintent.getIntExtra("tabIndex", 0);
        }else{
            IsTabIndex = false;
        }

        initViews();

        layoutbottom.setOnProgressListener(new BottomSheetLayout.OnProgressListener() {
            @Override
            public void onProgress(float value) {
                // The dim layer's opacity follows the sheet's progress from 0 to 1; e.g. at 0.5 it
                // is half opaque.
                dim.setAlpha(value);
                Log.d("alpha", String.valueOf(value));
                // The tap mask appears only when the sheet is fully open at exactly 1.0, so a tap
                // outside collapses the sheet and cannot reach the list below.
                if (value == 1.0) {
                    ll_mask.setVisibility(View.VISIBLE);
                } else {
                    ll_mask.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initViews() {
        profile_toolbar_img_back = (ImageView) findViewById(R.id.profile_toolbar_img_back);
        profile_toolbar_img_back.setOnClickListener(this);

        txtEdit = (TextView) findViewById(R.id.txtEdit);
        txtEdit.setOnClickListener(this);
        txtDelete = (TextView) findViewById(R.id.txtDelete);
        txtDelete.setOnClickListener(this);
        layoutbottom = findViewById(R.id.bottomSheetLayout);
        dim = findViewById(R.id.dim);
        ll_mask = (LinearLayout) findViewById(R.id.ll_mask);
        ll_mask.setOnClickListener(this);

        // ViewPager
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        objViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        // Page order sets the tab indexes: 0 for equipment, 1 for shops, 2 for products. tabIndex
        // extras and the casts in onClick rely on this order.
        objViewPagerAdapter.addFragment(new MyEquipmentFragemnt(), getResources().getString(R.string.strMyEquipmentHeading));
        objViewPagerAdapter.addFragment(new MyShopsFragment(), getResources().getString(R.string.strMyShopHeading));
        objViewPagerAdapter.addFragment(new MyProductFragment(), getResources().getString(R.string.strMyProductHeading));

        mViewPager.setAdapter(objViewPagerAdapter);
        final TabLayout mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mTabLayout.setupWithViewPager(mViewPager);
        // ViewPager

        relAddEqpContainer = (RelativeLayout) findViewById(R.id.relAddEqpContainer);
        relAddEqpContainer.setOnClickListener(this);

        relnoInternetContainer = (RelativeLayout) findViewById(R.id.relnoInternetContainer);
        relnoInternetContainer.setVisibility(View.GONE);

        if(IsTabIndex) {
            // The 100 ms delay lets the TabLayout finish its first setup before the requested tab
            // is selected; an index outside 0 to 2 gives a null tab here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTabLayout.getTabAt(tabIndex).select();
                }
            }, 100);
        }
    }

    @Override
    public void onClick(View v) {
        Intent objIntent;
        switch (v.getId()){
            case R.id.relAddEqpContainer:
                if (ConnectivityReceiver.isConnected()) {
                    // Good! Connected to Internet
                    int currentItem = mViewPager.getCurrentItem();

                    objIntent = new Intent(MyEquipmentNewActivity.this, CategoryNewActivity.class);
                    // The current page index is passed on so that the category screen knows
                    // whether the new entry is equipment, a shop or a product.
                    objIntent.putExtra("tabIndex", currentItem);
                    objIntent.putExtra("IsAddEquipment", true);
                    objIntent.putExtra("IsAddShopEdit", true);
                    objIntent.putExtra("IsAddBuySell", true);
                    startActivity(objIntent);
                } else {
                    // Turned Off Internet
                    relnoInternetContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.profile_toolbar_img_back:
                onBackPressed();
                break;
            case R.id.ll_mask:
                if (layoutbottom.isExpended()) {
                    layoutbottom.collapse();
                }
                break;

            case R.id.txtEdit:
                if (layoutbottom.isExpended()){
                    layoutbottom.collapse();
                }

                if (ConnectivityReceiver.isConnected()) {
                    // Good! Connected to Internet
                    if (IsMyShop) {
                        int currentItem = mViewPager.getCurrentItem();
                        // instantiateItem returns the fragment already attached for this page, so
                        // the call reaches the list the user is viewing. The cast assumes the
                        // current page matches the kind set in fnShowToogle; otherwise it throws
                        // ClassCastException.
                        MyShopsFragment objMyShopsFragment = (MyShopsFragment) objViewPagerAdapter.instantiateItem(mViewPager, currentItem);
                        objMyShopsFragment.fnUpdateShops(strShopId, strCategory);
                    } else if (IsMyProduct) {
                        // Products are edited with the mapped slug as well as the raw category,
                        // because the product fragment needs both.
                        String strSlugNameNew = fnGetSlugNewName(strCategory);
                        int currentItem = mViewPager.getCurrentItem();
                        MyProductFragment objMyProductFragment = (MyProductFragment) objViewPagerAdapter.instantiateItem(mViewPager, currentItem);
                        objMyProductFragment.fnEditProduct(strProductId, strSlugNameNew, strCategory);
                    } else {
                        int currentItem = mViewPager.getCurrentItem();
                        MyEquipmentFragemnt objMyEquipmentFragemnt = (MyEquipmentFragemnt) objViewPagerAdapter.instantiateItem(mViewPager, currentItem);
                        objMyEquipmentFragemnt.fnEditEquipement(strCategory, strEquipmentId);
                    }
                } else {
                    // Turned Off Internet
                    relnoInternetContainer.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.txtDelete:
                // Unlike Edit, Delete collapses the sheet without first checking whether it is
                // expanded.
                layoutbottom.collapse();
                if (ConnectivityReceiver.isConnected()) {
                    // Good! Connected to Internet
                    if(IsMyShop){
                        int currentItem = mViewPager.getCurrentItem();
                        MyShopsFragment objMyShopsFragment = (MyShopsFragment) objViewPagerAdapter.instantiateItem(mViewPager, currentItem);
                        objMyShopsFragment.fnShopDel(strShopId);
                    }else if (IsMyProduct) {
                        int currentItem = mViewPager.getCurrentItem();
                        MyProductFragment objMyProductFragment = (MyProductFragment) objViewPagerAdapter.instantiateItem(mViewPager, currentItem);
                        objMyProductFragment.fnDeleteProduct(strProductId);
                    }else{
                        int currentItem = mViewPager.getCurrentItem();
                        MyEquipmentFragemnt objMyEquipmentFragemnt = (MyEquipmentFragemnt) objViewPagerAdapter.instantiateItem(mViewPager, currentItem);
                        objMyEquipmentFragemnt.fnFarmerDelMyEquipment(strEquipmentId);
                    }
                } else {
                    // Turned Off Internet
                    relnoInternetContainer.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_equipment_new;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            // Good! Connected to Internet
            relnoInternetContainer.setVisibility(View.GONE);
        } else {
            // Turned Off Internet
            relnoInternetContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Records the tapped item and its kind, and toggles the sheet open or closed. IsCate wins over
     * isproduct, so passing true for both selects equipment, and passing false for both selects a
     * shop. strEquId fills the id field of the chosen kind only.
     */
    public void fnShowToogle(String strEquId, String strCate, boolean IsCate, boolean isproduct){
        if (IsCate){
            IsMyEquipment = true;
            IsMyProduct = false;
            IsMyShop = false;

            strEquipmentId = strEquId;
            strCategory = strCate;
            layoutbottom.toggle();
        }else if (isproduct){
            IsMyEquipment = false;
            IsMyProduct = true;
            IsMyShop = false;

            strProductId = strEquId;
            strCategory = strCate;
            layoutbottom.toggle();
        }else{
            IsMyEquipment = false;
            IsMyProduct = false;
            IsMyShop = true;

            strShopId = strEquId;
            strCategory = strCate;
            layoutbottom.toggle();
        }
    }


    /**
     * Rebuilds a fixed list of twelve product categories on each call and returns getSlug() of the
     * first entry whose getSlugNew() matches strCategory, ignoring case. If nothing matches,
     * including when strCategory is null, it returns an empty string.
     */
    private String fnGetSlugNewName(String strCategory) {
        String strSlugName = "";
        List<CustomObject> cat = new ArrayList<>();
        cat.add(new CustomObject(getResources().getString(R.string.strAddBSMobiEle), "http://app-server.example/static/images/products/ic_buy_sell_mobile_electronics.png", "Mobile & Electronics", "used-mobile-electronics"));
        cat.add(new CustomObject(getResources().getString(R.string.strAddBSBikeCar), "http://app-server.example/static/images/products/ic_ic_buy_sell_bikes_cars.png", "Bikes & Cars", "used-bikes-cars"));
        cat.add(new CustomObject(getResources().getString(R.string.strAddBSMilkPro) , "http://app-server.example/static/images/products/ic_buy_sell_milk_products.png", "Milk Products", "milk-products"));
        cat.add(new CustomObject(getResources().getString(R.string.strAddBSMachinTool), "http://app-server.example/static/images/products/ic_buy_sell_equipments.png", "Machines & Tools", "used-machines-tools"));
        cat.add(new CustomObject(getResources().getString(R.string.strAddBSAnimalFooder), "http://app-server.example/static/images/products/ic_buy_sell_animals_fodder.png", "Animals & Fodder", "animals-fodder"));
        cat.add(new CustomObject(getResources().getString(R.string.strAddBSSeedGrain), "http://app-server.example/static/images/products/ic_buy_sell_seeds_grains.png", "Seeds, Grains & Plants", "seeds-grains-plants"));
        cat.add(new CustomObject(getResources().getString(R.string.strAddBSFruitVeg), "http://app-server.example/static/images/products/ic_buy_sell_fruits_veg.png", "Fruits & Vegetables", "fruits-and-vegetables"));
        cat.add(new CustomObject(getResources().getString(R.string.strAddBSLandPro), "http://app-server.example/static/images/products/ic_buy_sell_land_property.png", "Land & Properties", "land-properties"));
        cat.add(new CustomObject(getResources().getString(R.string.strAddBSFurniture), "http://app-server.example/static/images/products/ic_buy_sell_furniture.png", "Furniture", "used-furniture"));
        cat.add(new CustomObject(getResources().getString(R.string.strAddBSGroceryHouseHold), "http://app-server.example/static/images/products/ic_buy_grocery_house.png", "Groceries & Household items", "groceries-household"));
        cat.add(new CustomObject(getResources().getString(R.string.strAddBsFishmarket), "http://app-server.example/static/images/products/ic_buy_fish_market.png", "Fish & Sea Food", "fish-seafood"));
        cat.add(new CustomObject(getResources().getString(R.string.strAddBSOther), "http://app-server.example/static/images/products/ic_buy_sell_others.jpg", "Others", "others"));

        // The loop stops at the first match, so only the earliest entry can supply the result if
        // two entries share a slug.
        for (CustomObject objCustomObject: cat) {
            String strSlugNameNew = objCustomObject.getSlugNew();
            if(strSlugNameNew.equalsIgnoreCase(strCategory)){
                strSlugName = objCustomObject.getSlug();
                break;
            }
        }
        return strSlugName;
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open sheet, so a second press is needed to leave the screen.
        if (layoutbottom.isExpended()){
            layoutbottom.collapse();
        } else {
            super.onBackPressed();
            new ActivityAnimator().PullLeftPushRight(MyEquipmentNewActivity.this);
        }
    }
    // Check Internet Connection
    @Override
    protected void onResume() {
        super.onResume();
        // Internet Connection
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(objConnectivityReceiver, intentFilter);
        // Registering this activity lets AppController pass connectivity changes to
        // onNetworkConnectionChanged while the screen is in the foreground.
        AppController.getInstance().setConnectivityListener(MyEquipmentNewActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(objConnectivityReceiver);
    }
}
