/*
 * Binds the help screen's title bar and phone-service layout to the activity's fields. It also
 * gives three views debounced click listeners that all call onViewClicked(View) with the tapped
 * view, whose id selects the action. The one-argument constructor searches under the window's
 * decor view, and the required lookups throw, naming the field or method, when a view is missing
 * or has the wrong type. Each clickable view is kept in its own field, so unbind() can detach
 * every listener.
 */
package com.jf.woyo.ui.activity.me;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  private View view2131296895;

  private View view2131296390;

  private View view2131296488;

  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    // The service layout is both a bound field and a click source, so it is found generically and
    // then cast to FrameLayout.
    view = Utils.findRequiredView(source, R.id.tel_service_layout, "field 'mServiceLayout' and method 'onViewClicked'");
    target.mServiceLayout = Utils.castView(view, R.id.tel_service_layout, "field 'mServiceLayout'", FrameLayout.class);
    view2131296895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The common-problems and help-center views are click sources only; the activity has no field
    // for them, so only the listener reference is stored.
    view = Utils.findRequiredView(source, R.id.common_problems_layout, "method 'onViewClicked'");
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_center_layout, "method 'onViewClicked'");
    view2131296488 = view;
    // Debouncing on each entry keeps a rapid double tap from opening two web pages or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    // A second unbind() throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mServiceLayout = null;

    // All three stored views lose their listeners here, including the two that have no field on
    // the activity and could not be reached any other way.
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
  }
}
