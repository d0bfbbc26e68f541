/*
 * Shows one image, taken from the "image" extra, full screen with an option bar for cancel,
 * delete, info and share. initData checks the path, shows the file name, loads the file with Glide
 * and shows the bar. A three-second CountDownTimer then hides the bar, and taps on the image
 * toggle it through optionsVisible. Delete asks first and removes the file before closing, and the
 * fullscreen flag set in getLayoutId is cleared on cancel and back.
 */
package com.solrodor.collage.photo.activities

import android.content.DialogInterface
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.solrodor.collage.photo.R
import java.io.File
import kotlinx.android.synthetic.main.ab.*
import unnamed.BaseActivity
import unnamed.ImageInfoDialog
import unnamed.MediaUtils

class WatchImageActivity : BaseActivity() {
    /**
     * True means the next tap on the image shows the option bar; false means it hides it. The
     * bar is shown on open.
     */
    private var optionsVisible = false
    var imagePath = ""
    override fun getLayoutId(): Int {
        // The flag added here is removed by exitFullscreen.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        return R.layout.ab
    }

    override fun initData() {
        // A missing extra, an empty path or a file that doesn't exist each show the same toast and
        // finish the activity.
        if (intent.getStringExtra("image") != null) {
            imagePath =
                intent.getStringExtra("image")!!
        } else {
            Toast.makeText(this, this.getString(R.string.b7), Toast.LENGTH_SHORT).show()
            finish()
        }
        if (imagePath.length == 0) {
            Toast.makeText(this, this.getString(R.string.b7), Toast.LENGTH_SHORT)
                .show()
            finish()
            return
        }
        if (!MediaUtils.fileExists(imagePath))
        {
            Toast.makeText(this, this.getString(R.string.b7), Toast.LENGTH_SHORT).show()
            finish()
        }
        // The name is the text after the last slash, so "/sdcard/DCIM/a.jpg" shows "a.jpg".
        val segments = imagePath.split("/")
        try {
            txtName.text = segments.last()
        } catch (e: Exception) {
            txtName.text = ""
        }
        if (imagePath.length == 0) finish()
        Glide.with(this).load(File(imagePath)).into(imgImageSave)
        showOptions()
    }

    /**
     * Assigned by the first showOptions call in initData, which must run before the image tap
     * listener cancels it.
     */
    lateinit var countDownTimer: CountDownTimer
    // Hides the option bar again after three seconds
    private fun startHideTimer() {
        // Runs 3000 ms with 1000 ms ticks; only onFinish does any work.
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                if (!isFinishing) ct_Option.visibility = View.INVISIBLE
                // After the bar hides on its own, the next tap shows it again.
                optionsVisible = true
            }
        }
        countDownTimer.start()
    }

    private fun showOptions() {
        if (isFinishing) return
        // The fade-in plays only when the bar was hidden, but the hide timer restarts on every
        // call.
        if (ct_Option.visibility != View.VISIBLE) {
            ct_Option.visibility = View.VISIBLE
            val fadeIn = AlphaAnimation(0.0f, 1.0f)
            fadeIn.duration = 300
            ct_Option.animation = fadeIn
        }
        startHideTimer()
    }

    override fun initListener() {
        btnCancelWatchImage.setOnClickListener {
            finish()
            exitFullscreen()
        }

        btnDelete.setOnClickListener { showDeleteDialog() }

        btnInformation.setOnClickListener {
            if (MediaUtils.fileExists(imagePath)) {
                ImageInfoDialog.newInstance(this, imagePath).show()
            } else Toast.makeText(
                this@WatchImageActivity, getString(R.string.b7),
                Toast.LENGTH_SHORT
            ).show()
        }

        btnShare.setOnClickListener {
            if (MediaUtils.fileExists(imagePath))
            {
                MediaUtils.shareImage(this@WatchImageActivity, imagePath)
            } else Toast.makeText(
                this@WatchImageActivity, getString(R.string.b7),
                Toast.LENGTH_SHORT
            ).show()
        }

        imgImageSave.setOnClickListener {
            // Cancelling first stops an older countdown from hiding the bar just after a tap shows
            // it again.
            countDownTimer.cancel()
            // With the bar showing and the flag false, a tap hides it and sets the flag true; the
            // next tap clears the flag and shows the bar with a fresh three-second timer.
            if (optionsVisible) {
                optionsVisible = false
                showOptions()
            } else {
                ct_Option.visibility = View.INVISIBLE
                optionsVisible = true
            }
        }
    }

    private fun showDeleteDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.aj)
            .setCancelable(true)
            .setPositiveButton(
                getString(android.R.string.yes)
            )
            { di: DialogInterface, i: Int ->
                try {
                    // The viewer closes on both the normal and the exception path.
                    val file = File(imagePath)
                    if (file.exists()) file.delete()
                    finish()
                } catch (e: Exception) {
                    finish()
                }
                di.dismiss()
            }
            .setNegativeButton(
                getString(android.R.string.no)
            )
            { di: DialogInterface, i: Int ->
                di.dismiss()
            }
        val alert = builder.create()
        alert.show()
    }

    override fun onBackPressed() {
        // Fullscreen is cleared before the default back handling closes the activity.
        exitFullscreen()
        super.onBackPressed()
    }

    // Leaves fullscreen mode
    private fun exitFullscreen() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
