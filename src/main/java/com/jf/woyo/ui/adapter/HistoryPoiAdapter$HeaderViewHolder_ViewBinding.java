/*
 * Binds the header holder's locating-state, current-place and relocate text views by id when
 * constructed, and nulls them again on unbind. Each lookup throws an exception naming the field if
 * the inflated layout lacks that id.
 */
package com.jf.woyo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class HistoryPoiAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private HistoryPoiAdapter.HeaderViewHolder target;

  public HistoryPoiAdapter$HeaderViewHolder_ViewBinding(HistoryPoiAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.mLocatingStateTv = Utils.findRequiredViewAsType(source, R.id.locate_state_tv, "field 'mLocatingStateTv'", TextView.class);
    target.mCurrentPoiTv = Utils.findRequiredViewAsType(source, R.id.current_poi_tv, "field 'mCurrentPoiTv'", TextView.class);
    target.mRelocateTv = Utils.findRequiredViewAsType(source, R.id.relocate_tv, "field 'mRelocateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryPoiAdapter.HeaderViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call finds null here and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocatingStateTv = null;
    target.mCurrentPoiTv = null;
    target.mRelocateTv = null;
  }
}
