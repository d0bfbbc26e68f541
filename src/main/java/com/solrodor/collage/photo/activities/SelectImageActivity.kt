/*
 * Lets the user pick images from device albums, which are shown as tabs, and then opens a collage
 * or mirror editor with those picks. Each onResume checks storage permission, registers on the
 * event bus and reloads the albums on the thread pool; the load callback fills the pager with one
 * fragment per named album. Picks arrive as PositionItemEvent and are appended to the shared
 * companion lists and to a thumbnail strip. Removals, from a thumbnail's delete button or from
 * UnSelectImageEvent, both go through removeSelected, which posts ItemUpdateEvent. Blur and mirror
 * modes open the editor on the first pick; other modes wait for Next.
 */
package com.solrodor.collage.photo.activities

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.tabs.TabLayout
import com.solrodor.collage.photo.R
import com.solrodor.collage.photo.collagelib.CollageActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.Album
import unnamed.AlbumLoadTask
import unnamed.BaseActivity
import unnamed.EventBusHolder
import unnamed.GalleryTagFragment
import unnamed.ImageLoader
import unnamed.ItemUpdateEvent
import unnamed.MediaUtils
import unnamed.PositionItemEvent
import unnamed.ResourceIds
import unnamed.TabPagerAdapter
import unnamed.ThrottledClickListener
import unnamed.UnSelectImageEvent

class SelectImageActivity : BaseActivity() {
    private lateinit var mainPagerAdapter: TabPagerAdapter
    private var footerVisible = false
    private val tag = "SelectImageActivity"

    companion object {
        /**
         * Shared album list, replaced as a whole each time a load finishes; the setter is private,
         * so only this class reassigns it.
         */
        var albums = ArrayList<Album>()
            private set
        /**
         * selectedIds and selectedOrientations are parallel lists: index i of both describes the same
         * pick, so every add and remove must touch both.
         */
        val selectedIds = ArrayList<Long>()
        val selectedOrientations = ArrayList<Int>()
        /**
         * Mode flags are read from intent extras in onCreate; the public getters with private
         * setters let other classes read the chosen mode.
         */
        private var isShape = false
        var isScrapBook = false
            private set
        var isBlur = false
            private set
        var isMirror = false
            private set
    }

    override fun getLayoutId(): Int = R.layout.bb

    /**
     * Recovers the image id from the hidden TextView R.id.oh that addSelectedView filled in,
     * updates the selection lists, then removes that thumbnail row from the strip.
     */
    private val deleteClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            if (view!!.id == R.id.imageView_delete) {
                val parentView = view.parent as View
                val idTextView = parentView.findViewById<TextView>(R.id.oh)
                val id = idTextView.text.toString().toLong()
                removeSelected(id)
                findViewById<LinearLayout>(ResourceIds.Id.selectedImage).removeView(parentView)
            }
        }
    }

    /**
     * Runs at construction, before onCreate, so every new instance starts with empty shared lists
     * and cleared flags; onCreate then sets all four mode flags from the intent.
     */
    init {
        albums.clear()
        selectedOrientations.clear()
        selectedIds.clear()
        isShape = false
        isScrapBook = false
        isBlur = false
    }

    /**
     * A missing extra defaults to false, so a plain launch gets the ordinary collage mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isShape = intent.getBooleanExtra("is_shape", false)
        isScrapBook = intent.getBooleanExtra("is_scrap_book", false)
        isBlur = intent.getBooleanExtra("is_blur", false)
        isMirror = intent.getBooleanExtra("is_mirror", false)
    }

    /**
     * Pairs with the registration in onResume, so events are only handled while the screen is
     * visible.
     */
    override fun onStop() {
        EventBusHolder.instance.unregister(this)
        super.onStop()
    }

    override fun initView() {
        setupViewPager()
    }

    override fun onResume() {
        super.onResume()
        if (MediaUtils.hasStoragePermission(this)) {
            // onResume runs on every return to the screen, so this check prevents a second
            // registration of the same subscriber.
            if (!EventBusHolder.instance.isRegistered(this)) {
                EventBusHolder.instance.register(this)
            }
            loadImages()
        } else {
            // Without storage permission nothing is loaded; the user is sent to MainActivity and
            // this screen closes.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * Called on every onResume, so the tabs are cleared and rebuilt each time the screen comes
     * back.
     */
    private fun loadImages() {
        AlbumLoadTask(this, object : AlbumLoadTask.AlbumLoadCallback {
            override fun onAlbumLoadStart() {
                runOnUiThread {
                    findViewById<ProgressBar>(ResourceIds.Id.prBLoad).visibility = View.VISIBLE
                }
            }

            override fun onAlbumsLoaded(result: ArrayList<Album>) {
                // The load can finish after the activity starts closing; this return skips
                // touching its views in that case.
                if (isFinishing) return

                albums.clear()
                albums.addAll(result)

                mainPagerAdapter.clear()
                for (i in albums.indices) {
                    // Albums with an empty name get no tab, so the tab count can be lower than
                    // albums.size. A tab title looks like "Camera (12)", with the number taken
                    // from gridItems.size.
                    if (albums[i].name.isNotEmpty()) {
                        mainPagerAdapter.addFragment(
                            GalleryTagFragment.newInstance(albums[i].id, isBlur, isMirror),
                            "${albums[i].name} (${albums[i].gridItems.size})"
                        )
                        mainPagerAdapter.notifyDataSetChanged()
                    }
                }

                findViewById<ProgressBar>(ResourceIds.Id.prBLoad).visibility = View.INVISIBLE
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    private fun setupViewPager() {
        mainPagerAdapter = TabPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(ResourceIds.Id.vPMain).adapter = mainPagerAdapter
        findViewById<TabLayout>(ResourceIds.Id.tabViewPager).setupWithViewPager(
            findViewById<ViewPager>(ResourceIds.Id.vPMain)
        )
        findViewById<ViewPager>(ResourceIds.Id.vPMain).offscreenPageLimit = albums.size
    }

    override fun initListener() {
        findViewById<ImageView>(ResourceIds.Id.btnCancel).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(ResourceIds.Id.btnNext).setOnClickListener(object :
            ThrottledClickListener() {
            override fun onThrottledClick(v: View) {
                // With no picks, Next shows toast c4. In blur mode Next does nothing, because
                // picks open the editor directly. Otherwise up to 9 picks are accepted, and a 10th
                // pick makes Next show toast e7 instead of opening the editor.
                if (selectedIds.isNotEmpty()) {
                    if (!isBlur) {
                        if (selectedIds.size <= 9) {
                            openEditor()
                        } else {
                            Toast.makeText(
                                this@SelectImageActivity,
                                getString(R.string.e7),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    Toast.makeText(
                        this@SelectImageActivity,
                        getString(R.string.c4),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    /**
     * Mirror mode goes to MirrorNewActivity and every other mode to CollageActivity. This screen
     * finishes but leaves the companion lists filled.
     */
    private fun openEditor() {
        if (isMirror) {
            startActivity(Intent(this, MirrorNewActivity::class.java))
        } else {
            startActivity(Intent(this, CollageActivity::class.java))
        }
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiverEventBus(event: PositionItemEvent) {
        selectedIds.add(event.idImage)
        selectedOrientations.add(event.orientation)
        addSelectedView(event.idImage, event.orientation)
        if (isBlur || isMirror) {
            openEditor()
        } else if (selectedIds.size > 0 && !footerVisible) {
            if (findViewById<LinearLayout>(ResourceIds.Id.footer).visibility == View.INVISIBLE) {
                findViewById<LinearLayout>(ResourceIds.Id.footer).visibility = View.VISIBLE
            }
            YoYo.with(Techniques.SlideInUp)
                .duration(400)
                .playOn(findViewById<LinearLayout>(ResourceIds.Id.footer))
            footerVisible = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiverEventBus(event: UnSelectImageEvent) {
        removeSelected(event.id)

        val selectedImageLayout = findViewById<LinearLayout>(ResourceIds.Id.selectedImage)
        for (i in 0 until selectedImageLayout.childCount) {
            val child = findViewById<LinearLayout>(ResourceIds.Id.selectedImage).getChildAt(i)
            val idTextView = child.findViewById<TextView>(R.id.oh)
            if (idTextView.text.toString().toLong() == event.id) {
                findViewById<LinearLayout>(ResourceIds.Id.selectedImage).removeView(child)
                return
            }
        }
    }

    /**
     * The layout is inflated without a parent and added to the strip at the end. The image id is
     * written into R.id.oh so the delete handlers can find it again. If the thumbnail cannot be
     * loaded, drawable bx is shown.
     */
    private fun addSelectedView(id: Long, orientation: Int) {
        val layout = LayoutInflater.from(this).inflate(R.layout.b9, null)
        val bitmap = ImageLoader.loadThumbnail(this, id, orientation)

        if (bitmap != null) {
            layout.findViewById<ImageView>(R.id.imageView).setImageBitmap(bitmap)
        } else {
            layout.findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.bx)
        }

        layout.findViewById<ImageView>(R.id.imageView_delete)
            .setOnClickListener(deleteClickListener)

        val idTextView = layout.findViewById<TextView>(R.id.oh)
        idTextView.text = id.toString()

        findViewById<LinearLayout>(ResourceIds.Id.selectedImage).addView(layout)
    }

    /**
     * Removes only the first matching index from both lists, so an id picked twice needs two
     * removals. ItemUpdateEvent is posted only when a match is found.
     */
    private fun removeSelected(id: Long) {
        for (i in selectedIds.indices) {
            if (selectedIds[i] == id) {
                selectedIds.removeAt(i)
                selectedOrientations.removeAt(i)
                EventBusHolder.instance.post(ItemUpdateEvent(id))
                break
            }
        }

        // This check runs even when no id matched, so the footer slides out whenever the selection
        // ends up empty.
        if (selectedIds.isEmpty()) {
            footerVisible = false
            YoYo.with(Techniques.SlideOutDown).duration(400).playOn(
                findViewById<LinearLayout>(ResourceIds.Id.footer)
            )
        }
    }
}
