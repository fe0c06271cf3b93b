/*
 * Calls onAction on the listener set on it for every broadcast received, ignoring the intent's
 * contents; without a listener the broadcast is dropped.
 */
package com.jf.woyo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BankCardBindReceiver extends BroadcastReceiver {
    private BankCardActionListener listener;
    @Override
    public void onReceive(Context context, Intent intent) {
        if(listener!=null){
            listener.onAction();
        }
    }

    public void setListener(BankCardActionListener listener) {
        this.listener = listener;
    }

    public interface BankCardActionListener{
        void onAction();
    }
}
