/*
 * Waits five seconds after willStartCall, then routes to exactly one next screen and finishes the
 * splash. A non-null location id on the stored user entity counts as logged in and leads to
 * HomeActivity. Otherwise the walkthrough opens if it has not been seen yet, or LoginActivity if
 * it has.
 */
package com.solridor.studentapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.utils.Misc;
import com.solridor.studentapp.view.SplashActivityView;

public class SplashActivity extends BaseActivity {

    /**
     * Holds the delayed routing task so that onDestroy can cancel it.
     */
    private final Handler handler = new Handler();

    @Override
    public void willStartCall() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 1. check if user is logged in or not.
                if (AppConfig.getInstance().getAppUserEntity().getLocationID()!= null) {

                    // if user is logged in.
                    Intent intent = new Intent(getBaseActivity(), HomeActivity.class);
                    startActivity(intent);

                } else {

                    // if user is not logged in
                    if (!Misc.isWalkthroughSeen(getBaseActivity())) {
                        Intent intent = new Intent(getBaseActivity(), WalkThroughViewPagerActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getBaseActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
                // Runs on every branch, so the splash leaves the back stack and Back from the next
                // screen does not return to it.
                finish();
            }
        },5000);
    }

    /**
     * A splash left before the delay ends opens nothing.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



    @Override
    protected BaseView getViewForController(Controller activityController) {
        // Android only accepts requestWindowFeature before content is added, so these window
        // settings must stay ahead of the view being set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return new SplashActivityView(activityController);
    }

    @Override
    public void didFinishCall(boolean isSuccessful) {

    }
}
