/*
 * Receives Firebase Cloud Messaging pushes and turns the JSON held under a "data" key into a
 * system notification. onMessageReceived logs the sender. When the data map is non-empty, it
 * passes the "data" value to showCustomNotification, which parses it with Gson into a CustomAction
 * and builds a notification on the "push" channel. The action code chooses what a tap does: 1
 * opens action.url in a viewer, 3 opens the video preview with action.wallpaper, and any other
 * code posts nothing. Any exception while parsing or posting is caught and logged, so a bad
 * payload drops the notification without ending the service.
 */
package com.dorrotro.wall.service.msg;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.acg.master.wallpapers.R;
import com.dorrotro.log.Logger;
import com.dorrotro.wall.model.CustomAction;
import com.dorrotro.wall.ui.activity.VideoPreviewActivityEX;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

public class WallpaperMessagingService extends FirebaseMessagingService {
    /** From Android 8 (O) a notification is shown only on a channel that the app created. */
    private static final String PUSH_CHANNEL = "push";

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Logger.log("MyFirebaseMsgService", "onMessageReceived");
        Logger.log("MyFirebaseMsgService", "From: %S", remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Logger.log("MyFirebaseMsgService", "Message data payload: %s", remoteMessage.getData());
            // With no "data" key this is null, Gson returns null for null input, and reading
            // action.title below then throws; the catch in showCustomNotification logs it.
            String data = remoteMessage.getData().get("data");
            showCustomNotification(this.getApplication(), data);
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // A notification payload is only logged; no notification is built from it here.
            Logger.log("MyFirebaseMsgService", "Message Notification Body: %s", remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // FCM calls this whenever it issues a new registration token for this install.
        handleToken(token);
    }

    private void handleToken(@Nullable String token) {

    }

    /**
     * The title, text, sound, icon and auto-cancel are set before the action branch, so both tap
     * targets share them.
     */
    private void showCustomNotification(Context context, String data) {

        try {
            Gson gson = new Gson();
            CustomAction action = gson.fromJson(data, CustomAction.class);

            // The channel id given here must match the channel created just before notify on
            // Android O and later, or the notification is not shown there.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PUSH_CHANNEL);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentTitle(action.title);
            builder.setContentText(action.msg);
            builder.setAutoCancel(true);
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            builder.setSmallIcon(R.drawable.ic_logo);

            if (action.action == 1) {
                // open the URL
                Intent startIntent = new Intent();
                startIntent.setAction(Intent.ACTION_VIEW);
                // NEW_TASK is needed because the context passed in is the Application, not an
                // Activity.
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A null url makes Uri.parse throw, and the catch below logs it.
                startIntent.setData(Uri.parse(action.url));

                PendingIntent pendingIntent;
                // From Android 12 (S) a PendingIntent must declare its mutability, so
                // FLAG_IMMUTABLE is added there to FLAG_UPDATE_CURRENT, which every version uses.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(context, 0, startIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    pendingIntent = PendingIntent.getActivity(context, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                builder.setContentIntent(pendingIntent);
            } else if (action.action == 3){
                // open the wallpaper preview
                if (action.wallpaper != null) {
                    Intent startIntent = new Intent(context, VideoPreviewActivityEX.class);
                    startIntent.putExtra("KEY_WALLPAPER", action.wallpaper);
                    PendingIntent pendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // Both pushes use request code 0 with the same component, and extras do
                        // not count when intents are matched. FLAG_UPDATE_CURRENT therefore puts
                        // the newest wallpaper into any earlier pending intent.
                        pendingIntent = PendingIntent.getActivity(context, 0, startIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pendingIntent = PendingIntent.getActivity(context, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    builder.setContentIntent(pendingIntent);
                }
            } else {
                // Action codes other than 1 and 3 end here, so nothing is posted.
                return;
            }

            Notification notification = builder.build();
            NotificationManager notificationManager = (NotificationManager)WallpaperMessagingService.this.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists with the same values does nothing, so
                // calling this on every push is harmless; the channel name comes from
                // R.string.push_channel.
                notificationManager.createNotificationChannel(new NotificationChannel(PUSH_CHANNEL,
                        context.getString(R.string.push_channel), NotificationManager.IMPORTANCE_DEFAULT));
            }
            // The fixed id 0 makes each new push replace the one already shown.
            notificationManager.notify(0, notification);
        } catch (Exception e) {
            Logger.e("MyFirebaseMsgService", "custom message parse error = %s",
                    e.getMessage());
        }

    }

}
