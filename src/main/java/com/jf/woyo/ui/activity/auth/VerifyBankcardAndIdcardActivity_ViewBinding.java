/*
 * Looks up the views of a VerifyBankcardAndIdcardActivity layout and stores them in the activity's
 * fields. It also sends clicks on the two delete icons and the finish button to the activity's
 * onViewClicked(View). Every lookup is required, so the constructor fails if the layout lacks any
 * of these ids. unbind() later nulls the same fields and detaches the same listeners, and it may
 * succeed only once.
 */
package com.jf.woyo.ui.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class VerifyBankcardAndIdcardActivity_ViewBinding implements Unbinder {
    /**
     * unbind() uses this reference to reach the fields, then nulls it, which is how a second
     * unbind() call is detected.
     */
    private VerifyBankcardAndIdcardActivity target;

    /**
     * These three fields keep the clickable views so unbind() can detach their listeners without
     * looking the views up again.
     */
    private View view2131296526;
    private View view2131296547;
    private View view2131296462;

    public VerifyBankcardAndIdcardActivity_ViewBinding(VerifyBankcardAndIdcardActivity target) {
        // The window's decor view is used as the root, so ids anywhere in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public VerifyBankcardAndIdcardActivity_ViewBinding(final VerifyBankcardAndIdcardActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
        target.mBankcardNumEt = Utils.findRequiredViewAsType(source, R.id.bankcard_num_et, "field 'mBankcardNumEt'", EditText.class);
        target.mCardNumEt = Utils.findRequiredViewAsType(source, R.id.card_num_et, "field 'mCardNumEt'", EditText.class);
        // One lookup serves both the field and the click binding. castView then checks the type,
        // and the description string is put into the error raised when the view is missing or of
        // the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_bank_delete, "field 'mIvBankDelete' and method 'onViewClicked'");
        target.mIvBankDelete = Utils.castView(view, R.id.iv_bank_delete, "field 'mIvBankDelete'", ImageView.class);
        view2131296526 = view;
        // DebouncingOnClickListener ignores a click that comes before its reset after the previous
        // click has run, so a quick double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three views call the same handler and pass the clicked view, so the handler
                // can tell them apart by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_id_delete, "field 'mIvIdDelete' and method 'onViewClicked'");
        target.mIvIdDelete = Utils.castView(view, R.id.iv_id_delete, "field 'mIvIdDelete'", ImageView.class);
        view2131296547 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'mIvBankLogo'", ImageView.class);
        target.mBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_info, "field 'mBankInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.finish_bt, "field 'mFinishBt' and method 'onViewClicked'");
        target.mFinishBt = Utils.castView(view, R.id.finish_bt, "field 'mFinishBt'", Button.class);
        view2131296462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VerifyBankcardAndIdcardActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mBankcardNumEt = null;
        target.mCardNumEt = null;
        target.mIvBankDelete = null;
        target.mIvIdDelete = null;
        target.mIvBankLogo = null;
        target.mBankInfo = null;
        target.mFinishBt = null;

        // The listeners are removed before the references are dropped, so the views stop holding
        // the activity through the anonymous listener classes.
        view2131296526.setOnClickListener(null);
        view2131296526 = null;
        view2131296547.setOnClickListener(null);
        view2131296547 = null;
        view2131296462.setOnClickListener(null);
        view2131296462 = null;
    }
}
