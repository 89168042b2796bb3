/*
 * Covers the password reset screen as reached from LoginActivity, including that the email typed
 * at login is copied into the reset form. A known email gets the sent-link toast and the screen
 * finishes. A malformed one is flagged on the field with no progress or toast. An unknown one gets
 * the no-account toast while the screen stays open.
 */
package com.solridor.studentapp.activity;

import android.content.Intent;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.components.StyleInput;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Forgot password, opened from the login screen with the typed email carried over.
 */
public class ForgotPasswordActivityTest extends StandInTest {

    private static ForgotPasswordActivity openFromLogin(String email) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editEmail, email);
        click(login, R.id.forgotPassword);
        Intent intent = nextStarted(login);
        // Confirms the tap started the reset screen before opening it.
        assertEquals(ForgotPasswordActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    @Test
    public void theDemoEmailGetsTheSentAnswerAndTheScreenCloses() {
        ForgotPasswordActivity forgot = openFromLogin(EMAIL);
        assertEquals(EMAIL, ((StyleInput) forgot.findViewById(R.id.editEmail)).getEditText().getText().toString());
        click(forgot, R.id.btnReset);
        waitForToast("We sent a link to set your password to " + EMAIL + ".");
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void anInvalidEmailIsMarkedAndNotSentAndAnUnknownOneShowsTheAnswer() {
        ForgotPasswordActivity forgot = openFromLogin("demo.member@");
        StyleInput field = (StyleInput) forgot.findViewById(R.id.editEmail);
        forgot.findViewById(R.id.btnReset).performClick();
        // The error sits on the EditText inside StyleInput. The progress view staying hidden and
        // the absent toast show that no request went out for the malformed address.
        assertEquals("Email address not correct .", field.getEditText().getError().toString());
        assertFalse(forgot.findViewById(R.id.progress).isShown());
        assertNull(ShadowToast.getTextOfLatestToast());

        type(forgot, R.id.editEmail, "nobody@studio.example");
        click(forgot, R.id.btnReset);
        waitForToast("No account uses this email address.");
        assertFalse(forgot.isFinishing());
    }
}
