/*
 * Runs the main screen: bottom-bar taps map to positions 0, 1 and 2, and each position's fragment
 * lives in the fragment manager under the same string tag. switchTab adds or shows the new
 * fragment and hides the one named by currentTag, while selectTab restyles the bar, so callers
 * invoke both with matching tag and position. Opening position 2 needs a login, handled through
 * UserEntryActivity and onActivityResult. UserInfoReceiver, registered in setup and removed in
 * onDestroy, refreshes fragments on local broadcasts from the static send methods. setup also
 * starts a server check for a newer app version that can lead to installing it.
 */
package com.jf.woyo.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.jf.lib.util.install.AppInstallUtil;
import com.jf.lib.log.Logger;
import com.jf.lib.throttle.RequestThrottle;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.AppChannel;
import com.jf.woyo.model.entity.City;
import com.jf.woyo.model.entity.CityInfo;
import com.jf.woyo.model.request.Api_MAKET_APP_A2_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.entry.UserEntryActivity;
import com.jf.woyo.ui.fragment.CardMarketFragment;
import com.jf.woyo.ui.fragment.HomeFragment;
import com.jf.woyo.ui.fragment.MallFragment;
import com.jf.woyo.ui.fragment.MeFragment;
import com.jf.woyo.ui.fragment.NearbyStoreFragment;
import com.jf.woyo.ui.view.UpdateAppDialog;
import com.jf.woyo.util.LocationCache;
import com.jf.woyo.util.UserPreferences;

import java.util.List;

import io.reactivex.functions.Consumer;

public class MainActivity extends BaseActivity {

    /**
     * Image for the middle tab (position 1). selectTab marks it by image level instead of styling
     * the text at index 1 of mTabTexts.
     */
    @BindView(R.id.iv_home)
    ImageView mTabHome;
    /**
     * Ordered so each array index equals the tab position used by onClickTab and selectTab: 0
     * nearby store, 1 home, 2 me.
     */
    @BindViews({R.id.tv_nearby_store, R.id.tv_home, R.id.tv_me})
    TextView[] mTabTexts;

    /**
     * Tag of the fragment currently shown, null until the first switchTab. It is saved under
     * "current_tag" so a recreated activity reopens the same tab.
     */
    private String currentTag;
    /**
     * Changed only by a city picked in the request-4 result. refreshCityFragments passes it on to
     * the home and card market fragments.
     */
    private CityInfo cityInfo = new CityInfo();
    private UserPreferences userManager;
    private UserInfoReceiver userInfoReceiver = new UserInfoReceiver();
    /**
     * Path of a downloaded package, kept while the user visits the unknown-sources settings screen
     * and read back when request 7 returns OK.
     */
    private String apkPath;

    @OnClick({R.id.tv_nearby_store, R.id.iv_home, R.id.tv_me})
    protected void onClickTab(View view) {
        // The tab position doubles as the fragment tag, so position 2 becomes tag "2" and shows
        // MeFragment.
        int position = 0;
        switch (view.getId()) {
            case R.id.tv_nearby_store:
                position = 0;
                break;
            case R.id.iv_home:
                position = 1;
                break;
            case R.id.tv_me:
                position = 2;
                break;
        }
        String tabKey = String.valueOf(position);
        // The Me tab needs a login. A logged-out user is sent to UserEntryActivity with request
        // code 1, and the tab opens only if that result comes back OK.
        if (TextUtils.equals(tabKey, "2") && !userManager.isLoggedIn()) {
            UserEntryActivity.startForResult(MainActivity.this, 1);
        } else {
            switchTab(tabKey);
            selectTab(position);
        }
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        userManager = UserPreferences.getInstance(this);
        // Defaults to the home tab. After recreation the saved tag is used instead; it must stay a
        // numeric string because it is parsed into a position.
        String tabKey = "1";
        if (savedInstanceState != null) {
            tabKey = savedInstanceState.getString("current_tag", "1");
        }
        // currentTag is null on a fresh instance, so this call never returns early. After
        // recreation the fragment restored under the tag is found and shown again rather than
        // created a second time.
        switchTab(tabKey);
        selectTab(Integer.parseInt(tabKey));
        // Registered here and unregistered in onDestroy, so broadcasts are handled only while the
        // activity exists.
        registerUserReceiver();
        checkAppUpdate();// 更新APP
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_tag", currentTag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 is the login for the Me tab, 4 the city picker, 5 a refresh of personal
        // info, 7 the unknown-sources settings screen; 2 and 6 are accepted but do nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {//跳转回来是否登录过
            switchTab("2");
            //切换tab
            selectTab(Integer.parseInt("2"));
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
        } else if (requestCode == 4 && resultCode == RESULT_OK) {//跳转城市选择页面后返回
            City city = data.getParcelableExtra("com.jf.pinecone.ui.activity.home.CityActivity.city");
            // The city is applied only if its code is non-empty and differs from the current one;
            // picking the city already shown changes nothing and sends no refresh.
            if (city != null && !TextUtils.isEmpty(city.getDM()) && !TextUtils.equals(city.getDM(), cityInfo.getCityCode())) {
                Logger.logError("onActivityResult--选择了不同的城市--新选城市为--" + city.getMC()
                        + "--新选城市编码为--" + city.getDM() + "--当前城市为--" + cityInfo.getCity()
                        + "--当前城市编码为--" + cityInfo.getCityCode());
                cityInfo.setCity(city.getMC());
                cityInfo.setCityCode(city.getDM());
                LocationCache.getInstance().saveHomeCity(city.getMC(), city.getDM());
                refreshCityFragments();
            }
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            // Either fragment is null if its tab was never opened, hence the checks.
            HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("1");
            MeFragment meFragment = (MeFragment) getSupportFragmentManager().findFragmentByTag("2");
            if (homeFragment != null) {
                homeFragment.reloadPersonalInfo();
            }
            if (meFragment != null) meFragment.requestUserInfo();
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
        } else if (requestCode == 7) {// 从未知应用商店安装
            // apkPath is set just before the settings screen is opened with request 7; a null path
            // means no install was pending.
            if (resultCode == RESULT_OK) {
                // 已允许从未知应用商店安装
                if (apkPath != null) {
                    AppInstallUtil.install(this, apkPath, getPackageName());
                }
            } else if (resultCode == RESULT_CANCELED) {
                // 不允许从未知应用商店安装
                ToastUtils.showToast(this, R.string.cannot_install_apk_without_permission);
            }
        }
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public static void launchForcedExit(Context context, boolean isRealNameAuthOut) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("is_forced_exit", isRealNameAuthOut);
        context.startActivity(intent);
    }

    /**
     * 切换页面
     */
    public void switchTab(String tag) {
        // Reselecting the visible tab is a no-op; without this return, the same transaction would
        // show the fragment and then hide it as the previous one.
        if (isCurrentTab(tag)) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // Fragments are created on first use and then kept, hidden, inside the fragment manager,
        // so each tab keeps its state across switches; the tag is what later lookups rely on.
        if (fragment == null) {
            fragment = createFragment(tag);
            transaction.add(R.id.fl_fragment_container, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        fragment = getSupportFragmentManager().findFragmentByTag(this.currentTag);
        if (fragment != null && !fragment.isHidden()) {
            transaction.hide(fragment);
        }
        // commitAllowingStateLoss lets the switch run even after state was saved, for example from
        // a broadcast or an activity result, at the cost that the change may not be restored.
        transaction.commitAllowingStateLoss();
        this.currentTag = tag;
    }

    private boolean isCurrentTab(String tag) {
        return tag.equals(this.currentTag);
    }

    public Fragment createFragment(String tag) {
        // Tags "0", "1" and "2" match the bar positions. "3" and "4" build the card market and
        // mall fragments, and any other tag falls back to MeFragment.
        Fragment ft;
        if (TextUtils.equals(tag, "1")) {
            ft = new HomeFragment();
        } else if (TextUtils.equals(tag, "3")) {
            ft = new CardMarketFragment();
        } else if (TextUtils.equals(tag, "0")) {
            ft = new NearbyStoreFragment();
        } else if (TextUtils.equals(tag, "4")) {
            ft = new MallFragment();
        } else if (TextUtils.equals(tag, "2")) {
            ft = new MeFragment();
        } else {
            ft = new MeFragment();
        }
        return ft;
    }

    /**
     * 选择Tab为selected状态
     */
    public void selectTab(int position) {
        // Level 20 marks selected and 10 unselected. For index 1 the level goes to mTabHome's
        // image; for the others it goes to the top compound drawable (array index 1) of the text.
        // Example: position 0 selects the nearby text, sets the home image to 10 and unselects the
        // me text.
        for (int i = 0; i < mTabTexts.length; i++) {
            if (position == i) {
                if ("1".equals(String.valueOf(i)))
                    mTabHome.setImageLevel(20);
                else {
                    mTabTexts[i].setSelected(true);
                    mTabTexts[i].getCompoundDrawables()[1].setLevel(20);
                }
            } else {
                if ("1".equals(String.valueOf(i)))
                    mTabHome.setImageLevel(10);
                else {
                    mTabTexts[i].setSelected(false);
                    mTabTexts[i].getCompoundDrawables()[1].setLevel(10);
                }
            }
        }
    }

    private void refreshCityFragments() {
        HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("1");
        CardMarketFragment cardMarketFragment = (CardMarketFragment) getSupportFragmentManager().findFragmentByTag("3");
        if (homeFragment != null) {
            homeFragment.updateCity(cityInfo);
        }
        if (cardMarketFragment != null) {
            cardMarketFragment.updateCity(cityInfo);
        }
    }

    private void checkAppUpdate() {
        Api_MAKET_APP_A2_Request request = new Api_MAKET_APP_A2_Request();
        request.setType("0");
        request.setState("1");

        // The request runs on the io scheduler and results arrive on the main thread, where the
        // dialog is shown. Failures and errors are ignored, so a failed check stays silent.
        ApiProvider.getMainApi()
                .fetchAppChannel(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<AppChannel>>(this) {
                    @Override
                    public void handleFailure(ApiBaseResponse<AppChannel> data) {
                    }

                    @Override
                    public void onSuccess(final ApiBaseResponse<AppChannel> data) {
                        // An empty list offers nothing. Otherwise the first channel's appver is
                        // compared with the installed version name.
                        if (data.getPageList().size() > 0) {
                            AppChannel appChannel = data.getPageList().get(0);
                            String versionName = getVersionName();
                            // A negative result means the installed version is older: installed
                            // "1.2" against "1.10" gives -1, so the update dialog is shown.
                            if (compareVersion(versionName, appChannel.getAppver()) < 0) {
                                UpdateAppDialog updateAppDialog = UpdateAppDialog.newInstance(appChannel);
                                updateAppDialog.bindDialogListeners(new UpdateAppDialog.DownloadListener() {
                                    @Override
                                    public void onDownloaded(boolean forceExit, String path) {
                                        // Android 7.x installs directly with the package name. 8.0
                                        // and later must also be allowed to install unknown
                                        // packages. Older releases use the overload without a
                                        // package name.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                                && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                            AppInstallUtil.install(MainActivity.this, path, getPackageName());
                                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            if (getPackageManager().canRequestPackageInstalls()) {
                                                AppInstallUtil.install(MainActivity.this, path, getPackageName());
                                            } else {
                                                com.tbruyelle.rxpermissions2.RxPermissions p = new com.tbruyelle.rxpermissions2.RxPermissions(MainActivity.this);
                                                p.request(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES})
                                                        .subscribe(new Consumer<Object>() {
                                                            @Override
                                                            public void accept(Object o) throws Exception {
                                                                handlePermissionResult((Boolean) o);
                                                            }

                                                            public void handlePermissionResult(Boolean granted) throws Exception {
                                                                if (granted) {
                                                                    AppInstallUtil.install(MainActivity.this, path, getPackageName());
                                                                } else {
                                                                    // When permission is refused, the system screen that
                                                                    // allows unknown sources for this package is opened,
                                                                    // but only if some activity can handle that intent.
                                                                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                                                    Uri uri = Uri.parse("package:" + getPackageName());
                                                                    intent.setData(uri);
                                                                    final List<ResolveInfo> resolveInfoList = getPackageManager()
                                                                            .queryIntentActivities(intent,
                                                                                    PackageManager.MATCH_DEFAULT_ONLY);
                                                                    if (resolveInfoList.size() > 0) {
                                                                        // The path is kept in the field because the install
                                                                        // resumes in onActivityResult under request code 7.
                                                                        apkPath = path;
                                                                        startActivityForResult(intent, 7);
                                                                    } else {
                                                                        // With no settings screen available, a true
                                                                        // forceExit finishes the activity; otherwise a toast
                                                                        // says the package cannot be installed.
                                                                        if (forceExit) {
                                                                            finish();
                                                                        } else {
                                                                            ToastUtils.showToast(MainActivity.this,
                                                                                    R.string.cannot_install_apk_without_permission);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        });
                                            }
                                        } else {
                                            AppInstallUtil.install(MainActivity.this, path);
                                        }
                                    }
                                });
                                // Added under "update_app_fragment" with commitAllowingStateLoss,
                                // so a response that arrives after state was saved still shows the
                                // dialog.
                                getSupportFragmentManager().beginTransaction().add(updateAppDialog, "update_app_fragment").commitAllowingStateLoss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private String getVersionName() {
        // Returns "" when the package lookup fails. compareVersion reads that as all zeros, so any
        // published version with a nonzero part counts as newer.
        String version = "";
        PackageManager p = getPackageManager();
        try {
            version = p.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Compares dotted versions numerically, segment by segment, treating missing segments as 0.
     * "1.2" vs "1.2.0" gives 0, "2.0" vs "1.9.9" gives 1, and "1.2" vs "1.10" gives -1, unlike
     * plain string order.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = versionPart(x, i);
            long q = versionPart(y, i);
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        // The regex drops everything from the first non-digit on, so "3-beta" reads as 3 and a
        // segment that starts with a letter reads as 0. A digit run too long for a long makes
        // parseLong throw NumberFormatException.
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    public void checkMissingPermissions() {
        // Moves from the Me tab to home when the Me tab is showing. Callers use it on logout or
        // forced exit, since that tab needs a login.
        if ("2".equals(currentTag)) {
            switchTab("1");
            selectTab(Integer.parseInt("1"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterUserReceiver();
        Logger.logError("onDestroy");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A delivered intent with is_forced_exit true, as built by launchForcedExit, leaves
            // the Me tab and opens the user entry screen.
            if (intent.getBooleanExtra("is_forced_exit", false)) {
                checkMissingPermissions();
                UserEntryActivity.start(this);
            }
        }
    }

    private void registerUserReceiver() {
        // These three actions must match the strings used by the static send methods below.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.logging.state");
        intentFilter.addAction("action.unread.msg");
        intentFilter.addAction("action.consume.state");
        LocalBroadcastManager.getInstance(this).registerReceiver(userInfoReceiver, intentFilter);
    }

    private void unregisterUserReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userInfoReceiver);
    }

    /**
     * An inner, non-static class, so onReceive can reach this activity's fragment manager and
     * userManager. LocalBroadcastManager delivers to it on the main thread.
     */
    public class UserInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.logError("UserInfoReceiver onReceive--" + intent.getAction());
            if ("action.logging.state".equals(intent.getAction())) {
                // Both fragments reload their public data on any login change; fragments that were
                // never opened are skipped.
                HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("1");
                CardMarketFragment cardMarketFragment = (CardMarketFragment) getSupportFragmentManager().findFragmentByTag("3");
                if (cardMarketFragment != null) {
                    cardMarketFragment.reloadData();
                }
                if (homeFragment != null) {
                    homeFragment.reloadPublicInfo();
                }
                boolean isLoggedIn = intent.getBooleanExtra("is_logged_in", false);
                if (isLoggedIn) {
                    if (homeFragment != null) {
                        homeFragment.reloadPersonalInfo();
                        homeFragment.setUnreadMessageState(userManager.loadUser().getUnreadCount() > 0);
                    }
                } else {
                    // When RequestThrottle reports too frequent a call, the logged-out handling
                    // stops here, after the public reloads have already run.
                    if (RequestThrottle.isOverFrequent()) {
                        return;
                    }
                    if (homeFragment != null) {
                        homeFragment.showDefaultAssistant();
                        homeFragment.setUnreadMessageState(false);
                    }

                    // A forced logout relaunches this activity with is_forced_exit set; an
                    // ordinary logout only leaves the Me tab.
                    if (intent.getBooleanExtra("is_forced_exit", false)) {
                        launchForcedExit(MainActivity.this, true);
                    } else {
                        checkMissingPermissions();
                    }

                }
            } else if ("action.unread.msg".equals(intent.getAction())) {
                HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("1");
                MeFragment meFragment = (MeFragment) getSupportFragmentManager().findFragmentByTag("2");
                boolean hasUnreadMessage = intent.getBooleanExtra("has_unread_msg", false);
                if (homeFragment != null) {
                    homeFragment.setUnreadMessageState(hasUnreadMessage);
                }
                if (meFragment != null) {
                    meFragment.setMsgUnreadIcon(hasUnreadMessage);
                }
            } else if ("action.consume.state".equals(intent.getAction())) {
                HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("1");
                boolean isSuccess = intent.getBooleanExtra("is_consume_success", false);
                // Personal info reloads only on a successful consume; a failure or a missing extra
                // changes nothing.
                if (isSuccess && homeFragment != null) {

                    homeFragment.reloadPersonalInfo();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    public static void sendUnreadMsgBroadcast(Context context, boolean hasUnreadMesg) {
        Intent intent = new Intent();
        intent.setAction("action.unread.msg");
        intent.putExtra("has_unread_msg", hasUnreadMesg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendConsumeStateBroadcast(Context context, boolean isConsumed) {
        Intent intent = new Intent("action.consume.state");
        intent.putExtra("is_consume_success", isConsumed);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * force is stored as is_forced_exit and only has an effect when isLoggedIn is false, because
     * the receiver reads it only in the logged-out branch.
     */
    public static void sendLoggingStateBroadcast(Context context, boolean isLoggedIn, boolean force) {
        Intent intent = new Intent("action.logging.state");
        intent.putExtra("is_logged_in", isLoggedIn);
        intent.putExtra("is_forced_exit", force);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendLoggingStateWithoutExit(Context context, boolean isLoggedIn) {
        sendLoggingStateBroadcast(context, isLoggedIn, false);
    }

}
