// Stand-in for the mobile keys SDK's OrigoNfcConfiguration (the SDK is not to be had; see README).
package com.selbevia.origo.api.hce;

public class OrigoNfcConfiguration {
    final boolean attemptNfcWithScreenOff;

    private OrigoNfcConfiguration(boolean attemptNfcWithScreenOff) {
        this.attemptNfcWithScreenOff = attemptNfcWithScreenOff;
    }

    public static class Builder {
        private boolean attemptNfcWithScreenOff;

        public Builder unsafeSetAttemptNfcWithScreenOff(boolean attempt) {
            attemptNfcWithScreenOff = attempt;
            return this;
        }

        public OrigoNfcConfiguration build() {
            return new OrigoNfcConfiguration(attemptNfcWithScreenOff);
        }
    }
}
