/*
 * Binds the sign-in screen and wires its three actions. onCreate runs initView first, so the
 * fields exist before setActionListeners attaches the clicks. The login click runs validateFields
 * and only then builds the request; the other two clicks open other activities without any check.
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.ForgotPasswordActivity;
import com.solridor.studentapp.activity.LoginActivity;
import com.solridor.studentapp.activity.SelectStudiosActivity;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.StyleInput;
import com.solridor.studentapp.components.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in form: email (pre-filled from the "key_data" extra) and password, with links to the
 * password reset and to sign-up. A filled form goes to LoginActivity.login as a request map.
 */
public class LoginActivityView extends BaseView {

    /**
     * Bound in initView; each click handler reads them at click time, not at creation.
     */
    StyleInput emailAddress, password;
    Button loginButton;
    TextView forgotPassword, register;

    public LoginActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_login_activity;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected void onCreate() {
        initView();
    }

    private void initView() {
        emailAddress = (StyleInput) findViewById(R.id.editEmail);
        password = (StyleInput) findViewById(R.id.editPassword);
        loginButton = (Button) findViewById(R.id.btnLogin);
        forgotPassword = (TextView) findViewById(R.id.forgotPassword);
        register = (TextView) findViewById(R.id.register);
        // Pre-fills the address the caller already knows, for example from the email check.
        if (getBaseActivity().getIntent().hasExtra("key_data")) {
            emailAddress.getEditText().setText(getBaseActivity().getIntent().getStringExtra("key_data"));
        }
    }

    @Override
    protected void setActionListeners() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent when validation fails, and validateFields has already shown the
                // toast.
                if (validateFields()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("action", "login");
                    map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
                    // The email is trimmed, but the password is sent exactly as typed, spaces
                    // included.
                    map.put("emailAddress", emailAddress.getEditText().getText().toString().trim());
                    map.put("password", password.getEditText().getText().toString());
                    ((LoginActivity) controller).login(map);
                }
            }
        });

        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseActivity(), ForgotPasswordActivity.class);
                // Passes the current email text untrimmed, and possibly empty, under the key_data
                // extra that this screen itself reads for pre-filling.
                intent.putExtra("key_data", emailAddress.getEditText().getText().toString());
                getBaseActivity().startActivity(intent);
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sign-up starts from the studio picker and passes no extras.
                getBaseActivity().startActivity(new Intent(getBaseActivity(), SelectStudiosActivity.class));
            }
        });
    }

    /**
     * Both fields must be filled; the first empty one is named in a toast.
     *
     * @return true(if success) else false(failure)
     */
    private boolean validateFields() {
        // An email of only spaces trims to empty and is rejected.
        if (emailAddress.getEditText().getText().toString().trim().isEmpty()) {
            showToast("Please enter your email address.");
            return false;
        }
        // The password is not trimmed, so one made only of spaces passes this check.
        if (password.getEditText().getText().toString().isEmpty()) {
            showToast("Please enter your password.");
            return false;
        }
        return true;
    }
}
