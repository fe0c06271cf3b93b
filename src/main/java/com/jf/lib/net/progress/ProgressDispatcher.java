/*
 * Sets out three steps for delivering progress: dispatchData receives data on the reading thread,
 * a DispatcherHandler bound to a given Looper calls back dispatchMessage, and dispatchProgress is
 * the final step that a subclass implements.
 */
package com.jf.lib.net.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class ProgressDispatcher {
    protected abstract void dispatchProgress(long progress, long max, boolean done);

    protected abstract void dispatchMessage(Message message);

    protected abstract void dispatchData(ProgressData data);

    protected static class DispatcherHandler extends Handler {

        private ProgressDispatcher owner;

        public DispatcherHandler(ProgressDispatcher owner, Looper main) {
            super(main);
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message message) {
            // Every message is forwarded; filtering by what is left to the owner.
            owner.dispatchMessage(message);
        }
    }
}
