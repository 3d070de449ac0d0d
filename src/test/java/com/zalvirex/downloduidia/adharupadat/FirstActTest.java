/*
 * Tests the home screen: its four buttons, the settings fetch it makes when resumed, and the
 * update dialog. It also covers the share, rate, more-apps and services buttons, and the
 * interstitial gate that FirstAct.isStartTimer holds open or shut.
 */
package com.zalvirex.downloduidia.adharupadat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class FirstActTest extends AppTest {
    /**
     * Returns the next activity the click started, or null when it started none.
     */
    Intent tap(FirstAct home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeShowsItsButtonsAndFetchesTheSettingsOnEveryResume() throws Exception {
        // The home screen's fetch succeeds with app id 17 listed, while WelcomActTest shows that
        // the splash's request gets Status 0 against the same list.
        serve("17", "7");
        ActivityController<FirstAct> controller = Robolectric.buildActivity(FirstAct.class, new Intent(app, FirstAct.class)).setup();
        FirstAct home = controller.get();
        for (int id : new int[]{R.id.shrimg, R.id.retimg, R.id.morimg, R.id.statimg}) {
            assertTrue(home.findViewById(id).isShown());
        }
        // The description starts as "2" from the setup, so reading "7" means the home screen's
        // fetch has come back and been stored.
        await(() -> "7".equals(stored(PrefUtility.PREF_DESCRIPTION)));
        assertEquals("7", stored(PrefUtility.PREF_DESCRIPTION));
        assertEquals("https://more.example", stored(PrefUtility.PREF_MOREAPP_ID));
        RequestQueue queue = home.requestQueue;
        // Pausing and resuming must keep the RequestQueue made at creation rather than build
        // another.
        controller.pause().resume();
        assertSame(queue, home.requestQueue);
    }

    @Test
    public void updateDialogSendsToTheStoreOrCloses() {
        // App version "0", where the setup stores "1", is what brings up the update dialog in this
        // test.
        store("2", "0", "");
        FirstAct home = start(FirstAct.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please Update Your Application...!", ((TextView) dialog.findViewById(R.id.input_mail)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_rate).getVisibility());
        // With activities unchecked, the market link is recorded as started, and the screen
        // finishes behind it.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(home).getNextStartedActivity().getData());
        assertTrue(home.isFinishing());

        // Only the web store page gets a handler. With checkActivities on, Robolectric throws for
        // the unhandled market link, so the click must fall back to the web page.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);
        home = start(FirstAct.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());

        start(FirstAct.class);
        dialog = ShadowDialog.getLatestDialog();
        // Cancel must close the dialog.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareOffersAChooser() {
        Intent chooser = tap(start(FirstAct.class), R.id.shrimg);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));
    }

    @Test
    public void rateOpensTheStorePage() {
        Intent rate = tap(start(FirstAct.class), R.id.retimg);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()), rate.getData());
    }

    @Test
    public void moreAppsOpensTheStoredLink() {
        Intent more = tap(start(FirstAct.class), R.id.morimg);
        assertEquals(Uri.parse(stored(PrefUtility.PREF_MOREAPP_ID)), more.getData());

        // An empty link has no handler. With checkActivities on, the click must start nothing and
        // not throw, so tap gives null.
        PrefUtility.getPrefsHelper().setData(PrefUtility.PREF_MOREAPP_ID, "");
        shadowOf(app).checkActivities(true);
        assertNull(tap(start(FirstAct.class), R.id.morimg));
    }

    @Test
    public void servicesOpensTheList() {
        Intent services = tap(start(FirstAct.class), R.id.statimg);
        assertEquals(SecAct.class.getName(), services.getComponent().getClassName());
    }

    @Test
    public void interstitialGateOpensAfterTheTimerAndRestartsWhenTheAdCloses() {
        // Description "1" selects Google ads, and show time 15000 sets the gap in milliseconds
        // between interstitials.
        store("1", "1", "15000");
        FirstAct home = start(FirstAct.class);
        assertFalse(FirstAct.isStartTimer);
        // The gate opens within the first 100 ms of the looper clock after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(FirstAct.isStartTimer);
        assertTrue(Services.mInterAds.isLoaded());

        // Opening the list shows the loaded interstitial. Its opened and closed callbacks arrive
        // through the main looper, and the close shuts the gate and restarts the timer.
        tap(home, R.id.statimg);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FirstAct.isStartTimer);
        // Worked numbers: 14000 ms after the close the gate is still shut, and after 1000 ms more,
        // 15000 in all, it opens, matching the stored show time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14000));
        assertFalse(FirstAct.isStartTimer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(FirstAct.isStartTimer);

        // An empty show time falls back to COUNTER_TIME, which is 10000 ms.
        store("1", "1", "");
        start(FirstAct.class);
        assertEquals(10000, FirstAct.COUNTER_TIME);
    }
}
