/*
 * Exercises class sign-up: the drawer path through location, day and class lists to
 * ClassScheduleDetailActivity, date picking through the material date picker, and the Sign Up
 * outcome. littleDragons builds the same ClassScheduleEntity the class list would pass, so a test
 * can open the page directly. signUpAs repeats the pick-and-tap for any stored contact and gives
 * null when the confirmation screen starts, or the toast text otherwise. The calls in the last
 * test depend on their order, since sign-ups made by earlier calls decide the answers to later
 * ones.
 */
package com.solridor.studentapp.activity;

import android.content.Intent;

import com.google.gson.JsonParser;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.ClassScheduleEntity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The class schedule, from the drawer to one class's page, where the member picks a date and signs up.
 */
public class ClassScheduleDetailActivityTest extends StandInTest {

    private static Calendar nextMonday() {
        Calendar monday = Calendar.getInstance();
        // Adds 7 + MONDAY minus today's weekday, so a Wednesday (4) moves 7 + 2 - 4 = 5 days
        // ahead, a Monday moves a full week, and a Sunday (1) moves 8 days. The result is always a
        // Monday strictly in the future.
        monday.add(Calendar.DAY_OF_MONTH, 7 + Calendar.MONDAY - monday.get(Calendar.DAY_OF_WEEK));
        return monday;
    }

    private static void pick(ClassScheduleDetailActivity detail, Calendar date) {
        click(detail, R.id.datePicker);
        // The picker fragment is found under an empty tag.
        DatePickerDialog picker = (DatePickerDialog) detail.getFragmentManager().findFragmentByTag("");
        // Selecting the day only updates the dialog; notifyOnDateListener then delivers the date
        // to the activity's listener, as a confirmed pick would.
        picker.onDayOfMonthSelected(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.notifyOnDateListener();
    }

    /**
     * The page of Little Dragons at Riverbend Dojo, with the extra the class list passes.
     */
    private static ClassScheduleDetailActivity littleDragons() {
        ClassScheduleEntity entity = new ClassScheduleEntity();
        entity.loadJson(new JsonParser().parse("{\"classRosterID\":\"301\",\"classRosterName\":\"Little Dragons\","
                + "\"timeStart\":\"4:00 PM\",\"timeEnd\":\"4:45 PM\",\"allowAppSchedule\":true}"));
        entity.setLocationId("101");
        entity.setDayName("Monday");
        return open(new Intent(RuntimeEnvironment.getApplication(), ClassScheduleDetailActivity.class)
                .putExtra("key_data", entity));
    }

    /**
     * Signs the stored member up for Little Dragons on the date, from the page the list opens; gives
     * the toast shown, or null when the confirmation opened.
     */
    private String signUpAs(String contactID, Calendar date) {
        // Each call replaces the stored user, so this sign-up goes out under the given contactID.
        storeUser("{\"locationID\":\"101\",\"contactID\":\"" + contactID + "\"}");
        final ClassScheduleDetailActivity detail = littleDragons();
        pick(detail, date);
        // Cleared so that a toast from an earlier call can neither end the wait below nor be
        // returned as this call's answer.
        ShadowToast.reset();
        click(detail, R.id.signUp);
        // A one-element array lets the anonymous Callable keep the started intent for use after
        // the wait.
        final Intent[] started = new Intent[1];
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(detail).getNextStartedActivity();
                return started[0] != null || ShadowToast.shownToastCount() > 0;
            }
        });
        return started[0] != null ? null : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aMemberFindsAClassThroughTheScheduleAndSignsUpForADate() {
        HomeActivity home = signIn();
        openDrawerItem(home, "Class Schedule");
        clickText(home, "Riverbend Dojo");
        DaysListActivity days = open(nextStarted(home));
        clickText(days, "Monday");
        ClassScheduleListActivity classes = open(nextStarted(days));
        waitForText(classes, "Adults - Adult Fundamentals");
        clickText(classes, "Kids - Little Dragons");
        ClassScheduleDetailActivity detail = open(nextStarted(classes));
        assertTrue(shows(detail, "Master Lena Okoro"));

        click(detail, R.id.signUp);
        assertEquals("Please select date", ShadowToast.getTextOfLatestToast());
        // Without a picked date the toast appears and no activity starts.
        assertNull(shadowOf(detail).getNextStartedActivity());

        pick(detail, nextMonday());
        click(detail, R.id.signUp);
        Intent confirmation = nextStarted(detail);
        assertEquals(ClassScheduleConfimationActivity.class.getName(), confirmation.getComponent().getClassName());
        // The confirmation receives the class's entity, identified by roster id 301.
        assertEquals("301", ((ClassScheduleEntity) confirmation.getParcelableExtra("key_data")).getClassRosterID());
        ClassScheduleConfimationActivity confirmed = open(confirmation);
        assertTrue(shows(confirmed, "Instructor: Master Lena Okoro"));
        assertTrue(shows(confirmed, "4:00 PM - 4:45 PM"));
    }

    @Test
    public void thePickedDateShowsInItsField() {
        ClassScheduleDetailActivity detail = littleDragons();
        Calendar monday = nextMonday();
        pick(detail, monday);

        // The field shows MM/dd/yyyy with zero-padded month and day; Calendar months start at 0,
        // hence the + 1.
        assertEquals(String.format("%02d/%02d/%d", monday.get(Calendar.MONTH) + 1, monday.get(Calendar.DAY_OF_MONTH),
                monday.get(Calendar.YEAR)), ((TextView) detail.findViewById(R.id.datePicker)).getText().toString());
    }

    @Test
    public void aSecondSignUpForTheSameDateOrAFullClassShowsTheStandInsReason() {
        Calendar monday = nextMonday();
        // Contact 5002 signs up and is then refused for the same date. 5004 also gets in, after
        // which 5001 finds that Monday full. A week later 5001 can sign up, so fullness counts per
        // date.
        assertNull(signUpAs("5002", monday));
        assertEquals("You are already signed up for this class on that date", signUpAs("5002", monday));
        assertNull(signUpAs("5004", monday));
        assertEquals("Class is full", signUpAs("5001", monday));
        Calendar weekLater = nextMonday();
        weekLater.add(Calendar.DAY_OF_MONTH, 7);
        assertNull(signUpAs("5001", weekLater));
    }
}
