/*
 * Tests how LockscreenService reacts to screen and unlock broadcasts. Setup saves a video path in
 * AppPrefs and starts the service. The broadcast helper sends an intent, runs the main looper so
 * the registered receiver handles it, and returns the next activity started, or null when none
 * was. The SCREEN_LOCK preference decides whether VideoLockActivity is launched, and an already
 * shown lock activity suppresses a second launch.
 */
package com.dorrotro.wall.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorrotro.common.AppPrefs;
import com.dorrotro.wall.ui.activity.VideoLockActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LockscreenServiceTest {
    private Application app;

    @Before
    public void startService() {
        app = RuntimeEnvironment.getApplication();
        // A video path is saved before the service starts, and no file is written at that path.
        AppPrefs.getInstance(app).saveVideoPath(app.getFilesDir() + "/lock.mp4");
        Robolectric.buildService(LockscreenService.class).create().startCommand(0, 1);
    }

    private Intent broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenOffOrOnOpensTheVideoLockScreen() {
        AppPrefs.getInstance(app).putBoolean("SCREEN_LOCK", true);
        for (String action : new String[] {Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON}) {
            Intent started = broadcast(action);
            assertEquals(VideoLockActivity.class.getName(), started.getComponent().getClassName());
            // An activity started from a service context needs FLAG_ACTIVITY_NEW_TASK.
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }

    @Test
    public void lockScreenOffOpensNothing() {
        AppPrefs.getInstance(app).putBoolean("SCREEN_LOCK", false);
        assertNull(broadcast(Intent.ACTION_SCREEN_OFF));
    }

    @Test
    public void whileShownScreenOnOpensNothingAndUnlockClosesIt() {
        AppPrefs.getInstance(app).putBoolean("SCREEN_LOCK", true);
        // setup() takes the activity through create, start and resume, so it counts as shown
        // before the broadcasts arrive.
        ActivityController<VideoLockActivity> lock = Robolectric.buildActivity(VideoLockActivity.class).setup();

        assertNull(broadcast(Intent.ACTION_SCREEN_ON));
        assertNull(broadcast(Intent.ACTION_USER_PRESENT));
        // ACTION_USER_PRESENT, sent when the user unlocks, must finish the shown lock activity.
        assertTrue(lock.get().isFinishing());

        // Destroying it must clear the reference WallApplication keeps to the shown lock activity.
        lock.destroy();
        assertNull(com.dorrotro.wall.WallApplication.instance.videoLockActivity);
    }
}
