/*
 * Shows nearby shops as a row of shop-type tabs over a pager with one ShopFragment per type, and
 * keeps every page's location and availability filter in step with the user's choices. initView
 * builds the tab list and pager, restores a cached location or asks for a manual pick, starts live
 * positioning, and then fetches the shop types from the server, falling back to the stored copy on
 * failure. Location changes from positioning, from the POI search result or from the cache reach
 * all pages through updateFragmentsLocation. The filter panel sends its choice to the pages
 * through setIsAllFilter. shopTypes and shopFragments must stay the same length, because the pager
 * counts one and reads the other.
 */
package com.jf.woyo.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.transition.Slide;
import android.support.transition.TransitionManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jf.lib.location.LocationManager;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.Poi;
import com.jf.woyo.model.entity.ShopType;
import com.jf.woyo.model.request.Api_SYS_SHOPSTYLE_A2_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.PoiSearchActivity;
import com.jf.woyo.ui.activity.SearchCenterActivity;
import com.jf.woyo.ui.activity.entry.UserEntryActivity;
import com.jf.woyo.ui.adapter.ShopTypeAdapter;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;
import com.jf.woyo.util.AbstractLocationListener;
import com.jf.woyo.util.LocationCache;
import com.jf.woyo.util.UserPreferences;
import com.jf.woyo.util.storage.PrefsStorage;
import com.jf.woyo.util.storage.Storage;
import com.jf.woyo.util.enums.IsAllEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近的店铺
 */
public class NearbyStoreFragment extends SearchHintFragment {


  /**
   * Every newly created page starts with this filter.
   */
  private static final int isAllDefault = IsAllEnum.ALL.getIsAll();//默认查询所有店铺
  /**
   * Backing list for the tab adapter and for the pager's count; it is only appended to, from the
   * server response or the stored copy.
   */
  private List<ShopType> shopTypes = new ArrayList<>();
  /**
   * Page fragments, index-aligned with shopTypes; the pager's getItem reads by position, so a
   * shorter list here would throw.
   */
  private List<ShopFragment> shopFragments = new ArrayList<>();
  private ShopTypeAdapter shopTypeAdapter;
  @BindView(R.id.nearby_location_tv)
  TextView mNearbyLocationTv;

  @BindView(R.id.search_tv)
  TextView mTvSearchHint;

  @BindView(R.id.sort_type_tv)
  TextView mSortTypeTv;

  @BindView(R.id.shop_sort_rv)
  RecyclerView mShopSortRv;

  @BindView(R.id.view_pager)
  ViewPager mViewPager;

  @BindView(R.id.sort_condition_view)
  ViewGroup mSortConditionView;//筛选条件

  @BindView(R.id.viewstub_locate_manually)
  ViewStub mLocateManuallyViewStub;

  /**
   * Empty until a cached or live location arrives; also passed to the search screen and to newly
   * created pages.
   */
  private String cityCode = "";
  private LocationManager locationHelper;
  private View locateManuallyView;
  /**
   * Current coordinates; set to 0 when the cache held no value for them.
   */
  private double latitude;
  private double longitude;


  /**
   * One handler for six clickable views, chosen by id: the location text opens the POI search with
   * request code 1, and the search text opens the search screen with the current hint. The sort
   * header and the dimmed background toggle the filter panel, and the two filter options apply a
   * filter.
   */
  @OnClick({
      R.id.nearby_location_tv,
      R.id.search_tv, R.id.sort_type_layout,
      R.id.my_card_available_tv,
      R.id.all_available_tv,
      R.id.sort_condition_bg_view
  })
  public void troggleSortViewVisibility(View view) {
    switch (view.getId()) {
      case R.id.nearby_location_tv:
        PoiSearchActivity.start(this, 1);
        break;
      case R.id.search_tv:
        SearchCenterActivity.startWithHint("1", cityCode, mTvSearchHint.getText() + "", activity);
        break;
      case R.id.sort_type_layout:
      case R.id.sort_condition_bg_view:

        // Flips the panel between shown and gone; the 200 ms Slide transition started just before
        // setVisibility animates that change.
        int visibility = mSortConditionView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        Slide slide = new Slide();
        slide.setDuration(200L);
        TransitionManager.beginDelayedTransition(mSortConditionView, slide);
        mSortConditionView.setVisibility(visibility);
        break;
      case R.id.my_card_available_tv:
        // Filtering to the user's own cards needs a login, so a logged-out user is sent to the
        // entry screen and the filter stays unchanged.
        if (!UserPreferences.getInstance(getContext()).isLoggedIn()) {
          UserEntryActivity.start(activity);
        } else {
          setIsAllFilter(IsAllEnum.MY.getIsAll());
        }
        break;
      case R.id.all_available_tv:
        setIsAllFilter(IsAllEnum.ALL.getIsAll());
        break;
    }
  }

  @Override
  protected void initView(Bundle state) {
    // Order matters: initLocation fills cityCode, latitude and longitude before loadShopStyles
    // creates pages with them. The pager is still empty during initLocation, so its
    // updateFragmentsLocation call loops over zero pages.
    super.initView(state);
    initShopSortList();
    initViewPager();
    initLocation();
    loadShopStyles();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_nearyby_store;
  }

  @Override
  protected String getTxtType() {
    return SearchHintFragment.TXT_TYPE_3;
  }

  @Override
  protected void setHintText(String hintText) {
    mTvSearchHint.setText(hintText);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Request code 1 is the code both POI search launches in this class use; any other result is
    // ignored.
    if (resultCode == Activity.RESULT_OK && (requestCode == 1)) {
      hideLocateManually();
      Poi poi = data.getParcelableExtra("com.jf.pinecone.ui.activity.PoiSearchActivity.poi");
      String located = poi.getName();

      // The picked place name is shortened for display, while the pages get the full city code and
      // coordinates.
      mNearbyLocationTv.setText(requestHintText(located));
      updateFragmentsLocation(poi.getAdcode(), poi.getLongitude(), poi.getLatitude());

      cityCode = poi.getAdcode();
      longitude = poi.getLongitude();
      latitude = poi.getLatitude();

    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // On hide, the filter panel is collapsed and positioning paused; showing again resumes
    // positioning but leaves the panel closed.
    if (hidden) {
      if (mSortConditionView.getVisibility() == View.VISIBLE) {
        mSortConditionView.setVisibility(View.GONE);
      }
      if (locationHelper != null) {
        locationHelper.stopLocation();
      }
    } else {
      if (locationHelper != null) {
        locationHelper.startLocation();
      }
    }
  }

  /**
   * 若存在缓存的城市记录，则用缓存的位置填充显示；否则提示用户手动选择所在位置。随后启动定位，定位结果变化时更新显示
   */
  private void initLocation() {
    final LocationCache cache = LocationCache.getInstance();
    // A non-empty cached city code means a location was saved before; the coordinates and street
    // name are then read from the same cache.
    cityCode = cache.getLocation("located_city_code");

    if (!TextUtils.isEmpty(cityCode)) {
      String latitudeStr = cache.getLocation("latitude");
      String longitudeStr = cache.getLocation("longitude");
      latitude = TextUtils.isEmpty(latitudeStr) ? 0 : Double.parseDouble(latitudeStr);
      longitude = TextUtils.isEmpty(longitudeStr) ? 0 : Double.parseDouble(longitudeStr);

      String located = cache.getLocation("located_street");
      mNearbyLocationTv.setText(requestHintText(located));
      hideLocateManually();
      updateFragmentsLocation(cityCode, longitude, latitude);
    } else {
      mNearbyLocationTv.setText(getText(R.string.please_locate_manually));
      showLocateManually();
    }
    // Positioning runs even when a cached location is shown, so a fresher fix can replace it.
    locationHelper = new LocationManager(activity);
    locationHelper.startLocation();
    locationHelper.setLocationListener(new AbstractLocationListener() {

      @Override
      public void onLocationReady(AMapLocation loc) {
        // Every fix is written to the cache with the shortened name, so the next launch starts
        // from it.
        String located = requestHintText(loc.getPoiName());
        String code = loc.getAdCode();
        cache.saveLocation(loc.getCity(), code, located,
            String.valueOf(loc.getLongitude()), String.valueOf(loc.getLatitude()));

        // The screen and pages change only when the shown text or the city code differs; an
        // identical repeated fix leaves them alone.
        if (!TextUtils.equals(String.valueOf(mNearbyLocationTv.getText()),
            located) || !TextUtils.equals(cityCode, code)) {
          mNearbyLocationTv.setText(located);
          hideLocateManually();
          updateFragmentsLocation(code, loc.getLongitude(), loc.getLatitude());
          cityCode = code;
          latitude = loc.getLatitude();
          longitude = loc.getLongitude();
        }
      }

      // A failed fix keeps the current text, location and pages as they are.
      @Override
      public void onFailure() {
      }
    });
  }

  private void initShopSortList() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    mShopSortRv.setLayoutManager(layoutManager);

    shopTypeAdapter = new ShopTypeAdapter(shopTypes);
    mShopSortRv.setAdapter(shopTypeAdapter);
    // Tapping a tab marks it selected and moves the pager, and the page listener below does the
    // reverse for swipes, so tabs and pages stay in step either way.
    shopTypeAdapter.setItemClickListener(new OnRecyclerItemClickListener() {
      @Override
      public void onItemClick2(RecyclerView recyclerView, int position) {
        shopTypeAdapter.setSelectedPosition(position);
        mViewPager.setCurrentItem(position);
      }
    });
  }

  private void initViewPager() {
    // getCount reads shopTypes while getItem reads shopFragments, which relies on both lists
    // growing together in loadShopStyles.
    mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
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

  private void loadShopStyles() {
    String requestJson = new Api_SYS_SHOPSTYLE_A2_Request().toJson();
    // bindToLifecycle ties the request to the fragment's lifecycle. The call runs on an I/O thread
    // and the callbacks on the main thread, where they touch views and adapters.
    ApiProvider.getMainApi().getShopStyles(requestJson).compose(bindToLifecycle()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<ApiBaseResponse<ShopType>>(activity) {
      @Override
      public void onSuccess(ApiBaseResponse<ShopType> response) {
        // New types are appended after any existing ones, and the adapter is told only about the
        // inserted range; for example, 0 existing and 5 received gives start 0 and count 5.
        int start = shopTypes.size();
        shopTypes.addAll(response.getPageList());
        shopTypeAdapter.notifyItemRangeInserted(start, shopTypes.size() - start);
        // A page is created for each type in the list, each with the all-shops filter and the
        // location known at this moment.
        for (int i = 0; i < shopTypes.size(); i++) {
          ShopType shopType = shopTypes.get(i);
          shopFragments.add(ShopFragment.newInstance(shopType.getSid(), cityCode, isAllDefault, longitude, latitude));
        }
        mViewPager.getAdapter().notifyDataSetChanged();

        Storage storage = PrefsStorage.getInstance(getContext());
        String jsonStr = new Gson().toJson(shopTypes);
        // The JSON is stored under shop_style only when storage.isHashChanged reports a change for
        // the md5 key; loadCachedShopStyles reads this copy on failure.
        if (storage.isHashChanged("shop_style_md5", jsonStr)) {
          storage.put("shop_style", jsonStr);
        }
      }

      @Override
      public void onError(Throwable throwable) {
        super.onError(throwable);
        // A network error and a failed response both end here, and after the base observer handles
        // them, both fall back to the last saved type list.
        loadCachedShopStyles();
      }

      @Override
      public void handleFailure(ApiBaseResponse<ShopType> response) {
        super.handleFailure(response);
        loadCachedShopStyles();
      }

      private void loadCachedShopStyles() {
        String cachedJson = PrefsStorage.getInstance(getContext()).get("shop_style");
        // An empty stored value means no list was saved, so the tabs stay empty.
        if ("".equals(cachedJson)) {
          return;
        }
        // Parsed into a local list that shadows the field, which is why the field is reached
        // through NearbyStoreFragment.this below.
        List<ShopType> shopTypes = new Gson().fromJson(cachedJson, new TypeToken<List<ShopType>>() {
        }.getType());

        int start = NearbyStoreFragment.this.shopTypes.size();
        NearbyStoreFragment.this.shopTypes.addAll(shopTypes);
        shopTypeAdapter.notifyItemRangeInserted(start, NearbyStoreFragment.this.shopTypes.size() - start);
        for (int i = 0; i < NearbyStoreFragment.this.shopTypes.size(); i++) {
          ShopType shopType = NearbyStoreFragment.this.shopTypes.get(i);
          shopFragments.add(ShopFragment.newInstance(shopType.getSid(), cityCode, isAllDefault, longitude, latitude));
        }
        mViewPager.getAdapter().notifyDataSetChanged();
      }
    });
  }

  private void setIsAllFilter(int isAll) {
    // The label shows the active filter; any value other than MY is labelled as all.
    if (isAll == IsAllEnum.MY.getIsAll()) {
      mSortTypeTv.setText(getString(R.string.i_can_use));
    } else {
      mSortTypeTv.setText(getString(R.string.all));
    }
    mSortConditionView.setVisibility(View.GONE);
    // Only existing pages are updated; pages created later start with isAllDefault.
    for (ShopFragment shopFragment : shopFragments) {
      shopFragment.setSortType(isAll);
    }
  }

  private void updateFragmentsLocation(String cityCode, double longitude, double latitude) {
    // Walks the pages through the adapter's count and getItem, which cover exactly the entries in
    // shopFragments; with no pages loaded it does nothing.
    FragmentPagerAdapter viewPagerAdapter = (FragmentPagerAdapter) mViewPager.getAdapter();
    for (int i = 0; i < viewPagerAdapter.getCount(); i++) {
      ShopFragment shopFragment = (ShopFragment) viewPagerAdapter.getItem(i);
      shopFragment.setGpsLocation(cityCode, longitude, latitude);
    }
  }

  private void showLocateManually() {
    // Inflating a ViewStub removes it from its parent, so a null parent means the prompt is
    // already inflated and nothing more is done.
    if (mLocateManuallyViewStub.getParent() == null) {
      return;//已经显示
    }
    locateManuallyView = mLocateManuallyViewStub.inflate();
    Button btn = locateManuallyView.findViewById(R.id.locate_manually_bt);
    btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PoiSearchActivity.start(NearbyStoreFragment.this, 1);
      }
    });
    // The prompt takes the pager's place until a location is known.
    mViewPager.setVisibility(View.GONE);
  }

  private void hideLocateManually() {
    // The prompt view exists only once it has been inflated; the pager is shown in either case.
    if (locateManuallyView != null) {
      locateManuallyView.setVisibility(View.GONE);
    }
    mViewPager.setVisibility(View.VISIBLE);
  }

  @Override
  public void onDestroyView() {
    // Positioning is stopped while the views its callback updates still exist.
    if (locationHelper != null) {
      locationHelper.stopLocation();
    }
    super.onDestroyView();
  }

  private String requestHintText(String name) {
    // Names longer than six characters are cut to six plus "..."; an eight-character name becomes
    // nine characters, and a six-character name is unchanged.
    return name.length() > 6 ? name.substring(0, 6) + "..." : name;
  }

}
