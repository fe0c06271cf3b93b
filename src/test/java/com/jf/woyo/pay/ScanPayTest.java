/*
 * Drives the consumer app on a simulated device from scanning a payment code to paying the order
 * it opens, then checks the stub back end's stored order, pay log and card balance. Each test
 * first makes a payer holding a card of the given type and reaches the confirm screen by scanning
 * a URL under the stub server's base. The tests act on the card popup through PayBase helpers.
 * Codes the app can't pay are checked by the screen they lead to, whose message noticeOf reads.
 */
package com.jf.woyo.pay;

import android.app.Activity;
import android.content.Intent;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.consume.ConfirmOrderActivity;
import com.jf.woyo.ui.activity.consume.NoticeActivity;
import com.jf.woyo.ui.activity.consume.OrderFailActivity;
import com.jf.woyo.ui.activity.consume.OrderSuccessActivity;
import com.jf.woyo.ui.activity.consume.ScanConsumeActivity;
import com.jf.woyo.ui.activity.home.QRCaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G1 scanning a code to pay, G2 confirming a merchant order and paying with a card. */
public class ScanPayTest extends PayBase {
    @Test
    public void scanningAStoreCodeFromHomeOpensItsOrder() throws Exception {
        payer("CT1001");
        Activity main = Device.startApp(a -> { });
        // Repeats while answerPermissions reports that it answered a request, so every pending
        // request is dealt with before the scan button is tapped.
        while (Device.answerPermissions(main)) {
            // the home screen's location request
        }
        // Drops the screens started during startup, so the next screen followed from main is the
        // one the scan tap opens.
        shadowOf(main).clearNextStartedActivities();
        Device.click(main.findViewById(R.id.tv_scan));
        Activity scan = Device.follow(main);
        Intent toCapture = shadowOf(scan).getNextStartedActivity();
        Activity capture = Device.launch(toCapture);
        assertTrue(capture instanceof QRCaptureActivity);
        // The path segments become the order: shop S3001, merchant order M1001 and amount 128.00,
        // which the popup then shows as ¥128.00.
        showQr(capture, server.base() + "/pay/e/S3001/M1001/128.00");
        // Hands the capture screen's result back to the scan screen, which then opens the confirm
        // screen.
        Device.returnResult(scan, capture);
        Activity confirm = Device.follow(scan);
        assertTrue(confirm instanceof ConfirmOrderActivity);
        Device.findText(confirm, "四季涮肉（东直门店）");
        assertEquals("¥128.00", popupText(R.id.tv_order_value).getText().toString());
        assertEquals("悦享生活卡", popupText(R.id.tv_card_name).getText().toString());
    }

    @Test
    public void confirmingAndTypingThePayPasswordPaysTheOrder() {
        Store.User u = payer("CT1001");
        Activity confirm = scanned(server.base() + "/pay/e/S3001/M2001/128.00");
        Device.click(popupText(R.id.tv_confirm));
        typePassword("123456");
        Activity done = Device.follow(confirm);
        assertTrue(done instanceof OrderSuccessActivity);
        assertEquals("¥128.00", ((android.widget.TextView) done.findViewById(R.id.tv_amount)).getText().toString());
        Device.findText(done, "四季涮肉（东直门店）");
        assertTrue(confirm.isFinishing());
        synchronized (server.store) {
            Store.Order o = server.store.orders.get(0);
            // The stored order keeps the shop, the merchant order id and the amount from the
            // scanned path /S3001/M2001/128.00.
            assertEquals("M2001|S3001|4|128.0", o.merOrderId + "|" + o.shopAid + "|" + o.state + "|" + o.amount);
            Store.PayLog p = server.store.paylogs.get(0);
            assertEquals(u.aid + "|101|" + o.orderNumber, p.aid + "|" + p.subject + "|" + p.orderNumber);
            // 4872.0 is 128.00 less than a starting balance of 5000.0, the same start the 50.00
            // payment test implies with 4950.0.
            assertEquals(4872.0, cardOf(u).left(), 0.001);
        }
        // the same merchant order can't be paid twice: its code now tells it is taken
        Activity again = scannedTo(server.base() + "/pay/e/S3001/M2001/128.00");
        assertTrue(again instanceof NoticeActivity);
        Device.findText(again, "交易被占用，请稍后重试");
    }

    @Test
    public void aWrongPasswordTellsTheTriesLeftAndTheRightOnePaysOnTheSameScreen() {
        Store.User u = payer("CT1001");
        Activity confirm = scanned(server.base() + "/pay/e/S3001/M3001/50.00");
        wrongThenRightPassword(confirm, u);
        assertEquals(4950.0, cardOf(u).left(), 0.001);
    }

    @Test
    public void closingTheCardPopupEndsThePage() {
        payer("CT1001");
        Activity confirm = scanned(server.base() + "/pay/e/S3001/M3101/50.00");
        Device.click(Device.findText(popup(), "关闭"));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void aCardSpentMeanwhileFailsThePayment() {
        Store.User u = payer("CT1001");
        Activity confirm = scanned(server.base() + "/pay/e/S3001/M4001/900.00");
        synchronized (server.store) {
            // Spends 4500 of the card's 5000 before the confirm tap, so only 500 is left against
            // the 900.00 order; the failed payment leaves that 500 untouched.
            server.store.recordPurchase(u, cardOf(u), "S3004", "丽人美发沙龙", "", 4500, 1, 0);
        }
        Device.click(popupText(R.id.tv_confirm));
        typePassword("123456");
        Activity fail = Device.follow(confirm);
        assertTrue(fail instanceof OrderFailActivity);
        Device.findText(fail, "支付失败");
        assertEquals(500.0, cardOf(u).left(), 0.001);
    }

    @Test
    public void scannedCodesThatCantBePaidShowTheirNotice() {
        payer("CT1003");
        // A code that is not a URL lands on a screen that shows the raw scanned text.
        assertTrue(Device.texts(scannedTo("weixin://not-a-store")).containsAll(Arrays.asList("扫描结果", "weixin://not-a-store")));
        assertEquals("该门店暂不可用", noticeOf(scannedTo(server.base() + "/qr/S9999")));
        // the shop takes no card type the user holds
        assertEquals("该门店暂无可用分期方案", noticeOf(scannedTo(server.base() + "/qr/S3002")));
        // a code of another server is not a store code
        Activity other = scannedTo("http://127.0.0.1:1/qr/S3001");
        // Even with a store-like path, a URL that is not under the stub server's base is only
        // shown as text.
        assertTrue(Device.texts(other).contains("http://127.0.0.1:1/qr/S3001"));
    }

    @Test
    public void withoutTheCameraTheScanEnds() {
        payer("CT1001");
        shadowOf(Device.app()).denyPermissions(android.Manifest.permission.CAMERA);
        Activity scan = Device.launch(ScanConsumeActivity.class);
        // With the camera denied, answering the request finishes the scan screen and toasts the
        // app's camera-access string.
        Device.answerPermissions(scan);
        assertTrue(scan.isFinishing());
        assertEquals(Device.app().getString(R.string.allow_access_camera), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the message in the notice screen's empty view, after asserting that the screen is a
     * NoticeActivity.
     */
    private static String noticeOf(Activity notice) {
        assertTrue(notice instanceof NoticeActivity);
        return ((android.widget.TextView) notice.findViewById(R.id.empty_view).findViewById(R.id.tv_empty)).getText().toString();
    }
}
