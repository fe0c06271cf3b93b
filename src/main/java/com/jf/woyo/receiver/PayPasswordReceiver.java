/*
 * Calls onPasswordSet on the callback set on it for every broadcast received, ignoring the intent;
 * a broadcast that arrives before setCallback does nothing.
 */
package com.jf.woyo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PayPasswordReceiver extends BroadcastReceiver {
    private PayPasswordCallback callback;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null) {
            callback.onPasswordSet();
        }
    }

    public void setCallback(PayPasswordCallback callback) {
        this.callback = callback;
    }

    public interface PayPasswordCallback {
        void onPasswordSet();
    }
}
