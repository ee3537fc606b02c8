package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Google Mobile Ads SDK (not served here): the error of a failed ad load. */
public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** No ad service is reached: every load ends in "no fill", answered on the main thread a moment
     *  later, as a network answer would come. */
    public static final long ANSWER_DELAY_MS = 1000;

    public static void answerNoFill(final Callback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill."));
            }
        }, ANSWER_DELAY_MS);
    }

    public interface Callback {
        void onAdFailedToLoad(LoadAdError error);
    }
}
