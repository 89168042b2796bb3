package com.solridor.studentapp.activity;

import android.view.MenuItem;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.view.PaymentResponseActivityView;

/**
 * <h1>PaymentResponseActivity</h1>
 * Hosts the receipt shown after a payment; it makes no service calls.
 */
public class PaymentResponseActivity extends BaseActivity {

    @Override
    public void willStartCall() {

    }

    @Override
    public void didFinishCall(boolean isSuccess) {

    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new PaymentResponseActivityView(controller);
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
