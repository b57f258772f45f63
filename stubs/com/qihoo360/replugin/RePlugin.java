// Stand-in for RePlugin's plug-in library, which no registry serves: the plug-in's view of the host
// that loads it. The host's part hands its context in; until then the host is not initialized.
package com.qihoo360.replugin;

import android.content.Context;

public class RePlugin {

    private static Context hostContext;

    /** The stand-in's only addition: the host's part hands in its context here. */
    public static void setHostContext(Context context) {
        hostContext = context;
    }

    public static boolean isHostInitialized() {
        return hostContext != null;
    }

    public static Context getHostContext() {
        return hostContext;
    }
}
