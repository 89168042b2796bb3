/*
 * Shows one location row with name, address and a combined city/state/zip line. Backgrounds
 * alternate between light gray and white by list position.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;
import android.widget.LinearLayout;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.LocationEntity;

public class ClassScheduleLocationViewHolder extends BaseViewHolder<LocationEntity> {

    Controller controller;
    TextView name;
    TextView address;
    TextView cityStateZip;
    LinearLayout layout;

    public ClassScheduleLocationViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;
        name = (TextView) itemView.findViewById(R.id.name);
        address = (TextView) itemView.findViewById(R.id.address);
        cityStateZip = (TextView) itemView.findViewById(R.id.cityStateZip);
        // The stripe color goes on the locationLayout container, not on the root item view.
        layout = (LinearLayout) itemView.findViewById(R.id.locationLayout);
    }

    @Override
    public void bind(LocationEntity entity) {
        // Position 0 is light gray, 1 white, 2 light gray, and so on. Both branches set a color,
        // so recycled rows never keep a stale stripe.
        if (getLayoutPosition() % 2 == 0)
            layout.setBackgroundColor(controller.getBaseActivity().getResources().getColor(R.color.lightGray));
        else
            layout.setBackgroundColor(controller.getBaseActivity().getResources().getColor(R.color.white));

        name.setText(entity.getName());
        address.setText(entity.getAddress());
        // Builds the line as "City, ST 12345": a comma after the city and a single space between
        // state and zip.
        cityStateZip.setText(entity.getCity() + ", " + entity.getState() + " " + entity.getZip());
    }
}
