/*
 * Shows a license page bundled in the app's assets in a WebView, using a dark-styled file when the
 * system is in night mode. The Done button finishes the activity.
 */
package edu.stanford.stanfordid.app_settings;

import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import edu.stanford.stanfordid.R;

public class LicenseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity_license);

        findViewById(R.id.vwLicense);
        WebView webView = findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();
        // Together with the wide viewport, this zooms out so the page's full width fits the
        // screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        Button btnDone = findViewById(R.id.btnDone);
        btnDone.setOnClickListener(view -> finish());

        String licenseFile = "License.html";
        // Masking uiMode keeps only the night-mode bits, so other mode flags don't affect the
        // check.
        if ((getWindow().getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            licenseFile = "LicenseDark.html";
        }
        webView.loadUrl("file:///android_asset/" + licenseFile);
    }
}
