/*
 * Reports network changes to one static listener. On each broadcast, onReceive asks isConnected
 * for the current state. That check reads the active network through AppController.context, so
 * that context must be set before either method runs.
 */
package networkBroadcastReciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import utils.AppController;

/**
 * Tells the registered listener when the network comes or goes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * A single shared slot: setting it replaces any earlier listener, and broadcasts are ignored
     * while it is null.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppController.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm.getActiveNetworkInfo();
        // True also while a connection is still being made; false when there is no active network.
        return active != null && active.isConnectedOrConnecting();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected());
        }
    }
}
