package com.jf.woyo.account;

import com.jf.woyo.AppTest;

import org.junit.After;

/** Base of the account tests: each ends once the replies still on their way have been handled. */
public abstract class AccountTest extends AppTest {
    @After
    @Override
    public void settle() {
        super.settle();
        Screens.forget();
    }
}
