/*
 * Verifies the Payments History list. A payment posted straight to the API appears first, dated
 * today in the device's zone, and older payments follow newest first. A member with no payments
 * sees an empty list and a message. row scrolls to a position and joins description, amount and
 * date with " | ", so each row is compared as one string.
 */
package com.solridor.studentapp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.activity.HomeActivity;

import org.junit.Test;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/**
 * The member's payments from the drawer, newest first, with local dates.
 */
public class PaymentHistoryFragmentTest extends StandInTest {

    private static String row(RecyclerView list, int position) {
        // Only bound rows have view holders, so scrolling first keeps
        // findViewHolderForAdapterPosition from returning null for rows off screen.
        list.scrollToPosition(position);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return text(row, R.id.paymentDescription) + " | " + text(row, R.id.amount) + " | " + text(row, R.id.date);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void thePaymentJustMadeComesFirstWithItsLocalDate() throws IOException {
        // This zone is well ahead of UTC, so for part of each day a UTC rendering would show a
        // different day. Matching today's local date therefore checks the local conversion.
        inTimeZone("Pacific/Auckland");
        // The payment is posted as a form body to the API URL from the system property before any
        // sign-in, so the list must load it from the server.
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty("api.url")).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("action=processPayment&accessAPIKey=YOUR_ACCESS_API_KEY&locationID=101"
                + "&contactID=5001&salesPageID=702&amount=45&items="
                + URLEncoder.encode("[{\"itemID\":\"7021\",\"quantity\":1}]", "UTF-8")).getBytes("UTF-8"));
        assertEquals(200, post.getResponseCode());
        // Uses the same pattern and US locale as the row, in the default zone set above.
        String today = new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(new Date());

        HomeActivity home = signIn();
        openDrawerItem(home, "Payments History");
        waitForText(home, "Belt Testing Day");
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerView);
        // Amount 45 is shown as $45.00 followed by the payment method.
        assertEquals("Belt Testing Day | $45.00 Card | " + today, row(list, 0));
        assertEquals("Monthly Unlimited, November | $129.00 Card | Nov 02, 2026", row(list, 1));
        assertEquals("Monthly Unlimited, October | $129.00 Cash | Oct 02, 2026", row(list, 2));
        assertEquals("Monthly Unlimited | $168.99 Card | Sep 02, 2026", row(list, 3));
    }

    @Test
    public void aMemberWithoutPaymentsIsToldSo() {
        HomeActivity home = homeOf("{\"locationID\":\"101\",\"contactID\":\"5004\",\"name\":\"Morgan Fairlane\"}");
        openDrawerItem(home, "Payments History");
        waitForText(home, "No payments found");
        // The empty-list text is the only thing shown, with no rows bound.
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildCount());
    }
}
