/*
 * Builds a content URI from a MediaStore id, decodes it through BitmapLoader.decode within a
 * square size bound, and then rotates the result. Any exception, such as a missing entry or a
 * denied read, gives null instead of reaching the caller.
 */
package unnamed

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.provider.MediaStore

/**
 * Loads MediaStore images by id, turned upright by their orientation in degrees.
 */
object ImageLoader {
    /**
     * Thumbnails keep both sides at least 160 px before rotation; a 4000x3000 photo is sampled by
     * 16 down to 250x187.
     */
    private const val THUMBNAIL_SIZE = 160

    @JvmStatic
    fun loadThumbnail(context: Context, imageId: Long, orientation: Int): Bitmap? =
        load(context, imageId, orientation, THUMBNAIL_SIZE)

    /**
     * The image sampled down while both sides stay at least size; null when it cannot be read.
     */
    @JvmStatic
    fun load(context: Context, imageId: Long, orientation: Int, size: Int): Bitmap? {
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId)
        return try {
            // size is passed as both width and height, so the shorter side bounds the sampling.
            rotate(BitmapLoader.decode(size, size) { context.contentResolver.openInputStream(uri) }, orientation)
        } catch (e: Exception) {
            null
        }
    }

    private fun rotate(bitmap: Bitmap?, degrees: Int): Bitmap? {
        // Any multiple of 360, including 0 and -360, skips the copy and returns the same bitmap.
        if (bitmap == null || degrees % 360 == 0) return bitmap
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        // filter set to true smooths the rotated pixels; 90 or 270 degrees swaps width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
