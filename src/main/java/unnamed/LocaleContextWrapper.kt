/*
 * Copies the context's configuration, sets its locale to the JVM default, and returns a new
 * context built from that copy; the given context is left unchanged.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Gives an activity a context whose resources resolve in the app's locale, the device default.
 */
object LocaleContextWrapper {
    @JvmStatic
    fun wrap(context: Context): Context {
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale.getDefault())
        return context.createConfigurationContext(config)
    }
}
