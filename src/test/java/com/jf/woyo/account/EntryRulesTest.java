/*
 * Tests of the login and registration rules, driven through the real screens against the test
 * backend. They cover repeated wrong SMS codes up to the lockout, and a password refused locally
 * for its format and by the server for its value. They also cover registration blocked by
 * mismatched or letter-only passwords, an unticked agreement and a phone taken in the meantime.
 */
package com.jf.woyo.account;

import android.app.Activity;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.util.UserPreferences;

import org.junit.Test;

import stub.backend.Account;
import stub.backend.Store;
import stub.host.Device;

import static com.jf.woyo.account.Screens.*;
import static org.junit.Assert.*;

/** The rules the log-in and registration screens rest on: codes, passwords and the server's refusals. */
public class EntryRulesTest extends AccountTest {
    /**
     * Set by enterPhone so a test can open the entry screen's next screen again after the code
     * screen closes.
     */
    private Activity entry;

    private Activity enterPhone(String phone) {
        MainActivity main = main();
        tap(main, R.id.tv_me);
        entry = next(main);
        type(entry, R.id.login_phone_et, phone);
        tap(entry, R.id.login_next_bt);
        return next(entry);
    }

    @Test
    public void wrongCodesAreRefusedUntilTooMany() throws Exception {
        String phone = newPhone();
        Activity code = enterPhone(phone);
        String right = newCode(Account.PHONE, phone, 0);
        // Picks a six-digit code that is certain to differ from the one sent.
        String wrong = right.equals("000000") ? "111111" : "000000";
        Store.Code sent = server.store.codes.get(Account.PHONE + ":" + phone);
        for (int i = 1; i <= 4; i++) {
            int tries = i;
            typeCode(code, wrong);
            // Waits on the server's try counter, because the toast text is the same each round and
            // the previous one would match at once.
            Device.waitFor("code refused", () -> sent.tries == tries);
            waitToast("验证码错误");
            assertFalse(code.isFinishing());
            deleteCode(code);
        }
        typeCode(code, wrong);
        // The fifth wrong code trips the limit; after it even the right code is refused and the
        // phone stays unverified.
        waitToast("验证码发送次数过多，请稍后再试");
        deleteCode(code);
        typeCode(code, right);
        Device.run(500);
        assertEquals("验证码发送次数过多，请稍后再试", toast());
        assertFalse(code.isFinishing());
        assertFalse(server.store.verified(Account.PHONE, phone, null));
    }

    @Test
    public void loginRefusesABadFormatLocallyAndAWrongPasswordAtTheServer() {
        Store.User u = registered(server, newPhone(), "abc12345");
        Activity login = enterPhone(u.phone);
        type(login, R.id.input_psd_et, "abc");
        tap(login, R.id.login_bt);
        assertEquals("密码格式不正确", toast());
        type(login, R.id.input_psd_et, "abc12399");
        tap(login, R.id.login_bt);
        waitToast("手机号或密码错误");
        assertNull(u.token);
        assertFalse(login.isFinishing());
        assertFalse(UserPreferences.getInstance(login).isLoggedIn());
    }

    @Test
    public void registrationNeedsMatchingValidPasswordsTheAgreementAndAFreePhone() {
        String phone = newPhone();
        Activity code = enterPhone(phone);
        typeCode(code, newCode(Account.PHONE, phone, 0));
        back(code);
        Activity reg = next(entry);
        tap(reg, R.id.check_deal_layout);
        type(reg, R.id.input_psd_et, "abcd1234");
        type(reg, R.id.ensure_psd_et, "abcd1235");
        // A mismatched confirmation keeps the button disabled, so no tap is attempted.
        assertFalse(reg.findViewById(R.id.login_bt).isEnabled());
        type(reg, R.id.input_psd_et, "abcdefgh");
        type(reg, R.id.ensure_psd_et, "abcdefgh");
        tap(reg, R.id.login_bt);
        // Letters alone fail the password rule and are refused on the device, and no user is
        // created.
        assertEquals("密码为8-16位字母和数字组合", toast());
        assertNull(server.store.byPhone(phone));
        tap(reg, R.id.check_deal_layout);
        // Unticking the agreement disables the button again; the next tap ticks it back.
        assertFalse(reg.findViewById(R.id.login_bt).isEnabled());
        tap(reg, R.id.check_deal_layout);
        // the phone is taken in the meantime: the server refuses and the screen stays
        Store.User other = registered(server, phone, "zzz99999");
        type(reg, R.id.input_psd_et, "abcd1234");
        type(reg, R.id.ensure_psd_et, "abcd1234");
        tap(reg, R.id.login_bt);
        waitToast("该手机号已注册");
        assertFalse(reg.isFinishing());
        // The refused registration leaves the other user's stored hash untouched.
        assertEquals(Store.hash("zzz99999"), other.pwd);
        assertFalse(UserPreferences.getInstance(reg).isLoggedIn());
    }
}
