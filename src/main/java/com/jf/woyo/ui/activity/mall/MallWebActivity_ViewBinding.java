/*
 * Binds the title view, WebView and progress bar of the activity to its fields by id, failing if a
 * view is missing or has another type. The one-argument constructor searches the window's decor
 * view. unbind nulls the fields and works only once.
 */
package com.jf.woyo.ui.activity.mall;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class MallWebActivity_ViewBinding implements Unbinder {
  private MallWebActivity target;

  public MallWebActivity_ViewBinding(MallWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MallWebActivity_ViewBinding(MallWebActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.webViewProgressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MallWebActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
