package com.google.android.gms.ads;

/**
 * Stand-in for play-services-ads, which no registry here serves: a banner size.
 */
public final class AdSize {
    /** Full width, height by the screen. */
    public static final AdSize SMART_BANNER = new AdSize();

    /**
     * Holds no width or height, unlike the library's AdSize.
     */
    private AdSize() {
    }
}
