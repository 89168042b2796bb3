/*
 * Shows the screen that follows a payment, reading two things from the launching intent: whether
 * the user came from the member screen, and the payment response entity. In the member case, three
 * buttons open the response's scheduler, agreement and intake-form URLs, and each button is hidden
 * when its URL is empty. Otherwise the whole member section is hidden. A dismiss button restarts
 * the home screen as a fresh task. The toolbar gets a back icon, a title, and the app color when
 * one is set.
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.PaymentResponseEntity;
import com.solridor.studentapp.utils.Misc;

public class PaymentResponseActivityView extends BaseView {

    TextView toolbarText;
    Button dismiss, scheduleYourFirstSession, completeYourMemberShip, tellAboutYourself;
    /**
     * Stays false when the intent has no "fromMemberScreen" extra, and false hides the member
     * section.
     */
    boolean isFromMemberScreen;
    /**
     * Read only in the member case and by the three link listeners; it stays null when the intent
     * carries no "key_data" extra.
     */
    PaymentResponseEntity responseEntity;
    LinearLayout memberLayout;

    public PaymentResponseActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        if (getBaseActivity().getIntent().hasExtra("fromMemberScreen")) {
            isFromMemberScreen = getBaseActivity().getIntent().getBooleanExtra("fromMemberScreen", false);
        }
        if (getBaseActivity().getIntent().hasExtra("key_data")) {
            responseEntity = getBaseActivity().getIntent().getParcelableExtra("key_data");
        }
        // Runs after both extras are read, because initView decides the layout's visibility from
        // them.
        initView();
    }

    private void initView() {
        dismiss = (Button) findViewById(R.id.dismiss);
        scheduleYourFirstSession = (Button) findViewById(R.id.scheduleYourFirstSession);
        completeYourMemberShip = (Button) findViewById(R.id.completeYourMemberShip);
        tellAboutYourself = (Button) findViewById(R.id.tellAboutYourself);
        memberLayout = (LinearLayout) findViewById(R.id.memberLayout);
        // Example: fromMemberScreen true with an empty intake-form URL hides only the
        // tell-about-yourself button, and the other two keep their layout visibility.
        if (isFromMemberScreen) {
            setViewsVisibilibity(scheduleYourFirstSession, responseEntity.getOnlineSchedulerURL());
            setViewsVisibilibity(completeYourMemberShip, responseEntity.getDigitalAgreementURL());
            setViewsVisibilibity(tellAboutYourself, responseEntity.getIntakeFormURL());
        } else {
            memberLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only ever hides; a non-empty URL leaves the button as the layout declared it.
     */
    private void setViewsVisibilibity(Button button, String url) {
        if (url.isEmpty()) {
            button.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setActionListeners() {
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getBaseActivity(), HomeActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the current task
                // before home starts, so back cannot return here; finish then closes this
                // activity.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getBaseActivity().startActivity(i);
                getBaseActivity().finish();
            }
        });
        scheduleYourFirstSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser(responseEntity.getOnlineSchedulerURL());

            }
        });

        completeYourMemberShip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser(responseEntity.getDigitalAgreementURL());
            }
        });

        tellAboutYourself.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser(responseEntity.getIntakeFormURL());
            }
        });
    }

    @Override
    protected void onToolBarSetup(Toolbar toolbar) {
        super.onToolBarSetup(toolbar);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarText = (TextView) toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText(R.string.payment);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        getBaseActivity().setSupportActionBar(toolbar);
        // A value of 0 from Misc.getAppColor means no custom color, so the theme colors stay.
        // setViewColors must run after toolbarText is looked up above, since it paints that view.
        if (Misc.getAppColor(getBaseActivity()) != 0) {
            setViewColors();
        }
    }

    /**
     * ACTION_VIEW with the parsed URL lets the system choose the app that handles it, usually a
     * browser.
     */
    private void openBrowser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        getBaseActivity().startActivity(browserIntent);
    }

    private void setViewColors() {
        getBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Misc.getAppColor(getBaseActivity())));
        toolbarText.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_payment_response_activity;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }
}
