/*
 * Runs the announcements flow under Robolectric: a signed-in member's Home list, a tap that starts
 * the detail screen with the announcement's id in the key_data extra, and the detail's WebView
 * body. The body helper reads what the WebView last received through loadDataWithBaseURL. A null
 * result means nothing has been loaded yet or the load failed, so the tests poll it with idleUntil
 * rather than asserting at once. The last test stops the inherited server before opening a detail,
 * so that screen's request cannot succeed.
 */
package com.solridor.studentapp.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Announcements: the Home tab's list of the studio's announcements and the detail screen a tap
 * opens.
 */
public class AnnouncementsDetailActivityTest extends StandInTest {

    /**
     * Gives null when the WebView has had no loadDataWithBaseURL call, otherwise the HTML string
     * from the most recent such call.
     */
    private static String body(AnnouncementsDetailActivity detail) {
        WebView web = (WebView) detail.findViewById(R.id.webview);
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? null
                : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void theHomeTabListsTheStudiosAnnouncementsAndATapShowsItsBody() {
        HomeActivity home = signIn();
        waitForText(home, "Belt testing on January 16");
        ((RecyclerView) home.findViewById(R.id.recyclerView)).scrollToPosition(2);
        // The list is scrolled to position 2 just before this wait because RecyclerView binds rows
        // only near its visible window, so the third announcement's title could otherwise not be
        // found.
        waitForText(home, "New sparring gear at the front desk");
        clickText(home, "Holiday schedule");

        Intent intent = nextStarted(home);
        // 402 is the id the tapped Holiday schedule row puts in key_data; the default 0 would mean
        // the extra was missing.
        assertEquals(402, intent.getIntExtra("key_data", 0));
        final AnnouncementsDetailActivity detail = open(intent);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return body(detail) != null;
            }
        });
        assertEquals("<p>The dojo is closed December 24 to 26. Open mat on December 28 and 29 from 10 AM to noon.</p>",
                body(detail));
        assertTrue(shows(detail, detail.getString(R.string.announcement_detail)));
    }

    @Test
    public void aMemberSeesOnlyTheAnnouncementsOfTheirOwnStudio() {
        HomeActivity home = homeOf(SAM);
        waitForText(home, "Welcome to Northgate");
        // Sam's Home shows his Northgate announcement but not Riverbend's, and dataNotFound
        // staying GONE shows the list was still treated as non-empty.
        assertFalse(shows(home, "Holiday schedule"));
        assertEquals(View.GONE, home.findViewById(R.id.dataNotFound).getVisibility());
    }

    @Test
    public void aDetailThatCannotBeLoadedToastsAndLeavesTheBodyBlank() {
        storeUser("{\"locationID\":\"101\",\"contactID\":\"5001\"}");
        // With the server stopped, opening detail 401 must fail. The screen should show the
        // connection toast, load no body and hide its progress view again.
        server.stop();
        AnnouncementsDetailActivity detail = open(new Intent(
                RuntimeEnvironment.getApplication(), AnnouncementsDetailActivity.class).putExtra("key_data", 401));
        waitForToast("Unable to reach the server. Please check your internet connection.");
        // Null here means loadDataWithBaseURL was never called after the failure.
        assertNull(body(detail));
        assertEquals(View.GONE, detail.findViewById(R.id.progress).getVisibility());
    }
}
