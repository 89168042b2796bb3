/*
 * Builds the rate-us screen: a star rating, a comments field and a submit button, with the title
 * and message filled from a server response. When an app color is set, the filled stars are tinted
 * yellow and the button takes that color. Tapping the button packs the rating and comments, with
 * the user's location and contact IDs, into a request map and passes it to the controlling
 * RateUsFragment.
 */
package com.solridor.studentapp.view;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.EditText;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.RateUsFragment;
import com.solridor.studentapp.service.response.GetRateUsResponse;
import com.solridor.studentapp.utils.Misc;

import java.util.HashMap;
import java.util.Map;

public class RateUsFragmentView extends BaseView {
    RatingBar rating;
    EditText comments;
    Button rateNow;
    ImageView appLogo;
    TextView title, message;

    public RateUsFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {


        initView();
    }

    private void initView() {
        appLogo = (ImageView) findViewById(R.id.appLogo);
        rating = (RatingBar) findViewById(R.id.rating);
        comments = (EditText) findViewById(R.id.comments);
        rateNow = (Button) findViewById(R.id.rateNow);
        title = (TextView) findViewById(R.id.upperText);
        message = (TextView) findViewById(R.id.belowText);
        // A zero app color skips both tints, leaving the layout's own star and button colors.
        if(Misc.getAppColor(getBaseActivity())!=0){
            LayerDrawable stars = (LayerDrawable) rating.getProgressDrawable();
            // Layer 2 of a RatingBar's progress LayerDrawable holds the filled stars; SRC_ATOP
            // recolors them while keeping the star shapes.
            Drawable drawable=stars.getDrawable(2);
            drawable.setColorFilter(getBaseActivity().getResources().getColor(R.color.yellow), PorterDuff.Mode.SRC_ATOP);
            ((GradientDrawable)rateNow.getBackground()).setColor(Misc.getAppColor(getBaseActivity()));
        }
    }

    public void setTextFields(GetRateUsResponse getRateUsResponse){
        // Any result other than the success string is shown as a toast, and the title and message
        // stay unchanged.
        if(getRateUsResponse.getResult().equals(getString(R.string.success))){
            title.setText(getRateUsResponse.getRateUsTitle());
            message.setText(getRateUsResponse.getRatUsMessage());
        }else{
            showToast(getRateUsResponse.getResult());
        }
    }
    @Override
    protected void setActionListeners() {
        rateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener casts controller to RateUsFragment, so this view must be driven by
                // that fragment.
                Map<String, String> params = new HashMap<>();
                params.put("action", "postRateUs");
                params.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
                params.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
                params.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
                // The float rating becomes text such as "3.5" or "4.0"; the same string is also
                // passed on its own to sendRating.
                params.put("rating", String.valueOf(rating.getRating()));
                params.put("comments", comments.getText().toString());
                ((RateUsFragment) controller).sendRating(params, String.valueOf(rating.getRating()));
            }
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_rate_us_fragment;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }
}
