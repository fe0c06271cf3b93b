/*
 * Hosts a search web page inside a WebFragment and passes the typed keyword to that page's
 * JavaScript. setup builds the page URL from stored login values and adds the fragment to
 * web_layout. The search button then calls window.getData on the loaded page, and the back button
 * closes the activity.
 */
package com.jf.woyo.ui.activity.home;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.woyo.R;
import com.jf.woyo.net.AppUrls;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.fragment.WebFragment;
import com.jf.woyo.util.UserPreferences;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText mSearchEt;

    private WebFragment webFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        String url = buildUrl();
        // The fragment is kept in a field so the search click can reach its WebView.
        webFragment = WebFragment.newInstance(url);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.web_layout, webFragment);
        transaction.commit();
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // escaped so the keyword stays inside the script's string literal
                String keyword = mSearchEt.getText().toString().replace("\\", "\\\\").replace("'", "\\'");
                // For example, typing it's produces javascript:window.getData('it\'s').
                String script = "javascript:window.getData('" + keyword + "')";
                webFragment.getWebView().loadUrl(script);
                break;
        }
    }

    /**
     * Reads the stored "aid" and "tocken" values and appends them as the loginaid and tocken query
     * parameters of the search page URL.
     */
    private String buildUrl() {
        UserPreferences userPreferences = UserPreferences.getInstance(this);
        String aid = userPreferences.getString("aid");
        String tocken = userPreferences.getString("tocken");
        String url = String.format("%s?loginaid=%s&tocken=%s", AppUrls.SearchPageUrl, aid, tocken);
        return url;
    }
}
