/*
 * Base for the Robolectric tests. Before each test it clears FirstAct's static timer flags, makes
 * a fresh settings file and writes a default set of preferences; after each test it stops any
 * settings server and deletes the file. store rewrites the preferences, and serve writes the file
 * and starts the server on it. start runs an activity through its whole start-up, and await lets
 * background network work finish while stepping the main looper.
 */
package com.zalvirex.downloduidia.adharupadat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settingsserver.SettingsServer;

/**
 * What the tests share: the app as the splash leaves it (PrefUtility built, settings stored),
 * FirstAct's static gates closed, and the settings-server stand-in on a settings file of the test's
 * own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    Application app;
    SettingsServer server;
    File settings;

    @Before
    public void setUpApp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Static fields keep their values from one test to the next, so a flag set by an earlier
        // test would otherwise carry over.
        FirstAct.isStartTimer = false;
        FirstAct.isStartTimer_fb = false;
        settings = File.createTempFile("settings", ".properties");
        // Defaults every test starts from; a test that needs others calls store again, which
        // overwrites each key.
        store("2", "1", "");
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        settings.delete();
    }

    /** Stores what the splash stores from the settings server, with these three values. */
    void store(String description, String pkgName, String adShowTime) {
        PrefUtility prefs = new PrefUtility(app);
        prefs.setData(PrefUtility.PREF_DESCRIPTION, description);
        prefs.setData(PrefUtility.PREF_APP_VERSION, pkgName);
        prefs.setData(PrefUtility.PREF_AD_SHOW_TIME, adShowTime);
        prefs.setData(PrefUtility.PREF_BANNER_GOOGLE, "google-banner");
        prefs.setData(PrefUtility.PREF_INTER_GOOGLE, "google-interstitial");
        prefs.setData(PrefUtility.PREF_BANNER_FB, "facebook-banner");
        prefs.setData(PrefUtility.PREF_INTER_FB, "facebook-interstitial");
        prefs.setData(PrefUtility.PREF_MOREAPP_ID, "https://play.google.com/store/search?q=aadhar");
        prefs.setData(PrefUtility.PREF_FB_NATIVID, "facebook-native");
    }

    /** Starts the stand-in, serving the apps named in appIds with this description. */
    void serve(String appIds, String description) throws Exception {
        // Pkg_Name, App_URL, Banner1, Banner2, Interstitial1 and Interstitial2 reach the
        // preferences as app version, ad show time and the Google and Facebook banner and
        // interstitial ids, as WelcomActTest checks (1, 15000, gb, fb, gi, fi).
        try (Writer out = new FileWriter(settings)) {
            out.write("AppIds=" + appIds + "\nPkg_Name=1\nDescription=" + description + "\nApp_URL=15000\n"
                    + "Banner1=gb\nBanner2=fb\nInterstitial1=gi\nInterstitial2=fi\nMoreAppURL=https://more.example\n"
                    + "FBNativeId=fn\n");
        }
        // The server binds ports 80 and 443, so a test can serve at most once, and stopServer must
        // free them before the next test binds them again.
        server = new SettingsServer(settings);
    }

    <T extends Activity> T start(Class<T> activity) {
        // setup() takes the activity through create, start, resume and becoming visible before it
        // is returned.
        return Robolectric.buildActivity(activity, new Intent(app, activity)).setup().get();
    }

    /** Runs the main looper, 100 ms of its clock a step, until done holds or 10 s have passed. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Each pass sleeps 50 ms of real time so network threads can answer, then moves the looper
        // clock 100 ms. 200 passes give about 10 s real and 20 s looper time, and a timeout
        // returns quietly, leaving the caller's asserts to fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static String stored(String key) {
        return PrefUtility.getPrefsHelper().getPref(key);
    }
}
