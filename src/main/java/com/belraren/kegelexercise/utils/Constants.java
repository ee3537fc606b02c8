/*
 * Holds the privacy policy and terms addresses, which the menu and the consent dialog open, and a
 * helper that opens any URL.
 */
package com.belraren.kegelexercise.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class Constants {
    public static final String PRIVACY_POLICY_URL = "https://www.example.com/kegel-exercises/privacy-policy";
    public static final String TERMS_OF_SERVICE_URL = "https://www.example.com/kegel-exercises/terms";

    /**
     * Opens the URL in a viewer app. Without one, a toast says so.
     */
    public static void openUrl(Context context, String url) {
        try {
            // The string is parsed without checks. Whether any app handles it is only learned from
            // the exception below.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app can open " + url, Toast.LENGTH_SHORT).show();
        }
    }
}
