/*
 * Supplies announcement rows. getLayoutRes names item_announcement_view, and getViewHolder wraps
 * each view it receives in an AnnouncementsViewHolder that shares the controller given to the
 * constructor.
 */
package com.solridor.studentapp.adapterDelegate;

import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.studentapp.R;
import com.solridor.studentapp.viewHolder.AnnouncementsViewHolder;

import java.util.List;

public class AnnouncementAdapterDelegate implements AdapterDelegate<AnnouncementsViewHolder> {

    Controller controller;

    public AnnouncementAdapterDelegate(Controller controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    public AnnouncementsViewHolder getViewHolder(View view) {
        return new AnnouncementsViewHolder(controller, view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_announcement_view;
    }

    /**
     * Returns true for every item and position, so this delegate takes any list it is given.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
