/*
 * Fills CardDetailActivity's title, tab, pager and button fields from views found by id and routes
 * debounced button clicks to apply(); unbind clears those fields and the click listener, and a
 * second unbind throws.
 */
package com.jf.woyo.ui.activity.card;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class CardDetailActivity_ViewBinding implements Unbinder {
  private CardDetailActivity target;

  private View view2131296301;

  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CardDetailActivity_ViewBinding(final CardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The button serves both a field and the click handler; its view is kept so unbind can remove
    // the listener later.
    view = Utils.findRequiredView(source, R.id.apply_now_bt, "field 'mApplyNowBt' and method 'apply'");
    target.mApplyNowBt = Utils.castView(view, R.id.apply_now_bt, "field 'mApplyNowBt'", Button.class);
    view2131296301 = view;
    // The debouncing listener drops rapid repeat clicks, so apply() does not start the same flow
    // twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
  }

  @Override
  public void unbind() {
    CardDetailActivity target = this.target;
    // target being null marks the bindings as already cleared, so a repeated call fails instead of
    // acting on nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mApplyNowBt = null;

    view2131296301.setOnClickListener(null);
    view2131296301 = null;
  }
}
