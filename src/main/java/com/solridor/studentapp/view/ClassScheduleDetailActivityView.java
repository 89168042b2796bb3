/*
 * Shows one class schedule from the "key_data" intent extra and lets the user pick a date and sign
 * up for that class. The date picker is built once in initView. It opens on today and allows only
 * days that fall on the entity's weekday. onDateSet stores the chosen day as a zero-padded
 * month/day/year string in stringDate and shows it in the date field; the sign-up tap passes it to the
 * ClassScheduleDetailActivity controller. Sign-up is refused with a toast until a date has been
 * set.
 */
package com.solridor.studentapp.view;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.ClassScheduleDetailActivity;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.ClassScheduleEntity;
import com.solridor.studentapp.utils.Misc;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ClassScheduleDetailActivityView extends BaseView implements DatePickerDialog.OnDateSetListener {

    TextView instructorName, classTiming, classType, classDescription, signUp, toolbarText,
            datePicker;
    LinearLayout datePickerLayout;
    ClassScheduleEntity entity;
    DatePickerDialog datePickerDialog;
    /**
     * An empty string means no date has been picked; onDateSet is its only writer.
     */
    String stringDate = "";

    public ClassScheduleDetailActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        if (getBaseActivity().getIntent().hasExtra("key_data")) {
            entity = getBaseActivity().getIntent().getParcelableExtra("key_data");
        }
        initView();
        setData();
    }

    private void setData() {
        classTiming.setText(entity.getTimeStart() + " - " + entity.getTimeEnd());
        classType.setText(entity.getClassType());
        classDescription.setText(entity.getClassRosterDescription());
        instructorName.setText(entity.getInstructor());
        // When the entity does not allow app scheduling, the picker row is hidden, so stringDate
        // stays empty and sign-up only shows the toast.
        if (!entity.getAllowAppSchedule()) {
            datePickerLayout.setVisibility(View.GONE);
        }
    }

    private void initView() {
        classTiming = (TextView) findViewById(R.id.classTiming);
        classType = (TextView) findViewById(R.id.classType);
        classDescription = (TextView) findViewById(R.id.classDescription);
        instructorName = (TextView) findViewById(R.id.instructorName);
        datePicker = (TextView) findViewById(R.id.datePicker);
        datePickerLayout = (LinearLayout) findViewById(R.id.datePickerLayout);
        signUp = (TextView) findViewById(R.id.signUp);
        Calendar newCalendar = Calendar.getInstance();
        // This view is the listener, so a picked date arrives in onDateSet.
        datePickerDialog = DatePickerDialog.newInstance(this, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));
        if (Misc.getAppColor(getBaseActivity()) != 0) {
            datePickerDialog.setOkColor(Misc.getAppColor(getBaseActivity()));
            datePickerDialog.setCancelColor(Misc.getAppColor(getBaseActivity()));
            datePickerDialog.setAccentColor(Misc.getAppColor(getBaseActivity()));
        }
        disableDates();

    }

    // Disables every day up to the end of next year that is not the class's weekday
    private void disableDates() {
        // Collects every day that must be greyed out in the picker.
        List<Calendar> dates = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        // The maximum is the current moment one year ahead.
        maxDate.set(Calendar.YEAR, now.get(Calendar.YEAR) + 1);
        datePickerDialog.setMinDate(now);
        datePickerDialog.setMaxDate(maxDate);
        // The counter restarts from the current time before it is advanced one day per pass.
        now.setTime(new Date());

        int day = getDayNumber();
        while (now.get(Calendar.YEAR) <= maxDate.get(Calendar.YEAR)) {
            // For example, a day number of 4 leaves every Wednesday selectable and adds every
            // other day to the list.
            if (now.get(Calendar.DAY_OF_WEEK) != day) {
                // A clone is stored because now is advanced on every pass and would otherwise be
                // the same object in every entry.
                dates.add((Calendar) now.clone());
            }
            now.add(Calendar.DATE, 1);
        }

        Calendar[] disabledDays = new Calendar[dates.size()];
        for (int i = 0; i < dates.size(); i++) {
            disabledDays[i] = dates.get(i);
        }
        datePickerDialog.setDisabledDays(disabledDays);
    }

    /**
     * Maps the entity's day name to the java.util.Calendar DAY_OF_WEEK values, with SUNDAY as 1
     * and SATURDAY as 7. Any other name, including a different capitalisation, returns 0, which
     * matches no weekday, so every date gets disabled.
     */
    private int getDayNumber() {
        switch (entity.getDayName()) {
            case "Sunday":
                return 1;
            case "Monday":
                return 2;
            case "Tuesday":
                return 3;
            case "Wednesday":
                return 4;
            case "Thursday":
                return 5;
            case "Friday":
                return 6;
            case "Saturday":
                return 7;
        }
        return 0;
    }

    @Override
    protected void setActionListeners() {
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!stringDate.equals("")) {
                    ((ClassScheduleDetailActivity) controller).signUpForClass(stringDate);
                } else {
                    getBaseActivity().showToast("Please select date");
                }
            }
        });

        datePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown through the controller's fragment manager with an empty tag.
                datePickerDialog.show(((ClassScheduleDetailActivity) controller).getFragmentManager(), "");
            }
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_class_schedule_detail_activity;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void onToolBarSetup(Toolbar toolbar) {
        super.onToolBarSetup(toolbar);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarText = (TextView) toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText(R.string.class_schedule);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        getBaseActivity().setSupportActionBar(toolbar);
        if (Misc.getAppColor(getBaseActivity()) != 0) {
            setViewColors();
        }
    }

    private void setViewColors() {
        getBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Misc.getAppColor(getBaseActivity())));
        toolbarText.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
    }

    public ClassScheduleEntity getEntity() {
        return entity;
    }

    /**
     * Replacing the entity after onCreate does not refresh the text or the disabled days, since
     * both are computed only once in onCreate.
     */
    public void setEntity(ClassScheduleEntity entity) {
        this.entity = entity;
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 1 is added before padding; for example, a monthOfYear of 2
        // and a dayOfMonth of 5 give "03/05/" followed by the year.
        String month = (monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : String.valueOf(monthOfYear + 1);
        String day = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
        stringDate = month + "/" + day + "/" + year;
        datePicker.setText(stringDate);
    }
}
