/*
 * Shows the bundled license page in a WebView. It picks a dark or light HTML asset from the
 * current night-mode setting, and a Done button closes the activity.
 */
package edu.stanford.stanfordid;

import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class LicenseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license);

        findViewById(R.id.vwLicense);
        WebView webView = findViewById(R.id.webView);
        // Overview mode together with a wide viewport scales the page to fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        Button btnDone = findViewById(R.id.btnDone);
        btnDone.setOnClickListener(view -> finish());

        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits; only UI_MODE_NIGHT_YES
        // selects the dark asset.
        boolean isDarkMode = (getWindow().getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                 == Configuration.UI_MODE_NIGHT_YES;
        webView.loadUrl("file:///android_asset/" + (isDarkMode ? "LicenseDark.html" : "License.html"));
    }
}
