/*
 * Supplies class schedule rows for one day. getLayoutRes names item_class_schedule_list_view, and
 * getViewHolder builds a ClassScheduleListViewHolder per view, passing on the controller and the
 * dayName fixed at construction, so every row from one delegate carries the same day.
 */
package com.solridor.studentapp.adapterDelegate;

import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.studentapp.R;
import com.solridor.studentapp.viewHolder.ClassScheduleListViewHolder;

import java.util.List;

public class ClassScheduleListAdapterDelegate implements AdapterDelegate<ClassScheduleListViewHolder> {

    Controller controller;
    String dayName;

    public ClassScheduleListAdapterDelegate(Controller controller, String dayName) {
        this.controller = controller;
        this.dayName = dayName;
    }

    @NonNull
    @Override
    public ClassScheduleListViewHolder getViewHolder(View view) {
        return new ClassScheduleListViewHolder(controller, view, dayName);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_class_schedule_list_view;
    }

    /**
     * Accepts every item at every position, whatever the list holds.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
