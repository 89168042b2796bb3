package com.solridor.studentapp.activity;

import android.view.Window;
import android.view.WindowManager;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.view.FullScreenVideoActivityView;

/**
 * Plays a lesson video full screen; it makes no service calls, so the call hooks do nothing.
 */
public class FullScreenVideoActivity extends BaseActivity {

    @Override
    protected BaseView getViewForController(Controller activityController) {
        // The window changes must happen before any content is set, so they run here while the
        // view is built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return new FullScreenVideoActivityView(activityController);
    }

    @Override
    public void willStartCall() {

    }

    @Override
    public void didFinishCall(boolean isSuccessful) {

    }
}
