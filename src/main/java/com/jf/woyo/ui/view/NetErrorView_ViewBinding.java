/*
 * Connects NetErrorView's retry_bt click to NetErrorView.retry() and can undo that connection.
 * ButterKnife.bind(target, view) builds one of these. The click goes through a
 * DebouncingOnClickListener, which drops rapid repeat taps.
 */
package com.jf.woyo.ui.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class NetErrorView_ViewBinding implements Unbinder {
  private NetErrorView target;

  private View view2131296787;

  public NetErrorView_ViewBinding(NetErrorView target) {
    this(target, target);
  }

  public NetErrorView_ViewBinding(final NetErrorView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if retry_bt is missing from source, so a layout without it fails
    // while binding, not on the first click.
    view = Utils.findRequiredView(source, R.id.retry_bt, "method 'retry'");
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. After the first one the button's listener is gone, so retry() can no
    // longer be reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296787.setOnClickListener(null);
    view2131296787 = null;
  }
}
