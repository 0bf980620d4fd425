// Stand-in for the mobile keys SDK's OrigoBluetoothMode (the SDK is not to be had; see README).
package com.selbevia.origo.api.ble;

public enum OrigoBluetoothMode { DUAL }
