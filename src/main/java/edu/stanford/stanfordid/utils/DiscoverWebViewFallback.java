package edu.stanford.stanfordid.utils;

import android.content.Intent;
import android.net.Uri;

import edu.stanford.stanfordid.DiscoverFragment;

public class DiscoverWebViewFallback implements DiscoverCustomTabActivityHelper.CustomTabFallback {
    /**
     * @param discoverFragment The fragment that wants to open the Uri.
     * @param uri The uri to be opened by the fallback.
     */
    @Override
    public void openUri(DiscoverFragment discoverFragment, Uri uri) {
        // Opens the URL in the in-app WebViewActivity instead of a browser.
        Intent intent = new Intent(discoverFragment.getContext(), WebViewActivity.class);
        // The URL is passed as a string under "extra.url"; the receiver must read the same key.
        intent.putExtra("extra.url", uri.toString());
        discoverFragment.startActivity(intent);
    }
}
