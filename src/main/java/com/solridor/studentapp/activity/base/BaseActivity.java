/*
 * Shared base for the app's screens, built on the library BaseActivity. It supplies the app-wide
 * service factory and closes the soft keyboard whenever a screen resumes or Back is pressed. It
 * also offers switchActivity helpers that build and start intents with extras or flags, and it
 * toggles an optional empty-state view for lists.
 */
package com.solridor.studentapp.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MotionEventCompat;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceFactory;
import com.solridor.studentapp.StudentApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends com.solridor.android.activities.BaseActivity implements ServiceSecondaryEventHandler {

    /**
     * Optional empty-state view; while it is null, toggleEmptyView changes nothing.
     */
    View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void hideVisibleKeyboard() {
        if (view != null) {
            view.getView().setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = MotionEventCompat.getActionMasked(event);

                    switch (action) {
                        case (MotionEvent.ACTION_DOWN) :
                            break;
                        case (MotionEvent.ACTION_MOVE) :
                            break;

                    }
                    return true;
                }

            });
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Using the decor view's window token closes the keyboard whichever field has focus;
            // HIDE_NOT_ALWAYS leaves it open if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Subclasses cast the inherited serviceFactory to the app's ServiceFactory to reach
     * getService, so the factory returned here must be of that type.
     */
    @Override
    protected ServiceFactory getServiceFactory() {
        return StudentApp.getInstance().getServiceFactory();
    }



    protected void switchActivity(Class<? extends BaseActivity> activity) {
        startActivity(new Intent(this,activity));
    }

    protected void switchActivityWithIntent(Class<? extends BaseActivity> activity, HashMap<String, Integer> data) {
        Intent intent = new Intent(this, activity);
        // Each entry becomes an int extra under its key, so {"id": 5} arrives as an extra that
        // getIntExtra("id", ...) reads as 5; an empty map starts the screen with no extras, and a
        // null value fails on unboxing.
        for(Map.Entry<String, Integer> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(),entry.getValue());
        }
        startActivity(intent);
    }


    protected void switchActivity(Class<? extends BaseActivity> activity, Bundle extras) {
        Intent i = new Intent(this, activity);
        i.putExtras(extras);
        startActivity(i);
    }

    protected void switchActivity(Class<? extends BaseActivity> activity, Bundle extras, int flags) {
        Intent i = new Intent(this, activity);
        // setFlags replaces any flags already on the intent instead of adding to them.
        i.setFlags(flags);
        i.putExtras(extras);
        startActivity(i);
    }

    protected void switchActivity(Class<? extends BaseActivity> activity, int flags) {
        Intent i = new Intent(this, activity);
        i.setFlags(flags);
        startActivity(i);
    }



    @Override
    protected void onStart() {
        super.onStart();
    }

    public void toggleEmptyView(ArrayList<?> list) {
        // A null or empty list shows the empty view; any other list hides it.
        if (emptyView != null && (list == null || list.size() == 0)) {
            emptyView.setVisibility(View.VISIBLE);
        } else if(emptyView != null){
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideKeyboard();
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }
}
