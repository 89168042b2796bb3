/*
 * Feeds a ViewPager with one page per drawable id. Each page is a new ImageView, centre-cropped to
 * fill the container, that is added when the pager asks for it and removed when the pager destroys
 * it. The view itself serves as the page key.
 */
package com.solridor.studentapp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Walkthrough pages: one full-size image per drawable id.
 */
public class SlidingViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<Integer> drawableIds;

    public SlidingViewPagerAdapter(Context context, ArrayList<Integer> drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so an empty list gives no pages.
        return drawableIds.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(drawableIds.get(position));
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Comparing by identity works because instantiateItem returns the very view it added.
        return view == object;
    }
}
