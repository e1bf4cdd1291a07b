/*
 * Runs file downloads on a two-thread daemon pool, one TaskModel per integer id, held in a map for
 * the life of the process-wide singleton. start() decides under the lock whether to reuse a task,
 * succeed at once from a file already on disk, or queue download(). download() streams to a .part
 * file, checks the length and renames the file into place. Status and byte counts are set on the
 * TaskModel from the worker thread, while every listener callback is posted to the main looper, so
 * listeners run on the UI thread in posting order.
 */
package com.dorrotro.wall.task;

import android.os.Handler;
import android.os.Looper;

import com.dorrotro.log.Logger;
import com.dorrotro.wall.dao.TaskModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads URLs to files on background threads and keeps each task under its id. A file is
 * written under a temporary name and renamed when complete, so a file at the task's path is a
 * finished download. Listeners hear of progress, success and failure on the main thread.
 */
public class TaskManager {
    /**
     * Created lazily under the class lock by getInstance, so the whole process shares one task
     * map.
     */
    private static TaskManager instance;

    /**
     * Guarded by this object's lock in getTask and start. Entries are never removed, so a failed
     * task is reused by the next start under its id.
     */
    private final Map<Integer, TaskModel> tasks = new HashMap<>();
    /**
     * Two worker threads: at most two downloads stream at once and the rest wait in the executor's
     * queue. Daemon threads do not keep the JVM alive.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "download");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Lets workers hand listener callbacks to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    /** The task with this id; for an id never started, a pending task that has not succeeded. */
    public synchronized TaskModel getTask(int id) {
        TaskModel task = tasks.get(id);
        // The new task for an unknown id is not stored, so every such call gets a fresh object,
        // and listeners added to it are never called by this manager.
        return task != null ? task : new TaskModel(id, null, null);
    }

    /**
     * Starts the download of url to path under id, or returns the task already running or done
     * under that id (a done task whose file is gone is downloaded again). The listener is added
     * only to a download that this call starts; a file already at path succeeds at once.
     */
    public synchronized TaskModel start(int id, String url, String path, TaskModel.Listener listener) {
        TaskModel task = tasks.get(id);
        // A running or succeeded task is returned untouched and the passed listener is not added,
        // so a caller that wants its events must add the listener itself.
        if (task != null && (task.isRunning() || task.downloadSuccess())) {
            return task;
        }
        // A failed task stays in the map and restarts with the url and path it was created with.
        // This call's path is then used only for the on-disk check below.
        if (task == null) {
            task = new TaskModel(id, url, path);
            tasks.put(id, task);
        }
        task.addListener(listener);
        File file = new File(path);
        // A file at path counts as finished because download() only renames a complete .part file
        // to that name. Its length becomes both the done and the total byte count.
        if (file.isFile()) {
            task.setBytes(file.length(), file.length());
            task.setStatus(TaskModel.STATUS_SUCCESS);
            // Success is posted, not called directly, so the listener fires after start returns
            // even on this immediate path.
            notifySuccess(task);
            return task;
        }
        // A total of -1 means the length is unknown until the response arrives.
        task.setBytes(0, -1);
        task.setStatus(TaskModel.STATUS_RUNNING);
        final TaskModel running = task;
        // `running` is an effectively final copy so the lambda can capture it.
        executor.execute(() -> download(running));
        return task;
    }

    /**
     * Runs on a pool thread and ends with the task either SUCCESS or FAILED, plus the matching
     * posted notification.
     */
    private void download(TaskModel task) {
        File target = new File(task.getPath());
        // Bytes go to a sibling file with .part appended, e.g. w7.mp4.part, so an interrupted
        // transfer leaves nothing at the final path.
        File partial = new File(task.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            // 15 s to connect and 30 s between reads. A stalled server ends in a timeout
            // exception, which the catch below turns into a failure.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            // Any status outside 2xx fails the task before any file is opened.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + task.getUrl());
            }
            // getContentLength gives -1 when the server sends no length, and also for lengths
            // above Integer.MAX_VALUE.
            long total = connection.getContentLength();
            File dir = target.getParentFile();
            // The mkdirs result is ignored. A folder that still does not exist shows up as a
            // FileNotFoundException when the output stream opens.
            if (dir != null) {
                dir.mkdirs();
            }
            long soFar = 0;
            int lastPercent = -1;
            // Both streams are closed when this block ends, before the length check and the
            // rename.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    soFar += n;
                    // Byte counts are updated on every read, but listeners are told only when the
                    // computed percentage changes.
                    task.setBytes(soFar, total);
                    // With a known length, e.g. 5,000,000 bytes, percent steps from 0 to 100, so
                    // there are at most 101 notifications. Without one, soFar >> 18 steps once per
                    // 262,144 bytes, giving one notification about every 256 KiB.
                    int percent = total > 0 ? (int) (soFar * 100 / total) : (int) (soFar >> 18);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        notifyProgress(task, soFar, total);
                    }
                }
            }
            // A short body with a declared length, e.g. 1,000 of 5,000 bytes, fails here. With no
            // declared length, any body is accepted.
            if (total > 0 && soFar != total) {
                throw new IOException("Incomplete download: " + soFar + " of " + total);
            }
            // This parses as (exists && !delete) || !rename. An old target that cannot be deleted
            // fails without the rename being tried; otherwise the rename's result decides.
            if (target.exists() && !target.delete() || !partial.renameTo(target)) {
                throw new IOException("Can not write " + target);
            }
            // The final total is the real byte count, which also fills in the total for downloads
            // whose length was unknown.
            task.setBytes(soFar, soFar);
            task.setStatus(TaskModel.STATUS_SUCCESS);
            notifySuccess(task);
        } catch (Exception e) {
            // Catches every Exception, including a malformed URL or a ClassCastException from a
            // non-HTTP connection, so no Exception leaves the task RUNNING.
            Logger.e("TaskManager", "download %s failed: %s", task.getUrl(), e.getMessage());
            // Drops the half-written bytes so a retry starts from zero.
            partial.delete();
            task.setStatus(TaskModel.STATUS_FAILED);
            notifyFailure(task, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * soFar and total are captured when posting, so each callback reports the counts of its own
     * moment even if the task has moved on.
     */
    private void notifyProgress(TaskModel task, long soFar, long total) {
        mainHandler.post(() -> {
            // The listener set is read when the message runs on the main thread, not when it was
            // posted.
            for (TaskModel.Listener listener : task.getListeners()) {
                listener.onProgress(task, soFar, total);
            }
        });
    }

    private void notifySuccess(TaskModel task) {
        mainHandler.post(() -> {
            for (TaskModel.Listener listener : task.getListeners()) {
                listener.onSuccess(task);
            }
        });
    }

    private void notifyFailure(TaskModel task, Throwable error) {
        mainHandler.post(() -> {
            for (TaskModel.Listener listener : task.getListeners()) {
                listener.onFailure(task, error);
            }
        });
    }
}
