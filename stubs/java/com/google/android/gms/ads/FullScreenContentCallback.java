package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (not served here): what a shown full-screen ad reports. */
public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
