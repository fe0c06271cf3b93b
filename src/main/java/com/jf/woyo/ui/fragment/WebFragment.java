/*
 * Loads one URL, passed in through the fragment's arguments, into a zoomable WebView with
 * JavaScript enabled.
 */
package com.jf.woyo.ui.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.jf.woyo.R;

/**
 * 显示网页的Fragment，页面内的链接在同一个WebView中打开
 */
public class WebFragment extends BaseFragment {

    private static final String ARG_URL = "com.jf.pinecone.ui.fragment.WebFragment.url";

    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Keeping the URL in the arguments bundle lets the framework restore it when the fragment is
     * recreated; initView reads it from there.
     */
    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected boolean isImmersive() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        // A plain WebViewClient makes the WebView load followed links itself rather than handing
        // them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // getArguments is set only by newInstance, so a fragment built any other way has no URL to
        // load.
        mWebView.loadUrl(getArguments().getString(ARG_URL));
    }

    /**
     * Null until the fragment's view has been created and bound.
     */
    public WebView getWebView() {
        return mWebView;
    }
}
