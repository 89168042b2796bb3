/*
 * Supplies roster list rows, pairing the roster item layout with a RosterListViewHolder built per
 * inflated view and given the constructor's controller.
 */
package com.solridor.studentapp.adapterDelegate;

import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.studentapp.R;
import com.solridor.studentapp.viewHolder.RosterListViewHolder;

import java.util.List;

public class RosterListAdapterDelegate implements AdapterDelegate<RosterListViewHolder> {

    Controller controller;

    public RosterListAdapterDelegate(Controller controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    public RosterListViewHolder getViewHolder(View view) {
        return new RosterListViewHolder(controller, view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_roster_list_view;
    }

    /**
     * True for any list and any position; the arguments are unused.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
