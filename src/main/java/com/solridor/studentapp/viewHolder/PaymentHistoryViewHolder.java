/*
 * Binds a payment row: description, timestamp shown in local time, amount with its payment type, a
 * cash or card icon, and a background that alternates by position.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;
import android.widget.RelativeLayout;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.PaymentHistoryEntity;
import com.solridor.studentapp.utils.DateUtils;

import java.util.Date;

public class PaymentHistoryViewHolder extends BaseViewHolder<PaymentHistoryEntity> {

    Controller controller;

    TextView paymentDescription;
    ImageView paymentImage;
    TextView amount;
    TextView date;
    RelativeLayout layout;

    public PaymentHistoryViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;

        paymentDescription = (TextView) itemView.findViewById(R.id.paymentDescription);
        paymentImage = (ImageView) itemView.findViewById(R.id.paymentHistoryImage);
        amount = (TextView) itemView.findViewById(R.id.amount);
        date = (TextView) itemView.findViewById(R.id.date);
        layout = (RelativeLayout) itemView.findViewById(R.id.layout);
    }

    @Override
    public void bind(PaymentHistoryEntity entity) {

        // Even positions are light gray, odd ones white.
        if (getLayoutPosition() % 2 == 0) {
            layout.setBackgroundColor(controller.getBaseActivity().getResources().getColor(R.color.lightGray));
        } else {
            layout.setBackgroundColor(controller.getBaseActivity().getResources().getColor(R.color.white));
        }


        paymentDescription.setText(entity.getDescription());
        // DateUtils converts the timestamp from UTC to local time, and its shared SIMPLE_FORMAT
        // then formats it.
        Date date = DateUtils.changeUTCToLocal(entity.getTimestamp());
        this.date.setText(DateUtils.SIMPLE_FORMAT.format(date));
        // An amount of 1234.5 paid by "Cash" shows as "$1,234.50 Cash". The grouping and decimal
        // marks follow the device's default locale.
        amount.setText ("$"+ String.format("%,.2f",entity.getAmount()) +" "+entity.getPaymentType());

        // Only the exact value "Cash" gets the cash icon; every other payment type shows the card
        // icon.
        if (entity.getPaymentType().equals("Cash")) {
            paymentImage.setImageResource (R.drawable.icon_cash);
        } else {
            paymentImage.setImageResource (R.drawable.icon_credit_card);
        }
    }
}
