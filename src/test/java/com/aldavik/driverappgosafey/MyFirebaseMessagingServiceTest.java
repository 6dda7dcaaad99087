package com.aldavik.driverappgosafey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;

import com.aldavik.driverappgosafey.utils.SessionManager;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final MyFirebaseMessagingService service =
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    private final NotificationManager manager = service.getSystemService(NotificationManager.class);

    @Test
    public void newTokenIsKeptForTheWebLogin() {
        service.onNewToken("fcm-1");
        assertEquals("fcm-1", new SessionManager(service).getFCMToken());
    }

    @Test
    public void rideRequestInAnyLetterCaseRingsAsAnInsistentAlarm() {
        service.onMessageReceived(new RemoteMessage(
                Map.of("type", "new_Ride", "title", "Ride request", "body", "Pickup at Gate 2"), null));

        NotificationChannel channel = manager.getNotificationChannel("ride_alert_channel");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertEquals(Uri.parse("android.resource://com.aldavik.driverappgosafey/2131755008"), channel.getSound());
        assertEquals(AudioAttributes.USAGE_ALARM, channel.getAudioAttributes().getUsage());
        assertTrue(channel.shouldVibrate());

        Notification notification = shadowOf(manager).getNotification(999);
        assertEquals("ride_alert_channel", notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_INSISTENT) != 0);
        assertEquals("Ride request", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Pickup at Gate 2", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void otherTypesUseTheGeneralChannelAndKeepChangesMadeToIt() {
        service.onMessageReceived(new RemoteMessage(Map.of("type", "PAYMENT"), null));
        manager.getNotificationChannel("gosafe_channel").setName("Trips and payments");
        service.onMessageReceived(new RemoteMessage(Map.of("type", "PAYMENT"), null));

        assertEquals("Trips and payments", manager.getNotificationChannel("gosafe_channel").getName());
        assertNull(manager.getNotificationChannel("ride_alert_channel"));
        assertNull(shadowOf(manager).getNotification(999));
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            assertEquals("gosafe_channel", notification.getChannelId());
            assertEquals(0, notification.flags & Notification.FLAG_INSISTENT);
        }
    }

    @Test
    public void notificationPayloadOverridesTitleAndBodyAndUrlDefaultsToHome() {
        service.onMessageReceived(new RemoteMessage(Map.of("title", "From data", "type", "PROMO"),
                new RemoteMessage.Notification("From payload", "Payload body")));

        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("From payload", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Payload body", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("/", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("url"));
    }
}
