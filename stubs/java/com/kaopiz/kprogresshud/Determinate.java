// Stand-in for KProgressHUD (com.kaopiz:kprogresshud, not served by any registry): a progress view with a
// maximum value and the progress reached (implemented by ProgressArcView).
package com.kaopiz.kprogresshud;

interface Determinate {
    void setMax(int max);

    void setProgress(int progress);
}
