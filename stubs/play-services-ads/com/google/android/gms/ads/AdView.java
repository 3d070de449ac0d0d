package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for play-services-ads, which no registry here serves: a banner view that shows no ad.
 * Like the library, it refuses to load before an ad unit id is set.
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
        // Only the unit id is checked; the library also throws when no ad size is set.
        if (adUnitId == null) {
            throw new IllegalStateException("loadAd needs an ad unit id");
        }
        request.answer(adUnitId, new AdRequest.Answer() {
            @Override
            public void loaded(boolean loaded) {
                AdRequest.report(listener, loaded);
            }
        });
    }
}
