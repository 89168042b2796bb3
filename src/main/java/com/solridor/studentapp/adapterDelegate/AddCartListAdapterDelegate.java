/*
 * Supplies rows for the cart list. getLayoutRes names item_add_cart_view, and getViewHolder builds
 * an AddCartListViewHolder for each view it receives, passing on the controller plus the
 * showCheckBox and withEditAndDelete flags fixed at construction, so every row from one delegate
 * shares the same settings.
 */
package com.solridor.studentapp.adapterDelegate;

import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.studentapp.R;
import com.solridor.studentapp.viewHolder.AddCartListViewHolder;

import java.util.List;

public class AddCartListAdapterDelegate implements AdapterDelegate<AddCartListViewHolder> {

    Controller controller;
    boolean showCheckBox, withEditAndDelete;

    public AddCartListAdapterDelegate(Controller controller, boolean showCheckBox, boolean withEditAndDelete) {
        this.controller = controller;
        this.showCheckBox = showCheckBox;
        this.withEditAndDelete = withEditAndDelete;
    }

    @NonNull
    @Override
    public AddCartListViewHolder getViewHolder(View view) {
        return new AddCartListViewHolder(controller, view, showCheckBox, withEditAndDelete);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_add_cart_view;
    }

    /**
     * Accepts every item at every position.
     */
    @Override
    public boolean isForViewType(@NonNull List items, int position) {
        return true;
    }
}
