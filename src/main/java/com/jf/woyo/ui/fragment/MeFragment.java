/*
 * Personal-center screen. It first draws the user cached in UserPreferences, then requests fresh
 * user info from the server, saves it and draws it again. It requests again each time the fragment
 * is shown after being hidden. The user's unread count sets the message button icon, and when that
 * count is above zero a broadcast also goes to MainActivity. Clicks on the nine listed views each
 * open a different activity.
 */
package com.jf.woyo.ui.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.jf.lib.log.Logger;
import com.jf.lib.text.SpanUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.User;
import com.jf.woyo.model.request.Api_ACCOUNT_A5_appuserInfo_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.ui.activity.auth.AuthCenterActivity;
import com.jf.woyo.ui.activity.home.CreditRecordsActivity;
import com.jf.woyo.ui.activity.home.MyBillActivity;
import com.jf.woyo.ui.activity.home.MyOrdersActivity;
import com.jf.woyo.ui.activity.me.AccountSecurityActivity;
import com.jf.woyo.ui.activity.me.HelpCenterActivity;
import com.jf.woyo.ui.activity.me.MessageCenterActivity;
import com.jf.woyo.ui.activity.me.MyBankcardsActivity;
import com.jf.woyo.ui.activity.me.SettingActivity;
import com.jf.woyo.util.PhoneFormatter;
import com.jf.woyo.util.UserPreferences;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

// 个人中心
public class MeFragment extends BaseFragment {

    /**
     * These fields are assigned by MeFragment_ViewBinding and cleared by its unbind, so the
     * view-touching code below needs them bound.
     */
    @BindView(R.id.msg_bt)
    ImageButton mMsgBt;
    @BindView(R.id.username_tv)
    TextView mUsernameTv;
    @BindView(R.id.vcard_number_tv)
    TextView mVcardNumberTv;
    @BindView(R.id.bank_card_tv)
    TextView mBankCardTv;
    @BindView(R.id.money_return_tv)
    TextView mMoneyReturnTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The cached user is drawn right away so the screen has values while the request runs.
        // updateUserInfo calls getters on it directly, so loadUser must return a non-null user
        // here.
        updateUserInfo(UserPreferences.getInstance(getActivity()).loadUser());
        requestUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean bn) {
        super.onHiddenChanged(bn);
        // bn is true when the fragment becomes hidden, so a refresh runs only on the switch back
        // to shown.
        if (!bn) {
            requestUserInfo();
        }
    }

    @Override
    protected void setupImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar().init();
    }

    @OnClick({R.id.ll_bank_card_layout, R.id.help_center_layout, R.id.setting_layout, R.id.history_layout, R.id.ll_repayment_layout,
            R.id.auth_layout, R.id.safe_layout, R.id.msg_bt, R.id.ll_virtual_card_layout})
    public void onViewClicked(View view) {
        // Each id in the @OnClick list has its own case. An id added to the list but not here
        // falls to default and does nothing.
        switch (view.getId()) {
            //信息认证
            case R.id.auth_layout:
                AuthCenterActivity.start(getActivity());
                break;
            //设置
            case R.id.setting_layout:
                SettingActivity.start(getActivity(), 2);
                break;
            //信用记录
            case R.id.history_layout:
                CreditRecordsActivity.start(getActivity());
                break;
            //帮助中心
            case R.id.help_center_layout:
                HelpCenterActivity.start(getActivity());
                break;
            //我的订单
            case R.id.ll_virtual_card_layout:
                MyOrdersActivity.start(activity);
                break;
            //我的账单
            case R.id.ll_repayment_layout:
                MyBillActivity.startForResult(getActivity(), 5);
                break;
            //我的银行卡
            case R.id.ll_bank_card_layout:
                MyBankcardsActivity.start(getActivity());
                break;
            //账号安全
            case R.id.safe_layout:
                AccountSecurityActivity.start(getActivity());
                break;
            //消息中心
            case R.id.msg_bt:
                MessageCenterActivity.start(getActivity(), 6);
                break;
            default:
                break;

        }
    }

    /**
     * 获取用户信息
     */
    public void requestUserInfo() {
        // The request is sent as its JSON string form, which is also logged before sending.
        Api_ACCOUNT_A5_appuserInfo_Request request = new Api_ACCOUNT_A5_appuserInfo_Request();
        String params = request.toJson();
        Logger.logError("requestUserInfo params is  " + params);
        // The network call runs on the io scheduler and the callbacks run on the main thread,
        // because they write to views. bindToLifecycle ties the subscription to the fragment.
        ApiProvider.getMainApi().getUserInfo(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<User>>(getActivity()) {
                    @Override
                    public void onSuccess(ApiBaseResponse<User> responseObject) {
                        // Only the first user in the page list is used. A null or empty list
                        // leaves both the cache and the screen unchanged.
                        List<User> list = responseObject.getPageList();
                        if (list != null && list.size() > 0) {
                            User user = list.get(0);
                            UserPreferences.getInstance(MeFragment.this.getContext()).saveUser(user);
                            updateUserInfo(user);
                            // No broadcast is sent when the count is zero, so this path only ever
                            // reports that unread messages exist.
                            if (user.getUnreadCount() > 0) {
                                MainActivity.sendUnreadMsgBroadcast(MeFragment.this.getActivity(), true);
                                Logger.logError("requestUserInfo 有未读消息拉，通知首页");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // After the base handling, the three counters are reset to the no_value
                        // text. The username and message icon keep their last values.
                        super.onError(throwable);
                        mVcardNumberTv.setText(getString(R.string.no_value));
                        mMoneyReturnTv.setText(getString(R.string.no_value));
                        mBankCardTv.setText(getString(R.string.no_value));
                    }
                });
    }

    /**
     * TextUtils.isEmpty also treats null as empty, so each count shows no_value when the server
     * omits it.
     */
    private void updateUserInfo(User user) {
        //用户电话号码format
        mUsernameTv.setText(PhoneFormatter.format(user.getRegphonenumber()));

        //虚拟卡个数
        String orderCount = getString(R.string.no_value);
        if (!TextUtils.isEmpty(user.getOrderCount())) {
            orderCount = user.getOrderCount();
        }
        mVcardNumberTv.setText(orderCount);

        //银行卡个数
        String bankCardNumber = getString(R.string.no_value);
        if (!TextUtils.isEmpty(user.getBankCardNumber())) {
            bankCardNumber = user.getBankCardNumber();
        }
        mBankCardTv.setText(bankCardNumber);

        //后三位 缩小
        String leAmount = getString(R.string.no_value);
        if (!TextUtils.isEmpty(user.getLeAmount())) {
            leAmount = user.getLeAmount();
        }
        // Only strings longer than three characters get a span: for "128.50" the trailing ".50" is
        // drawn at 0.6 size. The no_value fallback goes through the same check.
        if (leAmount.length() > 3) {
            SpannableString style = SpanUtils.setSizeSpan(leAmount, leAmount.substring(leAmount.length() - 3), 0.6f);
            mMoneyReturnTv.setText(style);
        } else {
            mMoneyReturnTv.setText(leAmount);
        }
        // The icon follows the count on every update, so a count of zero restores the normal icon.
        mMsgBt.setBackgroundResource(user.getUnreadCount() > 0 ? R.drawable.ic_me_msg_unread : R.drawable.ic_me_msg_normal);
    }

    /**
     * Lets callers switch the icon without a new request.
     */
    public void setMsgUnreadIcon(boolean isUnread) {
        mMsgBt.setBackgroundResource(isUnread ? R.drawable.ic_me_msg_unread : R.drawable.ic_me_msg_normal);
    }
}
