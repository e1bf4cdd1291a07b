/*
 * Runs the video preview screen against a local content server that serves stub files. Downloading
 * a wallpaper's video must store the exact bytes, record the download in the repository and make
 * the file the current video. It must then ask the system to change the live wallpaper, and the
 * lock button must enable the lock-screen service. A failed download must leave the previous
 * video, no file, no partial file and no record. The player must start once preparation finishes
 * and be released if the screen closes first.
 */
package com.dorrotro.wall.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import com.acg.master.wallpapers.R;
import com.dorrotro.common.AppPrefs;
import com.dorrotro.wall.WallApplication;
import com.dorrotro.wall.dao.TaskModel;
import com.dorrotro.wall.dao.Wallpaper;
import com.dorrotro.wall.helper.VideoNavigator;
import com.dorrotro.wall.helper.WallpaperRepository;
import com.dorrotro.wall.service.LockscreenService;
import com.dorrotro.wall.task.TaskManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityEXTest {
    /**
     * Started before and stopped after each test, so every test gets a fresh server.
     */
    private ContentServer server;
    /**
     * Base URL of the served files, ending in a slash so a file name can be appended.
     */
    private String files;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port; the actual port is read back just below.
        server = new ContentServer(0, new File(ContentServer.DEFAULT_CATALOGUE));
        server.start();
        files = "http://127.0.0.1:" + server.getPort() + "/files/";
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds the model passed to the screen: the title is "Sea " plus the id, and the video and
     * cover point at the local server.
     */
    private com.dorrotro.wall.model.Wallpaper wallpaper(int id, String video) {
        com.dorrotro.wall.model.Wallpaper wallpaper = new com.dorrotro.wall.model.Wallpaper();
        wallpaper.id = id;
        wallpaper.title = "Sea " + id;
        wallpaper.url = files + video;
        wallpaper.cover = files + "cover_blue.png";
        wallpaper.price = 3;
        return wallpaper;
    }

    /**
     * Waits up to 100 times 50 ms (five seconds) for the background task to stop. It then drains
     * the main looper so the task's completion callbacks run before the assertions. A task still
     * running after that is not an error here; the later assertions fail instead.
     */
    private static void finish(TaskModel task) throws InterruptedException {
        for (int i = 0; i < 100 && task.isRunning(); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheWallpaperDownloadsItsVideoAndSetsItAsHomeThenLockScreen() throws Exception {
        com.dorrotro.wall.model.Wallpaper sea = wallpaper(41, "v1.mp4");
        Intent intent = new Intent().putExtra(VideoPreviewActivityEX.KEY_WALLPAPER, sea);
        VideoPreviewActivityEX activity = Robolectric.buildActivity(VideoPreviewActivityEX.class, intent).setup().get();
        assertEquals("Sea 41", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        // Setting the home wallpaper starts the download first.
        activity.home.performClick();
        // The task is looked up by the id derived from the URL and file name, the same key the
        // screen uses.
        finish(TaskManager.getInstance().getTask(VideoNavigator.taskIdFor(sea.url, "v1.mp4")));

        File file = new File(WallApplication.instance.getDownloadDir(), "v1.mp4");
        // The downloaded file must equal the stub the server serves, byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/v1.mp4").toPath()), Files.readAllBytes(file.toPath()));
        assertEquals("Downloaded", activity.download.getText().toString());
        List<Wallpaper> rows = WallpaperRepository.getInstance().getDownloadedWallpapers();
        assertEquals(1, rows.size());
        assertEquals(41, rows.get(0).getWId());
        assertEquals(file.getAbsolutePath(), rows.get(0).getPath());
        // The download path becomes the current video, which the live wallpaper plays.
        assertEquals(file.getAbsolutePath(), AppPrefs.getInstance(activity).getCurrentVideoPath());
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // Turned off first, so the assertion below proves the lock button turned it on.
        AppPrefs.getInstance(activity).putBoolean("SCREEN_LOCK", false);
        activity.lock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPrefs.getInstance(activity).getBoolean("SCREEN_LOCK", false));
        assertEquals(LockscreenService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theVideoPlaysOncePreparedAndItsPlayerIsReleasedWhileStillPreparing() {
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer created, in order, so the first and second openings can be
        // told apart.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        com.dorrotro.wall.model.Wallpaper sea = wallpaper(43, "v1.mp4");
        // Registers the URL with a duration of 4000 ms and a preparation delay of 100 ms, so
        // preparing finishes only after 100 ms of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sea.url), new MediaInfo(4000, 100));
        Intent intent = new Intent().putExtra(VideoPreviewActivityEX.KEY_WALLPAPER, sea);
        ActivityController<VideoPreviewActivityEX> controller = Robolectric.buildActivity(VideoPreviewActivityEX.class, intent).setup();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(controller.get().videoView).getFakeSurfaceHolder();
        // The fake holder does not call back by itself; announcing the surface is what makes the
        // screen open the video.
        holder.getCallbacks().forEach(callback -> callback.surfaceCreated(holder));
        // Exactly the preparation delay, so the first player is prepared and started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(State.STARTED, shadowOf(players.get(0)).getState());

        // a new surface opens the video again; the screen closes before it is prepared
        holder.getCallbacks().forEach(callback -> callback.surfaceCreated(holder));
        // Closing the screen before the second player's 100 ms pass must still release that
        // player, leaving it in END.
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(players.get(1)).getState());
    }

    @Test
    public void aFailedDownloadSetsNothingAndLeavesNoFileOrRecord() throws Exception {
        // A file the server does not serve, so the download task fails.
        com.dorrotro.wall.model.Wallpaper gone = wallpaper(42, "gone.mp4");
        Intent intent = new Intent().putExtra(VideoPreviewActivityEX.KEY_WALLPAPER, gone);
        VideoPreviewActivityEX activity = Robolectric.buildActivity(VideoPreviewActivityEX.class, intent).setup().get();
        // A previous video path, which the failed download must leave in place.
        AppPrefs.getInstance(activity).saveVideoPath("before.mp4");

        activity.homeLock.performClick();
        TaskModel task = TaskManager.getInstance().getTask(VideoNavigator.taskIdFor(gone.url, "gone.mp4"));
        finish(task);

        // The task must end as failed, not just stop running.
        assertEquals(TaskModel.STATUS_FAILED, task.getStatus());
        assertEquals("Download", activity.download.getText().toString());
        assertEquals("before.mp4", AppPrefs.getInstance(activity).getCurrentVideoPath());
        assertFalse(new File(WallApplication.instance.getDownloadDir(), "gone.mp4").exists());
        // No partial ".part" file may be left behind after the failure.
        assertFalse(new File(WallApplication.instance.getDownloadDir(), "gone.mp4.part").exists());
        assertTrue(WallpaperRepository.getInstance().getDownloadedWallpapers().isEmpty());
    }
}
