/*
 * Supplies attendance rows. getLayoutRes names item_attendance_view, and getViewHolder wraps each
 * view it receives in an AttendanceViewHolder holding the controller passed at construction.
 */
package com.solridor.studentapp.adapterDelegate;

import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.studentapp.R;
import com.solridor.studentapp.viewHolder.AttendanceViewHolder;

import java.util.List;

public class AttendanceAdapterDelegate implements AdapterDelegate<AttendanceViewHolder> {

    Controller controller;

    public AttendanceAdapterDelegate(Controller controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    public AttendanceViewHolder getViewHolder(View view) {
        return new AttendanceViewHolder(controller, view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_attendance_view;
    }

    /**
     * Returns true regardless of the list or position, so every item is treated as this row type.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
