package edu.stanford.stanfordid.utils;

import android.content.Intent;
import android.net.Uri;

import edu.stanford.stanfordid.HomeFragment;

public class HomeWebViewFallback implements HomeCustomTabActivityHelper.CustomTabFallback {
    /**
     * @param homeFragment The fragment that wants to open the Uri.
     * @param uri The uri to be opened by the fallback.
     */
    @Override
    public void openUri(HomeFragment homeFragment, Uri uri) {
        // Falls back to the in-app WebViewActivity.
        Intent intent = new Intent(homeFragment.getContext(), WebViewActivity.class);
        // The receiver reads the URL as a string under "extra.url".
        intent.putExtra("extra.url", uri.toString());
        homeFragment.startActivity(intent);
    }
}
