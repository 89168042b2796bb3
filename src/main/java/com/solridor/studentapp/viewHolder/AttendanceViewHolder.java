/*
 * Fills one attendance row with the class date/time, details and item number, striping row
 * backgrounds by position.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;
import android.widget.LinearLayout;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.AttendanceEntity;

public class AttendanceViewHolder extends BaseViewHolder<AttendanceEntity> {

    Controller controller;
    TextView classDate;
    TextView classDetail;
    TextView itemNumber;
    LinearLayout layout;

    public AttendanceViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;
        layout = (LinearLayout) itemView.findViewById(R.id.layout);
        classDate = (TextView) itemView.findViewById(R.id.classDateTime);
        classDetail = (TextView) itemView.findViewById(R.id.classDetail);
        itemNumber = (TextView) itemView.findViewById(R.id.itemNumber);
    }

    @Override
    public void bind(AttendanceEntity entity) {
        // Zebra striping: layout positions 0, 2, 4… get light gray and 1, 3, 5… white. Both
        // branches set a color, so a recycled row never keeps its old stripe.
        if (getLayoutPosition() % 2 == 0)
            layout.setBackgroundColor(controller.getBaseActivity().getResources().getColor(R.color.lightGray));
        else
            layout.setBackgroundColor(controller.getBaseActivity().getResources().getColor(R.color.white));

        classDate.setText(entity.getClassDateTime());
        classDetail.setText(entity.getClassDetails());
        // The int is converted to a String because TextView.setText(int) would treat it as a
        // string resource id and fail or show the wrong text.
        itemNumber.setText(String.valueOf(entity.getItemNumber()));
    }
}
