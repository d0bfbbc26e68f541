/*
 * Writes each event as one info line under the tag EventLogger; a null source or reason is printed
 * as "null".
 */
package unnamed

import android.content.Context
import android.util.Log

/**
 * Stand-in for the analytics service: each event is written to the log.
 */
object EventLogger {
    @JvmStatic
    fun logEvent(context: Context, name: String, source: String?) {
        Log.i("EventLogger", "$name source=$source")
    }

    @JvmStatic
    fun logEventWithReason(context: Context, name: String, source: String?, reason: String?) {
        Log.i("EventLogger", "$name source=$source reason=$reason")
    }
}
