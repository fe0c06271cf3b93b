/*
 * Fills SimpleEmptyView's three view fields from a source view and clears them again.
 * ButterKnife.bind(target, view) builds one of these. Each lookup is checked for both its id and
 * its type.
 */
package com.jf.woyo.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class SimpleEmptyView_ViewBinding implements Unbinder {
  private SimpleEmptyView target;

  public SimpleEmptyView_ViewBinding(SimpleEmptyView target) {
    this(target, target);
  }

  public SimpleEmptyView_ViewBinding(SimpleEmptyView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the expected class.
    // A mistake in the layout therefore shows up in the constructor.
    target.rlEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rl_empty_layout, "field 'rlEmptyLayout'", RelativeLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first while the target's fields are still reset.
    // A second call throws.
    SimpleEmptyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEmptyLayout = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
  }
}
