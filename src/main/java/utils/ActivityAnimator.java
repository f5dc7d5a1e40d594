/*
 * Plays slide transitions by overriding the pending activity transition, which applies to the
 * startActivity or finish call just made.
 */
package utils;

import android.app.Activity;

import com.dorsatix.R;

public class ActivityAnimator {

    public void PullRightPushLeft(Activity activity) {
        activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    public void PullLeftPushRight(Activity activity) {
        activity.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

}
