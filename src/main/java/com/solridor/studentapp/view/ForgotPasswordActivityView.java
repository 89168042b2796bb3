/*
 * Collects an email address and requests a password reset through ForgotPasswordActivity. The
 * field can be pre-filled from the "key_data" intent extra. The address is checked against the
 * platform email pattern when the field loses focus and again when Reset is pressed. Only an
 * address that passes is sent, in a map with "action" set to "forgot", the address, and an access
 * key.
 */
package com.solridor.studentapp.view;

import android.util.Patterns;
import android.view.View;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.ForgotPasswordActivity;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.StyleInput;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordActivityView extends BaseView {

    Button resetPasswordButton;
    StyleInput emailAddressEditText;
    ImageView appLogo;

    public ForgotPasswordActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_forgot_password_activity;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected void onCreate() {
        initView();
    }

    public void initView() {
        appLogo = (ImageView) findViewById(R.id.appLogo);
        resetPasswordButton = (Button) findViewById(R.id.btnReset);
        emailAddressEditText = (StyleInput) findViewById(R.id.editEmail);
        // Pre-fills the address passed in by the caller, for example from the login screen.
        if (getBaseActivity().getIntent().hasExtra("key_data")) {
            emailAddressEditText.getEditText().setText(getBaseActivity().getIntent().getStringExtra("key_data"));
        }
    }

    @Override
    protected void setActionListeners() {

        // Checks as soon as the field loses focus, so the error appears before the user presses
        // Reset.
        emailAddressEditText.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // A field gaining focus is not checked, so an error already shown stays until the
                // field loses focus again.
                if (!hasFocus) {
                    String email = emailAddressEditText.getEditText().getText().toString().trim();
                    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        emailAddressEditText.setError(true);
                        emailAddressEditText.getEditText().setError("Email address not correct .", null);
                    } else if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        emailAddressEditText.setError(false);
                    }
                }
            }
        });

        resetPasswordButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks again on click, because focus-loss checking does not run if the field
                // never lost focus.
                if (validateFields()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("action", "forgot");
                    // The map carries the trimmed text that validateFields checked.
                    map.put("emailAddress", emailAddressEditText.getEditText().getText().toString().trim());
                    map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
                    ((ForgotPasswordActivity)controller).forgotPassword(map);
                }
            }

        });
    }

    /**
     * This is use for validate the input fields
     *
     * @return true(if success) else false(failure)
     */
    private boolean validateFields() {
        // Trimming lets leading or trailing spaces pass the check; on failure both the StyleInput
        // error state and the inner EditText error message are set, and on success only the
        // StyleInput state is cleared.
        String email = emailAddressEditText.getEditText().getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailAddressEditText.setError(true);
            emailAddressEditText.getEditText().setError("Email address not correct .", null);
            return false;
        } else {
            emailAddressEditText.setError(false);
            return true;
        }
    }

}
