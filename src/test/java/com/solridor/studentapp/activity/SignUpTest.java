/*
 * Walks sign-up from the login screen through studio selection, the email check and the
 * registration form, then signs in again with the new account. pick waits on the spinners until
 * they list and select a name. openNext checks which activity the previous screen started and
 * opens it. fill types one fixed person with a chosen phone. The second test covers two refusals:
 * a known email goes to login instead of the form, and an empty field stops the submit. The third
 * builds a StyleInput from a bare attribute set.
 */
package com.solridor.studentapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.components.StyleInput;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Sign-up from the login screen: the studio picker, the email check and the registration form.
 */
public class SignUpTest extends StandInTest {

    /**
     * Waits for the spinner to list the name, then picks it.
     */
    private static void pick(Activity activity, int id, final String name) {
        // The first wait finds the name and selects it, retrying until the adapter lists it. The
        // second wait holds until the selection has taken effect, before the next pick reads the
        // spinners.
        final Spinner spinner = (Spinner) activity.findViewById(id);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < spinner.getCount(); i++) {
                    // Items are compared with equals against the string, so the adapter's items
                    // must equal the plain names. A spinner whose count stays at zero never
                    // matches and keeps the wait going.
                    if (name.equals(spinner.getItemAtPosition(i))) {
                        spinner.setSelection(i);
                        return true;
                    }
                }
                return false;
            }
        });
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.equals(spinner.getSelectedItem());
            }
        });
    }

    /**
     * Asserting the class name first makes a wrong route fail here, with a clear message, rather
     * than later in the test.
     */
    private static <T extends Activity> T openNext(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    private static void fill(Activity activity, String phone) {
        type(activity, R.id.editFirstName, "Avery");
        type(activity, R.id.editLastName, "Linden");
        type(activity, R.id.editEmail, "avery.linden@example.org");
        type(activity, R.id.editPassword, "avery5678");
        // Phone is the only field the tests vary. The empty phone in the second test is the one
        // missing field that makes the form refuse.
        type(activity, R.id.editPhone, phone);
    }

    private static String shownName(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void aNewMemberRegistersAtThePickedStudioAndCanThenSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register);
        SelectStudiosActivity studios = openNext(login, SelectStudiosActivity.class);
        pick(studios, R.id.countrySpinner, "United States");
        pick(studios, R.id.stateSpinner, "Oregon");
        // The counts are read after each pick: 3 entries in the state spinner and 2 in the
        // location spinner.
        assertEquals(3, ((Spinner) studios.findViewById(R.id.stateSpinner)).getCount());
        pick(studios, R.id.locationSpinner, "Fern Hollow Karate Studio");
        assertEquals(2, ((Spinner) studios.findViewById(R.id.locationSpinner)).getCount());
        CheckEmailActivity check = openNext(studios, CheckEmailActivity.class);
        type(check, R.id.editEmail, "avery.linden@example.org");
        click(check, R.id.btnCheckEmail);
        RegistrationActivity form = openNext(check, RegistrationActivity.class);
        fill(form, "555-0199");
        click(form, R.id.btnSignUp);
        HomeActivity home = openNext(form, HomeActivity.class);
        assertEquals("Avery Linden", shownName(home));
        // The stored location 103 belongs to the picked studio; the ContactUs test shows the same
        // location as Fern Hollow Karate Studio.
        assertEquals("103", AppConfig.getInstance().getAppUserEntity().getLocationID());

        // Clearing the stored user and building a fresh LoginActivity shows the account was
        // registered, not just held in memory.
        AppConfig.getInstance().clear();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editEmail, "avery.linden@example.org");
        type(login, R.id.editPassword, "avery5678");
        click(login, R.id.btnLogin);
        assertEquals("Avery Linden", shownName(openNext(login, HomeActivity.class)));
    }

    @Test
    public void aKnownEmailOpensLoginFilledInAndAFormWithAFieldMissingIsRefused() {
        CheckEmailActivity check = Robolectric.buildActivity(CheckEmailActivity.class).setup().get();
        type(check, R.id.editEmail, "morgan.fairlane@studio.example");
        click(check, R.id.btnCheckEmail);
        LoginActivity login = openNext(check, LoginActivity.class);
        // An email that already has an account opens login with that email already typed into the
        // field.
        assertEquals("morgan.fairlane@studio.example",
                ((StyleInput) login.findViewById(R.id.editEmail)).getEditText().getText().toString());

        RegistrationActivity form = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        fill(form, "");
        form.findViewById(R.id.btnSignUp).performClick();
        // The refusal is a toast, and the progress indicator stays hidden.
        assertEquals("Please fill in all fields.", ShadowToast.getTextOfLatestToast());
        assertFalse(form.findViewById(R.id.progress).isShown());
    }

    @Test
    public void aFormFieldDeclaredWithoutAKindStillInflatesWithItsHint() {
        // The attribute set holds only inputHint. The view must still inflate and pass the hint to
        // its EditText.
        StyleInput input = new StyleInput(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.inputHint, "First name").build());
        assertEquals("First name", input.getEditText().getHint().toString());
    }
}
