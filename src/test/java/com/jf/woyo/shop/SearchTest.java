/*
 * Tests of the search screens opened from the home, card market and online mall search bars. The
 * search helper types a keyword or leaves the field empty so the hint is searched. It taps search,
 * checks that the search screen closes and returns the results screen's list. The test checks
 * store, card and online shop results and the extras each result tap passes to the screen it
 * opens.
 */
package com.jf.woyo.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.model.entity.Shop;
import com.jf.woyo.ui.activity.MainActivity;

import org.junit.Test;

import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTest {
    /** Types the keyword (none: the hint is searched) on the search screen and opens its results. */
    private static RecyclerView search(Activity center, String keyword) {
        // With no keyword the field stays empty, so the search runs on the hint shown in it.
        if (keyword != null) ((EditText) center.findViewById(R.id.et_search)).setText(keyword);
        Device.click(center.findViewById(R.id.tv_search));
        // The search screen closes itself as it opens the results screen.
        assertTrue(center.isFinishing());
        Activity results = Device.follow(center);
        return results.findViewById(R.id.rv_result_list);
    }

    @Test
    public void storesCardsAndOnlineShopsAreFoundFromTheirBarsAndOpenTheirScreens() {
        MainActivity main = Screens.main();
        Screens.hint(main.findViewById(R.id.tv_search), "烤鸭");
        Device.click(main.findViewById(R.id.tv_search));
        Activity center = Device.follow(main);
        assertEquals("烤鸭", ((EditText) center.findViewById(R.id.et_search)).getHint().toString());
        RecyclerView stores = search(center, null);
        Device.waitFor("the stores found by the hint", () -> stores.getChildCount() == 1);
        assertEquals("全聚德（前门店）", Device.texts(stores.getChildAt(0)).get(0));
        // The results list's context is its activity, which holds the search bar of the results
        // screen.
        Activity results = (Activity) stores.getContext();
        Device.click(results.findViewById(R.id.tv_search));
        Intent again = Device.started(results);
        // The bar of the results screen reopens the search screen carrying the current keyword.
        assertEquals("烤鸭", again.getStringExtra("search_key_word"));
        // Relaunching that intent gives a new search screen, here used for another keyword.
        RecyclerView more = search(Device.launch(again), "百货");
        Device.waitFor("the stores found in the city", () -> more.getChildCount() == 1);
        assertEquals("王府井百货", Device.texts(more.getChildAt(0)).get(0));
        Device.click(more.getChildAt(0));
        assertEquals("S3002", Device.started((Activity) more.getContext()).getStringExtra("shop_info"));
        RecyclerView none = search(Device.launch(again), "火星");
        Device.waitFor("the empty result", () -> Device.texts(((Activity) none.getContext()).getWindow().getDecorView())
                .contains("暂无搜索结果"));

        Device.click(main.findViewById(R.id.iv_check_more_card));
        // Tag "3" is the card market tab; its bar shows its own hint from the server.
        Screens.hint(Screens.tab(main, "3").getView().findViewById(R.id.search_tv), "美食");
        Device.click(Screens.tab(main, "3").getView().findViewById(R.id.search_tv));
        RecyclerView cards = search(Device.follow(main), "分期");
        Device.waitFor("the cards found", () -> cards.getChildCount() == 3);
        assertTrue(Device.texts(cards).containsAll(java.util.Arrays.asList("轻松分期卡", "家电分期卡", "数码分期卡")));
        Device.click(cards.getChildAt(0));
        // A card result passes the card type id under the card detail screen's full extra key.
        assertEquals("CT1002", Device.started((Activity) cards.getContext()).getStringExtra("com.jf.pinecone.ui.activity.card.CardDetailActivity.card_type_id"));

        Device.click(main.findViewById(R.id.iv_home));
        Device.click(main.findViewById(R.id.iv_check_more_online_store));
        Screens.hint(Screens.tab(main, "4").getView().findViewById(R.id.search_tv), "数码");
        Device.click(Screens.tab(main, "4").getView().findViewById(R.id.search_tv));
        RecyclerView eshops = search(Device.follow(main), null);
        Device.waitFor("the online shops found", () -> eshops.getChildCount() == 1);
        Device.click(eshops.getChildAt(0));
        // For online shops shop_info is a serialized Shop object, not the plain id string store
        // results pass.
        assertEquals("S3010", ((Shop) Device.started((Activity) eshops.getContext()).getSerializableExtra("shop_info")).getAid());
    }
}
