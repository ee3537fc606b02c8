package com.google.android.gms.ads.admanager;

import android.os.Bundle;

/** Stand-in for the Google Mobile Ads SDK (not served here): an ad request. No ad service is
 *  asked, so its network extras (AdMob's "npa") go nowhere. */
public class AdManagerAdRequest {

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
