/*
 * Binds a course row with title, short description and cost as text. The course banner is loaded
 * by Picasso into a circular image, and a course icon stands in when no banner is given.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.CurriculumEntity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class CurriculumViewHolder extends BaseViewHolder<CurriculumEntity> {

    Controller controller;

    TextView title;
    TextView description;
    TextView cost;
    CircleImageView image;

    public CurriculumViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;

        title = (TextView) itemView.findViewById(R.id.curriculumTitle);
        description = (TextView) itemView.findViewById(R.id.curriculumDescription);
        cost = (TextView) itemView.findViewById(R.id.curriculumCost);
        image = (CircleImageView) itemView.findViewById(R.id.curriculumImage);
    }

    @Override
    public void bind(CurriculumEntity entity) {
        title.setText(entity.getCourseTitle());
        description.setText(entity.getCourseSmallDescription());
        // The cost follows a fixed prefix: a cost of "50" becomes "Cost: 50".
        cost.setText("Cost: " + entity.getCourseCost());

        // With an empty banner the course placeholder is shown, so a recycled row drops the image
        // from its earlier bind.
        if (!entity.getCourseBanner().isEmpty()){
            // The course icon shows while the banner downloads and stays if the load fails.
            Picasso.with(controller.getBaseActivity())
                    .load(entity.getCourseBanner())
                    .placeholder(R.drawable.icon_course)
                    .error(R.drawable.icon_course)
                    .into(image);
        } else {
            // The cancel has to come before setting the icon, or a load still running for this
            // image could later replace it.
            Picasso.with(controller.getBaseActivity()).cancelRequest(image);
            image.setImageResource(R.drawable.icon_course);
        }
    }
}
