/*
 * Drives the account-security change screens through their refusal paths and checks that each
 * refusal leaves the stored user unchanged. Each test signs in and reaches a change screen through
 * afterCode. It then enters input that fails one check at a time. Local checks show their toast at
 * once, so the toast is read directly, while server refusals are waited for. The stale-code cases
 * move the store's clock forward while the screen stays open.
 */
package com.jf.woyo.account;

import android.app.Activity;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.MainActivity;

import org.junit.Test;

import stub.backend.Account;
import stub.backend.Store;

import static com.jf.woyo.account.Screens.*;
import static org.junit.Assert.*;

/** The rules the account-security screens rest on: password rules, a taken phone, wrong numbers, stale codes. */
public class MeRulesTest extends AccountTest {
    /**
     * The account-security screen that afterCode last opened; the pay-password test opens the
     * change screen from it after the card check returns.
     */
    private Activity security;

    /** Account security from the Me tab; a row is tapped and its code screen answered with the phone's code. */
    private Activity afterCode(Store.User u, int row) {
        MainActivity main = main();
        tap(main, R.id.tv_me);
        tap(main, R.id.safe_layout);
        security = next(main);
        // Read before the row is tapped, so the count handed to newCode covers only codes sent
        // before this screen asked for one.
        int sent = sent(Account.PHONE, u.phone);
        tap(security, row);
        Activity code = next(security);
        typeCode(code, newCode(Account.PHONE, u.phone, sent));
        // Hands the code screen's result back to security, which then starts the screen the row
        // leads to.
        back(code);
        return next(security);
    }

    @Test
    public void newLoginPasswordMustFollowTheRulesAndAFreshCode() {
        Store.User u = signedIn();
        Activity change = afterCode(u, R.id.modify_login_password_layout);
        type(change, R.id.new_psd_et, "abc1234");
        type(change, R.id.new_psd_again_et, "abc1234");
        // Seven characters keep the button disabled, so there is no toast and no request.
        assertFalse(change.findViewById(R.id.finish_bt).isEnabled());
        // Eight letters with no digit pass the length gate but fail the letter-and-digit rule once
        // finish is tapped.
        type(change, R.id.new_psd_et, "abcdefgh");
        type(change, R.id.new_psd_again_et, "abcdefgh");
        tap(change, R.id.finish_bt);
        assertEquals("密码为8-16位字母和数字组合", toast());
        // The confirm field is typed first, so the two fields differ in their last digit when
        // finish is tapped.
        type(change, R.id.new_psd_again_et, "abcd1235");
        type(change, R.id.new_psd_et, "abcd1234");
        tap(change, R.id.finish_bt);
        assertEquals("两次密码输入不一致，请重新输入", toast());
        // Moves the store's clock 11 minutes (660000 ms) ahead, so the code typed in afterCode is
        // that much older when the matching passwords reach the server.
        server.store.clockOffset = 11 * 60 * 1000;
        type(change, R.id.new_psd_again_et, "abcd1234");
        tap(change, R.id.finish_bt);
        waitToast("验证码错误或已过期");
        // The password still hashes to the one the user signed in with, and the screen stays open.
        assertEquals(Store.hash("abc12345"), u.pwd);
        assertFalse(change.isFinishing());
    }

    @Test
    public void newPhoneMustBeElevenDigitsFreeAndItsCodeRight() {
        Store.User u = signedIn();
        Store.User taken = registered(server, newPhone(), "abc12345");
        Activity verify = afterCode(u, R.id.modify_phone_layout);
        // Seven digits fail the local eleven-digit check, so the toast is already there.
        type(verify, R.id.phone_et, "1390000");
        tap(verify, R.id.get_code_bt);
        assertEquals("手机号不正确，请重新输入", toast());
        type(verify, R.id.phone_et, taken.phone);
        tap(verify, R.id.get_code_bt);
        waitToast("该手机号已被绑定");
        // The server refused the taken phone before issuing it any code.
        assertNull(server.store.lastCode(Account.PHONE, taken.phone));
        String phone = newPhone();
        type(verify, R.id.phone_et, phone);
        tap(verify, R.id.get_code_bt);
        String right = newCode(Account.PHONE, phone, 0);
        // The typed code always differs from the right one: 000000, or 111111 when 000000 is the
        // right code.
        type(verify, R.id.code_et, right.equals("000000") ? "111111" : "000000");
        tap(verify, R.id.sure_bt);
        waitToast("验证码错误");
        assertFalse(verify.isFinishing());
        // The bound phone is still the old one.
        assertNotEquals(phone, u.phone);
    }

    @Test
    public void payPasswordChangeChecksTheCardTheIdAndAFreshCode() {
        Store.User u = signedIn();
        // The fields are edited under the store's lock, as the other store helpers here do.
        synchronized (server.store) {
            u.realName = "1";
            u.idCard = "110101199003071234";
            u.payPwd = Store.hash("123456");
        }
        remember(u);
        // no bank card bound: the server refuses and the check screen closes
        Activity verify = afterCode(u, R.id.modify_pay_password_layout);
        waitToast("未绑定银行卡");
        assertTrue(verify.isFinishing());

        synchronized (server.store) {
            server.wallet.bind(u, "1", "6217001234567890", u.phone);
        }
        verify = afterCode(u, R.id.modify_pay_password_layout);
        // The check screen heads with the bank name and the last four digits of the bound card.
        shows(verify, "中国建设银行 （尾号7890）");
        type(verify, R.id.bankcard_num_et, "6217001234567890");
        // The card is right but the ID is off in its last digit, so the ID toast appears, locally
        // and at once.
        type(verify, R.id.card_num_et, "110101199003071235");
        tap(verify, R.id.finish_bt);
        assertEquals("身份证号不正确，请重新输入", toast());
        // Now the ID is right and the card is off in its last digit.
        type(verify, R.id.bankcard_num_et, "6217001234567891");
        type(verify, R.id.card_num_et, "110101199003071234");
        tap(verify, R.id.finish_bt);
        assertEquals("卡号不正确，请重新输入", toast());
        assertFalse(verify.isFinishing());
        type(verify, R.id.bankcard_num_et, "6217001234567890");
        tap(verify, R.id.finish_bt);
        // The card and ID now match, so returning this screen's result makes security open the
        // pay-password change screen.
        back(verify);
        Activity change = next(security);
        type(change, R.id.pay_psd_et, "654321");
        type(change, R.id.pay_psd_again_et, "654322");
        tap(change, R.id.finish_bt);
        assertEquals("两次密码输入不一致，请重新输入", toast());
        // The same 11-minute shift; here the server asks for the phone to be verified again rather
        // than reporting a bad code.
        server.store.clockOffset = 11 * 60 * 1000;
        type(change, R.id.pay_psd_again_et, "654321");
        tap(change, R.id.finish_bt);
        waitToast("请先验证手机号");
        // The pay password is unchanged.
        assertEquals(Store.hash("123456"), u.payPwd);
    }
}
