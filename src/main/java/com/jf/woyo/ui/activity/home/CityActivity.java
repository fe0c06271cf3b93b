/*
 * Lets the user pick a city and returns it to the launching activity as a RESULT_OK extra, or
 * returns RESULT_CANCELED from the back icon. setup loads a letter-keyed city table and a hot-city
 * list from raw JSON. It then builds a sticky-header list whose first row is the hot-city header,
 * and links a letter slider to that list in both directions. A location fix fills the header
 * label, and if the user asked for relocation it finishes with the located city. The search button
 * switches between the full list and keyword results through setSearchMode, which keeps the
 * searching flag that the text watcher reads.
 */
package com.jf.woyo.ui.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.jf.lib.location.LocationManager;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.entity.City;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.adapter.CityListAdapter;
import com.jf.woyo.ui.adapter.CityListAdapter2;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.ui.view.city.CitySlideView;
import com.jf.woyo.ui.view.city.StickyHeaderDecoration;
import com.jf.woyo.util.KeyboardUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityActivity extends BaseActivity
        implements CityListAdapter.OnHotCityClickListener, OnRecyclerItemClickListener,
        CitySlideView.Listener {
    @BindView(R.id.search_et)
    EditText mSearchEt;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.city_name_tv)
    TextView mCityNameTv;
    @BindView(R.id.gps_tv)
    TextView mGpsTv;
    @BindView(R.id.relocate_tv)
    TextView mRelocateTv;
    @BindView(R.id.letter_slide_view)
    CitySlideView mLetterSlideView;
    @BindView(R.id.city_rv)
    RecyclerView mCityRv;
    @BindView(R.id.search_city_rv)
    RecyclerView mSearchCityRv;
    @BindView(R.id.empty_search_result_layout)
    View mEmptySearchView;
    @BindView(R.id.search)
    TextView mSearchBt;
    @BindView(R.id.all_cities_layout)
    View mAllCitiesLayout;

    /**
     * Every city in the key order of cityMap, so index i here is the city shown at adapter
     * position i + 1 of the main list. The decoration, the scroll listener and the click handler
     * all index into it.
     */
    private List<City> allCities = new ArrayList<>();
    /**
     * The keys of cityMap in sorted order; the scroll listener maps a letter to its slider index
     * through this list.
     */
    private List<String> letters = new ArrayList<>();
    private List<City> hotCities = new ArrayList<>();
    /**
     * Sorted by plain String.compareTo, so single uppercase letters come out A to Z, and both
     * allCities and letters inherit that order.
     */
    private TreeMap<String, List<City>> cityMap;
    private LocationManager locationHelper;
    /**
     * Set only by the relocate button; while true, the next successful fix closes the screen with
     * the located city instead of just showing its name.
     */
    private boolean locating = false;
    private boolean searching = false;        // 是否正在搜索
    /**
     * Backs the search adapter; filterCities refills this same list in place and then notifies
     * that adapter.
     */
    private List<City> searchResults = new ArrayList<>();
    /**
     * Kept so onDestroy can dismiss a dialog that is still showing.
     */
    private PineConeDialog locationDialog;

    /**
     * Launch with startActivityForResult; the chosen city comes back with the request code given
     * here.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CityActivity.class), requestCode);
    }

    @Override
    public void finish() {
        // Hides the keyboard on every exit path, including finishWithCity and the back icon.
        KeyboardUtil.hideKeyboardFromFocus(this);
        super.finish();
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // Must exist before loadAzCities fills it and before the adapter and the slider read it.
        cityMap = new TreeMap<String, List<City>>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return compareStrings(o1, o2);
            }

            public int compareStrings(String str1, String str2) {
                return str1.compareTo(str2);
            }
        });
        // Order matters: the city table and the hot list must be loaded before setupCityList hands
        // them to the adapter. The slider's listener is set only after the keys exist, because
        // getLetters reads them.
        initLocation();
        loadAzCities();
        loadHotCities();
        setupCityList();
        setupSearchList();
        mLetterSlideView.setiCitySlideView(this);
        mSearchEt.setHint("请输入城市中文名");
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing refilters only in search mode; outside it, the text waits for the search
                // button. Emptying the field leaves the last results in place.
                if (s.length() > 0 && searching) {
                    filterCities(s.toString());
                }
                if (s.length() > 0) {
                    mIvClear.setVisibility(View.VISIBLE);
                } else {
                    mIvClear.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.title_left_iv, R.id.search, R.id.relocate_tv, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.relocate_tv:
                // Set even without permission, in which case no request is started, so the flag
                // only takes effect on a later fix.
                locating = true;
                if (hasLocationPermission()) {
                    mCityNameTv.setText(getString(R.string.locating_ing));
                    // Stays hidden until a new fix arrives; onLocationSuccess shows it again.
                    mGpsTv.setVisibility(View.GONE);
                    locationHelper.startLocation();
                } else {
                    showLocationDialog();
                }
                break;
            case R.id.iv_clear:
                // Clearing the text fires afterTextChanged, which hides this clear icon again.
                mSearchEt.setText("");
                break;
            case R.id.search:
                // While searching, the same button acts as cancel and returns to the full list;
                // the results are left as they were.
                if (searching) {
                    setSearchMode(false);
                } else {
                    String keyword = mSearchEt.getText().toString();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.showToast(this, R.string.empty_search_content);
                        return;
                    }
                    // setSearchMode hides the empty-result view, so it must run before
                    // filterCities, which may show that view again.
                    setSearchMode(true);
                    filterCities(keyword);
                }
            default:
                break;
        }
    }

    private void showLocationDialog() {
        locationDialog = new PineConeDialog.Builder(this).setTitle("定位服务未开启").setSubTitle("请在系统设置中开启定位服务")
                .setPositiveText("我知道了").setPositiveListener(new PineConeDialog.PositiveClickListener() {
                    @Override
                    public void onClick(PineConeDialog dialog) {
                        dialog.dismiss();
                    }
                }).create();
        locationDialog.show();

    }

    @Override
    public List<String> getLetters() {
        // Returns a fresh list of the sorted keys, so changes to it by the slider do not touch the
        // map's key set.
        return new ArrayList<>(cityMap.keySet());
    }

    @Override
    public void onItemSelected(int position, String s) {
        scrollToLetter(s);
    }

    @Override
    public void onItemClick2(RecyclerView recyclerView, int position) {
        // Both lists report clicks here; the list that sent the click decides whether the position
        // indexes the full list or the current search results.
        City city = null;
        if (recyclerView == mCityRv) {
            city = allCities.get(position);
        } else {
            city = searchResults.get(position);
        }
        finishWithCity(city);
    }

    @Override
    public void onHotCityClick(int position) {
        finishWithCity(hotCities.get(position));
    }

    private void scrollToLetter(String letter) {
        // adapter position of the first city under the given letter (row 0 is the hot-city header)
        int position = 1;
        // Sums the sizes of the groups that sort before the letter. With A holding 3 cities and B
        // holding 5, letter C gives 1 + 3 + 5 = 9. A letter not in the map runs past every group.
        for (String key : cityMap.keySet()) {
            if (key.equals(letter)) {
                break;
            }
            position += cityMap.get(key).size();
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mCityRv.getLayoutManager();
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();

        // For a row above the screen, scrollToPosition brings it in at the top edge.
        if (position <= firstPos) {
            mCityRv.scrollToPosition(position);
        } else if (position <= lastPos) {
            // already on screen: scroll it up to the top
            int top = mCityRv.getChildAt(position - firstPos).getTop();
            mCityRv.scrollBy(0, top);
        } else {
            // For a row below the screen, plain scrollToPosition would stop with the row at the
            // bottom edge, so an offset of 0 pins it to the top instead.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Each JSON key becomes one map entry holding its cities in array order. A missing field or
     * malformed text throws JSONException, which is printed and skips fillAllCities and
     * fillLetters. allCities and letters then stay empty even if some groups reached the map.
     */
    private void loadAzCities() {
        String json = readRawResource(R.raw.azcity);
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONArray array = jsonObject.getJSONArray(key);
                List<City> cities = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    City city = new City();
                    city.setDM(obj.getString("DM"));
                    city.setMC(obj.getString("MC"));
                    city.setSID(obj.getString("SID"));
                    city.setPinyin(obj.getString("pinyin"));
                    cities.add(city);
                }
                cityMap.put(key, cities);
            }
            // Runs only after the loop, so allCities and letters follow the map's sorted order
            // rather than the JSON's key order.
            fillAllCities();
            fillLetters();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the array under "hot", using the same four fields per entry; on a JSON error the list
     * keeps the entries parsed before it.
     */
    private void loadHotCities() {
        String json = readRawResource(R.raw.hot_city);
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.getJSONArray("hot");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                City city = new City();
                city.setDM(obj.getString("DM"));
                city.setMC(obj.getString("MC"));
                city.setSID(obj.getString("SID"));
                city.setPinyin(obj.getString("pinyin"));
                hotCities.add(city);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setupCityList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mCityRv.setLayoutManager(linearLayoutManager);
        // The adapter receives cityMap and hotCities themselves; both are already filled by this
        // point.
        CityListAdapter adapter = new CityListAdapter(cityMap, hotCities);
        adapter.setCityClickListener(this);
        adapter.setHotCityClickListener(this);
        mCityRv.setAdapter(adapter);
        StickyHeaderDecoration decor = new StickyHeaderDecoration(this) {
            @Override
            public boolean isGroupStart(int pos) {
                // Position 0 is the hot-city header and never starts a group; other positions are
                // shifted back by the adapter's getSpanSize() before indexing allCities.
                if (pos == 0) {
                    return false;
                }
                pos -= adapter.getSpanSize();
                return isGroupBoundary(pos);
            }

            @Override
            public String getGroupName(int pos) {
                if (pos == 0) {
                    return "";
                } else {
                    pos -= adapter.getSpanSize();
                    // The section title is the uppercased first character of the city's pinyin.
                    return allCities.get(pos).getPinyin().substring(0, 1).toUpperCase();
                }
            }

            @Override
            public boolean isHeaderVisible(int pos) {
                return !adapter.isHeaderPosition(pos);
            }

            // A city begins a group when it is first, or when its pinyin starts with a different
            // character than the previous city's; this check is case-sensitive.
            private boolean isGroupBoundary(int pos) {
                return pos == 0 || !allCities.get(pos).getPinyin().substring(0, 1)
                        .equals(allCities.get(pos - 1).getPinyin().substring(0, 1));
            }

        };
        mCityRv.addItemDecoration(decor);
        mCityRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisiblePos = manager.findFirstVisibleItemPosition();
                // row 0 is the hot-city header, so city rows start at adapter position 1
                int cityIndex = Math.max(firstVisiblePos - 1, 0);
                String letter = allCities.get(cityIndex).getPinyin().substring(0, 1)
                        .toUpperCase();
                int firstVisiblePosition = letters.indexOf(letter);
                // setPosition is called only when the slider is not already on that index.
                if (firstVisiblePosition != mLetterSlideView.getPosition()) {
                    mLetterSlideView.setPosition(firstVisiblePosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    private void setupSearchList() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        mSearchCityRv.setLayoutManager(manager);
        CityListAdapter2 adapter = new CityListAdapter2(searchResults);
        mSearchCityRv.setAdapter(adapter);
        adapter.setCityClickListener(this);
    }

    private void fillAllCities() {
        for (List<City> list : cityMap.values()) {
            allCities.addAll(list);
        }
    }

    private void fillLetters() {
        for (String key : cityMap.keySet()) {
            letters.add(key);
        }
    }

    /**
     * Registers the callback once; the first fix is requested only when permission is already
     * granted, so without it the label keeps its layout text.
     */
    private void initLocation() {
        locationHelper = new LocationManager(this);
        locationHelper.setLocationListener(new LocationManager.LocationCallback() {
            @Override
            public void onLocationSuccess(AMapLocation location) {
                String city = location.getCity();
                // Drops one trailing "市", so "上海市" shows as "上海".
                if (city.endsWith("市")) {
                    city = city.substring(0, city.length() - 1);
                }
                mCityNameTv.setText(city);
                mGpsTv.setVisibility(View.VISIBLE);
                if (locating) {
                    locating = false;
                    City selectedCity = new City();
                    selectedCity.setMC(city);
                    String s = location.getAdCode();
                    // Keeps the first four characters of the ad code, so "310115" becomes "3101";
                    // shorter codes pass through unchanged.
                    if (s.length() > 4) {
                        s = s.substring(0, 4);
                    }
                    selectedCity.setDM(s);
                    finishWithCity(selectedCity);
                }
            }

            @Override
            public void onLocationFailed() {
                // A failed fix only updates the label; locating stays true, so a later success
                // still finishes the screen.
                mCityNameTv.setText(getString(R.string.locating_fail_please_retry));
            }
        });

        if (hasLocationPermission()) {
            mCityNameTv.setText(getString(R.string.locating_ing));
            locationHelper.startLocation();
        }
    }

    /**
     * Only checks the coarse location permission and never requests it; when it is missing, the
     * relocate button shows a dialog instead.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
    }

    private void finishWithCity(City city) {
        KeyboardUtil.hideKeyboard(mSearchEt, this);
        Intent data = new Intent();
        // The caller must read the City back under this exact key. putExtra accepts the City only
        // if it is Serializable or Parcelable.
        data.putExtra("com.jf.pinecone.ui.activity.home.CityActivity.city", city);
        setResult(Activity.RESULT_OK, data);
        finish();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city;
    }

    /**
     * Concatenates lines without separators, which suits JSON. On IOException it returns the empty
     * string, which the JSON parsers then reject with JSONException.
     */
    private String readRawResource(int resId) {
        String result = "";
        InputStream is = getResources().openRawResource(resId);
        BufferedReader br = null;
        try {
            StringBuilder sb = new StringBuilder();
            String line = "";
            br = new BufferedReader(new InputStreamReader(is));
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            result = sb.toString();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs after the result is built; a failure while closing is printed and does not
            // change what is returned.
            try {
                if (is != null) {
                    is.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;

    }

    /**
     * Switches which list is visible and restyles the button as cancel or search. The parameter
     * shadows the field, which is written last.
     */
    private void setSearchMode(boolean searching) {
        if (searching) {
            mSearchCityRv.setVisibility(View.VISIBLE);
            mAllCitiesLayout.setVisibility(View.GONE);
            mSearchBt.setText(R.string.cancel);
            mSearchBt.setTextColor(ContextCompat.getColor(this, R.color.close_text_color));
        } else {
            mSearchCityRv.setVisibility(View.GONE);
            mAllCitiesLayout.setVisibility(View.VISIBLE);
            mSearchBt.setText(R.string.search);
            mSearchBt.setTextColor(ContextCompat.getColor(this, R.color.primary_color));
        }
        mEmptySearchView.setVisibility(View.GONE);
        this.searching = searching;
    }

    /**
     * Keeps, in allCities order, each city whose pinyin or name contains the keyword, matched
     * case-sensitively; for example, "an" matches any pinyin containing "an". An empty result
     * shows the empty-result view.
     */
    private void filterCities(String keyword) {
        searchResults.clear();
        for (City c : allCities) {
            if (c.getPinyin().indexOf(keyword) > -1 || c.getMC().indexOf(keyword) > -1) {
                searchResults.add(c);
            }
        }
        if (searchResults.size() == 0) {
            mEmptySearchView.setVisibility(View.VISIBLE);
        } else {
            mEmptySearchView.setVisibility(View.GONE);
        }
        mSearchCityRv.getAdapter().notifyDataSetChanged();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing so it does not outlive the activity window; the
        // field is null if the dialog was never shown.
        if(locationDialog!=null){
            locationDialog.dismiss();
            locationDialog = null;
        }

    }
}
