/*
 * Shows gallery images in a grid and keeps the selection in step with other screens over the
 * shared EventBus. Taps post PositionItemEvent to select and UnSelectImageEvent to deselect. An
 * ItemUpdateEvent unchecks the model in the adapter and clears the row in whichever holder's
 * itemId matches. Each holder registers itself when it is created and is recorded in holders, so
 * release can unregister it together with the adapter. The limit of 9 reads
 * SelectImageActivity.selectedIds and never changes it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solrodor.collage.photo.R
import com.solrodor.collage.photo.activities.SelectImageActivity
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.bg.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * While isBlur or isMirror is set, the first tap on any row picks it and clears both flags. After
 * that, taps toggle the normal multi-selection.
 */
class GalleryTagAdapter(private val listItem: ArrayList<GridViewItem>, private var isBlur: Boolean, private var isMirror: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag: String = "FragmentTagAdapter"
    /**
     * Counts taps made in blur or mirror mode.
     */
    private var selectedCount = 0
    /**
     * Every holder onCreateViewHolder has made, kept so release can unregister them.
     */
    private val holders = arrayListOf<GalleryViewHolder>()

    /**
     * Unchecks only the first item with the event's imageId. Only the model changes here; the
     * visible row is cleared by the holder's own subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemUpdate(event: ItemUpdateEvent) {
        for (i in 0 until listItem.size) {
            if (listItem[i].imageId == event.id) {
                listItem[i].isChecked = false
                break
            }
        }
    }

    class GalleryViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {

        companion object {
            fun create(parent: ViewGroup): GalleryViewHolder {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.bg, parent, false)
                return GalleryViewHolder(v)
            }
        }

        /**
         * Starts at 0 and then holds the imageId of the bound item, so the subscriber below
         * matches events against the row's current item.
         */
        private var itemId: Long = 0

        init {
            // Every holder subscribes as soon as it is made, so each row hears each
            // ItemUpdateEvent and filters it by itemId.
            EventBusHolder.instance.register(this)
        }

        fun bind(item: GridViewItem) {
            // Updated on each rebind, so a recycled row answers only for its current item.
            itemId = item.imageId
            // Visibilities change only when they differ from the wanted state: vBorder is checked
            // when marking and imgChecked when clearing.
            setCheckState(item.isChecked)

            // Glide loads the image asynchronously and shows R.drawable.bx if the load fails.
            Glide.with(itemView.context).load(item.path).error(R.drawable.bx).into(imgSticker)
        }

        private fun setCheckState(checked: Boolean) {
            if (checked) {
                if (vBorder.visibility == View.INVISIBLE) {
                    imgChecked.visibility = View.VISIBLE
                    vBorder.visibility = View.VISIBLE
                }
            }
            else {
                if (imgChecked.visibility == View.VISIBLE) {
                    vBorder.visibility = View.INVISIBLE
                    imgChecked.visibility = View.INVISIBLE
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onItemUpdate(event: ItemUpdateEvent) {
            // Rows bound to other items ignore the event because their itemId differs.
            if (itemId == event.id && imgChecked.visibility == View.VISIBLE) {
                vBorder.visibility = View.INVISIBLE
                imgChecked.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each new holder is recorded so release can later unregister it.
        return GalleryViewHolder.create(parent).also { holders.add(it) }
    }

    /**
     * Takes the adapter and its rows off the event bus once their grid is gone.
     */
    fun release() {
        // Call this when the grid is dropped; EventBus holds its subscribers until they are
        // unregistered, so holders would stay on the bus with their views.
        EventBusHolder.instance.unregister(this)
        holders.forEach { EventBusHolder.instance.unregister(it) }
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so the cast holds.
        holder as GalleryViewHolder
        holder.bind(listItem[position])

        // The listener is replaced on each bind, so a recycled row does not keep the click
        // handling of its previous item.
        holder.rlContainer.setOnClickListener {
            // Example: with isBlur set at creation, the first tap marks the row, posts
            // PositionItemEvent, raises selectedCount to 1 and clears both flags. A later tap on
            // an unchecked row reaches the else branch and checks nothing.
            if (isBlur || isMirror) {
                // selectedCount is only ever increased. Once it is non-zero, the check branch
                // below is skipped, and taps can only uncheck items.
                selectedCount += 1
                if (holder.imgChecked.visibility == View.INVISIBLE) {
                    holder.imgChecked.visibility = View.VISIBLE
                    holder.vBorder.visibility = View.VISIBLE
                }
                // In this mode the item's isChecked is not set; only the views are marked.
                EventBusHolder.instance.post(PositionItemEvent(listItem[position].imageId, listItem[position].orientation))
                // Clearing both flags ends the mode after a single pick.
                isBlur = false
                isMirror = false
            }
            else {
                // The model flag decides, not the view; a row marked in blur or mirror mode has no
                // flag, so a tap here does not unmark it.
                if (listItem[position].isChecked) {
                    listItem[position].isChecked = false
                    holder.imgChecked.visibility = View.INVISIBLE
                    holder.vBorder.visibility = View.INVISIBLE
                    // Tells subscribers that this imageId is no longer selected.
                    EventBusHolder.instance.post(UnSelectImageEvent(listItem[position].imageId))
                }
                else {
                    // isBlur and isMirror are always false in this branch, so only selectedCount
                    // decides.
                    if (!isBlur && selectedCount == 0 && !isMirror) {
                        // At most 9 ids are held in SelectImageActivity.selectedIds. When 9 are
                        // already held, the toast is shown and nothing is checked.
                        if (SelectImageActivity.selectedIds.size < 9) {
                            listItem[position].isChecked = true
                            holder.imgChecked.visibility = View.VISIBLE
                            holder.vBorder.visibility = View.VISIBLE
                            // Posted from the click handler on the main thread, where MAIN
                            // subscribers run at once.
                            EventBusHolder.instance.post(PositionItemEvent(listItem[position].imageId, listItem[position].orientation))
                        }
                        else {
                            Toast.makeText(
                                holder.itemView.context,
                                holder.itemView.context.getString(R.string.e7),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }
}
