/*
 * Checks the sign-up screen that the app opens once its intro has been marked as seen. A valid
 * name and a 10-digit number move on to the code screen, carrying the type and the number; bad or
 * taken input only raises an alert.
 */
package com.dorsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    static SignUpActivity signUpScreen() {
        // With the install flag set, the splash routes to SignUpActivity rather than
        // IntroActivity, and the cast relies on that.
        new SessionManager(RuntimeEnvironment.getApplication()).setIsAppInstalled(true);
        return (SignUpActivity) StandIn.startApp();
    }

    /**
     * Country code 254 matches the +254 isd_code that newUser registers with.
     */
    static void fill(SignUpActivity screen, String name, String mobile) {
        ((CountryCodePicker) screen.findViewById(R.id.ccp)).setCountryForPhoneCode(254);
        ((EditText) screen.findViewById(R.id.edtName)).setText(name);
        ((EditText) screen.findViewById(R.id.edtMobileNumber)).setText(mobile);
        screen.findViewById(R.id.btnSignUp).performClick();
    }

    @Test
    public void newUserSignsUpAndGoesToTheCodeScreen() {
        SignUpActivity screen = signUpScreen();
        String mobile = StandIn.mobile();
        fill(screen, "Asha", mobile);
        Intent next = StandIn.waitForStart(screen);
        assertEquals(OtpVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("register", next.getStringExtra("strType"));
        assertEquals(mobile, next.getStringExtra("MobileNo"));
    }

    @Test
    public void refusesAnEmptyNameAShortNumberAndATakenNumber() {
        SignUpActivity screen = signUpScreen();
        fill(screen, "", "9876543210");
        assertEquals("Enter your Name!", StandIn.alert());
        fill(screen, "Asha", "98765");
        assertEquals("Enter 10 digit Mobile Number!", StandIn.alert());
        String mobile = StandIn.mobile();
        // The number is registered through the API first, so the app's attempt to use it is
        // refused.
        StandIn.newUser("Taken", mobile);
        fill(screen, "Asha", mobile);
        assertEquals("The mobile number has already been taken.", StandIn.alert());
        // None of the three attempts may leave a started activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
