/*
 * Starts the app as the launcher does and checks where the splash screen sends it, what the
 * walkthrough offers and how sign-in behaves. launch builds SplashActivity, advances the main
 * looper clock in two steps and returns the intent the splash started, so a test can call it
 * several times as state changes. The route depends on two stored values, the walkthrough-seen
 * flag in Misc and the user in AppConfig, which the tests set between launches. restart checks
 * that a signed-in user survives into the next start.
 */
package com.solridor.studentapp.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.utils.Misc;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app from its launcher: the splash's routes, the walkthrough and the sign-in.
 */
public class SplashActivityTest extends StandInTest {

    /**
     * Starts the launcher and returns what it opens once its delay has passed.
     */
    private static Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling 4900 ms and then 100 more pins the splash delay between those times. Nothing is
        // started by 4900 ms; by 5000 ms the next screen has started and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private static String launchedName() {
        return launch().getComponent().getClassName();
    }

    @Test
    public void splashOpensTheWalkthroughThenLoginOnceItWasSeenAndHomeForAStoredUser() {
        // With nothing stored the walkthrough opens. Setting the seen flag turns the route to
        // login, and storing a user on top of that sends it to home.
        assertEquals(WalkThroughViewPagerActivity.class.getName(), launchedName());
        Misc.setWalkthroughSeen(RuntimeEnvironment.getApplication(), true);
        assertEquals(LoginActivity.class.getName(), launchedName());
        storeUser("{\"locationID\":\"101\",\"contactID\":\"5001\",\"name\":\"Jordan Ashgrove\"}");
        assertEquals(HomeActivity.class.getName(), launchedName());
    }

    @Test
    public void theWalkthroughHasFivePagesAndEitherButtonMarksItSeenAndOpensLogin() {
        WalkThroughViewPagerActivity walk = open(launch());
        ViewPager pager = (ViewPager) walk.findViewById(R.id.viewpager);
        TextView button = (TextView) walk.findViewById(R.id.text);
        // The walkthrough has five pages, and its button reads Skip Tutorial on the first page.
        // Pressing it there still counts the walkthrough as seen.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("Skip Tutorial", button.getText().toString());
        click(walk, R.id.text);
        assertTrue(Misc.isWalkthroughSeen(walk));
        assertTrue(walk.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(walk).getComponent().getClassName());

        // The flag is reset so that the next launch opens the walkthrough again instead of login.
        Misc.setWalkthroughSeen(walk, false);
        walk = open(launch());
        pager = (ViewPager) walk.findViewById(R.id.viewpager);
        // Index 4 is the last of the five pages and turns the label into Get Started. Moving back
        // to 3 restores Skip Tutorial, so the label follows the current page both ways.
        pager.setCurrentItem(4);
        assertEquals("Get Started", ((TextView) walk.findViewById(R.id.text)).getText().toString());
        pager.setCurrentItem(3);
        assertEquals("Skip Tutorial", ((TextView) walk.findViewById(R.id.text)).getText().toString());
        pager.setCurrentItem(4);
        click(walk, R.id.text);
        assertTrue(Misc.isWalkthroughSeen(walk));
        assertEquals(LoginActivity.class.getName(), nextStarted(walk).getComponent().getClassName());
    }

    @Test
    public void theDemoMemberSignsInWithTheNameInTheDrawerAndIsKeptForTheNextStart() {
        Misc.setWalkthroughSeen(RuntimeEnvironment.getApplication(), true);
        LoginActivity login = open(launch());
        // EMAIL and PASSWORD are the inherited demo credentials. The drawer header must then show
        // the name the sign-in returned.
        type(login, R.id.editEmail, EMAIL);
        type(login, R.id.editPassword, PASSWORD);
        click(login, R.id.btnLogin);
        HomeActivity home = open(nextStarted(login));
        assertEquals("Jordan Ashgrove", ((TextView) home.findViewById(R.id.textView)).getText().toString());

        // After restart, contact 5001 is still stored and the splash goes straight to home.
        restart();
        assertEquals("5001", AppConfig.getInstance().getAppUserEntity().getContactID());
        assertEquals(HomeActivity.class.getName(), launchedName());
    }

    @Test
    public void signInRefusesAnEmptyPasswordAndStaysOnAWrongOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editEmail, EMAIL);
        login.findViewById(R.id.btnLogin).performClick();
        // An empty password is refused at once with a toast, and the progress indicator stays
        // hidden.
        assertEquals("Please enter your password.", ShadowToast.getTextOfLatestToast());
        assertFalse(login.findViewById(R.id.progress).isShown());

        type(login, R.id.editPassword, "wrong");
        click(login, R.id.btnLogin);
        // A wrong password is answered by a toast that arrives later. The screen neither starts
        // another activity nor finishes, and no location is stored for the user.
        waitForToast("The email address or password is not correct.");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(AppConfig.getInstance().getAppUserEntity().getLocationID());
    }
}
