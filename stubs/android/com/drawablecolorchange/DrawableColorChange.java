/*
 * Stand-in for the small DrawableColorChange helper library, which is not served by any package
 * registry reachable here. It tints a drawable resource with a colour resource.
 */
package com.drawablecolorchange;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;

/**
 * Gives a copy of a drawable resource painted in one colour (SRC_IN keeps its shape).
 */
public class DrawableColorChange {

    private final Context context;
    private int drawableResId;
    private int colorResId;

    public DrawableColorChange(Context context) {
        this.context = context;
    }

    public void setDrawable(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public void setColorResId(int colorResId) {
        this.colorResId = colorResId;
    }

    /**
     * The drawable, mutated so other users of the resource keep their own colour, with the colour
     * applied.
     */
    public Drawable getColorChangedDrawable() {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), drawableResId, context.getTheme()).mutate();
        drawable.setColorFilter(ContextCompat.getColor(context, colorResId), PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
