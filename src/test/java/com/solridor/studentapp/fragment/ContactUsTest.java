/*
 * Checks the Contact Us tab, reached with the referrals button, for three studios chosen by the
 * signed-in user's location. Each test waits for the studio name, then uses the inherited
 * assertStarts to tap a line and check the intent it starts. The map link is a Google Maps query
 * built from name, address lines, city and state, and the website line opens its URL. Only the
 * first test walks through the CALL_PHONE request.
 */
package com.solridor.studentapp.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Contact Us, the dashboard's last tab: the studio's card and the call, mail, map and web links.
 */
public class ContactUsTest extends StandInTest {

    @Test
    public void theStudiosCardCallsAfterThePhonePermissionAndMailsMapsAndOpensTheWebsite() {
        HomeActivity home = signIn();
        click(home, R.id.referrals);
        waitForText(home, "Riverbend Dojo");
        for (String line : new String[]{"100 Example Street", "Suite 4", "Riverbend, Texas 78701", "555-0101",
                "frontdesk@riverbend-dojo.example", "https://www.riverbend-dojo.example.com/"}) {
            assertEquals(line, findText(home.getWindow().getDecorView(), line).getText().toString());
        }

        // The first tap on Call only requests CALL_PHONE. Granting it and delivering
        // onRequestPermissionsResult by hand is what lets the next tap start ACTION_CALL.
        clickText(home, "Call us:");
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(home).getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, request.requestedPermissions);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertStarts(home, "Call us:", Intent.ACTION_CALL, "tel:555-0101");

        assertStarts(home, "Email us:", Intent.ACTION_SENDTO, "mailto:frontdesk@riverbend-dojo.example");
        assertStarts(home, "Open map", Intent.ACTION_VIEW,
                "https://maps.google.co.in/maps?q=" + Uri.encode("Riverbend Dojo, 100 Example Street Suite 4, Riverbend Texas"));
        assertStarts(home, "Website:", Intent.ACTION_VIEW, "https://www.riverbend-dojo.example.com/");
    }

    @Test
    public void aStudioWithoutASecondAddressLineHidesItAndTheCardsOwnLinesActAsItsButtons() {
        HomeActivity home = homeOf(SAM);
        waitForMenuSettings(home);
        // The permission is granted up front here, so the first tap on the phone number starts the
        // call directly.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(home, R.id.referrals);
        waitForText(home, "Northgate Taekwondo Center");
        // With no second address line the view is GONE, yet the map query keeps its separator:
        // "2200 Sample Avenue , Northgate Texas", with a space before the comma.
        assertEquals(View.GONE, home.findViewById(R.id.addressTwo).getVisibility());

        assertStarts(home, "2200 Sample Avenue", Intent.ACTION_VIEW,
                "https://maps.google.co.in/maps?q=" + Uri.encode("Northgate Taekwondo Center, 2200 Sample Avenue , Northgate Texas"));
        assertStarts(home, "555-0102", Intent.ACTION_CALL, "tel:555-0102");
        assertStarts(home, "hello@northgate-tkd.example", Intent.ACTION_SENDTO, "mailto:hello@northgate-tkd.example");
        assertStarts(home, "https://www.northgate-tkd.example.com/", Intent.ACTION_VIEW,
                "https://www.northgate-tkd.example.com/");
    }

    @Test
    public void anAddressWithAPercentAndAHashMapsWholeAndAWebsiteWithoutASchemeOpensOverHttp() {
        HomeActivity home = homeOf("{\"locationID\":\"103\",\"contactID\":\"5005\",\"name\":\"Casey Fernwood\"}");
        waitForMenuSettings(home);
        click(home, R.id.referrals);
        waitForText(home, "Fern Hollow Karate Studio");

        // getQueryParameter decodes the query, so matching the whole address proves the % and #
        // were encoded, not cut off at the # or read as an escape.
        clickText(home, "Open map");
        assertEquals("Fern Hollow Karate Studio, 45 Placeholder Road c/o 100% Fitness #2, Fern Hollow Oregon",
                nextStarted(home).getData().getQueryParameter("q"));
        assertStarts(home, "www.fernhollow-karate.example.com", Intent.ACTION_VIEW,
                "http://www.fernhollow-karate.example.com");
    }
}
