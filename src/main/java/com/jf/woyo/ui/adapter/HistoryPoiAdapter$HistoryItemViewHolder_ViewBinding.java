/*
 * Binds the one text view of a history row holder by id on construction and nulls it on unbind. A
 * missing id throws while binding, and a second unbind throws because the target reference is
 * cleared first.
 */
package com.jf.woyo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class HistoryPoiAdapter$HistoryItemViewHolder_ViewBinding implements Unbinder {
  private HistoryPoiAdapter.HistoryItemViewHolder target;

  public HistoryPoiAdapter$HistoryItemViewHolder_ViewBinding(HistoryPoiAdapter.HistoryItemViewHolder target, View source) {
    this.target = target;

    target.mHistoryPoiTv = Utils.findRequiredViewAsType(source, R.id.history_poi_tv, "field 'mHistoryPoiTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryPoiAdapter.HistoryItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryPoiTv = null;
  }
}
