package unnamed

import android.content.Context
import android.os.AsyncTask

class StickerLoadTask(
    private val context: Context,
    private val callBackSticker: StickerLoadCallback
) : AsyncTask<Void, Void, ArrayList<StickerCategory>>() {

    interface StickerLoadCallback{
        fun onStickerLoadStart()
        fun onStickersLoaded(stickers: ArrayList<StickerCategory>)
    }

    override fun onPreExecute() {
        callBackSticker.onStickerLoadStart()
    }

    override fun doInBackground(vararg params: Void): ArrayList<StickerCategory> {
        return scanStickerAssets()
    }

    override fun onPostExecute(result: ArrayList<StickerCategory>?) {
        callBackSticker.onStickersLoaded(result!!)
    }

    /**
     * Each folder under "sticker" becomes one category; "icon.png" is its icon, every other file
     * is a sticker.
     */
    private fun scanStickerAssets(): ArrayList<StickerCategory> {
        val stickers = ArrayList<StickerCategory>()
        try {
            val folderName = context.assets.list("sticker")
            for (i in folderName!!.indices) {
                val fileName = context.assets.list("sticker/" + folderName[i])
                val model = StickerCategory()
                model.setFolderName(folderName[i])
                val listSticker = ArrayList<StickerItem>()
                for (j in fileName!!.indices) {
                    if (fileName[j] == "icon.png") {
                        // Paths are relative to "sticker", for example "cats/icon.png".
                        model.setIcon(folderName[i] + "/" + fileName[j])
                    } else
                        run {
                            val sticker = StickerItem()
                            sticker.setPath(folderName[i] + "/" + fileName[j])
                            listSticker.add(sticker)
                        }
                }
                model.setStickers(listSticker)
                stickers.add(model)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return stickers
    }
}
