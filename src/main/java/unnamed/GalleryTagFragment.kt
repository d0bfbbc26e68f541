/*
 * Shows one album's images in a four-column grid. newInstance packs the album id and the blur and
 * mirror flags into the arguments. setupViews reads them back, copies that album's items from
 * SelectImageActivity.albums, ticks those whose ids are in SelectImageActivity.selectedIds and
 * binds a GalleryTagAdapter. The adapter is registered on EventBusHolder's bus, and onDestroyView
 * calls its release.
 */
package unnamed

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrodor.collage.photo.R
import com.solrodor.collage.photo.activities.SelectImageActivity

class GalleryTagFragment : BaseViewFragment() {

    private val fragmentTag = "FragmentGalleryTag"
    private var isBlur: Boolean = false
    private var isMirror: Boolean = false
    private lateinit var fragmentGalleryTagAdapter: GalleryTagAdapter


    override fun getLayoutId(): Int {
        return R.layout.b_
    }

    override fun loadArguments() {

    }

    override fun setupViews() {
        val bundle= arguments!!
        val id=bundle.getInt("id")
        isBlur=bundle.getBoolean("isBlur")
        isMirror=bundle.getBoolean("isMirror")
        val media=ArrayList<GridViewItem> ()
        for(album in SelectImageActivity.albums){
            // Only the first album with this id is used; with no match the grid stays empty.
            if(id==album.id){
                // The list is new, but its items are the album's own objects, so the isChecked
                // writes below also change them inside SelectImageActivity.albums.
                media.addAll(album.gridItems)
                break
            }
        }
        // The grid shows the picks held when it is built, also on items from a reload.
        media.forEach { it.isChecked = it.imageId in SelectImageActivity.selectedIds }
        fragmentGalleryTagAdapter = GalleryTagAdapter(media,isBlur,isMirror)
        EventBusHolder.instance.register(fragmentGalleryTagAdapter)
        val recycleListImage = view!!.findViewById<RecyclerView>(R.id.recycleListImage)
        recycleListImage.setHasFixedSize(true)
        recycleListImage.layoutManager = GridLayoutManager(this.context, 4)
        recycleListImage.adapter = fragmentGalleryTagAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentGalleryTagAdapter.release()
    }

    companion object {
        fun newInstance(id:Int,isBlur:Boolean,isMirror:Boolean): GalleryTagFragment {
            val fragment = GalleryTagFragment()
            val arguments = Bundle()
            arguments.putSerializable("id", id)
            arguments.putSerializable("isBlur", isBlur)
            arguments.putSerializable("isMirror", isMirror)

            fragment.arguments=arguments
            return fragment
        }
    }
}
