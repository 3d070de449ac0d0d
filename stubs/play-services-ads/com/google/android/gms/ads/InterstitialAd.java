package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for play-services-ads, which no registry here serves: a full-screen ad that shows
 * nothing. show() on a loaded ad reports it opened and then closed, on the main thread after show
 * returns, and leaves it unloaded.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        // With no ad unit id, this answers the load as failed, where the library throws
        // IllegalStateException.
        request.answer(adUnitId, new AdRequest.Answer() {
            @Override
            public void loaded(boolean loaded) {
                InterstitialAd.this.loaded = loaded;
                AdRequest.report(listener, loaded);
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdOpened();
                    listener.onAdClosed();
                }
            }
        });
    }
}
