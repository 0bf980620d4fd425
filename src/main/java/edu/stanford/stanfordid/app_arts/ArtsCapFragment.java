/*
 * Hosts the arts web app in a Capacitor bridge fragment and lets native code call into its page.
 * onCreate registers the native plugins the page may use. onViewCreated attaches a JavaScript
 * interface named JSBridge, sets a white background and tells the page whether the build is PROD
 * or DEV. The public methods each fetch the WebView from the bridge again, do nothing when it is
 * null, and run a named page function through evaluateJavascript.
 */
package edu.stanford.stanfordid.app_arts;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.capacitorjs.plugins.dialog.DialogPlugin;
import com.capacitorjs.plugins.geolocation.GeolocationPlugin;
import com.capacitorjs.plugins.googlemaps.CapacitorGoogleMapsPlugin;
import com.getcapacitor.BridgeFragment;
import com.getcapacitor.community.firebaseanalytics.FirebaseAnalytics;
import com.getcapacitor.community.media.photoviewer.PhotoViewerPlugin;

import edu.stanford.stanfordid.BuildConfig;
import edu.stanford.stanfordid.library.Shared;
import edu.stanford.stanfordid.library.WebAppInterface;

public class ArtsCapFragment extends BridgeFragment {
    //## viriables
    private static final String TAG = Shared.createTag("ArtsCapFragment");
    private Context mContext;

    // Dynamic Capacitor plugins
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers each native plugin class with the bridge fragment so the web page can call it.
        addPlugin(CapacitorGoogleMapsPlugin.class);
        addPlugin(GeolocationPlugin.class);
        addPlugin(DialogPlugin.class);
        addPlugin(PhotoViewerPlugin.class);
        addPlugin(FirebaseAnalytics.class);
        super.onCreate(savedInstanceState);
    }

    //## UI
    private WebView wvCap = null;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();

        // ### Enable the webview
        wvCap = bridge.getWebView();
        if (wvCap != null) {
            // The page reaches the WebAppInterface methods through the global object name
            // JSBridge.
            wvCap.addJavascriptInterface(new WebAppInterface(this), "JSBridge");
            wvCap.setBackgroundColor(Color.WHITE);

            //### Let the mode of application introduce as PROD or DEV to the WebView
            setBuildMode();
        }
    }

    public void resetTheApp() {
        wvCap = bridge.getWebView();
        if (wvCap != null) {
            // This calls the page's resetTheApp function and sets the background back to white
            // once the call returns. evaluateJavascript must run on the UI thread, so callers must
            // be on it.
            wvCap.evaluateJavascript("javascript:resetTheApp();", value -> {
                wvCap.setBackgroundColor(Color.WHITE);
            });
        }
    }

    public void tapBackButton() {
        wvCap = bridge.getWebView();
        if (wvCap != null) {
            // This calls the page's callBackButton function, letting the web app handle a back
            // press, then sets the background back to white.
            wvCap.evaluateJavascript("javascript:callBackButton();", value -> {
                wvCap.setBackgroundColor(Color.WHITE);
            });
        }
    }

    public void setBuildMode() {
        //## Get the Webview
        wvCap = bridge.getWebView();
        // Any build type other than "release", such as "debug", reports DEV.
        String APP_MODE = BuildConfig.BUILD_TYPE.equals("release") ? "PROD" : "DEV";
        if (wvCap != null) {
            // The returned value is ignored; the call only passes the mode string to the page's
            // setBuildMode function.
            wvCap.evaluateJavascript("javascript:setBuildMode('" + APP_MODE + "');", value -> {
            });
        }
    }


}
