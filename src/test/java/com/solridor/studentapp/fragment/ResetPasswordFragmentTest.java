/*
 * Tests Reset Password from the drawer: local checks for empty and mismatched fields, the server's
 * check of the old password, and how a change affects later sign-ins. update fills the three
 * fields and clicks Update. signInWith builds a fresh LoginActivity and signs in with the test
 * account's email and a given password. The first test ends by signing in with both passwords, so
 * it depends on the server keeping the change.
 */
package com.solridor.studentapp.fragment;

import android.content.Intent;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.activity.LoginActivity;
import com.solridor.studentapp.components.StyleInput;
import com.solridor.studentapp.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reset Password from the drawer: the member changes the password the next sign-in needs.
 */
public class ResetPasswordFragmentTest extends StandInTest {

    private static HomeActivity openResetPassword() {
        HomeActivity home = signIn();
        openDrawerItem(home, "Reset Password");
        // The toolbar title confirms the drawer opened this screen before any field is typed.
        assertEquals(home.getString(R.string.reset_password), home.getToolbarText().getText().toString());
        return home;
    }

    private static void update(HomeActivity home, String old, String fresh, String confirm) {
        type(home, R.id.editOldPassword, old);
        type(home, R.id.editNewPassword, fresh);
        type(home, R.id.editConfirmPassword, confirm);
        // The local refusals are read right after this call, so they must be raised during the
        // click itself.
        home.findViewById(R.id.btnUpdate).performClick();
    }

    private static LoginActivity signInWith(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editEmail, EMAIL);
        type(login, R.id.editPassword, password);
        click(login, R.id.btnLogin);
        return login;
    }

    @Test
    public void theRightOldPasswordChangesItAndThenOnlyTheNewOneSignsIn() {
        HomeActivity home = openResetPassword();
        update(home, PASSWORD, "kata2027", "kata2027");
        waitForToast(home.getString(R.string.password_updated_message));
        // A successful update empties all three fields.
        for (int id : new int[]{R.id.editOldPassword, R.id.editNewPassword, R.id.editConfirmPassword}) {
            assertEquals("", ((StyleInput) home.findViewById(id)).getEditText().getText().toString());
        }

        // With the stored user cleared, both sign-ins below start from no session.
        AppConfig.getInstance().clear();
        LoginActivity login = signInWith(PASSWORD);
        waitForToast("The email address or password is not correct.");
        // A refused sign-in starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
        Intent next = nextStarted(signInWith("kata2027"));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyMismatchedAndWrongOldPasswordsAreRefusedWithTheirMessages() {
        HomeActivity home = openResetPassword();
        update(home, PASSWORD, "kata2027", "");
        // Empty confirmation is refused locally.
        assertEquals("Please fill in all fields.", ShadowToast.getTextOfLatestToast());
        update(home, PASSWORD, "kata2027", "kata2028");
        assertEquals("New password and confirmation do not match.", ShadowToast.getTextOfLatestToast());
        // The progress bar is not showing after either local refusal.
        assertFalse(home.findViewById(R.id.progress).isShown());

        update(home, "wrong", "kata2027", "kata2027");
        waitForToast("The current password is not correct.");
        // The server rejects a wrong old password, and the field keeps the typed value.
        assertEquals("wrong", ((StyleInput) home.findViewById(R.id.editOldPassword)).getEditText().getText().toString());
    }
}
