/*
 * Gathers the paths of up to five of the newest picture files in the public Photo Collage folder
 * on a background thread and passes them to the callback. Files are sorted newest first before the
 * extension filter, so the five are the newest matching files. Once the folder has been listed,
 * its last-modified time is saved under time_modify_file on both return paths.
 */
package unnamed

import android.content.Context
import android.os.AsyncTask
import android.os.Environment
import com.orhanobut.hawk.Hawk
import java.io.File
import java.util.Arrays

class PhotoFileLoadTask(
    private val context: Context,
    private val callBack: PhotoFileLoadCallback
) : AsyncTask<Void, Void, ArrayList<String>>() {

    interface PhotoFileLoadCallback {
        fun resultImage(listImage: ArrayList<String>)
    }

    override fun doInBackground(vararg params: Void): ArrayList<String> {
        val result = ArrayList<String>()
        val folder = Environment.getExternalStoragePublicDirectory("Photo Collage")
        if (!folder.exists()) {
            folder.mkdirs()
            return result
        }

        val extensions = arrayOf("jpg", "png", "gif", "jpeg")
        val fileList = folder.listFiles()
        // listFiles gives null when the folder cannot be listed, for example when it is not a
        // directory; the task then returns empty without saving a time.
        if (fileList == null) {
            return result
        }

        if (fileList.size > 1) {
            Arrays.sort(fileList, ModifiedTimeComparator)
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

            // Checked after every file, so non-picture files never count toward the five.
            if (result.size == 5) {
                Hawk.put("time_modify_file", folder.lastModified())
                return result
            }
        }
        Hawk.put("time_modify_file", folder.lastModified())

        return result
    }

    override fun onPostExecute(result: ArrayList<String>?) {
        callBack.resultImage(result!!)
    }

    /**
     * Newer file first: file at 200 and other at 100 gives -1.
     */
    private object ModifiedTimeComparator : Comparator<File> {
        override fun compare(file: File, other: File): Int {
            val otherTime = other.lastModified()
            val fileTime = file.lastModified()
            return if (otherTime < fileTime) -1 else if (otherTime == fileTime) 0 else 1
        }
    }
}
