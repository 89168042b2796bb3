/*
 * Runs the refer-a-friend screen: it shows an offer title and HTML offer text from a server
 * response, keeps the response's referral URL for sharing, and collects a friend's name and email.
 * Sending first validates both fields, then packs them with the user's location and contact IDs
 * into a request map for the controlling ReferAFriendFragment. The underlined share link opens
 * AppSharingActivity with the stored referral URL.
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.AppSharingActivity;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.StyleInput;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.ReferAFriendFragment;
import com.solridor.studentapp.service.response.GetReferAFriendResponse;
import com.solridor.studentapp.utils.Misc;

import java.util.HashMap;
import java.util.Map;

public class ReferAFriendFragmentView extends BaseView {
    TextView offerTitle, offer, share;
    /**
     * Null until setTextFields receives a successful response, so sharing before then passes null
     * as "key_data".
     */
    String shareText;
    StyleInput userName, emailAddress;
    Button sendInvitation;


    public ReferAFriendFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        // ADJUST_RESIZE resizes the window when the soft keyboard opens, rather than letting the
        // keyboard cover it.
        getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView();
    }

    private void initView() {
        offer = (TextView) findViewById(R.id.belowText);
        offerTitle = (TextView) findViewById(R.id.upperText);
        userName = (StyleInput) findViewById(R.id.userName);
        share = (TextView) findViewById(R.id.share);
        // OR-ing in the underline flag keeps the paint flags the text already has.
        share.setPaintFlags(share.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        emailAddress = (StyleInput) findViewById(R.id.email_address);
        sendInvitation = (Button) findViewById(R.id.sendInvitation);
        // A zero app color leaves the button with its layout color.
        if (Misc.getAppColor(getBaseActivity()) != 0) {
            ((GradientDrawable) sendInvitation.getBackground()).setColor(Misc.getAppColor(getBaseActivity()));
        }
    }

    @Override
    protected void setActionListeners() {
        sendInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is built unless both fields pass. The cast below requires the
                // controller to be a ReferAFriendFragment.
                if (isValidate()) {
                    Map<String, String> params = new HashMap<>();
                    params.put("action", "postReferAFriend");
                    params.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
                    params.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
                    params.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
                    params.put("friendName", userName.getEditText().getText().toString());
                    params.put("friendEmail", emailAddress.getEditText().getText().toString());
                    ((ReferAFriendFragment) controller).sendInvitation(params);
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseActivity(), AppSharingActivity.class);
                intent.putExtra("key_data", shareText);
                getBaseActivity().startActivity(intent);
            }
        });
    }

    private boolean isValidate() {
        // Both checks always run, with no early return, so the email error and the name error
        // appear together after one tap.
        boolean isValid = true;
        String email = emailAddress.getEditText().getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailAddress.setError(true);
            emailAddress.getEditText().setError("Email address not correct .", null);
            isValid = false;
        } else {
            emailAddress.setError(false);
        }
        // Only an empty name fails; a name made only of spaces counts as filled.
        if (userName.getEditText().getText().toString().isEmpty()) {
            userName.setError(true);
            isValid = false;
        } else {
            userName.setError(false);
        }
        return isValid;
    }

    public void setTextFields(GetReferAFriendResponse getReferAFriendResponse) {
       // A result other than the success string is shown as a toast, and the fields and shareText
       // stay unchanged.
       if(getReferAFriendResponse.getResult().equals(getString(R.string.success))){

           offerTitle.setText(getReferAFriendResponse.getOfferTitle());
           offer.setText(Html.fromHtml(getReferAFriendResponse.getOffer()));
           shareText = getReferAFriendResponse.getReferralURL();
       }else{
           showToast(getReferAFriendResponse.getResult());

       }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_refer_a_friend_fragment;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }
}
