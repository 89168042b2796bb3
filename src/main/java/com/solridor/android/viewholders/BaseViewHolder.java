package com.solridor.android.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of a {@link com.solridor.android.adapters.BaseRecyclerAdapter}; shows one item.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);
}
