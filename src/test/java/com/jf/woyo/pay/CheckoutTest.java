/*
 * Tests paying at a shop's fixed QR code. Scanning leads to the order-editing screen, where a card
 * and an amount are chosen; the next button creates an order on the server and opens the cashier.
 * The cashier takes the pay password and opens a success or failure screen. payer sets up a
 * signed-in user with one card of limit 5000 and password 123456, and checkout scans shop S3002's
 * code and types the amount. Between screens, tests change server.store directly under its lock to
 * play spending elsewhere, a granted card or an unlocked password.
 */
package com.jf.woyo.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.auth.AdvancedAuthActivity;
import com.jf.woyo.ui.activity.auth.BasicAuthActivity;
import com.jf.woyo.ui.activity.auth.CheckCanApplyActivity;
import com.jf.woyo.ui.activity.card.ApplyCardActivity;
import com.jf.woyo.ui.activity.consume.CashierActivity;
import com.jf.woyo.ui.activity.consume.EditOrderActivity;
import com.jf.woyo.ui.activity.consume.OrderFailActivity;
import com.jf.woyo.ui.activity.consume.OrderSuccessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G4 fixed-code checkout (amount and card, then an order), G5 the cashier paying that order. */
public class CheckoutTest extends PayBase {
    /**
     * A 300 order paid over three periods: the test expects ¥103.00 a period, a total of ¥309.00,
     * and afterwards a fee of 9.0 on the pay log and 4700 left on the 5000 card.
     */
    @Test
    public void aFixedCodeTakesAnAmountAndTheCashierPaysTheOrder() {
        Store.User u = payer("CT1002");
        EditOrderActivity edit = checkout("300");
        Device.click(edit.findViewById(R.id.tv_next));
        Activity cashier = Device.follow(edit);
        assertTrue(cashier instanceof CashierActivity);
        Store.Order o = server.store.orders.get(0);
        // The new order is the store's first, for shop S3002 and amount 300.0, and still in state
        // 0 before payment.
        assertEquals(u.aid + "|S3002|0|300.0", o.aid + "|" + o.shopAid + "|" + o.state + "|" + o.amount);
        // 300 plus a fee of 9 over 3 periods gives 309, which is 103 a period; this row is tapped
        // to choose it.
        shows(cashier, "¥103.00 x 3期");
        tapRow(Device.findText(cashier, "¥103.00 x 3期"));
        Device.findText(cashier, "应还总额¥309.00");
        Device.click(cashier.findViewById(R.id.tv_pay));
        typePassword("123456");
        Activity done = Device.follow(cashier);
        assertTrue(done instanceof OrderSuccessActivity);
        assertTrue(Device.texts(done).containsAll(Arrays.asList("¥300.00", "王府井百货", "3期")));
        // Returning the cashier's result to the edit screen makes that screen finish.
        Device.returnResult(edit, cashier);
        assertTrue(edit.isFinishing());
        synchronized (server.store) {
            Store.PayLog p = server.store.paylogs.get(0);
            // After paying, the order is in state 4 and the pay log carries the order number,
            // subject 102, three periods and fee 9.0.
            assertEquals("4|" + o.orderNumber + "|102|3|9.0", o.state + "|" + p.orderNumber + "|" + p.subject + "|" + p.periods + "|" + p.fee);
            // The 5000 limit less the 300 paid leaves 4700, so the fee is not taken from the
            // limit.
            assertEquals(4700.0, cardOf(u).left(), 0.001);
        }
    }

    /**
     * Amounts below the card's minimum, above the credit left, and above what is left after
     * spending elsewhere are all refused.
     */
    @Test
    public void theAmountMustFitTheCard() {
        Store.User u = payer("CT1002");
        int orders = server.store.orders.size();
        // below the card's minimum spend (100): refused before any order
        EditOrderActivity edit = checkout("50");
        Device.click(edit.findViewById(R.id.tv_next));
        assertEquals("消费金额低于最低消费额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(edit).peekNextStartedActivity());
        // more than the card has left can't be typed
        EditText amount = edit.findViewById(R.id.et_input_payment);
        amount.setText("");
        type(amount, "60000");
        // Typing 6, 0, 0, 0, 0 key by key gives 6, 60 and 600, but the field refuses the digit
        // that would make 6000, which is above the 5000 left.
        assertEquals("¥600", amount.getText().toString());
        // spent meanwhile: the stand-in refuses the order
        synchronized (server.store) {
            // A 4800 purchase at another shop leaves 200, less than the 600 typed.
            server.store.recordPurchase(u, cardOf(u), "S3003", "惠家电器（西单店）", "", 4800, 1, 0);
        }
        Device.click(edit.findViewById(R.id.tv_next));
        waitToast("可用额度不足");
        // The refusal creates no order: the count equals the one taken before.
        assertEquals(orders, server.store.orders.size());
    }

    /**
     * When the shop takes a card the user lacks, next leads through the check, basic and advanced
     * authentication to applying. A pending application then shows its review, and a granted card
     * is listed with its credit.
     */
    @Test
    public void aCardNotHeldGoesThroughApplyingThenTheCardsReload() {
        Store.User u = payer("CT1002");
        EditOrderActivity edit = (EditOrderActivity) scannedTo(server.base() + "/qr/S3002");
        shows(edit, "悦享生活卡");
        type((EditText) edit.findViewById(R.id.et_input_payment), "100");
        Device.click(edit.findViewById(R.id.tv_next));
        Intent check = next(edit, CheckCanApplyActivity.class);
        // The card shown, 悦享生活卡, is asked for as type CT1001.
        assertEquals("CT1001", check.getStringExtra("card_type_id"));
        shadowOf(edit).receiveResult(check, Activity.RESULT_OK, null);
        Intent basic = next(edit, BasicAuthActivity.class);
        shadowOf(edit).receiveResult(basic, Activity.RESULT_OK, null);
        Intent advanced = next(edit, AdvancedAuthActivity.class);
        // The 3000 limit chosen in advanced authentication is passed on to the apply screen,
        // together with the instruction to go on paying.
        shadowOf(edit).receiveResult(advanced, Activity.RESULT_OK, new Intent().putExtra("custom_limit", "3000"));
        Intent apply = next(edit, ApplyCardActivity.class);
        assertEquals("3000|继续支付", apply.getStringExtra("custom_limit") + "|" + apply.getStringExtra("apply_for"));
        // the application is under review: back from applying, paying with that card shows the review
        com.google.gson.JsonObject sent = new com.google.gson.JsonObject();
        // This request goes straight to the server as the apply screen would send it, so the store
        // holds an application for CT1001 at 3000.
        sent.addProperty("apiId", "Api_CUSER_CARD_APPLY_A5_ApplyCards_Request");
        sent.addProperty("loginaid", u.aid);
        sent.addProperty("tocken", u.token);
        sent.addProperty("cardTypeId", "CT1001");
        sent.addProperty("amount", "3000");
        server.dispatch(new stub.backend.Req(sent));
        shadowOf(edit).receiveResult(apply, Activity.RESULT_OK, null);
        // 500 ms lets the edit screen reload its cards after the apply screen's result.
        Device.run(500);
        tapRow(Device.findText(edit, "悦享生活卡"));
        type((EditText) edit.findViewById(R.id.et_input_payment), "100");
        Device.click(edit.findViewById(R.id.tv_next));
        Intent review = next(edit, ApplyCardActivity.class);
        // A card under review leads to the apply screen in its reviewing mode instead of the
        // authentication chain.
        assertEquals("action_display_reviewing", review.getStringExtra("action"));
        // the card is granted meanwhile; back from the review, the store's cards show it held
        synchronized (server.store) {
            server.store.issueCard(u, "CT1001", 2000, 365);
        }
        shadowOf(edit).receiveResult(review, Activity.RESULT_OK, null);
        // Back from the review, the cards reload and show the 2000 limit of the granted card as
        // credit left.
        shows(edit, "剩余可分期额度2000.00元");
    }

    /**
     * Each wrong pay password counts down the tries left, the password then locks even for the
     * right value, and after unlocking too little credit makes the payment fail.
     */
    @Test
    public void theCashierCountsWrongPasswordsLocksAndRefusesTooLittleCredit() {
        Store.User u = payer("CT1002");
        EditOrderActivity edit = checkout("300");
        Device.click(edit.findViewById(R.id.tv_next));
        Activity cashier = Device.follow(edit);
        shows(cashier, "¥300.00 x 1期");
        // Wrong passwords tell 4, 3, 2 and 1 tries left; the fifth, at 0, locks the password.
        for (int left = 4; left >= 0; left--) {
            Device.click(cashier.findViewById(R.id.tv_pay));
            typePassword("654321");
            dialogSays(left > 0 ? "您还可以输入" + left + "次" : "支付密码已锁定");
        }
        Device.click(cashier.findViewById(R.id.tv_pay));
        typePassword("123456");
        dialogSays("支付密码已锁定");
        // unlocked again (the password changed), but the card was spent meanwhile
        synchronized (server.store) {
            // Clearing payErrors unlocks, and the 4800 purchase leaves 200 of 5000, under the 300
            // order.
            u.payErrors = 0;
            server.store.recordPurchase(u, cardOf(u), "S3003", "惠家电器（西单店）", "", 4800, 1, 0);
        }
        Device.click(cashier.findViewById(R.id.tv_pay));
        typePassword("123456");
        Activity fail = Device.follow(cashier);
        assertTrue(fail instanceof OrderFailActivity);
        Device.findText(fail, "剩余额度不足，请选择其他分期方案");
        // The refused payment leaves the order unpaid in state 0.
        assertEquals("0", server.store.orders.get(0).state);
    }

    /** Scans the fixed code of the shop that takes CT1002, picks that card and types the amount. */
    private EditOrderActivity checkout(String amount) {
        Activity edit = scannedTo(server.base() + "/qr/S3002");
        assertTrue(edit instanceof EditOrderActivity);
        shows(edit, "轻松分期卡");
        tapRow(Device.findText(edit, "轻松分期卡"));
        type((EditText) edit.findViewById(R.id.et_input_payment), amount);
        return (EditOrderActivity) edit;
    }

    /**
     * Returns the next started intent without launching it, after checking its target, so the test
     * can answer it with receiveResult.
     */
    private static Intent next(Activity from, Class<?> screen) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }
}
