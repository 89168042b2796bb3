/*
 * Drives Rate Us from the drawer through to the rating response screen. rate sets the stars and
 * taps Rate Now, checks that the next intent targets RatingResponseActivity, opens it, checks the
 * thank-you text and returns it. Which review links that screen offers depends on the rating and
 * on the pages the member's studio has: five stars show all three, two stars none. A zero rating
 * is refused with a long toast and starts no screen.
 */
package com.solridor.studentapp.fragment;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.Toast;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.activity.RatingResponseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rate Us from the drawer: the studio's prompt, the rating sent, and the review links offered.
 */
public class RateUsFragmentTest extends StandInTest {

    /**
     * Link labels in the order the assertions index them.
     */
    private static final String[] LINKS = {"Review us on Facebook", "Review us on Google", "Review us on Yelp"};

    /**
     * Starts a new response screen on each call, so one form can be rated several times with
     * different star counts.
     */
    private static RatingResponseActivity rate(HomeActivity home, int stars) {
        ((RatingBar) home.findViewById(R.id.rating)).setRating(stars);
        click(home, R.id.rateNow);
        Intent answer = nextStarted(home);
        assertEquals(RatingResponseActivity.class.getName(), answer.getComponent().getClassName());
        // Robolectric only records the started intent, so the activity has to be built from it
        // here.
        RatingResponseActivity shown = open(answer);
        assertTrue(shows(shown, "Thank you for your rating."));
        return shown;
    }

    private static HomeActivity openRateUs(HomeActivity home) {
        openDrawerItem(home, "Rate Us");
        waitForText(home, "Enjoying your training at Riverbend Dojo?");
        return home;
    }

    @Test
    public void fiveStarsOfferTheStudiosReviewPagesAndTwoStarsOfferNone() {
        HomeActivity home = openRateUs(signIn());
        assertTrue(shows(home, "Tell us how your classes are going. Your rating helps us plan the schedule"
                + " and helps new students find us."));
        type(home, R.id.comments, "Great kids' classes");
        RatingResponseActivity answer = rate(home, 5);
        // Five stars: each link opens its page with ACTION_VIEW.
        assertStarts(answer, LINKS[0], Intent.ACTION_VIEW, "https://social.example.org/riverbenddojo/reviews");
        assertStarts(answer, LINKS[1], Intent.ACTION_VIEW, "https://reviews.example.com/riverbend-dojo");
        assertStarts(answer, LINKS[2], Intent.ACTION_VIEW, "https://ratings.example.org/riverbend-dojo");

        // Two stars on the same form: the thank-you text appears but none of the links does.
        answer = rate(home, 2);
        for (String link : LINKS) {
            assertFalse(shows(answer, link));
        }
    }

    @Test
    public void noStarsAreRefusedByTheStudioWithALongToastAndTheFormStays() {
        HomeActivity home = openRateUs(signIn());
        // The bar is left at zero stars, and the refusal arrives asynchronously, hence
        // waitForToast.
        click(home, R.id.rateNow);
        waitForToast("Please choose from one to five stars.");
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // Nothing was started, so the form stays on screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void fourStarsAtAStudioWithOnlyAGooglePageOfferOnlyGoogle() {
        // Loading this member's menu settings first gives the response screen the second studio's
        // pages.
        waitForMenuSettings(homeOf(SAM));
        // The response screen is opened directly with the rating passed as the string extra
        // key_data, here four stars, without going through the form.
        RatingResponseActivity answer = open(new Intent(RuntimeEnvironment.getApplication(),
                RatingResponseActivity.class).putExtra("key_data", "4.0"));
        assertFalse(shows(answer, LINKS[0]));
        assertFalse(shows(answer, LINKS[2]));
        assertStarts(answer, LINKS[1], Intent.ACTION_VIEW, "https://reviews.example.com/northgate-tkd");
    }
}
