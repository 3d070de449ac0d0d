package com.zalvirex.downloduidia.adharupadat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WelcomActTest extends AppTest {
    @Test
    public void splashStoresTheSettingsAndOpensTheHomeScreen() throws Exception {
        serve("AppIds=APP_ID", "Pkg_Name=1", "Description=0", "App_URL=15000", "Banner1=gb", "Banner2=fb",
                "Interstitial1=gi", "Interstitial2=fi", "MoreAppURL=https://more.example", "FBNativeId=fn");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomAct splash = Robolectric.buildActivity(WelcomAct.class, launcher).setup().get();

        awaitDescription("0");
        PrefUtility prefs = PrefUtility.getPrefsHelper();
        assertEquals("1", prefs.getPref(PrefUtility.PREF_APP_VERSION));
        assertEquals("15000", prefs.getPref(PrefUtility.PREF_AD_SHOW_TIME));
        assertEquals("gb", prefs.getPref(PrefUtility.PREF_BANNER_GOOGLE));
        assertEquals("fb", prefs.getPref(PrefUtility.PREF_BANNER_FB));
        assertEquals("gi", prefs.getPref(PrefUtility.PREF_INTER_GOOGLE));
        assertEquals("fi", prefs.getPref(PrefUtility.PREF_INTER_FB));
        assertEquals("https://more.example", prefs.getPref(PrefUtility.PREF_MOREAPP_ID));
        assertEquals("fn", prefs.getPref(PrefUtility.PREF_FB_NATIVID));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(FirstAct.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
