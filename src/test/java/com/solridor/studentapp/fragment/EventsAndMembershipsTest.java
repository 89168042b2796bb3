/*
 * Checks that the Events tab and Start A Membership each list two sales pages of their own kind,
 * and that More info opens AddCartEventActivity for the tapped page. row finds the list item
 * holding a text. moreInfo checks the list size, scrolls so each page is shown, then taps the
 * first.
 */
package com.solridor.studentapp.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.activity.AddCartEventActivity;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.entity.EventEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The Events tab and Start A Membership: the studio's sales pages of each kind, each opening its cart.
 */
public class EventsAndMembershipsTest extends StandInTest {

    /**
     * The list row that shows this text, once it shows.
     */
    private static View row(HomeActivity home, String text) {
        waitForText(home, text);
        View row = findText(home.getWindow().getDecorView(), text);
        // The climb stops at the view whose parent is the RecyclerView, the item view that holds
        // the moreInfo button.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Checks that the list holds just the two pages, then taps More info on the first.
     */
    private static Intent moreInfo(HomeActivity home, String first, String second) {
        View row = row(home, first);
        RecyclerView list = (RecyclerView) row.getParent();
        assertEquals(2, list.getAdapter().getItemCount());
        // Scrolling to 1 makes the second page bound and shown. After scrolling back, the first
        // row is looked up again instead of reusing a view the list may have recycled.
        list.scrollToPosition(1);
        row(home, second);
        list.scrollToPosition(0);
        row(home, first).findViewById(R.id.moreInfo).performClick();
        Intent cart = nextStarted(home);
        assertEquals(AddCartEventActivity.class.getName(), cart.getComponent().getClassName());
        return cart;
    }

    @Test
    public void eventsAndMembershipsListTheirOwnPagesAndOpenTheCartOfTheTappedOne() {
        HomeActivity home = signIn();
        click(home, R.id.events);
        Intent event = moreInfo(home, "Winter Sparring Camp", "Belt Testing Day");
        assertEquals("701", ((EventEntity) event.getParcelableExtra("key_data")).getSalesPageID());
        // Each getBooleanExtra default is the opposite of the expected value, so a missing extra
        // fails the assertion: false is expected for the event, true for the membership.
        assertFalse(event.getBooleanExtra("fromMemberScreen", true));

        openDrawerItem(home, "Start A Membership");
        Intent membership = moreInfo(home, "Monthly Unlimited", "Family Plan");
        assertEquals("801", ((EventEntity) membership.getParcelableExtra("key_data")).getSalesPageID());
        assertTrue(membership.getBooleanExtra("fromMemberScreen", false));
        // The membership cart shows the page title and loads its items, Uniform among them.
        AddCartEventActivity cart = open(membership);
        waitForText(cart, "Uniform");
        assertTrue(shows(cart, "Monthly Unlimited"));
    }
}
