/*
 * Checks the order list against the stub server's data. It stores a paid instalment purchase, a 50
 * order in state "1" and an unpaid 300 order, then opens "my orders" from the main screen. The
 * three tab lists are found through their fragments and must each show the order numbers. A paid
 * row leads to its instalment record. An unpaid row leads to its detail, then to the cashier with
 * the order's data, and a good cashier result closes both the detail and the list.
 */
package com.jf.woyo.bill;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.consume.CashierActivity;
import com.jf.woyo.ui.activity.home.ConsumptionInfoActivity;
import com.jf.woyo.ui.activity.home.InstallmentRecordDetailActivity;
import com.jf.woyo.ui.activity.home.MyOrdersActivity;
import com.jf.woyo.ui.fragment.OrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import stub.backend.Store;
import stub.host.Device;

import static com.jf.woyo.bill.BillSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends AppTest {
    /** The order lists of the tabs (to pay, paid, all), loaded. */
    private static List<RecyclerView> lists(MyOrdersActivity orders) {
        // Each OrderFragment holds one tab's list; exactly three of them must be attached, in the
        // order to pay, paid, all.
        List<RecyclerView> out = new ArrayList<>();
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) out.add(f.getView().findViewById(R.id.rv_order_list));
        }
        assertEquals(3, out.size());
        for (RecyclerView list : out) {
            // Each tab loads on its own, so the helper waits for every list to show at least one
            // row with an order number.
            Device.waitFor("orders", () -> rows(list).stream().anyMatch(r -> r.contains("订单号")));
        }
        return out;
    }

    @Test
    public void myOrdersByStateAndAnUnpaidOneFinishedThroughTheCashier() {
        Store.User u = signedIn();
        payReady(server, u, false);
        Store.Card c = card(server, u);
        Store.PayLog paid = purchase(server, u, c, 600, 3, 0.03);
        order(server, u, c, 50, "1");
        Store.Order unpaid = order(server, u, c, 300, "0");
        Activity main = Device.startApp(a -> { });
        Device.click(main.findViewById(R.id.tv_order));
        MyOrdersActivity orders = launch(started(main, MyOrdersActivity.class));
        List<RecyclerView> lists = lists(orders);
        // Index 0 is the "to pay" tab, 1 the paid tab and 2 the tab with every order.
        List<String> toPay = rows(lists.get(0)), done = rows(lists.get(1)), all = rows(lists.get(2));
        assertEquals(1, toPay.size());
        assertTrue(toPay.get(0), has(toPay.get(0), unpaid.orderNumber, "¥300.00", "王府井百货", "待支付"));
        assertEquals(1, done.size());
        assertTrue(done.get(0), has(done.get(0), "¥600.00", "已支付"));
        assertEquals(3, all.size());
        // The 50 order stored with state "1" is expected as the second row of the full list, shown
        // as closed.
        assertTrue(all.toString(), all.get(1).contains("交易关闭"));
        // a paid order opens its instalment record
        tapRow(lists.get(1), 0, 0);
        // A paid order opens the instalment record whose sid is the purchase's pay log.
        assertEquals(paid.sid, started(orders, InstallmentRecordDetailActivity.class).intent.getIntExtra("key_sid", -1));
        // an unpaid one opens its detail (request 101), and goes on to the cashier (request 100)
        tapRow(lists.get(0), 0, 0);
        ConsumptionInfoActivity detail = launch(started(orders, ConsumptionInfoActivity.class));
        waitText(detail, "继续支付");
        String shown = String.join(",", Device.texts(detail));
        assertTrue(shown, has(shown, "300.00元", unpaid.orderNumber, "王府井百货", "分期支付",
                String.valueOf(server.cards.type("CT1002").get("typename"))));
        Device.click(Device.findText(detail, "继续支付"));
        ShadowActivity.IntentForResult cashier = started(detail, CashierActivity.class);
        assertEquals(100, cashier.requestCode);
        Intent i = cashier.intent;
        // The cashier's extras are joined with "|" so one assertion checks the store, the amount,
        // the card, the store id and the order number together.
        assertEquals("王府井百货|300.00|" + c.cardid + "|S3002|" + unpaid.orderNumber, i.getStringExtra("store_name") + "|"
                + i.getStringExtra("money") + "|" + i.getStringExtra("card_id") + "|" + i.getStringExtra("store_id") + "|"
                + i.getStringExtra("order_id"));
        // paid at the cashier: the detail and my orders close
        shadowOf(detail).receiveResult(i, Activity.RESULT_OK, new Intent());
        Device.run(100);
        // The detail's result returned to my orders makes the list finish as well.
        Device.returnResult(orders, detail);
        assertTrue(orders.isFinishing());
    }
}
