/*
 * Shows the result of a successful review: the granted credit line, and optionally a notice, taken
 * from a Card or MyCard passed in the arguments. Two factories fill those arguments. One takes a
 * Card and an applyFor label; the other takes a MyCard, a notice text and a re-apply flag, and
 * sets no applyFor. initView fills the text views and stores cardId. onViewClicked then routes
 * each button by comparing applyFor with fixed escaped labels, and builds the agreement page links
 * from cardId and values read from UserPreferences.
 */
package com.jf.woyo.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.woyo.R;
import com.jf.woyo.model.entity.Card;
import com.jf.woyo.model.entity.MyCard;
import com.jf.woyo.net.AppUrls;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.ui.activity.WebActivity;
import com.jf.woyo.ui.activity.consume.ScanConsumeActivity;
import com.jf.woyo.util.UserPreferences;
import com.jf.woyo.woyopay.PayResultText;
import com.jf.woyo.woyopay.WYPayEntryActivity;

import java.text.DecimalFormat;

public class ReviewSuccessFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_review_success;
    }

    /**
     * 申请来源，如继续支付或继续我Yo支付
     */
    private String applyFor;
    /**
     * Set in initView. The agreement-link cases read the "aid" and "tocken" values from it.
     */
    private UserPreferences userPrefs;
    /**
     * Stays null when no card argument was given. String concatenation then inserts the text
     * "null" into the agreement link.
     */
    private String cardId;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.tv_credit_line)
    TextView mTvCreditLine;

    @BindView(R.id.gopay_now_bt)
    Button mGoPayNow;

    /**
     * The card is stored under the same key that newReapplyInstance uses, and initView tells the
     * two apart by type.
     */
    public static ReviewSuccessFragment newInstance(Card card, String applyFor) {
        ReviewSuccessFragment fragment = new ReviewSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.jf.pinecone.ui.fragment.ReviewSuccessFragment.card", card);
        bundle.putString("apply_for", applyFor);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * applyFor is left out here, so on this path applyFor is null and both button cases take their
     * else branches.
     */
    public static ReviewSuccessFragment newReapplyInstance(MyCard card, String riskReport,
                                                           boolean isReapply) {
        ReviewSuccessFragment fragment = new ReviewSuccessFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("com.jf.pinecone.ui.fragment.ReviewSuccessFragment.card", card);
        bundle.putBoolean("is_reapply", isReapply);
        bundle.putString("notice", riskReport);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        userPrefs = UserPreferences.getInstance(activity);
        if (getArguments() != null) {
            applyFor = getArguments().getString("apply_for");
            android.os.Parcelable outCard = getArguments().getParcelable("com.jf.pinecone.ui.fragment.ReviewSuccessFragment.card");
            // Without a card, the credit line keeps its layout text and cardId stays null. A re-application
            // passes its MyCard with the notice of what was granted.
            if (outCard instanceof Card) {
                // For a Card, the credit line shown is the value returned by getPredict, formatted
                // through the text_with_yuan_prefix string resource.
                String creditline = ((Card) outCard).getPredict();
                mTvCreditLine.setText(getString(R.string.text_with_yuan_prefix, creditline));

                cardId = ((Card) outCard).getCardId();
            } else if (outCard instanceof MyCard) {
                mTvCreditLine.setText(getString(R.string.text_with_yuan_prefix, ((MyCard) outCard).getAmount()));
                cardId = ((MyCard) outCard).getCardid();
                // The notice replaces the layout's text only when one was passed.
                if (getArguments().getString("notice") != null) mTvNotice.setText(getArguments().getString("notice"));
            }
        }

    }

    @OnClick({R.id.exit_bt, R.id.gopay_now_bt, R.id.tv_first_agreement, R.id.tv_second_agreement})
    public void onViewClicked(View view) {
        // The two agreement cases overwrite this; the other cases never use it.
        String params = "";
        switch (view.getId()) {
            case R.id.exit_bt:
                // Only one of the escaped labels sends the user back into the pay flow with result
                // code "1". Every other value, including null, returns RESULT_OK with
                // is_review_passed set and closes the host activity.
                if ("\u7ee7\u7eed\u6211Yo\u652f\u4ed8".equals(applyFor)) {
                    // 继续我Yo支付
                    WYPayEntryActivity.startDeliverResult(activity, "1",
                            PayResultText.getResultText("1"), true);
                } else {
                    Intent newIntent = new Intent();
                    newIntent.putExtra("is_review_passed", true);
                    activity.setResult(Activity.RESULT_OK, newIntent);
                    activity.finish();
                }
                break;

            case R.id.gopay_now_bt:
                // With either of the two escaped labels, the caller gets is_review_passed and
                // is_continue_pay and the host activity closes. Otherwise the main screen and then
                // the scan screen are started, in that order, and the host activity stays open.
                if ("\u7ee7\u7eed\u652f\u4ed8".equals(applyFor) ||
                        "\u7ee7\u7eed\u6211Yo\u652f\u4ed8".equals(applyFor)) {
                    Intent result = new Intent();
                    result.putExtra("is_review_passed", true);

                    // 继续支付，还是继续我Yo支付
                    result.putExtra("is_continue_pay", true);
                    activity.setResult(Activity.RESULT_OK, result);

                    activity.finish();
                } else {
                    // 跳转主页面
                    MainActivity.launch(activity);
                    // 跳转扫码消费界面
                    ScanConsumeActivity.start(activity);
                }
                break;

            // 征信授权协议
            case R.id.tv_first_agreement:
                // ptype selects which agreement page loads: 0 here and 1 in the next case. Both
                // links carry the same card and login values.
                params = "?ptype=0&judge=0&card_type_id=" + cardId + "&loginaid=" + userPrefs.getString("aid")
                        + "&tocken=" + userPrefs.getString("tocken");
                WebActivity.start(activity, AppUrls.ProtocolPageUrl + params,
                        "\u5f81\u4fe1\u6388\u6743\u534f\u8bae", true);
                break;

            // 用户授信额度协议
            case R.id.tv_second_agreement:
                params = "?ptype=1&judge=0&card_type_id=" + cardId + "&loginaid=" + userPrefs.getString("aid")
                        + "&tocken=" + userPrefs.getString("tocken");
                WebActivity.start(activity, AppUrls.ProtocolPageUrl + params,
                        "\u7528\u6237\u6388\u4fe1\u989d\u5ea6\u534f\u8bae", true);
                break;
        }
    }
}
