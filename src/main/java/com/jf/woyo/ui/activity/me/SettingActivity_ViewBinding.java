/*
 * Binds the title view and checkbox of SettingActivity and makes the logout button call
 * onViewClicked through a DebouncingOnClickListener. The button reference is kept so that unbind
 * can detach the listener as well as clear the fields.
 */
package com.jf.woyo.ui.activity.me;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View loginOutBt;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mMsgCb = Utils.findRequiredViewAsType(source, R.id.msg_cb, "field 'mMsgCb'", CheckBox.class);
    View view;
    // This lookup throws if the button is missing, so the layout must contain it even though no
    // field holds it.
    view = Utils.findRequiredView(source, R.id.login_out_bt, "method 'onViewClicked'");
    loginOutBt = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not build two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mMsgCb = null;

    // Removing the listener stops the button from calling back into a target that has been
    // unbound.
    loginOutBt.setOnClickListener(null);
      loginOutBt = null;
  }
}
