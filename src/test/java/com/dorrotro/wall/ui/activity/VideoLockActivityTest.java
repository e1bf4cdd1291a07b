/*
 * Drives the video lock screen through its gestures and broadcasts. Setup stores a video path and
 * turns the SCREEN_LOCK flag on. It reports the keyguard as locked, then builds the activity and
 * drains the main looper. The tests cover the unlock swipe, the ripple animation, the per-minute
 * date refresh, closing when the keyguard is unlocked, and the menu and double-tap actions. Those
 * actions toggle the volume, post each new value on the event bus, and can turn the lock screen
 * off.
 */
package com.dorrotro.wall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.acg.master.wallpapers.R;
import com.dorrotro.common.AppPrefs;
import com.dorrotro.event.EventBus;
import com.dorrotro.wall.service.LockscreenService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoLockActivityTest {
    /**
     * The Robolectric application, shared by the preferences, the keyguard shadow and the
     * broadcasts.
     */
    private Application app;
    private VideoLockActivity activity;

    @Before
    public void showLockScreen() {
        app = RuntimeEnvironment.getApplication();
        AppPrefs.getInstance(app).saveVideoPath(app.getFilesDir() + "/lock.mp4");
        AppPrefs.getInstance(app).putBoolean("SCREEN_LOCK", true);
        // The keyguard reads as locked while the screen is built; keyguardUnlockClosesIt later
        // flips it to unlocked.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        activity = Robolectric.buildActivity(VideoLockActivity.class).setup().get();
        // Runs work the activity posted while starting up, so each test begins from a settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the unlock circle straight up by dy pixels and lets go. */
    private void swipeUp(int dy) {
        // The swipe starts from the centre of the unlock container and is sent through
        // activity.locker, which is the view that handles the drag.
        View container = activity.findViewById(R.id.fram_UnLockContainer);
        float x = container.getX() + container.getWidth() / 2f;
        float y = container.getY() + container.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.locker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.locker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        // While the finger is still down the container must already be fading, whatever the
        // distance.
        assertTrue(activity.containerView.getAlpha() < 1f);
        activity.locker.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y - dy, 0));
    }

    @Test
    public void shortSwipeCancelsAndLongSwipeUnlocks() {
        // Multiplying before dividing keeps precision: a 320-pixel-wide screen gives 1280 / 9 =
        // 142, where 320 / 9 * 4 would give 140.
        int threshold = app.getResources().getDisplayMetrics().widthPixels * 4 / 9;
        // Half the threshold must snap the container back to full opacity and leave the activity
        // open.
        swipeUp(threshold / 2);
        assertEquals(1f, activity.containerView.getAlpha(), 0f);
        assertFalse(activity.isFinishing());

        // Ten pixels past the threshold must unlock.
        swipeUp(threshold + 10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theRippleRunsAndEachMinuteTickShowsTheCurrentDate() throws Exception {
        ViewGroup ripple = activity.findViewById(R.id.rb_LockRipple);
        // Half a second of main-looper time lets the ripple start animating its first child.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, ripple.getChildAt(0).getVisibility());
        assertTrue(ripple.getChildAt(0).getScaleX() > 1f);

        TextView date = activity.findViewById(R.id.txtv_LockDate);
        // The date shown on opening, which the tick below must show again.
        String today = date.getText().toString();
        // the screen was shown yesterday: its calendar still holds that day
        Field calendar = LockScreenActivity.class.getDeclaredField("calendar");
        calendar.setAccessible(true);
        ((Calendar) calendar.get(activity)).add(Calendar.DATE, -1);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // Delivers the tick on the main looper. Text matching today shows the handler reads the
        // current time rather than formatting the rolled-back calendar.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(today, date.getText().toString());
    }

    @Test
    public void keyguardUnlockClosesIt() {
        // Advances the main looper by 600 ms so work posted with delays up to that has run before
        // the unlock arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(false);
        // The unlocked keyguard plus the user-present broadcast is what must close the screen.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuAndDoubleTapFlipTheVolumeAndMenuTurnsTheLockScreenOff() {
        List<Object> posted = new ArrayList<>();
        // Records each posted event's data in order, so the test can check both toggles.
        EventBus.Subscriber subscriber = event -> posted.add(event.data);
        EventBus.getDefault().register(subscriber);
        // Volume starts off, so the mute item must turn it on.
        AppPrefs.getInstance(app).setVolumeOn(false);
        shadowOf(activity).clickMenuItem(R.id.mute);
        assertTrue(AppPrefs.getInstance(app).isVolumeOn());

        long t = SystemClock.uptimeMillis();
        // Two taps 120 ms apart, each held 30 ms, make one double tap, which flips the volume back
        // off.
        for (long at : new long[]{t, t + 120}) {
            activity.onTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
            activity.onTouchEvent(MotionEvent.obtain(at, at + 30, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        assertFalse(AppPrefs.getInstance(app).isVolumeOn());
        // each toggle posts the value it stored
        assertEquals(List.of(true, false), posted);
        // The default bus is process-wide, so the subscriber is removed before the rest of the
        // test.
        EventBus.getDefault().unregister(subscriber);

        shadowOf(activity).clickMenuItem(R.id.settings);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog and draining the looper lets the handler turn the flag off, stop
        // the service and finish.
        shadowOf(Looper.getMainLooper()).idle();

        // The default here is true, so false proves the flag was written false rather than left
        // unset.
        assertFalse(AppPrefs.getInstance(app).getBoolean("SCREEN_LOCK", true));
        assertEquals(LockscreenService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
