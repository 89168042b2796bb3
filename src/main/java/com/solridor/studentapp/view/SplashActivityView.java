/*
 * Splash screen view that inflates the splash layout and, in onCreate, hands control to the
 * SplashActivity controller's willStartCall; it sets no listeners.
 */
package com.solridor.studentapp.view;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.SplashActivity;

public class SplashActivityView extends BaseView {

    public SplashActivityView(Controller controller) {
        super(controller);
    }

    /**
     * The cast needs the controller to be a SplashActivity, or it throws ClassCastException.
     */
    @Override
    protected void onCreate() {
        ((SplashActivity)controller).willStartCall();

    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_splash_activity;
    }

    @Override
    protected void setActionListeners() {

    }
}
