/*
 * Lets the user pick an address from saved history or from a keyword search against the AMap POI
 * service, and returns it to the caller as an activity result. The list swaps between a history
 * adapter and a search adapter according to searchMode. In search mode, the search button, each
 * text edit and each load-more request call searchPoi. Its asynchronous replies land in
 * onPoiSearched and are appended to the shared poiItems list. Location runs alongside: each fix
 * with a city code updates cityCode, the history header and the saved history. Choosing an item,
 * or a fix after a relocate request, puts a Poi under the result extra key and finishes.
 */
package com.jf.woyo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jf.lib.location.LocationManager;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.entity.Poi;
import com.jf.woyo.ui.adapter.HistoryPoiAdapter;
import com.jf.woyo.ui.adapter.SearchPoiAdapter;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.util.AbstractLocationListener;
import com.jf.woyo.util.KeyboardUtil;
import com.jf.woyo.util.LocationCache;
import com.jf.woyo.util.PoiHistory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址搜索
 * (1)默认显示历史结果列表
 * (2)点击定位按钮重新定位当前位置
 * (3)点击右上角的“搜索”按钮，按钮切换为“取消”
 * (4)在搜索模式下，列表显示搜索结果，无结果时显示占位图
 * (5)点击取消按钮，列表还原为历史结果列表
 * (6)从搜索结果中选择地址后，保存到历史记录列表
 */

public class PoiSearchActivity extends BaseActivity implements TextWatcher, PoiSearch.OnPoiSearchListener,
        HistoryPoiAdapter.RelocateListener, OnRecyclerItemClickListener, OnLoadMoreListener {

    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.no_poi_view)
    LinearLayout mNoPoiView;
    @BindView(R.id.poi_rv)
    RecyclerView mPoiRv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.search_et)
    EditText mSearchEt;
    @BindView(R.id.search)
    TextView mSearchTv;

    /**
     * Registered in initPoiList as the item-click and relocate listener; it shows the list
     * returned by poiHistory.getPois().
     */
    private HistoryPoiAdapter historyAdapter;
    /**
     * Wraps the poiItems list itself, so appended pages appear after notifyDataSetChanged; that
     * list must be cleared, never replaced.
     */
    private SearchPoiAdapter searchAdapter;

    //当前模式：1 历史记录，2 关键字搜索
    private int searchMode = 1;

    private PineConeDialog locationDialog;
    /**
     * Holds every loaded page of the current search in order; onItemClick2 uses the clicked
     * position as an index into it in search mode.
     */
    private List<PoiItem> poiItems;
    private LocationManager locationHelper;

    //城市代码
    private String cityCode = "";
    /**
     * Keyword of the current search; onPoiSearched drops any reply whose query string differs from
     * it.
     */
    private String keyword = "";
    /**
     * Next page to request, starting at 1: it is reset to 1 on each new search and raised by one
     * only when a page with results arrives.
     */
    private int pageNum = 1;
    private final int pageSize = 10;
    private PoiHistory poiHistory;
    /**
     * Set only by checkMissingPermissions; while true, the next fix with a city code is returned
     * as the result and the activity finishes.
     */
    private boolean waitingForLocation = false;


    /**
     * Starts through the fragment, so the chosen Poi comes back to that fragment's
     * onActivityResult with requestCode.
     */
    public static void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PoiSearchActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }


    /**
     * The search view does double duty. In search mode it acts as cancel and returns to history.
     * Otherwise it starts a new search at page 1 with the field's text, and empty text only shows
     * a toast.
     */
    @OnClick({R.id.title_left_iv, R.id.iv_clear, R.id.search})
    public void onViewClicked(View view) {
        int vId = view.getId();
        if (vId == R.id.title_left_iv) {
            finish();
        } else if (vId == R.id.iv_clear) {
            mSearchEt.setText("");
        } else if (vId == R.id.search) {
            if (searchMode == 2) {
                setSearchMode(1);
                return;
            }
            String searchText = mSearchEt.getText().toString();
            if (TextUtils.isEmpty(searchText)) {
                ToastUtils.showToast(this, R.string.empty_search_content);
                return;
            }
            setSearchMode(2);

            keyword = searchText;
            //新的搜索，清空上次结果并重置页数
            poiItems.clear();
            pageNum = 1;
            searchPoi(keyword, cityCode, pageNum);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poi_search;
    }

    /**
     * Order matters here: poiHistory must exist before initPoiList hands its list to the history
     * adapter. historyAdapter must also exist before the location listener or the permission
     * callback calls updateLocation on it.
     */
    @Override
    protected void setup(Bundle savedInstanceState) {
        mSearchEt.setHint(R.string.input_address);
        mSearchEt.addTextChangedListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        poiHistory = new PoiHistory(this);
        // Starting city for searches, used until a location fix supplies a non-empty city code.
        cityCode = LocationCache.getInstance().getLocation("home_city_code");

        initPoiList();
        initLocation();
        requestLocationPermission();
    }

    /**
     * Relocate path: with permission it starts a new fix, puts the header into its pending state
     * and arms waitingForLocation, so the fix is sent back as the result. Without permission it
     * only shows a notice dialog and requests nothing.
     */
    @Override
    public void checkMissingPermissions() {
        if (hasLocationPermission()) {
            locationHelper.startLocation();//开始定位
            historyAdapter.updateLocation(true, "");
            waitingForLocation = true;
        } else {
            showLocationDisabledDialog();
        }
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Kept in a field so onDestroy can dismiss it.
     */
    private void showLocationDisabledDialog() {
        locationDialog = new PineConeDialog.Builder(this)
                .setTitle("定位服务未开启")
                .setSubTitle("请在系统设置中开启定位服务")
                .setPositiveText("我知道了")
                .setPositiveListener(new PineConeDialog.PositiveClickListener() {
                    @Override
                    public void onClick(PineConeDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create();
        locationDialog.show();
    }

    /**
     * The position indexes the list the current adapter shows: poiItems in search mode, the
     * history list otherwise. A search pick is converted to a Poi and saved to history before it
     * is returned.
     */
    @Override
    public void onItemClick2(RecyclerView recyclerView, int position) {
        Poi poi = null;
        if (searchMode == 2) {
            //点击搜索列表项  保存到历史记录
            PoiItem poiItem = poiItems.get(position);
            poi = new Poi();
            poi.setName(poiItem.getTitle());
            poi.setLongitude(poiItem.getLatLonPoint().getLongitude());
            poi.setLatitude(poiItem.getLatLonPoint().getLatitude());
            String poiItemAdCode = poiItem.getAdCode();
            // Keeps at most the first four characters of the ad code, e.g. "123456" becomes
            // "1234"; codes of four characters or fewer are kept whole.
            String adcode = poiItemAdCode.length() > 4 ? poiItemAdCode.substring(0, 4) : poiItemAdCode;
            poi.setAdcode(adcode);

            poiHistory.add(poi);
            poiHistory.save();
        } else {
            //点击历史记录
            poi = poiHistory.getPois().get(position);
        }

        Intent intent = new Intent();
        // The caller must read the result with this same extra key; the location path below uses
        // it too.
        intent.putExtra("com.jf.pinecone.ui.activity.PoiSearchActivity.poi", poi);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Called once per searchPoi request. The load-more spinner is stopped first, so it also
        // ends for replies that are then dropped as stale.
        mRefreshLayout.finishLoadMore();
        // Results for a keyword or page other than the current one are dropped.
        if (result != null && result.getQuery() != null
                && (!keyword.equals(result.getQuery().getQueryString())
                || result.getQuery().getPageNum() != pageNum)) {
            return;
        }

        // Only rcode 1000 is handled as success; any other code shows a failure toast and leaves
        // the list and the load-more state as they were.
        if (rcode == 1000) {
            int pageCount = result.getPageCount();
            List<PoiItem> loadItems = result.getPois();
            int size = loadItems.size();
            // An empty first page shows the placeholder instead of the list. An empty later page
            // leaves both the list and pageNum unchanged.
            if (size == 0 && pageNum == 1) {
                mPoiRv.setVisibility(View.GONE);
                mNoPoiView.setVisibility(View.VISIBLE);
            } else {
                mNoPoiView.setVisibility(View.GONE);
                mPoiRv.setVisibility(View.VISIBLE);

                poiItems.addAll(loadItems);
                searchAdapter.notifyDataSetChanged();

                pageNum++;
            }

            // pageNum now names the next page, so more pages exist while it does not exceed
            // pageCount. With pageCount 3, page 1 raises pageNum to 2 and load-more stays on; page
            // 3 raises it to 4 and load-more turns off.
            boolean hasMore = pageNum <= pageCount;
            mRefreshLayout.setEnableLoadMore(hasMore);
        } else {
            ToastUtils.showToast(this, R.string.search_poi_fail);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Requests pageNum, which already points one past the last loaded page.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        searchPoi(keyword, cityCode, pageNum);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * In search mode, every non-empty edit restarts the search at page 1 with the new text;
     * onPoiSearched then drops replies to earlier keywords that are still in flight. In history
     * mode, typing only toggles the clear icon.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            if (searchMode == 2) {
                keyword = editable.toString();

                //auto search
                poiItems.clear();
                pageNum = 1;   //新的搜索，重置页数
                searchPoi(keyword, cityCode, pageNum);
            }
        }

        if (editable.length() > 0) {
            mIvClear.setVisibility(View.VISIBLE);
        } else {
            mIvClear.setVisibility(View.GONE);
        }
    }

    /**
     * 设置搜索模式
     *
     * @param mode 模式
     */
    private void setSearchMode(int mode) {
        searchMode = mode;
        if (searchMode == 2) {
            //切换到搜索结果列表
            mSearchTv.setText(getString(R.string.cancel));
            mSearchTv.setTextColor(ContextCompat.getColor(this, R.color.primary_color));
            // Load-more is turned on when entering search mode; onPoiSearched narrows it once the
            // page count is known.
            mPoiRv.setAdapter(searchAdapter);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            // Clearing the text also hides the clear icon through afterTextChanged. Old results
            // stay in poiItems until the next search clears them.
            mSearchEt.setText("");
            mNoPoiView.setVisibility(View.GONE);
            mPoiRv.setVisibility(View.VISIBLE);

            mSearchTv.setText(getString(R.string.search));
            mSearchTv.setTextColor(ContextCompat.getColor(this, R.color.primary_color));
            mPoiRv.setAdapter(historyAdapter);
            mRefreshLayout.setEnableLoadMore(false);
        }

    }

    /**
     * search poi key work with city code
     *
     * @param keyword  poi keyword
     * @param cityCode city code
     * @param pageNum  pageNum
     */
    private void searchPoi(String keyword, String cityCode, int pageNum) {
        // An empty category string means the query is by keyword within cityCode only.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", cityCode);
        query.setPageNum(pageNum);
        query.setPageSize(pageSize);

        // A fresh query and PoiSearch are built on each call, and the call returns at once; the
        // reply arrives in onPoiSearched on this activity.
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    private void initPoiList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mPoiRv.setLayoutManager(layoutManager);

        historyAdapter = new HistoryPoiAdapter(poiHistory.getPois());
        historyAdapter.setItemClickListener(this);
        historyAdapter.setRelocateListener(this);
        mPoiRv.setAdapter(historyAdapter);

        // This instance is shared with searchAdapter for the activity's whole life; other code
        // clears and fills it but never reassigns it.
        poiItems = new ArrayList<>();
        searchAdapter = new SearchPoiAdapter(poiItems);
        searchAdapter.setItemClickListener(this);

        // Pull-to-refresh stays off for good; load-more is used only in search mode.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
    }


    private void initLocation() {
        //init locationHelper
        locationHelper = new LocationManager(this);
        locationHelper.setLocationListener(new AbstractLocationListener() {
            @Override
            public void onLocationReady(AMapLocation aMapLocation) {
                String fixCityCode = aMapLocation.getCityCode();
                // Fixes without a city code are ignored entirely: no header update, no history
                // entry and no result.
                if (!TextUtils.isEmpty(fixCityCode)) {
                    cityCode = fixCityCode;
                    String currentAddress = aMapLocation.getPoiName();
                    historyAdapter.updateLocation(false, currentAddress);

                    //save history
                    Poi poi = new Poi();
                    poi.setLatitude(aMapLocation.getLatitude());
                    poi.setLongitude(aMapLocation.getLongitude());
                    poi.setName(aMapLocation.getPoiName());
                    poi.setAdcode(aMapLocation.getAdCode());
                    // Every qualifying fix is saved to history, including the automatic one after
                    // startup.
                    poiHistory.add(poi);
                    poiHistory.save();

                    // Only a relocate request arms this flag, so the startup fix stays on screen
                    // instead of closing the page.
                    if (waitingForLocation) {
                        //点击重新定位后，返回定位地址
                        waitingForLocation = false;
                        Intent intent = new Intent();
                        intent.putExtra("com.jf.pinecone.ui.activity.PoiSearchActivity.poi", poi);

                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure() {
                historyAdapter.updateLocation(false, "");
            }
        });

    }

    /**
     * Asks for coarse location once during setup. If granted, a fix starts and the header shows
     * its pending state; if denied, the pending state is cleared. Unlike checkMissingPermissions,
     * this path never arms waitingForLocation.
     */
    private void requestLocationPermission() {
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        rxPermissions.request(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            locationHelper.startLocation();
                            historyAdapter.updateLocation(true, "");
                        } else {
                            historyAdapter.updateLocation(false, "");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps the dialog from outliving the activity's window.
        if (locationDialog != null) {
            locationDialog.dismiss();
            locationDialog = null;
        }
    }


    /**
     * The title back view, item picks and location returns all end through finish, so each of them
     * hides the keyboard.
     */
    @Override
    public void finish() {
        // 收起键盘
        KeyboardUtil.hideKeyboardFromFocus(this);
        super.finish();
    }
}
