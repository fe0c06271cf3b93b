/*
 * Exercises the app's LocationManager against the simulated device location, and the Nearby tab's
 * use of it. locator records each listener callback in heard, either as the city plus the area
 * code or as "failure", so tests can compare what was reported. Tests drive the posted location
 * work with Device.run.
 */
package com.jf.woyo.shell;

import com.amap.api.location.AMapLocation;
import com.jf.lib.location.LocationManager;
import com.jf.woyo.AppTest;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.util.AbstractLocationListener;
import com.jf.woyo.util.LocationCache;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A9: the location service starts, reports through the listener types its callers pass, and stops. */
public class LocationTest extends AppTest {
    /**
     * Filled by the listener that locator installs; each test starts with an empty list, because
     * JUnit makes a new instance for each test.
     */
    private final List<String> heard = new ArrayList<>();

    private LocationManager locator() {
        LocationManager m = new LocationManager(Device.app());
        m.setLocationListener(new AbstractLocationListener() {
            @Override
            public void onLocationReady(AMapLocation location) {
                heard.add(location.getCity() + " " + location.getAdCode());
            }

            @Override
            public void onFailure() {
                heard.add("failure");
            }
        });
        return m;
    }

    @Test
    public void startReportsTheFixAndStopCancelsAPendingReport() {
        LocationManager m = locator();
        m.startLocation();
        Device.run(100);
        assertEquals("[北京市 110101]", heard.toString());

        // A start followed at once by a stop, before any time passes: no second report arrives, so
        // the size stays 1.
        m.startLocation();
        m.stopLocation();
        Device.run(100);
        assertEquals(1, heard.size());
    }

    @Test
    public void theNearbyTabStopsItsLocationWhenLeftAndLocatesAgainWhenBack() {
        MainActivity main = Device.launch(MainActivity.class);
        main.switchTab("0");
        main.getSupportFragmentManager().executePendingTransactions(); // the tab asks for a fix
        main.switchTab("1"); // the user leaves the tab before the fix comes
        main.getSupportFragmentManager().executePendingTransactions();
        Device.run(300);
        // Still empty: leaving the tab before the fix stopped the request, so nothing was cached.
        assertEquals("", LocationCache.getInstance().getLocation("located_city_code"));
        Device.setLocation(31.2304, 121.4737, "上海市", "021", "310101", "人民广场"); // the user has moved
        main.switchTab("0");
        main.getSupportFragmentManager().executePendingTransactions();
        Device.run(300);
        // Coming back to the tab locates again and caches the area code of the new position.
        assertEquals("310101", LocationCache.getInstance().getLocation("located_city_code"));
    }

    @Test
    public void withoutAFixTheListenerHearsAFailure() {
        android.location.LocationManager lm = (android.location.LocationManager)
                Device.app().getSystemService(android.content.Context.LOCATION_SERVICE);
        // There is no last known GPS position, so starting gives no fix and the listener reports a
        // failure.
        shadowOf(lm).setLastKnownLocation("gps", null);
        locator().startLocation();
        Device.run(100);
        assertTrue(heard.contains("failure"));
    }
}
