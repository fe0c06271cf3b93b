package com.jf.woyo.card;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.jf.woyo.AppTest;

import org.robolectric.Robolectric;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.backend.Backend;
import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the card tests share: a caller screen, the card H5 pages' part, results handed back as the system does. */
final class CardSteps {
    private CardSteps() {
    }

    /** A screen of some other app part that starts the card screens through their own start methods. */
    static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The page the screen's WebView loaded, as the server serves it. */
    static String page(Activity a) {
        return AppTest.fetch(shadowOf(Device.find(a, WebView.class)).getLastLoadedUrl());
    }

    /** The address a link of the loaded page takes when tapped: its href as the WebView resolves it against the page. */
    static String link(Activity a, String text) {
        String url = shadowOf(Device.find(a, WebView.class)).getLastLoadedUrl();
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(AppTest.fetch(url));
        assertTrue("a link " + text, m.find());
        return URI.create(url).resolve(m.group(1)).toString();
    }

    /** Does what the loaded card page does: its script navigates to the carddetail: URL it carries. */
    static void runPage(Activity a) {
        Matcher m = Pattern.compile("'(carddetail:\\{[^']*)'").matcher(page(a));
        assertTrue("the page navigates to carddetail:{", m.find());
        navigate(a, m.group(1));
    }

    /** A link of the page tapped (or a navigation the page makes). */
    static void navigate(Activity a, String url) {
        WebView web = Device.find(a, WebView.class);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        Device.run(100);
    }

    /** The screen the caller started last (waited for), checked to be of the class. */
    static Intent started(Activity caller, Class<?> cls) {
        Intent last = Device.started(caller);
        while (shadowOf(caller).getNextStartedActivity() != null) {
            // the screens it started before (the shadow hands them out latest first)
        }
        assertEquals(cls.getName(), last.getComponent().getClassName());
        return last;
    }

    /** Starts the screen of the class that the caller started, as the system does. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity caller, Class<T> cls) {
        return (T) Device.launch(started(caller, cls));
    }

    /** Hands a result to the caller for a screen it started (of another area, which is not run here). */
    static void answer(Activity caller, Intent request, int resultCode, Intent data) {
        shadowOf(caller).receiveResult(request, resultCode, data);
        Device.run(200);
    }

    /** The user has done every step the identity area offers: real name, account, phone, bank card, pay
     *  password, carrier and contact authorisation. */
    static void qualify(Backend server, Store.User u) {
        synchronized (server.store) {
            u.realName = "1";
            u.name = "张三";
            u.idCard = "110101" + u.aid + "0011";
            u.userAccount = "1";
            u.phonestate = "1";
            server.wallet.bind(u, "1", "6222020200112233445", u.phone);
            u.payPwd = Store.hash("123456");
            u.phoneAuthUntil = u.linkManAuthUntil = server.store.now() + 90 * Store.DAY;
        }
    }

    /** Moves the stand-in's clock past the review time of applications sent so far. */
    static void reviewTimePasses(Backend server) {
        server.store.clockOffset += stub.backend.Cards.REVIEW + 1000;
    }
}
