/*
 * Tests HomeActivity's handling of push messages, its drawer flags for another studio, and a ranks
 * list reloaded with no rows. assertPage checks three signs of the current page together: the
 * ViewPager index, the toolbar title and the tab button coloured light blue. The push test feeds
 * MyPushMessagingService two intents carrying a notification body and reads the badge count
 * through Misc. It then opens the last intent saved in the first notification's PendingIntent and
 * checks that it lands on the Messages page with the badge cleared.
 */
package com.solridor.studentapp.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.entity.RankEntity;
import com.solridor.studentapp.service.MyPushMessagingService;
import com.solridor.studentapp.utils.Misc;
import com.solridor.studentapp.view.RanksFragmentView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home: the push badge and the notification's way in, the drawer's flags, and a page's reload.
 */
public class HomeActivityTest extends StandInTest {

    private static void assertPage(HomeActivity home, int page, int title, int tab) {
        assertEquals(page, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(home.getString(title), home.getToolbarText().getText().toString());
        assertEquals(ContextCompat.getColor(home, R.color.lightBlue),
                ((Button) home.findViewById(tab)).getCurrentTextColor());
    }

    @Test
    public void pushesRaiseTheBadgeUntilTheNotificationOpensHomeOnMessages() {
        HomeActivity home = signIn();
        assertPage(home, 0, R.string.home, R.id.home);

        MyPushMessagingService service = Robolectric.setupService(MyPushMessagingService.class);
        // Each handled body raises the badge by one, so the two pushes give a count of 2.
        service.handleIntent(new Intent().putExtra("gcm.notification.body", "Class moved to 6pm"));
        service.handleIntent(new Intent().putExtra("gcm.notification.body", "Belt test on Friday"));
        assertEquals(2, Misc.getBadgeCount(service));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // A PendingIntent made from an intent stack keeps them all; the last is the one that ends
        // up on top, so it is the screen the tap shows.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        HomeActivity fromPush = open(stack[stack.length - 1]);
        // The page, title and badge are checked only after the opened Home has its menu settings.
        waitForMenuSettings(fromPush);
        assertPage(fromPush, 2, R.string.message, R.id.messages);
        assertEquals(0, Misc.getBadgeCount(fromPush));
    }

    @Test
    public void ranksFollowTheirOwnFlagAndPaymentsHistoryItsOwn() {
        HomeActivity home = homeOf(SAM);
        openDrawerItem(home, "Ranks");
        assertEquals(home.getString(R.string.ranks), home.getToolbarText().getText().toString());
        RecyclerView drawer = openDrawer(home);
        for (int i = 0; i < drawer.getAdapter().getItemCount(); i++) {
            drawer.scrollToPosition(i);
            // Scrolling to each row and idling the looper 20 ms lets the row be bound before
            // checking that no visible row says Payments History.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            assertFalse(shows(home, "Payments History"));
        }
    }

    @Test
    public void aReloadWithNoRowsEmptiesTheList() {
        HomeActivity home = signIn();
        openDrawerItem(home, "Ranks");
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerView);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        // The fragment's view field is read by reflection so the test can hand it an empty list
        // directly.
        RanksFragmentView ranks = ReflectionHelpers.getField(
                home.getSupportFragmentManager().findFragmentById(R.id.container), "view");
        ranks.setList(new ArrayList<RankEntity>());
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 0;
            }
        });
        // After the empty reload the list has no child rows and dataNotFound becomes visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.dataNotFound).getVisibility());
    }
}
