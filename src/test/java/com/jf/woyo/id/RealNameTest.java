/*
 * Drives real-name authentication with both sides of a scanned ID card. The first test enters it
 * from an empty bank-card list, scans the front and back, edits the name and submits. It then
 * checks the store, the back image, the preferences, and that the card list goes on to the account
 * screen. The second test walks the refusals of an incomplete back, an empty name and a wrong
 * number.
 */
package com.jf.woyo.id;

import android.widget.EditText;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.auth.RealNameAuthEntryActivity;
import com.jf.woyo.ui.activity.card.ApplyAccountActivity;
import com.jf.woyo.ui.activity.me.MyBankcardsActivity;
import com.jf.woyo.util.UserPreferences;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** D1 real-name authentication with the ID card scanned (and J: the bank-card list resumes its bind flow). */
public class RealNameTest extends IdTest {

    /** In the graphics mode of the README's start; WalletTest scans a bank card in the default mode. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bothSidesScannedEditedAndSentThenTheBankCardFlowGoesOn() {
        // user(0) has no real name, so binding a card first asks for it.
        Store.User u = user(0);
        String id = idNumber();
        MyBankcardsActivity cards = Device.launch(MyBankcardsActivity.class);
        shows(cards, "您还没有绑定银行卡");
        tap(cards, R.id.bind_card_bt);
        tapDialog("去认证");
        RealNameAuthEntryActivity auth = next(cards, RealNameAuthEntryActivity.class);

        tap(auth, R.id.idcard_front_iv);
        // The front scan fills the name and number fields, and its folk line reaches the store as
        // nation.
        scan(auth, "NAME=张三丰", "NUM=" + id, "FOLK=汉", "SEX=男");
        EditText name = auth.findViewById(R.id.idcard_name_et);
        assertEquals("张三丰", name.getText().toString());
        assertEquals(id, ((EditText) auth.findViewById(R.id.idcard_number_et)).getText().toString());
        // Submit stays disabled until the back is scanned too.
        assertFalse(auth.findViewById(R.id.go_auth_idcard_bt).isEnabled());
        tap(auth, R.id.idcard_back_iv);
        scan(auth, "ISSUE=北京市公安局东城分局", "PERIOD=2016.03.01-2036.03.01");
        // The typed name replaces the scanned one, and the store keeps the typed one.
        type(auth, R.id.idcard_name_et, "张三");
        tap(auth, R.id.go_auth_idcard_bt);

        finished(auth);
        synchronized (server.store) {
            assertEquals("1", u.realName);
            assertEquals("张三", u.name);
            assertEquals(id, u.idCard);
            assertEquals("汉", u.data.get("nation"));
            // The back image is kept under a path that holds the user's aid.
            assertNotNull(server.pages.images.get("idcard/" + u.aid + "/back.png"));
        }
        assertEquals("1", UserPreferences.getInstance(auth).loadUser().getRealNameAuthState());
        // The card list, not the auth screen, starts the account screen once auth finishes.
        next(cards, ApplyAccountActivity.class);
    }

    @Test
    public void aBackWithoutPeriodAnEmptyNameAndAWrongNumberAreRefused() {
        Store.User u = user(0);
        RealNameAuthEntryActivity auth = Device.launch(RealNameAuthEntryActivity.class);
        tap(auth, R.id.idcard_front_iv);
        scan(auth, "NAME=李四", "NUM=110101199003071235");
        tap(auth, R.id.idcard_back_iv);
        // A back scan without the issuing authority is refused, and submit stays disabled.
        scan(auth, "PERIOD=2016.03.01-2036.03.01");
        waitToast("请拍摄身份证国徽面");
        assertFalse(auth.findViewById(R.id.go_auth_idcard_bt).isEnabled());

        tap(auth, R.id.idcard_back_iv);
        // An open-ended period is accepted, so the next refusals come from the form.
        scan(auth, "ISSUE=北京市公安局东城分局", "PERIOD=2016.03.01-长期");
        type(auth, R.id.idcard_name_et, "");
        tap(auth, R.id.go_auth_idcard_bt);
        waitToast("请重新上传身份证人像面");
        type(auth, R.id.idcard_name_et, "李四");
        tap(auth, R.id.go_auth_idcard_bt);
        // A fixed number, unlike one from idNumber(), that the screen refuses.
        waitToast("身份证号码不正确");
        assertFalse(auth.isFinishing());
        synchronized (server.store) {
            // No refusal reached the store, so realName stays "0".
            assertEquals("0", u.realName);
        }
        // The typed name is still on screen after the refusals.
        assertTrue(Device.texts(auth).contains("李四"));
    }
}
