// Stand-in for the mobile keys SDK's OrigoMobileKeysApiErrorCode (the SDK is not to be had; see README).
package com.selbevia.origo.api;

public enum OrigoMobileKeysApiErrorCode {
    SERVER_UNREACHABLE, SDK_BUSY, INTERNAL_ERROR, INVALID_INVITATION_CODE, SDK_INCOMPATIBLE, DEVICE_SETUP_FAILED,
    ENDPOINT_NOT_SETUP, DEVICE_NOT_ELIGIBLE
}
