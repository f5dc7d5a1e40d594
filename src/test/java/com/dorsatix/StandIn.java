package com.dorsatix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
        return send(method, path, token, null, form);
    }

    /** The HTTP status of a GET of an address the app shows, such as a picture's. */
    static int status(String address) {
        try {
            return ((HttpURLConnection) new URL(address).openConnection()).getResponseCode();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a JSON body and answers the JSON. */
    static JsonObject json(String method, String path, String token, String body) {
        return send(method, path, token, body);
    }

    private static JsonObject send(String method, String path, String token, String json, String... form) {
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
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(json.getBytes(StandardCharsets.UTF_8));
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

    /** Empties the stand-in server. */
    static void reset() {
        call("POST", "http://api.service.example/stub/reset", null);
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
        session.setUserRole("farmer");
        session.setUserProfile(call("GET", "profile", user[0]).getAsJsonObject("data").toString());
        // This device has no geocoding service: an address is sent without coordinates.
        org.robolectric.shadows.ShadowGeocoder.setIsPresent(false);
    }

    /** Uploads a small image as that user's add screen would; answers its id. */
    static String upload(String[] user, String kind) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(API + kind + "/uploads").openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("Authorization", "Bearer " + user[0]);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
            c.setDoOutput(true);
            String body = "--XyZ\r\nContent-Disposition: form-data; name=\"is_default\"\r\n\r\n1\r\n"
                    + "--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\nContent-Type: image/png\r\n\r\nPNG\r\n--XyZ--\r\n";
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = c.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject().getAsJsonObject("data").get("image_id").getAsString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs a Room query off the main thread, as the app does. */
    static <T> T onWorker(Callable<T> work) {
        try {
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lists a piece of equipment as that user would from the add screen; answers its id. */
    static String addEquipment(String[] owner, String category, String name) {
        return json("POST", "equipment", owner[0], "{\"category\":\"" + category + "\",\"has_tags\":\"new,strong\",\"latitude\":\"-1.28\","
                + "\"longitude\":\"36.82\",\"attributes\":{\"Name\":\"" + name + "\",\"Brand Name\":\"Mahindra\",\"Rent\":\"500\","
                + "\"Rent Unit\":\"hour\",\"Engine Power\":\"45\",\"Plates\":\"2\",\"Vehical Type\":\"4 wheel\"},\"images\":[\"" + upload(owner, "equipment") + "\"]}")
                .getAsJsonObject("data").get("id").getAsString();
    }

    /** Asks for an item of a kind (equipment, shops, products) as that user; answers the inquiry id. */
    static String inquire(String[] asker, String kind, String itemId) {
        String key = kind.equals("equipment") ? "equipment_id" : kind.equals("shops") ? "shop_id" : "product_id";
        return call("POST", kind + "/inquiries", asker[0], key, itemId).getAsJsonObject("data").get("id").getAsString();
    }

    /** The visible text under a view, joined by spaces. */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append(' ');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Opens the dashboard on a category, as the category picker or a notification does. */
    static FarmerDashBoardLandingActivity dashboard(String slug) {
        deviceLocation();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FarmerDashBoardLandingActivity.class);
        if (slug != null) intent.putExtra("slug", slug);
        return Robolectric.buildActivity(FarmerDashBoardLandingActivity.class, intent).setup().get();
    }

    /** Waits until the dashboard's card pager shows cards, and answers the first card's view. */
    static View firstCard(Activity dash) {
        ViewPager pager = dash.findViewById(R.id.cardViewPager);
        waitFor(() -> pager.getVisibility() == View.VISIBLE && pager.getAdapter() != null && pager.getAdapter().getCount() > 0
                && pager.findViewById(R.id.cardChildContainer) != null);
        return pager.findViewById(R.id.cardChildContainer);
    }

    /** Lists a shop (kind "shops") or a product for sale (kind "products") as that user; answers its id. */
    static String addListing(String[] owner, String kind, String category, String name) {
        String attributes = kind.equals("shops") ? "{\"business\":\"" + name + "\",\"food\":\"Veg\",\"service\":\"Dine in\",\"offers\":\"10\"}"
                : "{\"price\":\"200\",\"price_unit\":\"piece\",\"quantity\":\"3\",\"brand_name\":\"Tecno\"}";
        return json("POST", kind, owner[0], "{\"category\":\"" + category + "\",\"name\":\"" + name + "\",\"has_tags\":\"fresh\","
                + "\"latitude\":\"-1.28\",\"longitude\":\"36.82\",\"attributes\":" + attributes + ",\"images\":[\"" + upload(owner, kind) + "\"]}")
                .getAsJsonObject("data").get("id").getAsString();
    }

    /** A finger's tap: down and up on the view. */
    static void tap(View view) {
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Opens the dashboard's filter screen from its filter button. */
    static FilterActivity filterScreen(Activity dash) {
        tap(dash.findViewById(R.id.imgFilterbtn));
        Intent started = shadowOf(dash).getNextStartedActivity();
        while (!started.getComponent().getClassName().equals(FilterActivity.class.getName())) started = shadowOf(dash).getNextStartedActivity();
        return Robolectric.buildActivity(FilterActivity.class, started).setup().get();
    }

    /** Opens the dashboard's filter screen, taps the given views there and hands its result back. */
    static void filter(Activity dash, int... taps) {
        FilterActivity screen = filterScreen(dash);
        for (int id : taps) screen.findViewById(id).performClick();
        shadowOf(dash).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The device knows where it is (Nairobi), as a phone with location on would. */
    static void deviceLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-1.29);
        here.setLongitude(36.82);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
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

    /** The rating popup, while one shows. */
    static android.app.Dialog ratingPopup() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.SimpleRatingEquipment) != null) return d;
        }
        return null;
    }

    /** Waits until the activity starts another one, and answers that intent. */
    static Intent waitForStart(final Activity from) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Writes a small PNG picture to the file, as a camera or the gallery would have it. */
    static File picture(File file) throws IOException {
        file.getParentFile().mkdirs();
        picture(new FileOutputStream(file));
        return file;
    }

    /** Writes a small PNG picture to the stream and closes it. */
    static void picture(java.io.OutputStream stream) throws IOException {
        try (java.io.OutputStream out = stream) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
