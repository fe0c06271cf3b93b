/*
 * Attaches this screen's view fields and click handlers to views found under a root view, then
 * detaches them on request. The constructor finds each required view, casts it into the activity's
 * field and routes its debounced clicks to onViewClicked or onClickDelete. unbind clears every
 * field and listener, and a second call throws.
 */
package com.jf.woyo.ui.activity.me;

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

public class VerifyNewPhoneActivity_ViewBinding implements Unbinder {

    private VerifyNewPhoneActivity target;

    public VerifyNewPhoneActivity_ViewBinding(VerifyNewPhoneActivity target) {
        // Uses the window's decor view as the root to search for the views.
        this(target, target.getWindow().getDecorView());
    }

    public VerifyNewPhoneActivity_ViewBinding(final VerifyNewPhoneActivity target, View source) {
        this.target = target;

        // The findRequired calls throw if an id is absent from the layout, and the error message
        // names the field and method involved.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
        View view = Utils.findRequiredView(source, R.id.get_code_bt, "field 'mGetCodeBt' and method 'onViewClicked'");
        target.mGetCodeBt = Utils.castView(view, R.id.get_code_bt, "field 'mGetCodeBt'", TextView.class);
        // The clickable view is kept so unbind can remove its listener later.
        getCodeBtView = view;
        // DebouncingOnClickListener ignores a tap that arrives while an earlier debounced tap is
        // still being handled, so a double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
        target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
        View view1 = Utils.findRequiredView(source, R.id.sure_bt, "field 'mSureBt' and method 'onViewClicked'");
        target.mSureBt = Utils.castView(view1, R.id.sure_bt, "field 'mSureBt'", Button.class);
        sureBtView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Reuses the view variable after the sure button used view1. Each clickable view is still
        // stored in its own field.
        view = Utils.findRequiredView(source, R.id.iv_phone_delete, "field 'mIvPhoneDelete' and method 'onClickDelete'");
        target.mIvPhoneDelete = Utils.castView(view, R.id.iv_phone_delete, "field 'mIvPhoneDelete'", ImageView.class);
        phoneDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDelete(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_code_delete, "field 'mIvCodeDelete' and method 'onClickDelete'");
        target.mIvCodeDelete = Utils.castView(view, R.id.iv_code_delete, "field 'mIvCodeDelete'", ImageView.class);
        codeDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDelete(v);
            }
        });
    }

    @Override
    public void unbind() {
        
        // Clearing target first makes any later unbind call throw instead of running twice.
        VerifyNewPhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.mTitleView = null;
        target.mGetCodeBt = null;
        target.mPhoneEt = null;
        target.mCodeEt = null;
        target.mSureBt = null;
        target.mIvPhoneDelete = null;
        target.mIvCodeDelete = null;

        // Removing the listeners stops their anonymous classes from keeping a reference to the
        // activity.
        this.getCodeBtView.setOnClickListener(null);
        this.getCodeBtView = null;
        this.sureBtView.setOnClickListener(null);
        this.sureBtView = null;
        this.phoneDeleteView.setOnClickListener(null);
        this.phoneDeleteView = null;
        this.codeDeleteView.setOnClickListener(null);
        this.codeDeleteView = null;
        
    }

    /**
     * These views are kept only so unbind can detach their listeners.
     */
    private View getCodeBtView;
    private View sureBtView;
    private View phoneDeleteView;
    private View codeDeleteView;

}
