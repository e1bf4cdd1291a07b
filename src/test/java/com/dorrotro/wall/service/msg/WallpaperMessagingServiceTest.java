/*
 * Checks what the messaging service posts for each kind of incoming push. Each test builds the
 * service with Robolectric, passes it JSON under the message's "data" key and reads the result
 * back from the shadow notification manager. An action-1 message should open its URL in a viewer.
 * An action-3 message should open the video preview for the embedded wallpaper. Action 2,
 * malformed JSON and a missing payload should post nothing.
 */
package com.dorrotro.wall.service.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorrotro.wall.model.Wallpaper;
import com.dorrotro.wall.ui.activity.VideoPreviewActivityEX;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperMessagingServiceTest {
    /**
     * Created fresh before each test, so no posted notification carries over from one test to the
     * next.
     */
    private WallpaperMessagingService service;
    private NotificationManager notifications;

    @Before
    public void startService() {
        service = Robolectric.buildService(WallpaperMessagingService.class).create().get();
        // Taken from the service's own context so the shadow sees exactly what the service posts.
        notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Returns the notification with id 0 after one message, or null if none was posted; because
     * both wallpaper messages are read back under id 0, the second must replace the first.
     */
    private Notification receive(String data) {
        service.onMessageReceived(new RemoteMessage.Builder("sender").addData("data", data).build());
        return shadowOf(notifications).getNotification(0);
    }

    @Test
    public void aLinkMessagePostsANotificationThatOpensItsUrl() {
        Notification notification = receive("{\"title\":\"New\",\"msg\":\"Fresh wallpapers\",\"action\":1,\"url\":\"https://example.com/new\"}");

        // The channel the notification names must exist, or the platform would not show it.
        assertNotNull(notifications.getNotificationChannel(notification.getChannelId()));
        // The shadow exposes the intent the PendingIntent wraps, so the test can check where a tap
        // leads without firing it.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://example.com/new"), open.getData());
    }

    @Test
    public void aWallpaperMessageOpensItsPreviewAndOtherActionsOrBadJsonPostNothing() {
        Notification notification = receive("{\"title\":\"Sea\",\"msg\":\"Today\",\"action\":3,"
                + "\"wallpaper\":{\"id\":7,\"title\":\"Sea\",\"url\":\"http://localhost/v1.mp4\",\"paper_type\":\"video\"}}");
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(VideoPreviewActivityEX.class.getName(), open.getComponent().getClassName());
        assertEquals(7, ((Wallpaper) open.getSerializableExtra(VideoPreviewActivityEX.KEY_WALLPAPER)).id);

        // A second wallpaper message under the same id must carry its own wallpaper (id 8), not
        // the extras stored with the first one's pending intent.
        notification = receive("{\"title\":\"Hills\",\"msg\":\"Today\",\"action\":3,"
                + "\"wallpaper\":{\"id\":8,\"title\":\"Hills\",\"url\":\"http://localhost/v2.mp4\",\"paper_type\":\"video\"}}");
        open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(8, ((Wallpaper) open.getSerializableExtra(VideoPreviewActivityEX.KEY_WALLPAPER)).id);

        // Clearing first means the emptiness check below counts only what the next three messages
        // post.
        notifications.cancelAll();
        receive("{\"title\":\"Hi\",\"msg\":\"Hello\",\"action\":2,\"url\":\"https://example.com\"}");
        receive("{\"title\": oops");
        receive(null);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
