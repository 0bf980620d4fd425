/*
 * Reports whether an app with the given package name is installed and enabled. A name the package
 * manager does not know returns false instead of throwing.
 */
package edu.stanford.stanfordid.library;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckAppPackage {

    public static boolean isPackageInstalledAndEnabled(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
