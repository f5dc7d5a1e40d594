/*
 * Feeds MyFirebaseMessagingService data payloads of the kind a push server sends, then reads back
 * the notification it posts and the intent a tap would open. A signed-in session is stored first.
 * Two chat messages from different users must each open chat with their own sender, and an
 * equipment inquiry notification must open the dashboard's inquiries. A new token passed to
 * onNewToken must end up in SessionManager.
 */
package com.dorsatix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import firebaseNotification.MyFirebaseMessagingService;
import utils.SessionManager;

/** The push server is played by handing the service the data a server would send. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * The sender JSON is placed in "messageUser" or "inquiryUser"; the second chat message swaps
     * id 7 for 8 so the two taps can be told apart.
     */
    private static final String USER = "{\"id\":\"7\",\"name\":\"Ravi\",\"mobile_no\":\"9876543210\",\"message_setting\":true,"
            + "\"call_setting\":true,\"profile_image\":null}";

    /**
     * Puts type, app data, title and body into the message's data bundle, so the service builds
     * the notification itself from this data.
     */
    private Intent tapOf(MyFirebaseMessagingService service, String type, String appData) {
        Bundle data = new Bundle();
        data.putString("notification_type", type);
        data.putString("app_data", appData);
        data.putString("title", "Dorsatix");
        data.putString("body", "news");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing every notification first means the check for exactly one afterwards proves that
        // this single message posted one.
        nm.cancelAll();
        service.onMessageReceived(new RemoteMessage(data));
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        // Gives back the Intent saved inside the notification's PendingIntent, which is what a tap
        // on it would launch.
        return shadowOf(all.get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void eachNotificationOpensItsScreenAndANewTokenIsKept() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // A stored log-in is set up first, so the service treats the user as signed in when it
        // handles messages.
        session.setLogin("Bearer", "t", "1", "farmer", true);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        Intent chat = tapOf(service, "message-user", "{\"message\":\"hi\",\"messageUser\":" + USER + "}");
        assertEquals(ChatMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("7", chat.getStringExtra("UserId"));
        // The clock moves on a second so the second chat notification is raised at a later time
        // than the first; its tap must carry user 8, not user 7.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        Intent second = tapOf(service, "message-user", "{\"message\":\"hello\",\"messageUser\":" + USER.replace("\"7\"", "\"8\"") + "}");
        assertEquals("8", second.getStringExtra("UserId"));

        Intent requests = tapOf(service, "equipment-inquiry-send", "{\"inquiryUser\":" + USER + "}");
        assertEquals(FarmerDashBoardLandingActivity.class.getName(), requests.getComponent().getClassName());
        // An inquiry sent against equipment opens the dashboard with slug "inquiries", the same
        // slug the owner's inquiries view uses elsewhere.
        assertEquals("inquiries", requests.getStringExtra("slug"));

        service.onNewToken("token-42");
        assertEquals("token-42", session.fnGetFCMToken());
    }
}
