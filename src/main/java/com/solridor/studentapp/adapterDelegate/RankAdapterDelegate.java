/*
 * Delegate for rank rows, giving the layout resource and building a RankViewHolder from each
 * inflated view with the shared controller.
 */
package com.solridor.studentapp.adapterDelegate;

import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.studentapp.R;
import com.solridor.studentapp.viewHolder.RankViewHolder;

import java.util.List;

public class RankAdapterDelegate implements AdapterDelegate<RankViewHolder> {

    Controller controller;

    public RankAdapterDelegate(Controller controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    public RankViewHolder getViewHolder(View view) {
        return new RankViewHolder(controller, view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_ranks_view;
    }

    /**
     * Returns true unconditionally, so it claims each item without looking at its type.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
