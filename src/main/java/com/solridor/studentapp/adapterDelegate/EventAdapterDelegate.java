/*
 * Supplies the event list row: its layout resource, a view holder built around each inflated view,
 * and a type check that accepts every item.
 */
package com.solridor.studentapp.adapterDelegate;

import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.studentapp.R;
import com.solridor.studentapp.viewHolder.EventViewHolder;

import java.util.List;

public class EventAdapterDelegate implements AdapterDelegate<EventViewHolder> {

    Controller controller;
    /**
     * Forwarded unchanged to every EventViewHolder this delegate creates; it is fixed at
     * construction.
     */
    boolean isFromMemberScreen;

    public EventAdapterDelegate(Controller controller,boolean isFromMemberScreen) {
        this.controller = controller;
        this.isFromMemberScreen=isFromMemberScreen;
    }

    @NonNull
    @Override
    public EventViewHolder getViewHolder(View view) {
        return new EventViewHolder(controller, view,isFromMemberScreen);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_event_view;
    }

    /**
     * Returns true for any list and position, ignoring both arguments.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
