/*
 * Looks up CodeActivity's view fields by id from a root view and sends clicks on the resend link
 * to onViewClicked through a debouncing listener. unbind clears the fields and detaches that
 * listener again.
 */
package com.jf.woyo.ui.activity.entry;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.CodeEditText;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.NumKeyBoard;

public class CodeActivity_ViewBinding implements Unbinder {
  private CodeActivity target;

  private View viewRegetCodeTv;

  public CodeActivity_ViewBinding(CodeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, naming the field in the
    // message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'mUserPhoneTv'", TextView.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", CodeEditText.class);
    target.mCountDownTv = Utils.findRequiredViewAsType(source, R.id.count_down_tv, "field 'mCountDownTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reget_code_tv, "field 'mRegetCodeTv' and method 'onViewClicked'");
    target.mRegetCodeTv = Utils.castView(view, R.id.reget_code_tv, "field 'mRegetCodeTv'", TextView.class);
    // The resend view is kept in its own field so unbind can still detach its listener after the
    // activity's field is cleared.
    viewRegetCodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mNumKeyBoard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'mNumKeyBoard'", NumKeyBoard.class);
  }

  @Override
  public void unbind() {
    CodeActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mUserPhoneTv = null;
    target.mCodeEt = null;
    target.mCountDownTv = null;
    target.mRegetCodeTv = null;
    target.mNumKeyBoard = null;

    // Detaching the listener drops the click handler's reference to the activity.
    viewRegetCodeTv.setOnClickListener(null);
    viewRegetCodeTv = null;
  }
}
