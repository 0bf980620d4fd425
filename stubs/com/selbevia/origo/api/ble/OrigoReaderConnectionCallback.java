// Stand-in for the mobile keys SDK's OrigoReaderConnectionCallback (the SDK is not to be had; see README): hands
// the reader connection broadcasts below to a listener.
package com.selbevia.origo.api.ble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public class OrigoReaderConnectionCallback {
    public static final String ACTION_OPENED = "com.selbevia.origo.api.ble.READER_CONNECTION_OPENED";
    public static final String ACTION_CLOSED = "com.selbevia.origo.api.ble.READER_CONNECTION_CLOSED";
    public static final String ACTION_FAILED = "com.selbevia.origo.api.ble.READER_CONNECTION_FAILED";
    public static final String EXTRA_READER = "reader";
    public static final String EXTRA_TYPE = "openingType";
    public static final String EXTRA_RESULT = "openingResult";
    public static final String EXTRA_STATUS = "openingStatus";

    private final Context context;
    private BroadcastReceiver receiver;

    public OrigoReaderConnectionCallback(Context context) {
        this.context = context;
    }

    public void registerReceiver(OrigoReaderConnectionListener listener) {
        IntentFilter filter = new IntentFilter(ACTION_OPENED);
        filter.addAction(ACTION_CLOSED);
        filter.addAction(ACTION_FAILED);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                OrigoReader reader = (OrigoReader) intent.getSerializableExtra(EXTRA_READER);
                OrigoOpeningType type = (OrigoOpeningType) intent.getSerializableExtra(EXTRA_TYPE);
                switch (intent.getAction()) {
                    case ACTION_OPENED:
                        listener.onReaderConnectionOpened(reader, type);
                        break;
                    case ACTION_CLOSED:
                        listener.onReaderConnectionClosed(reader, (OrigoOpeningResult) intent.getSerializableExtra(EXTRA_RESULT));
                        break;
                    default:
                        listener.onReaderConnectionFailed(reader, type, (OrigoOpeningStatus) intent.getSerializableExtra(EXTRA_STATUS));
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
