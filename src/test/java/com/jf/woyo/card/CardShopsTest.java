/*
 * Follows a card type's H5 page to the screen of shops that accept the card and checks both of its
 * tabs. `shopsOf` starts the card page from a given screen, plays the page's own navigation and
 * taps the shops link, then launches the screen that the page started. `list` and `names` read the
 * nearby and online lists out of the screen's fragments. The first test checks order, distance
 * text and where each row leads. The second test checks the empty online view and recovery from a
 * failed load.
 */
package com.jf.woyo.card;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.model.entity.Shop;
import com.jf.woyo.ui.activity.card.CardFitShopsActivity;
import com.jf.woyo.ui.activity.card.WebCardDetailActivity;
import com.jf.woyo.ui.activity.mall.MallDetailActivity;
import com.jf.woyo.ui.activity.store.StoreDetailActivity;
import com.jf.woyo.ui.fragment.CardFitEShopFragment;
import com.jf.woyo.ui.fragment.CardFitShopFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E8: the shops and online shops where a card type is accepted, from the card's page. */
public class CardShopsTest extends AppTest {

    /** The card page's link to the shops, followed. */
    private static CardFitShopsActivity shopsOf(Activity from, String cardTypeId) {
        // Empties the caller's queue of started intents, so the card page that starts next is the
        // only one left to find. The second test reuses the same caller.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // what the caller started before
        }
        // The order matters. The page must be launched and its script run before the "适用门店" link
        // can be resolved and followed, and only that navigation starts the shops screen.
        WebCardDetailActivity.start(from, cardTypeId);
        WebCardDetailActivity page = CardSteps.open(from, WebCardDetailActivity.class);
        CardSteps.runPage(page);
        CardSteps.navigate(page, CardSteps.link(page, "适用门店"));
        return CardSteps.open(page, CardFitShopsActivity.class);
    }

    /**
     * Returns the `shops_rv` of the first fragment of the class in the activity. It throws an
     * `AssertionError` if there is no such fragment. The fragment's view must already exist.
     */
    private static <F extends Fragment> RecyclerView list(CardFitShopsActivity shops, Class<F> cls) {
        for (Fragment f : shops.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView().findViewById(R.id.shops_rv);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Scrolls each position into view and runs 50 ms before reading its name. If a holder is still
     * unbound, the cast chain throws a `NullPointerException`.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            Device.run(50);
            out.add(((TextView) list.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.tv_store_name)).getText().toString());
        }
        return out;
    }

    @Test
    public void theCardsShopsAreListedByDistanceAndItsOnlineShopsApart() {
        Activity main = Device.startApp(a -> { });
        CardFitShopsActivity shops = shopsOf(main, "CT1001");
        RecyclerView nearby = list(shops, CardFitShopFragment.class);
        Device.waitFor("the shops", () -> nearby.getAdapter().getItemCount() == 5);
        // Only the first three names are checked for order, nearest first.
        assertEquals(Arrays.asList("王府井百货", "四季涮肉（东直门店）", "丽人美发沙龙"), names(nearby).subList(0, 3));
        nearby.scrollToPosition(0);
        Device.run(50);
        String distance = ((TextView) nearby.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_distance)).getText().toString();
        // The nearest shop's distance must read as kilometres between 1 and 2 with at least one
        // decimal, for example "1.3km".
        assertTrue(distance, distance.matches("1\\.\\d+km"));
        Device.click(nearby.findViewHolderForAdapterPosition(0).itemView);
        Intent store = CardSteps.started(shops, StoreDetailActivity.class);
        // Store detail gets the shop id as a String under "shop_info". Mall detail gets a
        // serialized `Shop` under the same key (see below).
        assertEquals("S3002", store.getStringExtra("shop_info"));

        tap(shops, R.id.eshops_layout);
        RecyclerView online = list(shops, CardFitEShopFragment.class);
        // Tapping the online tab loads exactly 2 online shops.
        Device.waitFor("the online shops", () -> online.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("我有数码商城", "悦衣坊"), names(online));
        Device.click(online.findViewHolderForAdapterPosition(1).itemView);
        Shop shop = (Shop) CardSteps.started(shops, MallDetailActivity.class).getSerializableExtra("shop_info");
        assertEquals("S3011", shop.getAid());
    }

    @Test
    public void noAcceptingOnlineShopShowsTheEmptyViewAndAFailedLoadItsRetry() {
        Activity caller = CardSteps.caller();
        CardFitShopsActivity shops = shopsOf(caller, "CT1003");
        RecyclerView online = list(shops, CardFitEShopFragment.class);
        // The online list is looked up before its tab is tapped, so its fragment exists from the
        // start. CT1003 has 2 nearby shops.
        Device.waitFor("the shops", () -> list(shops, CardFitShopFragment.class).getAdapter().getItemCount() == 2);
        tap(shops, R.id.eshops_layout);
        shows(shops, "暂无适用电商");
        assertEquals(0, online.getAdapter().getItemCount());

        // While this request fails, a newly opened shops screen for CT1001 shows its retry view.
        // Removing the request name in `finally` lets the retry reach the 5 shops.
        String call = "Api_MERCHANT_SHOP_A5_qryCards_Matched_allshops_Request";
        server.failing.add(call);
        CardFitShopsActivity failed;
        try {
            failed = shopsOf(caller, "CT1001");
            Device.waitFor("the retry view", () -> failed.findViewById(R.id.net_error_view).isShown());
        } finally {
            server.failing.remove(call);
        }
        tap(failed, R.id.retry_bt);
        RecyclerView nearby = list(failed, CardFitShopFragment.class);
        Device.waitFor("the shops", () -> nearby.isShown() && nearby.getAdapter().getItemCount() == 5);
    }
}
