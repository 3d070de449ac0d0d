/*
 * Runs the app once from start to finish without asserting anything. The launcher intent from the
 * manifest picks the first activity, and await steps it until it finishes. The activity it started
 * is then built and run the same way, with the stored preferences printed in between.
 */
package com.zalvirex.downloduidia.adharupadat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settingsserver.SettingsServer;

/**
 * The README's start command, not one of the tests: starts the settings-server stand-in on
 * stubs/settings-server/settings.properties, then the app from its launcher activity as Android
 * does, follows the splash to the screen it opens and prints what each step shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // The relative path is resolved against the working directory of the test run.
        SettingsServer server = new SettingsServer(new File("stubs/settings-server/settings.properties"));
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the manifest, so the cast to an Activity class is unchecked.
        Class<? extends Activity> first = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        final Activity splash = Robolectric.buildActivity(first, launcher).setup().get();
        System.out.println("Launcher activity: " + splash.getClass().getSimpleName());
        AppTest.await(() -> splash.isFinishing());
        // getAll() lists every stored key and value, showing what the splash saved from the
        // server.
        System.out.println("Stored settings: " + PrefUtility.getPrefsHelper().sharedPreferences.getAll());
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> home = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        System.out.println("Opened: " + Robolectric.buildActivity(home, next).setup().get().getClass().getSimpleName());
        server.stop();
    }
}
