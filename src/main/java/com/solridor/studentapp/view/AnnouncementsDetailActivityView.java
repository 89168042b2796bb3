/*
 * Shows one announcement. The body is rendered as HTML in a WebView and its image is loaded with
 * Picasso. The toolbar shows a back icon and a fixed title, and is tinted with the app colour when
 * one is set. The controller fills the screen by calling setFieldData with the detail response.
 */
package com.solridor.studentapp.view;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.service.response.AnnouncementDetailResponse;
import com.solridor.studentapp.utils.Misc;
import com.squareup.picasso.Picasso;

public class AnnouncementsDetailActivityView extends BaseView {
    ImageView announcementImage;
    TextView announcementTitle,toolbarText;
    WebView webView;

    public AnnouncementsDetailActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_announcements_detail_activity;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected void onCreate() {
        initView();

    }

    private void initView()
    {
        announcementImage = (ImageView) findViewById(R.id.image);
        announcementTitle = (TextView) findViewById(R.id.title);
        webView = (WebView) findViewById(R.id.webview);
        // Overview mode with a wide viewport lays the HTML out to fit the screen width. Pinch zoom
        // is enabled while the on-screen zoom buttons stay hidden.
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    @Override
    protected void setActionListeners() {}

    @Override
    protected void onToolBarSetup(Toolbar toolbar) {
        super.onToolBarSetup(toolbar);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarText = (TextView) toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText(R.string.announcement_detail);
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
     * Only the first entry of the list is shown. An empty list leaves the screen unchanged.
     */
    public void setFieldData(AnnouncementDetailResponse response) {
       if(response.getList().size() > 0){
        webView.loadDataWithBaseURL(null,response.getList().get(0).getBody(), "text/html", "utf-8", null);
        if(!response.getList().get(0).getImage().equals("")){
            Picasso.with(controller.getBaseActivity()).load(response.getList().get(0).getImage())
                    .placeholder(R.drawable.icon_loading)
                    .error(R.drawable.icon_loading).into(announcementImage);
        }
        else{
            // An empty image string shows the loading icon as the image.
            Picasso.with(controller.getBaseActivity()).load(R.drawable.icon_loading).into(announcementImage);
        }

       }

    }
}
