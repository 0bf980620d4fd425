// Stand-in for the mobile keys SDK's OrigoSeamlessOpeningTrigger (the SDK is not to be had; see README).
package com.selbevia.origo.api.ble;

public class OrigoSeamlessOpeningTrigger extends OrigoOpeningTrigger {
}
