/*
 * Shows a URL inside the app in a WebView, with a title bar and a progress bar. The URL, title and
 * back-lock flag come from the intent on first launch and from saved state after recreation.
 * In-page links stay in the WebView unless URLUtil rejects them, in which case they go to an
 * external app. Pages can call openCardDetail through the Android JavaScript bridge.
 */
package com.jf.woyo.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.card.WebCardDetailActivity;
import com.jf.woyo.ui.view.DefaultTitleView;

/**
 * APP 内部空间 webActivity
 */
public class WebActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

  private static String URL_KEY = "url";
  private static String TITLE_KEY = "title";
  /**
   * When true, back actions close the screen directly instead of stepping back through page
   * history.
   */
  private static String DISABLE_GO_BACK_KEY = "disable_go_back"; // 是否可以点击返回

  @BindView(R.id.title_view)
  DefaultTitleView mTitleView;
  @BindView(R.id.webView)
  WebView mWebView;
  @BindView(R.id.webViewProgressBar)
  ProgressBar mProgressBar;

  private String url;
  private String title;
  private boolean disableGoBack;

  public static void start(Activity activity, String url, String title) {
    Intent intent = new Intent(activity, WebActivity.class);
    intent.putExtra(URL_KEY, url);
    intent.putExtra(TITLE_KEY, title);
    activity.startActivity(intent);
  }

  public static void start(Activity activity, String url, String title, boolean disableGoBack) {
    Intent intent = new Intent(activity, WebActivity.class);
    intent.putExtra(URL_KEY, url);
    intent.putExtra(TITLE_KEY, title);
    intent.putExtra(DISABLE_GO_BACK_KEY, disableGoBack);
    activity.startActivity(intent);
  }

  @Override
  protected void setup(Bundle savedInstanceState) {
    // Remote debugging of page content is turned on only for debuggable builds on KitKat or later,
    // where the API exists.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
      WebView.setWebContentsDebuggingEnabled(true);
    }
    mTitleView.setTitleClickListener(this);
    // Saved state wins over the intent, so the page, title and back lock written by
    // onSaveInstanceState survive recreation.
    if (savedInstanceState != null) {
      disableGoBack = savedInstanceState.getBoolean(DISABLE_GO_BACK_KEY, false);
      url = savedInstanceState.getString(URL_KEY);
      title = savedInstanceState.getString(TITLE_KEY);
    } else {
      Intent intent = getIntent();
      disableGoBack = intent.getBooleanExtra(DISABLE_GO_BACK_KEY, false);
      url = intent.getStringExtra(URL_KEY);
      title = intent.getStringExtra(TITLE_KEY);
    }
    mTitleView.setTitleText(title);
    mWebView.getSettings().setSupportZoom(true);
    mWebView.getSettings().setBuiltInZoomControls(true);
    mWebView.getSettings().setDisplayZoomControls(false);
    mWebView.setWebViewClient(new PageViewClient());
    mWebView.setWebChromeClient(new ProgressChromeClient());
    mWebView.getSettings().setJavaScriptEnabled(true);
    mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
    mWebView.getSettings().setLoadWithOverviewMode(true);
    // Exposes this activity to page scripts as the object Android; only methods marked
    // JavascriptInterface, here openCardDetail, are callable.
    mWebView.addJavascriptInterface(this,"Android");
    mWebView.loadUrl(url);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(TITLE_KEY, title);
    outState.putString(URL_KEY, url);
    outState.putBoolean(DISABLE_GO_BACK_KEY, disableGoBack);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_web;
  }

  @Override
  public void onBackPressed() {
    if (!disableGoBack && mWebView.canGoBack()) {
      mWebView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void checkMissingPermissions() {
    if (!disableGoBack && mWebView.canGoBack()) {
      mWebView.goBack();
    } else {
      finish();
    }
  }

  @Override
  public void onRightClick() {

  }

  public class PageViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
      // Links URLUtil does not accept are offered to other apps via ACTION_VIEW, and if none can
      // handle them the link is silently dropped. Returning true in both branches keeps the
      // WebView from loading the link itself.
      if (!URLUtil.isValidUrl(request.getUrl().toString())) {
        try {
          startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
        } catch (ActivityNotFoundException e) {
          // no app can handle this link
        }
        return true;
      }
      webView.loadUrl(request.getUrl().toString());
      return true;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
      super.onPageFinished(webView, s);
      // Fills the title only when the caller passed none, so an explicit title is never replaced
      // by the page's own.
      if (TextUtils.isEmpty(mTitleView.getTitleText())) {
        mTitleView.setTitleText(webView.getTitle());
      }
    }
  }

  private class ProgressChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      mProgressBar.setProgress(newProgress);
      // At 100 the bar becomes invisible but keeps its layout space; any lower value shows it
      // again, for example when a new link starts loading.
      if (newProgress == 100) {
        mProgressBar.setVisibility(View.INVISIBLE);
      } else {
        mProgressBar.setVisibility(View.VISIBLE);
      }
    }
  }

  @JavascriptInterface
  public void openCardDetail(String id){
    // An empty or null id from the page is ignored.
    if (!TextUtils.isEmpty(id)){
      WebCardDetailActivity.start(this,id);
    }
  }
}
