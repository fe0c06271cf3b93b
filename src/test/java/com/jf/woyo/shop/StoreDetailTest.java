/*
 * Tests of the store detail screen, which shows a server page in a WebView and turns taps on its
 * links into app screens. The links helper pulls a page's href values in order. The tap helper
 * passes a URL to the app's WebViewClient as a tapped link would and reports whether the app
 * handled it. The test checks the promotion case, phone dial and checkout links, signed out and
 * then signed in.
 */
package com.jf.woyo.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreDetailTest extends AppTest {
    /** The links of a page, in order. */
    static List<String> links(String page) {
        List<String> out = new ArrayList<>();
        // Captures each href value between double quotes; with the store page this gives three
        // links, in page order: the case, the phone and the checkout.
        Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        while (m.find()) out.add(m.group(1));
        return out;
    }

    /** Navigates the screen's WebView to the URL as a tap on the page's link would. */
    static boolean tap(WebView web, String url) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning true means the app took over the URL instead of letting the WebView load it.
        boolean handled = client.shouldOverrideUrlLoading(web, url);
        // Running the device lets any screen the client started be recorded before the caller
        // looks for it.
        Device.run(100);
        return handled;
    }

    @Test
    public void theStorePageLinksOpenTheCaseTheDialerAndTheCheckoutForASignedInUser() {
        MainActivity main = Screens.main();
        shows(main, "四季涮肉（东直门店）");
        Device.click(((ViewGroup) main.findViewById(R.id.ll_store_container)).getChildAt(0));
        Activity store = Device.follow(main);
        WebView web = Device.find(store, WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page is asked for with the store's id S3001 as its first query parameter, and more
        // parameters follow.
        assertTrue(url, url.startsWith(server.base() + "/AppH5/store.html?shopaid=S3001&"));
        String page = fetch(url);
        assertTrue(page.contains("四季涮肉（东直门店）") && page.contains("悦享生活卡") && page.contains("京味美食卡"));
        List<String> links = links(page);
        assertEquals(3, links.size());

        assertTrue(tap(web, links.get(0)));
        Intent caseDetail = Device.started(store);
        assertEquals("满100减10", caseDetail.getStringExtra("title"));
        assertTrue(fetch(caseDetail.getStringExtra("url")).contains("京味美食卡专享"));
        assertTrue(tap(web, links.get(1)));
        Intent dial = Device.started(store);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-64000001", dial.getDataString());
        assertTrue(tap(web, links.get(2)));
        // Signed out, the checkout link sends the user to the sign-in screen instead.
        assertTrue(Screens.startedClass(store).endsWith("UserEntryActivity"));

        signedIn();
        assertTrue(tap(web, links.get(2)));
        Intent checkout = Device.started(store);
        assertTrue(checkout.getComponent().getClassName().endsWith("EditOrderActivity"));
        // Signed in, the same link opens checkout with the store's id and name.
        assertEquals("S3001", checkout.getStringExtra("store_id"));
        assertEquals("四季涮肉（东直门店）", checkout.getStringExtra("store_name"));
        // The page's own URL is not taken over, so the WebView loads it itself.
        assertTrue(!tap(web, url));
    }
}
