/*
 * Shows a consent screen for a company's credit evaluation. Two checkboxes must both be ticked
 * before the confirm text is enabled, and confirming returns RESULT_OK to the caller. The
 * launching intent supplies the name and card type id, and onSaveInstanceState keeps these values
 * across recreation. Two agreement links open WebActivity with a protocol page URL built from the
 * card type id and the stored aid and tocken. The two URLs differ only in ptype.
 */
package com.jf.woyo.ui.activity.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.log.Logger;
import com.jf.woyo.R;
import com.jf.woyo.net.AppUrls;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.WebActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.util.UserPreferences;

public class UserAuthorizeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, DefaultTitleView.TitleClickListener {
    @BindView(R.id.title_view)
    DefaultTitleView titleView;
    @BindView(R.id.iv_company)
    ImageView ivCompanyIcon;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.cb_first)
    CheckBox cbFirst;
    @BindView(R.id.cb_second)
    CheckBox cbSecond;
    /**
     * All five values are saved in onSaveInstanceState and restored in setup under the same keys,
     * so they survive recreation.
     */
    private String iconUrl;
    private String companyName;
    private String companyDoc;
    private String personDoc;
    private String cardTypeId;

    /**
     * Always launches for a result. The caller gets RESULT_OK only after both boxes are ticked and
     * confirm is tapped; otherwise it gets the default cancelled result.
     */
    public static void start(Activity activity, String iconUrl, String name, String cardTypeId,
                             int requestCode) {
        Intent starter = new Intent(activity, UserAuthorizeActivity.class);
        starter.putExtra("icon_url", iconUrl);
        starter.putExtra("name", name);
        starter.putExtra("card_type_id", cardTypeId);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_authorize;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        titleView.setTitleClickListener(this);
        // A non-null bundle means the activity is being recreated, so the values come from what
        // onSaveInstanceState wrote rather than from the intent.
        if (savedInstanceState != null) {
            iconUrl = savedInstanceState.getString("icon_url");
            companyName = savedInstanceState.getString("name");
            companyDoc = savedInstanceState.getString("c_doc");
            personDoc = savedInstanceState.getString("p_doc");
            cardTypeId = savedInstanceState.getString("card_type_id");
        } else {
            iconUrl = getIntent().getStringExtra("icon_url");
            companyName = getIntent().getStringExtra("name");
            companyDoc = getIntent().getStringExtra("c_doc");
            personDoc = getIntent().getStringExtra("p_doc");
            cardTypeId = getIntent().getStringExtra("card_type_id");
        }

        // The company icon is a fixed drawable.
        ivCompanyIcon.setImageResource(R.drawable.ic_sub_card_icon);
        // The company name is formatted into the notice string resource.
        tvNotice.setText(getString(R.string.text_indicate_company_to_evaluate_your_credit, companyName));
        // Both boxes share one listener, which checks both on every change.
        cbFirst.setOnCheckedChangeListener(this);
        cbSecond.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("icon_url", iconUrl);
        outState.putString("name", companyName);
        outState.putString("c_doc", companyDoc);
        outState.putString("p_doc", personDoc);
        outState.putString("card_type_id", cardTypeId);
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logError("onDestroy");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Recomputed from both boxes rather than from isChecked, so unticking either box disables
        // confirm again.
        tvSure.setEnabled(areBothChecked());
    }

    private boolean areBothChecked() {
        return cbFirst.isChecked() && cbSecond.isChecked();
    }

    @OnClick({R.id.tv_sure, R.id.tv_first_agreement, R.id.tv_second_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // Reachable only while tv_sure is enabled, which requires both boxes to be ticked.
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.tv_second_agreement:
                // The aid and tocken are read from preferences at click time. For example, card
                // type id "7" yields
                // "?ptype=1&judge=1&card_type_id=7&loginaid=<aid>&tocken=<tocken>" appended to
                // ProtocolPageUrl.
                String agreementUrl2 = AppUrls.ProtocolPageUrl + "?ptype=1&judge=1&card_type_id=" + cardTypeId + "&loginaid=" + UserPreferences.getInstance(this).getString("aid") + "&tocken=" + UserPreferences.getInstance(this).getString("tocken");
                WebActivity.start(this, agreementUrl2, "用户授信额度协议", true);
                break;

            case R.id.tv_first_agreement:
                // Builds the same URL with ptype=0 for the credit-reporting authorisation
                // agreement.
                String agreementUrl1 = AppUrls.ProtocolPageUrl + "?ptype=0&judge=1&card_type_id=" + cardTypeId + "&loginaid=" + UserPreferences.getInstance(this).getString("aid") + "&tocken=" + UserPreferences.getInstance(this).getString("tocken");
                WebActivity.start(this, agreementUrl1, "征信授权协议", true);
                break;
        }
    }
}
