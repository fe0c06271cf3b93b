package com.jf.woyo.bill;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.home.MyBillActivity;
import com.jf.woyo.ui.activity.home.SelectPayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import stub.backend.Store;
import stub.host.Device;

import static com.jf.woyo.bill.BillSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BillsTest extends AppTest {
    private Activity main;
    private Intent billsIntent;

    /** From the app's start, the "me" tab's amount to repay opens my bills (request 5). */
    private MyBillActivity openBills() {
        main = Device.startApp(a -> { });
        Device.click(main.findViewById(R.id.tv_me));
        Device.click(main.findViewById(R.id.ll_repayment_layout));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        billsIntent = started.intent;
        MyBillActivity bills = (MyBillActivity) Device.launch(started.intent);
        RecyclerView settled = Device.find(bills, RecyclerView.class);
        Device.waitFor("billed bills", () -> rows(settled).stream().anyMatch(r -> r.contains("¥")));
        return bills;
    }

    /** A user with an overdue statement (40 days old), a statement and a purchase in 3 instalments. */
    private Store.User userWithBills(boolean bankCard) {
        Store.User u = signedIn();
        payReady(server, u, bankCard);
        Store.Card c = card(server, u);
        purchase(server, u, c, 200, 1, 0);
        synchronized (server.store) {
            Store.Bill old = bills(server, u).get(0);
            old.t0 -= 40 * Store.DAY;
            old.t1 -= 40 * Store.DAY;
            old.t3 -= 40 * Store.DAY;
        }
        purchase(server, u, c, 1000, 1, 0);
        purchase(server, u, c, 600, 3, 0.03);
        remember(u);
        return u;
    }

    private static String total(Activity bills) {
        return ((TextView) bills.findViewById(R.id.tv_total)).getText().toString();
    }

    @Test
    public void myBillsShowBilledAndUnbilledWithTheSelectedTotal() {
        userWithBills(true);
        MyBillActivity bills = openBills();
        RecyclerView settled = Device.find(bills, RecyclerView.class);
        List<String> rows = rows(settled);
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("¥202.00") && rows.get(0).contains("已逾期20天"));
        assertTrue(rows.get(1), rows.get(1).contains("¥1000.00") && rows.get(1).contains("剩余20天"));
        assertTrue(rows.get(2), rows.get(2).contains("分期账单 第1/3期") && rows.get(2).contains("¥206.00"));
        // the overdue bill is always in the total, and its mark can't be taken off
        assertEquals("202.00", total(bills));
        tapRow(settled, 0, R.id.iv_item_state);
        assertEquals("202.00", total(bills));
        Device.click(bills.findViewById(R.id.tv_select_all));
        assertEquals("1408.00", total(bills));
        tapRow(settled, 1, R.id.iv_item_state);
        assertEquals("408.00", total(bills));
        // unbilled: the later instalments with their bill dates
        Device.find(bills, TabLayout.class).getTabAt(1).select();
        Device.run(300);
        String shown = String.join(",", Device.texts(bills));
        assertTrue(shown, shown.contains("分期账单 第2/3期") && shown.contains("分期账单 第3/3期") && shown.contains("出账"));
    }

    @Test
    public void repayingTheSelectedBillsWithTheBankCardReloadsTheBills() {
        Store.User u = userWithBills(true);
        Store.Card c = server.store.cardsOf(u.aid).get(0);
        MyBillActivity bills = openBills();
        RecyclerView settled = Device.find(bills, RecyclerView.class);
        tapRow(settled, 1, R.id.iv_item_state);
        assertEquals("1202.00", total(bills));
        Device.click(bills.findViewById(R.id.tv_repay));
        ShadowActivity.IntentForResult started = shadowOf(bills).getNextStartedActivityForResult();
        SelectPayActivity pay = (SelectPayActivity) Device.launch(started.intent);
        waitText(pay, "尾号");
        String shown = String.join(",", Device.texts(pay));
        assertTrue(shown, shown.contains("¥1202.00") && shown.contains("中国工商银行") && shown.contains("0123"));
        Device.click(pay.findViewById(R.id.ll_card_container));
        Device.click(pay.findViewById(R.id.pay));
        typePassword("123456");
        Device.waitFor("repayment accepted", pay::isFinishing);
        returnResult(bills, pay, started.intent);
        Device.waitFor("bills reloaded", () -> rows(settled).size() == 1);
        assertTrue(rows(settled).get(0).contains("分期账单 第1/3期"));
        assertEquals("0.00", total(bills));
        // the server: both bills paid (the overdue one with its late fee), the card's limit back, two 006a logs
        List<Store.Bill> list = bills(server, u);
        assertEquals("4", list.get(0).state);
        assertEquals(2.0, list.get(0).fine, 0.001);
        assertEquals("3", list.get(1).state);
        assertEquals(600, c.used, 0.001);
        assertEquals("006a", lastLog(server, u).subject);
        // my bills returns OK, and the "me" tab reloads the amount to repay
        bills.finish();
        returnResult(main, bills, billsIntent);
        waitText(main, "206.00");
    }
}
