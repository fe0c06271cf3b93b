/*
 * Tests the WebActivity opened from a home banner. It checks that the page's script bridge opens a
 * card detail screen, that an in-page link loads in the same view, and that the title bar's back
 * button first goes back in the page history and then closes the screen. The shadow WebView's
 * history is filled by hand after each load, so back navigation has pages to go back to.
 */
package com.jf.woyo.shop;

import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.ui.activity.WebActivity;

import org.junit.Test;

import java.net.URL;
import java.util.Collections;
import java.util.Map;

import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPageTest extends AppTest {
    /** A tap on a link of the page, as the WebView reports it. */
    private static WebResourceRequest link(String url) {
        // Builds the request form of a link tap: a GET with a user gesture on the main frame, for
        // the newer shouldOverrideUrlLoading overload.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void aBannerPageOpensItsCardThroughTheBridgeAndTheTitleBackGoesBackThenCloses() throws Exception {
        MainActivity main = Screens.main();
        shows(main, "四季涮肉（东直门店）");
        ViewPager banner = Device.find(main.findViewById(R.id.banner), ViewPager.class);
        banner.getChildAt(0).performClick();
        WebActivity web = (WebActivity) Device.follow(main);
        WebView view = Device.find(web, WebView.class);
        String url = shadowOf(view).getLastLoadedUrl();
        assertEquals(server.base() + "/AppH5/newcomer.html", url);
        shadowOf(view).pushEntryToHistory(url); // the WebView's history once the page has loaded
        String page = fetch(url);
        // The banner page calls the bridge registered as Android with the card type id.
        assertTrue(page, page.contains("Android.openCardDetail('CT1001')"));
        ((WebActivity) shadowOf(view).getJavascriptInterface("Android")).openCardDetail("CT1001");
        // The registered bridge object is the WebActivity itself; calling openCardDetail directly,
        // as the page's script would, starts card detail with the id.
        assertEquals("CT1001", Device.started(web)
                .getStringExtra("com.jf.pinecone.ui.activity.card.CardDetailActivity.card_type_id"));

        // The page's first link is relative, so it is resolved against the page's URL.
        String rules = new URL(new URL(url), StoreDetailTest.links(page).get(0)).toString();
        assertTrue(fetch(rules).contains("常见问题"));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link(rules)));
        // The activity handles the link by loading it in the same view, which becomes the current
        // URL.
        assertEquals(rules, view.getUrl());
        shadowOf(view).pushEntryToHistory(rules);
        Device.click(web.findViewById(R.id.title_left_iv));
        assertEquals(url, view.getUrl());
        // The first back press goes back one history entry and keeps the screen open.
        assertFalse(web.isFinishing());
        Device.click(web.findViewById(R.id.title_left_iv));
        // With no earlier entry left, the second back press closes the screen.
        assertTrue(web.isFinishing());
    }
}
