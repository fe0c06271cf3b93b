package com.jf.woyo.bill;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;

import java.util.ArrayList;
import java.util.List;

import stub.backend.Backend;
import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the bill tests share: data the other areas make (cards, purchases), the password pad, lists, results. */
final class BillSteps {
    private BillSteps() {
    }

    /** Gives a user a pay password ("123456") and, when asked, a bound bank card. */
    static void payReady(Backend server, Store.User u, boolean bankCard) {
        synchronized (server.store) {
            u.payPwd = Store.hash("123456");
            if (bankCard) server.wallet.bind(u, "BC" + u.aid, "6222021234567890123", u.phone);
        }
    }

    /** An instalment card (CT1002, limit 10000) for the user. */
    static Store.Card card(Backend server, Store.User u) {
        synchronized (server.store) {
            return server.store.issueCard(u, "CT1002", 10000, 365);
        }
    }

    /** A paid purchase at 王府井百货 and its order (state 4), as the payment area books them. */
    static Store.PayLog purchase(Backend server, Store.User u, Store.Card c, double amount, int periods, double rate) {
        synchronized (server.store) {
            String number = "O" + server.store.id();
            Store.PayLog p = server.store.recordPurchase(u, c, "S3002", "王府井百货", number, amount, periods, rate);
            Store.Order o = order(server, u, c, amount, "4");
            o.orderNumber = number;
            o.paylog = p.sid;
            return p;
        }
    }

    static Store.Order order(Backend server, Store.User u, Store.Card c, double amount, String state) {
        synchronized (server.store) {
            Store.Order o = new Store.Order();
            o.orderNumber = "O" + server.store.id();
            o.aid = u.aid;
            o.shopAid = "S3002";
            o.shopName = "王府井百货";
            o.cardid = c.cardid;
            o.amount = amount;
            o.state = state;
            o.time = server.store.now();
            server.store.orders.add(0, o);
            return o;
        }
    }

    /**
     * A user with records of every kind, oldest first: a statement of 200 bought 40 days ago and repaid overdue
     * (006a), a purchase of 600 in 3 instalments (102), a statement of 1000 split into 6 instalments (005a).
     */
    static Store.User userWithRecords(Backend server, Store.User u) {
        payReady(server, u, true);
        Store.Card c = card(server, u);
        purchase(server, u, c, 200, 1, 0);
        Store.Bill old = bills(server, u).get(0);
        synchronized (server.store) {
            old.t0 -= 40 * Store.DAY;
            old.t1 -= 40 * Store.DAY;
            old.t3 -= 40 * Store.DAY;
        }
        AppTest.call(server, u, "Api_REPAYMENTBILLS_A5_Repayment_Request", "billsIds", old.pbillId + "|1", "payPwd", "123456");
        purchase(server, u, c, 600, 3, 0.03);
        purchase(server, u, c, 1000, 1, 0);
        Store.Bill statement = bills(server, u).get(4);
        AppTest.call(server, u, "Api_BILLDETAILS_A5_BillPeriod_Request", "pbillId", statement.pbillId, "amount", "1000.00",
                "sid", "206", "payPwd", "123456");
        return u;
    }

    /** The app from its start, on its "me" tab. */
    static Activity meTab() {
        Activity main = Device.startApp(a -> { });
        Device.click(main.findViewById(R.id.tv_me));
        return main;
    }

    /** The user's bills, oldest first. */
    static List<Store.Bill> bills(Backend server, Store.User u) {
        List<Store.Bill> out = new ArrayList<>();
        synchronized (server.store) {
            for (Store.Bill b : server.store.bills) if (b.aid.equals(u.aid)) out.add(b);
        }
        return out;
    }

    static Store.PayLog lastLog(Backend server, Store.User u) {
        synchronized (server.store) {
            for (Store.PayLog p : server.store.paylogs) if (p.aid.equals(u.aid)) return p;
        }
        return null;
    }

    /** The rows a list shows, each as its texts joined by " | ". */
    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = Device.texts(list.getChildAt(i));
            if (!texts.isEmpty()) out.add(String.join(" | ", texts));
        }
        return out;
    }

    /** Scrolls a list to its end as the user's swipe does (a list of some 400 px showing part of its rows). */
    static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        list.scrollBy(0, 100000);
        Device.run(100);
    }

    /** Taps a row of a list (its item view) or a view of the row. */
    static void tapRow(RecyclerView list, int position, int viewId) {
        rows(list);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        Device.click(viewId == 0 ? h.itemView : h.itemView.findViewById(viewId));
    }

    /** Waits for the screen to start one of the given class (for a result or not), passing over others. */
    static org.robolectric.shadows.ShadowActivity.IntentForResult started(Activity from, Class<?> cls) {
        org.robolectric.shadows.ShadowActivity s = shadowOf(from);
        Device.waitFor(cls.getSimpleName() + " started from " + from.getClass().getSimpleName(), () -> {
            while (s.peekNextStartedActivityForResult() != null) {
                if (s.peekNextStartedActivityForResult().intent.getComponent().getClassName().equals(cls.getName())) {
                    return true;
                }
                s.getNextStartedActivityForResult();
            }
            return false;
        });
        return s.getNextStartedActivityForResult();
    }

    /** Forgets the screens started so far (the record is kept app-wide). */
    static void forgetStarted(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) {
            // dropped
        }
        while (shadowOf(a).getNextStartedActivityForResult() != null) {
            // dropped
        }
    }

    /** Starts the screen the given one started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(org.robolectric.shadows.ShadowActivity.IntentForResult started) {
        return (T) Device.launch(started.intent);
    }

    /** Whether the text holds every part. */
    static boolean has(String text, String... parts) {
        for (String p : parts) if (!text.contains(p)) return false;
        return true;
    }

    /** Waits until the screen shows the text. */
    static void waitText(Activity a, String text) {
        Device.waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> Device.texts(a).stream()
                .anyMatch(t -> t.contains(text)));
    }
}
