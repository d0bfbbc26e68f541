/*
 * Shows a three-column grid of image paths found by a background scan, with pull-to-refresh and a
 * fragment that displays one tapped image. onResume and the swipe gesture both go through
 * refreshContent, which rescans only on the first load or when MediaUtils reports a folder change
 * against the "time_modify_file" value stored in Hawk. Back first closes an open image. Every exit
 * goes through the overridden finish, which opens AdsBaseActivity in container mode when the
 * "_ad_all_photo" ad is ready, and onResume preloads that ad.
 */
package com.solrodor.collage.photo.activities

import android.content.Intent
import android.os.AsyncTask
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solrodor.collage.photo.R
import com.orhanobut.hawk.Hawk
import unnamed.AdManager
import unnamed.BaseActivity
import unnamed.ImageSaveAdapter
import unnamed.ImageSaveFragment
import unnamed.ImageScanTask
import unnamed.MediaUtils

class SaveActivity : BaseActivity() {
    /**
     * Set in initView; the span lookup and the scan callback dereference it with !!, so they rely
     * on it being set first.
     */
    private var adapter: ImageSaveAdapter? = null
    private var imageFragment: ImageSaveFragment? = null
    /**
     * Stays true until a scan starts with permission; while true, refreshContent skips
     * adapter.refresh and always rescans.
     */
    private var initialLoad = true

    override fun getLayoutId(): Int {
        return R.layout.a7
    }

    override fun initView() {
        // Set up RecyclerView
        adapter = ImageSaveAdapter(ArrayList(), object : ImageSaveAdapter.OnImageClickListener {
            override fun onImageClick(path: String) {
                showImage(path)
            }
        })
        val gridLayoutManager = GridLayoutManager(this, 3)
        gridLayoutManager.reverseLayout = false
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With three spans, three items of view type 0 share a row, while any other view
                // type fills a whole row.
                return if (adapter!!.getItemViewType(position) == 0) 1 else 3
            }
        }
        val rclImageSave = findViewById<RecyclerView>(R.id.rclImageSave)
        rclImageSave.layoutManager = gridLayoutManager
        rclImageSave.adapter = adapter
        val sRSave = findViewById<SwipeRefreshLayout>(R.id.sRSave)
        sRSave.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refreshContent()
            }
        })


    }

    private fun showImage(imagePath: String) {
        // Only one image fragment is attached at a time, so the previous one is removed before a
        // new one is added to R.id.gb.
        if (imageFragment != null) {
            supportFragmentManager.beginTransaction().remove(imageFragment!!).commit()
        }
        // The field now points only to the newest fragment, so closeImageOrFinish checks just this
        // one.
        imageFragment = ImageSaveFragment.Factory.create(imagePath)
        supportFragmentManager.beginTransaction().add(R.id.gb, imageFragment!!).commit()
    }

    fun closeImageOrFinish() {
        // Back first closes an open image, clears full screen and reloads the list. With no
        // visible image it finishes.
        if (imageFragment != null && imageFragment!!.isVisible()) {
            supportFragmentManager.beginTransaction().remove(imageFragment!!).commit()
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            refreshContent()
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        closeImageOrFinish()
    }

    public override fun onResume() {
        super.onResume()
        refreshContent()
        preloadAd()
    }

    private fun preloadAd() {
        // Loading only when the ad is not ready avoids starting a new load on every resume.
        if (!AdManager.isReady(this, "_ad_all_photo")) {
            AdManager.loadAd(this, "_ad_all_photo")
        }
    }

    private fun loadPhotos() {
        // Without storage permission the activity closes, and the overridden finish may still open
        // the ad screen.
        if (MediaUtils.hasStoragePermission(this)) {
            initialLoad = false
            val imageScanTask = ImageScanTask(this, object : ImageScanTask.ImageScanCallback {
                override fun onScanStart() {
                    val sRSave = findViewById<SwipeRefreshLayout>(R.id.sRSave)
                    sRSave.isRefreshing = true
                    val prLoad = findViewById<ProgressBar>(R.id.prBLoad)
                    prLoad.visibility = View.VISIBLE
                }

                override fun onImagesScanned(listImage: ArrayList<String>) {
                    // The scanned paths are copied into an ArrayList<Any> for updateList.
                    val newList = ArrayList<Any>()
                    for (i in 0 until listImage.size) {
                        newList.add(listImage[i])
                    }
                    // The scan can finish after the activity is closing; the adapter is then left
                    // unchanged, and the views are null-checked before use.
                    if (!this@SaveActivity.isFinishing) {
                        adapter!!.updateList(newList)
                    }
                    if (findViewById<ProgressBar?>(R.id.prBLoad) != null && findViewById<SwipeRefreshLayout?>(
                            R.id.sRSave
                        ) != null
                    ) {
                        val prLoad = findViewById<ProgressBar>(R.id.prBLoad)
                        prLoad.visibility = View.INVISIBLE
                        val sRSave = findViewById<SwipeRefreshLayout>(R.id.sRSave)
                        sRSave.isRefreshing = false
                    }
                }
            })
            // THREAD_POOL_EXECUTOR lets the scan run in parallel with other AsyncTasks instead of
            // queuing on the default serial executor.
            imageScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else {
            finish()
        }
    }

    private fun refreshContent() {
        if (!initialLoad && adapter != null && !this.isFinishing) {
            adapter!!.refresh()
        }
        // With no stored timestamp, Hawk returns the 0L default, and folderChanged decides from
        // that value whether a rescan is needed.
        val isTimeChange = MediaUtils.folderChanged(Hawk.get("time_modify_file", 0L))
        if (isTimeChange || initialLoad) {
            loadPhotos()
        } else {
            val sRSave = findViewById<SwipeRefreshLayout>(R.id.sRSave)
            // With no scan started, no callback will stop the swipe spinner, so it is stopped
            // here.
            sRSave.isRefreshing = false
        }
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.btnBackSave).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }

    override fun finish() {
        // super.finish runs before the ad check, so the ad screen opens on top as this activity
        // closes, whether finish comes from the back button, the back arrow or the missing
        // permission.
        super.finish()
        if (AdManager.isReady(this, "_ad_all_photo")) {
            startActivity(
                Intent(this, AdsBaseActivity::class.java)
                    .putExtra("key_ads", "_ad_all_photo")
                    .putExtra("ads_from", true)
            )
        }
    }
}
