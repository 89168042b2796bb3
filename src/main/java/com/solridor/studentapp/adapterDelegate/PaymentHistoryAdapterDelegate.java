/*
 * Maps payment history entries to their row layout and wraps each inflated row view in a
 * PaymentHistoryViewHolder that receives the delegate's controller.
 */
package com.solridor.studentapp.adapterDelegate;

import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.studentapp.R;
import com.solridor.studentapp.viewHolder.PaymentHistoryViewHolder;

import java.util.List;

public class PaymentHistoryAdapterDelegate implements AdapterDelegate<PaymentHistoryViewHolder> {

    Controller controller;

    public PaymentHistoryAdapterDelegate(Controller controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    public PaymentHistoryViewHolder getViewHolder(View view) {
        return new PaymentHistoryViewHolder(controller, view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_payment_history_view;
    }

    /**
     * Neither the list nor the position is consulted, so every item passes this check as a payment
     * history row.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
