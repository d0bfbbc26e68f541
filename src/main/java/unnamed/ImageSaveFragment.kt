/*
 * Shows one saved image full screen, taking the file path from the fragment arguments. It loads
 * the image with Glide, shows the file name, and shows an option panel that hides itself 3 seconds
 * after each show. Taps on the image or the root view toggle the panel. Buttons close the viewer,
 * delete the file after a confirmation, show info, or share the image. optionVisible and
 * countDownTimer are shared by the toggle, the show routine and the timer. showOptionPanel runs
 * before bindClickListeners, so the timer exists before any listener cancels it.
 */
package unnamed

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.solrodor.collage.photo.R
import com.solrodor.collage.photo.activities.SaveActivity
import kotlinx.android.synthetic.main.ab.*
import java.io.File

class ImageSaveFragment : Fragment() {
    var imagePath = ""
        private set

    /**
     * True means the next tap shows the panel and false means it hides it. The panel is shown on
     * open.
     */
    private var optionVisible = false


    /**
     * Replaced by a fresh timer on every showOptionPanel call.
     */
    lateinit var countDownTimer: CountDownTimer
    companion object Factory {
        /**
         * Stores the path under "path", the key onActivityCreated reads back.
         */
        fun create(path: String): ImageSaveFragment {
            val args = Bundle()
            val fragment = ImageSaveFragment()
            args.putString("path", path)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return LayoutInflater.from(context).inflate(R.layout.ab, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        imagePath = arguments!!.getString("path").toString()
        // An empty path skips image loading but still shows the panel.
        if (imagePath.isNotEmpty()) {
            Glide.with(context!!).load(imagePath).into(imgImageSave)
        }
        // The name is the text after the last "/": "/a/b/c.jpg" gives "c.jpg", and a path without
        // "/" is shown whole.
        val list = imagePath.split("/")
        try {
            txtName.text = list[list.size - 1]
        } catch (e: Exception) {
            txtName.text = ""
        }

        showOptionPanel()
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Full screen is applied on each resume and cleared only by the cancel button through
        // exitFullscreen.
        activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun bindClickListeners() {
        btnCancelWatchImage.setOnClickListener {
            // Stops a pending auto-hide so it does not act on views after the viewer closes.
            countDownTimer.cancel()
            try {
                (activity as SaveActivity).closeImageOrFinish()
            } catch (e: Exception) {
            }
            exitFullscreen()
        }
        btnDelete.setOnClickListener {
            confirmDelete()
        }
        btnInformation.setOnClickListener {
            ImageInfoDialog.newInstance(context!!, imagePath).show()
        }
        btnShare.setOnClickListener {
            MediaUtils.shareImage(activity!!, imagePath)
        }
        imgImageSave.setOnClickListener {
            toggleOptionPanel()
        }
        rootView.setOnClickListener {
            toggleOptionPanel()
        }
    }

    private fun toggleOptionPanel() {
        // Cancels any pending hide first. Otherwise an earlier timer could hide the panel just
        // after it is shown again.
        countDownTimer.cancel()
        if (optionVisible) {
            optionVisible = false
            showOptionPanel()
        } else {
            // Hiding on tap is immediate, with no fade-out.
            ct_Option?.let {
                it.visibility = View.INVISIBLE
            }
            optionVisible = true
        }
    }

    private fun exitFullscreen() {
        activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }


    private fun confirmDelete() {

        val builder = AlertDialog.Builder(context!!)
        builder.setMessage(R.string.aj)
            .setCancelable(true)
            .setPositiveButton(
                getString(android.R.string.yes)
            ) { di, _ ->
                try {
                    val file = File(imagePath)
                    // A missing file is not deleted. The viewer still closes, failures are
                    // swallowed, and the dialog is dismissed in every case.
                    if (file.exists()) file.delete()
                    (activity as SaveActivity).closeImageOrFinish()
                } catch (e: Exception) {
                }
                di.dismiss()
            }
            .setNegativeButton(getString(android.R.string.no), DismissClickListener)
            .create().show()
    }

    private fun showOptionPanel() {
        ct_Option?.let {
            // The fade-in plays only when the panel was not already visible. The hide timer
            // restarts either way.
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
                val fadeIn = AlphaAnimation(0.0f, 1.0f)
                fadeIn.duration = 300
                it.animation = fadeIn
            }
        }

        startHideTimer()
    }

    private fun startHideTimer() {
        // Runs 3000 ms in total. Ticks every 1000 ms do nothing, and only onFinish acts.
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                ct_Option?.let {
                    it.visibility = View.INVISIBLE
                }
                // Marks the panel hidden, so the next tap shows it again.
                optionVisible = true
            }
        }.start()
    }
}
