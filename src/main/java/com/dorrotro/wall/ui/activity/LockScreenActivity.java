/*
 * Full-screen lock screen that shows the time, the date and a touch-to-unlock widget over the
 * keyguard. onCreate sets the show-when-locked flags before calling super, then registers a
 * receiver for per-minute time ticks; these refresh the clock through handleAction, and onDestroy
 * unregisters the receiver. Dragging the TouchToUnLockView fades and scales the clock container,
 * and completing the gesture finishes the activity. A LockManager listener, attached half a second
 * after resume when the device is locked, and the presenter's onExit can also finish it.
 */
package com.dorrotro.wall.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import com.acg.master.wallpapers.R;
import com.dorrotro.log.Logger;
import com.dorrotro.presenter.BasePresenter;
import com.dorrotro.presenter.LockPresenter;
import com.dorrotro.ui.activity.BaseActivity;
import com.dorrotro.wall.ui.view.LockView;
import com.dorrotro.wall.ui.widget.TouchToUnLockView;
import com.dorrotro.wall.util.LockManager;
import com.dorrotro.wall.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class LockScreenActivity extends BaseActivity implements LockView {

    @BindView(R.id.root)
    View root;
    @BindView(R.id.locker)
    TouchToUnLockView locker;
    @BindView(R.id.txtv_LockTime)
    TextView lockTime;
    @BindView(R.id.txtv_LockDate)
    TextView lockDate;
    @BindView(R.id.linel_LockTime)
    View containerView;

    private LockPresenter lockPresenter;
    /**
     * One Calendar is reused on every clock update instead of being created each minute.
     */
    private Calendar calendar = GregorianCalendar.getInstance();
    private SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
    /**
     * "MMMdd" gives the abbreviated month name followed at once by a two-digit day, with no
     * separator.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMMdd", Locale.getDefault());
    private ActionReceiver actionReceiver;
    private LockManager lockManager;

    Handler handler = new Handler();

    private void initLockManager() {
        lockManager = LockManager.create(this);
    }

    /**
     * Only onUnlocked acts; the isFinishing check keeps finish from being called again once the
     * activity is already closing.
     */
    private LockManager.Listener lockListener = new LockManager.Listener() {
        @Override
        public void onError(int errorCode, String errorMsg) {
        }

        @Override
        public void onReleased() {
        }

        @Override
        public void onUnlocked() {
            if (!LockScreenActivity.this.isFinishing()) {
                finish();
            }
        }
    };

    private void updateClock() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        lockTime.setText(TimeUtils.formatTime(LockScreenActivity.this, System.currentTimeMillis()));
        // The date line is the full weekday name, a space, then the month-day text from
        // dateFormat.
        lockDate.setText(weekdayFormat.format(calendar.getTime()) + " " + dateFormat.format(calendar.getTime()));
    }

    /**
     * Forwards each broadcast with a non-empty action to handleAction.
     */
    private class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                handleAction(action);
            }
        }
    }

    /**
     * Of the actions tested, only ACTION_TIME_TICK changes anything: it refreshes the clock. The
     * method is protected so subclasses can override it.
     */
    protected void handleAction(String action) {
        if (!TextUtils.isEmpty(action)) {
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            } else if (action.equals(Intent.ACTION_TIME_TICK)) {
                updateClock();
            } else if (action.equals(Intent.ACTION_POWER_CONNECTED) || action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            }
        }
    }

    @Override
    public void onExit() {
        finish();
    }

    @Override
    protected void initViews() {
        super.initViews();
        initLockManager();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lockscreen;
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        lockPresenter = new LockPresenter();
        // The presenter is kept in lockPresenter and attached to this view before the base class
        // receives it.
        lockPresenter.attachView(this);
        return lockPresenter;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        locker.setOnTouchToUnlockListener(new TouchToUnLockView.OnTouchToUnlockListener() {
            @Override
            public void onTouchStart() {
            }

            @Override
            public void onProgress(float value) {
                if (containerView != null) {
                    // Progress fades and enlarges the clock. At 0.5, alpha is 0.5 and scale is
                    // 1.04; at 0.97, alpha 0.03 is raised to the 0.05 floor. Scale is capped at
                    // 1.08 once progress reaches 1.0.
                    float alpha = 1.0f - value;
                    containerView.setAlpha(alpha < 0.05f ? 0.05f : alpha);
                    containerView.setScaleX(1.0f + 0.08f * (value > 1.0f ? 1.0f : value));
                    containerView.setScaleY(1.0f + 0.08f * (value > 1.0f ? 1.0f : value));
                }
            }

            @Override
            public void onUnlock() {
                LockScreenActivity.this.finish();
            }

            @Override
            public void onCancel() {
                // A cancelled drag restores full opacity, a transparent background and normal
                // scale.
                if (containerView != null) {
                    containerView.setAlpha(1.0f);
                    containerView.setBackgroundColor(Color.TRANSPARENT);
                    containerView.setScaleX(1.0f);
                    containerView.setScaleY(1.0f);
                }
            }
        });
        // Fills the clock at once, because ACTION_TIME_TICK arrives only when the minute changes.
        updateClock();
    }

    public void unregisterActionReceiver() {
        // The null check makes repeat calls harmless; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        if (actionReceiver == null) return;
        unregisterReceiver(actionReceiver);
        actionReceiver = null;
    }

    public void registerActionReceiver() {
        // The guard keeps a second receiver from being registered on a repeat call.
        if (actionReceiver != null) return;
        IntentFilter intentFilter = new IntentFilter();
        // ACTION_TIME_TICK reaches only receivers registered in code, not ones declared in the
        // manifest.
        intentFilter.addAction(Intent.ACTION_TIME_TICK);//每分钟变化
        this.actionReceiver = new ActionReceiver();
        registerReceiver(actionReceiver, intentFilter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.log("LockScreenActivity", "LockScreenActivity onCreate");
        //使Activity在锁屏界面上显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                //允许Activity覆盖在KeyguardManager之上
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        super.onCreate(savedInstanceState);
        initData();
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerActionReceiver();

        setTitle("");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterActionReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs 500 ms later and repeats isFinishing, because the activity may have
        // closed during the delay.
        handler.postDelayed(() -> {
            if (lockManager != null && !isFinishing() && lockManager.isLocked()) {
                lockManager.setListener(lockListener);
            }
        }, 500);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        handleWindowFocus(hasFocus);
    }
}
