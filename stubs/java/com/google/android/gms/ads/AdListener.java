package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (not served here): what an ad load reports. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
