package com.solridor.studentapp.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws one dot per item under a horizontal RecyclerView, the dot of the first visible item
 * filled dark, to mark the current page.
 */
public class CirclePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Sizes in dp: the strip below the items, a dot's radius and the gap between dots.
     */
    private static final float INDICATOR_HEIGHT_DP = 16;
    private static final float RADIUS_DP = 4;
    private static final float SPACING_DP = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePagerIndicatorDecoration() {
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Room below every item for the dots.
        outRect.bottom = (int) (INDICATOR_HEIGHT_DP * parent.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        if (parent.getAdapter() == null || parent.getAdapter().getItemCount() == 0) {
            return;
        }
        int itemCount = parent.getAdapter().getItemCount();
        float density = parent.getResources().getDisplayMetrics().density;
        float radius = RADIUS_DP * density;
        float step = radius * 2 + SPACING_DP * density;
        float totalWidth = itemCount * step - SPACING_DP * density;
        float startX = (parent.getWidth() - totalWidth) / 2f + radius;
        float y = parent.getHeight() - INDICATOR_HEIGHT_DP * density / 2f;

        int active = RecyclerView.NO_POSITION;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        }

        for (int i = 0; i < itemCount; i++) {
            paint.setColor(i == active ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(startX + i * step, y, radius, paint);
        }
    }
}
