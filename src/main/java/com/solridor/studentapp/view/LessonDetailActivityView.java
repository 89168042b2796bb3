/*
 * Shows one lesson: a title, an HTML description in one WebView, and a media URL loaded in a
 * second, script-enabled WebView. setData copies the given list and uses only its first element.
 * The first touch on the video WebView after each setData opens FullScreenVideoActivity with that
 * element's media URL. The hasTouch flag, cleared by setData, stops later touches from opening it
 * again.
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.FullScreenVideoActivity;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.LessonDetailEntity;
import com.solridor.studentapp.utils.Misc;

import java.util.ArrayList;

public class LessonDetailActivityView extends BaseView {
    TextView toolbarText, title;
    WebView videoWebView, webview;
    ArrayList<LessonDetailEntity> list;
    /**
     * Set by the first qualifying touch and cleared by setData, so each lesson opens full screen
     * at most once per setData call.
     */
    boolean hasTouch = false;
    RelativeLayout videoRL;

    public LessonDetailActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_lesson_detail_activity;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void onCreate() {
        initView();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        webview = (WebView) findViewById(R.id.webview);
        videoWebView = (WebView) findViewById(R.id.videoWebView);
        list = new ArrayList<>();
        // Only the video WebView gets JavaScript, app cache and DOM storage; the description
        // WebView keeps its defaults.
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        videoWebView.setWebViewClient(new WebViewActivityClient());
    }

    @Override
    protected void setActionListeners() {
        videoWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // No launch happens when the list is still empty or the first media URL is not a
                // valid URL, for example before setData has run.
                if (!hasTouch && list.size() > 0 && URLUtil.isValidUrl(list.get(0).getLessonMediaURL())) {
                    hasTouch = true;
                    Intent intent = new Intent(getBaseActivity(), FullScreenVideoActivity.class);
                    intent.putExtra("key_data", list.get(0).getLessonMediaURL());
                    getBaseActivity().startActivity(intent);
                }
                // Returning false lets the WebView still handle the touch itself.
                return false;
            }
        });
    }

    /**
     * Requires a non-empty list: list.get(0) here refers to the parameter and throws on an empty
     * one. Any elements after the first are kept but not shown.
     */
    public void setData(ArrayList<LessonDetailEntity> list) {
        hasTouch = false;
        this.list.clear();
        // The copy into the field is what the touch listener reads later.
        this.list.addAll(list);
        // When offline only the video load is skipped, with a toast; the title and description
        // below are still set.
        if (Misc.isNetworkAvailable(getBaseActivity())) {
            if (URLUtil.isValidUrl(list.get(0).getLessonMediaURL())) {
                videoWebView.loadUrl(list.get(0).getLessonMediaURL());
            }
        } else {
            showToast("No Internet Connection");
        }
        title.setText(list.get(0).getLessonTitle());
        // The description is rendered as HTML with no base URL, so relative links in it have
        // nothing to resolve against.
        webview.loadDataWithBaseURL(null, list.get(0).getLessonDescription(), "text/html", "utf-8", null);
    }

    public WebView getVideoWebView() {
        return videoWebView;
    }

    public void setVideoWebView(WebView videoWebView) {
        this.videoWebView = videoWebView;
    }

    @Override
    protected void onToolBarSetup(Toolbar toolbar) {
        super.onToolBarSetup(toolbar);
        // The back arrow is shown through the action bar and the md_nav_back icon.
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarText = (TextView) toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText(R.string.lesson);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        getBaseActivity().setSupportActionBar(toolbar);
        // Colours are applied only when a non-zero colour is stored.
        if (Misc.getAppColor(getBaseActivity()) != 0) {
            setViewColors();
        }
    }

    private void setViewColors() {
        getBaseActivity().getSupportActionBar().
                setBackgroundDrawable(new ColorDrawable(Misc.getAppColor(getBaseActivity())));
        toolbarText.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
    }

    public class WebViewActivityClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * Loads every navigated URL into the same WebView itself, and so tells the WebView that
         * the URL is handled.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
