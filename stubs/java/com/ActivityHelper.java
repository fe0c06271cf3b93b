// Stand-in for com.ActivityHelper, an unknown vendor helper (not served by any registry) called first in a
// screen's setup. Its real effect is unknown, so this stand-in changes nothing on the Activity; it only logs
// that it was applied.
package com;

import android.app.Activity;
import android.util.Log;

public class ActivityHelper {
    public static void apply(Activity activity) {
        Log.d("ActivityHelper", "apply: " + activity.getClass().getName());
    }
}
