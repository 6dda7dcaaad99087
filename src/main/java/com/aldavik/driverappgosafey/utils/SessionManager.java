package com.aldavik.driverappgosafey.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the private "gosafe_session" preferences holding the JWT and FCM token. A new instance
 * over the same file sees earlier writes.
 */
public class SessionManager {
    // Shared Preferences ka naam
    private static final String PREF_NAME = "gosafe_session";

    // Keys (Variable Names store karne ke liye)
    private static final String KEY_JWT = "jwt_token";
    private static final String KEY_FCM = "fcm_token";

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    // --- JWT TOKEN FUNCTIONS ---
    public void saveToken(String token) {
        // apply() writes asynchronously, but a later getString in this process already returns the
        // new value.
        editor.putString(KEY_JWT, token);
        editor.apply();
    }

    public String getToken() {
        return pref.getString(KEY_JWT, null); // null means abhi tak login nahi hua
    }

    // --- FCM TOKEN FUNCTIONS ---
    public void saveFCMToken(String fcmToken) {
        editor.putString(KEY_FCM, fcmToken);
        editor.apply();
    }

    public String getFCMToken() {
        // Returns null when no FCM token has been saved yet.
        return pref.getString(KEY_FCM, null);
    }
}
