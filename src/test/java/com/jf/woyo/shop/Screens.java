package com.jf.woyo.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.jf.woyo.ui.activity.MainActivity;

import stub.host.Device;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers for the discovery tests: the main screen, its tabs, waiting for texts, started screens. */
final class Screens {
    private Screens() {
    }

    /** The app from its launcher up to the main screen. */
    static MainActivity main() {
        return (MainActivity) Device.startApp(a -> { });
    }

    /** The main screen's tab fragment (tags: 0 nearby, 1 home, 2 me, 3 card market, 4 mall). */
    static Fragment tab(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Waits until the search bar shows the hint from the server. */
    static void hint(TextView bar, String hint) {
        Device.waitFor("the hint " + hint, () -> hint.equals(bar.getText().toString()));
    }

    /** The screen the activity started last for the result code (taken off both lists), waiting for it. */
    static Intent startedFor(Activity a, int requestCode) {
        Intent[] found = new Intent[1];
        Device.waitFor("a screen started for result " + requestCode, () -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult r;
                 found[0] == null && (r = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
                if (r.requestCode == requestCode) found[0] = r.intent;
            }
            return found[0] != null;
        });
        Device.started(a);
        return found[0];
    }

    static String startedClass(Activity a) {
        return Device.started(a).getComponent().getClassName();
    }
}
