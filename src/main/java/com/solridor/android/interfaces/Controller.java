package com.solridor.android.interfaces;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.solridor.android.activities.BaseActivity;

/**
 * The screen a view, adapter delegate or service callback works for: an activity or a fragment.
 */
public interface Controller {

    BaseActivity getBaseActivity();

    /**
     * The root view of the screen, or null when it has none yet.
     */
    View getView();

    void setSnackbar(Snackbar snackbar);
}
