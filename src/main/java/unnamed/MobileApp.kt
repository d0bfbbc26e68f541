/*
 * Runs once per process before any activity, and Hawk must be ready before
 * BillingHelper.refreshPro because refreshPro writes the pro flag through it.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.orhanobut.hawk.Hawk
import com.solrodor.collage.photo.R

/**
 * The application: Hawk, which every screen reads, is initialised here once, and the pro state
 * is checked against Play.
 */
class MobileApp : Application() {
    override fun onCreate() {
        super.onCreate()
        Hawk.init(this).build()
        BillingHelper.refreshPro(this)
    }

    /**
     * The policy address is read from resources, so it can differ by locale.
     */
    companion object {
        /**
         * The privacy policy page.
         */
        @JvmStatic
        fun policy(context: Context): String = context.getString(R.string.policy_url)
    }
}
