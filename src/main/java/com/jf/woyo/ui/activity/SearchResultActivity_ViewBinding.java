/*
 * Connects SearchResultActivity's fields to views in its layout and routes clicks on the search
 * text and back icon to its onClick. The constructor must run after the content view is set, and
 * unbind reverses every assignment and may be called only once.
 */
package com.jf.woyo.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class SearchResultActivity_ViewBinding implements Unbinder {

  private SearchResultActivity target;

  /**
   * Kept only so unbind can detach the listener from the search text view.
   */
  private View view2131297065;

  private View view2131296525;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Searches from the window decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the quoted description names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131297065 = view;
    // The debouncing listener drops rapid repeated clicks before onClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fl_fragment_container, "field 'flFragmentContainer'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind fails here rather than clearing an already detached target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.flFragmentContainer = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
  }
}
