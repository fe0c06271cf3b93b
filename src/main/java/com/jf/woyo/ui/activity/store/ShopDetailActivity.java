/*
 * Shows a store web page inside a WebFragment. setup builds the page address from a store id
 * passed in the intent plus the stored login id and token, then adds the fragment to web_layout.
 * Tapping the back view finishes the activity.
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

public class ShopDetailActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // The address is built once here, so the fragment gets it as a finished string.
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
        UserPreferences preferences = UserPreferences.getInstance(this);

        String id = preferences.getString("aid");
        String tocken = preferences.getString("tocken");
        String shopAid = getIntent().getStringExtra("com.jf.pinecone.ui.activity.store.ShopDetailActivity.sid");
        // Parameters are inserted without URL encoding, and a null extra or preference prints as
        // "null". Example: id A1, store S2 and token T give base?loginaid=A1&shopaid=S2&tocken=T.
        return String.format("%s?loginaid=%s&shopaid=%s&tocken=%s", AppUrls.StorePageUrl,id,shopAid,tocken);
    }
}
