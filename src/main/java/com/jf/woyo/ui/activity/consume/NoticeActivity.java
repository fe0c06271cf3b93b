/*
 * Shows one notice message taken from Intent extras, either as plain result text or as an
 * unhappy-face empty view with text and an action button. The three static launchers fill the
 * extras that setup reads: "notice" for the message and "notice_type" for the title, plus either
 * "id" and "name" or "just_show_text". When the message equals the no-card-to-pay string, the
 * button opens StoreAvailableCardsActivity with request code NO_CARD_TO_PAY. Any other press just
 * closes the screen. A RESULT_OK from the card screen is passed back as this screen's own
 * RESULT_OK before it finishes, so a caller that used startForResult learns of it.
 */
package com.jf.woyo.ui.activity.consume;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class NoticeActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    /**
     * Request code for the StoreAvailableCardsActivity launch; onActivityResult matches on it
     * before it forwards RESULT_OK to whoever started this screen.
     */
    private static final int NO_CARD_TO_PAY = 100;

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;

    @BindView(R.id.empty_view)
    SimpleEmptyView mEmptyView;

    @BindView(R.id.tv_result)
    TextView mTvResult;

    @BindView(R.id.tv_action_btn)
    TextView mTvActionBtn;

    /**
     * Read from the "notice" extra. It is shown to the user and also compared with the
     * no-card-to-pay string to decide what the action button does.
     */
    private String noticeText;

    /**
     * Passed on to StoreAvailableCardsActivity together with noticeName. Only startForResult sets
     * these extras, so the other launchers leave both null.
     */
    private String noticeId;

    private String noticeName;

    // 是否只显示text
    private boolean justShowText;

    /**
     * The branch is chosen by comparing the shown text with the localized resource string, so the
     * apply path runs only when the caller passed exactly that text.
     */
    @OnClick(R.id.tv_action_btn)
    public void onClick(View view) {
        if (getString(R.string.no_card_to_pay_click_to_apply).equals(noticeText)) {
            // 申请信用卡
            StoreAvailableCardsActivity.start(this, noticeId, noticeName, NO_CARD_TO_PAY);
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

        if (getIntent() != null) {
            noticeText = getIntent().getStringExtra("notice");
            noticeId = getIntent().getStringExtra("id");
            noticeName = getIntent().getStringExtra("name");
            // Only startJustShowText sets this extra; the other launchers fall back to false and
            // get the empty-view layout.
            justShowText = getIntent().getBooleanExtra("just_show_text", false);
            mTitleView.setTitleText(getIntent().getStringExtra("notice_type"));
        }

        Logger.logError("init mNotice is " + " " + noticeText);

        // Plain mode hides the empty view and shows the text alone; otherwise the text sits under
        // the unhappy-face image.
        if (justShowText) {
            mEmptyView.setVisibility(View.GONE);
            mTvResult.setVisibility(View.VISIBLE);
            mTvResult.setText(noticeText);
        } else {
            mEmptyView.setEmptyImage(R.drawable.ic_emoji_unhappy);
            mEmptyView.setVisibility(View.VISIBLE);
            mTvResult.setVisibility(View.GONE);

            mEmptyView.setEmptyText(noticeText);

            // The label changes only in the no-card case; for any other text the button keeps its
            // existing label and onClick just finishes.
            if (getString(R.string.no_card_to_pay_click_to_apply).equals(noticeText)) {
                mTvActionBtn.setText(getString(R.string.apply_now));
            }
        }
    }

    /**
     * Starts the screen for a result, so the RESULT_OK forwarded from the card screen reaches the
     * caller's onActivityResult under the given requestCode.
     */
    public static void startForResult(Activity activity, String txt, String msgType, String id,
                                      String name, int requestCode) {
        Intent intent = new Intent(activity, NoticeActivity.class);
        intent.putExtra("notice", txt);
        intent.putExtra("notice_type", msgType);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithNotice(Context context, String txt, String msgType) {
        Intent intent = new Intent(context, NoticeActivity.class);
        intent.putExtra("notice", txt);
        intent.putExtra("notice_type", msgType);
        context.startActivity(intent);
    }

    // 从扫描二维码结果 界面进入 只展示 扫描结果
    public static void startJustShowText(Context context, String txt, String msgType, boolean justShowTxt) {
        Intent intent = new Intent(context, NoticeActivity.class);
        intent.putExtra("notice", txt);
        intent.putExtra("notice_type", msgType);
        intent.putExtra("just_show_text", justShowTxt);
        context.startActivity(intent);
    }

    @Override
    public void onRightClick() {

    }

    /**
     * A missing-permission callback simply closes this screen.
     */
    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The screen finishes after any returned result, but it reports RESULT_OK only for a
        // successful return from the card screen; other outcomes leave the default result.
        if (requestCode == NO_CARD_TO_PAY && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
