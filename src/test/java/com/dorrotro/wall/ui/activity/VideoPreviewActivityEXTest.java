package com.dorrotro.wall.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorrotro.wall.WallApplication;
import com.dorrotro.wall.dao.TaskModel;
import com.dorrotro.wall.dao.Wallpaper;
import com.dorrotro.wall.helper.VideoNavigator;
import com.dorrotro.wall.helper.WallpaperRepository;
import com.dorrotro.wall.task.TaskManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityEXTest {
    private static final byte[] VIDEO = new byte[100_000];
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        for (int i = 0; i < VIDEO.length; i++) {
            VIDEO[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/videos/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().endsWith("/sea.mp4");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? VIDEO.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(VIDEO);
                }
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/videos/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static com.dorrotro.wall.model.Wallpaper wallpaper(int id, String url) {
        com.dorrotro.wall.model.Wallpaper wallpaper = new com.dorrotro.wall.model.Wallpaper();
        wallpaper.id = id;
        wallpaper.title = "Sea " + id;
        wallpaper.url = url;
        wallpaper.price = 3;
        return wallpaper;
    }

    private static void finish(TaskModel task) throws InterruptedException {
        for (int i = 0; i < 100 && task.isRunning(); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheWallpaperAndDownloadsItsVideoIntoTheDatabase() throws Exception {
        String url = base + "sea.mp4";
        Intent intent = new Intent().putExtra(VideoPreviewActivityEX.KEY_WALLPAPER, wallpaper(41, url));
        VideoPreviewActivityEX activity = Robolectric.buildActivity(VideoPreviewActivityEX.class, intent).setup().get();
        assertEquals("Sea 41", ((TextView) activity.findViewById(com.acg.master.wallpapers.R.id.title)).getText().toString());

        activity.fab.performClick();
        TaskModel task = TaskManager.getInstance().getTask(VideoNavigator.taskIdFor(url, "sea.mp4"));
        finish(task);

        assertTrue(task.downloadSuccess());
        assertEquals("Downloaded", activity.download.getText().toString());
        File file = new File(WallApplication.instance.getDownloadDir(), "sea.mp4");
        assertArrayEquals(VIDEO, Files.readAllBytes(file.toPath()));
        List<Wallpaper> rows = WallpaperRepository.getInstance().getDownloadedWallpapers();
        assertEquals(1, rows.size());
        assertEquals(41, rows.get(0).getWId());
        assertEquals(3, rows.get(0).getPrice());
        assertEquals(file.getAbsolutePath(), rows.get(0).getPath());
    }

    @Test
    public void aFailedDownloadLeavesNoFileAndNoRecord() throws Exception {
        String url = base + "gone.mp4";
        assertFalse(TaskManager.getInstance().getTask(VideoNavigator.taskIdFor(url, "gone.mp4")).downloadSuccess());

        TaskModel task = VideoNavigator.prepareWallpaper(wallpaper(42, url));
        finish(task);

        assertFalse(task.downloadSuccess());
        assertEquals(TaskModel.STATUS_FAILED, task.getStatus());
        assertFalse(new File(WallApplication.instance.getDownloadDir(), "gone.mp4").exists());
        assertFalse(new File(WallApplication.instance.getDownloadDir(), "gone.mp4.part").exists());
        assertTrue(WallpaperRepository.getInstance().getDownloadedWallpapers().isEmpty());
    }
}
