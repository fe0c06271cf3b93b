/*
 * Runs the launch sequence: it shows a full-screen image and requests the phone-state permission
 * after one second. It then either returns a result to a payment caller or optionally requests
 * location and records a fix. goNext ends every path that gets past the permission check, sending
 * first-time users to the guide and others, after an expiry check on the stored token, to the main
 * screen. A denied phone permission leads to a dialog whose buttons both close this screen.
 */
package com.jf.woyo.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.jf.lib.util.PermissionSettings;
import com.jf.lib.location.LocationManager;
import com.jf.lib.log.Logger;
import com.jf.woyo.R;
import com.jf.woyo.util.AbstractLocationListener;
import com.jf.woyo.util.LocationCache;
import com.jf.woyo.util.SystemPrefs;
import com.jf.woyo.util.UserPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App 启动欢迎页
 */
public class WelcomeActivity extends BaseActivity {

  private Handler handler;

  /**
   * Request codes that let onRequestPermissionsResult tell the phone and location prompts apart.
   */
  private int PERMISSION_REQUEST_PHONE = 100;
  private int PERMISSION_REQUEST_LOCATION = 101;


  public static void start(Context context) {
    Intent intent = new Intent(context, WelcomeActivity.class);
    // Clearing the task means no earlier screen stays behind this one when BaseActivity redirects
    // here; NEW_TASK also allows starting from a non-activity context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    context.startActivity(intent);
  }

  public static void startForResult(Activity activity, int requestCode, boolean isWyPay) {
    Intent intent = new Intent(activity, WelcomeActivity.class);
    intent.putExtra("is_splash_for_wy_pay", isWyPay);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected int getLayoutId() {
    // Zero makes BaseActivity skip layout inflation, and setup sets the image as content instead.
    return 0;
  }

  @Override
  protected void setup(Bundle savedInstanceState) {
    ImageView bg = new ImageView(this);
    bg.setImageResource(R.drawable.ic_welcome);
    bg.setScaleType(ImageView.ScaleType.FIT_XY);
    setContentView(bg, new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT));
    handler = new Handler();
    // The request waits one second so the image shows first; onDestroy removes the pending
    // callback if the screen closes sooner.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        ActivityCompat.requestPermissions(WelcomeActivity.this, PHONE_PERMISSIONS, PERMISSION_REQUEST_PHONE);
      }
    }, 1000);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == PERMISSION_REQUEST_PHONE) {
      // Becomes true when any one result is not granted; an empty result array leaves it false, so
      // the flow proceeds.
      boolean noneGranted = false;
      for (int i = 0; i < grantResults.length; i++) {
        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
          noneGranted = true;
          break;
        }
      }
      if (noneGranted) {
        showPermissionRationaleDialog();
      } else {
        checkPermissionsAndProceed();
      }
    } else if (requestCode == PERMISSION_REQUEST_LOCATION) {
      // A denial or an empty result skips locating and moves straight on.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        startLocation();
      } else {
        goNext();
      }
    }
  }

  private void showPermissionRationaleDialog() {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    dialogBuilder.setMessage(R.string.permission_rationale);
    // Both buttons finish this screen and the dialog can't be dismissed otherwise, so the app does
    // not continue without the permission.
    dialogBuilder.setCancelable(false);
    dialogBuilder.setPositiveButton(getString(R.string.go_to_set), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        PermissionSettings.open(WelcomeActivity.this);
        finish();
      }
    });
    dialogBuilder.setNegativeButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        finish();
      }
    });
    dialogBuilder.show();
  }

  private void checkPermissionsAndProceed() {
    // A caller using startForResult for the payment flow needs only the permission check, so it
    // gets RESULT_OK and none of the rest.
    if (getIntent().getBooleanExtra("is_splash_for_wy_pay", false)) {
      setResult(RESULT_OK);
      finish();
      return;
    }
    // Once the guide has been shown, location starts without asking for its permission; only the
    // first run asks.
    if (SystemPrefs.getInstance(this).getBoolean("show_guide_before")) {
      startLocation();
    } else {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_LOCATION);
    }
  }

  private void goNext() {
    SystemPrefs systemPrefs = SystemPrefs.getInstance(this);
    // The flag is written after the guide launches, so the next launch takes the main-screen
    // branch.
    if (!systemPrefs.getBoolean("show_guide_before")) {
      // first show
      GuideActivity.launch(this);
      systemPrefs.putBoolean("show_guide_before", true);
    } else {
      checkTokenExpiry(); // 检查登录信息是否过期
      MainActivity.launch(this);
    }
    finish();
  }

  /**
   * tokenKey 以“-”分隔，第一段为日期
   * 根据该日期 检查 tokenKey 是否过期
   */
  private void checkTokenExpiry() {
    UserPreferences userPrefs = UserPreferences.getInstance(this);
    String tokenKey = userPrefs.getString("tocken");
    if (TextUtils.isEmpty(tokenKey)){
      return;
    }
    // The text before the first hyphen must match yyyyMMddHHmmssSSS; a token with no hyphen is
    // parsed whole.
    String[] tokens = tokenKey.split("-");
    String tokenDateStr = tokens[0];
    if (TextUtils.isEmpty(tokenDateStr)){
      return;
    }

    Logger.logError("checkToken tokenDateStr  "+tokenDateStr);
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
    try {
    Date tokenDateTime = sdf.parse(tokenDateStr);
    long tokenDateTimeInMillis = tokenDateTime.getTime();

    long currentDateTimeInMillis = new Date().getTime();
    // Counts whole elapsed days, truncated: 35 days and 23 hours gives 35 and keeps the login,
    // while 36 days or more clears it.
    long l = (currentDateTimeInMillis - tokenDateTimeInMillis) / (24 * 60 * 60 * 1000);
      if (l > 35){
        UserPreferences.getInstance(this).clear2();
        Logger.logError("checkToken 自动退出登录");
      }
    } catch (ParseException e) {
      // An unparseable date is only logged and leaves the login in place.
      e.printStackTrace();
      Logger.logError("checkToken日期解析异常 "+e.getMessage());
    }

  }

  private LocationCache locationReporter;
  private LocationManager locationManager;

  private void startLocation() {
    locationReporter = LocationCache.getInstance();
    // The cached location is cleared first, so a failed fix leaves no stale value from an earlier
    // run.
    locationReporter.clearLocation();
    locationManager = new LocationManager(this);
    locationManager.startLocation();
    locationManager.setLocationListener(new AbstractLocationListener() {

      @Override
      public void onLocationReady(AMapLocation location) {
        Logger.logError("locationSuccess");
        locationReporter.saveHomeCity(location.getCity(), location.getAdCode());
        locationReporter.saveLocation(
                location.getCity(),
                location.getAdCode(),
                location.getPoiName(),
                String.valueOf(location.getLongitude()),
                String.valueOf(location.getLatitude()));
        // Both callbacks stop updates before goNext, so one fix ends the session; onDestroy stops
        // it again if the screen closes first.
        locationManager.stopLocation();
        goNext();
      }

      @Override
      public void onFailure() {
        Logger.logError("locationFail");
        locationManager.stopLocation();
        goNext();
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    handler.removeCallbacksAndMessages(null);
    if (locationManager != null) {
      locationManager.stopLocation();
    }
  }
}
