/*
 * Builds a dialog that shows which account checks a user has passed: real-name authentication, a
 * bound bank card and a set payment password. showAuthDialog inflates the auth layout and creates
 * a UserAuthChecker for the given user. Each check decides whether its icon is shown, and the
 * positive button hands the click to the caller's listener.
 */
package com.jf.woyo.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jf.woyo.R;
import com.jf.woyo.model.entity.User;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.ui.view.dialog.PineConeDialog.PositiveClickListener;
import com.jf.woyo.util.UserAuthChecker;

public class AuthDialogs {

    /**
     * Returns the created dialog without calling show on it. A null listener turns the positive
     * click into a no-op here.
     */
    public static PineConeDialog showAuthDialog(Context context, User user,
                                                final PositiveClickListener listener) {
        View dialogContentView = LayoutInflater.from(context).inflate(R.layout.dialog_auth, null);
        ImageView realNameAuthIv = (ImageView) dialogContentView.findViewById(R.id.realname_auth_iv);
        ImageView  bankCardAuthIv = (ImageView) dialogContentView.findViewById(R.id.bankcard_auth_iv);
        ImageView payPasswordIv = (ImageView) dialogContentView.findViewById(R.id.set_paypassword_iv);

        // Each icon is VISIBLE only when its check passes and GONE otherwise, so failed checks
        // take no space in the layout.
        UserAuthChecker authChecker = new UserAuthChecker(user);
        payPasswordIv.setVisibility(authChecker.hasPayPassword() ? View.VISIBLE : View.GONE);
        bankCardAuthIv.setVisibility(authChecker.isBankCardBound() ? View.VISIBLE : View.GONE);
        realNameAuthIv.setVisibility(authChecker.isRealNameAuthed() ? View.VISIBLE : View.GONE);

        PineConeDialog authDialog = new PineConeDialog.Builder(context)
            .setCustomView(dialogContentView)
            .setCanceledOnTouchOutside(true)
            .setPositiveTextRes(R.string.auth_now)
            .setPositiveListener(new PositiveClickListener() {
                @Override
                public void onClick(PineConeDialog dialog) {
                    // The wrapper lets the caller pass null without the dialog having to check for
                    // it.
                    if (listener != null) {
                        listener.onClick(dialog);
                    }
                }
            }).create();

        return authDialog;
    }
}
