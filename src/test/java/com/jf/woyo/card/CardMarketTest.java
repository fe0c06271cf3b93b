/*
 * Drives the card market for a signed-in user who holds one card type. The test opens the market
 * from the home tab and checks, in order, the first and second pages, the owned badge, an advert
 * row, a tag filter, the retry view after a failed load, a card's detail and a change of city.
 * Store data is set under `server.store`'s lock before the app starts. A failure is injected by
 * naming a request in `server.failing` and removing it in `finally`. Each step relies on the list
 * state the step before it left behind.
 */
package com.jf.woyo.card;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.model.entity.City;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.ui.activity.WebActivity;
import com.jf.woyo.ui.activity.card.WebCardDetailActivity;
import com.jf.woyo.ui.activity.home.CityActivity;
import com.jf.woyo.ui.fragment.CardMarketFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E1: the card market, Main's tag 3, reached from Home's "more cards". */
public class CardMarketTest extends AppTest {

    /**
     * Clicks the "more cards" view of the fragment tagged "1" and runs the device 200 ms so the
     * tab switch completes. It then asserts that the fragment tagged "3" exists and is visible,
     * and returns it.
     */
    private CardMarketFragment openMarket(MainActivity main) {
        View more = main.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.iv_check_more_card);
        more.performClick();
        Device.run(200);
        CardMarketFragment market = (CardMarketFragment) main.getSupportFragmentManager().findFragmentByTag("3");
        assertTrue(market != null && market.isVisible());
        return market;
    }

    /**
     * Needs the fragment's view to exist. It is read after `openMarket` has asserted that the
     * fragment is visible.
     */
    private static RecyclerView cards(CardMarketFragment market) {
        return market.getView().findViewById(R.id.cards_rv);
    }

    @Test
    public void marketListsTheCityCardsByTagPagesAndOpensACard() {
        Store.User u = signedIn();
        synchronized (server.store) {
            // Holding a card of type CT1002 is what makes that type's row show the owned badge
            // further down.
            server.store.issueCard(u, "CT1002", 8000, 365);
        }
        MainActivity main = (MainActivity) Device.startApp(a -> { });
        CardMarketFragment market = openMarket(main);
        RecyclerView list = cards(market);
        // `waitFor` keeps running the device until the first page has bound exactly 11 items.
        Device.waitFor("the first page", () -> list.getAdapter().getItemCount() == 11);
        List<String> shown = Device.texts(main);
        assertTrue(shown.toString(), shown.contains("悦享生活卡"));
        // the owned badge on the held card type
        View row = rowOf(list, "轻松分期卡");
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_owned).getVisibility());

        // scrolled to the end: the second page, without the card type of another city
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // `scrollToPosition` only brings the last row into view, and the extra `scrollBy` pushes
        // past it. The count going from 11 to 12 shows the second page adds exactly one item.
        list.scrollBy(0, 5000);
        Device.waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);
        // Runs the device a further 300 ms so rows that arrive late are bound before the other
        // city's card type is checked to be absent.
        Device.run(300);
        assertFalse(Device.texts(main).contains("海派购物卡"));

        // an advert card opens its web page
        Device.click(rowOf(list, "新人礼包"));
        Intent advert = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), advert.getComponent().getClassName());
        // The advert's address must be built on `server.base()`, so the test checks both the host
        // and the page path.
        assertTrue(advert.getExtras().toString(), advert.getExtras().toString().contains(server.base() + "/AppH5/newcomer.html"));

        // a tag
        tap(main, R.id.sort_type_tv);
        RecyclerView tags = market.getView().findViewById(R.id.cards_sort_rv);
        // Tapping the sort view loads the tag list, which is expected to hold 5 tags.
        Device.waitFor("the tags", () -> tags.getAdapter().getItemCount() == 5);
        Device.click(Device.findText(main, "餐饮"));
        Device.click(Device.findText(main, "确定"));
        Device.waitFor("the cards of the tag", () -> list.getAdapter().getItemCount() == 3);
        // After the count first reaches 3, another 500 ms is run and the count is asserted again,
        // so a late page or reload that changed it would fail the test.
        Device.run(500);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("餐饮", ((android.widget.TextView) main.findViewById(R.id.sort_type_tv)).getText().toString());
        assertTrue(Device.texts(main).contains("京味美食卡"));

        // a failed load shows the retry view, whose retry loads again
        server.failing.add("Api_CARD_MARKET_TYPE_A5_qryCardType_Request");
        try {
            market.reloadData();
            Device.waitFor("the retry view", () -> market.getView().findViewById(R.id.net_error_view).isShown());
            assertEquals("服务器繁忙，请稍后重试", ShadowToast.getTextOfLatestToast());
        } finally {
            server.failing.remove("Api_CARD_MARKET_TYPE_A5_qryCardType_Request");
        }
        tap(main, R.id.retry_bt);
        // The count of 3 shows that the chosen tag still applies to the reload that the retry
        // triggers.
        Device.waitFor("the list again", () -> list.isShown() && list.getAdapter().getItemCount() == 3);

        // a card opens its page
        Device.click(rowOf(list, "京味美食卡"));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(WebCardDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the card type id under this full extra key.
        assertEquals("CT1003", detail.getStringExtra("com.jf.pinecone.ui.activity.card.CardDetailActivity.card_type_id"));

        // another city picked: the cards of that city
        tap(main, R.id.location_city_tv);
        // `CardSteps.started` asserts that the screen started last is the city picker and drains
        // the older intents.
        Intent pick = CardSteps.started(main, CityActivity.class);
        City shanghai = new City();
        shanghai.setDM("310000");
        shanghai.setMC("上海");
        // The picked city goes back as a `RESULT_OK` result that carries the `City` under the
        // picker's extra key, just as a finished picker would return it.
        CardSteps.answer(main, pick, Activity.RESULT_OK,
                new Intent().putExtra("com.jf.pinecone.ui.activity.home.CityActivity.city", shanghai));
        // The Shanghai code gives 2 cards. The city label then shows the picked name.
        Device.waitFor("the cards of Shanghai", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("上海", ((android.widget.TextView) main.findViewById(R.id.location_city_tv)).getText().toString());
        assertTrue(Device.texts(main).contains("鲜食超市卡"));
    }

    /** The row of a card, scrolled into view. */
    static View rowOf(RecyclerView list, String name) {
        // Walks the positions in order, scrolling each one into view and running 50 ms so its
        // holder binds. A position without a bound holder is skipped, and the first row whose name
        // matches is returned. If none matches, an `AssertionError` is thrown.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            Device.run(50);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(p);
            android.widget.TextView n = h == null ? null : h.itemView.findViewById(R.id.tv_card_name);
            if (n != null && name.equals(n.getText().toString())) return h.itemView;
        }
        throw new AssertionError("no row " + name);
    }
}
