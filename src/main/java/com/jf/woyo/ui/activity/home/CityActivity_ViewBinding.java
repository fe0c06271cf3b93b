/*
 * Connects CityActivity's view fields to views of its layout by id. It also routes clicks on the
 * clear icon, the relocate text, the search button and the back icon to onViewClicked. The
 * constructor must run after the layout is set, because every lookup is required. unbind reverses
 * this once by nulling the fields and detaching the four listeners.
 */
package com.jf.woyo.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.city.CitySlideView;

public class CityActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses it to refuse a second call.
   */
  private CityActivity target;

  /**
   * The search button, kept so unbind can detach its click listener.
   */
  private View view2131296826;

  /**
   * The clear icon, kept so unbind can detach its click listener.
   */
  private View view2131296534;

  /**
   * The relocate text, kept so unbind can detach its click listener.
   */
  private View view2131296782;

  /**
   * The title-bar back icon, which has no field in the activity and is kept only for unbind.
   */
  private View view2131296907;

  public CityActivity_ViewBinding(CityActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, quoting the description, when the id is missing or the view has the
    // wrong type.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    view2131296534 = view;
    // The debouncing listener drops further clicks until a reset posted after the first click has
    // run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCityNameTv = Utils.findRequiredViewAsType(source, R.id.city_name_tv, "field 'mCityNameTv'", TextView.class);
    target.mGpsTv = Utils.findRequiredViewAsType(source, R.id.gps_tv, "field 'mGpsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relocate_tv, "field 'mRelocateTv' and method 'onViewClicked'");
    target.mRelocateTv = Utils.castView(view, R.id.relocate_tv, "field 'mRelocateTv'", TextView.class);
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLetterSlideView = Utils.findRequiredViewAsType(source, R.id.letter_slide_view, "field 'mLetterSlideView'", CitySlideView.class);
    target.mCityRv = Utils.findRequiredViewAsType(source, R.id.city_rv, "field 'mCityRv'", RecyclerView.class);
    target.mSearchCityRv = Utils.findRequiredViewAsType(source, R.id.search_city_rv, "field 'mSearchCityRv'", RecyclerView.class);
    target.mEmptySearchView = Utils.findRequiredView(source, R.id.empty_search_result_layout, "field 'mEmptySearchView'");
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearchBt' and method 'onViewClicked'");
    target.mSearchBt = Utils.castView(view, R.id.search, "field 'mSearchBt'", TextView.class);
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAllCitiesLayout = Utils.findRequiredView(source, R.id.all_cities_layout, "field 'mAllCitiesLayout'");
    // Bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onViewClicked'");
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CityActivity target = this.target;
    // A second unbind throws here instead of failing later on views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mIvClear = null;
    target.mCityNameTv = null;
    target.mGpsTv = null;
    target.mRelocateTv = null;
    target.mLetterSlideView = null;
    target.mCityRv = null;
    target.mSearchCityRv = null;
    target.mEmptySearchView = null;
    target.mSearchBt = null;
    target.mAllCitiesLayout = null;

    // Removing the listeners drops the views' references to the activity through target.
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
  }
}
