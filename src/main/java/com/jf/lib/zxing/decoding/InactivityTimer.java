/*
 * Schedules activity.finish on the main looper after a fixed delay; each onActivity call cancels
 * the pending task and restarts the countdown, and shutdown cancels it.
 */
package com.jf.lib.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码界面闲置一段时间（5分钟）没有扫到结果时自动关闭，避免长时间占用相机耗电
 */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    /**
     * 有活动时重新计时
     */
    public void onActivity() {
        // Removing first keeps at most one pending finish task, so repeated calls push the
        // deadline back instead of stacking tasks.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        handler.removeCallbacks(finishTask);
    }
}
