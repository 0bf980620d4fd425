// Stand-in for the mobile keys SDK's OrigoReaderConnectionInfoType (the SDK is not to be had; see README).
package com.selbevia.origo.api;

public enum OrigoReaderConnectionInfoType { APPLICATION_SELECTED }
