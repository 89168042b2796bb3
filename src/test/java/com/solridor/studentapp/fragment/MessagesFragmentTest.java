/*
 * Exercises the Messages tab against the test server. A sent message clears the field and shows
 * both at once and on a newly opened home screen. A blank message is refused locally with a toast,
 * and a message the server refuses stays in the field. The last test checks that the DefaultInput
 * view inflates from attributes alone. field returns the EditText wrapped by DefaultInput, which
 * is what the assertions read.
 */
package com.solridor.studentapp.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.components.DefaultInput;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Messages tab: the member's conversation with the studio, and what is sent to it.
 */
public class MessagesFragmentTest extends StandInTest {
    /**
     * The conversation's earliest message. Seeing it on a fresh screen shows the whole history was
     * reloaded, not only the new message appended.
     */
    private static final String WELCOME = "Welcome to Riverbend Dojo, Jordan! Write to us here any time.";

    private static TextView field(HomeActivity home) {
        return ((DefaultInput) home.findViewById(R.id.editMessage)).getEditText();
    }

    @Test
    public void aTypedMessageIsSentTheFieldClearedAndAFreshPageShowsIt() {
        final HomeActivity home = signIn();
        click(home, R.id.messages);
        waitForText(home, WELCOME);
        type(home, R.id.editMessage, "Can we move my private lesson to Thursday?");
        click(home, R.id.btnSend);
        // The field is cleared only after the send completes, so the test idles until it is empty
        // instead of checking right after the click.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return field(home).getText().length() == 0;
            }
        });
        waitForText(home, "Can we move my private lesson to Thursday?");

        // A separate HomeActivity must fetch the conversation again. Waiting for its menu settings
        // first lets it finish loading before the tab is opened.
        HomeActivity fresh = open(new Intent(home, HomeActivity.class));
        waitForMenuSettings(fresh);
        click(fresh, R.id.messages);
        waitForText(fresh, "Can we move my private lesson to Thursday?");
        assertTrue(shows(fresh, WELCOME));
    }

    @Test
    public void aBlankMessageIsNotSentAndARefusedOneStaysInTheField() {
        // Location 102 paired with contact 5001 is refused by the server, which produces the
        // refusal toast below.
        HomeActivity home = homeOf("{\"locationID\":\"102\",\"contactID\":\"5001\",\"name\":\"Jordan Ashgrove\"}");
        waitForMenuSettings(home);
        click(home, R.id.messages);
        waitForText(home, "No messages yet");

        // Three spaces count as blank, so the toast is already there when checked right after the
        // click.
        type(home, R.id.editMessage, "   ");
        click(home, R.id.btnSend);
        assertEquals("Please type a message.", ShadowToast.getTextOfLatestToast());

        type(home, R.id.editMessage, "Is the studio open on Sunday?");
        click(home, R.id.btnSend);
        waitForToast("This member is not known at this studio.");
        // Exactly two toasts, the blank one and the refusal, so the refused send produced no other
        // message.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Is the studio open on Sunday?", field(home).getText().toString());
    }

    @Test
    public void aMessageFieldDeclaredWithoutAKindStillInflatesWithItsHint() {
        // Only inputHint is supplied, showing the view builds its EditText and hint without any
        // kind attribute.
        DefaultInput input = new DefaultInput(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.inputHint, "Type a message").build());
        assertEquals("Type a message", input.getEditText().getHint().toString());
    }
}
