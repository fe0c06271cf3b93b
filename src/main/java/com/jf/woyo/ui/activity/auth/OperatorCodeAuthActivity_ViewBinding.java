/*
 * Connects OperatorCodeAuthActivity's @BindView fields and its @OnClick handler to views in the
 * layout, and undoes that on unbind. The constructor looks up each view by id, failing when a
 * required view is missing or has the wrong type. Clicks on the resend link and the verify button
 * go through debouncing listeners to onViewClicked, and unbind clears the fields and both
 * listeners.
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

public class OperatorCodeAuthActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private OperatorCodeAuthActivity target;

  /**
   * The two clickable views, kept so that unbind can detach their listeners.
   */
  private View view2131296779;

  private View view2131297127;

  public OperatorCodeAuthActivity_ViewBinding(OperatorCodeAuthActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OperatorCodeAuthActivity_ViewBinding(final OperatorCodeAuthActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mPhoneAuthTitle = Utils.findRequiredViewAsType(source, R.id.phone_auth_title, "field 'mPhoneAuthTitle'", TextView.class);
    target.mPhoneAuthSubtitle = Utils.findRequiredViewAsType(source, R.id.phone_auth_subtitle, "field 'mPhoneAuthSubtitle'", TextView.class);
    target.mPhoneAuthNumber = Utils.findRequiredViewAsType(source, R.id.phone_auth_number, "field 'mPhoneAuthNumber'", TextView.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
    target.mCountDownTv = Utils.findRequiredViewAsType(source, R.id.count_down_tv, "field 'mCountDownTv'", TextView.class);
    // Each clickable view is looked up once as a plain View to attach the listener, then cast to
    // fill the typed field.
    view = Utils.findRequiredView(source, R.id.reget_code_tv, "field 'mRegetCodeTv' and method 'onViewClicked'");
    target.mRegetCodeTv = Utils.castView(view, R.id.reget_code_tv, "field 'mRegetCodeTv'", TextView.class);
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_code_bt, "field 'mVerifyBt' and method 'onViewClicked'");
    target.mVerifyBt = Utils.castView(view, R.id.verify_code_bt, "field 'mVerifyBt'", Button.class);
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OperatorCodeAuthActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mPhoneAuthTitle = null;
    target.mPhoneAuthSubtitle = null;
    target.mPhoneAuthNumber = null;
    target.mCodeEt = null;
    target.mCountDownTv = null;
    target.mRegetCodeTv = null;
    target.mVerifyBt = null;

    // Detaching the listeners removes the views' reference back to the activity through target.
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
  }
}
