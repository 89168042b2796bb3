/*
 * Checks that Ranks shows each earned rank with an "Earned on" date converted to the device's
 * zone, here one ahead of UTC. earned waits for the rank name, then reads the date from the same
 * row by going up to the name's parent view.
 */
package com.solridor.studentapp.fragment;

import android.view.View;
import android.widget.TextView;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.activity.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Ranks: each rank the member earned, with its date in the device's time zone.
 */
public class RanksFragmentTest extends StandInTest {

    private static String earned(HomeActivity home, String rank) {
        waitForText(home, rank);
        // Relies on the rank title and its date sharing a direct parent; otherwise findViewById
        // would not find R.id.date in that view.
        View row = (View) findText(home.getWindow().getDecorView(), rank).getParent();
        return ((TextView) row.findViewById(R.id.date)).getText().toString();
    }

    @Test
    public void theRanksShowTheDayTheyWereEarnedInLocalTime() {
        inTimeZone("Asia/Tokyo");
        HomeActivity home = signIn();
        openDrawerItem(home, "Ranks");
        assertEquals("Earned on Sep 20, 2026", earned(home, "Yellow Belt"));
        assertEquals("Earned on Aug 02, 2026", earned(home, "Level 1"));
        assertEquals("Earned on Mar 15, 2026", earned(home, "White Belt"));
    }
}
