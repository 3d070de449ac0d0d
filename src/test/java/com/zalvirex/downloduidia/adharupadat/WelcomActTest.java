/*
 * Tests the splash screen. When the settings server answers, it stores the settings and opens the
 * home screen; with Status 0 it keeps the stored settings. On a failed or non-JSON answer it
 * toasts and still opens the home screen, and with no network it warns.
 */
package com.zalvirex.downloduidia.adharupadat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WelcomActTest extends AppTest {
    WelcomAct launch() {
        // Built from the manifest's launcher intent, as Android starts the app.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(WelcomAct.class, launcher).setup().get();
    }

    @Test
    public void splashStoresTheSettingsAndOpensTheHomeScreen() throws Exception {
        // APP_ID is listed, so the splash's request is answered with Status 1 and the Response
        // fields are stored.
        serve("APP_ID", "0");
        final WelcomAct splash = launch();

        await(() -> splash.isFinishing());
        assertEquals(FirstAct.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", stored(PrefUtility.PREF_DESCRIPTION));
        assertEquals("1", stored(PrefUtility.PREF_APP_VERSION));
        assertEquals("15000", stored(PrefUtility.PREF_AD_SHOW_TIME));
        assertEquals("gb", stored(PrefUtility.PREF_BANNER_GOOGLE));
        assertEquals("fb", stored(PrefUtility.PREF_BANNER_FB));
        assertEquals("gi", stored(PrefUtility.PREF_INTER_GOOGLE));
        assertEquals("fi", stored(PrefUtility.PREF_INTER_FB));
        assertEquals("https://more.example", stored(PrefUtility.PREF_MOREAPP_ID));
        assertEquals("fn", stored(PrefUtility.PREF_FB_NATIVID));
    }

    @Test
    public void statusZeroKeepsTheStoredSettings() throws Exception {
        // Only 17 is listed, so the server answers Status 0, and the description stays at the
        // setup's "2".
        serve("17", "0");
        final WelcomAct splash = launch();

        await(() -> splash.isFinishing());
        assertTrue(splash.isFinishing());
        assertEquals("2", stored(PrefUtility.PREF_DESCRIPTION));
    }

    @Test
    public void failuresToastPleaseTryAgainAndOpenTheHomeScreen() throws Exception {
        // With the preferences cleared and no server running, the fetch fails. The home, list and
        // web screens are then started with nothing stored, to check that they still come up.
        PrefUtility.getPrefsHelper().sharedPreferences.edit().clear().commit();
        final WelcomAct down = launch();
        await(() -> down.isFinishing());
        assertTrue(ShadowToast.showedToast("Please Try again"));
        Intent home = shadowOf(down).getNextStartedActivity();
        assertEquals(FirstAct.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(FirstAct.class, home).setup();
        start(SecAct.class);
        start(WebAct.class);

        ShadowToast.reset();
        // Plain HTTP on port 80 answering a body that is not JSON; the 4 passed to
        // sendResponseHeaders is the length of the four-byte body.
        HttpServer notJson = HttpServer.create(new InetSocketAddress(80), 0);
        notJson.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("oops".getBytes());
            exchange.close();
        });
        notJson.start();
        try {
            final WelcomAct notJsonSplash = launch();
            await(() -> notJsonSplash.isFinishing());
            assertTrue(ShadowToast.showedToast("Please Try again"));
            assertTrue(notJsonSplash.isFinishing());
        } finally {
            notJson.stop(0);
        }
    }

    @Test
    public void offlineSplashWarns() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the splash treats as being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        assertTrue(ShadowToast.showedToast("You are not connected to Internet"));
    }
}
