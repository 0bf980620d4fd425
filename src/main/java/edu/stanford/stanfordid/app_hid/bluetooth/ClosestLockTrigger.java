package edu.stanford.stanfordid.app_hid.bluetooth;

import com.selbevia.origo.api.OrigoMobileKeysApi;
import com.selbevia.origo.api.ble.OrigoOpeningTrigger;
import com.selbevia.origo.api.ble.OrigoOpeningType;
import com.selbevia.origo.api.ble.OrigoReader;

import java.util.List;

/**
 * Opening trigger behind the open button: it keeps the closest reader in range (strongest signal)
 * and opens it on request.
 */
public class ClosestLockTrigger extends OrigoOpeningTrigger {
    public interface LockInRangeListener {
        void onLockInRange(boolean inRange);
    }

    private final LockInRangeListener listener;
    private volatile OrigoReader closestReader;

    public ClosestLockTrigger(LockInRangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReadersInRange(List<OrigoReader> readers) {
        OrigoReader closest = null;
        for (OrigoReader reader : readers) {
            if (closest == null || reader.getRssi() > closest.getRssi()) {
                closest = reader;
            }
        }
        closestReader = closest;
        listener.onLockInRange(closest != null);
    }

    /**
     * True when the closest reader opened; false with no reader in range or when it has gone.
     */
    public boolean openClosestReader() {
        OrigoReader reader = closestReader;
        return reader != null && OrigoMobileKeysApi.getInstance().getOrigiReaderConnectionController()
                .openReader(reader, OrigoOpeningType.BUTTON);
    }
}
