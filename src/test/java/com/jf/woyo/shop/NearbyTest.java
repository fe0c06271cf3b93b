/*
 * Tests of the nearby-store tab, run against the stub backend's seeded shops. Each test uses
 * nearbyOfACardHolder to sign in a user, give them card CT1001, open the tab and wait for the food
 * page, then works the category bar, the sort menu's "my card" filter and the ViewPager pages. The
 * tests check which shop rows each page shows. The static helpers page and names are shared with
 * PoiSearchTest: page waits until a category's fragment has a view, and names reads the shop names
 * off its RecyclerView.
 */
package com.jf.woyo.shop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class NearbyTest extends AppTest {
    /** The shop names listed on a category page. */
    static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // getChildCount counts only the rows the RecyclerView has laid out, so the list holds the
        // shown rows in screen order, not every item of the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_store_name)).getText().toString());
        }
        return out;
    }

    static RecyclerView page(ViewPager pager, int i) {
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        // A fragment has a view only while the pager keeps its page attached, so this waits for
        // that before the list inside it is looked up.
        Device.waitFor("page " + i, () -> f.getView() != null);
        return f.getView().findViewById(R.id.shops_rv);
    }

    /** The main screen on the nearby tab, for a signed-in user holding CT1001; the food page has listed its shops. */
    private MainActivity nearbyOfACardHolder() {
        Store.User u = signedIn();
        // Locks the server's store object so that adding the card does not interleave with other
        // code synchronizing on the same store.
        synchronized (server.store) {
            server.store.issueCard(u, "CT1001", 5000, 365);
        }
        MainActivity main = Screens.main();
        Device.click(main.findViewById(R.id.tv_nearby_store));
        // The fragment tagged "0" is the nearby tab; the pager lives in its view.
        ViewPager pager = Screens.tab(main, "0").getView().findViewById(R.id.view_pager);
        Device.waitFor("the categories", () -> pager.getAdapter().getCount() == 4);
        RecyclerView food = page(pager, 0);
        // The food page must have loaded its two seeded shops before any test starts filtering, or
        // a later count could match the page before loading.
        Device.waitFor("the food shops", () -> food.getChildCount() == 2);
        return main;
    }

    @Test
    public void storesNearTheFixByCategoryFilteredByTheUsersCardsOpenTheirDetail() {
        MainActivity main = nearbyOfACardHolder();
        View nearby = Screens.tab(main, "0").getView();
        Screens.hint(nearby.findViewById(R.id.search_tv), "涮肉");
        ViewPager pager = nearby.findViewById(R.id.view_pager);
        assertEquals("[美食, 购物, 家电, 丽人]", Device.texts(nearby.findViewById(R.id.shop_sort_rv)).toString());
        RecyclerView food = page(pager, 0);
        assertEquals("[全聚德（前门店）, 四季涮肉（东直门店）]", names(food).toString());
        // A row's texts in view order: shop name, distance from the fix, district, discount.
        assertEquals("[全聚德（前门店）, 1.08km, 东城区, 9折]", Device.texts(food.getChildAt(0)).toString());
        assertEquals("4.32km", Device.texts(food.getChildAt(1)).get(1));

        Device.click(nearby.findViewById(R.id.sort_type_layout));
        // Opens the sort menu and picks the option that keeps only shops taking one of the user's
        // cards.
        Device.click(nearby.findViewById(R.id.my_card_available_tv));
        assertEquals("我可用", ((TextView) nearby.findViewById(R.id.sort_type_tv)).getText().toString());
        // Only one of the two food shops accepts CT1001, so the filter takes the page from 2 rows
        // to 1.
        Device.waitFor("the shops taking the user's card", () -> food.getChildCount() == 1);
        assertEquals("[四季涮肉（东直门店）]", names(food).toString());
        Device.click(Device.findText(nearby.findViewById(R.id.shop_sort_rv), "家电"));
        assertEquals(2, pager.getCurrentItem());
        RecyclerView appliances = page(pager, 2);
        // A count of zero is also what the page shows before it loads, so a wait would pass at
        // once; running a fixed time first lets the filtered load finish before asserting that
        // none of the appliance shops takes the card.
        Device.run(1000);
        assertEquals(0, appliances.getChildCount());
        Device.click(Device.findText(nearby.findViewById(R.id.shop_sort_rv), "购物"));
        RecyclerView shopping = page(pager, 1);
        Device.waitFor("the shopping page", () -> shopping.getChildCount() == 1);
        assertEquals("[王府井百货]", names(shopping).toString());
        Device.click(shopping.getChildAt(0));
        // A tap on a shop row starts the detail screen with the shop's id S3002 in the shop_info
        // extra.
        assertEquals("S3002", Device.started(main).getStringExtra("shop_info"));
    }

    @Test
    public void aReloadThatFindsNoShopsClearsTheRowsShown() {
        MainActivity main = nearbyOfACardHolder();
        View nearby = Screens.tab(main, "0").getView();
        Device.click(Device.findText(nearby.findViewById(R.id.shop_sort_rv), "家电"));
        RecyclerView appliances = page(nearby.findViewById(R.id.view_pager), 2);
        // Unfiltered, the appliance page shows one shop; the card filter then reloads it with
        // none, and the old row must go.
        Device.waitFor("the appliance shops", () -> appliances.getChildCount() == 1);
        Device.click(nearby.findViewById(R.id.sort_type_layout));
        Device.click(nearby.findViewById(R.id.my_card_available_tv));
        Device.waitFor("no appliance shop taking the user's card", () -> appliances.getChildCount() == 0);
    }

    @Test
    public void aSortChosenOnAFarPageAppliesToThatPageWhenItComesBack() {
        MainActivity main = nearbyOfACardHolder();
        View nearby = Screens.tab(main, "0").getView();
        ViewPager pager = nearby.findViewById(R.id.view_pager);
        Device.click(Device.findText(nearby.findViewById(R.id.shop_sort_rv), "家电"));
        Device.frames(main, 1000);
        // After settling on page 2, page 0 has lost its view, so the sort below is chosen while
        // the food page does not exist.
        assertNull(((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView());
        Device.click(nearby.findViewById(R.id.sort_type_layout));
        Device.click(nearby.findViewById(R.id.my_card_available_tv));
        Device.click(Device.findText(nearby.findViewById(R.id.shop_sort_rv), "美食"));
        Device.frames(main, 1000);
        RecyclerView again = page(pager, 0);
        // When the pager rebuilds page 0 it must load with the sort chosen meanwhile, giving the
        // one food shop that takes the card.
        Device.waitFor("only the food shops taking the user's card", () -> again.getChildCount() == 1);
        assertEquals("[四季涮肉（东直门店）]", names(again).toString());
    }
}
