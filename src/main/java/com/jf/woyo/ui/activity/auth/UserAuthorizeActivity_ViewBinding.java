/*
 * Attaches UserAuthorizeActivity's six annotated fields to views under a root view. Clicks on the
 * confirm text and on both agreement links go to the single onClick method, which tells them apart
 * by view id. unbind clears the fields, detaches all three click listeners, and throws if it is
 * called twice.
 */
package com.jf.woyo.ui.activity.auth;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class UserAuthorizeActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a repeated unbind is detected.
     */
    private UserAuthorizeActivity target;

    /**
     * The three click sources are kept only so unbind can remove their listeners.
     */
    private View view2131297087;
    private View view2131296995;
    private View view2131297067;

    public UserAuthorizeActivity_ViewBinding(UserAuthorizeActivity target) {
        // Defaults the root to the window's decor view, so ids are searched across the whole
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public UserAuthorizeActivity_ViewBinding(final UserAuthorizeActivity target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", DefaultTitleView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        // tv_sure is both a bound field and a click source, so it is looked up once and then cast
        // to TextView.
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        view2131297087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view itself, so onClick can switch on its id.
                target.onClick(p0);
            }
        });
        target.cbFirst = Utils.findRequiredViewAsType(source, R.id.cb_first, "field 'cbFirst'", CheckBox.class);
        target.cbSecond = Utils.findRequiredViewAsType(source, R.id.cb_second, "field 'cbSecond'", CheckBox.class);
        target.ivCompanyIcon = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompanyIcon'", ImageView.class);
        // The agreement links are not fields; they are looked up only to attach the listener.
        view = Utils.findRequiredView(source, R.id.tv_first_agreement, "method 'onClick'");
        view2131296995 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_second_agreement, "method 'onClick'");
        view2131297067 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserAuthorizeActivity target = this.target;
        // This guard makes sure the listeners are removed only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.tvNotice = null;
        target.tvSure = null;
        target.cbFirst = null;
        target.cbSecond = null;
        target.ivCompanyIcon = null;

        view2131297087.setOnClickListener(null);
        view2131297087 = null;
        view2131296995.setOnClickListener(null);
        view2131296995 = null;
        view2131297067.setOnClickListener(null);
        view2131297067 = null;
    }
}
