/*
 * Lists the device's videos from the media store and shows the ones whose file exists, newest
 * first. The query runs on the io scheduler and the list is shown on the main thread. A bus event
 * of type 8 shows a message in the view from the event's data.
 */
package com.dorrotro.wall.presenter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dorrotro.event.BusEvent;
import com.dorrotro.log.Logger;
import com.dorrotro.presenter.BasePresenter;
import com.dorrotro.wall.model.IVideo;
import com.dorrotro.wall.model.Video;
import com.dorrotro.wall.ui.view.VideoDataView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The videos on the device, from the media store; event 8 (a video was exported) reloads them. */
public class LocalVideoPresenter extends BasePresenter<VideoDataView> {

    /** Reads the media store's videos off the main thread and shows those whose file is there, the latest first. */
    public void loadLocalVideos(Context context) {
        // Only the application context is kept for the background query, so the query does not
        // hold on to the activity.
        Context appContext = context.getApplicationContext();
        Observable.fromCallable(() -> queryVideos(appContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videos -> {
                    if (view != null) {
                        view.showVideos(videos);
                    }
                }, error -> Logger.e("LocalVideoPresenter", "load local videos failed: %s", error.getMessage()));
    }

    private static List<IVideo> queryVideos(Context context) {
        List<IVideo> videos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE};
        // try-with-resources closes the cursor. A null cursor is allowed here: it is not closed,
        // and the loop below stops at once.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose path is missing or whose file is no longer there are skipped, so
                // every listed video can be opened.
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                String name = cursor.getString(1);
                long size = cursor.getLong(2);
                // Missing values are filled from the file: a null display name uses the file's own
                // name, and a size of 0 or less uses the file's length.
                videos.add(new Video(path, name != null ? name : new File(path).getName(),
                        size > 0 ? size : new File(path).length()));
            }
        }
        return videos;
    }

    @Override
    public void onEvent(BusEvent event) {
        if (event.type == 8 && view != null) {
            // Event 8 shows its data as text; null data shows an empty message.
            view.showVideoMessage(event.data != null ? String.valueOf(event.data) : "");
        }
    }
}
