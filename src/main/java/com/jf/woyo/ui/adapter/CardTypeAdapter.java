/*
 * Shows one row per card type followed by one extra row holding a confirm button, and tracks which
 * type row is selected. Tapping a type row stores its position in selectedPosition and rebinds
 * every row so only that row is highlighted. Tapping the button passes selectedPosition to the
 * listener. Both view holders are inner classes, so they read and write the adapter's
 * selectedPosition and listener directly.
 */
package com.jf.woyo.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jf.woyo.R;
import com.jf.woyo.model.entity.CardType;

import java.util.ArrayList;
import java.util.List;

public class CardTypeAdapter extends RecyclerView.Adapter {

    /**
     * Number of rows appended after the card types; getItemCount adds it, and getItemViewType
     * treats the last row as the button.
     */
    private final int viewTypeCount = 1;
    /**
     * Holds the list passed to the constructor itself, not a copy.
     */
    private List<CardType> cardTypes = new ArrayList<>();
    /**
     * Starts at 0, so the first card type is highlighted before any tap; with an empty list, row 0
     * is the button and no type row is highlighted.
     */
    private int selectedPosition = 0;
    private OnCardTypeSelectedListener listener;

    public CardTypeAdapter(List<CardType> cardTypes) {
        this.cardTypes = cardTypes;
    }

    public void setOnCardTypeSelectedListener(OnCardTypeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 0 is a card type row; any other type gets the confirm layout.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_card_type, parent, false);
            return new CardTypeViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_sort_sure, parent, false);
            return new SureViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        // Only card type rows are bound; the button row has no per-position content.
        if (viewType == 0) {
            CardTypeViewHolder holder = (CardTypeViewHolder) viewHolder;
            holder.tagView.setText(cardTypes.get(position).getTagname());
            Context context = viewHolder.itemView.getContext();
            // Both branches set color and background because a recycled view keeps whatever its
            // last bind gave it.
            if (position == selectedPosition) {
                holder.tagView.setTextColor(ContextCompat
                        .getColor(context, R.color.primary_color));
                holder.tagView.setBackgroundResource(R.drawable.ic_sort_card_selected);
            } else {
                holder.tagView.setTextColor(ContextCompat
                        .getColor(context, R.color.sub_title_text_color));
                holder.tagView.setBackgroundResource(R.drawable.bg_sort_card_unselected);
            }
        }
    }

    @Override
    public int getItemCount() {
        return cardTypes.size() + viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 card types the count is 4, so position 3 is the button (type 1) and positions 0
        // to 2 are types (type 0).
        if (position == getItemCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    public class CardTypeViewHolder extends RecyclerView.ViewHolder {

        TextView tagView;

        public CardTypeViewHolder(View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.card_sort_item_tv);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The layout position is the row the user sees, even while a layout is pending.
                    // notifyDataSetChanged rebinds every row so the previous highlight is cleared.
                    selectedPosition = getLayoutPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

    public class SureViewHolder extends RecyclerView.ViewHolder {

        Button button;

        public SureViewHolder(View itemView) {
            super(itemView);
            // The confirm layout's root must be a FrameLayout whose first child is the Button, or
            // these casts throw.
            FrameLayout layout = (FrameLayout) itemView;
            button = (Button) layout.getChildAt(0);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Requires setOnCardTypeSelectedListener before the tap; the value is an index
                    // into the card type list.
                    listener.onItemSelected(selectedPosition);
                }
            });
        }
    }

    public interface OnCardTypeSelectedListener {

        void onItemSelected(int position);
    }
}
