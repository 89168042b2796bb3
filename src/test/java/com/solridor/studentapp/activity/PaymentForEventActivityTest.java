/*
 * Drives checkout from the cart through the payment screen to the receipt, using the helpers
 * inherited from StandInTest. pay taps Pay and follows the started intent to the receipt.
 * assertOpens taps a receipt button and checks the browser intent it starts. cart builds an
 * AddCartEventActivity straight from a sales page ID instead of navigating to it. The first test
 * reaches the cart through the drawer, edits it and pays; the second compares what a membership
 * receipt and an event receipt offer afterwards.
 */
package com.solridor.studentapp.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonParser;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.entity.EventEntity;
import com.solridor.studentapp.entity.PaymentResponseEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checkout: the cart's rows and total, paying at the stand-in, and the receipt's follow-ups.
 */
public class PaymentForEventActivityTest extends StandInTest {

    /**
     * Pays the cart and opens the receipt that the payment starts.
     */
    private static PaymentResponseActivity pay(PaymentForEventActivity payment, String message) {
        // The receipt must be started with the payment message inside its key_data parcel, and the
        // payment screen must already be finishing when it does.
        click(payment, R.id.pay);
        Intent receipt = nextStarted(payment);
        assertEquals(PaymentResponseActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals(message, ((PaymentResponseEntity) receipt.getParcelableExtra("key_data")).getMessage());
        assertTrue(payment.isFinishing());
        return open(receipt);
    }

    private static void assertOpens(PaymentResponseActivity receipt, int button, String url) {
        click(receipt, button);
        Intent browser = shadowOf(receipt).getNextStartedActivity();
        // Action and data are joined into one string, so a failed assertion shows both values at
        // once.
        assertEquals(Intent.ACTION_VIEW + " " + url, browser.getAction() + " " + browser.getDataString());
    }

    /**
     * The cart of a sales page, opened with the extras the Events and Membership lists pass.
     */
    private static AddCartEventActivity cart(String salesPageID, boolean fromMemberScreen, String item) {
        // The user is stored before the cart is built, so it already exists when setup() runs the
        // activity's lifecycle.
        storeUser("{\"locationID\":\"101\",\"contactID\":\"5001\"}");
        EventEntity event = new EventEntity();
        // The event carries only a salesPageID. The fromMemberScreen extra is what the second test
        // varies to compare the receipts.
        event.loadJson(new JsonParser().parse("{\"salesPageID\":\"" + salesPageID + "\"}"));
        AddCartEventActivity cart = Robolectric.buildActivity(AddCartEventActivity.class, new Intent()
                .putExtra("key_data", event).putExtra("fromMemberScreen", fromMemberScreen)).setup().get();
        AddCartEventActivityTest.choose(cart, item, 0, 0, 0);
        click(cart, R.id.proceed);
        return cart;
    }

    @Test
    public void aMembershipIsPaidForTheTotalLeftAfterADeletedRowAndOffersItsFollowUps() {
        HomeActivity home = signIn();
        openDrawerItem(home, "Start A Membership");
        clickText(home, "More info");
        AddCartEventActivity cart = open(nextStarted(home));
        AddCartEventActivityTest.choose(cart, "First month", 0, 0, 0);
        AddCartEventActivityTest.choose(cart, "Uniform", 1, 2, 0);
        AddCartEventActivityTest.applyCoupon(cart, "TEAM15", "Coupon Applied: You are saving 15%");
        click(cart, R.id.proceed);

        PaymentForEventActivity payment = open(nextStarted(cart));
        // Worked total: 129.00 + 39.99 = 168.99, and the 15% coupon leaves 168.99 × 0.85 =
        // 143.6415, shown as $143.64.
        for (String text : new String[]{"First month", "1 x $129.00", "Uniform", "1 x $39.99", "-> Color: Black",
                "-> Size: 1", "Total: $143.64"}) {
            assertTrue(text, shows(payment, text));
        }
        View row = findText(payment.getWindow().getDecorView(), "Uniform");
        // The climb from the label to the enclosing swipeLayout makes sure the delete button
        // pressed is the Uniform row's own.
        while (row.getId() != R.id.swipeLayout) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.deleteComment).performClick();
        // Without the uniform, 129.00 × 0.85 = 109.65 remains, which shows the coupon still
        // applies after a row is removed.
        waitForText(payment, "Total: $109.65");
        assertFalse(shows(payment, "Uniform"));

        PaymentResponseActivity receipt = pay(payment, "Payment of $109.65 received. Thank you!");
        assertOpens(receipt, R.id.scheduleYourFirstSession, "https://schedule.example.com/riverbend-dojo");
        assertOpens(receipt, R.id.completeYourMemberShip, "https://forms.example.com/riverbend-dojo/agreement");
        assertOpens(receipt, R.id.tellAboutYourself, "https://forms.example.com/riverbend-dojo/intake");
        // Dismiss must reopen HomeActivity with CLEAR_TASK and NEW_TASK together, so home starts a
        // fresh task without the earlier screens, and the receipt must finish.
        click(receipt, R.id.dismiss);
        Intent back = shadowOf(receipt).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, back.getFlags());
        assertTrue(receipt.isFinishing());
    }

    @Test
    public void followUpsWithoutAUrlAreHiddenAndAnEventOffersNone() {
        // Page 802 is opened as if from the membership list. Its receipt hides the two follow-ups
        // that have no URL and keeps only the intake form.
        PaymentForEventActivity family = open(nextStarted(cart("802", true, "Family plan, first month")));
        PaymentResponseActivity receipt = pay(family, "Payment of $219.00 received. Thank you!");
        assertEquals(View.GONE, receipt.findViewById(R.id.scheduleYourFirstSession).getVisibility());
        assertEquals(View.GONE, receipt.findViewById(R.id.completeYourMemberShip).getVisibility());
        assertOpens(receipt, R.id.tellAboutYourself, "https://forms.example.com/riverbend-dojo/family-intake");

        // Page 702 is opened as if from the events list. Here the whole membership block of the
        // receipt is GONE, not just single buttons.
        PaymentForEventActivity testing = open(nextStarted(cart("702", false, "Testing fee")));
        receipt = pay(testing, "Payment of $45.00 received. Thank you!");
        assertEquals(View.GONE, receipt.findViewById(R.id.memberLayout).getVisibility());
    }
}
