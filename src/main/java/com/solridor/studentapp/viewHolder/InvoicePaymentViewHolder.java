/*
 * Fills a payment row from a PaymentDetailEntity with the same amount format as the invoice line,
 * plus the payment type and a date. DateUtils.changeUTCToLocal shifts the timestamp from UTC to
 * local time. The shared DateUtils.SIMPLE_FORMAT then prints it.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.PaymentDetailEntity;
import com.solridor.studentapp.utils.DateUtils;

/**
 * Payment made on an invoice: description, amount, payment type and local date.
 */
public class InvoicePaymentViewHolder extends BaseViewHolder<PaymentDetailEntity> {

    Controller controller;

    TextView description;
    TextView amount;
    TextView paymentType;
    TextView date;

    public InvoicePaymentViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;

        description = (TextView) itemView.findViewById(R.id.description);
        amount = (TextView) itemView.findViewById(R.id.amount);
        paymentType = (TextView) itemView.findViewById(R.id.paymentType);
        date = (TextView) itemView.findViewById(R.id.date);
    }

    @Override
    public void bind(PaymentDetailEntity entity) {
        description.setText(entity.getDescription());
        // The sign comes after the dollar sign, so an amount of -20 shows "$-20.00".
        amount.setText("$" + String.format("%,.2f", entity.getAmount()));
        paymentType.setText(entity.getPaymentType());
        // SIMPLE_FORMAT is one static formatter, so the printed date also depends on the time zone
        // set on it, which the tests change.
        date.setText(DateUtils.SIMPLE_FORMAT.format(DateUtils.changeUTCToLocal(entity.getTimestamp())));
    }
}
