/*
 * Exercises the event cart screen end to end against the seeded server. Each test signs in, taps
 * the Events tab's More info button, and then works the items, the option dialog and the coupon
 * checks, up to what is passed on to payment. openCampCart waits for a known item, so every test
 * starts on a filled cart. choose and applyCoupon each idle until the screen reflects their
 * action.
 */
package com.solridor.studentapp.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Spinner;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.entity.AddCartEntity;
import com.solridor.studentapp.entity.PageItemEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart of an event page: its items, the shirt dialog and the coupon check.
 */
public class AddCartEventActivityTest extends StandInTest {

    /**
     * Opens the first page of Home's Events tab, as its More info button does.
     */
    private static AddCartEventActivity openCampCart() {
        HomeActivity home = signIn();
        click(home, R.id.events);
        clickText(home, "More info");
        AddCartEventActivity cart = open(nextStarted(home));
        // Waiting for this item ensures the page's items have loaded before any test touches the
        // list.
        waitForText(cart, "Camp T-shirt");
        return cart;
    }

    /**
     * Taps the item's row and, in the dialog it opens, picks the options at these positions and
     * adds extra to the quantity before Done.
     */
    static void choose(AddCartEventActivity cart, String item, int colour, int size, int extra) {
        clickText(cart, item);
        // The option dialog is a DialogFragment, found by the tag the cart shows it under; its
        // spinners and buttons are then driven directly.
        View dialog = ((DialogFragment) cart.getSupportFragmentManager().findFragmentByTag("")).getView();
        ((Spinner) dialog.findViewById(R.id.colorSpinner)).setSelection(colour);
        ((Spinner) dialog.findViewById(R.id.sizeSpinner)).setSelection(size);
        // Each plus tap adds one to a quantity that starts at 1, so extra 1 gives the quantity 2
        // asserted later.
        for (int i = 0; i < extra; i++) {
            dialog.findViewById(R.id.plus).performClick();
        }
        dialog.findViewById(R.id.done).performClick();
        // Idle so the cart row shows the chosen options before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void applyCoupon(AddCartEventActivity cart, String code, String answer) {
        type(cart, R.id.couponCode, code);
        click(cart, R.id.sendCoupon);
        // Waits for this exact reply text, so a different answer fails by timeout.
        waitForText(cart, answer);
    }

    @Test
    public void aShirtWithItsColourSizeAndCouponGoesOnToPayment() {
        AddCartEventActivity cart = openCampCart();
        assertTrue(shows(cart, "Winter Sparring Camp"));
        for (String text : new String[]{"Camp registration", "$ 79.00", "$ 18.50", "Mouth guard", "$ 6.00"}) {
            assertTrue(text, shows(cart, text));
        }
        // Proceeding with nothing chosen must be refused with a toast.
        click(cart, R.id.proceed);
        assertEquals("Please select atleast one item.", ShadowToast.getTextOfLatestToast());

        // Colour position 1 and size position 2 come out as Black and L, as the next two checks
        // confirm.
        choose(cart, "Camp T-shirt", 1, 2, 1);
        assertTrue(shows(cart, "-> Color: Black"));
        assertTrue(shows(cart, "-> Size: L"));
        applyCoupon(cart, "SAVE10", "Coupon Applied: You are saving $10.00");

        click(cart, R.id.proceed);
        Intent payment = nextStarted(cart);
        assertEquals(PaymentForEventActivity.class.getName(), payment.getComponent().getClassName());
        AddCartEntity sent = payment.getParcelableExtra("key_data");
        // The extra carries the page, the single chosen item with its options, and the coupon
        // result; fields are joined into strings so one assertion shows them all.
        assertEquals("701", sent.getEntity().getSalesPageID());
        assertEquals(1, sent.getList().size());
        PageItemEntity shirt = sent.getList().get(0);
        assertEquals("7012 x2 Black L", shirt.getItemID() + " x" + shirt.getQuantity() + " "
                + shirt.getColorName() + " " + shirt.getSizeValue());
        // SAVE10 is an amount-off coupon, so both flags are true and the coupon amount is 10.0.
        assertEquals("SAVE10 true true 10.0", sent.getCouponCode() + " " + sent.isHasCouponCode() + " "
                + sent.isHasAmountOff() + " " + sent.getCouponAmount());
    }

    @Test
    public void aPercentCouponShowsItsSavingAndAnUnknownOneIsRefusedAndThenDoesNotCount() {
        AddCartEventActivity cart = openCampCart();
        applyCoupon(cart, "TEAM15", "Coupon Applied: You are saving 15%");
        // The refused code must replace the accepted one. With 15% still applied, the $79.00
        // registration would total $67.15, but payment shows $79.00.
        applyCoupon(cart, "SAVE99", "Invalid coupon code.");
        // Positions 0, 0 and no extra keep the first options and a quantity of 1.
        choose(cart, "Camp registration", 0, 0, 0);

        click(cart, R.id.proceed);
        PaymentForEventActivity payment = open(nextStarted(cart));
        assertTrue(shows(payment, "Total: $79.00"));
    }

    @Test
    public void aCodeEditedAfterItsCheckDoesNotCarryTheCheckedDiscount() {
        AddCartEventActivity cart = openCampCart();
        applyCoupon(cart, "TEAM15", "Coupon Applied: You are saving 15%");
        // Typed without tapping send, so this code is never checked, and the earlier 15% result
        // must not carry over to it.
        type(cart, R.id.couponCode, "SAVE99");
        choose(cart, "Camp registration", 0, 0, 0);

        click(cart, R.id.proceed);
        PaymentForEventActivity payment = open(nextStarted(cart));
        assertTrue(shows(payment, "Total: $79.00"));
    }
}
