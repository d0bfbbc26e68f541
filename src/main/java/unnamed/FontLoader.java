/*
 * Caches Typefaces by asset path in a static map, so each font is created once per process and
 * shared by all callers.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Typefaces of the fonts under assets, each read once.
 */
public class FontLoader {
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    /**
     * The typeface of an asset path such as "fonts/a.ttf", or null when it cannot be read.
     */
    public static synchronized Typeface load(Context context, String path) {
        // The method is synchronized on the class, so loads from several threads see one map.
        Typeface typeface = cache.get(path);
        // A path that failed is not cached, so each later call tries to read it again.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
            } catch (RuntimeException e) {
                return null;
            }
            cache.put(path, typeface);
        }
        return typeface;
    }
}
