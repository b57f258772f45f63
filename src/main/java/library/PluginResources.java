/*
 * Wraps a plugin's Resources so each lookup is tried there first; when that call throws, it is
 * repeated on the host application's Resources with the same arguments. Every override follows one
 * pattern: call pluginResources and return its result, otherwise print the stack trace and return
 * the hostResources result, letting any host exception reach the caller. The host object is read
 * once in the constructor, and only when RePlugin reports the host initialized. Methods that are
 * not overridden run on the base Resources, which the constructor builds from the plugin's assets,
 * metrics and configuration.
 */
package library;

import android.annotation.TargetApi;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import com.qihoo360.replugin.RePlugin;

import java.io.InputStream;

/**
 * Plugin resources that fall back to the host's resources when a lookup fails.
 */
public class PluginResources extends Resources {

    /**
     * Receives every lookup first; an exception from it is what sends a call to the host.
     */
    private Resources pluginResources;
    /**
     * Stays null unless the host was initialized at construction, and every fallback call
     * dereferences it, so host lookups depend on that earlier initialization.
     */
    private Resources hostResources;

    /**
     * The plugin's Resources must be non-null, since its assets, metrics and configuration are
     * read at once.
     */
    public PluginResources(Resources pluginResources) {
        // Seeds the base Resources with plugin state, so inherited methods that are not overridden
        // resolve against the plugin.
        super(pluginResources.getAssets(), pluginResources.getDisplayMetrics(), pluginResources.getConfiguration());
        this.pluginResources = pluginResources;
        // This is checked only here, so a host that initializes later is never picked up by this
        // instance.
        if (RePlugin.isHostInitialized()) {
            hostResources = RePlugin.getHostContext().getResources();
        }
    }

    /**
     * The returned parser comes from whichever side resolved the id, and the caller closes it as
     * with any XmlResourceParser.
     */
    @Override
    public XmlResourceParser getAnimation(int id) {
        try {
            return pluginResources.getAnimation(id);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        // The id integer goes to the host unchanged, so the host answers with whatever it maps
        // that number to; if the host also lacks it, its NotFoundException propagates.
        return hostResources.getAnimation(id);
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    @Override
    public boolean getBoolean(int id) {
        // Example: an id that only the host defines makes the plugin call throw NotFoundException,
        // the trace is printed, and the host's boolean is returned.
        try {
            return pluginResources.getBoolean(id);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getBoolean(id);
    }

    @Override
    public int getColor(int id) {
        // Resources also reports an id of the wrong type as NotFoundException, so that case too is
        // retried on the host.
        try {
            return pluginResources.getColor(id);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getColor(id);
    }

    @Override
    public ColorStateList getColorStateList(int id) {
        try {
            return pluginResources.getColorStateList(id);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getColorStateList(id);
    }

    /**
     * Unlike the lookups, this catches any Exception; the host configuration is used only if
     * reading the plugin's one throws.
     */
    @Override
    public Configuration getConfiguration() {
        try {
            return pluginResources.getConfiguration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hostResources.getConfiguration();
    }

    @Override
    public float getDimension(int id) {
        try {
            return pluginResources.getDimension(id);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getDimension(id);
    }

    @Override
    public int getDimensionPixelOffset(int id) {
        try {
            return pluginResources.getDimensionPixelOffset(id);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getDimensionPixelOffset(id);
    }

    /**
     * Example: a 10.5px dimension gives 10 from getDimensionPixelOffset, which truncates, but 11
     * from getDimensionPixelSize, which rounds, whichever side answers.
     */
    @Override
    public int getDimensionPixelSize(int id) {
        try {
            return pluginResources.getDimensionPixelSize(id);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getDimensionPixelSize(id);
    }

    /**
     * The single-argument form loads with no explicit theme; the themed overload below passes the
     * caller's theme to both sides unchanged.
     */
    @Override
    public Drawable getDrawable(int id) {
        try {
            return pluginResources.getDrawable(id);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getDrawable(id);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Drawable getDrawable(int id, Resources.Theme theme) {
        try {
            return pluginResources.getDrawable(id, theme);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getDrawable(id,theme);
    }

    /**
     * Density variants forward the density value untouched, so the fallback picks the host's
     * resource for that same density.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public Drawable getDrawableForDensity(int id, int density) {
        try {
            return pluginResources.getDrawableForDensity(id, density);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getDrawableForDensity(id, density);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public Drawable getDrawableForDensity(int id, int density, Resources.Theme theme) {
        try {
            return pluginResources.getDrawableForDensity(id, density, theme);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getDrawableForDensity(id, density, theme);
    }

    /**
     * Catches any Exception, so a plugin failure of any kind, not just a missing id, is retried on
     * the host; example: a 50% fraction with base 200 yields 100 from whichever side succeeds.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public float getFraction(int id, int base, int pbase) {
        try {
            return pluginResources.getFraction(id, base, pbase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hostResources.getFraction(id, base, pbase);
    }

    /**
     * Resources.getIdentifier reports an unknown name by returning 0 rather than throwing, so a
     * plugin miss returns 0 here and the host branch runs only if the plugin call itself throws.
     */
    @Override
    public int getIdentifier(String name, String defType, String defPackage) {

        try {
            return pluginResources.getIdentifier(name, defType, defPackage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hostResources.getIdentifier(name, defType, defPackage);
    }

    @Override
    public int[] getIntArray(int id) {

        try {
            return pluginResources.getIntArray(id);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getIntArray(id);
    }

    @Override
    public int getInteger(int id) {
        try {
            return pluginResources.getInteger(id);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getInteger(id);
    }

    @Override
    public XmlResourceParser getLayout(int id) {
        try {
            return pluginResources.getLayout(id);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getLayout(id);
    }

    @Override
    public Movie getMovie(int id) {
        try {
            return pluginResources.getMovie(id);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getMovie(id);
    }

    /**
     * Example: with quantity 1, the plural rules of the current locale choose the "one" entry, and
     * the same quantity is given to the host on fallback.
     */
    @Override
    public String getQuantityString(int id, int quantity) {

        try {
            return pluginResources.getQuantityString(id, quantity);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getQuantityString(id, quantity);
    }

    /**
     * Only NotFoundException triggers the fallback; a formatting error from formatArgs propagates
     * straight to the caller.
     */
    @Override
    public String getQuantityString(int id, int quantity, Object... formatArgs) {

        try {
            return pluginResources.getQuantityString(id, quantity, formatArgs);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getQuantityString(id, quantity, formatArgs);
    }

    @Override
    public CharSequence getQuantityText(int id, int quantity) {

        try {
            return pluginResources.getQuantityText(id, quantity);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getQuantityText(id, quantity);
    }

    /**
     * The four name lookups throw NotFoundException for an unknown id, so an id the plugin cannot
     * name is named by the host instead.
     */
    @Override
    public String getResourceEntryName(int resid) {

        try {
            return pluginResources.getResourceEntryName(resid);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getResourceEntryName(resid);
    }

    @Override
    public String getResourceName(int resid) {

        try {
            return pluginResources.getResourceName(resid);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getResourceName(resid);
    }

    @Override
    public String getResourcePackageName(int resid) {

        try {
            return pluginResources.getResourcePackageName(resid);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getResourcePackageName(resid);
    }

    @Override
    public String getResourceTypeName(int resid) {

        try {
            return pluginResources.getResourceTypeName(resid);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getResourceTypeName(resid);
    }

    @Override
    public String getString(int id) {
        try {
            return pluginResources.getString(id);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getString(id);
    }

    /**
     * Example: an id missing from the plugin but present in the host prints the plugin's trace and
     * returns the host string, formatted with the same formatArgs.
     */
    @Override
    public String getString(int id, Object... formatArgs) {

        try {
            return pluginResources.getString(id, formatArgs);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getString(id, formatArgs);
    }

    @Override
    public String[] getStringArray(int id) {

        try {
            return pluginResources.getStringArray(id);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getStringArray(id);
    }

    @Override
    public CharSequence getText(int id) {

        try {
            return pluginResources.getText(id);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getText(id);
    }

    /**
     * Resources.getText with a default returns def when the id is missing instead of throwing, so
     * a plugin miss yields def and the host is consulted only when some other Exception is thrown.
     */
    @Override
    public CharSequence getText(int id, CharSequence def) {

        try {
            return pluginResources.getText(id, def);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hostResources.getText(id, def);
    }

    @Override
    public CharSequence[] getTextArray(int id) {
        try {
            return pluginResources.getTextArray(id);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getTextArray(id);
    }

    @Override
    public void getValue(int id, TypedValue outValue, boolean resolveRefs) {
        try {
            pluginResources.getValue(id, outValue, resolveRefs);
            // Returning here keeps the host call from overwriting the outValue that the plugin has
            // just filled.
            return;
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        hostResources.getValue(id, outValue, resolveRefs);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public void getValueForDensity(int id, int density, TypedValue outValue,
                                   boolean resolveRefs) {

        try {
            pluginResources.getValueForDensity(id, density, outValue, resolveRefs);
            // Same early return as in getValue, so a successful plugin lookup leaves outValue
            // untouched by the host.
            return;
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        hostResources.getValueForDensity(id, density, outValue, resolveRefs);

    }

    @Override
    public XmlResourceParser getXml(int id) {
        try {
            return pluginResources.getXml(id);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.getXml(id);
    }

    /**
     * The caller must recycle the returned TypedArray, which may belong to either side.
     */
    @Override
    public TypedArray obtainTypedArray(int id) {

        try {
            return pluginResources.obtainTypedArray(id);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.obtainTypedArray(id);
    }

    /**
     * The caller owns the returned stream and must close it; it reads from the plugin or the host,
     * depending on where the id resolved.
     */
    @Override
    public InputStream openRawResource(int id) {

        try {
            return pluginResources.openRawResource(id);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.openRawResource(id);
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    @Override
    public InputStream openRawResource(int id, TypedValue value) {
        try {
            return pluginResources.openRawResource(id, value);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.openRawResource(id, value);
    }

    /**
     * The caller closes the returned descriptor, which refers to a file of the plugin or of the
     * host, depending on which side resolved the id.
     */
    @Override
    public AssetFileDescriptor openRawResourceFd(int id) {

        try {
            return pluginResources.openRawResourceFd(id);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return hostResources.openRawResourceFd(id);
    }

}
