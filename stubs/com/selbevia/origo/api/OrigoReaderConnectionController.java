// Stand-in for the mobile keys SDK's OrigoReaderConnectionController (the SDK is not to be had; see README).
// Door readers are devices: with no radio here, readersInRange(...) is where a scan's sightings come in.
// Opening a reader is reported by broadcast to the OrigoReaderConnectionCallback receivers.
package com.selbevia.origo.api;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.selbevia.origo.api.ble.OrigoOpeningResult;
import com.selbevia.origo.api.ble.OrigoOpeningStatus;
import com.selbevia.origo.api.ble.OrigoOpeningTrigger;
import com.selbevia.origo.api.ble.OrigoOpeningType;
import com.selbevia.origo.api.ble.OrigoReader;
import com.selbevia.origo.api.ble.OrigoReaderConnectionCallback;
import com.selbevia.origo.api.ble.OrigoScanConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrigoReaderConnectionController {
    private final Context context;
    private final OrigoScanConfiguration scanConfiguration;
    private boolean hceEnabled;
    private Notification scanningNotification;
    private List<OrigoReader> readers = Collections.emptyList();

    OrigoReaderConnectionController(Context context, OrigoScanConfiguration scanConfiguration) {
        this.context = context;
        this.scanConfiguration = scanConfiguration;
    }

    public void enableHce() {
        hceEnabled = true;
    }

    public boolean isHceEnabled() {
        return hceEnabled;
    }

    public void startForegroundScanning(Notification notification) {
        scanningNotification = notification;
    }

    public boolean isScanning() {
        return scanningNotification != null;
    }

    /** Stops scanning; no reader is in range any more. */
    public void stopScanning() {
        scanningNotification = null;
        readersInRange(Collections.emptyList());
    }

    public OrigoScanConfiguration getScanConfiguration() {
        return scanConfiguration;
    }

    /** Takes the readers a scan sees now (ignored while not scanning) and tells the enabled opening triggers. */
    public void readersInRange(List<OrigoReader> inRange) {
        readers = isScanning() ? new ArrayList<>(inRange) : Collections.emptyList();
        for (OrigoOpeningTrigger trigger : scanConfiguration.getRootOpeningTrigger().getOpeningTriggers()) {
            if (trigger.isEnabled()) {
                trigger.onReadersInRange(readers);
            }
        }
    }

    /** Opens a reader in range, or reports the reader failed as out of range; true when it opened. */
    public boolean openReader(OrigoReader reader, OrigoOpeningType type) {
        boolean inRange = readers.contains(reader);
        if (inRange) {
            broadcast(new Intent(OrigoReaderConnectionCallback.ACTION_OPENED)
                    .putExtra(OrigoReaderConnectionCallback.EXTRA_READER, reader)
                    .putExtra(OrigoReaderConnectionCallback.EXTRA_TYPE, type));
            broadcast(new Intent(OrigoReaderConnectionCallback.ACTION_CLOSED)
                    .putExtra(OrigoReaderConnectionCallback.EXTRA_READER, reader)
                    .putExtra(OrigoReaderConnectionCallback.EXTRA_RESULT, new OrigoOpeningResult(type, OrigoOpeningStatus.SUCCESS)));
        } else {
            broadcast(new Intent(OrigoReaderConnectionCallback.ACTION_FAILED)
                    .putExtra(OrigoReaderConnectionCallback.EXTRA_READER, reader)
                    .putExtra(OrigoReaderConnectionCallback.EXTRA_TYPE, type)
                    .putExtra(OrigoReaderConnectionCallback.EXTRA_STATUS, OrigoOpeningStatus.OUT_OF_RANGE));
        }
        return inRange;
    }

    private void broadcast(Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
