/*
 * Shows one shop's details and the cards that can be used there, and leads the user into the
 * shop's web mall. setup reads the Shop from the intent or from saved state, fills the header, and
 * then loads the card list from the server, building one row per card in a LinearLayout. "Enter
 * mall" either starts login (request code 1) or checks authorization. When that check succeeds,
 * the server's message is opened as a URL in MallWebActivity; when it fails with result code "1",
 * MallAuthRequestActivity is started for request code 2. onActivityResult resumes both paths, and
 * one LoadingDialog, created in setup and released in onDestroy, covers both requests.
 */
package com.jf.woyo.ui.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gyf.barlibrary.ImmersionBar;
import com.jf.lib.dialog.LoadingDialog;
import com.jf.lib.util.DensityUtils;
import com.jf.lib.text.SpanUtils;
import com.jf.lib.log.Logger;
import com.jf.woyo.R;
import com.jf.woyo.application.GlideHelper;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.HomePageInfo;
import com.jf.woyo.model.entity.Shop;
import com.jf.woyo.model.entity.StoreAvailableCard;
import com.jf.woyo.model.request.Api_App_A5_AuthorizedAvailable_Request;
import com.jf.woyo.model.request.Api_CM_BIND_CARDTYPES_A5_qryShopBindCardsAndNotBindCards_Request;
import com.jf.woyo.net.HttpConstants;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.card.WebCardDetailActivity;
import com.jf.woyo.ui.activity.entry.UserEntryActivity;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.util.ImageUrlEncoder;
import com.jf.woyo.util.UserPreferences;
import com.jf.woyo.util.enums.PayTypeEnum;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.jf.woyo.net.ServerConfig;

public class MallDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_card_icon)
    ImageView ivCardIcon;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R.id.tv_record_num_title)
    TextView tvRecordNumTitle;
    @BindView(R.id.tv_record_num)
    TextView tvRecordNum;
    @BindView(R.id.tv_merchant_intro)
    TextView tvMerchantIntro;
    @BindView(R.id.tv_available_card_title)
    TextView tvAvailableCardTitle;
    @BindView(R.id.ll_card_container)
    LinearLayout llCardContainer;
    /**
     * Set in setup and written out in onSaveInstanceState; its aid is the shop id sent in both
     * server requests.
     */
    private Shop shop;
    /**
     * Shared by loadCardList and checkAuthorization; initLoadingDialog must create it before
     * either request calls show.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void initStatusBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar().init();
    }

    @OnClick({R.id.tv_check_detail, R.id.iv_back, R.id.tv_enter_mall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check_detail:
                // 查看商户信息
                if (shop == null) {
                    return;
                }
                showMerchantIntro();
                break;
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_enter_mall:
                // A logged-out user goes to login first; a RESULT_OK under request code 1 then
                // continues into checkAuthorization from onActivityResult.
                if (UserPreferences.getInstance(this).isLoggedIn()) {
                    checkAuthorization(shop.getAid());
                } else {
                    UserEntryActivity.startForResult(this, 1);
                }
                break;
        }
    }

    /**
     * Builds a separate dialog from its own layout instead of reusing the screen's views, loading
     * the logo with the same centre crop and 8dp rounded corners as bindShopInfo.
     */
    private void showMerchantIntro() {
        View tipView = LayoutInflater.from(this).inflate(R.layout.dialog_merchant_intro, null);
        ImageView ivCardIcon = tipView.findViewById(R.id.iv_card_icon);
        TextView tvMerchantName = tipView.findViewById(R.id.tv_merchant_name);
        TextView tvMerchantIntro = tipView.findViewById(R.id.tv_merchant_intro);

        // The transforms run in the order given, so the corners are rounded on the already cropped
        // image.
        GlideHelper.with(this).load(ImageUrlEncoder.encodeUrl(ServerConfig.API + "/serverimages/" + shop.getElog()))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(DensityUtils.dp2px(8), 0,
                        RoundedCornersTransformation.CornerType.ALL))
                .into(ivCardIcon);
        tvMerchantName.setText(shop.getShopname());
        tvMerchantIntro.setText(shop.getShopcomm());
        new PineConeDialog.Builder(this)
                .setCancelable(true)
                .setCustomView(tipView)
                .create()
                .show();
    }

    /**
     * The Shop is passed as a Serializable extra under "shop_info", the key that setup reads.
     */
    public static void launch(Activity activity, Shop shop) {
        Intent intent = new Intent(activity, MallDetailActivity.class);
        intent.putExtra("shop_info", shop);
        activity.startActivity(intent);
    }

    /**
     * Copies only the fields this screen uses from a home page entry into a new Shop, including a
     * Merchant that holds just the account name; every other Shop field stays unset.
     */
    public static Shop fromMerchantShop(HomePageInfo.MerchantShopsEBean info) {
        Shop shop = new Shop();
        Shop.Merchant merchant = new Shop.Merchant();
        merchant.setAccountname(info.getMerchant().getAccountname());
        shop.setMerchant(merchant);
        shop.setElog(info.getElog());
        shop.setShopname(info.getShopname());
        shop.setEipno(info.getEipno());
        shop.setShopcomm(info.getShopcomm());
        shop.setAid(info.getAid());
        return shop;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_detail;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {

        tvAvailableCardTitle.setText(getString(R.string.mall_available_card));

        // Reads from the intent when there is one, otherwise from the state saved under the same
        // key in onSaveInstanceState.
        if (getIntent() != null) {
            shop = (Shop) getIntent().getSerializableExtra("shop_info");
        } else {
            shop = (Shop) savedInstanceState.getSerializable("shop_info");
        }

        // bindShopInfo returns early when there is no shop. initLoadingDialog must come before
        // loadCardList, because loadCardList shows the dialog immediately.
        bindShopInfo();

        initLoadingDialog();

        loadCardList();
    }

    private void bindShopInfo() {
        if (shop == null) {
            return;
        }

        GlideHelper.with(this).load(ImageUrlEncoder.encodeUrl(ServerConfig.API + "/serverimages/" + shop.getElog()))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(DensityUtils.dp2px(8), 0,
                        RoundedCornersTransformation.CornerType.ALL))
                .into(ivCardIcon);
        tvMerchantName.setText(shop.getShopname());
        tvRecordNum.setText(shop.getEipno());
        tvMerchantIntro.setText(shop.getShopcomm());
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that the restore branch in setup reads.
        outState.putSerializable("shop_info", shop);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 belongs to the authorization screen launched from checkAuthorization. Its
        // result carries the mall URL under "mall_url". Request code 1 is the login from "enter mall".
        if (requestCode == 2 && resultCode == RESULT_OK) {
            String url = data.getStringExtra("mall_url");
            MallWebActivity.start(this, url, "");
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            checkAuthorization(shop.getAid());
        }
    }

    /**
     * Requests the shop's bound and unbound cards with the shop aid, an account id taken from the
     * request's own login id, the original picture scale and a fixed face style, then passes the
     * returned page list to showCards.
     */
    private void loadCardList() {
        loadingDialog.show();
        Api_CM_BIND_CARDTYPES_A5_qryShopBindCardsAndNotBindCards_Request request = new Api_CM_BIND_CARDTYPES_A5_qryShopBindCardsAndNotBindCards_Request();
        request.setShopaid(shop.getAid());
        request.setAccid(request.getLoginaid());
        request.setClog(HttpConstants.PIC_SCALE.ORGIN.getScale());
        request.setFacestyle("1");
        ApiProvider.getMainApi()
                .qryShopBindCardsAndNotBindCards(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<StoreAvailableCard>>(this) {

                    @Override
                    public void onSuccess(ApiBaseResponse<StoreAvailableCard> data) {
                        loadingDialog.dismiss();
                        Logger.logError("requestCardList onSuccess");
                        showCards(data.getPageList());
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<StoreAvailableCard> data) {
                        // Every outcome of the request closes the dialog, so the screen is never
                        // left behind a spinner.
                        loadingDialog.dismiss();
                        super.handleFailure(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        super.onError(e);
                    }
                });
    }

    /**
     * A null list leaves the container untouched. Otherwise the container is cleared and rebuilt,
     * and an empty list adds a single "no card" layout instead of rows.
     */
    private void showCards(List<StoreAvailableCard> cards) {
        if (cards == null) {
            return;
        }
        llCardContainer.removeAllViews();
        int cardCount = cards.size();
        if (cardCount > 0) {
            for (int i = 0; i < cardCount; i++) {
                StoreAvailableCard card = cards.get(i);
                // The row is inflated against the container without attaching it, so the layout
                // params of the row's root apply; addView then appends it at the end.
                View cardItemView = LayoutInflater.from(this).inflate(R.layout.item_store_detail_card,
                        llCardContainer, false);
                ImageView ivCardIcon = cardItemView.findViewById(R.id.iv_card_icon);
                ImageView ivOwned = cardItemView.findViewById(R.id.iv_owned);
                ImageView ivPayMethod = cardItemView.findViewById(R.id.iv_pay_method);
                TextView tvCardName = cardItemView.findViewById(R.id.tv_card_name);
                TextView tvCardLimitTitle = cardItemView.findViewById(R.id.tv_card_limit_title);
                TextView tvCardLimit = cardItemView.findViewById(R.id.tv_card_limit);

                GlideHelper.with(this).load(ImageUrlEncoder.encodeUrl(ServerConfig.API + "/serverimages/" + card.getCard_market_type().getClog()))
                        .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtils.dp2px(6), 0,
                                RoundedCornersTransformation.CornerType.ALL)))
                        .placeholder(R.drawable.ic_card_icon_placeholder)
                        .into(ivCardIcon);

                tvCardName.setText(card.getCard_market_type().getTypename());

                // When ishad is "1", the owned badge shows and the limit is the card's cleft under
                // the title 剩余额度. Otherwise the badge is hidden and the market type's predict
                // value is shown under 预估额度.
                if ("1".equals(card.getIshad())) {
                    ivOwned.setVisibility(View.VISIBLE);
                    tvCardLimitTitle.setText("剩余额度");

                    String cleft = card.getCards().getCleft();
                    // For values longer than three characters, the last three are passed to
                    // SpanUtils.setSizeSpan with a 0.6 factor; for example, "5000.00" passes
                    // ".00". Empty values and values of three characters or fewer are set as plain
                    // text.
                    if (!TextUtils.isEmpty(cleft) && cleft.length() > 3) {
                        tvCardLimit.setText(SpanUtils.setSizeSpan(cleft,
                                cleft.substring(cleft.length() - 3), 0.6f));
                    } else {
                        tvCardLimit.setText(cleft);
                    }
                } else {
                    ivOwned.setVisibility(View.GONE);
                    tvCardLimitTitle.setText("预估额度");

                    String predict = card.getCard_market_type().getPredict();
                    if (!TextUtils.isEmpty(predict) && predict.length() > 3) {
                        tvCardLimit.setText(SpanUtils.setSizeSpan(predict,
                                predict.substring(predict.length() - 3), 0.6f));
                    } else {
                        tvCardLimit.setText(predict);
                    }
                }

                // 支付方式
                String maintype = card.getCard_market_type().getMaintype();
                // COMMON and CREDIT share the credit icon and STAGE gets the installment icon; any
                // other maintype leaves whatever image the row layout provides.
                if (PayTypeEnum.COMMON.getPayType().equals(maintype) ||
                        PayTypeEnum.CREDIT.getPayType().equals(maintype)) {
                    ivPayMethod.setImageResource(R.drawable.ic_credit_payment);
                } else if (PayTypeEnum.STAGE.getPayType().equals(maintype)) {
                    ivPayMethod.setImageResource(R.drawable.ic_installment_payment);
                }

                // 设置item点击事件
                cardItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each row captures its own card, so a tap opens that card's detail page
                        // by its card type id.
                        WebCardDetailActivity.start(MallDetailActivity.this, card.getCardTypeId());
                    }
                });
                llCardContainer.addView(cardItemView);
            }
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_store_has_no_card, llCardContainer,
                    false);
            llCardContainer.addView(view);
        }
    }

    /**
     * The server's answer decides the path. Success means access already exists, and the result
     * message is opened as the mall URL. A failure with result code "1" leads to the authorization
     * screen; other failures and errors only get base handling and close the dialog.
     */
    private void checkAuthorization(String aid) {
        loadingDialog.show();
        Api_App_A5_AuthorizedAvailable_Request request = new Api_App_A5_AuthorizedAvailable_Request();
        request.setEshopId(aid);
        String requestStr = request.toJson();
        ApiProvider.getMainApi()
                .authorizedAvailable(requestStr)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse>(this) {

                    @Override
                    public void onSuccess(ApiBaseResponse data) {
                        loadingDialog.dismiss();
                        String resultmssage = data.getStatus().getResultmssage();
                        MallWebActivity.start(MallDetailActivity.this, resultmssage, "");
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse data) {
                        super.handleFailure(data);
                        loadingDialog.dismiss();
                        if ("1".equals(data.getStatus().getResultcode())) {
                            // Request code 2 ties the result back to onActivityResult. The user
                            // name shown on the authorization screen is the stored
                            // "regphonenumber" preference.
                            MallAuthRequestActivity.MallAuthInfo info = new MallAuthRequestActivity.MallAuthInfo();
                            // Without a shop, no authorization screen is launched.
                            if (shop != null) {
                                info.setLogoUrl(shop.getElog());
                                info.setShopName(shop.getShopname());
                                info.setEshopId(shop.getAid());
                                info.setUsername(UserPreferences.getInstance(MallDetailActivity.this)
                                        .getString("regphonenumber"));
                                MallAuthRequestActivity.launchForResult(MallDetailActivity.this, info, 2);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction so no dialog window stays attached to a
        // destroyed activity, and it is set to null to mark it released.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }
}
