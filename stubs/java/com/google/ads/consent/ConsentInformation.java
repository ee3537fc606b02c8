package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the ads consent SDK (not served here): keeps the consent status the app sets in
 *  the app's preferences. With no consent server to ask, the request's location is unknown. */
public class ConsentInformation {
    private static final String PREFS = "consent_information";
    private static final String STATUS = "consent_status";
    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString(STATUS, ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString(STATUS, status.name()).apply();
    }
}
