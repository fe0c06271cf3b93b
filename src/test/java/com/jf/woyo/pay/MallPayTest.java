package com.jf.woyo.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.card.WebCardDetailActivity;
import com.jf.woyo.ui.activity.consume.ConfirmOrderActivity;
import com.jf.woyo.ui.activity.consume.NoticeActivity;
import com.jf.woyo.ui.activity.consume.OrderSuccessActivity;
import com.jf.woyo.ui.activity.consume.WebConsumeActivity;
import com.jf.woyo.ui.activity.home.StoreAvailableCardsActivity;
import com.jf.woyo.ui.activity.mall.MallWebActivity;

import org.junit.Test;

import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G7 paying an online-mall order, G6 applying for a card when none can pay at the store, then paying on. */
public class MallPayTest extends PayBase {
    @Test
    public void aMallOrderIsPaidWithACardTheShopTakes() {
        Store.User u = payer("CT1001");
        // The link carries the shop, the merchant order and the amount, which reach the order as
        // S3011, MO7001 and 199.0.
        Activity pay = Device.follow(tapped(mall(), "js://webview?appid=S3011&orderid=MO7001&money=199.00"));
        assertTrue(pay instanceof WebConsumeActivity);
        Activity confirm = Device.follow(pay);
        assertTrue(confirm instanceof ConfirmOrderActivity);
        // The web pay screen closes once it hands over to confirmation.
        assertTrue(pay.isFinishing());
        // 200 ms lets the card popup appear before its values are read.
        Device.run(200);
        assertEquals("¥199.00", popupText(R.id.tv_order_value).getText().toString());
        Device.click(popupText(R.id.tv_confirm));
        typePassword("123456");
        assertTrue(Device.follow(confirm) instanceof OrderSuccessActivity);
        synchronized (server.store) {
            Store.Order o = server.store.orders.get(0);
            assertEquals("MO7001|S3011|4|199.0", o.merOrderId + "|" + o.shopAid + "|" + o.state + "|" + o.amount);
            // 5000 less the 199 paid leaves 4801.
            assertEquals(4801.0, cardOf(u).left(), 0.001);
        }
    }

    /**
     * The user holds only a CT1005 card, which this shop does not offer to pay with, so a notice
     * offers applying.
     */
    @Test
    public void withNoCardTheShopTakesTheUserAppliesAndPaysOn() {
        Store.User u = signedIn();
        synchronized (server.store) {
            server.store.issueCard(u, "CT1005", 3000, 365);
            // The pay password is set as payer sets it, but without issuing the shop's card.
            u.payPwd = Store.hash("123456");
        }
        Activity pay = Device.follow(tapped(mall(), "js://webview?appid=S3011&orderid=MO8001&money=129.00"));
        Activity notice = Device.follow(pay);
        assertTrue(notice instanceof NoticeActivity);
        Device.findText(notice, "您暂无可支付的卡，点击申请");
        Device.click(Device.findText(notice, "立即申请"));
        Intent apply = shadowOf(notice).getNextStartedActivity();
        assertEquals(StoreAvailableCardsActivity.class.getName(), apply.getComponent().getClassName());
        // The card list screen is given the shop's id and name.
        assertEquals("S3011|悦衣坊", apply.getStringExtra("store_id") + "|" + apply.getStringExtra("store_name"));
        // the card is applied for and granted: its screen answers OK, and the notice passes it on
        synchronized (server.store) {
            server.store.issueCard(u, "CT1001", 5000, 365);
        }
        // is_continue_pay true makes the notice finish and pass its result on, so the pay screen
        // continues to confirmation.
        shadowOf(notice).receiveResult(apply, Activity.RESULT_OK, new Intent().putExtra("is_continue_pay", true));
        assertTrue(notice.isFinishing());
        Device.returnResult(pay, notice);
        Activity confirm = Device.follow(pay);
        assertTrue(confirm instanceof ConfirmOrderActivity);
        Device.run(200);
        // The newly granted CT1001 card is the one chosen in the popup.
        assertEquals("悦享生活卡", popupText(R.id.tv_card_name).getText().toString());
        Device.click(popupText(R.id.tv_confirm));
        typePassword("123456");
        assertTrue(Device.follow(confirm) instanceof OrderSuccessActivity);
        assertEquals("MO8001|S3011|4", server.store.orders.get(0).merOrderId + "|" + server.store.orders.get(0).shopAid
                + "|" + server.store.orders.get(0).state);
    }

    /**
     * With too little credit on the only card, the popup offers applying, and the card granted
     * from the shop's list becomes the chosen one.
     */
    @Test
    public void aCardTooLowToPayOffersApplyingAndTheNewCardIsChosen() {
        Store.User u = payer("CT1001");
        synchronized (server.store) {
            // Spending 4900 of 5000 leaves 100, less than the 300 order, so no card can pay.
            server.store.recordPurchase(u, cardOf(u), "S3004", "丽人美发沙龙", "", 4900, 1, 0);
        }
        // The path carries shop S3001, merchant order M8101 and amount 300.00.
        Activity confirm = scanned(server.base() + "/pay/e/S3001/M8101/300.00");
        View choice = popup();
        TextView card = choice.findViewById(R.id.tv_card_name);
        assertEquals("暂无可用卡，点击申请", card.getText().toString());
        Device.click(choice.findViewById(R.id.ll_card_info));
        // Tapping the card row opens a second popup that holds the apply choice.
        Device.run(100);
        tapRow(Device.findText(popup(), "申请新卡"));
        Activity cards = Device.follow(confirm);
        assertTrue(cards instanceof StoreAvailableCardsActivity);
        shows(cards, "京味美食卡");
        Device.findText(cards, "悦享生活卡");
        tapRow(Device.findText(cards, "京味美食卡"));
        Intent detail = shadowOf(cards).getNextStartedActivity();
        assertEquals(WebCardDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The card page is given the card type and told to go on paying after applying.
        assertEquals("CT1003|继续支付", detail.getStringExtra("com.jf.pinecone.ui.activity.card.CardDetailActivity.card_type_id")
                + "|" + detail.getStringExtra("apply_for"));
        // the card is applied for and granted; its page says to go on paying
        synchronized (server.store) {
            server.store.issueCard(u, "CT1003", 2000, 365);
        }
        shadowOf(cards).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("is_continue_pay", true));
        assertTrue(cards.isFinishing());
        Device.returnResult(confirm, cards);
        // waitFor polls because the popup's card name changes only after the confirm screen
        // reloads its cards.
        Device.waitFor("the new card chosen", () -> "京味美食卡".contentEquals(card.getText()));
        assertTrue(choice.isShown());
    }

    /** The mall page of the e-shop, as the mall's authorisation opens it. */
    private Activity mall() {
        // The extras give the web screen the URL of the server's mall page for S3011 and the
        // title.
        Intent i = new Intent(Device.app(), MallWebActivity.class)
                .putExtra("com.jf.pinecone.ui.activity.WebActivity.NewsUrl", server.base() + "/mall/S3011")
                .putExtra("com.jf.pinecone.ui.activity.WebActivity.NewsTitle", "商城");
        return Device.launch(MallWebActivity.class, i);
    }

    /** The page's product link tapped: the web view hands it to the screen's client. */
    private static Activity tapped(Activity mall, String link) {
        WebView web = mall.findViewById(R.id.webView);
        // The link goes straight to the client, and the 100 ms run lets whatever it started
        // proceed.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        Device.run(100);
        return mall;
    }
}
