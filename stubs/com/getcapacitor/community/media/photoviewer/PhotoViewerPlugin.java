// Stand-in for @capacitor-community/photoviewer's PhotoViewerPlugin (Kotlin views, Glide and a JitPack library; see README).
package com.getcapacitor.community.media.photoviewer;

import com.getcapacitor.Plugin;
import com.getcapacitor.annotation.CapacitorPlugin;

/** Registers the photo viewer plugin's name with the bridge; shows no viewer. */
@CapacitorPlugin(name = "PhotoViewer")
public class PhotoViewerPlugin extends Plugin {
}
