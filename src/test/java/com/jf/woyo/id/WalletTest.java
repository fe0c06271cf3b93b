/*
 * Exercises the bank-card screens against the server. The flows covered are binding from an empty
 * list through the account, phone-code and card steps, replacing a bound card with a scanned one,
 * the supported-bank list, and refusals of bad card numbers and wrong SMS codes. Each test creates
 * its user with user(n) and drives the screens with the inherited helpers. It then reads
 * server.store under its lock to check what the server recorded, and in one case also the values
 * the app keeps in UserPreferences.
 */
package com.jf.woyo.id;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.auth.BankCardAuthCodeActivity;
import com.jf.woyo.ui.activity.auth.BankCardAuthEntryActivity;
import com.jf.woyo.ui.activity.card.ApplyAccountActivity;
import com.jf.woyo.ui.activity.card.ApplyAccountCodeActivity;
import com.jf.woyo.ui.activity.me.BankCardManageActivity;
import com.jf.woyo.ui.activity.me.MyBankcardsActivity;
import com.jf.woyo.ui.activity.me.SupportedBankActivity;
import com.jf.woyo.util.UserPreferences;

import org.junit.Test;

import stub.backend.Identity;
import stub.backend.Store;
import stub.backend.Wallet;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** C9 my bank cards (through D2 account, D3 phone, D4 bank card), C10 supported banks, and their refusals. */
public class WalletTest extends IdTest {

    /** C9 with D2, D3 and D4: the missing steps run in order and the list then shows the bound card. */
    @Test
    public void bindingWhenThereIsNoneRunsTheMissingStepsAndTheListShowsTheCard() {
        Store.User u = user(1);
        MyBankcardsActivity cards = Device.launch(MyBankcardsActivity.class);
        shows(cards, "您还没有绑定银行卡");
        tap(cards, R.id.bind_card_bt);
        // Binding with nothing set up starts the account step first; returning each step's result
        // to the list makes the list start the phone step and then the card step.
        ApplyAccountActivity account = next(cards, ApplyAccountActivity.class);
        tap(account, R.id.apply_account_bt);
        Device.returnResult(cards, account);
        ApplyAccountCodeActivity phone = next(cards, ApplyAccountCodeActivity.class);
        // The code typed is the one newCode yields for binding this user's phone, as the SMS would
        // bring it.
        type(phone, R.id.code_et, newCode(Identity.BIND_PHONE, u.phone, 0));
        tap(phone, R.id.verify_code_bt);
        Device.returnResult(cards, phone);
        BankCardAuthEntryActivity entry = next(cards, BankCardAuthEntryActivity.class);
        // The card form comes prefilled with the ID card number the server holds for the user.
        assertEquals(u.idCard, ((EditText) entry.findViewById(R.id.bank_card_idcard_number_et)).getText().toString());
        String number = cardNumber("622202");
        // A space follows every four digits, as a user might type them, while the later checks
        // compare with the unspaced number, so the spaces must be dropped before the number is
        // sent.
        type(entry, R.id.bank_card_number_et, number.replaceAll("(\\d{4})", "$1 "));
        bindCard(entry);

        shows(cards, "中国工商银行");
        // Only the last four digits are expected in the list: a number ending 1234 shows 1234.
        assertTrue(Device.texts(cards).contains(number.substring(number.length() - 4)));
        assertFalse(Device.texts(cards).contains("您还没有绑定银行卡"));
        synchronized (server.store) {
            // Binding leaves the account and phone flags at "1" on the server and the full number
            // as the bound card.
            assertEquals("1", u.userAccount);
            assertEquals("1", u.phonestate);
            assertEquals(number, u.bankCard.get("cardnumber"));
        }
        // The same three values are also kept locally in UserPreferences.
        UserPreferences prefs = UserPreferences.getInstance(cards);
        assertEquals("1", prefs.getString("userAccount"));
        assertEquals("1", prefs.getString("phonestate"));
        assertEquals(number, prefs.getString("bankCardNumber"));
    }

    /** C9 replacing a card, D4 with the number scanned: the old card is unbound, the new one listed. */
    @Test
    public void replacingACardUnbindsItAndBindsAScannedOne() {
        Store.User u = user(5);
        String old = u.bankCard.get("cardnumber");
        MyBankcardsActivity cards = Device.launch(MyBankcardsActivity.class);
        shows(cards, "中国建设银行");
        RecyclerView list = cards.findViewById(R.id.bankcard_rv);
        // The first row of the list is the bound card, and clicking it opens that card's manage
        // screen.
        Device.click(list.getChildAt(0));
        BankCardManageActivity manage = next(cards, BankCardManageActivity.class);
        shows(manage, old.substring(old.length() - 4));
        tap(manage, R.id.tv_change_bind);
        // Confirming the change unbinds the card at once: the manage screen closes and the store
        // holds no bank card before a new one is bound.
        tapDialog("确定");
        finished(manage);
        synchronized (server.store) {
            assertNull(u.bankCard);
        }
        Device.returnResult(cards, manage);

        BankCardAuthEntryActivity entry = next(cards, BankCardAuthEntryActivity.class);
        String number = cardNumber("622588");
        tap(entry, R.id.take_photo_bankcard_bt);
        // The recognition result carries the number, the bank name and the type, and the form must
        // fill the number field with exactly those digits.
        scan(entry, "TBANK_NUM=" + number, "TBANK_NAME=招商银行", "TYPE=TIDBANK");
        assertEquals(number, ((EditText) entry.findViewById(R.id.bank_card_number_et)).getText().toString());
        bindCard(entry);
        shows(cards, "招商银行");
        synchronized (server.store) {
            assertEquals(number, u.bankCard.get("cardnumber"));
        }
    }

    /** C10: the banks the stand-in supports, from the bank-card form's link. */
    @Test
    public void supportedBanksAreListed() {
        user(3);
        BankCardAuthEntryActivity entry = Device.launch(BankCardAuthEntryActivity.class);
        tap(entry, R.id.notice_tv);
        SupportedBankActivity banks = next(entry, SupportedBankActivity.class);
        // Each of the five bank names must appear on the list.
        for (String name : new String[]{"中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行"}) shows(banks, name);
    }

    /**
     * A number whose check fails on the form and a number the server does not support are both
     * refused; neither binds a card or sends a bind-card SMS code.
     */
    @Test
    public void badCardNumbersAreRefusedOnTheForm() {
        Store.User u = user(3);
        BankCardAuthEntryActivity entry = Device.launch(BankCardAuthEntryActivity.class);
        String good = cardNumber("621226");
        // The nineteenth digit is raised by one modulo 10, e.g. 7 becomes 8 and 9 becomes 0, so
        // the number differs from the valid one in that place only.
        type(entry, R.id.bank_card_number_et, good.substring(0, 18) + (char) ('0' + (good.charAt(18) - '0' + 1) % 10));
        tap(entry, R.id.next_step_bt);
        tapDialog("重新输入");
        // After "重新输入" no dialog is left showing.
        assertTrue(dialogText() == null);
        type(entry, R.id.bank_card_number_et, cardNumber("625000"));
        tap(entry, R.id.next_step_bt);
        // waitFor polls until the unsupported-bank dialog appears for the 625000 number.
        Device.waitFor("refusal", () -> dialogHas("暂不支持该银行的银行卡"));
        tapDialog("重新输入");
        assertFalse(entry.isFinishing());
        synchronized (server.store) {
            assertNull(u.bankCard);
            // A null lastCode means no bind-card code was issued for the user's phone.
            assertNull(server.store.lastCode(Wallet.BIND_CARD, u.phone));
        }
    }

    /** D3 and D4: a wrong SMS code is refused and the step stays open. */
    @Test
    public void wrongCodesAreRefused() {
        Store.User u = user(2);
        ApplyAccountCodeActivity phone = Device.launch(ApplyAccountCodeActivity.class, new android.content.Intent(Device.app(),
                ApplyAccountCodeActivity.class).putExtra("com.jf.pinecone.ui.activity.card.phone", u.phone));
        String right = newCode(Identity.BIND_PHONE, u.phone, 0);
        // The wrong code is "000000" unless that happens to be the right one, in which case
        // "111111" is typed.
        type(phone, R.id.code_et, right.equals("000000") ? "111111" : "000000");
        tap(phone, R.id.verify_code_bt);
        waitToast("验证码错误");
        assertFalse(phone.isFinishing());
        assertEquals("0", u.phonestate);

        synchronized (server.store) {
            // The phone step is marked done directly in the store, so the card form can go on to
            // its own code step.
            u.phonestate = "1";
        }
        BankCardAuthEntryActivity entry = Device.launch(BankCardAuthEntryActivity.class);
        type(entry, R.id.bank_card_number_et, cardNumber("103"));
        tap(entry, R.id.next_step_bt);
        BankCardAuthCodeActivity code = next(entry, BankCardAuthCodeActivity.class);
        // The right bind-card code is issued, and again a different one is typed.
        right = newCode(Wallet.BIND_CARD, u.phone, 0);
        type(code, R.id.code_et, right.equals("000000") ? "111111" : "000000");
        tap(code, R.id.verify_code_bt);
        waitToast("验证码错误");
        assertFalse(code.isFinishing());
        assertNull(u.bankCard);
    }
}
