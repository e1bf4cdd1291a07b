/*
 * Video form of the lock screen: it loops the saved video behind the lock UI and lets the user
 * toggle sound or turn the lock screen off. initViews reads the path from AppPrefs, routes http
 * and https links through the application's proxy, and records this activity on WallApplication.
 * Once the player is prepared, playback starts looping at the stored volume. The paused flag, set
 * in onPause and cleared in onResume, keeps the prepare callback and the delayed resume check from
 * starting playback while the activity is in the background. Double tap and the mute item both
 * flip the stored flag and post a BusEvent with code 1.
 */
package com.dorrotro.wall.ui.activity;

import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.acg.master.wallpapers.R;
import com.dorrotro.common.AppPrefs;
import com.dorrotro.event.BusEvent;
import com.dorrotro.event.EventBus;
import com.dorrotro.log.Logger;
import com.dorrotro.wall.WallApplication;
import com.dorrotro.wall.service.LockscreenService;
import com.dorrotro.wall.ui.widget.VideoViewEX;

public class VideoLockActivity extends LockScreenActivity {

    @BindView(R.id.video)
    VideoViewEX videoView;

    private String videoUrl;
    private GestureDetector gestureDetector;
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap stores the opposite of the volume flag, posts the new value, then
            // reapplies volume from the new setting.
            boolean volumeOn = !AppPrefs.getInstance(WallApplication.instance).isVolumeOn();
            AppPrefs.getInstance(WallApplication.instance).setVolumeOn(volumeOn);
            EventBus.getDefault().post(new BusEvent(1, volumeOn));
            applyMuteState();
            return super.onDoubleTap(e);
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_lockscreen;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The lock screen service opens no second one while this is shown.
        WallApplication.instance.videoLockActivity = this;
        videoUrl = AppPrefs.getInstance(WallApplication.instance).getCurrentVideoPath();
        // Only paths containing an http or https scheme go through the proxy; a local file path is
        // played as it is.
        if (videoUrl.contains("http://") || videoUrl.contains("https://")) {
            videoUrl = WallApplication.getProxy().getProxyUrl(videoUrl, true);
        }
        gestureDetector = new GestureDetector(WallApplication.instance, gestureListener);
        videoView.setVideoUri(videoUrl);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        videoView.setOnPreparedListener(mp -> {
            // The view's background is cleared once the player is prepared.
            videoView.setBackgroundResource(R.color.transparent);
            try {
                // Volume is read from the stored volume flag every time playback is prepared.
                float volume = AppPrefs.getInstance(VideoLockActivity.this).isVolumeOn() ? 1.0F : 0.0F;
                videoView.setVolume(volume, volume);
                mp.setLooping(true);
                Logger.log(VideoLockActivity.class.getSimpleName(), "onPrepared paused = %s", paused);
                // If preparation finishes while paused, starting is left to the delayed check in
                // onResume.
                if (!paused) videoView.start();
            } catch (Exception e) {
                releaseVideo();
                e.printStackTrace();
                finish();
            }
        });

        videoView.setOnErrorListener((mp, what, extra) -> {
            releaseVideo();
            finish();
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true;
        });

    }

    /**
     * Maps the stored flag to full volume (1.0) or silence (0.0) on both channels.
     */
    void applyMuteState() {
        boolean volumeOn = AppPrefs.getInstance(WallApplication.instance).isVolumeOn();
        float volume = volumeOn ? 1.0F : 0.0F;
        videoView.setVolume(volume, volume);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lockscreen_video, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared only if it still points to this instance, so a newer lock
        // screen's registration is kept.
        if (WallApplication.instance.videoLockActivity == this) WallApplication.instance.videoLockActivity = null;
        if (videoView != null) {
            // Listeners are removed before release so that no callback reaches this destroyed
            // activity.
            videoView.setOnErrorListener(null);
            videoView.setOnCompletionListener(null);
            videoView.setOnPreparedListener(null);
            videoView.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.settings) {
            AlertDialog.Builder builder = new AlertDialog.Builder(VideoLockActivity.this);
            builder.setMessage(R.string.confirm_to_turn_off_lockscreen);
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                // Confirming stores SCREEN_LOCK as false, stops the lock screen service, then
                // closes this screen.
                AppPrefs.getInstance(VideoLockActivity.this.getApplication()).putBoolean("SCREEN_LOCK", false);
                LockscreenService.stopLockscreen(VideoLockActivity.this.getApplication());
                finish();
            }).setNegativeButton(R.string.cancel, (dialog, which) -> {
            }).create().show();
            return true;
        }
        if (id == R.id.mute) {
            try {
                // The toggled value is stored and posted, as on a double tap.
                boolean volumeOn = !AppPrefs.getInstance(VideoLockActivity.this).isVolumeOn();
                AppPrefs.getInstance(WallApplication.instance).setVolumeOn(volumeOn);
                float volume = volumeOn ? 1.0F : 0.0F;
                videoView.setVolume(volume, volume);
                EventBus.getDefault().post(new BusEvent(1, volumeOn));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        // Every other item is also reported as handled.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem muteItem = menu.findItem(R.id.mute);

        boolean volumeOn = AppPrefs.getInstance(this).isVolumeOn();
        // The title is refreshed from the stored volume flag each time the menu is shown.
        muteItem.setTitle(volumeOn ? R.string.music_off : R.string.music_on);

        return true;
    }

    /**
     * True between onPause and the next onResume; read by the prepare callback and the delayed
     * start.
     */
    boolean paused = false;

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        handler.postDelayed(() -> {
            Logger.log(VideoLockActivity.class.getSimpleName(), "onResume paused = %s", paused);
            // isInPlaybackState keeps start from being called before preparation; the prepare
            // callback starts playback in that case.
            if (!paused && !isFinishing() && videoView.isInPlaybackState()) videoView.start();
        }, 500L);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        videoView.pause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Gestures are handled only when touch is enabled in AppPrefs; otherwise the touch
            // falls through to the default handling.
            if (AppPrefs.getInstance(WallApplication.instance).isTouchEnabled()) {
                return gestureDetector.onTouchEvent(event);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return super.onTouchEvent(event);
    }

    private void releaseVideo() {
        // Exceptions are caught so that the error paths still reach finish.
        try {
            videoView.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
