/*
 * Launches SplashActivity under Robolectric and checks where it routes. A first run goes to the
 * intro, a logged-out later run to sign-up, a logged-in run to the dashboard, and a notification
 * goes straight to the chat or the inquiries tab. Without the permission grant the splash opens
 * TedPermissionActivity, and without a network it shows its offline panel.
 */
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
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import utils.SessionManager;

import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Granting the permissions up front keeps the permission screen out of the way. Idling four
     * seconds on the virtual clock lets the delayed start fire. The method answers the intent the
     * splash started, not a running activity.
     */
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
        // Nothing changes between the two launches except the state the first one left behind, and
        // with no user logged in the second launch goes to sign-up.
        assertEquals(SignUpActivity.class.getName(), startAndFollow().getComponent().getClassName());
    }

    @Test
    public void leavingDuringTheDelayOpensNothingLater() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is taken through pause, stop and destroy before the looper advances, so the
        // delayed routing must not start anything afterwards.
        splash.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void asksForTheLocationPermissionsBeforeRouting() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Without granted permissions the request is started through the application, so it is
        // read from the application's shadow rather than the splash's.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.gun0912.tedpermission.TedPermissionActivity.class.getName(), ask.getComponent().getClassName());
        com.gun0912.tedpermission.TedPermissionActivity request = Robolectric.buildActivity(com.gun0912.tedpermission.TedPermissionActivity.class, ask).setup().get();
        String[] asked = ask.getStringArrayExtra("permissions");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // A zero-filled array reports each permission as PERMISSION_GRANTED, whose value is 0.
        request.onRequestPermissionsResult(1, asked, new int[asked.length]);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(IntroActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInGoesToDashboard() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setIsAppInstalled(true);
        // Logging in a user with id "1" makes the same launch go to the dashboard.
        session.setLogin("Bearer", "t", "1", "farmer", true);
        assertEquals(FarmerDashBoardLandingActivity.class.getName(), startAndFollow().getComponent().getClassName());
    }

    @Test
    public void notificationLaunchOpensTheChatOrTheInquiries() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setIsAppInstalled(true);
        session.setLogin("Bearer", "t", "1", "farmer", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The payload carries the sender as messageUser; its id "7" becomes the chat's UserId
        // extra.
        String appData = "{\"message\":\"hi\",\"messageUser\":{\"id\":\"7\",\"name\":\"Ravi\",\"mobile_no\":\"9876543210\","
                + "\"message_setting\":true,\"call_setting\":false,\"profile_image\":null}}";
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("notification_type", "message-user").putExtra("app_data", appData);
        // Notification launches are checked right after setup, without idling the looper, so this
        // routing does not wait for the splash delay.
        Intent started = shadowOf(Robolectric.buildActivity(SplashActivity.class, chat).setup().get()).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("UserId"));

        // An inquiry notification needs no payload fields; an empty object is enough to open the
        // dashboard on its "inquiries" slug.
        Intent inquiry = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("notification_type", "equipment-inquiry-send").putExtra("app_data", "{}");
        started = shadowOf(Robolectric.buildActivity(SplashActivity.class, inquiry).setup().get()).getNextStartedActivity();
        assertEquals(FarmerDashBoardLandingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("inquiries", started.getStringExtra("slug"));
    }

    @Test
    public void noNetworkShowsThePanelAndGoesNowhere() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.relnoInternetContainer).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
