/*
 * Tests playback in the VideoWallService engine using Robolectric's ShadowMediaPlayer. Setup
 * records every MediaPlayer the engine creates, resets ShadowWallpapers.cleared and builds a fresh
 * engine. start then hands the engine FakeHolder as if the system had created its surface. Videos
 * are copies of one MP4 registered with the shadow player, so state, volume and data source can be
 * read back from the shadows. The tests cover looping, volume toggled by a double tap, pausing
 * when hidden, switching a remote path to its downloaded file, and the messages for broken or
 * missing files.
 */
package com.dorrotro.wall.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.acg.master.wallpapers.R;
import com.dorrotro.common.AppPrefs;
import com.dorrotro.host.ShadowWallpapers;
import com.dorrotro.wall.WallApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoEngineTest {
    /**
     * Filled in creation order by the create listener. Index 0 is the engine's first player, and
     * index 1 is the one made on a switch.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private AppPrefs prefs;
    private WallpaperService.Engine engine;
    private final SurfaceHolder holder = new FakeHolder();

    @Before
    public void setUp() {
        // A static flag, reset so that a value left by an earlier test can't satisfy the wait in
        // the broken-video test.
        ShadowWallpapers.cleared = false;
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        prefs = AppPrefs.getInstance(WallApplication.instance);
        engine = Robolectric.buildService(VideoWallService.class).create().get().onCreateEngine();
    }

    /** A placeholder video in the download folder, made known to the host's media player. */
    private String video(String name) throws IOException {
        File file = new File(WallApplication.instance.getDownloadDir(), name);
        Files.copy(new File("stubs/server/files/v1.mp4").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // MediaInfo(4000, 0) makes the shadow player treat the file as a 4000 ms video with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new MediaInfo(4000, 0));
        return file.getAbsolutePath();
    }

    private void start() {
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
    }

    /**
     * A down and an up at the same point, 30 ms apart, make one tap.
     */
    private void tap(long at) {
        engine.onTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
        engine.onTouchEvent(MotionEvent.obtain(at, at + 30, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void loopsTheSavedVideoPausesAndSwitches() throws IOException {
        prefs.saveVideoPath(video("first.mp4"));
        start();

        MediaPlayer player = players.get(0);
        assertEquals(State.STARTED, shadowOf(player).getState());
        assertTrue(player.isLooping());
        // Playback starts muted.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);

        long now = SystemClock.uptimeMillis();
        // With touch disabled, two taps 120 ms apart leave the volume off. After touch is enabled,
        // the same double tap turns it on and sets the player's volume to 1.
        prefs.putBoolean("TOUCH_ENABLED", false);
        tap(now);
        tap(now + 120);
        assertFalse(prefs.isVolumeOn());
        prefs.putBoolean("TOUCH_ENABLED", true);
        tap(now + 1000);
        tap(now + 1120);
        assertTrue(prefs.isVolumeOn());
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);

        // Hiding the engine pauses the player rather than releasing it.
        engine.onVisibilityChanged(false);
        assertEquals(State.PAUSED, shadowOf(player).getState());

        // A remote path whose video was downloaded plays the local file.
        String local = video("second.mp4");
        prefs.saveVideoPath("http://127.0.0.1:8765/files/second.mp4");
        engine.onVisibilityChanged(true);
        // The changed path makes the engine release the old player (END) and create a new one. The
        // new player plays the local copy named after the URL's file name, at full volume.
        assertEquals(State.END, shadowOf(player).getState());
        MediaPlayer next = players.get(1);
        assertEquals(State.STARTED, shadowOf(next).getState());
        assertEquals(DataSource.toDataSource(local), shadowOf(next).getDataSource());
        assertEquals(1f, shadowOf(next).getRightVolume(), 0f);
    }

    @Test
    public void brokenOrMissingVideoShowsItsMessage() throws Exception {
        String broken = video("broken.mp4");
        // Setting this data source throws, so preparing the video fails.
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken), new IllegalStateException("bad codec"));
        prefs.saveVideoPath(broken);
        start();
        assertEquals(WallApplication.instance.getString(R.string.bl), ShadowToast.getTextOfLatestToast());
        // The wallpaper is cleared asynchronously, so the test polls the flag for up to five
        // seconds.
        long until = System.currentTimeMillis() + 5000;
        while (!ShadowWallpapers.cleared && System.currentTimeMillis() < until) {
            Thread.sleep(10);
        }
        assertTrue(ShadowWallpapers.cleared);

        prefs.saveVideoPath(new File(WallApplication.instance.getDownloadDir(), "gone.mp4").getAbsolutePath());
        engine.onVisibilityChanged(true);
        // No new player is created for a missing file, and the not-found message is shown instead.
        assertEquals(1, players.size());
        assertEquals("Wallpaper Master can not find the file.", ShadowToast.getTextOfLatestToast());
    }

    private static ShadowMediaPlayer shadowOf(MediaPlayer player) {
        return org.robolectric.Shadows.shadowOf(player);
    }

    /** The surface holder that the system would hand the engine. */
    static class FakeHolder implements SurfaceHolder {
        /**
         * A real Surface over a SurfaceTexture gives the engine a usable surface. Canvas locking
         * returns null because nothing is drawn through the holder.
         */
        private final Surface surface = new Surface(new SurfaceTexture(false));

        @Override public void addCallback(Callback callback) {}
        @Override public void removeCallback(Callback callback) {}
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) {}
        @Override public void setFixedSize(int width, int height) {}
        @Override public void setSizeFromLayout() {}
        @Override public void setFormat(int format) {}
        @Override public void setKeepScreenOn(boolean screenOn) {}
        @Override public Canvas lockCanvas() { return null; }
        @Override public Canvas lockCanvas(Rect dirty) { return null; }
        @Override public void unlockCanvasAndPost(Canvas canvas) {}
        /**
         * Reports a 1080 by 1920 frame as the surface size.
         */
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, 1080, 1920); }
        @Override public Surface getSurface() { return surface; }
    }
}
