/*
 * Calls onAuthComplete on the RealNameActions set on it for each broadcast received. The intent is
 * not read, so how the receiver is registered alone decides which broadcasts count, and with no
 * actions set nothing happens.
 */
package com.jf.woyo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AuthCompleteReceiver extends BroadcastReceiver {
    public static String ACTION_AUTHED = "com.jf.pinecone.broadcast.action.authed";

    private RealNameActions actions;
    @Override
    public void onReceive(Context context, Intent intent) {
     if(actions!=null){
         actions.onAuthComplete();
     }
    }

    public void setActions(RealNameActions actions) {
        this.actions = actions;
    }

    public interface RealNameActions{
        void onAuthComplete();
    }
}
