/*
 * Acts as a merchant app that starts WYPayEntryActivity with an order intent built by WoyoShop,
 * and follows the screens the entry opens: splash or login when needed, then confirm, plan choice,
 * password and success. The entry hands off to each screen and gets control back through newIntent
 * or returnResult. After that it sends the merchant app a result, which WoyoShop.result reads as
 * code and message. Tests that set MyApplication.enabled to false go from the entry straight to
 * login or confirm, while the first test passes through the splash screen.
 */
package com.jf.woyo.pay;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jf.woyo.R;
import com.jf.woyo.application.MyApplication;
import com.jf.woyo.ui.activity.WelcomeActivity;
import com.jf.woyo.ui.activity.consume.OrderSuccessActivity;
import com.jf.woyo.ui.activity.consume.StagePlanActivity;
import com.jf.woyo.woyopay.WYConfirmOrderActivity;
import com.jf.woyo.woyopay.WYNoticeActivity;
import com.jf.woyo.woyopay.WYUserEntryActivity;
import com.jf.woyo.woyopay.WYPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** I1 WoYo Pay for a calling app, I2 logging in during it and cancelling. */
public class WoyoPayTest extends PayBase {
    @Before
    public void merchantApp() {
        // Registers the merchant app's result entry, so the result intent the pay flow starts
        // names an activity that resolves.
        WoyoShop.install();
    }

    @Test
    public void aCallingAppsOrderIsPaidAndTheResultGoesBack() {
        payer("CT1002");
        ActivityController<WYPayEntryActivity> entry = Robolectric.buildActivity(WYPayEntryActivity.class,
                WoyoShop.pay("S3010", "WY9001", "299.00")).setup();
        Activity splash = Device.follow(entry.get());
        assertTrue(splash instanceof WelcomeActivity);
        // Lets the splash screen's timed work run before its permission request is answered.
        Device.run(1200);
        Device.answerPermissions(splash);
        // Clears what the splash started, then returns its result to the entry, which goes on to
        // the confirm screen.
        shadowOf(splash).clearNextStartedActivities();
        Device.returnResult(entry.get(), splash);
        Activity confirm = Device.follow(entry.get());
        assertTrue(confirm instanceof WYConfirmOrderActivity);
        Device.run(200);
        assertEquals("¥299.00", popupText(R.id.tv_order_value).getText().toString());
        Device.click(popupText(R.id.tv_confirm));
        Activity plans = Device.follow(confirm);
        assertTrue(plans instanceof StagePlanActivity);
        // A one-period row equal to the 299.00 amount.
        shows(plans, "¥ 299.00 x 1 期");
        RecyclerView list = Device.find(plans, RecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Device.run(100);
        Device.click(plans.findViewById(R.id.stage_bt));
        typePassword("123456");
        // Starts the success screen through a controller, so its lifecycle can be driven below.
        ActivityController<Activity> done = finished(plans);
        assertTrue(done.get() instanceof OrderSuccessActivity);
        // Recreating the success screen must not send the result; only the completion button does,
        // as the null check below shows.
        done.recreate();
        assertNull("no result before the screen closes", shadowOf(done.get()).getNextStartedActivity());
        Device.click(done.get().findViewById(R.id.complishBt));
        done.pause().stop().destroy();
        // The intent started by the success screen is delivered to the entry, which relays it to
        // the merchant app as code 0.
        entry.newIntent(shadowOf(done.get()).getNextStartedActivity());
        Device.run(100);
        assertEquals("0|支付成功", WoyoShop.result());
        assertTrue(entry.get().isFinishing());
        assertEquals("WY9001|S3010|4", server.store.orders.get(0).merOrderId + "|" + server.store.orders.get(0).shopAid
                + "|" + server.store.orders.get(0).state);
    }

    @Test
    public void aWrongPasswordIsTriedAgainOnTheConfirmScreenAndClosingThePopupCancels() {
        Store.User u = payer("CT1001");
        // With this false, the entry opens the confirm screen directly, without the splash seen in
        // the first test.
        MyApplication.enabled = false;
        ActivityController<WYPayEntryActivity> entry = Robolectric.buildActivity(WYPayEntryActivity.class,
                WoyoShop.pay("S3010", "WY9401", "199.00")).setup();
        Activity confirm = Device.follow(entry.get());
        assertTrue(confirm instanceof WYConfirmOrderActivity);
        Device.run(200);
        wrongThenRightPassword(confirm, u);

        // A second order from the same merchant, where closing the card popup cancels the payment
        // instead of paying.
        ActivityController<WYPayEntryActivity> next = Robolectric.buildActivity(WYPayEntryActivity.class,
                WoyoShop.pay("S3010", "WY9402", "199.00")).setup();
        Activity other = Device.follow(next.get());
        Device.run(200);
        Device.click(Device.findText(popup(), "关闭"));
        // The intent the confirm screen started after the close goes back to the entry, which
        // reports the cancellation as code 1.
        next.newIntent(shadowOf(other).getNextStartedActivity());
        assertEquals("1|用户取消支付", WoyoShop.result());
    }

    @Test
    public void theUserLogsInDuringWoyoPayAndBackCancels() {
        Store.User u;
        // Creates a user who holds a card but is not signed in on the device, so the entry opens
        // login first.
        synchronized (server.store) {
            u = server.store.newUser(newPhone(), "abc12345");
            server.store.issueCard(u, "CT1002", 5000, 365);
        }
        MyApplication.enabled = false;
        ActivityController<WYPayEntryActivity> entry = Robolectric.buildActivity(WYPayEntryActivity.class,
                WoyoShop.pay("S3010", "WY9101", "120.00")).setup();
        Activity login = Device.follow(entry.get());
        assertTrue(login instanceof WYUserEntryActivity);
        type((EditText) login.findViewById(R.id.login_phone_et), u.phone);
        Device.click(login.findViewById(R.id.login_next_bt));
        Activity password = Device.follow(login);
        type((EditText) password.findViewById(R.id.input_psd_et), "abc12345");
        Device.click(password.findViewById(R.id.login_bt));
        // Returns the password screen's result to login; the intent login then starts resumes the
        // entry, which opens the confirm screen.
        Device.returnResult(login, password);
        entry.newIntent(shadowOf(login).getNextStartedActivity());
        Activity confirm = Device.follow(entry.get());
        assertTrue(confirm instanceof WYConfirmOrderActivity);
        Device.findText(confirm, "我有数码商城");
        // Back on the confirm screen cancels: the entry gets the started intent, reports code 1
        // and finishes.
        confirm.onBackPressed();
        entry.newIntent(shadowOf(confirm).getNextStartedActivity());
        assertEquals("1|用户取消支付", WoyoShop.result());
        assertTrue(entry.get().isFinishing());
    }

    @Test
    public void backOnTheLoginScreenCancels() {
        MyApplication.enabled = false;
        ActivityController<WYPayEntryActivity> entry = Robolectric.buildActivity(WYPayEntryActivity.class,
                WoyoShop.pay("S3010", "WY9201", "120.00")).setup();
        Activity login = Device.follow(entry.get());
        // Back on login cancels the same way, with no user signed in.
        login.onBackPressed();
        entry.newIntent(shadowOf(login).getNextStartedActivity());
        assertEquals("1|用户取消支付", WoyoShop.result());
    }

    @Test
    public void refusalsGoBackToTheCallingApp() {
        payer("CT1003");
        MyApplication.enabled = false;
        // an e-shop this app is not registered for: the merchant check refuses it
        Robolectric.buildActivity(WYPayEntryActivity.class, WoyoShop.pay("S3011", "WY9301", "120.00")).setup();
        // The refusal comes without any screen to act on, so the test waits until the app has
        // started an intent.
        Device.waitFor("the refusal", () -> shadowOf(Device.app()).peekNextStartedActivity() != null);
        assertEquals("1010|商户校验失败", WoyoShop.result());
        // the registered app with a signature not its own
        Robolectric.buildActivity(WYPayEntryActivity.class, WoyoShop.pay("S3010", "WY9303", "120.00")
                .putExtra("woyo_sha1", "00:11:22:33")).setup();
        Device.waitFor("the refusal", () -> shadowOf(Device.app()).peekNextStartedActivity() != null);
        assertEquals("1010|商户校验失败", WoyoShop.result());
        // the registered app, but the user holds no card the e-shop takes: a notice, and back cancels
        ActivityController<WYPayEntryActivity> entry = Robolectric.buildActivity(WYPayEntryActivity.class,
                WoyoShop.pay("S3010", "WY9302", "120.00")).setup();
        Activity notice = Device.follow(entry.get());
        assertTrue(notice instanceof WYNoticeActivity);
        Device.findText(notice, "您暂无可支付的卡，点击申请");
        // The title's back icon closes the notice; its result goes back to the entry, which
        // reports the cancellation.
        Device.click(notice.findViewById(R.id.title_left_iv));
        Device.returnResult(entry.get(), notice);
        assertEquals("1|用户取消支付", WoyoShop.result());
    }

    /** Waits for the screen the given one starts, and starts it keeping its lifecycle at hand. */
    private static ActivityController<Activity> finished(Activity from) {
        Device.waitFor("a screen started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) Class.forName(i.getComponent().getClassName());
            ActivityController<Activity> c = Robolectric.buildActivity(cls, i).setup();
            // Lets the new screen's posted work run before its controller is returned.
            Device.run(100);
            return c;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
