// Stand-in for the mobile keys SDK's OrigoOpeningStatus (the SDK is not to be had; see README).
package com.selbevia.origo.api.ble;

public enum OrigoOpeningStatus { SUCCESS, OUT_OF_RANGE }
