/*
 * Checks two dashboard pages: the message thread, where own and studio messages are indented on
 * opposite sides, and the course list, whose rows must reset their banner when rebound. bubble
 * waits until a text shows in a view with the message ID and returns that view's LinearLayout
 * margins.
 */
package com.solridor.studentapp.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dashboard's pages: the message thread's sides and the course list's banners.
 */
public class DashboardPagesTest extends StandInTest {

    private static LinearLayout.LayoutParams bubble(final HomeActivity home, final String text) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View bubble = findText(home.getWindow().getDecorView(), text);
                // The match must be the message view itself, not some other view showing the same
                // text.
                return bubble != null && bubble.getId() == R.id.message;
            }
        });
        return (LinearLayout.LayoutParams) findText(home.getWindow().getDecorView(), text).getLayoutParams();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void ownMessagesAreIndentedOnTheLeftAndTheStudiosOnTheRightBy56dp() {
        HomeActivity home = signIn();
        click(home, R.id.messages);
        type(home, R.id.editMessage, "Can I bring a friend on Monday?");
        click(home, R.id.btnSend);

        LinearLayout.LayoutParams own = bubble(home, "Can I bring a friend on Monday?");
        // Own messages get the 112 px on the left and none on the right; the studio's are the
        // mirror image.
        assertEquals(112, own.leftMargin);
        assertEquals(0, own.rightMargin);
        LinearLayout.LayoutParams studio = bubble(home, "Welcome to Riverbend Dojo, Jordan! Write to us here any time.");
        assertEquals(0, studio.leftMargin);
        assertEquals(112, studio.rightMargin);
    }

    @Test
    public void aCourseWithoutABannerShowsTheCoursePlaceholderInARecycledRow() {
        HomeActivity home = signIn();
        click(home, R.id.curriculums);
        waitForText(home, "Sparring Strategy");
        // The climb stops at the item view that the RecyclerView holds directly.
        View row = findText(home.getWindow().getDecorView(), "Taekwondo Foundations");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        ImageView image = (ImageView) row.findViewById(R.id.curriculumImage);
        // A red drawable is set by hand, as if an earlier course's banner stayed in the recycled
        // row. Rebinding position 1, Sparring Strategy, which has no banner, must replace it with
        // the icon_course placeholder.
        image.setImageDrawable(new ColorDrawable(Color.RED));

        list.getAdapter().onBindViewHolder(list.getChildViewHolder(row), 1);
        assertEquals("Sparring Strategy", ((TextView) row.findViewById(R.id.curriculumTitle)).getText().toString());
        assertEquals(R.drawable.icon_course, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
