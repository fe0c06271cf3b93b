/*
 * Fills the store screen's WebView, progress bar and error-view fields from its layout and sends
 * the back view's clicks to back. unbind clears those fields and the listener. setup reads all
 * three fields, so they stay null until this constructor has run.
 */
package com.jf.woyo.ui.activity.store;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.NetErrorView;

public class StoreDetailActivity_ViewBinding implements Unbinder {
    private StoreDetailActivity target;

    /**
     * Back view kept only so that unbind can detach its listener.
     */
    private View view2131296525;

    public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type, and the
        // message names the field.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.webViewProgressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.net_error_view, "field 'mNetErrorView'", NetErrorView.class);
        // The message text names the method that needed the back view.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view2131296525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken so that the fields can still be nulled after this.target is
        // cleared.
        StoreDetailActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mProgressBar = null;
        target.mNetErrorView = null;

        view2131296525.setOnClickListener(null);
        view2131296525 = null;
    }
}
