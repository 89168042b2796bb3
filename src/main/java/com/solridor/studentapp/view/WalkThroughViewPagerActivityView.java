/*
 * Walkthrough screen that pages through five images in a ViewPager with a CirclePageIndicator
 * below. As pages change, the label reads "Get Started" on the last page and "Skip Tutorial" on
 * the others. Tapping the label at any page saves that the walkthrough was seen, opens
 * LoginActivity and finishes this activity.
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.LoginActivity;
import com.solridor.studentapp.adapter.SlidingViewPagerAdapter;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.utils.Misc;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class WalkThroughViewPagerActivityView extends BaseView {
    ViewPager viewPager;
    CirclePageIndicator indicator;
    TextView text;
    float density;
    int currentPage = 0;
    int NUM_PAGES = 0;
    /**
     * The order here is page order; onPageSelected treats index 4, the fifth entry, as the last
     * page.
     */
    Integer[] imagesArray = {R.drawable.image_walk_through_first, R.drawable.image_walk_through_second,
            R.drawable.image_walk_through_third, R.drawable.image_walk_through_forth,
            R.drawable.image_walk_through_fifth};
    ArrayList<Integer> dataModel = new ArrayList<>();

    public WalkThroughViewPagerActivityView(Controller controller) {
        super(controller);
    }


    @Override
    protected void onCreate() {
        // initView must run first, since init uses the pager, indicator and label it finds.
        initView();
        init();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        text = (TextView) findViewById(R.id.text);
    }

    private void init() {
        // Copies the array into the field list given to the adapter; dataModel starts empty at
        // construction, so a second call to init would add each image again.
        for (int i = 0; i < imagesArray.length; i++)
            dataModel.add(imagesArray[i]);

        viewPager.setAdapter(new SlidingViewPagerAdapter(getBaseActivity(), dataModel));

        // Binding the indicator to the pager makes its dots follow the current page.
        indicator.setViewPager(viewPager);

        density = getBaseActivity().getResources().getDisplayMetrics().density;
        // Radius is in pixels, so 5 dp is scaled by density: density 2.0 gives a 10 px radius.
        indicator.setRadius(5 * density);
        NUM_PAGES = imagesArray.length;

        // The listener is registered through the indicator, which was bound to the pager above.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int pos) {
                currentPage = pos;
                // 4 is the last index only while imagesArray has five entries; the check is a
                // literal and does not follow the array length.
                if (pos == 4)
                    text.setText("Get Started");
                else
                    text.setText("Skip Tutorial");
            }
        });

    }

    @Override
    protected void setActionListeners() {
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The seen flag is saved before leaving, and finish removes this screen from the
                // back stack.
                Misc.setWalkthroughSeen(getBaseActivity(), true);
                getBaseActivity().startActivity(new Intent(getBaseActivity(), LoginActivity.class));
                getBaseActivity().finish();
            }
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_walk_thorugh_view_pager_activity;
    }
}
