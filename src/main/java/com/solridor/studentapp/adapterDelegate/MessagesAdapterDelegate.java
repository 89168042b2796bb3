/*
 * Provides message rows: the item layout to inflate and a MessagesViewHolder created per inflated
 * view, sharing the controller given at construction.
 */
package com.solridor.studentapp.adapterDelegate;

import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.studentapp.R;
import com.solridor.studentapp.viewHolder.MessagesViewHolder;

import java.util.List;

public class MessagesAdapterDelegate implements AdapterDelegate<MessagesViewHolder> {

    Controller controller;

    public MessagesAdapterDelegate(Controller controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    public MessagesViewHolder getViewHolder(View view) {
        return new MessagesViewHolder(controller, view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_messages_view;
    }

    /**
     * Accepts every position regardless of list contents, so this delegate never declines an item.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
