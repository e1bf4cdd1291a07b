/*
 * Tests how VideoWallService fetches, caches and applies the daily wallpaper from a local
 * ContentServer. Each setup enables the daily feature in AppPrefs and sets the daily tag to nature
 * in the default shared preferences. It then creates the service with Robolectric, while the
 * server is started once and stopped after the class. Answers are handled on the main looper, so
 * tests either poll plain state or pump the looper through runAnswer until dailyLoading clears.
 * The cached wallpaper is read back by parsing the JSON the service stored.
 */
package com.dorrotro.wall.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.dorrotro.common.AppPrefs;
import com.dorrotro.wall.WallApplication;
import com.dorrotro.wall.catalogue.CatalogueTests;
import com.dorrotro.wall.dao.TaskModel;
import com.dorrotro.wall.helper.VideoNavigator;
import com.dorrotro.wall.model.Wallpaper;
import com.dorrotro.wall.task.TaskManager;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.ContentServer;

/** The daily wallpaper of VideoWallService, fetched from the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DailyWallpaperTest {
    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static ContentServer server;

    private AppPrefs prefs;
    private VideoWallService service;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = CatalogueTests.startServer();
        }
        prefs = AppPrefs.getInstance(WallApplication.instance);
        prefs.putBoolean("DAILY_ENABLED", true);
        PreferenceManager.getDefaultSharedPreferences(WallApplication.instance).edit()
                .putString("DAILY_TAG", "nature").apply();
        service = Robolectric.buildService(VideoWallService.class).create().get();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Sets the device's ANDROID_ID and the stored account id to the same value. The tests rely on
     * that match for the service to request the daily wallpaper at all.
     */
    private void makePremium() {
        Settings.Secure.putString(WallApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        prefs.setAccountId("device-7");
    }

    /**
     * Polls without pumping the main looper, for state that changes without main-thread work. It
     * fails only after ten seconds.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < until) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the main thread's work until the service has the server's answer. */
    private void runAnswer() throws InterruptedException {
        CatalogueTests.await(() -> !service.dailyLoading);
    }

    private Wallpaper cached() {
        return new Gson().fromJson(prefs.getCachedWallpaperJson(), Wallpaper.class);
    }

    @Test
    public void onlyPremiumUsersGetTheDailyWallpaper() throws Exception {
        // Hiding the engine starts the daily check. Without a premium account it still records the
        // visible time but sends no request.
        VideoWallService.VideoEngine engine = (VideoWallService.VideoEngine) service.onCreateEngine();
        engine.onVisibilityChanged(false);
        await(() -> prefs.getLastVisibleTime() != 0);
        assertFalse(service.dailyLoading); // no request went out
        // Running any pending main-thread work confirms that nothing was saved later either.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prefs.getLastDailyUpdate());
        assertNull(prefs.getCachedWallpaperJson());

        makePremium();
        // With the current daily id at 4, the next nature video the server returns is id 5.
        prefs.setWallpaperId(4);
        engine.onVisibilityChanged(false);
        CatalogueTests.await(() -> prefs.getLastDailyUpdate() > 0);
        assertEquals(5, cached().id); // the tag's next video after the current daily one
    }

    @Test
    public void updatesOnceADay() {
        prefs.setLastDailyUpdate(System.currentTimeMillis());
        assertFalse(service.isDailyUpdateNeeded());
        prefs.setLastDailyUpdate(System.currentTimeMillis() - DAY);
        assertTrue(service.isDailyUpdateNeeded());
    }

    @Test
    public void oneRequestAtATimeAndTheQueryBeforeTheTag() throws Exception {
        makePremium();
        prefs.setWallpaperId(4);
        service.loadDailyWallpaper();
        // Waits until something has been posted to the main looper and leaves it unrun, so the
        // first request stays in flight while the query is changed.
        await(() -> !shadowOf(Looper.getMainLooper()).isIdle());
        Thread.sleep(200); // its answer waits for the main thread
        // The query changes after the first request went out, so that request still answers with
        // the nature tag's id 5.
        prefs.setDailyQuery("/shine/wallpapers?q[tags_name_eq]=space");
        service.loadDailyWallpaper(); // the first one is still loading: no second request
        Thread.sleep(300);
        runAnswer();
        assertEquals(5, cached().id);

        // This request uses the stored daily query instead of the tag, and yields id 3 from the
        // space results.
        service.loadDailyWallpaper();
        runAnswer();
        assertEquals(3, cached().id);
    }

    @Test
    public void failureLeavesTheUpdateTimeUnchanged() throws Exception {
        makePremium();
        long yesterday = System.currentTimeMillis() - DAY;
        prefs.setLastDailyUpdate(yesterday);
        prefs.setDailyQuery("/shine/wallpapers?q[s]=nosuchfield%20desc"); // the server answers 400
        service.loadDailyWallpaper();
        runAnswer();
        // A failed request must not move the update time and must not leave dailyLoading set, so
        // the next check retries.
        assertEquals(yesterday, prefs.getLastDailyUpdate());
        assertFalse(service.dailyLoading);
        assertTrue(service.isDailyUpdateNeeded());
    }

    @Test
    public void appliesTheCachedWallpaperOnANewDayOnceDownloaded() throws Exception {
        makePremium();
        VideoWallService.VideoEngine engine = (VideoWallService.VideoEngine) service.onCreateEngine();
        // The update is done for today, but the wallpaper was last visible a day ago. That is the
        // case where refreshWallpaper may switch to the cached video.
        prefs.saveVideoPath("/sdcard/old.mp4");
        prefs.setLastDailyUpdate(System.currentTimeMillis());
        prefs.setLastVisibleTime(System.currentTimeMillis() - DAY);
        // Not downloadable: the current video stays.
        prefs.setCachedWallpaperJson("{\"id\":90,\"url\":\"http://127.0.0.1:8765/files/none.mp4\"}");
        engine.refreshWallpaper();
        assertEquals("/sdcard/old.mp4", prefs.getCurrentVideoPath());

        // Resetting the update time lets loadDailyWallpaper fetch a real entry into the cache.
        prefs.setLastDailyUpdate(0);
        service.loadDailyWallpaper();
        runAnswer();
        Wallpaper next = cached();
        String fileName = VideoNavigator.fileNameFrom(next.url);
        // The download task is looked up by the id VideoNavigator derives from the URL and file
        // name, and the test waits for that download to finish.
        TaskModel task = TaskManager.getInstance().getTask(VideoNavigator.taskIdFor(next.url, fileName));
        await(task::downloadSuccess);

        prefs.setLastVisibleTime(System.currentTimeMillis()); // already seen today: no switch
        engine.refreshWallpaper();
        assertEquals("/sdcard/old.mp4", prefs.getCurrentVideoPath());

        // The engine switches only with both a finished download and a last visible time from an
        // earlier day. It then plays the downloaded file and records its id as the daily
        // wallpaper.
        prefs.setLastVisibleTime(System.currentTimeMillis() - DAY);
        engine.refreshWallpaper();
        assertEquals(task.getPath(), prefs.getCurrentVideoPath());
        assertEquals(next.id, prefs.getDailyWallpaperId());
    }
}
