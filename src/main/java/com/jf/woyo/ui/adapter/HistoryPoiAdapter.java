/*
 * Lays out a place-picking list: a header row shows locating progress, the current place or a
 * failure message, then a fixed second row comes from its own layout, then one row for each
 * history place. getItemCount, getItemViewType, binding and clicks share one position scheme: with
 * an empty list only the header exists; otherwise the header is position 0, the fixed row 1, and
 * place i sits at position i + 2. updateLocation stores the locating flag and the place text and
 * redraws only position 0. Taps on history rows and on the relocate text go to listeners set by
 * the setters, and each tap is ignored while its listener is unset.
 */
package com.jf.woyo.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jf.woyo.R;
import com.jf.woyo.model.entity.Poi;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;

import java.util.List;

public class HistoryPoiAdapter extends RecyclerView.Adapter {
    private List<Poi> pois;
    /**
     * Starts as an empty place with locating true, so a header bound before any updateLocation
     * call shows the locating message.
     */
    private String currentPoi = "";
    private boolean locating = true;
    private OnRecyclerItemClickListener itemClickListener;
    private RelocateListener relocateListener;

    public HistoryPoiAdapter(List<Poi> pois) {
        this.pois = pois;
    }

    /**
     * Only position 0 is redrawn. Once locating is false, a null or empty currentPoi makes the
     * header show the retry message.
     */
    public void updateLocation(boolean locating, String currentPoi) {
        this.locating = locating;
        this.currentPoi = currentPoi;
        notifyItemChanged(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View type 1 is the header, 2 the fixed second row, and any other value (3 from
        // getItemViewType) a history item.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.view_poi_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.view_history_poi, parent, false);
            return new HistoryFooterViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_history_poi, parent, false);
            return new HistoryItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 2 rows are not bound here, so their content comes from the layout alone.
        switch (getItemViewType(position)) {
            case 1:
                HeaderViewHolder headerVH = (HeaderViewHolder) holder;
                Context context = headerVH.itemView.getContext();
                // The header has three states: locating shows the progress text, a finished lookup
                // with no place shows the retry text, and a finished lookup with a place shows its
                // name. Visibility is set in each branch because holders are reused.
                if (locating) {
                    headerVH.mCurrentPoiTv.setVisibility(View.GONE);
                    headerVH.mLocatingStateTv.setVisibility(View.VISIBLE);
                    headerVH.mLocatingStateTv.setText(context.getString(R.string.locating_ing));
                } else {
                    headerVH.mRelocateTv.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(currentPoi)) {
                        headerVH.mCurrentPoiTv.setVisibility(View.GONE);
                        headerVH.mLocatingStateTv.setVisibility(View.VISIBLE);
                        headerVH.mLocatingStateTv.setText(context.getString(R.string.locating_fail_please_retry));
                    } else {
                        headerVH.mCurrentPoiTv.setVisibility(View.VISIBLE);
                        headerVH.mLocatingStateTv.setVisibility(View.GONE);
                        headerVH.mCurrentPoiTv.setText(currentPoi);
                    }
                }
                break;
            case 3:
                // Two is subtracted for the header and the fixed row, so position 2 reads pois[0]
                // and position 5 reads pois[3].
                Poi poi = pois.get(position - 1 - 1);
                HistoryItemViewHolder historyVH = (HistoryItemViewHolder) holder;
                historyVH.mHistoryPoiTv.setText(poi.getName());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still gives one row so the header stays on screen; otherwise two rows come
        // before the places, so 3 places give 5 rows.
        if (pois.size() == 0) {
            return 1;
        }
        return pois.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (pois.size() == 0) {
            //无历史记录时只显示定位头
            return 1;
        }
        // These positions must match the count above and the minus-two offset used when binding
        // and clicking.
        if (position == 0) {
            return 1;
        }
        if (position == 1) {
            return 2;
        }
        return 3;
    }

    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setRelocateListener(RelocateListener relocateListener) {
        this.relocateListener = relocateListener;
    }

    /**
     * Holds the fixed second row, which has no bound views.
     */
    class HistoryFooterViewHolder extends RecyclerView.ViewHolder {

        public HistoryFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.locate_state_tv)
        TextView mLocatingStateTv;
        @BindView(R.id.current_poi_tv)
        TextView mCurrentPoiTv;
        @BindView(R.id.relocate_tv)
        TextView mRelocateTv;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A relocate tap only asks the listener to check permissions and does nothing when no
            // listener is set.
            mRelocateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (relocateListener != null) {
                        relocateListener.checkMissingPermissions();
                    }
                }
            });
        }
    }


    class HistoryItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.history_poi_tv)
        TextView mHistoryPoiTv;

        public HistoryItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // Reports the tapped place's index in pois by removing the two leading
                        // rows, so position 5 reports index 3. The first argument is always null.
                        itemClickListener.onItemClick2(null, getAdapterPosition() - 1 - 1);
                    }
                }
            });
        }
    }

    /**
     * Callback the header's relocate text uses to start a new location attempt.
     */
    public interface RelocateListener {
        void checkMissingPermissions();
    }
}
