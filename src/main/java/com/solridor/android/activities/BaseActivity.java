package com.solridor.android.activities;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceFactory;
import com.solridor.android.views.BaseView;

/**
 * Activity that builds its screen from a {@link BaseView}: the view is created before any content
 * is set, inflated and shown, then set up (onCreate, action listeners, toolbar), all inside
 * {@link #onCreate(Bundle)}.
 */
public abstract class BaseActivity extends AppCompatActivity implements Controller {

    protected BaseView view;
    protected ServiceFactory serviceFactory;
    private Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceFactory = getServiceFactory();
        view = getViewForController(this);
        setContentView(view.inflateLayout(getLayoutInflater(), null));
        view.dispatchCreate();
        view.dispatchToolbarSetup();
    }

    protected abstract BaseView getViewForController(Controller controller);

    protected abstract ServiceFactory getServiceFactory();

    /**
     * Screens with a toolbar return true; the toolbar itself is the one the view's getToolbarId()
     * names.
     */
    public boolean hasToolbar() {
        return false;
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

    /**
     * Shows a short toast; a null message shows nothing.
     */
    public void showToast(String message) {
        if (message == null) {
            return;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public View getView() {
        return view == null ? null : view.getView();
    }

    @Override
    public void setSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }
}
