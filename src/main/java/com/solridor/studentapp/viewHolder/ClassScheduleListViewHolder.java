/*
 * Shows one class schedule row: the day name given to the holder's constructor, the start and end
 * times, and the class type and roster name. Rows are striped by position.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;
import android.widget.LinearLayout;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.ClassScheduleEntity;

public class ClassScheduleListViewHolder extends BaseViewHolder<ClassScheduleEntity> {

    Controller controller;
    TextView dayAndTiming;
    TextView classTypeAndRosterName;
    LinearLayout layout;
    /**
     * Fixed per holder at construction, so every row this holder binds shows the same day.
     */
    String dayName;

    public ClassScheduleListViewHolder(Controller controller, View itemView, String dayName) {
        super(itemView);
        this.controller = controller;
        this.dayName = dayName;
        layout = (LinearLayout) itemView.findViewById(R.id.layout);
        dayAndTiming = (TextView) itemView.findViewById(R.id.dayAndTiming);
        classTypeAndRosterName = (TextView) itemView.findViewById(R.id.classTypeAndRosterName);
    }

    @Override
    public void bind(ClassScheduleEntity entity) {
        // Even layout positions get light gray and odd ones white. Both colors are always set, so
        // recycled rows are recolored.
        if (getLayoutPosition() % 2 == 0)
            layout.setBackgroundColor(controller.getBaseActivity().getResources().getColor(R.color.lightGray));
        else
            layout.setBackgroundColor(controller.getBaseActivity().getResources().getColor(R.color.white));

        // Joins day and times, e.g. dayName "Monday", start "9:00", end "10:00" gives "Monday 9:00
        // to 10:00".
        dayAndTiming.setText(dayName + " " + entity.getTimeStart() + " to " + entity.getTimeEnd());
        // Type and roster are joined with " - ", e.g. "Karate - Beginners".
        classTypeAndRosterName.setText(entity.getClassType() + " - " + entity.getClassRosterName());
    }
}
