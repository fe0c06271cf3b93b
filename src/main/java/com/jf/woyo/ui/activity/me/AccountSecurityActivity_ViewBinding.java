/*
 * Assigns six view fields of the account security screen and attaches a debouncing click listener
 * to four rows. Each listener forwards to onViewClicked, which switches on the view id. The
 * pay-password row needs only one lookup, which serves both as a field and as a click target. The
 * clicked views are kept so unbind can detach their listeners; unbind works once and throws on a
 * second call.
 */
package com.jf.woyo.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  /**
   * These four references exist only so unbind can remove the listeners it attached.
   */
  private View modifyPayPsdLayoutView;

  private View goAuthLayoutView;

  private View modifyPhoneLayoutView;

  private View modifyLoginPasswordLayoutView;

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'mUsernameTv'", TextView.class);
    target.mRealnameAuthStateTv = Utils.findRequiredViewAsType(source, R.id.realname_auth_state_tv, "field 'mRealnameAuthStateTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mSetPayPsdTv = Utils.findRequiredViewAsType(source, R.id.set_pay_psd_tv, "field 'mSetPayPsdTv'", TextView.class);
    // The description string goes into the exception message when the id is not found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.modify_pay_password_layout, "field 'mModifyPayPsdLayout' and method 'onViewClicked'");
    target.mModifyPayPsdLayout = view;
    modifyPayPsdLayoutView = view;
    // DebouncingOnClickListener suppresses repeated clicks arriving in quick succession, so a
    // double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_auth_layout, "method 'onViewClicked'");
    goAuthLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_phone_layout, "method 'onViewClicked'");
    modifyPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_login_password_layout, "method 'onViewClicked'");
    modifyLoginPasswordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mUsernameTv = null;
    target.mRealnameAuthStateTv = null;
    target.mPhoneTv = null;
    target.mSetPayPsdTv = null;
    target.mModifyPayPsdLayout = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    modifyPayPsdLayoutView.setOnClickListener(null);
    modifyPayPsdLayoutView = null;
    goAuthLayoutView.setOnClickListener(null);
    goAuthLayoutView = null;
    modifyPhoneLayoutView.setOnClickListener(null);
    modifyPhoneLayoutView = null;
    modifyLoginPasswordLayoutView.setOnClickListener(null);
    modifyLoginPasswordLayoutView = null;
  }
}
