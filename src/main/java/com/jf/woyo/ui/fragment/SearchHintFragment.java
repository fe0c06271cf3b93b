/*
 * Abstract fragment that fetches a search-box hint from the server and passes it to setHintText.
 * The hint type comes from getTxtType. It is requested once from initView and again each time the
 * fragment is shown through onHiddenChanged. Only the first entry of the reply's page list is
 * used, and an empty text leaves the current hint unchanged.
 */
package com.jf.woyo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.jf.lib.log.Logger;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.request.Api_SYS_SEARCH_HINT_A2_Request;
import com.jf.woyo.model.response.RequestHintResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.trello.rxlifecycle2.android.FragmentEvent;

public abstract class SearchHintFragment extends BaseFragment {
    /**
     * Values a subclass can return from getTxtType.
     */
    public static String TXT_TYPE_1 = "1";
    public static String TXT_TYPE_2 = "2";
    public static String TXT_TYPE_3 = "3";
    public static String TXT_TYPE_4 = "4";

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        requestHintText(getTxtType());
    }

    /**
     * 搜索提示内容的类型
     *
     * @return txt_type
     */
    protected abstract String getTxtType();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //除了首次show and hide会调用,之后每次调用show and hide都会触发
        if (!hidden) {
            // By this point BaseFragment.onHiddenChanged has already called onVisible.
            refreshHint();
        }
    }

    /**
     * 刷新搜索栏提示内容
     */
    protected void refreshHint() {
        requestHintText(getTxtType());
    }

    /**
     * 请求搜索栏提示内容
     */
    private void requestHintText(String textType) {
        Api_SYS_SEARCH_HINT_A2_Request request = new Api_SYS_SEARCH_HINT_A2_Request();
        Logger.logError("getSearchHintText--txtType " + textType);
        request.setTxttype(textType);
        // This request is disposed when the view is destroyed, so setHintText is not called after
        // the view is gone.
        ApiProvider.getMainApi().getSearchHint(request.toJson())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<RequestHintResponse>>(activity) {
                    @Override
                    public void onSuccess(ApiBaseResponse<RequestHintResponse> response) {
                        Logger.logError("getSearchHint success ");
                        // An empty page list is only logged, and the hint keeps its previous text.
                        if (response.getPageList().size() > 0) {
                            RequestHintResponse hint = response.getPageList().get(0);
                            if (!TextUtils.isEmpty(hint.getTxt())) {
                                setHintText(hint.getTxt());
                                Logger.logError("getSearchHintText--text " + hint.getTxt());
                            } else {
                                Logger.logError("getSearchHint hint is empty ");
                            }
                        } else {
                            Logger.logError("server return empty");
                        }
                    }
                });
    }

    /**
     * Called on the main thread, and only with non-empty text.
     */
    protected abstract void setHintText(String text);
}
