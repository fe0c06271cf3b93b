/*
 * Walks the Me tab's successful paths end to end against the stub backend: profile refresh,
 * account-security details, changing the login password, bound phone and pay password, the paged
 * message centre and the help centre. Each test seeds its user in the store under the store's lock
 * and opens screens from the main screen's tab bar. It chains those screens with next and back,
 * then checks both what the screens show and what the store now holds. badge reads the field main,
 * so it works only after meTab has set it.
 */
package com.jf.woyo.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.ui.activity.WebActivity;
import com.jf.woyo.ui.activity.auth.RealNameAuthStateActivity;
import com.jf.woyo.ui.activity.auth.VerifyBankcardAndIdcardActivity;
import com.jf.woyo.ui.activity.me.AccountSecurityActivity;
import com.jf.woyo.ui.activity.me.ChangeLoginPsdActivity;
import com.jf.woyo.ui.activity.me.ChangePayPsdActivity;
import com.jf.woyo.ui.activity.me.HelpCenterActivity;
import com.jf.woyo.ui.activity.me.MessageCenterActivity;
import com.jf.woyo.ui.activity.me.VerifyNewPhoneActivity;
import com.jf.woyo.ui.adapter.MessagesAdapter;
import com.jf.woyo.util.SystemPrefs;
import com.jf.woyo.util.UserPreferences;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stub.backend.Account;
import stub.backend.Store;
import stub.host.Device;

import static com.jf.woyo.account.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs C1-C5, C7, C8: the Me tab, account security, passwords, phone, messages and help. */
public class MeTest extends AccountTest {
    /**
     * Set by meTab; badge and the preference lookups read it.
     */
    private MainActivity main;

    /** The signed-in user's Me tab, reached from the main screen's tab bar. */
    private void meTab() {
        main = main();
        tap(main, R.id.tv_me);
    }

    /**
     * Returns the resource id the message button's background drawable was created from, read
     * through Robolectric's shadow; this tells the unread icon from the normal one.
     */
    private int badge() {
        return shadowOf(main.findViewById(R.id.msg_bt).getBackground()).getCreatedFromResId();
    }

    /** A real-named user with a pay password and a bound bank card, as the binding flow leaves them. */
    private Store.User realNamed() {
        Store.User u = signedIn();
        // Under the store's lock; bind gives the user a card ending in 0123, which the
        // pay-password check screen later shows.
        synchronized (server.store) {
            u.realName = "1";
            u.name = "张三";
            u.idCard = "110101199003071234";
            u.payPwd = Store.hash("123456");
            server.wallet.bind(u, "1", "6222021234567890123", u.phone);
        }
        remember(u);
        return u;
    }

    /** Account security, opened from the Me tab. */
    private Activity security() {
        meTab();
        tap(main, R.id.safe_layout);
        return next(main);
    }

    /** The code screen an account-security row opens, answered with the code sent to the phone. */
    private void passCode(Activity from, String phone) {
        // This is the code screen the row just started; its result goes back to from, which then
        // starts the next step.
        Activity code = next(from);
        // Passes 0 as the count, whereas MeRulesTest's afterCode passes the number of codes sent
        // before the tap.
        typeCode(code, newCode(Account.PHONE, phone, 0));
        back(code);
    }

    @Test
    public void meTabShowsTheRefreshedProfile() {
        Store.User u = signedIn();
        synchronized (server.store) {
            // One issued card and bankCardNumber "1" feed the two counters checked below, and the
            // single message makes the unread count 1.
            server.store.issueCard(u, "1", 5000, 365);
            u.bankCardNumber = "1";
            server.store.message(u, "SYSMSG_01", "欢迎");
        }
        meTab();
        // The profile is refreshed after the tab opens, so the test waits until the saved user
        // carries the unread message.
        Device.waitFor("profile", () -> UserPreferences.getInstance(main).loadUser().getUnreadCount() == 1);
        List<String> texts = Device.texts(main);
        assertTrue(texts.toString(), texts.contains(masked(u.phone)));
        assertEquals("1", ((TextView) main.findViewById(R.id.vcard_number_tv)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.bank_card_tv)).getText().toString());
        assertEquals(R.drawable.ic_me_msg_unread, badge());
    }

    @Test
    public void accountSecurityShowsRealNameState() {
        Store.User u = realNamed();
        Activity security = security();
        assertTrue(security instanceof AccountSecurityActivity);
        List<String> texts = Device.texts(security);
        // The account id, the real-name state and the masked phone all appear on the screen.
        assertTrue(texts.toString(), texts.contains(u.aid) && texts.contains("已认证") && texts.contains(masked(u.phone)));
        assertTrue(shown(security, R.id.modify_pay_password_layout));
        tap(security, R.id.go_auth_layout);
        Activity state = next(security);
        assertTrue(state instanceof RealNameAuthStateActivity);
        texts = Device.texts(state);
        // The name keeps only its last character, and the ID keeps its first three and last three
        // digits with 12 stars between.
        assertTrue(texts.toString(), texts.contains("*三") && texts.contains("110************234"));
    }

    @Test
    public void changeLoginPassword() {
        Store.User u = signedIn();
        Activity security = security();
        tap(security, R.id.modify_login_password_layout);
        passCode(security, u.phone);
        Activity change = next(security);
        assertTrue(change instanceof ChangeLoginPsdActivity);
        type(change, R.id.new_psd_et, "other777x");
        type(change, R.id.new_psd_again_et, "other777x");
        tap(change, R.id.finish_bt);
        // The test polls the store until the new hash lands, then lets 1600 ms pass so that
        // whatever the screen schedules after success runs before isFinishing is checked.
        Device.waitFor("password changed", () -> Store.hash("other777x").equals(u.pwd));
        Device.run(1600);
        assertTrue(change.isFinishing());
    }

    @Test
    public void changeBoundPhone() {
        Store.User u = signedIn();
        String old = u.phone;
        Activity security = security();
        tap(security, R.id.modify_phone_layout);
        passCode(security, old);
        Activity verify = next(security);
        assertTrue(verify instanceof VerifyNewPhoneActivity);
        String phone = newPhone();
        type(verify, R.id.phone_et, phone);
        tap(verify, R.id.get_code_bt);
        // Uses the code sent to the new phone, not the old one.
        type(verify, R.id.code_et, newCode(Account.PHONE, phone, 0));
        tap(verify, R.id.sure_bt);
        Device.waitFor("phone changed", () -> phone.equals(u.phone));
        Device.run(1600);
        back(verify);
        // Once back hands the result to security, the saved phone and the security screen both
        // show the new number, and the old phone no longer finds a user.
        assertEquals(phone, UserPreferences.getInstance(main).getString("regphonenumber"));
        assertTrue(Device.texts(security).contains(masked(phone)));
        assertNull(server.store.byPhone(old));
    }

    @Test
    public void changePayPassword() {
        Store.User u = realNamed();
        Activity security = security();
        tap(security, R.id.modify_pay_password_layout);
        passCode(security, u.phone);
        Activity verify = next(security);
        assertTrue(verify instanceof VerifyBankcardAndIdcardActivity);
        // 0123 is the last four digits of the card bound in realNamed.
        shows(verify, "中国工商银行 （尾号0123）");
        type(verify, R.id.bankcard_num_et, "6222021234567890123");
        type(verify, R.id.card_num_et, "110101199003071234");
        tap(verify, R.id.finish_bt);
        back(verify);
        Activity change = next(security);
        assertTrue(change instanceof ChangePayPsdActivity);
        type(change, R.id.pay_psd_et, "654321");
        type(change, R.id.pay_psd_again_et, "654321");
        tap(change, R.id.finish_bt);
        Device.waitFor("pay password changed", () -> Store.hash("654321").equals(u.payPwd));
        Device.run(1600);
        back(change);
    }

    @Test
    public void messageCentrePagesAndClearsTheBadge() {
        Store.User u = signedIn();
        synchronized (server.store) {
            // Adds 13 messages, the first of another type; the list shows them newest first, so
            // row 0 is 消息13 and the odd-type message comes last.
            for (int i = 1; i <= 13; i++) server.store.message(u, i == 1 ? "SYSMSG_08" : "SYSMSG_01", "消息" + i);
        }
        meTab();
        Device.waitFor("badge", () -> badge() == R.drawable.ic_me_msg_unread);
        tap(main, R.id.msg_bt);
        Activity centre = next(main);
        assertTrue(centre instanceof MessageCenterActivity);
        RecyclerView list = centre.findViewById(R.id.rv_card_list);
        MessagesAdapter adapter = (MessagesAdapter) list.getAdapter();
        // The first page holds 12 messages, and the badge stays unread while the 13th has not been
        // fetched.
        Device.waitFor("first page", () -> adapter.getData().size() == 12);
        assertEquals("消息13", adapter.getData().get(0).getMsg());
        assertEquals(R.drawable.ic_me_msg_unread, badge());
        // Scrolling to the end asks for the second page, which brings in the 13th message.
        list.scrollBy(0, 100000);
        Device.waitFor("second page", () -> adapter.getData().size() == 13);
        // A second scroll after that page arrives, with 300 ms pauses, lets the last rows reach
        // the screen before their texts are read.
        Device.run(300);
        list.scrollBy(0, 100000);
        Device.run(300);
        // The odd-type message shows its own title; reaching the end has cleared the unread count,
        // turned the badge back to normal and marked every one of the user's messages read in the
        // store.
        assertTrue(Device.texts(centre).containsAll(Arrays.asList("还款提醒", "消息1")));
        assertEquals(0, UserPreferences.getInstance(main).loadUser().getUnreadCount());
        assertEquals(R.drawable.ic_me_msg_normal, badge());
        synchronized (server.store) {
            for (Store.Message m : server.store.messages) if (m.aid.equals(u.aid)) assertTrue(m.read);
        }
    }

    @Test
    public void helpCentreOpensPagesAndDialsTheServiceNumber() {
        Store.User u = signedIn();
        meTab();
        tap(main, R.id.help_center_layout);
        Activity help = next(main);
        assertTrue(help instanceof HelpCenterActivity);
        // Waits for the service row; by then the number is saved in SystemPrefs under
        // service_number.
        Device.waitFor("service number", () -> shown(help, R.id.tel_service_layout));
        assertEquals(server.account.servicePhone, SystemPrefs.getInstance(help).getString("service_number"));
        tap(help, R.id.common_problems_layout);
        Intent faq = shadowOf(help).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), faq.getComponent().getClassName());
        // The FAQ page's URL carries the user's aid and token as query parameters, with the token
        // under the name tocken.
        assertTrue(faq.getStringExtra("url").endsWith("problem.html?loginaid=" + u.aid + "&tocken=" + u.token));
        // On this screen, help_center_layout opens the opinion page.
        tap(help, R.id.help_center_layout);
        assertTrue(shadowOf(help).getNextStartedActivity().getStringExtra("url").contains("opinion.html?loginaid="));
        tap(help, R.id.tel_service_layout);
        // Dialing goes through a confirm dialog, whose positive button starts an ACTION_DIAL
        // intent with the service number as a tel: URI.
        tapDialog(R.id.dialog_positive_bt);
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + server.account.servicePhone, dial.getDataString());
    }
}
