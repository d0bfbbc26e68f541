/*
 * Collects the paths of all picture files in the public Photo Collage folder on a background
 * thread, newest first, and hands them to the callback after signalling the start. A missing
 * folder is created and yields an empty list. After a full scan the folder's last-modified time is
 * saved under time_modify_file.
 */
package unnamed

import android.content.Context
import android.os.AsyncTask
import android.os.Environment
import com.orhanobut.hawk.Hawk
import java.io.File
import java.util.Arrays

class ImageScanTask(
    private val context: Context,
    private val callBack: ImageScanCallback
) : AsyncTask<Void, Void, ArrayList<String>>() {

    private val tag = "GetImageSaveTask"

    interface ImageScanCallback {
        fun onScanStart()
        fun onImagesScanned(images: ArrayList<String>)
    }

    override fun onPreExecute() {
        super.onPreExecute()
        callBack.onScanStart()
    }

    /**
     * Like PhotoFileLoadTask, but returns every picture file, not just five.
     */
    override fun doInBackground(vararg params: Void): ArrayList<String> {
        val result = ArrayList<String>()
        val folder = Environment.getExternalStoragePublicDirectory("Photo Collage")
        // A folder created here has no files yet, so the scan returns empty without saving a time.
        if (!folder.exists()) {
            folder.mkdirs()
            return result
        }

        // Matching is by name suffix after lowercasing, so photo.JPG matches jpg; the break adds
        // each file at most once.
        val extensions = arrayOf("jpg", "png", "gif", "jpeg")
        val fileList = folder.listFiles()
        if (fileList.size > 1) {
            Arrays.sort(fileList, ImageModifiedTimeComparator)
        }

        for (file in fileList) {
            for (extension in extensions) {
                if (file.name
                        .toLowerCase()
                        .endsWith(extension, false)
                ) {
                    result.add(file.absolutePath)
                    break
                }
            }
        }
        Hawk.put("time_modify_file", folder.lastModified())
        return result
    }

    override fun onPostExecute(result: ArrayList<String>?) {
        callBack.onImagesScanned(result!!)
    }

    private object ImageModifiedTimeComparator : Comparator<File> {
        override fun compare(file: File, other: File): Int {
            val otherTime = other.lastModified()
            val fileTime = file.lastModified()
            // A larger modification time sorts first, and equal times give 0.
            return if (otherTime < fileTime) -1 else if (otherTime == fileTime) 0 else 1
        }
    }
}
