/*
 * Exercises the main screen's navigation. It opens on the feed fragment, and the floating button
 * flips the animation preference and shows a snackbar. Each option and drawer item starts its
 * screen, link, chooser or toast. A picked MP4 opens the video preview, which can set it as the
 * wallpaper, while another file type is refused with a toast. A previously used app shows the
 * rating prompt, and the exit dialog marks that prompt done and finishes. start() builds the
 * activity and the @After hook destroys it.
 */
package com.dorrotro.wall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;


import com.acg.master.wallpapers.R;
import com.dorrotro.common.AppPrefs;
import com.dorrotro.ui.activity.TabActivity;
import com.dorrotro.wall.ui.fragment.FeatureFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WallMainActivityTest {
    private ActivityController<WallMainActivity> controller;

    private WallMainActivity start() {
        controller = Robolectric.buildActivity(WallMainActivity.class).setup();
        // Lets the fragments and any startup dialog settle before the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Each call consumes the next started activity, so the calls must follow the order in which
     * the activities were launched.
     */
    private Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @After
    public void destroy() {
        controller.pause().stop().destroy();
    }

    @Test
    public void opensOnTheFeedAndTheFabFlipsTheAnimation() {
        WallMainActivity activity = start();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FeatureFragment);
        // The default animation is on at first, so the button click below must turn it off.
        assertTrue(AppPrefs.getInstance(activity).isDefaultAnimation());

        // The floating button flips the preference and confirms the change with a snackbar whose
        // text is string cf.
        activity.findViewById(R.id.bz).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppPrefs.getInstance(activity).isDefaultAnimation());
        TextView snackText = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.cf), snackText.getText().toString());

        // Calls onOptionsItemSelected directly, so the menu need not be inflated.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.a2));
        assertEquals(SearchActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.a3));
        assertEquals(SettingsActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.h4));
        assertEquals(BillingActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        WallMainActivity activity = start();
        activity.onNavigationItemSelected(new RoboMenuItem(R.id.dj));
        Intent list = next(activity);
        assertEquals(MoreActivity.class.getName(), list.getComponent().getClassName());
        // The drawer's list item passes the unfiltered wallpaper query to the list screen.
        assertEquals("/shine/wallpapers", list.getStringExtra("KEY_QUERY"));
        activity.onNavigationItemSelected(new RoboMenuItem(R.id.dl));
        assertEquals(TabActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.onNavigationItemSelected(new RoboMenuItem(R.id.dq));
        assertEquals(Intent.ACTION_CHOOSER, next(activity).getAction());
        activity.onNavigationItemSelected(new RoboMenuItem(R.id.br));
        assertEquals("market", next(activity).getData().getScheme());

        activity.onNavigationItemSelected(new RoboMenuItem(R.id.dp));
        // The feedback item shows a toast with the address instead of starting an activity.
        assertEquals("Send an e-mail to feedback@wallpaper.example", ShadowToast.getTextOfLatestToast());

    }

    @Test
    public void aPickedMp4OpensThePreviewAndAnotherTypeIsRefused() throws Exception {
        WallMainActivity activity = start();
        activity.onNavigationItemSelected(new RoboMenuItem(R.id.dr));
        // The picker is started for a result, so its intent is taken from the for-result queue.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // Granted before the result arrives, since the screen handles the picked file only after
        // this point.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File video = File.createTempFile("clip", ".mp4");
        // The result carries a file URI; the .mp4 suffix is what lets the file through to the
        // preview.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        Intent preview = next(activity);
        assertEquals(VideoPreviewActivityEX.class.getName(), preview.getComponent().getClassName());
        // The preview is built from the exact intent the main screen started, so its extras are
        // tested end to end.
        VideoPreviewActivityEX previewActivity = Robolectric.buildActivity(VideoPreviewActivityEX.class, preview).setup().get();
        previewActivity.home.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A local file is set as the wallpaper directly, with its own path stored as the current
        // video.
        assertEquals(video.getAbsolutePath(), AppPrefs.getInstance(activity).getCurrentVideoPath());
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER,
                shadowOf(previewActivity).getNextStartedActivityForResult().intent.getAction());

        File picture = File.createTempFile("photo", ".png");
        // The same picker result with a .png file must be refused with the toast bf.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(activity.getString(R.string.bf), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingAsksForARatingOnceTheAppWasUsedBefore() {
        AppPrefs prefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication());
        // One recorded use and two launches meet the rating condition, so starting the screen
        // shows the prompt.
        prefs.addUsage();
        prefs.addLaunch();
        prefs.addLaunch();
        WallMainActivity activity = start();
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.rate_message), shadowOf(rating).getMessage().toString());

        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.br), shadowOf(exit).getMessage().toString());
        // Confirming the exit must mark the rating prompt done and finish the screen.
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.isRatePromptDone());
        assertTrue(activity.isFinishing());
    }
}
