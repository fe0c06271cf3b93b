/*
 * Walks the whole home screen for a user with one card and one purchase. It first checks each
 * section's content: stores, cards, online shops, the search hint, the assistant lines and the
 * cached online-shop response. Then it clicks each link and checks the started intent's extras or
 * class. Finally it checks the SaleActivity placeholder and the check-more buttons, which switch
 * MainActivity's tabs.
 */
package com.jf.woyo.shop;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.util.HomeCache;

import org.junit.Test;

import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {
    @Test
    public void homeShowsEverySectionFromTheServerAndItsLinksOpenTheirScreens() {
        Store.User u = signedIn();
        synchronized (server.store) {
            Store.Card c = server.store.issueCard(u, "CT1001", 5000, 365);
            server.store.recordPurchase(u, c, "S3002", "王府井百货", "O-home", 120, 1, 0);
        }
        MainActivity main = Screens.main();
        shows(main, "四季涮肉（东直门店）");
        View stores = main.findViewById(R.id.ll_store_container), cards = main.findViewById(R.id.ll_card_container),
                eshops = main.findViewById(R.id.ll_online_store_container);
        // The first store row's texts in order: name, address and its two offers; three store rows
        // in all.
        assertEquals("[四季涮肉（东直门店）, 北京市东城区东直门内大街100号, 满100减10, 赠送酸梅汤]",
                Device.texts(((ViewGroup) stores).getChildAt(0)).toString());
        assertEquals(3, ((ViewGroup) stores).getChildCount());
        assertTrue(Device.texts(cards).containsAll(java.util.Arrays.asList("悦享生活卡", "京味美食卡")));
        assertTrue(Device.texts(eshops).containsAll(java.util.Arrays.asList("我有数码商城", "数码狂欢", "分期免息")));
        Screens.hint(main.findViewById(R.id.tv_search), "烤鸭");
        shows(main, "您有一笔账单待还款");
        assertTrue(Device.texts(main).contains("消费成功"));
        // The online-shop response is kept in HomeCache, which DiscoveryRulesTest relies on when
        // the network fails.
        assertTrue(HomeCache.getInstance().getString("online_store").contains("S3010"));

        ViewPager banner = Device.find(main.findViewById(R.id.banner), ViewPager.class);
        assertEquals(3, banner.getAdapter().getCount());
        // The first banner page opens a web screen at server.base() + /AppH5/newcomer.html. A
        // store row passes its id string as shop_info, while an online shop's cover passes a
        // serializable Shop.
        banner.getChildAt(0).performClick();
        assertEquals(server.base() + "/AppH5/newcomer.html", Device.started(main).getStringExtra("url"));
        Device.click(((ViewGroup) stores).getChildAt(0));
        assertEquals("S3001", Device.started(main).getStringExtra("shop_info"));
        Device.click(((ViewGroup) cards).getChildAt(0));
        assertTrue(Screens.startedClass(main).endsWith("WebCardDetailActivity"));
        Device.click(((ViewGroup) eshops).getChildAt(0).findViewById(R.id.iv_store_cover));
        assertEquals("S3010", ((com.jf.woyo.model.entity.Shop) Device.started(main).getSerializableExtra("shop_info")).getAid());
        Device.click(main.findViewById(R.id.rl_personal_assistant_item));
        assertTrue(Screens.startedClass(main).endsWith("PersonalAssistantActivity"));

        Device.click(main.findViewById(R.id.tv_activity));
        // The activity entry opens SaleActivity, which only shows the coming-soon text; its back
        // icon finishes it.
        android.app.Activity sale = Device.follow(main);
        assertTrue(sale.getClass().getSimpleName().equals("SaleActivity"));
        shows(sale, sale.getString(R.string.coming_soon));
        Device.click(sale.findViewById(R.id.title_left_iv));
        assertTrue(sale.isFinishing());

        // Check more online shops selects tab "4"; after going back home, check more stores
        // selects tab "0".
        Device.click(main.findViewById(R.id.iv_check_more_online_store));
        assertTrue(Screens.tab(main, "4").isVisible());
        Device.click(main.findViewById(R.id.iv_home));
        Device.click(main.findViewById(R.id.iv_check_more_store));
        assertTrue(Screens.tab(main, "0").isVisible());
    }
}
