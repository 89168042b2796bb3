/*
 * Supplies curriculum rows. getLayoutRes names item_curriculum_view, and getViewHolder wraps each
 * view it receives in a CurriculumViewHolder that shares the controller given to the constructor.
 */
package com.solridor.studentapp.adapterDelegate;

import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.studentapp.R;
import com.solridor.studentapp.viewHolder.CurriculumViewHolder;

import java.util.List;

public class CurriculumAdapterDelegate implements AdapterDelegate<CurriculumViewHolder> {

    Controller controller;

    public CurriculumAdapterDelegate(Controller controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    public CurriculumViewHolder getViewHolder(View view) {
        return new CurriculumViewHolder(controller, view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_curriculum_view;
    }

    /**
     * Returns true for every item and position, so this delegate takes any list it is given.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
