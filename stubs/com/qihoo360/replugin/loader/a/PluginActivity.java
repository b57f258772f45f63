// Stand-in for RePlugin's plug-in library, which no registry serves: the Activity base class that
// the host framework swaps in for a plug-in's activities. Here it is a plain Activity.
package com.qihoo360.replugin.loader.a;

import android.app.Activity;

public class PluginActivity extends Activity {
}
