/*
 * A process-wide publish/subscribe hub; getInstance and getDefault return the same single
 * instance. A post on the main thread calls each subscriber at once, in registration order. A post
 * from any other thread is passed through a main-thread Handler, so onEvent always runs on the
 * main thread.
 */
package com.dorrotro.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Delivers each posted event to every registered subscriber on the main thread. */
public class EventBus {
    public interface Subscriber {
        void onEvent(BusEvent event);
    }

    private static final EventBus instance = new EventBus();
    /**
     * Copy-on-write, so registering or unregistering while a post iterates never throws.
     */
    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();
    private Handler handler;

    public static EventBus getInstance() {
        return instance;
    }

    public static EventBus getDefault() {
        return instance;
    }

    public void register(Subscriber subscriber) {
        // A second registration is ignored, so a subscriber hears each event once.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(BusEvent event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Iterates a snapshot, so a subscriber removed during delivery still receives this
            // event.
            for (Subscriber subscriber : new ArrayList<>(subscribers)) {
                subscriber.onEvent(event);
            }
        } else {
            synchronized (this) {
                // Created lazily under the lock, so background posts that race here build only one
                // handler.
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
            handler.post(() -> post(event));
        }
    }
}
