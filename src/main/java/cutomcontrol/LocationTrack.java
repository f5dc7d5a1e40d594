package cutomcontrol;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

/**
 * The device's last known position from GPS or the network, kept up to date while listening.
 */
public class LocationTrack implements LocationListener {
    private final Context context;
    private final LocationManager manager;
    /**
     * Becomes true as soon as any provider is found enabled, before its updates are requested.
     */
    private boolean canGetLocation;
    /**
     * Null until a last known fix or an update arrives.
     */
    private Location location;

    @SuppressLint("MissingPermission")
    public LocationTrack(Context context) {
        this.context = context;
        // The system service is looked up through the application context, while the given context
        // is kept for the dialog and the settings intent.
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // GPS is tried first, so its last known fix is the one kept when both providers have one.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (!manager.isProviderEnabled(provider)) continue;
                canGetLocation = true;
                // Asks for updates at most every 60 seconds or 10 metres, delivered on the main
                // thread.
                manager.requestLocationUpdates(provider, 60000, 10, this, Looper.getMainLooper());
                Location last = manager.getLastKnownLocation(provider);
                // Keeps only the first non-null fix found.
                if (last != null && location == null) location = last;
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        // Returns 0 while no fix exists, as does getLongitude.
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    /**
     * The context given to the constructor shows this dialog, so it has to be one that can display
     * a dialog.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(context)
                .setTitle("GPS is not enabled")
                .setMessage("Do you want to turn on location in the settings?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system location settings.
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void stopListener() {
        // Ends the updates requested in the constructor, after which the stored location no longer
        // changes.
        manager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // The newest fix from either provider overwrites the stored one.
        this.location = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
