/*
 * One Robolectric test that walks the app by real touch events on a 360 x 740 dp screen with
 * native graphics. It goes through the intro, sign-up, login, the dashboard with a seeded tractor,
 * search, category and profile. touch fails if a control does not show or lies off the screen, and
 * then taps the centre of its visible part. next waits for the screen that a tap started and
 * returns its class name.
 */
package com.dorsatix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Walks from the start by touch on a 360 x 740 dp phone, drawing with native graphics: each control
 * is tapped where it shows, so one that is 0 px, off the screen or covered stops the walk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    /** A finger's tap on the window, at the middle of the part of the view that shows. */
    private static void touch(Activity screen, int id) {
        // getGlobalVisibleRect gives the part of the view that is visible, in window pixels. A
        // rect of left 20, top 600, right 340, bottom 660 gets its tap at (180, 630).
        View view = screen.findViewById(id);
        View root = view.getRootView();
        Rect shown = new Rect();
        // The resource name of the id labels the failure messages.
        String name = screen.getResources().getResourceEntryName(id);
        assertTrue(name + " shows", view.isShown() && view.getGlobalVisibleRect(shown) && !shown.isEmpty());
        assertTrue(name + " lies on the screen", shown.left >= 0 && shown.top >= 0 && shown.right <= root.getWidth() && shown.bottom <= root.getHeight());
        // Both events share the same down time, and the up event is 50 ms later, so together they
        // make one tap.
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        // Half a second of main-looper time lets the click handler and any screen start run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static String next(Activity screen) {
        return StandIn.waitForStart(screen).getComponent().getClassName();
    }

    @Test
    public void walkFromTheStartByTouch() {
        StandIn.reset();
        Activity intro = StandIn.startApp();
        // Next is tapped three times to page through the intro, and the last tap opens sign-up.
        for (int page = 0; page < 3; page++) touch(intro, R.id.btnNext);
        SignUpActivity signUp = StandIn.follow(intro);
        touch(signUp, R.id.edtName);
        touch(signUp, R.id.edtMobileNumber);
        touch(signUp, R.id.btnSignUp);
        // Sign-up's fields and button are only tapped, with nothing typed. The login link then
        // opens LoginActivity.
        touch(signUp, R.id.linLoginbtn);
        LoginActivity login = StandIn.follow(signUp);
        touch(login, R.id.edtMobileNumber);
        touch(login, R.id.lingSignUpBtn);
        assertEquals(SignUpActivity.class.getName(), next(login));

        // One tractor from another user gives the dashboard a card to open and book.
        StandIn.addEquipment(StandIn.newUser("Owner", StandIn.mobile()), "tractor", "Big Red");
        StandIn.signIn(StandIn.newUser("Me", StandIn.mobile()));
        StandIn.deviceLocation();
        FarmerDashBoardLandingActivity dash = (FarmerDashBoardLandingActivity) StandIn.startApp();
        StandIn.firstCard(dash);
        // The card is opened, slid down and opened again before booking, so each of these controls
        // is checked while it shows.
        touch(dash, R.id.cardChildContainer);
        touch(dash, R.id.imgSlideDown);
        touch(dash, R.id.cardChildContainer);
        touch(dash, R.id.btnBookNowDet);
        // Booking either disables the book button or shows cancel, and either one counts as a sign
        // that the booking went through.
        StandIn.waitFor(() -> !dash.findViewById(R.id.btnBookNowDet).isEnabled() || dash.findViewById(R.id.btnCancel).isShown());
        touch(dash, R.id.imgSearch);
        assertEquals(SearchActivity.class.getName(), next(dash));
        touch(dash, R.id.linTxtCategoryContainer);
        assertEquals(CategoryNewActivity.class.getName(), next(dash));
        touch(dash, R.id.imgProfile);
        UserProfileActivity profile = StandIn.follow(dash);
        touch(profile, R.id.cardMyEquip);
        assertEquals(MyEquipmentNewActivity.class.getName(), next(profile));
        // The setting icon is tapped first, and then the notification-settings text must show and
        // open SettingActivity.
        touch(profile, R.id.imgSetting);
        touch(profile, R.id.txtNotificationSetting);
        assertEquals(SettingActivity.class.getName(), next(profile));
    }
}
