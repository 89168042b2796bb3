/*
 * Adds nothing to the library TextView; the constructors only forward. The toolbar title and the
 * selection dialog's quantity are typed as this class.
 */
package com.solridor.studentapp.components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's TextView, inflated from layouts.
 */
public class TextView extends com.solridor.android.components.TextView {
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
