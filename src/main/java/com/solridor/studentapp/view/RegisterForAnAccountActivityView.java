/*
 * Offers two paths toward an account: the member button opens ForgotPasswordActivity and the
 * non-member button opens RegistrationActivity. When no app color is set, both buttons' shape
 * backgrounds are painted the default blue.
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.ForgotPasswordActivity;
import com.solridor.studentapp.activity.RegistrationActivity;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.utils.Misc;

public class RegisterForAnAccountActivityView extends BaseView {
    Button member, nonMember;
    ImageView appLogo;
    public RegisterForAnAccountActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        initView();
    }

    private void initView() {
        // Both buttons must be found here before setActionListeners attaches their listeners.
        member = (Button) findViewById(R.id.member);
        nonMember = (Button) findViewById(R.id.notMember);
        appLogo = (ImageView) findViewById(R.id.appLogo);
        // Runs only when no app color is set, and then gives both buttons the default blue.
        if(Misc.getAppColor(getBaseActivity())==0){

            ((GradientDrawable)member.getBackground()).setColor(ContextCompat.getColor(getBaseActivity(),R.color.blue));
            ((GradientDrawable)nonMember.getBackground()).setColor(ContextCompat.getColor(getBaseActivity(),R.color.blue));

        }
    }

    @Override
    protected void setActionListeners() {

        // Each listener only starts its activity; this screen is not finished and stays in the
        // back stack underneath.
        member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getBaseActivity().startActivity(new Intent(getBaseActivity(), ForgotPasswordActivity.class));
            }
        });
        nonMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getBaseActivity().startActivity(new Intent(getBaseActivity(), RegistrationActivity.class));
            }
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_register_an_account_activity;
    }
}
