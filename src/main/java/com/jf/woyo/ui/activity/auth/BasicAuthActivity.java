/*
 * Walks a user through the account setup steps that are still missing and reports RESULT_OK once
 * all five checks pass. On start it reads the stored user; if everything is done it finishes at
 * once, otherwise it shows a confirmation dialog. Confirming launches the first missing step. Each
 * successful child result re-reads the user and launches the next step, while any other result or
 * a dismissed dialog ends the flow without RESULT_OK.
 */
package com.jf.woyo.ui.activity.auth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.jf.lib.log.Logger;
import com.jf.woyo.model.entity.User;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.card.ApplyAccountActivity;
import com.jf.woyo.ui.activity.card.ApplyAccountCodeActivity;
import com.jf.woyo.ui.view.AuthDialogs;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.util.UserAuthChecker;
import com.jf.woyo.util.UserPreferences;

public class BasicAuthActivity extends BaseActivity {
  private PineConeDialog authDialog;
  private UserPreferences userSession;
  /**
   * Set when the dialog's positive button is pressed, so the dismiss listener can tell confirming
   * from cancelling.
   */
  private boolean confirmed;

  public static void start(Activity activity, int requestCode) {
    Intent intent = new Intent(activity, BasicAuthActivity.class);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected int getLayoutId() {
    return 0;
  }

  @Override
  protected void setup(Bundle savedInstanceState) {
    userSession = UserPreferences.getInstance(this);
    // Posting defers the check until after setup returns, so the dialog is built once the current
    // creation step has finished.
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        checkAuthState();
      }
    });
  }

  private void checkAuthState() {
    User user = userSession.loadUser();
    UserAuthChecker checker = new UserAuthChecker(user);
    if (checker.isRealNameAuthed() && checker.hasPayPassword()
        && checker.isBankCardBound() && checker.hasUserAccount() && checker.isPhoneBound()) {
      setResult(RESULT_OK);
      finish();
    } else {
      authDialog = AuthDialogs.showAuthDialog(this, user, new PineConeDialog.PositiveClickListener() {
        @Override
        public void onClick(PineConeDialog dialog) {
          goToNextAuthStep();
          // Must be true before dismiss so the dismiss listener does not finish the activity that
          // has just started a child screen.
          confirmed = true;
          dialog.dismiss();
        }
      });
      authDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
          if (!confirmed) {
            finish();
          }
        }
      });
      authDialog.show();
    }
  }

  /**
   * Checks run in a fixed order: real name, account, phone, bank card, pay password. For example,
   * a user with real name, account and phone but no bank card goes to the bank card screen with
   * request code 2. After that screen returns OK the user is reloaded, and if only the pay
   * password is missing, request code 3 follows.
   */
  private void goToNextAuthStep() {
    UserAuthChecker checker = new UserAuthChecker(userSession.loadUser());
    if (!checker.isRealNameAuthed()) {
      RealNameAuthEntryActivity.startForResult(this, 1);
    } else if (!checker.hasUserAccount()) {
      ApplyAccountActivity.start(this, 4);
    } else if (!checker.isPhoneBound()) {
      ApplyAccountCodeActivity.start(this, 5, userSession.getString("regphonenumber"));
    } else if (!checker.isBankCardBound()) {
      BankCardAuthEntryActivity.startForResult(this, 2);
    } else if (!checker.hasPayPassword()) {
      SetPayPasswordActivity.start(this, 3);
    } else {
      setResult(RESULT_OK);
      finish();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The request code is not examined: any OK result re-evaluates from the stored user, and any
    // other result ends the flow with Android's default cancelled result.
    if (resultCode == RESULT_OK) {
      goToNextAuthStep();
    } else {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    // Dismissing a still-visible dialog keeps its window from leaking when the activity goes away.
    if (authDialog != null && authDialog.isShowing()) {
      authDialog.dismiss();
      authDialog = null;
    }
    super.onDestroy();
    Logger.logError("onDestroy");
  }
}
