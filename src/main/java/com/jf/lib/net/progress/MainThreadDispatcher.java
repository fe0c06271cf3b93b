/*
 * Moves progress from the thread reading the response onto the main thread. dispatchData posts
 * each ProgressData as a message with what set to 1 to a handler on the main looper.
 * dispatchMessage then unpacks it there and calls the subclass's dispatchProgress.
 */
package com.jf.lib.net.progress;

import android.os.Looper;
import android.os.Message;

/**
 * 主线程中传递数据
 */

public abstract class MainThreadDispatcher extends  ProgressDispatcher{
    protected DispatcherHandler handler =
            new DispatcherHandler(this, Looper.getMainLooper()); ;

    @Override
    protected void dispatchData(ProgressData data){
        handler.obtainMessage(1, data).sendToTarget(); //in main thread
    }

    @Override
    protected void dispatchMessage(Message message){
        // Messages with any other what value are ignored.
        if (message.what == 1) { //in UI thread
            ProgressData data = (ProgressData)message.obj;
            dispatchProgress(data.getBytesRead(), data.getContentLength(), data.isDone());
        }
    }
}
