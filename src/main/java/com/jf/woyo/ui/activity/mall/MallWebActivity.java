package com.jf.woyo.ui.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.consume.WebConsumeActivity;
import com.jf.woyo.ui.view.DefaultTitleView;

public class MallWebActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    /**
     * start writes these extra keys and setup reads them back, so both must use the same constants
     * or setup gets null.
     */
    private static String EXTRA_URL = "com.jf.pinecone.ui.activity.WebActivity.NewsUrl";
    private static String EXTRA_TITLE = "com.jf.pinecone.ui.activity.WebActivity.NewsTitle";

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.webViewProgressBar)
    ProgressBar mProgressBar;

    /**
     * Starting URL, kept so onBackPressed can tell when history has come back to the first page.
     */
    private String url;

    public static void start(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, MallWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // Remote debugging of web content is enabled only for debuggable builds, and only on API
        // 19 and up, where this static method exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        mTitleView.setTitleClickListener(this);

        Intent intent = getIntent();
        url = intent.getStringExtra(EXTRA_URL);
        String title = intent.getStringExtra(EXTRA_TITLE);

        mTitleView = findViewById(R.id.title_view);
        mTitleView.setTitleText(title);

        mProgressBar = findViewById(R.id.webViewProgressBar);

        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        // Both clients and JavaScript are set before loadUrl, so the very first load already
        // reports progress, runs scripts and passes through the URL override.
        mWebView.setWebViewClient(new MallWebViewClient());
        mWebView.setWebChromeClient(new ProgressChromeClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Example: start at page A and follow a link to B; back then returns to A. At A the URL
        // equals the start URL, so the activity closes even if earlier history entries (for
        // example redirects) remain.
        if (mWebView.canGoBack()) {
            if(mWebView.getUrl().equals(url)){
                super.onBackPressed();
            }else{
                mWebView.goBack();
            }
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void checkMissingPermissions() {
        // Unlike onBackPressed, this goes back through history without checking the starting URL
        // and finishes only when no history is left.
        if(mWebView.canGoBack()){
            mWebView.goBack();
        }else{
            finish();
        }
    }

    @Override
    public void onRightClick() {

    }


    /**
     * Mirrors load progress (0 to 100) onto the bar; at 100 the bar is made INVISIBLE, keeping its
     * space, while onPageFinished later sets it GONE.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            mProgressBar.setProgress(newProgress);
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        }
    }


    public class MallWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            // js://webview?appid=...&orderid=...&money=... opens the payment screen
            if(uri.getScheme().equals("js")){
                if(uri.getAuthority().equals("webview")){
                    String appid = uri.getQueryParameter("appid");
                    String orderId = uri.getQueryParameter("orderid");
                    String money = uri.getQueryParameter("money");
                    if(!TextUtils.isEmpty(appid) && !TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(money)){
                        WebConsumeActivity.start(MallWebActivity.this, appid, orderId, money);
                    }
                }
                return true;
            }

            // Non-js URLs are loaded explicitly into this same WebView and reported as handled, so
            // navigation never leaves the app.
            view.loadUrl(uri.toString());
            return true;
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            if(uri.getScheme().equals("js")){
                if(uri.getAuthority().equals("webview")){
                    String appid = uri.getQueryParameter("appid");
                    String orderId = uri.getQueryParameter("orderid");
                    String money = uri.getQueryParameter("money");
                    if(!TextUtils.isEmpty(appid) && !TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(money)){
                        WebConsumeActivity.start(MallWebActivity.this, appid, orderId, money);
                    }

                }
                return true;
            }

            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar is re-shown on every page start, including redirects and link loads, because
            // the previous load hid it.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
            // An empty page title keeps the title passed through start.
            if (!TextUtils.isEmpty(view.getTitle())) {
                mTitleView.setTitleText(view.getTitle());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }
}
