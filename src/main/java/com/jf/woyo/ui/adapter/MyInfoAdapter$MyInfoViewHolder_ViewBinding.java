/*
 * Binds the title text, icon, and horizontal and vertical divider views of an info item holder at
 * construction, and nulls them on unbind. The dividers are looked up as plain Views with no type
 * check. Any missing id throws while binding, and unbind throws if called a second time.
 */
package com.jf.woyo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class MyInfoAdapter$MyInfoViewHolder_ViewBinding implements Unbinder {
  private MyInfoAdapter.MyInfoViewHolder target;

  public MyInfoAdapter$MyInfoViewHolder_ViewBinding(MyInfoAdapter.MyInfoViewHolder target, View source) {
    this.target = target;

    target.mMyInfoTv = Utils.findRequiredViewAsType(source, R.id.my_tv, "field 'mMyInfoTv'", TextView.class);
    target.mMyInfoIv = Utils.findRequiredViewAsType(source, R.id.my_iv, "field 'mMyInfoIv'", ImageView.class);
    target.mHLine = Utils.findRequiredView(source, R.id.horizontal_line, "field 'mHLine'");
    target.mVLine = Utils.findRequiredView(source, R.id.vertical_line, "field 'mVLine'");
  }

  @Override
  public void unbind() {
    MyInfoAdapter.MyInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyInfoTv = null;
    target.mMyInfoIv = null;
    target.mHLine = null;
    target.mVLine = null;
  }
}
