/*
 * Reads three password fields and checks that none is empty and that the new password equals its
 * confirmation. It then passes a "changePassword" map to the ResetPasswordFragment controller. The
 * map carries the location and contact ids of the user kept in AppConfig, read at tap time, so a
 * user must be stored before the button is used. resetFields is public and is not called anywhere
 * in this class.
 */
package com.solridor.studentapp.view;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.StyleInput;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.ResetPasswordFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Password-change form for the signed-in user: old password, new password and its confirmation,
 * sent through ResetPasswordFragment once all are filled and the new two match.
 */
public class ResetPasswordFragmentView extends BaseView {

    StyleInput oldPassword, newPassword, confirmPassword;
    Button updateButton;

    public ResetPasswordFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        initView();
    }

    private void initView() {
        oldPassword = (StyleInput) findViewById(R.id.editOldPassword);
        newPassword = (StyleInput) findViewById(R.id.editNewPassword);
        confirmPassword = (StyleInput) findViewById(R.id.editConfirmPassword);
        updateButton = (Button) findViewById(R.id.btnUpdate);
    }

    @Override
    protected void setActionListeners() {
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateFields()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("action", "changePassword");
                    map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
                    // getAppUserEntity is used without a check, so this line relies on a signed-in
                    // user being kept in AppConfig.
                    map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
                    map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
                    map.put("oldPassword", getText(oldPassword));
                    // Only the new password is sent; the confirmation field serves just the match
                    // check.
                    map.put("newPassword", getText(newPassword));
                    ((ResetPasswordFragment) controller).changePassword(map);
                }
            }
        });
    }

    /**
     * No trim here, so a password made of spaces counts as filled and is sent exactly as typed.
     */
    private String getText(StyleInput input) {
        return input.getEditText().getText().toString();
    }

    /**
     * Shows a toast for the first problem found and returns false; true when the form can be sent.
     */
    private boolean validateFields() {
        if (getText(oldPassword).isEmpty() || getText(newPassword).isEmpty() || getText(confirmPassword).isEmpty()) {
            showToast("Please fill in all fields.");
            return false;
        }
        // Compared exactly, case and spaces included, so "abc" and "abc " do not match.
        if (!getText(newPassword).equals(getText(confirmPassword))) {
            showToast("New password and confirmation do not match.");
            return false;
        }
        return true;
    }

    /**
     * Empties all three fields, after a successful change.
     */
    public void resetFields() {
        oldPassword.getEditText().setText("");
        newPassword.getEditText().setText("");
        confirmPassword.getEditText().setText("");
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_reset_password_fragment;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }
}
