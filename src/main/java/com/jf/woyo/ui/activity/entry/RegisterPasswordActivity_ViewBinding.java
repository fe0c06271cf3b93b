/*
 * Connects RegisterPasswordActivity's annotated fields to views found by id under a root view.
 * Taps from four views all go to the single onViewClicked(View), which tells them apart by id. The
 * visibility toggle and the login button are stored in fields and are clickable; the agreement
 * text and the checkbox row are clickable but get no field. Each clickable view is also kept in a
 * private field so unbind can detach its listener, and unbind throws IllegalStateException if it
 * is called a second time.
 */
package com.jf.woyo.ui.activity.entry;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.ClearableEditText;
import com.jf.woyo.ui.view.DefaultTitleView;

public class RegisterPasswordActivity_ViewBinding implements Unbinder {
  private RegisterPasswordActivity target;

  private View viewTrogglePsd;

  private View viewLoginBt;

  private View viewRegisterDeal;

  private View viewCheckDealLayout;

  public RegisterPasswordActivity_ViewBinding(RegisterPasswordActivity target) {
    // The window's decor view is the root, so the layout must already be set for the required
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterPasswordActivity_ViewBinding(final RegisterPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    view = Utils.findRequiredView(source, R.id.troggle_psd_visiable_bt, "field 'mTrogglePsdVisiableBt' and method 'onViewClicked'");
    target.mTrogglePsdVisiableBt = Utils.castView(view, R.id.troggle_psd_visiable_bt, "field 'mTrogglePsdVisiableBt'", ImageButton.class);
    viewTrogglePsd = view;
    // Like every listener here it is debouncing, so taps that follow one another too closely, for
    // example on the login button, are not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mInputPsdEt = Utils.findRequiredViewAsType(source, R.id.input_psd_et, "field 'mInputPsdEt'", ClearableEditText.class);
    target.mEnsurePsdEt = Utils.findRequiredViewAsType(source, R.id.ensure_psd_et, "field 'mEnsurePsdEt'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.login_bt, "field 'mLoginBt' and method 'onViewClicked'");
    target.mLoginBt = Utils.castView(view, R.id.login_bt, "field 'mLoginBt'", Button.class);
    viewLoginBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCheckDealBt = Utils.findRequiredViewAsType(source, R.id.check_deal_bt, "field 'mCheckDealBt'", CheckBox.class);
    // The error message names only the method, because this view has no field.
    view = Utils.findRequiredView(source, R.id.register_deal_tv, "method 'onViewClicked'");
    viewRegisterDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_deal_layout, "method 'onViewClicked'");
    viewCheckDealLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterPasswordActivity target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTrogglePsdVisiableBt = null;
    target.mInputPsdEt = null;
    target.mEnsurePsdEt = null;
    target.mLoginBt = null;
    target.mCheckDealBt = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    viewTrogglePsd.setOnClickListener(null);
    viewTrogglePsd = null;
    viewLoginBt.setOnClickListener(null);
    viewLoginBt = null;
    viewRegisterDeal.setOnClickListener(null);
    viewRegisterDeal = null;
    viewCheckDealLayout.setOnClickListener(null);
    viewCheckDealLayout = null;
  }
}
