package com.jf.woyo;

import com.google.gson.Gson;
import com.jf.woyo.model.entity.User;
import com.jf.woyo.util.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.Store;
import stub.host.Device;

/** Base of the app's tests: a fresh app process on a device with permissions and a fix, and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend server;
    private static int phones = 0;

    @Before
    public void device() {
        server = Device.backend();
        Device.freshProcess();
        Device.grantPermissions();
        Device.setLocation(39.9087, 116.3975, "北京市", "010", "110101", "天安门");
    }

    /** Replies still on their way to this run's screens land now, not in the next run's fresh process. */
    @After
    public void settle() {
        Device.run(300);
        synchronized (server.store) {
            server.store.clockOffset = 0;
        }
    }

    /** A phone number no user has yet. */
    protected static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
    }

    /** A registered user (password "abc12345") who has logged in on this device earlier. */
    protected Store.User signedIn() {
        Store.User u;
        synchronized (server.store) {
            u = server.store.newUser(newPhone(), "abc12345");
            server.store.login(u);
        }
        remember(u);
        return u;
    }

    /** Saves the user in the app's storage as the app does after a login. */
    protected void remember(Store.User u) {
        String json;
        synchronized (server.store) {
            json = Backend.GSON.toJson(server.store.userJson(u));
        }
        UserPreferences.getInstance(Device.app()).saveUser(new Gson().fromJson(json, User.class));
    }
}
