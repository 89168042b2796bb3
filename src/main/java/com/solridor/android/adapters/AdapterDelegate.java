package com.solridor.android.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;

import com.solridor.android.viewholders.BaseViewHolder;

import java.util.List;

/**
 * One kind of row of a {@link BaseRecyclerAdapter}: its layout, its holder, and which positions
 * it handles.
 */
public interface AdapterDelegate<VH extends BaseViewHolder> {

    /**
     * Builds the holder for an inflated row.
     */
    @NonNull
    VH getViewHolder(View view);

    @LayoutRes
    int getLayoutRes();

    boolean isForViewType(@NonNull List<?> items, int position);
}
