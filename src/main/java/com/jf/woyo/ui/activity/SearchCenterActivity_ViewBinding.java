/*
 * Wires SearchCenterActivity's views. It fills the mEtSearch and mIvClear fields from the given
 * root and routes clicks on the clear, back and search views to onClick. unbind undoes this
 * exactly once.
 */
package com.jf.woyo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class SearchCenterActivity_ViewBinding implements Unbinder {
  private SearchCenterActivity target;

  /**
   * Held only so unbind can detach its click listener; the same holds for the two view fields
   * below.
   */
  private View view2131296525;

  private View view2131297065;

  private View view2131296534;

  /**
   * Looks views up under the window's decor view, so the layout must already be set.
   */
  public SearchCenterActivity_ViewBinding(SearchCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchCenterActivity_ViewBinding(final SearchCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClick'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    view2131296534 = view;
    // The debouncing listener ignores rapid repeat clicks before passing the clicked view to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and search views get listeners only; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchCenterActivity target = this.target;
    // Calling unbind a second time throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mIvClear = null;

    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
  }
}
