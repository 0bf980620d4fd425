// Stand-in for the mobile keys SDK's OrigoHceConnectionCallback (the SDK is not to be had; see README): hands the
// NFC (HCE) session broadcasts below to a listener.
package com.selbevia.origo.api.hce;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.selbevia.origo.api.OrigoReaderConnectionInfoType;

public class OrigoHceConnectionCallback {
    public static final String ACTION_OPENED = "com.selbevia.origo.api.hce.HCE_SESSION_OPENED";
    public static final String ACTION_CLOSED = "com.selbevia.origo.api.hce.HCE_SESSION_CLOSED";
    public static final String ACTION_INFO = "com.selbevia.origo.api.hce.HCE_SESSION_INFO";
    public static final String EXTRA_REASON = "reason";
    public static final String EXTRA_INFO_TYPE = "infoType";

    private final Context context;
    private BroadcastReceiver receiver;

    public OrigoHceConnectionCallback(Context context) {
        this.context = context;
    }

    public void registerReceiver(OrigoHceConnectionListener listener) {
        IntentFilter filter = new IntentFilter(ACTION_OPENED);
        filter.addAction(ACTION_CLOSED);
        filter.addAction(ACTION_INFO);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case ACTION_OPENED:
                        listener.onHceSessionOpened();
                        break;
                    case ACTION_CLOSED:
                        listener.onHceSessionClosed(intent.getIntExtra(EXTRA_REASON, 0));
                        break;
                    default:
                        listener.onHceSessionInfo((OrigoReaderConnectionInfoType) intent.getSerializableExtra(EXTRA_INFO_TYPE));
                        break;
                }
            }
        };
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void unregisterReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
