/*
 * Shows the screen that follows a submitted rating, reading the rating from the launching intent
 * as a string. For high enough ratings it offers Facebook, Yelp and Google links whose URLs come
 * from stored preferences, hiding any link whose stored URL is empty. For lower ratings all three
 * are hidden. Tapping a link reads its URL from preferences again and opens it with ACTION_VIEW.
 * The toolbar gets a back icon, the rate-us title and the app color when one is set.
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.utilities.PreferenceUtility;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.utils.Misc;

public class RatingResponseActivityView extends BaseView {
    /**
     * Defaults to 0.0 when the intent has no "key_data" extra, which falls below the threshold and
     * hides every link.
     */
    double ratingValue;
    TextView toolbarText, textFacebook, textYelp, textGoogle;

    public RatingResponseActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        if (getBaseActivity().getIntent().hasExtra("key_data")) {
            // The extra must be a decimal string: "4.5" parses to 4.5 and shows the links, while
            // "3.5" hides them.
            ratingValue = Double.parseDouble(getBaseActivity().getIntent().getStringExtra("key_data"));
        }
        // The views must be found before the visibility branch below uses them.
        initView();
        // Review site links are only offered for ratings of 4 and above
        if (ratingValue >= 4.0) {
            setVisibility();
        } else {
            hideAllText();
        }
    }

    private void hideAllText() {
        textFacebook.setVisibility(View.GONE);
        textYelp.setVisibility(View.GONE);
        textGoogle.setVisibility(View.GONE);
    }

    private void setVisibility() {
        // Each link is hidden on its own terms: with only "yelpURL" empty, Facebook and Google
        // stay visible.
        if (PreferenceUtility.getString(getBaseActivity(), "facebookURL", null).length() <= 0) {
            textFacebook.setVisibility(View.GONE);
        }
        if (PreferenceUtility.getString(getBaseActivity(), "yelpURL", null).length() <= 0) {
            textYelp.setVisibility(View.GONE);
        }
        if (PreferenceUtility.getString(getBaseActivity(), "googleURL", null).length() <= 0) {
            textGoogle.setVisibility(View.GONE);
        }
    }

    private void initView() {
        textFacebook = (TextView) findViewById(R.id.facebookText);
        textGoogle = (TextView) findViewById(R.id.googleText);
        textYelp = (TextView) findViewById(R.id.yelpText);
    }

    @Override
    protected void setActionListeners() {
        textFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read at click time rather than cached, so the preference value
                // current at that moment is the one opened.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(PreferenceUtility.getString(getBaseActivity(), "facebookURL", null)));
                getBaseActivity().startActivity(browserIntent);
            }
        });
        textGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(PreferenceUtility.getString(getBaseActivity(), "googleURL", null)));
                getBaseActivity().startActivity(browserIntent);
            }
        });
        textYelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(PreferenceUtility.getString(getBaseActivity(), "yelpURL", null)));
                getBaseActivity().startActivity(browserIntent);
            }
        });
    }

    @Override
    protected void onToolBarSetup(Toolbar toolbar) {
        super.onToolBarSetup(toolbar);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarText = (TextView) toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText(R.string.rate_us);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        getBaseActivity().setSupportActionBar(toolbar);
        // A zero app color leaves the theme colors; toolbarText must already be found for
        // setViewColors to paint it.
        if (Misc.getAppColor(getBaseActivity()) != 0) {
            setViewColors();
        }
    }

    private void setViewColors() {
        getBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Misc.getAppColor(getBaseActivity())));
        toolbarText.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_rating_response_activity;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }
}
