/*
 * Supplies curriculum lesson rows. getLayoutRes names item_curriculum_lesson_view, and
 * getViewHolder wraps each view it receives in a CurriculumLessonViewHolder holding the controller
 * passed at construction.
 */
package com.solridor.studentapp.adapterDelegate;

import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.studentapp.R;
import com.solridor.studentapp.viewHolder.CurriculumLessonViewHolder;

import java.util.List;

public class CurriculumLessonAdapterDelegate implements AdapterDelegate<CurriculumLessonViewHolder> {

    Controller controller;

    public CurriculumLessonAdapterDelegate(Controller controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    public CurriculumLessonViewHolder getViewHolder(View view) {
        return new CurriculumLessonViewHolder(controller, view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_curriculum_lesson_view;
    }

    /**
     * Returns true regardless of the list or position, so every item is treated as a lesson row.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
