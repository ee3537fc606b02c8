/*
 * KegelInfo is an activity that shows a bundled HTML page from the app's assets in a WebView. The
 * back key and the on-screen back button first step back through the WebView's history. When there
 * is no page to go back to, they call MainActivity.BackPressedAd, and the activity finishes only
 * when that callback runs.
 */
package com.belraren.kegelexercise.utils;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.belraren.kegelexercise.MainActivity;
import com.belraren.kegelexercise.R;

public class KegelInfo extends AppCompatActivity implements View.OnClickListener {

    WebView privacyWebView;


    private String strUrl = "file:///android_asset/kegelinfo.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_transfer_guid);
        privacyWebView = findViewById(R.id.privacyWebView);
        findViewById(R.id.btnback_setting).setOnClickListener(this);
        initMethods();
    }

    private void initMethods() {
        loadUrl();
    }

    public void loadUrl() {

        try {
            WebSettings webSettings = privacyWebView.getSettings();
            // JavaScript is turned on, and the wide viewport with overview mode fits the page to
            // the screen width. Built-in zoom with its controls hidden leaves pinch-zoom working.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            // This listener handles the hardware back key while the WebView has focus, before the
            // activity sees it.
            privacyWebView.setOnKeyListener(new backInWB());
            privacyWebView.setWebViewClient(new MyCustomizedWebClient());
            privacyWebView.loadUrl(strUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        try {

            // With a null WebView neither branch runs and the activity stays open.
            if (privacyWebView != null) {
                if (privacyWebView.canGoBack()) {
                    privacyWebView.goBack();
                } else {
                    // finish happens only inside BackScreen, so the screen closes only if
                    // BackPressedAd calls that callback.
                    MainActivity.BackPressedAd(this, new adBackScreenListener() {
                        @Override
                        public void BackScreen() {
                            KegelInfo.this.finish();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view is compared by identity with the view that findViewById returns for the
        // back button.
        if (v == findViewById(R.id.btnback_setting)) {
            onBackPressed();
        }
    }

    class backInWB implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acting only on ACTION_DOWN stops a single press from going back twice. Returning
            // true consumes the key. Returning false lets the activity handle it, which leads to
            // onBackPressed and then to BackPressedAd.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                WebView webView = (WebView) v;

                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                        break;
                }
            }
            return false;
        }
    }

    private class MyCustomizedWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
        }

        public void onReceivedHttpAuthRequest(WebView view,
                                              HttpAuthHandler handler, String host, String realm) {

        }
    }
}
