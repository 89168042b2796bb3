package com.solridor.studentapp.activity;

import android.content.Intent;

import com.google.gson.JsonParser;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.ClassScheduleEntity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/**
 * One class's page, where the member picks a date for the sign-up.
 */
public class ClassScheduleDetailActivityTest extends StandInTest {

    @Test
    public void thePickedDateShowsInItsField() {
        ClassScheduleEntity entity = new ClassScheduleEntity();
        entity.loadJson(new JsonParser().parse("{\"classRosterID\":\"301\",\"classRosterName\":\"Little Dragons\","
                + "\"timeStart\":\"4:00 PM\",\"timeEnd\":\"4:45 PM\",\"allowAppSchedule\":true}"));
        entity.setDayName("Monday");
        ClassScheduleDetailActivity detail = Robolectric.buildActivity(ClassScheduleDetailActivity.class,
                new Intent().putExtra("key_data", entity)).setup().get();

        click(detail, R.id.datePicker);
        DatePickerDialog picker = (DatePickerDialog) detail.getFragmentManager().findFragmentByTag("");
        Calendar monday = Calendar.getInstance();
        monday.add(Calendar.DAY_OF_MONTH, 7 + Calendar.MONDAY - monday.get(Calendar.DAY_OF_WEEK));
        picker.onDayOfMonthSelected(monday.get(Calendar.YEAR), monday.get(Calendar.MONTH), monday.get(Calendar.DAY_OF_MONTH));
        picker.notifyOnDateListener();

        assertEquals(String.format("%02d/%02d/%d", monday.get(Calendar.MONTH) + 1, monday.get(Calendar.DAY_OF_MONTH),
                monday.get(Calendar.YEAR)), ((TextView) detail.findViewById(R.id.datePicker)).getText().toString());
    }
}
