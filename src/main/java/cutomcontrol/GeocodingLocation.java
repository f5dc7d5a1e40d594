package cutomcontrol;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Locale;

/**
 * Geocodes an address on a worker thread and posts the result to the handler: what=1 with
 * "address", "strlat" and "strlong" when found, what=0 otherwise.
 */
public class GeocodingLocation {
    public static void getAddressFromLocation(final String locationAddress, final Context context, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                // The message is bound to the handler, and its what field starts at 0, so the
                // failure paths need no explicit setting.
                Message message = Message.obtain(handler);
                try {
                    // A device without a geocoder takes the same path as a failed lookup.
                    if (!Geocoder.isPresent()) throw new java.io.IOException("no geocoder on this device");
                    // Only the first match is requested and used.
                    List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocationName(locationAddress, 1);
                    if (list != null && !list.isEmpty()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("address", locationAddress);
                        bundle.putString("strlat", String.valueOf(list.get(0).getLatitude()));
                        bundle.putString("strlong", String.valueOf(list.get(0).getLongitude()));
                        message.what = 1;
                        message.setData(bundle);
                    }
                } catch (Exception e) {
                    // Any exception leaves what at 0 and the message without data.
                    e.printStackTrace();
                }
                // The send sits outside the try, so the caller hears back even after a failure.
                message.sendToTarget();
            }
        }.start();
    }
}
