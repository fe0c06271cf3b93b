/*
 * Tests the order success and failure screens, and resetting the pay password during payment. Some
 * tests pay through a scanned merchant code, so the success screen comes from a real payment.
 * Others use result(), which calls a screen's start method from a plain activity and launches the
 * intent it recorded, so the screens can be tried with made-up values. The forgotten-password
 * tests answer each intent the confirm screen starts with receiveResult, stepping through the
 * code, the identity check and the password change.
 */
package com.jf.woyo.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.auth.VerifyBankcardAndIdcardActivity;
import com.jf.woyo.ui.activity.consume.OrderFailActivity;
import com.jf.woyo.ui.activity.consume.OrderSuccessActivity;
import com.jf.woyo.ui.activity.entry.CodeActivity;
import com.jf.woyo.ui.activity.home.ConsumptionInfoActivity;
import com.jf.woyo.ui.activity.home.CreditToInstallmentRecordDetailActivity;
import com.jf.woyo.ui.activity.home.InstallmentRecordDetailActivity;
import com.jf.woyo.ui.activity.home.RepaymentInfoActivity;
import com.jf.woyo.ui.activity.me.ChangePayPsdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G8 the success and failure screens and their detail links, G9 a forgotten pay password during payment. */
public class ResultsTest extends PayBase {
    @Test
    public void theSuccessScreenLinksThePaymentsDetail() {
        payer("CT1001");
        Activity confirm = scanned(server.base() + "/pay/e/S3004/M6001/88.00");
        Device.click(popupText(R.id.tv_confirm));
        typePassword("123456");
        Activity done = Device.follow(confirm);
        assertTrue(done instanceof OrderSuccessActivity);
        Device.click(done.findViewById(R.id.tv_transaction_detail));
        Intent detail = shadowOf(done).getNextStartedActivity();
        assertEquals(ConsumptionInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The detail link carries the sid of the pay log just recorded.
        assertEquals(server.store.paylogs.get(0).sid, detail.getIntExtra("sid", 0));
        // The finish button closes the success screen.
        Device.click(done.findViewById(R.id.complishBt));
        assertTrue(done.isFinishing());
    }

    @Test
    public void theDetailLinkFollowsTheSubject() {
        // Each row pairs a subject code with the screen the detail link must open; "005" has no
        // screen, so its link starts nothing.
        Object[][] routes = {{"101", ConsumptionInfoActivity.class}, {"004", ConsumptionInfoActivity.class},
                {"102", InstallmentRecordDetailActivity.class}, {"005b", InstallmentRecordDetailActivity.class},
                {"005a", CreditToInstallmentRecordDetailActivity.class}, {"006b", RepaymentInfoActivity.class},
                {"016", RepaymentInfoActivity.class}, {"005", null}};
        for (Object[] r : routes) {
            // The transaction number goes in as the string "77" and must reach the detail screens
            // as the int 77.
            Activity done = result(a -> OrderSuccessActivity.start(a, "10.00", "", "卡", "店", "77", (String) r[0]));
            Device.click(done.findViewById(R.id.tv_transaction_detail));
            Intent next = shadowOf(done).getNextStartedActivity();
            if (r[1] == null) {
                assertNull(next);
            } else {
                assertEquals(r[0].toString(), ((Class<?>) r[1]).getName(), next.getComponent().getClassName());
                // Some screens take the number as "sid", others as "key_sid"; either must hold 77.
                assertEquals(77, next.getIntExtra(next.hasExtra("sid") ? "sid" : "key_sid", 0));
            }
        }
        // no transaction number: the link opens nothing; the title's back closes the screen
        Activity done = result(a -> OrderSuccessActivity.start(a, "10.00", "", "卡", "店", null, "101"));
        Device.click(done.findViewById(R.id.tv_transaction_detail));
        assertNull(shadowOf(done).getNextStartedActivity());
        Device.click(done.findViewById(R.id.title_left_iv));
        assertTrue(done.isFinishing());
    }

    @Test
    public void theFailureScreenShowsItsNotice() {
        // "支付失败" shows the notice title, while "支付超时" hides it; both texts are shown.
        Activity fail = result(a -> OrderFailActivity.startWithNotice(a, "支付失败"));
        assertTrue(fail.findViewById(R.id.tv_notice_title).isShown());
        Device.findText(fail, "支付失败");
        Activity timeout = result(a -> OrderFailActivity.startWithNotice(a, "支付超时"));
        assertEquals(View.GONE, timeout.findViewById(R.id.tv_notice_title).getVisibility());
        Device.findText(timeout, "支付超时");
        Device.click(timeout.findViewById(R.id.complishBt));
        assertTrue(timeout.isFinishing());
    }

    /**
     * The forgot link runs the code, identity and change screens in turn, and the new password
     * then pays the order.
     */
    @Test
    public void aForgottenPayPasswordIsResetDuringPaymentThenPays() {
        Store.User u = payer("CT1001");
        Activity confirm = scanned(server.base() + "/pay/e/S3001/M6101/66.00");
        Device.click(popupText(R.id.tv_confirm));
        Device.click(popupText(R.id.tv_forgot_password));
        // The forgot link starts the code screen for the user's phone.
        Intent code = shadowOf(confirm).getNextStartedActivity();
        assertEquals(CodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals(u.phone, code.getStringExtra("com.jf.pinecone.ui.activity.entry.CodeActivity.phone"));
        shadowOf(confirm).receiveResult(code, Activity.RESULT_OK, null);
        Intent verify = shadowOf(confirm).getNextStartedActivity();
        assertEquals(VerifyBankcardAndIdcardActivity.class.getName(), verify.getComponent().getClassName());
        shadowOf(confirm).receiveResult(verify, Activity.RESULT_OK, null);
        Intent change = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ChangePayPsdActivity.class.getName(), change.getComponent().getClassName());
        synchronized (server.store) {
            // The new password is put in the store directly, as the change screen would have saved
            // it.
            u.payPwd = Store.hash("654321");
        }
        shadowOf(confirm).receiveResult(change, Activity.RESULT_OK, null);
        // back on the password panel, the new password pays
        typePassword("654321");
        assertTrue(Device.follow(confirm) instanceof OrderSuccessActivity);
        // Order M6101 ends paid, in state 4.
        assertEquals("M6101|4", server.store.orders.get(0).merOrderId + "|" + server.store.orders.get(0).state);
    }

    /**
     * A cancelled code step starts no identity check, so the reset goes no further.
     */
    @Test
    public void aResetStepLeftUnfinishedEndsTheChain() {
        payer("CT1001");
        Activity confirm = scanned(server.base() + "/pay/e/S3001/M6201/66.00");
        Device.click(popupText(R.id.tv_confirm));
        Device.click(popupText(R.id.tv_forgot_password));
        Intent code = shadowOf(confirm).getNextStartedActivity();
        shadowOf(confirm).receiveResult(code, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    /**
     * A screen's start method, given the activity to start from.
     */
    private interface Starter {
        void start(Activity from);
    }

    /** The screen a paying screen starts with the given starter. */
    private static Activity result(Starter starter) {
        // A bare activity built and set up only to record the intent the starter sends.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        starter.start(from);
        // The recorded intent is launched as the screen under test.
        return Device.launch(shadowOf(from).getNextStartedActivity());
    }
}
