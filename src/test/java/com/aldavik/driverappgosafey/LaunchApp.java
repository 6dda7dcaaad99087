package com.aldavik.driverappgosafey;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Starts the app in Robolectric as the launcher would: mvn -B test -Dtest=LaunchApp */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.webView));
        System.out.println("GoSafe driver app loaded " + webView.getLastLoadedUrl());
        System.out.println("JavaScript interface \"Android\": " + webView.getJavascriptInterface("Android"));
    }
}
