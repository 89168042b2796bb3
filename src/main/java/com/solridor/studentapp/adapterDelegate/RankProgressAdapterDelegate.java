/*
 * Delegate for rank progress rows: names the layout to inflate and creates a
 * RankProgressViewHolder around each inflated view, handing it the controller.
 */
package com.solridor.studentapp.adapterDelegate;

import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.studentapp.R;
import com.solridor.studentapp.viewHolder.RankProgressViewHolder;

import java.util.List;

public class RankProgressAdapterDelegate implements AdapterDelegate<RankProgressViewHolder> {

    Controller controller;

    public RankProgressAdapterDelegate(Controller controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    public RankProgressViewHolder getViewHolder(View view) {
        return new RankProgressViewHolder(controller, view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_rank_progress_view;
    }

    /**
     * No check is made on the items or index; the result is true for every position.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
