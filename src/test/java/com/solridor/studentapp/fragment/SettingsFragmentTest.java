/*
 * Covers the Settings list: changing the profile photo through a content picker, the help rows,
 * and logout. openSettings scrolls the list so its last rows are bound, topics reads the messaging
 * subscriptions, and shownPhoto returns the header image's bitmap. logoutDialog taps Logout and
 * returns the confirmation dialog after checking its message. The photo test carries the saved
 * image through a restart and a new sign-in. The logout test follows the cleared state into a
 * fresh SplashActivity, so both rely on what restart keeps.
 */
package com.solridor.studentapp.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.activity.LoginActivity;
import com.solridor.studentapp.activity.SplashActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.utils.Misc;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings from the drawer: the profile photo, the help pages and logging out.
 */
public class SettingsFragmentTest extends StandInTest {

    private static HomeActivity openSettings(HomeActivity home) {
        openDrawerItem(home, "Settings");
        waitForText(home, "About");
        ((RecyclerView) home.findViewById(R.id.recyclerView)).scrollToPosition(4);
        waitForText(home, "Logout");
        return home;
    }

    private static Set<String> topics() {
        // The subscribed topics are read by reflection from a field named topics on the messaging
        // instance, so the test can assert on them directly.
        return ReflectionHelpers.getField(FirebaseMessaging.getInstance(), "topics");
    }

    private static Bitmap shownPhoto(HomeActivity home) {
        // Assumes the header image holds a BitmapDrawable once a photo is set.
        return ((BitmapDrawable) ((ImageView) home.findViewById(R.id.userImage)).getDrawable()).getBitmap();
    }

    private static AlertDialog logoutDialog(HomeActivity home) {
        clickText(home, "Logout");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Each call opens a new dialog, which is checked against the logout message.
        assertEquals(home.getString(R.string.logout_message), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void aPickedPhotoIsSavedShownAndShownAgainAtTheNextStart() throws IOException {
        HomeActivity home = openSettings(signIn());
        clickText(home, "Change photo");
        Intent picker = nextStarted(home);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // A 6 by 4 PNG is written to the cache directory, and its small odd size identifies it
        // after decoding.
        Bitmap photo = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = new File(home.getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The picker result is delivered by hand, with the file's URI as the returned data.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        final HomeActivity shown = home;
        // Loading is asynchronous, so the test idles until the header bitmap is 6 pixels wide.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shownPhoto(shown).getWidth() == 6;
            }
        });
        String saved = AppConfig.getInstance().getAppUserEntity().getUserImage();
        // A non-empty stored image shows the photo was saved, not only displayed.
        assertNotEquals("", saved);

        restart();
        // After restart the same 6 by 4 size has to come back from what was stored.
        home = openSettings(Robolectric.buildActivity(HomeActivity.class).setup().get());
        assertEquals(4, shownPhoto(home).getHeight());
        assertEquals(6, shownPhoto(home).getWidth());

        AppConfig.getInstance().clear();
        signIn();
        // After clearing and signing in again, the stored image equals the one saved earlier, so
        // sign-in brings it back.
        assertEquals(saved, AppConfig.getInstance().getAppUserEntity().getUserImage());
    }

    @Test
    public void aboutUpdateAppAndVideoTutorialsOpenTheHelpPage() {
        HomeActivity home = openSettings(signIn());
        for (String row : new String[]{"About", "Update App", "Video Tutorials"}) {
            // Each row opens the same help page with ACTION_VIEW.
            assertStarts(home, row, Intent.ACTION_VIEW, "https://help.example/app-help/");
        }
    }

    @Test
    public void logoutOnYesDropsTheUserColourAndTopicAndTheNextStartOpensLogin() {
        HomeActivity home = signIn();
        Misc.setWalkthroughSeen(home, true);
        openSettings(home);
        // Before logout, topic 101 is subscribed and an app colour is set. Both are checked again
        // after Yes.
        assertTrue(topics().contains("101"));
        assertNotEquals(0, Misc.getAppColor(home));

        // The negative button keeps the session: after a second of idling nothing has started and
        // location 101 is still stored.
        logoutDialog(home).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("101", AppConfig.getInstance().getAppUserEntity().getLocationID());

        logoutDialog(home).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent login = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        int newClearedTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that each is set, whatever other flags the intent
        // carries.
        assertEquals(newClearedTask, login.getFlags() & newClearedTask);
        assertTrue(home.isFinishing());
        // Yes clears the stored location, resets the colour to 0 and removes topic 101.
        assertNull(AppConfig.getInstance().getAppUserEntity().getLocationID());
        assertEquals(0, Misc.getAppColor(home));
        assertFalse(topics().contains("101"));

        restart();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen starts its next screen only once the looper runs forward. With no
        // stored user it chooses login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
