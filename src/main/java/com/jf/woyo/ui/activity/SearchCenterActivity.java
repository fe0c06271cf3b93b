/*
 * Collects a search keyword, hands it to SearchResultActivity, then closes itself. Callers enter
 * through startWithHint or startWithKeyword, whose extras seed the hint or the starting text. The
 * search button and the keyboard's search action both run checkMissingPermissions, which falls
 * back to the hint when the trimmed text is empty. The four extras are written back in
 * onSaveInstanceState under the same keys that setup reads.
 */
package com.jf.woyo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.woyo.R;
import com.jf.woyo.util.KeyboardUtil;

public class SearchCenterActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;

    /**
     * Values from the launching intent; searchType and city are passed on unchanged to
     * SearchResultActivity.
     */
    private String searchType;
    private String keyword;
    private String city;
    private String hint;


    @OnClick({R.id.iv_back, R.id.iv_clear, R.id.tv_search})
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.iv_back) {
            finish();
        } else if (vId == R.id.iv_clear) {
            mEtSearch.setText("");
        } else if (vId == R.id.tv_search) {
            checkMissingPermissions();
        }
    }

    //跳转到搜索结果页
    private void checkMissingPermissions() {
        //获取搜索文字
        String searchContent = mEtSearch.getText().toString().trim();
        // Empty or whitespace-only input uses the hint text instead. With no hint, an empty
        // keyword is passed on.
        if (TextUtils.isEmpty(searchContent) && !TextUtils.isEmpty(mEtSearch.getHint())) {
            searchContent = String.valueOf(mEtSearch.getHint());
        }
        SearchResultActivity.start(this, searchContent, searchType, city);
        // Finishing takes this page off the back stack, so going back from the results does not
        // return here.
        finish();
    }

    /**
     * Hint variant: the field starts empty, and submitting it empty searches for the hint.
     */
    public static void startWithHint(String searchType, String city, String hint, Context context) {
        Intent intent = new Intent(context, SearchCenterActivity.class);
        intent.putExtra("search_type", searchType);
        intent.putExtra("search_city", city);
        intent.putExtra("search_hint", hint);
        context.startActivity(intent);
    }


    /**
     * Keyword variant: the field starts filled with keyWord; SearchResultActivity uses this to let
     * the user edit its current query.
     */
    public static void startWithKeyword(Context context, String searchType, String city, String keyWord) {
        Intent intent = new Intent(context, SearchCenterActivity.class);
        intent.putExtra("search_type", searchType);
        intent.putExtra("search_city", city);
        intent.putExtra("search_key_word", keyWord);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_center;
    }


    @Override
    protected void setup(Bundle savedInstanceState) {
        // Reads the launch extras when an intent is present, otherwise the values written by
        // onSaveInstanceState.
        if (getIntent() != null) {
            searchType = getIntent().getStringExtra("search_type");
            keyword = getIntent().getStringExtra("search_key_word");
            city = getIntent().getStringExtra("search_city");
            hint = getIntent().getStringExtra("search_hint");

        } else {
            searchType = savedInstanceState.getString("search_type");
            keyword = savedInstanceState.getString("search_key_word");
            city = savedInstanceState.getString("search_city");
            hint = savedInstanceState.getString("search_hint");
        }
        if (!TextUtils.isEmpty(hint)) {
            //进入搜索中心显示hint
            mEtSearch.setHint(hint);
        }
        if (!TextUtils.isEmpty(keyword)) {
            //进入搜索页
            mEtSearch.setText(keyword);
        }


        mEtSearch.setOnEditorActionListener(this);
        // Shows the keyboard 500 ms after setup rather than at once.
        mEtSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(SearchCenterActivity.this, mEtSearch);
            }
        }, 500);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mIvClear.setVisibility(View.VISIBLE);
                } else {
                    mIvClear.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("search_type", searchType);
        outState.putString("search_key_word", keyword);
        outState.putString("search_city", city);
        outState.putString("search_hint", hint);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            checkMissingPermissions();
        }
        // Returns false even after searching, so the editor action is reported as not consumed.
        return false;
    }

    @Override
    public void finish() {
        // Hides the keyboard on every exit, including right after a search is submitted.
        KeyboardUtil.hideKeyboard(mEtSearch, this);
        super.finish();
    }
}
