/*
 * Sends each activity start and each piece of user feedback to EventLogger; for feedback, the type
 * number is logged as the source and the text as the reason.
 */
package unnamed

import android.app.Activity
import android.content.Context

/**
 * Stand-in for the start-up service: the app start and each feedback go to EventLogger.
 */
object StartupManager {
    @JvmStatic
    fun start(activity: Activity) {
        EventLogger.logEvent(activity, "app_start", activity.javaClass.simpleName)
    }

    @JvmStatic
    fun sendFeedBack(context: Context, type: Int, text: String) {
        EventLogger.logEventWithReason(context, "feedback", type.toString(), text)
    }
}
