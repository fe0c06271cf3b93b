/*
 * Connects AuthCenterActivity's annotated fields to views found by id under a root view and routes
 * taps on the contact and phone rows to its onClick. Each lookup throws if a required view is
 * missing or has the wrong type. unbind reverses all of it, nulling every field and removing both
 * click listeners, and a second unbind throws IllegalStateException.
 */
package com.jf.woyo.ui.activity.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class AuthCenterActivity_ViewBinding implements Unbinder {
  private AuthCenterActivity target;

  /**
   * Holds the contact row so unbind can remove its click listener.
   */
  private View view2131296795;

  /**
   * Holds the phone row for the same reason.
   */
  private View view2131296802;

  public AuthCenterActivity_ViewBinding(AuthCenterActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AuthCenterActivity_ViewBinding(final AuthCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    // The contact row is both a field and a click target, so it is found once as a plain View,
    // then cast and kept.
    view = Utils.findRequiredView(source, R.id.rl_contact_auth_item, "field 'mContactAuthItem' and method 'onClick'");
    target.mContactAuthItem = Utils.castView(view, R.id.rl_contact_auth_item, "field 'mContactAuthItem'", RelativeLayout.class);
    view2131296795 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone_auth_item, "field 'mPhoneAuthItem' and method 'onClick'");
    target.mPhoneAuthItem = Utils.castView(view, R.id.rl_phone_auth_item, "field 'mPhoneAuthItem'", RelativeLayout.class);
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContactAuthorized = Utils.findRequiredViewAsType(source, R.id.iv_contact_authorized, "field 'mContactAuthorized'", ImageView.class);
    target.mPhoneAuthorized = Utils.findRequiredViewAsType(source, R.id.iv_phone_authorized, "field 'mPhoneAuthorized'", ImageView.class);
    target.mContactAuthState = Utils.findRequiredViewAsType(source, R.id.tv_contact_auth_state, "field 'mContactAuthState'", TextView.class);
    target.mPhoneAuthState = Utils.findRequiredViewAsType(source, R.id.tv_phone_auth_state, "field 'mPhoneAuthState'", TextView.class);
    target.mContactAuthNotice = Utils.findRequiredViewAsType(source, R.id.tv_contact_auth_notice, "field 'mContactAuthNotice'", TextView.class);
    target.mPhoneAuthNotice = Utils.findRequiredViewAsType(source, R.id.tv_phone_auth_notice, "field 'mPhoneAuthNotice'", TextView.class);
    target.mContactAuthExpiration = Utils.findRequiredViewAsType(source, R.id.tv_contact_auth_expire_date, "field 'mContactAuthExpiration'", TextView.class);
    target.mPhoneAuthExpiration = Utils.findRequiredViewAsType(source, R.id.tv_phone_auth_expire_date, "field 'mPhoneAuthExpiration'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthCenterActivity target = this.target;
    // target is cleared just below, so a null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mContactAuthItem = null;
    target.mPhoneAuthItem = null;
    target.mContactAuthorized = null;
    target.mPhoneAuthorized = null;
    target.mContactAuthState = null;
    target.mPhoneAuthState = null;
    target.mContactAuthNotice = null;
    target.mPhoneAuthNotice = null;
    target.mContactAuthExpiration = null;
    target.mPhoneAuthExpiration = null;

    // Removing the listeners stops the row views from keeping the activity reachable after unbind.
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;
  }
}
