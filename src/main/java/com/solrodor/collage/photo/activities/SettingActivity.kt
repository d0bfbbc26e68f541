/*
 * Shows the settings screen, with a banner ad slot, a remove-ads entry, links and dialogs. On each
 * onResume it requests the "_ad_setting" ad and syncs the remove-ads button with
 * AdManager.isAdsEnabled. The ad container becomes visible only after a load succeeds and
 * AdManager reports the placement ready. It is hidden when the load fails or when ads are
 * disabled.
 */
package com.solrodor.collage.photo.activities

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import com.solrodor.collage.photo.R

import unnamed.AboutDialog
import unnamed.AdCallback
import unnamed.AdManager
import unnamed.BaseActivity
import unnamed.FeedBackDialog
import unnamed.MediaUtils
import unnamed.MobileApp
import unnamed.ProOfferFlow
import unnamed.RateAppDialog
import unnamed.ResourceIds

class SettingActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.a9

    override fun initView() {}

    override fun onResume() {
        super.onResume()
        loadAd("_ad_setting")
        updateRemoveAdVisibility()
    }

    /**
     * When ads are disabled, both the button and the ad container are hidden. When ads are
     * enabled, the container's visibility is left to the loadAd callbacks.
     */
    private fun updateRemoveAdVisibility() {
        findViewById<RelativeLayout>(ResourceIds.Id.btnRemoveAd).visibility =
            if (AdManager.isAdsEnabled(this)) View.VISIBLE else View.GONE
        if (!AdManager.isAdsEnabled(this)) {
            findViewById<RelativeLayout>(ResourceIds.Id.rlContainer).visibility = View.GONE
        }
    }

    /**
     * The super calls are kept so that AdCallback's own handling still runs. A successful load
     * goes on to showAdBanner, while a failure hides the container.
     */
    private fun loadAd(placement: String) {
        AdManager.loadAd(this, placement, object : AdCallback() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                showAdBanner(placement)
            }

            override fun onAdFailed() {
                super.onAdFailed()
                findViewById<RelativeLayout>(ResourceIds.Id.rlContainer).visibility = View.GONE
            }
        })
    }

    /**
     * Requires both a ready placement and a present container. Layout bl is passed along for
     * AdManager to render the ad into the container.
     */
    private fun showAdBanner(placement: String) {
        if (AdManager.isReady(this, placement) &&
            findViewById<RelativeLayout>(ResourceIds.Id.rlContainer) != null
        ) {
            AdManager.showInContainer(
                this,
                placement,
                findViewById<RelativeLayout>(ResourceIds.Id.rlContainer),
                R.layout.bl
            )
            findViewById<RelativeLayout>(ResourceIds.Id.rlContainer).visibility = View.VISIBLE
        }
    }

    override fun initListener() {
        findViewById<ImageView>(ResourceIds.Id.btnBackSetting)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    finish()
                }
            })

        findViewById<RelativeLayout>(ResourceIds.Id.btnRemoveAd)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The Runnable re-runs updateRemoveAdVisibility whenever ProOfferFlow invokes
                    // it. That lets the button and container hide without leaving the screen.
                    ProOfferFlow(this@SettingActivity, Runnable {
                        updateRemoveAdVisibility()
                    }).show("offer_from_setting")
                }
            })

        findViewById<RelativeLayout>(ResourceIds.Id.btnPrivacy)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // If the policy link cannot be opened, toast b3 is shown instead of letting
                    // the exception escape the click.
                    try {
                        MediaUtils.openLink(this@SettingActivity, MobileApp.policy(this@SettingActivity))
                    } catch (e: Exception) {
                        Toast.makeText(
                            this@SettingActivity,
                            getString(R.string.b3),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })

        findViewById<RelativeLayout>(ResourceIds.Id.btnShareApp)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    MediaUtils.shareApp(this@SettingActivity)
                }
            })

        findViewById<RelativeLayout>(ResourceIds.Id.btnFeedBack)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    FeedBackDialog.getInstance(this@SettingActivity).show()
                }
            })

        findViewById<RelativeLayout>(ResourceIds.Id.btnRateUs)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Skips the dialog while the activity is closing, since a dialog cannot be
                    // shown on a finishing activity.
                    if (!isFinishing) {
                        RateAppDialog.create(this@SettingActivity).withActivity(this@SettingActivity).show()
                    }
                }
            })

        findViewById<RelativeLayout>(ResourceIds.Id.btnRecommend)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Exceptions from openDeveloperPage are swallowed without user feedback.
                    try {
                        MediaUtils.openDeveloperPage(this@SettingActivity)
                    } catch (e: Exception) {
                    }
                }
            })

        findViewById<RelativeLayout>(ResourceIds.Id.btnAbout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    AboutDialog.getInstance(this@SettingActivity).show()
                }
            })
    }
}
