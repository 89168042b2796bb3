/*
 * Binds a curriculum lesson row by writing the lesson's title into the one text view found when
 * the holder is created.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.CurriculumLessonEntity;

public class CurriculumLessonViewHolder extends BaseViewHolder<CurriculumLessonEntity> {

    Controller controller;
    TextView title;

    public CurriculumLessonViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;

        // The lookup happens once per holder, not on each bind.
        title = (TextView) itemView.findViewById(R.id.lessonTitle);
    }

    @Override
    public void bind(CurriculumLessonEntity entity) {
        title.setText(entity.getLessonTitle());
    }
}
