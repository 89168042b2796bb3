/*
 * Loads the URL supplied by the WebsiteFragment controller into an in-app WebView with JavaScript,
 * DOM storage and app cache on. A custom WebViewClient shows a progress bar while each page loads
 * and hides it when the page finishes, and keeps links inside the same WebView. With no network a
 * toast is shown and nothing is loaded; a URL that URLUtil rejects is skipped without a message.
 */
package com.solridor.studentapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.fragment.WebsiteFragment;

public class WebsiteFragmentView extends BaseView {
    ProgressBar progressBar;
    WebView webView;
    RelativeLayout relativeLayout;

    public WebsiteFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_website_fragment;
    }

    @Override
    protected void onCreate() {
        // init must run first so the WebView and its client exist before loadUrl below.
        init();

        if (isNetworkAvailable()) {
            String url = ((WebsiteFragment) controller).getURL();
            // When the URL is not valid, the WebView stays blank.
            if (URLUtil.isValidUrl(url))
                webView.loadUrl(url);

        } else {
            showToast("No Internet Connection");

        }


    }

    @Override
    protected void setActionListeners() {

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getBaseActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline here.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void init() {
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webview);
        // Overview mode with a wide viewport zooms a page out to fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom is on, but the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        relativeLayout = findViewById(R.id.progressBarRL);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting the client before the first load makes the progress callbacks fire for that
        // first page too.
        webView.setWebViewClient(new WebViewActivityClient());

    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Replaces only the field; settings and the client set in init are not applied to the new
     * WebView.
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
    }


    public class WebViewActivityClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The progress layout is made clickable while loading, so it takes the touches that
            // reach it until onPageFinished clears this.
            progressBar.setVisibility(View.VISIBLE);
            relativeLayout.setClickable(true);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            relativeLayout.setClickable(false);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this same WebView, so navigation stays inside the app rather
            // than opening an external browser, and the WebView is told the URL is handled.
            view.loadUrl(url);
            return true;
        }
    }

}
