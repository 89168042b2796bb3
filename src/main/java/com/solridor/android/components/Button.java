package com.solridor.android.components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Plain {@link android.widget.Button}, inflatable from XML, that app widgets extend.
 */
public class Button extends android.widget.Button {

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
