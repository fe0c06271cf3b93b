/*
 * Shows the payment result layout; setup is empty, so the screen reads no intent data and calls
 * nothing else.
 */
package com.jf.woyo.ui.activity.home;

import android.os.Bundle;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.BaseActivity;

/**
 * 支付结果
 */

public class PaymentResultActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_result;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {

    }
}
