/*
 * Shows a list of sticker models, passed in as a serializable argument, in a four-column grid. The
 * base class calls loadArguments before setupViews, so the list is filled before the adapter is
 * built from it.
 */
package unnamed

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.solrodor.collage.photo.R
import com.solrodor.collage.photo.stickerview.StickerItemModel
import kotlinx.android.synthetic.main.bc.*

class StickerListFragment : BaseViewFragment() {
    // Filled once in loadArguments and handed to the adapter in setupViews.
    private val stickerList = ArrayList<StickerItemModel>()

    override fun loadArguments() {
        // Reads the key that create writes. The list must be present in the arguments.
        stickerList.addAll(arguments!!.getSerializable("list_sticker") as ArrayList<StickerItemModel>)
    }

    override fun setupViews() {
        val adapter = StickerAdapter(stickerList)
        recycleListSticker.setHasFixedSize(true)
        // Four stickers per row.
        recycleListSticker.layoutManager = GridLayoutManager(context, 4)
        recycleListSticker.adapter = adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.bc
    }

    companion object Factory {
        /**
         * Stores the list under "list_sticker", the key loadArguments reads back.
         */
        fun create(listSticker: ArrayList<StickerItemModel>): StickerListFragment {
            val args = Bundle()
            val fragment = StickerListFragment()
            args.putSerializable("list_sticker", listSticker)
            fragment.arguments = args
            return fragment
        }
    }
}
