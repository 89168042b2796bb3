/*
 * Delegate for settings rows: it returns the layout resource and a SettingsViewHolder built around
 * each inflated row view with the shared controller.
 */
package com.solridor.studentapp.adapterDelegate;

import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.studentapp.R;
import com.solridor.studentapp.viewHolder.SettingsViewHolder;

import java.util.List;

public class SettingsAdapterDelegate implements AdapterDelegate<SettingsViewHolder> {

    Controller controller;

    public SettingsAdapterDelegate(Controller controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    public SettingsViewHolder getViewHolder(View view) {
        return new SettingsViewHolder(controller, view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_settings_view;
    }

    /**
     * Matches all items: the list contents and position never change the true result.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
