/*
 * Connects CardMarketFragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view in source and casts it into the matching field. For four
 * clickable views it installs a debouncing listener that forwards to onViewClicked and keeps those
 * views in fields. unbind reverses this by clearing the fragment's view fields and detaching the
 * listeners, and it can succeed only once.
 */
package com.jf.woyo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.NetErrorView;
import com.jf.woyo.ui.view.SimpleEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardMarketFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private CardMarketFragment target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener.
   */
  private View view2131296607;

  private View view2131296842;

  private View view2131296866;

  private View view2131296870;

  public CardMarketFragment_ViewBinding(final CardMarketFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these views breaks binding at once.
    view = Utils.findRequiredView(source, R.id.location_city_tv, "field 'mLocationCityTv' and method 'onViewClicked'");
    target.mLocationCityTv = Utils.castView(view, R.id.location_city_tv, "field 'mLocationCityTv'", TextView.class);
    view2131296607 = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one before it
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'mTvSearchHint' and method 'onViewClicked'");
    target.mTvSearchHint = Utils.castView(view, R.id.search_tv, "field 'mTvSearchHint'", TextView.class);
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_type_tv, "field 'mSortTypeTv' and method 'onViewClicked'");
    target.mSortTypeTv = Utils.castView(view, R.id.sort_type_tv, "field 'mSortTypeTv'", TextView.class);
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.mCardsRv = Utils.findRequiredViewAsType(source, R.id.cards_rv, "field 'mCardsRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSortConditionView = Utils.findRequiredViewAsType(source, R.id.sort_condition_view, "field 'mSortConditionView'", ViewGroup.class);
    target.mCardsSortRv = Utils.findRequiredViewAsType(source, R.id.cards_sort_rv, "field 'mCardsSortRv'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", SimpleEmptyView.class);
    target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.net_error_view, "field 'mNetErrorView'", NetErrorView.class);
    // The backdrop has a click handler but no field, so it is only looked up and kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.sort_condition_bg_view, "method 'onViewClicked'");
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CardMarketFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationCityTv = null;
    target.mTvSearchHint = null;
    target.mSortTypeTv = null;
    target.mCardsRv = null;
    target.mRefreshLayout = null;
    target.mSortConditionView = null;
    target.mCardsSortRv = null;
    target.mEmptyView = null;
    target.mNetErrorView = null;

    // Removing the listeners drops their reference to the fragment captured in the constructor.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
  }
}
