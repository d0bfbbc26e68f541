package unnamed

import android.os.SystemClock
import android.view.View

// Ignores clicks that come within one second of the last handled click
abstract class ThrottledClickListener : View.OnClickListener {
    /**
     * Starting at zero lets the first click through once the device has been up more than one
     * second.
     */
    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        if ((SystemClock.elapsedRealtime() - lastClickTime) > 1000) {
            onThrottledClick(v!!)
            // Time is taken after the handler returns, so the one-second window starts when
            // handling ends.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }

    abstract fun onThrottledClick(v: View)
}
