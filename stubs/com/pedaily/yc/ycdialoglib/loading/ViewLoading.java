// Stand-in for the loading-dialog library, which no registry serves. The loading dialog is the
// host's, shown while the plug-in loads; no host shows one here, so there is nothing to close.
package com.pedaily.yc.ycdialoglib.loading;

import android.content.Context;

public class ViewLoading {

    public static void dismiss(Context context) {
    }
}
