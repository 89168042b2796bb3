package com.solridor.android.views;

import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solridor.android.activities.BaseActivity;
import com.solridor.android.interfaces.Controller;

/**
 * The widgets of one screen, owned by its controller (activity or fragment). The constructor only
 * stores the controller; the controller inflates the layout and then calls the hooks.
 */
public abstract class BaseView {

    protected Controller controller;
    private View root;

    public BaseView(Controller controller) {
        this.controller = controller;
    }

    protected abstract int getViewLayout();

    /**
     * Called once after the layout is inflated: look up widgets, build adapters.
     */
    protected abstract void onCreate();

    /**
     * Called right after {@link #onCreate()}.
     */
    protected abstract void setActionListeners();

    /**
     * Id of the progress view shown while a request runs; 0 for none.
     */
    protected int getProgressBarId() {
        return 0;
    }

    /**
     * Id of the toolbar made the support action bar; 0 for none.
     */
    protected int getToolbarId() {
        return 0;
    }

    /**
     * Makes the toolbar the activity's support action bar. Overrides call super first.
     */
    protected void onToolBarSetup(Toolbar toolbar) {
        getBaseActivity().setSupportActionBar(toolbar);
    }

    /**
     * The inflated root of the layout.
     */
    public View getView() {
        return root;
    }

    protected <T extends View> T findViewById(@IdRes int id) {
        return root.findViewById(id);
    }

    protected BaseActivity getBaseActivity() {
        return controller.getBaseActivity();
    }

    protected void showToast(String message) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showToast(message);
        }
    }

    protected String getString(@StringRes int resId) {
        return getBaseActivity().getString(resId);
    }

    /**
     * Framework use: inflates {@link #getViewLayout()} without attaching it and returns the root.
     */
    public View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        root = inflater.inflate(getViewLayout(), container, false);
        return root;
    }

    /**
     * Framework use: runs {@link #onCreate()}, then {@link #setActionListeners()}.
     */
    public void dispatchCreate() {
        onCreate();
        setActionListeners();
    }

    /**
     * Framework use: hands the toolbar, if the view has one, to {@link #onToolBarSetup(Toolbar)}.
     */
    public void dispatchToolbarSetup() {
        int toolbarId = getToolbarId();
        if (toolbarId == 0) {
            return;
        }
        Toolbar toolbar = root.findViewById(toolbarId);
        if (toolbar != null) {
            onToolBarSetup(toolbar);
            // Each toolbar shows its own title text, so the action bar's default title is hidden.
            getBaseActivity().getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Framework use: shows or hides the progress view; does nothing when there is none.
     */
    public void setProgressVisible(boolean visible) {
        int progressId = getProgressBarId();
        if (root == null || progressId == 0) {
            return;
        }
        View progress = root.findViewById(progressId);
        if (progress != null) {
            progress.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
