/*
 * Shows a shop detail web page. setup builds a page address from an intent extra and two stored
 * preference values, wraps it in a WebFragment and adds that fragment to the web_layout container.
 * Tapping the back view closes the screen.
 */
package com.jf.woyo.ui.activity.store;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.OnClick;

import com.jf.woyo.R;
import com.jf.woyo.net.AppUrls;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.fragment.WebFragment;
import com.jf.woyo.util.UserPreferences;

public class EShopDetailActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_estore_detail;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // buildUrl runs before the transaction, so the page address is fixed when the fragment is
        // created.
        WebFragment webFragment = WebFragment.newInstance(buildUrl());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.web_layout,webFragment);
        fragmentTransaction.commit();
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    private String buildUrl(){

        String eid = getIntent().getStringExtra("com.jf.pinecone.ui.activity.store.eid");
        UserPreferences preferences = UserPreferences.getInstance(this);

        String id = preferences.getString("aid");
        String tocken = preferences.getString("tocken");

        // Values go into the query string as they are, without URL encoding, and a missing extra
        // or preference prints as "null". Example: id A1, eid E9 and token T give
        // base?loginaid=A1&shopaid=E9&tocken=T.
        return String.format("%s?loginaid=%s&shopaid=%s&tocken=%s",AppUrls.ElectricalDetailPageUrl,id,eid,tocken);
    }
}
