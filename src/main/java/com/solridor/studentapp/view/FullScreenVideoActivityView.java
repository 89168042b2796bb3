/*
 * Creates the video screen's view: onCreate binds the VideoView and, if the launching intent
 * carries a URL, starts playback. No listeners are wired.
 */
package com.solridor.studentapp.view;

import android.net.Uri;
import android.widget.VideoView;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;

/**
 * A VideoView filling the screen that plays the media URL passed under "key_data".
 */
public class FullScreenVideoActivityView extends BaseView {

    VideoView videoView;

    public FullScreenVideoActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_full_screen_video_activity;
    }

    @Override
    protected void onCreate() {
        initView();
    }

    private void initView() {
        videoView = (VideoView) findViewById(R.id.videoView);
        // Without the extra the VideoView stays empty and nothing plays.
        if (getBaseActivity().getIntent().hasExtra("key_data")) {
            videoView.setVideoURI(Uri.parse(getBaseActivity().getIntent().getStringExtra("key_data")));
            // start only sets the target state, so playback begins once the URI has been prepared.
            videoView.start();
        }
    }

    @Override
    protected void setActionListeners() {

    }
}
