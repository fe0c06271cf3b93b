package com.jf.woyo;

import android.app.Activity;

import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.ui.fragment.HomeFragment;

import org.junit.Test;

import stub.host.Device;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {
    @Test
    public void launcherReachesTheHomeTabOfMain() {
        Activity screen = Device.startApp(a -> { });
        assertTrue(screen instanceof MainActivity);
        HomeFragment home = (HomeFragment) ((MainActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("1");
        assertTrue(home != null && home.isVisible());
    }
}
