/*
 * Opens the address from the intent extra "url" in a WebView with JavaScript on and with caching,
 * DOM storage, database, geolocation and form saving off. A WebViewClient declared inside onCreate
 * shows the progress dialog whenever a navigation is intercepted and dismisses it when a page
 * finishes loading. The animatedTransition extra, which defaults to true, decides whether slide
 * animations play on entry, on back press and on stop.
 */
package edu.stanford.stanfordid.app_base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.library.Shared;

import java.util.Objects;

public class CustomWebView extends AppCompatActivity {
    private final static String TAG = Shared.createTag(CustomWebView.class.getName());
    private WebView webView;
    private Dialog progressDialog = null;
    /**
     * Holds the url extra; it is both the page loaded at the end of onCreate and the value
     * compared with the host of each intercepted request.
     */
    private String curUrl = "";
    public Boolean animatedTransition = true;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_webview);
        curUrl = getIntent().getStringExtra("url");
        animatedTransition = getIntent().getBooleanExtra("animatedTransition", true);
        if(animatedTransition) {
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        }
        // The field starts as null, so the dialog is created here once, when the activity is first
        // built.
        if(progressDialog == null) {
            progressDialog = Shared.setProgressDialog(CustomWebView.this);
        }
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // config
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDatabaseEnabled(false);
        webView.getSettings().setDomStorageEnabled(false);
        webView.getSettings().setGeolocationEnabled(false);
        webView.getSettings().setSaveFormData(false);
        // It is declared inside onCreate so its callbacks can reach this instance's progressDialog
        // and curUrl.
        class MyWebViewClient extends WebViewClient {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // show loading indicator
                if (progressDialog != null) {
                    // show is wrapped so that an error from the dialog is logged and the URL check
                    // below still runs.
                    try {
                        progressDialog.show();
                    } catch (Exception e) {
                        Log.e(TAG, "progressDialog Show Error:" + e.getMessage());
                    }
                }
                Uri uri = request.getUrl();
                // Returning false keeps the navigation inside this WebView. Any other request is
                // decided by the base WebViewClient.
                if (Objects.equals(uri.getHost(), curUrl)) {
                    // Let the WebView load the page itself
                    return false;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // hide loading indicator
                if (progressDialog != null) {
                    // dismiss is wrapped the same way, so the base onPageFinished is still reached
                    // when the dialog throws.
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        Log.e(TAG, "progressDialog Dismiss Error:" + e.getMessage());
                    }
                }
                super.onPageFinished(view, url);
            }
        }
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(curUrl);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the right-side slide only when the entry slide was played, so exit and entry
        // animations stay paired.
        if(animatedTransition) {
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(animatedTransition) {
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }
    }
}
