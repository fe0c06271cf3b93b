/*
 * Lets the user enter a payment amount for one store and pick one of that store's cards, then
 * either places a consume order or sends the user through card application and checking first.
 * setup reads the store id and name, prepares the amount field and loads the store's cards;
 * showCards builds one row per card and selects the first, which through selectCard and
 * updateAmountLimit sets the amount limit and hint. The Next button reads the selected card's
 * state: an owned card leads to generateOrder and then the cashier, while the other states start
 * screens whose results come back through onActivityResult as request codes 101 to 105. Code 103
 * reloads the cards, which resets the selection and clears the amount.
 */
package com.jf.woyo.ui.activity.consume;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.log.Logger;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.StoreSubCard;
import com.jf.woyo.model.request.Api_CARDCONSUMEORDER_A5_init_Request;
import com.jf.woyo.model.request.Api_CM_BIND_CARDTYPES_A5_fillOrder_Request;
import com.jf.woyo.model.response.GenerateOrderResponse;
import com.jf.woyo.model.response.StoreSubCardWrapper;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.auth.AdvancedAuthActivity;
import com.jf.woyo.ui.activity.auth.BasicAuthActivity;
import com.jf.woyo.ui.activity.auth.CheckCanApplyActivity;
import com.jf.woyo.ui.activity.card.ApplyCardActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.util.DecimalInputFilter;
import com.jf.woyo.util.DecimalRangeFilter;
import com.jf.woyo.util.KeyboardUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;
import java.util.List;

public class EditOrderActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {
    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.et_input_payment)
    EditText mEtPayment;
    @BindView(R.id.tv_card_container_title)
    TextView mTvCardContainerTitle;
    @BindView(R.id.card_container)
    LinearLayout mLlCardContainer;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * Read from the launch intent by readStoreExtras and written back in onSaveInstanceState under
     * the same keys that start uses.
     */
    private String storeId;
    private String storeName;
    /**
     * Null until the first card list arrives, so onClick does nothing before then.
     */
    private StoreSubCard selectedCard;
    /**
     * Starts at 0, which matches the first card being selected by default, so a tap on that card
     * is ignored like any repeat tap.
     */
    private int selectedIndex;

    /**
     * Used only by openCashier, so the cashier always gets two decimals, for example "12.5"
     * becomes "12.50".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    /**
     * Branches on the selected card's isHad value: "1" is a card the user already has, "2" is an
     * application under review, and anything else means the user has never applied.
     */
    @OnClick(R.id.tv_next)
    public void onClick(View view) {
        if (selectedCard == null) {
            return;
        }
        // An empty field makes parseFloat throw, so the catch just logs and returns; the watcher
        // already disables Next in that case.
        if ("1".equals(selectedCard.getIsHad())) {
            //用户已有卡片
            float amount = 0f;
            float minimumCost = 0f;
            try {
                // The field holds the yuan-prefixed text, so the symbol is stripped before
                // parsing, for example "¥150" gives 150.
                amount = Float.parseFloat(String.valueOf(mEtPayment.getText()).replace(getString(R.string.yuan_icon), ""));
                minimumCost = Float.parseFloat(selectedCard.getCp12Minpay());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Logger.logError("NumberFormatException :" + e.getMessage());
                return;
            }
            // Amounts below the card's minimum spend are refused with a toast and no order request
            // is sent.
            if (amount < minimumCost) {
                ToastUtils.showToast(this, getString(R.string.no_greater_than_minimum_consumption));
                return;
            }
            generateOrder();
        } else if ("2".equals(selectedCard.getIsHad())) {
            //卡片申请中
            ApplyCardActivity.startWithAction(this, selectedCard.getCardMarketType(), "继续支付", 103, "action_display_reviewing");
        } else {
            //用户从未申请过该卡，先检查能否进行该卡申请
            CheckCanApplyActivity.startForCardType(this, selectedCard.getCard_type_id(), "3", 102);
        }
    }

    /**
     * Puts the store id and name under "store_id" and "store_name", the keys readStoreExtras and
     * onSaveInstanceState also use.
     */
    public static void start(Context context, String storeId, String storeName) {
        Intent intent = new Intent(context, EditOrderActivity.class);
        intent.putExtra("store_id", storeId);
        intent.putExtra("store_name", storeName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_edit_new;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // Order matters: the views need storeName, and the card request needs storeId.
        readStoreExtras(savedInstanceState);
        setupViews();
        requestStoreCards();
    }

    private void setupViews() {
        mTitleView.setTitleClickListener(this);
        mTvStoreName.setText(storeName);
        // Limits the range to 0 to 99999.99 until a card is selected and updateAmountLimit
        // installs that card's own filters.
        mEtPayment.setFilters(new InputFilter[]{new DecimalInputFilter(2, "¥0"), new DecimalRangeFilter(0, 99999.99)});
        mEtPayment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled only while the field has text, and the text grows from 15sp to
                // 18sp once something is typed.
                mTvNext.setEnabled(s.length() > 0);
                if (s.length() > 0) {
                    mEtPayment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    mEtPayment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }
                String yuanIcon = getString(R.string.yuan_icon);
                String text = s.toString();
                // Calling setText inside the watcher runs it again. The second pass finds the
                // prefix already there and does nothing more, so it does not loop: typing "5"
                // becomes the prefixed form, and the cursor is moved to the end.
                if (s.length() > 0 && !text.startsWith(yuanIcon)) {
                    text = getString(R.string.text_with_yuan_prefix, text);
                    mEtPayment.setText(text);
                    mEtPayment.setSelection(text.length());
                } else if (yuanIcon.equals(s.toString())) {
                    mEtPayment.setText("");
                }
            }
        });
    }

    //读取传入或保存的店铺信息
    private void readStoreExtras(Bundle savedInstanceState) {
        // The saved bundle is read only when there is no intent.
        if (getIntent() != null) {
            storeId = getIntent().getStringExtra("store_id");
            storeName = getIntent().getStringExtra("store_name");
        } else {
            storeId = savedInstanceState.getString("store_id");
            storeName = savedInstanceState.getString("store_name");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("store_id", storeId);
        outState.putString("store_name", storeName);
    }

    /**
     * Chains the application steps: 102 (can apply) leads to basic auth as 104, then advanced auth
     * as 105, then card application as 103. Code 101 is the cashier, and a successful cashier
     * closes this screen. Each auth step continues only on RESULT_OK, so a cancel stops the chain.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logError("onActivityResult--requestCode:" + requestCode + "--resultCode:" + resultCode);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            //可以申请该卡，进入基本信息认证
            BasicAuthActivity.start(this, 104);
        } else if (requestCode == 104 && resultCode == RESULT_OK) {
            //基本信息认证成功，进入高级信息认证
            AdvancedAuthActivity.startWithCard(this, selectedCard.getCardMarketType(), 105);
        } else if (requestCode == 105 && resultCode == RESULT_OK) {
            //高级信息认证成功，进入申请卡片页面
            ApplyCardActivity.startWithCustomLimit(this, selectedCard.getCardMarketType(), "继续支付", data == null ? "" : data.getStringExtra("custom_limit"), 103);
        } else if (requestCode == 103) {
            // Runs for any result code from the card application, so a card whose status changed,
            // for example now owned, shows its new state and the first card is selected again.
            requestStoreCards();
        }
    }

    private void requestStoreCards() {
        Api_CM_BIND_CARDTYPES_A5_fillOrder_Request request = new Api_CM_BIND_CARDTYPES_A5_fillOrder_Request();
        request.setShopAid(storeId);
        // Tied to the activity lifecycle, the request runs on the io scheduler and the result is
        // handled on the main thread, because showCards touches views.
        ApiProvider.getMainApi().getStoreCardTypes(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<StoreSubCardWrapper>>(this, true) {
                    @Override
                    public void onSuccess(ApiBaseResponse<StoreSubCardWrapper> response) {
                        Logger.logError("requestStoreCards onSuccess");
                        // Only the first page entry's card types are used; an empty page list
                        // leaves the current cards as they are.
                        if (response.getPageList().size() > 0) {
                            showCards(response.getPageList().get(0).getCardTypes());
                        }
                    }
                });
    }

    /**
     * A null or empty list hides the card title, the container and Next instead of clearing the
     * rows, so the user cannot go on without a card.
     */
    private void showCards(List<StoreSubCard> storeSubCards) {
        if (storeSubCards != null && storeSubCards.size() > 0) {
            // Clearing before rebuilding keeps a reload from doubling the rows. It also means that
            // when the first row selects itself, getChildAt in selectCard finds no old child to
            // deselect.
            mLlCardContainer.removeAllViews();
            for (int i = 0; i < storeSubCards.size(); i++) {
                StoreSubCard card = storeSubCards.get(i);
                View valuableView = createCardView(card, i);
                mLlCardContainer.addView(valuableView);
            }
            mTvCardContainerTitle.setVisibility(View.VISIBLE);
            mLlCardContainer.setVisibility(View.VISIBLE);
            mTvNext.setVisibility(View.VISIBLE);
            return;
        }
        mTvCardContainerTitle.setVisibility(View.GONE);
        mLlCardContainer.setVisibility(View.GONE);
        mTvNext.setVisibility(View.GONE);
    }

    private View createCardView(final StoreSubCard card, final int index) {
        // Inflated with attachToRoot false so that showCards adds the row itself, in list order,
        // which keeps child index equal to card index.
        View valuableView = LayoutInflater.from(this).inflate(R.layout.item_sub_card, mLlCardContainer, false);
        TextView tvCardName;
        TextView tvCardCaption;
        TextView tvInstantApply;
        tvCardName = valuableView.findViewById(R.id.tv_card_name);
        tvCardCaption = valuableView.findViewById(R.id.tv_card_caption);
        tvInstantApply = valuableView.findViewById(R.id.tv_instant_apply);
        tvCardName.setText(card.getTypename());
        // Owned cards show their remaining installment amount (cleft) and hide the instant-apply
        // label; other cards show their condition text and the label.
        final boolean isHad = "1".equals(card.getIsHad());
        if (isHad) {
            //用户已有卡片
            tvCardCaption.setText(getString(R.string.remaining_installment_amount, card.getCleft()));
        } else {
            tvCardCaption.setText(card.getCondition());
        }
        if (isHad) {
            tvInstantApply.setVisibility(View.GONE);
        } else {
            tvInstantApply.setVisibility(View.VISIBLE);
        }
        // Selecting during creation sets selectedCard and the amount limit as soon as the list
        // loads, without a tap.
        if (0 == index) {
            //默认选中第一个
            selectCard(valuableView, index, card, isHad);
        }
        valuableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index == selectedIndex) {
                    return; //重复点击已选中的卡片则忽略
                }
                selectCard(v, index, card, isHad);
            }
        });
        Logger.logError("internal sid is " + card.getCardMarketType().getSid() + "--outside sid is " + card.getCuserApplySid());
        return valuableView;
    }

    //选中卡片
    private void selectCard(View v, int index, StoreSubCard card, boolean isHad) {
        // Uses the old selectedIndex to find and deselect the previously selected row before
        // recording the new one.
        if (null != mLlCardContainer.getChildAt(selectedIndex)) {
            mLlCardContainer.getChildAt(selectedIndex).setSelected(false);
        }
        v.setSelected(true);
        selectedIndex = index;
        selectedCard = card;
        // Called on every selection change, so switching cards always clears the typed amount.
        updateAmountLimit(card, isHad);
    }

    //设置金额输入框
    private void updateAmountLimit(StoreSubCard card, boolean isHad) {
        // Clearing first also runs the watcher, which disables Next until an amount that fits the
        // new filters is entered.
        mEtPayment.setText("");
        if (isHad) {
            double maxAmount;
            try {
                //可用额度作为支付金额提示
                maxAmount = Double.parseDouble(card.getCleft());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                maxAmount = 99999.99;
            }
            mEtPayment.setHint(getString(R.string.max_input_amount, String.valueOf(maxAmount)));
            mEtPayment.setFilters(new InputFilter[]{new DecimalInputFilter(2, "¥0"), new DecimalRangeFilter(0, maxAmount)});
        } else {
            mEtPayment.setHint(getString(R.string.please_input_amount));
            mEtPayment.setFilters(new InputFilter[]{new DecimalInputFilter(2, "¥0"), new DecimalRangeFilter(0, 99999.99)});
        }
    }

    private void generateOrder() {
        Api_CARDCONSUMEORDER_A5_init_Request request = new Api_CARDCONSUMEORDER_A5_init_Request();
        // The customer id is taken from the request's own login id.
        request.setCuseraid(request.getLoginaid());
        request.setMerchant_shop_aid(storeId);
        request.setCardid(selectedCard.getCardId());
        // The amount is sent as typed with the yuan symbol removed, for example "¥12.5" is sent as
        // "12.5"; openCashier formats its own copy separately.
        request.setAmount(String.valueOf(mEtPayment.getText()).replace(getString(R.string.yuan_icon), ""));
        ApiProvider.getMainApi().createConsumeOrder(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<GenerateOrderResponse>>(this, true) {
                    @Override
                    public void onSuccess(ApiBaseResponse<GenerateOrderResponse> response) {
                        Logger.logError("generateOrder onSuccess");
                        if (response.getPageList().size() > 0) {
                            GenerateOrderResponse generateOrderResponse = response.getPageList().get(0);
                            // Only retcode "0" leads on to the cashier. Any other code, or an
                            // empty page list, shows a toast and the user stays on this screen.
                            if ("0".equals(generateOrderResponse.getRetcode())) {
                                openCashier(generateOrderResponse.getOrderNumber());
                            } else {
                                ToastUtils.showToast(EditOrderActivity.this, getString(R.string.generate_order_failed));
                            }
                        } else {
                            ToastUtils.showToast(EditOrderActivity.this, getString(R.string.server_error_page_list_size_zero));
                        }
                    }
                });
    }

    private void openCashier(String innerOrdno) {
        //跳转至收银台页面
        CashierActivity.start(this,
                storeName,
                amountFormat.format(Float.parseFloat(String.valueOf(mEtPayment.getText()).replace(getString(R.string.yuan_icon), ""))),
                selectedCard.getTypename(),
                selectedCard.getCardId(),
                storeId,
                innerOrdno,
                101);
    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void finish() {
        // Hides the soft keyboard for the amount field before the window goes away.
        KeyboardUtil.hideKeyboard(mEtPayment, this);
        super.finish();
    }
}
