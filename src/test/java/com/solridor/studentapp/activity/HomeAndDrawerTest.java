/*
 * Checks HomeActivity's chrome built from the studio's menu settings: toolbar colour, drawer rows,
 * the check-in toolbar icon and the five bottom tabs. drawerRows scrolls the drawer row by row and
 * reads each title. tab taps one button and asserts the page index, the on-screen text, the title,
 * the colours of all TABS and the check-in icon. The Northgate test shows a studio whose drawer
 * lacks Rate Us and Class Schedule and whose stored app colour is 0, and that blanking its
 * latitude hides check-in.
 */
package com.solridor.studentapp.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.utils.Misc;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home: the drawer and toolbar made from the studio's menu settings, a drawer row's page, the
 * check-in icon, and the dashboard's five tabs.
 */
public class HomeAndDrawerTest extends StandInTest {
    /**
     * Sam at Northgate (102) with his studio's location, as login answers for him.
     */
    private static final String SAM_WITH_LOCATION = "{\"locationID\":\"102\",\"contactID\":\"5003\",\"name\":\"Sam Whitcombe\","
            + "\"emailAddress\":\"sam.whitcombe@studio.example\",\"userImage\":\"\","
            + "\"logins\":[{\"contactID\":\"5003\",\"name\":\"Sam Whitcombe\"}],"
            + "\"latitude\":\"30.4000\",\"longitude\":\"-97.7000\"}";

    /**
     * Every bottom tab button, listed in ViewPager page order 0 to 4; tab checks the colour of
     * each against the tapped one.
     */
    private static final int[] TABS = {R.id.home, R.id.events, R.id.messages, R.id.curriculums, R.id.referrals};

    /**
     * The titles of the drawer's rows, top to bottom.
     */
    private static List<String> drawerRows(HomeActivity home) {
        RecyclerView list = openDrawer(home);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // findViewHolderForAdapterPosition returns a holder only for rows that are laid out,
            // which is why each row is scrolled to and the looper idled first.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        return rows;
    }

    private static boolean checkInShown(HomeActivity home) {
        return home.getToolbarImage().getVisibility() == View.VISIBLE;
    }

    /**
     * Taps the tab and checks its page is the one on screen, showing the text, under the title,
     * with only this tab light blue.
     */
    private static void tab(HomeActivity home, int tab, int page, int title, String text) {
        click(home, tab);
        waitForText(home, text);
        assertEquals(page, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        // getGlobalVisibleRect is false when the text's view is not on screen, for example on a
        // page the pager keeps but is not showing.
        assertTrue(text, findText(home.getWindow().getDecorView(), text).getGlobalVisibleRect(new Rect()));
        assertEquals(home.getString(title), home.getToolbarText().getText().toString());
        for (int id : TABS) {
            int colour = id == tab ? R.color.lightBlue : R.color.greyText;
            assertEquals(ContextCompat.getColor(home, colour), ((Button) home.findViewById(id)).getCurrentTextColor());
        }
        // The check-in icon shows only when page 0, Home, is current.
        assertEquals(page == 0, checkInShown(home));
    }

    @Test
    public void theStudiosColourAndRowsShowAndARowOpensItsPageUnderItsTitle() {
        HomeActivity home = signIn();
        // Riverbend's colour reaches the toolbar as a solid ColorDrawable of RGB 196, 30, 58.
        assertEquals(Color.rgb(196, 30, 58),
                ((ColorDrawable) home.findViewById(R.id.toolbar).getBackground()).getColor());
        assertTrue(checkInShown(home));

        openDrawerItem(home, "Rate Us");
        waitForText(home, "Enjoying your training at Riverbend Dojo?");
        assertEquals(home.getString(R.string.rate_us), home.getToolbarText().getText().toString());
        // Leaving Home for the Rate Us page hides the check-in icon.
        assertFalse(checkInShown(home));
    }

    @Test
    public void eachTabShowsItsPageUnderItsTitleWithOnlyItsButtonHighlighted() {
        HomeActivity home = signIn();
        tab(home, R.id.events, 1, R.string.event, "Winter Sparring Camp");
        tab(home, R.id.messages, 2, R.string.message, "Welcome to Riverbend Dojo, Jordan! Write to us here any time.");
        tab(home, R.id.curriculums, 3, R.string.curriculum, "Taekwondo Foundations");
        tab(home, R.id.referrals, 4, R.string.contact_us, "Riverbend Dojo");
        tab(home, R.id.home, 0, R.string.home, "Belt testing on January 16");
    }

    @Test
    public void northgateListsNoRateUsNorScheduleKeepsTheDefaultColourAndCheckInNeedsALocation() {
        HomeActivity home = homeOf(SAM_WITH_LOCATION);
        List<String> rows = drawerRows(home);
        assertFalse(rows.contains("Rate Us"));
        assertFalse(rows.contains("Class Schedule"));
        assertTrue(rows.contains("Ranks"));
        // 0 is the app colour Misc reports for Northgate, whose settings set none.
        assertEquals(0, Misc.getAppColor(home));
        assertTrue(checkInShown(home));

        // Blanking the latitude leaves the studio without a usable position. The icon stays hidden
        // even after switching to Events and back to Home.
        HomeActivity noLocation = homeOf(SAM_WITH_LOCATION.replace("30.4000", ""));
        waitForMenuSettings(noLocation);
        assertFalse(checkInShown(noLocation));
        click(noLocation, R.id.events);
        click(noLocation, R.id.home);
        assertFalse(checkInShown(noLocation));
    }
}
