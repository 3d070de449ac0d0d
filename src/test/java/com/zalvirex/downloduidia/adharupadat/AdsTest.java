/*
 * Checks that the stored description picks the ad network. "1" puts a Google banner in bannerbotm
 * and loads the Google interstitial, and "0" gives a Facebook banner and interstitial. Any other
 * value gives no banner, and a missing Google banner id hides the list screen's banner.
 */
package com.zalvirex.downloduidia.adharupadat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

public class AdsTest extends AppTest {
    ViewGroup banner(String description) {
        store(description, "1", "");
        return start(FirstAct.class).findViewById(R.id.bannerbotm);
    }

    @Test
    public void descriptionChoosesTheAdNetwork() {
        ViewGroup google = banner("1");
        // Ad loads answer through posts to the main looper, so the interstitial counts as loaded
        // only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(google.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.VISIBLE, google.getVisibility());
        assertTrue(Services.mInterAds.isLoaded());

        ViewGroup facebook = banner("0");
        assertTrue(facebook.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(Services.interstitialAd != null);

        assertEquals(0, banner("none").getChildCount());

        store("1", "1", "");
        PrefUtility.getPrefsHelper().delete(PrefUtility.PREF_BANNER_GOOGLE);
        assertEquals(View.GONE, start(SecAct.class).findViewById(R.id.bannerbotm).getVisibility());
    }
}
