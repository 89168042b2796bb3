/*
 * Builds the email-check screen: it validates the email field and, on a valid tap of the button,
 * hands a parameter map to the CheckEmailActivity controller's checkEmail. Validation happens in
 * two places with the same rule, when the field loses focus and again when the button is tapped,
 * and both set or clear the error state on the StyleInput. setActionListeners uses the fields that
 * initView fills in, so it must run after onCreate.
 */
package com.solridor.studentapp.view;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.CheckEmailActivity;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.StyleInput;

import java.util.HashMap;

public class CheckEmailActivityView extends BaseView {

    Button checkEmailButton;
    StyleInput emailAddress;

    public CheckEmailActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        initView();
    }

    public void initView() {
        checkEmailButton = (Button) findViewById(R.id.btnCheckEmail);
        emailAddress = (StyleInput) findViewById(R.id.editEmail);
    }

    @Override
    protected void setActionListeners() {
        // Validation runs only when focus leaves the field, so the error appears after the user
        // moves on, not on every keystroke.
        emailAddress.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The text is trimmed before matching, so surrounding spaces do not fail the
                    // pattern; an empty field does not match and shows the error.
                    String email = emailAddress.getEditText().getText().toString().trim();
                    if (!(android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
                        emailAddress.setError(true);
                        // The null icon argument shows the message without an error drawable, next
                        // to the StyleInput's own error styling.
                        emailAddress.getEditText().setError("Email address not correct .", null);
                    } else if (android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        emailAddress.setError(false);
                    }
                }
            }
        });

        checkEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When validation fails, validateFields has already marked the field, and nothing
                // is sent to the controller.
                if (validateFields()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("action", "checkEmail");
                    // The trimmed text that validateFields checked is sent.
                    params.put("emailAddress", emailAddress.getEditText().getText().toString().trim());
                    params.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
                    ((CheckEmailActivity) controller).checkEmail(params);
                }
            }
        });
    }

    /**
     * Returns true only when the trimmed text matches Patterns.EMAIL_ADDRESS, setting or clearing
     * the field's error as a side effect.
     */
    private boolean validateFields() {
        boolean isFilled = true;
        String email = emailAddress.getEditText().getText().toString().trim();
        if (!(android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
            isFilled = false;
            emailAddress.setError(true);
            emailAddress.getEditText().setError("Email address not correct .", null);
        } else if (android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailAddress.setError(false);
        }
        return isFilled;
    }

    /**
     * Returns the untrimmed field text.
     */
    public String getEmailAddress() {
        return emailAddress.getEditText().getText().toString();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_check_email_activity;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }
}
