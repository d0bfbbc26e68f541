/*
 * Keeps which keys have a loaded ad and which interstitials were shown since their load, and
 * decides from these whether to show. loadAd marks a key loaded and clears its shown mark.
 * showInterstitial starts the ad screen at most once per load. markShown clears the loaded mark,
 * so showing again needs a new load.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import com.solrodor.collage.photo.activities.AdsBaseActivity

/**
 * Stand-in for the ad service. Ads are enabled unless the user is pro; a load succeeds and calls
 * back on the main thread; a loaded ad shows as the given layout inflated into a container, and an
 * interstitial shows as AdsBaseActivity in container mode.
 */
object AdManager {
    private val loaded = HashSet<String>()
    private val shownInterstitials = HashSet<String>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun isAdsEnabled(context: Context): Boolean = !BillingHelper.isPro(context)

    @JvmStatic
    fun isReady(context: Context, key: String): Boolean = isAdsEnabled(context) && key in loaded

    @JvmStatic
    @JvmOverloads
    fun loadAd(context: Context, key: String, callback: AdCallback? = null) {
        // Pro status is read at call time, before the posted result runs.
        val enabled = isAdsEnabled(context)
        mainHandler.post {
            if (enabled) {
                loaded.add(key)
                // A fresh load lets the interstitial show again.
                shownInterstitials.remove(key)
                callback?.onAdLoaded()
            } else {
                callback?.onAdFailed()
            }
        }
    }

    /**
     * The callback runs once the load has ended, whether an ad came or not.
     */
    @JvmStatic
    @JvmOverloads
    fun loadInterstitial(activity: Activity, key: String, callback: Runnable? = null) {
        loadAd(activity, key, object : AdCallback() {
            override fun onAdLoaded() {
                callback?.run()
            }

            override fun onAdFailed() {
                callback?.run()
            }
        })
    }

    /**
     * An interstitial is used once: its screen shows it, and a second show before the next load
     * shows nothing.
     */
    @JvmStatic
    fun showInterstitial(activity: Activity, key: String) {
        // add is false for a key already shown, so each load starts the ad screen at most once.
        if (isReady(activity, key) && shownInterstitials.add(key)) {
            activity.startActivity(
                Intent(activity, AdsBaseActivity::class.java)
                    .putExtra("key_ads", key)
                    .putExtra("ads_from", true)
            )
        }
    }

    @JvmStatic
    fun showInContainer(context: Context, key: String, container: ViewGroup, layoutRes: Int) {
        // Nothing is shown for a pro user or for a key that is not loaded.
        if (!isReady(context, key)) return
        // Any earlier content of the container is replaced.
        container.removeAllViews()
        LayoutInflater.from(context).inflate(layoutRes, container, true)
    }

    /**
     * A shown ad is used up: the next show needs a new load.
     */
    @JvmStatic
    fun markShown(context: Context, key: String) {
        // Only the loaded mark goes; isReady stays false until the next load.
        loaded.remove(key)
    }
}
