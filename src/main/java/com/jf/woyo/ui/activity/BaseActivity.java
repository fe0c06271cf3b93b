/*
 * Provides the shared lifecycle for the app's activities. It inflates and binds the subclass
 * layout, then styles the status bar. Next it either calls setup or, when the phone-state
 * permission is missing on any screen except the welcome one, restarts at WelcomeActivity. It also
 * pins font scale to the default and releases the status bar helper on destroy.
 */
package com.jf.woyo.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends com.trello.rxlifecycle2.components.support.RxAppCompatActivity {
  /**
   * Set as a side effect of each permission check; being static, it holds the result from
   * whichever activity ran the check last.
   */
  public static boolean needsPermissions = false;

  // Call Permission
  public static String[] PHONE_PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE};
  /**
   * Display names matched by index to PHONE_PERMISSIONS; both arrays must keep the same length and
   * order.
   */
  public static String[] PERMISSION_NAMES = new String[]{"电话"};

  protected ImmersionBar immersionBar;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A zero layout id skips inflation and binding, letting a subclass build its own content in
    // setup.
    if (getLayoutId() != 0) {
      setContentView(getLayoutId());
      ButterKnife.bind(this);
    }
    initStatusBar();
    // Because it returns before setup, a subclass never initialises when the permission is
    // missing.
    if (shouldCheckPermissions() && checkMissingPermissions()) {
      WelcomeActivity.start(this);
      finish();
      return;
    }
    setup(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (immersionBar != null) {
      immersionBar.destroy();
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    return super.dispatchTouchEvent(ev);
  }

  /**
   * 初始化状态栏的颜色。
   */
  protected void initStatusBar() {
    immersionBar = ImmersionBar.with(this);
    immersionBar
            .fitsSystemWindows(true)
            .statusBarColor(android.R.color.white)
            .statusBarDarkFont(true)
            .init();
  }

  protected abstract void setup(Bundle savedInstanceState);

  /**
   * @return layout res id
   */
  protected abstract int getLayoutId();


  protected boolean shouldCheckPermissions() {
    return true;
  }

  protected List<String> getMissingPermissions() {
    List<String> missingPermissionTips = new ArrayList();
    for (int i = 0; i < PHONE_PERMISSIONS.length; i++) {
      if (ContextCompat.checkSelfPermission(this, PHONE_PERMISSIONS[i]) !=
              PackageManager.PERMISSION_GRANTED) {
        missingPermissionTips.add(PERMISSION_NAMES[i]);
      }
    }
    return missingPermissionTips;
  }

  // 欢迎页以外的页面缺少权限时返回 true
  private boolean checkMissingPermissions() {
    // Compares simple names, so WelcomeActivity itself is never redirected; elsewhere the result
    // is true when getMissingPermissions returns at least one name.
    needsPermissions = !getClass().getSimpleName().equals(WelcomeActivity.class.getSimpleName())
            && getMissingPermissions().size() > 0;
    return needsPermissions;
  }

  /**
   * 字体缩放不是默认值时，重新设置Configuration.
   */
  @Override
  public Resources getResources() {
    //获取原始显示参数
    Resources res = super.getResources();
    // With a fontScale of 1.3, for example, the configuration is replaced by defaults, so text
    // ignores the system font-size setting.
    if (res.getConfiguration().fontScale != 1) {
      //如果改变字体显示的大小不是默认，重新设置Configuration
      Configuration configuration = new Configuration();
      configuration.setToDefaults();
      res.updateConfiguration(configuration, res.getDisplayMetrics());
    }
    return res;
  }
}
