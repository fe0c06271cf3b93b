/*
 * Shows MyInfoItem entries, each an icon and a title, in cells whose divider lines depend on
 * position. Every third cell drops its vertical line and the last three cells drop their
 * horizontal line, which fits a three-column layout. A tap on a cell passes the adapter position
 * to the item click listener and is ignored while no listener is set.
 */
package com.jf.woyo.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyInfoAdapter extends RecyclerView.Adapter {

    /**
     * Created empty, so getItemCount is 0 until entries exist. An entry's index here is its
     * adapter position.
     */
    private List<MyInfoItem> items = new ArrayList<>();
    private OnRecyclerItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_my, parent, false);
        return new MyInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyInfoViewHolder myInfoViewHolder = (MyInfoViewHolder) holder;
        MyInfoItem infoItem = items.get(position);
        myInfoViewHolder.mMyInfoIv.setImageResource(infoItem.getIconRes());
        myInfoViewHolder.mMyInfoTv.setText(infoItem.getTitle());
        // Positions 2, 5, 8… lose the vertical line. For example, with 7 items positions 4, 5 and 6
        // lose the horizontal line, and 5 also loses the vertical one.
        myInfoViewHolder.mVLine.setVisibility(position % 3 == 2 ? View.GONE : View.VISIBLE);
        // This reads getItemCount, so the lines depend on the whole list's size and rows need
        // rebinding when that size changes.
        myInfoViewHolder.mHLine.setVisibility(position + 3 >= getItemCount() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.my_tv)
        TextView mMyInfoTv;
        @BindView(R.id.my_iv)
        ImageView mMyInfoIv;
        @BindView(R.id.horizontal_line)
        View mHLine;
        @BindView(R.id.vertical_line)
        View mVLine;

        public MyInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // The raw adapter position matches the index in items because there is no header
                // row. The first argument is always null.
                itemClickListener.onItemClick2(null, getAdapterPosition());
            }
        }
    }

    /**
     * Holds an icon resource id and a title, which default to 0 and null.
     */
    public static class MyInfoItem {

        private int iconRes;
        private String title;

        public int getIconRes() {
            return iconRes;
        }

        public String getTitle() {
            return title;
        }
    }
}
