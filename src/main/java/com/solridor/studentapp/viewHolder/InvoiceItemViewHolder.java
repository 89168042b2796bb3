/*
 * Fills an invoice line row from a PaymentDetailEntity. The description is shown as given, and the
 * amount gets a dollar sign, digit grouping and two decimals. The views are looked up once in the
 * constructor and rewritten on each bind.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.PaymentDetailEntity;

/**
 * Invoice line: its description and amount.
 */
public class InvoiceItemViewHolder extends BaseViewHolder<PaymentDetailEntity> {

    Controller controller;

    TextView description;
    TextView amount;

    public InvoiceItemViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;

        description = (TextView) itemView.findViewById(R.id.description);
        amount = (TextView) itemView.findViewById(R.id.amount);
    }

    @Override
    public void bind(PaymentDetailEntity entity) {
        // String.format here uses the device's default locale, so the grouping and decimal marks
        // follow it; the example below holds for an English locale.
        description.setText(entity.getDescription());
        // For example, 1234.5 shows "$1,234.50".
        amount.setText("$" + String.format("%,.2f", entity.getAmount()));
    }
}
