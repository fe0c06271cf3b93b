/*
 * Tests the city picker opened from the home location label. pick clicks the label and takes the
 * intent MainActivity started for a result through Screens.startedFor with 4, then launches the
 * picker itself. It lets the caller work on the picker, returns the picker's result to
 * MainActivity and runs the looper, so every home-screen check comes after the result is handled.
 * The tests cover pinyin and character search, the sticky letter headers, the side letter index,
 * the hot-city grid, relocation and the empty-search view.
 */
package com.jf.woyo.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.ui.view.city.CitySlideView;
import com.jf.woyo.ui.view.city.StickyHeaderDecoration;
import com.jf.woyo.util.LocationCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CityTest extends AppTest {
    /** Picks a city on the picker the home label opens and hands it back to Main as the system would. */
    private static Activity pick(MainActivity main, java.util.function.Consumer<Activity> onPicker) {
        Device.click(main.findViewById(R.id.tv_location_city));
        Intent open = Screens.startedFor(main, 4);
        Activity picker = Device.launch(open);
        onPicker.accept(picker);
        Device.returnResult(main, picker);
        Device.run(200);
        return picker;
    }

    @Test
    public void aCityFoundByPinyinGoesBackToHomeAndTheCardMarket() {
        MainActivity main = Screens.main();
        shows(main, "四季涮肉（东直门店）");
        // Visiting the card market tab first and then going home lets the test check that the
        // picked city also reaches the card market label on tab "3".
        Device.click(main.findViewById(R.id.iv_check_more_card));
        Device.click(main.findViewById(R.id.iv_home));
        pick(main, picker -> {
            ((EditText) picker.findViewById(R.id.search_et)).setText("shang");
            Device.click(picker.findViewById(R.id.search));
            RecyclerView results = picker.findViewById(R.id.search_city_rv);
            assertEquals("[上海]", Device.texts(results).toString());
            Device.click(results.getChildAt(0));
        });
        assertEquals("上海", ((TextView) main.findViewById(R.id.tv_location_city)).getText().toString());
        // Picking 上海 stores home city code 310000, and home switches from the Beijing store list
        // to the Shanghai one.
        assertEquals("310000", LocationCache.getInstance().getLocation("home_city_code"));
        shows(main, "海派百货（南京路店）");
        assertTrue(!Device.texts(main).contains("四季涮肉（东直门店）"));
        assertEquals("上海", ((com.jf.woyo.ui.fragment.CardMarketFragment) Screens.tab(main, "3")).getView()
                .<TextView>findViewById(R.id.location_city_tv).getText().toString());
    }

    @Test
    public void theListHasHotCitiesLetterGroupsAndASideIndexAndTheSearchChecksItsInput() {
        MainActivity main = Screens.main();
        pick(main, picker -> {
            RecyclerView list = picker.findViewById(R.id.city_rv);
            // Header rules: the group name at position 1 is "A", and a new group starts at
            // position 3 but not at 2.
            StickyHeaderDecoration headers = (StickyHeaderDecoration) list.getItemDecorationAt(0);
            assertEquals("A", headers.getGroupName(1));
            assertTrue(headers.isGroupStart(3) && !headers.isGroupStart(2));
            CitySlideView index = picker.findViewById(R.id.letter_slide_view);
            // The index is split into 16 equal rows, and y = rowHeight × 11.5 is the middle of row
            // 11 counting from 0. For example, a height of 800 gives 50 per row and y = 575. The
            // list must then scroll so 上海 is the first visible city.
            float rowHeight = index.getHeight() / 16f;
            long t = SystemClock.uptimeMillis();
            index.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, rowHeight * 11.5f, 0));
            Device.run(100);
            LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
            assertEquals("上海", ((TextView) lm.findViewByPosition(lm.findFirstVisibleItemPosition())
                    .findViewById(R.id.city_name_tv)).getText().toString());

            Device.click(picker.findViewById(R.id.search));
            // Searching with an empty box shows the toast 请输入搜索内容, and "xyz" matches nothing, so
            // the empty-result layout shows.
            assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
            ((EditText) picker.findViewById(R.id.search_et)).setText("xyz");
            Device.click(picker.findViewById(R.id.search));
            assertTrue(picker.findViewById(R.id.empty_search_result_layout).isShown());
            Device.click(picker.findViewById(R.id.search));

            list.scrollToPosition(0);
            Device.run(100);
            // The hot cities are a GridView inside the list's first row; tapping item 1 must pick
            // 上海, as the label check below shows.
            GridView hot = Device.find(list, GridView.class);
            hot.performItemClick(hot.getChildAt(1), 1, 1);
        });
        assertEquals("上海", ((TextView) main.findViewById(R.id.tv_location_city)).getText().toString());
        shows(main, "本帮菜馆");

        pick(main, picker -> {
            shows(picker, "北京");
            // Relocating returns the located city: label 北京, code 1101, and the Beijing store back
            // on home.
            Device.click(picker.findViewById(R.id.relocate_tv));
        });
        assertEquals("北京", ((TextView) main.findViewById(R.id.tv_location_city)).getText().toString());
        assertEquals("1101", LocationCache.getInstance().getLocation("home_city_code"));
        shows(main, "四季涮肉（东直门店）");
    }

    @Test
    public void aSearchWithNoMatchCoversTheEarlierResults() {
        MainActivity main = Screens.main();
        Activity picker = pick(main, p -> {
            EditText search = p.findViewById(R.id.search_et);
            // Searching 州 fills the results with 广州. The test records the window position of the
            // first row, then types "qdao", which matches nothing.
            search.setText("州");
            Device.click(p.findViewById(R.id.search));
            RecyclerView results = p.findViewById(R.id.search_city_rv);
            assertTrue(Device.texts(results).contains("广州"));
            int[] at = new int[2];
            View row = results.getChildAt(0);
            row.getLocationInWindow(at);
            search.setText("qdao");
            Device.run(100);
            assertTrue(p.findViewById(R.id.empty_search_result_layout).isShown());
            assertFalse(Device.texts(results).contains("广州"));
            // a finger where the row 广州 was: the empty view takes it
            long t = SystemClock.uptimeMillis();
            // A down and an up 50 ms apart at the centre of where that row was make a tap. The
            // picker must not finish, so no row left from the earlier results took the touch.
            float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
            p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            p.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            Device.run(100);
            assertFalse(p.isFinishing());
            // The back icon closes the picker without a pick, and Main receives RESULT_CANCELED.
            p.findViewById(R.id.title_left_iv).performClick();
        });
        assertEquals(Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(picker).getResultCode());
    }
}
