/*
 * Static helpers that put banner ads into a RelativeLayout and load and show interstitial ads,
 * each in a com.google.android.gms.ads version and a com.facebook.ads version, with every ad unit
 * id read through PrefUtility. Banners are built fresh on each call, inside the container with id
 * R.id.bannerbotm. Interstitials live in shared static fields. SendRequestInterAds or
 * SendRequestInterAds_fb must run first to create mInterAds or interstitialAd, and DisplayInterAds
 * or DisplayInterAds_fb then shows or reloads them. Closing an interstitial reloads it, clears
 * FirstAct's isStartTimer or isStartTimer_fb flag, and restarts the matching FirstAct timer.
 */
package com.zalvirex.downloduidia.adharupadat;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class Services {
    /**
     * Holds the most recent com.facebook.ads banner; every fbBanner call overwrites it.
     */
    public static AdView adView;
    /**
     * Null until SendRequestInterAds runs; DisplayInterAds dereferences it without a check, so
     * that call order is required.
     */
    public static com.google.android.gms.ads.InterstitialAd mInterAds;

    public static void ShowBottomBanner(Context context, View view) {

        // Callers may pass the bannerbotm view itself, because View.findViewById returns the view
        // it is called on when its own id matches.
        RelativeLayout BottomBanner = view.findViewById(R.id.bannerbotm);
        BannerAdmob(context, BottomBanner);
    }


    public static void fbShowBottomBanner(Context context, View view) {
        RelativeLayout BottomBanner = view.findViewById(R.id.bannerbotm);
        fbBanner(context, BottomBanner);
    }

    /**
     * Adds a new AdView and a 50dp overlay layout to adContain, then reads the banner id. With no
     * id it hides the container and returns before any request; otherwise it loads an ad and lets
     * the listener show or hide the container.
     */
    public static void BannerAdmob(Context context, final RelativeLayout adContain) {

        RelativeLayout fakeAdRelativeLayout = new RelativeLayout(context);

        // Converts 50dp to pixels with the display density, so a density of 3.0 gives 150 px.
        int MIN_HEIGHT = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        fakeAdRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, MIN_HEIGHT));


        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        adContain.addView(adView);
        // Added after the AdView, so in the RelativeLayout it sits on top of the AdView at the
        // same top-left corner. Because it has a click listener, it receives taps over the top
        // 50dp.
        adContain.addView(fakeAdRelativeLayout);
        adView.setAdSize(AdSize.SMART_BANNER);

        String AdId = PrefUtility.getPrefsHelper().getPref(PrefUtility.PREF_BANNER_GOOGLE);
        // When the preference lookup returns null, no request is sent and the container stays
        // gone.
        if (AdId != null) {
            adView.setAdUnitId(AdId);
            Log.w("ADMOB_BANNER_SERVER_ID:", "" + AdId);
        } else {
            adContain.setVisibility(View.GONE);

            Log.w("ADMOB_BANNER_LOCAL_ID", "");
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int ErrorCode) {
                super.onAdFailedToLoad(ErrorCode);
                // The four known codes each get their own log message and any other code is logged
                // by number; in every case the container is hidden afterwards.
                if (ErrorCode == AdRequest.ERROR_CODE_NO_FILL) {
                    Log.e("ADMOB", "BANNER_ERROR_CODE_NO_FILL");
                } else if (ErrorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                    Log.e("ADMOB", "BANNER_ERROR_CODE_INTERNAL_ERROR");
                } else if (ErrorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                    Log.e("ADMOB", "BANNER_CODE_INVALID_REQUEST");
                } else if (ErrorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    Log.e("ADMOB", "BANNER_ERROR_CODE_NETWORK_ERROR");
                } else {
                    Log.e("ADMOB", "onAdFailedToLoad:" + ErrorCode);
                }

                adContain.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("Admob_Loaded_notclick", "---------------------------------");
                // The container becomes visible only once an ad has arrived.
                adContain.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.e("Admob_Touch", "===========");
            }
        });

        fakeAdRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("Clicked_Banner_Ads", "-------");
            }
        });
    }


    //Fb Banners
    public static void fbBanner(Context context, final RelativeLayout adContain) {

        // Unlike BannerAdmob, the id goes straight to the AdView constructor with no null check.
        String AdId = PrefUtility.getPrefsHelper().getPref(PrefUtility.PREF_BANNER_FB);

        adView = new AdView(context, AdId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adContain.addView(adView);


        // Request an ad
        adView.loadAd();
        adView.setAdListener(new com.facebook.ads.AdListener() {


            @Override
            public void onError(Ad ad, AdError adError) {
                // On error the container's visibility is left as it was, unlike the AdMob path,
                // which hides it.
                Log.e("FBADMOB", "onAdFailedToLoad:");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FBADMOB", "ONLOAD_fb:");
                adContain.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("FBADMOB", "CLIK_fb:");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }


    //Admob Google Inter AD
    public static InterstitialAd interstitialAd;
    /**
     * Built in SendRequestInterAds and reused by every reload in DisplayInterAds and onAdClosed.
     */
    public static AdRequest adRequest;

    /**
     * Log tag shared by the AdMob interstitial messages.
     */
    public static String Ads = "Ads";

    /**
     * Each call replaces mInterAds with a new interstitial, sets its unit id and starts the first
     * load. Any listener attached to the previous instance is lost.
     */
    public static void SendRequestInterAds(Context context) {
        mInterAds = new com.google.android.gms.ads.InterstitialAd(context);

        String AdId = PrefUtility.getPrefsHelper().getPref(PrefUtility.PREF_INTER_GOOGLE);

        mInterAds.setAdUnitId(AdId);


        adRequest = new AdRequest.Builder().build();
        mInterAds.loadAd(adRequest);

        Log.d(Ads, "Send New Ads Request................ :) ");
    }

    /**
     * Shows the ad if it has loaded, otherwise asks for another load with the shared adRequest.
     * Either way it then installs a fresh listener, so the instance created by SendRequestInterAds
     * has no listener until this first runs.
     */
    public static void DisplayInterAds() {

        if (mInterAds.isLoaded()) {
            mInterAds.show();
            Log.w(Ads, "Ads Is Show................ :) ");
        } else {
            Log.e("AdsLoaded", "Ads not loaded................ :) ");
            mInterAds.loadAd(adRequest);

        }


        mInterAds.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                Log.d(Ads, "onAdClosed");

                // Reloads so that the next display finds an ad ready. Clearing
                // FirstAct.isStartTimer makes WebAct skip further display calls until the flag is
                // set true again, and FirstAct.Timer is restarted with COUNTER_TIME.
                mInterAds.loadAd(adRequest);
                FirstAct.isStartTimer = false;
                FirstAct.Timer(FirstAct.COUNTER_TIME).start();
                Log.w(Ads, "Send New Ads Request................ :) ");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.e(Ads, "onAdOpened....---------------------------------------- :) ");
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.d(Ads, "onAdLeftApplication....");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.w(Ads, "Inters_onAdFailedToLoad===" + errorCode);
            }

        });
    }


    //Admob Fb INTER AD
    public static void SendRequestInterAds_fb(Context context) {
        // Only constructs the ad and never calls loadAd. The first DisplayInterAds_fb therefore
        // finds it unloaded and starts the load, and only a later call can show it.
        String AdId = PrefUtility.getPrefsHelper().getPref(PrefUtility.PREF_INTER_FB);


        interstitialAd = new InterstitialAd(context, AdId);

    }

    public static void DisplayInterAds_fb() {


        // The try covers only the show or load step and discards any exception. setAdListener
        // below sits outside it, so SendRequestInterAds_fb must have run before this method.
        try {
            if (interstitialAd.isAdLoaded()) {

                interstitialAd.show();

            } else {
                // Ads can be preloaded before
                // displaying them to the user.

                // To load an ad, call loadAd().
                interstitialAd.loadAd();
            }
        } catch (Exception e) {

        }


        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("adds_fb", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Same cycle as the AdMob close handler: reload, clear isStartTimer_fb, and
                // restart FirstAct.Timer_fb with COUNTER_TIME_fb.
                interstitialAd.loadAd();
                FirstAct.isStartTimer_fb = false;
                FirstAct.Timer_fb(FirstAct.COUNTER_TIME_fb).start();
                Log.e("adds_fb", "Interstitial ad dismissed_fb.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("adds_fb", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("adds_fb", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("adds_fb", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e("adds", "Interstitial ad impression logged!");
            }
        });
    }
}
