/*
 * Shows an announcement's title and loads its image with Picasso. On wider devices it enlarges the
 * image view's height first. An empty image URL falls back to the loading icon.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.AnnouncementsEntity;
import com.solridor.studentapp.utils.Misc;
import com.squareup.picasso.Picasso;

public class AnnouncementsViewHolder extends BaseViewHolder<AnnouncementsEntity> {

    Controller controller;
    ImageView imageView;
    TextView title;

    public AnnouncementsViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;
        imageView = (ImageView) itemView.findViewById(R.id.image);
        title = (TextView) itemView.findViewById(R.id.title);
    }

    @Override
    public void bind(AnnouncementsEntity entity) {
        title.setText(entity.getTitle());
        // For widths above 800 as reported by Misc.getDeviceWidth, the height is set to 500.
        // LayoutParams heights are in pixels. Narrower devices keep the layout's height.
        if (Misc.getDeviceWidth(controller.getBaseActivity()) > 800) {
            imageView.getLayoutParams().height = 500;
        }
        // The loading icon doubles as the placeholder and the error image, so a failed download
        // looks the same as one still loading.
        if (!entity.getImage().equals("")) {
            Picasso.with(controller.getBaseActivity()).load(entity.getImage()).placeholder(R.drawable.icon_loading).error(R.drawable.icon_loading).into(imageView);
        } else {
            Picasso.with(controller.getBaseActivity()).load(R.drawable.icon_loading).into(imageView);
        }
    }
}
