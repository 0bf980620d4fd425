// Stand-in for the mobile keys SDK's OrigoOpeningType (the SDK is not to be had; see README).
package com.selbevia.origo.api.ble;

/** How an opening was asked for; BUTTON is the app's own open button. */
public enum OrigoOpeningType { BUTTON }
