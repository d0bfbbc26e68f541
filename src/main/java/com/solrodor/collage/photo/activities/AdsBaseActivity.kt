package com.solrodor.collage.photo.activities

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.github.ybq.android.spinkit.SpinKitView
import com.solrodor.collage.photo.R
import unnamed.AdCallback
import unnamed.AdManager
import unnamed.BaseActivity

/**
 * Full screen ad activity.
 *
 * Intent extras:
 *  - key_ads: key of the ad to show.
 *  - ads_from: true to show the ad inside the container with a close countdown,
 *    false to load the ad and show it on success.
 */
class AdsBaseActivity : BaseActivity() {
    private var handler: Handler? = null
    private var countdownTask: Runnable? = null
    /**
     * Decremented before each display, so the first tick shows 5 and the close button appears at
     * 0, about five seconds later. It is not reset, so a countdown stopped in onPause continues
     * from where it stopped.
     */
    private var secondsLeft = 6 // Initial countdown duration

    override fun getLayoutId(): Int {
        return R.layout.a2
    }

    public override fun onPause() {
        super.onPause()
        // Stops pending ticks while paused. onResume calls startCountdown again, which replaces
        // both handler and task.
        if (handler != null && countdownTask != null) {
            handler!!.removeCallbacks(countdownTask!!)
        }
    }

    override fun initView() {
        Glide.with(this)
            .load(R.drawable.ac)
            .into(findViewById<ImageView>(R.id.imv_bg))
    }

    public override fun onResume() {
        super.onResume()

        val adUnitId = intent.getStringExtra("key_ads")
        val isAdsFrom = intent.getBooleanExtra("ads_from", false)

        // Without a key nothing is loaded or shown, and the screen stays open until the close
        // button is pressed.
        if (adUnitId != null) {
            if (isAdsFrom) {
                showBannerAd(adUnitId)
            } else showAd(adUnitId)
        }
    }

    private fun showAd(adUnitId: String) {
        // Set initial visibility for loading spinner and close button text
        val txtClose = findViewById<TextView>(R.id.txtClose)
        txtClose.visibility = View.INVISIBLE
        val txtSecond = findViewById<TextView>(R.id.txtSecond)
        txtSecond.visibility = View.INVISIBLE
        val spinner = findViewById<SpinKitView>(R.id.prBAds)
        spinner.visibility = View.VISIBLE

        AdManager.loadAd(this, adUnitId, object : AdCallback() {
            // A failed load leaves nothing to show, so the user gets a toast and the screen
            // closes.
            override fun onAdFailed() {
                displayRetryToast()
                finish()
            }

            override fun onAdLoaded() {
                showInterstitial(adUnitId)
                // finish is called right after show, so this screen is not kept open behind the
                // ad.
                finish()
            }
        })
    }

    private fun displayRetryToast() {
        Toast.makeText(this, "Please Try again later.", Toast.LENGTH_SHORT).show()
    }

    private fun showInterstitial(adUnitId: String) {
        AdManager.showInterstitial(this, adUnitId)
    }

    private fun showBannerAd(key: String) {

        // Only an ad that is already loaded is placed in the container. Otherwise the screen
        // closes instead of waiting for one.
        if (AdManager.isReady(this, key)) {
            val adContainer = findViewById<RelativeLayout>(R.id.rl_ad_container)

            AdManager.showInContainer(this, key, adContainer, R.layout.bk)
            startCountdown()
        } else {
            finish()
        }

    }


    private fun startCountdown() {
        // Views are switched only when imgClose is in the layout. The countdown starts either way.
        if (findViewById<ImageView>(R.id.imgClose) != null) {
            val imgClose = findViewById<ImageView>(R.id.imgClose)
            imgClose.visibility = View.INVISIBLE

            val txtClose = findViewById<TextView>(R.id.txtClose)
            txtClose.visibility = View.VISIBLE

            val spinner = findViewById<SpinKitView>(R.id.prBAds)
            spinner.visibility = View.INVISIBLE

            val txtSecond = findViewById<TextView>(R.id.txtSecond)
            txtSecond.visibility = View.VISIBLE
        }

        // Create a handler and a runnable to reduce the countdown every second
        handler = Handler()
        countdownTask = object : Runnable {
            override fun run() {
                // Update seconds left
                secondsLeft--

                // Update TextView
                val txtSecond = findViewById<TextView>(R.id.txtSecond)
                txtSecond.text = secondsLeft.toString()

                // Check if countdown is over
                if (secondsLeft <= 0) {
                    // Hide TextView and show close button ImageView
                    val imgClose = findViewById<ImageView>(R.id.imgClose)
                    imgClose.visibility = View.VISIBLE

                    val txtSecond = findViewById<TextView>(R.id.txtSecond)
                    txtSecond.visibility = View.INVISIBLE

                    // Stop countdown
                    handler!!.removeCallbacks(countdownTask!!)
                    // Returning without posting again ends the loop, because each tick schedules
                    // the next one itself.
                    return
                }

                // Schedule next update if not finished
                handler!!.postDelayed(countdownTask!!, 1000)
            }
        }

        // Start countdown
        handler!!.post(countdownTask!!)
    }


    override fun initListener() {
        findViewById<View>(R.id.btnCloseAd).setOnClickListener { finish() }
    }
}
