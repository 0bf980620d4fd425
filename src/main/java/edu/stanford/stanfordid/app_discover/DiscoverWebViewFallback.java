package edu.stanford.stanfordid.app_discover;

import android.content.Intent;
import android.net.Uri;

import edu.stanford.stanfordid.app_base.CustomWebView;

/**
 * Used when a Custom Tab cannot open the URL. It loads the URL in CustomWebView via "url".
 */
public class DiscoverWebViewFallback implements DiscoverCustomTabActivityHelper.CustomTabFallback {

    @Override
    public void openUri(DiscoverFragment fragment, Uri uri) {
        Intent intent = new Intent(fragment.getContext(), CustomWebView.class);
        intent.putExtra("url", uri.toString());
        fragment.startActivity(intent);
    }

}
