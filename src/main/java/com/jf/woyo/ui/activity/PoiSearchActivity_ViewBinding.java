/*
 * Wires PoiSearchActivity's views and clicks. The constructor looks up each required view under
 * the given root and assigns it to the activity's fields. Clicks on the search, clear and title
 * back views are routed to onViewClicked. unbind clears those fields and listeners, and may run
 * only once.
 */
package com.jf.woyo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PoiSearchActivity_ViewBinding implements Unbinder {
  private PoiSearchActivity target;

  /**
   * Held only so unbind can remove the click listener set on it; the same holds for the two view
   * fields below.
   */
  private View view2131296826;

  private View view2131296907;

  private View view2131296534;

  /**
   * Looks views up under the window's decor view, so the activity's layout must already be set.
   */
  public PoiSearchActivity_ViewBinding(PoiSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PoiSearchActivity_ViewBinding(final PoiSearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws here, and the quoted text names the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = Utils.castView(view, R.id.search, "field 'mSearchTv'", TextView.class);
    view2131296826 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap cannot finish twice or
    // start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mPoiRv = Utils.findRequiredViewAsType(source, R.id.poi_rv, "field 'mPoiRv'", RecyclerView.class);
    target.mNoPoiView = Utils.findRequiredViewAsType(source, R.id.no_poi_view, "field 'mNoPoiView'", LinearLayout.class);
    // The title back view gets a listener only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onViewClicked'");
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PoiSearchActivity target = this.target;
    // A second unbind throws instead of failing on the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchTv = null;
    target.mSearchEt = null;
    target.mIvClear = null;
    target.mRefreshLayout = null;
    target.mPoiRv = null;
    target.mNoPoiView = null;

    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
  }
}
