// Stand-in for the mobile keys SDK's OrigoApiConfiguration (the SDK is not to be had; see README).
package com.selbevia.origo.api;

import com.selbevia.origo.api.hce.OrigoNfcConfiguration;

/**
 * Builder collects the application id, description and NFC parameters without checks, and build
 * copies them into the configuration.
 */
public class OrigoApiConfiguration {
    final String applicationId;
    final String applicationDescription;
    final OrigoNfcConfiguration nfcParameters;

    private OrigoApiConfiguration(Builder builder) {
        applicationId = builder.applicationId;
        applicationDescription = builder.applicationDescription;
        nfcParameters = builder.nfcParameters;
    }

    public static class Builder {
        private String applicationId;
        private String applicationDescription;
        private OrigoNfcConfiguration nfcParameters;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setApplicationDescription(String applicationDescription) {
            this.applicationDescription = applicationDescription;
            return this;
        }

        public Builder setNfcParameters(OrigoNfcConfiguration nfcParameters) {
            this.nfcParameters = nfcParameters;
            return this;
        }

        public OrigoApiConfiguration build() {
            return new OrigoApiConfiguration(this);
        }
    }
}
