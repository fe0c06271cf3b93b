// Stand-in for KProgressHUD (com.kaopiz:kprogresshud, not served by any registry): unit conversion helper.
package com.kaopiz.kprogresshud;

import android.content.Context;

class Helper {
    /** dp 转像素 */
    static int dpToPixel(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
