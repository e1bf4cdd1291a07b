// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (a push service the app cannot
// reach here): the service that push messages and new registration tokens are handed to.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Both callbacks are empty and onBind gives null, so nothing reaches a subclass.
 */
public class FirebaseMessagingService extends Service {

    /** A push message arrived for this app. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** The device got a new registration token. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
