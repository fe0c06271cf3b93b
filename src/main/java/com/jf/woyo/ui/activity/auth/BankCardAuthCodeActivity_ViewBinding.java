/*
 * Assigns BankCardAuthCodeActivity's @BindView fields from views found under a root view and sends
 * clicks on the reget-code and verify views to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the window's decor view as that root. unbind clears every field
 * and both click listeners, and a second call throws IllegalStateException because target is
 * already null.
 */
package com.jf.woyo.ui.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class BankCardAuthCodeActivity_ViewBinding implements Unbinder {
  private BankCardAuthCodeActivity target;

  /**
   * Keeps the verify button so unbind can remove its click listener.
   */
  private View view2131297127;

  /**
   * Keeps the reget-code view for the same purpose.
   */
  private View view2131296779;

  public BankCardAuthCodeActivity_ViewBinding(BankCardAuthCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardAuthCodeActivity_ViewBinding(final BankCardAuthCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup fail with an error that names the
    // quoted field.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mCountDownTv = Utils.findRequiredViewAsType(source, R.id.count_down_tv, "field 'mCountDownTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reget_code_tv, "field 'mRegetCodeTv' and method 'onViewClicked'");
    target.mRegetCodeTv = Utils.castView(view, R.id.reget_code_tv, "field 'mRegetCodeTv'", TextView.class);
    view2131296779 = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify_code_bt, "field 'mVerifyCodeBt' and method 'onViewClicked'");
    target.mVerifyCodeBt = Utils.castView(view, R.id.verify_code_bt, "field 'mVerifyCodeBt'", Button.class);
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BankCardAuthCodeActivity target = this.target;
    // target doubles as the bound flag; it is cleared before the fields so a repeated unbind fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mPhoneTv = null;
    target.mCountDownTv = null;
    target.mRegetCodeTv = null;
    target.mCodeEt = null;
    target.mVerifyCodeBt = null;

    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
  }
}
