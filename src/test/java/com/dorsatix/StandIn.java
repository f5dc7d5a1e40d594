package com.dorsatix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import utils.SessionManager;

/**
 * Test helpers: talk to the stand-in server as another phone would, and wait for the app.
 */
public class StandIn {
    static final String API = "https://api.service.example/api/v1/";

    /** Sends a form (key, value, ...) and answers the JSON. */
    static JsonObject call(String method, String path, String token, String... form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("http") ? path : API + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            if (form.length > 0) {
                StringBuilder body = new StringBuilder();
                for (int i = 0; i < form.length; i += 2) {
                    body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
                }
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last SMS the stand-in "sent" to a number. */
    static String sms(String mobile) {
        return call("GET", "http://api.service.example/stub/sms?mobile_no=" + mobile, null).get("message").getAsString();
    }

    static String code(String mobile) {
        String text = sms(mobile);
        return text.substring(text.indexOf(" is ") + 4, text.indexOf(" is ") + 8);
    }

    /** Registers a user through the API and answers {token, id}. */
    static String[] newUser(String name, String mobile) {
        call("POST", "auth/register", null, "name", name, "mobile_no", mobile, "isd_code", "+254");
        JsonObject o = call("POST", "auth/otp/verify", null, "type", "register", "mobile_no", mobile, "otp", code(mobile), "isd_code", "+254");
        String token = o.getAsJsonObject("token").get("token").getAsString();
        call("POST", "user/role", token, "user_role", "farmer");
        return new String[]{token, o.getAsJsonObject("user").get("id").getAsString()};
    }

    /** Signs the app in as that user, as the OTP screen would. */
    static void signIn(String[] user) {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setIsAppInstalled(true);
        session.setLogin("Bearer", user[0], user[1], "farmer", true);
    }

    /** Starts the app from its launcher activity and answers the activity it routes to. */
    static Activity startApp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        return follow(splash);
    }

    /** Starts the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) fail(from.getClass().getSimpleName() + " started nothing");
        try {
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and lets the network answer) until the condition holds. */
    static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 300; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                if (condition.call()) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        fail("timed out");
    }

    /** A fresh mobile number. */
    static String mobile() {
        return String.valueOf(7000000000L + (long) (Math.random() * 999999999L));
    }

    /** The text of the latest SweetAlert dialog, once one shows. */
    static String alert() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        dialog.dismiss();
        return dialog.getContentText();
    }

    /** Waits until the activity starts another one, and answers that intent. */
    static Intent waitForStart(final Activity from) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
