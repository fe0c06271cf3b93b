/*
 * Looks up LoginPasswordActivity's title, password field and buttons by id. Clicks on the login,
 * eye, clear and forgot-password buttons all go to the single onViewClicked handler, which tells
 * them apart by view id. Each clickable view is also kept in its own field so unbind can detach
 * its listener.
 */
package com.jf.woyo.ui.activity.entry;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class LoginPasswordActivity_ViewBinding implements Unbinder {
  private LoginPasswordActivity target;

  private View viewLoginBt;

  private View viewTrogglePsdVisiableBt;

  private View viewClearEtBt;

  private View viewForgetPsdBt;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginPasswordActivity_ViewBinding(final LoginPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mInputPsdEt = Utils.findRequiredViewAsType(source, R.id.input_psd_et, "field 'mInputPsdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_bt, "field 'mLoginBt' and method 'onViewClicked'");
    target.mLoginBt = Utils.castView(view, R.id.login_bt, "field 'mLoginBt'", Button.class);
    viewLoginBt = view;
    // Each debounced listener passes the clicked view on, which gives onViewClicked the id it
    // switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.troggle_psd_visiable_bt, "field 'mTrogglePsdVisiableBt' and method 'onViewClicked'");
    target.mTrogglePsdVisiableBt = Utils.castView(view, R.id.troggle_psd_visiable_bt, "field 'mTrogglePsdVisiableBt'", ImageButton.class);
    viewTrogglePsdVisiableBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_et_bt, "field 'mClearBt' and method 'onViewClicked'");
    target.mClearBt = Utils.castView(view, R.id.clear_et_bt, "field 'mClearBt'", ImageButton.class);
    viewClearEtBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The forgot-password button has no field on the activity; it is looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.forget_psd_bt, "method 'onViewClicked'");
    viewForgetPsdBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPasswordActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mInputPsdEt = null;
    target.mLoginBt = null;
    target.mTrogglePsdVisiableBt = null;
    target.mClearBt = null;

    // All four clickable views lose their listeners, including the forgot-password button that
    // never had an activity field.
    viewLoginBt.setOnClickListener(null);
    viewLoginBt = null;
    viewTrogglePsdVisiableBt.setOnClickListener(null);
    viewTrogglePsdVisiableBt = null;
    viewClearEtBt.setOnClickListener(null);
    viewClearEtBt = null;
    viewForgetPsdBt.setOnClickListener(null);
    viewForgetPsdBt = null;
  }
}
