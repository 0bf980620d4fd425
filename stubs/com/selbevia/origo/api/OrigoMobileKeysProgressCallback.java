// Stand-in for the mobile keys SDK's OrigoMobileKeysProgressCallback (the SDK is not to be had; see README).
package com.selbevia.origo.api;

/** A callback that is also told of the progress of a transaction, before its outcome. */
public interface OrigoMobileKeysProgressCallback extends OrigoMobileKeysCallback {
    void handleMobileKeysTransactionProgress(OrigoProgressEvent progressEvent);
}
