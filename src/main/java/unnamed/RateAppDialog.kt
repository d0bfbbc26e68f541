/*
 * Star-rating dialog. The submit button is enabled only while the rating is above zero. A rating
 * of 3 or less opens a FeedBackDialog and closes this dialog once that one is showing. A higher
 * rating stores "check_rate_app" in Hawk, opens a store link for this package, and closes. "Later"
 * closes without rating. Closing finishes the activity given through withActivity if one was set,
 * and otherwise dismisses the dialog.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.TextView
import com.solrodor.collage.photo.R
import com.orhanobut.hawk.Hawk
import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.ScaleRatingBar

class RateAppDialog(context: Context): BaseDialog(context) {

    /**
     * Optional. When set, closing finishes this activity instead of dismissing the dialog.
     */
    private var activity: Activity? = null
    companion object Factory {
        fun create(context: Context): RateAppDialog {
            return RateAppDialog(context)
        }
    }

    /**
     * Returns this dialog so the call can be chained after create.
     */
    fun withActivity(activity: Activity) : RateAppDialog {
        this.activity = activity
        return this
    }

    override fun getLayoutResId(): Int {
        return R.layout.b6
    }

    override fun initView() {

    }

    override fun initListener() {
        findViewById<TextView>(R.id.btnLaterRateUs).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                finishOrDismiss()
            }
        })
        findViewById<TextView>(R.id.btnSubmitRate).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // A zero rating submits nothing.
                if (findViewById<ScaleRatingBar>(R.id.rtStar).rating == 0f){
                    return
                }

                // Ratings up to 3 go to feedback. toInt truncates, so 2.5 stars gives feedback
                // type 2.
                if (findViewById<ScaleRatingBar>(R.id.rtStar).rating <= 3){
                    if (isShowing){
                        val feedBackDialog = FeedBackDialog.getInstance(context).setFeedBackType(findViewById<ScaleRatingBar>(R.id.rtStar).rating.toInt()).setCallBack(object : FeedBackDialog.FeedBackCallBack {
                            // When feedback completes, the attached activity is finished if it is
                            // not already finishing.
                            override fun onFeedBackDone() {
                                activity?.run {
                                    if (!isFinishing) {
                                        finish()
                                    }
                                }
                            }
                        })
                        feedBackDialog.show()
                        val handler = Handler()
                        // Poll until the feedback dialog is visible, then close this one
                        handler.post(object : Runnable {
                            override fun run() {
                                // Each run checks that both dialogs report showing. Until then it
                                // reposts itself after 10 ms, and once both show it cancels this
                                // dialog and removes itself.
                                if (feedBackDialog.isShowing && this@RateAppDialog.isShowing){
                                    cancel()
                                    handler.removeCallbacks(this)
                                }else{
                                    handler.postDelayed(this, 10)
                                }
                            }
                        })
                    }
                }else {
                    // Stored before leaving for the store, under the key "check_rate_app".
                    Hawk.put("check_rate_app", true)
                    context.apply {
                        val scheme = StoreLinks.getStoreLink()
                        // The link is the store scheme followed directly by this app's package
                        // name.
                        MediaUtils.openLink(context, scheme + packageName)
                        finishOrDismiss()
                    }
                }

            }
        })
        findViewById<ScaleRatingBar>(R.id.rtStar).setOnRatingChangeListener(object : BaseRatingBar.OnRatingChangeListener{
            override fun onRatingChange(
                ratingBar: BaseRatingBar,
                rating: Float,
                fromUser: Boolean
            ) {
                // Any positive rating enables submit at full opacity. A zero rating disables it at
                // half opacity.
                if (rating > 0 ){
                    findViewById<TextView>(R.id.btnSubmitRate).alpha = 1f
                    findViewById<TextView>(R.id.btnSubmitRate).isEnabled = true
                }else{
                    findViewById<TextView>(R.id.btnSubmitRate).isEnabled = false
                    findViewById<TextView>(R.id.btnSubmitRate).alpha = 0.5f
                }
            }
        })
    }

    private fun finishOrDismiss() {
        // run returns Unit whenever activity is set, so dismiss runs only when no activity was
        // given. An activity that is already finishing leads to neither call.
        activity?.run {
            if (!isFinishing){
                finish()
            }
        }?: dismiss()
    }
}
