package edu.stanford.stanfordid.app_home;

import android.content.Intent;
import android.net.Uri;

import edu.stanford.stanfordid.app_base.CustomWebView;

/**
 * Handles the Custom Tabs fallback by opening the Uri in a web view
 */
public class HomeWebViewFallback implements HomeCustomTabActivityHelper.CustomTabFallback {
    @Override
    public void openUri(HomeFragment fragment, Uri uri) {
        Intent intent = new Intent(fragment.getContext(), CustomWebView.class);
        // The web view activity is opened with the Uri passed as a string under the "url" key.
        intent.putExtra("url", uri.toString());
        fragment.startActivity(intent);
    }
}
