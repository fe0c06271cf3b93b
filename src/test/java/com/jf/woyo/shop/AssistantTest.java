/*
 * Tests the personal assistant list that opens from the home screen's assistant row. Each test
 * seeds cards and purchases into server.store under its lock, opens MainActivity through
 * Screens.main and waits for the home row. It then clicks into the assistant and waits for a given
 * adapter item count. row looks lines up by text, because RecyclerView only binds rows near the
 * screen, so a line further down has no view holder until it is scrolled to.
 */
package com.jf.woyo.shop;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.MainActivity;

import org.junit.Test;

import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AssistantTest extends AppTest {
    /**
     * Scrolls to each position in turn and runs the looper 50 ms so that position's holder is
     * bound before it is read. The first row whose texts contain title is returned; if none does,
     * an AssertionError lists the list's texts.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Device.run(50);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (Device.texts(row).contains(title)) return row;
        }
        throw new AssertionError("no " + title + " in " + Device.texts(list));
    }

    @Test
    public void theAssistantListsTheUsersBillsAndPaymentsAndOpensBillsOrCreditRecords() {
        Store.User u = signedIn();
        synchronized (server.store) {
            Store.Card life = server.store.issueCard(u, "CT1001", 5000, 365);
            Store.Card easy = server.store.issueCard(u, "CT1002", 10000, 365);
            Store.PayLog old = server.store.recordPurchase(u, life, "S3002", "王府井百货", "O-a1", 120, 1, 0);
            // Backdates the bill behind the first purchase: its fields are set to now() minus 40
            // days and now() minus ten days and one second. Its line must then read 已逾期10天 with
            // ¥120.00.
            for (Store.Bill b : server.store.bills) {
                if (b.pbillId.equals(old.pbillid)) {
                    b.t1 = server.store.now() - 40 * Store.DAY;
                    b.t3 = server.store.now() - 10 * Store.DAY - 1000;
                }
            }
            old.wtime = server.store.now() - 40 * Store.DAY;
            // The second card's purchase of 600 over 3 periods must appear as 3期分期 with ¥600.00
            // and the shop name.
            server.store.recordPurchase(u, easy, "S3003", "惠家电器（西单店）", "O-a2", 600, 3, 0.03);
        }
        MainActivity main = Screens.main();
        shows(main, "您有一笔账单待还款");
        Device.click(main.findViewById(R.id.rl_personal_assistant_item));
        Activity assistant = Device.follow(main);
        RecyclerView list = assistant.findViewById(R.id.rv_list);
        // Four lines are expected: overdue bill, 分期成功, bill due with ¥206.00, and 消费成功 with
        // ¥120.00. Each is found and checked below.
        Device.waitFor("the assistant's lines", () -> list.getAdapter().getItemCount() == 4);
        View overdue = row(list, "您有一笔账单已逾期");
        assertTrue(Device.texts(overdue).containsAll(java.util.Arrays.asList("¥120.00", "已逾期10天", "点击去还款")));
        // An overdue line opens MyBillActivity and an instalment line opens CreditRecordsActivity.
        // Both are started from the assistant, which stays current, so later row calls still work.
        Device.click(overdue);
        assertTrue(Screens.startedClass(assistant).endsWith("MyBillActivity"));
        View instalments = row(list, "分期成功");
        assertTrue(Device.texts(instalments).containsAll(java.util.Arrays.asList("3期分期", "¥600.00", "惠家电器（西单店）")));
        Device.click(instalments);
        assertTrue(Screens.startedClass(assistant).endsWith("CreditRecordsActivity"));
        assertTrue(Device.texts(row(list, "您有一笔账单待还款")).contains("¥206.00"));
        assertTrue(Device.texts(row(list, "消费成功")).contains("¥120.00"));
    }

    @Test
    public void moreThanAPageOfLinesLoadsTheRestOnceWhenScrolledToTheEnd() {
        Store.User u = signedIn();
        synchronized (server.store) {
            Store.Card card = server.store.issueCard(u, "CT1002", 10000, 365);
            // Seven purchases of 10, 20 … 70 on one card give 12 lines on the first page and 14
            // after scrolling to the end. A second scroll to the end must not load again, so the
            // count stays 14.
            for (int i = 1; i <= 7; i++) server.store.recordPurchase(u, card, "S3002", "王府井百货", "O-p" + i, 10 * i, 1, 0);
        }
        MainActivity main = Screens.main();
        shows(main, "您有一笔账单待还款");
        Device.click(main.findViewById(R.id.rl_personal_assistant_item));
        RecyclerView list = Device.follow(main).findViewById(R.id.rv_list);
        Device.waitFor("the first page", () -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, 100000);
        Device.waitFor("the second page", () -> list.getAdapter().getItemCount() == 14);
        Device.run(300);
        list.scrollBy(0, 100000);
        Device.run(300);
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    public void withNoLinesTheDefaultImageTakesTheRowsPlace() {
        signedIn();
        MainActivity main = Screens.main();
        // Signed in but with no bills or purchases, the default image shows and the assistant row
        // stays hidden.
        Device.waitFor("the default assistant", () -> main.findViewById(R.id.iv_default_personal_assistant).isShown());
        assertFalse(main.findViewById(R.id.rl_personal_assistant_item).isShown());
    }
}
