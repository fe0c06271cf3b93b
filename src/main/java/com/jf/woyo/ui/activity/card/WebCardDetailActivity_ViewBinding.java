/*
 * Finds WebCardDetailActivity's views by id and stores them in its fields, and sends clicks on the
 * apply button to apply() through a debouncing listener. unbind() clears the fields and the
 * listener and may run only once.
 */
package com.jf.woyo.ui.activity.card;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class WebCardDetailActivity_ViewBinding implements Unbinder {
  private WebCardDetailActivity target;

  private View view2131296301;

  public WebCardDetailActivity_ViewBinding(WebCardDetailActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WebCardDetailActivity_ViewBinding(final WebCardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.webViewProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mApplyLayout = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'mApplyLayout'", LinearLayout.class);
    // The apply button is found once as a plain View, so the same object becomes mApplyNowBt and
    // gets the click listener; it is kept so unbind() can remove that listener.
    view = Utils.findRequiredView(source, R.id.apply_now_bt, "field 'mApplyNowBt' and method 'apply'");
    target.mApplyNowBt = Utils.castView(view, R.id.apply_now_bt, "field 'mApplyNowBt'", TextView.class);
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.apply();
      }
    });
  }

  @Override
  public void unbind() {
    WebCardDetailActivity target = this.target;
    // A second unbind() call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mProgressBar = null;
    target.mWebView = null;
    target.mApplyLayout = null;
    target.mApplyNowBt = null;

    view2131296301.setOnClickListener(null);
    view2131296301 = null;
  }
}
