package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.provider.Settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Shared helpers for text, distances, server dates, addresses and sharing.
 */
public class Utils {
    /** The server writes dates as ISO-8601 in UTC; a date of birth as yyyy-MM-dd. */
    private static final String SERVER_DATE = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String SERVER_DAY = "yyyy-MM-dd";

    public static String FirstCapLetter(String text) {
        if (text == null || text.isEmpty()) return text;
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public static String toTitleCase(String text) {
        if (text == null) return null;
        StringBuilder out = new StringBuilder();
        boolean start = true;
        for (char c : text.toCharArray()) {
            out.append(start ? Character.toUpperCase(c) : Character.toLowerCase(c));
            start = Character.isWhitespace(c);
        }
        return out.toString();
    }

    /** Distance in metres between two points. */
    public static float distanceBetween(double lat1, double lon1, double lat2, double lon2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, result);
        return result[0];
    }

    /** Travel time for a distance in km, at an average of 40 km an hour. */
    public static String fnGetTime(double km) {
        long minutes = Math.round(km * 60 / 40);
        if (minutes < 60) return minutes + " min";
        return (minutes / 60) + " hr " + (minutes % 60) + " min";
    }

    /** Whole days from a server date to now, as text. */
    public static String fnGetDays(String date) {
        long ms = System.currentTimeMillis() - fnGetServerDateToLong(date);
        return String.valueOf(TimeUnit.MILLISECONDS.toDays(ms));
    }

    /** A server date as d/M/yyyy: a date of birth when isBirthDate, else a created_at time. */
    public static String fnGetServerChangeDateTimeSync(String date, boolean isBirthDate) {
        try {
            SimpleDateFormat in = isBirthDate ? new SimpleDateFormat(SERVER_DAY, Locale.US) : serverFormat();
            SimpleDateFormat out = new SimpleDateFormat("d/M/yyyy", Locale.US);
            if (!isBirthDate) out.setTimeZone(TimeZone.getDefault());
            return out.format(in.parse(date));
        } catch (Exception e) {
            return "";
        }
    }

    public static long fnGetServerDateToLong(String date) {
        try {
            return serverFormat().parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** A date of birth from the server, as yyyy-M-d for the date picker. */
    public static String fnUpdateProfileBOD(String date) {
        try {
            return new SimpleDateFormat("yyyy-M-d", Locale.US).format(new SimpleDateFormat(SERVER_DAY, Locale.US).parse(date));
        } catch (Exception e) {
            return "";
        }
    }

    private static SimpleDateFormat serverFormat() {
        SimpleDateFormat f = new SimpleDateFormat(SERVER_DATE, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    public static String getAddressByLatLong(Context context, double lat, double lng) {
        Address address = getAddressobjByLatLong(context, lat, lng);
        if (address == null) return "";
        StringBuilder out = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (i > 0) out.append(", ");
            out.append(address.getAddressLine(i));
        }
        return out.toString();
    }

    public static Address getAddressobjByLatLong(Context context, double lat, double lng) {
        try {
            List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lng, 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The text after the first occurrence of marker, or "" when it is absent. */
    public static String after(String text, String marker) {
        int at = text.indexOf(marker);
        return at < 0 ? "" : text.substring(at + marker.length());
    }

    public static void ShareApp(Context context, Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        activity.startActivityForResult(Intent.createChooser(share, "Share"), 1);
    }
}
