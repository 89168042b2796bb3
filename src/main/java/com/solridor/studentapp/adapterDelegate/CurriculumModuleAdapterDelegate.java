/*
 * Supplies curriculum module rows. getLayoutRes names item_curriculum_module_view, and
 * getViewHolder wraps each view it receives in a CurriculumModuleViewHolder that shares the
 * controller from the constructor.
 */
package com.solridor.studentapp.adapterDelegate;

import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.studentapp.R;
import com.solridor.studentapp.viewHolder.CurriculumModuleViewHolder;

import java.util.List;

public class CurriculumModuleAdapterDelegate implements AdapterDelegate<CurriculumModuleViewHolder> {

    Controller controller;

    public CurriculumModuleAdapterDelegate(Controller controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    public CurriculumModuleViewHolder getViewHolder(View view) {
        return new CurriculumModuleViewHolder(controller, view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_curriculum_module_view;
    }

    /**
     * Returns true for every item and position, so this delegate claims the whole list.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
