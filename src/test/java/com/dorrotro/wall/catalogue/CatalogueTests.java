/*
 * Helpers shared by the catalogue tests. One starts a ContentServer on its default port with the
 * default catalogue, retrying while the port is busy. Another pumps Robolectric's main looper
 * until an asynchronous answer has landed. The others lay a view out at a fixed size and provide a
 * minimal host activity.
 */
package com.dorrotro.wall.catalogue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.acg.master.wallpapers.R;
import com.dorrotro.ui.activity.BaseActivity;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.ContentServer;

/** The content server on the app's port, and waiting for its answers on the main looper. */
public final class CatalogueTests {
    private CatalogueTests() {
    }

    public static ContentServer startServer() throws Exception {
        ContentServer server = new ContentServer(ContentServer.DEFAULT_PORT, new File(ContentServer.DEFAULT_CATALOGUE));
        // Tries up to 51 times, 200 ms apart, which is about ten seconds of waiting. After that it
        // rethrows the BindException.
        for (int attempt = 0; ; attempt++) {
            try {
                server.start();
                return server;
            } catch (java.net.BindException e) {
                // another build on this machine may hold the port for a moment
                if (attempt == 50) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    /** Runs the main looper until the condition holds (answers arrive from the io threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds. The looper is idled before the first check, so work already
        // posted is applied before the condition is read.
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Sleeping lets background threads post their results, and idling then runs those
            // posts on the main thread, where the condition can see them.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lays a view out at a phone's size, as a frame would. */
    public static void layout(View view) {
        // Both specs are EXACTLY, so the view gets precisely 480 by 800 pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** A plain screen hosting one fragment, as the main screen hosts the feed. */
    public static class HostActivity extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.activity_more;
        }
    }
}
