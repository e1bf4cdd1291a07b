/*
 * Loads the downloaded wallpapers from the database off the main thread and shows them in the list
 * view. It also copies one file into a folder, reporting progress as percents. Both jobs run on
 * the io scheduler and come back on the main thread. copy drives the export's emitter directly,
 * sending progress, then completion or the error.
 */
package com.dorrotro.wall.presenter;

import com.dorrotro.log.Logger;
import com.dorrotro.presenter.BasePresenter;
import com.dorrotro.wall.helper.WallpaperRepository;
import com.dorrotro.wall.model.IVideo;
import com.dorrotro.wall.ui.view.VideoListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** My downloaded wallpapers, from the database, and their export to a folder. */
public class ExportPresenter extends BasePresenter<VideoListView> {

    public void loadDownloadedWallpapers() {
        Observable.fromCallable(() -> {
            // The repository returns the database Wallpaper type. Copying into a List<IVideo>
            // gives the view the type it takes, since Java generics don't let one list type stand
            // for the other.
            List<IVideo> videos = new ArrayList<>(WallpaperRepository.getInstance().getDownloadedWallpapers());
            return videos;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videos -> {
                    if (view != null) {
                        view.showVideoList(videos);
                    }
                }, error -> Logger.e("ExportPresenter", "load downloaded wallpapers failed: %s", error.getMessage()));
    }

    /**
     * Copies file into dir (made when missing) under its own name, off the main thread. Progress
     * (percent), the error or the completion come on the main thread; a failed copy leaves no file.
     */
    public void exportFile(File file, File dir, Action1<Integer> progress, Action1<Throwable> error, Action0 complete) {
        // LATEST keeps only the newest percent when the main thread falls behind, so the progress
        // callback may skip values but ends on the latest one.
        Observable.<Integer>create(emitter -> copy(file, new File(dir, file.getName()), emitter),
                Emitter.BackpressureMode.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress, error, complete);
    }

    private static void copy(File source, File target, Emitter<Integer> emitter) {
        // Becomes true only once the target is about to be opened. A failure before that, such as
        // a missing source or a folder that can't be made, leaves an existing target file alone.
        boolean writing = false;
        try (InputStream in = new FileInputStream(source)) {
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Can not make " + dir);
            }
            long total = source.length();
            long done = 0;
            int lastPercent = -1;
            writing = true;
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // For example, a 204800-byte file read in 65536-byte blocks gives 32, 64, 96,
                    // then 100. When the length is 0 any bytes read count as 100, which avoids
                    // dividing by zero. An empty file reads nothing and emits only completion.
                    int percent = total > 0 ? (int) (done * 100 / total) : 100;
                    // Only changed percents are emitted, so a large file does not send the same
                    // value again for every block.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        emitter.onNext(percent);
                    }
                }
            }
            // Sent after the output stream is closed, so the whole file is written before
            // completion is reported.
            emitter.onCompleted();
        } catch (IOException e) {
            if (writing) {
                // Removes the partial copy, so a failed export leaves no file at the target.
                target.delete();
            }
            emitter.onError(e);
        }
    }
}
