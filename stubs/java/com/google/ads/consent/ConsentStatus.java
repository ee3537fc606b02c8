package com.google.ads.consent;

/** Stand-in for the ads consent SDK (not served here): the user's consent to personalised ads. */
public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
