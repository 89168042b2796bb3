/*
 * Supplies invoice payment rows: the payment row layout and, for each inflated view, an
 * InvoicePaymentViewHolder carrying the controller passed to the constructor.
 */
package com.solridor.studentapp.adapterDelegate;

import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.studentapp.R;
import com.solridor.studentapp.viewHolder.InvoicePaymentViewHolder;

import java.util.List;

public class InvoicePaymentAdapterDelegate implements AdapterDelegate<InvoicePaymentViewHolder> {

    Controller controller;

    public InvoicePaymentAdapterDelegate(Controller controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    public InvoicePaymentViewHolder getViewHolder(View view) {
        return new InvoicePaymentViewHolder(controller, view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_invoice_payment_view;
    }

    /**
     * Unconditionally true, so this check accepts every item regardless of its content or
     * position.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
