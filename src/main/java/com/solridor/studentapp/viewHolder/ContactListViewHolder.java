/*
 * Fills one contact row with a location's name, address, website, phone and email, and turns each
 * of them into an action. bind writes the texts and attaches click listeners that capture the
 * bound entity. The four private helpers each build an Intent from that entity and start it
 * through the controller's base activity. Views are paired on one helper: both address lines and
 * the map link open the same map search, and for website, phone and email the value and its
 * labelled button do the same thing.
 */
package com.solridor.studentapp.viewHolder;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.ContactEntity;
import com.solridor.studentapp.utils.PermissionUtils;

import java.util.Locale;

public class ContactListViewHolder extends BaseViewHolder<ContactEntity> {

    Controller controller;

    TextView name;
    TextView addressOne;
    TextView addressTwo;
    TextView cityStateZip;
    TextView openMap;
    TextView openWebsite;
    TextView websiteURL;
    TextView callUs;
    TextView phoneNumber;
    TextView emailUs;
    TextView emailAddress;

    /**
     * The views are looked up once here and kept in fields, so bind only sets text, visibility and
     * listeners each time the row is reused.
     */
    public ContactListViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;

        name = (TextView) itemView.findViewById(R.id.name);
        addressOne = (TextView) itemView.findViewById(R.id.addressOne);
        addressTwo = (TextView) itemView.findViewById(R.id.addressTwo);
        cityStateZip = (TextView) itemView.findViewById(R.id.cityStateZip);
        openMap = (TextView) itemView.findViewById(R.id.openMap);
        openWebsite = (TextView) itemView.findViewById(R.id.openWebsite);
        websiteURL = (TextView) itemView.findViewById(R.id.websiteURL);
        callUs = (TextView) itemView.findViewById(R.id.callUS);
        phoneNumber = (TextView) itemView.findViewById(R.id.phoneNumber);
        emailUs = (TextView) itemView.findViewById(R.id.emailUs);
        emailAddress = (TextView) itemView.findViewById(R.id.emailAddress);
    }

    @Override
    public void bind(final ContactEntity entity) {

        // Only an empty second address line hides its view. VISIBLE is set back otherwise because
        // a reused row may still be hidden from an earlier entity.
        if (entity.getLocationAddress2().equals("")){
            addressTwo.setVisibility(View.GONE);
        } else {
            addressTwo.setVisibility(View.VISIBLE);
        }

        name.setText(entity.getLocationName());
        addressOne.setText(entity.getLocationAddress1());
        addressTwo.setText(entity.getLocationAddress2());
        // City, state and postal code share one line: "Austin", "TX" and "78701" give "Austin, TX
        // 78701".
        cityStateZip.setText(entity.getLocationCity() + ", " + entity.getLocationState() + " " + entity.getLocationPostalCode());
        websiteURL.setText(entity.getLocationWebsite());
        phoneNumber.setText(entity.getLocationPhone());
        emailAddress.setText(entity.getLocationEmailAddress());

        // Listeners are set anew on each bind so they capture this entity, not the one the row
        // showed before.
        emailAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailOnParticularAddress(entity);
            }
        });

        websiteURL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser(entity);
            }
        });

        phoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callOnNumber(entity);
            }
        });



        addressOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openLocationOnMap(entity);
            }
        });

        addressTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLocationOnMap(entity);
            }
        });

        callUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callOnNumber(entity);
            }
        });

        emailUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailOnParticularAddress(entity);
            }
        });

        openWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser(entity);
            }
        });

        openMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLocationOnMap(entity);
            }
        });
    }

    private void openLocationOnMap(ContactEntity entity){
        // For name "Gym", lines "1 Main St" and "Suite 2", city "Austin" and state "TX", this
        // builds "Gym, 1 Main St Suite 2, Austin TX". The postal code is left out.
        String location = entity.getLocationName() + ", " + entity.getLocationAddress1() + " " + entity.getLocationAddress2() + ", "+ entity.getLocationCity() + " " + entity.getLocationState();
        // The location is encoded as the query's value, so a '%', '#' or '&' in it stays text.
        String mapUrl = "https://maps.google.co.in/maps?q=%s";
        // Uri.encode turns spaces into %20 and commas into %2C before the text takes the place of
        // %s.
        String locationUrl = String.format(Locale.ENGLISH,mapUrl,Uri.encode(location));
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(locationUrl));
        // startActivity throws ActivityNotFoundException when no installed app handles the intent.
        controller.getBaseActivity().startActivity(intent);
    }

    private void openBrowser(ContactEntity entity) {
        // A stored website without a scheme, just a host name, is opened over http.
        Uri website = Uri.parse(entity.getLocationWebsite());
        // A value that already carries a scheme, such as https, is used unchanged.
        if (website.getScheme() == null) website = Uri.parse("http://" + entity.getLocationWebsite());
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, website);
        controller.getBaseActivity().startActivity(browserIntent);
    }

    private void emailOnParticularAddress(ContactEntity entity) {
        // ACTION_SENDTO with a mailto: URI is answered by email apps. The stored address is
        // appended as it is, with no subject or body added.
        Intent email = new Intent(Intent.ACTION_SENDTO);
        email.setData(Uri.parse("mailto:" + entity.getLocationEmailAddress()));
        controller.getBaseActivity().startActivity(email);
    }

    private void callOnNumber(ContactEntity entity){

        // When the phone permission check fails, this method starts no call and does nothing else.
        if (PermissionUtils.checkPhonePermission(controller.getBaseActivity())) {
            Intent call = new Intent(Intent.ACTION_CALL);

            // The intent is pinned to one package, so no other app can take the ACTION_CALL: the
            // telecom server from Lollipop (API 21) on, and the phone app before it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                call.setPackage("com.android.server.telecom");
            } else {
                call.setPackage("com.android.phone");
            }

            // The tel: URI takes the stored phone number as it is.
            call.setData(Uri.parse("tel:" + entity.getLocationPhone()));
            controller.getBaseActivity().startActivity(call);
        }
    }
}
