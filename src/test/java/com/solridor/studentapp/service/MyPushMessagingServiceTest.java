/*
 * Feeds push intents straight into MyPushMessagingService.handleIntent and inspects the shadow
 * NotificationManager. A push with a notification body posts one notification titled with the app
 * name. A data-only push posts none and leaves the badge at 0. A second body push replaces the
 * shown notification instead of adding another.
 */
package com.solridor.studentapp.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.solridor.studentapp.R;
import com.solridor.studentapp.utils.Misc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes: the notification a push with a body posts, and none for a data-only push.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPushMessagingServiceTest {

    private static ShadowNotificationManager notifications(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static String text(Notification notification, String extra) {
        // Title and text are read from the notification extras, where the builder stores them.
        return notification.extras.getCharSequence(extra).toString();
    }

    @Test
    public void aPushWithABodyPostsANotificationTitledWithTheAppNameAndItsText() {
        MyPushMessagingService service = Robolectric.setupService(MyPushMessagingService.class);
        // The body travels in the gcm.notification.body extra, which marks a notification payload
        // in the messaging library's intent.
        service.handleIntent(new Intent().putExtra("gcm.notification.body", "Class moved to 6pm"));

        Notification notification = notifications(service).getNotification(0);
        assertEquals(service.getString(R.string.app_name), text(notification, Notification.EXTRA_TITLE));
        assertEquals("Class moved to 6pm", text(notification, Notification.EXTRA_TEXT));
    }

    @Test
    public void aDataOnlyPushPostsNoneAndANewPushReplacesTheShownOne() {
        MyPushMessagingService service = Robolectric.setupService(MyPushMessagingService.class);
        // type and messageID with no body: no notification and no badge increment.
        service.handleIntent(new Intent().putExtra("type", "message").putExtra("messageID", "7501"));
        assertEquals(0, notifications(service).size());
        assertEquals(0, Misc.getBadgeCount(service));

        service.handleIntent(new Intent().putExtra("gcm.notification.body", "Class moved to 6pm"));
        service.handleIntent(new Intent().putExtra("gcm.notification.body", "Belt test on Friday"));
        // Two body pushes leave one notification showing the later text, so the second post
        // replaced the first.
        assertEquals(1, notifications(service).size());
        assertEquals("Belt test on Friday", text(notifications(service).getNotification(0), Notification.EXTRA_TEXT));
    }
}
