/*
 * Binds an earned-rank row: rank and system names, the date achieved converted from UTC to local
 * time, and a background that alternates by position.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;
import android.widget.RelativeLayout;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.RankEntity;
import com.solridor.studentapp.utils.DateUtils;

import java.util.Date;

public class RankViewHolder extends BaseViewHolder<RankEntity> {

    Controller controller;
    RelativeLayout layout;
    TextView rankSystemName;
    TextView rankName;
    TextView date;

    public RankViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;

        // This is the row container whose background bind stripes.
        layout = (RelativeLayout) itemView.findViewById(R.id.layout);
        rankSystemName = (TextView) itemView.findViewById(R.id.systemName);
        rankName = (TextView) itemView.findViewById(R.id.rankName);
        date = (TextView) itemView.findViewById(R.id.date);
    }

    @Override
    public void bind(RankEntity entity) {

        // Even positions are light gray and odd ones white.
        if (getLayoutPosition() % 2 == 0) {
            layout.setBackgroundColor(controller.getBaseActivity().getResources().getColor(R.color.lightGray));
        } else {
            layout.setBackgroundColor(controller.getBaseActivity().getResources().getColor(R.color.white));
        }

        rankName.setText(entity.getRankName());
        rankSystemName.setText(entity.getRankSystemName());

        // DateUtils converts the date, which is then formatted with its shared SIMPLE_FORMAT after
        // the prefix "Earned on ".
        Date date = DateUtils.changeUTCToLocal(entity.getDateAchieved());
        this.date.setText("Earned on "+ DateUtils.SIMPLE_FORMAT.format(date));
    }
}
