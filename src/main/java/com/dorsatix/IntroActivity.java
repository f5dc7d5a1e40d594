/*
 * Shows three intro fragments in a ViewPager with empty titles and drives them with a Next button.
 * Each tap moves one page forward; on the last page, the tap opens sign-up, closes this screen and
 * plays the transition.
 */
package com.dorsatix;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import adapters.ViewPagerAdapter;
import fragments.IntroOne;
import fragments.IntroThree;
import fragments.IntroTwo;
import utils.ActivityAnimator;

/**
 * First-run pages; the last one goes on to sign-up.
 */
public class IntroActivity extends BaseActivity {
    ViewPager viewPager;

    @Override
    public int setLayout() {
        return R.layout.activity_intro;
    }

    @Override
    public void init() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ViewPagerAdapter objViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        objViewPagerAdapter.addFragment(new IntroOne(), "");
        objViewPagerAdapter.addFragment(new IntroTwo(), "");
        objViewPagerAdapter.addFragment(new IntroThree(), "");
        viewPager.setAdapter(objViewPagerAdapter);

        Button btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Comparing against count - 1 keeps this check correct if pages are added: with
                // three pages, taps on pages 0 and 1 advance, and a tap on page 2 leaves.
                if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    startActivity(new Intent(IntroActivity.this, SignUpActivity.class));
                    finish();
                    new ActivityAnimator().PullRightPushLeft(IntroActivity.this);
                }
            }
        });
    }
}
