/*
 * Shows image file paths in a RecyclerView with one ad row placed among them. updateList puts a
 * marker object into the given list, diffs it against the current items with ImageDiffCallback,
 * then swaps the contents in and dispatches the updates. String items bind as images loaded
 * through Glide that report taps to the listener, and any other item binds as the ad row. The ad
 * index lives in a companion field shared by all instances, and refresh uses it to redraw that
 * row.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solrodor.collage.photo.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.bi.*
import kotlinx.android.synthetic.main.bm.*
import java.io.File

class ImageSaveAdapter(listImage: List<Any>, private val callBackImageSave: OnImageClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = arrayListOf<Any>()
    /**
     * Plain Any compares by reference, so contains and indexOf match only this instance.
     */
    private val adMarker = Any()

    init {
        items.addAll(listImage)
    }

    fun updateList(newListImage: ArrayList<Any>) {
        // The caller's list is changed in place, so it already holds the marker when it is diffed
        // and stored.
        insertAdPlaceholder(newListImage)
        // Must run before items is cleared, since the callback reads items as the old list.
        val diffResult = DiffUtil.calculateDiff(ImageDiffCallback(newListImage, items))
        items.clear()
        items.addAll(newListImage)
        diffResult.dispatchUpdatesTo(this)
    }

    fun refresh () {
        notifyItemChanged(adPosition)
    }

    private fun insertAdPlaceholder(list: ArrayList<Any>) {
        // An empty list gets no marker, and adPosition keeps its last value.
        if (list.size == 0) return
        // place ads after the images if there are 1..5 of them, else at 6; a list passed before
        // already holds the marker, which is not counted
        val imageCount = if (list.contains(adMarker)) list.size - 1 else list.size
        // For 3 images the ad goes at index 3, after the last image; for 10 it goes at 6, the
        // seventh row.
        adPosition = if (imageCount in 1..5) imageCount else 6
        if (list.contains(adMarker)) {
            if (list.indexOf(adMarker) != adPosition) {
                list.remove(adMarker)
                list.add(adPosition, adMarker)
            }
        } else {
            list.add(adPosition, adMarker)
        }
    }

    class ImageViewHolder(val item: View) : RecyclerView.ViewHolder(item), LayoutContainer {
        companion object {
            fun create(parent: ViewGroup) : ImageViewHolder = ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bi, parent, false))
        }

        init {
            ViewEffects.applyPressEffect(itemView)
        }

        override val containerView: View?
            get() = item

        fun bind(path: String) {
            Glide.with(itemView.context).load(File(path)).into(imgImageSave)
        }
    }

    class AdViewHolder(val item: View) : RecyclerView.ViewHolder(item), LayoutContainer {
        companion object {
            fun create(parent: ViewGroup) : AdViewHolder = AdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bm, parent, false))
        }

        override val containerView: View?
            get() = item

        private fun showAd() {
            rlAdContainer.visibility = View.VISIBLE
            AdManager.showInContainer(itemView.context, "_ad_all_photo", rlAdContainer, R.layout.bl)
        }

        /**
         * Nothing happens when ads are disabled; a ready ad shows at once and is marked shown,
         * otherwise one is requested and shown when it loads.
         */
        fun loadAd() {
            if (!AdManager.isAdsEnabled(itemView.context)) {
                return
            }

            if (AdManager.isReady(itemView.context, "_ad_all_photo")) {
                showAd()
                AdManager.markShown(itemView.context, "_ad_all_photo")
            }
            else {
                AdManager.loadAd(itemView.context, "_ad_all_photo", object : AdCallback() {
                    override fun onAdLoaded() {
                        showAd()
                    }
                })
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Paths are type 0; the marker and any other non-String item are type 1.
        return if (items[position] is String) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            ImageViewHolder.create(parent)
        } else {
            AdViewHolder.create(parent)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is ImageViewHolder && item is String) {
            holder.bind(item)
            holder.itemView.setOnClickListener {
                callBackImageSave.onImageClick(item)
            }
        }
        else {
            (holder as AdViewHolder).loadAd()
        }
    }

    interface OnImageClickListener {
        fun onImageClick(path: String)
    }

    companion object {
        /**
         * Shared by every adapter instance; it stays 6 until the first non-empty updateList.
         */
        private var adPosition = 6
    }
}
