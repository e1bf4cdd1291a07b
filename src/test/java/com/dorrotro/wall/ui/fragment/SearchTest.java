/*
 * Drives the search screen under Robolectric against the local content server from CatalogueTests.
 * Tags passed in the intent must show as rows, and tapping a tag or submitting typed words must
 * start the wallpaper list screen, whose first page is then checked. openSearch starts the server
 * and the SearchActivity. openStartedList builds the MoreActivity from the intent the search
 * screen started and waits for its first page through WallpaperListTest.openList. An empty result
 * must leave the list empty and show a toast.
 */
package com.dorrotro.wall.ui.fragment;

import static com.dorrotro.wall.catalogue.CatalogueTests.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.acg.master.wallpapers.R;
import com.dorrotro.wall.catalogue.CatalogueTests;
import com.dorrotro.wall.model.Tag;
import com.dorrotro.wall.model.Wallpaper;
import com.dorrotro.wall.ui.activity.MoreActivity;
import com.dorrotro.wall.ui.activity.SearchActivity;
import com.dorrotro.wall.ui.adapter.TagAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Every controller built here, the search screen's and each list's, so that tearDown can
     * destroy them all.
     */
    private final ArrayList<ActivityController<?>> controllers = new ArrayList<>();
    private ContentServer server;

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
        // server is set only in openSearch, so each test must open the search screen before
        // tearDown runs.
        server.stop();
    }

    private SearchActivity openSearch(Intent intent) throws Exception {
        server = CatalogueTests.startServer();
        // setup() takes the activity through create, start and resume, so its fragment is attached
        // when this returns.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The list that the search screen started, once loaded. */
    private MoreFragment openStartedList(SearchActivity search) throws Exception {
        // Takes the next queued start, so a second call after another search reads that later
        // start rather than this one.
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<MoreActivity> controller = Robolectric.buildActivity(MoreActivity.class, started).setup();
        controllers.add(controller);
        return WallpaperListTest.openList(controller);
    }

    @Test
    public void tagsShowUnderTheirTitleAndATagOpensItsList() throws Exception {
        ArrayList<Tag> tags = new Gson().fromJson("[{\"id\":2,\"name\":\"city\",\"name_label\":\"City\"},"
                + "{\"id\":3,\"name\":\"space\",\"name_label\":\"Space\"}]", new TypeToken<ArrayList<Tag>>() { }.getType());
        SearchActivity search = openSearch(new Intent().putParcelableArrayListExtra("KEY_TAGS", tags));
        SearchFragment fragment = (SearchFragment) search.getSupportFragmentManager().findFragmentById(R.id.container);
        TagAdapter adapter = (TagAdapter) fragment.recyclerView.getAdapter();
        // One row of type 1 comes before the two tags of type 0, so tag i sits at adapter position
        // i + 1, and the city tag is at position 1.
        assertEquals(Arrays.asList(1, 0, 0), Arrays.asList(adapter.getItem(0).getItemType(),
                adapter.getItem(1).getItemType(), adapter.getItem(2).getItemType()));

        // Without a layout pass the RecyclerView holds no view holders, and
        // findViewHolderForAdapterPosition would give null.
        layout(fragment.recyclerView);
        fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        MoreFragment list = openStartedList(search);
        assertEquals(6, list.recyclerView.getAdapter().getItemCount()); // the header and the five city wallpapers
        // Position 1, since position 0 is the header row.
        Wallpaper first = (Wallpaper) ((com.dorrotro.wall.ui.adapter.WallpaperWithAdAdapter) list.recyclerView.getAdapter())
                .getItem(1).getContent();
        assertTrue(Arrays.asList(first.tag).contains("city"));
    }

    @Test
    public void typedWordsOpenTheKeywordListAndAnEmptyListToasts() throws Exception {
        SearchActivity search = openSearch(new Intent());
        EditText box = search.findViewById(R.id.search_box);
        // The spaces around the word must still give the rain results counted below.
        box.setText(" rain ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(5, openStartedList(search).recyclerView.getAdapter().getItemCount()); // the header and four

        box.setText("volcano");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MoreFragment empty = openStartedList(search);
        // Zero, not one: an empty result shows no header row either.
        assertEquals(0, empty.recyclerView.getAdapter().getItemCount());
        assertEquals(search.getString(R.string.bd), ShadowToast.getTextOfLatestToast());
    }
}
