/*
 * Shows two pages of shops for one card, a CardFitShopFragment and a CardFitEShopFragment, both
 * created with the card id from the intent, in a pager with two text tabs above it. Tapping a tab
 * recolors the tabs and moves the pager, and swiping the pager calls selectTab through
 * onPageSelected. selectTab returns early when the position has not changed, so the second call in
 * either path does nothing. selectedTab holds the currently highlighted tab for that comparison.
 */
package com.jf.woyo.ui.activity.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.fragment.CardFitEShopFragment;
import com.jf.woyo.ui.fragment.CardFitShopFragment;
import com.jf.woyo.ui.view.DefaultTitleView;

public class CardFitShopsActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {


    /**
     * The only input is the card id, stored under CARD_ID and passed on to both fragments.
     */
    public static void start(Activity activity, String cardId) {
        Intent intent = new Intent(activity, CardFitShopsActivity.class);
        intent.putExtra(CARD_ID, cardId);
        activity.startActivity(intent);
    }

    private static final String CARD_ID = "com.jf.pinecone.ui.activity.card.CardFitShopsActivity.card_id";

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.tv_shop_tab)
    TextView mNearbyShopTab;
    @BindView(R.id.tv_eshop_tab)
    TextView mEShopTab;
    @BindView(R.id.card_fit_shops_pager)
    ViewPager mShopsPager;

    /**
     * It starts at 0, so selectTab(0) returns early until another tab is chosen; the first tab's
     * starting colors therefore have to come from the layout.
     */
    private int selectedTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_fit_shops;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        setupPager();
    }

    private void setupPager() {
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The id is read from the intent each time a page is created. Position 0 gives the
                // first fragment and any other position the second, matching the fixed count of 2.
                String cardId = getIntent().getStringExtra(CARD_ID);
                if (position == 0) {
                    return CardFitShopFragment.newInstance(cardId);
                } else {
                    return CardFitEShopFragment.newInstance(cardId);
                }
            }

            @Override
            public int getCount() {
                return 2;
            }
        };

        mShopsPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
        // fragment.
        mShopsPager.setOffscreenPageLimit(2);
        mShopsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @OnClick({R.id.nearby_shops_layout, R.id.eshops_layout})
    public void onViewClicked(View view) {
        // The clicks come from the layouts that wrap the tabs. The later onPageSelected call
        // triggers selectTab again, which then returns early because selectedTab already matches.
        switch (view.getId()) {
            case R.id.nearby_shops_layout: {
                selectTab(0);
                mShopsPager.setCurrentItem(0);
                break;
            }
            case R.id.eshops_layout: {
                selectTab(1);
                mShopsPager.setCurrentItem(1);
                break;
            }
        }

    }

    @Override
    public void onRightClick() {
    }

    private void selectTab(int position) {
        // Skipping an unchanged position avoids recoloring twice when a tab click and the
        // resulting page change both call this method.
        if (position == selectedTab) return;

        if (position == 0) {
            // One tab gets primary_color and the other title_text_color, so exactly one tab is
            // highlighted at a time.
            mNearbyShopTab.setTextColor(getResources().getColor(R.color.primary_color));
            mEShopTab.setTextColor(getResources().getColor(R.color.title_text_color));
        } else {
            mNearbyShopTab.setTextColor(getResources().getColor(R.color.title_text_color));
            mEShopTab.setTextColor(getResources().getColor(R.color.primary_color));
        }

        this.selectedTab = position;
    }

}
