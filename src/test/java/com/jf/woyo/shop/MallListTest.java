/*
 * Tests the mall tab's category pager. Both tests wait for three categories, read each page's
 * RecyclerView through NearbyTest.page, and switch between all shops and only shops that take the
 * user's cards. The first test checks each category's shops and links under both filters. The
 * second checks that a filter chosen on one page also holds on another page when the user returns
 * to it.
 */
package com.jf.woyo.shop;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.model.entity.Shop;
import com.jf.woyo.ui.activity.MainActivity;

import org.junit.Test;

import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;

public class MallListTest extends AppTest {
    static View empty(RecyclerView list) {
        // The empty view is looked up two parents above the list, among the page layout's views.
        return ((View) list.getParent().getParent()).findViewById(R.id.empty_view);
    }

    @Test
    public void onlineShopsByCategoryFilteredByTheUsersCardsOpenTheMallOrTheShopsPage() {
        Store.User u = signedIn();
        synchronized (server.store) {
            server.store.issueCard(u, "CT1002", 5000, 365);
        }
        MainActivity main = Screens.main();
        shows(main, "我有数码商城");
        Device.click(main.findViewById(R.id.iv_check_more_online_store));
        View mall = Screens.tab(main, "4").getView();
        Screens.hint(mall.findViewById(R.id.search_tv), "数码");
        ViewPager pager = mall.findViewById(R.id.view_pager);
        Device.waitFor("the categories", () -> pager.getAdapter().getCount() == 3);
        assertEquals("[数码, 服饰, 生活]", Device.texts(mall.findViewById(R.id.shop_sort_rv)).toString());
        RecyclerView digital = NearbyTest.page(pager, 0);
        Device.waitFor("the digital shops", () -> digital.getChildCount() == 1);
        assertEquals("[我有数码商城, 数码狂欢, 分期免息]", Device.texts(digital.getChildAt(0)).toString());

        Device.click(digital.getChildAt(0));
        Shop shop = (Shop) Device.started(main).getSerializableExtra("shop_info");
        assertEquals("我有数码商城", shop.getShopname());
        assertEquals("S3010", shop.getAid());

        RecyclerView clothes = NearbyTest.page(pager, 1);
        Device.waitFor("the clothes shops", () -> clothes.getChildCount() == 1); // its first load has come back
        Device.click(mall.findViewById(R.id.sort_type_layout));
        // With only CT1002, the 我可用 filter leaves the clothes and life pages empty, while the
        // digital page keeps its one shop.
        Device.click(mall.findViewById(R.id.my_card_available_tv));
        assertEquals("我可用", ((TextView) mall.findViewById(R.id.sort_type_tv)).getText().toString());
        Device.waitFor("no clothes shop takes the user's card", () -> empty(clothes).isShown());
        Device.click(Device.findText(mall.findViewById(R.id.shop_sort_rv), "生活"));
        RecyclerView life = NearbyTest.page(pager, 2);
        Device.waitFor("no life shop takes the user's card", () -> empty(life).isShown());
        assertEquals(1, digital.getChildCount());

        Device.click(mall.findViewById(R.id.sort_type_layout));
        Device.click(mall.findViewById(R.id.all_available_tv));
        // Switching back to all shops must fill the life page and hide its empty view; its shop
        // opens /AppH5/lifeshop.html.
        Device.waitFor("the life shops", () -> life.getChildCount() == 1 && !empty(life).isShown());
        Device.click(life.getChildAt(0));
        assertEquals(server.base() + "/AppH5/lifeshop.html", Device.started(main).getStringExtra("url"));
    }

    @Test
    public void aSortChosenOnAFarPageAppliesToThatPageWhenItComesBack() {
        Store.User u = signedIn();
        synchronized (server.store) {
            server.store.issueCard(u, "CT1003", 2000, 365);
        }
        MainActivity main = Screens.main();
        Device.click(main.findViewById(R.id.iv_check_more_online_store));
        View mall = Screens.tab(main, "4").getView();
        ViewPager pager = mall.findViewById(R.id.view_pager);
        Device.waitFor("the categories", () -> pager.getAdapter().getCount() == 3);
        RecyclerView digital = NearbyTest.page(pager, 0);
        Device.waitFor("the digital shops", () -> digital.getChildCount() == 1);
        Device.click(Device.findText(mall.findViewById(R.id.shop_sort_rv), "生活"));
        // Runs frames for a second, so the page change has finished before the sort menu is used.
        Device.frames(main, 1000);
        Device.click(mall.findViewById(R.id.sort_type_layout));
        Device.click(mall.findViewById(R.id.my_card_available_tv));
        Device.click(Device.findText(mall.findViewById(R.id.shop_sort_rv), "数码"));
        Device.frames(main, 1000);
        RecyclerView again = NearbyTest.page(pager, 0);
        Device.waitFor("no digital shop takes the user's card", () -> empty(again).isShown());
    }
}
