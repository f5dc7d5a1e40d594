/*
 * Exercises mobile-number log-in, reached from the sign-up screen's log-in link. Both tests pick
 * country code 254 and submit a number. A registered number goes on to the code screen with type
 * "login", and the client is built with an HTTPS base URL. An unregistered number gets the
 * server's alert and no new screen is started.
 */
package com.dorsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Reaches log-in the way a user would, by following the link on the sign-up screen rather than
     * opening the activity directly.
     */
    private LoginActivity loginScreen() {
        SignUpActivity signUp = SignUpActivityTest.signUpScreen();
        signUp.findViewById(R.id.linLoginbtn).performClick();
        return StandIn.follow(signUp);
    }

    private void logIn(LoginActivity screen, String mobile) {
        ((CountryCodePicker) screen.findViewById(R.id.ccp)).setCountryForPhoneCode(254);
        ((EditText) screen.findViewById(R.id.edtMobileNumber)).setText(mobile);
        screen.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void knownUserGoesToTheCodeScreen() {
        String mobile = StandIn.mobile();
        StandIn.newUser("Ravi", mobile);
        LoginActivity screen = loginScreen();
        // With the shared Retrofit instance cleared, the log-in request has to build a new one,
        // and the assertion after it checks that the rebuilt base URL uses HTTPS.
        retrofitconfig.ApiClient.retrofit = null;   // as after a restart: the log-in builds the app's client
        logIn(screen, mobile);
        Intent next = StandIn.waitForStart(screen);
        assertTrue(retrofitconfig.ApiClient.retrofit.baseUrl().isHttps());
        assertEquals(OtpVerificationActivity.class.getName(), next.getComponent().getClassName());
        // The "strType" extra tells the code screen that it was reached from log-in.
        assertEquals("login", next.getStringExtra("strType"));
    }

    @Test
    public void unknownNumberIsRefused() {
        LoginActivity screen = loginScreen();
        logIn(screen, StandIn.mobile());
        assertEquals("This mobile number does not exists.", StandIn.alert());
        // A refused number leaves the user on the log-in screen, so nothing is waiting in the
        // started-activity queue.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
