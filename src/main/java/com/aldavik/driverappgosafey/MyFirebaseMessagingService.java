/*
 * Receives Firebase Cloud Messaging events for the driver app. New registration tokens are stored
 * through SessionManager so the login bridge can later send them to the backend. Each incoming
 * message is reduced to title, body, url and type, and sendNotification posts it either on a loud
 * alarm-style channel (type NEW_RIDE) or on a default channel. Tapping the notification opens
 * MainActivity with ACTION_OPEN_URL and the url as an extra.
 */
package com.aldavik.driverappgosafey;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.aldavik.driverappgosafey.utils.SessionManager;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM_Service";
    private static final String RIDE_CHANNEL_ID = "ride_alert_channel";
    private static final String GENERAL_CHANNEL_ID = "gosafe_channel";

    // Action string jo MainActivity ko khabar degi notification click ke baare mein
    public static final String ACTION_OPEN_URL = "com.aldavik.driverappgosafey.OPEN_URL";

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // Only the local copy is written here; the token reaches the backend later, when
        // WebAppBridge.onLoginSuccess reads it back and passes it to MainActivity with the web
        // JWT.
        SessionManager sessionManager = new SessionManager(getApplicationContext());
        sessionManager.saveFCMToken(token);
        Log.d(TAG, "New Token: " + token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // These defaults cover payloads missing a key; for example, a data message carrying only
        // "type" still shows "GoSafe Alert" and opens "/".
        String title = "GoSafe Alert";
        String body = "New Update Received";
        String url = "/";
        String type = "default";

        if (!remoteMessage.getData().isEmpty()) {
            Map<String, String> data = remoteMessage.getData();
            title = data.getOrDefault("title", "GoSafe Alert");
            body = data.getOrDefault("body", "New Update Received");
            url = data.getOrDefault("url", "/");
            type = data.getOrDefault("type", "default");
            Log.d(TAG, "Data Payload Received: " + type);
        }

        // A notification block overrides the data values for title and body, copying its getters
        // as returned, so a block without a title leaves title null instead of the default; url
        // and type come only from data.
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        }

        sendNotification(title, body, url, type);
    }

    private void sendNotification(String title, String body, String url, String type) {
        // Matching ignores case, so "new_ride" also selects the ride path; any other type falls to
        // the general channel.
        boolean isRideRequest = type.equalsIgnoreCase("NEW_RIDE");
        // Ride alerts play the bundled raw "alert" resource through an android.resource URI, and
        // all others use the system default notification sound.
        String channelId = isRideRequest ? RIDE_CHANNEL_ID : GENERAL_CHANNEL_ID;
        
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // 1. Sound Uri
        Uri soundUri = isRideRequest
                ? Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + R.raw.alert)
                : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // 2. Setup Notification Channels (Android 8.0+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26, where a channel's sound, vibration and importance
            // are fixed at creation and override the matching builder settings below.
            if (notificationManager != null) {
                if (isRideRequest) {
                    // CHANNEL DELETION: Purane channels clear karne ke liye taaki naya sound force ho sake
                    notificationManager.deleteNotificationChannel(RIDE_CHANNEL_ID);
                    
                    // Ride Alerts Channel Setup
                    NotificationChannel rideChannel = new NotificationChannel(
                            RIDE_CHANNEL_ID,
                            "Ride Request Alerts",
                            NotificationManager.IMPORTANCE_HIGH
                    );
                    rideChannel.setSound(soundUri, new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_ALARM)
                            .build());
                    rideChannel.enableVibration(true);
                    // Values alternate wait and buzz in milliseconds: no initial delay, then three
                    // one-second buzzes separated by half-second pauses.
                    rideChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000, 500, 1000}); // 3-pulse pattern
                    rideChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    notificationManager.createNotificationChannel(rideChannel);
                } else {
                    // General Channel Setup
                    if (notificationManager.getNotificationChannel(GENERAL_CHANNEL_ID) == null) {
                        // The general channel is created only once, and later messages find it and
                        // leave any settings the user changed untouched.
                        NotificationChannel generalChannel = new NotificationChannel(
                                GENERAL_CHANNEL_ID,
                                "General Notifications",
                                NotificationManager.IMPORTANCE_DEFAULT
                        );
                        notificationManager.createNotificationChannel(generalChannel);
                    }
                }
            }
        }

        // --- 3. PENDING INTENT SETUP (Click karne par kya hoga) ---
        Intent intent = new Intent(this, MainActivity.class);

        // Action set karo taaki MainActivity samajh sake
        intent.setAction(ACTION_OPEN_URL);
        // CLEAR_TOP with SINGLE_TOP lets a MainActivity already on top receive this intent through
        // onNewIntent rather than a second instance being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // URL jo MainActivity kholegi
        intent.putExtra("url", url);

        // Requesting unique requestCode to prevent collisions/caching issues
        int uniqueCode = (int) System.currentTimeMillis();

        // The millisecond request code gives each message its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not rewrite an earlier notification's url. The int cast keeps
        // only the low 32 bits, so the code may be negative.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                uniqueCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // 4. Notification Builder
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        // The small icon is the launcher mipmap, not the drawable ic_notification.
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        // Explicit setup for older Android versions (API < 26)
                        .setSound(soundUri)
                        .setVibrate(new long[]{0, 1000, 500, 1000, 500, 1000})
                        .setPriority(isRideRequest ? NotificationCompat.PRIORITY_MAX : NotificationCompat.PRIORITY_DEFAULT)
                        // Pop-up dialog support (for HUD screens), for ride requests only
                        .setCategory(isRideRequest ? NotificationCompat.CATEGORY_ALARM : null)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        // Full screen intent allows pop-up even if screen is awake/unlocked on some devices
                        .setFullScreenIntent(isRideRequest ? pendingIntent : null, isRideRequest)
                        // Intent jo click karne par MainActivity kholega
                        .setContentIntent(pendingIntent);

        if (notificationManager != null) {
            Notification notification = notificationBuilder.build();
            if (isRideRequest) {
                // FLAG_INSISTENT makes the ride sound repeat until the notification is cancelled
                // or the notification shade is opened.
                notification.flags |= Notification.FLAG_INSISTENT;
            }
            // Ride alerts share a fixed ID; others reuse the request code so they don't overwrite each other
            int notificationId = isRideRequest ? 999 : uniqueCode;
            // With the fixed ID 999, a new ride request replaces one still showing and alerts
            // again.
            notificationManager.notify(notificationId, notification);
        }
    }
}
