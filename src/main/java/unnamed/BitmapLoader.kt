/*
 * Turns a file path into a bitmap decoded at reduced size; load wraps the shared decode, which
 * ImageLoader also calls with MediaStore streams.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.FileInputStream
import java.io.InputStream

/**
 * Decodes image files no larger than a screen needs.
 */
class BitmapLoader {
    /**
     * size is {width, height} in pixels; null when the file is not an image.
     */
    fun load(size: IntArray, path: String): Bitmap? = decode(size[0], size[1]) { FileInputStream(path) }

    companion object {
        /**
         * Reads the image that open gives twice: first its size, then the pixels sampled down by
         * powers of two while both sides stay at least width x height.
         */
        fun decode(width: Int, height: Int, open: () -> InputStream?): Bitmap? {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // Only outWidth and outHeight are filled; if open gives null they stay 0, and the loop
            // below ends at once with sample 1.
            open()?.use { BitmapFactory.decodeStream(it, null, bounds) }
            var sample = 1
            // Example for a 160x160 target and a 4000x3000 image: sample grows to 16, since
            // 250x187 is still at least 160, and stops because 125 < 160.
            while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
                sample *= 2
            }
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            // The stream is opened a second time because the bounds pass consumed the first one.
            return open()?.use { BitmapFactory.decodeStream(it, null, options) }
        }
    }
}
