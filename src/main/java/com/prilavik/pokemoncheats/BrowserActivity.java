/*
 * Shows the page named by the launching intent's "url" extra in a WebView, and gives the page's
 * scripts a bridge named "apptologia" to log analytics events, open the store listing, share
 * through Facebook and trigger interstitial ads. onCreate reads the url, sets up the share dialog
 * and starts loading an interstitial; afterViews then configures the WebView and loads the page.
 * The first interstitial that loads is shown at once, and later ones only on every second showAd
 * call, with each close requesting a fresh ad. Links on the starting page's host stay in the
 * WebView, while other links open in an external app.
 */
package com.prilavik.pokemoncheats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.prilavik.pokemoncheats.utils.BusUtil;
import com.prilavik.pokemoncheats.utils.DialogUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@SuppressLint("Registered")
@EActivity(R.layout.activity_browser)
public class BrowserActivity extends AppCompatActivity {

    @ViewById(R.id.webView)
    protected WebView webView;

    @Bean
    protected DialogUtil dialogUtil;

    private String url;

    public boolean firstOpen = true;

    public class WebViewJavaScriptInterface {

        private Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void rateUs() {
            // Logs the click, then opens the store listing built from this app's package name.
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("clicked")
                    .putContentType("rateongame"));
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }

        @JavascriptInterface
        public void showAd() {
            // counter starts at 1, so call 1 skips, call 2 shows, call 3 skips, and so on. Ads are
            // tried only on even counts, and the counter advances whether or not an ad appeared.
            if (counter % 2 == 0) {
                // Showing the ad must happen on the UI thread; isLoaded prevents a show before a
                // load has finished.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                });
            }
            counter++;
        }

        @JavascriptInterface
        public void trackEvent(String type, String value) {
            // The page-supplied type and value go straight through as the event's content type and
            // content name.
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName(value)
                    .putContentType(type));
        }

        @JavascriptInterface
        public void facebookShare() {
            // The link content is built and shown only when the dialog can present it; otherwise
            // the call does nothing.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()))
                        .setImageUrl(Uri.parse("https://files.example/guide_icon.png"))
                        .setContentTitle("Hey I played pokeball simulator. Check it out now.")
                        .setContentDescription(
                                "Hey I played pokeball simulator. Check it out now.")
                        .build();
                shareDialog.show(linkContent);  // Show facebook ShareDialog

            }
        }
    }


    CallbackManager callbackManager;
    /**
     * Created in onCreate against this activity and used by facebookShare from the bridge.
     */
    ShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusUtil.BUS.register(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // afterViews loads this url, and the link filter compares every clicked link's host
        // against it.
        url = getIntent().getStringExtra("url");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        requestNewInterstitial();
        // onAdClosed requests a new ad so that one is ready for a later showAd. onAdLoaded shows
        // an ad by itself only while firstOpen is true, so reloads after the first ad never show
        // automatically.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (firstOpen) {
                    mInterstitialAd.show();
                    firstOpen = false;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Failures are only logged and no new request is made here, so showAd finds
                // nothing loaded until a later load succeeds.
                Log.d("interstitial", "notloaded");
            }
        });

    }

    InterstitialAd mInterstitialAd;

    /**
     * Builds a request that also marks one test device, then starts an asynchronous load whose
     * outcome reaches the listener set in onCreate.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("1AAC1C581908B37E7C18584708E9883A")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }


    @AfterViews
    protected void afterViews() {
        // Logs that the game screen opened each time the views are bound.
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("opened")
                .putContentType("game"));
        // The custom client is installed before loading so that every link click passes through
        // the host check.
        webView.setWebViewClient(new WebViewHelper());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        // Page scripts reach the bridge methods through the global object "apptologia".
        webView.addJavascriptInterface(new WebViewJavaScriptInterface(this), "apptologia");
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // chromium, enable hardware acceleration
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            // older android version, disable hardware acceleration
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private class WebViewHelper extends WebViewClient {


        public boolean shouldOverrideUrlLoading(
                final WebView view, String url
        ) {
            // Only hosts are compared. If the starting page's host is H, a link to any path on H
            // loads in place, and a link to any other host becomes an ACTION_VIEW intent for
            // another app. Returning true tells the WebView that navigation was handled here in
            // both cases.
            if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(BrowserActivity.this.url).getHost())) {
                view.loadUrl(url);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            return true;
        }

        public void onPageStarted(
                WebView view, String url, Bitmap favicon
        ) {
            super.onPageStarted(view, url, favicon);
        }


        public void onPageFinished(
                WebView view, String url
        ) {
            super.onPageFinished(view, url);
        }


    }

    /**
     * Counts showAd calls from the page; starting at 1 makes the first call skip the ad.
     */
    int counter = 1;
}
