/*
 * One test starts the app from the launcher and records each activity it passes through. It checks
 * that the located city was cached and that the splash and the three-page guide show their
 * pictures. It also checks that the guide finishes and that the main screen ends with its home
 * fragment visible.
 */
package com.jf.woyo;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.jf.woyo.ui.activity.GuideActivity;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.ui.fragment.HomeFragment;
import com.jf.woyo.util.LocationCache;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start from the launcher (A1 with a fix, A2 the guide) reaches the home tab of the main screen. */
public class StartTest extends AppTest {
    @Test
    public void launcherReachesTheHomeTabOfMain() {
        List<Activity> screens = new ArrayList<>();
        // startApp hands each activity it creates to the list in order, so index 0 is the splash
        // and 1 the guide.
        Activity screen = Device.startApp(screens::add);
        assertEquals("北京市", LocationCache.getInstance().getLocation("located_city"));
        // the splash and the guide show their pictures
        assertTrue(Device.find(screens.get(0), ImageView.class).getDrawable() instanceof BitmapDrawable);
        Activity guide = screens.get(1);
        assertTrue(guide instanceof GuideActivity);
        assertEquals(3, Device.find(guide, ViewPager.class).getAdapter().getCount());
        assertTrue(Device.texts(guide).contains(guide.getResources().getStringArray(R.array.guide_title_array)[2]));
        assertTrue(Device.find(guide, ImageView.class).getDrawable() instanceof BitmapDrawable);
        // The guide must have closed itself, not merely be covered by the main screen.
        assertTrue(guide.isFinishing());

        assertTrue(screen instanceof MainActivity);
        HomeFragment home = (HomeFragment) ((MainActivity) screen).getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(home != null && home.isVisible());
    }
}
