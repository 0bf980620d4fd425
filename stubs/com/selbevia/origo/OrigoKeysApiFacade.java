// Stand-in for the mobile keys SDK's OrigoKeysApiFacade (the SDK is not to be had; see README).
package com.selbevia.origo;

public interface OrigoKeysApiFacade extends OrigoKeysApiFactory {
    void onStartUpComplete();

    void onEndpointSetUpComplete();

    boolean isEndpointSetUpComplete();

    void endpointNotPersonalized();
}
