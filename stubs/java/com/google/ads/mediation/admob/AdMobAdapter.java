package com.google.ads.mediation.admob;

/** Stand-in for the Google Mobile Ads SDK (not served here): the key under which AdMob's network
 *  extras (such as "npa") travel in a request. */
public final class AdMobAdapter {
}
