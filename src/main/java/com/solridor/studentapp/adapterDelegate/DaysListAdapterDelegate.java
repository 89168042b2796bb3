/*
 * Supplies day rows. getLayoutRes names item_days_view, and getViewHolder wraps each view it
 * receives in a DaysListViewHolder holding the controller passed at construction.
 */
package com.solridor.studentapp.adapterDelegate;

import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.studentapp.R;
import com.solridor.studentapp.viewHolder.DaysListViewHolder;

import java.util.List;

public class DaysListAdapterDelegate implements AdapterDelegate<DaysListViewHolder> {

    Controller controller;

    public DaysListAdapterDelegate(Controller controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    public DaysListViewHolder getViewHolder(View view) {
        return new DaysListViewHolder(controller, view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_days_view;
    }

    /**
     * Returns true regardless of the list or position, so every item is treated as a day row.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
