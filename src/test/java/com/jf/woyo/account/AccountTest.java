package com.jf.woyo.account;

import com.jf.woyo.AppTest;

import org.junit.After;

import stub.host.Device;

/** Base of the account tests: each ends once the replies still on their way have been handled. */
public abstract class AccountTest extends AppTest {
    /** Replies to this run's screens (the Me tab refreshing) would else land in the next run's process. */
    @After
    public void settle() {
        Device.run(300);
        server.store.clockOffset = 0;
        Screens.forget();
    }
}
