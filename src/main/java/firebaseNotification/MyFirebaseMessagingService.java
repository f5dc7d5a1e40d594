/*
 * Receives push messages and token refreshes from Firebase Cloud Messaging and turns data messages
 * into system notifications. onMessageReceived reads the data map, picks out the
 * notification_type, app_data, body and title entries, and sends the message to one of five
 * builder methods according to its type; unrecognised types produce nothing. Each builder parses
 * app_data as JSON and fetches the sender's profile picture over HTTP through getBitmapFromURL. It
 * then picks a chat, dashboard or sign-up activity from the login state and posts a high-priority
 * notification on a single shared channel. The builders need objSessionManager to be set by
 * onMessageReceived first, and they share the notificationBuilder and image fields, which every
 * call overwrites.
 */
package firebaseNotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dorsatix.ChatMessageActivity;
import com.dorsatix.FarmerDashBoardLandingActivity;
import com.dorsatix.R;
import com.dorsatix.SignUpActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import utils.AppController;
import utils.SessionManager;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Log tag used only by onNewToken; onMessageReceived logs under its own literal tag.
     */
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Replaced by a new builder in every builder method, so no setting carries over from one
     * notification to the next.
     */
    NotificationCompat.Builder notificationBuilder;
    /**
     * Holds the most recently downloaded large icon; it is null when the sender has no picture or
     * when the download or decode fails.
     */
    Bitmap image;
    /**
     * Must be assigned before any builder method runs, because every builder reads it for the
     * login check; onMessageReceived assigns it on each message.
     */
    SessionManager objSessionManager;
    /**
     * Taken from the application-wide AppController rather than from this service, and used here
     * only to construct the SessionManager.
     */
    Context context;


    /**
     * Runs for each incoming FCM message; only the data payload is read, so any notification
     * payload fields in the message play no part here.
     */
    @Override
    public void onMessageReceived(RemoteMessage remotemessage) {

        Log.d("Recived Message", "Got Message");

        context = AppController.context;
        objSessionManager = new SessionManager(context);

        // Called with 1 on every received message, before the type is known, so it happens even
        // when no notification ends up being shown.
        objSessionManager.fnSetNotiCount(1);

        // Values and keys are copied into parallel lists and matched by index, which relies on
        // keySet() and values() of the same map iterating in the same order.
        List<String> data = new ArrayList<>();
        List<String> data_keys = new ArrayList<>();

        if (remotemessage.getData().values() != null) {

            data.addAll(remotemessage.getData().values());
            data_keys.addAll(remotemessage.getData().keySet());
            // Every field defaults to an empty string, so a missing notification_type falls
            // through every branch and posts nothing, and a missing title or body gives an empty
            // title or text.
            String notification_type = "", bodyMessage = "", appData = "", eqTitle = "";

            // An empty data map skips the loop and the dispatch entirely.
            if (data_keys.size() > 0) {
                for (int i = 0; i < data_keys.size(); i++) {
                    String key = data_keys.get(i);
                    // Keys are compared without regard to case, so "Title" and "title" both land
                    // in eqTitle; if both are present, whichever comes later in iteration wins.
                    if (key.equalsIgnoreCase("notification_type"))
                        notification_type = data.get(i);
                    else if (key.equalsIgnoreCase("app_data"))
                        appData = data.get(i);
                    else if (key.equalsIgnoreCase("body"))
                        bodyMessage = data.get(i);
                    else if (key.equalsIgnoreCase("title"))
                        eqTitle = data.get(i);
                }

                // Seven type strings map onto five builders, because each cancelled/accepted pair
                // shares one builder. Only message-user ignores the payload title and body and
                // takes its text from app_data instead.
                if (notification_type.equalsIgnoreCase("message-user"))
                    SendMessageNotification(appData);
                else if (notification_type.equalsIgnoreCase("equipment-inquiry-send"))
                    SendInquiryNotification(appData, eqTitle, bodyMessage);
                else if (notification_type.equalsIgnoreCase("shop-inquiry-request"))
                    SendShopInquiryNotification(appData, eqTitle, bodyMessage);
                else if (notification_type.equalsIgnoreCase("shop-inquiry-cancelled") || notification_type.equalsIgnoreCase("shop-inquiry-accepted"))
                    SendShopStatusInquiryNotification(appData, eqTitle, bodyMessage);
                else if (notification_type.equalsIgnoreCase("equipment-inquiry-cancelled") || notification_type.equalsIgnoreCase("equipment-inquiry-accepted"))
                    SendInquiryStatusNotification(appData, eqTitle, bodyMessage);
            }
        }
    }

    /**
     * Called when FCM issues a new registration token, which is handed to SessionManager; it uses
     * a local SessionManager and leaves the shared field untouched.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        SessionManager objSessionManager = new SessionManager(AppController.context);
        objSessionManager.fnSetFCMToken(token);
    }

    /**
     * Builds a chat notification from app_data's message string and messageUser object. Any JSON
     * error, missing key or platform failure is caught at the bottom and only printed, so the
     * message is then dropped without a notification.
     */
    private void SendMessageNotification(String appData) {
        try {
            Intent intent;
            Uri sound;
            PendingIntent pendingIntent;
            NotificationChannel mChannel;

            // Truncating the current milliseconds to int gives one id that serves as both the
            // PendingIntent request code and the notification id, so successive messages get
            // separate entries instead of replacing one another; two messages 5 ms apart get ids
            // that differ by 5.
            int m = (int) System.currentTimeMillis();
            // An empty or malformed app_data string throws JSONException here, which ends the
            // method before anything is shown.
            JSONObject jsnAppData = new JSONObject(appData);
            JSONObject jsnUser = jsnAppData.getJSONObject("messageUser");
            String ToUserImage = "", message = jsnAppData.getString("message");
            // profile_image may be absent or JSON null; in either case ToUserImage stays empty,
            // new URL fails inside getBitmapFromURL, the result is null, and no large icon is set.
            if (jsnUser.has("profile_image") && !jsnUser.isNull("profile_image"))
                ToUserImage = jsnUser.getJSONObject("profile_image").getString("original_file_path");

            // The sender's display name is read into PhoneNo and the number comes from mobile_no;
            // the extras below pass the name as "Title" and mobile_no as "PhoneNo".
            String PhoneNo = jsnUser.getString("name");
            String UserId = jsnUser.getString("id");
            String SenderMobileNo = jsnUser.getString("mobile_no");
            // getBoolean throws if either setting is missing or not a boolean or "true"/"false"
            // string, and that aborts the whole notification.
            boolean messageSetting = jsnUser.getBoolean("message_setting");
            boolean callSetting = jsnUser.getBoolean("call_setting");

            // The picture is downloaded synchronously before the notification is built, so a slow
            // image server delays the notification by the full fetch time.
            image = MyFirebaseMessagingService.getBitmapFromURL(ToUserImage);

            // Logged-in users go straight to the chat screen with the sender's details, while
            // everyone else is sent to sign-up with no extras.
            if (objSessionManager.getIsLoggedIn()) {
                intent = new Intent(this, ChatMessageActivity.class);
                intent.putExtra("IsFromDashboard", false);
                intent.putExtra("PhoneNo", SenderMobileNo);
                intent.putExtra("UserId", UserId);
                intent.putExtra("ToUserImage", ToUserImage);
                intent.putExtra("Title", PhoneNo);
                intent.putExtra("messageSetting", messageSetting);
                intent.putExtra("callSetting", callSetting);
                intent.putExtra("isBlackListUser", false);
            } else
                intent = new Intent(this, SignUpActivity.class);

            // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of the
            // target in the task instead of stacking another copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets the PendingIntent fire only once, and the distinct request code m
            // keeps one notification's extras from being merged into another's.
            pendingIntent = PendingIntent.getActivity(this, m, intent, PendingIntent.FLAG_ONE_SHOT);

            // The default notification sound is applied to the channel on Android 8.0 and later;
            // older versions rely on DEFAULT_SOUND set on the builder.
            sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Default channel IDd
            String CHANNEL_ID = getString(R.string.channel_id);
            String CHANNEL_NAME = getString(R.string.channel_name);

            // The channel ID is given to the builder before the channel exists; it is only matched
            // when notify is called, after the channel has been created below.
            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);

            // From API 21 the small icon is drawn as a tinted silhouette, so the dedicated
            // notification icon and accent color are used there, and the full logo on earlier
            // versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.drawable.ic_noti_logo);
                notificationBuilder.setColor(getResources().getColor(R.color.yellowish_orange));

            } else
                notificationBuilder.setSmallIcon(R.drawable.ic_logo_256);

            // The sender's name is the title and the app_data message is the text.
            notificationBuilder.setContentTitle(PhoneNo);
            notificationBuilder.setContentText(message);

            notificationBuilder.setLargeIcon(image);
            // Tapping the notification dismisses it; m is a local and is not kept anywhere for a
            // later cancel call.
            notificationBuilder.setAutoCancel(true);
            // Defaults and priority only govern behaviour below Android 8.0; from 8.0 on, the
            // channel's importance and sound take over.
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            notificationBuilder.setPriority(Notification.PRIORITY_MAX);
            notificationBuilder.setContentIntent(pendingIntent);

            Notification notification = notificationBuilder.build();

            // On Android 8.0 and later a notification posted to a channel that does not exist is
            // not shown, so the channel is registered before notify on every call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Re-creating a channel whose ID already exists does not change its importance or
                // sound, but the name and description can still be updated, so the description
                // ends up as the latest message text.
                mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription(message);
                mChannel.setShowBadge(true);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                // The audio attributes mark the sound as a notification; like importance, they
                // only take effect when the channel is first created.
                mChannel.setSound(sound, new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build());

                NotificationManager notificationManager = getSystemService(NotificationManager.class);

                notificationManager.createNotificationChannel(mChannel);
                notificationManager.notify(m, notification);

            } else {
                // Android versions before 8.0 have no channels, so the notification is posted
                // directly.
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(m, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the notification for a new equipment inquiry: the title and body come from the data
     * payload and the picture from app_data's inquiryUser. The id, mobile_no and both setting
     * fields must be present, or getString or getBoolean throws and nothing is shown.
     */
    private void SendInquiryNotification(String appData, String title, String message) {
        try {
            Intent intent;
            Uri sound;
            PendingIntent pendingIntent;
            NotificationChannel mChannel;

            // Uses the same truncated-clock id as SendMessageNotification, shared by the
            // PendingIntent and the notification.
            int m = (int) System.currentTimeMillis();
            JSONObject jsnAppData = new JSONObject(appData);
            // getJSONObject throws if inquiryUser is missing or is not an object, which ends the
            // method without a notification.
            JSONObject jsnUser = jsnAppData.getJSONObject("inquiryUser");
            String ToUserImage = "";

            if (jsnUser.has("profile_image") && !jsnUser.isNull("profile_image"))
                ToUserImage = jsnUser.getJSONObject("profile_image").getString("original_file_path");

            String UserId = jsnUser.getString("id");
            String SenderMobileNo = jsnUser.getString("mobile_no");
            boolean messageSetting = jsnUser.getBoolean("message_setting");
            boolean callSetting = jsnUser.getBoolean("call_setting");

            image = MyFirebaseMessagingService.getBitmapFromURL(ToUserImage);

            // Logged-in users open the dashboard with slug "inquiries"; others get sign-up.
            if (objSessionManager.getIsLoggedIn()) {
                intent = new Intent(this, FarmerDashBoardLandingActivity.class);
                intent.putExtra("slug", "inquiries");
            } else
                intent = new Intent(this, SignUpActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(this, m, intent, PendingIntent.FLAG_ONE_SHOT);

            sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Default channel IDd
            String CHANNEL_ID = getString(R.string.channel_id);
            String CHANNEL_NAME = getString(R.string.channel_name);

            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.drawable.ic_noti_logo);
                notificationBuilder.setColor(getResources().getColor(R.color.yellowish_orange));

            } else
                notificationBuilder.setSmallIcon(R.drawable.ic_logo_256);

            // Unlike the chat notification, the title and text are the payload's title and body
            // rather than values taken from app_data.
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);

            notificationBuilder.setLargeIcon(image);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            notificationBuilder.setPriority(Notification.PRIORITY_MAX);
            notificationBuilder.setContentIntent(pendingIntent);

            Notification notification = notificationBuilder.build();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                // All five builders register the same channel ID, so this inquiry text replaces
                // whatever description an earlier builder set.
                mChannel.setDescription(message);
                mChannel.setShowBadge(true);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mChannel.setSound(sound, new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build());

                NotificationManager notificationManager = getSystemService(NotificationManager.class);

                notificationManager.createNotificationChannel(mChannel);
                notificationManager.notify(m, notification);

            } else {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(m, notification);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles equipment inquiries being accepted or cancelled. Only the profile image is read from
     * inquiryUser, so a payload without id or settings still produces a notification, but
     * inquiryUser itself must be present.
     */
    private void SendInquiryStatusNotification(String appData, String title, String message) {
        try {
            Intent intent;
            Uri sound;
            PendingIntent pendingIntent;
            NotificationChannel mChannel;

            int m = (int) System.currentTimeMillis();
            JSONObject jsnAppData = new JSONObject(appData);
            JSONObject jsnUser = jsnAppData.getJSONObject("inquiryUser");
            String ToUserImage = "";

            if (jsnUser.has("profile_image") && !jsnUser.isNull("profile_image"))
                ToUserImage = jsnUser.getJSONObject("profile_image").getString("original_file_path");

            image = MyFirebaseMessagingService.getBitmapFromURL(ToUserImage);

            // The dashboard intent gets no slug extra here, unlike the new-inquiry case.
            if (objSessionManager.getIsLoggedIn())
                intent = new Intent(this, FarmerDashBoardLandingActivity.class);
            else
                intent = new Intent(this, SignUpActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(this, m, intent, PendingIntent.FLAG_ONE_SHOT);

            sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Default channel IDd
            String CHANNEL_ID = getString(R.string.channel_id);
            String CHANNEL_NAME = getString(R.string.channel_name);

            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.drawable.ic_noti_logo);
                notificationBuilder.setColor(getResources().getColor(R.color.yellowish_orange));

            } else
                notificationBuilder.setSmallIcon(R.drawable.ic_logo_256);

            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);

            notificationBuilder.setLargeIcon(image);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            notificationBuilder.setPriority(Notification.PRIORITY_MAX);
            notificationBuilder.setContentIntent(pendingIntent);

            Notification notification = notificationBuilder.build();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription(message);
                mChannel.setShowBadge(true);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mChannel.setSound(sound, new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build());

                NotificationManager notificationManager = getSystemService(NotificationManager.class);

                notificationManager.createNotificationChannel(mChannel);
                notificationManager.notify(m, notification);

            } else {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(m, notification);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shop inquiry requests follow the same path as SendInquiryNotification, including the
     * dashboard slug "inquiries" and the required id, mobile_no and setting fields; only the type
     * string that routes here differs.
     */
    private void SendShopInquiryNotification(String appData, String title, String message) {
        try {
            Intent intent;
            Uri sound;
            PendingIntent pendingIntent;
            NotificationChannel mChannel;

            int m = (int) System.currentTimeMillis();
            JSONObject jsnAppData = new JSONObject(appData);
            JSONObject jsnUser = jsnAppData.getJSONObject("inquiryUser");
            String ToUserImage = "";

            if (jsnUser.has("profile_image") && !jsnUser.isNull("profile_image"))
                ToUserImage = jsnUser.getJSONObject("profile_image").getString("original_file_path");

            String UserId = jsnUser.getString("id");
            String SenderMobileNo = jsnUser.getString("mobile_no");
            boolean messageSetting = jsnUser.getBoolean("message_setting");
            boolean callSetting = jsnUser.getBoolean("call_setting");

            image = MyFirebaseMessagingService.getBitmapFromURL(ToUserImage);

            if (objSessionManager.getIsLoggedIn()) {
                intent = new Intent(this, FarmerDashBoardLandingActivity.class);
                intent.putExtra("slug", "inquiries");
            } else
                intent = new Intent(this, SignUpActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(this, m, intent, PendingIntent.FLAG_ONE_SHOT);

            sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Default channel IDd
            String CHANNEL_ID = getString(R.string.channel_id);
            String CHANNEL_NAME = getString(R.string.channel_name);

            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.drawable.ic_noti_logo);
                notificationBuilder.setColor(getResources().getColor(R.color.yellowish_orange));

            } else
                notificationBuilder.setSmallIcon(R.drawable.ic_logo_256);

            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);

            notificationBuilder.setLargeIcon(image);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            notificationBuilder.setPriority(Notification.PRIORITY_MAX);
            notificationBuilder.setContentIntent(pendingIntent);

            Notification notification = notificationBuilder.build();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription(message);
                mChannel.setShowBadge(true);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mChannel.setSound(sound, new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build());

                NotificationManager notificationManager = getSystemService(NotificationManager.class);

                notificationManager.createNotificationChannel(mChannel);
                notificationManager.notify(m, notification);

            } else {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(m, notification);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shop inquiries being accepted or cancelled follow the status path of
     * SendInquiryStatusNotification: only inquiryUser's profile image is read, and the dashboard
     * opens without a slug.
     */
    private void SendShopStatusInquiryNotification(String appData, String title, String message) {
        try {
            Intent intent;
            Uri sound;
            PendingIntent pendingIntent;
            NotificationChannel mChannel;

            int m = (int) System.currentTimeMillis();
            JSONObject jsnAppData = new JSONObject(appData);
            JSONObject jsnUser = jsnAppData.getJSONObject("inquiryUser");
            String ToUserImage = "";

            if (jsnUser.has("profile_image") && !jsnUser.isNull("profile_image"))
                ToUserImage = jsnUser.getJSONObject("profile_image").getString("original_file_path");

            image = MyFirebaseMessagingService.getBitmapFromURL(ToUserImage);

            if (objSessionManager.getIsLoggedIn())
                intent = new Intent(this, FarmerDashBoardLandingActivity.class);
            else
                intent = new Intent(this, SignUpActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(this, m, intent, PendingIntent.FLAG_ONE_SHOT);

            sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Default channel IDd
            String CHANNEL_ID = getString(R.string.channel_id);
            String CHANNEL_NAME = getString(R.string.channel_name);

            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.drawable.ic_noti_logo);
                notificationBuilder.setColor(getResources().getColor(R.color.yellowish_orange));

            } else
                notificationBuilder.setSmallIcon(R.drawable.ic_logo_256);

            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);

            notificationBuilder.setLargeIcon(image);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            notificationBuilder.setPriority(Notification.PRIORITY_MAX);
            notificationBuilder.setContentIntent(pendingIntent);

            Notification notification = notificationBuilder.build();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription(message);
                mChannel.setShowBadge(true);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mChannel.setSound(sound, new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build());

                NotificationManager notificationManager = getSystemService(NotificationManager.class);

                notificationManager.createNotificationChannel(mChannel);
                notificationManager.notify(m, notification);

            } else {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(m, notification);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads and decodes an image, returning null instead of throwing for any IOException. An
     * empty or malformed src fails in new URL with MalformedURLException, and an HTTP error status
     * makes getInputStream throw. BitmapFactory also returns null when the bytes are not a
     * decodable image.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            // An https URL yields a subclass of HttpURLConnection, so the cast holds; a non-HTTP
            // scheme would throw ClassCastException, which is not an IOException and so reaches
            // the caller's catch-all.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                // try-with-resources closes the stream even when decoding fails, before the outer
                // finally disconnects.
                try (InputStream input = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(input);
                }
            } finally {
                // disconnect runs on both success and failure, after the return value has been
                // computed.
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
