/*
 * Binds an event card with headline, date, teaser, capacity, terms rendered from HTML and a header
 * image. Tapping either the More Info view or the image opens AddCartEventActivity. Both taps send
 * the bound entity under "key_data" and the flag given at construction under "fromMemberScreen".
 * The More Info view takes the app's color on each bind.
 */
package com.solridor.studentapp.viewHolder;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.AddCartEventActivity;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.EventEntity;
import com.solridor.studentapp.utils.Misc;
import com.squareup.picasso.Picasso;

public class EventViewHolder extends BaseViewHolder<EventEntity> {

    Controller controller;
    /**
     * Fixed for the life of the holder, so every card it binds passes the same value to the
     * activity.
     */
    boolean isFromMemberScreen;

    TextView offerHeadLine;
    TextView dateOfEvent;
    ImageView imageView;
    TextView moreInfo;
    TextView teaserOffer;
    TextView capacity;
    TextView termsConditions;

    public EventViewHolder(Controller controller, View itemView, boolean isFromMemberScreen) {
        super(itemView);
        this.controller = controller;
        this.isFromMemberScreen = isFromMemberScreen;

        offerHeadLine = (TextView) itemView.findViewById(R.id.offerHeadline);
        dateOfEvent = (TextView) itemView.findViewById(R.id.dateOfEvent);
        imageView = (ImageView) itemView.findViewById(R.id.image);
        moreInfo = (TextView) itemView.findViewById(R.id.moreInfo);
        teaserOffer = (TextView) itemView.findViewById(R.id.teaserOffer);
        capacity = (TextView) itemView.findViewById(R.id.capacity);
        termsConditions = (TextView) itemView.findViewById(R.id.termsConditions);
    }

    @Override
    public void bind(final EventEntity entity) {

        moreInfo.setBackgroundColor(Misc.getAppColor(controller.getBaseActivity()));

        offerHeadLine.setText(entity.getOfferHeadline());
        dateOfEvent.setText(entity.getDateOfEvent());

        // An empty header image URL loads the loading icon instead. Any other value is passed to
        // Picasso as the image location.
        if (!entity.getHeaderImage().equals("")) {

            Picasso.with(controller.getBaseActivity())
                    .load(entity.getHeaderImage())
                    .placeholder(R.drawable.icon_loading)
                    .error(R.drawable.icon_loading)
                    .into(imageView);
        } else {
            // Going through Picasso rather than setting the drawable directly lets this load
            // replace any earlier request for the same reused image view.
            Picasso.with(controller.getBaseActivity()).load(R.drawable.icon_loading).into(imageView);
        }

        teaserOffer.setText(entity.getTeaserOffer());
        capacity.setText(entity.getCapacity());

        moreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(controller.getBaseActivity(), AddCartEventActivity.class);
                // putExtra takes the entity as a Serializable or Parcelable value, so EventEntity
                // is one of these.
                intent.putExtra("key_data", entity);
                intent.putExtra("fromMemberScreen", isFromMemberScreen);
                controller.getBaseActivity().startActivity(intent);
            }
        });

        // From API 24 (N) the compact HTML mode is passed. Older releases have only the
        // one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            termsConditions.setText(Html.fromHtml(entity.getTermsConditions(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            termsConditions.setText(Html.fromHtml(entity.getTermsConditions()));
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(controller.getBaseActivity(), AddCartEventActivity.class);
                intent.putExtra("key_data", entity);
                intent.putExtra("fromMemberScreen", isFromMemberScreen);
                controller.getBaseActivity().startActivity(intent);
            }
        });
    }
}
