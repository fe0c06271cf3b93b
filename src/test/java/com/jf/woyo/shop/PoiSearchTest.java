/*
 * Tests of the place picker opened from the nearby tab's location label. The first test searches
 * places, picks one, hands it back to the main screen and checks the label, the shop order and the
 * search history. The second test checks that scrolling to the end of a long result list loads the
 * next page.
 */
package com.jf.woyo.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PoiSearchTest extends AppTest {
    @Test
    public void aPlaceFoundBySearchReordersTheNearbyStoresAndIsKeptInTheHistory() {
        MainActivity main = Screens.main();
        Device.click(main.findViewById(R.id.tv_nearby_store));
        View nearby = Screens.tab(main, "0").getView();
        ViewPager pager = nearby.findViewById(R.id.view_pager);
        Device.waitFor("the categories", () -> pager.getAdapter().getCount() == 4);
        RecyclerView food = NearbyTest.page(pager, 0);
        Device.waitFor("the food shops", () -> food.getChildCount() == 2);
        assertEquals("[全聚德（前门店）, 四季涮肉（东直门店）]", NearbyTest.names(food).toString());

        Device.click(nearby.findViewById(R.id.nearby_location_tv));
        Intent open = Device.started(main);
        Activity poi = Device.launch(open);
        EditText input = poi.findViewById(R.id.search_et);
        // An empty search is refused with a toast and no request.
        Device.click(poi.findViewById(R.id.search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        input.setText("火星");
        Device.click(poi.findViewById(R.id.search));
        // A place the server does not know shows the empty-result view.
        assertTrue(poi.findViewById(R.id.no_poi_view).isShown());
        input.setText("三里屯");
        RecyclerView results = poi.findViewById(R.id.poi_rv);
        // No tap on search follows the new text, so the results are expected from the typed text
        // alone.
        Device.waitFor("the search result", () -> results.getChildCount() == 1);
        assertEquals("三里屯太古里", Device.texts(results).get(0));
        Device.click(results.getChildAt(0));
        assertTrue(poi.isFinishing());
        // The picker finishes with the chosen place as its result, which is delivered here to the
        // main screen.
        Device.returnResult(main, poi);
        Device.run(200);

        assertEquals("三里屯太古里", ((TextView) nearby.findViewById(R.id.nearby_location_tv)).getText().toString());
        // Distances are now measured from the chosen place, so the shop that was second in the
        // list comes first.
        Device.waitFor("the shops from the new place", () -> NearbyTest.names(food).get(0).startsWith("四季涮肉"));
        Device.click(nearby.findViewById(R.id.nearby_location_tv));
        Activity again = Device.launch(Device.started(main));
        // Reopening the picker lists the place picked before in its history.
        assertTrue(Device.texts(again.findViewById(R.id.poi_rv)).contains("三里屯太古里"));
    }

    @Test
    public void aSearchOfMoreThanOnePageLoadsItsLastPageWhenScrolledToTheEnd() {
        MainActivity main = Screens.main();
        Device.click(main.findViewById(R.id.tv_nearby_store));
        View nearby = Screens.tab(main, "0").getView();
        Device.click(nearby.findViewById(R.id.nearby_location_tv));
        Activity poi = Device.launch(Device.started(main));
        ((EditText) poi.findViewById(R.id.search_et)).setText("北京市");
        Device.click(poi.findViewById(R.id.search));
        RecyclerView results = poi.findViewById(R.id.poi_rv);
        // The search for the city has more results than one page; the first page holds 10.
        Device.waitFor("the first page", () -> results.getAdapter().getItemCount() == 10);
        // Scrolling far past the end reaches the last row, which triggers loading the next page,
        // here holding one more place.
        results.scrollBy(0, 100000);
        Device.waitFor("the last page", () -> results.getAdapter().getItemCount() == 11);
    }
}
