/*
 * Shows results for a keyword and search type handed over by SearchCenterActivity. The type "混合搜索"
 * puts three fragments into a tabbed pager. Any other type puts one fragment, chosen by
 * createFragment and tagged with the type string, into a frame container. keyword, searchType and
 * city come from the intent or the saved bundle. A later intent delivered through onNewIntent
 * makes the existing fragments search again instead of rebuilding them.
 */
package com.jf.woyo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.woyo.R;
import com.jf.woyo.ui.adapter.TabPagerAdapter;
import com.jf.woyo.ui.fragment.BaseSearchFragment;
import com.jf.woyo.ui.fragment.CardSearchFragment;
import com.jf.woyo.ui.fragment.SearchResultFragment;
import com.jf.woyo.ui.fragment.ShopSearchFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.fl_fragment_container)
    FrameLayout flFragmentContainer;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private String searchType;
    private String keyword;
    private String city;
    /**
     * Pager fragments in tab order; this stays null in single-fragment mode, which onNewIntent
     * checks for.
     */
    List<Fragment> fragments;


    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.iv_back) {
            finish();
        } else if (vId == R.id.tv_search) {
            // Reopens the search page filled with the current keyword; submitting there starts
            // this activity again.
            SearchCenterActivity.startWithKeyword(this, searchType, city, String.valueOf(tvSearch.getText()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }


    public static void start(Context context, String keyword, String searchType, String city) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("search_key_word", keyword);
        intent.putExtra("search_type", searchType);
        intent.putExtra("search_city", city);
        context.startActivity(intent);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        readArguments(savedInstanceState);
        // Must run after readArguments, since it builds the views from the fields that method
        // sets.
        checkMissingPermissions();
    }

    /**
     * A non-null bundle means the activity is being recreated, so the saved values take priority
     * over the intent.
     */
    private void readArguments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            keyword = getIntent().getStringExtra("search_key_word");
            searchType = getIntent().getStringExtra("search_type");
            city = getIntent().getStringExtra("search_city");

        } else {
            keyword = savedInstanceState.getString("search_key_word");
            searchType = savedInstanceState.getString("search_type");
            city = savedInstanceState.getString("search_city");
        }
    }

    private void checkMissingPermissions() {
        if (!TextUtils.isEmpty(keyword)) {
            tvSearch.setText(keyword);
        }
        if ("混合搜索".equals(searchType)) {
            flFragmentContainer.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);

            fragments = new ArrayList<>();
            fragments.add(CardSearchFragment.newInstance(keyword, city));
            fragments.add(SearchResultFragment.newInstance(keyword, city));
            // The titles list below is matched to these fragments by index.
            fragments.add(ShopSearchFragment.newInstance(keyword));
            List<String> titles = new ArrayList<>();
            titles.add("卡市场");
            titles.add("门店");
            titles.add("电商");
            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
            mViewPager.setAdapter(tabPagerAdapter);
            // Use the fragments the pager actually holds, which may be restored ones.
            tabPagerAdapter.startUpdate(mViewPager);
            for (int i = 0; i < fragments.size(); i++) {
                fragments.set(i, (Fragment) tabPagerAdapter.instantiateItem(mViewPager, i));
            }
            tabPagerAdapter.finishUpdate(mViewPager);
            mTabLayout.setupWithViewPager(mViewPager);
            // A limit of size - 1 (2 here) keeps every tab alive, so onNewIntent can call search
            // on each fragment.
            mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        } else {
            flFragmentContainer.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);

            // After recreation the manager has already restored the tagged fragment, so adding
            // another one would stack a duplicate.
            if (getSupportFragmentManager().findFragmentByTag(searchType) == null) {
                FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
                mFragmentTransaction.add(R.id.fl_fragment_container, createFragment(searchType), searchType);
                mFragmentTransaction.commit();
            }
        }
    }

    /**
     * Maps "2" to CardSearchFragment, "1" to SearchResultFragment and "0" to ShopSearchFragment,
     * and any other type yields null. The only caller passes searchType, so the parameter and the
     * field hold the same value.
     */
    private BaseSearchFragment createFragment(String searchType) {
        BaseSearchFragment baseFragment = null;
        if (TextUtils.equals("2", searchType)) {
            baseFragment = CardSearchFragment.newInstance(keyword, city);
        } else if (TextUtils.equals("1", this.searchType)) {
            baseFragment = SearchResultFragment.newInstance(keyword, city);
        } else if (TextUtils.equals("0", this.searchType)) {
            baseFragment = ShopSearchFragment.newInstance(keyword);
        }
        return baseFragment;
    }

    /**
     * Saved under the same keys that readArguments reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("search_key_word", keyword);
        outState.putString("search_type", searchType);
        outState.putString("search_city", city);
    }

    /**
     * Replaces the three fields and the shown keyword, then asks the fragments already present to
     * search again. In single mode, the fragment is found by the new searchType tag.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        keyword = intent.getStringExtra("search_key_word");
        searchType = intent.getStringExtra("search_type");
        city = intent.getStringExtra("search_city");

        tvSearch.setText(keyword);
        if (TextUtils.equals("混合搜索", searchType)) {
            //全部结果直接改变关键字
            if (null != fragments) {
                for (int i = 0; i < fragments.size(); i++) {
                    ((BaseSearchFragment) fragments.get(i)).search(keyword);
                }
            }
        } else {
            BaseSearchFragment baseFragment = (BaseSearchFragment) getSupportFragmentManager().findFragmentByTag(searchType);
            baseFragment.search(keyword);
        }
    }


}
