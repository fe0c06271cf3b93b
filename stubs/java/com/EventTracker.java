// Stand-in for com.EventTracker, an unknown vendor analytics tracker (not served by any registry): records the
// tracked event in the log instead of sending it anywhere.
package com;

import android.util.Log;

public class EventTracker {
    public void track(String event) {
        Log.d("EventTracker", "track: " + event);
    }
}
