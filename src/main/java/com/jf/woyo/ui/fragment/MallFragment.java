/*
 * Runs the mall screen: a horizontal list of shop types above a ViewPager with one EShopFragment
 * per type, plus a slide-in panel that switches every page between the ALL and MY values of
 * IsAllEnum. initView builds the list and the pager before it requests the types, so both exist
 * when the results arrive. A successful response fills the shared shopTypes list, creates the
 * pages and caches the list as JSON; an error or failed response loads that cache instead. Tapping
 * a type and swiping the pager keep each other in step through setSelectedPosition and
 * setCurrentItem.
 */
package com.jf.woyo.ui.fragment;

import android.os.Bundle;
import android.support.transition.Slide;
import android.support.transition.TransitionManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.ShopType;
import com.jf.woyo.model.request.Api_SYS_E_SHOPSTYLE_A2_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.SearchCenterActivity;
import com.jf.woyo.ui.activity.entry.UserEntryActivity;
import com.jf.woyo.ui.adapter.ShopTypeAdapter;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;
import com.jf.woyo.util.UserPreferences;
import com.jf.woyo.util.storage.PrefsStorage;
import com.jf.woyo.util.storage.Storage;
import com.jf.woyo.util.enums.IsAllEnum;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城
 */
public class MallFragment extends SearchHintFragment {

    /**
     * The filter every new page starts with; filterByIsAll changes only the pages that already
     * exist.
     */
    private static final int defaultIsAll = IsAllEnum.ALL.getIsAll();

    @BindView(R.id.search_tv)
    TextView mTvSearchHint;
    @BindView(R.id.shop_sort_rv)
    RecyclerView mEhopSortRv;
    @BindView(R.id.sort_type_tv)
    TextView mSortTypeTv;
    @BindView(R.id.sort_condition_view)
    ViewGroup mSortConditionView;
    @BindView(R.id.sort_condition_bg_view)
    View mSortConditionBgView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private ShopTypeAdapter shopTypeAdapter;
    /**
     * Shared with shopTypeAdapter and read by the pager's getCount, so every addition here has to
     * be followed by the matching notify calls.
     */
    private List<ShopType> shopTypes = new ArrayList<>();
    /**
     * The pager takes pages from this list but its count from shopTypes, so the two lists are
     * expected to line up position by position.
     */
    private List<EShopFragment> shopFragments = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initSortList();
        initViewPager();
        loadShopTypes();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    protected String getTxtType() {
        return TXT_TYPE_4;
    }

    @Override
    protected void setHintText(String hint) {
        mTvSearchHint.setText(hint);
    }

    @OnClick({R.id.sort_condition_bg_view, R.id.sort_type_layout, R.id.search_tv, R.id.my_card_available_tv, R.id.all_available_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_tv:
                // Opens search with the hint that is currently shown, read from the text view as a
                // string.
                SearchCenterActivity.startWithHint("0", "", String.valueOf(mTvSearchHint.getText()), activity);
                break;
            case R.id.sort_type_layout:
                // Toggles the panel: VISIBLE becomes GONE and anything else becomes VISIBLE.
                // beginDelayedTransition has to run before setVisibility so the 200 ms slide
                // animates the change.
                int visibility = mSortConditionView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                Slide slide = new Slide();
                slide.setDuration(200L);
                TransitionManager.beginDelayedTransition(mSortConditionView, slide);
                mSortConditionView.setVisibility(visibility);
                break;
            case R.id.sort_condition_bg_view:
                // Tapping the background view toggles the panel the same way, so an open panel
                // closes.
                int visibility2 = mSortConditionView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                Slide slide2 = new Slide();
                slide2.setDuration(200L);
                TransitionManager.beginDelayedTransition(mSortConditionView, slide2);
                mSortConditionView.setVisibility(visibility2);
                break;
            case R.id.all_available_tv:
                filterByIsAll(IsAllEnum.ALL.getIsAll());
                break;
            case R.id.my_card_available_tv:
                // The MY filter needs a logged-in user; otherwise the entry screen opens and the
                // current filter stays as it was.
                if (UserPreferences.getInstance(getContext()).isLoggedIn()) {
                    filterByIsAll(IsAllEnum.MY.getIsAll());
                } else {
                    UserEntryActivity.start(activity);
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Closes the panel without animation when this fragment is hidden, so it is not still open
        // when the fragment shows again.
        if (hidden && mSortConditionView.getVisibility() == View.VISIBLE) {
            mSortConditionView.setVisibility(View.GONE);
        }
    }

    private void initSortList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false);
        mEhopSortRv.setLayoutManager(layoutManager);
        shopTypeAdapter = new ShopTypeAdapter(shopTypes);
        mEhopSortRv.setAdapter(shopTypeAdapter);
        // A tap selects the item and moves the pager; onPageSelected then applies the same
        // selection again, so taps and swipes end in the same state.
        shopTypeAdapter.setItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick2(RecyclerView parent, int position) {
                shopTypeAdapter.setSelectedPosition(position);
                mViewPager.setCurrentItem(position);
            }
        });
    }

    private void initViewPager() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Throws IndexOutOfBoundsException if shopFragments has no entry at a position
                // that getCount reports.
                return shopFragments.get(position);
            }

            @Override
            public int getCount() {
                return shopTypes.size();
            }

        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                shopTypeAdapter.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void loadShopTypes() {
        Api_SYS_E_SHOPSTYLE_A2_Request request = new Api_SYS_E_SHOPSTYLE_A2_Request();
        // The request runs on the io scheduler and the callbacks come back on the main thread,
        // where the list and the pager may be changed.
        ApiProvider.getMainApi().getShopStyles(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<ShopType>>(activity) {
                    @Override
                    public void onSuccess(ApiBaseResponse<ShopType> apiBaseResponse) {
                        // Example: with 0 types present and 5 returned, start is 0 and positions 0
                        // to 4 are reported as inserted.
                        int start = shopTypes.size();
                        shopTypes.addAll(apiBaseResponse.getPageList());
                        shopTypeAdapter.notifyItemRangeInserted(start, shopTypes.size() - start);
                        // Adds one page for every entry in shopTypes, starting at position 0, each
                        // with defaultIsAll as its filter.
                        for (int i = 0; i < shopTypes.size(); i++) {
                            ShopType shopType = shopTypes.get(i);
                            shopFragments.add(EShopFragment.newInstance(shopType.getSid(), defaultIsAll));
                        }
                        // The pager reads getCount again only after this call, so the new pages
                        // appear from here on.
                        mViewPager.getAdapter().notifyDataSetChanged();
                        // Cache the shop types for use when the request fails
                        Storage storage = PrefsStorage.getInstance(getContext());
                        String json = new Gson().toJson(shopTypes);
                        // The cache is written only when isHashChanged returns true for this key and
                        // json.
                        if (storage.isHashChanged("eshop_style_md5", json)) {
                            storage.put("eshop_style", json);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base observer has handled the error, the screen falls back to
                        // the cached list.
                        super.onError(e);
                        loadCachedShopTypes();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<ShopType> apiBaseResponse) {
                        // A response that the base observer treats as a failure also falls back to
                        // the cache.
                        super.handleFailure(apiBaseResponse);
                        loadCachedShopTypes();
                    }

                    private void loadCachedShopTypes() {
                        Storage storage = PrefsStorage.getInstance(getContext());
                        String json = storage.get("eshop_style");
                        // An empty string means no list was cached, so the screen is left without
                        // types.
                        if ("".equals(json)) {
                            return;
                        }
                        // The TypeToken carries the generic List<ShopType> type, which Gson needs
                        // to build ShopType elements.
                        List<ShopType> types = new Gson().fromJson(json, new TypeToken<List<ShopType>>() {
                        }.getType());
                        int start = shopTypes.size();
                        shopTypes.addAll(types);
                        shopTypeAdapter.notifyItemRangeInserted(start, shopTypes.size() - start);
                        for (int i = 0; i < shopTypes.size(); i++) {
                            ShopType shopType = shopTypes.get(i);
                            shopFragments.add(EShopFragment.newInstance(shopType.getSid(), defaultIsAll));
                        }
                        mViewPager.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    /**
     * Sets the label for MY and shows the all label for any other value, closes the panel without
     * animation, and passes the value to every existing page through setSortType.
     */
    private void filterByIsAll(int isAll) {
        if (isAll == IsAllEnum.MY.getIsAll()) {
            mSortTypeTv.setText(getString(R.string.i_can_use));
        } else {
            mSortTypeTv.setText(getString(R.string.all));
        }
        mSortConditionView.setVisibility(View.GONE);
        for (EShopFragment shopFragment : shopFragments) {
            shopFragment.setSortType(isAll);
        }
    }
}
