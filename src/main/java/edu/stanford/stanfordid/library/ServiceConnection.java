/*
 * Adapts the Custom Tabs service connection to a ServiceConnectionCallback, forwarding connect and
 * disconnect events to it. The callback is held only weakly, so events that arrive after it has
 * been garbage-collected are dropped silently.
 */
package edu.stanford.stanfordid.library;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

public class ServiceConnection extends CustomTabsServiceConnection
{

    /**
     * A weak reference keeps this connection from holding its callback reachable.
     */
    private WeakReference<ServiceConnectionCallback> mConnectionCallback;

    public ServiceConnection(ServiceConnectionCallback connectionCallback)
    {
        mConnectionCallback = new WeakReference<>(connectionCallback);
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client)
    {

        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        // The referent may have been collected, so a null get() skips forwarding.
        if (connectionCallback != null)
        {
            connectionCallback.onServiceConnected(client);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null)
        {
            connectionCallback.onServiceDisconnected();
        }
    }
}
