/*
 * Shows an error notice passed in by the caller, with an unhappy emoji, and reports back through
 * setResult when it closes. When the notice equals the no_card_to_pay_click_to_apply string, the
 * button reads apply_now and opens the card list for the passed store id and name with request
 * 100. For any other notice the button just closes the screen. Any result from that card list also
 * closes this screen, and RESULT_OK is passed on only when request 100 succeeded.
 */
package com.jf.woyo.woyopay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.log.Logger;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.home.StoreAvailableCardsActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.SimpleEmptyView;

public class WYNoticeActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.empty_view)
    SimpleEmptyView mEmptyView;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_action_btn)
    TextView mTvActionBtn;
    private String notice;
    private String name;
    private String id;

    @OnClick(R.id.tv_action_btn)
    public void onClick(View view) {
        // Matching uses the full localized text, so the caller must pass exactly this string to
        // get the apply path.
        if (getString(R.string.no_card_to_pay_click_to_apply).equals(notice)) {
            StoreAvailableCardsActivity.startForWyPay(this,
                    id, name, 100, true);
        } else {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        mTitleView.setTitleText(getString(R.string.error_notice));
        if (getIntent() != null) {
            notice = getIntent().getStringExtra("notice");
            id = getIntent().getStringExtra("id");
            name = getIntent().getStringExtra("name");
        }
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setEmptyImage(R.drawable.ic_emoji_unhappy);
        // An empty or missing notice leaves the empty view's own text in place.
        if (!TextUtils.isEmpty(notice)) {
            mEmptyView.setEmptyText(notice);
        }
        if (getString(R.string.no_card_to_pay_click_to_apply).equals(notice)) {
            mTvActionBtn.setText(getString(R.string.apply_now));
        }
        Logger.logError("init error notice " + notice);
    }

    /**
     * Leaves id and name unset, so they stay null in setup.
     */
    public static void start(Activity from, String notice, int requestCode) {
        Intent starter = new Intent(from, WYNoticeActivity.class);
        starter.putExtra("notice", notice);
        from.startActivityForResult(starter, requestCode);
    }

    public static void start(Activity from, String notice, String id, String name, int requestCode) {
        Intent starter = new Intent(from, WYNoticeActivity.class);
        starter.putExtra("notice", notice);
        starter.putExtra("id", id);
        starter.putExtra("name", name);
        from.startActivityForResult(starter, requestCode);
    }

    @Override
    public void checkMissingPermissions() {
        // Closes the screen instead of requesting anything.
        finish();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is not called, and whatever comes back, this screen finishes.
        if (requestCode == 100 && resultCode ==RESULT_OK ) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
