/*
 * Binds six views of the bank card screen to the activity's fields by id and type. The change-bind
 * text view is looked up once, cast for the field and kept raw, so unbind can remove its listener.
 * Its debounced click calls onClick, which opens the confirmation dialog. unbind clears the fields
 * and the listener, and works only once.
 */
package com.jf.woyo.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class BankCardManageActivity_ViewBinding implements Unbinder {
  private BankCardManageActivity target;

  private View tvChangeBindView;

  public BankCardManageActivity_ViewBinding(BankCardManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardManageActivity_ViewBinding(final BankCardManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", DefaultTitleView.class);
    target.bankcardBgIv = Utils.findRequiredViewAsType(source, R.id.bankcard_bg_iv, "field 'bankcardBgIv'", ImageView.class);
    target.bankIcIv = Utils.findRequiredViewAsType(source, R.id.bank_ic_iv, "field 'bankIcIv'", ImageView.class);
    target.bankcardNameTv = Utils.findRequiredViewAsType(source, R.id.bankcard_name_tv, "field 'bankcardNameTv'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    // The description string names both the field and the method in the error raised if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_change_bind, "field 'tvChangeBind' and method 'onClick'");
    // castView checks that the found view is a TextView and fails with the field description if it
    // is not.
    target.tvChangeBind = Utils.castView(view, R.id.tv_change_bind, "field 'tvChangeBind'", TextView.class);
    tvChangeBindView = view;
    // Quick repeated taps are debounced, so only one confirmation dialog opens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankCardManageActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.bankcardBgIv = null;
    target.bankIcIv = null;
    target.bankcardNameTv = null;
    target.tvCardNum = null;
    target.tvChangeBind = null;

    // Detaching the listener drops the anonymous class that captures the activity.
    tvChangeBindView.setOnClickListener(null);
    tvChangeBindView = null;
  }
}
