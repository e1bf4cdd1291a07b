/*
 * Describes one download for TaskManager: a fixed id, URL and target path, plus a status and byte
 * counts that TaskManager updates as it goes. The status and counts are volatile, so readers on
 * other threads see recent values. Listeners sit in a copy-on-write list that can be iterated
 * while others add or remove.
 */
package com.dorrotro.wall.dao;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One download of a URL to a file, as TaskManager runs it: its id, where it goes, how far it got
 * and how it ended. Its listeners hear of progress, success and failure on the main thread.
 */
public class TaskModel {
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 3;

    public interface Listener {
        void onProgress(TaskModel task, long soFarBytes, long totalBytes);

        void onSuccess(TaskModel task);

        void onFailure(TaskModel task, Throwable error);
    }

    private final int id;
    private final String url;
    private final String path;
    private volatile int status = STATUS_PENDING;
    private volatile long soFarBytes;
    private volatile long totalBytes = -1;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public TaskModel(int id, String url, String path) {
        this.id = id;
        this.url = url;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    /** The file the video is downloaded to. */
    public String getPath() {
        return path;
    }

    public int getStatus() {
        return status;
    }

    /** TaskManager's: the download's state. */
    public void setStatus(int status) {
        this.status = status;
    }

    /** True once the download finished and its file is still there. */
    public boolean downloadSuccess() {
        // A success whose file has since been deleted, or whose path names a directory, reports
        // false.
        return status == STATUS_SUCCESS && path != null && new File(path).isFile();
    }

    public boolean isRunning() {
        return status == STATUS_RUNNING;
    }

    public long getSoFarBytes() {
        return soFarBytes;
    }

    /** -1 while the size is not known. */
    public long getTotalBytes() {
        return totalBytes;
    }

    /** TaskManager's: how far the download got. */
    public void setBytes(long soFarBytes, long totalBytes) {
        // Two separate volatile writes, so a reader may pair a new soFarBytes with the old total;
        // getProgress caps at 100, so such a pair never shows more than done.
        this.soFarBytes = soFarBytes;
        this.totalBytes = totalBytes;
    }

    /** Percent done, 0 to 100; 0 while the size is not known. */
    public float getProgress() {
        // totalBytes is read once, so the zero check and the division use the same value. For
        // example, 512 of 2048 bytes gives 25.0, while an unknown or zero total gives 0.
        long total = totalBytes;
        return total > 0 ? Math.min(100f, soFarBytes * 100f / total) : 0f;
    }

    public void addListener(Listener listener) {
        // Null and duplicate listeners are ignored, so each listener hears an event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public List<Listener> getListeners() {
        // The live list, not a copy: changes made through it change who is notified.
        return listeners;
    }
}
