/*
 * Runs a live wallpaper that loops a video on the wallpaper surface. Static helpers store the
 * chosen video path and open the system picker when this service is not the active wallpaper. Each
 * engine reads the stored path when it is created and starts playback once its surface exists. It
 * pauses when hidden. When it becomes visible again it either restarts on a new stored path or
 * reapplies the scaling setting and resumes. Visibility changes also post work to a handler thread
 * created in onCreate. For premium users with the daily option on, that work applies a cached
 * daily wallpaper once per date and fetches the next one over the network. Shared state is kept in
 * app preferences: the video path, volume, scaling mode, timestamps and the cached wallpaper JSON.
 */
package com.dorrotro.wall.service;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.service.wallpaper.WallpaperService;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.acg.master.wallpapers.R;
import com.dorrotro.common.AppPrefs;
import com.dorrotro.common.AppUtils;
import com.dorrotro.log.Logger;
import com.dorrotro.event.BusEvent;
import com.dorrotro.event.EventBus;
import com.dorrotro.wall.WallApplication;
import com.dorrotro.wall.api.ApiServiceFactory;
import com.dorrotro.wall.api.WallpaperApi;
import com.dorrotro.wall.helper.PremiumChecker;
import com.dorrotro.wall.helper.VideoNavigator;
import com.dorrotro.wall.task.TaskManager;
import com.dorrotro.wall.dao.TaskModel;
import com.dorrotro.wall.model.Wallpaper;
import com.dorrotro.wall.model.WallpaperPage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class VideoWallService extends WallpaperService {

    /**
     * Turns the daily wallpaper into the JSON string kept in preferences and back again.
     */
    Gson gson = new Gson();

    /**
     * Set while a daily request is running, so repeated visibility changes do not start another
     * one. Both the success callback and the error callback clear it.
     */
    volatile boolean dailyLoading = false;

    /**
     * Handler for the worker thread made in onCreate. Visibility work is posted here so it runs
     * off the thread that calls the engine callbacks.
     */
    private Handler workHandler;

    /**
     * Resets the system wallpaper, which removes this live wallpaper if it is active. The current
     * wallpaper's package and service are logged first. clear() then runs on a new thread so the
     * caller does not wait, and any error there is only printed. The outer catch handles a failure
     * to start that thread.
     */
    public static void clearLiveWallpaper() {
        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(WallApplication.instance);
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        if (wallpaperInfo != null) {
            Logger.log("VideoWallService", "package = %s, component = %s", wallpaperInfo.getPackageName(),
                    wallpaperInfo.getServiceName());
        }

        try {
            new Thread(() -> {
                try {
                    wallpaperManager.clear();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        } catch (Exception e) {
            Toast.makeText(WallApplication.instance, "Unknow Error.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the path first, so it is saved even when no picker opens. If this service is already
     * the active wallpaper, the method returns false and does nothing more. Otherwise it clears
     * the current wallpaper and opens the system preview for this service, and returns true. If
     * that fails it falls back to the generic live-wallpaper chooser, and then to a toast.
     */
    public static boolean setLiveWallpaper(Activity activity, String path) {
        AppPrefs.getInstance(activity).saveVideoPath(path);
        boolean pickerNeeded = isWallpaperNotSet(activity);
        if (pickerNeeded) {
            clearLiveWallpaper();
            try {
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(activity, VideoWallService.class));
                activity.startActivityForResult(intent, 101);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // This chooser lists every live wallpaper, so the user has to pick this one by
                    // hand.
                    Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                    activity.startActivityForResult(intent, 101);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Toast.makeText(WallApplication.instance, "Wallpaper Master is not compatible with your device", Toast.LENGTH_SHORT).show();
                }
            }
        }
        return pickerNeeded;
    }

    /**
     * Returns true unless the active wallpaper is a live wallpaper from this package whose service
     * class is VideoWallService. getWallpaperInfo() gives null for a static image, so that case
     * counts as not set.
     */
    public static boolean isWallpaperNotSet(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        boolean notSet = false;
        if (wallpaperInfo == null || !wallpaperInfo.getPackageName().equals(context.getPackageName()) || !wallpaperInfo.getServiceName().equals(VideoWallService.class.getCanonicalName())) {
            notSet = true;
        }
        return notSet;
    }

    /**
     * Same flow as the Activity overload, but the context is the application and the picker's
     * result goes to the fragment.
     */
    public static boolean setLiveWallpaper(Fragment fragment, String path) {
        AppPrefs.getInstance(WallApplication.instance).saveVideoPath(path);
        boolean pickerNeeded = isWallpaperNotSet(WallApplication.instance);
        if (pickerNeeded) {
            clearLiveWallpaper();
            try {
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(WallApplication.instance, VideoWallService.class));
                fragment.startActivityForResult(intent, 101);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                    fragment.startActivityForResult(intent, 101);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Toast.makeText(WallApplication.instance, "Wallpaper Master is not compatible with your device", Toast.LENGTH_SHORT).show();
                }
            }
        }
        return pickerNeeded;
    }

    /**
     * Switches to a downloaded daily wallpaper. The task id comes from the URL and its file name
     * through VideoNavigator. Only a task whose download succeeded updates the stored video path
     * and wallpaper id; otherwise the preferences stay as they are.
     */
    void applyWallpaper(Wallpaper wallpaper) {
        String fileName = VideoNavigator.fileNameFrom(wallpaper.url);
        int taskId = VideoNavigator.taskIdFor(wallpaper.url, fileName);
        TaskModel taskItem = TaskManager.getInstance().getTask(taskId);
        if (taskItem.downloadSuccess()) {
        	AppPrefs.getInstance(WallApplication.instance).saveVideoPath(taskItem.getPath());
            AppPrefs.getInstance(WallApplication.instance).setWallpaperId(wallpaper.id);
        }
    }

    /**
     * Returns the daily wallpaper cached as JSON, or null when the daily option is off, the user
     * is not premium, or the JSON is malformed. A parsed wallpaper goes through
     * VideoNavigator.prepareWallpaper before it is returned.
     */
    Wallpaper loadCachedWallpaper() {
        Wallpaper wallpaper = null;
        try {
            if (AppPrefs.getInstance(WallApplication.instance).isDailyEnabled() && PremiumChecker.isPremium()) {
                String wallpaperJson = AppPrefs.getInstance(WallApplication.instance).getCachedWallpaperJson();
                wallpaper = gson.fromJson(wallpaperJson, Wallpaper.class);
                if (wallpaper != null) {
                    VideoNavigator.prepareWallpaper(wallpaper);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return wallpaper;
    }

    /**
     * Compares formatted strings, not elapsed time. It returns true whenever formatDate renders
     * the last update time and now differently. If the output is a calendar date, an update at
     * 23:50 followed by a check at 00:10 counts as needed.
     */
    boolean isDailyUpdateNeeded() {
        String lastUpdateDate = AppUtils.formatDate(AppPrefs.getInstance(WallApplication.instance).getLastDailyUpdate());
        String todayDate = AppUtils.formatDate(System.currentTimeMillis());
        if (!todayDate.equals(lastUpdateDate)) {
            return true;
        } else {
            Logger.log("VideoWallService", "Do not need to load daily wallpaper, date has not change");
            return false;
        }
    }

    /**
     * Asks for the next daily wallpaper, one request at a time. A stored daily query URL takes
     * priority; without one, the request uses the current daily id and tag. The network call runs
     * on the IO scheduler and the callbacks run on the main thread.
     */
    void loadDailyWallpaper() {
        Logger.log("VideoWallService", "dailyLoading = %s", dailyLoading);
        if (!dailyLoading) {
            dailyLoading = true;
            WallpaperApi wallpaperApi = new ApiServiceFactory().createService();
            int currentId = AppPrefs.getInstance(WallApplication.instance).getDailyWallpaperId();
            String dailyUrl = AppPrefs.getInstance(WallApplication.instance).getDailyQuery();
            String tag = null;
            Observable<WallpaperPage> observable = null;
            if (TextUtils.isEmpty(dailyUrl)) {
                tag = AppPrefs.getInstance(WallApplication.instance).getDailyTag();
                observable = wallpaperApi.getWallpapers(currentId, tag);
                Logger.log("VideoWallService", "Daily wallpaper current id = %s, current tag = %s", currentId, tag);
            } else {
                observable = wallpaperApi.getRotatedWallpapersByUrl(dailyUrl, currentId);
                Logger.log("VideoWallService", "Daily wallpaper current id = %s, current daily query = %s", currentId, dailyUrl);
            }
            
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                                dailyLoading = false;
                                // The update time is recorded on any successful response, even an
                                // empty page, so isDailyUpdateNeeded will not ask again until the
                                // formatted date changes. A failure leaves the time as it was, so
                                // a later visibility change tries again.
                                AppPrefs.getInstance(WallApplication.instance).setLastDailyUpdate(System.currentTimeMillis());
                                Logger.log("VideoWallService", "load daily wallpaper success");
                                Wallpaper wallpaper = null;
                                // Only the first entry is used. It is cached as JSON so
                                // loadCachedWallpaper can return it later, and it is passed to
                                // prepareWallpaper.
                                if (data.entries != null && data.entries.size() > 0) {
                                    Logger.log("VideoWallService", "Daily wallpaper next day wallpaper id = %s ", currentId);
                                    wallpaper = data.entries.get(0);
                                    String wallpaperJson = gson.toJson(wallpaper);
                                    AppPrefs.getInstance(WallApplication.instance).setCachedWallpaperJson(wallpaperJson);
                                    VideoNavigator.prepareWallpaper(wallpaper);
                                }

                            }, throwable -> {
                                dailyLoading = false;
                                Logger.log("VideoWallService", "load daily wallpaper failed");
                            }
                    );
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One worker thread per service instance. Its looper backs workHandler and is stopped in
        // onDestroy.
        HandlerThread handlerThread = new HandlerThread("Wallpaper Handler");
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
    }

    @Override
    public Engine onCreateEngine() {
        // Each call returns a new engine with its own player.
        return new VideoEngine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        workHandler.removeCallbacksAndMessages(null);
        workHandler.getLooper().quit();
    }

    /**
     * Plays the stored video on this engine's surface. It holds at most one VideoPlayer at a time:
     * playVideo creates it and releasePlayer tears it down. The surface and visibility callbacks
     * decide when each of these runs.
     */
    final class VideoEngine extends Engine {

        private final String logTag = "VideoEngine";

        // 1 = scale to fit, 2 = scale to fit with cropping
        private int scalingMode = MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT;
        /**
         * Taken from the holder in onSurfaceCreated and attached by every playVideo call.
         */
        private Surface surface;
        /**
         * Null before the first successful playback and after releasePlayer. updateVolume and
         * onVisibilityChanged check it before use.
         */
        private VideoPlayer player;
        /**
         * The path read in onCreate or last switched to. It is compared with the stored path when
         * the engine becomes visible, to detect a change.
         */
        private String currentPath = "";
        private GestureDetector.OnGestureListener gestureListener;
        private GestureDetector gestureDetector;

        /**
         * The app's target SDK, read on the first permission check; 0 means it has not been read
         * yet.
         */
        private int targetSdkVersion;

        VideoEngine() {
            super();
            // A double tap toggles sound. The event bus gets the state from before the toggle;
            // then the flipped value is saved and applied to the current player.
            gestureListener = new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    Logger.log(logTag, "onDoubleTap =%s", e.getAction());
                    boolean isVolumeOn = AppPrefs.getInstance(WallApplication.instance).isVolumeOn();
                    EventBus.getDefault().post(new BusEvent(1, isVolumeOn));
                    AppPrefs.getInstance(WallApplication.instance).setVolumeOn(!isVolumeOn);
                    updateVolume();
                    return super.onDoubleTap(e);
                }
            };
        }

        private boolean fileExists(final String path) {
            boolean exist = true;

            /*
             * In case something wrong with File, just play it
             */
            try {
                if (!path.contains("http://")) {
                    Uri uri = Uri.parse(path);
                    File file = new File(uri.getPath());
                    exist = file.exists();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Logger.log(logTag, "file exist %s", exist);
            return exist;
        }

        /**
         * Used only to choose which error toast to show after playback fails.
         */
        private boolean hasStoragePermission() {
            return hasPermission(WallApplication.instance, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        /**
         * Remote URLs are swapped for the video cache's local path first. Each call builds
         * a new VideoPlayer, so any previous one must already be released. The order is surface
         * and source, then scaling, looping and volume, then prepare (which blocks) and start.
         */
        private void playVideo() {
            String playPath = currentPath;
            // Both schemes go through the cache lookup. Its result then passes through fileExists
            // and setDataSource like any local path.
            if (playPath.contains("http://") || playPath.contains("https://")) {
                playPath = WallApplication.getVideoCache().getCachedPath(currentPath, true);
            }

            // A missing file ends here with a toast and no new player, so player stays null if it
            // was released earlier.
            if (!fileExists(playPath)) {
                Toast.makeText(WallApplication.instance, "Wallpaper Master can not find the file.", Toast.LENGTH_SHORT).show();
                return;
            }

            player = new VideoPlayer();
            player.setSurface(surface);

            try {
                player.setDataSource(playPath);
                String scaleMode = AppPrefs.getInstance(WallApplication.instance).getScalingModeSetting();
                // Any setting other than "2" gives fit without cropping. The chosen mode is kept
                // in the field so onVisibilityChanged can skip setting it again.
                if (scaleMode.equals("2")) {
                    scalingMode = MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING;
                } else {
                    scalingMode = MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT;
                }
                player.setScalingMode(scalingMode);
                player.setLooping(true);
                // Called after player is assigned, so the saved volume is set before start.
                updateVolume();
                player.prepare();
                player.start();
            } catch (FileNotFoundException e) {
                Toast.makeText(WallApplication.instance, "Please grant permission of WRITE_EXTERNAL_STORAGE to Wallpaper Master", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private void releaseMemory() {
            System.gc();
            System.runFinalization();
        }

        /**
         * Resets, then releases, and drops the reference, so calling this twice, or before any
         * playback, does nothing.
         */
        private void releasePlayer() {
            if (player != null) {
                player.reset();
                player.release();
                player = null;
            }
        }

        /**
         * Runs on the worker thread. A cached daily wallpaper is applied only on the first
         * visibility change of a new date. setLastVisibleTime runs after this in the posted task,
         * so the comparison sees the previous visibility. For example, if the wallpaper was last
         * seen yesterday evening and is seen again this morning, the dates differ and
         * applyWallpaper runs. Whether to fetch the next daily wallpaper is decided separately by
         * isDailyUpdateNeeded.
         */
        void refreshWallpaper() {
            Wallpaper wallpaper = loadCachedWallpaper();
            boolean loadNewWallpaper = false;
            if (wallpaper != null) {
                String todayDate = AppUtils.formatDate(System.currentTimeMillis());
                String lastVisibleDate = AppUtils.formatDate(AppPrefs.getInstance(WallApplication.instance).getLastVisibleTime());
                if (!todayDate.equals(lastVisibleDate)) {
                    loadNewWallpaper = true;
                }
            }
            if (loadNewWallpaper) {
                applyWallpaper(wallpaper);
            }

            if (isDailyUpdateNeeded()) {
                loadDailyWallpaper();
            }
        }

        /**
         * Returns true whenever the package lookup or the check throws, so errors count as
         * granted. The target SDK is read once per engine and then cached.
         */
        public boolean hasPermission(Context context, String permission) {
            boolean hasPermission = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    if (targetSdkVersion == 0) {
                        PackageInfo packageInfo = context.getPackageManager()
                                .getPackageInfo(context.getPackageName(), 0);
                        targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
                    }

                    if (targetSdkVersion >= Build.VERSION_CODES.M) {
                        // targetSdkVersion >= Android M, we can
                        // use Context#checkSelfPermission
                        hasPermission = (context.checkSelfPermission(permission)
                                == PackageManager.PERMISSION_GRANTED);
                    } else {
                        // targetSdkVersion < Android M, we have to use PermissionChecker
                        hasPermission = (PermissionChecker.checkSelfPermission(context, permission)
                                == PermissionChecker.PERMISSION_GRANTED);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    hasPermission = true;
                    e.printStackTrace();
                } catch (Exception exception) {
                    hasPermission = true;
                    exception.printStackTrace();
                }
            } else {
                // pre-Android M, check if we can manage the permission
                hasPermission = (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
            }
            return hasPermission;
        }

        /**
         * Volume is all or nothing: 1.0 on both channels when the saved flag is on, 0.0 otherwise.
         * With no player this does nothing, and playVideo applies the flag later.
         */
        void updateVolume() {
            if (player == null) {
                return;
            }
            boolean isVolumeOn = AppPrefs.getInstance(WallApplication.instance).isVolumeOn();
            float volume = 0.0f;
            if (isVolumeOn) {
                volume = 1.0f;
            }
            player.setVolume(volume, volume);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            Logger.log(logTag, "Video Engine on Create Thread = %s", Thread.currentThread().getName());
            gestureDetector = new GestureDetector(WallApplication.instance, gestureListener);
            // Read once here. Playback waits for the surface, and onVisibilityChanged compares
            // this value with the stored path to decide whether to restart.
            currentPath = AppPrefs.getInstance(WallApplication.instance).getCurrentVideoPath();
            Logger.log(logTag, "Video Engine onCreate hash = %s", hashCode());
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            Logger.log(logTag, "Video Engine on onDestroy Thread = %s", Thread.currentThread().getName());

        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Must be stored before playVideo, which attaches it to the new player.
            this.surface = holder.getSurface();
            try {
                playVideo();
            } catch (Exception ex) {
                ex.printStackTrace();

                Toast toast;
                if (hasStoragePermission()) {
                    toast = Toast.makeText(WallApplication.instance, "Wall Master Runtime exception", Toast.LENGTH_SHORT);
                } else {
                    toast = Toast.makeText(WallApplication.instance, R.string.bl, Toast.LENGTH_SHORT);
                }
                toast.show();
                clearLiveWallpaper();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // The surface is gone, so the player is released here. A new one is built the next
            // time a surface is created.
            releasePlayer();
            releaseMemory();
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            try {
                // Touches reach the gesture detector only when the touch setting is on. Exceptions
                // from the detector or the preferences are printed and ignored.
                if (AppPrefs.getInstance(WallApplication.instance).isTouchEnabled()) {
                    gestureDetector.onTouchEvent(event);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            Logger.log(logTag, "Video Engine on onVisibilityChanged");
            // Posted on every change, whether visible or hidden. For premium users with daily
            // enabled, the task may swap in or fetch the daily wallpaper, and then it records the
            // visibility time. It runs asynchronously, so the path read below may be from before
            // this task runs.
            workHandler.post(() -> {
                try {
                    boolean premium = PremiumChecker.isPremium();
                    if (premium && AppPrefs.getInstance(WallApplication.instance).isDailyEnabled()) {
                        refreshWallpaper();
                    }

                    AppPrefs.getInstance(WallApplication.instance).setLastVisibleTime(System.currentTimeMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // Runs before the visibility branch, so a volume change made elsewhere reaches the
            // current player.
            updateVolume();

            if (visible) {
                String path = AppPrefs.getInstance(WallApplication.instance).getCurrentVideoPath();
                Logger.log(logTag, "Video Wall Changed = %s", !currentPath.equals(path));
                // A changed stored path replaces the player and returns early, because playVideo
                // already applies scaling, looping and volume and starts playback. If that fails,
                // the toast shows only when storage permission is held, and the live wallpaper is
                // cleared either way.
                if (!currentPath.equals(path)) {
                    currentPath = path;

                    releasePlayer();
                    try {
                        playVideo();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        if (hasStoragePermission()) {
                            Toast.makeText(WallApplication.instance, "Wall Master Runtime exception", Toast.LENGTH_SHORT).show();
                        }
                        clearLiveWallpaper();
                    }
                    return;
                }
                // Same path: set the scaling mode only if it differs from the one the player has,
                // then resume. start() also continues playback after pause().
                if (player != null) {
                    String scaleMode = AppPrefs.getInstance(WallApplication.instance).getScalingModeSetting();
                    int scalingMode = MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT;
                    if (scaleMode.equals("2")) {
                        scalingMode = MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING;
                    }
                    if (scalingMode != this.scalingMode) {
                        this.scalingMode = scalingMode;
                        player.setScalingMode(scalingMode);
                    }
                    player.start();
                }
            } else {
                // Hidden: pausing keeps the prepared player and its position, so a later start()
                // can resume it.
                if (player != null) {
                    player.pause();
                }
            }
        }
    }
}
