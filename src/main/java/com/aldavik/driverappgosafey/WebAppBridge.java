/*
 * Exposes a method to JavaScript in the app's WebView. After a web login, the page passes its JWT,
 * which is stored via SessionManager. It is then sent through MainActivity, together with the FCM
 * token saved earlier by the messaging service.
 */
package com.aldavik.driverappgosafey;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.aldavik.driverappgosafey.utils.SessionManager;

public class WebAppBridge {

    private final Context context;

    public WebAppBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void onLoginSuccess(String token) {
        Log.d("WebAppBridge", "\ud83c\udf0d WEB SE TOKEN AAYA");

        // SessionManager setup
        SessionManager sessionManager = new SessionManager(context);

        // 1. Token Save karein
        sessionManager.saveToken(token);

        // 2. Saved FCM Token nikalein
        String fcmToken = sessionManager.getFCMToken();

        if (context instanceof MainActivity) {
            MainActivity activity = (MainActivity) context;

            // JavascriptInterface calls arrive on a WebView background thread, so the toast and
            // the backend call are posted to the UI thread.
            activity.runOnUiThread(() -> {
                Toast.makeText(context, "Syncing Security Session...", Toast.LENGTH_SHORT).show();

                if (fcmToken != null) {
                    // FCM token ko backend tak bhejein
                    activity.sendFCMTokenToBackend(token, fcmToken);
                } else {
                    Log.e("WebAppBridge", "\u274c FCM Token null hai! Sync fail.");
                }
            });
        }
    }
}
