package com.aldavik.driverappgosafey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.aldavik.driverappgosafey.utils.SessionManager;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenSyncTest {

    private final MockWebServer backend = new MockWebServer();
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        backend.start(8080);
        backend.enqueue(new MockResponse());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        backend.shutdown();
    }

    /** The bridge as the web page reaches it, through the name that MainActivity registered. */
    private WebAppBridge bridge() {
        return (WebAppBridge) shadowOf((WebView) activity.findViewById(R.id.webView)).getJavascriptInterface("Android");
    }

    @Test
    public void webLoginSendsTheSavedPushTokenWithTheJwt() throws Exception {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("fcm-7");

        bridge().onLoginSuccess("jwt-abc");

        RecordedRequest request = backend.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST /api/user/update HTTP/1.1", request.getRequestLine());
        assertEquals("jwt-abc", request.getHeader("Authorization"));
        assertEquals("{\"fcmToken\":\"fcm-7\"}", request.getBody().readUtf8());
        assertEquals("jwt-abc", new SessionManager(activity).getToken());
    }

    @Test
    public void webLoginWithoutPushTokenOnlyKeepsTheJwt() throws Exception {
        bridge().onLoginSuccess("jwt-abc");

        assertEquals("jwt-abc", new SessionManager(activity).getToken());
        assertNull(backend.takeRequest(2, TimeUnit.SECONDS));
    }
}
