/*
 * Binds MainActivity's tab views. iv_home fills mTabHome and, like tv_nearby_store and tv_me,
 * forwards clicks to onClickTab through a DebouncingOnClickListener. tv_home is only placed in
 * mTabTexts and gets no listener. unbind clears the fields and detaches each listener, and it
 * throws if the binding was already cleared.
 */
package com.jf.woyo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the activity fields
   * are nulled.
   */
  private View homeTabView;

  private View nearbyStoreTabView;

  private View meTabView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'mTabHome' and method 'onClickTab'");
    target.mTabHome = Utils.castView(view, R.id.iv_home, "field 'mTabHome'", ImageView.class);
    homeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nearby_store, "method 'onClickTab'");
    nearbyStoreTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me, "method 'onClickTab'");
    meTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(p0);
      }
    });
    // The array order nearby, home, me must match the positions 0, 1 and 2 that selectTab and
    // onClickTab use.
    target.mTabTexts = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.tv_nearby_store, "field 'mTabTexts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mTabTexts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'mTabTexts'", TextView.class));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHome = null;
    target.mTabTexts = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    homeTabView.setOnClickListener(null);
    homeTabView = null;
    nearbyStoreTabView.setOnClickListener(null);
    nearbyStoreTabView = null;
    meTabView.setOnClickListener(null);
    meTabView = null;
  }
}
