/*
 * Checks how CheckInActivity reacts to the device's distance from the member's studio.
 * Robolectric's shadow LocationManager is used to grant the location permission, set a last known
 * fix or push new fixes to listeners. Every fix sits on the studio's longitude at latitude 30.25
 * plus a northward offset, so helper arguments read directly as metres from the stored studio
 * position. In these tests, 100 and 250 metres bring the Check In button, while 350 metres or no
 * fix bring the enterOurLocationText prompt. The tests also follow a roster check-in to a barcode
 * decoded with ZXing, and cover the permission request and the location-off dialog.
 */
package com.solridor.studentapp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Check-in: the studio's distance decides between Check In and the prompt; a roster's check-in
 * shows its number as a barcode.
 */
public class CheckInActivityTest extends StandInTest {

    /**
     * Grants the location permission and gives the device a fix this far north of the studio.
     */
    private static void fixMetresFromTheStudio(double metres) {
        // The permission must be granted before the fix matters; without it the screen asks for
        // the permission instead, as the last test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(metres));
    }

    private static Location fix(double metresNorth) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // One degree of latitude is about 111195 metres (mean Earth radius times pi over 180), so
        // 100 metres north adds about 0.0009 degrees. The longitude equals the studio's, so only
        // the north-south distance counts.
        fix.setLatitude(30.25 + metresNorth / 111195);
        fix.setLongitude(-97.75);
        return fix;
    }

    private static CheckInActivity openCheckIn() {
        return open(new Intent(RuntimeEnvironment.getApplication(), CheckInActivity.class));
    }

    /**
     * The signed-in demo member as login stores it, with the studio's position.
     */
    private static void storeTheMember() {
        // The position is stored as strings and equals the base point used by fix, so an offset
        // passed to fix is the member's distance from the studio.
        storeUser("{\"locationID\":\"101\",\"contactID\":\"5001\","
                + "\"latitude\":\"30.2500\",\"longitude\":\"-97.7500\"}");
    }

    /**
     * A new fix this far north of the studio reaches the location listeners.
     */
    private static void fixAt(double metresNorth) {
        // simulateLocation hands the fix to registered listeners. Idling the main looper then runs
        // anything posted to it before the caller inspects the views.
        shadowOf(locationManager()).simulateLocation(fix(metresNorth));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void nearTheStudioAMemberChecksInToARosterAndGetsItsBarcode() throws Exception {
        HomeActivity home = signIn();
        // Set before the tap so CheckInActivity finds a 100-metre last known fix as soon as it
        // starts.
        fixMetresFromTheStudio(100);
        click(home, R.id.checkIn);
        CheckInActivity checkIn = open(nextStarted(home));
        // At 100 metres the button shows and the prompt stays hidden.
        assertTrue(shown(checkIn, R.id.checkInButton));
        assertFalse(shown(checkIn, R.id.enterOurLocationText));

        click(checkIn, R.id.checkInButton);
        CheckInRosterListActivity rosters = open(nextStarted(checkIn));
        waitForText(rosters, "Cardio Kickboxing");
        clickText(rosters, "Sparring Lab");
        final BarCodeActivity barCode = open(nextStarted(rosters));
        final TextView number = (TextView) barCode.findViewById(R.id.barCodeNumber);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return number.getText().length() > 0;
            }
        });
        // The shown number is STU, the contact id 5001, a dash and one or more digits.
        assertTrue(number.getText().toString().matches("STU5001-\\d+"));
        // The barcode's bitmap is copied out pixel by pixel into an int array for ZXing's
        // luminance source.
        Bitmap image = ((BitmapDrawable) ((ImageView) barCode.findViewById(R.id.barCodeImage)).getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // Decoding the image with MultiFormatReader must give the text shown below it, so the
        // picture really encodes the check-in number.
        assertEquals(number.getText().toString(), new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText());

        click(barCode, R.id.dismiss);
        Intent back = nextStarted(barCode);
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        // Dismiss starts Home with FLAG_ACTIVITY_CLEAR_TASK, clearing the task's existing
        // activities, and finishes the barcode screen itself.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(barCode.isFinishing());
    }

    @Test
    public void farAwayOrBeforeAFixThePromptShowsAndWithLocationOffTheSettingsDialog() {
        storeTheMember();

        fixMetresFromTheStudio(350);
        CheckInActivity far = openCheckIn();
        // At 350 metres the prompt replaces the Check In button.
        assertTrue(shown(far, R.id.enterOurLocationText));
        assertFalse(shown(far, R.id.checkInButton));

        // Clearing the last known fix makes the next screen start without any location, so it can
        // only react to fixes arriving later.
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // Built through a controller rather than open so the same instance can later be paused,
        // stopped, started and resumed.
        ActivityController<CheckInActivity> screen = Robolectric.buildActivity(CheckInActivity.class).setup();
        CheckInActivity noFix = screen.get();
        assertTrue(shown(noFix, R.id.enterOurLocationText));
        assertFalse(shown(noFix, R.id.checkInButton));
        // The 250-metre fix arrives through the listener and switches the no-fix screen to Check
        // In.
        fixAt(250);
        assertTrue(shown(noFix, R.id.checkInButton));
        assertFalse(shown(noFix, R.id.enterOurLocationText));

        // While the screen is stopped, a 350-metre fix leaves it unchanged, still showing the
        // button.
        screen.pause().stop();
        fixAt(350);
        assertTrue(shown(noFix, R.id.checkInButton));
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // After start and resume, with no last known fix, the same 350-metre fix does switch the
        // screen back to the prompt.
        screen.start().resume();
        fixAt(350);
        assertTrue(shown(noFix, R.id.enterOurLocationText));

        // With both the GPS and network providers disabled, opening the screen shows a dialog
        // whose message is gps_not_found_message.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        openCheckIn();
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.gps_not_found_message),
                message.getText().toString());
    }

    @Test
    public void withoutThePermissionItIsAskedForAndTheGrantBringsCheckIn() {
        storeTheMember();
        CheckInActivity checkIn = openCheckIn();
        // 124 is the request code the activity uses for the location permission; the callback
        // below must carry the same code to be handled.
        assertEquals(124, shadowOf(checkIn).getLastRequestedPermission().requestCode);
        assertTrue(shown(checkIn, R.id.enterOurLocationText));

        fixMetresFromTheStudio(100);
        // Calling the callback directly acts as the user's grant. The 100-metre fix is set first
        // so the screen has a location to read when it handles the grant.
        checkIn.onRequestPermissionsResult(124, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(shown(checkIn, R.id.checkInButton));
        assertFalse(shown(checkIn, R.id.enterOurLocationText));
    }
}
