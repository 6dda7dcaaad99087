// Stand-in for Firebase Cloud Messaging, which can't be had here: the messaging host calls
// onNewToken and onMessageReceived on the app's service; this base does nothing with them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
