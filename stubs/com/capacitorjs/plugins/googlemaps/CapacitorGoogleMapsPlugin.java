// Stand-in for @capacitor/google-maps' CapacitorGoogleMapsPlugin (Kotlin, needs the Google Maps SDK; see README).
package com.capacitorjs.plugins.googlemaps;

import com.getcapacitor.Plugin;
import com.getcapacitor.annotation.CapacitorPlugin;

/** Registers the map plugin's name with the bridge; draws no map. */
@CapacitorPlugin(name = "CapacitorGoogleMaps")
public class CapacitorGoogleMapsPlugin extends Plugin {
}
