/*
 * Runs the login screen for the external payment flow but hands every outcome to
 * WYPayEntryActivity. A successful login resumes the stored payment request through startNextStep.
 * A back press or the missing-permissions hook reports code 1 to the calling app instead of just
 * closing.
 */
package com.jf.woyo.woyopay;

import android.app.Activity;
import android.content.Intent;

import com.jf.lib.log.Logger;
import com.jf.woyo.ui.activity.entry.UserEntryActivity;
import com.jf.woyo.ui.view.DefaultTitleView;

public class WYUserEntryActivity extends UserEntryActivity implements DefaultTitleView.TitleClickListener {
    public static void startUserEntry(Activity activity) {
        Intent intent = new Intent(activity, WYUserEntryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void finishWithSuccess() {
        WYPayEntryActivity.startNextStep(this,true);
    }

    @Override
    public void checkMissingPermissions() {
        WYPayEntryActivity.startDeliverResult(this, "1",PayResultText.getResultText("1"), true);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so this screen is left open and WYPayEntryActivity
        // reports the cancellation and finishes.
        WYPayEntryActivity.startDeliverResult(this, "1",PayResultText.getResultText("1"), true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logError("onDestroy");
    }
}
