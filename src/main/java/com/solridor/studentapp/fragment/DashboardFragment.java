/*
 * Shows the dashboard, keeps an optional notification string from its arguments, and sets the
 * view's bottom layout to the app color once the fragment is both started and visible to the user.
 * setUserVisibleHint records visibility, onStart marks the fragment as started and applies a
 * visible hint again if one arrived earlier, and onStop clears the started flag. No service call
 * is made here.
 */
package com.solridor.studentapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.utils.Misc;
import com.solridor.studentapp.view.DashboardFragmentView;

public class DashboardFragment extends BaseFragment implements ServiceSecondaryEventHandler {

    /**
     * Stays empty when the fragment has no arguments. When there are arguments but no key_data
     * entry, Bundle.getString makes it null, so callers of getNotification must handle both cases.
     */
    String notification = "";

    /**
     * Both flags start false, and the bottom layout is recolored only while both are true.
     */
    private Boolean isStarted = false;
    private Boolean isVisible = false;

    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    public void didFinishCall(boolean success) {
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new DashboardFragmentView(controller);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            notification = getArguments().getString("key_data");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public String getNotification() {
        return notification;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Lets setUserVisibleHint know the view exists, and applies again a hint that arrived
        // before onStart.
        isStarted = true;
        if (isVisible) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Both flags are needed: a visibility hint before onStart or after onStop must not touch
        // the view; onStart applies one that came before it.
        if (isStarted && isVisible) {
            ((DashboardFragmentView) view).getBottomLayout().setBackgroundColor(Misc.getAppColor(getBaseActivity()));

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }
}
