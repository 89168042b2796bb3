package com.solridor.studentapp.activity;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the launcher routes by login state and first-run flag after its delay.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchOpensTheWalkthroughAndAStoredUserOpensHome() {
        AppConfig.getInstance().clear();
        assertEquals(WalkThroughViewPagerActivity.class.getName(), launch().getComponent().getClassName());

        UserEntity user = new UserEntity();
        user.loadJson(new JsonParser().parse("{\"locationID\":\"1\",\"contactID\":\"10\",\"name\":\"Jane Doe\"}"));
        AppConfig.getInstance().setAppUserEntity(user);
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
    }
}
