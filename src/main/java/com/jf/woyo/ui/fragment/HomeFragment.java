/*
 * Builds the home tab, which shows a city label, a search hint, a banner, three lists (cards,
 * stores and online stores) and, for logged-in users, a personal assistant panel. initView loads
 * the cached city first and then requests the home page data, so the request carries that city
 * code. Each section renderer sorts its list, rebuilds its views and saves the list as JSON in
 * HomeCache; a network error redraws the sections from that JSON. Pull-to-refresh reruns the
 * requests, and both request callbacks end the refresh spinner. The host MainActivity is held from
 * onAttach to onDetach, and its public reload and update methods let it drive refreshes.
 */
package com.jf.woyo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jf.lib.util.DensityUtils;
import com.jf.lib.log.Logger;
import com.jf.lib.text.SpanUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.CityInfo;
import com.jf.woyo.model.entity.HomePageInfo;
import com.jf.woyo.model.entity.PersonalAssistantMessage;
import com.jf.woyo.model.request.Api_APP_HomePage_A5_Request;
import com.jf.woyo.model.request.Api_HomePage_PersonHelper_A5_Request;
import com.jf.woyo.application.GlideHelper;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.ui.activity.SearchCenterActivity;
import com.jf.woyo.ui.activity.WebActivity;
import com.jf.woyo.ui.activity.card.WebCardDetailActivity;
import com.jf.woyo.ui.activity.consume.ScanConsumeActivity;
import com.jf.woyo.ui.activity.entry.UserEntryActivity;
import com.jf.woyo.ui.activity.home.CityActivity;
import com.jf.woyo.ui.activity.home.MyBillActivity;
import com.jf.woyo.ui.activity.home.MyOrdersActivity;
import com.jf.woyo.ui.activity.home.PersonalAssistantActivity;
import com.jf.woyo.ui.activity.home.SaleActivity;
import com.jf.woyo.ui.activity.mall.MallDetailActivity;
import com.jf.woyo.ui.activity.me.MessageCenterActivity;
import com.jf.woyo.ui.activity.store.StoreDetailActivity;
import com.jf.woyo.ui.view.IndicatorView;
import com.jf.woyo.util.GlideImageLoader;
import com.jf.woyo.util.HomeCache;
import com.jf.woyo.util.ImageUrlEncoder;
import com.jf.woyo.util.LocationCache;
import com.jf.woyo.util.UserPreferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.jf.woyo.net.ServerConfig;

/**
 * 首页
 */
public class HomeFragment extends SearchHintFragment implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    /**
     * Selected state marks unread messages. initView sets it from the stored user's unread count,
     * and setUnreadMessageState sets it later.
     */
    @BindView(R.id.iv_msg)
    ImageView mIvUnreadMsg;
    /**
     * Every success, failure and error path of both requests calls finishRefresh, so the spinner
     * always stops.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * The label's text also works as a state: while it equals the locating string, tapping it does
     * not open the city picker.
     */
    @BindView(R.id.tv_location_city)
    TextView mTvCity;
    /**
     * Its current text is passed to the search screen as the initial hint.
     */
    @BindView(R.id.tv_search)
    TextView mTvSearchHint;
    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * Its count is set to the number of banner images, and its current item follows the banner's
     * page changes.
     */
    @BindView(R.id.indicator_view)
    IndicatorView mIndicatorView;
    /**
     * The title and container of each section are hidden together when that section's list is null
     * or empty.
     */
    @BindView(R.id.fl_selective_card_title)
    FrameLayout mSelectiveCardTitle;
    @BindView(R.id.ll_card_container)
    LinearLayout mCardContainer;
    @BindView(R.id.fl_selective_store_title)
    FrameLayout mSelectiveStoreTitle;
    @BindView(R.id.ll_store_container)
    LinearLayout mStoreContainer;
    @BindView(R.id.fl_selective_online_store_title)
    FrameLayout mSelectiveOnlineStoreTitle;
    @BindView(R.id.ll_online_store_container)
    LinearLayout mOnlineStoreContainer;
    /**
     * Shown only when there is at least one assistant message; otherwise mDefaultAssistant is
     * shown in its place.
     */
    @BindView(R.id.rl_personal_assistant_item)
    RelativeLayout mAssistantItem;
    @BindView(R.id.iv_default_personal_assistant)
    ImageView mDefaultAssistant;
    /**
     * Used when exactly one message exists; the first and second containers are used when there
     * are two or more.
     */
    @BindView(R.id.ll_single_assistant_msg_container)
    LinearLayout mSingleAssistantMsgContainer;
    @BindView(R.id.tv_single_assistant_msg_time)
    TextView mTvSingleAssistantMsgTime;
    @BindView(R.id.tv_single_assistant_msg)
    TextView mTvSingleAssistantMsg;
    @BindView(R.id.ll_first_assistant_msg_container)
    LinearLayout mFirstAssistantMsgContainer;
    @BindView(R.id.ll_second_assistant_msg_container)
    LinearLayout mSecondAssistantMsgContainer;
    @BindView(R.id.tv_first_assistant_msg_time)
    TextView mTvFirstAssistantMsgTime;
    @BindView(R.id.tv_first_assistant_msg)
    TextView mTvFirstAssistantMsg;
    @BindView(R.id.tv_second_assistant_msg_time)
    TextView mTvSecondAssistantMsgTime;
    @BindView(R.id.tv_second_assistant_msg)
    TextView mTvSecondAssistantMsg;

    /**
     * 城市编码
     */
    private String mCityCode;
    /**
     * Set by casting the attaching activity, so this fragment must be hosted by MainActivity or
     * onAttach throws ClassCastException. It is null after onDetach.
     */
    private MainActivity mMainActivity;
    /**
     * Assigned in initView; the click handlers and reloadData read it, so they depend on initView
     * having run.
     */
    private UserPreferences mUserManager;
    /**
     * Always yields exactly two decimals, for example 5000 becomes "5000.00". createCardView
     * relies on this when it shrinks the last three characters.
     */
    private final DecimalFormat mPriceFormat = new DecimalFormat("0.00");

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * 主界面入口点击事件
     */
    @OnClick({R.id.rl_personal_assistant_item, R.id.tv_activity, R.id.tv_order,
            R.id.tv_bill, R.id.tv_scan})
    public void onClickMainEntry(View view) {
        // Every entry in this group requires login. A logged-out user is sent to the user entry
        // screen instead of the chosen target.
        if (!mUserManager.isLoggedIn()) {
            UserEntryActivity.start(mMainActivity);
            return;
        }

        switch (view.getId()) {
            //特惠活动
            case R.id.tv_activity:
                SaleActivity.start(mMainActivity);
                break;

            //我的订单
            case R.id.tv_order:
                MyOrdersActivity.start(mMainActivity);
                break;

            //我的账单
            case R.id.tv_bill:
                // Started for a result with request code 5 on the host activity.
                MyBillActivity.startForResult(mMainActivity, 5);
                break;

            //扫码消费
            case R.id.tv_scan:
                ScanConsumeActivity.start(mMainActivity);
                break;

            //助手消息
            case R.id.rl_personal_assistant_item:
                PersonalAssistantActivity.start(mMainActivity);
                break;

            default:
                break;
        }
    }

    /**
     * title点击事件
     */
    @OnClick({R.id.tv_location_city, R.id.tv_search, R.id.iv_msg})
    public void onClickTitleButton(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_location_city:
                // While the label still reads the locating text, the tap is only logged and the
                // picker stays closed.
                if (TextUtils.equals(getString(R.string.locating), String.valueOf(mTvCity.getText()))) {
                    Logger.logError("定位中，不可选择城市");
                    return;
                }
                // Opens the city picker with request code 4. updateCity is the method that applies
                // a chosen city.
                CityActivity.start(mMainActivity, 4);
                break;

            case R.id.tv_search:
                // Passes the fixed type "1", the current city code, which is null if no city was
                // ever loaded, and the hint text.
                SearchCenterActivity.startWithHint("1", mCityCode, String.valueOf(mTvSearchHint.getText()), mMainActivity);
                break;

            case R.id.iv_msg:
                //消息中心
                if (!mUserManager.isLoggedIn()) {
                    UserEntryActivity.start(mMainActivity);
                    return;
                }
                // Request code 6.
                MessageCenterActivity.start(mMainActivity, 6);
                break;

            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mMainActivity = (MainActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not keep a reference to the detached activity.
        mMainActivity = null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mUserManager = UserPreferences.getInstance(mMainActivity);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Must run before requestHomeInfo so that mCityCode is set; in the other order the first
        // request would go out with a null city code.
        loadCity();
        requestHomeInfo();

        // Only logged-in users get the unread flag and the assistant request; for others both keep
        // their layout defaults.
        if (mUserManager.isLoggedIn()) {
            // A count above zero selects the icon. For example, 3 selects it and 0 does not.
            mIvUnreadMsg.setSelected(mUserManager.loadUser().getUnreadCount() > 0);
            requestPersonalInfo();
        }
    }

    private void loadCity() {
        LocationCache locationCache = LocationCache.getInstance();
        // When a city code is cached, both the code and the city name come from the cache.
        // Otherwise the label shows the failure text and mCityCode keeps its current value, which
        // is null on first load.
        if (!TextUtils.isEmpty(locationCache.getLocation("home_city_code"))) {
            mCityCode = locationCache.getLocation("home_city_code");
            mTvCity.setText(locationCache.getLocation("home_city"));
        } else {
            mTvCity.setText(getString(R.string.location_fail));
        }
    }

    @Override
    protected String getTxtType() {
        // Selects hint type 1 from the base class's types.
        return TXT_TYPE_1;
    }

    @Override
    protected void setHintText(String hint) {
        // Receives the hint text from the base class and shows it in the search box.
        mTvSearchHint.setText(hint);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner may not be bound yet, hence the null check. Autoplay runs only between
        // onStart and onStop.
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    /**
     * 我的助手
     */
    private void requestPersonalInfo() {
        Logger.logError("requestPrivateInfo");

        Api_HomePage_PersonHelper_A5_Request request = new Api_HomePage_PersonHelper_A5_Request();

        // The request runs on the io scheduler, its result comes back on the main thread, and the
        // subscription ends when the view is destroyed, so the callbacks do not touch views that
        // are gone.
        ApiProvider.getMainApi().requestPersonHelper(request.toJson())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<PersonalAssistantMessage>>(mMainActivity) {
                    @Override
                    public void onSuccess(ApiBaseResponse<PersonalAssistantMessage> body) {
                        Logger.logError("home fragment requestPrivateInfo onSuccess");
                        // Both requests can run at once; whichever finishes first stops the
                        // spinner.
                        mRefreshLayout.finishRefresh();
                        showAssistantMessages(body.getPageList());
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<PersonalAssistantMessage> body) {
                        super.handleFailure(body);
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 显示助手消息
     */
    private void showAssistantMessages(List<PersonalAssistantMessage> list) {
        // A null or empty list hides the item and shows the default assistant image.
        if (list == null || list.size() == 0) {
            mDefaultAssistant.setVisibility(View.VISIBLE);
            mAssistantItem.setVisibility(View.GONE);
            Logger.logError("setHomeAssistantItem 助手信息为空");
            return;
        }
        // With exactly one message the single layout is used. With two or more, only indices 0 and
        // 1 are shown; for example, with five messages the last three are not displayed.
        if (list.size() == 1) {
            mTvSingleAssistantMsg.setText(list.get(0).getTitle());
            mTvSingleAssistantMsgTime.setText(list.get(0).getDateInfo());

            mSingleAssistantMsgContainer.setVisibility(View.VISIBLE);
            mFirstAssistantMsgContainer.setVisibility(View.GONE);
            mSecondAssistantMsgContainer.setVisibility(View.GONE);
        } else {
            mTvFirstAssistantMsg.setText(list.get(0).getTitle());
            mTvFirstAssistantMsgTime.setText(list.get(0).getDateInfo());
            mTvSecondAssistantMsg.setText(list.get(1).getTitle());
            mTvSecondAssistantMsgTime.setText(list.get(1).getDateInfo());

            mSingleAssistantMsgContainer.setVisibility(View.GONE);
            mFirstAssistantMsgContainer.setVisibility(View.VISIBLE);
            mSecondAssistantMsgContainer.setVisibility(View.VISIBLE);
        }

        // Reached only with a non-empty list, so the item replaces the default image.
        mDefaultAssistant.setVisibility(View.GONE);
        mAssistantItem.setVisibility(View.VISIBLE);
    }

    /**
     * 首页公共部分
     */
    private void requestHomeInfo() {
        Api_APP_HomePage_A5_Request request = new Api_APP_HomePage_A5_Request();
        // This may be null when no city was cached or chosen.
        request.setCityCode(mCityCode);
        // The style value is fixed at "1".
        request.setStyle("1");
        Logger.logError("requestPublicInfo params " + request.toJson());
        ApiProvider.getMainApi().requestHomePage(request.toJson())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<HomePageInfo>>(mMainActivity) {
                    @Override
                    public void onSuccess(ApiBaseResponse<HomePageInfo> body) {
                        Logger.logError("home fragment requestPublicInfo onSuccess");
                        mRefreshLayout.finishRefresh();
                        // Only the first entry of the page list is used. A successful response
                        // refreshes every section.
                        if (body.getPageList().size() > 0) {
                            // A null page list would throw here. That case is not checked.
                            HomePageInfo homePageInfo = body.getPageList().get(0);
                            showBanners(homePageInfo.getBannersList());
                            showCards(homePageInfo.getMarket_types());
                            showStores(homePageInfo.getMerchant_shops());
                            showOnlineStores(homePageInfo.getMerchant_shopsE());
                        }
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<HomePageInfo> body) {
                        super.handleFailure(body);
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a transport error falls back to the cache; handleFailure just stops
                        // the spinner and leaves the sections as they are. Each show method treats
                        // a null or empty list as an empty section.
                        super.onError(e);
                        mRefreshLayout.finishRefresh();

                        HomeCache homeCacheManager = HomeCache.getInstance();
                        Gson gson = new Gson();
                        // Each section is read back with its own TypeToken, because the lists were
                        // saved as plain JSON arrays without type information.
                        showBanners(gson.fromJson(homeCacheManager.getString("banner"),
                                new TypeToken<List<HomePageInfo.BannersListBean>>() {
                                }.getType()));
                        showCards(gson.fromJson(homeCacheManager.getString("card"),
                                new TypeToken<List<HomePageInfo.MarketTypesBean>>() {
                                }.getType()));
                        showStores(gson.fromJson(homeCacheManager.getString("store"),
                                new TypeToken<List<HomePageInfo.MerchantShopsBean>>() {
                                }.getType()));
                        showOnlineStores(gson.fromJson(homeCacheManager.getString("online_store"),
                                new TypeToken<List<HomePageInfo.MerchantShopsEBean>>() {
                                }.getType()));
                    }
                });
    }

    /**
     * 显示Banner
     */
    private void showBanners(final List<HomePageInfo.BannersListBean> list) {
        // With no images, the banner is started without setting new images, and the cached banner
        // JSON is not overwritten.
        if (list == null || list.size() == 0) {
            mBanner.start();
            return;
        }
        // Sorts in place by the bean's natural order. The same sorted list is used for click
        // positions and for the cache.
        Collections.sort(list);
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Builds each image URL by prefixing the server path. For example, "a.jpg" becomes API
            // + "/serverimages/a.jpg". Unlike the card and store images, it is not passed through
            // ImageUrlEncoder.
            urls.add(ServerConfig.API + "/serverimages/" + list.get(i).getBimage());
        }
        mIndicatorView.setCount(urls.size());
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The listener can fire after the views are unbound, hence the null check.
                if (mIndicatorView != null) {
                    mIndicatorView.setCurrentItem(position);
                }
            }
        });
        mBanner.setImages(urls)
                .setImageLoader(new GlideImageLoader(true, R.drawable.ic_home_banner_placeholder))
                .setBannerStyle(0)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        String url = list.get(position).getBurl();

                        if (!TextUtils.isEmpty(url)) {
                            WebActivity.start(mMainActivity, url, "");
                        }
                    }
                })
                .start();

        // Saved only after a non-empty render, so a later error shows the last sorted banner list.
        HomeCache homeCacheManager = HomeCache.getInstance();
        Gson gson = new Gson();
        homeCacheManager.putString("banner", gson.toJson(list));
    }

    /**
     * 筛选好卡
     */
    private void showCards(final List<HomePageInfo.MarketTypesBean> list) {
        // An empty list hides the section and leaves the cached cards untouched.
        if (list == null || list.size() == 0) {
            mSelectiveCardTitle.setVisibility(View.GONE);
            mCardContainer.setVisibility(View.GONE);
            return;
        }
        Collections.sort(list);
        mSelectiveCardTitle.setVisibility(View.VISIBLE);
        mCardContainer.setVisibility(View.VISIBLE);
        // Clears the old rows first, so repeated refreshes do not stack duplicate rows.
        mCardContainer.removeAllViews();
        for (int i = 0, size = list.size(); i < size; i++) {
            HomePageInfo.MarketTypesBean data = list.get(i);
            mCardContainer.addView(createCardView(data));
        }

        HomeCache homeCacheManager = HomeCache.getInstance();
        Gson gson = new Gson();
        // The list is cached after sorting, so a cache fallback shows the same order.
        homeCacheManager.putString("card", gson.toJson(list));
    }

    private View createCardView(final HomePageInfo.MarketTypesBean data) {
        // The row is inflated with the container as parent, to get layout parameters, but it is
        // not attached; the caller adds it.
        View view = LayoutInflater.from(mMainActivity).inflate(R.layout.item_home_card, mCardContainer, false);
        ImageView cardIcon = view.findViewById(R.id.iv_card_icon);
        ImageView paymentMethod = view.findViewById(R.id.iv_pay_method);
        ImageView owned = view.findViewById(R.id.iv_owned);
        TextView cardName = view.findViewById(R.id.tv_card_name);
        TextView expectedCreditLine = view.findViewById(R.id.tv_expected_credit_line);
        TextView firstSlogan = view.findViewById(R.id.tv_first_slogan);
        TextView secondSlogan = view.findViewById(R.id.tv_second_slogan);
        TextView singleSlogan = view.findViewById(R.id.tv_single_slogan);

        //是否持有这张卡
        owned.setVisibility("1".equals(data.getHasCardType()) ? View.VISIBLE : View.GONE);
        //设置卡图标
        GlideHelper.with(this)
                .load(ImageUrlEncoder.encodeUrl(ServerConfig.API + "/serverimages/" + data.getClog()))
                .error(R.drawable.ic_card_icon_placeholder)
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtils.dp2px(6), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(cardIcon);
        //卡名
        cardName.setText(data.getTypename());
        //预计额度
        String lineText = mPriceFormat.format(data.getPredict());
        // Shrinks the last three characters, the decimal point and two digits, to 60% size. For
        // example, a predict of 12000 gives "12000.00", and ".00" is drawn smaller. The format
        // always returns at least "0.00", so the substring index is never negative.
        expectedCreditLine.setText(SpanUtils.setSizeSpan(lineText, lineText.substring(lineText.length() - 3), 0.60f));
        //分期卡：2
        if ("2".equals(data.getMaintype())) {
            // A maintype of "2" means an installment card. Any other value, including null, gets
            // the credit icon.
            paymentMethod.setImageResource(R.drawable.ic_installment_payment);
        } else {
            paymentMethod.setImageResource(R.drawable.ic_credit_payment);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the card detail screen for this card type id.
                WebCardDetailActivity.start(getActivity(), data.getCardTypeId());
            }
        });

        String slogan1 = data.getSlogan1();//卡种标语1
        String slogan2 = data.getSlogan2();//卡种标语2
        // Both slogans present: two lines. Only one present: the single line shows whichever is
        // non-empty. Neither present: all three slogan views are hidden.
        if (TextUtils.isEmpty(slogan1) || TextUtils.isEmpty(slogan2)) {
            if (TextUtils.isEmpty(slogan1) && TextUtils.isEmpty(slogan2)) {
                firstSlogan.setVisibility(View.GONE);
                secondSlogan.setVisibility(View.GONE);
                singleSlogan.setVisibility(View.GONE);
            } else {
                firstSlogan.setVisibility(View.GONE);
                secondSlogan.setVisibility(View.GONE);
                singleSlogan.setVisibility(View.VISIBLE);
                singleSlogan.setText(!TextUtils.isEmpty(slogan1) ? slogan1 : slogan2);
            }
        } else {
            firstSlogan.setVisibility(View.VISIBLE);
            secondSlogan.setVisibility(View.VISIBLE);
            singleSlogan.setVisibility(View.GONE);
            firstSlogan.setText(slogan1);
            secondSlogan.setText(slogan2);
        }

        return view;
    }

    /**
     * 筛选好店
     */
    private void showStores(final List<HomePageInfo.MerchantShopsBean> list) {
        if (list == null || list.size() == 0) {
            mSelectiveStoreTitle.setVisibility(View.GONE);
            mStoreContainer.setVisibility(View.GONE);
            return;
        }

        // Sorted in place before rendering and caching, as with the other sections.
        Collections.sort(list);
        mSelectiveStoreTitle.setVisibility(View.VISIBLE);
        mStoreContainer.setVisibility(View.VISIBLE);
        // Removes the previous rows so a refresh replaces them.
        mStoreContainer.removeAllViews();
        for (int i = 0, size = list.size(); i < size; i++) {
            HomePageInfo.MerchantShopsBean data = list.get(i);
            mStoreContainer.addView(createStoreView(data));
        }

        HomeCache homeCacheManager = HomeCache.getInstance();
        Gson gson = new Gson();
        homeCacheManager.putString("store", gson.toJson(list));
    }

    private View createStoreView(final HomePageInfo.MerchantShopsBean data) {
        View view = LayoutInflater.from(mMainActivity).inflate(R.layout.item_store, mStoreContainer, false);
        ImageView image = view.findViewById(R.id.iv_store_image);
        TextView storeName = view.findViewById(R.id.tv_store_name);
        TextView storeLocation = view.findViewById(R.id.tv_store_location);
        TextView distance = view.findViewById(R.id.tv_distance);
        TextView firstActivity = view.findViewById(R.id.tv_first_activity);
        TextView secondActivity = view.findViewById(R.id.tv_second_activity);
        ImageView firstActivityIcon = view.findViewById(R.id.iv_first_activity);
        ImageView secondActivityIcon = view.findViewById(R.id.iv_second_activity);

        // Each activity row is made visible only when its detail text is non-empty. The icon comes
        // from the matching activitytype field. Rows are freshly inflated, so no visibility is
        // left over from earlier data.
        if (data.getActivity() != null) {
            if (!TextUtils.isEmpty(data.getActivity().getActivitydetails1())) {
                firstActivityIcon.setVisibility(View.VISIBLE);
                GlideHelper.with(this)
                        .load(ServerConfig.API + "/serverimages/" + data.getActivity().getActivitytype1())
                        .into(firstActivityIcon);
                firstActivity.setVisibility(View.VISIBLE);
                firstActivity.setText(data.getActivity().getActivitydetails1());
            }
            if (!TextUtils.isEmpty(data.getActivity().getActivitydetails2())) {
                secondActivityIcon.setVisibility(View.VISIBLE);
                GlideHelper.with(this)
                        .load(ServerConfig.API + "/serverimages/" + data.getActivity().getActivitytype2())
                        .into(secondActivityIcon);
                secondActivity.setVisibility(View.VISIBLE);
                secondActivity.setText(data.getActivity().getActivitydetails2());
            }
        }
        //商户图片
        GlideHelper.with(this)
                .load(ImageUrlEncoder.encodeUrl(ServerConfig.API + "/serverimages/" + data.getShopphotos()))
                .placeholder(R.drawable.ic_store_placeholer)
                .error(R.drawable.ic_store_placeholer)
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(image);
        //商家名称
        storeName.setText(data.getShopname());
        //商家位置
        storeLocation.setText(data.getAddress());

        // Tapping anywhere on the row opens the store detail screen for this shop's aid.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreDetailActivity.start(mMainActivity, data.getAid());
            }
        });

        return view;
    }

    /**
     * 线上好店
     */
    private void showOnlineStores(final List<HomePageInfo.MerchantShopsEBean> list) {
        if (list == null || list.size() == 0) {
            mSelectiveOnlineStoreTitle.setVisibility(View.GONE);
            mOnlineStoreContainer.setVisibility(View.GONE);
            return;
        }
        Collections.sort(list);
        mSelectiveOnlineStoreTitle.setVisibility(View.VISIBLE);
        mOnlineStoreContainer.setVisibility(View.VISIBLE);
        // Removes the previous rows before adding the new ones.
        mOnlineStoreContainer.removeAllViews();
        for (int i = 0, size = list.size(); i < size; i++) {
            HomePageInfo.MerchantShopsEBean data = list.get(i);
            mOnlineStoreContainer.addView(createOnlineStoreView(data));
        }

        HomeCache homeCacheManager = HomeCache.getInstance();
        Gson gson = new Gson();
        homeCacheManager.putString("online_store", gson.toJson(list));
    }

    private View createOnlineStoreView(final HomePageInfo.MerchantShopsEBean data) {
        View view = LayoutInflater.from(mMainActivity).inflate(R.layout.item_online_store, mOnlineStoreContainer, false);

        ImageView cover = view.findViewById(R.id.iv_store_cover);
        ImageView logo = view.findViewById(R.id.iv_store_logo);
        TextView storeName = view.findViewById(R.id.tv_store_name);
        TextView title = view.findViewById(R.id.tv_title);
        TextView subtitle = view.findViewById(R.id.tv_subtitle);

        // The cover is center-cropped, then rounded to 8dp. The placeholder is shown while loading
        // and also on failure.
        GlideHelper.with(this)
                .load(ImageUrlEncoder.encodeUrl(ServerConfig.API + "/serverimages/" + data.getShopphotos()))
                .placeholder(R.drawable.ic_online_store_placeholder)
                .error(R.drawable.ic_online_store_placeholder)
                .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new RoundedCornersTransformation(DensityUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL))
                .into(cover);

        // The logo is cropped to a circle and has no placeholder or error image.
        GlideHelper.with(this)
                .load(ImageUrlEncoder.encodeUrl(ServerConfig.API + "/serverimages/" + data.getElog()))
                .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                .into(logo);

        storeName.setText(data.getShopname());
        // Without activity data, the title and subtitle are set to empty text.
        if (data.getActivity() != null) {
            title.setText(data.getActivity().getTitle());
            subtitle.setText(data.getActivity().getSubtitle());
        } else {
            title.setText("");
            subtitle.setText("");
        }
        // Only the cover responds to taps here; card and store rows listen on the whole row.
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallDetailActivity.launch(mMainActivity, MallDetailActivity.fromMerchantShop(data));
            }
        });

        return view;
    }


    /**
     * 刷新布局回调
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The home page has no paging. Load-more finishes at once and marks that there is no more
        // data.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.setNoMoreData(true);
    }

    /**
     * 刷新布局回调，重新加载数据
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reloadData();
    }

    /**
     * 重新加载数据
     */
    public void reloadData() {
        // The public sections are always reloaded; the assistant panel is reloaded only when
        // logged in.
        requestHomeInfo();
        if (mUserManager.isLoggedIn()) {
            requestPersonalInfo();
        }
    }

    /**
     * 刷新公共部分
     */
    public void reloadPublicInfo() {
        requestHomeInfo();
    }

    /**
     * 刷新个人助手
     */
    public void reloadPersonalInfo() {
        // Makes no login check of its own, unlike reloadData.
        requestPersonalInfo();
    }

    /**
     * 更新城市相关信息
     */
    public void updateCity(final CityInfo cityInfo) {
        // A non-empty code replaces mCityCode, updates the label and refetches the home data. An
        // empty code only shows the failure text and keeps the previous code and sections.
        if (!TextUtils.isEmpty(cityInfo.getCityCode())) {
            mCityCode = cityInfo.getCityCode();
            mTvCity.setText(cityInfo.getCity());
            requestHomeInfo();
            Logger.logError("updateCityRelatedInfo--Home--city is" + cityInfo.getCity() + "-- code is" + cityInfo.getCityCode());
        } else {
            mTvCity.setText(getString(R.string.location_fail));
        }
    }

    /**
     * 显示默认的助手信息
     */
    public void showDefaultAssistant() {
        // Gives the same result as the empty-list branch of showAssistantMessages.
        mDefaultAssistant.setVisibility(View.VISIBLE);
        mAssistantItem.setVisibility(View.GONE);
    }

    /**
     * 设置未读消息状态
     */
    public void setUnreadMessageState(boolean isUnread) {
        // True selects the unread state of the message icon.
        mIvUnreadMsg.setSelected(isUnread);
    }

    /**
     * 查看更多点击事件
     */
    @OnClick({R.id.iv_check_more_card, R.id.iv_check_more_store, R.id.iv_check_more_online_store})
    public void onClickCheckMore(View view) {
        // Each tab id is passed as a string to switchTab and as a parsed int to selectTab: "3" for
        // cards, "0" for stores and "4" for online stores.
        switch (view.getId()) {
            case R.id.iv_check_more_card:
                mMainActivity.switchTab("3");
                mMainActivity.selectTab(Integer.parseInt("3"));
                break;

            case R.id.iv_check_more_store:
                mMainActivity.switchTab("0");
                mMainActivity.selectTab(Integer.parseInt("0"));
                break;

            case R.id.iv_check_more_online_store:
                mMainActivity.switchTab("4");
                mMainActivity.selectTab(Integer.parseInt("4"));
                break;

            default:
                break;
        }
    }
}
