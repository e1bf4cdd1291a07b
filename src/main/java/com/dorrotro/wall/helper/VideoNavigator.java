/*
 * Static helpers that open a wallpaper's preview screen and start video downloads through
 * TaskManager. A download's task id is derived from its url and file name, so asking twice for the
 * same video gets the same task from TaskManager. The download listener writes a database record
 * through WallpaperRepository once the file is complete.
 */
package com.dorrotro.wall.helper;

import android.app.Activity;
import android.content.Intent;

import com.dorrotro.wall.WallApplication;
import com.dorrotro.wall.dao.TaskModel;
import com.dorrotro.wall.model.Wallpaper;
import com.dorrotro.wall.task.TaskManager;
import com.dorrotro.wall.ui.activity.VideoPreviewActivityEX;

import java.io.File;

/** Opens the preview of a wallpaper, and downloads wallpapers' videos. */
public class VideoNavigator {
    public static void open(Activity activity, Wallpaper wallpaper) {
        Intent intent = new Intent(activity, VideoPreviewActivityEX.class);
        // The preview screen must read the wallpaper under this same key.
        intent.putExtra("KEY_WALLPAPER", wallpaper);
        activity.startActivity(intent);
    }

    public static void openVideo(Activity activity, Wallpaper wallpaper) {
        open(activity, wallpaper);
    }

    public static void openWallpaper(Activity activity, Wallpaper wallpaper) {
        open(activity, wallpaper);
    }

    /** The file name a video is downloaded under: the url's last path segment. */
    public static String fileNameFrom(String url) {
        // Takes the text after the last '/'; for "a/b/clip.mp4" this gives "clip.mp4", and a
        // string with no '/' is returned whole, because lastIndexOf gives -1 and the substring
        // starts at 0.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /** The id of the download of url to fileName. */
    public static int taskIdFor(String url, String fileName) {
        // The same url and file name always give the same id, which is how a repeated request
        // reaches the task that is already there.
        return (url + File.separator + fileName).hashCode();
    }

    /**
     * Starts the download of the wallpaper's video into the download directory, or returns the
     * task already running or done. A download that this call starts is recorded in the database
     * when it succeeds. A video that is already a file on this device (a picked one) needs no
     * download: its task succeeds at once with that file.
     */
    public static TaskModel prepareWallpaper(final Wallpaper wallpaper) {
        String fileName = fileNameFrom(wallpaper.url);
        File local = new File(wallpaper.url);
        // A url that is a path to an existing file is not downloaded. Its task gets that file's
        // own path and no listener, so no download record is written for it.
        if (local.isFile()) {
            return TaskManager.getInstance().start(taskIdFor(wallpaper.url, fileName), wallpaper.url, local.getAbsolutePath(), null);
        }
        File file = new File(WallApplication.instance.getDownloadDir(), fileName);
        return TaskManager.getInstance().start(taskIdFor(wallpaper.url, fileName), wallpaper.url,
                file.getAbsolutePath(), new TaskModel.Listener() {
                    // Progress is not used here; only the end of the download matters.
                    @Override
                    public void onProgress(TaskModel task, long soFarBytes, long totalBytes) {
                    }

                    @Override
                    public void onSuccess(TaskModel task) {
                        // Records the download with the path the task finished at, then removes
                        // the listener so the record is written once.
                        WallpaperRepository.getInstance().recordDownload(wallpaper, task.getPath());
                        task.removeListener(this);
                    }

                    @Override
                    public void onFailure(TaskModel task, Throwable error) {
                        // A failed download records nothing; the listener is removed either way.
                        task.removeListener(this);
                    }
                });
    }
}
