/*
 * Help screen with three entries. Common problems and feedback open web pages with the user's aid
 * and token added to the URL, and the phone entry shows a dialog that can open the dialer with a
 * service number. The number is cached in SystemPrefs under "service_number". setup() hides the
 * phone entry while that cache is empty and then requests the number; a non-empty reply updates
 * the cache and shows the entry. The click handler always reads the number from the cache, never
 * from the response.
 */
package com.jf.woyo.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.ServiceNumber;
import com.jf.woyo.model.request.Api_PLAT_MARKET_A2_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.AppUrls;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.WebActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.util.SystemPrefs;
import com.jf.woyo.util.UserPreferences;

public class HelpCenterActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {
    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.tel_service_layout)
    FrameLayout mServiceLayout;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HelpCenterActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        // The entry is hidden before the request so it never shows with no number; the reply can
        // only make it visible, never hide it again.
        String serviceNumber = SystemPrefs.getInstance(this).getString("service_number");
        if (TextUtils.isEmpty(serviceNumber)){
            mServiceLayout.setVisibility(View.GONE);
        }
        // The request runs on every setup, even with a cached value, so the cache is refreshed
        // each time the screen opens.
        loadServiceNumber();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    public void checkMissingPermissions() {
        finish();

    }

    @Override
    public void onRightClick() {

    }

    @OnClick({R.id.common_problems_layout, R.id.help_center_layout, R.id.tel_service_layout})
    public void onViewClicked(View view) {
        // One handler serves all three ids, and the clicked view's id picks the branch.
        switch (view.getId()) {
            case R.id.common_problems_layout:
                WebActivity.start(this, buildUrl(AppUrls.ProblemPageUrl), getString(R.string.common_problem));
                break;
            case R.id.help_center_layout:
                WebActivity.start(this, buildUrl(AppUrls.OpinionPageUrl), getString(R.string.feedback));
                break;
            case R.id.tel_service_layout:
                // Reading the cache at tap time picks up a number saved by loadServiceNumber()
                // after setup().
                final String serviceNumber = SystemPrefs.getInstance(this).getString("service_number");

                View view1 = getLayoutInflater().inflate(R.layout.view_custom_service,null);
                TextView tvPhone = (TextView) view1.findViewById(R.id.tv_phone);
                tvPhone.setText(serviceNumber);

                new PineConeDialog.Builder(this)
                        .setCustomView(view1)
                        .setPositiveTextRes(R.string.make_call)
                        .setPositiveListener(new PineConeDialog.PositiveClickListener() {
                    @Override
                    public void onClick(PineConeDialog dialog) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serviceNumber));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                        // The dialog is dismissed after the dialer is started, so it is gone when
                        // the user returns.
                        dialog.dismiss();
                    }
                }).setNegativeTextRes(R.string.cancel).show2();

                break;
        }
    }

    // Appends the logged-in user's aid and token to the page url
    private String buildUrl(String baseUrl) {
        UserPreferences preferences = UserPreferences.getInstance(this);
        // With aid "A1" and tocken "T9", base "u" becomes "u?loginaid=A1&tocken=T9"; the values go
        // in as stored, and "?" is always added.
        return String.format("%s?loginaid=%s&tocken=%s", baseUrl, preferences.getString("aid"), preferences.getString("tocken"));
    }

    private void loadServiceNumber(){
        Api_PLAT_MARKET_A2_Request serviceRequest = new Api_PLAT_MARKET_A2_Request();
        ApiProvider.getMainApi().getServiceNumber(serviceRequest.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<ServiceNumber>>(this,true) {
                    @Override
                    public void onSuccess(ApiBaseResponse<ServiceNumber> serviceNumberApiBaseResponse) throws Exception {
                        // An empty list leaves both the cache and the entry's visibility
                        // unchanged; only the first entry is read.
                        if (serviceNumberApiBaseResponse.getPageList().size()>0){
                            ServiceNumber data = serviceNumberApiBaseResponse.getPageList().get(0);
                            if (!TextUtils.isEmpty(data.getP2())){
                                // The number is cached before the entry is shown, so a tap right
                                // after, and later screens, read the new value.
                                SystemPrefs.getInstance(HelpCenterActivity.this).putString("service_number",data.getP2());
                                mServiceLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

}
