/*
 * Drives the "my bills" screens end to end against the stub server: a signed-in user gets an
 * overdue statement, a current statement and an instalment purchase, then the tests open the bill
 * list from the "me" tab. One test checks which rows are selected and the running total, one
 * repays through the pay screen, one checks the bill detail, and one turns a statement into
 * instalments. Each screen is started by hand from the intent its caller fired, and results go
 * back with Device.returnResult. The tests then check the server's bills and pay logs against what
 * the screens showed.
 */
package com.jf.woyo.bill;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.consume.ChooseInstallmentActivity;
import com.jf.woyo.ui.activity.consume.InstallmentSuccessActivity;
import com.jf.woyo.ui.activity.home.BillDetailActivity;
import com.jf.woyo.ui.activity.home.CreditToInstallmentRecordDetailActivity;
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

public class BillsTest extends AppTest {
    /**
     * Kept from openBills so a test can later hand my bills' result back to the main screen and
     * watch the "me" tab reload.
     */
    private Activity main;

    /** From the app's start, the "me" tab's amount to repay opens my bills (request 5). */
    private MyBillActivity openBills() {
        main = Device.startApp(a -> { });
        Device.click(main.findViewById(R.id.tv_me));
        Device.click(main.findViewById(R.id.ll_repayment_layout));
        // The bill list must be started for a result with request code 5; the test launches it
        // from that same intent.
        ShadowActivity.IntentForResult started = started(main, MyBillActivity.class);
        assertEquals(5, started.requestCode);
        MyBillActivity bills = (MyBillActivity) Device.launch(started.intent);
        RecyclerView settled = Device.find(bills, RecyclerView.class);
        // The list loads from the server after it opens, so the helper waits for a row with an
        // amount before any test reads it.
        Device.waitFor("billed bills", () -> rows(settled).stream().anyMatch(r -> r.contains("¥")));
        return bills;
    }

    /** A user with an overdue statement (40 days old), a statement and a purchase in 3 instalments. */
    private Store.User userWithBills(boolean bankCard) {
        // Purchases are made in order, so bills(server, u) lists them the same way: index 0 is the
        // first 200 purchase, 1 the 1000 one, 2 the first of the three instalments.
        Store.User u = signedIn();
        payReady(server, u, bankCard);
        Store.Card c = card(server, u);
        purchase(server, u, c, 200, 1, 0);
        // The bill's times are changed under the store's monitor so nothing else that locks the
        // same store reads a half-shifted bill.
        synchronized (server.store) {
            Store.Bill old = bills(server, u).get(0);
            // Moving the bill's times 40 days into the past makes it overdue, and the list then
            // shows it as 20 days overdue.
            old.t0 -= 40 * Store.DAY;
            old.t1 -= 40 * Store.DAY;
            old.t3 -= 40 * Store.DAY;
        }
        purchase(server, u, c, 1000, 1, 0);
        // 600 in 3 parts at a 0.03 rate: 600 × 0.03 = 18 interest, 6.00 per part, so each part is
        // 200 + 6 = 206.00.
        purchase(server, u, c, 600, 3, 0.03);
        // The user is remembered only after the server data is in place, so the app's first load
        // already sees all three bills.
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
        // Three billed rows: the overdue 200 plus a 2.00 late fee = 202.00, the 1000.00 statement,
        // and part 1/3 at 206.00.
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("¥202.00") && rows.get(0).contains("已逾期20天"));
        assertTrue(rows.get(1), rows.get(1).contains("¥1000.00") && rows.get(1).contains("剩余20天"));
        assertTrue(rows.get(2), rows.get(2).contains("分期账单 第1/3期") && rows.get(2).contains("¥206.00"));
        // the overdue bill is always in the total, and its mark can't be taken off
        assertEquals("202.00", total(bills));
        // Tapping the overdue row's mark must not drop it, so the total stays 202.00.
        tapRow(settled, 0, R.id.iv_item_state);
        assertEquals("202.00", total(bills));
        Device.click(bills.findViewById(R.id.tv_select_all));
        // Select all: 202 + 1000 + 206 = 1408.00.
        assertEquals("1408.00", total(bills));
        tapRow(settled, 1, R.id.iv_item_state);
        // Clearing the 1000 statement leaves 1408 − 1000 = 408.00; the overdue row stays in.
        assertEquals("408.00", total(bills));
        // unbilled: the later instalments with their bill dates
        Device.find(bills, TabLayout.class).getTabAt(1).select();
        // The tab switch loads the unbilled list, so the device runs 300 before the texts are
        // read.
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
        // Only the overdue bill is marked at first, so adding the statement gives 202 + 1000 =
        // 1202.00.
        assertEquals("1202.00", total(bills));
        Device.click(bills.findViewById(R.id.tv_repay));
        ShadowActivity.IntentForResult started = started(bills, SelectPayActivity.class);
        SelectPayActivity pay = (SelectPayActivity) Device.launch(started.intent);
        waitText(pay, "尾号");
        String shown = String.join(",", Device.texts(pay));
        // The pay screen shows the selected sum and the bank card the user was made pay-ready
        // with.
        assertTrue(shown, shown.contains("¥1202.00") && shown.contains("中国工商银行") && shown.contains("0123"));
        Device.click(pay.findViewById(R.id.iv_notice));
        shown = dialogText();
        // The notice splits 1202.00 into 1200.00 principal, 0.00 interest and 2.00 late fee.
        assertTrue(shown, has(shown, "¥1200.00", "¥0.00", "¥2.00"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        Device.click(pay.findViewById(R.id.ll_card_container));
        Device.click(pay.findViewById(R.id.pay));
        typePassword("123456");
        // Handing the pay screen's result back to the bill list is what makes the list reload from
        // the server.
        Device.returnResult(bills, pay);
        // After paying, only part 1/3 of the instalment purchase is left billed, and nothing is
        // selected, so the total is 0.00.
        Device.waitFor("bills reloaded", () -> rows(settled).size() == 1);
        assertTrue(rows(settled).get(0).contains("分期账单 第1/3期"));
        assertEquals("0.00", total(bills));
        // the server: both bills paid (the overdue one with its late fee), the card's limit back, two 006a logs
        List<Store.Bill> list = bills(server, u);
        assertEquals("4", list.get(0).state);
        // The late fee on the overdue bill is 2.0; state "4" is expected for the bill paid late
        // and "3" for the one paid on time.
        assertEquals(2.0, list.get(0).fine, 0.001);
        assertEquals("3", list.get(1).state);
        // Repaying gives back the 1200 principal, so the card's used amount drops to the 600 still
        // owed on the instalment purchase.
        assertEquals(600, c.used, 0.001);
        assertEquals("006a", lastLog(server, u).subject);
        // my bills returns OK, and the "me" tab reloads the amount to repay
        bills.finish();
        // Closing my bills and returning its result to the main screen makes the "me" tab ask for
        // the amount again; 206.00 is the one part still due.
        Device.returnResult(main, bills);
        waitText(main, "206.00");
    }

    /** Taps a billed bill: its detail opens for a result (112). */
    private BillDetailActivity openDetail(MyBillActivity bills, int row) {
        tapRow(Device.find(bills, RecyclerView.class), row, 0);
        ShadowActivity.IntentForResult started = started(bills, BillDetailActivity.class);
        BillDetailActivity detail = (BillDetailActivity) Device.launch(started.intent);
        // The detail fills its content container only after its data arrives, so the helper waits
        // until that container is shown.
        Device.waitFor("bill detail", () -> detail.findViewById(R.id.content_container).isShown());
        return detail;
    }

    @Test
    public void billDetailShowsStateInterestLateFeeAndDates() {
        Store.User u = userWithBills(true);
        MyBillActivity bills = openBills();
        List<Store.Bill> list = bills(server, u);
        BillDetailActivity overdue = openDetail(bills, 0);
        String shown = String.join(",", Device.texts(overdue));
        // The overdue bill has no option to turn it into instalments and no settle date, and it
        // shows its late fee, id, due day and its 2 entries.
        assertTrue(shown, shown.contains("已逾期20天,逾期会收取一定的滞纳金，望您尽快还款！") && shown.contains("（含滞纳金2.00元）")
                && shown.contains("202.00") && shown.contains(list.get(0).pbillId) && shown.contains(day(list.get(0).t3))
                && shown.contains("2笔明细") && !shown.contains("账单分期") && !shown.contains("结清日期"));
        overdue.finish();
        BillDetailActivity instalment = openDetail(bills, 2);
        shown = String.join(",", Device.texts(instalment));
        // Part 1/3 shows its 6.00 interest in the 206.00 and the due day taken from the bill's t3.
        assertTrue(shown, shown.contains("[1/3期]") && shown.contains("（含利息6.00元）") && shown.contains("206.00")
                && shown.contains("账单已出账，请于" + day(list.get(2).t3) + "前还款！") && shown.contains("2笔明细"));
    }

    @Test
    public void aBillTurnedIntoInstalmentsReachesTheBillScreens() {
        Store.User u = userWithBills(true);
        MyBillActivity bills = openBills();
        // Index 1 is the 1000 statement; the same object is checked after the split to see its
        // state change.
        Store.Bill statement = bills(server, u).get(1);
        BillDetailActivity detail = openDetail(bills, 1);
        Device.click(Device.findText(detail, "账单分期"));
        ShadowActivity.IntentForResult chooseStarted = started(detail, ChooseInstallmentActivity.class);
        // Choosing a plan is started for a result with request code 100.
        assertEquals(100, chooseStarted.requestCode);
        ChooseInstallmentActivity choose = (ChooseInstallmentActivity) Device.launch(chooseStarted.intent);
        RecyclerView plans = Device.find(choose, RecyclerView.class);
        // Five rows are expected: the test reads the plans from rows 1 to 3, reads the total from
        // row 0 and taps the button in row 4.
        Device.waitFor("plans", () -> rows(plans).size() == 5);
        List<String> rows = rows(plans);
        // Each plan is 1000 plus a fee, split evenly: 1030 / 3 = 343.33, 1050 / 6 = 175.00, 1090 /
        // 12 = 90.83.
        assertTrue(rows.toString(), rows.get(1).contains("¥ 343.33 x 3 期") && rows.get(2).contains("¥ 175.00 x 6 期")
                && rows.get(3).contains("¥ 90.83 x 12 期"));
        tapRow(plans, 2, 0);
        // Choosing the 6-part plan puts its sum in the header row: 1000 + 50 fee = 1050.00.
        assertTrue(rows(plans).get(0).contains("应还总额¥1050.00(含总服务费¥50.00)"));
        tapRow(plans, 4, R.id.stage_bt);
        // The split is confirmed with the pay password before the success screen opens.
        typePassword("123456");
        ShadowActivity.IntentForResult successStarted = started(choose, InstallmentSuccessActivity.class);
        InstallmentSuccessActivity success = (InstallmentSuccessActivity) Device.launch(successStarted.intent);
        String shown = String.join(",", Device.texts(success));
        assertTrue(shown, shown.contains("¥1000.00") && shown.contains("6期"));
        Device.click(Device.findText(success, "查看详情"));
        // The record detail is keyed by the sid of the newest pay log, the one the split just
        // wrote.
        assertEquals(lastLog(server, u).sid, started(success, CreditToInstallmentRecordDetailActivity.class).intent
                .getIntExtra("key_sid", -1));
        Device.click(Device.findText(success, "完成"));
        // Results go back in reverse order of opening, success to choose to detail to bills, so
        // each screen can close or reload in turn.
        Device.returnResult(choose, success);
        Device.returnResult(detail, choose);
        Device.returnResult(bills, detail);
        RecyclerView settled = Device.find(bills, RecyclerView.class);
        // The list reloads once part 1/6 shows up; it replaces the 1000 statement, so there are
        // still 3 rows.
        Device.waitFor("bills reloaded", () -> rows(settled).toString().contains("第1/6期"));
        assertEquals(3, rows(settled).size());
        // the server: the statement closed, six instalment bills of it, the 005a log
        assertEquals("3", statement.state);
        int parts = 0;
        // The six parts are found by their parent field holding the split statement's pbillId.
        for (Store.Bill b : bills(server, u)) if (b.parent.equals(statement.pbillId)) parts++;
        assertEquals(6, parts);
        Store.PayLog log = lastLog(server, u);
        assertEquals("005a", log.subject);
        // The log's fee matches the 50 service charge of the 6-part plan.
        assertEquals(50.0, log.fee, 0.001);
    }

    private static String day(long t) {
        // Due days are shown as yyyy-MM-dd in the device's time zone, so the test formats the
        // server's times the same way.
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date(t));
    }
}
