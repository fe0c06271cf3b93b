/*
 * Checks the bill screens' refusals and failures: a locked pay password, a missing bank card, a
 * refused or failed instalment and a bill repaid elsewhere. Each test seeds one statement of 1000
 * through userWithStatement and reaches the bill list from the Me tab with openBills. It then
 * walks the screens with started and launch, and ends by checking that the store's bills are
 * unchanged. choosePlan leaves the bill detail screen in the field detail, which the failure test
 * needs in order to pass results back up the chain.
 */
package com.jf.woyo.bill;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.consume.ChooseInstallmentActivity;
import com.jf.woyo.ui.activity.consume.InstallmentFailActivity;
import com.jf.woyo.ui.activity.home.BillDetailActivity;
import com.jf.woyo.ui.activity.home.MyBillActivity;
import com.jf.woyo.ui.activity.home.SelectPayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.Store;
import stub.host.Device;

import static com.jf.woyo.bill.BillSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and error paths the bill jobs rest on. */
public class BillRulesTest extends AppTest {
    /**
     * The main screen that openBills started from.
     */
    private Activity main;

    /** A user with one billed statement of 1000 on an instalment card. */
    private Store.User userWithStatement(boolean payPassword, boolean bankCard) {
        Store.User u = signedIn();
        // payPassword sets the pay password 123456, and bankCard also binds a card; with neither,
        // the purchase still goes on the issued card.
        if (payPassword) payReady(server, u, bankCard);
        // One period at rate 0, which gives a single statement of 1000.
        purchase(server, u, card(server, u), 1000, 1, 0);
        remember(u);
        return u;
    }

    private MyBillActivity openBills() {
        main = meTab();
        Device.click(main.findViewById(R.id.ll_repayment_layout));
        MyBillActivity bills = launch(started(main, MyBillActivity.class));
        RecyclerView settled = Device.find(bills, RecyclerView.class);
        // The billed list loads asynchronously, so a row containing ¥ means the statement has
        // arrived.
        Device.waitFor("billed bills", () -> rows(settled).stream().anyMatch(r -> r.contains("¥")));
        return bills;
    }

    private SelectPayActivity selectPay(MyBillActivity bills) {
        View repay = bills.findViewById(R.id.tv_repay);
        // Repay stays unclickable until a bill is selected.
        assertFalse("nothing to repay yet", repay.isClickable());
        Device.click(bills.findViewById(R.id.tv_select_all));
        assertTrue(repay.isClickable());
        Device.click(repay);
        return launch(started(bills, SelectPayActivity.class));
    }

    @Test
    public void aWrongPayPasswordLeavesTriesThenLocksAndNothingIsRepaid() {
        Store.User u = userWithStatement(true, true);
        SelectPayActivity pay = selectPay(openBills());
        waitText(pay, "尾号");
        View button = pay.findViewById(R.id.pay);
        // Pay stays disabled until the card row is ticked.
        assertFalse("the card is ticked first", button.isEnabled());
        Device.click(pay.findViewById(R.id.ll_card_container));
        // Four wrong tries count the attempts left down from 4 to 1; left copies tries because the
        // lambda needs an effectively final value.
        for (int tries = 4; tries >= 1; tries--) {
            Device.click(button);
            typePassword("654321");
            final int left = tries;
            Device.waitFor("wrong password", () -> dialogHas("您还可以输入" + left + "次"));
            assertTrue(dialogHas("支付密码错误"));
        }
        // The fifth wrong try locks the password.
        Device.click(button);
        typePassword("654321");
        Device.waitFor("locked", () -> dialogHas("支付密码已锁定"));
        Device.click(button);
        // Once the password is locked, even the right one is refused, and payErrors stays at 5.
        typePassword("123456");
        Device.waitFor("still locked", () -> u.payErrors == 5 && dialogHas("请修改支付密码后再试"));
        assertFalse(pay.isFinishing());
        // The bill keeps state "1" and the log that lastLog finds keeps subject "101".
        assertEquals("1", bills(server, u).get(0).state);
        assertEquals("101", lastLog(server, u).subject);
    }

    @Test
    public void withoutABoundBankCardRepaymentIsNotOffered() {
        userWithStatement(true, false);
        SelectPayActivity pay = selectPay(openBills());
        // The card check shows only as a toast, and neither the pay button nor the card row is
        // shown.
        Device.waitFor("the card check", () -> ShadowToast.showedToast("请检查是否绑定银行卡"));
        assertFalse(pay.findViewById(R.id.pay).isShown());
        assertFalse(pay.findViewById(R.id.ll_card_container).isShown());
    }

    /** The statement's detail, the instalment plans (request 100) and the 3-period plan chosen, password asked. */
    private ChooseInstallmentActivity choosePlan(MyBillActivity bills) {
        tapRow(Device.find(bills, RecyclerView.class), 0, 0);
        // Kept in the field so that the failure test can return results to it.
        detail = launch(started(bills, BillDetailActivity.class));
        waitText(detail, "账单分期");
        Device.click(Device.findText(detail, "账单分期"));
        ChooseInstallmentActivity choose = launch(started(detail, ChooseInstallmentActivity.class));
        RecyclerView plans = Device.find(choose, RecyclerView.class);
        // The plans list shows 5 rows; row 1 is tapped, then row 4's stage button, which asks for
        // the pay password.
        Device.waitFor("plans", () -> rows(plans).size() == 5);
        tapRow(plans, 1, 0);
        tapRow(plans, 4, R.id.stage_bt);
        return choose;
    }

    /**
     * Set by choosePlan; aBillRepaidMeanwhileOffersNoInstalments uses a local variable of its own
     * instead.
     */
    private BillDetailActivity detail;

    @Test
    public void aRefusedInstalmentLeavesTheBillAsItWas() {
        Store.User u = userWithStatement(true, true);
        ChooseInstallmentActivity choose = choosePlan(openBills());
        // The wrong password is refused with four tries left, and the bill is neither changed nor
        // split into new bills.
        typePassword("111111");
        Device.waitFor("wrong password", () -> dialogHas("您还可以输入4次"));
        assertFalse(choose.isFinishing());
        assertEquals("1", bills(server, u).get(0).state);
        assertEquals(1, bills(server, u).size());
    }

    @Test
    public void aFailedInstalmentReportsFailureToTheBillScreens() {
        // No pay password is set, so the instalment attempt with 123456 ends on the fail screen.
        Store.User u = userWithStatement(false, false);
        MyBillActivity bills = openBills();
        ChooseInstallmentActivity choose = choosePlan(bills);
        typePassword("123456");
        InstallmentFailActivity fail = launch(started(choose, InstallmentFailActivity.class));
        Device.click(Device.findText(fail, "退出"));
        // Results are passed back by hand along fail, choose, detail and bills, as the system
        // would on each close.
        Device.returnResult(choose, fail);
        Device.returnResult(detail, choose);
        // The extra reads false against a default of true, so the detail screen set the flag
        // explicitly.
        assertFalse(shadowOf(detail).getResultIntent().getBooleanExtra("is_installment_success", true));
        Device.returnResult(bills, detail);
        List<String> rows = rows(Device.find(bills, RecyclerView.class));
        // The list still holds the single statement of 1000.
        assertTrue(rows.toString(), rows.size() == 1 && rows.get(0).contains("¥1000.00"));
        assertEquals("1", bills(server, u).get(0).state);
        assertEquals(1, bills(server, u).size());
    }

    @Test
    public void aBillRepaidMeanwhileOffersNoInstalments() {
        Store.User u = userWithStatement(true, true);
        MyBillActivity bills = openBills();
        tapRow(Device.find(bills, RecyclerView.class), 0, 0);
        BillDetailActivity detail = launch(started(bills, BillDetailActivity.class));
        waitText(detail, "账单分期");
        // repaid from another device while the detail shows
        call(server, u, "Api_REPAYMENTBILLS_A5_Repayment_Request", "billsIds", bills(server, u).get(0).pbillId + "|1",
                "payPwd", "123456");
        Device.click(Device.findText(detail, "账单分期"));
        ChooseInstallmentActivity choose = launch(started(detail, ChooseInstallmentActivity.class));
        // The choose screen reports that the bill no longer supports instalments, lists only 2
        // rows and disables the stage button on row 1.
        waitToast("该账单不支持分期还款");
        RecyclerView plans = Device.find(choose, RecyclerView.class);
        assertEquals(2, rows(plans).size());
        assertFalse(plans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.stage_bt).isEnabled());
    }
}
