/*
 * Covers a lesson page opened from CurriculumLessonActivity, which is built directly with the
 * module id in key_data. The lesson helper taps a lesson title, opens the started
 * LessonDetailActivity and waits for that title. The tests check the lesson's HTML body and the
 * video URL loaded in videoWebView. A first tap on that view starts FullScreenVideoActivity
 * playing the same media, while a second tap starts nothing more. A text-only lesson or a missing
 * network loads no video.
 */
package com.solridor.studentapp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.VideoView;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A lesson's page, opened from its module's lesson list: its text, its video and the player.
 */
public class LessonDetailActivityTest extends StandInTest {

    /**
     * Runs before each test so the lesson lists load for member 5001 at location 101.
     */
    @Before
    public void storeTheMember() {
        storeUser("{\"locationID\":\"101\",\"contactID\":\"5001\"}");
    }

    /**
     * Opens the module's lessons as the module list does and taps the lesson.
     */
    private static LessonDetailActivity lesson(String moduleID, String title) {
        CurriculumLessonActivity lessons = Robolectric.buildActivity(CurriculumLessonActivity.class,
                new Intent().putExtra("key_data", moduleID)).setup().get();
        clickText(lessons, title);
        LessonDetailActivity lesson = open(nextStarted(lessons));
        waitForText(lesson, title);
        return lesson;
    }

    private static WebView video(LessonDetailActivity lesson) {
        return (WebView) lesson.findViewById(R.id.videoWebView);
    }

    private static void tap(WebView view) {
        // A lone ACTION_DOWN at (10, 10) is what these tests count as a tap on the video view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void aLessonShowsItsTextAndVideoAndATapPlaysItFullScreen() {
        LessonDetailActivity lesson = lesson("511", "Front stance");
        // The lesson screen receives the lesson's own id, 5111, in key_data, not the module id
        // 511.
        assertEquals("5111", lesson.getIntent().getStringExtra("key_data"));
        assertEquals("<p>Feet one and a half shoulder widths apart, front knee over the ankle.</p>",
                shadowOf((WebView) lesson.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
        String media = "https://media.example.com/lessons/front-stance.mp4";
        assertEquals(media, shadowOf(video(lesson)).getLastLoadedUrl());

        tap(video(lesson));
        Intent player = shadowOf(lesson).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), player.getComponent().getClassName());
        tap(video(lesson));
        // The second tap starts no further player.
        assertNull(shadowOf(lesson).getNextStartedActivity());
        VideoView view = (VideoView) open(player).findViewById(R.id.videoView);
        // The player is given the same URL the lesson's WebView loaded.
        assertEquals(media, shadowOf(view).getVideoURIString());
    }

    @Test
    public void aTextLessonOpensNoPlayerAndWithoutANetworkALessonSaysSo() {
        LessonDetailActivity lesson = lesson("512", "Roundhouse kick");
        tap(video(lesson));
        assertNull(shadowOf(lesson).getNextStartedActivity());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next lesson shows the No Internet Connection toast and its
        // video view loads no URL.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        lesson = lesson("511", "Back stance");
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(video(lesson)).getLastLoadedUrl());
    }
}
