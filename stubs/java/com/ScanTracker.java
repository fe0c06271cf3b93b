// Stand-in for com.ScanTracker, an unknown vendor analytics tracker for card scans (not served by any
// registry): records the tracked event in the log instead of sending it anywhere.
package com;

import android.util.Log;

public class ScanTracker {
    public void track(String event) {
        Log.d("ScanTracker", "track: " + event);
    }
}
