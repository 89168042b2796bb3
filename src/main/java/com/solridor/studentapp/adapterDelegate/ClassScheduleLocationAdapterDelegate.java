/*
 * Supplies class schedule location rows. getLayoutRes names item_class_schedule_location_view, and
 * getViewHolder wraps each view it receives in a ClassScheduleLocationViewHolder that shares the
 * controller from the constructor.
 */
package com.solridor.studentapp.adapterDelegate;

import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.studentapp.R;
import com.solridor.studentapp.viewHolder.ClassScheduleLocationViewHolder;

import java.util.List;

public class ClassScheduleLocationAdapterDelegate implements AdapterDelegate<ClassScheduleLocationViewHolder> {

    Controller controller;

    public ClassScheduleLocationAdapterDelegate(Controller controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    public ClassScheduleLocationViewHolder getViewHolder(View view) {
        return new ClassScheduleLocationViewHolder(controller, view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_class_schedule_location_view;
    }

    /**
     * Returns true for every item and position, so this delegate claims the whole list.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
