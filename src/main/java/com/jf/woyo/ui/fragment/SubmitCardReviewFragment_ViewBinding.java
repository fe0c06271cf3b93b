/*
 * Connects SubmitCardReviewFragment's three view fields to the views in its layout and sends
 * clicks on the submit button and the clear icon to onViewClicked. The constructor finds each view
 * by id, checks that it exists and has the right type, and keeps the two clickable views so unbind
 * can remove their listeners. unbind clears the fields and listeners, and it may be called only
 * once.
 */
package com.jf.woyo.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class SubmitCardReviewFragment_ViewBinding implements Unbinder {
  private SubmitCardReviewFragment target;

  /**
   * Kept only so unbind can detach the submit button's click listener.
   */
  private View view2131296884;

  /**
   * Kept only so unbind can detach the clear icon's click listener.
   */
  private View view2131296534;

  public SubmitCardReviewFragment_ViewBinding(final SubmitCardReviewFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit_review_bt, "field 'mSubmitReviewBt' and method 'onViewClicked'");
    target.mSubmitReviewBt = Utils.castView(view, R.id.submit_review_bt, "field 'mSubmitReviewBt'", Button.class);
    view2131296884 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mInputLimitEt = Utils.findRequiredViewAsType(source, R.id.input_limit_et, "field 'mInputLimitEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitCardReviewFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitReviewBt = null;
    target.mInputLimitEt = null;
    target.mIvClear = null;

    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
  }
}
