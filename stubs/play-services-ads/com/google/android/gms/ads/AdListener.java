package com.google.android.gms.ads;

/**
 * Stand-in for play-services-ads, which no registry here serves: the callbacks an ad reports.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
