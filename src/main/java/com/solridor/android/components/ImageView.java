/*
 * Passes each of the three standard view constructors straight to the platform ImageView, so the
 * widget behaves exactly like the framework one wherever it is created.
 */
package com.solridor.android.components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Plain {@link android.widget.ImageView}, inflatable from XML, that app widgets extend.
 */
public class ImageView extends android.widget.ImageView {

    public ImageView(Context context) {
        super(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
