/*
 * Exercises the identity screens against the backend store: the authorisation centre with contact
 * editing, contact validation, the advanced-auth wizard and its blacklist refusal, the agreement
 * screen and the liveness check. The wizard starts one screen after another. Each one is launched
 * with `next`, driven, and its result is handed back with `Device.returnResult`, to whichever
 * screen started it, in the order the screens stack. Store fields are read and written only under
 * `server.store`'s lock. The results expected are checked through the finishing activity's shadow:
 * its result code and result intent.
 */
package com.jf.woyo.id;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jf.woyo.R;
import com.jf.woyo.model.entity.Card;
import com.jf.woyo.ui.activity.auth.AdvancedAuthActivity;
import com.jf.woyo.ui.activity.auth.AuthCenterActivity;
import com.jf.woyo.ui.activity.auth.LivenessEntryActivity;
import com.jf.woyo.ui.activity.auth.OperatorCodeAuthActivity;
import com.jf.woyo.ui.activity.auth.PhoneAuthActivity;
import com.jf.woyo.ui.activity.auth.UserAuthorizeActivity;
import com.jf.woyo.ui.activity.card.ApplyCardActivity;
import com.jf.woyo.ui.activity.card.ContactEditActivity;
import com.jf.woyo.ui.activity.consume.NoticeActivity;
import com.wzteng.wdetector.liveness.SampleLivenessActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stub.backend.Identity;
import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C6 authorisation centre and contacts, D7 advanced-auth wizard, D8 agreements, D10 liveness. */
public class AuthTest extends IdTest {

    /** Picks the relation of a contact on the wheel popup; returns the one chosen. */
    private static String relation(Activity edit, int id) {
        // Clicking the field opens a wheel popup. The latest popup window of the app is taken and
        // confirmed with its preselected choice, and the text the field then shows is returned.
        Device.click(edit.findViewById(id));
        PopupWindow popup = shadowOf(Device.app()).getLatestPopupWindow();
        Device.click(popup.getContentView().findViewById(R.id.tv_confirm));
        return ((TextView) edit.findViewById(id)).getText().toString();
    }

    private static String date(long t) {
        // Uses the same yyyy-MM-dd form as the centre's validity line, so expected and shown dates
        // compare as strings.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(t));
    }

    /** C6: both states come from the stand-in; the contact item leads to editing, which sends the contacts. */
    @Test
    public void authCentreShowsBothStatesAndContactEditingSendsTheContacts() {
        Store.User u = user(1);
        synchronized (server.store) {
            // Gives the phone authorisation 30 days of validity, so the centre shows the phone as
            // authorised with that expiry date while the contacts stay unauthorised.
            u.phoneAuthUntil = server.store.now() + 30 * Store.DAY;
        }
        AuthCenterActivity centre = Device.launch(AuthCenterActivity.class);
        shows(centre, "点击授权通讯录");
        shows(centre, "您的手机已授权");
        assertTrue(Device.texts(centre).contains("有效期至：" + date(u.phoneAuthUntil)));
        assertTrue(Device.texts(centre).contains("未授权"));
        Device.click(centre.findViewById(R.id.rl_contact_auth_item));
        ContactEditActivity edit = next(centre, ContactEditActivity.class);
        type(edit, R.id.contact1_name_et, "王五");
        type(edit, R.id.contact1_phone_et, "13800138000");
        String relation = relation(edit, R.id.contact1_relation_tv);
        tap(edit, R.id.contact_submit_bt);
        // Submitting sends the contacts and waits for the edit screen to finish. Only after that
        // are the stored contacts checked.
        finished(edit);
        synchronized (server.store) {
            // The store keeps each contact as a map with "name", "phone" and "relation" keys.
            assertEquals("王五", u.contacts.get(0).get("name"));
            assertEquals("13800138000", u.contacts.get(0).get("phone"));
            assertEquals(relation, u.contacts.get(0).get("relation"));
        }
        // A fresh centre reads the updated state. `linkManAuthUntil` was set by the submission
        // above.
        AuthCenterActivity again = Device.launch(AuthCenterActivity.class);
        shows(again, "您的通讯录已授权");
        assertTrue(Device.texts(again).contains("有效期至：" + date(u.linkManAuthUntil)));
    }

    @Test
    public void contactsMustBeCompleteElevenDigitsAndNotTheUser() {
        Store.User u = user(1);
        ContactEditActivity edit = Device.launch(ContactEditActivity.class);
        // The submit button starts disabled with all fields empty.
        assertFalse(edit.findViewById(R.id.contact_submit_bt).isEnabled());
        type(edit, R.id.contact1_name_et, "王五");
        // A ten-digit number is rejected with the wrong-number toast.
        type(edit, R.id.contact1_phone_et, "1380013800");
        relation(edit, R.id.contact1_relation_tv);
        tap(edit, R.id.contact_submit_bt);
        waitToast("手机号不正确，请重新输入");
        type(edit, R.id.contact1_phone_et, u.phone);
        // A second contact with only a name is reported as incomplete before any check on the
        // first contact runs. Clearing that name lets the check that the contact is not the user
        // produce its toast.
        type(edit, R.id.contact2_name_et, "赵六");
        tap(edit, R.id.contact_submit_bt);
        waitToast("请完整填写紧急联系人2的信息");
        type(edit, R.id.contact2_name_et, "");
        tap(edit, R.id.contact_submit_bt);
        waitToast("紧急联系人不能是本人");
        // After all three rejections the screen is still open and no contact was stored.
        assertFalse(edit.isFinishing());
        synchronized (server.store) {
            assertTrue(u.contacts.isEmpty());
        }
    }

    /** The card as the card pages hand it over (the stand-in's card type). */
    private Card card(String typeId) {
        String json;
        synchronized (server.store) {
            // Serializes the store's card type with the backend's Gson and parses it into the
            // app's `Card`, so the extra carries whatever fields the app maps from that JSON. Only
            // the serialization runs under the lock.
            json = stub.backend.Backend.GSON.toJson(server.cards.type(typeId));
        }
        return new com.google.gson.Gson().fromJson(json, Card.class);
    }

    private AdvancedAuthActivity advancedAuth(Card card) {
        return Device.launch(AdvancedAuthActivity.class, new Intent(Device.app(), AdvancedAuthActivity.class).putExtra("card_info", card));
    }

    /** D7: blacklist check, the custom limit, the agreements, contacts and carrier as the stand-in asks, liveness; OK with the limit. */
    @Test
    public void advancedAuthRunsTheStepsTheStandInAsksForAndReturnsTheLimit() {
        Store.User u = user(5);
        AdvancedAuthActivity auth = advancedAuth(card("CT1001"));
        // For a user who is not blacklisted, the wizard's first screen is the limit entry.
        ApplyCardActivity limit = next(auth, ApplyCardActivity.class);
        type(limit, R.id.input_limit_et, "3000");
        tap(limit, R.id.submit_review_bt);
        // The limit of 3000 entered here comes back at the end as the wizard's `custom_limit`
        // result.
        Device.returnResult(auth, limit);
        UserAuthorizeActivity agree = next(auth, UserAuthorizeActivity.class);
        Device.click(agree.findViewById(R.id.cb_first));
        Device.click(agree.findViewById(R.id.cb_second));
        tap(agree, R.id.tv_sure);
        Device.returnResult(auth, agree);
        ContactEditActivity edit = next(auth, ContactEditActivity.class);
        type(edit, R.id.contact1_name_et, "王五");
        type(edit, R.id.contact1_phone_et, "13800138000");
        relation(edit, R.id.contact1_relation_tv);
        tap(edit, R.id.contact_submit_bt);
        Device.returnResult(auth, edit);
        PhoneAuthActivity carrier = next(auth, PhoneAuthActivity.class);
        type(carrier, R.id.et_password, "135246");
        tap(carrier, R.id.tv_start_auth);
        OperatorCodeAuthActivity code = next(carrier, OperatorCodeAuthActivity.class);
        // The code typed is the one the identity backend issues to the customer id that the
        // carrier screen passed to the code screen.
        type(code, R.id.code_et, newCode(Identity.CARRIER, code.getIntent().getStringExtra(
                "com.jf.pinecone.ui.activity.auth.OperatorCodeAuthActivity.customer_id"), 0));
        tap(code, R.id.verify_code_bt);
        // Runs the device 1.8 s so verification completes before the results are handed back.
        Device.run(1800);
        // Results go down the stack: the code screen's result to the carrier screen, then the
        // carrier screen's result to the wizard.
        Device.returnResult(carrier, code);
        Device.returnResult(auth, carrier);
        LivenessEntryActivity live = next(auth, LivenessEntryActivity.class);
        tap(live, R.id.auth_now_bt);
        SampleLivenessActivity check = next(live, SampleLivenessActivity.class);
        Device.click(Device.findText(check, "确认"));
        Device.returnResult(live, check);
        Device.returnResult(auth, live);
        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertEquals("3000", shadowOf(auth).getResultIntent().getStringExtra("custom_limit"));
        synchronized (server.store) {
            // Both authorisations must now last beyond the store's clock.
            assertTrue(u.linkManAuthUntil > server.store.now() && u.phoneAuthUntil > server.store.now());
        }
    }

    @Test
    public void aBlacklistedUserIsShownTheNotice() {
        Store.User u = user(5);
        synchronized (server.store) {
            // Giving the user the first blacklisted id card number makes the wizard's check refuse
            // them.
            u.idCard = server.identity.blacklist.get(0);
        }
        AdvancedAuthActivity auth = advancedAuth(card("CT1003"));
        NoticeActivity notice = next(auth, NoticeActivity.class);
        assertTrue(auth.isFinishing());
        // The wizard finishes cancelled and leaves the notice screen on top.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(auth).getResultCode());
        shows(notice, "抱歉，您暂时不符合本虚拟卡的申请要求");
    }

    /** D8: both agreements must be accepted; each link opens its agreement page for the card type. */
    @Test
    public void bothAgreementsMustBeAcceptedAndEachOpensItsPage() {
        Store.User u = user(5);
        UserAuthorizeActivity agree = Device.launch(UserAuthorizeActivity.class, new Intent(Device.app(), UserAuthorizeActivity.class)
                .putExtra("icon_url", "cards/ct1003.png").putExtra("name", "京味餐饮").putExtra("card_type_id", "CT1003"));
        shows(agree, "授权京味餐饮评估您的信用，用于审核您的申卡资料");
        // Sure stays disabled until both boxes are ticked. With only the first one ticked, it is
        // still disabled.
        assertFalse(agree.findViewById(R.id.tv_sure).isEnabled());
        Device.click(agree.findViewById(R.id.cb_first));
        assertFalse(agree.findViewById(R.id.tv_sure).isEnabled());
        Device.click(agree.findViewById(R.id.cb_second));
        // The query suffix every agreement link must end with, carrying the card type, the user's
        // aid and token under the app's `tocken` key.
        String session = "&card_type_id=CT1003&loginaid=" + u.aid + "&tocken=" + u.token;
        // Each entry is the link text, the query that selects the agreement, and the title the web
        // screen must receive.
        for (String[] link : new String[][]{{"《征信授权协议》", "ptype=0&judge=1", "征信授权协议"},
                {"《用户授信额度协议》", "ptype=1&judge=1", "用户授信额度协议"}}) {
            Device.click(Device.findText(agree, link[0]));
            Intent web = shadowOf(agree).getNextStartedActivity();
            assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/AppH5/protocol.html?" + link[1] + session));
            assertEquals(link[2], web.getStringExtra("title"));
        }
        tap(agree, R.id.tv_sure);
        assertTrue(agree.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(agree).getResultCode());
    }

    /** D10: only a confirmed liveness check passes; a cancelled one leaves the entry open for a retry. */
    @Test
    public void livenessPassesOnlyWhenTheCheckConfirms() {
        // The user that `user(5)` returns is not needed here. Only the liveness screen's text,
        // which includes the name, depends on it.
        user(5);
        LivenessEntryActivity live = Device.launch(LivenessEntryActivity.class);
        tap(live, R.id.auth_now_bt);
        SampleLivenessActivity check = next(live, SampleLivenessActivity.class);
        shows(check, "活体检测（替代界面，未进行真实检测）\n请张三 本人确认");
        check.onBackPressed();
        // A check left with back is handed back as is, and the entry screen stays open for a
        // retry.
        Device.returnResult(live, check);
        assertFalse(live.isFinishing());
        tap(live, R.id.auth_now_bt);
        check = next(live, SampleLivenessActivity.class);
        // Confirming on the check screen is the only path here that finishes the entry screen with
        // `RESULT_OK`.
        Device.click(Device.findText(check, "确认"));
        Device.returnResult(live, check);
        assertTrue(live.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(live).getResultCode());
    }
}
