/*
 * Supplies navigation drawer rows. getLayoutRes names item_drawer_view, and getViewHolder wraps
 * each view it receives in a DrawerListViewHolder that shares the controller given to the
 * constructor.
 */
package com.solridor.studentapp.adapterDelegate;

import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.studentapp.R;
import com.solridor.studentapp.viewHolder.DrawerListViewHolder;

import java.util.List;

public class DrawerListAdapterDelegate implements AdapterDelegate<DrawerListViewHolder> {

    Controller controller;

    public DrawerListAdapterDelegate(Controller controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    public DrawerListViewHolder getViewHolder(View view) {
        return new DrawerListViewHolder(controller, view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_drawer_view;
    }

    /**
     * Returns true for every item and position, so this delegate takes any list it is given.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
