package com.jf.woyo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.host.Device;

/** Base of the app's tests: a fresh app process on a device with permissions and a fix, and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend server;

    @Before
    public void device() {
        server = Device.backend();
        Device.freshProcess();
        Device.grantPermissions();
        Device.setLocation(39.9087, 116.3975, "北京市", "010", "110101", "天安门");
    }
}
