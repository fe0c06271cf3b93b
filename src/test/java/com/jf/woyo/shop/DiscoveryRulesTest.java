/*
 * Tests two discovery rules. The first test loads home once so the app caches it, then replaces
 * ApiProvider's static mainApi field by reflection with a service aimed at an unreachable address.
 * It checks that a new home screen shows the cached content, and restores the field in finally so
 * later tests reach the server again. The second test, signed out, checks that the home entries
 * and the my-cards filters on the nearby and mall tabs send the user to UserEntryActivity.
 */
package com.jf.woyo.shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jf.lib.net.ServiceCreator;
import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.ApiService;
import com.jf.woyo.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DiscoveryRulesTest extends AppTest {
    @Test
    public void homeFallsBackToItsCacheOnlyWhenTheNetworkFails() {
        MainActivity first = Screens.main();
        shows(first, "我有数码商城");
        ApiService api = ApiProvider.getMainApi();
        // Points the main API at loopback port 1, so home's network calls fail and only the cache
        // can fill the screen.
        ReflectionHelpers.setStaticField(ApiProvider.class, "mainApi", ServiceCreator.create(ApiService.class, "http://127.0.0.1:1"));
        try {
            MainActivity offline = Screens.main();
            shows(offline, "我有数码商城");
            assertTrue(Device.texts(offline).containsAll(java.util.Arrays.asList("悦享生活卡", "四季涮肉（东直门店）")));
            // Offline, home still shows the cached cards and store and all three online shops.
            assertEquals(3, ((ViewGroup) offline.findViewById(R.id.ll_online_store_container)).getChildCount());
        } finally {
            ReflectionHelpers.setStaticField(ApiProvider.class, "mainApi", api);
        }
    }

    @Test
    public void theMyCardsFiltersAndTheHomeEntriesSendASignedOutUserToLogIn() {
        MainActivity main = Screens.main();
        // Both the activity entry and the assistant row must open UserEntryActivity for a
        // signed-out user.
        for (int entry : new int[]{R.id.tv_activity, R.id.rl_personal_assistant_item}) {
            Device.click(main.findViewById(entry));
            assertTrue(Screens.startedClass(main).endsWith("UserEntryActivity"));
        }
        Device.click(main.findViewById(R.id.tv_nearby_store));
        View nearby = Screens.tab(main, "0").getView();
        Device.click(nearby.findViewById(R.id.sort_type_layout));
        // The my-cards filter opens login instead of filtering, and the sort label stays 全部.
        Device.click(nearby.findViewById(R.id.my_card_available_tv));
        assertTrue(Screens.startedClass(main).endsWith("UserEntryActivity"));
        assertEquals("全部", ((TextView) nearby.findViewById(R.id.sort_type_tv)).getText().toString());

        Device.click(main.findViewById(R.id.iv_home));
        Device.click(main.findViewById(R.id.iv_check_more_online_store));
        View mall = Screens.tab(main, "4").getView();
        android.support.v4.view.ViewPager pager = mall.findViewById(R.id.view_pager);
        Device.waitFor("the categories", () -> pager.getAdapter().getCount() == 3);
        android.support.v7.widget.RecyclerView digital = NearbyTest.page(pager, 0);
        Device.waitFor("the digital shops", () -> digital.getChildCount() == 1);
        Device.click(mall.findViewById(R.id.sort_type_layout));
        Device.click(mall.findViewById(R.id.my_card_available_tv));
        assertTrue(Screens.startedClass(main).endsWith("UserEntryActivity"));
        assertEquals("全部", ((TextView) mall.findViewById(R.id.sort_type_tv)).getText().toString());
        // Half a second later the digital page still has its one shop, so the refused filter did
        // not reload the page.
        Device.run(500);
        assertEquals(1, digital.getChildCount());
    }
}
