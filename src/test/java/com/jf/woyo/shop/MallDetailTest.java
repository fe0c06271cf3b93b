/*
 * Tests the mall detail screen opened from home's first online shop. authorise takes the intent
 * the detail started for a result through Screens.startedFor with 2, launches it, checks the mall
 * name and the user's phone, taps authorise and hands the result back. The first test checks the
 * card rows, one authorisation, a later entry going straight in, and the product link that opens
 * checkout. The second starts signed out and goes through login first.
 */
package com.jf.woyo.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.MainActivity;

import org.junit.Test;

import java.util.List;

import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MallDetailTest extends AppTest {
    /** The mall detail screen the home page's first online shop opens. */
    private static Activity detailFromHome() {
        MainActivity main = Screens.main();
        shows(main, "我有数码商城");
        Device.click(((ViewGroup) main.findViewById(R.id.ll_online_store_container)).getChildAt(0)
                .findViewById(R.id.iv_store_cover));
        Activity detail = Device.follow(main);
        shows(detail, "轻松分期卡");
        return detail;
    }

    /** Authorises the mall on the screen the detail started for a result, and hands its result back. */
    private static void authorise(Activity detail, String phone) {
        Intent open = Screens.startedFor(detail, 2);
        Activity auth = Device.launch(open);
        // Joins mall name and phone into one string, so a failure shows both values at once.
        assertEquals("[我有数码商城, " + phone + "]", "[" + ((TextView) auth.findViewById(R.id.mall_name_tv)).getText()
                + ", " + ((TextView) auth.findViewById(R.id.username_tv)).getText() + "]");
        Device.click(auth.findViewById(R.id.auth_bt));
        Device.returnResult(detail, auth);
    }

    @Test
    public void theMallShowsItsCardsIsAuthorisedOnceAndItsProductsGoToCheckout() {
        Store.User u = signedIn();
        Store.Card card;
        synchronized (server.store) {
            card = server.store.issueCard(u, "CT1002", 10000, 365);
            // 2500 used of 10000 leaves a remaining limit of 7500.00, shown on the owned card's
            // row.
            card.used = 2500;
        }
        Activity detail = detailFromHome();
        assertEquals("京ICP备18003010号", ((TextView) detail.findViewById(R.id.tv_record_num)).getText().toString());
        ViewGroup cards = detail.findViewById(R.id.ll_card_container);
        assertEquals("[轻松分期卡, 剩余额度, 7500.00]", Device.texts(cards.getChildAt(0)).toString());
        // The second card is not owned, so it shows an estimated limit of 20000; clicking it opens
        // card detail for type CT1004.
        assertEquals("[家电分期卡, 预估额度, 20000]", Device.texts(cards.getChildAt(1)).toString());
        Device.click(cards.getChildAt(1));
        assertEquals("CT1004", Device.started(detail)
                .getStringExtra("com.jf.pinecone.ui.activity.card.CardDetailActivity.card_type_id"));

        Device.click(detail.findViewById(R.id.tv_enter_mall));
        // The first entry needs authorisation, after which the server records S3010 among the
        // user's shops. The second entry goes straight to MallWebActivity at the same mall URL.
        authorise(detail, u.phone);
        assertTrue(u.eshops.contains("S3010"));
        Intent mall = Device.started(detail);
        assertEquals(server.base() + "/mall/S3010", mall.getStringExtra("com.jf.pinecone.ui.activity.WebActivity.NewsUrl"));
        Device.click(detail.findViewById(R.id.tv_enter_mall));
        Intent second = Device.started(detail);
        assertTrue(second.getComponent().getClassName().endsWith("MallWebActivity"));
        assertEquals(server.base() + "/mall/S3010", second.getStringExtra("com.jf.pinecone.ui.activity.WebActivity.NewsUrl"));

        Activity web = Device.launch(mall);
        WebView view = Device.find(web, WebView.class);
        assertEquals(server.base() + "/mall/S3010", shadowOf(view).getLastLoadedUrl());
        List<String> products = StoreDetailTest.links(fetch(server.base() + "/mall/S3010"));
        assertTrue(products.get(0), products.get(0).matches("js://webview\\?appid=S3010&orderid=WY\\d+&money=199.00"));
        assertTrue(StoreDetailTest.tap(view, products.get(0)));
        Intent pay = Device.started(web);
        assertEquals("[S3010, 199.00]", "[" + pay.getStringExtra("merchant_id") + ", " + pay.getStringExtra("order_money") + "]");
        assertTrue(pay.getStringExtra("order_id").startsWith("WY"));
    }

    @Test
    public void enteringTheMallSignedOutGoesOnOnceTheUserHasLoggedIn() {
        Activity detail = detailFromHome();
        Device.click(detail.findViewById(R.id.tv_enter_mall));
        // Signed out, entering starts login for a result with 1. The test signs in, feeds
        // RESULT_OK back, and the detail must then go on to authorisation and the mall.
        Intent login = Screens.startedFor(detail, 1);
        assertTrue(login.getComponent().getClassName().endsWith("UserEntryActivity"));
        String phone = signedIn().phone;
        shadowOf(detail).receiveResult(login, Activity.RESULT_OK, null);
        Device.run(300);
        authorise(detail, phone);
        assertTrue(Screens.startedClass(detail).endsWith("MallWebActivity"));
    }
}
