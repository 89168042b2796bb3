package com.solridor.studentapp.activity;

import android.content.Intent;
import android.view.MenuItem;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.view.ClassScheduleConfimationActivityView;

/**
 * <h1>ClassScheduleConfimationActivity</h1>
 * Hosts the confirmation of a class sign-up; it makes no service calls.
 */
public class ClassScheduleConfimationActivity extends BaseActivity {

    @Override
    public void willStartCall() {

    }

    @Override
    public void didFinishCall(boolean isSuccess) {

    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new ClassScheduleConfimationActivityView(controller);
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
     * Opens Home as the only screen of a new task and closes this one.
     */
    public void moveToHomeActivity() {
        Intent intent = new Intent(getBaseActivity(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Always true for this screen.
     */
    @Override
    public boolean hasToolbar() {
        return true;
    }
}
