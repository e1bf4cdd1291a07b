/*
 * Drives the wallpaper list screen, a MoreActivity whose MoreFragment loads the query given as
 * KEY_QUERY, under Robolectric against the local content server. The static openList waits until
 * the fragment stops refreshing and then lays the list out, and SearchTest reuses it for the lists
 * that the search screen starts. One test pages through the list by scrolling to its end until the
 * last page, then refreshes. The other opens a wallpaper's preview and follows the header's
 * billing prompt and, once the account counts as premium, its daily-wallpaper dialog. Each test
 * builds one controller, which tearDown destroys.
 */
package com.dorrotro.wall.ui.fragment;

import static com.dorrotro.wall.catalogue.CatalogueTests.await;
import static com.dorrotro.wall.catalogue.CatalogueTests.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.acg.master.wallpapers.R;
import com.dorrotro.common.AppPrefs;
import com.dorrotro.wall.catalogue.CatalogueTests;
import com.dorrotro.wall.model.Wallpaper;
import com.dorrotro.wall.ui.activity.BillingActivity;
import com.dorrotro.wall.ui.activity.MoreActivity;
import com.dorrotro.wall.ui.activity.VideoPreviewActivityEX;
import com.dorrotro.wall.ui.adapter.WallpaperWithAdAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperListTest {
    private ContentServer server;
    private ActivityController<MoreActivity> controller;

    @After
    public void tearDown() {
        controller.destroy();
        // Clears the account id that the daily-wallpaper test set; controller.get() still returns
        // the destroyed activity.
        AppPrefs.getInstance(controller.get()).setAccountId("");
        server.stop();
    }

    /** The list screen of a query, once its first page has arrived. */
    static MoreFragment openList(ActivityController<MoreActivity> controller) throws Exception {
        MoreFragment fragment = (MoreFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // The spinner going off is taken as the sign that the first page has arrived.
        await(() -> !fragment.swipe.isRefreshing());
        layout(fragment.recyclerView);
        return fragment;
    }

    private MoreFragment openList(String query) throws Exception {
        server = CatalogueTests.startServer();
        controller = Robolectric.buildActivity(MoreActivity.class,
                new Intent().putExtra("KEY_QUERY", query)).setup();
        return openList(controller);
    }

    private static WallpaperWithAdAdapter adapter(MoreFragment fragment) {
        return (WallpaperWithAdAdapter) fragment.recyclerView.getAdapter();
    }

    /** Flings to the end of the list and lets the fling settle. */
    private static void scrollToBottom(MoreFragment fragment) {
        RecyclerView list = fragment.recyclerView;
        // Jumps to the last row, lays it out, then flings 2000 px further down so the list sees
        // its end; idleFor lets two seconds of the main looper's clock pass so that the fling
        // settles.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
        list.smoothScrollBy(0, 2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static int countHeaders(MoreFragment fragment) {
        int headers = 0;
        for (int i = 0; i < adapter(fragment).getItemCount(); i++) {
            // Type 4 marks the header row; paging and refreshing must keep exactly one.
            headers += adapter(fragment).getItem(i).getItemType() == 4 ? 1 : 0;
        }
        return headers;
    }

    @Test
    public void pagesAtTheBottomUntilTheLastPageAndRefreshes() throws Exception {
        MoreFragment fragment = openList("/shine/wallpapers");
        // 13 rows are one header and a page of 12, whose first wallpaper has id 26.
        assertEquals(13, adapter(fragment).getItemCount()); // the header and a page, newest first
        assertEquals(26, ((Wallpaper) adapter(fragment).getItem(1).getContent()).id);

        scrollToBottom(fragment);
        // 25 rows are the header and two pages of 12.
        await(() -> adapter(fragment).getItemCount() == 25);
        scrollToBottom(fragment);
        // 27 rows are the header and 26 wallpapers: the third page holds only two, so it is the
        // last.
        await(() -> adapter(fragment).getItemCount() == 27);
        assertEquals(1, countHeaders(fragment));
        scrollToBottom(fragment);
        // Scrolling past the last page loads nothing more and shows the string bc as a toast.
        assertEquals(fragment.getString(R.string.bc), ShadowToast.getTextOfLatestToast());

        // The refresh listener is read from SwipeRefreshLayout's private field mListener and
        // called directly, standing in for a pull gesture; the field name belongs to that
        // library's own code.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.swipe)).onRefresh();
        // Refresh replaces the 27 rows with the first page again rather than adding to them.
        await(() -> adapter(fragment).getItemCount() == 13);
        assertEquals(1, countHeaders(fragment));
    }

    @Test
    public void wallpaperOpensThePreviewAndTheHeaderOffersTheDailyWallpaper() throws Exception {
        MoreFragment fragment = openList("/shine/wallpapers?q[tags_name_eq]=space");
        ShadowActivity shadow = shadowOf(controller.get());
        fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // every start is queued as a start for a result (-1 when none is asked for)
        Intent preview = shadow.getNextStartedActivityForResult().intent;
        assertEquals(VideoPreviewActivityEX.class.getName(), preview.getComponent().getClassName());
        // Position 1 holds the newest space wallpaper, id 26, which is passed whole as a
        // Serializable extra.
        assertEquals(26, ((Wallpaper) preview.getSerializableExtra("KEY_WALLPAPER")).id);

        // not premium: the billing prompt
        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog posts its button's answer
        ShadowActivity.IntentForResult billing = shadow.getNextStartedActivityForResult();
        assertEquals(BillingActivity.class.getName(), billing.intent.getComponent().getClassName());
        // 103 is the request code used when billing is started from the header.
        assertEquals(103, billing.requestCode);

        // premium: the subscribe dialog records the list as the daily wallpaper's
        AppPrefs prefs = AppPrefs.getInstance(controller.get());
        // Giving ANDROID_ID and the account id the same value is what turns the next header click
        // into the subscribe dialog instead of the billing prompt.
        Settings.Secure.putString(controller.get().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        prefs.setAccountId("device-1");
        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog subscribe = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // its list shows the saved setting
        // Clicking the first entry of the dialog's list, with no row view, leaves wifi-only off.
        subscribe.getListView().performItemClick(null, 0, 0);
        assertFalse(prefs.isWifiOnly());
        subscribe.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming saves the list's query and its newest wallpaper, id 26, as the daily
        // wallpaper, then opens that wallpaper's preview.
        assertEquals("/shine/wallpapers?q[tags_name_eq]=space", prefs.getDailyQuery());
        assertEquals(26, prefs.getDailyWallpaperId());
        assertEquals(26, ((Wallpaper) shadow.getNextStartedActivityForResult().intent.getSerializableExtra("KEY_WALLPAPER")).id);
    }
}
