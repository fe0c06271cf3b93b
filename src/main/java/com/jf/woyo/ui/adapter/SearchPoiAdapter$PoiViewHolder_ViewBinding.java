/*
 * Fills the two text fields of a SearchPoiAdapter.PoiViewHolder from its item view, and clears
 * them again in unbind.
 */
package com.jf.woyo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class SearchPoiAdapter$PoiViewHolder_ViewBinding implements Unbinder {
  private SearchPoiAdapter.PoiViewHolder target;

  public SearchPoiAdapter$PoiViewHolder_ViewBinding(SearchPoiAdapter.PoiViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing from the layout or is not
    // a TextView; the quoted field name goes into that message.
    target.mPoiNameTv = Utils.findRequiredViewAsType(source, R.id.poi_name_tv, "field 'mPoiNameTv'", TextView.class);
    target.mPoiLocationTv = Utils.findRequiredViewAsType(source, R.id.poi_location_tv, "field 'mPoiLocationTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchPoiAdapter.PoiViewHolder target = this.target;
    // The target is dropped after the first unbind, so a second call fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPoiNameTv = null;
    target.mPoiLocationTv = null;
  }
}
