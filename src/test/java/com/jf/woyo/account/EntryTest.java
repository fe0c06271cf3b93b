/*
 * End-to-end tests of the account screens against the test backend. The phone entry must send a
 * registered phone to password login and a new one to the code screen. The tests also cover
 * password login, registration after a code, resetting a forgotten password and logging out from
 * settings. Each checks both screens and stored state: the aid and token saved in UserPreferences,
 * the server's password hash, and whether the Me tab shows.
 */
package com.jf.woyo.account;

import android.app.Activity;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.ui.activity.entry.CodeActivity;
import com.jf.woyo.ui.activity.entry.LoginPasswordActivity;
import com.jf.woyo.ui.activity.me.ChangeLoginPsdActivity;
import com.jf.woyo.ui.activity.me.SettingActivity;
import com.jf.woyo.ui.fragment.MeFragment;
import com.jf.woyo.util.UserPreferences;

import org.junit.Test;

import stub.backend.Account;
import stub.backend.Store;
import stub.host.Device;

import static com.jf.woyo.account.Screens.*;
import static org.junit.Assert.*;

/** Jobs B1-B5: the phone gateway, password login, registration, a forgotten password and logging out. */
public class EntryTest extends AccountTest {
    /**
     * Set by enterPhone, or directly in the logout test, so meShown reads the main screen the flow
     * started from.
     */
    private MainActivity main;

    /** Main's "Me" tab while logged out opens the phone entry; the phone is typed and "next" tapped. */
    private Activity enterPhone(String phone) {
        main = main();
        tap(main, R.id.tv_me);
        Activity entry = next(main);
        type(entry, R.id.login_phone_et, phone);
        tap(entry, R.id.login_next_bt);
        // Returns the entry screen itself, not its successor, so tests fetch the next screen with
        // next and can reuse the entry for a second phone.
        return entry;
    }

    private boolean meShown() {
        // The Me fragment is looked up by tag "2" and counts as shown only when it exists and is
        // visible.
        MeFragment me = (MeFragment) main.getSupportFragmentManager().findFragmentByTag("2");
        return me != null && me.isVisible();
    }

    @Test
    public void phoneEntryOpensLoginForARegisteredPhoneAndCodeForANewOne() {
        Store.User u = registered(server, newPhone(), "abc12345");
        Activity entry = enterPhone(u.phone);
        Activity login = next(entry);
        assertTrue(login instanceof LoginPasswordActivity);

        String phone = newPhone();
        type(entry, R.id.login_phone_et, phone);
        tap(entry, R.id.login_next_bt);
        Activity code = next(entry);
        assertTrue(code instanceof CodeActivity);
        // The code screen shows the phone masked, and asking for a code alone creates no user.
        assertTrue(Device.texts(code).contains(masked(phone)));
        assertNull(server.store.byPhone(phone));
    }

    @Test
    public void loginWithPassword() {
        Store.User u = registered(server, newPhone(), "abc12345");
        Activity entry = enterPhone(u.phone);
        Activity login = next(entry);
        type(login, R.id.input_psd_et, "abc12345");
        tap(login, R.id.login_bt);
        // After the two back steps, main must show the Me tab with the masked phone.
        back(login);
        back(entry);
        UserPreferences prefs = UserPreferences.getInstance(main);
        assertEquals(u.aid, prefs.getString("aid"));
        assertEquals(u.token, prefs.getString("tocken"));
        // A fresh user has no pay password, saved as "0".
        assertEquals("0", prefs.getString("hasPaypassword"));
        assertTrue(meShown());
        assertTrue(Device.texts(main).contains(masked(u.phone)));
    }

    @Test
    public void registerNewPhone() {
        String phone = newPhone();
        Activity entry = enterPhone(phone);
        Activity code = next(entry);
        typeCode(code, newCode(Account.PHONE, phone, 0));
        back(code);
        Activity reg = next(entry);
        type(reg, R.id.input_psd_et, "abcd1234");
        type(reg, R.id.ensure_psd_et, "abcd1234");
        tap(reg, R.id.check_deal_layout);
        tap(reg, R.id.login_bt);
        back(reg);
        back(entry);
        Store.User u = server.store.byPhone(phone);
        // The server keeps the password as Store.hash of it, not as typed.
        assertEquals(Store.hash("abcd1234"), u.pwd);
        assertEquals(u.aid, UserPreferences.getInstance(main).getString("aid"));
        assertTrue(meShown());
    }

    @Test
    public void forgottenPasswordIsResetThroughTheCodeScreen() {
        Store.User u = registered(server, newPhone(), "abc12345");
        Activity entry = enterPhone(u.phone);
        Activity login = next(entry);
        tap(login, R.id.forget_psd_bt);
        Activity code = next(login);
        typeCode(code, newCode(Account.PHONE, u.phone, 0));
        back(code);
        Activity change = next(login);
        assertTrue(change instanceof ChangeLoginPsdActivity);
        type(change, R.id.new_psd_et, "newpass99");
        type(change, R.id.new_psd_again_et, "newpass99");
        tap(change, R.id.finish_bt);
        Device.waitFor("password changed", () -> Store.hash("newpass99").equals(u.pwd));
        // Lets 1600 ms of device time pass so the change screen has had time to finish by itself.
        Device.run(1600);
        assertTrue(change.isFinishing());
        type(login, R.id.input_psd_et, "newpass99");
        tap(login, R.id.login_bt);
        back(login);
        assertEquals(u.aid, UserPreferences.getInstance(main).getString("aid"));
    }

    @Test
    public void logoutFromSettings() {
        Store.User u = signedIn();
        main = main();
        tap(main, R.id.tv_me);
        assertTrue(meShown());
        tap(main, R.id.setting_layout);
        Activity setting = next(main);
        assertTrue(setting instanceof SettingActivity);
        tap(setting, R.id.login_out_bt);
        // The negative button of this dialog confirms the logout, as the assertions after it show.
        tapDialog(R.id.dialog_negative_bt);
        assertTrue(setting.isFinishing());
        assertFalse(UserPreferences.getInstance(main).isLoggedIn());
        assertFalse(meShown());
        // Logging out clears the device's login only; the user still exists on the server.
        assertNotNull(server.store.users.get(u.aid));
    }
}
