/*
 * Shows the details of either one account record or one unlogged card order, and only one of them
 * per launch. start passes a record sid, and startForResult passes an order number with the
 * unlogged flag. setup reads these values from the saved state or the intent and fires the
 * matching request. Its callback fills a shared set of views and reveals the content container.
 * For unlogged orders in a paying state, the continue-pay view opens CashierActivity with request
 * code 100. A RESULT_OK from there is passed back to the launching fragment and this page closes.
 */
package com.jf.woyo.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.log.Logger;
import com.jf.lib.toast.ToastUtils;
import com.jf.lib.util.date.DateUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.CreditRecord;
import com.jf.woyo.model.entity.UnloggedOrderDetail;
import com.jf.woyo.model.request.Api_ACCOUNT_PAYLOG_A2_Request;
import com.jf.woyo.model.request.Api_CARDCONSUMEORDER_A2_Request;
import com.jf.woyo.model.response.UnloggedOrderDetailResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.consume.CashierActivity;
import com.jf.woyo.ui.view.DefaultTitleView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ConsumptionInfoActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {
    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.content_container)
    RelativeLayout mContent;
    @BindView(R.id.tv_title_total_consumption)
    TextView mTvTitleTotalConsumption;
    @BindView(R.id.tv_total_consumption)
    TextView mTvTotalConsumption;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_title_card_name)
    TextView mTvTitleCardName;
    @BindView(R.id.tv_card_name)
    TextView mTvCardName;
    @BindView(R.id.tv_payment_type)
    TextView mTvPaymentType;
    @BindView(R.id.tv_title_consumed_store)
    TextView mTvTitleConsumedStore;
    @BindView(R.id.tv_consumed_store)
    TextView mTvConsumedStore;
    @BindView(R.id.tv_title_transaction_time)
    TextView mTvTitleTransactionTime;
    @BindView(R.id.tv_transaction_time)
    TextView mTvTransactionTime;
    @BindView(R.id.tv_title_refund_time)
    TextView mTvTitleRefundTime;
    @BindView(R.id.tv_refund_time)
    TextView mTvRefundTime;
    @BindView(R.id.iv_state)
    ImageView mIvState;
    /**
     * Made visible only by setOrderDetail, for order states "0" and "2". Clicks reach onClick
     * through the binding's debounced listener.
     */
    @BindView(R.id.tv_continue_pay)
    TextView mTvContinuePay;

    /**
     * This is the record serial number. It is -1 when neither the saved state nor the intent
     * carries it, as on the startForResult path.
     */
    private int sid;
    /**
     * Set only through startForResult. It is sent as the sid of the unlogged-order request, shown
     * as the order number, and handed to CashierActivity.
     */
    private String orderNumber;
    private boolean isUnloggedOrder;
    /**
     * Stays null until requestUnloggedOrderDetail yields a non-null first order. onClick does
     * nothing while it is null.
     */
    private UnloggedOrderDetail unloggedOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumption_info;
    }

    @OnClick(R.id.tv_continue_pay)
    public void onClick(View v) {
        // The cashier call combines fields of the loaded order with orderNumber. It uses request
        // code 100, which onActivityResult checks for.
        if(unloggedOrder != null){
            Logger.logError("orderAmount is " + unloggedOrder.getOrderamount());
            CashierActivity.start(this, unloggedOrder.getShopname(), unloggedOrder.getOrderamount(), unloggedOrder.getTypename(), unloggedOrder.getCardid(), unloggedOrder.getShopid(), orderNumber, 100);
        }
    }

    /**
     * 开始本页面
     * @param c 上下文
     * @param sid 流水号
     */
    public static void start(Context c, int sid){
        // Only the sid is passed, so setup reads is_unlogged_order as false and fetches the
        // account record.
        Intent intent = new Intent(c, ConsumptionInfoActivity.class);
        intent.putExtra("sid", sid);
        c.startActivity(intent);
    }

    /**
     * 开始本页面
     * @param fragment 请求来自的fragment
     * @param orderNumber 单号
     * @param isUnloggedOrder 是否是未登记订单
     * @param requestCode 请求码
     */
    public static void startForResult(Fragment fragment, String orderNumber, boolean isUnloggedOrder, int requestCode){
        // The activity is launched through the fragment, so the result is delivered to that
        // fragment and not to its host activity.
        Intent intent = new Intent(fragment.getContext(), ConsumptionInfoActivity.class);
        intent.putExtra("order_number", orderNumber);
        intent.putExtra("is_unlogged_order", isUnloggedOrder);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Title bar callback registered in setup; this page has no right-hand action.
     */
    @Override
    public void onRightClick() {

    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);

        // Saved state takes priority over the intent, so a recreated activity reloads the same
        // item. The keys match those written in onSaveInstanceState.
        if(savedInstanceState != null){
            isUnloggedOrder = savedInstanceState.getBoolean("is_unlogged_order", false);
            orderNumber = savedInstanceState.getString("order_number");
            sid = savedInstanceState.getInt("sid", -1);
        }else {
            isUnloggedOrder = getIntent().getBooleanExtra("is_unlogged_order", false);
            orderNumber = getIntent().getStringExtra("order_number");
            sid = getIntent().getIntExtra("sid", -1);
        }

        // Exactly one of the two requests runs. Its success callback fills the views and makes the
        // content visible.
        if(isUnloggedOrder){
            requestUnloggedOrderDetail();
        } else {
            requestConsumptionInfo();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the three inputs that setup needs are stored. The loaded order is not stored, so
        // setup requests it again after recreation.
        outState.putBoolean("is_unlogged_order", isUnloggedOrder);
        outState.putInt("sid", sid);
        outState.putString("order_number", orderNumber);
    }

    @Override
    public void checkMissingPermissions() {
        // Closes the page whenever this override is called.
        finish();
    }

    /**
     * 请求消费记录
     */
    private void requestConsumptionInfo(){
        Api_ACCOUNT_PAYLOG_A2_Request request = new Api_ACCOUNT_PAYLOG_A2_Request();
        // The record is looked up by its serial number, passed as a string.
        request.setSid(String.valueOf(sid));

        // The call runs on the io scheduler and delivers on the main thread, so the callbacks can
        // touch views. bindToLifecycle ties the subscription to this activity's lifecycle.
        ApiProvider.getMainApi()
                   .getPayLogDetail(request.toJson())
                    .compose(bindToLifecycle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new BaseResponseObserver<ApiBaseResponse<CreditRecord>>(this, true) {
                       @Override
                       public void onSuccess(ApiBaseResponse<CreditRecord> data) {
                           Logger.logError("requestConsumptionInfo onSuccess");
                           // Only the first entry of the page list is used. A missing or empty
                           // list leaves the screen unchanged, and a null first entry shows a
                           // server-empty toast.
                           if(data.getPageList() != null && data.getPageList().size() > 0){
                               CreditRecord creditRecord = data.getPageList().get(0);
                               if(creditRecord != null){
                                   setConsumptionInfo(creditRecord);
                               } else {
                                   ToastUtils.showToast(ConsumptionInfoActivity.this, getString(R.string.server_error_return_empty));
                               }
                           }
                       }

                       @Override
                       public void handleFailure(ApiBaseResponse<CreditRecord> data) {
                           // Leaves failure handling entirely to BaseResponseObserver.
                           super.handleFailure(data);
                       }
                   });
    }

    /**
     * 设置消费记录
     * @param info 消费记录实体
     */
    private void setConsumptionInfo(CreditRecord info){
        // The content is revealed before branching. Every subject, even an unknown one, therefore
        // shows the amount, transaction time and card name set below.
        mContent.setVisibility(View.VISIBLE);

        String subject = info.getSubject();
        Logger.logError("setConsumptionInfo subject:" + subject);

        // The amount is the single format argument of text_with_yuan_suffix; all times on this
        // page use the same yyyy-MM-dd HH:mm:ss pattern.
        mTvTotalConsumption.setText(getString(R.string.text_with_yuan_suffix, info.getAmount()));
        mTvTransactionTime.setText(DateUtils.format(info.getOrderTime(), "yyyy-MM-dd HH:mm:ss"));

        String cardName = info.getCardtypename();
        mTvCardName.setText(cardName);

        // The branches follow the subject code. These nine codes are the same ones that
        // CreditRecordsActivity.onItemClick routes to this page.
        if("101".equals(subject)){
            //消费
            mTvConsumedStore.setVisibility(View.VISIBLE);
            mTvTitleConsumedStore.setVisibility(View.VISIBLE);
            mIvState.setImageResource(R.drawable.ic_transaction_success);
            mTvConsumedStore.setText(info.getShopName());
            mTvOrderNumber.setText(info.getOrderNumber());
            mTvPaymentType.setText(getString(R.string.credit_payment));
        } else if("001".equals(subject) || "020".equals(subject)){
            //退款
            mTvConsumedStore.setVisibility(View.VISIBLE);
            mTvTitleConsumedStore.setVisibility(View.VISIBLE);
            mTvTitleRefundTime.setVisibility(View.VISIBLE);
            mTvRefundTime.setVisibility(View.VISIBLE);

            // The refund branch relabels the amount and card rows. It also reveals a refund time
            // taken from getWtime, next to the original order time.
            mIvState.setImageResource(R.drawable.ic_refund_success);
            mTvTitleTotalConsumption.setText(getString(R.string.refund_total));
            mTvTitleCardName.setText(getString(R.string.installment_method));
            mTvConsumedStore.setText(info.getShopName());
            mTvRefundTime.setText(DateUtils.format(info.getWtime(), "yyyy-MM-dd HH:mm:ss"));
            mTvOrderNumber.setText(info.getOrderNumber());
            mTvPaymentType.setText(getString(R.string.credit_payment));

        } else if("103".equals(subject) || "104".equals(subject) || "003".equals(subject) || "004".equals(subject)){
            //会费、会费抵扣
            mTvOrderNumber.setText(info.getPbillid());
            // Membership-fee subjects fill the order-number row from getPbillid instead of
            // getOrderNumber. They never reveal the store or refund rows.
            mTvPaymentType.setText(getString(R.string.virtual_card_membership_fee));

            // For 003 and 004, the amount and time titles become deduction labels. The payment
            // type set just above is replaced.
            if("003".equals(subject) || "004".equals(subject)){
                //会费抵扣
                mTvTitleTotalConsumption.setText(getString(R.string.membership_fee_deduction_value));
                mTvTitleTransactionTime.setText(getString(R.string.deduction_time));
                mTvPaymentType.setText(getString(R.string.virtual_card_membership_fee_deduction));
                mIvState.setImageResource(R.drawable.ic_deducted);
            } else {
                //会费
                mIvState.setVisibility(View.GONE);
                // For 103 and 104, the state icon is hidden instead of being given an image.
                mTvTitleTotalConsumption.setText(getString(R.string.membership_fee_value));
                mTvTitleTransactionTime.setText(getString(R.string.create_time));
            }
        } else if("002".equals(subject) || "021".equals(subject)){
            //分期退款
            mTvConsumedStore.setVisibility(View.VISIBLE);
            mTvTitleConsumedStore.setVisibility(View.VISIBLE);
            mTvTitleRefundTime.setVisibility(View.VISIBLE);
            mTvRefundTime.setVisibility(View.VISIBLE);

            // This branch differs from the refund branch above only in its payment type text:
            // installment_payment instead of credit_payment.
            mIvState.setImageResource(R.drawable.ic_refund_success);

            mTvTitleTotalConsumption.setText(getString(R.string.refund_total));
            mTvTitleCardName.setText(getString(R.string.installment_method));

            mTvConsumedStore.setText(info.getShopName());
            mTvRefundTime.setText(DateUtils.format(info.getWtime(), "yyyy-MM-dd HH:mm:ss"));
            mTvOrderNumber.setText(info.getOrderNumber());
            mTvPaymentType.setText(getString(R.string.installment_payment));
        } else {
            // Unknown subjects keep the layout's default labels, with only the common fields
            // filled.
            Logger.logError("setConsumptionInfo unknown subject:" + subject);
        }
    }

    /**
     * 请求未登记订单详情
     */
    private void requestUnloggedOrderDetail(){
        Api_CARDCONSUMEORDER_A2_Request request = new Api_CARDCONSUMEORDER_A2_Request();
        // The unlogged-order request carries the order number in its sid field.
        request.setSid(orderNumber);

        ApiProvider.getMainApi()
                   .getCardConsumeOrderDetail(request.toJson())
                    .compose(bindToLifecycle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new BaseResponseObserver<ApiBaseResponse<UnloggedOrderDetailResponse>>(this, true) {
                       @Override
                       public void onSuccess(ApiBaseResponse<UnloggedOrderDetailResponse> data) {
                           // The orders are nested inside the first page entry, and only the first
                           // order is shown. A missing or empty level at any depth leaves the
                           // screen unchanged.
                           if(data.getPageList() != null && data.getPageList().size() > 0){
                               UnloggedOrderDetailResponse response = data.getPageList().get(0);

                               List<UnloggedOrderDetail> orderList = response.getOrderList();
                               if(orderList != null && orderList.size() > 0){
                                   setOrderDetail(orderList.get(0));
                               }
                           }
                       }
                   });
    }

    /**
     * 设置未登记单详情
     * @param order 订单明细
     */
    private void setOrderDetail(UnloggedOrderDetail order) {
        // A null order leaves unloggedOrder unset, so the continue-pay click stays inert.
        if(order == null){
            return;
        }

        // Stored for onClick, which reads the amount, shop, type name and ids from it.
        unloggedOrder = order;

        mContent.setVisibility(View.VISIBLE);

        mTvTotalConsumption.setText(getString(R.string.text_with_yuan_suffix, order.getOrderamount()));
        // Shows the number this page was started with, not a field of the order.
        mTvOrderNumber.setText(orderNumber);
        mTvCardName.setText(order.getTypename());
        mTvPaymentType.setText(getString(R.string.installment_payment));

        mTvTitleConsumedStore.setVisibility(View.VISIBLE);
        mTvConsumedStore.setVisibility(View.VISIBLE);
        mTvConsumedStore.setText(order.getShopname());
        mTvTransactionTime.setText(DateUtils.format(order.getOrdertime(), "yyyy-MM-dd HH:mm:ss"));

        String state = order.getOrderstate();

        // States 1 and 3 get the closed icon. States 0 and 2 get the paying icon plus the
        // continue-pay button. Any other state keeps the layout's icon and leaves the button as it
        // was.
        if("1".equals(state) || "3".equals(state) ){
            mIvState.setImageResource(R.drawable.ic_transaction_closed);
        } else if("0".equals(state) || "2".equals(state) ){
            mIvState.setImageResource(R.drawable.ic_paying);
            mTvContinuePay.setVisibility(View.VISIBLE);
        }

        Logger.logError("setOrderDetail " + state);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 matches the code that onClick passes to CashierActivity.start. On success, RESULT_OK
        // is forwarded to the launching fragment and the page closes; other results are ignored.
        if(requestCode == 100 && resultCode == RESULT_OK ){
            setResult(RESULT_OK);
            finish();
        }
    }
}
