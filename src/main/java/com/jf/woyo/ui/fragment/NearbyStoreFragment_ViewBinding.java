/*
 * Binds NearbyStoreFragment's seven view fields and routes clicks from six views to its single
 * troggleSortViewVisibility method, which branches on the view id. The constructor looks up each
 * required view by id, stores typed references on the fragment, and keeps the clickable views in
 * fields of its own. unbind clears the fragment's fields, removes each listener and drops those
 * references. Two of the clickable views are also fields on the fragment, and the other four are
 * held only here.
 */
package com.jf.woyo.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class NearbyStoreFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already released.
   */
  private NearbyStoreFragment target;

  private View nearbyLocationTvView;

  private View searchTvView;

  private View sortTypeLayoutView;

  private View sortConditionBgView;

  private View myCardAvailableTvView;

  private View allAvailableTvView;

  public NearbyStoreFragment_ViewBinding(final NearbyStoreFragment target, View source) {
    this.target = target;

    View view;
    // The location text is both a field and a click source, so it is fetched as a View first and
    // cast afterwards.
    view = Utils.findRequiredView(source, R.id.nearby_location_tv, "field 'mNearbyLocationTv' and method 'troggleSortViewVisibility'");
    target.mNearbyLocationTv = Utils.castView(view, R.id.nearby_location_tv, "field 'mNearbyLocationTv'", TextView.class);
    nearbyLocationTvView = view;
    // Each debouncing listener forwards the tapped view, so the fragment's switch on getId can
    // pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.troggleSortViewVisibility(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'mTvSearchHint' and method 'troggleSortViewVisibility'");
    target.mTvSearchHint = Utils.castView(view, R.id.search_tv, "field 'mTvSearchHint'", TextView.class);
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.troggleSortViewVisibility(p0);
      }
    });
    target.mSortTypeTv = Utils.findRequiredViewAsType(source, R.id.sort_type_tv, "field 'mSortTypeTv'", TextView.class);
    target.mShopSortRv = Utils.findRequiredViewAsType(source, R.id.shop_sort_rv, "field 'mShopSortRv'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mSortConditionView = Utils.findRequiredViewAsType(source, R.id.sort_condition_view, "field 'mSortConditionView'", ViewGroup.class);
    // Bound as a ViewStub; once the fragment inflates it, the stub leaves the hierarchy, but this
    // field still refers to it until unbind.
    target.mLocateManuallyViewStub = Utils.findRequiredViewAsType(source, R.id.viewstub_locate_manually, "field 'mLocateManuallyViewStub'", ViewStub.class);
    // The remaining four click sources have no field on the fragment, so only the references kept
    // here allow their listeners to be removed.
    view = Utils.findRequiredView(source, R.id.sort_type_layout, "method 'troggleSortViewVisibility'");
    sortTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.troggleSortViewVisibility(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_condition_bg_view, "method 'troggleSortViewVisibility'");
    sortConditionBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.troggleSortViewVisibility(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_card_available_tv, "method 'troggleSortViewVisibility'");
    myCardAvailableTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.troggleSortViewVisibility(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_available_tv, "method 'troggleSortViewVisibility'");
    allAvailableTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.troggleSortViewVisibility(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NearbyStoreFragment target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNearbyLocationTv = null;
    target.mTvSearchHint = null;
    target.mSortTypeTv = null;
    target.mShopSortRv = null;
    target.mViewPager = null;
    target.mSortConditionView = null;
    target.mLocateManuallyViewStub = null;

    // Removing the listeners breaks the link from each view to the listener that captures the
    // fragment.
    nearbyLocationTvView.setOnClickListener(null);
    nearbyLocationTvView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    sortTypeLayoutView.setOnClickListener(null);
    sortTypeLayoutView = null;
    sortConditionBgView.setOnClickListener(null);
    sortConditionBgView = null;
    myCardAvailableTvView.setOnClickListener(null);
    myCardAvailableTvView = null;
    allAvailableTvView.setOnClickListener(null);
    allAvailableTvView = null;
  }
}
