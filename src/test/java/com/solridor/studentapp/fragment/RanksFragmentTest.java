package com.solridor.studentapp.fragment;

import android.view.View;
import android.widget.TextView;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.utils.DateUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/**
 * Ranks: each rank the member earned, with its date in the device's time zone.
 */
public class RanksFragmentTest extends StandInTest {
    private static TimeZone zone;
    private static TimeZone formatZone;

    /**
     * DateUtils.SIMPLE_FORMAT keeps the zone of its first load, which may have been in an earlier
     * test class of this sandbox: it moves to Tokyo with the device.
     */
    @BeforeClass
    public static void inTokyoWhereTheAfternoonInUtcIsTheNextDay() {
        zone = TimeZone.getDefault();
        formatZone = DateUtils.SIMPLE_FORMAT.getTimeZone();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        DateUtils.SIMPLE_FORMAT.setTimeZone(TimeZone.getDefault());
    }

    @AfterClass
    public static void backToTheMachinesZone() {
        TimeZone.setDefault(zone);
        DateUtils.SIMPLE_FORMAT.setTimeZone(formatZone);
    }

    private static String earned(HomeActivity home, String rank) {
        waitForText(home, rank);
        View row = (View) findText(home.getWindow().getDecorView(), rank).getParent();
        return ((TextView) row.findViewById(R.id.date)).getText().toString();
    }

    @Test
    public void theRanksShowTheDayTheyWereEarnedInLocalTime() {
        HomeActivity home = signIn();
        openDrawerItem(home, "Ranks");
        assertEquals("Earned on Sep 20, 2026", earned(home, "Yellow Belt"));
        assertEquals("Earned on Aug 02, 2026", earned(home, "Level 1"));
        assertEquals("Earned on Mar 15, 2026", earned(home, "White Belt"));
    }
}
