package edu.stanford.stanfordid.app_home;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import edu.stanford.stanfordid.library.ServiceConnectionCallback;

import java.util.List;

/**
 * This is a helper class to manage the connection to the Custom Tabs Service.
 */
public class HomeCustomTabActivityHelper implements  ServiceConnectionCallback{
    /**
     * Client and session are non-null only while connected. The session is created lazily from the
     * current client.
     */
    private CustomTabsSession mCustomTabsSession;
    private CustomTabsClient mClient;
    private CustomTabsServiceConnection mConnection;
    private ConnectionCallback mConnectionCallback;

    /**
     * Opens the URL on a Custom Tab if possible. Otherwise hands it to the fallback.
     *
     * @param fragment The host fragment.
     * @param customTabsIntent a CustomTabsIntent to be used if Custom Tabs is available.
     * @param uri the Uri to be opened.
     * @param fallback a CustomTabFallback to be used if Custom Tabs is not available.
     */
    public static void openCustomTab(HomeFragment fragment, CustomTabsIntent customTabsIntent,
                                     Uri uri, CustomTabFallback fallback) {
        // A null package name means no Custom Tabs browser is installed. With a null fallback,
        // nothing opens.
        String packageName = CustomTabsClient.getPackageName(fragment.getContext(), null);

        //If we cant find a package name, it means theres no browser that supports
        //Chrome Custom Tabs installed. So, we use the fallback
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(fragment, uri);
            }
        } else {
            // Targets the chosen browser package so no chooser appears.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(fragment.getContext(), uri);
        }

    }

    /**
     * Unbinds the Activity from the Custom Tabs Service.
     * @param activity the activity that is connected to the service.
     */
    public void unbindCustomTabsService(Activity activity) {
        // Safe to call when unbound; it simply returns.
        if (mConnection == null) return;
        activity.unbindService(mConnection);
        // Resets every field so a later bind starts fresh.
        mClient = null;
        mCustomTabsSession = null;
        mConnection = null;
    }

    /**
     * @return a CustomTabsSession instance.
     */
    public CustomTabsSession getSession() {
        // Sessions are per client. The cached session is cleared whenever no client is present.
        if (mClient == null) {
            mCustomTabsSession = null;
        } else if (mCustomTabsSession == null) {
            mCustomTabsSession = mClient.newSession(null);
        }
        return mCustomTabsSession;
    }

    /**
     * Register a Callback to be called when connected or disconnected from the Custom Tabs Service.
     */
    public void setConnectionCallback(ConnectionCallback connectionCallback) {
        this.mConnectionCallback = connectionCallback;
    }

    /**
     * Binds the Activity to the Custom Tabs Service if no client is connected yet.
     */
    public void bindCustomTabsService(Activity activity) {
        if (mClient != null) return;
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) return;
        // The connection keeps only a weak reference to this helper, so the helper must be kept
        // alive elsewhere for callbacks to arrive.
        mConnection = new edu.stanford.stanfordid.library.ServiceConnection(this);
        if (!CustomTabsClient.bindCustomTabsService(activity, packageName, mConnection)) {
            mConnection = null;
        }
    }

    /**
     * @return <code>true</code> if call to mayLaunchUrl was accepted.
     */
    public boolean mayLaunchUrl(Uri uri, Bundle extras, List<Bundle> otherLikelyBundles) {
        // Returns false before the service connects.
        if (mClient == null) return false;

        CustomTabsSession session = getSession();
        if (session == null) return false;

        return session.mayLaunchUrl(uri, extras, otherLikelyBundles);
    }

    @Override
    public void onServiceConnected(CustomTabsClient client) {
        mClient = client;
        // Warms up the browser before any URL is launched.
        mClient.warmup(0L);
        if (mConnectionCallback != null) mConnectionCallback.onCustomTabsConnected();
    }

    @Override
    public void onServiceDisconnected() {
        mClient = null;
        mCustomTabsSession = null;
        // Callback fires after state is cleared, so listeners already see no client.
        if (mConnectionCallback != null) mConnectionCallback.onCustomTabsDisconnected();
    }


    /**
     * A Callback for when the service is connected or disconnected. Use those callbacks to
     * handle UI changes when the service is connected or disconnected.
     */
    public interface ConnectionCallback {
        /**
         * Called when the service is connected.
         */
        void onCustomTabsConnected();

        /**
         * Called when the service is disconnected.
         */
        void onCustomTabsDisconnected();
    }


    /**
     * To be used as a fallback to open the Uri when Custom Tabs is not available.
     */
    public interface CustomTabFallback {
        /**
         * @param fragment The fragment that wants to open the Uri.
         * @param uri The uri to be opened by the fallback.
         */
        void openUri(HomeFragment fragment, Uri uri);
    }
}
