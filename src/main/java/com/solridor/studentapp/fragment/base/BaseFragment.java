/*
 * Adapts the shared library fragment for this app: it hands the library the app-wide service
 * factory, supplies no view for any controller, and, after the superclass has finished onAttach,
 * tells an optional listener that this fragment is attached.
 */
package com.solridor.studentapp.fragment.base;

import android.content.Context;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.StudentApp;
import com.solridor.studentapp.service.ServiceFactory;

public class BaseFragment extends com.solridor.android.fragments.BaseFragment {

    public interface OnFragmentAttachedListener {
        void onAttached(BaseFragment baseFragment);
    }

    /**
     * Package-private with no setter here; while it stays null, onAttach runs only the superclass
     * step.
     */
    OnFragmentAttachedListener onFragmentAttachedListener;

    @Override
    protected BaseView getViewForController(Controller controller) {
        return null;
    }

    @Override
    protected ServiceFactory getServiceFactory() {
        return StudentApp.getInstance().getServiceFactory();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (onFragmentAttachedListener == null)
            return;

        onFragmentAttachedListener.onAttached(this);

    }
}
