/*
 * Fills each order row with the order number, time, amount, store, card type name and a state
 * label. bindOrder maps the state code to one of four labels in two colours: 1 and 3 are closed, 5
 * and 8 refunded, 4, 6 and 7 paid, 0 and 2 awaiting payment, and any other code, null included, is
 * shown as unknown.
 */
package com.jf.woyo.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.woyo.R;
import com.jf.woyo.model.entity.Order;

public class OrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {
    public OrderAdapter() {
        super(R.layout.item_order, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        bindOrder(helper, item);
    }

    protected void bindOrder(BaseViewHolder helper, Order item) {
        // The context from a row view supplies the amount's currency-prefix string and the state
        // colours.
        Context context = helper.getView(R.id.tv_order_number).getContext();
        // 订单编号
        helper.setText(R.id.tv_order_number, "订单号：" + item.getOrderNumber());
        // 订单时间
        helper.setText(R.id.tv_order_time, item.getOrderTime());
        // 订单金额
        helper.setText(R.id.tv_order_value, context.getString(R.string.text_with_yuan_prefix, item.getOrderAmount()));
        // 门店名称
        helper.setText(R.id.tv_store_name, item.getShopName());
        // 商品名称
        helper.setText(R.id.tv_commodity_name, item.getCardTypeName());
        // 订单状态
        String orderState = item.getOrderState();
        // Red marks refunded and awaiting-payment orders, and the other states use the subtitle
        // colour. Every branch sets both text and colour because rows are reused.
        if ("1".equals(orderState) || "3".equals(orderState)) {
            // 交易关闭
            helper.setText(R.id.tv_order_state, "交易关闭");
            helper.setTextColor(R.id.tv_order_state, context.getResources().getColor(R.color.sub_title_text_color));
        } else if ("5".equals(orderState) || "8".equals(orderState)) {
            // 已退款
            helper.setText(R.id.tv_order_state, "已退款");
            helper.setTextColor(R.id.tv_order_state, context.getResources().getColor(R.color.primary_red));
        } else if ("4".equals(orderState) || "6".equals(orderState) || "7".equals(orderState)) {
            // 已支付
            helper.setText(R.id.tv_order_state, "已支付");
            helper.setTextColor(R.id.tv_order_state, context.getResources().getColor(R.color.sub_title_text_color));
        } else if ("0".equals(orderState) || "2".equals(orderState)) {
            // 待支付
            helper.setText(R.id.tv_order_state, "待支付");
            helper.setTextColor(R.id.tv_order_state, context.getResources().getColor(R.color.primary_red));
        } else {
            // 未知状态
            helper.setText(R.id.tv_order_state, "未知状态");
            helper.setTextColor(R.id.tv_order_state, context.getResources().getColor(R.color.sub_title_text_color));
        }
    }
}
