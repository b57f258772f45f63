/*
 * Checks how PluginResources combines a plug-in's Resources with the host context held by the
 * RePlugin stub. Every case passes through load, which sets the host before PluginResources is
 * built, and the @After method clears the host again. When system resources serve as the plug-in
 * and the app serves as the host, app ids can only be answered by the host. When app resources
 * serve as the plug-in and systemHost serves as the host, the plug-in has to answer on its own.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.util.TypedValue;

import com.qihoo360.replugin.RePlugin;
import com.solmetix.tvmodule.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Resources.getSystem() holds only the android ids; the app's resources hold those and the app's.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginResourcesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** A host whose resources hold only the android ids. */
    private final Context systemHost = new ContextWrapper(app) {
        @Override
        public Resources getResources() {
            return Resources.getSystem();
        }
    };

    /** The host's part: hands in its context, then the plug-in builds its resources. */
    private static PluginResources load(Resources plugin, Context host) {
        // The host is set before construction so that PluginResources already sees it when it is
        // built.
        RePlugin.setHostContext(host);
        return new PluginResources(plugin);
    }

    @After
    public void hostLeaves() {
        // The stub keeps the host in a static field, so without this reset one test's host would
        // carry over into the next.
        RePlugin.setHostContext(null);
    }

    @Test
    public void pluginAnswersFirstAndTheHostOnAMiss() {
        // With a null host, an android id still has to resolve from the plug-in alone.
        assertEquals("OK", load(Resources.getSystem(), null).getString(android.R.string.ok));

        PluginResources resources = load(Resources.getSystem(), app);
        // System resources do not hold the app's layout, so this name can only come from the host.
        assertEquals("activity_main", resources.getResourceEntryName(R.layout.activity_main));
    }

    @Test(expected = Resources.NotFoundException.class)
    public void anIdThatNeitherHoldsReachesTheCaller() {
        // The test relies on the id after activity_main being unassigned, so the lookup misses in
        // both the plug-in and the host.
        load(Resources.getSystem(), app).getString(R.layout.activity_main + 1);
    }

    @Test
    public void getValueKeepsThePluginsValueWithoutAskingTheHost() {
        TypedValue value = new TypedValue();
        // systemHost cannot hold the app's layout, so getting the file path back shows that the
        // plug-in answered.
        load(app.getResources(), systemHost).getValue(R.layout.activity_main, value, true);
        assertEquals("res/layout/activity_main.xml", value.string.toString());
    }

    @Test
    public void getIdentifierFindsANameByItsPackage() {
        assertEquals(R.layout.activity_main, load(app.getResources(), systemHost)
                .getIdentifier("activity_main", "layout", "com.solmetix.tvmodule"));
    }

    @Test
    public void aDensityDrawableTakesTheCallersTheme() {
        Resources system = Resources.getSystem();
        Resources.Theme theme = system.newTheme();
        theme.applyStyle(android.R.style.Theme_Material, true);
        int id = system.getIdentifier("ic_menu_moreoverflow_material", "drawable", "android");
        // Density 0 asks for the default density. canApplyTheme is false once a theme has been
        // applied, so this checks that the caller's theme reached the drawable.
        assertFalse(load(system, null).getDrawableForDensity(id, 0, theme).canApplyTheme());
    }
}
