package com.solridor.studentapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.activity.LoginActivity;
import com.solridor.studentapp.components.DefaultInput;
import com.solridor.studentapp.components.StyleInput;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.UserEntity;
import com.solridor.studentapp.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import studioapi.StudioApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app's screens against the backend stand-in: the app is pointed at
 * a free port before it is created, and each test gets a freshly seeded server on it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected static final String EMAIL = "demo.member@studio.example";
    protected static final String PASSWORD = "demo1234";
    /**
     * Sam Whitcombe, a member of Northgate (102), as a sign-in keeps him.
     */
    protected static final String SAM = "{\"locationID\":\"102\",\"contactID\":\"5003\",\"name\":\"Sam Whitcombe\"}";
    private static final int PORT = freePort();

    protected StudioApiServer server;
    private TimeZone zone;
    private TimeZone formatZone;

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @BeforeClass
    public static void pointTheAppAtTheStandIn() {
        System.setProperty("api.url", "http://127.0.0.1:" + PORT + "/api.ashx/");
    }

    @Before
    public void startStandIn() throws IOException {
        AppConfig.getInstance().clear();
        server = StudioApiServer.start(PORT);
    }

    @After
    public void stopStandIn() {
        server.stop();
        if (zone != null) {
            TimeZone.setDefault(zone);
            DateUtils.SIMPLE_FORMAT.setTimeZone(formatZone);
        }
    }

    /**
     * Moves the device to this time zone for the test, and DateUtils' format with it, since the
     * format keeps the zone it had when an earlier test first loaded it.
     */
    protected void inTimeZone(String id) {
        zone = TimeZone.getDefault();
        formatZone = DateUtils.SIMPLE_FORMAT.getTimeZone();
        TimeZone.setDefault(TimeZone.getTimeZone(id));
        DateUtils.SIMPLE_FORMAT.setTimeZone(TimeZone.getDefault());
    }

    /**
     * Idles the main looper, where the responses are posted, until the condition holds.
     */
    protected static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting on the screen");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles until the activity has started another one, and returns that intent.
     */
    protected static Intent nextStarted(final Activity activity) {
        final Intent[] started = new Intent[1];
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /**
     * Starts and shows the activity that the intent names, as the system would.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Types into an input field, a StyleInput or a plain text field.
     */
    protected static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        if (view instanceof StyleInput) {
            ((StyleInput) view).getEditText().setText(text);
        } else if (view instanceof DefaultInput) {
            ((DefaultInput) view).getEditText().setText(text);
        } else {
            ((TextView) view).setText(text);
        }
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The shown text view with exactly this text, or null.
     */
    protected static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /**
     * Waits for the text to show, then clicks it or its nearest clickable parent, such as a row.
     */
    protected static void clickText(final Activity activity, final String text) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(activity, text);
            }
        });
        View view = findText(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForText(final Activity activity, final String text) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(activity, text);
            }
        });
    }

    /**
     * Taps the text and checks the activity then starts this action on this data.
     */
    protected static void assertStarts(Activity activity, String text, String action, String data) {
        clickText(activity, text);
        Intent started = nextStarted(activity);
        assertEquals(action, started.getAction());
        assertEquals(data, started.getDataString());
    }

    /**
     * Opens the drawer as its toggle does and taps the row with this title.
     */
    protected static void openDrawerItem(HomeActivity home, String title) {
        final RecyclerView list = openDrawer(home);
        for (int i = 0; i < list.getAdapter().getItemCount() && !shows(home, title); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        clickText(home, title);
    }

    /**
     * Waits until the menu settings have filled the drawer, and the dashboard made anew with the
     * studio's colour is shown; returns the drawer's list.
     */
    protected static RecyclerView waitForMenuSettings(HomeActivity home) {
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.drawerList);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        return list;
    }

    /**
     * Opens the drawer once the menu settings have filled it, and returns its list.
     */
    protected static RecyclerView openDrawer(HomeActivity home) {
        RecyclerView list = waitForMenuSettings(home);
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list;
    }

    protected static void waitForToast(final String text) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Keeps a member as a sign-in would, from the user's JSON fields.
     */
    protected static void storeUser(String json) {
        UserEntity user = new UserEntity();
        user.loadJson(new JsonParser().parse(json));
        AppConfig.getInstance().setAppUserEntity(user);
    }

    /**
     * Keeps the member as a sign-in would and starts Home for them.
     */
    protected static HomeActivity homeOf(String json) {
        storeUser(json);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * A new process: the stored user is read back from the preferences.
     */
    protected static void restart() {
        ReflectionHelpers.setStaticField(AppConfig.class, "instance", null);
    }

    /**
     * Signs the demo member in through the login screen and returns Home once its drawer is built.
     */
    protected static HomeActivity signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editEmail, EMAIL);
        type(login, R.id.editPassword, PASSWORD);
        click(login, R.id.btnLogin);
        Intent home = nextStarted(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertNotNull(AppConfig.getInstance().getAppUserEntity());
        HomeActivity activity = open(home);
        waitForMenuSettings(activity);
        return activity;
    }
}
