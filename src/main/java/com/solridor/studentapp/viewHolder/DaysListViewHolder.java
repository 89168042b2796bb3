/*
 * Binds a day row, writing the day's text and striping the row's background by its position in the
 * list.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;
import android.widget.LinearLayout;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.DaysEntity;

public class DaysListViewHolder extends BaseViewHolder<DaysEntity> {

    Controller controller;

    TextView days;
    LinearLayout layout;

    public DaysListViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;

        days = (TextView) itemView.findViewById(R.id.days);
        layout = (LinearLayout) itemView.findViewById(R.id.layout);
    }

    @Override
    public void bind(DaysEntity entity) {

        // Even positions get light gray and odd ones white, so positions 0, 1, 2, 3 come out gray,
        // white, gray, white. getLayoutPosition gives the position as of the last layout.
        if (getLayoutPosition() % 2 == 0) {
            layout.setBackgroundColor(controller.getBaseActivity().getResources().getColor(R.color.lightGray));
        } else {
            layout.setBackgroundColor(controller.getBaseActivity().getResources().getColor(R.color.white));
        }

        days.setText(entity.getDay());
    }
}
