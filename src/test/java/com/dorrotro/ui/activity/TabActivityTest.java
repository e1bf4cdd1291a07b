/*
 * Drives TabActivity under Robolectric against a fake media store and the app's own database. Each
 * test writes real video files and registers their rows, builds the activity, and uses waitFor
 * until the RecyclerView of LocalVideoFragment or MyVideoFragment fills. It then taps,
 * long-presses or exports, and checks preferences, database rows, files on disk and events on the
 * bus. setUp grants storage permission, empties the fake media store and blanks the account id and
 * current video path.
 */
package com.dorrotro.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.acg.master.wallpapers.R;
import com.dorrotro.common.AppPrefs;
import com.dorrotro.event.BusEvent;
import com.dorrotro.event.EventBus;
import com.dorrotro.wall.WallApplication;
import com.dorrotro.wall.dao.DatabaseMaster;
import com.dorrotro.wall.dao.UnlockTable;
import com.dorrotro.wall.dao.Wallpaper;
import com.dorrotro.wall.ui.fragment.LocalVideoFragment;
import com.dorrotro.wall.ui.fragment.MyVideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {

    /** The media store's videos, as the test puts them. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static, so tests can fill it before the provider exists. Each row is added in the order
         * of the projection the caller passes; the tests use path, name, size.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // URI, selection, arguments and sort order are all ignored, so every query returns
            // every row.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private TabActivity activity;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaProvider.rows.clear();
        // Registered under the authority "media", which is MediaStore's, so the app's media
        // queries reach this provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Blanked, so no earlier selection or account shows up in the path assertions.
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).setAccountId("");
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).saveVideoPath("");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times, each a 20 ms real sleep plus 20 ms of main-looper time, about 2 s
        // in all. The final assertTrue fails if the condition never held, and exceptions thrown by
        // the condition are not caught.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static File file(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        byte[] bytes = new byte[size];
        // A non-zero last byte gives the export comparison real content. size must be at least 1,
        // or this index throws.
        bytes[size - 1] = 7;
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static Wallpaper downloaded(int wId, int price) throws Exception {
        // 2048 bytes, which the list shows as 2.0 KB.
        File video = file(WallApplication.instance.getDownloadDir(), "w" + wId + ".mp4", 2048);
        // Path and length come from the real file on disk.
        Wallpaper row = new Wallpaper(null, wId, "Wave " + wId, "http://127.0.0.1/files/w" + wId + ".mp4", null, price,
                video.getAbsolutePath(), video.length());
        DatabaseMaster.instance().getWallpaperDao().insert(row);
        return row;
    }

    private <T extends Fragment> RecyclerView list(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // Throws NullPointerException if the fragment has no view yet. waitFor conditions
                // call this method, so the fragment must exist before polling starts.
                return fragment.getView().findViewById(R.id.eh);
            }
        }
        // An AssertionError rather than a null, so a missing fragment fails the test by name.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private RecyclerView myVideos() throws InterruptedException {
        // Builds a fresh activity, switches the pager to page 1 and waits until MyVideoFragment's
        // list has bound at least one row.
        activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        waitFor(() -> list(MyVideoFragment.class).getChildCount() > 0);
        return list(MyVideoFragment.class);
    }

    private static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // position must be on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsLocalVideosFromTheMediaStoreAndDownloadedWallpapersFromTheDatabase() throws Exception {
        // 3000 bytes under Movies. The list shows 2.9 KB, since 3000 / 1024 is about 2.93 and one
        // decimal is kept.
        File beach = file(new File(Environment.getExternalStorageDirectory(), "Movies"), "beach.mp4", 3000);
        MediaProvider.rows.add(new Object[]{beach.getAbsolutePath(), "beach.mp4", 3000L});
        // A media row whose file does not exist. The single expected row below shows that the list
        // leaves it out.
        MediaProvider.rows.add(new Object[]{"/sdcard/Movies/removed.mp4", "removed.mp4", 10L});
        downloaded(7, 0);

        activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitFor(() -> list(LocalVideoFragment.class).getChildCount() == 1);
        RecyclerView local = list(LocalVideoFragment.class);
        assertEquals("beach.mp4", text(local, 0, R.id.title));
        assertEquals("2.9 KB", text(local, 0, R.id.size));
        // Tapping a local video makes its path the current video path.
        local.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(beach.getAbsolutePath(), AppPrefs.getInstance(activity).getCurrentVideoPath());

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        // Page 1 holds the downloaded wallpapers from the database.
        waitFor(() -> list(MyVideoFragment.class).getChildCount() == 1);
        assertEquals("Wave 7", text(list(MyVideoFragment.class), 0, R.id.title));
        assertEquals("2.0 KB", text(list(MyVideoFragment.class), 0, R.id.size));
    }

    @Test
    public void aPricedWallpaperNeitherUnlockedNorPremiumAsksToUnlockElseTapSetsIt() throws Exception {
        // Price 5, with no row in the unlock table yet.
        Wallpaper priced = downloaded(8, 5);
        RecyclerView list = myVideos();

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The latest platform AlertDialog. Null here would mean no unlock dialog was shown.
        AlertDialog unlock = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(unlock);
        assertTrue(unlock.isShowing());
        // Unlike a free tap, this one leaves the current path unchanged.
        assertNotEquals(priced.getPath(), AppPrefs.getInstance(activity).getCurrentVideoPath());

        // With an unlock row for wallpaper 8, the same tap sets it as the current video.
        DatabaseMaster.instance().getUnlockTableDao().insert(new UnlockTable(null, 8));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(priced.getPath(), AppPrefs.getInstance(activity).getCurrentVideoPath());
    }

    @Test
    public void exportCopiesToTheFolderAndPostsEvent8() throws Exception {
        Wallpaper row = downloaded(9, 0);
        DatabaseMaster.instance().getUnlockTableDao().insert(new UnlockTable(null, 9));
        List<Integer> events = new ArrayList<>();
        // Records event types from the bus. The finally block unregisters it, so a failing
        // assertion does not leave it subscribed.
        EventBus.Subscriber subscriber = event -> events.add(event.type);
        EventBus.getInstance().register(subscriber);
        try {
            RecyclerView list = myVideos();
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.export).performClick();

            // The expected copy: w9.mp4 in the WallpaperMaster folder on external storage.
            File exported = new File(new File(Environment.getExternalStorageDirectory(), "WallpaperMaster"), "w9.mp4");
            // Event 8 marks the export as done, so the files are compared only after it arrives.
            waitFor(() -> events.contains(8));
            // Compares every byte, including the non-zero last byte that file() wrote.
            assertArrayEquals(Files.readAllBytes(new File(row.getPath()).toPath()), Files.readAllBytes(exported.toPath()));
        } finally {
            EventBus.getInstance().unregister(subscriber);
        }
    }

    @Test
    public void longPressDeletesTheWallpaperFromDatabaseAndDisk() throws Exception {
        Wallpaper row = downloaded(10, 0);
        RecyclerView list = myVideos();

        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // The confirm dialog is an AppCompat AlertDialog, so the generic ShadowDialog lookup finds
        // it where ShadowAlertDialog's would not.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // One idle lets the work posted by the button run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The row must be gone from the database, the disk and the adapter alike.
        assertTrue(DatabaseMaster.instance().getWallpaperDao().loadAll().isEmpty());
        assertFalse(new File(row.getPath()).exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
