/*
 * Binds a rank progress card: text for classes, days, last promotion and rank style, and two
 * progress bars whose colors and fill come from strings in the entity. Each bar's color is parsed
 * from a comma-separated red, green and blue string. Its fill comes from a percentage string on a
 * 0 to 100 scale.
 */
package com.solridor.studentapp.viewHolder;

import android.graphics.Color;
import android.view.View;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.RankProgressEntity;

public class RankProgressViewHolder extends BaseViewHolder<RankProgressEntity> {

    Controller controller;
    TextView classes;
    TextView days;
    TextRoundCornerProgressBar classesProgress;
    TextRoundCornerProgressBar daysProgrsses;
    TextView currentRank;
    TextView rankStyle;


    public RankProgressViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;

        classes = (TextView) itemView.findViewById(R.id.classes);
        days = (TextView) itemView.findViewById(R.id.days);
        classesProgress = (TextRoundCornerProgressBar) itemView.findViewById(R.id.classesProgress);
        daysProgrsses = (TextRoundCornerProgressBar) itemView.findViewById(R.id.daysProgress);
        currentRank = (TextView) itemView.findViewById(R.id.currentRank);
        rankStyle = (TextView) itemView.findViewById(R.id.rankStyle);

    }

    @Override
    public void bind(RankProgressEntity entity) {
        classes.setText(entity.getClassesDescription());
        days.setText(entity.getDaysDescription());
        currentRank.setText(entity.getLastPromotion());
        rankStyle.setText(entity.getRankStyle());

        // For "255,128,0" this gives Color.rgb(255, 128, 0). Fewer than three parts throw
        // ArrayIndexOutOfBoundsException, and a part with spaces or letters throws
        // NumberFormatException.
        String[] colorCodeClassesArray = entity.getClassesPercentageBarColor().split(",");
        int r = Integer.parseInt(colorCodeClassesArray[0]);
        int g = Integer.parseInt(colorCodeClassesArray[1]);
        int b = Integer.parseInt(colorCodeClassesArray[2]);
        int color = Color.rgb(r, g, b);

        classesProgress.setProgressColor(color);
        // With a maximum of 100 the percentage string is the progress directly: "75" fills three
        // quarters of the bar and shows "75%".
        classesProgress.setMax(100);
        classesProgress.setProgress(Integer.parseInt(entity.getClassesPercentage()));
        classesProgress.setProgressText(entity.getClassesPercentage() + "%");

        // The days bar repeats the same parsing, reusing r, g and b from the classes bar.
        String[] colorCodeArrayDays = entity.getDaysPercentageBarColor().split(",");
        r = Integer.parseInt(colorCodeArrayDays[0]);
        g = Integer.parseInt(colorCodeArrayDays[1]);
        b = Integer.parseInt(colorCodeArrayDays[2]);
        int color2 = Color.rgb(r, g, b);

        daysProgrsses.setProgressColor(color2);
        daysProgrsses.setMax(100);
        daysProgrsses.setProgress(Integer.parseInt(entity.getDaysPercentage()));
        daysProgrsses.setProgressText(entity.getDaysPercentage() + "%");

    }
}
