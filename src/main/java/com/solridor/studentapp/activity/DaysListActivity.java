package com.solridor.studentapp.activity;

import android.view.MenuItem;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.view.DaysListActivityView;

/**
 * <h1>DaysListActivity</h1>
 * Hosts the list of week days of a class schedule location; it makes no service calls.
 */
public class DaysListActivity extends BaseActivity {

    @Override
    public void willStartCall() {

    }

    @Override
    public void didFinishCall(boolean isSuccess) {

    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new DaysListActivityView(controller);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home in the toolbar acts as back and is consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Always true for this screen.
     */
    @Override
    public boolean hasToolbar() {
        return true;
    }
}
