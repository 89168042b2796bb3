/*
 * Confirms a class booking by showing the instructor, class type and time range of the
 * ClassScheduleEntity passed in the intent. Tapping Done hands control back to the
 * ClassScheduleConfimationActivity controller through moveToHomeActivity. onCreate reads the
 * entity, binds the views and then fills them, in that order.
 */
package com.solridor.studentapp.view;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.ClassScheduleConfimationActivity;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.ClassScheduleEntity;
import com.solridor.studentapp.utils.Misc;

public class ClassScheduleConfimationActivityView extends BaseView {

    TextView instructorName, classTiming, classType, done, toolbarText;
    ClassScheduleEntity entity;

    public ClassScheduleConfimationActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        // The screen must be started with a ClassScheduleEntity under "key_data", because setData
        // reads entity without checking it.
        if (getBaseActivity().getIntent().hasExtra("key_data")) {
            entity = getBaseActivity().getIntent().getParcelableExtra("key_data");
        }
        // The views must be bound before setData writes into them.
        initView();
        setData();

    }

    private void setData() {
        instructorName.setText("Instructor: " + entity.getInstructor());
        classType.setText(entity.getClassType());
        // For example, a start of "9:00" and an end of "10:00" display as "9:00 - 10:00".
        classTiming.setText(entity.getTimeStart() + " - " + entity.getTimeEnd());
    }

    private void initView() {
        instructorName = (TextView) findViewById(R.id.instructorName);
        classTiming = (TextView) findViewById(R.id.classTiming);
        classType = (TextView) findViewById(R.id.classType);
        done = (TextView) findViewById(R.id.done);
    }

    @Override
    protected void setActionListeners() {
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ClassScheduleConfimationActivity) controller).moveToHomeActivity();
            }
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_class_schedule_confimation_activity;
    }

    @Override
    protected void onToolBarSetup(Toolbar toolbar) {
        super.onToolBarSetup(toolbar);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarText = (TextView) toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText(R.string.class_schedule);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        getBaseActivity().setSupportActionBar(toolbar);
        // A value of 0 from Misc.getAppColor keeps the layout's default colors for the toolbar.
        if (Misc.getAppColor(getBaseActivity()) != 0) {
            setViewColors();
        }
    }

    private void setViewColors() {
        getBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Misc.getAppColor(getBaseActivity())));
        toolbarText.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }
}
