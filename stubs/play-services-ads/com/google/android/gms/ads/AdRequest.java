package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for play-services-ads, which no registry here serves: a request fetches no ad. It is
 * answered on the main thread after loadAd returns: loaded when an ad unit id is set, else failed
 * with ERROR_CODE_INVALID_REQUEST.
 */
public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        /**
         * Takes no options such as keywords or test devices, unlike the library's
         * AdRequest.Builder.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }

    interface Answer {
        void loaded(boolean loaded);
    }

    void answer(final String adUnitId, final Answer answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answer.loaded(adUnitId != null && !adUnitId.isEmpty());
            }
        });
    }

    static void report(AdListener listener, boolean loaded) {
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
        }
    }
}
