/*
 * Pays a 600.00 merchant order with an instalment card by picking a plan on the plan screen, then
 * checks the success screen and the stored order and pay log.
 */
package com.jf.woyo.pay;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.consume.ConfirmOrderActivity;
import com.jf.woyo.ui.activity.consume.OrderSuccessActivity;
import com.jf.woyo.ui.activity.consume.StagePlanActivity;

import org.junit.Test;

import java.util.Arrays;

import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** G3 choosing an instalment plan for a merchant order and paying. */
public class StagePlanTest extends PayBase {
    @Test
    public void anInstalmentCardPaysTheMerchantOrderInThePlanChosen() {
        Store.User u = payer("CT1002");
        Activity confirm = scannedTo(server.base() + "/pay/e/S3002/M5001/600.00");
        assertTrue(confirm instanceof ConfirmOrderActivity);
        // Lets pending work on the confirm screen run before the popup's confirm is tapped.
        Device.run(200);
        Device.click(popupText(R.id.tv_confirm));
        Activity plans = Device.follow(confirm);
        assertTrue(plans instanceof StagePlanActivity);
        RecyclerView list = Device.find(plans, RecyclerView.class);
        assertTrue(Device.texts(plans).containsAll(Arrays.asList("¥ 600.00 x 1 期", "¥ 206.00 x 3 期", "¥ 54.50 x 12 期")));
        // The three-period row: 206.00 x 3 = 618.00, which is 600.00 plus the 18.00 fee shown and
        // later stored as the pay log's fee; the twelve-period row is 54.50 x 12 = 654.00.
        tapRow(Device.findText(plans, "¥ 206.00 x 3 期"));
        Device.findText(plans, "应还总额¥618.00(含总服务费¥18.00)");
        // Brings the last row of the plan list into view and lets layout run before the pay button
        // is clicked.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Device.run(100);
        Device.click(plans.findViewById(R.id.stage_bt));
        typePassword("123456");
        Activity done = Device.follow(plans);
        assertTrue(done instanceof OrderSuccessActivity);
        // The card label ends with the card id from index 12 on, and the chosen plan shows as 3期.
        assertTrue(Device.texts(done).containsAll(Arrays.asList("¥600.00", "王府井百货", "轻松分期卡（" + cardOf(u).cardid.substring(12) + "）", "3期")));
        synchronized (server.store) {
            Store.Order o = server.store.orders.get(0);
            assertEquals("M5001|4", o.merOrderId + "|" + o.state);
            Store.PayLog p = server.store.paylogs.get(0);
            assertEquals("102|3|18.0", p.subject + "|" + p.periods + "|" + p.fee);
        }
    }
}
