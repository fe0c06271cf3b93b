/*
 * Shows unpaid bills as multi-select rows. Selection is a list of row indices, changed by select,
 * deselect, selectAll and clearSelection. Each of these posts a payload, so only bindSelectState
 * runs again rather than the whole bill binding. Overdue bills (pbState "2") always show the
 * selected icon level, whatever the list holds. selectAll leaves those rows out of the list, and
 * getOverduePositions reports them separately.
 */
package com.jf.woyo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.woyo.R;
import com.jf.woyo.model.entity.Bill;

import java.util.ArrayList;
import java.util.List;

public class SettledBillAdapter extends BaseQuickAdapter<Bill, BaseViewHolder> {
    /**
     * Holds indices, not bills, so the entries are not shifted when the data changes.
     */
    private List<Integer> selectedPositions=new ArrayList<>();//选中条目的位置集合

    public SettledBillAdapter(){
        super(R.layout.item_settled_bill, null);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
        bindWithPayloads(holder,positions,payloads);
    }

    public void bindWithPayloads(BaseViewHolder holder, int positions, List<Object> payloads){
        // A non-empty payload, such as the select-state payloads below, updates only the selection
        // icon.
        if (payloads.isEmpty()){
            super.onBindViewHolder(holder, positions, payloads);
        }else{
            bindSelectState(holder,positions);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Bill bill) {
        convertBill(holder, bill);
    }

    protected void convertBill(BaseViewHolder holder, Bill bill) {
        // Selection is bound before bill info using the holder's adapter position.
        bindSelectState(holder,holder.getAdapterPosition());
        bindBillInfo(holder,bill);
    }

    private void bindSelectState(BaseViewHolder holder, int position) {
        ImageView ivItemState= (ImageView) holder.getView(R.id.iv_item_state);
        // Level 20 is the selected look and 10 the unselected one; overdue rows always get 20.
        if (isOverdue(position) || isSelected(position)){
            ivItemState.setImageLevel(20);
        }else{
            ivItemState.setImageLevel(10);
        }
    }

    private void bindBillInfo(BaseViewHolder holder, Bill bill) {
        final Context context = holder.getView(R.id.tv_due_date).getContext();

        // Clicks on the selection icon are reported as a child click, apart from the row click.
        holder.addOnClickListener(R.id.iv_item_state);//选择图标单独响应点击
        holder.setText(R.id.tv_card_name, bill.getShopName());
        holder.setText(R.id.tv_bill_type, bill.getDescriptionName());
        holder.setText(R.id.tv_expenditure, context.getString(R.string.text_with_yuan_prefix, bill.getRepaymentMoney()));
        // An overdue bill shows its overdue days in an orange-red colour, and instalment repayment
        // is hidden.
        if ("2".equals(bill.getPbState())) {
            holder.setText(R.id.tv_bill_state, context.getString(R.string.text_indicate_overdue_days, bill.getExpireDay()))
                    .setTextColor(R.id.tv_bill_state, Color.parseColor("#FF856F"));
            holder.setVisible(R.id.tv_installment_repay, false);
        } else {
            holder.setText(R.id.tv_bill_state, context.getString(R.string.text_indicate_left_days, bill.getLastPayDay()))
                    .setTextColor(R.id.tv_bill_state, Color.parseColor("#999999"));
            // For other bills, instalment repayment appears only when pEnable is "1".
            if ("1".equals(bill.getPEnable())) {
                holder.setVisible(R.id.tv_installment_repay, true);
            } else {
                holder.setVisible(R.id.tv_installment_repay, false);
            }
        }

        holder.setText(R.id.tv_due_date, context.getString(R.string.text_with_repayment_deadline_prefix, bill.getLastPayDate()));
        holder.setVisible(R.id.iv_bill_overdue, "2".equals(bill.getPbState()));//逾期账单图标直接管理显示
    }

    public boolean isSelected(int position){
        return selectedPositions.contains(position);
    }

    public void select(int position){
        // The check keeps duplicates out of the list and avoids a refresh when nothing changes.
        if(!selectedPositions.contains(position)){
            selectedPositions.add(position);
            notifyItemChanged(position,"update select state only");//只刷新选中状态
        }
    }

    public void deselect(int position){
        if(selectedPositions.contains(position)){
            // The Integer cast calls remove(Object), which removes the value; remove(int) would
            // treat 3 as an index, so with [5, 3] it would fail instead of removing 3.
            selectedPositions.remove((Integer)position);
            notifyItemChanged(position,"update select state only");
        }
    }

    public void selectAll(){
        // Starts from an empty list; for example, states ["1", "2", "1"] give [0, 2], since index
        // 1 is overdue.
        clearSelectedPositions();
        for (int i=0;i<getData().size();i++){
            if(!isOverdue(i)){
                selectedPositions.add(i);
            }
        }
        notifyItemRangeChanged(0, getData().size(),"update select state only");//只刷新选中状态
    }

    public void clearSelection() {
        clearSelectedPositions();
        notifyItemRangeChanged(0, getData().size(),"update select state only");//只刷新选中状态
    }

    public List<Integer> getSelectedPositions() {
        // Returns the live list, so changes made by the caller alter the selection without a
        // refresh.
        return selectedPositions;
    }

    public void clearSelectedPositions(){
        // Clears the list without notifying; callers refresh rows themselves, as selectAll and
        // clearSelection do.
        selectedPositions.clear();
    }

    public boolean isOverdue(int position) {
        // The position must be a valid index into the current data.
        return "2".equals(getData().get(position).getPbState());
    }

    public List<Integer> getOverduePositions() {
        List<Integer> overduePositionList = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (isOverdue(i)) {
                overduePositionList.add(i);
            }
        }
        return overduePositionList;
    }
}
