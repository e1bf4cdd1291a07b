/*
 * Binds to one activity from creation. The constructor registers application-wide lifecycle
 * callbacks, and setListener registers an ACTION_USER_PRESENT receiver that reports onUnlocked
 * once the keyguard no longer reads locked, then unregisters itself. When that activity is
 * destroyed, release drops both registrations and tells the listener onReleased before clearing
 * it. Problems arrive through onError rather than exceptions: code 1 for no keyguard service, code
 * 2 when the receiver cannot be registered.
 */
package com.dorrotro.wall.util;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * Watches the keyguard for a lock screen activity: once a listener is set, it reports the user's
 * unlock of the keyguard, and its own release when the activity is destroyed.
 */
public class LockManager {

    public interface Listener {
        void onError(int errorCode, String errorMsg);

        void onReleased();

        void onUnlocked();
    }

    private static final int ERROR_NO_KEYGUARD = 1;
    private static final int ERROR_REGISTER = 2;

    /**
     * Kept until this activity is destroyed, which is what triggers release.
     */
    private final Activity activity;
    private final KeyguardManager keyguardManager;
    /**
     * Replaced by each setListener call. The receiver reads the current one when an unlock
     * arrives.
     */
    private Listener listener;
    /**
     * Non-null exactly while registered with the activity. stopWatching and a failed registration
     * reset it.
     */
    private BroadcastReceiver unlockReceiver;

    private final Application.ActivityLifecycleCallbacks lifecycle = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityDestroyed(Activity destroyed) {
            // The callbacks see every activity of the application, so only the bound one triggers
            // release.
            if (destroyed == activity) {
                release();
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    };

    private LockManager(Activity activity) {
        this.activity = activity;
        this.keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        // Registered at creation, so each instance stays registered with the Application until its
        // activity is destroyed, even if setListener is never called.
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycle);
    }

    public static LockManager create(Activity activity) {
        return new LockManager(activity);
    }

    /** Whether the keyguard is showing now. */
    public boolean isLocked() {
        // Without a keyguard service, the device reads as unlocked.
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    /** Starts watching for the unlock; the listener hears it once. */
    public void setListener(Listener listener) {
        this.listener = listener;
        // The listener is stored even on this error, so it still gets onReleased when the activity
        // is destroyed.
        if (keyguardManager == null) {
            listener.onError(ERROR_NO_KEYGUARD, "no keyguard service");
            return;
        }
        // A second call while watching only swaps the listener. The existing receiver keeps
        // running.
        if (unlockReceiver != null) {
            return;
        }
        unlockReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The keyguard is checked on every broadcast. While it still reads locked, the
                // receiver stays registered and waits for the next broadcast.
                if (!isLocked()) {
                    // Unregistered before notifying, so onUnlocked fires at most once per
                    // registration, and the listener may call setListener again from inside it.
                    stopWatching();
                    if (LockManager.this.listener != null) {
                        LockManager.this.listener.onUnlocked();
                    }
                }
            }
        };
        try {
            activity.registerReceiver(unlockReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
        } catch (RuntimeException e) {
            // Reset on failure, so a later setListener can try to register again.
            unlockReceiver = null;
            listener.onError(ERROR_REGISTER, e.getMessage());
        }
    }

    private void stopWatching() {
        if (unlockReceiver != null) {
            activity.unregisterReceiver(unlockReceiver);
            unlockReceiver = null;
        }
    }

    private void release() {
        // Lifecycle callbacks go first, then the receiver. onReleased fires only if a listener is
        // set, and only once, since the listener is then cleared.
        activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycle);
        stopWatching();
        if (listener != null) {
            listener.onReleased();
            listener = null;
        }
    }
}
