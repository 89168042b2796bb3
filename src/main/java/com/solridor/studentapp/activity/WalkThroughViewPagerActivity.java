package com.solridor.studentapp.activity;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.view.WalkThroughViewPagerActivityView;

/**
 * Hosts the paged walkthrough view; it makes no service calls, so the call hooks do nothing.
 */
public class WalkThroughViewPagerActivity extends BaseActivity {


    @Override
    protected BaseView getViewForController(Controller activityController) {
        return new WalkThroughViewPagerActivityView(activityController);
    }

    @Override
    public void willStartCall() {

    }

    @Override
    public void didFinishCall(boolean isSuccessful) {

    }
}
