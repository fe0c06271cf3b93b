package com.jf.woyo.account;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.MainActivity;

import java.util.IdentityHashMap;
import java.util.Map;

import stub.backend.Backend;
import stub.backend.Store;
import stub.host.Device;

/** The user's hands on the account screens: opening the screen one starts, typing, and results going back. */
final class Screens {
    private static final Map<Activity, Activity> STARTED_BY = new IdentityHashMap<>();

    private Screens() {
    }

    /** Waits for the screen the given one starts next, starts it and remembers who asked, for its result. */
    static Activity next(Activity from) {
        Activity screen = Device.follow(from);
        STARTED_BY.put(screen, from);
        return screen;
    }

    /** The screen has finished: its result goes back to the screen that started it, as the system does. */
    static void back(Activity screen) {
        Device.returnResult(STARTED_BY.remove(screen), screen);
    }

    /** Drops the screens of a run that has ended. */
    static void forget() {
        STARTED_BY.clear();
    }

    /** Types a code on the screen's number pad, digit by digit. */
    static void typeCode(Activity a, String code) {
        int[] keys = {R.id.num0_bt, R.id.num1_bt, R.id.num2_bt, R.id.num3_bt, R.id.num4_bt, R.id.num5_bt,
                R.id.num6_bt, R.id.num7_bt, R.id.num8_bt, R.id.num9_bt};
        for (char c : code.toCharArray()) {
            a.findViewById(keys[c - '0']).performClick();
        }
        Device.run(100);
    }

    /**
     * Deletes the typed code with the pad's delete key. The pad sends the key through its input connection, which
     * the host doesn't route; it is delivered to the window as the system does. The code field takes one delete
     * in 100 ms.
     */
    static void deleteCode(Activity a) throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            Thread.sleep(120);
            a.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            Device.run(50);
        }
    }

    /** A phone as the screens show it, its middle four digits hidden. */
    static String masked(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A user who registered with this phone and password on another device. */
    static Store.User registered(Backend server, String phone, String password) {
        synchronized (server.store) {
            return server.store.newUser(phone, password);
        }
    }

    /** The main screen, started as the launcher's splash starts it. */
    static MainActivity main() {
        return Device.launch(MainActivity.class);
    }
}
