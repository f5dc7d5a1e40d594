/*
 * Walks the app from SplashActivity through each activity it starts, printing every screen's
 * visible text. Each hop lets the main looper run, gathers TextView text from the window's view
 * tree, and then builds the next activity from the intent that was last started. It stops after
 * ten hops, or when no further activity is started.
 */
package com.dorsatix;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Plays the host's part: starts the app from its launcher activity under Robolectric, follows each
 * activity it starts, and prints every screen reached with its visible text. Not a test: run it with
 *   bash stubs/run-with-server.sh mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() {
        // The network state and location permissions are granted up front, so screens that check
        // them do not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity activity = Robolectric.setupActivity(SplashActivity.class);
        // A cap of ten hops keeps a loop between screens from running forever.
        for (int hop = 0; hop < 10 && activity != null; hop++) {
            // Advances the looper clock by five seconds, so delayed posts such as a splash timer
            // fire before the screen is read.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            StringBuilder text = new StringBuilder();
            collect(activity.getWindow().getDecorView(), text);
            System.out.println("SCREEN " + activity.getClass().getSimpleName() + ":" + text);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An intent with no component names no activity class, so there is nothing to build
            // and the walk ends.
            if (next == null || next.getComponent() == null) break;
            activity = start(next);
        }
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) {
        try {
            // A missing class is rethrown as unchecked, so the test fails at once.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void collect(View view, StringBuilder out) {
        // Hidden or gone views are skipped with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only non-empty texts are added, each in brackets, for example " [Login]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
