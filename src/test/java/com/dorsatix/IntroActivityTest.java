/*
 * Checks that pressing Next three times on the first-run intro moves from the first page to the
 * last (index 2) and then goes on to sign-up.
 */
package com.dorsatix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    @Test
    public void pagesThroughTheIntroOnToSignUp() {
        IntroActivity intro = (IntroActivity) StandIn.startApp();
        // Two taps reach page index 2; the third tap, made on the last page, starts the sign-up
        // screen instead of moving the pager further.
        for (int page = 0; page < 3; page++) intro.findViewById(R.id.btnNext).performClick();
        assertEquals(2, intro.viewPager.getCurrentItem());
        assertEquals(SignUpActivity.class.getName(), StandIn.waitForStart(intro).getComponent().getClassName());
    }
}
