/*
 * Supplies walk-through pages: the page layout to inflate and a WalkThroughViewHolder for each
 * inflated view, sharing one controller.
 */
package com.solridor.studentapp.adapterDelegate;

import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.studentapp.R;
import com.solridor.studentapp.viewHolder.WalkThroughViewHolder;

import java.util.List;

public class WalkThroughAdapterDelegate implements AdapterDelegate<WalkThroughViewHolder> {

    Controller controller;

    public WalkThroughAdapterDelegate(Controller controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    public WalkThroughViewHolder getViewHolder(View view) {
        return new WalkThroughViewHolder(controller, view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_walk_through_view;
    }

    /**
     * Every position is accepted, since the method returns true without reading its arguments.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
