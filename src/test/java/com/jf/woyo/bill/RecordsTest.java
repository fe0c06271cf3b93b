/*
 * Walks the record screens reached from bills and from the "me" tab's history against a user set
 * up by userWithRecords. The test reads which server records the screens should show from the
 * bills list and the pay logs. One test goes from a bill to its entries and from a repaid bill to
 * its repayments. One pages through the credit records and checks that each kind of row opens its
 * own detail screen with the right id. The last checks the text each detail shows.
 */
package com.jf.woyo.bill;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.home.AccountedRecordsActivity;
import com.jf.woyo.ui.activity.home.BillDetailActivity;
import com.jf.woyo.ui.activity.home.ConsumptionInfoActivity;
import com.jf.woyo.ui.activity.home.CreditRecordsActivity;
import com.jf.woyo.ui.activity.home.CreditToInstallmentRecordDetailActivity;
import com.jf.woyo.ui.activity.home.InstallmentRecordDetailActivity;
import com.jf.woyo.ui.activity.home.MyBillActivity;
import com.jf.woyo.ui.activity.home.RepaymentInfoActivity;
import com.jf.woyo.ui.activity.home.RepaymentRecordsActivity;

import org.junit.Test;

import java.util.List;

import stub.backend.Store;
import stub.host.Device;

import static com.jf.woyo.bill.BillSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordsTest extends AppTest {
    /**
     * A list counts as loaded only when it has rows and its first row is not the empty
     * placeholder, which shows while data is still on its way.
     */
    private static RecyclerView loaded(Activity a) {
        RecyclerView list = Device.find(a, RecyclerView.class);
        Device.waitFor("records of " + a.getClass().getSimpleName(),
                () -> !rows(list).isEmpty() && !rows(list).get(0).equals("暂无记录"));
        return list;
    }

    @Test
    public void aBillsEntriesAndRepaymentsOpenTheirRecords() {
        Store.User u = userWithRecords(server, signedIn());
        List<Store.Bill> bills = bills(server, u);
        Activity main = meTab();
        Device.click(main.findViewById(R.id.ll_repayment_layout));
        MyBillActivity myBills = launch(started(main, MyBillActivity.class));
        RecyclerView settled = Device.find(myBills, RecyclerView.class);
        // The bill list is ready once the first part of the 3-part purchase shows; row 0 is then
        // tapped to open that bill.
        Device.waitFor("bills", () -> rows(settled).toString().contains("第1/3期"));
        tapRow(settled, 0, 0);
        BillDetailActivity detail = launch(started(myBills, BillDetailActivity.class));
        waitText(detail, "2笔明细");
        Device.click(Device.findText(detail, "2笔明细"));
        AccountedRecordsActivity entries = launch(started(detail, AccountedRecordsActivity.class));
        List<String> rows = rows(loaded(entries));
        assertEquals(2, rows.size());
        // The bill's 2 entries: the 200.00 purchase part 1/3 and its 6.00 service fee.
        assertTrue(rows.toString(), has(rows.get(0), "消费-王府井百货", "| 200.00", "第1/3期")
                && has(rows.get(1), "分期服务费", "| 6.00"));
        tapRow(Device.find(entries, RecyclerView.class), 0, 0);
        // The purchase entry opens the instalment record keyed by the bill's pay log.
        assertEquals(bills.get(1).paylog, started(entries, InstallmentRecordDetailActivity.class).intent
                .getIntExtra("key_sid", -1));

        // the bill repaid overdue, opened as the program opens a bill it names
        BillDetailActivity.start(main, bills.get(0).pbillId, "1", "4");
        BillDetailActivity paid = launch(started(main, BillDetailActivity.class));
        waitText(paid, "本期账单已全部还清！");
        Device.click(Device.findText(paid, "还款记录"));
        RepaymentRecordsActivity repayments = launch(started(paid, RepaymentRecordsActivity.class));
        RecyclerView list = loaded(repayments);
        rows = rows(list);
        // The repaid overdue bill lists the 200.0 payment, which notes the 2.00 late fee, and the
        // late fee deduction, which notes 20 days overdue.
        assertTrue(rows.toString(), has(rows.get(0), "手动还款", "| 200.0", "含滞纳金2.00元")
                && has(rows.get(1), "滞纳金扣款", "| 2.0", "逾期20天"));
        // Earlier started intents are cleared first, so a null from peekNextStartedActivity means
        // the tap on the late fee row itself started nothing.
        forgetStarted(repayments);
        tapRow(list, 1, 0);
        assertNull(shadowOf(repayments).peekNextStartedActivity());
        tapRow(list, 0, 0);
        assertEquals(lastRepayment(u).sid, started(repayments, RepaymentInfoActivity.class).intent
                .getIntExtra("key_sid", -1));
    }

    /** The user's records on the "me" tab's transaction records, newest first: some small purchases, then the rest. */
    private CreditRecordsActivity openRecords(Store.User u, int purchases) {
        Store.Card c = server.store.cardsOf(u.aid).get(0);
        // Each small purchase is 10 in a single part; they are newer than the records
        // userWithRecords made, so they sort to the top.
        for (int i = 0; i < purchases; i++) purchase(server, u, c, 10, 1, 0);
        Activity main = meTab();
        Device.click(main.findViewById(R.id.history_layout));
        CreditRecordsActivity records = launch(started(main, CreditRecordsActivity.class));
        loaded(records);
        return records;
    }

    /** Taps the first record with the text, and returns the screen it starts. */
    private static Activity open(CreditRecordsActivity records, String text, Class<? extends Activity> detail) {
        RecyclerView list = Device.find(records, RecyclerView.class);
        List<String> rows = rows(list);
        int i = 0;
        while (!rows.get(i).contains(text)) i++;
        tapRow(list, i, 0);
        return launch(started(records, detail));
    }

    @Test
    public void creditRecordsArePagedAndOpenTheirDetailBySubject() {
        Store.User u = userWithRecords(server, signedIn());
        // With 9 small purchases the first page holds 12 rows: rows 0 to 8 are the 10.00
        // purchases, 9 the split, 10 the 1000 purchase, 11 the 600 one.
        CreditRecordsActivity records = openRecords(u, 9);
        RecyclerView list = Device.find(records, RecyclerView.class);
        List<String> rows = rows(list);
        assertEquals(12, rows.size());
        assertTrue(rows.toString(), has(rows.get(0), "消费-王府井百货", "-10.00") && has(rows.get(9), "账单分期", "1000.006期")
                && has(rows.get(11), "消费-王府井百货", "-600.00"));
        scrollToEnd(list);
        // Scrolling to the end loads the next page, which adds the +202.00 repayment and the
        // −200.00 purchase for 14 rows.
        Device.waitFor("the next page", () -> rows(list).size() == 14);
        rows = rows(list);
        assertTrue(rows.toString(), has(rows.get(12), "主动还款", "+202.00") && has(rows.get(13), "-200.00"));
        List<Store.Bill> bills = bills(server, u);
        // The four arrays line up by index: each row position opens its screen, and the screen's
        // intent must carry the expected sid.
        int[] sids = {bills.get(4).paylog, bills.get(1).paylog, bills.get(5).paylog, lastRepayment(u).sid};
        // The consumption detail reads its id from "sid"; the other three screens use "key_sid".
        String[] extras = {"sid", "key_sid", "key_sid", "key_sid"};
        Class<?>[] screens = {ConsumptionInfoActivity.class, InstallmentRecordDetailActivity.class,
                CreditToInstallmentRecordDetailActivity.class, RepaymentInfoActivity.class};
        // 10 is the 1000 purchase, 11 the 600 instalment purchase, 9 the split and 12 the
        // repayment.
        int[] positions = {10, 11, 9, 12};
        for (int i = 0; i < 4; i++) {
            tapRow(list, positions[i], 0);
            assertEquals(sids[i], started(records, screens[i]).intent.getIntExtra(extras[i], -1));
        }
    }

    @Test
    public void recordDetailsShowConsumptionInstalmentsSplitAndRepayment() {
        Store.User u = userWithRecords(server, signedIn());
        List<Store.Bill> bills = bills(server, u);
        // The card label is the type name and the card id from index 12 on, in full-width
        // brackets, as the detail screens print it.
        String card = server.cards.type("CT1002").get("typename") + " （" + bills.get(0).cardid.substring(12) + "）";
        CreditRecordsActivity records = openRecords(u, 0);

        Activity consumption = open(records, "-1000.00", ConsumptionInfoActivity.class);
        waitShown(consumption);
        String shown = String.join(",", Device.texts(consumption));
        assertTrue(shown, has(shown, "1000.00元", "信用支付", "王府井百货", orderOf(bills.get(4).paylog)));

        Activity instalments = open(records, "-600.00", InstallmentRecordDetailActivity.class);
        waitShown(instalments);
        shown = String.join(",", Device.texts(instalments));
        // The 600 purchase in 3 parts: 18.00 interest, 618.00 in all, 206.0 per part with 6.0 fee,
        // and the last due day from bills.get(3).
        assertTrue(shown, has(shown, "600.00元", "分期支付", "18.00", "618.00", "第1/3期", "第3/3期", "¥206.0", "含服务费6.0元",
                "最后还款日：" + day(bills.get(3).t3)));

        Activity split = open(records, "账单分期", CreditToInstallmentRecordDetailActivity.class);
        waitShown(split);
        shown = String.join(",", Device.texts(split));
        // The split of bill 4: 1000.0, a 50.00 fee, 1050.00 in all, 6 parts of 175.0.
        assertTrue(shown, has(shown, "1000.0元", bills.get(4).pbillId, card, "50.00", "1050.00", "第6/6期", "¥175.0"));
        Device.click(split.findViewById(R.id.tv_check_detail));
        BillDetailActivity original = launch(started(split, BillDetailActivity.class));
        // The split's source bill opens as fully repaid.
        waitText(original, "本期账单已全部还清！");

        Activity repayment = open(records, "主动还款", RepaymentInfoActivity.class);
        waitText(repayment, "还款账单");
        shown = String.join(",", Device.texts(repayment));
        // The repayment screen shows the due day as MM-dd, not the yyyy-MM-dd the bill screens
        // use.
        assertTrue(shown, has(shown, "202.00", card, bills.get(0).pbillId, "最后还款日：" + mmdd(bills.get(0).t3)));
        Device.click(repayment.findViewById(R.id.rl_bill));
        BillDetailActivity repaid = launch(started(repayment, BillDetailActivity.class));
        waitText(repaid, "（含滞纳金2.00元）");
    }

    private String orderOf(int paylog) {
        // Returns the order number of the first order whose pay log matches, or null when none
        // does.
        for (Store.Order o : server.store.orders) if (o.paylog == paylog) return o.orderNumber;
        return null;
    }

    private static void waitShown(Activity a) {
        Device.waitFor("content of " + a.getClass().getSimpleName(), () -> a.findViewById(R.id.content_container).isShown());
    }

    private static String day(long t) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date(t));
    }

    private static String mmdd(long t) {
        return new java.text.SimpleDateFormat("MM-dd", java.util.Locale.CHINA).format(new java.util.Date(t));
    }

    private Store.PayLog lastRepayment(Store.User u) {
        // Returns the user's first pay log with subject 006a in the store's list order, or null
        // when there is none.
        for (Store.PayLog p : server.store.paylogs) if (p.aid.equals(u.aid) && p.subject.equals("006a")) return p;
        return null;
    }
}
