/*
 * Shows a share button that sends a text through the platform share action. The text is taken from
 * the "key_data" string extra of the starting intent when onCreate runs, and the button tints
 * itself and the toolbar with the app colour when one is set.
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.utils.Misc;

public class AppSharingActivityView extends BaseView {
    Button share;
    TextView toolbarText;
    String sharingText;
    public AppSharingActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_app_sharing_activity;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void onCreate() {
        // Without the extra, sharingText stays null and is passed to share as is.
        if(getBaseActivity().getIntent().hasExtra("key_data")){
            sharingText = getBaseActivity().getIntent().getStringExtra("key_data");
        }
        share = (Button) findViewById(R.id.share);



        // A value of 0 means no custom colour. The cast requires the button's background to be a
        // GradientDrawable.
        if(Misc.getAppColor(getBaseActivity()) != 0)
        {
            ((GradientDrawable)share.getBackground()).setColor(Misc.getAppColor(getBaseActivity()));
        }
    }

    @Override
    protected void setActionListeners() {
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(sharingText);
            }
        });
    }


    @Override
    protected void onToolBarSetup(Toolbar toolbar) {
        super.onToolBarSetup(toolbar);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarText = (TextView) toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText("Refer a Friend");
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        getBaseActivity().setSupportActionBar(toolbar);
        if (Misc.getAppColor(getBaseActivity()) != 0)
        {
            setViewColors();
        }
    }

    private void setViewColors()
    {
        getBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Misc.getAppColor(getBaseActivity())));
        toolbarText.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
    }

    /**
     * Starts an implicit ACTION_SEND intent with plain text and no chooser. If no installed app
     * handles it, startActivity throws ActivityNotFoundException.
     */
    private void share(String text){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        getBaseActivity().startActivity(sendIntent);
    }
}
