/*
 * Image view that tints its drawable with the app's blue colour when inflated with XML attributes.
 */
package com.solridor.studentapp.components;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.solridor.android.components.ImageView;
import com.solridor.studentapp.R;

public class IconView extends ImageView {
    public IconView(Context context) {
        super(context);
    }

    /**
     * Only this constructor applies the blue filter; the one- and three-argument constructors
     * leave the image untinted.
     */
    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorFilter(ContextCompat.getColor(context, R.color.blue));
    }

    public IconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
