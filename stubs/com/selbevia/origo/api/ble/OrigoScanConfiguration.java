// Stand-in for the mobile keys SDK's OrigoScanConfiguration (the SDK is not to be had; see README).
package com.selbevia.origo.api.ble;

public class OrigoScanConfiguration {
    private final OrigoRootOpeningTrigger rootOpeningTrigger;
    final int serviceCode;
    final boolean allowBackgroundScanning;
    final OrigoBluetoothMode bluetoothMode;

    private OrigoScanConfiguration(Builder builder) {
        rootOpeningTrigger = new OrigoRootOpeningTrigger(builder.triggers);
        serviceCode = builder.serviceCode;
        allowBackgroundScanning = builder.allowBackgroundScanning;
        bluetoothMode = builder.bluetoothMode;
    }

    public OrigoRootOpeningTrigger getRootOpeningTrigger() {
        return rootOpeningTrigger;
    }

    public static class Builder {
        private final OrigoOpeningTrigger[] triggers;
        private final int serviceCode;
        private boolean allowBackgroundScanning;
        private OrigoBluetoothMode bluetoothMode;

        public Builder(OrigoOpeningTrigger[] triggers, int serviceCode) {
            this.triggers = triggers;
            this.serviceCode = serviceCode;
        }

        public Builder setAllowBackgroundScanning(boolean allow) {
            allowBackgroundScanning = allow;
            return this;
        }

        public Builder setBluetoothModeIfSupported(OrigoBluetoothMode mode) {
            bluetoothMode = mode;
            return this;
        }

        public OrigoScanConfiguration build() {
            return new OrigoScanConfiguration(this);
        }
    }
}
