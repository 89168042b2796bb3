/*
 * Passes each of the three standard view constructors straight to the platform TextView, so the
 * widget behaves exactly like the framework one wherever it is created.
 */
package com.solridor.android.components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Plain {@link android.widget.TextView}, inflatable from XML, that app widgets extend.
 */
public class TextView extends android.widget.TextView {

    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
