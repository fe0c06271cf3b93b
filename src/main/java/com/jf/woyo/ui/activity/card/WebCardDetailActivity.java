/*
 * Shows a card's detail page in a WebView and drives the apply or reapply flow from a native
 * button beneath it. The page URL is built from intent extras plus the stored aid and tocken
 * values. The page then reports its card data by navigating to a "carddetail" pseudo-URL that
 * carries JSON; CardWebViewClient parses it into card or myCard and sets the button text from it.
 * apply() chooses its action from that text, and onActivityResult chains the follow-up screens
 * through request codes 1 to 7 (login, apply, advanced auth, account, phone binding, reapply,
 * eligibility check). Auth steps without a request code report back through local broadcasts, each
 * receiver registered on first need and unregistered in onDestroy.
 */
package com.jf.woyo.ui.activity.card;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jf.lib.log.Logger;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.entity.Card;
import com.jf.woyo.model.entity.MyCard;
import com.jf.woyo.model.entity.User;
import com.jf.woyo.net.AppUrls;
import com.jf.woyo.receiver.AuthCompleteReceiver;
import com.jf.woyo.receiver.BankCardBindReceiver;
import com.jf.woyo.receiver.PayPasswordReceiver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.auth.AdvancedAuthActivity;
import com.jf.woyo.ui.activity.auth.BankCardAuthEntryActivity;
import com.jf.woyo.ui.activity.auth.CheckCanApplyActivity;
import com.jf.woyo.ui.activity.auth.RealNameAuthEntryActivity;
import com.jf.woyo.ui.activity.auth.SetPayPasswordActivity;
import com.jf.woyo.ui.activity.entry.UserEntryActivity;
import com.jf.woyo.ui.view.AuthDialogs;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.util.UserAuthChecker;
import com.jf.woyo.util.UserPreferences;
import com.jf.woyo.util.enums.CardStateEnum;

/**
 * isMyCard, fixed in setup, decides which of card or myCard is ever filled and which URL, status
 * display and follow-up screens are used.
 */
public class WebCardDetailActivity extends BaseActivity
		implements BankCardBindReceiver.BankCardActionListener, AuthCompleteReceiver.RealNameActions,
		PayPasswordReceiver.PayPasswordCallback, DefaultTitleView.TitleClickListener {
	@BindView(R.id.title_view)
	DefaultTitleView mTitleView;
	@BindView(R.id.webViewProgressBar)
	ProgressBar mProgressBar;
	@BindView(R.id.webView)
	WebView mWebView;
	@BindView(R.id.ll_apply)
	LinearLayout mApplyLayout;
	@BindView(R.id.apply_now_bt)
	TextView mApplyNowBt;

	private UserPreferences userPrefs;
	private LocalBroadcastManager broadcastManager;
	private AuthCompleteReceiver realNameReceiver;
	private BankCardBindReceiver bankCardReceiver;
	private PayPasswordReceiver payPasswordReceiver;
	/**
	 * Stays null until the page reports carddetail; apply() shows a toast instead of acting while
	 * the object for the current mode is still null.
	 */
	private Card card;
	private MyCard myCard;
	/**
	 * Passed unchanged to ApplyCardActivity; it is null when the screen was opened through start()
	 * or the my-card starters.
	 */
	private String applyFor;
	private boolean isMyCard;

	/**
	 * Opens the detail for a card type without an apply_for extra, so applyFor stays null.
	 */
	public static void start(Activity activity, String card_type_id) {
		Intent intent = new Intent(activity, WebCardDetailActivity.class);
		intent.putExtra("com.jf.pinecone.ui.activity.card.CardDetailActivity.card_type_id", card_type_id);
		activity.startActivity(intent);
	}

	/**
	 * The caller receives RESULT_OK with the apply screen's result data once review has passed
	 * (see requestCode 2 in onActivityResult).
	 */
	public static void startForApplyResult(Activity from, String typeId, String applyFor, int requestCode) {
		Intent intent = new Intent(from, WebCardDetailActivity.class);
		intent.putExtra("com.jf.pinecone.ui.activity.card.CardDetailActivity.card_type_id", typeId);
		intent.putExtra("apply_for", applyFor);
		from.startActivityForResult(intent, requestCode);
	}

	/**
	 * Opens an owned card by id in my-card mode; apply() also calls this when the button reads
	 * owned, starting a new instance of this screen.
	 */
	public static void startMyCard(Activity activity, String cardId, String cardTypeId) {
		Intent intent = new Intent(activity, WebCardDetailActivity.class);
		intent.putExtra("com.jf.pinecone.ui.activity.card.CardDetailActivity.is_my_card", true);
		intent.putExtra("com.jf.pinecone.ui.activity.card.CardDetailActivity.card_id", cardId);
		intent.putExtra("com.jf.pinecone.ui.activity.card.CardDetailActivity.card_type_id", cardTypeId);
		activity.startActivity(intent);
	}

	public static void startMyCardForResult(Activity activity, String cardId, String cardTypeId, int requestCode) {
		Intent intent = new Intent(activity, WebCardDetailActivity.class);
		intent.putExtra("com.jf.pinecone.ui.activity.card.CardDetailActivity.is_my_card", true);
		intent.putExtra("com.jf.pinecone.ui.activity.card.CardDetailActivity.card_id", cardId);
		intent.putExtra("com.jf.pinecone.ui.activity.card.CardDetailActivity.card_type_id", cardTypeId);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void setup(Bundle savedInstanceState) {
		applyFor = getIntent().getStringExtra("apply_for");
		isMyCard = getIntent().getBooleanExtra("com.jf.pinecone.ui.activity.card.CardDetailActivity.is_my_card",
				false);
		// userPrefs must be assigned before initWebView, because buildUrl reads aid and tocken
		// from it and isMyCard from the line above.
		userPrefs = UserPreferences.getInstance(this);
		mTitleView.setTitleClickListener(this);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		initWebView();
		String loadedUrl = mWebView.getUrl();
		//不打印带登录凭证的参数
		Logger.logError("load url is " + (loadedUrl == null ? null : loadedUrl.split("\\?")[0]));
	}

	private void initWebView() {
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setDisplayZoomControls(false);
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		// This later setWebViewClient call replaces the one above, so CardWebViewClient handles
		// every navigation.
		mWebView.setWebViewClient(new CardWebViewClient());
		mWebView.setWebChromeClient(new ProgressChromeClient());
		mWebView.loadUrl(buildUrl());
	}

	/**
	 * The values are appended as-is. Example: in my-card mode with card_id "C1" the result is
	 * CardDetailPageUrl + "?cardid=C1&loginaid=" + aid + "&tocken=" + tocken; otherwise the
	 * card_type_id extra goes to VirtualCardDetailPageUrl.
	 */
	private String buildUrl() {
		if (isMyCard) {
			return AppUrls.CardDetailPageUrl + "?cardid=" + getIntent().getStringExtra(
					"com.jf.pinecone.ui.activity.card.CardDetailActivity.card_id") + "&loginaid=" + userPrefs.getString(
					"aid") + "&tocken=" + userPrefs.getString("tocken");
		}
		return AppUrls.VirtualCardDetailPageUrl + "?card_type_id=" + getIntent().getStringExtra(
				"com.jf.pinecone.ui.activity.card.CardDetailActivity.card_type_id") + "&loginaid=" + userPrefs.getString(
				"aid") + "&tocken=" + userPrefs.getString("tocken");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_web_card_detail;
	}

	/**
	 * Any missing permission closes the screen.
	 */
	@Override
	public void checkMissingPermissions() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloading after login makes the page send carddetail again for the logged-in user, which
		// refreshes card or myCard and the button text.
		if (requestCode == 1) {//登录完成
			if (resultCode == RESULT_OK) {
				mWebView.loadUrl(buildUrl());
			}
		} else if (requestCode == 7) {//检查是否可以申请完成，去人工审核和高级认证
			if (resultCode == RESULT_OK) {
				if (isMyCard) {
					AdvancedAuthActivity.startWithMyCard(this, myCard, true, 3);
				} else {
					checkAuthAndAdvance();
				}
			}
		} else if (requestCode == 3) {//高级认证完成，去申请卡
			if (resultCode == RESULT_OK) {
				// customlimit stays "" only when data is null; otherwise it is whatever the extra
				// holds, which is null if it is absent.
				String customlimit = "";
				if (data != null) {
					customlimit = data.getStringExtra("custom_limit");
				}
				if (isMyCard) {
					ReapplyCardActivity.startWithCustomLimit(this, myCard, customlimit, 6);
				} else {
					ApplyCardActivity.startWithCustomLimit(this, card, applyFor, customlimit, 2);
				}
			}
		} else if (requestCode == 2 || requestCode == 6) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					if (data.getBooleanExtra("is_review_passed", false)) {
						setResult(RESULT_OK, data);
						finish();
					} else if (data.getBooleanExtra("is_in_review", false) && !getString(R.string.reviewing).equals(
							String.valueOf(mApplyNowBt.getText()))) {
						mWebView.loadUrl(buildUrl());
					}
				}
			} else {
				finish();
			}
		} else if (requestCode == 4 && resultCode == RESULT_OK) {//开户完成 去手机绑定
			ApplyAccountCodeActivity.start(this, 5, userPrefs.getString("regphonenumber"));
		} else if (requestCode == 5 && resultCode == RESULT_OK) {//手机绑定完成，去绑卡
			User user = userPrefs.loadUser();
			UserAuthChecker checker = new UserAuthChecker(user);
			if (!checker.isBankCardBound()) {
				openBankCardAuth();
			} else if (!checker.hasPayPassword()) {
				openPayPasswordSetup();
			}
		}
	}

	/**
	 * Both guards must pass before anything else: the object for the current mode must have
	 * arrived from the page, and the user must be logged in (login returns as code 1).
	 */
	@OnClick(R.id.apply_now_bt)
	public void apply() {
		if (!isMyCard && card == null) {
			ToastUtils.showToast(this, getString(R.string.server_error_return_empty));
			return;
		}
		if (isMyCard && myCard == null) {
			ToastUtils.showToast(this, getString(R.string.server_error_return_empty));
			return;
		}
		if (!userPrefs.isLoggedIn()) {
			UserEntryActivity.startForResult(this, 1);
			return;
		}
		// The button text doubles as state: it is set by showCardStatus or showMyCardStatus and
		// compared here against string resources, so a text matching no branch makes a click do
		// nothing.
		String applyState = String.valueOf(mApplyNowBt.getText());
		if (isMyCard) {
			if (getString(R.string.reviewing).equals(applyState)) {
				ReapplyCardActivity.startWithAction(this, myCard, 6, "action_display_reviewing");
			} else if (getString(R.string.action_reactivate).equals(applyState) || getString(
					R.string.action_update).equals(applyState) || getString(R.string.action_apply_delay).equals(
					applyState)) {
				// Reactivate, update and delay all start the same eligibility check with "2"; its
				// result comes back as code 7.
				CheckCanApplyActivity.startForCardState(this, myCard.getCardid(), myCard.getCardstate(), "2", 7);
			}
		} else {
			if (getString(R.string.reviewing).equals(applyState)) {
				ApplyCardActivity.startWithAction(this, card, applyFor, 2, "action_display_reviewing");
			} else if (getString(R.string.owned).equals(applyState)) {
				startMyCard(this, card.getCardId(), card.getCardTypeId());
			} else if (getString(R.string.apply_now).equals(applyState)) {
				// A new card's eligibility check uses "3" and also returns as code 7.
				CheckCanApplyActivity.startForCardType(this, card.getCardTypeId(), "3", 7);
			}
		}
	}

	/**
	 * When all five checks pass, advanced auth starts directly with code 3. Otherwise a dialog's
	 * positive button opens the first missing step, in the order real name, account, phone, bank
	 * card, pay password.
	 */
	private void checkAuthAndAdvance() {
		User user = userPrefs.loadUser();
		final UserAuthChecker checker = new UserAuthChecker(user);
		if (checker.isRealNameAuthed() && checker.hasPayPassword() && checker.isBankCardBound() && checker
				.hasUserAccount() && checker.isPhoneBound()) {//已实名认证、设置交易密码、已绑定银行卡、已开户、已绑定手机
			AdvancedAuthActivity.startWithCard(this, card, 3);
			return;
		}
		AuthDialogs.showAuthDialog(this, user, new PineConeDialog.PositiveClickListener() {
			@Override
			public void onClick(PineConeDialog dialog) {
				if (!checker.isRealNameAuthed()) {//去实名认证
					// Real-name auth is started without a request code, so its completion arrives
					// as an ACTION_AUTHED broadcast that calls onAuthComplete; the receiver is
					// created and registered only once.
					if (realNameReceiver == null) {
						realNameReceiver = new AuthCompleteReceiver();
						realNameReceiver.setActions(WebCardDetailActivity.this);
						IntentFilter filter = new IntentFilter(AuthCompleteReceiver.ACTION_AUTHED);
						broadcastManager.registerReceiver(realNameReceiver, filter);
					}
					RealNameAuthEntryActivity.start(WebCardDetailActivity.this);
					dialog.dismiss();
				} else if (!checker.hasUserAccount()) {//去开户
					ApplyAccountActivity.start(WebCardDetailActivity.this, 4);
					dialog.dismiss();
				} else if (!checker.isPhoneBound()) {//去绑定手机
					String phone = userPrefs.getString("regphonenumber");
					ApplyAccountCodeActivity.start(WebCardDetailActivity.this, 5, phone);
					dialog.dismiss();
				} else if (!checker.isBankCardBound()) {//去绑定银行卡
					openBankCardAuth();
					dialog.dismiss();
				} else if (!checker.hasPayPassword()) {
					openPayPasswordSetup();
					dialog.dismiss();
				}
			}
		}).show();
	}

	/**
	 * Continues the chain after real-name auth in the same order without the real-name step;
	 * account and phone return through codes 4 and 5, bank card and password through broadcasts.
	 */
	@Override
	public void onAuthComplete() {
		User user = userPrefs.loadUser();
		UserAuthChecker checker = new UserAuthChecker(user);
		if (!checker.hasUserAccount()) {//去开户
			ApplyAccountActivity.start(this, 4);
		} else if (!checker.isPhoneBound()) {//去绑定手机
			ApplyAccountCodeActivity.start(this, 5, userPrefs.getString("regphonenumber"));
		} else if (!checker.isBankCardBound()) {//去绑定银行卡
			openBankCardAuth();
		} else if (!checker.hasPayPassword()) {//设置交易密码
			openPayPasswordSetup();
		}
	}

	/**
	 * Called when a bank card is bound: with a pay password already set, advanced auth starts
	 * (only when card is filled, that is, for a new card); otherwise password setup opens.
	 */
	@Override
	public void onAction() {
		User user = userPrefs.loadUser();
		UserAuthChecker checker = new UserAuthChecker(user);
		if (checker.hasPayPassword()) {
			if (card != null) {
				AdvancedAuthActivity.startWithCard(this, card, 3);
			}
		} else {
			openPayPasswordSetup();
		}
	}

	/**
	 * The pay password is the last basic step, so advanced auth follows, again only when card is
	 * not null.
	 */
	@Override
	public void onPasswordSet() {
		if (card != null) {
			AdvancedAuthActivity.startWithCard(this, card, 3);
		}
	}

	@Override
	public void onRightClick() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each receiver is null until its first registration, so only the ones actually registered
		// are removed.
		if (realNameReceiver != null) {
			broadcastManager.unregisterReceiver(realNameReceiver);
		}
		if (bankCardReceiver != null) {
			broadcastManager.unregisterReceiver(bankCardReceiver);
		}
		if (payPasswordReceiver != null) {
			broadcastManager.unregisterReceiver(payPasswordReceiver);
		}
	}

	private void showCardStatus(Card cardDetailData) {
		mApplyLayout.setVisibility(View.VISIBLE);
		// hasCardType "2" gives reviewing and "1" gives owned; any other value, null included,
		// gives apply now. apply() matches exactly these texts.
		if ("2".equals(cardDetailData.getHasCardType())) {//审核中
			mApplyNowBt.setText(getString(R.string.reviewing));
		} else if ("1".equals(cardDetailData.getHasCardType())) {//已拥有
			mApplyNowBt.setText(getString(R.string.owned));
		} else {//立即申请
			mApplyNowBt.setText(getString(R.string.apply_now));
		}
	}

	private void showMyCardStatus(MyCard cardDetailData) {
		mApplyLayout.setVisibility(View.VISIBLE);
		Log.e(WebCardDetailActivity.class.getSimpleName(), "" + cardDetailData.getCardstate());
		CardStateEnum state = CardStateEnum.getStateByString(cardDetailData.getCardstate());
		// The not-out-of-date, forbidden and unknown states hide the whole apply area; the other
		// three set the button to that state's description.
		switch (state) {
		case CARD_STATE_ENUM_NOT_OUTOFDATE:
			mApplyLayout.setVisibility(View.GONE);
			break;
		case CARD_STATE_ENUM_UPDATABLE:
			mApplyNowBt.setText(CardStateEnum.getStateDescription(CardStateEnum.CARD_STATE_ENUM_UPDATABLE));
			break;
		case CARD_STATE_ENUM_OUTOFDATE:
			mApplyNowBt.setText(CardStateEnum.getStateDescription(CardStateEnum.CARD_STATE_ENUM_OUTOFDATE));
			break;
		case CARD_STATE_ENUM_ACTIVATE:
			mApplyNowBt.setText(CardStateEnum.getStateDescription(CardStateEnum.CARD_STATE_ENUM_ACTIVATE));
			break;
		case CARD_STATE_FORBIDDEN:
			mApplyLayout.setVisibility(View.GONE);
			break;
		case CARD_STATE_UNKNOW:
			mApplyLayout.setVisibility(View.GONE);
			break;

		}
		// existsInfo is applied after the switch and overrides it: retCode "2" hides the area and
		// "3" shows reviewing, while "1" or any other value keeps the switch result. Example: an
		// updatable card with retCode "3" reads reviewing, so a click opens the reapply screen in
		// display mode.
		if (cardDetailData.getExistsInfo() != null) {
			String retCode = cardDetailData.getExistsInfo().getRetCode();
			if (!"1".equals(retCode)) { //2 隐藏申请入口，3 显示审核中
				if ("2".equals(retCode)) {
					mApplyLayout.setVisibility(View.GONE);
				} else if ("3".equals(retCode)) {
					mApplyNowBt.setText(getString(R.string.reviewing));
				}
			}
		}
	}

	private void openBankCardAuth() {
		// The receiver is registered before the screen starts, so a success broadcast sent from
		// that screen reaches onAction.
		registerBankCardReceiver();
		BankCardAuthEntryActivity.start(this);
	}

	private void openPayPasswordSetup() {
		// Registered first so the success broadcast reaches onPasswordSet.
		registerPayPasswordReceiver();
		SetPayPasswordActivity.start(this);
	}

	private void registerBankCardReceiver() {
		if (bankCardReceiver == null) {
			bankCardReceiver = new BankCardBindReceiver();
			bankCardReceiver.setListener(this);
			IntentFilter filter = new IntentFilter("action_bind_bankcard_success");
			broadcastManager.registerReceiver(bankCardReceiver, filter);
		}
	}

	private void registerPayPasswordReceiver() {
		if (payPasswordReceiver == null) {
			payPasswordReceiver = new PayPasswordReceiver();
			payPasswordReceiver.setCallback(this);
			IntentFilter filter = new IntentFilter("com.jf.pinecone.broadcast.ACTION_SET_PAY_PASSWORD_SUCCESS");
			broadcastManager.registerReceiver(payPasswordReceiver, filter);
		}
	}

	/**
	 * Every navigation is intercepted (the method returns true), so the WebView never leaves the
	 * loaded page; instead, prefixes such as carddetail, showstore and showagree are treated as
	 * commands from the page.
	 */
	class CardWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			mProgressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger.logError("shouldOverrideUrlLoading url is " + url);
			if (url.startsWith("carddetail")) {//获取卡详情
				try {
					// The JSON is everything from the first "{", URL-decoded. A carddetail URL
					// with no "{" makes indexOf return -1, so substring throws; the catch below
					// turns that into a toast and a log line.
					String jsonData = Uri.decode(url.substring(url.indexOf("{")));
					if (isMyCard) {
						myCard = new Gson().fromJson(jsonData, MyCard.class);
						if (myCard != null) {
							showMyCardStatus(myCard);

						}
					} else {
						card = new Gson().fromJson(jsonData, Card.class);
						if (card != null) {
							showCardStatus(card);

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.showToast(WebCardDetailActivity.this, "页面数据解析异常");
					Logger.logError("shouldOverrideUrlLoading json parse exception:" + e.getMessage());
				}
			} else if (url.startsWith("showstore")) {//商圈
				// myCard is checked first, so in my-card mode its type id is used.
				if (myCard != null) {
					CardFitShopsActivity.start(WebCardDetailActivity.this, myCard.getCardTypeId());
				} else if (card != null) {
					CardFitShopsActivity.start(WebCardDetailActivity.this, card.getCardTypeId());
				}
			} else if (url.startsWith("showagree")) {//协议
				// The agreement opens only in my-card mode, because it needs the owned card's id.
				if (myCard != null) {
					MyCardAgreementActivity.launch(WebCardDetailActivity.this, myCard.getCardid());
				}
			}
			return true;
		}
	}

	/**
	 * The progress bar is shown again in onPageStarted and hidden only when progress reaches 100.
	 */
	class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			mProgressBar.setProgress(newProgress);
			if (newProgress == 100) {
				mProgressBar.setVisibility(View.GONE);
			}
		}
	}
}
