/*
 * Supplies contact rows. getLayoutRes names item_contact_view, and getViewHolder wraps each view
 * it receives in a ContactListViewHolder holding the controller passed at construction.
 */
package com.solridor.studentapp.adapterDelegate;

import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.studentapp.R;
import com.solridor.studentapp.viewHolder.ContactListViewHolder;

import java.util.List;

public class ContactListAdapterDelegate implements AdapterDelegate<ContactListViewHolder> {

    Controller controller;

    public ContactListAdapterDelegate(Controller controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    public ContactListViewHolder getViewHolder(View view) {
        return new ContactListViewHolder(controller, view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_contact_view;
    }

    /**
     * Returns true regardless of the list or position, so every item is treated as a contact row.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
