package evsaTia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS Retriever broadcast and hands a successfully read message to its listener.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {
    /**
     * Null until bindListener is called, and replaced by each later call.
     */
    private SmsListener listener;

    /**
     * The system creates receivers declared in the manifest through a no-argument constructor.
     */
    public SmsBroadcastReceiver() {
    }

    public void bindListener(SmsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) return;
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        // The retriever's status travels as a parcelable under EXTRA_STATUS.
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS && listener != null) {
            // The text is null if the message extra is absent.
            listener.messageReceived(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
        }
    }
}
