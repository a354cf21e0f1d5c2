// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: it shows no ads.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
