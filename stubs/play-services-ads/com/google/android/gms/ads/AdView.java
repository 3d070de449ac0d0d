package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for play-services-ads, which no registry here serves: a banner view that shows no ad.
 */
public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.answer(adUnitId, new AdRequest.Answer() {
            @Override
            public void loaded(boolean loaded) {
                AdRequest.report(listener, loaded);
            }
        });
    }
}
