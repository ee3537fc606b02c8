package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (not served here): an ad error with its code and message. */
public class AdError {
    final int code;
    final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
