/*
 * Builds sticker packs from the app's assets on a background thread. Each subfolder of
 * assets/sticker becomes one pack named after the folder. Its icon.png becomes the pack icon, and
 * every other file becomes a sticker. The callback hears of the start on the main thread and then
 * receives the packs.
 */
package unnamed

import android.content.Context
import android.os.AsyncTask
import com.solrodor.collage.photo.stickerview.StickerItemModel

class StickerLoadTask(
    private val context: Context,
    private val callBackSticker: StickerLoadCallback
) : AsyncTask<Void, Void, ArrayList<StickerPackModel>>() {

    interface StickerLoadCallback{
        fun onStickerLoadStart()
        fun onStickersLoaded(stickers: ArrayList<StickerPackModel>)
    }

    override fun onPreExecute() {
        callBackSticker.onStickerLoadStart()
    }

    override fun doInBackground(vararg params: Void): ArrayList<StickerPackModel> {
        return scanStickerAssets()
    }

    override fun onPostExecute(result: ArrayList<StickerPackModel>?) {
        callBackSticker.onStickersLoaded(result!!)
    }

    private fun scanStickerAssets(): ArrayList<StickerPackModel> {
        val stickers = ArrayList<StickerPackModel>()
        try {
            // Robolectric's asset manager lists the files under the folders ("cats/a.png"), so
            // each entry counts up to its first '/'.
            val folderName = context.assets.list("sticker")?.map { it.substringBefore('/') }?.distinct()
            for (i in folderName!!.indices) {
                val fileName = context.assets.list("sticker/" + folderName[i])
                val model = StickerPackModel()
                model.packName = folderName[i]
                val listSticker = ArrayList<StickerItemModel>()
                for (j in fileName!!.indices) {
                    // Paths are relative to the sticker folder: sticker/dogs/icon.png sets the
                    // icon to dogs/icon.png, and sticker/dogs/b.png becomes a sticker with path
                    // dogs/b.png.
                    if (fileName[j] == "icon.png") {
                        model.iconName = folderName[i] + "/" + fileName[j]
                    } else
                        run {
                            val sticker = StickerItemModel()
                            sticker.setPath(folderName[i] + "/" + fileName[j])
                            listSticker.add(sticker)
                        }
                }
                // A pack is added only after all its files are read, so a failure midway drops
                // that pack.
                model.stickerItemModelArrayList = listSticker
                stickers.add(model)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return stickers
    }
}
