// Stand-in for the mobile keys SDK's OrigoBleSupportHelper (the SDK is not to be had; see README). The app only
// declares a field of this type.
package com.selbevia.origo.api.ble;

public class OrigoBleSupportHelper {
}
