/*
 * Binds a RosterEntity to a list row, putting the class roster name in its text and reading the
 * shading colours through the controller's activity.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;
import android.widget.LinearLayout;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.RosterEntity;

/**
 * Row for one class roster, with shading that alternates by position; taps are handled by the
 * adapter's click listener.
 */
public class RosterListViewHolder extends BaseViewHolder<RosterEntity> {

    /**
     * In this class it serves only to reach the activity's resources for the row colours.
     */
    Controller controller;

    TextView rosterName;
    LinearLayout layout;

    public RosterListViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;

        rosterName = (TextView) itemView.findViewById(R.id.rosterName);
        layout = (LinearLayout) itemView.findViewById(R.id.layout);
    }

    @Override
    public void bind(RosterEntity entity) {

        // The position is read on each bind, so a reused row takes the shading of its new place:
        // positions 0, 2 and 4 get lightGray, and position 3 gets white.
        if (getLayoutPosition() % 2 == 0) {
            layout.setBackgroundColor(controller.getBaseActivity().getResources().getColor(R.color.lightGray));
        } else {
            layout.setBackgroundColor(controller.getBaseActivity().getResources().getColor(R.color.white));
        }

        rosterName.setText(entity.getClassRosterName());
    }
}
