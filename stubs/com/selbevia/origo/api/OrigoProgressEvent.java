// Stand-in for the mobile keys SDK's OrigoProgressEvent (the SDK is not to be had; see README).
package com.selbevia.origo.api;

/** Tells which transaction is under way. */
public record OrigoProgressEvent(ProgressType progressType) {
    public enum ProgressType { STARTUP, SETUP, UPDATE, UNREGISTER }
}
