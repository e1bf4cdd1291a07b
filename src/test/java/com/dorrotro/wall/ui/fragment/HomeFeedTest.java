/*
 * Loads the home feed fragment in a host activity, against the content server or with no server at
 * all. The feed should have the header row (1), subject rows (2) and ad subject rows (3) in a set
 * order, and fill the tag cache and the store link. A failed load should stop the spinner and show
 * a toast. The tests also check where ad subjects are placed and where clicks on wallpapers,
 * slides, ads and "more" lead. openFeed waits for loading to finish and lays out the list;
 * clickInRow lays out both the outer and the inner list before clicking.
 */
package com.dorrotro.wall.ui.fragment;

import static com.dorrotro.wall.catalogue.CatalogueTests.await;
import static com.dorrotro.wall.catalogue.CatalogueTests.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.acg.master.wallpapers.R;
import com.dorrotro.common.AppPrefs;
import com.dorrotro.wall.TagCache;
import com.dorrotro.wall.catalogue.CatalogueTests;
import com.dorrotro.wall.model.FeaturePage;
import com.dorrotro.wall.model.Subject;
import com.dorrotro.wall.model.Wallpaper;
import com.dorrotro.wall.ui.activity.MoreActivity;
import com.dorrotro.wall.ui.activity.VideoPreviewActivityEX;
import com.dorrotro.wall.ui.adapter.item.TypedItem;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    /**
     * Started only by the tests that need catalogue data; the others load with no server, so the
     * load fails.
     */
    private ContentServer server;
    private ActivityController<CatalogueTests.HostActivity> controller;
    /**
     * The host activity that holds the fragment; it is also the activity whose started intents the
     * tests read.
     */
    private CatalogueTests.HostActivity activity;

    @After
    public void tearDown() {
        // the feed's presenter leaves the app's event bus with its view
        controller.destroy();
        // Two tests never start a server, so it may still be null here.
        if (server != null) {
            server.stop();
        }
    }

    private FeatureFragment openFeed() throws Exception {
        controller = Robolectric.buildActivity(CatalogueTests.HostActivity.class).setup();
        activity = controller.get();
        FeatureFragment fragment = new FeatureFragment();
        // commitNow attaches the fragment at once, so its views exist before the wait below.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        // Waits until the refresh spinner stops, which happens after loading either succeeds or
        // fails.
        await(() -> !fragment.swipeRefresh.isRefreshing());
        // Without a layout pass no rows are bound, and the view-holder lookups in the tests would
        // return null.
        layout(fragment.recyclerView);
        return fragment;
    }

    /**
     * Row types in adapter order, compared as a whole list so both order and count are checked.
     */
    private static List<Integer> types(FeatureFragment fragment) {
        List<Integer> types = new ArrayList<>();
        for (TypedItem item : fragment.adapter.getData()) {
            types.add(item.getItemType());
        }
        return types;
    }

    /** Clicks the row at index of the grid inside the feed row at position. */
    private static void clickInRow(FeatureFragment fragment, int position, int viewId, int index) {
        fragment.recyclerView.scrollToPosition(position);
        layout(fragment.recyclerView);
        RecyclerView inner = fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
        inner.scrollToPosition(index);
        layout(inner);
        inner.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    @Test
    public void feedLoadsSlidesSubjectsAdSubjectsAndTags() throws Exception {
        server = CatalogueTests.startServer();
        FeatureFragment fragment = openFeed();
        // header, a subject per tag, the ad subjects at rows 2 and 5
        assertEquals(List.of(1, 2, 3, 2, 2, 3, 2, 2, 2), types(fragment));
        // Row 2 is the ad subject named "Shop", placed by its own index.
        assertEquals("Shop", ((Subject) fragment.adapter.getItem(2).getContent()).name);
        // Loading the feed also fills the shared tag cache, with 6 tags.
        assertEquals(6, TagCache.tags.size());
        assertEquals("market://details?id=com.acg.master.wallpapers", AppPrefs.getInstance(activity).getStore());
        assertTrue(fragment.recyclerView.getChildCount() > 0);
    }

    @Test
    public void failedLoadStopsSpinnerAndToasts() throws Exception {
        // No server was started, so the load fails.
        FeatureFragment fragment = openFeed();
        assertFalse(fragment.swipeRefresh.isRefreshing());
        assertEquals(activity.getString(R.string.b3), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adSubjectGoesToItsRowWhenWithinTheListElseLast() throws Exception {
        FeatureFragment fragment = openFeed();
        // Traced in input order: with no slideshows there is no header, and the two plain subjects
        // give [s, s]. "far" at index 9 lies past the end and is appended, giving [s, s, far].
        // "near" at index 1 is inserted, giving [s, near, s, far]. "none" has no index and goes
        // last, giving [s, near, s, far, none].
        String subject = "{\"name\":\"s\",\"wallpapers\":[]}";
        fragment.showFeaturePage(new Gson().fromJson("{\"slideshows\":[],\"subjects\":[" + subject + "," + subject
                + "],\"ad_subjects\":[{\"name\":\"far\",\"index\":9,\"ads\":[]},{\"name\":\"near\",\"index\":1,\"ads\":[]},"
                + "{\"name\":\"none\",\"ads\":[]}]}", FeaturePage.class));
        assertEquals(List.of(2, 3, 2, 3, 3), types(fragment));
        assertEquals("near", ((Subject) fragment.adapter.getItem(1).getContent()).name);
        assertEquals("none", ((Subject) fragment.adapter.getItem(4).getContent()).name);
        // ad subjects without ads bind with one column
        layout(fragment.recyclerView);
        // Every row, including the empty ad subjects, must bind a view.
        assertEquals(5, fragment.recyclerView.getChildCount());
    }

    @Test
    public void wallpapersAndSlidesOpenThePreview() throws Exception {
        server = CatalogueTests.startServer();
        FeatureFragment fragment = openFeed();
        ShadowActivity shadow = shadowOf(activity);

        // Row 1 is the nature subject; a video wallpaper opens the preview with its model.
        clickInRow(fragment, 1, R.id.subItems, 0); // the newest nature wallpaper, a video
        Intent preview = shadow.getNextStartedActivity();
        assertEquals(VideoPreviewActivityEX.class.getName(), preview.getComponent().getClassName());
        assertEquals(21, ((Wallpaper) preview.getSerializableExtra("KEY_WALLPAPER")).id);

        clickInRow(fragment, 7, R.id.subItems, 0); // the newest abstract wallpaper, a picture
        // A picture wallpaper is not previewed; it only shows a toast.
        assertEquals("Coming soon...", ShadowToast.getTextOfLatestToast());

        // Items in the header's inner list are slides.
        clickInRow(fragment, 0, R.id.header, 0); // the first slide opens its first wallpaper
        assertEquals(3, ((Wallpaper) shadow.getNextStartedActivity().getSerializableExtra("KEY_WALLPAPER")).id);
        clickInRow(fragment, 0, R.id.header, 2); // a slide of ads opens its first ad
        assertEquals("https://example.com/shop/frame", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void adsAndMoreOpenTheirLinksOrTheList() throws Exception {
        server = CatalogueTests.startServer();
        FeatureFragment fragment = openFeed();
        ShadowActivity shadow = shadowOf(activity);

        // The second item of the ad subject row opens that ad's link.
        clickInRow(fragment, 2, R.id.subItems, 1);
        assertEquals("https://example.com/shop/stand", shadow.getNextStartedActivity().getDataString());

        // Row 1's "more" opens the list screen with the query filtered by the subject's tag.
        fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.more).performClick();
        Intent list = shadow.getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("/shine/wallpapers?q[tags_name_eq]=nature", list.getStringExtra("KEY_QUERY"));

        // An ad subject's "more" opens its link instead of the list.
        fragment.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.more).performClick();
        assertEquals("https://example.com/shop", shadow.getNextStartedActivity().getDataString());
    }
}
