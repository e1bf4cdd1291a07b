/*
 * While it is alive, the service listens for screen-off, screen-on and user-present broadcasts.
 * When the SCREEN_LOCK preference is on, it opens VideoLockActivity for the video lock screen
 * type. startBackground starts it plainly. launchForeground, on API 26 and up, starts it as a
 * foreground service, and onStartCommand answers that by posting a notification. The receiver is
 * registered in onCreate and unregistered in onDestroy, so it exists only for the service's
 * lifetime.
 */
package com.dorrotro.wall.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.acg.master.wallpapers.R;
import com.dorrotro.common.AppPrefs;
import com.dorrotro.event.BusEvent;
import com.dorrotro.event.EventBus;
import com.dorrotro.log.Logger;
import com.dorrotro.wall.WallApplication;
import com.dorrotro.wall.ui.activity.VideoLockActivity;

public class LockscreenService extends Service {

    private LockscreenReceiver receiver;

    public final IBinder binder = new LocalBinder();

    /**
     * Creates the silent, high-importance channel only if it is missing, then promotes the service
     * with notification id 1. After startForegroundService the platform expects this call
     * promptly, and the channel API needs API 26, which the caller checks.
     */
    private void showForegroundNotification() {

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager.getNotificationChannel("wallpaper_notification_channel_No3") == null) {
            String channelName = getString(R.string.app_name);
            String channelDescription = getString(R.string.wallpaper_daemon);
            NotificationChannel channel = new NotificationChannel("wallpaper_notification_channel_No3", channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(channelDescription);
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);
            manager.createNotificationChannel(channel);
        }

        startForeground(1,
                new Notification.Builder(this)
                        .setContentTitle(getString(R.string.wallpaper_daemon))
                        .setContentText(getString(R.string.lockscreen_notification_content))
                        .setSmallIcon(R.drawable.ic_launcher_foreground)
                        .setChannelId("wallpaper_notification_channel_No3")
                        .build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        String mode;

        if (intent != null){
            mode = intent.getStringExtra("mode");
        }
        else {
            // A null intent gets the same literal that startBackground sends; only "foreground"
            // changes the behavior below.
            mode = "backgroud";
        }

        Logger.log("LockscreenService", "onStartCommand startId = %s, mode = %s", startId, mode);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only the foreground mode on API 26 and up posts the notification; any other mode
            // leaves the service in the background.
            if ("foreground".equals(mode)){
                showForegroundNotification();
            }
        }
        // The default Service result is START_STICKY, so a killed service may be restarted with
        // the null intent handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Exceptions are swallowed; for example, API 26 and up throws IllegalStateException when a
     * background app calls startService.
     */
    public static void startBackground(Context context) {
        try {
            Intent intent = new Intent(context, LockscreenService.class);
            intent.putExtra("mode", "backgroud");
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.startService(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing on API 25 and below, so there only startBackground starts the service.
     */
    public static void launchForeground(Context context) {
        Intent intent = new Intent(context, LockscreenService.class);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra("mode", "foreground");
            context.startForegroundService(intent);
        }
    }

    /**
     * When no client is bound, stopping runs onDestroy, which unregisters the receiver.
     */
    public static void stopLockscreen(Context context){
        Intent intent = new Intent(context, LockscreenService.class);
        context.stopService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The LocalBinder has no methods, so binding gives a client no calls, though the binding
        // keeps the service running.
        return this.binder;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        Logger.log("LockscreenService", "onCreate");

        // Screen on/off broadcasts reach only receivers registered at runtime, which is why the
        // receiver is registered here rather than declared statically.
        receiver = new LockscreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        Logger.log("LockscreenService", "onDestroy");

        // Pairs with the registration in onCreate, which needs a matching unregister when the
        // service is destroyed.
        unregisterReceiver(receiver);
        receiver = null;
    }

    public class LocalBinder extends Binder {
    }

    /**
     * A static nested class, so it holds no reference to the service; it rereads AppPrefs on every
     * broadcast.
     */
    public static class LockscreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            Logger.log("LockscreenReceiver", "action = %s", action);

            AppPrefs config = AppPrefs.getInstance(context);

            // Nothing happens while SCREEN_LOCK is false, which is also the default when it is
            // unset.
            if (config.getBoolean("SCREEN_LOCK", false)) {
                String wallType = null;
                if (Intent.ACTION_SCREEN_OFF.equals(action)){
                    wallType = config.getLockscreenType();
                }
                else if (Intent.ACTION_SCREEN_ON.equals(action)){
                    wallType = config.getLockscreenType();
                    // skip when the video lock screen is already shown
                    if (!"video".equals(wallType) || WallApplication.instance.videoLockActivity != null){
                        return;
                    }
                }
                else if (Intent.ACTION_USER_PRESENT.equals(action)){
                    // Unlocking posts a bus event with code 9 for other listeners and never
                    // launches the activity.
                    EventBus.getInstance().post(new BusEvent(9));
                    return;
                }
                // Reached on screen-off, or on screen-on after passing the check above.
                launchVideoLock(context, wallType);
            }
        }

        /**
         * Starts VideoLockActivity only for the video type; NEW_TASK is required because a
         * receiver's context is not an activity.
         */
        private void launchVideoLock(Context context, String wallType) {
            Intent intent = new Intent();

            if ("video".equals(wallType)){
                intent.setClass(context, VideoLockActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                context.startActivity(intent);
            }
        }
    }
}
