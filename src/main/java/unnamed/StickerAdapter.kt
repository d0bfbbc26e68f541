/*
 * Lists stickers from app assets and lets each be checked or unchecked by tapping. bind loads the
 * image, restores the border and check mark from the model's isChecked flag, and installs a click
 * listener. A tap flips that flag, posts StickerSelected or StickerUnchecked on the shared event
 * bus, and updates the same row's marks.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solrodor.collage.photo.R
import com.solrodor.collage.photo.stickerview.StickerItemModel
import kotlinx.android.extensions.LayoutContainer

class StickerAdapter(private val listSticker: ArrayList<StickerItemModel>): RecyclerView.Adapter<StickerAdapter.StickerViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        return StickerViewHolder(LayoutInflater.from(parent.context).inflate(StickerViewHolder.LAYOUT_RES, parent, false))
    }

    override fun getItemCount(): Int {
        return listSticker.size
    }

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        holder.bind(listSticker[position])
    }

    /**
     * The holder is also a LayoutContainer whose container view is this row's root view.
     */
    class StickerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), LayoutContainer {
        override val containerView: View?
            get() = itemView
        private fun setClickListener(item: StickerItemModel){
            itemView.setOnClickListener {
                // The flag lives on the shared StickerItemModel, not the holder, so a recycled row
                // shows the right state when bind reads it again.
                item.isChecked = !item.isChecked
                if(item.isChecked){
                    EventBusHolder.instance.post(StickerSelected(item))
                }else{
                    EventBusHolder.instance.post(StickerUnchecked(item))
                }
                updateBorder(item.isChecked)
            }
        }
        fun bind(item: StickerItemModel){
            // Loads the asset named by fileName from the sticker folder through Glide's asset URI.
            Glide.with(itemView.context)
                .load("file:///android_asset/sticker/${item.fileName}")
                .into(itemView.findViewById<ImageView>(R.id.imgSticker))
            updateBorder(item.isChecked)
            // The listener is replaced on every bind, so a recycled row toggles the model it now
            // shows, not the earlier one.
            setClickListener(item)
        }
        /**
         * Both marks follow one flag; INVISIBLE keeps their space, so the row keeps its size when
         * toggled.
         */
        private fun updateBorder(checked: Boolean){
            if(checked){
                itemView.findViewById<View>(R.id.vBorder).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.imgChecked).visibility = View.VISIBLE
            }else{
                itemView.findViewById<View>(R.id.vBorder).visibility = View.INVISIBLE
                itemView.findViewById<ImageView>(R.id.imgChecked).visibility = View.INVISIBLE
            }
        }
        companion object{
            /**
             * The one layout inflated for every row, whatever the viewType.
             */
            const val LAYOUT_RES = R.layout.item_sticker
        }
    }
}
