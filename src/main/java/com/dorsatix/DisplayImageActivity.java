/*
 * Shows a swipeable ViewPager of images whose string entries come from the "Images" intent extra
 * and are passed to ImageDisplayPageAdapter. A connectivity receiver is registered in onResume and
 * unregistered in onPause. When the connection returns, the offline banner is hidden and the pager
 * adapter is refreshed.
 */
package com.dorsatix;

import adapters.ImageDisplayPageAdapter;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import networkBroadcastReciver.ConnectivityReceiver;

import utils.ActivityAnimator;
import utils.AppController;

public class DisplayImageActivity extends BaseActivity implements View.OnClickListener,
        ConnectivityReceiver.ConnectivityReceiverListener {

    ViewPager viewpagerImage;
    ImageView profile_toolbar_img_back;
    RelativeLayout relnoInternetContainer;
    ArrayList<String> lstList;
    ImageDisplayPageAdapter adapter;
    ConnectivityReceiver objConnectivityReceiver;

    @Override
    public int setLayout() {
        return R.layout.activity_display_image;
    }

    @Override
    public void init() {
        objConnectivityReceiver = new ConnectivityReceiver();
        Intent intent = getIntent();
        // Must run before setAdapter, because it looks up the ViewPager.
        InitView();
        lstList = new ArrayList<>();
        // The intent must carry the Images list; without it getStringArrayListExtra returns null
        // and addAll throws a NullPointerException.
        lstList.addAll(intent.getStringArrayListExtra("Images"));
        adapter = new ImageDisplayPageAdapter(this, lstList);
        viewpagerImage.setAdapter(adapter);

    }

    private void InitView() {

        viewpagerImage = findViewById(R.id.viewpagerImage);
        profile_toolbar_img_back = findViewById(R.id.profile_toolbar_img_back);
        profile_toolbar_img_back.setOnClickListener(this);
        relnoInternetContainer = findViewById(R.id.relnoInternetContainer);
        relnoInternetContainer.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profile_toolbar_img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        new ActivityAnimator().PullLeftPushRight(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with the unregister call in onPause, so each resume registers once and each pause
        // removes it.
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
        if (isConnected) {
            relnoInternetContainer.setVisibility(View.GONE);
            // Asks the pager to rebuild its pages once the device is back online.
            adapter.notifyDataSetChanged();
        } else {
            relnoInternetContainer.setVisibility(View.VISIBLE);
        }
    }
}
