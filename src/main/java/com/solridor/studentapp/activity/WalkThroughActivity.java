/*
 * Walkthrough screen that only hands the base activity a WalkThroughActivityView; it makes no
 * service calls, so both service hooks are left empty.
 */
package com.solridor.studentapp.activity;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.view.WalkThroughActivityView;

public class WalkThroughActivity extends BaseActivity {


    @Override
    protected BaseView getViewForController(Controller activityController) {
        return new WalkThroughActivityView(activityController);
    }

    @Override
    public void willStartCall() {

    }

    @Override
    public void didFinishCall(boolean isSuccessful) {

    }
}
