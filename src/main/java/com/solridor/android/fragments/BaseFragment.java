/*
 * Gives each fragment screen a BaseView, a service factory and loader and toast helpers. The
 * service factory is fetched in onAttach, so it is ready before onCreateView. onCreateView asks
 * the subclass for its view, inflates it into the container, runs its create hooks and returns the
 * root to the framework. Unlike the activity, no toolbar setup is dispatched here. The loader
 * helpers do nothing until onCreateView has run.
 */
package com.solridor.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.solridor.android.activities.BaseActivity;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceFactory;
import com.solridor.android.views.BaseView;

/**
 * Fragment that builds its screen from a {@link BaseView} in onCreateView, after the subclass's
 * onCreate has read its arguments. The view is kept after onDetach.
 */
public abstract class BaseFragment extends Fragment implements Controller {

    protected BaseView view;
    protected ServiceFactory serviceFactory;
    private Snackbar snackbar;

    protected abstract BaseView getViewForController(Controller controller);

    protected abstract ServiceFactory getServiceFactory();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        serviceFactory = getServiceFactory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh view is built on every onCreateView, for instance when the fragment comes back
        // from the back stack, and it replaces the one held before.
        view = getViewForController(this);
        // The root is inflated with the container as parent but not attached to it; the framework
        // adds the returned root itself.
        View root = view.inflateLayout(inflater, container);
        view.dispatchCreate();
        return root;
    }

    protected void showLoader() {
        if (view != null) {
            view.setProgressVisible(true);
        }
    }

    protected void hideLoader() {
        if (view != null) {
            view.setProgressVisible(false);
        }
    }

    protected void showToast(String message) {
        toast(message, Toast.LENGTH_SHORT);
    }

    protected void showLongToast(String message) {
        toast(message, Toast.LENGTH_LONG);
    }

    /**
     * Callbacks can arrive after the fragment was detached; then nothing is shown.
     */
    private void toast(String message, int duration) {
        if (message == null || getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), message, duration).show();
    }

    @Override
    public BaseActivity getBaseActivity() {
        // Returns null while the fragment is detached, and the cast fails with ClassCastException
        // if the host activity is not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    @Override
    public void setSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }
}
