/*
 * Adds nothing to com.solridor.android.components.Button; the three constructors only pass their
 * arguments on, so layouts can inflate it by this class name.
 */
package com.solridor.studentapp.components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's Button, inflated from layouts.
 */
public class Button extends com.solridor.android.components.Button {
    public Button(Context context) {
        super(context);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
