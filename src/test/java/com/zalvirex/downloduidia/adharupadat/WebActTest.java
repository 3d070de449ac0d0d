/*
 * Checks WebAct: the title extra fills the toolbar and the key extra is the first page loaded. The
 * progress bar shows until progress reaches 100, and links open in the same view. Back goes back
 * in the page history before it closes the screen.
 */
package com.zalvirex.downloduidia.adharupadat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class WebActTest extends AppTest {
    @Test
    public void webPageShowsTheServiceAndGoesBackInItsHistoryFirst() {
        Intent intent = new Intent(app, WebAct.class).putExtra("title", "Aadhar Services").putExtra("key", "https://a.example/");
        WebAct web = Robolectric.buildActivity(WebAct.class, intent).setup().get();
        assertEquals("Aadhar Services", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        WebView page = web.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(page);
        assertEquals("https://a.example/", shadow.getLastLoadedUrl());
        // Robolectric's WebView records no history when a page loads, so each page is pushed by
        // hand to give goBack somewhere to go.
        shadow.pushEntryToHistory("https://a.example/");

        shadow.getWebChromeClient().onProgressChanged(page, 40);
        assertEquals(View.VISIBLE, web.findViewById(R.id.progressBar).getVisibility());
        shadow.getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, web.findViewById(R.id.progressBar).getVisibility());

        // Returning true means the app handles the link itself, loading it into the same WebView.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "https://a.example/b"));
        assertEquals("https://a.example/b", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory("https://a.example/b");
        web.onBackPressed();
        assertFalse(web.isFinishing());
        assertEquals("https://a.example/", page.getUrl());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }
}
