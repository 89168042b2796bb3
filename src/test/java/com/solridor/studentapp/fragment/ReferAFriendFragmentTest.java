/*
 * Tests Refer A Friend: the offer text, and validation shown through each StyleInput's right-hand
 * icon and error text. It also covers the server's replies to an invitation and sharing the
 * referral link through AppSharingActivity. mark returns the resource a field's icon was created
 * from, so a test can tell the red error from the green check. assertNothingSent takes a hidden
 * progress bar plus no toast at all as the sign that no request went out.
 */
package com.solridor.studentapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.activity.AppSharingActivity;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.components.StyleInput;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Refer A Friend from the drawer: the studio's offer, the invitation sent, and the shared link.
 */
public class ReferAFriendFragmentTest extends StandInTest {

    private static HomeActivity openReferAFriend() {
        HomeActivity home = signIn();
        openDrawerItem(home, "Refer A Friend");
        waitForText(home, "Train together, save together");
        return home;
    }

    private static int mark(HomeActivity home, int field) {
        // getCreatedFromResId is a Robolectric shadow value, so icons are compared by resource ID
        // rather than by pixels.
        return shadowOf(((StyleInput) home.findViewById(field)).getRightImg().getDrawable()).getCreatedFromResId();
    }

    private static void assertNothingSent(HomeActivity home) {
        assertEquals(View.GONE, home.findViewById(R.id.progress).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static void send(HomeActivity home, String name, String email) {
        type(home, R.id.userName, name);
        type(home, R.id.email_address, email);
        click(home, R.id.sendInvitation);
    }

    @Test
    public void anInvitationIsSentOnceToAValidEmailAndShareSendsTheReferralLink() {
        HomeActivity home = openReferAFriend();
        assertEquals("Invite a friend: they get a free week of classes and you get a free month when they join.",
                ((TextView) home.findViewById(R.id.belowText)).getText().toString().trim());

        // An address with no domain suffix fails: red mark, the error text and nothing sent.
        send(home, "Alex Rivera", "alex.rivera@example");
        assertEquals(R.drawable.red_error, mark(home, R.id.email_address));
        assertEquals("Email address not correct .",
                ((StyleInput) home.findViewById(R.id.email_address)).getEditText().getError().toString());
        assertNothingSent(home);

        send(home, "Alex Rivera", "alex.rivera@example.com");
        waitForToast("Thank you! We sent your invitation to alex.rivera@example.com.");
        // A second tap with the same fields is answered as a repeat invitation.
        click(home, R.id.sendInvitation);
        waitForToast("You have already invited alex.rivera@example.com.");

        click(home, R.id.share);
        Intent sharing = nextStarted(home);
        assertEquals(AppSharingActivity.class.getName(), sharing.getComponent().getClassName());
        AppSharingActivity share = open(sharing);
        // The sharing screen's button sends a plain-text ACTION_SEND whose link carries contact ID
        // 5001 as the ref parameter.
        click(share, R.id.share);
        Intent sent = nextStarted(share);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("https://www.riverbend-dojo.example.com/join?ref=5001", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anEmptyNameIsMarkedAndAFriendWhoIsAlreadyAMemberIsRefused() {
        HomeActivity home = openReferAFriend();
        // An empty name with a valid address: each field gets its own mark, and the name error
        // alone keeps the invitation from being sent.
        send(home, "", "morgan.fairlane@studio.example");
        assertEquals(R.drawable.red_error, mark(home, R.id.userName));
        assertEquals(R.drawable.green_checked, mark(home, R.id.email_address));
        assertNothingSent(home);

        // With a name filled in, the request goes out and the server refuses it because the
        // address already belongs to a member. The name field turns green.
        send(home, "Morgan", "morgan.fairlane@studio.example");
        waitForToast("Morgan already has an account with us.");
        assertEquals(R.drawable.green_checked, mark(home, R.id.userName));
    }
}
