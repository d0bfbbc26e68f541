/*
 * Groups helper functions for window styling, sharing and opening links through intents, media
 * scanning, permission checks, file details and a gallery index read from the MediaStore. Every
 * helper lives in the companion object, so callers use the class name and need no instance; only
 * applyImmersiveWindow is marked JvmStatic for Java callers. getAlbums is the main data path: it
 * reads the image rows once, groups them by bucket into Album objects, then calls getImagesOfAlbum
 * to turn each album's parallel lists into GridViewItem entries. Calls share no state, though
 * folderChanged and createAppFolder both use the same public folder name.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.solrodor.collage.photo.R
import java.io.File
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MediaUtils {

    companion object {

        /**
         * Requests a stable fullscreen layout so content can sit under the system bars.
         * FLAG_TRANSLUCENT_STATUS is cleared so that the transparent status bar color set
         * afterwards takes effect.
         */
        @JvmStatic
        fun applyImmersiveWindow(window: Window) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setWindowFlag(
                    window,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    false
                )
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = Color.TRANSPARENT
                window.navigationBarColor = Color.BLACK
            }
        }

        /**
         * Sets the bits with OR or clears them with AND of their inverse, leaving the other flags
         * as they were. The attributes are then assigned back, because that assignment is what
         * makes the window apply the change.
         */
        private fun setWindowFlag(window: Window, bits: Int, on: Boolean) {
            val winParams = window.attributes
            if (on)
                winParams.flags = winParams.flags or bits
            else
                winParams.flags = winParams.flags and bits.inv()
            window.attributes = winParams
        }

        fun shareVideo(activity: Activity, path: String) = shareFile(activity, path, "video/*")

        fun shareImage(activity: Activity, path: String) = shareFile(activity, path, "image/*")

        /**
         * The authority must match a FileProvider declared for this package, and getUriForFile
         * throws if the path lies outside that provider's configured folders.
         */
        private fun shareFile(activity: Activity, path: String, type: String) {
            val uri = FileProvider.getUriForFile(
                activity,
                activity.packageName + ".fileprovider",
                File(path)
            )
            // The read-URI grant lets the receiving app open the content URI without storage
            // permission. The chooser is titled with the share string resource.
            val intent = ShareCompat.IntentBuilder.from(activity)
                .setStream(uri)
                .setType(type)
                .intent.setAction(Intent.ACTION_SEND)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(intent,activity.getString(R.string.share)))
        }

        /**
         * Throws ActivityNotFoundException if no installed app can view the parsed URI.
         */
        fun openLink(context: Context, link: String) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(link)
            context.startActivity(intent)
        }

        /**
         * Passing null MIME types lets the scanner infer the type from the file. The callback may
         * be null, and ScanListener then does nothing on completion.
         */
        fun scanFile(context: Context, path: String,callback: CompleteCallback?) {
            MediaScannerConnection.scanFile(
                context, arrayOf(path), null,
                ScanListener(callback)
            )
        }

        /**
         * A missing folder is created and counts as changed. Otherwise the result compares preTime
         * with the folder's lastModified: for example, 1000 against 1000 gives false and any other
         * value gives true.
         */
        fun folderChanged(preTime: Long): Boolean {
            val folder = Environment.getExternalStoragePublicDirectory("Photo Collage")
            return if (!folder.exists()) {
                folder.mkdirs()
                true
            } else
                preTime != folder.lastModified()
        }

        fun fileExists(filePath: String) : Boolean{
            val file = File(filePath)
            return file.exists()
        }

        fun createAppFolder() {
            val folder = Environment.getExternalStoragePublicDirectory("Photo Collage")
            if (!folder.exists())
                folder.mkdirs()
        }

        fun shareApp(context: Context) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=" + context.packageName)
            shareIntent.type = "text/plain"
            context.startActivity(shareIntent)
        }

        fun openDeveloperPage(context: Context){
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")
            context.startActivity(intent)
        }

        /**
         * Reports the current time through the callback only when strictly more than 1000 ms have
         * passed. With lastTime 5000, a clock of 6001 returns true and calls back, while 6000
         * returns false.
         */
        fun timeElapsed(lastTime : Long,callBackTime : TimeCallback) : Boolean{
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime - lastTime > 1000){
                callBackTime.time(currentTime)
                return true
            }
            return false
        }

        /**
         * The fractional part is truncated, not rounded: 3 dp at density 1.33 gives 3.99, which
         * becomes 3.
         */
        fun dpToPx(context: Context, dp: Float): Int {
            val density = context.resources.displayMetrics.density
            return (dp * density).toInt()
        }

        fun hasStoragePermission(context: Context) : Boolean{
            return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }

        fun hasCameraPermission(context: Context) : Boolean{
            return context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Rows come newest first, so the first row seen for a bucket supplies that album's
         * thumbnail id. The result holds one Album per bucket, followed by one extra Album whose
         * grid items are the covers.
         */
        fun getAlbums(context: Context): ArrayList<Album> {
            val albumList = ArrayList<Album>()
            val gridTitleList = ArrayList<Int>()
            val contentResolver = context.contentResolver
            val query = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(
                    "_id",
                    "bucket_display_name",
                    "_data",
                    "bucket_id",
                    "orientation"
                ), null, null, "date_modified DESC"
            )
            // No rows means albumList is still empty, so the cover loop does nothing. The result
            // is then a single Album with no grid items.
            if (query == null || !query.moveToFirst()) {
                val albumCovers = ArrayList<GridViewItem>()
                for (c in 0 until albumList.size) {
                    val gridItem = GridViewItem(
                        albumList[c].name,
                        false,
                        albumList[c].imageIdForThumb,
                        albumList[c].pathIdList[0],
                        albumList[c].orientationList!![0]
                    )
                    albumCovers.add(gridItem)
                }
                query?.close()
                albumList.add(Album())
                albumList[albumList.size - 1].gridItems.addAll(albumCovers)
                for (i in 0 until albumList.size - 1) {
                    albumList[i].gridItems.addAll(
                        getImagesOfAlbum(
                            i,
                            albumList
                        )
                    )
                }
                return albumList
            }
            val nameColumn = query.getColumnIndex("bucket_display_name")
            val dataColumn = query.getColumnIndex("_data")
            val albumIdColumn = query.getColumnIndex("bucket_id")
            val imageColumn = query.getColumnIndex("_id")
            val orientationColumn = query.getColumnIndex("orientation")
            do {
                val album = Album()
                album.id = query.getInt(albumIdColumn)
                // gridTitleList and albumList are appended together, so a bucket id's index in one
                // is its album's index in the other. For example, rows A, B, A give [A with 2
                // images, B with 1].
                if (gridTitleList.contains(album.id)) {
                    val known = albumList[gridTitleList.indexOf(album.id)]
                    known.imageIdList!!.add(query.getLong(imageColumn))
                    known.pathIdList.add(query.getString(dataColumn))
                    known.orientationList!!.add(query.getInt(orientationColumn))
                } else {
                    gridTitleList.add(album.id)
                    // A null bucket name falls back to "Image".
                    album.name = query.getString(nameColumn) ?: "Image"
                    album.imageIdForThumb = query.getLong(imageColumn)
                    album.imageIdList!!.add(album.imageIdForThumb)
                    album.pathIdList.add(query.getString(dataColumn))
                    albumList.add(album)
                    album.orientationList!!.add(query.getInt(orientationColumn))
                }
            } while (query.moveToNext())
            query.close()
            // One grid item per album, held by an extra album appended at the end
            val albumCovers = ArrayList<GridViewItem>()
            for (c in 0 until albumList.size) {
                val cover = GridViewItem(
                    albumList[c].name,
                    false,
                    albumList[c].imageIdForThumb,
                    albumList[c].pathIdList[0],
                    albumList[c].orientationList!![0]
                )
                albumCovers.add(cover)
            }
            // Covers are built before the extra album is appended, so the cover loop never reads
            // that album's lists.
            albumList.add(Album())
            albumList[albumList.size - 1].gridItems.addAll(albumCovers)
            // The loop stops before the last entry, so the cover album holds only covers. With
            // albums [A, B, covers], only A and B receive their images.
            for (i in 0 until albumList.size - 1) {
                albumList[i].gridItems.addAll(
                    getImagesOfAlbum(
                        i,
                        albumList
                    )
                )
            }
            Log.d("Size=", albumList.size.toString())
            return albumList
        }

        private fun getImagesOfAlbum(
            position: Int,
            albums: ArrayList<Album>
        ): ArrayList<GridViewItem> {
            val images = ArrayList<GridViewItem>()
            val album = albums[position]
            val idList = album.imageIdList
            val orientationList = album.orientationList
            val dataList = album.pathIdList
            // Reads the three parallel lists by the same index, which relies on getAlbums adding
            // one id, path and orientation for each row.
            for (i in 0 until idList!!.size) {
                images.add(
                    GridViewItem(
                        "",
                        false,
                        idList[i],
                        dataList[i],
                        orientationList!![i]
                    )
                )
            }
            return images
        }

        /**
         * Opens the system details screen for this package, identified through a package-scheme
         * URI.
         */
        fun openAppSettings(activity: Activity){
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package",activity.packageName,null)
            intent.data = uri
            activity.startActivity(intent)
        }

        /**
         * A missing file has lastModified 0, so it formats as the epoch date, not as an error.
         */
        fun getFileDate(path : String) : String{
            val file = File(path)
            val date = Date(file.lastModified())
            return formatDate(date)
        }

        /**
         * Bytes are divided by 1024 and shown with at most one decimal, so 1536 gives 1.5KB, 1024
         * gives 1KB and a missing file gives 0KB.
         */
        fun getFileSize(path : String) : String{
            val file = File(path)
            val length = file.length()
            val decimalFormat = DecimalFormat("#.#")
            val strLength : String = decimalFormat.format((length.toFloat() / 1024))
            return "${strLength}KB"
        }

        /**
         * Takes the text after the last slash and then after the last dot: a/b/photo.jpg gives
         * JPG. A name with no dot is returned whole in upper case.
         */
        fun getFileExtension(path : String) : String{
            val name = path.split("/")
            val extension = name[name.size - 1].split(".")

            return extension[extension.size - 1].toUpperCase()
        }

        fun getImageResolution(path: String) : String{
            // The whole image is decoded just to read its size, so it is recycled right after. A
            // file that is not a readable image has no resolution.
            val bitmap = BitmapFactory.decodeFile(path) ?: return ""
            val resultResolution = bitmap.width.toString() + "x" + bitmap.height
            bitmap.recycle()
            return resultResolution
        }

        /**
         * Round-trips through the input pattern itself, so the zone name it writes is one it reads
         * back, whatever the device's zone; a text that does not parse gives an empty string.
         */
        private fun formatDate(date : Date) : String{
            val input = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH)

            try {
                val parsed = input.parse(input.format(date))
                val output = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                return output.format(parsed!!)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Called by ScanListener once the media scanner finishes a path.
         */
        interface CompleteCallback {
            fun complete()
        }

        /**
         * Receives the clock value that timeElapsed compared, so the caller can keep it as the
         * next lastTime.
         */
        interface TimeCallback{
            fun time(timeResult : Long)
        }

    }
}
