/*
 * Shows a file's name and four facts about it, taken from MediaUtils by path when the dialog is
 * created. newInstance sets the path, and initView then calls loadInfo, which rebuilds the list of
 * rows from scratch.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solrodor.collage.photo.R

class ImageInfoDialog(context: Context): BaseDialog(context) {
    companion object{
        fun newInstance(context: Context, nameImage: String):ImageInfoDialog{
            val instance = ImageInfoDialog(context)
            instance.setPathImage(nameImage)
            return instance
        }
    }
    private val infoNames = arrayOf("Date","Size","Type","Resolution")
    private val infoValues = ArrayList<String>()
    private var pathImage = ""
    fun setPathImage(pathImage: String){
        this.pathImage = pathImage
    }
    override fun initView() {
        loadInfo()
    }

    override fun initListener() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_info_image
    }

    private fun loadInfo(){
        infoValues.clear()
        findViewById<LinearLayout>(R.id.containerInfoImage).removeAllViews()
        // The name is the text after the last slash, e.g. "dir/pic.jpg" gives "pic.jpg"; a path
        // with no slash is shown whole.
        val div = pathImage.split("/")
        if(div.isNotEmpty()){
            findViewById<TextView>(R.id.txtNameImage).text = div[div.size - 1]
        }


        // Values are added in the order of infoNames, since the rows pair the two by index.
        infoValues.add(MediaUtils.getFileDate(pathImage))
        infoValues.add(MediaUtils.getFileSize(pathImage))
        infoValues.add(MediaUtils.getFileExtension(pathImage))
        infoValues.add(MediaUtils.getImageResolution(pathImage))

        val heightDp = MediaUtils.dpToPx(context, 42f)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightDp)
        for(i in infoNames.indices){
            // With a null parent the item's own root layout size is not applied, which is why each
            // row gets the params below; all rows share that one params object.
            val item = LayoutInflater.from(context).inflate(R.layout.item_info_image, null, false)
            item.findViewById<TextView>(R.id.txtNameInfo).text = infoNames[i]
            if(i < infoValues.size){
                item.findViewById<TextView>(R.id.txtValueInfo).text = infoValues[i]
            }
            // The last row has no divider
            if(i == infoNames.size - 1){
                item.findViewById<View>(R.id.vBorder).visibility = View.INVISIBLE
            }
            item.layoutParams = params
            findViewById<LinearLayout>(R.id.containerInfoImage).addView(item)
        }

    }
}
