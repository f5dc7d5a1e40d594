/*
 * An Application subclass that starts once per process, keeps a static handle to itself and to the
 * application context, initialises Joda-Time and turns on Crashlytics collection. The locale is
 * applied through LocaleManager when the base context is attached and again on each configuration
 * change. MultiDex is installed right after the base context is attached. Static helpers let any
 * activity check connectivity or register the connectivity listener.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import net.danlew.android.joda.JodaTimeAndroid;

import networkBroadcastReciver.ConnectivityReceiver;

public class AppController extends MultiDexApplication {

    public static final String TAG = AppController.class.getSimpleName();
    private static AppController mInstance;
    public static int height = 0 , bottom = 0 , width = 0 , Approle = 0;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // mInstance and context stay null until onCreate runs, so getInstance returns null if
        // called earlier.
        mInstance = this;
        context = getApplicationContext();
        JodaTimeAndroid.init(this); // Joda-Time
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        // The listener is a static field on ConnectivityReceiver, so each call replaces the
        // previous listener.
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.setLocale(base));
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-apply the saved app locale after a configuration change
        LocaleManager.setLocale(this);
    }

    public static boolean fnIsInternectConnected(Activity mActivity) {
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Returns false when there is no active network or when that network is not yet connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
