/*
 * Shows one card's credit agreement in a WebView. launch puts the card id into the intent, setup
 * configures the WebView and ties a progress bar to its load events, and buildUrl combines that id
 * with the stored login values into the page address. Back steps through the page history before
 * leaving the activity.
 */
package com.jf.woyo.ui.activity.card;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.jf.woyo.R;
import com.jf.woyo.net.AppUrls;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.util.UserPreferences;

/**
 * 我的卡片-查看协议
 * 在 WebView 中打开所持卡片的授信额度协议页（ptype=1），卡号与登录凭证作为参数。
 */
public class MyCardAgreementActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    /**
     * Intent extra key; launch writes it and buildUrl reads it back.
     */
    private static final String CARD_ID = "com.jf.pinecone.ui.activity.card.MyCardAgreementActivity.card_id";

    private DefaultTitleView mTitleView;
    private ProgressBar mProgressBar;
    private WebView mWebView;

    public static void launch(Activity activity, String cardId) {
        Intent intent = new Intent(activity, MyCardAgreementActivity.class);
        intent.putExtra(CARD_ID, cardId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_card_agreement;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView = findViewById(R.id.title_view);
        mProgressBar = findViewById(R.id.agreement_progress_bar);
        mWebView = findViewById(R.id.agreement_web_view);
        mTitleView.setTitleText(getString(R.string.my_card_agreement_title));
        mTitleView.setTitleClickListener(this);

        // Pinch zoom works but the on-screen zoom buttons are hidden, and JavaScript runs in the
        // loaded page.
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown on every page start, including links followed inside the page, and hidden
                // again only when progress reaches 100 below.
                mProgressBar.setVisibility(View.VISIBLE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100, matching the bar's default maximum.
                mProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        mWebView.loadUrl(buildUrl());
    }

    /**
     * 与其他协议页一样带上 loginaid 和 tocken，卡片以 cardid 标识
     */
    private String buildUrl() {
        UserPreferences userPrefs = UserPreferences.getInstance(this);
        // The address carries ptype=1 and judge=0 plus cardid, loginaid and tocken; both login
        // values are read from UserPreferences each time the URL is built.
        return AppUrls.ProtocolPageUrl + "?ptype=1&judge=0&cardid=" + getIntent().getStringExtra(CARD_ID)
                + "&loginaid=" + userPrefs.getString("aid") + "&tocken=" + userPrefs.getString("tocken");
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history, so pages opened from the agreement are left
        // one at a time before the activity closes.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
