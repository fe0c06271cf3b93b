/*
 * Binds the DefaultTitleView fields to views found under a source view and routes clicks from the
 * four side views to onViewClicked. Each route goes through a DebouncingOnClickListener that drops
 * repeated clicks in quick succession. Every lookup is required, so a layout missing one of the
 * ids fails at bind time. The four clickable views are kept in fields so unbind can remove their
 * listeners; unbind also nulls the target's fields and may run only once.
 */
package com.jf.woyo.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class DefaultTitleView_ViewBinding implements Unbinder {
  private DefaultTitleView target;

  private View view2131296908;
  private View view2131296907;
  private View view2131296910;
  private View view2131296909;

  public DefaultTitleView_ViewBinding(DefaultTitleView target) {
    // The title view is its own root, so it is searched as the source.
    this(target, target);
  }

  public DefaultTitleView_ViewBinding(final DefaultTitleView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_tv, "field 'mTitleLeftTv' and method 'onViewClicked'");
    target.mTitleLeftTv = Utils.castView(view, R.id.title_left_tv, "field 'mTitleLeftTv'", TextView.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'mTitleLeftIv' and method 'onViewClicked'");
    target.mTitleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'mTitleLeftIv'", FrameLayout.class);
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The center title gets no click listener, so it is not stored for unbind.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_iv, "field 'mTitleRightIv' and method 'onViewClicked'");
    target.mTitleRightIv = Utils.castView(view, R.id.title_right_iv, "field 'mTitleRightIv'", ImageView.class);
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'onViewClicked'");
    target.mTitleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'", TextView.class);
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DefaultTitleView target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeftTv = null;
    target.mTitleLeftIv = null;
    target.mTitleTv = null;
    target.mTitleRightIv = null;
    target.mTitleRightTv = null;

    // Listeners are removed so the views no longer call back into the title view.
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
  }
}
