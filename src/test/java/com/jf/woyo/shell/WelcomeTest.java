/*
 * Checks the cold-start splash opened through Device.launcherIntent. splash launches it, runs one
 * 1200 ms stretch and then answers permission requests until none are left. Each test presets
 * permissions, location, the guide flag or the stored token before calling splash, then checks
 * which screen the splash started and what it left in the caches.
 */
package com.jf.woyo.shell;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.GuideActivity;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.util.LocationCache;
import com.jf.woyo.util.SystemPrefs;
import com.jf.woyo.util.UserPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1: the cold start's splash: permissions, location, token age, then the guide or the main screen. */
public class WelcomeTest extends AppTest {

    private Activity splash() {
        Activity welcome = Device.launch(Device.launcherIntent());
        Device.run(1200);
        // The loop stops when answerPermissions returns false; the empty body only repeats the
        // call.
        while (Device.answerPermissions(welcome)) {
            // phone, then location on a first run
        }
        return welcome;
    }

    @Test
    public void refusingThePhonePermissionShowsWhyAndExits() {
        // With the phone permission refused, the splash must show an AlertDialog whose negative
        // button reads R.string.exit; clicking it finishes the activity.
        shadowOf(Device.app()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity welcome = splash();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof AlertDialog && d.isShowing());
        AlertDialog alert = (AlertDialog) d;
        assertEquals(welcome.getString(R.string.exit), alert.getButton(Dialog.BUTTON_NEGATIVE).getText().toString());
        alert.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        Device.run(100);
        assertTrue(welcome.isFinishing());
        // Drains every intent the splash started and requires each to have no component, so no
        // explicit screen was opened on the way out.
        for (android.content.Intent i; (i = shadowOf(welcome).getNextStartedActivity()) != null; ) {
            assertTrue("started " + i, i.getComponent() == null);
        }
    }

    @Test
    public void withoutAFixTheSplashStillMovesOn() {
        LocationManager lm = (LocationManager) Device.app().getSystemService(android.content.Context.LOCATION_SERVICE);
        // With no last known GPS fix, the splash still moves on to GuideActivity and stores the
        // located city as "".
        shadowOf(lm).setLastKnownLocation("gps", null);
        Activity welcome = splash();
        Device.run(500);
        assertEquals(GuideActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", LocationCache.getInstance().getLocation("located_city"));
    }

    @Test
    public void aTokenOlderThan35DaysIsDroppedOnTheNextStart() {
        // Marks the guide as seen before, so this start goes to MainActivity instead of
        // GuideActivity.
        SystemPrefs.getInstance(Device.app()).putBoolean("show_guide_before", true);
        Store.User u = signedIn();
        // The token starts with a yyyyMMddHHmmssSSS timestamp from 40 days ago. 40 is past the
        // 35-day limit, so this start must leave the user signed out.
        String old = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - 40 * Store.DAY)) + "-stale";
        UserPreferences.getInstance(Device.app()).putString("tocken", old);
        Activity welcome = splash();
        Device.run(500);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserPreferences.getInstance(Device.app()).isLoggedIn());
        // Even while signing out, the splash still stores the located city 北京市.
        assertEquals("北京市", LocationCache.getInstance().getLocation("located_city"));
    }
}
