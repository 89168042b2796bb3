/*
 * Checks the Attendance page for the signed-in member. The barcode screen is opened with key 301
 * and allowed to show its number first; then the drawer opens Attendance with its rank card and
 * the numbered class list. text reads one TextView of a list row.
 */
package com.solridor.studentapp.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.activity.BarCodeActivity;
import com.solridor.studentapp.activity.HomeActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Attendance: the rank progress cards and the numbered list of the member's classes.
 */
public class AttendanceFragmentTest extends StandInTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void attendanceShowsTheRankProgressAndTheNumberedListWithTodaysCheckIn() {
        HomeActivity home = signIn();
        final BarCodeActivity barCode = open(new Intent(home, BarCodeActivity.class).putExtra("key_data", "301"));
        // The wait ends once the barcode number is non-empty, so Attendance is opened only after
        // the barcode screen has loaded.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) barCode.findViewById(R.id.barCodeNumber)).getText().length() > 0;
            }
        });

        openDrawerItem(home, "Attendance");
        // The rank card counts 12 of the 24 classes needed for Orange Belt. It also names the
        // style and the current Yellow Belt with its promotion date.
        waitForText(home, "12 of 24 classes for Orange Belt");
        assertTrue(shows(home, "Taekwondo"));
        assertTrue(shows(home, "Yellow Belt, promoted Sep 19, 2026"));
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerView);
        // Waiting for more than one child ensures both rows read below are laid out; the adapter
        // itself reports all 17 items.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 1;
            }
        });
        assertEquals(17, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("1", text(first, R.id.itemNumber));
        assertEquals("Kids - Little Dragons", text(first, R.id.classDetail));
        // The first row, numbered 1, is checked only by its time. The second row, numbered 2, has
        // a fixed full date, so numbering starts at 1 from the top.
        assertTrue(text(first, R.id.classDateTime).endsWith(" 4:00 PM"));
        View second = list.getChildAt(1);
        assertEquals("2", text(second, R.id.itemNumber));
        assertEquals("Fitness - Cardio Kickboxing", text(second, R.id.classDetail));
        assertEquals("Dec 12, 2026 9:00 AM", text(second, R.id.classDateTime));
    }
}
