/*
 * Lists installment plans between a header and a footer. Position 0 shows the total money and the
 * total to repay with service fee, the last position holds the submit button, and each position
 * between shows one plan. The caller pushes amounts in through updateAmounts and the chosen plan
 * through setSelectedPosition. Binding reads both, highlighting the chosen row and enabling the
 * button only once a choice exists. Row clicks go to the item click listener and the button goes
 * to the stage listener, so both listeners must be set before the user taps.
 */
package com.jf.woyo.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jf.woyo.R;
import com.jf.woyo.model.entity.PreviewBillDetail;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;

import java.util.List;

public class StageAdapter extends RecyclerView.Adapter {
    private List<PreviewBillDetail> stages;
    /**
     * Amounts are kept as strings and parsed with Float.valueOf when the header binds, so each
     * must be decimal number text; the defaults show as 0.00.
     */
    private String totalMoney = "0";
    private String payAmount = "0";
    private String serviceFee = "0";
    /**
     * Index into stages of the chosen plan, or -1 when none is chosen.
     */
    private int selectedPosition = -1;

    private StageActionListener stageListener;
    private OnRecyclerItemClickListener itemClickListener;

    public StageAdapter(List<PreviewBillDetail> stages) {
        this.stages = stages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is the header and 2 is the footer; any other type, in practice 1, gets a
        // plan row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_stage_header, parent, false);
            return new StageViewHeader(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_stage_footer, parent, false);
            return new StageViewFooter(view);
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stage, parent, false);
        return new StageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            // Rows sit one after the header, so position 1 maps to stages index 0.
            int index = position - 1;
            StageViewHolder viewHolder = (StageViewHolder) holder;
            if (selectedPosition == index) {
                viewHolder.itemView.setBackgroundResource(R.drawable.bg_stage_selected);
            } else {
                viewHolder.itemView.setBackgroundResource(R.drawable.bg_stage_unselected);
            }

            PreviewBillDetail stage = stages.get(index);

            String reimbursed = stage.getReimbursed();
            viewHolder.mPerStageTv.setText(String.format("¥ %s x %s 期", reimbursed, stage.getPeriodsNo()));
            String serAmountOneday = stage.getSerAmountOneday();
            viewHolder.mServicePerTv.setText(String.format("含服务费¥%s元/天", serAmountOneday));
        } else if (viewType == 0) {
            StageViewHeader viewHolder = (StageViewHeader) holder;

            float amount = Float.valueOf(totalMoney);
            // Two decimal places, so "1234.5" shows as 1234.50.
            viewHolder.mTotalMoneyTv.setText(String.format("%.2f", amount));

            float total = Float.valueOf(payAmount);
            float service = Float.valueOf(serviceFee);
            viewHolder.mPayTotalTv.setText(String.format("应还总额¥%.2f(含总服务费¥%.2f)", total, service));
        } else {
            StageViewFooter viewHolder = (StageViewFooter) holder;

            viewHolder.mStageBt.setEnabled(selectedPosition != -1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checking position 0 first keeps the header when stages is empty and the count is 2, so
        // the footer lands at 1. With three plans the count is 5, plans fill 1 to 3 and the footer
        // is 4.
        if (position == 0) {
            return 0;
        } else if (position == getItemCount() - 1) {
            return 2;
        }

        return 1;
    }

    @Override
    public int getItemCount() {
        return stages.size() + 2;
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setStageListener(StageActionListener listener) {
        this.stageListener = listener;
    }

    public interface StageActionListener {
        void onSubmit();
    }

    public class StageViewHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.total_money_tv) TextView mTotalMoneyTv;
        @BindView(R.id.money_pay_tv) TextView mPayTotalTv;

        public StageViewHeader(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public class StageViewFooter extends RecyclerView.ViewHolder {
        @BindView(R.id.stage_bt) Button mStageBt;

        public StageViewFooter(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            mStageBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stageListener.onSubmit();
                }
            });
        }
    }

    public class StageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.money_per_stage_tv) TextView mPerStageTv;
        @BindView(R.id.service_per_stage_tv) TextView mServicePerTv;

        public StageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position reported includes the header, so the first plan arrives as 1;
                    // the listener gets null as its first argument.
                    itemClickListener.onItemClick2(null, getAdapterPosition());
                }
            });
        }
    }

    public void updateAmounts(String totalMoney, String payAmount, String serviceFee) {
        this.totalMoney = totalMoney;
        this.payAmount = payAmount;
        this.serviceFee = serviceFee;

        // Only the header shows these amounts, so just position 0 is rebound.
        notifyItemChanged(0);
    }

    public void setSelectedPosition(int position) {
        // Setting the current value again does nothing. Otherwise every item is rebound, since the
        // old row, the new row and the footer button all change.
        if (selectedPosition == position) {
            return;
        }

        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    public boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }
}
