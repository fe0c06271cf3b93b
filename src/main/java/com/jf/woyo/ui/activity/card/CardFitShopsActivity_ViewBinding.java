/*
 * Wires CardFitShopsActivity to its layout. The constructor finds the title, both tab labels and
 * the pager by id and stores them in the activity's fields. It then puts debounced click listeners
 * on the two tab areas, both calling onViewClicked. The clickable views are kept so unbind can
 * detach the listeners; a second unbind throws.
 */
package com.jf.woyo.ui.activity.card;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

/**
 * Binds the title, the two tab labels and the pager, and sends clicks on both tab areas to onViewClicked;
 * unbind undoes both.
 */
public class CardFitShopsActivity_ViewBinding implements Unbinder {
  private CardFitShopsActivity target;

  private View nearbyShopsView;

  private View eShopsView;

  public CardFitShopsActivity_ViewBinding(CardFitShopsActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CardFitShopsActivity_ViewBinding(final CardFitShopsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mNearbyShopTab = Utils.findRequiredViewAsType(source, R.id.tv_shop_tab, "field 'mNearbyShopTab'", TextView.class);
    target.mEShopTab = Utils.findRequiredViewAsType(source, R.id.tv_eshop_tab, "field 'mEShopTab'", TextView.class);
    target.mShopsPager = Utils.findRequiredViewAsType(source, R.id.card_fit_shops_pager, "field 'mShopsPager'", ViewPager.class);
    // Both tab areas share onViewClicked, so the activity tells them apart by the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.nearby_shops_layout, "method 'onViewClicked'");
    nearbyShopsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eshops_layout, "method 'onViewClicked'");
    eShopsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardFitShopsActivity target = this.target;
    // A null target means unbind already ran, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mNearbyShopTab = null;
    target.mEShopTab = null;
    target.mShopsPager = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that capture the activity.
    nearbyShopsView.setOnClickListener(null);
    nearbyShopsView = null;
    eShopsView.setOnClickListener(null);
    eShopsView = null;
  }
}
