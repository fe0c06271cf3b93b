/*
 * Sets up held cards in the store and opens the wallet and the native card detail directly. The
 * wallet test uses one card partly spent and one expired yesterday. It checks the amounts shown,
 * the renewal action on the expired card and the own-card flag passed to the H5 page. The detail
 * test checks the remaining amount, the hidden apply button, the pages loaded by the web tabs and
 * the link to the accepting shops.
 */
package com.jf.woyo.card;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.auth.CheckCanApplyActivity;
import com.jf.woyo.ui.activity.card.CardDetailActivity;
import com.jf.woyo.ui.activity.card.CardFitShopsActivity;
import com.jf.woyo.ui.activity.card.WebCardDetailActivity;
import com.jf.woyo.ui.activity.home.MyCardsActivity;
import com.jf.woyo.ui.fragment.WebFragment;

import org.junit.Test;

import java.util.List;

import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E6 and E7: the card wallet and the native card detail, which nothing in the app starts (see the README);
 *  started here as the system starts a screen of the manifest, and by the detail's own start method. */
public class CardWalletTest extends AppTest {

    @Test
    public void theWalletListsTheHeldCardsAndOffersRenewalOfTheDueOne() {
        Store.User u = signedIn();
        Store.Card due;
        synchronized (server.store) {
            // `issueCard` returns the new card. A 3000 limit with 500 used is expected to show as
            // "3000.00元" and "500.00元".
            server.store.issueCard(u, "CT1001", 3000, 365).used = 500;
            due = server.store.issueCard(u, "CT1002", 8000, 365);
            // An expiry one day before the store's clock makes this card the one offered for
            // renewal.
            due.expiredtime = server.store.now() - Store.DAY;
        }
        MyCardsActivity wallet = Device.launch(MyCardsActivity.class);
        RecyclerView list = wallet.findViewById(R.id.rv_card_list);
        Device.waitFor("the cards", () -> list.getAdapter().getItemCount() == 2);
        List<String> shown = Device.texts(wallet);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("悦享生活卡", "3000.00元", "500.00元", "轻松分期卡", "申请延期 >")));
        assertFalse(shown.contains("申请新卡"));
        // Row 1 must be the expired card, since the started check carries its id and the state
        // "3".
        Device.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_card_action));
        Intent check = CardSteps.started(wallet, CheckCanApplyActivity.class);
        assertEquals(due.cardid, check.getStringExtra("card_id"));
        assertEquals("3", check.getStringExtra("card_state"));
        Device.click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent page = CardSteps.started(wallet, WebCardDetailActivity.class);
        // Tapping the row itself opens the H5 page and marks it as one of the user's own cards.
        assertTrue(page.getBooleanExtra("com.jf.pinecone.ui.activity.card.CardDetailActivity.is_my_card", false));
    }

    @Test
    public void theNativeDetailShowsTheHeldCardAndItsShops() {
        Store.User u = signedIn();
        Store.Card held;
        synchronized (server.store) {
            // A 12000 limit with 2000 used is expected to show 10000.00 as the amount left.
            held = server.store.issueCard(u, "CT1004", 12000, 730);
            held.used = 2000;
        }
        Activity caller = CardSteps.caller();
        CardDetailActivity.start(caller, held.cardid, held.cardTypeId);
        CardDetailActivity detail = CardSteps.open(caller, CardDetailActivity.class);
        shows(detail, "家电分期卡");
        assertTrue(Device.texts(detail).toString(), Device.texts(detail).containsAll(java.util.Arrays.asList("惠家电器", "10000.00")));
        // The apply button is hidden because the card is already held.
        assertEquals(View.GONE, detail.findViewById(R.id.apply_now_bt).getVisibility());
        // the parameter and privilege tabs show the card type's pages
        Device.find(detail, ViewPager.class).setCurrentItem(2, false);
        Device.run(100);
        StringBuilder pages = new StringBuilder();
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // Fetches the page that each `WebFragment` loaded and joins them, so the assertion
            // covers every tab fragment created so far.
            if (f instanceof WebFragment) pages.append(fetch(shadowOf(Device.find(f.getView(), WebView.class)).getLastLoadedUrl()));
        }
        assertTrue(pages.toString(), pages.toString().contains("最高额度 20000") && pages.toString().contains("家电消费分期，低至0息"));
        tap(detail, R.id.tv_check_use_range);
        // The shops screen receives the card type id, even though its extra key is named
        // `card_id`.
        assertEquals("CT1004", CardSteps.started(detail, CardFitShopsActivity.class)
                .getStringExtra("com.jf.pinecone.ui.activity.card.CardFitShopsActivity.card_id"));
    }
}
