/*
 * Fills the shop-type text field of a ShopTypeAdapter.ShopTypeViewHolder from its item view, and
 * clears it in unbind.
 */
package com.jf.woyo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class ShopTypeAdapter$ShopTypeViewHolder_ViewBinding implements Unbinder {
  private ShopTypeAdapter.ShopTypeViewHolder target;

  public ShopTypeAdapter$ShopTypeViewHolder_ViewBinding(ShopTypeAdapter.ShopTypeViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when shop_type_tv is missing or is not a
    // TextView.
    target.mShopTypeTv = Utils.findRequiredViewAsType(source, R.id.shop_type_tv, "field 'mShopTypeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopTypeAdapter.ShopTypeViewHolder target = this.target;
    // A second unbind throws, because the target was dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopTypeTv = null;
  }
}
