package com.dorsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import utils.SessionManager;

import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent startAndFollow() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesToIntroThenLoggedOutGoesToSignUp() {
        assertEquals(IntroActivity.class.getName(), startAndFollow().getComponent().getClassName());
        assertEquals(SignUpActivity.class.getName(), startAndFollow().getComponent().getClassName());
    }

    @Test
    public void loggedInGoesToDashboard() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setIsAppInstalled(true);
        session.setLogin("Bearer", "t", "1", "farmer", true);
        assertEquals(FarmerDashBoardLandingActivity.class.getName(), startAndFollow().getComponent().getClassName());
    }

    @Test
    public void noNetworkShowsThePanelAndGoesNowhere() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.relnoInternetContainer).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
