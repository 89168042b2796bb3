/*
 * Checks the drawer's web page rows. page opens a row, checks that the toolbar title equals the
 * row label, and returns the URL Robolectric saw the WebView load last. Website and Facebook come
 * from the signed-in member's studio, so a second studio's member gets other pages. Privacy Policy
 * is the app's own page. With no usable network nothing loads and a toast is shown each time.
 */
package com.solridor.studentapp.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInTest;
import com.solridor.studentapp.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The studio's web pages from the drawer: Website and Facebook load the URLs of the member's own
 * studio's menu settings, and nothing loads without a network.
 */
public class WebsiteFragmentTest extends StandInTest {

    /**
     * Opens the drawer row and returns the URL its page loaded, after checking the title.
     */
    private static String page(HomeActivity home, String row) {
        openDrawerItem(home, row);
        assertEquals(row, home.getToolbarText().getText().toString());
        // A null result means loadUrl was never called on this WebView.
        return shadowOf((WebView) home.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void websiteAndFacebookLoadTheStudiosPages() {
        HomeActivity home = signIn();
        assertEquals("https://www.riverbend-dojo.example.com/", page(home, "Website"));
        assertEquals("https://social.example.org/riverbenddojo", page(home, "Facebook"));
    }

    @Test
    public void anotherStudiosMemberGetsThatStudiosPagesAndTheAppsOwnPrivacyPolicy() {
        HomeActivity home = homeOf(SAM);
        assertEquals("https://social.example.org/northgatetkd", page(home, "Facebook"));
        assertEquals("https://www.northgate-tkd.example.com/", page(home, "Website"));
        assertEquals("https://membership-app.example/privacy-policy/", page(home, "Privacy Policy"));
    }

    @Test
    public void withNoNetworkOrADisconnectedOneNothingLoadsAndAToastSaysNoInternetConnection() {
        HomeActivity home = signIn();
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(page(home, "Website"));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());

        // A Wi-Fi network that is present but DISCONNECTED must be handled the same as none.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        assertNull(page(home, "Facebook"));
        // Two toasts, one per refused row, both with the same text.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
