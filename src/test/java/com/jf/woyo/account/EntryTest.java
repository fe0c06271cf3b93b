package com.jf.woyo.account;

import android.app.Activity;
import android.content.Intent;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.util.UserPreferences;

import org.junit.Test;

import stub.backend.Account;
import stub.backend.Store;
import stub.host.Device;

import static com.jf.woyo.account.Screens.*;
import static org.junit.Assert.*;

public class EntryTest extends AppTest {
    @Test
    public void registerNewPhone() {
        MainActivity main = Device.launch(MainActivity.class, new Intent(Device.app(), MainActivity.class));
        tap(main, R.id.tv_me);
        Activity entry = next(main);
        String phone = newPhone();
        type(entry, R.id.login_phone_et, phone);
        tap(entry, R.id.login_next_bt);
        Activity code = next(entry);
        Device.waitFor("code sent", () -> server.store.lastCode(Account.PHONE, phone) != null);
        typeCode(code, server.store.lastCode(Account.PHONE, phone));
        back(code);
        Activity reg = next(entry);
        type(reg, R.id.input_psd_et, "abcd1234");
        type(reg, R.id.ensure_psd_et, "abcd1234");
        tap(reg, R.id.check_deal_layout);
        tap(reg, R.id.login_bt);
        back(reg);
        back(entry);
        Store.User u = server.store.byPhone(phone);
        assertNotNull(u);
        assertEquals(u.aid, UserPreferences.getInstance(main).getString("aid"));
        System.out.println("TEXTS " + Device.texts(main));
    }
}
