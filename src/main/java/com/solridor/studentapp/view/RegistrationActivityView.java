/*
 * Collects first name, last name, email, password and phone from five StyleInput fields. On a
 * sign-up tap it validates them and hands a "register" request map to the RegistrationActivity
 * controller. The listener uses signUpButton, which initView assigns, so onCreate must have run
 * before setActionListeners. The studio id is read from preferences at tap time, with a default
 * when no pick was stored.
 */
package com.solridor.studentapp.view;

import android.util.Patterns;
import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.utilities.PreferenceUtility;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.RegistrationActivity;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.StyleInput;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-up form. Checks that every field is filled and the email looks valid, then registers
 * through RegistrationActivity at the studio kept as "signUpLocationID" by the studio picker.
 */
public class RegistrationActivityView extends BaseView {

    StyleInput firstName, lastName, emailAddress, password, phone;
    Button signUpButton;

    public RegistrationActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        initView();
    }

    private void initView() {
        firstName = (StyleInput) findViewById(R.id.editFirstName);
        lastName = (StyleInput) findViewById(R.id.editLastName);
        emailAddress = (StyleInput) findViewById(R.id.editEmail);
        password = (StyleInput) findViewById(R.id.editPassword);
        phone = (StyleInput) findViewById(R.id.editPhone);
        signUpButton = (Button) findViewById(R.id.btnSignUp);
    }

    @Override
    protected void setActionListeners() {
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless validateFields passes, and each failure has already shown
                // its own toast.
                if (validateFields()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("action", "register");
                    map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
                    // Read on every tap, so the latest stored studio pick is the one sent.
                    map.put("locationID", PreferenceUtility.getString(getBaseActivity(), "signUpLocationID", ""));
                    map.put("firstName", getText(firstName));
                    map.put("lastName", getText(lastName));
                    map.put("emailAddress", getText(emailAddress));
                    // The password is read untrimmed, unlike the other fields, so spaces around it
                    // are sent as typed.
                    map.put("password", password.getEditText().getText().toString());
                    map.put("phone", getText(phone));
                    ((RegistrationActivity) controller).registration(map);
                }
            }
        });
    }

    private String getText(StyleInput input) {
        return input.getEditText().getText().toString().trim();
    }

    /**
     * Shows a toast for the first problem found and returns false; true when the form can be sent.
     */
    private boolean validateFields() {
        // Emptiness is checked first, so an empty email gets the fill-in toast rather than the
        // format toast.
        if (getText(firstName).isEmpty() || getText(lastName).isEmpty() || getText(emailAddress).isEmpty()
                || password.getEditText().getText().toString().isEmpty() || getText(phone).isEmpty()) {
            showToast("Please fill in all fields.");
            return false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(getText(emailAddress)).matches()) {
            showToast("Email address not correct.");
            return false;
        }
        return true;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_registration_activity;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }
}
