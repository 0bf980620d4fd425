// Stand-in for the mobile keys SDK's OrigoMobileKeysCallback (the SDK is not to be had; see README).
package com.selbevia.origo.api;

public interface OrigoMobileKeysCallback {
    void handleMobileKeysTransactionCompleted();

    void handleMobileKeysTransactionFailed(OrigoMobileKeysException e);
}
