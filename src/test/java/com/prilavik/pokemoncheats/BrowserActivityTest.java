/*
 * Robolectric tests of BrowserActivity_ started with a "url" extra. They check what the WebView
 * loads, how its client handles links, the JavaScript bridge, the interstitial ad and DialogUtil's
 * dialogs. start() builds a new activity for each test. It fetches the bridge from the WebView's
 * shadow, so the tests call its methods directly, not from page script. Log checks go through
 * MainActivityTest.logged.
 */
package com.prilavik.pokemoncheats;

import static com.prilavik.pokemoncheats.MainActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.prilavik.pokemoncheats.utils.DialogUtil_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    private static final String URL = "https://videos.example/eggs";
    /**
     * The http store address that both rateUs and facebookShare are expected to use.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.prilavik.pokemoncheats";
    private BrowserActivity_ activity;
    private WebView webView;
    private BrowserActivity.WebViewJavaScriptInterface bridge;

    @Before
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity_.class).putExtra("url", URL);
        activity = Robolectric.buildActivity(BrowserActivity_.class, intent).setup().get();
        webView = activity.findViewById(R.id.webView);
        // The bridge is looked up under the name the page script would use. If it was not
        // registered under "apptologia", every bridge call below fails.
        bridge = (BrowserActivity.WebViewJavaScriptInterface) shadowOf(webView).getJavascriptInterface("apptologia");
    }

    @Test
    public void loadsTheUrlWithJavaScriptAndKeepsFollowedLinks() {
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(activity.dialogUtil instanceof DialogUtil_);

        // true means the client handled the link itself. A link on the loaded page's host is
        // loaded in this WebView, and one to another host starts an activity with that address as
        // its data.
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://videos.example/next"));
        assertEquals("https://videos.example/next", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://elsewhere.example/"));
        assertEquals("https://elsewhere.example/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void bridgeCalls() {
        bridge.rateUs();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());

        bridge.trackEvent("video", "played");
        assertTrue(logged("Answers", "{contentName=played, contentType=video}"));

        // Two calls with no ad loaded. The checks fix the counter at 3 and require that no "no ad
        // loaded" line was logged.
        bridge.showAd();
        bridge.showAd();
        assertEquals(3, activity.counter);
        assertFalse(logged("InterstitialAd", "no ad loaded"));

        bridge.facebookShare();
        assertTrue(logged("ShareDialog", "url=" + STORE));
    }

    @Test
    public void theInterstitialFailsToLoadWithNoFill() {
        // Idling runs the ad callbacks posted to the main looper. With no fill, the ad logs
        // notloaded and stays unloaded.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("interstitial", "notloaded"));
        assertFalse(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void aNewDialogReplacesTheOneShowingAndDismissCloses() {
        // Each step idles the main looper, so any dialog work DialogUtil posts there has run
        // before the checks.
        activity.dialogUtil.showMessageDialog("first");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());

        activity.dialogUtil.showConfirmDialog("second", "Yes", "No", null);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // Showing the second dialog must close the first, so at most one dialog shows at a time.
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());

        activity.dialogUtil.dismissCurrentDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
    }
}
