/*
 * Drives the basic-auth wizard through the screens it starts and checks what each path leaves in
 * the store and the local preferences. The wizard helper launches it and waits for its dialog.
 * Every later step is reached with next, and its result is handed back with Device.returnResult
 * before the following screen is looked for. The last test runs the pay-password screen alone
 * against its two input rules.
 */
package com.jf.woyo.id;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.auth.BankCardAuthEntryActivity;
import com.jf.woyo.ui.activity.auth.BasicAuthActivity;
import com.jf.woyo.ui.activity.auth.SetPayPasswordActivity;
import com.jf.woyo.ui.activity.card.ApplyAccountActivity;
import com.jf.woyo.ui.activity.card.ApplyAccountCodeActivity;
import com.jf.woyo.util.UserPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Identity;
import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D6 basic-auth wizard (with D5 the first pay password) and their rules. */
public class BasicAuthTest extends IdTest {

    /** The wizard as the order screen starts it; its dialog once shown. */
    private BasicAuthActivity wizard() {
        BasicAuthActivity basic = Device.launch(BasicAuthActivity.class);
        // Callers read or tap the dialog at once, so the wizard is returned only after its dialog
        // text appears.
        Device.waitFor("the auth dialog", () -> dialogHas("申请前请先完成以下认证"));
        return basic;
    }

    @Test
    public void theMissingStepsRunInOrderAndTheWizardEndsOk() {
        // With only the real name done, the account, phone, card and pay-password steps remain, in
        // that order.
        Store.User u = user(1);
        BasicAuthActivity basic = wizard();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the real-name icon shows, matching the one step user(1) has done.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.realname_auth_iv).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.bankcard_auth_iv).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.set_paypassword_iv).getVisibility());
        tapDialog("立即认证");

        ApplyAccountActivity account = next(basic, ApplyAccountActivity.class);
        tap(account, R.id.apply_account_bt);
        // Each step's result goes back to the wizard before next looks for the following screen.
        Device.returnResult(basic, account);
        ApplyAccountCodeActivity phone = next(basic, ApplyAccountCodeActivity.class);
        // The code issued for binding this user's phone.
        type(phone, R.id.code_et, newCode(Identity.BIND_PHONE, u.phone, 0));
        tap(phone, R.id.verify_code_bt);
        Device.returnResult(basic, phone);
        BankCardAuthEntryActivity entry = next(basic, BankCardAuthEntryActivity.class);
        // A Luhn-valid 19-digit number with this prefix; bindCard then passes the code screen.
        type(entry, R.id.bank_card_number_et, cardNumber("436742"));
        bindCard(entry);
        Device.returnResult(basic, entry);
        SetPayPasswordActivity pay = next(basic, SetPayPasswordActivity.class);
        type(pay, R.id.psdEt1, "246810");
        type(pay, R.id.psdEt2, "246810");
        tap(pay, R.id.finish);
        Device.waitFor("支付密码设置成功", () -> dialogHas("支付密码设置成功"));
        // Lets 1600 ms pass after the success dialog, as bindCard does, before the result goes
        // back.
        Device.run(1600);
        Device.returnResult(basic, pay);

        assertTrue(basic.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(basic).getResultCode());
        // The user's fields are read under the same lock that user() writes them under.
        synchronized (server.store) {
            assertEquals(Store.hash("246810"), u.payPwd);
            // The bound card is expected as the flag "1", not as the typed number.
            assertEquals("1", u.bankCardNumber);
        }
        assertEquals("1", UserPreferences.getInstance(basic).loadUser().getHasPaypassword());
    }

    /** A dismissed dialog, or a step left without OK, ends the wizard without OK; a user with all five passes at once. */
    @Test
    public void theWizardEndsWhenTheDialogOrAStepIsLeft() {
        user(1);
        BasicAuthActivity basic = wizard();
        // Cancelled without tapping a button; the short run lets the cancel reach the wizard.
        ShadowDialog.getLatestDialog().cancel();
        Device.run(100);
        assertTrue(basic.isFinishing());

        basic = wizard();
        tapDialog("立即认证");
        ApplyAccountActivity account = next(basic, ApplyAccountActivity.class);
        account.onBackPressed();
        Device.returnResult(basic, account);
        assertTrue(basic.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(basic).getResultCode());

        // Launched directly, not through wizard(), because a user with all five steps done
        // finishes the wizard at once with OK.
        user(5);
        BasicAuthActivity done = Device.launch(BasicAuthActivity.class);
        assertTrue(done.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
    }

    /** D5: the two entries must match; the stand-in takes six digits only. */
    @Test
    public void payPasswordsMustMatchAndBeSixDigits() {
        Store.User u = user(4);
        SetPayPasswordActivity pay = Device.launch(SetPayPasswordActivity.class);
        assertFalse(pay.findViewById(R.id.finish).isEnabled());
        type(pay, R.id.psdEt1, "123456");
        // Same length with the last two digits swapped, so only the match rule fails.
        type(pay, R.id.psdEt2, "123465");
        tap(pay, R.id.finish);
        waitToast("两次密码输入不一致，请重新输入");
        // The entries match but have five digits, so the six-digit rule fails.
        type(pay, R.id.psdEt1, "12345");
        type(pay, R.id.psdEt2, "12345");
        tap(pay, R.id.finish);
        waitToast("支付密码须为6位数字");
        assertFalse(pay.isFinishing());
        // user(4) sets no pay password, and neither attempt stored one.
        synchronized (server.store) {
            assertNull(u.payPwd);
        }
    }
}
