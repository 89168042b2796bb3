/*
 * Shows one walkthrough page by loading a drawable resource id into the page's ImageView; the
 * bound item is the id itself, with no entity around it.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;

/**
 * One walkthrough page: the drawable with the given resource id.
 */
public class WalkThroughViewHolder extends BaseViewHolder<Integer> {

    Controller controller;

    ImageView image;

    public WalkThroughViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;

        image = (ImageView) itemView.findViewById(R.id.image);
    }

    @Override
    public void bind(Integer drawableId) {
        // The Integer is auto-unboxed here, so a null id would throw NullPointerException.
        image.setImageResource(drawableId);
    }
}
