/*
 * Binds a DrawerListEntity to a drawer row, setting the icon from its drawable resource id and the
 * title text. The two views are found once in the constructor. Each bind overwrites both, so a
 * recycled row keeps nothing from its previous entry.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.DrawerListEntity;

/**
 * Navigation drawer row: the entry's icon and title; taps are handled by the adapter's click
 * listener.
 */
public class DrawerListViewHolder extends BaseViewHolder<DrawerListEntity> {

    Controller controller;

    ImageView icon;
    TextView title;

    public DrawerListViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;

        icon = (ImageView) itemView.findViewById(R.id.icon);
        title = (TextView) itemView.findViewById(R.id.title);
    }

    @Override
    public void bind(DrawerListEntity entity) {
        // getIconRes has to be a drawable resource id, as setImageResource takes it.
        icon.setImageResource(entity.getIconRes());
        title.setText(entity.getTitle());
    }
}
