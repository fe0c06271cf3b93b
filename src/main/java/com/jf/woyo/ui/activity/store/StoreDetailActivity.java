/*
 * Hosts a store page in a WebView and turns some of its links into native actions. setup reads the
 * shop id from the intent or from saved state, registers the retry listener, then configures and
 * loads the WebView. The id stays in shopInfo and is written back in onSaveInstanceState. Links
 * starting with casedetail open a case page in WebActivity, tel links open the dialer, and
 * checkstand links open the order screen, or the sign-in entry when the user is logged out. With
 * no connection the error view is shown, and its retry reloads the page once the network is back.
 */
package com.jf.woyo.ui.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.jf.lib.log.Logger;
import com.jf.lib.net.util.NetworkUtils;
import com.jf.woyo.R;
import com.jf.woyo.net.AppUrls;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.WebActivity;
import com.jf.woyo.ui.activity.consume.EditOrderActivity;
import com.jf.woyo.ui.activity.entry.UserEntryActivity;
import com.jf.woyo.ui.view.NetErrorView;
import com.jf.woyo.util.UserPreferences;

public class StoreDetailActivity extends BaseActivity implements NetErrorView.RetryListener {


    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.webViewProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.net_error_view)
    NetErrorView mNetErrorView;
    /**
     * Shop id received through start. It becomes the shopaid query value and is also the shop
     * passed to the order screen.
     */
    private String shopInfo;

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }


    /**
     * Puts the shop id under the shop_info extra, which setup reads back.
     */
    public static void start(Activity activity, String shopInfo) {
        Intent intent = new Intent(activity, StoreDetailActivity.class);
        intent.putExtra("shop_info", shopInfo);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_details_web;
    }

    @Override
    public void initStatusBar() {
        // Replaces the base status bar setup with a transparent one built with ImmersionBar. The
        // immersionBar field is declared in BaseActivity, not in this class.
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .transparentStatusBar()
                .init();
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        if(getIntent() != null){
          shopInfo = getIntent().getStringExtra("shop_info");
        }else{
            // This branch runs only when getIntent is null, and savedInstanceState must then be
            // non-null.
            shopInfo = savedInstanceState.getString("shop_info");
        }
        // The listener is registered before any load, so the retry button works even when the
        // first load is skipped because there is no network.
        mNetErrorView.setRetryButtonClickListener(this);
        checkMissingPermissions();
    }

    /**
     * Sets up the WebView: zoom with hidden controls, JavaScript, text autosizing and overview
     * mode, then the link and progress handlers, and finally loads the page or shows the error
     * view.
     */
    private void checkMissingPermissions() {
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        mWebView.getSettings().setLoadWithOverviewMode(true);


        //覆写shouldOverrideUrlLoading实现内部显示网页
        mWebView.setWebViewClient(new WebViewClient() {
            // 覆盖shouldOverrideUrlLoading 方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.logError("decoded url is   " + Uri.decode(url));
                // Each prefix is tested on the raw url, and the values are read from the parsed
                // Uri. Example: for casedetail?sid=5&title=A, sid 5 builds the detail address and
                // A becomes the page title.
                Uri uri = Uri.parse(url);
                if (url.startsWith("casedetail")) {
                    WebActivity.start(StoreDetailActivity.this, buildDetailUrl(uri.getQueryParameter("sid")), uri.getQueryParameter("title"));

                } else if (url.startsWith("tel")) {
                    // The Uri host is passed as the number, and dialPhone ignores it when it is
                    // empty.
                    dialPhone(uri.getHost());
                } else if (url.startsWith("checkstand")) {
                    if(UserPreferences.getInstance(StoreDetailActivity.this).isLoggedIn()){
                        // The Uri host is passed to the order screen together with the shop id.
                        EditOrderActivity.start(StoreDetailActivity.this,shopInfo,uri.getHost());
                    }else{
                        UserEntryActivity.start(StoreDetailActivity.this);
                    }

                } else {
                    // Any other link returns false, so the WebView loads it itself.
                    return false;
                }
                // Returning true for a handled link stops the WebView from navigating to it.
                return true;
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar follows progress from 0 to 100 and is hidden when a load reports 100.
                mProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Only this first load checks the network here. When offline, the error view stays until
        // onRetry finds a connection.
        if (NetworkUtils.isConnected()) {
            mWebView.loadUrl(buildShopUrl());
        } else {
            mNetErrorView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shop id under the same shop_info key that setup reads from the bundle.
        outState.putString("shop_info",shopInfo);
    }

    private String buildShopUrl(){
        UserPreferences preferences = UserPreferences.getInstance(this);
        // Example: shop S1, login id A1 and token T give base?shopaid=S1&loginaid=A1&tocken=T. The
        // values are joined without encoding.
        return AppUrls.StoreH5PageUrl + "?shopaid=" + shopInfo + "&loginaid=" + preferences.getString("aid") + "&tocken=" + preferences.getString("tocken");

    }
    private String buildDetailUrl(String sid){
        UserPreferences preferences = UserPreferences.getInstance(this);
        // Same pattern for a case page, keyed by the sid taken from a casedetail link.
        return AppUrls.CaseDetailPageUrl + "?sid=" + sid + "&loginaid=" + preferences.getString("aid") + "&tocken=" + preferences.getString("tocken");
    }


    private void dialPhone(String phoneNumber) {
        // A null or empty number is dropped, so no dialer opens.
        if (!TextUtils.isEmpty(phoneNumber)) {
            // ACTION_DIAL only fills in the dialer, and the user still places the call.
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(callIntent);
        }

    }

    @Override
    public void onRetry() {
        // If the device is still offline, nothing changes and the error view stays visible.
        if (NetworkUtils.isConnected()) {
            mNetErrorView.setVisibility(View.GONE);
            mWebView.loadUrl(buildShopUrl());
        }
    }
}
