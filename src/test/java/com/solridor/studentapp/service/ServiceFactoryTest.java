/*
 * Runs the app's service calls end to end against an HttpServer started once on a free local port.
 * Its handler picks a reply from the action field of the URL-decoded form body: a one-item JSON
 * array for getAnnouncements, a JSON object for getRateUs, and status 500 with "{}" for any other
 * action. The server's address reaches the app through the api.url system property, which
 * startServer sets before the tests and stopServer clears. Each test enqueues a call with a
 * Screen's callback, waits in Screen.await until the callback has stored a result or an error, and
 * then checks what was stored.
 */
package com.solridor.studentapp.service;

import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.solridor.android.activities.BaseActivity;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.studentapp.StudentApp;
import com.solridor.studentapp.service.response.AnnouncementsResponse;
import com.solridor.studentapp.service.response.GetRateUsResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The request path of every job: the app's ServiceFactory and ServiceProtocol against a small
 * HTTP server on this machine, with the callbacks the screens rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceFactoryTest {

    private static HttpServer server;
    /**
     * Every decoded request body, in arrival order, kept across all tests;
     * listResponseIsParsedFromTheBody reads only the last entry.
     */
    private static final List<String> requests = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system choose a free port, which is read back through getAddress()
        // below; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The delimiter \\A matches only at the start of input, so next() returns the
                // whole body as one token; an empty body has no token, which is why hasNext is
                // checked and an empty string is used instead.
                Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
                String form = URLDecoder.decode(scanner.hasNext() ? scanner.next() : "", "UTF-8");
                requests.add(form);
                int code = 200;
                String body;
                if (form.contains("action=getAnnouncements")) {
                    body = "[{\"announcementID\":7,\"title\":\"Belt test\",\"image\":\"\"}]";
                } else if (form.contains("action=getRateUs")) {
                    body = "{\"result\":\"success\",\"rateUsTitle\":\"Rate us\",\"ratUsMessage\":\"Tell us\"}";
                } else {
                    // Any other action, such as getRanks in the two failure tests, gets an HTTP
                    // error.
                    code = 500;
                    body = "{}";
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // The length sent is the byte count of the UTF-8 encoding, not the character count
                // of the string.
                exchange.sendResponseHeaders(code, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        // Set after start() so that the chosen port is known; the server ignores the /api.ashx/
        // path because the "/" context takes every path.
        System.setProperty("api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api.ashx/");
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges; clearing the property
        // keeps this port out of later test classes.
        server.stop(0);
        System.clearProperty("api.url");
    }

    /**
     * Records what the service layer reports, as a screen would.
     */
    private static class Screen implements Controller, ServiceSecondaryEventHandler {
        int started;
        int finished;
        /**
         * Boxed so that null means didFinishCall never ran; assertTrue and assertFalse unbox it,
         * so a missing call fails with an exception rather than passing or failing on a value.
         */
        Boolean finishedWithSuccess;
        Object response;
        String error;

        @Override
        public BaseActivity getBaseActivity() {
            return null;
        }

        @Override
        public View getView() {
            return null;
        }

        @Override
        public void setSnackbar(Snackbar snackbar) {
        }

        @Override
        public void willStartCall() {
            // Counted as soon as it is called: listResponseIsParsedFromTheBody checks that started
            // is 1 right after enqueue, before it awaits.
            started++;
        }

        @Override
        public void didFinishCall(boolean isSuccess) {
            finished++;
            // Only the last outcome is kept; finished tells how many outcomes there were.
            finishedWithSuccess = isSuccess;
        }

        ServiceCallback callback() {
            // The screen is passed as both the controller and the secondary event handler, so
            // willStartCall and didFinishCall update these counters.
            return new ServiceCallback(this, this) {
                @Override
                protected void onSuccess(Object data, int statusCode) {
                    response = data;
                }

                @Override
                protected void onFailure(String errorMessage, int statusCode) {
                    error = errorMessage;
                }
            };
        }

        /**
         * Loops for up to 10 seconds while neither a result nor an error is set. Each pass idles
         * the main looper so that queued callbacks run on this thread, then sleeps 10 ms to give
         * the network thread time. An interrupt ends the wait early; on a timeout both stay null,
         * and the test's asserts fail.
         */
        void await() {
            long end = System.currentTimeMillis() + 10000;
            while (response == null && error == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
            // One more idle runs whatever was queued after the callback that ended the loop, so
            // the later checks of finished and finishedWithSuccess see it.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The action decides which reply the server gives; the other two fields are fixed and are
     * checked only through the recorded request.
     */
    private static Map<String, String> params(String action) {
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", "1");
        return map;
    }

    @Test
    public void listResponseIsParsedFromTheBody() {
        Screen screen = new Screen();
        StudentApp.getInstance().getServiceFactory().getService().GetAnnouncements(params("getAnnouncements"))
                .enableRetry(false).enqueue(screen.callback());
        assertEquals(1, screen.started);
        screen.await();

        AnnouncementsResponse response = (AnnouncementsResponse) screen.response;
        // If the call failed, the error text the callback received becomes the assertion message.
        assertNotNull(screen.error, response);
        assertEquals(1, response.getList().size());
        assertEquals("Belt test", response.getList().get(0).getTitle());
        // 7 is the announcementID in the server's JSON array.
        assertEquals(7, response.getList().get(0).getAnnouncementID());
        assertEquals(1, screen.finished);
        assertTrue(screen.finishedWithSuccess);
        // The server records bodies URL-decoded, so the key appears as a plain key=value pair.
        assertTrue(requests.get(requests.size() - 1).contains("accessAPIKey=YOUR_ACCESS_API_KEY"));
    }

    @Test
    public void objectResponseIsParsedFromTheBody() {
        Screen screen = new Screen();
        StudentApp.getInstance().getServiceFactory().getService().GetRateUs(params("getRateUs"))
                .enableRetry(false).enqueue(screen.callback());
        screen.await();

        GetRateUsResponse response = (GetRateUsResponse) screen.response;
        assertNotNull(screen.error, response);
        assertEquals("success", response.getResult());
        assertEquals("Tell us", response.getRatUsMessage());
    }

    @Test
    public void httpErrorReachesOnFailureWithAMessage() {
        Screen screen = new Screen();
        // getRanks has no branch in the handler, so the server answers with status 500 and "{}".
        StudentApp.getInstance().getServiceFactory().getService().GetRanks(params("getRanks"))
                .enableRetry(false).enqueue(screen.callback());
        screen.await();

        assertEquals(null, screen.response);
        assertNotNull(screen.error);
        assertFalse(screen.error.isEmpty());
        assertEquals(1, screen.finished);
        assertFalse(screen.finishedWithSuccess);
    }

    @Test
    public void refusedConnectionReachesOnFailureWithAMessage() throws IOException {
        // Binding port 0 and then closing the socket yields a port that most likely has no
        // listener, so the connection is refused.
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        String url = System.getProperty("api.url");
        // Only this factory is built while api.url names the closed port; restoring the property
        // right after leaves the app's own factory pointed at the live server. This relies on
        // ServiceFactory reading the property when it is constructed.
        System.setProperty("api.url", "http://127.0.0.1:" + closedPort + "/api.ashx/");
        ServiceFactory factory = new ServiceFactory(new ServiceProtocol());
        System.setProperty("api.url", url);

        Screen screen = new Screen();
        factory.getService().GetRanks(params("getRanks")).enableRetry(false).enqueue(screen.callback());
        screen.await();

        assertEquals(null, screen.response);
        assertNotNull(screen.error);
        assertFalse(screen.error.isEmpty());
        assertEquals(1, screen.finished);
    }
}
