/*
 * Exercises the WallpaperApi that ApiServiceFactory builds, against a ContentServer that the first
 * test starts and @AfterClass stops. Each call blocks on its Observable with toBlocking().single()
 * to get exactly one response. The helper all walks every page of a query and checks that the
 * pages add up to the reported total. The tests then compare the feature page, sort order, filters
 * and the rotating daily pick against those complete lists.
 */
package com.dorrotro.wall.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.acg.master.wallpapers.R;
import com.dorrotro.wall.WallApplication;
import com.dorrotro.wall.catalogue.CatalogueTests;
import com.dorrotro.wall.model.FeaturePage;
import com.dorrotro.wall.model.Subject;
import com.dorrotro.wall.model.Wallpaper;
import com.dorrotro.wall.model.WallpaperPage;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.HttpException;

import server.ContentServer;

/** The app's WallpaperApi, as ApiServiceFactory builds it, against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperApiTest {

    private static ContentServer server;

    private WallpaperApi api;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = CatalogueTests.startServer();
        }
        api = new ApiServiceFactory().createService();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Requests pages 1, 2, ... until currentPage reaches totalPage. For example, 25 results at 12
     * per page take three calls returning 12, 12 and 1 entries. The do-while always fetches page
     * 1, even for an empty result.
     */
    private List<Wallpaper> all(String query) {
        List<Wallpaper> all = new ArrayList<>();
        WallpaperPage page;
        int next = 1;
        do {
            page = api.getWallpapersByUrl(query, next++).toBlocking().single();
            all.addAll(page.entries);
        } while (page.currentPage < page.totalPage);
        // Catches pages that skip or repeat entries, because the collected count must equal
        // totalCount.
        assertEquals(page.totalCount, all.size());
        return all;
    }

    @Test
    public void featurePageIsBuiltFromTheCatalogue() throws Exception {
        FeaturePage page = api.getFeaturePage().toBlocking().single();

        assertFalse(page.header.isEmpty());
        assertFalse(page.tags.isEmpty());
        assertFalse(page.store.isEmpty());
        // Each subject shows the newest wallpapers of its "more" list.
        for (Subject subject : page.subjects) {
            // Adds newest-first sorting to the subject's query, so the i-th wallpaper shown on the
            // subject can be matched with the i-th entry of its full list.
            List<Wallpaper> list = all(subject.query + "&q[s]=long_create_at%20desc");
            for (int i = 0; i < subject.wallpapers.size(); i++) {
                assertEquals(list.get(i).id, subject.wallpapers.get(i).id);
            }
        }
        Subject adSubject = page.adSubjects.get(0);
        assertTrue(adSubject.index >= 0);
        // An ad's cover must be an absolute http URL.
        assertTrue(adSubject.ads.get(0).vCover().startsWith("http://"));

        Wallpaper video = page.subjects.get(0).wallpapers.get(0);
        // Fetches the first subject's first wallpaper to check that the server serves it as MP4
        // with exactly the byte size the API reported.
        HttpURLConnection connection = (HttpURLConnection) new URL(video.url).openConnection();
        assertEquals("video/mp4", connection.getContentType());
        assertEquals(video.size, connection.getContentLengthLong());
        connection.disconnect();
    }

    @Test
    public void pagesFollowTheSortOrder() {
        WallpaperPage first = api.getWallpapersByUrl("/shine/wallpapers?q[s]=hot%20desc", 1).toBlocking().single();
        assertEquals(12, first.entries.size());
        // Page count rounds up. With totalCount 30 and 12 per page, (30 + 11) / 12 = 3.
        assertEquals((first.totalCount + 11) / 12, first.totalPage);
        assertTrue(first.totalPage > 1);

        List<Wallpaper> all = all("/shine/wallpapers?q[s]=hot%20desc");
        for (int i = 1; i < all.size(); i++) {
            // Non-increasing hot values across page boundaries show that the sort covers the whole
            // result, not each page alone.
            assertTrue(all.get(i - 1).hot >= all.get(i).hot);
        }
    }

    @Test
    public void tagsAndKeywordsFilterAsSearchAsksForThem() {
        // Here the brackets are percent-encoded as %5B and %5D. The server must read them the same
        // as the raw brackets used in the other queries.
        List<Wallpaper> tagged = all("/shine/wallpapers?q%5Btags_name_eq%5D=space&q[s]=id%20desc");
        assertFalse(tagged.isEmpty());
        for (int i = 0; i < tagged.size(); i++) {
            assertTrue(Arrays.asList(tagged.get(i).tag).contains("space"));
            assertTrue(i == 0 || tagged.get(i - 1).id > tagged.get(i).id);
        }

        // This query has no leading slash and has a trailing one, and it must still resolve.
        List<Wallpaper> found = all("shine/wallpapers/?q[keywords_cont_any][]=rain&q[s]=id%20desc");
        assertFalse(found.isEmpty());
        for (Wallpaper wallpaper : found) {
            assertTrue(wallpaper.keywords.contains("rain"));
        }

        WallpaperPage none = api.getWallpapersByUrl("shine/wallpapers/?q[keywords_cont_any][]=nosuchword", 1)
                .toBlocking().single();
        assertEquals(0, none.totalCount);
        assertTrue(none.entries.isEmpty());

        // An unknown sort field makes the server reply 400. Retrofit surfaces that as an
        // HttpException thrown from the blocking call.
        try {
            api.getWallpapersByUrl("/shine/wallpapers?q[s]=nosuchfield%20desc", 1).toBlocking().single();
            fail();
        } catch (HttpException e) {
            assertEquals(400, e.code());
        }
    }

    @Test
    public void dailyWallpaperIsTheNextVideoAfterTheCurrentOne() {
        List<Wallpaper> videos = new ArrayList<>();
        // The list of nature wallpapers is in the server's default order, filtered to videos. It
        // is the sequence the daily pick walks through.
        for (Wallpaper wallpaper : all("/shine/wallpapers?q[tags_name_eq]=nature")) {
            if ("video".equals(wallpaper.type)) {
                videos.add(wallpaper);
            }
        }
        assertTrue(videos.size() > 1);

        // An id of 0 yields the tag's first video. Passing a video's id yields the one after it in
        // that list.
        assertEquals(videos.get(0).id, api.getWallpapers(0, "nature").toBlocking().single().entries.get(0).id);
        assertEquals(videos.get(1).id,
                api.getWallpapers(videos.get(0).id, "nature").toBlocking().single().entries.get(0).id);
        // After the last one it starts again.
        int last = videos.get(videos.size() - 1).id;
        assertEquals(videos.get(0).id,
                api.getRotatedWallpapersByUrl("/shine/wallpapers?q[tags_name_eq]=nature", last)
                        .toBlocking().single().entries.get(0).id);
    }
}
