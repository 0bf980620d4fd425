package edu.stanford.stanfordid.utils;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

/**
 * A Connection Callback handler implementation. To be used to receive callbacks
 * when connected or disconnected from the Custom Tabs Service.
 */
public class ServiceConnection extends CustomTabsServiceConnection {
    /**
     * A weak reference keeps this connection from holding the helper alive. Once the helper is
     * collected, callbacks are dropped.
     */
    private WeakReference<ServiceConnectionCallback> mConnectionCallback;

    public ServiceConnection(ServiceConnectionCallback connectionCallback) {
        mConnectionCallback = new WeakReference<>(connectionCallback);
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        // get() returns null once the helper has been collected, in which case the event is
        // ignored.
        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null) connectionCallback.onServiceConnected(client);
    }

    // Called when the service disconnects accidentally.
    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Same null check as on connect. A collected helper never hears about the disconnect.
        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null) connectionCallback.onServiceDisconnected();
    }
}
