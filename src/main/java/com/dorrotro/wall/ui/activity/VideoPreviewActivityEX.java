/*
 * Reads the wallpaper from its intent, plays it looping through the app's proxy URL, and reflects
 * any existing TaskManager task for it on the fab and the download label. Tapping download or a
 * set-as button goes through startDownload, which takes a task from VideoNavigator and either
 * reacts at once to a finished download or listens for progress. A set-as request waits in
 * pendingSet until showDownloaded runs, which applies it to the downloaded path. The listener is
 * removed on success, on failure and in onDestroy, so a closed screen is not called back.
 */
package com.dorrotro.wall.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.acg.master.wallpapers.R;
import com.bumptech.glide.Glide;
import com.dorrotro.common.AppPrefs;
import com.dorrotro.common.AppUtils;
import com.dorrotro.ui.activity.BaseActivity;
import com.dorrotro.wall.WallApplication;
import com.dorrotro.wall.dao.TaskModel;
import com.dorrotro.wall.helper.VideoNavigator;
import com.dorrotro.wall.model.Wallpaper;
import com.dorrotro.wall.service.LockscreenService;
import com.dorrotro.wall.service.VideoWallService;
import com.dorrotro.wall.task.TaskManager;
import com.dorrotro.wall.ui.widget.VideoViewEX;

import mbanje.kurt.fabbutton.FabButton;

/**
 * The preview of the wallpaper handed in KEY_WALLPAPER: its video loops over its cover; the
 * download button fetches the video with its progress on the button; then it can be set as the
 * home screen, the lock screen or both. Share and premium open their screens.
 */
public class VideoPreviewActivityEX extends BaseActivity {
    /**
     * The intent extra holds a Serializable Wallpaper. Without one, or with no url in it, the
     * activity finishes at once.
     */
    public static final String KEY_WALLPAPER = "KEY_WALLPAPER";
    /**
     * Targets for applyDownloaded. pendingSet uses 0 for none, and applyDownloaded compares each
     * value explicitly.
     */
    private static final int SET_HOME = 1;
    private static final int SET_LOCK = 2;
    private static final int SET_BOTH = 3;

    /**
     * These views are not assigned in this class, yet initViews and initListeners use them, so
     * they must be bound before those run.
     */
    VideoViewEX videoView;
    ProgressBar progressBar;
    FabButton fab;
    ViewGroup adContainer;
    View vip;
    View share;
    View promotion;
    AppCompatTextView download;
    TextView getCoins;
    AppCompatTextView homeLock;
    AppCompatTextView lock;
    AppCompatTextView home;

    private Wallpaper wallpaper;
    /**
     * The task this activity listens to, or null. onDestroy removes the listener from it.
     */
    private TaskModel task;
    /** What to set the video as once it is downloaded (0: nothing). */
    private int pendingSet;

    /**
     * One listener instance for the whole screen, so every removeListener matches the addListener
     * call it undoes.
     */
    private final TaskModel.Listener downloadListener = new TaskModel.Listener() {
        @Override
        public void onProgress(TaskModel task, long soFarBytes, long totalBytes) {
            showDownloadProgress(task);
        }

        @Override
        public void onSuccess(TaskModel task) {
            // Removed inside the callback, so this screen hears nothing more from the finished
            // task.
            task.removeListener(this);
            showDownloaded();
        }

        @Override
        public void onFailure(TaskModel task, Throwable error) {
            task.removeListener(this);
            // A failed download cancels any pending set-as. A retry through the download button
            // then only downloads.
            pendingSet = 0;
            fab.showProgress(false);
            download.setText(R.string.preview_download);
            showMessage(R.string.preview_download_failed);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_preview;
    }

    @Override
    protected void initViews() {
        wallpaper = (Wallpaper) getIntent().getSerializableExtra(KEY_WALLPAPER);
        // Checked before any view is touched. initListeners checks the same field to skip wiring
        // on a finishing screen.
        if (wallpaper == null || wallpaper.url == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title)).setText(wallpaper.title);
        ImageView cover = findViewById(R.id.cover);
        Glide.with(this).load(wallpaper.cover).into(cover);

        // Spinner and cover show until the player is prepared. An error hides only the spinner and
        // leaves the cover up.
        progressBar.setVisibility(View.VISIBLE);
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            progressBar.setVisibility(View.GONE);
            cover.setVisibility(View.GONE);
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            progressBar.setVisibility(View.GONE);
            return true;
        });
        // The downloaded file when there is one, else the video streams from its url.
        videoView.setVideoUri(WallApplication.getProxy().getProxyUrl(wallpaper.url, true));
        videoView.start();

        String fileName = VideoNavigator.fileNameFrom(wallpaper.url);
        // getTask returns a fresh task that is neither running nor successful for an id never
        // started, so neither branch below runs in that case.
        TaskModel known = TaskManager.getInstance().getTask(VideoNavigator.taskIdFor(wallpaper.url, fileName));
        // A download already running is followed: the listener is added and the current progress
        // shown at once.
        if (known.isRunning()) {
            task = known;
            task.addListener(downloadListener);
            showDownloadProgress(task);
        } else if (known.downloadSuccess() || WallApplication.getProxy().cacheFile(wallpaper.url).isFile()) {
            // A finished task or a file already in the proxy cache both count as downloaded. task
            // stays null here, which showDownloaded tolerates, since pendingSet is still 0.
            showDownloaded();
        }
    }

    @Override
    protected void initListeners() {
        // Matches the early finish in initViews, where no wallpaper was loaded to act on.
        if (wallpaper == null) {
            return;
        }
        fab.setOnClickListener(v -> startDownload());
        download.setOnClickListener(v -> startDownload());
        share.setOnClickListener(v -> AppUtils.share(this, wallpaper.title, getString(R.string.c3),
                AppUtils.getStoreUrl(this)));
        vip.setOnClickListener(v -> startActivity(new Intent(this, BillingActivity.class)));
        home.setOnClickListener(v -> setAs(SET_HOME));
        lock.setOnClickListener(v -> setAs(SET_LOCK));
        homeLock.setOnClickListener(v -> setAs(SET_BOTH));
    }

    /** Sets the video as home screen, lock screen or both, once it is downloaded. */
    private void setAs(int target) {
        // Stored before startDownload, because a download that is already complete applies it
        // synchronously inside showDownloaded.
        pendingSet = target;
        startDownload();
    }

    private void applyDownloaded(int target, String path) {
        // SET_HOME and SET_BOTH go through the live wallpaper. SET_LOCK alone only saves the path
        // for the video lock screen.
        if (target == SET_HOME || target == SET_BOTH) {
            // false: this app's live wallpaper is already set and picks the saved path up.
            if (!VideoWallService.setLiveWallpaper(this, path)) {
                showMessage(R.string.preview_wallpaper_set);
            }
        } else {
            // the video lock screen plays the saved path
            AppPrefs.getInstance(this).saveVideoPath(path);
        }
        // Lock-screen targets turn the SCREEN_LOCK flag on and start the lock screen service, as a
        // foreground service from API level O on.
        if (target == SET_LOCK || target == SET_BOTH) {
            AppPrefs.getInstance(this).putBoolean("SCREEN_LOCK", true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LockscreenService.launchForeground(this);
            } else {
                LockscreenService.startBackground(this);
            }
            showMessage(R.string.preview_lock_set);
        }
    }

    /** Starts the download of the video, or follows the one already running. */
    private void startDownload() {
        // Runs on every tap and replaces the field with the task prepareWallpaper returns.
        task = VideoNavigator.prepareWallpaper(wallpaper);
        // Already complete: showDownloaded applies any pending set-as right away, with no listener
        // involved.
        if (task.downloadSuccess()) {
            showDownloaded();
        } else {
            task.addListener(downloadListener);
            showDownloadProgress(task);
        }
    }

    private void showDownloadProgress(TaskModel task) {
        fab.showProgress(true);
        // getProgress is read as a percentage. The label truncates it, e.g. 42.7 shows as 42%.
        fab.setProgress(task.getProgress());
        download.setText(String.format("%d%%", (int) task.getProgress()));
    }

    private void showDownloaded() {
        fab.showProgress(false);
        fab.setProgress(100f);
        download.setText(R.string.preview_downloaded);
        // pendingSet is cleared before applying, so a second showDownloaded does not set the
        // wallpaper twice.
        if (pendingSet != 0 && task != null) {
            int target = pendingSet;
            pendingSet = 0;
            // Uses the task's own path, which is the file TaskManager wrote.
            applyDownloaded(target, task.getPath());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses with the screen. onResume starts it again, including right after the
        // first start() in initViews.
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (task != null) {
            // Detaches from a download that outlives the screen. The task itself keeps running in
            // TaskManager.
            task.removeListener(downloadListener);
        }
        if (videoView != null) {
            videoView.release();
        }
        super.onDestroy();
    }
}
