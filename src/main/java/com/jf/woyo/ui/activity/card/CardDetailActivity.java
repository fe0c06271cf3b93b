/*
 * Shows the details of either a market card type or one of the user's own cards, chosen by the
 * IS_MY_CARD extra, in a three-tab pager with an info fragment and two web pages, and drives an
 * apply or renew flow from a single button. setup reads the extras, builds the pager, then starts
 * the matching load; the load callback fills the first fragment and sets the button text, and
 * apply() later reads that text back to pick the next step. Later steps come back through request
 * codes handled in onActivityResult, and through local broadcast receivers that are registered on
 * first need for real-name auth, bank-card binding and pay-password setup. Their callbacks
 * continue the chain, and onDestroy unregisters whichever receivers were created.
 */
package com.jf.woyo.ui.activity.card;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.receiver.AuthCompleteReceiver;
import com.jf.woyo.receiver.BankCardBindReceiver;
import com.jf.woyo.receiver.PayPasswordReceiver;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.Card;
import com.jf.woyo.model.entity.MyCard;
import com.jf.woyo.model.entity.User;
import com.jf.woyo.model.request.Api_CARDS_A2_Request;
import com.jf.woyo.model.request.Api_CARD_MARKET_TYPE_A2_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.AppUrls;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.auth.AdvancedAuthActivity;
import com.jf.woyo.ui.activity.auth.BankCardAuthEntryActivity;
import com.jf.woyo.ui.activity.auth.CheckCanApplyActivity;
import com.jf.woyo.ui.activity.auth.RealNameAuthEntryActivity;
import com.jf.woyo.ui.activity.auth.SetPayPasswordActivity;
import com.jf.woyo.ui.activity.entry.UserEntryActivity;
import com.jf.woyo.ui.fragment.CardBaseInfoFragment;
import com.jf.woyo.ui.fragment.MyCardInfoFragment;
import com.jf.woyo.ui.fragment.WebFragment;
import com.jf.woyo.ui.view.AuthDialogs;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.util.UserAuthChecker;
import com.jf.woyo.util.UserPreferences;
import com.jf.woyo.util.enums.CardStateEnum;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the callback target for the three receivers and for title clicks, so receiver events
 * land directly in onAuthComplete, onAction and onPasswordSet.
 */
public class CardDetailActivity extends BaseActivity implements BankCardBindReceiver.BankCardActionListener,
        AuthCompleteReceiver.RealNameActions, PayPasswordReceiver.PayPasswordCallback, DefaultTitleView.TitleClickListener {

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.apply_now_bt)
    Button mApplyNowBt;

    /**
     * Source of login state, the stored user and saved strings such as "regphonenumber" and the
     * "aid" and "tocken" values used in the web tab URLs.
     */
    private UserPreferences sessionManager;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Each receiver stays null until its flow first starts; the null check stops a second
     * registration and tells onDestroy which ones to unregister.
     */
    private AuthCompleteReceiver realNameAuthReceiver;
    private BankCardBindReceiver bankCardBindReceiver;
    private PayPasswordReceiver setPayPasswordReceiver;

    /**
     * Created in setup before either load runs, shown at the start of each load and dismissed on
     * success, error or failure.
     */
    private KProgressHUD progressHud;
    /**
     * Index 0 holds the info fragment that matches isMyCard, followed by the two web fragments;
     * both load callbacks cast index 0.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Read once from the intent, defaulting to false; it decides whether card or myCard is used
     * everywhere else.
     */
    private boolean isMyCard;
    /**
     * Set only by a successful loadCardType and null until then; apply() refuses to act while it
     * is null in card-type mode.
     */
    private Card card;
    /**
     * Set only by a successful loadMyCard; apply() refuses to act while it is null in own-card
     * mode.
     */
    private MyCard myCard;
    /**
     * Read from the "apply_for" extra and handed unchanged to ApplyCardActivity; null when the
     * extra is absent.
     */
    private String applyFrom;


    /**
     * Opens in own-card mode by putting IS_MY_CARD true; an intent without that extra makes setup
     * fall back to card-type mode. It is also used when an owned card type's button is tapped,
     * passing that card's id and type id.
     */
    public static void start(Activity activity, String cardId, String cardTypeId) {
        Intent intent = new Intent(activity, CardDetailActivity.class);
        intent.putExtra(IS_MY_CARD, true);
        intent.putExtra(CARD_ID, cardId);
        intent.putExtra(CARD_TYPE_ID, cardTypeId);
        activity.startActivity(intent);
    }

    /**
     * CARD_ID is read only in own-card mode; CARD_TYPE_ID selects the card type in the other mode
     * and also fills the cid parameter of both web tab URLs.
     */
    private static final String IS_MY_CARD = "com.jf.pinecone.ui.activity.card.CardDetailActivity.is_my_card";
    private static final String CARD_ID = "com.jf.pinecone.ui.activity.card.CardDetailActivity.card_id";
    private static final String CARD_TYPE_ID = "com.jf.pinecone.ui.activity.card.CardDetailActivity.card_type_id";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_detail;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // isMyCard has to be read before setupViewPager, which picks the first fragment from it,
        // and progressHud has to exist before either load calls show().
        applyFrom = getIntent().getStringExtra("apply_for");
        isMyCard = getIntent().getBooleanExtra(IS_MY_CARD, false);
        sessionManager = UserPreferences.getInstance(this);
        mTitleView.setTitleClickListener(this);
        setupViewPager();

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        progressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);

        if (isMyCard) {
            loadMyCard(getIntent().getStringExtra(CARD_ID));
        } else {
            loadCardType(getIntent().getStringExtra(CARD_TYPE_ID));
        }
    }


    @Override
    public void checkMissingPermissions() {
        finish();
    }


    @Override
    public void onRightClick() {

    }

    // request codes: 1 login, 2 apply, 3 advanced auth, 4 apply account, 5 account code, 6 reapply, 7 check can apply
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes are matched one by one; a non-OK result for codes 1, 3, 4, 5 and 7 falls
        // through and does nothing, while for 2 and 6 it closes this screen.
        super.onActivityResult(requestCode, resultCode, data);

        // After login, the card or card type is queried again so the button reflects the logged-in
        // user's state.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            reloadCard();

        } else if (7 == requestCode && Activity.RESULT_OK == resultCode) {

            // Once the eligibility check (code 7) succeeds, own cards go straight to advanced auth
            // with code 3, while card types first go through the missing-auth dialog.
            if (isMyCard) {
                AdvancedAuthActivity.startWithMyCard(this, myCard, true, 3);
            } else {
                this.showAuthDialog();
            }

        } else if (3 == requestCode && Activity.RESULT_OK == resultCode) {
            // Starts as an empty string when no data comes back; getStringExtra still returns null
            // if the data lacks "custom_limit".
            String customLimit = "";
            if (data != null) {
                customLimit = data.getStringExtra("custom_limit");
            }
            // Finishing advanced auth (code 3) leads to a reapply (code 6) for own cards or a
            // first application (code 2) for card types, carrying the custom limit.
            if (isMyCard) {
                ReapplyCardActivity.startWithCustomLimit(this, myCard, customLimit, 6);
            } else {
                ApplyCardActivity.startWithCustomLimit(this, card,applyFrom, customLimit, 2);
            }

        } else if (2 == requestCode || 6 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (data != null) {
                    // A passed review forwards the returned data to this screen's caller and
                    // closes. An in-review result reloads only when the button does not already
                    // show the reviewing text, which avoids a repeat query.
                    if (data.getBooleanExtra("is_review_passed", false)) {
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    } else if (data.getBooleanExtra("is_in_review", false)) {
                        if (!getString(R.string.reviewing).equals(String.valueOf(mApplyNowBt.getText()))) {
                            reloadCard();
                        }
                    }
                }
            } else {
                finish();
            }

        } else if (4 == requestCode && Activity.RESULT_OK == resultCode) {
            // Account creation (code 4) is followed by the phone code step (code 5) using the
            // registered phone number.
            ApplyAccountCodeActivity.start(this, 5, sessionManager.getString("regphonenumber"));

        } else if (5 == requestCode && Activity.RESULT_OK == resultCode) {
            // The user is read again from preferences, so the checker sees the state after the
            // code step; only the first missing item of bank card, then pay password, is started,
            // and nothing happens if both are done.
            User user = sessionManager.loadUser();
            UserAuthChecker checker = new UserAuthChecker(user);
            if (!checker.isBankCardBound()) {
                goBankCardAuth();
            } else if (!checker.hasPayPassword()) {
                goSetPayPassword();
            }
        }
    }

    //region @UI functional
    @OnClick(R.id.apply_now_bt)
    public void apply() {
        // Guards against a load that failed or returned an empty list, which leaves the object for
        // the current mode null.
        if (!isMyCard && card == null) {
            ToastUtils.showToast(this, getString(R.string.server_error_return_empty));
            return;
        }
        if (isMyCard && myCard == null) {
            ToastUtils.showToast(this, getString(R.string.server_error_return_empty));
            return;
        }

        if (!sessionManager.isLoggedIn()) {
            // Login uses code 1, whose OK result reloads the card so the button reflects the
            // logged-in user.
            UserEntryActivity.startForResult(this, 1);

        } else {
            // The button text set by the load callbacks doubles as the state: each branch compares
            // it with a string resource, and text that matches no branch does nothing. For
            // example, an own card whose button reads the action_update string goes to
            // CheckCanApplyActivity with "2" and code 7.
            String text = String.valueOf(mApplyNowBt.getText());
            if (isMyCard) {
                if (getString(R.string.reviewing).equals(text)) {
                    ReapplyCardActivity.startWithAction(this, myCard, 6,"action_display_reviewing");
                } else if (getString(R.string.action_reactivate).equals(text) || getString(R.string.action_update).equals(text) || getString(R.string.action_apply_delay).equals(text)) {
                    // Own-card texts come from CardStateEnum descriptions, so only descriptions
                    // equal to the reactivate, update or apply-delay strings reach this branch.
                    CheckCanApplyActivity.startForCardState(this, myCard.getCardid(), myCard.getCardstate(),"2",7);
                }

            } else {
                if (getString(R.string.reviewing).equals(text)) {
                    ApplyCardActivity.startWithAction(this, card,applyFrom, 2, "action_display_reviewing");
                } else if (getString(R.string.owned).equals(text)) {
                    // An owned card type opens a fresh detail screen in own-card mode for that
                    // card.
                    CardDetailActivity.start(this, card.getCardId(), card.getCardTypeId());
                } else if (getString(R.string.apply_now).equals(text)) {
                    CheckCanApplyActivity.startForCardType(this, card.getCardTypeId(),"3",7);
                }
            }
        }
    }

    private void showAuthDialog() {
        // The checker is built once, so the dialog and its click handler both see the user as of
        // opening. The click starts only the first missing item in a fixed order: real name,
        // account, phone, bank card, then pay password. If nothing is missing, the flow goes
        // straight to advanced auth with code 3.
        User user = sessionManager.loadUser();
        final UserAuthChecker checker = new UserAuthChecker(user);
        if (!checker.isRealNameAuthed() || !checker.hasPayPassword() || !checker.isBankCardBound() || !checker.hasUserAccount() || !checker.isPhoneBound()) {
            AuthDialogs.showAuthDialog(this, user, new PineConeDialog.PositiveClickListener() {
                @Override
                public void onClick(PineConeDialog dialog) {
                    if (!checker.isRealNameAuthed()) {
                        // Real-name auth reports back through a local broadcast rather than a
                        // result, so its receiver is registered here once, before the screen
                        // starts, and onAuthComplete continues the chain.
                        if (realNameAuthReceiver == null) {
                            realNameAuthReceiver = new AuthCompleteReceiver();
                            realNameAuthReceiver.setActions(CardDetailActivity.this);
                            IntentFilter filter = new IntentFilter(AuthCompleteReceiver.ACTION_AUTHED);
                            localBroadcastManager.registerReceiver(realNameAuthReceiver, filter);
                        }

                        RealNameAuthEntryActivity.start(CardDetailActivity.this);
                        dialog.dismiss();

                    } else if (!checker.hasUserAccount()) {
                        ApplyAccountActivity.start(CardDetailActivity.this, 4);
                        dialog.dismiss();

                    } else if (!checker.isPhoneBound()) {
                        String phone = sessionManager.getString("regphonenumber");
                        ApplyAccountCodeActivity.start(CardDetailActivity.this, 5, phone);
                        dialog.dismiss();

                    } else if (!checker.isBankCardBound()) {
                        goBankCardAuth();
                        dialog.dismiss();

                    } else if (!checker.hasPayPassword()) {
                        goSetPayPassword();
                        dialog.dismiss();
                    }
                }
            }).show();

        } else {
            AdvancedAuthActivity.startWithCard(this, card, 3);
        }
    }

    //endregion
    @Override
    public void onAuthComplete() {
        // Runs when the real-name broadcast arrives. The user is reloaded so the new state is
        // seen, then the next missing item is started in the dialog's order without the real-name
        // step; if nothing is missing, nothing starts.
        User user = sessionManager.loadUser();
        UserAuthChecker checker = new UserAuthChecker(user);

        if (!checker.hasUserAccount()) {
            ApplyAccountActivity.start(this, 4);

        } else if (!checker.isPhoneBound()) {
            ApplyAccountCodeActivity.start(this, 5, sessionManager.getString("regphonenumber"));

        } else if (!checker.isBankCardBound()) {
            goBankCardAuth();

        } else if (!checker.hasPayPassword()) {
            goSetPayPassword();
        }
    }

    private void goBankCardAuth() {
        // The receiver is registered before the screen opens so its success broadcast reaches
        // onAction.
        registerBankCardReceiver();
        BankCardAuthEntryActivity.start(this);
    }

    private void goSetPayPassword() {
        // The receiver is registered before the screen opens so its success broadcast reaches
        // onPasswordSet.
        registerSetPayPasswordReceiver();
        SetPayPasswordActivity.start(this);
    }


    @Override
    public void onAction() {
        // Runs after a bank card is bound. If a pay password already exists it moves to advanced
        // auth (code 3), but only when a card type is loaded, so in own-card mode nothing starts;
        // otherwise pay-password setup follows.
        User user = sessionManager.loadUser();
        final UserAuthChecker checker = new UserAuthChecker(user);

        if (checker.hasPayPassword()) {
            if (card != null) {
                AdvancedAuthActivity.startWithCard(this, card, 3);
            }
        } else {
            goSetPayPassword();
        }
    }

    @Override
    public void onPasswordSet() {
        // The last step of the auth chain; it needs card, so only card-type mode continues to
        // advanced auth.
        if (card != null) {
            AdvancedAuthActivity.startWithCard(this, card, 3);
        }
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed and dropped so it is not left attached to a finishing
        // activity; afterwards only the receivers that were created are unregistered.
        if (progressHud != null) {
            progressHud.dismiss();
            progressHud = null;
        }
        super.onDestroy();

        if (realNameAuthReceiver != null) localBroadcastManager.unregisterReceiver(realNameAuthReceiver);
        if (bankCardBindReceiver != null) localBroadcastManager.unregisterReceiver(bankCardBindReceiver);
        if (setPayPasswordReceiver != null) localBroadcastManager.unregisterReceiver(setPayPasswordReceiver);
    }

    //region @private function
    private void setupViewPager() {
        // The first tab matches the mode; it is created empty and receives data later through
        // bindCard or showCardInfo in the load callbacks.
        if (isMyCard) {
            MyCardInfoFragment cardInfoFragment = MyCardInfoFragment.newInstance();
            fragments.add(cardInfoFragment);
        } else {
            CardBaseInfoFragment cardInfoFragment = CardBaseInfoFragment.newInstance();
            fragments.add(cardInfoFragment);
        }

        // Both web tabs get the same query. For example aid "a1", card type "t9" and tocken "k"
        // give "?loginaid=a1&cid=t9&tocken=k" appended to each base URL; a null value would appear
        // as the text null.
        UserPreferences session = UserPreferences.getInstance(this);
        String aid = session.getString("aid");
        String tocken = session.getString("tocken");
        String cardId = getIntent().getStringExtra(CARD_TYPE_ID);
        String pid = String.format("?loginaid=%s&cid=%s&tocken=%s", aid, cardId, tocken);
        String[] urls = new String[]{AppUrls.ParamPageUrl + pid, AppUrls.PrivilegePageUrl + pid};
        for (String url : urls) {
            WebFragment webFragment = WebFragment.newInstance(url);
            fragments.add(webFragment);
        }

        // Tab count and titles come from the card_info_array resource while getItem indexes
        // fragments by position, so the array length has to match the three fragments.
        final String[] titles = getResources().getStringArray(R.array.card_info_array);
        // A limit of 2 with three pages keeps every page created, so the web tabs do not reload
        // when swiping back and forth.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        // The tab labels are taken from the adapter's getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    private void loadCardType(String id) {
        // The query is sent as JSON with fixed option values, runs on the IO thread, delivers on
        // the main thread and is tied to the activity lifecycle through bindToLifecycle.
        progressHud.show();
        Api_CARD_MARKET_TYPE_A2_Request request = new Api_CARD_MARKET_TYPE_A2_Request();
        request.setCard_type_id(id);
        request.setDetails("1");
        request.setClog("690x334");
        request.setStyle("0");
        request.setHasCardType("1");
        String content = request.toJson();
        ApiProvider.getMainApi().queryCardMarketType(content)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<Card>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<Card> response) {
                        progressHud.dismiss();
                        // Only the first entry is used. An empty list leaves card null and the
                        // button as it was, so a later tap shows the empty-result toast.
                        if (response.getPageList().size() > 0) {
                            final Card card = response.getPageList().get(0);
                            CardDetailActivity.this.card = card;

                            if (fragments.get(0) instanceof CardBaseInfoFragment) {
                                ((CardBaseInfoFragment) fragments.get(0)).bindCard(card);
                            } else {
                                Log.e(CardDetailActivity.class.getSimpleName(), "第0个元素必须是CardBaseInfoFragment");
                            }

                            mApplyNowBt.setVisibility(View.VISIBLE);
                            // "2" maps to reviewing, "1" to owned, and anything else, including
                            // null, to apply now; apply() branches on exactly these texts.
                            if ("2".equals(card.getHasCardType())) {
                                mApplyNowBt.setText(getString(R.string.reviewing));
                            } else if ("1".equals(card.getHasCardType())) {
                                mApplyNowBt.setText(getString(R.string.owned));
                            } else {
                                mApplyNowBt.setText(getString(R.string.apply_now));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both failure paths keep the base handling and also dismiss the progress
                        // dialog so it does not stay on screen.
                        super.onError(e);
                        progressHud.dismiss();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse response) {
                        super.handleFailure(response);
                        progressHud.dismiss();
                    }
                });
    }

    /** Queries the shown card, or card type, again. */
    private void reloadCard() {
        // It takes the id from the object loaded earlier, which apply() checks before starting any
        // step that leads back here.
        if (isMyCard) {
            loadMyCard(myCard.getCardid());
        } else {
            loadCardType(card.getCardTypeId());
        }
    }

    private void loadMyCard(String cardId) {
        // Same request pattern as loadCardType, but it queries a single owned card by id.
        Api_CARDS_A2_Request request = new Api_CARDS_A2_Request();
        request.setCardid(cardId);
        request.setStyle("0");
        String content = request.toJson();

        progressHud.show();
        ApiProvider.getMainApi().queryCards(content)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<MyCard>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<MyCard> response) throws Exception {
                        progressHud.dismiss();
                        // Only the first entry is used; an empty list leaves myCard and the button
                        // unchanged.
                        if (response.getPageList().size() > 0) {

                            final MyCard card = response.getPageList().get(0);
                            Log.e(CardDetailActivity.class.getSimpleName(), card.toString() + "");
                            myCard = card;

                            if (fragments.get(0) instanceof MyCardInfoFragment) {
                                ((MyCardInfoFragment) fragments.get(0)).showCardInfo(card);
                            } else {
                                Log.e(CardDetailActivity.class.getSimpleName(), "MyCardInfoFragment");
                            }

                            mApplyNowBt.setVisibility(View.VISIBLE);
                            Log.e(CardDetailActivity.class.getSimpleName(), card.getCardstate() + "");
                            // Not-out-of-date, forbidden and unknown states hide the button.
                            // Out-of-date, updatable and activate states show the enum's
                            // description, which apply() compares with its action strings; any
                            // other value keeps the earlier text.
                            CardStateEnum state = CardStateEnum.getStateByString(card.getCardstate());
                            switch (state) {
                                case CARD_STATE_ENUM_NOT_OUTOFDATE: {
                                    mApplyNowBt.setVisibility(View.GONE);
                                    break;
                                }
                                case CARD_STATE_ENUM_OUTOFDATE: {
                                    mApplyNowBt.setText(CardStateEnum.getStateDescription(CardStateEnum.CARD_STATE_ENUM_OUTOFDATE));
                                    break;
                                }
                                case CARD_STATE_ENUM_UPDATABLE: {
                                    mApplyNowBt.setText(CardStateEnum.getStateDescription(CardStateEnum.CARD_STATE_ENUM_UPDATABLE));
                                    break;
                                }
                                case CARD_STATE_ENUM_ACTIVATE: {
                                    mApplyNowBt.setText(CardStateEnum.getStateDescription(CardStateEnum.CARD_STATE_ENUM_ACTIVATE));
                                    break;
                                }
                                case CARD_STATE_FORBIDDEN: {
                                    mApplyNowBt.setVisibility(View.GONE);
                                    break;
                                }
                                case CARD_STATE_UNKNOW: {
                                    mApplyNowBt.setVisibility(View.GONE);
                                    break;
                                }
                                default:
                                    break;
                            }

                            // existsInfo then overrides the state result. A retCode of "1" or null
                            // leaves it as it is, "2" hides the button, "3" shows the reviewing
                            // text (which apply() routes to the reviewing reapply screen), and any
                            // other code changes nothing.
                            if (CardDetailActivity.this.myCard.getExistsInfo() != null) {
                                String retCode = CardDetailActivity.this.myCard.getExistsInfo().getRetCode();
                                if (!"1".equals(retCode)) {
                                    if ("2".equals(retCode)) {
                                        mApplyNowBt.setVisibility(View.GONE);

                                    } else if ("3".equals(retCode)) {
                                        mApplyNowBt.setText(getString(R.string.reviewing));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressHud.dismiss();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<MyCard> response) {
                        super.handleFailure(response);
                        progressHud.dismiss();
                    }
                });
    }

    private void registerBankCardReceiver() {
        // Created and registered only once; it receives only broadcasts carrying this exact action
        // string and reports them to onAction.
        if (bankCardBindReceiver == null) {
            bankCardBindReceiver = new BankCardBindReceiver();
            bankCardBindReceiver.setListener(this);
            IntentFilter filter = new IntentFilter("action_bind_bankcard_success");
            localBroadcastManager.registerReceiver(bankCardBindReceiver, filter);
        }
    }

    private void registerSetPayPasswordReceiver() {
        // Created and registered only once; it reports broadcasts with this exact action to
        // onPasswordSet.
        if (setPayPasswordReceiver == null) {
            setPayPasswordReceiver = new PayPasswordReceiver();
            setPayPasswordReceiver.setCallback(this);
            IntentFilter intentFilter = new IntentFilter("com.jf.pinecone.broadcast.ACTION_SET_PAY_PASSWORD_SUCCESS");
            localBroadcastManager.registerReceiver(setPayPasswordReceiver, intentFilter);
        }
    }

//endregion
}
