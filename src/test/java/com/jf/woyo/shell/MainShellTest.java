/*
 * Drives MainActivity's tabs, which are fragments tagged "0" to "4", through clicks, activity
 * results and the static broadcast senders, and checks which tab is visible and what the tabs
 * show. main() builds and sets up the activity through a controller kept in a field, so a test can
 * later deliver a new intent to it. The stub server's received map shows which requests a screen
 * made. Entries are removed before an action, so the wait sees only the new request.
 */
package com.jf.woyo.shell;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.ui.activity.entry.UserEntryActivity;
import com.jf.woyo.ui.activity.home.CityActivity;
import com.jf.woyo.ui.fragment.HomeFragment;
import com.jf.woyo.ui.fragment.MeFragment;
import com.jf.woyo.util.LocationCache;
import com.jf.woyo.util.UserPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A3, A4, A6: the main screen's tabs, its in-app broadcasts and the forced logout. */
public class MainShellTest extends AppTest {
    /**
     * Set by main(); aStaleTokenLogsOutAndOpensLogin uses it to deliver the forced-exit intent
     * back to the activity.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity main() {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(Device.app(), MainActivity.class)).setup();
        // Lets the tabs' posted loading run before the activity is handed out.
        Device.run(300);
        return controller.get();
    }

    private static Fragment tab(MainActivity main, String tag) {
        // Null when the tab's fragment has not been added yet, as with the Me tab before login.
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void meWhileLoggedOutGoesToLoginFirstAndMoreLinksReachTheOtherTabs() {
        MainActivity main = main();
        Device.click(main.findViewById(R.id.tv_me));
        // Tapping Me while logged out starts UserEntryActivity for a result and adds no Me
        // fragment; the result that comes after signing in then shows the Me tab.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(UserEntryActivity.class.getName(), login.intent.getComponent().getClassName());
        assertTrue(tab(main, "2") == null);
        signedIn();
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        Device.run(300);
        assertTrue(tab(main, "2").isVisible());

        // Home links: nearby stores opens tab 0, more cards opens tab 3 and more online stores
        // opens tab 4, each reached from the home tab.
        Device.click(main.findViewById(R.id.tv_nearby_store));
        assertTrue(tab(main, "0").isVisible());
        Device.click(main.findViewById(R.id.iv_home));
        Device.click(main.findViewById(R.id.iv_check_more_card));
        assertTrue(tab(main, "3").isVisible());
        Device.click(main.findViewById(R.id.iv_home));
        Device.click(main.findViewById(R.id.iv_check_more_online_store));
        assertTrue(tab(main, "4").isVisible());
    }

    @Test
    public void thePickedCityComesBackToHomeAndTheCardMarket() {
        MainActivity main = main();
        Device.click(main.findViewById(R.id.iv_check_more_card));
        Device.click(main.findViewById(R.id.iv_home));
        Device.click(main.findViewById(R.id.tv_location_city));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The city picker is started with request code 4, and its result goes back to
        // MainActivity.
        assertEquals(4, pick.requestCode);
        CityActivity city = Robolectric.buildActivity(CityActivity.class, pick.intent).setup().get();
        Device.run(300);
        Device.click(Device.findText(city, "上海"));
        assertTrue(city.isFinishing());
        // The picked city updates the home tab's label, the card market tab's label and the cached
        // home city code.
        Device.returnResult(main, city);
        Device.run(300);

        assertEquals("上海", ((TextView) main.findViewById(R.id.tv_location_city)).getText().toString());
        assertEquals("上海", ((TextView) tab(main, "3").getView().findViewById(R.id.location_city_tv)).getText().toString());
        assertEquals("310000", LocationCache.getInstance().getLocation("home_city_code"));
    }

    @Test
    public void broadcastsReachTheTabs() {
        signedIn();
        MainActivity main = main();
        server.received.remove("Api_ACCOUNT_A5_appuserInfo_Request");
        Device.click(main.findViewById(R.id.tv_me));
        HomeFragment home = (HomeFragment) tab(main, "1");
        MeFragment me = (MeFragment) tab(main, "2");
        Device.waitFor("the Me tab's refresh", () -> server.received.containsKey("Api_ACCOUNT_A5_appuserInfo_Request"));
        Device.run(500);

        // An unread message marks the home tab's message icon as selected and gives the Me tab's
        // message button the unread drawable, compared by resource id.
        MainActivity.sendUnreadMsgBroadcast(main, true);
        Device.run(100);
        assertTrue(home.getView().findViewById(R.id.iv_msg).isSelected());
        assertEquals(shadowOf(main.getResources().getDrawable(R.drawable.ic_me_msg_unread)).getCreatedFromResId(),
                shadowOf(me.getView().findViewById(R.id.msg_bt).getBackground()).getCreatedFromResId());

        server.received.remove("Api_HomePage_PersonHelper_A5_Request");
        // A consume state change makes the home tab reload its assistant lines.
        MainActivity.sendConsumeStateBroadcast(main, true);
        Device.waitFor("the assistant reload", () -> server.received.containsKey("Api_HomePage_PersonHelper_A5_Request"));

        Device.pause(900); // the receiver ignores a logout within 800 ms of the last throttled action
        // Calls clear2 on the user preferences before the logout broadcast; afterwards the home
        // badge is unselected and the home tab is visible.
        UserPreferences.getInstance(main).clear2();
        MainActivity.sendLoggingStateWithoutExit(main, false);
        Device.run(100);
        assertFalse("badge after logout", home.getView().findViewById(R.id.iv_msg).isSelected());
        assertTrue("home after logout", tab(main, "1").isVisible());
    }

    @Test
    public void aStaleTokenLogsOutAndOpensLogin() {
        Store.User u = signedIn();
        synchronized (server.store) {
            server.store.login(u); // logged in on another device: the token this one holds is stale
        }
        MainActivity main = main(); // the home tab asks for the assistant lines with the stale token
        // The rejected request makes the activity start an intent flagged as a forced exit, and by
        // then the user is no longer logged in.
        Device.waitFor("the forced exit", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertTrue(exit.getBooleanExtra("is_forced_exit", false));
        assertFalse(UserPreferences.getInstance(main).isLoggedIn());
        // Delivering that intent back shows the home tab and opens login.
        controller.newIntent(exit);
        Device.run(100);
        assertTrue(tab(main, "1").isVisible());
        assertEquals(UserEntryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
