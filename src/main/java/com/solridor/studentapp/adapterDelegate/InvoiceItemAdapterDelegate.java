/*
 * Supplies invoice item rows: the layout resource to inflate and an InvoiceItemViewHolder bound to
 * the shared controller for each inflated view.
 */
package com.solridor.studentapp.adapterDelegate;

import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.studentapp.R;
import com.solridor.studentapp.viewHolder.InvoiceItemViewHolder;

import java.util.List;

public class InvoiceItemAdapterDelegate implements AdapterDelegate<InvoiceItemViewHolder> {

    /**
     * Shared by all holders this delegate creates.
     */
    Controller controller;

    public InvoiceItemAdapterDelegate(Controller controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    public InvoiceItemViewHolder getViewHolder(View view) {
        return new InvoiceItemViewHolder(controller, view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_invoice_item_view;
    }

    /**
     * Matches every item at every position; the list and index are not inspected.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
