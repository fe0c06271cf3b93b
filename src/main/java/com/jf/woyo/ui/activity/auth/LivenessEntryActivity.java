/*
 * Shows an entry screen for liveness detection. When the user taps the start button, it asks for
 * camera and storage permissions and opens SampleLivenessActivity with the stored user's aid, name
 * and ID card number. A RESULT_OK from that activity under request code 1 is passed straight back
 * to this screen's caller; other results leave the screen open.
 */
package com.jf.woyo.ui.activity.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.EventTracker;
import com.jf.lib.util.RomChecker;
import com.jf.lib.util.CameraChecker;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.entity.User;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.util.UserPreferences;
import com.wzteng.wdetector.liveness.SampleLivenessActivity;

import io.reactivex.functions.Consumer;

public class LivenessEntryActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

  @BindView(R.id.title_view)
  DefaultTitleView mTitleView;

  public static void start(Activity activity, int requestCode) {
    Intent intent = new Intent(activity, LivenessEntryActivity.class);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_liveness_entry;
  }

  @Override
  protected void setup(Bundle savedInstanceState) {
    mTitleView.setTitleClickListener(this);
  }

  @OnClick(R.id.auth_now_bt)
  public void onViewClicked() {
    checkPermissionsAndStart();
  }

  /**
   * Overrides the base class's missing-permission hook to close the screen with RESULT_CANCELED.
   */
  @Override
  public void checkMissingPermissions() {
    setResult(RESULT_CANCELED);
    finish();
  }

  @Override
  public void onRightClick() {

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1, the one used to open the liveness activity, is acted on.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    }
  }

  private void checkPermissionsAndStart() {
    final com.tbruyelle.rxpermissions2.RxPermissions rxPermission = new com.tbruyelle.rxpermissions2.RxPermissions(this);
    // Requesting both permissions together emits a single boolean that is true only when every one
    // of them was granted.
    rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(new Consumer<Object>() {
          @Override
          public void accept(Object aBoolean) throws Exception {
            onPermissionResult((Boolean) aBoolean);
          }

          public void onPermissionResult(Boolean granted) throws Exception {
            if (granted) {
              // the second check only matters where the policy requires it
              if ((RomChecker.isCustomRom() && CameraChecker.isCameraUsable()) ||
                  !RomChecker.isCustomRom()) {
                // On a custom ROM the camera must also pass the usability test; on any other ROM
                // the granted permissions are enough.
                User user = UserPreferences.getInstance(LivenessEntryActivity.this).loadUser();
                SampleLivenessActivity.openActivityForResult(LivenessEntryActivity.this, 1,
                    user.getAid(), user.getName(), user.getIdCard());
                // Event "5" is recorded only after the liveness screen has been launched.
                new EventTracker().track("5");
              } else {
                ToastUtils.showToast(LivenessEntryActivity.this, R.string.no_permissions);
              }
            } else {
              ToastUtils.showToast(LivenessEntryActivity.this, R.string.no_permissions);
            }
          }
        });
  }
}
