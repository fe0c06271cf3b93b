// Stand-in for the vendor liveness-detection SDK (com.wzteng.wdetector, not served by any registry).
// It CANNOT do real liveness detection (that needs the vendor's device SDK and camera models): it only shows
// a short text and a confirm button. Confirm returns RESULT_OK, back returns RESULT_CANCELED. Needs a
// manifest entry like any Activity.
package com.wzteng.wdetector.liveness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SampleLivenessActivity extends Activity {
    private static final String EXTRA_AID = "aid";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_ID_CARD = "idCard";

    /** 打开活体检测界面，结果通过 onActivityResult(requestCode, resultCode, data) 返回 */
    public static void openActivityForResult(Activity activity, int requestCode, String aid, String name, String idCard) {
        Intent intent = new Intent(activity, SampleLivenessActivity.class);
        intent.putExtra(EXTRA_AID, aid);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_ID_CARD, idCard);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (24 * getResources().getDisplayMetrics().density + 0.5f);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);

        String name = getIntent().getStringExtra(EXTRA_NAME);
        TextView message = new TextView(this);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setGravity(Gravity.CENTER);
        message.setText("活体检测（替代界面，未进行真实检测）\n请" + (name == null ? "" : name + " ") + "本人确认");
        root.addView(message);

        Button confirm = new Button(this);
        confirm.setText("确认");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        root.addView(confirm, buttonParams);

        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
