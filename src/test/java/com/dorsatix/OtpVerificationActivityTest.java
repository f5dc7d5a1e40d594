/*
 * Robolectric tests of the code screen that follows sign-up, reached through SignUpActivityTest's
 * helpers. StandIn supplies both the SMS text and the code sent to each number. One test delivers
 * the code as the SMS Retriever broadcast and checks sign-in and the dashboard. The other types a
 * wrong code into the four boxes, checks that it is refused, and then advances the clock until
 * resend can be used.
 */
package com.dorsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static android.os.Looper.getMainLooper;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import utils.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class OtpVerificationActivityTest {
    /**
     * peekNextStartedActivity leaves the intent queued, so StandIn.follow can still take it after
     * the wait.
     */
    private OtpVerificationActivity codeScreenAfterSignUp(String mobile) {
        SignUpActivity signUp = SignUpActivityTest.signUpScreen();
        SignUpActivityTest.fill(signUp, "Asha", mobile);
        StandIn.waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        return StandIn.follow(signUp);
    }

    @Test
    public void codeFromTheSmsSignsTheNewUserInToTheDashboard() throws Exception {
        String mobile = StandIn.mobile();
        OtpVerificationActivity screen = codeScreenAfterSignUp(mobile);
        // The phone's SMS Retriever hands the app the message the stand-in sent.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, StandIn.sms(mobile));
        // The broadcast is sent through the application so that a receiver the screen registered
        // gets it.
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        Intent next = StandIn.waitForStart(screen);
        assertEquals(FarmerDashBoardLandingActivity.class.getName(), next.getComponent().getClassName());
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // A successful code stores a logged-in session with role "farmer".
        assertTrue(session.getIsLoggedIn());
        assertEquals("farmer", session.getUserRole());
        // The filled code is sent once, so no second try of the used code fails afterwards.
        for (int i = 0; i < 3; i++) {
            // idleFor only moves Robolectric's clock, and the real sleep gives work on other
            // threads time to post back. Three rounds leave room for a second, unwanted attempt to
            // surface as a dialog.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(200);
        }
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongTypedCodeIsRefusedAndANewOneIsSentAfterTheTimer() {
        String mobile = StandIn.mobile();
        OtpVerificationActivity screen = codeScreenAfterSignUp(mobile);
        // The wrong code always differs from the real one: if the real code is "1111" it uses
        // "2222", otherwise "1111".
        String wrong = StandIn.code(mobile).equals("1111") ? "2222" : "1111";
        int[] boxes = {R.id.edtOtp1, R.id.edtOtp2, R.id.edtOtp3, R.id.edtOtp4};
        for (int i = 0; i < 4; i++) {
            EditText box = screen.findViewById(boxes[i]);
            // Each box gets focus before its single digit, as a user types box by box.
            // substring(i, i + 1) takes the i-th character, so "1111" puts "1" in each box.
            box.requestFocus();
            box.setText(wrong.substring(i, i + 1));
        }
        // The message has a trailing space and must match exactly.
        assertEquals("Error Occurred! ", StandIn.alert());
        // After the refusal the last box is empty and no screen has been started.
        assertEquals("", ((EditText) screen.findViewById(R.id.edtOtp4)).getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(!new SessionManager(RuntimeEnvironment.getApplication()).getIsLoggedIn());

        // The first SMS is kept so that the resent one can be told apart.
        String first = StandIn.sms(mobile);
        // Advancing 181 seconds of main-looper time runs the timer out, after which the resend
        // link is visible.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(181));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linResend).getVisibility());
        screen.findViewById(R.id.linResend).performClick();
        StandIn.waitFor(() -> !StandIn.sms(mobile).equals(first));
    }
}
