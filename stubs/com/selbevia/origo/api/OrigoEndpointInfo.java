// Stand-in for the endpoint info of the mobile keys SDK (OrigoMobileKeys.getEndpointInfo(); see README).
package com.selbevia.origo.api;

import java.util.Date;

public class OrigoEndpointInfo {
    private final String seosId;
    private final String server;
    private final String sdkVersion;
    private final String endpointAppVersion;
    private final Date lastServerSyncDate;

    OrigoEndpointInfo(String seosId, String server, String sdkVersion, String endpointAppVersion, Date lastServerSyncDate) {
        this.seosId = seosId;
        this.server = server;
        this.sdkVersion = sdkVersion;
        this.endpointAppVersion = endpointAppVersion;
        this.lastServerSyncDate = lastServerSyncDate;
    }

    public String getSeosId() {
        return seosId;
    }

    public String getServer() {
        return server;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getEndpointAppVersion() {
        return endpointAppVersion;
    }

    /** Null until the endpoint first synced. */
    public Date getLastServerSyncDate() {
        return lastServerSyncDate;
    }

    /** The endpoint is personalized once it got its seos id at setup. */
    public boolean isPersonalized() {
        return seosId != null;
    }
}
