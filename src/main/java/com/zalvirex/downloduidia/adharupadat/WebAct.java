/*
 * Shows a page in a WebView, taking its URL and toolbar title from the launching Intent's "key"
 * and "title" extras, and adds a bottom banner and interstitials from Services. The stored
 * PREF_DESCRIPTION value, kept in fbngl, picks the ad SDK: "1" uses the com.google.android.gms.ads
 * helpers, "0" the com.facebook.ads ones, and any other value shows no ads. Stepping back through
 * page history and every link the page follows may show an interstitial, but only while the
 * matching FirstAct flag, isStartTimer or isStartTimer_fb, is true.
 */
package com.zalvirex.downloduidia.adharupadat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WebAct extends AppCompatActivity {
    WebView webView;
    ProgressBar progressBar;
    /**
     * Read once in onCreate with a default of "", so it is never null when the back and link
     * handlers use it.
     */
    String fbngl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web);
        fbngl = PrefUtility.getPrefsHelper().getPref(PrefUtility.PREF_DESCRIPTION, "");
        // String.matches needs the whole string to match, so only exactly "1" or exactly "0"
        // selects a branch; an unset preference gives "" and no banner.
        if (fbngl.matches("1")) {
            Services.ShowBottomBanner(WebAct.this, findViewById(R.id.bannerbotm));

        } else if (fbngl.matches("0")) {
            Services.fbShowBottomBanner(WebAct.this, findViewById(R.id.bannerbotm));
        }

        Toolbar toolbar = findViewById(R.id.toolbar1);
        TextView textView = findViewById(R.id.toolbar_title);
        textView.setText(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressBar);
        // The bar is hidden only at 100 and shown for any lower value, so a page at 40 keeps it
        // visible.
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }

            }
        });
        // This is the inner WebViewClient class below, not the platform class, so links stay in
        // this WebView and pass through the ad check.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setSupportZoom(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);


        // Loaded after the settings above, so JavaScript and zoom already apply to the first page.
        webView.loadUrl(getIntent().getStringExtra("key"));

    }

    /**
     * A Back press with history goes back one page, may show an interstitial, and returns true, so
     * onBackPressed does not run for that press. Any other key, or Back with no history, falls
     * through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();

            if (fbngl.matches("1")) {

                if (FirstAct.isStartTimer) {
                    Services.DisplayInterAds();
                }
            } else if (fbngl.matches("0")) {
                if (FirstAct.isStartTimer_fb) {
                    Services.DisplayInterAds_fb();
                }
            }
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reached when onKeyDown did not consume Back. It still offers an interstitial before going
     * back or leaving through the default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (fbngl.matches("1")) {

            if (FirstAct.isStartTimer) {
                Services.DisplayInterAds();
            }
        } else if (fbngl.matches("0")) {

            if (FirstAct.isStartTimer_fb) {
                Services.DisplayInterAds_fb();
            }
        }
        // Checked again because onBackPressed can be called without passing through onKeyDown.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Loads every requested URL in the same WebView and returns true, so each navigation is also a
     * chance to show an interstitial.
     */
    private class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);

            if (fbngl.matches("1")) {

                if (FirstAct.isStartTimer) {
                    Services.DisplayInterAds();
                }
            } else if (fbngl.matches("0")) {

                if (FirstAct.isStartTimer_fb) {
                    Services.DisplayInterAds_fb();
                }
            }
            return true;
        }
    }


}
