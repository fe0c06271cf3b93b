/*
 * Binds the mall screen's views from a root view into MallFragment's fields and sends clicks on
 * five views to the fragment's onViewClicked through debouncing listeners. The constructor does
 * the binding, and unbind undoes it. The click views are kept in this object so that unbind can
 * detach their listeners. unbind may run only once, because target is cleared on the first call.
 */
package com.jf.woyo.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class MallFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. A null value means the bindings are already cleared.
   */
  private MallFragment target;

  /**
   * Kept only so unbind can remove the listener from each clickable view after the fragment fields
   * are nulled.
   */
  private View searchViewRef;
  private View sortConditionBgViewRef;
  private View sortTypeLayoutRef;
  private View myCardAvailableRef;
  private View allAvailableRef;

  /**
   * Each findRequired call fails when its id is missing from source, and the quoted text names the
   * field or method in the error. A layout without any of these ids therefore cannot be bound.
   */
  public MallFragment_ViewBinding(final MallFragment fragment, View source) {
    this.target = fragment;

    View view;
    fragment.mSortTypeTv = Utils.findRequiredViewAsType(source, R.id.sort_type_tv, "field 'mSortTypeTv'", TextView.class);
    // search_tv is both a field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'mTvSearchHint' and method 'onViewClicked'");
    fragment.mTvSearchHint = Utils.castView(view, R.id.search_tv, "field 'mTvSearchHint'", TextView.class);
    searchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.mEhopSortRv = Utils.findRequiredViewAsType(source, R.id.shop_sort_rv, "field 'mEhopSortRv'", RecyclerView.class);
    fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The background view is stored as a plain View because the field needs no cast.
    view = Utils.findRequiredView(source, R.id.sort_condition_bg_view, "field 'mSortConditionBgView' and method 'onViewClicked'");
    fragment.mSortConditionBgView = view;
    sortConditionBgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.mSortConditionView = Utils.findRequiredViewAsType(source, R.id.sort_condition_view, "field 'mSortConditionView'", ViewGroup.class);
    // sort_type_layout, my_card_available_tv and all_available_tv get only a click binding and no
    // fragment field.
    view = Utils.findRequiredView(source, R.id.sort_type_layout, "method 'onViewClicked'");
    sortTypeLayoutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_card_available_tv, "method 'onViewClicked'");
    myCardAvailableRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_available_tv, "method 'onViewClicked'");
    allAvailableRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MallFragment target = this.target;
    // A second call throws instead of silently passing, because the references below are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are released.
    target.mSortTypeTv = null;
    target.mTvSearchHint = null;
    target.mEhopSortRv = null;
    target.mViewPager = null;
    target.mSortConditionBgView = null;
    target.mSortConditionView = null;

    // Clearing each listener drops the anonymous listener, and with it the captured fragment, from
    // views that may still be alive.
    searchViewRef.setOnClickListener(null);
    searchViewRef = null;
    sortConditionBgViewRef.setOnClickListener(null);
    sortConditionBgViewRef = null;
    sortTypeLayoutRef.setOnClickListener(null);
    sortTypeLayoutRef = null;
    myCardAvailableRef.setOnClickListener(null);
    myCardAvailableRef = null;
    allAvailableRef.setOnClickListener(null);
    allAvailableRef = null;
  }
}
