package com.aldavik.driverappgosafey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String loadedUrl(MainActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void tappedRideNotificationOpensItsPageInANewAndARunningActivity() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(Map.of("type", "NEW_RIDE", "url", "/rides/42"), null));
        NotificationManager manager = service.getSystemService(NotificationManager.class);

        shadowOf(manager).getNotification(999).contentIntent.send();
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        MainActivity started = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        assertEquals("http://localhost:8080/rides/42", loadedUrl(started));

        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("http://localhost:8080/", loadedUrl(running.get()));
        running.newIntent(tap);
        assertEquals("http://localhost:8080/rides/42", loadedUrl(running.get()));
    }
}
