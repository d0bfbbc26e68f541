/*
 * Lets the user pick stickers from packs loaded in the background and hands the picks back to the
 * caller. StickerLoadTask runs on the thread pool; when it delivers packs, each pack gets a
 * StickerListFragment page in the ViewPager and a custom tab with its name and an asset icon.
 * Picks arrive as StickerSelected and StickerUnchecked events on the main thread, but only while
 * the activity is registered between onResume and onPause, and they collect in a companion list.
 * Done returns a copy of that list with RESULT_OK, while cancel and back clear it and finish.
 */
package com.solrodor.collage.photo.activities

import android.content.Intent
import android.graphics.Color
import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.solrodor.collage.photo.R
import kotlinx.android.synthetic.main.aa.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.solrodor.collage.photo.stickerview.StickerItemModel
import unnamed.BaseActivity
import unnamed.EventBusHolder
import unnamed.StickerListFragment
import unnamed.StickerLoadTask
import unnamed.StickerPackModel
import unnamed.StickerSelected
import unnamed.StickerUnchecked
import unnamed.TabPagerAdapter

class StickerActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.aa
    }

    override fun onResume() {
        // The isRegistered check keeps the same subscriber from being registered twice when
        // onResume repeats.
        if (!EventBusHolder.instance.isRegistered(this)) {
            EventBusHolder.instance.register(this)
        }
        super.onResume()
    }

    override fun onPause() {
        if (EventBusHolder.instance.isRegistered(this)) {
            EventBusHolder.instance.unregister(this)
        }
        super.onPause()
    }

    override fun initData() {
        StickerLoadTask(this, object : StickerLoadTask.StickerLoadCallback {
            override fun onStickerLoadStart() {
                lnProcess.visibility = View.VISIBLE
            }

            override fun onStickersLoaded(listSticker: ArrayList<StickerPackModel>) {
                // The load can end after the user has left, so views are only touched while the
                // activity is not finishing.
                if (!isFinishing) {
                    // stickerPacks lives in the companion object and outlives this activity, so it
                    // is cleared first or a second opening would repeat every pack.
                    stickerPacks.clear()
                    stickerPacks.addAll(listSticker)
                    val pagerAdapter = TabPagerAdapter(supportFragmentManager)
                    // Fragments are added in pack order, so page and tab index i always match
                    // stickerPacks[i], which the icon loop and highlightTab rely on.
                    for (i in 0 until stickerPacks.size) {
                        val fragment =
                            StickerListFragment.Factory.create(
                                stickerPacks[i].stickerItemModelArrayList
                            )
                        pagerAdapter.addFragment(fragment, stickerPacks[i].packName)
                    }
                    vpMainSticker.adapter = pagerAdapter

                    // Tabs exist only after this call, so getTabAt(i) must not run before it.
                    tabSticker.setupWithViewPager(vpMainSticker)

                    // Packs without an icon use their first sticker as the tab icon
                    for (i in 0 until stickerPacks.size) {
                        if (stickerPacks[i].iconName == null) {
                            tabSticker.getTabAt(i)!!.customView =
                                inflateTabView(
                                    stickerPacks[i].packName,
                                    stickerPacks[i].stickerItemModelArrayList[0].fileName
                                )
                        } else
                            tabSticker.getTabAt(i)!!.customView =
                                inflateTabView(
                                    stickerPacks[i].packName, stickerPacks[i].iconName!!
                                )
                    }

                    vpMainSticker.addOnPageChangeListener(object :
                        ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {

                        }

                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {

                        }

                        // Swipes and tab taps both end up here to move the highlight.
                        override fun onPageSelected(position: Int) {
                            highlightTab(position)
                        }
                    })
                    // The first page is highlighted by hand, since this listener is only attached
                    // after the adapter is set.
                    highlightTab(0)
                    // Hides the progress view made visible in onStickerLoadStart.
                    lnProcess.visibility = View.INVISIBLE
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * -1 means no tab has been highlighted yet, so highlightTab skips clearing an old one.
     */
    private var positionCurrent = -1
    /**
     * Gives the new tab's TextView the highlight drawable, then makes the previous tab transparent
     * and remembers the new index. Going from 0 to 2 highlights tab 2, clears tab 0 and sets
     * positionCurrent to 2; on the first call with 0, nothing is cleared.
     */
    private fun highlightTab(position: Int) {
        for (i in 0 until stickerPacks.size) {
            if (position == i) {
                val customView = tabSticker.getTabAt(position)!!.customView
                customView!!.findViewById<TextView>(R.id.or).setBackgroundResource(
                    R.drawable.ai
                )
                tabSticker.getTabAt(i)!!.customView = customView
                break
            }
        }
        if (positionCurrent != -1) {
            val customView = tabSticker.getTabAt(positionCurrent)!!.customView
            customView!!.findViewById<TextView>(R.id.or).setBackgroundColor(Color.TRANSPARENT)
            tabSticker.getTabAt(positionCurrent)!!.customView = customView
        }
        positionCurrent = position
    }

    private fun inflateTabView(title: String, iconPath: String): View {
        val layoutInflater = LayoutInflater.from(this)
        // Inflated with no parent because the TabLayout attaches it as the tab's custom view.
        val view = layoutInflater.inflate(R.layout.aj, null, false)
        val tab = view.findViewById<TextView>(R.id.or)
        val icon = view.findViewById<ImageView>(R.id.iz)
        val path = "file:///android_asset/sticker/$iconPath"
        Glide.with(this).load(path).into(icon)
        tab.text = title
        return view
    }

    override fun initListener() {
        btnCancelSticker.setOnClickListener { clearAndFinish() }
        btnDoneSticker.setOnClickListener {
            // Done needs at least one pick; otherwise it only shows a toast and stays open.
            if (selectedStickers.size > 0) {
                val resultIntent = Intent()
                resultIntent.putExtra(
                    "imgSticker",
                    ArrayList(selectedStickers)
                )
                setResult(RESULT_OK, resultIntent)
                finish()
                selectedStickers.clear()
            } else {
                Toast.makeText(
                    this@StickerActivity, getString(R.string.c5),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onBackPressed() {
        clearAndFinish()
    }

    /**
     * Clearing is needed because the companion list would otherwise carry picks into the next
     * opening.
     */
    private fun clearAndFinish() {
        selectedStickers.clear()
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiverEventBus(event: StickerSelected) {
        // Each event adds one entry, so the same sticker sent twice is stored twice.
        selectedStickers.add(event.stickerItemModel)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiverEventBus(event: StickerUnchecked) {
        // remove drops only the first entry equal to the event's sticker.
        selectedStickers.remove(event.stickerItemModel)
    }

    /**
     * Both lists are shared by every instance and keep their contents after the activity finishes.
     */
    companion object {
        val stickerPacks = ArrayList<StickerPackModel>()
        val selectedStickers = ArrayList<StickerItemModel>()
    }
}
