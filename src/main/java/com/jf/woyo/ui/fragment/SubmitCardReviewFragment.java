/*
 * Lets the user enter a requested credit amount and submit it. initView takes the upper limit from
 * the "limit" argument, installs decimal input filters and watches each edit. On every edit it
 * resizes the text, shows or hides the clear icon, warns when the value is above the limit, and
 * enables submit only for a non-empty value within the limit. A click on submit hands the entered
 * text to the registered OnSubmitListener, and a click on the clear icon empties the field.
 */
package com.jf.woyo.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.log.Logger;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.util.DecimalInputFilter;
import com.jf.woyo.util.DecimalRangeFilter;

public class SubmitCardReviewFragment extends BaseFragment {
    @BindView(R.id.submit_review_bt)
    Button mSubmitReviewBt;
    @BindView(R.id.input_limit_et)
    EditText mInputLimitEt;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;


    private OnSubmitListener listener;

    /**
     * Default upper limit. It is kept when there are no arguments or the "limit" value fails to
     * parse.
     */
    private double maxLimit = 999999.99;

    public static SubmitCardReviewFragment newInstance(String limit) {
        SubmitCardReviewFragment fragment = new SubmitCardReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("limit", limit);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_submit_card_review;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            try {
                // A null or non-numeric "limit" throws here and is caught, which leaves maxLimit
                // at its default.
                maxLimit = Double.parseDouble(getArguments().getString("limit"));
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logError("maxLimit解析异常" + e.getMessage());
            }
        }
        mInputLimitEt.setFilters(new InputFilter[]{new DecimalInputFilter(2), new DecimalRangeFilter(0, 999999.99)});
        mInputLimitEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text size is 30 when there is text, and 13 when the field is empty and shows
                // the hint.
                if (s.length() != 0) {
                    mInputLimitEt.setTextSize(30);
                } else {
                    mInputLimitEt.setTextSize(13);
                }
                double value;
                if (TextUtils.isEmpty(s.toString())) {
                    value = 0;
                } else {
                    value = Double.parseDouble(s.toString());
                }
                // Example: with maxLimit 5000, typing 6000 shows the toast and disables submit,
                // while 5000 enables it.
                if (value > maxLimit) {
                    ToastUtils.showToast(getContext(), "申请额度不能超过" + maxLimit + "元");
                }
                // Empty text gives value 0 but still disables the button, because of the length
                // check.
                mSubmitReviewBt.setEnabled(s.length() > 0 && value <= maxLimit);
                mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        mInputLimitEt.setHint(getString(R.string.credit_line_expect));
    }

    @OnClick({R.id.submit_review_bt, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_review_bt:
                if (listener != null) {
                    // String.valueOf passes the text as typed, without parsing or trimming it.
                    listener.onSubmit(String.valueOf(mInputLimitEt.getText()));
                }
                break;
            case R.id.iv_clear:
                // Setting empty text fires afterTextChanged, which disables submit and hides this
                // icon.
                mInputLimitEt.setText("");
                break;
        }
    }

    public interface OnSubmitListener {
        void onSubmit(String limit);
    }

    /**
     * Without a listener, submit clicks do nothing.
     */
    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }
}
