/*
 * Callback that passes the RecyclerView and the clicked item position.
 */
package com.jf.woyo.ui.view;

import android.support.v7.widget.RecyclerView;

public interface OnRecyclerItemClickListener {

    void onItemClick2(RecyclerView parent,int pos);
}
