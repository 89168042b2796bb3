/*
 * Checks the family member picker reached from the drawer. The spinner lists the account's logins,
 * and Select makes the chosen one the current member for the drawer header, the stored contact ID
 * and later requests. Cancel leaves the member as it was, and the choice survives a restart. Each
 * test signs in or builds a home screen, then chains the helpers: family opens the screen, choose
 * picks a row and runs the main looper forward, and drawerName reads the header.
 */
package com.solridor.studentapp.fragment;

import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Family Member Sections from the drawer: the account's members are offered, and the one selected
 * becomes the member the drawer names and the requests are made for.
 */
public class FamilyMemberSectionsFragmentTest extends StandInTest {

    /**
     * Navigates through the drawer on every call, so the spinner returned is the one now shown.
     * After a restart that spinner is new, and its selection starts at position 0.
     */
    private static Spinner family(HomeActivity home) {
        openDrawerItem(home, "Family Member Sections");
        return (Spinner) home.findViewById(R.id.familySpinner);
    }

    private static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        // setSelection delivers its listener callback through the main looper. Idling 100 ms lets
        // the fragment record the chosen row before a button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String drawerName(HomeActivity home) {
        // Reads the header TextView inside the navigation view, so the check covers what the
        // drawer itself displays, not only the fragment.
        return ((TextView) home.findViewById(R.id.nav_view).findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void theSelectedMemberIsNamedInTheDrawerAndTheMessagesAreTheirs() {
        HomeActivity home = signIn();
        assertEquals("Jordan Ashgrove", drawerName(home));
        Spinner spinner = family(home);
        assertEquals(2, spinner.getCount());
        assertEquals("Jordan Ashgrove", spinner.getItemAtPosition(0));
        assertEquals("Riley Ashgrove", spinner.getItemAtPosition(1));

        // Row 1 then Select: the toast confirms the update and the header switches to the second
        // login.
        choose(spinner, 1);
        click(home, R.id.select);
        assertEquals("User Member Data Updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Riley Ashgrove", drawerName(home));

        openDrawerItem(home, "Dashboard");
        click(home, R.id.messages);
        // The second member has no messages, so the first member's welcome text must be absent,
        // showing the request went out for the new contact.
        waitForText(home, "No messages yet");
        assertFalse(shows(home, "Welcome to Riverbend Dojo, Jordan! Write to us here any time."));
    }

    @Test
    public void cancelKeepsTheMemberSelectTakesTheShownOneAndTheChoiceOutlivesARestart() {
        HomeActivity home = homeOf("{\"locationID\":\"101\",\"contactID\":\"5001\",\"name\":\"Jordan Ashgrove\",\"logins\":["
                + "{\"contactID\":\"5001\",\"name\":\"Jordan Ashgrove\"},{\"contactID\":\"5002\",\"name\":\"Riley Ashgrove\"}]}");
        choose(family(home), 1);
        // Cancel after choosing row 1 leaves both the header and the stored contact ID 5001
        // unchanged.
        click(home, R.id.cancel);
        assertEquals("Jordan Ashgrove", drawerName(home));
        assertEquals("5001", AppConfig.getInstance().getAppUserEntity().getContactID());
        // Select without choosing again still applies row 1, so Cancel does not reset the
        // spinner's selection.
        click(home, R.id.select);
        assertEquals("Riley Ashgrove", drawerName(home));

        restart();
        // The activity is rebuilt without signing in, so the header and IDs below can only come
        // from what was stored before the restart.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Riley Ashgrove", drawerName(home));
        assertEquals("5002", AppConfig.getInstance().getAppUserEntity().getContactID());
        assertEquals("101", AppConfig.getInstance().getAppUserEntity().getLocationID());
        Spinner spinner = family(home);
        assertEquals(2, spinner.getCount());
        // The spinner reopens at row 0 even though contact 5002 is active, so Select here switches
        // back to 5001.
        assertEquals(0, spinner.getSelectedItemPosition());
        click(home, R.id.select);
        assertEquals("Jordan Ashgrove", drawerName(home));
        assertEquals("5001", AppConfig.getInstance().getAppUserEntity().getContactID());
    }

    @Test
    public void withNoFamilyLoginsSelectKeepsTheMember() {
        HomeActivity home = homeOf(SAM);
        // An account JSON with no logins list gives an empty spinner, and Select must then leave
        // the member and contact ID as they were.
        assertEquals(0, family(home).getCount());
        click(home, R.id.select);
        assertEquals("Sam Whitcombe", drawerName(home));
        assertEquals("5003", AppConfig.getInstance().getAppUserEntity().getContactID());
    }
}
